/*
 * Groups a route zone's id, type and description, its customer, audit fields, route details and
 * list of trips.
 */
package `in`.here.volvo.android.model

data class Route(
    val createdBy: String,
    val createdOn: String,
    val customerId: String,
    val routeDetails: RouteDetails,
    val routeTrip: List<RouteTrip>,
    val routeZoneDesc: String,
    val routeZoneId: String,
    val routeZoneType: String,
    val updatedBy: String,
    val updatedOn: String
)
