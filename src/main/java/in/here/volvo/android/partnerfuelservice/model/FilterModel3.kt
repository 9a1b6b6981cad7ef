/*
 * Filter item with two display flags plus a mutable saved duration and its value.
 */
package `in`.here.volvo.android.partnerfuelservice.model

class FilterModel3 (
    var name : String,
    var isShowNotation : Boolean = false,
    var isShowArrow : Boolean = false,
    var savedDuration : String = "Yesterday",
    var savedDurationValue : String = ""
)
