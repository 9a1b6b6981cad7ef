/*
 * Request body nested as request, then requestData; showFor, groupId and searchValue have no
 * defaults, so they must be given, while the other fields default to empty text, false or null.
 */
package `in`.here.volvo.android.bottom_filter.model

data class BottomFilterRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var moduleType: String? = "",
            var customerId: String? = "",
            var showFor: String,
            var groupId: String,
            var searchValue: String,
            var hasTelmatics: Boolean = false,
            var isSelected: Boolean? = null
        )
    }
}
