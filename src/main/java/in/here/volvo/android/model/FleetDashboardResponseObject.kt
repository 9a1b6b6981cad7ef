/*
 * Nests FleetDashboardVehicleDetails one level below the dropdown detail reply.
 */
package `in`.here.volvo.android.model

data class FleetDashboardResponseObject(val vehicleDetails: FleetDashboardVehicleDetails)
