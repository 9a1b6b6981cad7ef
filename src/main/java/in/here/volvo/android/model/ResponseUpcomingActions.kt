/*
 * Wraps a ResponseObjectUpcomingAction with status code and flag, message, timing values and
 * request ID.
 */
package `in`.here.volvo.android.model

data class ResponseUpcomingActions(
    val statusCode: String,
    val status: Boolean,
    val message: String,
    val responseObject: ResponseObjectUpcomingAction,
    val transactionTime: String,
    val responseTime: Long,
    val requestID: String
)
