/*
 * Wraps a DeyWiseRequest under the JSON key request, created empty by default.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class DeyWiseRequestModal(
    @SerializedName("request")
    var request: DeyWiseRequest = DeyWiseRequest()
)
