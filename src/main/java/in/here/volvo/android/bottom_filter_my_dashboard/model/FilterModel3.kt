/*
 * Filter row with two flags defaulting to false and a savedDuration defaulting to "Yesterday".
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.model

class FilterModel3(var name: String, var isShowNotation: Boolean = false, var isShowArrow: Boolean = false, var savedDuration: String = "Yesterday", var savedDurationValue: String = "")
