/*
 * Holds one fleet vehicle's identifiers, active and telematics flags, model and assigned driver as
 * an immutable data class.
 */
package `in`.here.volvo.android.model

data class Vehicle(
        val chassisNo: String,
        val driver: FleetDashboardDriver,
        val engineNo: String,
        val hasTelematicsSubscriptionActive: Boolean,
        val isActive: Boolean,
        val model: String,
        val regNo: String,
        val telematicsDevice: Boolean,
        val vinNo: String
)
