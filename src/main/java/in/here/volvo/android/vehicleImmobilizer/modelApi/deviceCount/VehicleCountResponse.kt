/*
 * Holds vehicle counts per fuel type, plus the total and the immobilizer device count.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi.deviceCount

data class VehicleCountResponse(
    val cngVehicleCount: Int,
    val connectedVehicleCount: Int,
    val dieselVehicleCount: Int,
    val evVehicleCount: Int,
    val totalVehicleCount: Int,
    val vehicleImmobilizerDeviceCount: Int
)
