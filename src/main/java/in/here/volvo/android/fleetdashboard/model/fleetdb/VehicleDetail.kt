/*
 * Describes one vehicle by chassis number, model and registration number.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

data class VehicleDetail(
    val chassisNo: String,
    val model: String,
    val registrationNo: String
)
