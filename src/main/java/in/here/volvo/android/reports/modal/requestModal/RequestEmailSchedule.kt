/*
 * Wraps a RequestEmailScheduleData under the key "requestData"; the nullable field starts as a
 * fresh no-argument instance.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class RequestEmailSchedule(
    @SerializedName("requestData")
    var requestData: RequestEmailScheduleData?= RequestEmailScheduleData()
)
