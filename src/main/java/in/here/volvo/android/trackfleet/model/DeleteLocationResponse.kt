/*
 * Reply to a delete-location call, holding a message, a request id, a success flag and a status
 * code.
 */
package `in`.here.volvo.android.trackfleet.model

data class DeleteLocationResponse(
    val message: String,
    val requestId: String,
    val status: Boolean,
    val statusCode: String
)
