/*
 * Uses the same request.requestData nesting as the fleet report request, adding regNo and value to
 * the type and date fields.
 */
package `in`.here.volvo.android.monthly_report.model

data class FleetVehicleReportRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var type: String,
            var startDate: String,
            var endDate: String,
            var regNo: String,
            var value: String,
        )
    }
}
