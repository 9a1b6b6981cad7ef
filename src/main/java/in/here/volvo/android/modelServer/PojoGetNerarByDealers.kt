/*
 * Carries a chassis number and a latitude and longitude as Double values, nested under request and
 * then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetNerarByDealers(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val chassisNo: String,
            val dealerLat: Double,
            val dealerLong: Double
        )



    }
}
