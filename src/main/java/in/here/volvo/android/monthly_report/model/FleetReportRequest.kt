/*
 * Holds a report type and start and end dates, nested two levels deep as request.requestData.
 */
package `in`.here.volvo.android.monthly_report.model

data class FleetReportRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var type: String,
            var startDate: String,
            var endDate: String,
        )
    }

}
