package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/* Report source and type of a report request*/
data class RequestReportModalData (
    @SerializedName("reportSource")
    var reportSource: String? = null,
    @SerializedName("reportType")
    var reportType: String? = null

)
