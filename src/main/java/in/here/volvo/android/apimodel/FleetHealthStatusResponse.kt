/*
 * Holds one fleet health summary as integer counts that Gson fills from the JSON keys given in
 * each @SerializedName, and it is Serializable.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All ten counts are non-null Int with no defaults, unlike the nullable counts in
 * FleetVehicleCountModel; nothing here ties the other counts to totalVehicleCount or
 * totalSubCount.
 */
data class FleetHealthStatusResponse(

    @SerializedName("goldCount")
    var goldCount: Int,
    @SerializedName("goodConditionCount")
    var goodConditionCount: Int,
    @SerializedName("platinumCount")
    var platinumCount: Int,
    @SerializedName("silverCount")
    var silverCount: Int,
    @SerializedName("totalSubCount")
    var totalSubCount: Int,
    @SerializedName("totalVehicleCount")
    var totalVehicleCount: Int,
    @SerializedName("visitSoonCount")
    var visitSoonCount: Int,
    @SerializedName("stopNowCount")
    var stopNowCount: Int,
    @SerializedName("serviceAlertCount")
    var serviceAlertCount: Int,
    @SerializedName("driverAlertCount")
    var driverAlertCount: Int
):Serializable
