/*
 * One choice in the option dialog, matched by id, shown by titleValue.
 */
package `in`.here.volvo.android.helpandSupport.option_selection

import java.io.Serializable

data class OptionItemInfo(
    val id : Int?=null,
    val titleValue: String? = null,
    val codeValue: String? = null,
): Serializable
