/*
 * Gson fills the response envelope's message, status flag, status code and payload from the JSON
 * keys named in each annotation.
 */
package `in`.here.volvo.android.alertDashboard.model

import com.google.gson.annotations.SerializedName

data class ResponseAlertDashboard(
    @SerializedName("message")
    val message: String,
    @SerializedName("responseObject")
    val responseObject: ResponseObject,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("statusCode")
    val statusCode: String
)
