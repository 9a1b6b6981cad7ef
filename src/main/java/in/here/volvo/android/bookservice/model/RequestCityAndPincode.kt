/*
 * Nests one state key as request.requestData.stateKey in a three-level body.
 */
package `in`.here.volvo.android.bookservice.model

data class RequestCityAndPincode(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val stateKey: String
        )
    }
}
