/*
 * Holds two static dashboard cards that Gson fills from JSON keys containing spaces; an absent key
 * leaves its card null.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

data class FinalStaticCardMap(
    @field:SerializedName("Fleet Utilization")
    val fleetUtilization: FleetUtilization? = null,
    @field:SerializedName("Daily Operations")
    val dailyOperations: DailyOperations? = null
)
