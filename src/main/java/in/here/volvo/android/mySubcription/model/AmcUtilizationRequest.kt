/*
 * Gson serializes this request body with every field nested under "request" and then
 * "requestData", matching the keys named in @SerializedName.
 */
package `in`.here.volvo.android.mySubcription.model

import com.google.gson.annotations.SerializedName

data class AmcUtilizationRequest(
    @SerializedName("request") val request: Request
) {
    data class Request(
        @SerializedName("requestData") val requestData: RequestData
    ) {
        /**
         * All four filter fields are non-null and must be supplied.
         */
        data class RequestData(
            @SerializedName("export") val export: Boolean,
            @SerializedName("searchValue") val searchValue: String,
            @SerializedName("type") val type: String,
            @SerializedName("utilizationStatus") val utilizationStatus: String
        )
    }
}
