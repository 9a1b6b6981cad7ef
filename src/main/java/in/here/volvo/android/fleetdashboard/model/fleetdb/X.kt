/*
 * Holds one immutable snapshot of driving, idling, fuel, DEF and electric-energy figures, with no
 * logic of its own beyond what a Kotlin data class generates. Callers read its fields directly.
 * Most metrics have a matching sizeOf field carried alongside, and no code here ties the two
 * together.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

/**
 * The first 23 parameters are non-null Doubles with no defaults, so every construction must supply
 * them. All later parameters are nullable and default to null, so callers can leave any of them
 * out and readers must handle null, for example with ?: or ?.let. Most sizeOf fields are Int?, but
 * sizeOfNightDrivingPercent, sizeOfNeutralDrivingPercent, sizeOfEvPerameter and
 * sizeOfVehicleConsumedMorePower are Double?. The generated equals, hashCode and toString cover
 * every parameter. copy(cruise = 5.0) returns a new instance that differs only in cruise and
 * leaves the original unchanged.
 */
data class X(
    val averageDailyDistanceTravelledPerVehicle: Double,
    val averageDailyEngineHoursPerVehicle: Double,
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
    val overRevvingCount: Double,
    val defConsumption: Double,
    val defEfficiency: Double,
    val cruiseControlUsage: Double,
    val sweetSpotScore: Double,
    val averageSpeed: Double,
    val echoDrivePercent: Double,
    val echoDrivePlusPercent: Double,
    val echoDrivePowerPercent: Double,
    val sizeOfEchoDrivePercent: Int? = null,
    val sizeOfTimeSpentInIdling: Int? = null,
    val sizeOfEchoDrivePowerPercent: Int? = null,
    val sizeOfHarshBrakingCount: Int? = null,
    val sizeOfPercentageTimeSpentOverSpeeding: Int? = null,
    val sizeOfCruise: Int? = null,
    val sizeOfSweetSpotScore: Int? = null,
    val sizeOfTotalFuelConsumed: Int? = null,
    val sizeOfFuelEfficiency: Int? = null,
    val totalEngineHours: Double? = null,
    val sizeOfEchoDrivePlusPercent: Int? = null,
    val sizeOfTotalDistanceTravelled: Int? = null,
    val sizeOfHarshAccelerationCount: Int? = null,
    val sizeOfAverageDailyStoppagePerVehicle: Int? = null,
    val sizeOfTotalEngineHours: Int? = null,
    val sizeOfAverageDailyDistanceTravelledPerVehicle: Int? = null,
    val sizeOfOverRevvingCount: Int? = null,
    val sizeOfCoasting: Int? = null,
    val sizeOfDefConsumption: Int? = null ,
    val sizeOfDefEfficiency: Int? = null,
    val sizeOfFuelEfficiencyInLitrePerHrs: Int? = null,
    val sizeOfAverageDailyEngineHoursPerVehicle: Int? = null ,
    val sizeOfFuelConsumedInIdling: Int? = null,
    val sizeOfAverageSpeed: Int? = null,


    val sizeOfVehicleEffieciencyKwhPerKm:Int? = null,
    val sizeOfVehicleEffieciencyKmPerKwh : Int? = null,
    val sizeOfTotalPowerConsumed: Int? = null,
    val vehicleEffieciencyKwhPerKm: Double? = null,
    val vehicleEffieciencyKmPerKwh : Double? = null,
    val totalPowerConsumedKwh: Double? = null,

    val sizeOfNightDrivingPercent :Double? = null,
    val nightDrivingPercent: Double? = null,
    val neutralDrivingPercent:Double? = null,
    val sizeOfNeutralDrivingPercent:Double? = null,
    val totalDistanceTravelEv: Double? = null,
    val chargingCount:Double? = null,
    val dailyDistanceTravelPerVehicleEv:Double? = null,
    val nightDrivePercentEv: Double? = null,
    val vehicelFvKwhKm: Double? = null,
    val vehicelFvKmKwh: Double? = null,
    val totalPowerConsumedByVehicle: Double? = null,
    val vehicleConsumedMorePower:Double? = null,
    val energyConsumeByVehicleEv:Double? = null,
    val totalPowerConsumedPerDayPerVehicle: Double? = null,

    val regenrationEnergy:Double? = null,
    val hvAuxPowerConsumption:Double? = null,
    val powerDrawnByVehicle:Double? = null,
    val sizeOfEvPerameter:Double? = null,
    val sizeOfVehicleConsumedMorePower:Double? = null

)
