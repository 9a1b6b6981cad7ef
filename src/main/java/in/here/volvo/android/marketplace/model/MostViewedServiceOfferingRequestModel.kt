/*
 * A Gson-mapped record for one service offering in a most-viewed listing, with a title, short and
 * long descriptions, a comparison chart, a customer id, a type and a solution count.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. If a JSON
 * payload lacks "type", the field can stay "Service Offering" instead of null.
 */
data class MostViewedServiceOfferingRequestModel(

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("offer_comparison_chart")
	var offerComparisonChart: String? = null,

	@field:SerializedName("service_description_long")
	var serviceDescriptionLong: String? = null,

	@field:SerializedName("service_description_short")
	var serviceDescriptionShort: String? = null,

	@field:SerializedName("customerId")
	var customerId: String? = null,

	@field:SerializedName("type")
	var type: String? = "Service Offering",

	@field:SerializedName("solution_count")
	var solutionCount: String? = null

) : Serializable
