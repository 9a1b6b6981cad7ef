/*
 * Request body for the event query. It wraps its parameters as request.requestData, so the
 * serialized JSON has that nested shape.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class FuelManagementEventRequest( val request: Request
) {


    data class Request(val requestData: RequestData) {

        /**
         * Every field is a var, so one instance can be changed between calls; type, limit, pageNo
         * and fuelEventType are Ints and the rest are strings.
         */
        data class RequestData(

            var type: Int,
            var value: String,
            var startDate: String,
            var endDate: String,
            var eventType: String,
            var threshold: String,
            var limit: Int,
            var pageNo: Int,
            var sortingType: String,
            var sortingMethod: String,
            var fuelEventType: Int
        )
    }
}
