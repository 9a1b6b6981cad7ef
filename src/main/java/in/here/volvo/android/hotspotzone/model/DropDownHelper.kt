/*
 * Holds one dropdown entry: a display name, a string value and an untyped extra value1.
 */
package `in`.here.volvo.android.hotspotzone.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
