/*
 * One require-attention item, field for field the same shape as OnTrackItem but a separate type,
 * so the two cannot be mixed.
 */
package `in`.here.volvo.android.driverdashboard.model.focus_area

data class RequireAttentionItem(

	val lastPeriodValue: Int? = null,

	val details: String? = null,

	val currentPeriodValue: Int? = null,

	val content: String? = null,

	val target: Double? = null
)
