/*
 * Groups the per-day fleet statistics, a Performances value and the driver and vehicle lists.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

data class VehicleDetails(
    val fleetResponses: FleetResponse,
    val performances: Performances,
    val showForDetails: ShowForDetails
)
