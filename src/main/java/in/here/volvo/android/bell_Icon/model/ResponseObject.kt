/*
 * An ArrayList of AlertResponse with bell alert counts and details, a connected vehicle count, and
 * element and page totals.
 */
package `in`.here.volvo.android.bell_Icon.model

import java.util.ArrayList

data class ResponseObject(
	val alertResponse :ArrayList<AlertResponse>,
	val bellAlertCount :Int,
	val bellAlertCountDetails :BellAlertCountDetails,
	val connectedVehicleCount :Int,
	val totalElements :Int,
	val totalPage :Int
)
