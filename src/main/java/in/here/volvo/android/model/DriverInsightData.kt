/*
 * Holds one flat record of driving figures as Gson reads it from JSON; every field is a String, so
 * numbers must be parsed before any arithmetic.
 */
package `in`.here.volvo.android.model

import com.google.gson.annotations.SerializedName

/**
 * Only chassis_no and reportDate are renamed (from Chassis_no and ReportDate); the other
 * properties are matched to JSON keys by their own names.
 */
data class DriverInsightData(
    @SerializedName("Chassis_no") val chassis_no: String,
    val Clusterid: String,
    val CoastKm: String,
    val CoastTime: String,
    val EH: String,
    val FC: String,
    val HACnt: String,
    val HBCnt: String,
    val IdleCnt: String,
    val IdleFC: String,
    val IdleTime: String,
    val NSDCnt: String,
    val NSDKm: String,
    val NSDTime: String,
    val OSCnt: String,
    val OSKms: String,
    val OSTime: String,
    val REC_TYPE: String,
    @SerializedName("ReportDate") val reportDate: String,
    val Veh_Regno: String,
    val customer_id: String,
    val driver_name: String,
    val driverid: String,
    val fleetmgr_id: String,
    val movingTime: String,
    val totalDistance: String
)
