/*
 * Mutable data holder that pairs a tab name with its checked state.
 */
package `in`.here.volvo.android.uptime.model

data class RelatedServicesModel(
    var tabName: String,
    var isChecked: Boolean
)
