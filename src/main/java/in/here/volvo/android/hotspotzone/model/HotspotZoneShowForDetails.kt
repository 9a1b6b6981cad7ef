/*
 * Groups driver and vehicle detail lists with sub-group details, which are an untyped List<Any>.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneShowForDetails(
    val driverDetails: List<HotspotZoneDriverDetailData>,
    val subGroupDetails: List<Any>,
    val vehicleDetails: List<HotspotZoneVehicleDetailData>
)
