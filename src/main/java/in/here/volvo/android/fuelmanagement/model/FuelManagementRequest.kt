/*
 * Holds the query fields in RequestData, wrapped in Request and then FuelManagementRequest, so
 * callers build them inside out.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class FuelManagementRequest(val request: Request) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * All twelve fields are vars with no defaults, so each must be given at construction;
         * dates and odometer readings are kept as strings.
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
