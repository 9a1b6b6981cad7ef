/*
 * Holds a response envelope whose status, code, message and timing fields accompany a
 * ResponseObject payload.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model

data class AddVehicleListRes(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
