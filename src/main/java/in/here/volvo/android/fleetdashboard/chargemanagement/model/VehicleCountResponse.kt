/*
 * Wraps the vehicle count payload, which Gson reads from the "vehicleCountResponse" JSON key.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

data class VehicleCountResponse(
    @SerializedName("vehicleCountResponse")
    var evVehicleResponse: EvVehicleResponse
)
