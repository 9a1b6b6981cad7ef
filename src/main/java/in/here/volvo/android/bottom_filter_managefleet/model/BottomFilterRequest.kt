/*
 * Request body that nests the search parameters two levels deep, under request and then
 * requestData.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

data class BottomFilterRequest(
    val `request`: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * These fields are var, unlike the val wrappers, so they can be changed after
         * construction.
         */
        data class RequestData(
            var customerId: String,
            var showFor: String,
            var groupId: String,
            var searchValue: String,
            var hasTelmatics: Boolean,
        )
    }
}
