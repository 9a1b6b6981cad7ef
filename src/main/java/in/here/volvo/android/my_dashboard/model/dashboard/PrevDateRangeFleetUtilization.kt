/*
 * Carries the previous date range's three utilization values as nullable Ints, which Gson reads by
 * the same key names.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

data class PrevDateRangeFleetUtilization(
    @field:SerializedName("perMovingTm")
    val perMovingTm: Int? = null,
    @field:SerializedName("perStpTm")
    val perStpTm: Int? = null,
    @field:SerializedName("perIdleTm")
    val perIdleTm: Int? = null
)
