/*
 * Wraps an email schedule response for Gson: a status flag, message and status code around one
 * result object.
 */
package `in`.here.volvo.android.reports.modal.responseModal

import com.google.gson.annotations.SerializedName

/**
 * If the responseObject key is absent, the field keeps its empty default instead of null.
 */
data class EmailScheduleListResponseModal(
    @SerializedName("responseObject")
    var responseObject: EmailScheduleResponseObject?=EmailScheduleResponseObject(),
    @SerializedName("status")
    var status: Boolean?=null,
    @SerializedName("message")
    var message: String?=null,
    @SerializedName("statusCode")
    var statusCode: String?=null
)
