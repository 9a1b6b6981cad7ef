/*
 * Gson envelope of the performance comparison reply: status flag, status code as text, message and
 * the ResponseObject payload.
 */
package `in`.here.volvo.android.performance_comparison.responseModel

import com.google.gson.annotations.SerializedName

data class PerformanceComparisionResponse(
    @field:SerializedName("message")
    val message: String,
    @field:SerializedName("responseObject")
    val responseObject: ResponseObject,
    @field:SerializedName("status")
    val status: Boolean,
    @field:SerializedName("statusCode")
    val statusCode: String
)
