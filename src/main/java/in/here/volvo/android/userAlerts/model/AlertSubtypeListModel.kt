/*
 * Gson-parsed response envelope: a subtype payload, a message, a success flag and a string status
 * code, all nullable.
 */
package `in`.here.volvo.android.userAlerts.model

import com.google.gson.annotations.SerializedName

data class AlertSubtypeListModel(
    @SerializedName("responseObject")
    val responseObject: AlertSubtypeListResponseObject? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null
)
