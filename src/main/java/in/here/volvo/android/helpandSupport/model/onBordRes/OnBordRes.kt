/*
 * Immutable holder of a reply's message, request id, status fields, timing and nested
 * ResponseObject.
 */
package `in`.here.volvo.android.helpandSupport.model.onBordRes

data class OnBordRes(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
