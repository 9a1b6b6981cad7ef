/*
 * Gson model for the engine-hour metric, field for field the same shape as the distance metric,
 * with strings for the values and Any for the rest.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Kept as its own type so DailyOperations can hold each metric separately; Gson maps only the
 * annotated keys, so the names must match the JSON.
 */
data class DailyEngineHrPerVehicle (

	@field:SerializedName("casses")
	val casses: Any? = null,

	@field:SerializedName("changeValue")
	val changeValue: String? = null,

	@field:SerializedName("uptimeDownTime")
	val uptimeDownTime: Any? = null,

	@field:SerializedName("title")
	val title: Any? = null,

	@field:SerializedName("previousValue")
	val previousValue: String? = null,

	@field:SerializedName("currentValue")
	val currentValue: String? = null
)
