/*
 * Nested data classes wrap a single search string as request.requestData.searchValue.
 */
package `in`.here.volvo.modelServer

data class PojoSearchVehicle(

    val request: Request
) {

    data class Request(

        val requestData: RequestData
    ) {

        data class RequestData(

            val searchValue: String
        )
    }
}
