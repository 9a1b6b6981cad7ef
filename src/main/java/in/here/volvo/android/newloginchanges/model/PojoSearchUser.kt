/*
 * Request body that nests a search pair, searchBy and searchValue, two wrappers deep under
 * request.requestData.
 */
package `in`.here.volvo.android.newloginchanges.model

data class PojoSearchUser(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val searchBy: String,
            val searchValue: String
        )
    }
}
