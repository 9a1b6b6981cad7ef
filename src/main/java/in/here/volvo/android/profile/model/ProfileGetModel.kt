/*
 * Wraps a profile response for Gson: a nested ResponseObject plus a message, a status flag and a
 * statusCode string, each null when absent.
 */
package `in`.here.volvo.android.profile.model

import com.google.gson.annotations.SerializedName

data class ProfileGetModel(
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null
)
