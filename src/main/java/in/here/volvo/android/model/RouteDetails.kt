/*
 * Holds one route zone detail record as plain string fields, with data class equality and copy.
 */
package `in`.here.volvo.android.model

data class RouteDetails(
    val createdBy: String,
    val createdOn: String,
    val orderNum: String,
    val routeZoneDesc: String,
    val routeZoneDetailId: String,
    val routeZoneType: String,
    val updatedBy: String,
    val updatedOn: String
)
