/*
 * Wraps a city, state and latitude/longitude pair in two nested levels, request then requestData.
 */
package `in`.here.volvo.android.modelServer

//request pojo for dealer locator
data class PojoDealerLocator(val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * Nothing here checks the coordinate ranges or non-empty strings.
         */
        data class RequestData(val city: String,
                              val state: String,
                              val dealerLat: Double,
                              val dealerLong: Double)
    }
}
