/*
 * Wraps a RequestEmailSheduleUpdate under the JSON key "requestData"; the nullable field starts as
 * a new instance.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class RequestDataEmailSheduleUpdateModal(
    @SerializedName("requestData")
    var requestData: RequestEmailSheduleUpdate?= RequestEmailSheduleUpdate()
)
