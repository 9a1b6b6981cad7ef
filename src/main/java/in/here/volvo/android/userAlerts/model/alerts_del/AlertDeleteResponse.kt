/*
 * Carries the reply to an alert delete request; every field is nullable with a null default, so
 * any missing JSON key stays null.
 */
package `in`.here.volvo.android.userAlerts.model.alerts_del

import com.google.gson.annotations.SerializedName

data class AlertDeleteResponse(

    @SerializedName("message") val message: String? = null,

    @SerializedName("status") val status: Boolean? = null,

    @SerializedName("statusCode") val statusCode: String? = null

)
