/*
 * Gson model of the pilot details reply; every field is nullable with a null default, so a missing
 * key leaves null instead of failing.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

/**
 * Answer of productivity/pilotVehicleDetails: the overall, fuel and trip details of one pilot.
 */
data class PilotScoreDetailsResp(

	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
) {
	/**
	 * Wrapper holding only the pilotOrDriverDetailsResponse payload, itself null when absent.
	 */
	data class ResponseObject(

		@field:SerializedName("pilotOrDriverDetailsResponse")
		val pilotOrDriverDetailsResponse: PilotOrDriverDetailsResponse? = null
	)
}
