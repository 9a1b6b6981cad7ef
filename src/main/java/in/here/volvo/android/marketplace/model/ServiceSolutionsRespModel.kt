/*
 * Wraps a service solutions reply: the responseObject payload, with message, statusCode and
 * status, each left null when its key is missing.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName

data class ServiceSolutionsRespModel(
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("statusCode")
    val statusCode: String? = null,
    @SerializedName("status")
    val status: Boolean? = null
)
