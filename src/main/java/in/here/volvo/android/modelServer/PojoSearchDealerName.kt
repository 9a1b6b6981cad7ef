/*
 * Nests one search string and a latitude and longitude pair, both non-null Doubles, under request
 * and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoSearchDealerName(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val searchBy: String,
            val dealerLat: Double,
            val dealerLong: Double
        )
    }
}
