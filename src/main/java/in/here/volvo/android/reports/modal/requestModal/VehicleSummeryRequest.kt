/*
 * Nests VehicleSummeryRequestData under the JSON key requestData, built with its defaults unless
 * one is passed.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class VehicleSummeryRequest(
    @SerializedName("requestData")
    var requestData: VehicleSummeryRequestData? = VehicleSummeryRequestData()
)
