/*
 * Holds a fleet's vehicle counts, split by fuel type, connectivity and immobilizer fitment, which
 * Gson decodes from JSON keys that match each SerializedName.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

/**
 * The counts are not checked against each other, so the per-type totals need not add up to
 * totalVehicleCount.
 */
data class EvVehicleResponse(
    @SerializedName("cngVehicleCount")
    var cngVehicleCount: Int,
    @SerializedName("totalVehicleCount")
    var totalVehicleCount: Int,
    @SerializedName("connectedVehicleCount")
    var connectedVehicleCount: Int,
    @SerializedName("vehicleImmobilizerDeviceCount")
    var vehicleImmobilizerDeviceCount: Int,
    @SerializedName("evVehicleCount")
    var evVehicleCount: Int,
    @SerializedName("dieselVehicleCount")
    var dieselVehicleCount: Int
)
