/*
 * Wraps filter fields two levels deep, so they serialize under request, then requestData.
 */
package `in`.here.volvo.android.promisepoints.model

class ModelPromisePointsRequest(
    val request: Request
){
    data class Request(
        val requestData: RequestData
    ){
        /**
         * Fields are var, so they can change after construction.
         */
        data class RequestData(
            var startDate: String,
            var endDate: String,
            var export: Boolean,
            var filter: Int,
            var customerId: String
        )
    }
}
