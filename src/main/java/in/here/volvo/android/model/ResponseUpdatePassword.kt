/*
 * Has the same three fields as ResponseUpdateAlertCount: message, status, status code.
 */
package `in`.here.volvo.android.model

data class ResponseUpdatePassword(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
