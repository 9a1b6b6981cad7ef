/*
 * Holds one optional integer per fleet metric, with no behaviour of its own, so it serves only as
 * a value carrier that other code fills and reads.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

/**
 * Every property defaults to null, so EligibleVehicles() with no arguments yields an instance
 * where every value is null, and readers must handle null. Named arguments or copy() can set just
 * a few values, and data-class equality compares all 26.
 */
data class EligibleVehicles(
        val sizeOfCoasting: Int? = null,
        val sizeOfDefConsumption: Int? = null,
        val sizeOfStoppageHrs: Int? = null,
        val sizeOfDefEfficiency: Int? = null,
        val sizeOfTimeSpentInIdling: Int? = null,
        val sizeOfOverSpeed: Int? = null,
        val sizeOfCruise: Int? = null,
        val sizeOfSweetSpotScore: Int? = null,
        val sizeOfEngineHrs: Int? = null,
        val sizeOfOverRevving: Int? = null,
        val sizeOfFuelEfficiency: Int? = null,
        val sizeOfTotalDistanceTravelled: Int? = null,
        val sizeOfHarshBraking: Int? = null,
        val sizeOfFuelConsumed: Int? = null,
        val sizeOfAverageTotalDistanceTravelled: Int? = null,
        val sizeOfFuelConsumedInIdling: Int? = null,
        val sizeOfAverageSpeed: Int? = null,
        val sizeOfMBooster: Int? = null,
        val sizeOfHarshAcceleration: Int? = null,
        val sizeOfFuelEfficiencyInLitre: Int? = null,
        val sizeOfVehicleEfficiencyKwhKm: Int? = null,
        val sizeOfVehicleEfficiencyKmKwh: Int? = null,
        val sizeOfTotalPowerConsumed: Int? = null,
        val sizeOfTotalDistanceTravelledInNight: Int? = null,
        val sizeOfNeutralDrivingPercent: Int? = null,
        val sizeOfEvPerameter: Int? = null
)
