/*
 * Pairs a vehicle's identifiers and text coordinates with a mutable selection flag.
 */
package `in`.here.volvo.android.trackfleet.model

data class ItemSelectionModelLocation(
    var regNo: String?,
    var chassisNo: String?,
    var latitude: String,
    var longitude: String,
    var isChecked: Boolean,
    var address: String
)
