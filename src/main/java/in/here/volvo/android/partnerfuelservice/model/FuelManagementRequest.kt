/*
 * Wraps the fuel query fields two levels deep, as request.requestData, inside immutable outer
 * classes.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class FuelManagementRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * Fields are var, so callers may change one, such as pageNo, after construction.
         */
        data class RequestData(
            var type: Int,
            var value: String,
            var startDate: String,
            var endDate: String,
            var eventType: String,
            var startOdometer: String,
            var endOdometer: String,
            var threshold: String,
            var limit: Int,
            var pageNo: Int,
            var sortingType: String,
            var sortingMethod: String

        )
    }
}
