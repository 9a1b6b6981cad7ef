package `in`.here.volvo.android.servicehistory.filter.Model

/**
 * Rows start flagged; the listeners clear all but the clicked one.
 */
class FilterModel1(var name:String,
                   var isShowNotation:Boolean = true,
                   var isShowArrow:Boolean=false) {
}
