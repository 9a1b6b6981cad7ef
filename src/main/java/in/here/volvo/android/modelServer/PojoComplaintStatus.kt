/*
 * Holds one complaint number string, compNo, reached through request.requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoComplaintStatus(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val compNo: String

        )
    }
}
