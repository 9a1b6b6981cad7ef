/*
 * Nests six required, non-null string values two levels deep, first under request and then under
 * requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetFertId(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val cateId: String,

            val subcateId: String,
            val productId: String,
            val productType: String,
            val fuelType: String,
            val seatRange: String,
        )
    }
}
