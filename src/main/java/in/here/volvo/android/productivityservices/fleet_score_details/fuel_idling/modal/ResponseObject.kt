/*
 * Gson wrapper for the productivityScoreDetailsResponse key, which is null when that key is
 * absent.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("productivityScoreDetailsResponse")
	val productivityScoreDetailsResponse: ProductivityScoreDetailsResponse? = null
)
