/*
 * Holds a filter name with notation and arrow flags that both default to false.
 */
package `in`.here.volvo.android.bottomfilter_workshop.model

class FilterModel1W(
    var name: String,
    var isShowNotation: Boolean = false,
    var isShowArrow: Boolean = false
)
