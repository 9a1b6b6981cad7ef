/*
 * Groups focus-area items into on-track and require-attention lists; both lists and their entries
 * may be null.
 */
package `in`.here.volvo.android.driverdashboard.model.focus_area

data class FocusAreaDetails(

	val onTrack: List<OnTrackItem?>? = null,

	val requireAttention: List<RequireAttentionItem?>? = null
)
