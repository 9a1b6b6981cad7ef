/*
 * Holds a name and two display flags, which init copies from the constructor arguments into
 * mutable properties. Both flags default to false when they are omitted.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

class FilterModel1(name: String, isShowNotation: Boolean = false, isShowArrow: Boolean = false) {

    lateinit var name: String
    var isShowNotation: Boolean = false
    var isShowArrow: Boolean = false

    init {
        this.name = name
        this.isShowNotation = isShowNotation
        this.isShowArrow = isShowArrow
    }
    /**
     * showNotation and setShowNotation both read or write isShowNotation itself. JvmName renames
     * keep them from clashing on the JVM with the setter setShowNotation that the compiler
     * generates for isShowNotation.
     */
    @get:JvmName("showNotationAlias") @set:JvmName("showNotationAlias") var showNotation by this::isShowNotation
    @get:JvmName("showArrowAlias") @set:JvmName("showArrowAlias") var showArrow by this::isShowArrow
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
    @JvmName("setShowArrowFn") fun setShowArrow(value: Boolean) { isShowArrow = value }
}
