/*
 * Carries an id and name, nested under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoMarketPlaceProviderRequest(
    val request: Request
) {

    data class Request(
        val requestData: RequestData
    ) {

        /**
         * A plain class rather than a data class, so equality is by reference, and both fields can
         * be reassigned.
         */
        class RequestData(
            var id: String,
            var name: String
        )
    }
}
