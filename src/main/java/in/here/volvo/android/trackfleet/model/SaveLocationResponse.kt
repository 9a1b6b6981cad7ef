/*
 * Reply to a save-location request: success flag, status code, message and request id.
 */
package `in`.here.volvo.android.trackfleet.model

data class SaveLocationResponse(
    val message: String,
    val requestId: String,
    val status: Boolean,
    val statusCode: String
)
