/*
 * Mutable holder of a name and a text plus two display flags, both false by default.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.model

class FilterModel2(
    var name: String,
    var text: String,
    var isShowNotation: Boolean = false,
    var  isShowArrow: Boolean = false
)
