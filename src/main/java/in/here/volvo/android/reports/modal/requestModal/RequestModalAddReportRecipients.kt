package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/*
* Request to add recipients to a report
* */
data class RequestModalAddReportRecipients(
    @SerializedName("request")
    var request: RequestReportRecipients? = RequestReportRecipients()
)
