/*
 * Dropdown entry with name and value strings, plus value1 of any type.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
