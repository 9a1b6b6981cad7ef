/*
 * Nests report source and type under the JSON key requestData, defaulting to an empty data object.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class RequestReportModal(
    @SerializedName("requestData")
    var requestData: RequestReportModalData? = RequestReportModalData()
)
