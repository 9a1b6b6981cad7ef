/*
 * Nests a nullable paymentLinkId in requestData inside request; Gson uses the SerializedName keys
 * as JSON names.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

class PaymentConfirmationRequest(
    val request: Request
) {
    /**
     * With requestData defaulting to an empty RequestData, a null paymentLinkId is left out and
     * only an empty requestData object is written.
     */
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = RequestData()
    ):java.io.Serializable

    data class RequestData(
        @SerializedName("paymentLinkId")
        var paymentLinkId: String? = null
    ):java.io.Serializable
}
