/*
 * Wraps vehicle insight query fields two levels deep, as request then requestData.
 */
package `in`.here.volvo.android.model

class DriverDashboardInsightVehicleDetailRequest(val request: Request) {
    data class Request(
        val requestData: RequestData

    ) {
        /**
         * Unlike DriverDashboardDetailRequest, clusterId here is a String, and there is no
         * vertical, scoreType or weekNumber.
         */
        data class RequestData(
            var clusterId: String,
            var chassisNum: String,
            var timeFrame: String,
            var vehicalType: String,
            var startDate: String,
            var endDate: String

        )
    }
}
