/*
 * Holds numeric metrics, a stoppage count, and the status duration and device type as text; every
 * field is required and non-null.
 */
package `in`.here.volvo.android.model

data class VehiclePast24DetailsDto(
    val fuelEfficiency: Double,
    val ignitionTime: Double,
    val lastDistanceTravelled: Double,
    val defLevel: Double,
    val fuelConsumed: Double,
    val stoppageCount: Int,
    val sweetSpotPercent: Double,
    val speed: Double,
    val statusDuration: String,
    val deviceType: String
)
