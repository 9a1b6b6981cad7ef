/*
 * Holds one graph point parsed from JSON by Gson: its period, value and week number, each as a
 * nullable string.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

data class GraphDetailsBodiesItem(

	@field:SerializedName("performancePeriod")
	val performancePeriod: String? = null,

	@field:SerializedName("value")
	val value: String? = null,

	@field:SerializedName("weekNo")
	val weekNo: String? = null
)
