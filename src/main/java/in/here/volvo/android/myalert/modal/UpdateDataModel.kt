/*
 * Response of an update call; MyAlertUpdateDataCallback reads only statusCode, and any JSON key
 * that is absent stays null.
 */
package `in`.here.volvo.android.myalert.modal

import com.google.gson.annotations.SerializedName

data class UpdateDataModel(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("statusCode") var statusCode: String? = null
)
