/*
 * Nests a ticket update's number, remark, status and sub-status under request.requestData, and all
 * four fields are required non-null strings.
 */
package `in`.here.volvo.android.helpandSupport

data class UpdateTicketReqForServer(
    val request: Request

) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var ticketNumber: String,
            var remark: String,
            var status: String,
            var subStatus: String,



        )
    }
}
