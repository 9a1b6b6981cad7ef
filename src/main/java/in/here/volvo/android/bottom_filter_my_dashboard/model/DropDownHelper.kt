/*
 * Holds one dropdown entry: a name, a string value and an untyped value1.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
