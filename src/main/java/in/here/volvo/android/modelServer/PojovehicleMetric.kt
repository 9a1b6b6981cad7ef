/*
 * Wraps a single chassis number in nested request and requestData objects, all immutable.
 */
package `in`.here.volvo.android.modelServer

data class PojovehicleMetric (
    val request: Request
){
    data class Request(
        val requestData: RequestData
    ){

        data class RequestData(
            val chassisNo: String
        )
    }
}
