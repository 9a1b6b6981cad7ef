/*
 * Carries a server reply: a boolean status, a string status code, a message and a ResponseObject
 * payload.
 */
package `in`.here.volvo.android.modelServer

data class BellIconCatCountResponse(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
