/*
 * Wraps a vehicle location reply: status fields plus a ResponseObject payload.
 */
package `in`.here.volvo.android.trackfleet.model

data class VehiceLocationResponse(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
