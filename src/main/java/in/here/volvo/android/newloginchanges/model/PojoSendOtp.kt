/*
 * Request body holding an email and ivMobile, nested under request.requestData like the other
 * request models here.
 */
package `in`.here.volvo.android.newloginchanges.model

data class PojoSendOtp(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val email: String,
            val ivMobile: String
        )
    }
}
