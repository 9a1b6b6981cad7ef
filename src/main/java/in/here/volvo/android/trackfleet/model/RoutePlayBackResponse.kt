/*
 * Wraps a route playback reply: success flag, status code, message and payload.
 */
package `in`.here.volvo.android.trackfleet.model

data class RoutePlayBackResponse(
    val message: String,
    val responseObject: RoutePlayBackResponseObject,
    val status: Boolean,
    val statusCode: String
)
