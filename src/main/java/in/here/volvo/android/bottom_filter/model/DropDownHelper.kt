/*
 * Dropdown entry; both getters are renamed on the JVM so they do not clash with the property
 * getters.
 */
package `in`.here.volvo.android.bottom_filter.model

data class DropDownHelper(
    val name: String,
    val value: String,
    val value1: Any
) {
    @JvmName("getNameFn") fun getName() = name
    @JvmName("getValueFn") fun getValue() = value
}
