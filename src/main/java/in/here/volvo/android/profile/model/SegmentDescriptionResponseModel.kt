/*
 * Gson model for a status-wrapped server response whose payload is a SegmentDescription, created
 * empty by default so an absent key still leaves a non-null object.
 */
package `in`.here.volvo.android.profile.model

import com.google.gson.annotations.SerializedName

data class SegmentDescriptionResponseModel(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("responseObject") var responseObject: SegmentDescription? = SegmentDescription(),
    @SerializedName("transactionTime") var transactionTime: String? = null,
    @SerializedName("responseTime") var responseTime: Int? = null
)
