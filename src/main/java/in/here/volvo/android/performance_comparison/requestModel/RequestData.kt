/*
 * Has the same keys as PerformanceComparision.
 */
package `in`.here.volvo.android.performance_comparison.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Unlike PerformanceComparision, the vehicle fields are typed as Vehicle1Req and Vehicle2Req.
 * Those classes have no fields, so Gson writes each as an empty object.
 */
data class RequestData(

    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("filterBy")
    val filterBy: String,
    @SerializedName("vehicle1Req")
    val vehicle1Req: Vehicle1Req,
    @SerializedName("vehicle2Req")
    val vehicle2Req: Vehicle2Req,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("startOdometer")
    val startOdometer: String,
    @SerializedName("endOdometer")
    val endOdometer: String
)
