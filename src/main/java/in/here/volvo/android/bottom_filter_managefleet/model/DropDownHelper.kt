/*
 * Dropdown entry holding a name, a string value and a value1 of any type.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
