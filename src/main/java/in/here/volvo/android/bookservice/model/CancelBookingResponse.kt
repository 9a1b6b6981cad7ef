/*
 * Read-only cancel result with a message text, a boolean status flag and a status code string.
 */
package `in`.here.volvo.android.bookservice.model

data class CancelBookingResponse(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
