/*
 * Same shape as DropDownHelpe, except value1 is typed Any, so it takes any non-null object.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
