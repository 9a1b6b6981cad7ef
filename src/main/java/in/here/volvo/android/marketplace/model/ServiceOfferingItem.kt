/*
 * Holds one service offering read from JSON by Gson, with each field's SerializedName mapping its
 * JSON key; every value is nullable and defaults to null when absent.
 */
package `in`.here.volvo.android.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * viewedCount is typed Any?, so Gson fills it with whatever JSON type arrives.
 */
data class ServiceOfferingItem(

	@field:SerializedName("viewedCount")
	val viewedCount: Any? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("service_description_short")
	val serviceDescriptionShort: String? = null,

	@field:SerializedName("solution_count")
	val solutionCount: String? = null,

	@field:SerializedName("service_description_long")
	val serviceDescriptionLong: String? = null,

	@field:SerializedName("offer_comparison_chart")
	val offerComparisonChart: String? = null
) : Serializable
