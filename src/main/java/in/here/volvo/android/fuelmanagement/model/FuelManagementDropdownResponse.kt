/*
 * Response envelope for the dropdown call; its payload uses the HotspotZoneResponseObjec type.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class FuelManagementDropdownResponse(

	val message: String,
	val responseObject: HotspotZoneResponseObjec,
	val responseTime: Int,
	val status: Boolean,
	val statusCode: String
)
