/*
 * Holds one fuel event for a vehicle, with its position and fuel amounts.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

/**
 * The last three fields may be null and default to null; Serializable allows whole-object Java
 * serialization.
 */
data class FuelResponse (
    val address : String,
    val chassisNo : String,
    val eventDateTime : String,
    val registrationNo : String,
    val eventType : Long,
    val latitude : Double,
    val longitude : Double,
    val fuelAmount : String,
    val drainAmount : String? = null,
    val fuelType : String? = null,
    val modelNo : String? = null

) : Serializable
