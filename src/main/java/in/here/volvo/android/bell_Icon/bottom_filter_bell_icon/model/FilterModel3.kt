/*
 * Mutable holder of a name, two flags that default to false, and a saved duration that defaults to
 * Yesterday.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.model

class FilterModel3(
    var name: String,
    var isShowNotation: Boolean = false,
    var  isShowArrow: Boolean = false,
    var savedDuration: String ="Yesterday",
    var savedDurationValue: String ="",
)
