/*
 * Pairs a name and a string value with a third value1 of type Any.
 */
package `in`.here.volvo.android.bottomfilter_workshop.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
)
