/*
 * Collects idling and stoppage event lists alongside their counts and minute totals.
 */
package `in`.here.volvo.android.hotspotzone.model

/**
 * Four fields are typed Any, so readers must check and cast them.
 */
data class Reports (
	val countIdling : Int,
	val countStoppage : Int,
	val customParameters : Any,
	val idling : List<HotspotZoneEventData>,
	val lifeTimeReports : Any,
	val overAllIdling : Int,
	val overAllStoppage : Int,
	val pilotAndIndivisualVehicleSummaries : Any,
	val stoppage : List<HotspotZoneEventData>,
	val totalIdlingTimeInMinutes : Double,
	val totalStoppageTimeInMinutes : Double,
	val vehicleSummaries : Any
)
