/*
 * Holds a filter row's name and text with notation and arrow flags.
 */
package `in`.here.volvo.android.bottom_filter.model

class FilterModel2(
    var name:String,
    var text:String,
    var isShowNotation:Boolean=false,
    var isShowArrow:Boolean=false
) {
    /**
     * These functions get renamed JVM names so they don't clash with the property accessors.
     */
    @JvmName("getNameFn") fun getName() = name
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
    @JvmName("setShowArrowFn") fun setShowArrow(value: Boolean) { isShowArrow = value }
}
