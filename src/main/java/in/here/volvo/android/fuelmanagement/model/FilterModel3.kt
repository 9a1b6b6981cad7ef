/*
 * A plain filter holder with no alias accessors, where savedDuration is "Yesterday" unless a value
 * is passed in.
 */
package `in`.here.volvo.android.fuelmanagement.model

class FilterModel3(var name: String, var isShowNotation: Boolean = false, var isShowArrow: Boolean = false, var savedDuration: String = "Yesterday", var savedDurationValue: String = "")
