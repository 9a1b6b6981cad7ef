/*
 * Wraps one category key code string in nested request and requestData objects.
 */
package `in`.here.volvo.android.modelServer

data class PojoResponseSubCatComplaint(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
           val categoryKeyCode: String
        )
    }
}
