/*
 * Gives Gson a JSON body whose query fields nest two levels deep, under request and then
 * requestData. Every property is a nullable var defaulting to null, so callers build empty
 * instances and fill them later.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class FuelChartRequest(
    @SerializedName("request")
    var request: Request? = null
) {
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = null
    ) {
        /**
         * Both showFor and showFor1 go out as separate keys, each with its own value.
         */
        data class RequestData(
            @SerializedName("chassisNo")
            var chassisNo: String? = null,
            @SerializedName("endDate")
            var endDate: String? = null,
            @SerializedName("startDate")
            var startDate: String? = null,
            @SerializedName("showFor")
            var showFor: String? = null,
            @SerializedName("showFor1")
            var showFor1: String? = null
        )
    }
}
