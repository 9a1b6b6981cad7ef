/*
 * Immutable triple: a name, a string value and an untyped value.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
