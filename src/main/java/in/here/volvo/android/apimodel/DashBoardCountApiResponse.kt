/*
 * Wraps one dashboard-count API reply: status fields, timing values and the nested result payload.
 */
package `in`.here.volvo.android.apimodel

data class DashBoardCountApiResponse(
    val statusCode: String,
    val status: Boolean,
    val message: String,
    val responseObject: DashboardCountResponseObject,
    val transactionTime: String,
    val responseTime: Int
)
