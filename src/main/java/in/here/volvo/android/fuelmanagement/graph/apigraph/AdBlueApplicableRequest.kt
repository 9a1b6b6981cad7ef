/*
 * Describes a Gson request body that nests an integer type under request and requestData, with
 * every level nullable and null by default.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class AdBlueApplicableRequest(
    @SerializedName("request")
    val request: Request? = null
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData? = null
    ) {
        data class RequestData(
            @SerializedName("type")
            val type: Int? = null
        )
    }
}
