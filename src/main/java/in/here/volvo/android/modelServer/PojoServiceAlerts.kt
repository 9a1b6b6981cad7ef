/*
 * Wraps a customerId and roleName in request, requestData and tokenDetails layers; data classes
 * give value equality and copy.
 */
package `in`.here.volvo.android.modelServer

data class PojoServiceAlerts(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val tokenDetails: TokenDetails) {

            data class TokenDetails(val customerId: String,
                                    val roleName: String)
        }
    }
}
