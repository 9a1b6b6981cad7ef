/*
 * Holds driving-behaviour scores and their changes, with one score field and one change field per
 * metric.
 */
package `in`.here.volvo.android.model

data class GraphFooter(
    val cruiseScore: Any,
    val cruiseScoreChange: Any,
    val harsAccelartionChange: String,
    val harshAccelaration: Any,
    val harshBreaking: String,
    val harshBreakingChange: String,
    val idlingScore: String,
    val idlingScoreChange: String,
    val nightDrivingScore: Any,
    val nightDrivingScoreChange: Any,
    val nonStopDrivingScore: Any,
    val nonStopDrivingScoreChange: Any,
    val overSpeedingScore: Any,
    val overSpeedingScoreChange: Any,
    val overStopageChange: Any,
    val overStoppage: Any
)
