/*
 * Request body nested twice, so the customer, showFor, group, search and telematics fields sit
 * under request.requestData.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.model

data class BottomFilterRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {

        /**
         * Fields are var, so they can be changed after construction.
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
