/*
 * Wraps a message, a status flag and one FleetDashboardResponseObject payload together.
 */
package `in`.here.volvo.android.model

data class FleetDashboardDropdownDetailResponse(val message: String, val responseObject: FleetDashboardResponseObject, val status: Boolean)
