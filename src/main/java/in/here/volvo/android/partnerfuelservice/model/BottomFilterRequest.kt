/*
 * Filter request fields sit two levels down, inside request and then requestData, so any caller
 * builds all three objects to send one filter.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class BottomFilterRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * Every field is var, so a caller can change values after the request is built.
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
