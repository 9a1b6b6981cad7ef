/*
 * Outer layer of the delete body, nesting DeleteEmailScheduleRequest under a "request" key.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class DeleteEmailScheduleRequestModal(

    @SerializedName("request")
    var request: DeleteEmailScheduleRequest? = DeleteEmailScheduleRequest()
)
