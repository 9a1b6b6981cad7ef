/*
 * Mutable filter item: a name with two display flags, both false unless given.
 */
package `in`.here.volvo.android.partnerfuelservice.model

class FilterModel1(
    var name : String,
    var isShowNotation : Boolean = false,
    var isShowArrow : Boolean = false
)
