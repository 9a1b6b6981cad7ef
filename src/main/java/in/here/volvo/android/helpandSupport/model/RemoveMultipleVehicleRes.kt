/*
 * Response with only a status flag, code, message, request id and time, and no payload.
 */
package `in`.here.volvo.android.helpandSupport.model

data class RemoveMultipleVehicleRes(
    val message: String,
    val requestId: String,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
