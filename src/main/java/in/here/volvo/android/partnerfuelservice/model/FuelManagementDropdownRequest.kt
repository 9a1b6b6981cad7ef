/*
 * Wraps the dropdown search parameters under request and then requestData, so any object built
 * from it carries that two-level nesting.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class FuelManagementDropdownRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * The fields are var, so a caller may change them after construction.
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
