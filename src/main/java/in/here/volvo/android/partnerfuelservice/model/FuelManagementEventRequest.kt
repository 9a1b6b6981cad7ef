/*
 * Carries the event query wrapped in request and then requestData, the same two-level nesting the
 * dropdown request uses.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class FuelManagementEventRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * Dates travel as plain strings, so the caller sets their format; limit, pageNo and the
         * two sorting fields sit beside the filters.
         */
        data class RequestData(
            var type: Int,
            var value: String,
            var startDate: String,
            var endDate: String,
            var eventType: String,
            var export: Boolean,
            var limit: Int,
            var pageNo: Int,
            var sortingType: String,
            var sortingMethod: String
        )
    }
}
