/*
 * Groups uptime alert detail models into separate lists by category, decoded by Gson and
 * Serializable.
 */
package `in`.here.volvo.android.apimodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The last three lists have no SerializedName, so Gson matches them by property name; because
 * every parameter has a default, each list starts empty when its key is absent.
 */
data class UptimeDetailsModel(

    @SerializedName("driverAlert")
    var driverAlert: ArrayList<UptimeAlertDetailsModel> = arrayListOf(),

    @SerializedName("visitSoon")
    var visitSoon: ArrayList<UptimeAlertDetailsModel> = arrayListOf(),

    @SerializedName("stopNow")
    var stopNow: ArrayList<UptimeAlertDetailsModel> = arrayListOf(),

    @SerializedName("serviceAlert")
    var serviceAlert: ArrayList<UptimeAlertDetailsModel> = arrayListOf(),
    var ongoingAlert: ArrayList<UptimeAlertDetailsModel> = arrayListOf(), var vehicleAlert: ArrayList<UptimeAlertDetailsModel> = arrayListOf(),
    var preTripSummary: ArrayList<UptimeAlertDetailsModel> = arrayListOf()
) : Serializable
