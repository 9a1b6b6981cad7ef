/*
 * Reply to saving a document, with a message, a boolean status and a status code but no payload.
 */
package `in`.here.volvo.android.model

data class ResponseSaveDocument(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
