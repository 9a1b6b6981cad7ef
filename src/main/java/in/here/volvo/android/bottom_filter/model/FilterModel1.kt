/*
 * Holds one filter row's label plus two mutable display flags, a notation mark and an arrow.
 */
package `in`.here.volvo.android.bottom_filter.model

class FilterModel1(
    var name:String,
    var isShowNotation:Boolean=false,
    var isShowArrow:Boolean=false
) {
    /**
     * Both aliases read and write the same two flags, only under separate JVM names.
     */
    @get:JvmName("showNotationAlias") @set:JvmName("showNotationAlias") var showNotation get() = isShowNotation; set(value) { isShowNotation = value }
    @get:JvmName("showArrowAlias") @set:JvmName("showArrowAlias") var showArrow get() = isShowArrow; set(value) { isShowArrow = value }
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
}
