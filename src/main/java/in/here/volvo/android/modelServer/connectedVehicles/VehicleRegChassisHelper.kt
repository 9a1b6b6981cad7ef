/*
 * Describes one vehicle by chassis, model and registration number.
 */
package `in`.here.volvo.android.modelServer.connectedVehicles

import androidx.annotation.Keep

@Keep
data class VehicleRegChassisHelper(
    val chassisNo: String,
    val model: String,
    val regNo: String,
    var selected: Boolean
)
