/*
 * Wraps a VehicleSummeryRequest under the JSON key "request", defaulting to a freshly constructed
 * instance.
 */
package `in`.here.volvo.android.reports.modal.requestModal

import com.google.gson.annotations.SerializedName

data class VehicleSummeryRequestModal(

    @SerializedName("request")
    var request: VehicleSummeryRequest = VehicleSummeryRequest()
)
