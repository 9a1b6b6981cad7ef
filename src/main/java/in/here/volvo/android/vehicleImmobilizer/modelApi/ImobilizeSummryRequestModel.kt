/*
 * Wraps a filter value and type, a page number and size, and start and end dates in
 * request.requestData to form a paged summary request body.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi

data class ImobilizeSummryRequestModel(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val value: String,
            val filterType: String,
            val pageNo: Int,
            val pageSize: Int,
            val startDate: String,
            val endDate: String
        )
    }
}
