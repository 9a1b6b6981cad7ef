/*
 * Carries one mobile number, nested under request and then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetVehicles(
    val request: PojoGetVehicles.Request
) {
    data class Request(
        val requestData: PojoGetVehicles.Request.RequestData
    ) {
        data class RequestData(
            val mobileNo: String
        )
    }
}
