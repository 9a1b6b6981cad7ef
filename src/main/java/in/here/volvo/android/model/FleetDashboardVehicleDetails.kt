/*
 * Holds one dashboard snapshot of a fleet as an immutable-reference data class with no behaviour
 * of its own. It carries ten per-metric lists of poor-performer details, one combined
 * poor-performer list, and lists of routes, sub-fleets and vehicles. It also carries fifteen
 * groups of Double metrics, each with three fields suffixed 1, 2 and 3.
 */
package `in`.here.volvo.android.model

import java.util.ArrayList

/**
 * The fourteen list parameters have no defaults and are non-null, so every construction must
 * supply them, even as empty lists. All 45 Double fields default to 0.0, so an omitted metric
 * reads as zero rather than missing. As a data class it generates equals, hashCode, copy and
 * componentN over all 59 properties, and list equality compares elements. The lists are mutable
 * ArrayList instances, so changing one after hashing an instance changes its hashCode.
 */
data class FleetDashboardVehicleDetails(
    val poorPerformersAvgDistanceTravelled: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersAvgEngineHrs: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersAvgStoppageTime: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersFuelEfficiency: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersTotalFuelConsumed: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersFuelconsumedInIdling: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersCruiseUsage: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersCoasting: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersOverSpeeding: ArrayList<ViewPoorPerformersDetail>,
    val poorPerformersHarshUsage: ArrayList<ViewPoorPerformersDetail>,

    val poorPerformers: ArrayList<ViewPoorPerformersDetail>,

    val route: ArrayList<Route>,
    val subFleets: ArrayList<SubFleet>,
    val vehicles: ArrayList<Vehicle>,

    val totalDistanceTravelledPerDayPerVehicle1: Double = 0.0,
    val totalDistanceTravelledPerDayPerVehicle2: Double = 0.0,
    val totalDistanceTravelledPerDayPerVehicle3: Double = 0.0,

    val avgDistanceTravelledPerDayPerVehicle1: Double = 0.0,
    val avgDistanceTravelledPerDayPerVehicle2: Double = 0.0,
    val avgDistanceTravelledPerDayPerVehicle3: Double = 0.0,


    val avgEngineHrsPerDayPerVehicle1: Double = 0.0,
    val avgEngineHrsPerDayPerVehicle2: Double = 0.0,
    val avgEngineHrsPerDayPerVehicle3: Double = 0.0,

    val avgStoppageTimePerDayPerVehicle1: Double = 0.0,
    val avgStoppageTimePerDayPerVehicle2: Double = 0.0,
    val avgStoppageTimePerDayPerVehicle3: Double = 0.0,

    val coasting1: Double = 0.0,
    val coasting2: Double = 0.0,
    val coasting3: Double = 0.0,

    val coastingPer1: Double = 0.0,
    val coastingPer2: Double = 0.0,
    val coastingPer3: Double = 0.0,

    val cruiseUsage1: Double = 0.0,
    val cruiseUsage2: Double = 0.0,
    val cruiseUsage3: Double = 0.0,

    val cruiseUsagePer1: Double = 0.0,
    val cruiseUsagePer2: Double = 0.0,
    val cruiseUsagePer3: Double = 0.0,

    val fuelConsumedInIdling1: Double = 0.0,
    val fuelConsumedInIdling2: Double = 0.0,
    val fuelConsumedInIdling3: Double = 0.0,

    val fuelEfficiency1: Double = 0.0,
    val fuelEfficiency2: Double = 0.0,
    val fuelEfficiency3: Double = 0.0,

    val totalFuelConsumed1: Double = 0.0,
    val totalFuelConsumed2: Double = 0.0,
    val totalFuelConsumed3: Double = 0.0,

    val harshUsage1: Double = 0.0,
    val harshUsage2: Double = 0.0,
    val harshUsage3: Double = 0.0,

    val harshAUsage1: Double = 0.0,
    val harshAUsage2: Double = 0.0,
    val harshAUsage3: Double = 0.0,

    val harshBUsage1: Double = 0.0,
    val harshBUsage2: Double = 0.0,
    val harshBUsage3: Double = 0.0,

    val overSpeeding1: Double = 0.0,
    val overSpeeding2: Double = 0.0,
    val overSpeeding3: Double = 0.0

)
