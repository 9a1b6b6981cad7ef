/*
 * Places a RequestReportID under the "requestData" key, creating one by default.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class DeleteEmailScheduleRequest(

    @SerializedName("requestData")
    var requestData: RequestReportID? = RequestReportID()
)
