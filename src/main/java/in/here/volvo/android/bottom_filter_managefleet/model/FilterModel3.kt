/*
 * Holds a name, two flags, and a saved duration label and value, which init copies from the
 * constructor arguments. An omitted duration label defaults to "Yesterday".
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

/**
 * Unlike the other filter models, this one has no alias properties or setter functions, so callers
 * set its fields directly.
 */
class FilterModel3(
    name: String,
    isShowNotation: Boolean = false,
    isShowArrow: Boolean = false,
    savedDuration: String = "Yesterday",
    savedDurationValue: String = ""

    ) {

    lateinit var name: String
    lateinit var savedDuration: String
    var savedDurationValue: String = ""

    var isShowNotation: Boolean = false
    var isShowArrow: Boolean = false

    init {
        this.name = name
        this.isShowNotation = isShowNotation
        this.isShowArrow = isShowArrow
        this.savedDuration = savedDuration
        this.savedDurationValue = savedDurationValue

    }
}
