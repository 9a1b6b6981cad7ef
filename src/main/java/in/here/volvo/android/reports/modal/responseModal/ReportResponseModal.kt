/*
 * Wraps a report API reply: a status flag, message and status code around a ResponseObjectData
 * payload.
 */
package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * responseObject starts as an empty ResponseObjectData, but its type stays nullable, so callers
 * still need a null check.
 */
data class ReportResponseModal (

    @SerializedName("responseObject")
    var responseObject: ResponseObjectData? = ResponseObjectData(),

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("statusCode")
    var statusCode: String? = null

)
