/*
 * Gson model of a status reply: a success flag, a message and a text status code, each null when
 * absent.
 */
package `in`.here.volvo.android.myalert.responsemodels

import com.google.gson.annotations.SerializedName

data class DrivingBehaviorResponse (
    @SerializedName("status")
    var status: Boolean? =null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("statusCode")
    var statusCode: String? = null
)
