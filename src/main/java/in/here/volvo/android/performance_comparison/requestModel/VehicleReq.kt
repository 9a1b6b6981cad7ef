/*
 * Holds one vehicle's date and odometer range, with every value sent as a string.
 */
package `in`.here.volvo.android.performance_comparison.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Serves as the value type of both vehicle maps in PerformanceComparision.
 */
data class VehicleReq(
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("startOdometer")
    val startOdometer: String,
    @SerializedName("endOdometer")
    val endOdometer: String
)
