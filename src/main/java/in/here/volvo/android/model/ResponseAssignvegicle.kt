/*
 * Holds an assignment outcome: status, code, one message and a message list.
 */
package `in`.here.volvo.android.model

data class ResponseAssignvegicle(
    val allMessage: List<String>,
    val message: String,
    val status: Boolean,
    val statusCode: String
)
