/*
 * Response envelope for an AdBlue event call, with status code, success flag, message and payload.
 */
package `in`.here.volvo.android.fuelmanagement.model

import com.google.gson.annotations.SerializedName

/**
 * responseObject starts as an empty ResponseObjectAdBlue instead of null, but an explicit JSON
 * null would still leave it null, so the type stays nullable.
 */
data class AdBlueEventResponse(
        @field:SerializedName("statusCode")
        var statusCode: String? = null,

        @field:SerializedName("status")
        var status: Boolean? = null,

        @field:SerializedName("message")
        var message: String? = null,

        @field:SerializedName("responseObject")
        var responseObject: ResponseObjectAdBlue? = ResponseObjectAdBlue()

)
