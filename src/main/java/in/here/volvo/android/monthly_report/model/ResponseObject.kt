package `in`.here.volvo.android.monthly_report.model

/**
 * Same fields as MonthReportResponseObject, except monthsList is a list of strings and base64String is left
 * as Any.
 */
data class ResponseObject(
    val alertCountResponse: Any,
    val base64String: Any,
    val connectedRecord: Int,
    val currentJobCardAdBreakDown: Int,
    val limit: Int,
    val monthlyFleetReportHelper: Any,
    val monthsList: ArrayList<String>,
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
