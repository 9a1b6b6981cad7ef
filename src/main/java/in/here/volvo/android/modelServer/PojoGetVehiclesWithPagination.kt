/*
 * Carries paging values and person identifiers, nested under request and then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetVehiclesWithPagination(
    val request: PojoGetVehiclesWithPagination.Request
) {
    data class Request(
        val requestData: PojoGetVehiclesWithPagination.Request.RequestData
    ) {
        /**
         * All five fields are read-only vals, so changing the page needs copy().
         */
        data class RequestData(
            val paginationEnable: Boolean,
            val personId: String,
            val personType: String,
            val pageNo: Int,
            val total: Int
        )
    }
}
