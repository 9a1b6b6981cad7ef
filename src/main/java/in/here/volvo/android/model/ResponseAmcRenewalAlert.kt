/*
 * Models an AMC renewal alert response mapped by Gson, with every field nullable and defaulting to
 * null except the payload.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class ResponseAmcRenewalAlert(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: ResponseAMCAlert? = ResponseAMCAlert(),
    @SerializedName("responseTime") var responseTime: Int? = null,
    @SerializedName("requestId") var requestId: String? = null
)
