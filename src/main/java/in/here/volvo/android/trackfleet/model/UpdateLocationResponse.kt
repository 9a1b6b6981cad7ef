/*
 * Holds the status, code, message and request id of a location-update reply.
 */
package `in`.here.volvo.android.trackfleet.model

data class UpdateLocationResponse(
    val message: String,
    val requestId: String,
    val status: Boolean,
    val statusCode: String
)
