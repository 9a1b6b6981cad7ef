/*
 * Nests city, dealer name, state and dealer coordinates under request then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetDealerCityWise(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * Coordinates are Doubles; all other fields are non-null Strings.
         */
        data class RequestData(
            val city: String,
            val dealerName: String,
            val state: String,
            val dealerLat: Double,
            val dealerLong: Double
        )
    }
}
