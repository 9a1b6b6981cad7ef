/*
 * Holds a mobile number and person type, nested under request then requestData, as immutable
 * values.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetAssignedVehicleList(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val mobileNo: String,
            val personType: String
        )
    }
}
