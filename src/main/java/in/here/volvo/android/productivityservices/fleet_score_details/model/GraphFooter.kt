/*
 * Holds one JSON object of score values, each paired with a matching change value, as Gson fills
 * them by the keys in the SerializedName annotations. Every property is a nullable String that
 * defaults to null, so a key missing from the JSON leaves its property null. Numbers arrive as
 * text, and callers must parse or show them as they are.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings decide which JSON keys are read, not the property names. Changing one
 * of those strings, even its spelling, stops that value from being filled.
 */
data class GraphFooter(

    @field:SerializedName("harshBreaking")
    val harshBreaking: String? = null,
    @field:SerializedName("cruiseScore")
    val cruiseScore: String? = null,
    @field:SerializedName("idlingScoreChange")
    val idlingScoreChange: String? = null,
    @field:SerializedName("harshBreakingChange")
    val harshBreakingChange: String? = null,
    @field:SerializedName("harshAccelaration")
    val harshAccelaration: String? = null,
    @field:SerializedName("harsAccelartionChange")
    val harsAccelartionChange: String? = null,
    @field:SerializedName("idlingScore")
    val idlingScore: String? = null,
    @field:SerializedName("cruiseScoreChange")
    val cruiseScoreChange: String? = null,
    @field:SerializedName("nonStopDrivingScore")
    val nonStopDrivingScore: String? = null,
    @field:SerializedName("nonStopDrivingScoreChange")
    val nonStopDrivingScoreChange: String? = null,
    @field:SerializedName("overSpeedingScore")
    val overSpeedingScore: String? = null,
    @field:SerializedName("overSpeedingScoreChange")
    val overSpeedingScoreChange: String? = null,
    @field:SerializedName("nightDrivingScore")
    val nightDrivingScore: String? = null,
    @field:SerializedName("nightDrivingScoreChange")
    val nightDrivingScoreChange: String? = null,
    @field:SerializedName("overStoppage")
    val overStoppage: String? = null,
    @field:SerializedName("overStopageChange")
    val overStopageChange: String? = null
)
