/*
 * Gathers the fleet, thread and overall score lists that Gson reads from one JSON object.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.model

import com.google.gson.annotations.SerializedName

/**
 * Each list may be null, and so may any entry inside it.
 */
data class OverAllFleetScoreDetails(

	@field:SerializedName("fleetScoreDetails")
	val fleetScoreDetails: List<FleetScoreDetailsItem?>? = null,

	@field:SerializedName("threadDetails")
	val threadDetails: List<ThreadDetailsItem?>? = null,

	@field:SerializedName("overallScoreDetails")
	val overallScoreDetails: List<OverallScoreDetailsItem?>? = null
)
