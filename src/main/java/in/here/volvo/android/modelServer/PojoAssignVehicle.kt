/*
 * Groups a chassis number, two mobile numbers and a person type under request, then requestData,
 * as immutable values.
 */
package `in`.here.volvo.android.modelServer

data class PojoAssignVehicle(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val chassisNo: String,
            val mobileNo: String,
            val personMobile: String,
            val personType: String
        )
    }
}
