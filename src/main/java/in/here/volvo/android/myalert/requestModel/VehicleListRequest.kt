/*
 * Nests a RequestData under the JSON key "requestData", starting from an empty one.
 */
package `in`.here.volvo.android.myalert.requestModel

import com.google.gson.annotations.SerializedName

data class VehicleListRequest(
    @SerializedName("requestData")
    var requestData: RequestData? = RequestData()
)
