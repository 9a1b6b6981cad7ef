/*
 * Carries a mobile number and one-time password, nested under request and requestData.
 */
package `in`.here.volvo.android.modelServer

import com.google.gson.annotations.SerializedName

data class PojoLoginRequestWithOTP(
    val request: Request
) {

    data class Request(
        val requestData: RequestData
    ) {

        data class RequestData(
            @SerializedName("ivMobile") val mobilenumber: String,
            val otp: String
        )
    }
}
