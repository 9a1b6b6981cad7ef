/*
 * Carries a search type and value plus paging, nested as request, then requestData; page number
 * and size are strings.
 */
package `in`.here.volvo.android.modelServer

data class PojoExtendedWarnty(
        val request: Request
) {
    data class Request(
            val requestData : RequestData
    ){

        data class RequestData(
                val type: String,
                val searchValue: String,
                val pageNo: String,
                val pageSize: String
        )
    }

}
