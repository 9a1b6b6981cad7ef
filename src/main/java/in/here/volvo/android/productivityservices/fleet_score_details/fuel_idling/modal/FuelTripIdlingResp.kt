/*
 * Gson maps the fuel trip idling response envelope onto this class, pairing a payload with a
 * message, status code and boolean status.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key absent from the JSON stays null.
 */
data class FuelTripIdlingResp(

	@field:SerializedName("responseObject")
	val responseObject: ResponseObject? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: String? = null,

	@field:SerializedName("status")
	val status: Boolean? = null
)
