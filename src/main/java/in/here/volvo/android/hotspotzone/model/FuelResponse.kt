/*
 * Holds one page of fuel refill events with event and litre totals.
 */
package `in`.here.volvo.android.hotspotzone.model

data class FuelResponse(
    val customParameters: Any,
    val fuelRefillReports: List<HotspotZoneEventData>,
    val lifeTimeReports: Any,
    val perPageCount: Int,
    val pilotAndIndivisualVehicleSummaries: Any,
    val totalEventCount: Int,
    val totalVolumeInLitres: Double,
    val vehicleSummaries: Any
) {
    @JvmName("totalEventCountFn") fun getTotalEventCount() = totalEventCount
}
