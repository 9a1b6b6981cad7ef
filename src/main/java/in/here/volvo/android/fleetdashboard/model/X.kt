package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

/**
 * One day's totals of the fleet on the home insight card; lastPacketDateTime is when the latest
 * vehicle data of that day arrived.
 */
data class X(
    val lastPacketDateTime: String? = null,
    val totalDistanceTravelled: Double,
    val totalFuelConsumed: Double,
    val totalEngineHours: Double
) : Serializable
