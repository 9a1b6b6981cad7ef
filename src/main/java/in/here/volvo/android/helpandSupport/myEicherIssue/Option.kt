/*
 * Immutable record of one option: ids, codes, status flag and URL.
 */
package `in`.here.volvo.android.helpandSupport.myEicherIssue

data class Option(
    val codeId: String,
    val codeValue: String,
    val id: Int,
    val keyCode: String,
    val status: Boolean,
    val url: String
)
