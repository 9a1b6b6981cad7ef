/*
 * Serializable value holding a duration's type, text and start and end date strings, each null by
 * default.
 */
package `in`.here.volvo.android.trackfleet.model

import java.io.Serializable

data class SelectedDurationModel(
    val selectedDurationType: String? = null,
    val durationText: String? = null,
    val startDateValue: String? = null,
    val endDateValue: String? = null


) : Serializable
