/*
 * Gson model for one card entry, with the same keys as the daily metrics but tighter types: casses
 * as Int and title as String.
 */
package `in`.here.volvo.android.my_dashboard.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * Because casses is Int, Gson fails with a JsonSyntaxException on a non-numeric value instead of
 * storing it untyped as the Any-based models would.
 */
data class FinalDynamicCardMapItem(

	@field:SerializedName("casses")
	val casses: Int? = null,

	@field:SerializedName("changeValue")
	val changeValue: String? = null,

	@field:SerializedName("uptimeDownTime")
	val uptimeDownTime: Any? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("previousValue")
	val previousValue: String? = null,

	@field:SerializedName("currentValue")
	val currentValue: String? = null
)
