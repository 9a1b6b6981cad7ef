package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

/*  vehicle summary report
* */
data class RequestModalVehicleSummeryReport(
    @SerializedName("request")
    var request: RequestReportModal? = RequestReportModal()
)
