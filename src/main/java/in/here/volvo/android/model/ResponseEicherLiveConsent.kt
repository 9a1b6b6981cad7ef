/*
 * Describes a consent response for Gson, which maps each JSON key through an explicit
 * @SerializedName; every field is mutable and nullable.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

data class ResponseEicherLiveConsent(
        @SerializedName("statusCode")
        var statusCode: String? = null,

        @SerializedName("status")
        var status: Boolean? = null,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("responseObject")
        var responseObject: EicherLiveConsentObject? = EicherLiveConsentObject(),

        @SerializedName("responseTime")
        var responseTime: Int? = null
)
