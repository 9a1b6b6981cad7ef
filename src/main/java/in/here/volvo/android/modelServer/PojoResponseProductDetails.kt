/*
 * Wraps a single product id in nested request and requestData objects.
 */
package `in`.here.volvo.android.modelServer

data class PojoResponseProductDetails(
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
