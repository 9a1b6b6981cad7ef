/*
 * Holds a mutable filter entry's name and text, plus two flags that default to false when omitted.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

class FilterModel2 (name : String, text : String,
                   isShowNotation : Boolean = false,
                   isShowArrow : Boolean = false
) {
    var name: String = name
    var text: String = text
    var isShowNotation: Boolean = isShowNotation
    var isShowArrow: Boolean = isShowArrow
}
