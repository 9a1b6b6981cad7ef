/*
 * Describes one vehicle by chassis and registration numbers, with a selection flag.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model

data class VehicleDetails(
    val chassisNo: String,
    val regNo: String,
    val select: Boolean,
)
