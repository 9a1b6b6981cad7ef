package `in`.here.volvo.android.modelServer

data class PojoLoginRequestWithOTP(
    val request: Request
) {

    data class Request(
        val requestData: RequestData
    ) {

        /**
         * Holds only ivMobile and otp, with no password or userName.
         */
        data class RequestData(
            val ivMobile: String,
            val otp: String
        )
    }
}
