/*
 * Nests a start date and an end date two levels deep, as request.requestData, to form an
 * available-points request.
 */
package `in`.here.volvo.android.promisepoints.model

class ModelAvailablePointsRequest(val request: Request) {
    data class Request(val requestData: RequestData) {
        data class RequestData(
             var startDate: String,
            var endDate: String
        )
    }
}
