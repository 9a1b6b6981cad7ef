/*
 * Wraps query text with chassis and customer identifiers under request and requestData, all
 * required non-null strings.
 */
package `in`.here.volvo.android.modelServer

data class PojoAddNewQuery(
        val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val chassisNo: String,
            val customerId: String,
            val query: String
        )
    }
}
