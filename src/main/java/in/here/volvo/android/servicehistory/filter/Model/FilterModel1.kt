/*
 * Filter row label whose isSelected argument only seeds isShowNotation, default true.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

class FilterModel1(var name:String,
                   isSelected:Boolean = true,
                   var isShowArrow:Boolean=false) {
    var isShowNotation = isSelected
}
