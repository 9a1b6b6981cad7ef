/*
 * Nests a nullable categoryId in requestData inside request; Gson uses the SerializedName keys as
 * JSON names.
 */
package `in`.here.volvo.android.digitalPayment.model

import com.google.gson.annotations.SerializedName

class GetChassisTypeRequest(
    val request: Request
) {
    /**
     * Because requestData defaults to an empty RequestData, Gson still writes the nested object,
     * leaving out categoryId while it is null.
     */
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = RequestData()
    ):java.io.Serializable

    data class RequestData(
        @SerializedName("categoryId")
        var categoryId: String? = null
    ):java.io.Serializable
}
