/*
 * Nests a nullable paymentAmount in requestData inside request; Gson uses the SerializedName keys
 * as JSON names.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

class GetServieCoupanRequest(
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = RequestData()
    ):java.io.Serializable

    /**
     * The amount is sent as a String, so its format comes from the caller, not from this class.
     */
    data class RequestData(
        @SerializedName("paymentAmount")
        var paymentAmount: String? = null
    ):java.io.Serializable
}
