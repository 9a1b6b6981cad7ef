/*
 * Holds a name, a text and two display flags, which init copies from the constructor arguments
 * into mutable properties. Both flags default to false when they are omitted.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

class FilterModel2(name: String,text: String,  isShowNotation: Boolean = false, isShowArrow: Boolean = false) {

    lateinit var name: String
    lateinit var text: String
    var isShowNotation: Boolean = false
    var isShowArrow: Boolean = false

    init {
        this.name = name
        this.text = text
        this.isShowNotation = isShowNotation
        this.isShowArrow = isShowArrow
    }
    /**
     * The alias properties and the setter functions below delegate to isShowNotation and
     * isShowArrow. Their JvmName renames prevent JVM signature clashes with the setShowNotation
     * and setShowArrow setters generated for those properties.
     */
    @get:JvmName("showNotationAlias") @set:JvmName("showNotationAlias") var showNotation by this::isShowNotation
    @get:JvmName("showArrowAlias") @set:JvmName("showArrowAlias") var showArrow by this::isShowArrow
    @JvmName("setShowNotationFn") fun setShowNotation(value: Boolean) { isShowNotation = value }
    @JvmName("setShowArrowFn") fun setShowArrow(value: Boolean) { isShowArrow = value }
}
