/*
 * Data class holding a logout response's status, message, request id and response time.
 */
package `in`.here.volvo.android.model

data class ResponseLogout(
    val message: String,
    val requestId: String,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
