/*
 * Single-field wrapper whose vehicleDetails key carries today's vehicle data for the response.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class TodaysPerformanceResponseObject(
    val vehicleDetails: TodaysVehicleDetails
)
