/*
 * Response with a status flag, code, message, request id and time, plus a ResponseObjectX payload.
 */
package `in`.here.volvo.android.helpandSupport.model

data class RemoveVehicleOtpRes(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObjectX,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
