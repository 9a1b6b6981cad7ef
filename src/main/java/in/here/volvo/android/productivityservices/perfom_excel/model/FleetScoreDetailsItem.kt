/*
 * Carries one fleet score entry parsed by Gson, whose value, change, details and performance
 * period are all nullable strings.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.model

import com.google.gson.annotations.SerializedName

data class FleetScoreDetailsItem(

	@field:SerializedName("valueChange")
	val valueChange: String? = null,

	@field:SerializedName("details")
	val details: String? = null,

	@field:SerializedName("performancePeriod")
	val performancePeriod: String? = null,

	@field:SerializedName("value")
	val value: String? = null
)
