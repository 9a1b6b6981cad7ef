package `in`.here.volvo.android.monthly_report.model

/**
 * The payload is typed ResponseObjectX, not ResponseObject, so base64String is read as a String.
 */
data class MonthReportResponse(
    val message: String,
    val responseObject: ResponseObjectX,
    val status: Boolean,
    val statusCode: String
)
