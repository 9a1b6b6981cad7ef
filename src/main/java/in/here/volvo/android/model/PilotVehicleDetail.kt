/*
 * Holds a vehicle's value and change as strings; driverId and driverName are typed Any, so callers
 * must check them.
 */
package `in`.here.volvo.android.model

data class PilotVehicleDetail(
        val changeValue: String,
        val chassisNo: String,
        val driverId: Any,
        val driverName: Any,
        val regNo: String,
        val value: String
)
