/*
 * Holds a response message, a status flag, a status code and a ResponseObject payload.
 */
package `in`.here.volvo.android.monthly_report.model

data class MonthListInReportRes(
    val message: String,
    val responseObject: ResponseObject,
    val status: Boolean,
    val statusCode: String
)
