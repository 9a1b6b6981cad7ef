/*
 * Mirrors ECabinateRequest's shape: region and state strings nested under request and then
 * requestData.
 */
package `in`.here.volvo.android.e_cabinate.model

data class MarketplaceRequest(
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
