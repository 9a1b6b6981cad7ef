/*
 * Holds a driver's name and person id, and is Serializable so it can be passed or stored in
 * serialized form.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

data class DriverDetail(
    val firstName: String,
    val lastName: String,
    val personId: String
):Serializable
