/*
 * Gson-mapped response envelope for a sales request, carrying status, codes, timing and a request
 * id around a ResponseObject payload.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales

import com.google.gson.annotations.SerializedName

/**
 * Every field except responseObject is nullable, so JSON keys that are absent leave those fields
 * null.
 */
data class SalesResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("responseTime")
    var responseTime: Int? = null,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("transactionTime")
    var transactionTime: String? = null
)
