/*
 * Filter row with flags and a saved duration, defaulting to "Yesterday".
 */
package `in`.here.volvo.android.servicehistory.filter.Model

class FilterModel3(var name:String,var isShowNotation:Boolean =false,var isShowArrow:Boolean=false,var savedDuration: String = "Yesterday", var savedDurationValue: String = "") {
}
