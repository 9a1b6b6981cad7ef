/*
 * Pairs a display name with two string values, and value1 must also be a String.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class DropDownHelpe(
    val name: String,
    val value: String,
    val value1: String
)
