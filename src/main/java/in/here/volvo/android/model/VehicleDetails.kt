/*
 * Carries one vehicle's position, movement, distance, fuel and driver readings, its past-24
 * summary and display settings, as an immutable data class.
 */
package `in`.here.volvo.android.model

/**
 * Only the three fuel fields are nullable and default to null, so callers may leave them out and
 * readers must null-check them.
 */
data class VehicleDetails(
        val address: String,
        val chasisno: String,
        val lastCommunication: String,
        val driver: Driver,
        val fuelEfficiency: Double,
        val fuelLevel: Double? = null,
        val ignitionTime: String,
        val lastDistanceTravelled: Double,
        val latitude: Double,
        val longitude: Double,
        val movingStatus: String,
        val regisrationNo: String,
        val totalDistanceCovered: Double,
        val vehiclePast24DetailsDto: VehiclePast24DetailsDto,
        val vin: String,
        val showForDetails: ShowForDetails,
        val fuelLevelInLitre: Double? = null,
        val fuelLevelInPercent: Double? = null
)
