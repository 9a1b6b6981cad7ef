/*
 * Filter row holding a label, text and two flags.
 */
package `in`.here.volvo.android.servicehistory.filter.Model

class FilterModel2(var name: String,var text:String, var isShowNotation:Boolean = false,var isShowArrow:Boolean=false) {
    /**
     * JvmName keeps these JVM names apart from the generated property accessors.
     */
    @JvmName("getNameFn") fun getName() = name
    @JvmName("setTextFn") fun setText(value: String) { text = value }
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
}
