/*
 * Mirrors the nested request and requestData JSON shape for Gson, carrying chassis number, date
 * range and showFor1 only. All properties are nullable vars defaulting to null.
 */
package `in`.here.volvo.android.fuelmanagement.graph.apigraph

import com.google.gson.annotations.SerializedName

data class FuelChartRequestAdBlue(
    @SerializedName("request")
    var request: Request? = null
) {
    data class Request(
        @SerializedName("requestData")
        var requestData: RequestData? = null
    ) {
        /**
         * Gson writes the dates as the plain strings they hold, so the caller sets their format.
         */
        data class RequestData(
            @SerializedName("chassisNo")
            var chassisNo: String? = null,
            @SerializedName("endDate")
            var endDate: String? = null,
            @SerializedName("startDate")
            var startDate: String? = null,
            @SerializedName("showFor1")
            var showFor1: String? = null
        )
    }
}
