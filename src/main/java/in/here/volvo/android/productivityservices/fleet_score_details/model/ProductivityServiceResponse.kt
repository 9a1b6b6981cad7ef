/*
 * Models the productivity payload that Gson parses: graph header, threshold list, footer, a
 * response type and pilot vehicle rows.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must null-check each part, both lists included, before
 * reading.
 */
data class ProductivityServiceResponse(

	@field:SerializedName("graphHeader")
	val graphHeader: GraphHeader? = null,

	@field:SerializedName("graphThreshold")
	val graphThreshold: List<GraphThresholdItem>? = null,

	@field:SerializedName("pilotVehicleDetails")
	val pilotVehicleDetails: List<PilotVehicleDetailsItem>? = null,

	@field:SerializedName("responseType")
	val responseType: String? = null,

	@field:SerializedName("graphFooter")
	val graphFooter: GraphFooter? = null
)
