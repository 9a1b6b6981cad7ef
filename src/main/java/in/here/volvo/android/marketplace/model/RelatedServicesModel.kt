/*
 * Pairs a tab label with its checked state for a selectable list of related services.
 */
package `in`.here.volvo.android.marketplace.model

data class RelatedServicesModel(
    var tabName: String,
    var isChecked: Boolean
)
