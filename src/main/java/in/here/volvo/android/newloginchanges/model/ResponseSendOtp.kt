/*
 * Response envelope with the same status fields as ResponseSearchElUser but no responseObject
 * payload.
 */
package `in`.here.volvo.android.newloginchanges.model

data class ResponseSendOtp(
    val message: String,
    val requestId: String,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
