/*
 * Holds one immutable snapshot of numeric vehicle and fuel metrics plus a timestamp string as a
 * serializable value object with no logic of its own.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

/**
 * Every property is non-null and set in the constructor, so callers must supply all 24 Double
 * values and the lastPacketDateTime string. The generated equals, hashCode and copy cover all of
 * them. Java serialization works because Double and String are themselves Serializable.
 */
data class FleetStatistics(
    val averageDailyDistanceTravelledPerVehicle: Double,
    val sizeOfAverageDailyDistanceTravelledPerVehicle: Double,
    val averageDailyEngineHoursPerVehicle: Double,
    val sizeOfAverageDailyEngineHoursPerVehicle: Double,
    val averageDailyStoppagePerVehicle: Double,
    val coasting: Double,
    val cruise: Double,
    val fuelConsumedInIdling: Double,
    val fuelEfficiency: Double,
    val fuelEfficiencyInLitrePerHrs: Double,
    val harshAccelerationCount: Double,
    val harshBrakingCount: Double,
    val percentageTimeSpentOverSpeeding: Double,
    val timeSpentInIdling: Double,
    val totalDistanceTravelled: Double,
    val totalFuelConsumed: Double,
    val totalEngineHours: Double,
    val sizeOfTotalFuelConsumed: Double,
    val overRevvingCount: Double,
    val defConsumption: Double,
    val defEfficiency: Double,
    val cruiseControlUsage: Double,
    val sweetSpotScore: Double,
    val averageSpeed: Double,
    val lastPacketDateTime: String
) : Serializable
