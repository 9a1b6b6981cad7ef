/*
 * Nests a single product id under request and requestData, as a string.
 */
package `in`.here.volvo.android.modelServer

data class PojoProductDetailsNew(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val productId: String
        )
    }
}
