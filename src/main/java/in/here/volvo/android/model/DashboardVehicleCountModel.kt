/*
 * Holds dashboard counts: vehicle states, item tallies and subscription tiers. Each count is
 * mapped by Gson through @SerializedName, so the JSON key is the annotation string and not the
 * Kotlin property name.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Because only some parameters have defaults, there is no no-argument constructor, and Gson may
 * skip the Kotlin defaults. A missing Int key still reads as 0 and a missing totalSubCount as
 * null. Keep the key strings, such as "nonCommiunicableCount", exactly as they are, even if a
 * property is renamed.
 */
data class DashboardVehicleCountModel(
    @SerializedName("onRoadVehicleCount")
    var onRoadVehicleCount: Int,
    @SerializedName("breakDownVehicleCount")
    var breakDownVehicleCount: Int,
    @SerializedName("inServiceVehicleCount")
    var inServiceVehicleCount: Int,

    @SerializedName("idlingCount")
    var idlingCount: Int = 0,
    @SerializedName("movingVehicleCount")
    var movingVehicleCount: Int = 0,
    @SerializedName("stoppedVehicleCount")
    var stoppedVehicleCount: Int = 0,
    @SerializedName("nonCommiunicableCount")
    var nonCommiunicableCount: Int = 0,
    @SerializedName("totalVehicle")
    var totalVehicle: Int,
    @SerializedName("diy")
    var diy: Int,
    @SerializedName("stopNow")
    var stopNow: Int,
    @SerializedName("upcomingRepairs")
    var upcomingRepairs: Int,
    @SerializedName("softProducts")
    var softProducts: Int,
    @SerializedName("digitalLocker")
    var digitalLocker: Int,
    @SerializedName("eicherLive")
    var eicherLive: Int,
    @SerializedName("totalSubCount")
    val totalSubCount:Int?=null,
    @SerializedName("silverCount")
    val silverCount: Int,
    @SerializedName("goldCount")
    val goldCount: Int,
    @SerializedName("platinumCount")
    val platinumCount:Int,
)
