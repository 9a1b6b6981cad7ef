/*
 * Holds one low-fuel reading for a vehicle, with coordinates kept as strings; only regNo and
 * fuelLevel may be null.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

data class LowFuelDetail(
    val regNo: String? = null,
    val chassisNo: String,
    val eDateTime : String,
    val fuelLevel: String? = null,
    val fuelLevelLtr: String,
    val fuelType: String,
    val vertical: String,
    val lat: String,
    val lng:String

):Serializable
