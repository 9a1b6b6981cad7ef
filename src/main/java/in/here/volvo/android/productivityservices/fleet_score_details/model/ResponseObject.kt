/*
 * Wraps the top-level JSON object whose one key holds the productivity response.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

data class ResponseObject(

	@field:SerializedName("productivityServiceResponse")
	val productivityServiceResponse: ProductivityServiceResponse? = null
)
