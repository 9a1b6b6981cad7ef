/*
 * Holds a search value and service owner, nested two levels deep under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoMarketPlaceRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val searchValue: String,
            val serviceOwner: String
        )
    }
}
