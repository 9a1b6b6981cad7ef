package `in`.here.volvo.android.quickLinks.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of the quick link category list: the categories and the links already picked.
 */
data class QuickLinkBaseResponse(
    @SerializedName("statusCode")
    var statusCode: String? = null,
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("responseObject")
    var responseObject: QuickLinkMainResponse? = QuickLinkMainResponse()
)
