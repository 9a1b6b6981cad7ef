/*
 * Holds a status flag, a message and a status code with a ResponseObjectCancelBooking payload.
 */
package `in`.here.volvo.android.model

data class ResponsevehicleMetric(
    val responseObject: ResponseObjectCancelBooking,
    val status: Boolean,
    val message: String,
    val statusCode: String
)
