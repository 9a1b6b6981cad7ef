/*
 * Outermost wrapper, so the JSON reads {"request":{"requestData":{...}}}.
 */
package `in`.here.volvo.android.performance_comparison.requestModel

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is "request", so the property name never appears in the JSON.
 */
data class PerformanceComparisionRequestModel(
    @SerializedName("request")
    val PerformanceComparisionRequestData: PerformanceComparisionRequestData
)
