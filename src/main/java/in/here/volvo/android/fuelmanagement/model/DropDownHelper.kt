/*
 * Same shape as DropDownHelpe, but value1 is Any, so it can hold a value that is not a string.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
