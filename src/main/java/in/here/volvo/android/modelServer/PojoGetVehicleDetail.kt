/*
 * Carries a single chassis number, nested two levels deep under request and then requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetVehicleDetail(
    val request: PojoGetVehicleDetail.Request
) {
    data class Request(
        val requestData: PojoGetVehicleDetail.Request.RequestData
    ) {
        data class RequestData(
            val chassisNo: String
        )
    }
}
