package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

//report id and its recipients
data class RequestReportRecipientsData (
    @SerializedName("reportId")
    var reportId: Int? = null,
    @SerializedName("recipients")
    var recipients: String? = null
)
