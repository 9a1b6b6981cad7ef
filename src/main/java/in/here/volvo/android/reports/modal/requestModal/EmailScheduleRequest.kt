/*
 * Nests EmailScheduleRequestData under requestData, and the no-argument form creates that nested
 * object too.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class EmailScheduleRequest(
    @SerializedName("requestData")
    var requestData: EmailScheduleRequestData? = EmailScheduleRequestData()
)
