/*
 * Holds an empty requestData under request. Two instances are equal only when they share the same
 * RequestData object.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetServiceRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        class RequestData()
    }
}
