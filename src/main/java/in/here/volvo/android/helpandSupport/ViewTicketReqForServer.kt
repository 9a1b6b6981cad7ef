/*
 * Nests ticket-list filters (category, subCategory, status, requestType and ticketNumber) and the
 * paging values page and pageSize under request.requestData, and every field is required and
 * non-null.
 */
package `in`.here.volvo.android.helpandSupport

data class ViewTicketReqForServer(
    val request: Request,

    ) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var category: String,
            var page: Int,
            var pageSize: Int,
            var requestType: String,
            var status: String,
            var subCategory: String,
            var ticketNumber: String
        )
    }
}
