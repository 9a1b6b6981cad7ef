/*
 * Models the JSON body of a subscription count request, which Gson writes nested as request, then
 * requestData, holding filterType and searchValue.
 */
package `in`.here.volvo.android.home

import com.google.gson.annotations.SerializedName

data class RequestSubscriptionCount(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        data class RequestData(
            @SerializedName("filterType")
            val filterType: String,
            @SerializedName("searchValue")
            val searchValue: String
        )
    }
}
