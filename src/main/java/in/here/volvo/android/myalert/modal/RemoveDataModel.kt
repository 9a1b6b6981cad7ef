/*
 * Response of a remove call; @SerializedName maps each JSON key, and any key that is absent leaves
 * its field null.
 */
package `in`.here.volvo.android.myalert.modal

import com.google.gson.annotations.SerializedName

data class RemoveDataModel(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("statusCode") var statusCode: String? = null
)
