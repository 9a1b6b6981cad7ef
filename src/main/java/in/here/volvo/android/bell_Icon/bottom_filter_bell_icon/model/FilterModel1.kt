/*
 * Filter entry holding a name plus two mutable display flags.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.model

class FilterModel1 {
    var name: String;
    var isShowNotation = false;
    var isShowArrow = false;
    /**
     * By default, FilterModel1(name) creates an entry with isShowNotation true and isShowArrow
     * false.
     */
    constructor(name: String, isShowNotation: Boolean = true, isShowArrow: Boolean = false) {
        this.name = name
        this.isShowNotation = isShowNotation
        this.isShowArrow = isShowArrow
    }
}
