package `in`.here.volvo.android.performance_comparison.requestModel

import com.google.gson.annotations.SerializedName

/**
 * {"request": {"requestData": {...}}} with empty vehicle requests: the first load, where the
 * server picks the two vehicles.
 */
data class PerformanceComparisionEmptyRequestModel(
    @SerializedName("request")
    val request: Request
)
