/*
 * Nests the route playback query as request.requestData, holding the chassis number, start and end
 * dates as strings, a filter type and an odometer range.
 */
package `in`.here.volvo.android.trackfleet.model

data class RoutePlayBackRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val chassisNo: String,
            val startDate: String,
            val endDate: String,
            val filterType: Int,
            val startOdometer: Int,
            val endOdometer: Int
        )
    }
}
