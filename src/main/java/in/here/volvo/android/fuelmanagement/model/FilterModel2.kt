/*
 * Keeps the same flag aliasing as FilterModel1, but name cannot be null and a text value is
 * carried with it.
 */
package `in`.here.volvo.android.fuelmanagement.model

class FilterModel2(var name: String, var text: String, var isShowNotation: Boolean = false, var isShowArrow: Boolean = false) {
    /**
     * On the JVM, the getter and setter of this alias are both named showNotationAlias, and they
     * differ only by the setter's parameter.
     */
    @get:JvmName("showNotationAlias") @set:JvmName("showNotationAlias") var showNotation by this::isShowNotation
    @get:JvmName("showArrowAlias") @set:JvmName("showArrowAlias") var showArrow by this::isShowArrow
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
    @JvmName("setShowArrowFn") fun setShowArrow(value: Boolean) { isShowArrow = value }
}
