/*
 * Holds only a message, a boolean status and a status code.
 */
package `in`.here.volvo.android.model

data class ResponseUpdateAlertCount(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
