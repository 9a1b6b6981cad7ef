/*
 * Holds four per-day entries that Gson fills from JSON keys "1" to "4".
 */
package `in`.here.volvo.android.fleetdashboard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TodaysFleetResponse(
    @SerializedName("1")
    val day1: X,

    @SerializedName("2")
    val day2: X,

    @SerializedName("3")
    val day3: X,

    @SerializedName("4")
    val day4: X
) : Serializable
