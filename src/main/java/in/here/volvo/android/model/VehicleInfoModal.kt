/*
 * Holds an icon number with a title and a value; all three fields stay mutable.
 */
package `in`.here.volvo.android.model

data class VehicleInfoModal(
    var icon: Int, var optionTitle: String,
    var optionValue: String,
)
