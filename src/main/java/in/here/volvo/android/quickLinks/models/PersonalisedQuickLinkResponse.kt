package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of the personalised quick link request shown on the home.
 */
data class PersonalisedQuickLinkResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: ResponseObject? = ResponseObject()
)
