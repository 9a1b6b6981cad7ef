/*
 * Counts of bell, partner and telematics alerts and of connected vehicles, with a list of
 * ConsentResponse records.
 */
package `in`.here.volvo.android.bell_Icon.model

import java.util.ArrayList

data class ResponseObjectX(
	val bellAlertCount :Int,
	val connectedVehicleCount :Int,
	val partnerAlertCount :Int,
	val telematicsAlertCount :Int,
	val consentResponse :ArrayList<ConsentResponse>
)
