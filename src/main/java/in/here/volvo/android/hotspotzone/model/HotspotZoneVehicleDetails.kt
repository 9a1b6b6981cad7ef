/*
 * Bundles reports, show-for details and a fuel response in read-only properties.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneVehicleDetails (val reports: Reports,
                      val showForDetails: HotspotZoneShowForDetails,
                        val fuelResponse: FuelResponse)
