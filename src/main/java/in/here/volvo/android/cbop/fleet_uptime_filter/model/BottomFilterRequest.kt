/*
 * Request body nested as request.requestData. It carries customerId, showFor, groupId, searchValue
 * and hasTelmatics, all as mutable fields.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

data class BottomFilterRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var customerId: String,
            var showFor: String,
            var groupId: String,
            var searchValue: String,
            var hasTelmatics: Boolean
        )
    }
}
