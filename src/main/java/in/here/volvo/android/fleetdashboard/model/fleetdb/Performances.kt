/*
 * Groups one list of ViewPilotPerformance entries per metric into a single value with no logic of
 * its own. The metrics cover distance, engine and stoppage hours, fuel and DEF use, idling,
 * driving-behaviour counts and scores, speed, and electric-vehicle power figures.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

/**
 * Every property is a non-null, read-only List with no default, so callers must supply all of
 * them, in declaration order if passed positionally. As a data class, equals, hashCode, toString,
 * copy and componentN are generated from all these lists, so two instances are equal only when
 * each pair of lists is equal. copy can swap out one metric while keeping the rest.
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
        val averageSpeed: List<ViewPilotPerformance>,

        val vehicleEfficiencyKwhKm: List<ViewPilotPerformance>,
        val vehicleEfficiencyKmKwh: List<ViewPilotPerformance>,
        val totalPowerConsumedKwh: List<ViewPilotPerformance>,
        val nightDrivingPercent: List<ViewPilotPerformance>,
        val neutralDrivingPercent: List<ViewPilotPerformance>,
        val vehicleEfficiencyKwhKmEv: List<ViewPilotPerformance>,
        val vehicleEfficiencyKmKwhEv: List<ViewPilotPerformance>,
        val totalPowerConsumedKwhEv: List<ViewPilotPerformance>,
        val vehicleConsumedMorePowerEv: List<ViewPilotPerformance>,
        val avgEnergeConsumedByVehicleEv: List<ViewPilotPerformance>,
        val totalPwrConsumedPrDayPrVehicleEv: List<ViewPilotPerformance>,
        val regenerationEnergyEv: List<ViewPilotPerformance>,
        val hvAuxPowerConsumptionEv: List<ViewPilotPerformance>,
        val powerDrawnByVehicleEv: List<ViewPilotPerformance>

)
