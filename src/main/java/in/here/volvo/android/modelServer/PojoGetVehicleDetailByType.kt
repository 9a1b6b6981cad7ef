/*
 * Carries a chassis number plus a type string, nested under request and then requestData, all as
 * data classes.
 */
package `in`.here.volvo.android.modelServer

data class PojoGetVehicleDetailByType(
    val request: PojoGetVehicleDetailByType.Request
) {
    data class Request(
        val requestData: PojoGetVehicleDetailByType.Request.RequestData
    ) {
        data class RequestData(
            val chassisNo: String,
            val type: String

        )
    }
}
