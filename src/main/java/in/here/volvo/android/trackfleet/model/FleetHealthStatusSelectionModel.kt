/*
 * Pairs a title and alias with a mutable selected flag.
 */
package `in`.here.volvo.android.trackfleet.model

data class FleetHealthStatusSelectionModel(
    val title: String,
    val alias: String,
    var selected: Boolean
)
