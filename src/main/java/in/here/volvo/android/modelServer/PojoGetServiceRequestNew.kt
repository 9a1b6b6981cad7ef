/*
 * Carries page and pageSize as Int values, along with requestType, category, subCategory, status
 * and filterByName strings. All are mutable and nested under request and then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetServiceRequestNew(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        class RequestData(
            var page: Int,
            var pageSize: Int,
            var requestType: String,
            var category: String,
            var subCategory: String,
            var status: String,
            var filterByName: String
        )
    }
}
