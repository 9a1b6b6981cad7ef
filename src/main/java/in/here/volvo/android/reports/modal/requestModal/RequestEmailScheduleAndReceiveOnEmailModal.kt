/*
 * Nests a RequestEmailSchedule under the key "request", so a default instance serializes as a
 * request object holding requestData.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class RequestEmailScheduleAndReceiveOnEmailModal(
    @SerializedName("request")
    var request: RequestEmailSchedule? = RequestEmailSchedule()
)
