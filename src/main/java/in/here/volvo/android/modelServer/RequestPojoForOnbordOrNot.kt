/*
 * Holds a type string and a chassis number, wrapped in nested request and requestData layers.
 */
package `in`.here.volvo.android.modelServer

data class RequestPojoForOnbordOrNot(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val type: String,
            val chassisNo : String

        )
    }
}
