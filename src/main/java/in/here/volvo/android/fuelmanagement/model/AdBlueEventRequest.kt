/*
 * Nested request body for AdBlue events, carrying filter type and value, a start and end date
 * range, paging, sorting and an export flag.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class AdBlueEventRequest(val request: Request) {
    data class Request(val requestData: RequestData)
    {
        /**
         * Fields are mutable, so the same instance can be edited in place.
         */
        data class RequestData(
                var export: Boolean,
                var type: Int,
                var value: String,
                var startDate: String,
                var endDate: String,
                var limit: Int,
                var pageNo: Int,
                var sortingType: String,
                var sortingMethod: String
        )

    }
}
