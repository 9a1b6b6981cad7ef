/*
 * Models a response with message, status and statusCode, whose nested ResponseObject wraps an
 * OutputOtp holding otp as a String.
 */
package `in`.here.volvo.android.model

data class ResponseGenrateOTP(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
) {
    data class ResponseObject(
        val outputOtp: OutputOtp
    ) {
        data class OutputOtp(
            val otp: String
        )
    }
}
