/*
 * Immutable holder of a message, a Boolean status and a status code kept as a String.
 */
package `in`.here.volvo.android.model

data class ResponseProductivityRequestEdit(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
