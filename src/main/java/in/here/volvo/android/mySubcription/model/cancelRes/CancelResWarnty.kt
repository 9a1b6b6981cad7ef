/*
 * Holds a response with a message, a Boolean status, a string status code and an untyped payload.
 */
package `in`.here.volvo.android.mySubcription.model.cancelRes

data class CancelResWarnty(
    val message: String,
    val responseObject: Any,
    val status: Boolean,
    val statusCode: String
)
