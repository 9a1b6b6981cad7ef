/*
 * Nests dealer coordinates and a type under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoNearByDealers(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val dealerLat: String,
            val dealerLong: String,
            val type: String
        )
    }
}
