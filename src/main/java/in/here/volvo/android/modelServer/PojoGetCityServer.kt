/*
 * Holds a state and type string, nested two levels deep under request then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetCityServer(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val state: String,
            val type: String
        )
    }
}
