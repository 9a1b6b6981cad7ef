/*
 * Holds what an option dialog shows. OptionSelectionFragment reads only title, contentList and
 * selectedOption.
 */
package `in`.here.volvo.android.helpandSupport.option_selection

import java.io.Serializable

data class DialogInfoOptions(
    var title: String,
    var contentList: List<Any>,
    var selectedOption: Any? = null,
    val selectedOptionIndex: Int = 0,

    var description: String? = null,
    val titleLayoutGravity: Int? = null,
    var subSettingType: String? = null,
) : Serializable
