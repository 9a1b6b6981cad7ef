/*
 * Models the JSON request body for a chart list query as three nested Gson classes, placing a
 * chassis number and a date range under the "request" and then "requestData" keys.
 */
package `in`.here.volvo.android.partnerfuelservice.graph.apigraph

import com.google.gson.annotations.SerializedName

data class EletChartListRequest(
    @SerializedName("request")
    var request: Request? = null
) {

    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = null
    ) {
        /**
         * All three values are plain strings, so callers must format the dates before setting
         * them.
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
