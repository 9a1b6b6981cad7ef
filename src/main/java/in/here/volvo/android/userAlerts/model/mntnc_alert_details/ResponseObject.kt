/*
 * Gson wrapper whose nullable list carries the alert detail items.
 */
package `in`.here.volvo.android.userAlerts.model.mntnc_alert_details

import com.google.gson.annotations.SerializedName

data class ResponseObject(@SerializedName("dataResponse") val dataResponse: List<DataResponseItem>? = null)
