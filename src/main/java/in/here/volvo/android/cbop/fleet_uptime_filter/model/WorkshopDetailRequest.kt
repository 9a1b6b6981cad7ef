/*
 * Models a nested JSON request body: request, then requestData, then the query fields. It has the
 * same keys as FleetUptimeDashBoardRequest plus export and reportsFor, yet the two types cannot be
 * swapped.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

import com.google.gson.annotations.SerializedName

data class WorkshopDetailRequest (
    @SerializedName("request")
    val request: Request
) {
    data class Request(
        @SerializedName("requestData")
        val requestData: RequestData
    ) {
        /**
         * The backticks around export only escape the identifier in Kotlin, and Gson still writes
         * the key export; all eleven fields are required non-null values.
         */
        data class RequestData(
            @SerializedName("chassisNo")
            val chassisNo: String,
            @SerializedName("endDate")
            val endDate: String,
            @SerializedName("export")
            val `export`: Boolean,
            @SerializedName("modelNo")
            val modelNo: String,
            @SerializedName("reportsFor")
            val reportsFor: String,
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
