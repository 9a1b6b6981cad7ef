/*
 * Gson model for three integer fleet-utilization figures under keys perMovingTm, perStpTm and
 * perIdleTm; absent keys stay null.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

data class CurrentDateRangeFleetUtilization(

	@field:SerializedName("perMovingTm")
	val perMovingTm: Int? = null,

	@field:SerializedName("perStpTm")
	val perStpTm: Int? = null,

	@field:SerializedName("perIdleTm")
	val perIdleTm: Int? = null
)
