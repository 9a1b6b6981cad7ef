/*
 * Wraps RequestData under the "requestData" JSON key.
 */
package `in`.here.volvo.android.performance_comparison.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Holds the single RequestData body.
 */
data class Request(
    @SerializedName("requestData")
    val requestData: RequestData
)
