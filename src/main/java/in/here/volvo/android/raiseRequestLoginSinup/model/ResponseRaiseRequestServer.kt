/*
 * Gson mapping of the server reply to a raised request: message, timing, status flag and status
 * code at top level, with result details in ResponseObject. Gson fills fields reflectively, so a
 * missing key can leave a non-null property null.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup.model

import com.google.gson.annotations.SerializedName

data class ResponseRaiseRequestServer (
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("responseTime")
    val responseTime: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
) {
    /**
     * Nested result holding the attempt count, the onboarding flag and the ticket number.
     */
    data class ResponseObject(
        @SerializedName("attempts")
        val attempts: Int,
        @SerializedName("onboardStatus")
        val onboardStatus: Boolean,
        @SerializedName("ticketNo")
        val ticketNo: String
    )
}
