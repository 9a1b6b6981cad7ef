/*
 * Carries one kpiId string inside nested request and requestData data classes, all read-only.
 */
package `in`.here.volvo.android.modelServer

data class RequestPojoForBellAlertUpdate(
    val request: Request
) {

    data class Request(
        val requestData: RequestData
    ) {

        data class RequestData(
            val kpiId: String
        )
    }


}
