/*
 * Nests a mobile value, OTP and type under request and requestData; the OTP is kept as a string.
 */
package `in`.here.volvo.android.modelServer

data class PojoOTPRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val ivMobile: String,
            val otp: String,
            val type: String
        )
    }
}
