/*
 * Holds one driver's first name, last name and person identifier.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

data class DriverDetail(
    val firstName: String,
    val lastName: String,
    val personId: String
)
