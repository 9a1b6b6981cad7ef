/*
 * Nests one set of dashboard detail query fields two levels deep, as request then requestData.
 */
package `in`.here.volvo.android.model

data class DriverDashboardDetailRequest(
    val request: Request
) {

    data class Request(
        val requestData: RequestData

    ) {
        /**
         * All fields are var, so callers can change them after construction; clusterId, vertical
         * and scoreType are Int.
         */
        data class RequestData(
            var chassisNum: String,
            var clusterId: Int,
            var endDate: String,
            var startDate: String,
            var timeFrame: String,
            var vehicalType: String,
            var vertical: Int,
            var scoreType: Int,
            var weekNumber: String
        )
    }
}
