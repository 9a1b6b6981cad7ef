/*
 * Nests a personId and roleName inside tokenDetails, requestData and request layers; all fields
 * are immutable, non-null strings.
 */
package `in`.here.volvo.android.modelServer

data class PojoServiceAlertServ(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val tokenDetails: TokenDetails) {

            data class TokenDetails(val personId: String,
                                    val roleName: String)
        }
    }
}
