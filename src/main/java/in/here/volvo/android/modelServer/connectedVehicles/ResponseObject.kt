/*
 * Holds one page of connected-vehicle data: several counts, lists typed only as Any, paging
 * numbers, and the list of vehicle rows.
 */
package `in`.here.volvo.android.modelServer.connectedVehicles

import androidx.annotation.Keep

@Keep
data class ResponseObject(
    val customerActionCount: Int,
    val diy: Int,
    val diys: List<Any>,
    val elAlerts: List<Any>,
    val fleetReportStatus: Boolean,
    val pageNo: Int,
    val size: Int,
    val stopNow: Int,
    val stopNows: List<Any>,
    val totalPageSize: Int,
    val vehicleRegChassisHelper: ArrayList<VehicleRegChassisHelper>
)
