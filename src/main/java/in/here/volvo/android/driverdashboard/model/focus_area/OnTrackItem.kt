/*
 * One on-track item with Int current-period and last-period values, two text fields and a Double
 * target, all nullable.
 */
package `in`.here.volvo.android.driverdashboard.model.focus_area

data class OnTrackItem(

	val lastPeriodValue: Int? = null,

	val details: String? = null,

	val currentPeriodValue: Int? = null,

	val content: String? = null,

	val target: Double? = null
)
