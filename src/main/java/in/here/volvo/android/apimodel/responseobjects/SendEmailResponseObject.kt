/*
 * Maps a JSON status reply into a message, a success flag that defaults to false, and a status
 * code held as a string.
 */
package `in`.here.volvo.android.apimodel.responseobjects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SendEmailResponseObject(@SerializedName("message") var message: String? = null,
                                   @SerializedName("status") var status: Boolean = false,
                                   @SerializedName("statusCode") var statusCode: String? = null) : Serializable {
}
