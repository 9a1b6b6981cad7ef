/*
 * Puts DeyWiseRequestData under a "requestData" key, creating one by default when none is
 * supplied.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class DeyWiseRequest(

    @SerializedName("requestData")
    var requestData: DeyWiseRequestData? = DeyWiseRequestData()
)
