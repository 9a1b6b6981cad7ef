/*
 * Gson model for the maintenance alert detail response: a nullable status flag, a status code
 * string and a nested ResponseObject payload.
 */
package `in`.here.volvo.android.userAlerts.model.mntnc_alert_details

import com.google.gson.annotations.SerializedName

data class MaintainceAlertDetailResp(@SerializedName("responseObject") val responseObject: ResponseObject? = null,
                                     @SerializedName("statusCode") val statusCode: String? = null,
                                     @SerializedName("status") val status: Boolean? = null)
