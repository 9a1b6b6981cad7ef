/*
 * Top-level response to a vehicle lookup by chassis, wrapping status, request id, timing and the
 * ResponseObject payload.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicleDetailRes

data class VehicleDetailResByChassis(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
