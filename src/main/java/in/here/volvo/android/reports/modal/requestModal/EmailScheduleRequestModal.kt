/*
 * Places an EmailScheduleRequest, created by default, under the outer JSON key request.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class EmailScheduleRequestModal(
    @SerializedName("request")
    var request: EmailScheduleRequest = EmailScheduleRequest()
)
