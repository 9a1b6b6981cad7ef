/*
 * Wraps customer, showFor, group, search and telematics fields in two nesting levels, request then
 * requestData.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.model

data class BottomFilterRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * All fields are var, so callers can change them after building the request.
         */
        data class RequestData(
            var customerId: String,
            var showFor: String,
            var groupId: String,
            var searchValue: String,
            var hasTelmatics: Boolean
        )
    }
}
