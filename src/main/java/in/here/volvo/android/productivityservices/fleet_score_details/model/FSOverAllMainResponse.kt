/*
 * Top-level Gson envelope with a payload, message, status code and status flag, each null when
 * absent.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

/**
 * Without an import, ResponseObject resolves to this package's own class.
 */
data class FSOverAllMainResponse(
    @SerializedName("responseObject")
    val responseObject: ResponseObject? = null,
    @SerializedName("message")
    val message: String?=null,
    @SerializedName("statusCode")
    val statusCode: String?=null,
    @SerializedName("status")
    val status: Boolean?=null
)
