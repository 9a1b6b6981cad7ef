/*
 * Wraps a source and start and end dates, all plain strings, inside request and requestData
 * layers.
 */
package `in`.here.volvo.android.modelServer

data class RequestUsesEngement(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val source: String,
            val startDate: String,
            val endDate: String
        )
    }
}
