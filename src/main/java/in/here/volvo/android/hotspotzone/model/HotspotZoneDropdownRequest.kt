/*
 * Nests the dropdown query fields two levels deep, request then requestData.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneDropdownRequest(
    val request: Request

) {
    data class Request(
        val requestData: RequestData

    ) {
        /**
         * Its fields are var, so callers can change them after construction.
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
