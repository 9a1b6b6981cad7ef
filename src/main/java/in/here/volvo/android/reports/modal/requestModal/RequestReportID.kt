package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/*Request carrying a report id*/
data class RequestReportID  (
    @SerializedName("reportId")
    var reportId: String? = null
)
