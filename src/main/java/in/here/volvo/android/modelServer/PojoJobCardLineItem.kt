/*
 * Carries a chassis number and job card number, nested under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoJobCardLineItem(val request: Request) {

    data class Request(val requestData: RequestData) {

        data class RequestData(val chassisNo: String, val jobCardNo: String)
    }
}
