/*
 * Holds a sign-up reply: boolean status, string status code, message and error messages.
 */
package `in`.here.volvo.android.model

data class ResposneSinup(
    val errorMessage: List<String>,
    val message: String,
    val status: Boolean,
    val statusCode: String
)
