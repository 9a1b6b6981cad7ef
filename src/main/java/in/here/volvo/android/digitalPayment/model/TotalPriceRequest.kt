/*
 * Nests the total-price request body as request, then requestData, whose totalAmount and stateId
 * start null until set.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TotalPriceRequest(val request: Request) {

    /**
     * requestData defaults to an empty RequestData rather than null.
     */
    data class Request(
        @SerializedName("requestData") var requestData: RequestData? = RequestData()
    ) : Serializable

    data class RequestData(
        @SerializedName("totalAmount") var totalAmount: Int? = null,
        @SerializedName("stateId") var stateId: String? = null
    ) : Serializable

}
