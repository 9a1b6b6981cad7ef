/*
 * Gson model of a response envelope; every field has a default, so absent JSON keys keep it.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

import com.google.gson.annotations.SerializedName

data class InvoiceNumberResponse(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: ResponseObjectForInvoice? = ResponseObjectForInvoice(),
    @SerializedName("requestId") var requestId: String? = null,
    @SerializedName("responseTime") var responseTime: Int? = null
)
