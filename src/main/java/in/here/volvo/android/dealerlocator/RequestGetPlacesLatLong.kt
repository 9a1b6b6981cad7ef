/*
 * Gson request body that wraps a single place ID in the same "request", then "requestData"
 * nesting.
 */
package `in`.here.volvo.android.dealerlocator

import com.google.gson.annotations.SerializedName

data class RequestGetPlacesLatLong(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        data class RequestData(
            @SerializedName("placeId")
            val placeId: String
        )
    }
}
