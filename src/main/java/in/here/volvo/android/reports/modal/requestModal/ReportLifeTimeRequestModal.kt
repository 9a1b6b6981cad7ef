/*
 * Wraps a LifeTimeReportRequestData under the JSON key "request", starting from a fresh
 * no-argument instance.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class ReportLifeTimeRequestModal(
    @SerializedName("request")
    var request: LifeTimeReportRequestData = LifeTimeReportRequestData()
)
