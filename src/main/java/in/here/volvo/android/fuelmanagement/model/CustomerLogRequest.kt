/*
 * Wraps a chassis number, event time and refill value two levels deep, in request and then
 * requestData, so the serialized shape nests the same way.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class CustomerLogRequest(
    val request: Request
) {

    data class Request(
        val requestData: RequestData
    ) {

        /**
         * All three fields are nullable vars, so a caller may build this empty and fill it in
         * later.
         */
        data class RequestData(
            var chassisNo: String?,
            var eventDateTime: String?,
            var customerRefill: String?
        )
    }
}
