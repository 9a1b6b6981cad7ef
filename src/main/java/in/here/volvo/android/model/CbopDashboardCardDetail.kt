/*
 * Holds one dashboard card entry as immutable values, one element of the list that
 * CbopDashboardCardResponse carries.
 */
package `in`.here.volvo.android.model

data class CbopDashboardCardDetail(
    val actualDiffrence: Double,
    val currentUnplannedVisit: Double,
    val details: String,
    val order: Int,
    val overAllRepairTimeCm: Double,
    val overAllRepairTimePm: Double,
    val previousUnplannedVisit: Double,
    val status: String
)
