/*
 * Holds region and state strings, nested two levels deep under request and then requestData.
 */
package `in`.here.volvo.android.e_cabinate.model

data class ECabinateRequest(
        val request: Request
) {
    data class Request(
            val requestData: RequestData
    ) {
        data class RequestData(
                val region: String,
                val state: String
        )
    }
}
