/*
 * Holds vehicle details plus eligible vehicles, which may be null.
 */
package `in`.here.volvo.android.fleetdashboard.model.fleetdb

data class ResponseObject(
    val vehicleDetails: VehicleDetails,
    val eligibleVehicles: EligibleVehicles? = null
)
