/*
 * Holds a reply's message, boolean status and string status code.
 */
package `in`.here.volvo.android.model

data class ResposneValidateMobile(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
