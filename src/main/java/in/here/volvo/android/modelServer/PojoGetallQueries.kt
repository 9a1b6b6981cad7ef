/*
 * Carries one customer id, nested under request and then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetallQueries(
    val request: PojoGetallQueries.Request
) {
    data class Request(
        val requestData: PojoGetallQueries.Request.RequestData
    ) {
        data class RequestData(
            val customerId: String
        )
    }
}
