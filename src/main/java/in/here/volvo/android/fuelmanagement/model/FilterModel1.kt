/*
 * Holds a filter row's optional name and two flags. The alias properties and the extra setter
 * functions all read or write those same two flags.
 */
package `in`.here.volvo.android.fuelmanagement.model

class FilterModel1(var name: String? = null, var isShowNotation: Boolean = false, var isShowArrow: Boolean = false) {
    /**
     * Delegating to isShowNotation makes both names share one value. The JvmName stops this
     * accessor from clashing with setShowNotation, which the isShowNotation property already
     * creates on the JVM.
     */
    @get:JvmName("showNotationAlias") @set:JvmName("showNotationAlias") var showNotation by this::isShowNotation
    @get:JvmName("showArrowAlias") @set:JvmName("showArrowAlias") var showArrow by this::isShowArrow
    /**
     * Java code calls this as setShowNotationFn, because the property setter already uses the JVM
     * name setShowNotation.
     */
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
    @JvmName("setShowArrowFn") fun setShowArrow(value: Boolean) { isShowArrow = value }
}
