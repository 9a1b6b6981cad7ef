/*
 * Builds the nested request, requestData, chassisNo body that names the vehicle whose location is
 * requested.
 */
package `in`.here.volvo.android.trackfleet.model

data class PojoGetVehicleLocationBody(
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
