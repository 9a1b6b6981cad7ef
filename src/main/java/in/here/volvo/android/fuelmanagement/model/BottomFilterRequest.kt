/*
 * Wraps the five filter fields in request and requestData layers, so serializing a
 * BottomFilterRequest yields nested objects: request, then requestData, then the fields.
 */
package `in`.here.volvo.android.fuelmanagement.model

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
