/*
 * Groups the two daily metrics; Gson matches each by its spaced JSON key, so the Kotlin property
 * names play no part in parsing.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

data class DailyOperations(

	@field:SerializedName("Daily Engine Hr Per Vehicle")
	val dailyEngineHrPerVehicle: DailyEngineHrPerVehicle? = null,

	@field:SerializedName("Daily Distance Travelled Per Vehicle")
	val dailyDistanceTravelledPerVehicle: DailyDistanceTravelledPerVehicle? = null
)
