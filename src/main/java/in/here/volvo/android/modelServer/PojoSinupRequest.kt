/*
 * Carries ivMobile, type and email under request, then requestData, as immutable non-null strings.
 */
package `in`.here.volvo.android.modelServer

data class PojoSinupRequest(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val ivMobile: String,
                               val type: String,
                               val email: String)
    }
}
