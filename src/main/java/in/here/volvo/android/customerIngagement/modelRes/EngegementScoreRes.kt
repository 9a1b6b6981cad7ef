/*
 * Wraps one ResponseObject payload with the response's status code, success flag and message.
 */
package `in`.here.volvo.android.customerIngagement.modelRes

data class EngegementScoreRes(
    val statusCode: String,
    val status: Boolean,
    val message: String,
    val responseObject: ResponseObject
)
