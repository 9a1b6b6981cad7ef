package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/*Report recipients*/
data class RequestReportRecipients (
    @SerializedName("requestData")
    var requestData: RequestReportRecipientsData? = RequestReportRecipientsData()
)
