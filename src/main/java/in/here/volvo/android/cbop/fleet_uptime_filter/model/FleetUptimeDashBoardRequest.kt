/*
 * Describes a JSON request body for Gson as three nested layers: request, then requestData, then
 * the query fields. Each @SerializedName fixes the JSON key, so renaming a Kotlin property leaves
 * the wire format unchanged.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

import com.google.gson.annotations.SerializedName

data class FleetUptimeDashBoardRequest(
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * All nine fields are required non-null values; dates and filters are sent as plain
         * strings, and showFor is the only boolean.
         */
        data class RequestData(
            @SerializedName("chassisNo")
            val chassisNo: String,
            @SerializedName("endDate")
            val endDate: String,
            @SerializedName("modelNo")
            val modelNo: String,
            @SerializedName("searchValue")
            val searchValue: String,
            @SerializedName("serviceType")
            val serviceType: String,
            @SerializedName("showFor")
            val showFor: Boolean,
            @SerializedName("startDate")
            val startDate: String,
            @SerializedName("type")
            val type: String,
            @SerializedName("vehicleType")
            val vehicleType: String
        )
    }
}
