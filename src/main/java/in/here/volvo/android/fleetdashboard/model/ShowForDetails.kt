/*
 * Pairs driver and vehicle detail lists, both required and non-null.
 */
package `in`.here.volvo.android.fleetdashboard.model

import java.io.Serializable

data class ShowForDetails(val driverDetails: List<DriverDetail>, val vehicleDetails : List<VehicleDetail>)
: Serializable
