/*
 * Wraps a ResponseObjectX payload in the same status, code, message and timing fields as
 * AddVehicleListRes.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model

data class GetQuetionsRes(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObjectX,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
