/*
 * Holds four days of fleet statistics, which Gson reads from the JSON keys "1" through "4" via
 * SerializedName.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

import com.google.gson.annotations.SerializedName

data class FleetResponse(
    @SerializedName("1")
    val day1: FleetDayStats,
    @SerializedName("2")
    val day2: FleetDayStats,
    @SerializedName("3")
    val day3: FleetDayStats,
    @SerializedName("4")
    val day4: FleetDayStats
)
