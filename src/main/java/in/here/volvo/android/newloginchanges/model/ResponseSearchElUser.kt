/*
 * Response envelope with message, requestId, responseTime, status and statusCode, plus a
 * responseObject holding a customerId and two email/mobile pairs: customerEmail and
 * customerMobile, and customerElEmail and customerElMobile.
 */
package `in`.here.volvo.android.newloginchanges.model

data class ResponseSearchElUser(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val customerElEmail: String,
        val customerElMobile: String,
        val customerEmail: String,
        val customerId: String,
        val customerMobile: String
    )
}
