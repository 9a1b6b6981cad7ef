/*
 * Payload under the reply's responseObject key, mixing counts with lists, and only
 * myDashboardMasters has a typed element class.
 */
package `in`.here.volvo.android.my_dashboard.model.personalization

import com.google.gson.annotations.SerializedName

/**
 * diys, elAlerts and stopNows are List<Any>, so Gson builds their elements as generic values such
 * as maps, not typed classes.
 */
data class ResponseObject(

	@field:SerializedName("diys")
	val diys: List<Any>? = null,

	@field:SerializedName("customerActionCount")
	val customerActionCount: Int? = null,

	@field:SerializedName("diy")
	val diy: Int? = null,

	@field:SerializedName("elAlerts")
	val elAlerts: List<Any>? = null,

	@field:SerializedName("myDashboardMasters")
	val myDashboardMasters: List<MyDashboardMastersItem>? = null,

	@field:SerializedName("stopNow")
	val stopNow: Int? = null,

	@field:SerializedName("stopNows")
	val stopNows: List<Any>? = null
)
