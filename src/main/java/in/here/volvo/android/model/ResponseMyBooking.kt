/*
 * Booking-list response envelope with request id and response time, all fields non-null.
 */
package `in`.here.volvo.android.model

data class ResponseMyBooking(
    val statusCode: String,
    val status: Boolean,
    val message: String,
    val responseObject: ResponseObjectMyBooking,
    val requestID: String,
    val responseTime: Long
)
