/*
 * Wraps a response's message text, status flag and its payload object.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

data class FleetDBResponse(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean
)
