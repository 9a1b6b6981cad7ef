/*
 * Holds one trip record for a route zone: timestamps and ids stay strings, while daysActive and
 * minDevThreshold are integers.
 */
package `in`.here.volvo.android.model

data class RouteTrip(
    val chassisNo: String,
    val createdBy: String,
    val createdOn: String,
    val daysActive: Int,
    val driverId: String,
    val minDevThreshold: Int,
    val routeZoneId: String,
    val tripCompletedOn: String,
    val tripId: String,
    val tripStartedOn: String,
    val updatedBy: String,
    val updatedOn: String
)
