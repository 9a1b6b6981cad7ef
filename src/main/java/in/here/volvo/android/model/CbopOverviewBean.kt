/*
 * Holds one overview entry; its actualDiffrence, order, details and status fields match
 * CbopDashboardCardDetail's.
 */
package `in`.here.volvo.android.model

data class CbopOverviewBean(
    val actualDiffrence: Double,
    val averageTime: Double,
    val count: Int,
    val order: Int,
    val details: String,
    val status: String,
    val average: Double
)
