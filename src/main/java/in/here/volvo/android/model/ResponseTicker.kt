/*
 * Ticker reply holding the status fields, a ResponseTickerData payload, the transaction time as
 * text and the response time as a Long.
 */
package `in`.here.volvo.android.model

data class ResponseTicker(
    val statusCode: String,
    val status: Boolean,
    val message: String,
    val responseObject: ResponseTickerData,
    val transactionTime: String,
    val responseTime: Long
)
