/*
 * Holds four integer alert counts, one per field, for the after-market, live, payment and
 * smart-solutions categories.
 */
package `in`.here.volvo.android.modelServer

data class LatestAlertCount(
    val afterMarketCount: Int,
    val eicherLiveCount: Int,
    val paymentCount: Int,
    val smartSolutionsCount: Int
)
