/*
 * Holds a language-change reply as a message, status flag and status code.
 */
package `in`.here.volvo.android.model

data class ResponseChangeLanguage(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
