/*
 * Holds a chassis number and temporary ticket number, nested as request, then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoEOSStatus(
        val request: Request
) {
    data class Request(
            val requestData : RequestData
    ){

        data class RequestData(
                val chassisNo: String,
                val temporaryEosTicketNumber: String
        )
    }

}
