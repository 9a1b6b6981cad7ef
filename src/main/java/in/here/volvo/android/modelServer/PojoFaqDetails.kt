package `in`.here.volvo.android.modelServer

/**
 * Body of the FAQ request: the category whose questions are wanted ("" for the top ones).
 */
data class PojoFaqDetails(val request: Request) {
    data class Request(val requestData: RequestData) {
        data class RequestData(val category: String)
    }
}
