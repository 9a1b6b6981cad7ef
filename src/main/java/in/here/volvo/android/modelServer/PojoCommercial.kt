/*
 * Nests alertType, status and two paging strings under request.requestData, each level a data
 * class.
 */
package `in`.here.volvo.android.modelServer

data class PojoCommercial(
        val request: Request
) {
    data class Request(
            val requestData: RequestData
    ) {
        /**
         * pageNo and pageSize are typed String, not Int, so callers pass paging numbers as text.
         */
        data class RequestData(
                val alertType: String,
                val status: String,
                val pageNo: String,
                val pageSize: String
        )
    }
}
