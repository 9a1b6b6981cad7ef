/*
 * Immutable response model carrying only message, status flag and status code, with no payload.
 */
package `in`.here.volvo.android.model

data class ResponseVehicleUsageTracker(
    val message: String,
    val status: Boolean,
    val statusCode: String
)
