/*
 * Holds one overall score entry parsed by Gson, with its change, pilot count, details and period.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.model

import com.google.gson.annotations.SerializedName

/**
 * All values are nullable strings, so counts and scores must be converted before doing arithmetic.
 */
data class OverallScoreDetailsItem(

	@field:SerializedName("overallScoreChange")
	val overallScoreChange: String? = null,

	@field:SerializedName("overallScore")
	val overallScore: String? = null,

	@field:SerializedName("details")
	val details: String? = null,

	@field:SerializedName("performancePeriod")
	val performancePeriod: String? = null,

	@field:SerializedName("pilotCount")
	val pilotCount: String? = null
)
