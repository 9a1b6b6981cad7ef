/*
 * Like FilterModel1 with an extra text field; it is a plain class, so equality compares
 * references.
 */
package `in`.here.volvo.android.partnerfuelservice.model

class FilterModel2 (
    var name : String,
    var text : String,
    var isShowNotation : Boolean = false,
    var isShowArrow : Boolean = false
)
