/*
 * Dashboard payload: Gson fills the static card map, a list of dynamic card items, and
 * whole-number engine-hour and distance totals.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * The dynamic card list may be null, and so may each item within it.
 */
data class ResponseObject(
    @field:SerializedName("finalStaticCardMap")
    val finalStaticCardMap: FinalStaticCardMap? = null,
    @field:SerializedName("totalEngineInHrs")
    val totalEngineInHrs: Int? = null,
    @field:SerializedName("finalDynamicCardMap")
    val finalDynamicCardMap: List<FinalDynamicCardMapItem?>? = null,
    @field:SerializedName("totalDistance")
    val totalDistance: Int? = null
)
