/*
 * Gson target for a score-details payload, holding a graph header, graph thresholds, pilot-vehicle
 * details and a response type.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null when its key is missing, and both lists also keep null elements.
 */
data class ProductivityScoreDetailsResponse(

	@field:SerializedName("graphHeader")
	val graphHeader: GraphHeader? = null,

	@field:SerializedName("graphThreshold")
	val graphThreshold: List<GraphThresholdItem?>? = null,

	@field:SerializedName("pilotVehicleDetails")
	val pilotVehicleDetails: List<PilotVehicleDetailsItem?>? = null,

	@field:SerializedName("responseType")
	val responseType: String? = null
)
