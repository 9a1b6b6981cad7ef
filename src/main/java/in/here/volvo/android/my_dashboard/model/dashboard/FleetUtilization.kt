/*
 * Pairs fleet utilization for the current and previous date ranges, so one card can show both side
 * by side.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Both key strings contain spaces and must match the JSON exactly, or Gson leaves that range null.
 */
data class FleetUtilization(
    @field:SerializedName("current Date Range Fleet Utilization")
    val currentDateRangeFleetUtilization: CurrentDateRangeFleetUtilization? = null,
    @field:SerializedName("prev Date Range Fleet Utilization")
    val prevDateRangeFleetUtilization: PrevDateRangeFleetUtilization? = null
)
