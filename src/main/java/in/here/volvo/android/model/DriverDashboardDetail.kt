/*
 * Bundles four non-null lists, of assigned vehicles, driver insight data, maintenance alerts and
 * overall score details, into one value.
 */
package `in`.here.volvo.android.model

data class DriverDashboardDetail(
    val assignVehicleList: List<AssignVehicle>,
    val driverInsightData: List<DriverInsightData>,
    val maintenanceAlertList: List<MaintenanceAlert>,
    val overallScoreDetails: List<OverallScoreDetail>
)
