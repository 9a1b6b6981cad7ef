/*
 * Gson model for the body of a performance comparison request, nested inside the request wrappers
 * in this package.
 */
package `in`.here.volvo.android.performance_comparison.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its property name, and all scalar values, including dates and odometer
 * readings, are strings. Both vehicle fields are maps from string keys to VehicleReq ranges.
 */
data class PerformanceComparision(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("filterBy")
    val filterBy: String,
    @SerializedName("vehicle1Req")
    val vehicle1Req: Map<String,VehicleReq>,
    @SerializedName("vehicle2Req")
    val vehicle2Req: Map<String,VehicleReq>,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("startOdometer")
    val startOdometer: String,
    @SerializedName("endOdometer")
    val endOdometer: String
)
