/*
 * Describes a fuel chart query as JSON, with a chassis number and a date range nested under the
 * request and requestData keys.
 */
package `in`.here.volvo.android.partnerfuelservice.graph.apigraph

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
         * Start and end dates are plain strings, and nothing here checks their format or order.
         */
        data class RequestData(
            @SerializedName("chassisNo")
            var chassisNo: String? = null,
            @SerializedName("endDate")
            var endDate: String? = null,
            @SerializedName("startDate")
            var startDate: String? = null
        )
    }

}
