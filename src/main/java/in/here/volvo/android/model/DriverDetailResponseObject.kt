/*
 * Bundles a DriverDashboardDetail with a VehicleDriverInsightResponse as one immutable data value.
 */
package `in`.here.volvo.android.model

data class DriverDetailResponseObject(
    val driverDashboardDetail: DriverDashboardDetail,
    val vehicleDriverInsightResponse: VehicleDriverInsightResponse
)
