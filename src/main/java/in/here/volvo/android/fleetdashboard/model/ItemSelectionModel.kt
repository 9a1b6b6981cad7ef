/*
 * A vehicle entry with coordinates held as text and a checked flag that can change.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class ItemSelectionModel(
    var regNo: String,
    var chassisNo: String,
    var latitude: String,
    var longitude: String,
    var isChecked: Boolean
)
