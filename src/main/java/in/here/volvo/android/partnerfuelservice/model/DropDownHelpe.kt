/*
 * Immutable drop-down entry of three strings: a name plus two values.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class DropDownHelpe(
    val name: String,
    val value: String,
    val value1: String
)
