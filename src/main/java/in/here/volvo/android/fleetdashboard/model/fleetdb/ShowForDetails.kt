/*
 * Pairs a list of driver details with a list of vehicle details.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

data class ShowForDetails(
    val driverDetails: List<DriverDetail>,
    val vehicleDetails: List<VehicleDetail>
)
