/*
 * Holds bottom filter request parameters, nested as request then requestData.
 */
package `in`.here.volvo.android.bottomfilter_workshop.model

data class BottomFilterRequestW(
    val request: Request,
) {
    data class Request(
        val requestData: RequestData
    ) {
        /**
         * All fields are var, so callers can change them after the request is built.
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
