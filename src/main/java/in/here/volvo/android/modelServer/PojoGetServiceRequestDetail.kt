/*
 * Wraps one mutable ticketNumber string, nested under request and then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetServiceRequestDetail(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        class RequestData(
            var ticketNumber: String

        )
    }
}
