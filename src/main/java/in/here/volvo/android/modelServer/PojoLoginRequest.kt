/*
 * Nests the login fields under request and requestData; all four are non-null strings.
 */
package `in`.here.volvo.android.modelServer

data class PojoLoginRequest(
    val request: Request
) {

    data class Request(
        val requestData: RequestData
    ) {

        /**
         * Data class equality and toString cover all four fields, including the password.
         */
        data class RequestData(
            val ivMobile: String,
            val password: String,
            val type: String,
            val userName: String
        )
    }
}
