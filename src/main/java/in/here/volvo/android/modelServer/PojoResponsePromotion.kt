/*
 * Nests four required string values (category, region, state and vertical) inside request and
 * requestData objects.
 */
package `in`.here.volvo.android.modelServer

data class PojoResponsePromotion(
     val request: Request
) {
    data class Request(
         val requestData: RequestData
    ) {
        data class RequestData(
             val category: String,
             val region: String,
             val state: String,
             val vertical: String
        )
    }
}
