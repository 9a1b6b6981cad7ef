/*
 * Holds the footer figures of a score graph, parsed from JSON by Gson: scores paired with their
 * changes, each as a nullable string.
 */
package `in`.here.volvo.android.productivityservices.piolot_score_details.modal

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves that field null. Gson
 * matches each SerializedName string literally against the JSON keys, so keys such as
 * harsAccelartionChange and overStopageChange must stay exactly as written. The values arrive as
 * text and must be parsed before any arithmetic.
 */
data class GraphFooter(

	@field:SerializedName("nightDrivingScoreChange")
	val nightDrivingScoreChange: String? = null,

	@field:SerializedName("nonStopDrivingScoreChange")
	val nonStopDrivingScoreChange: String? = null,

	@field:SerializedName("overSpeedingScore")
	val overSpeedingScore: String? = null,

	@field:SerializedName("overStoppage")
	val overStoppage: String? = null,

	@field:SerializedName("overSpeedingScoreChange")
	val overSpeedingScoreChange: String? = null,

	@field:SerializedName("idlingScore")
	val idlingScore: String? = null,

	@field:SerializedName("cruiseScoreChange")
	val cruiseScoreChange: String? = null,

	@field:SerializedName("overStopageChange")
	val overStopageChange: String? = null,

	@field:SerializedName("harshBreaking")
	val harshBreaking: String? = null,

	@field:SerializedName("cruiseScore")
	val cruiseScore: String? = null,

	@field:SerializedName("nightDrivingScore")
	val nightDrivingScore: String? = null,

	@field:SerializedName("idlingScoreChange")
	val idlingScoreChange: String? = null,

	@field:SerializedName("harshBreakingChange")
	val harshBreakingChange: String? = null,

	@field:SerializedName("harshAccelaration")
	val harshAccelaration: String? = null,

	@field:SerializedName("harsAccelartionChange")
	val harsAccelartionChange: String? = null,

	@field:SerializedName("nonStopDrivingScore")
	val nonStopDrivingScore: String? = null
)
