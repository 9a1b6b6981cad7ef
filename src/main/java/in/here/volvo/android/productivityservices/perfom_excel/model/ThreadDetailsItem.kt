/*
 * Holds one Gson-mapped item carrying a minimum and maximum value, an id, an order and a status
 * string.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel.model

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so any key missing from the JSON stays null, and graphDetailsBodies
 * takes whatever untyped value Gson parses.
 */
data class ThreadDetailsItem(

	@field:SerializedName("graphDetailsBodies")
	val graphDetailsBodies: Any? = null,

	@field:SerializedName("minValue")
	val minValue: Int? = null,

	@field:SerializedName("maxValue")
	val maxValue: Int? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("order")
	val order: Int? = null,

	@field:SerializedName("status")
	val status: String? = null
)
