/*
 * Has the same three fields as ResponseProductivityRequestEdit: message, a Boolean status and a
 * String statusCode.
 */
package `in`.here.volvo.android.model

data class ResponseQuickAction(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
