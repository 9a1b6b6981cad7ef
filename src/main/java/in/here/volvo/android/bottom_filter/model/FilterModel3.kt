/*
 * Holds a filter row with display flags and a saved duration that defaults to "Yesterday".
 */
package `in`.here.volvo.android.bottom_filter.model

class FilterModel3(
    var name:String,
    var isShowNotation:Boolean=false,
    var isShowArrow:Boolean=false,
    var savedDuration:String="Yesterday",
    var savedDurationValue:String="",

    )
