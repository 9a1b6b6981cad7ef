/*
 * Wraps a single chassis number in two levels, a request and its request data.
 */
package `in`.here.volvo.android.modelServer

data class PojoBookedServices(
    val request: Request
)
{
    data class Request(
        val requestData: RequestData
    )
    {
        data class RequestData(
            val chassisNo : String
        )
    }
}
