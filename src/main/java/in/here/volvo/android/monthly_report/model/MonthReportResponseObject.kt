/*
 * Holds one monthly report payload: paging values and visit and breakdown counts as Int,
 * base64String as String, and the remaining nested parts as untyped Any.
 */
package `in`.here.volvo.android.monthly_report.model

/**
 * As a data class, its equals, hashCode and copy cover all sixteen constructor fields.
 */
data class MonthReportResponseObject(
    val alertCountResponse: Any,
    val base64String: String,
    val connectedRecord: Int,
    val currentJobCardAdBreakDown: Int,
    val limit: Int,
    val monthlyFleetReportHelper: Any,
    val monthsList: Any,
    val pageNo: Int,
    val previousBreakDownCount: Int,
    val previousVisitCount: Int,
    val reports: Any,
    val size: Int,
    val totalRecord: Int,
    val vehicleDetails: Any,
    val visitCount: Int,
    val visitCountPercentage: Any
)
