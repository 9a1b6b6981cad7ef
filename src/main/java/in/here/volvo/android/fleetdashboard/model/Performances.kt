/*
 * Groups twenty metric series, each a list of ViewPilotPerformance, in one immutable value that
 * supports Java serialization.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

/**
 * Serializing succeeds only if each list and every ViewPilotPerformance inside it is itself
 * serializable. The generated equals compares all twenty lists element by element, and copy can
 * replace single series.
 */
data class Performances(
    val distanceTravelled: List<ViewPilotPerformance>,
    val averageDistanceTravelled: List<ViewPilotPerformance>,
    val engineHrs: List<ViewPilotPerformance>,
    val stoppageHrs: List<ViewPilotPerformance>,
    val fuelEfficiency: List<ViewPilotPerformance>,
    val fuelEfficiencyInLitre: List<ViewPilotPerformance>,
    val fuelConsumed: List<ViewPilotPerformance>,
    val fuelConsumedInIdling: List<ViewPilotPerformance>,
    val timeSpentInIdling: List<ViewPilotPerformance>,
    val coasting: List<ViewPilotPerformance>,
    val cruise: List<ViewPilotPerformance>,
    val overSpeed: List<ViewPilotPerformance>,
    val harshAccelerationCount: List<ViewPilotPerformance>,
    val harshBrakingCount: List<ViewPilotPerformance>,
    val overRevvingCount: List<ViewPilotPerformance>,
    val defConsumption: List<ViewPilotPerformance>,
    val defEfficiency: List<ViewPilotPerformance>,
    val cruiseControlUsage: List<ViewPilotPerformance>,
    val sweetSpotScore: List<ViewPilotPerformance>,
    val averageSpeed: List<ViewPilotPerformance>

) : Serializable
