/*
 * Nests one non-nullable parentCodeId string inside a request and its request data.
 */
package `in`.here.volvo.android.modelServer

data class PojoCancelBooking(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val parentCodeId: String)
    }
}
