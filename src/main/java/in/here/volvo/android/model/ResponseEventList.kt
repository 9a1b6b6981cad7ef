/*
 * Wraps an event-list response; paging data and the entities sit in the nested
 * ResponseEventObject.
 */
package `in`.here.volvo.android.model

data class ResponseEventList(
    val statusCode: String,
    val status: Boolean,
    val message: String,
    val responseObject: ResponseEventObject,
    val transactionTime: String,
    val responseTime: Long,
    val requestID: String
)
