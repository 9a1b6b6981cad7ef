/*
 * Carries a chassis number and type, nested under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoJobCardHeader(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val chassisNo: String, val type: String)
    }
}
