/*
 * Gson request body that nests a search text and dealer coordinates under "request", then
 * "requestData".
 */
package `in`.here.volvo.android.dealerlocator

import com.google.gson.annotations.SerializedName

data class RequestGetPlacesId(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        data class RequestData(
            @SerializedName("inputText")
            val inputText: String,
            val dealerLat : String,
            val dealerLong : String
        )
    }
}
