/*
 * Nests a query under request.requestData with alertType, a start and end time, string paging
 * values and an Int filterType.
 */
package `in`.here.volvo.android.modelServer

data class PojoCommercialInsurance(
        val request: Request
) {
    data class Request(
            val requestData: RequestData
    ) {
        /**
         * The start and end times are plain strings, and no format is checked here.
         */
        data class RequestData(
                val alertType: String,
                val startDateTime: String,
                val endDateTime: String,
                val pageNo: String,
                val pageSize: String,
                val filterType: Int
        )
    }
}
