/*
 * Nests paging, search, status, name-filter and category values two levels deep, under request and
 * then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetServiceRequestSales(
    val request: PojoGetServiceRequestSales.Request
) {
    data class Request(
        val requestData: PojoGetServiceRequestSales.Request.RequestData
    ) {
        /**
         * A plain class with var fields, so values can change after construction and equality is
         * by identity.
         */
        class RequestData(
            var pageNo: Int,
            var size: Int,
            var searchKey: String,
            var status: String,
            var filterByName: String,
            var category: String



        )
    }
}
