/*
 * Holds one parsed charging summary: fleet-wide fuel split between idle and moving, utilisation
 * percentages, time totals, vehicle connection and current-level counts, and the per-vehicle
 * charge records in chargingSummaryList. Gson fills each property from the JSON key in its
 * SerializedName, so a property can be renamed in Kotlin as long as its key stays the same.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.model

import com.google.gson.annotations.SerializedName

/**
 * Keys must match the JSON exactly, including spellings such as movintTime and idelTime.
 * chargingSummaryList is a var, so the whole list can be swapped after parsing while every other
 * value stays fixed.
 */
data class SummaryChargeModel(
    @SerializedName("idlFCPercent")
    val idlFCPercent: Float,

    @SerializedName("movingFCPercent")
    val movingFCPercent: Float,

    @SerializedName("movingFcLtr")
    val movingFcLtr: Double,

    @SerializedName("idleFcLtr")
    val idleFcLtr: Double,

    @SerializedName("fleetUtilMovingPercent")
    val fleetUtilMovingPercent: Double,

    @SerializedName("fleetUtilIdlePercent")
    val fleetUtilIdlePercent: Double,

    @SerializedName("fleetUtilStopPercent")
    val fleetUtilStopPercent: Double,

    @SerializedName("movintTime")
    val movintTime:Double,

    @SerializedName("idelTime")
    val idelTime:Double,

    @SerializedName("stopTime")
    val stopTime:Double,

    @SerializedName("totalDistance")
    val totalDistance: Int,

    @SerializedName("totalEngineInHrs")
    val totalEngineInHrs: Int,

    @SerializedName("countOfConnectedVehicle")
    val countOfConnectedVehicle: Int,

    @SerializedName("vehicleConnectedinSelectedPeriod")
    val vehicleConnectedinSelectedPeriod: Int,

    @SerializedName("lowCurrentLevel")
    val lowCurrentLevel: Int,

    @SerializedName("moderateCurrentLevel")
    val moderateCurrentLevel: Int,

    @SerializedName("adeqCurrentLevel")
    val adeqCurrentLevel: Int,

    @SerializedName("vehiclePludgeInCount")
    val vehiclePludgeInCount: Int,

    @SerializedName("totalRecord")
    val totalRecord:Int,

    @SerializedName("chargingSummaryList")
    var chargingSummaryList: ArrayList<SummaryModel>,
)
