/*
 * Immutable Serializable record of a vehicle's chassis number, model and registration number.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

data class VehicleDetail(
    val chassisNo: String,
    val model: String,
    val registrationNo: String,
) : Serializable
