package `in`.here.volvo.android.performance_comparison.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One vehicle's KPIs for its period. A negative speed band, M Booster or sweet spot value means
 * the vehicle doesn't report it.
 */
data class PerformanceResponse(
    @field:SerializedName("regNo")
    val regNo: String,
    @field:SerializedName("modelNo")
    val modelNo: String,
    @field:SerializedName("totalDistanceTravel")
    val totalDistanceTravel: Double,
    // minutes
    @field:SerializedName("totalEngineHrs")
    val totalEngineHrs: Double,
    @field:SerializedName("totalFuelConsumed")
    val totalFuelConsumed: Double,
    @field:SerializedName("fuelEfficiencyKmpl")
    val fuelEfficiencyKmpl: Double,
    @field:SerializedName("fuelEfficiencyLphr")
    val fuelEfficiencyLphr: Double,
    @field:SerializedName("coastingKmOperated")
    val coastingKmOperated: Double,
    @field:SerializedName("timeSpentInIdling")
    val timeSpentInIdling: Double,
    @field:SerializedName("fuelConsumedInIdling")
    val fuelConsumedInIdling: Double,
    @field:SerializedName("crusingKmOperated")
    val crusingKmOperated: Double,
    @field:SerializedName("neutralDrivingPercent")
    val neutralDrivingPercent: Double,
    @field:SerializedName("sweetSpotKm")
    val sweetSpotKm: Double,
    @field:SerializedName("timeSpendOverSpeed")
    val timeSpendOverSpeed: Double,
    @field:SerializedName("harshAcceleration")
    val harshAcceleration: Int,
    @field:SerializedName("harshBraking")
    val harshBraking: Int,
    @field:SerializedName("overReving")
    val overReving: Int,
    @field:SerializedName("maxSpeed")
    val maxSpeed: Double,
    @field:SerializedName("avgSpeed")
    val avgSpeed: Double,
    @field:SerializedName("speedBand1")
    val speedBand1: Int,
    @field:SerializedName("speedBand2")
    val speedBand2: Int,
    @field:SerializedName("speedBand3")
    val speedBand3: Int,
    @field:SerializedName("speedBand4")
    val speedBand4: Int,
    @field:SerializedName("mBoosterEco")
    val mBoosterEco: Int,
    @field:SerializedName("mBoosterEcoPlus")
    val mBoosterEcoPlus: Int,
    @field:SerializedName("mBoosterPower")
    val mBoosterPower: Int,
    @field:SerializedName("gear1")
    val gear1: Double,
    @field:SerializedName("gear2")
    val gear2: Double,
    @field:SerializedName("gear3")
    val gear3: Double,
    @field:SerializedName("gear4")
    val gear4: Double,
    @field:SerializedName("gear5")
    val gear5: Double,
    @field:SerializedName("gear6")
    val gear6: Double,
    @field:SerializedName("gear7")
    val gear7: Double
)
