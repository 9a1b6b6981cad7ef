/*
 * Gson maps the JSON key responseObject onto a reassignable VehicleCountResponse field.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class EVCheck(
    @SerializedName("responseObject")
    var vehicleCountResponse: VehicleCountResponse
)
