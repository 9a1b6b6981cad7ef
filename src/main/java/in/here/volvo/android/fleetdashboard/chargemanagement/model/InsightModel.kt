/*
 * Holds per-vehicle usage totals and the current charge percentage, keyed by chassis and
 * registration numbers.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

/**
 * totalPowerConsumption is an Int, so a fractional JSON value there makes Gson fail, while
 * totalDistance accepts fractions.
 */
data class InsightModel(
    @SerializedName("chassisNo")
    var chassisNo: String,
    @SerializedName("totalDistance")
    var totalDistance: Double,
    @SerializedName("totalPowerConsumption")
    var totalPowerConsumption: Int,
    @SerializedName("socPercent")
    var socPercent: Int,
    @SerializedName("regNo")
    var regNo: String
)
