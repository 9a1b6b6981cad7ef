package `in`.here.volvo.android.modelServer

/**
 * Body of the bell's consent list request: one page of vehicles awaiting telematics consent.
 */
data class PojoAlertConsentApi(val request: Request) {
    data class Request(val requestData: RequestData) {
        data class RequestData(val pageNo: Int, val limit: Int)
    }
}
