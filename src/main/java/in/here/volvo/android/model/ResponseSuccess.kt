/*
 * General success reply with Gson-named fields that all have defaults.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Because every field has a default, this can be built with no arguments: status then starts
 * false, and message and statusCode start null.
 */
data class ResponseSuccess(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("status")
    val status: Boolean? = false
)
