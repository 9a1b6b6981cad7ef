/*
 * Gson-mapped request body that nests a single codeId as request.requestData.codeId. Every level
 * is nullable and defaults to null, so any of them can be left unset.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.soft_product

import com.google.gson.annotations.SerializedName

data class SoftRegistrationRequest(
    @SerializedName("request")
    var request: Request? = null
) {
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = null
    ) {
        data class RequestData(
            @SerializedName("codeId")
            var codeId: String? = null
        )
    }
}
