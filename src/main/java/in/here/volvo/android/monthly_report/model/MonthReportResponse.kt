package `in`.here.volvo.android.monthly_report.model

/**
 * The payload is typed MonthReportResponseObject, not ResponseObject, so base64String is read as a String.
 */
data class MonthReportResponse(
    val message: String,
    val responseObject: MonthReportResponseObject,
    val status: Boolean,
    val statusCode: String
)
