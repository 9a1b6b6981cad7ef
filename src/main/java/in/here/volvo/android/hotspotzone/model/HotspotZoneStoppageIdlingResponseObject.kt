/*
 * Carries a fuel type, three integer paging values and vehicle details.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneStoppageIdlingResponseObject (
	val fuelType : String,
	val limit : Int,
	val pageNo : Int,
	val size : Int,
	val vehicleDetails : HotspotZoneVehicleDetails
)
