/*
 * Reply to saving a token, with a message, a boolean status and a status code but no payload
 * object.
 */
package `in`.here.volvo.android.model

data class ResponseSaveToken(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
