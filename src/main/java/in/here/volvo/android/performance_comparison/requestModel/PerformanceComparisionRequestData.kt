/*
 * Adds the "requestData" level around a PerformanceComparision body.
 */
package `in`.here.volvo.android.performance_comparison.requestModel

import com.google.gson.annotations.SerializedName

/**
 * The property name matches its type, but the JSON key is "requestData".
 */
data class PerformanceComparisionRequestData(
    @SerializedName("requestData")
    val PerformanceComparision: PerformanceComparision
)
