/*
 * Nests a single mobile number string, the only value carried, under request and requestData.
 */
package `in`.here.volvo.android.modelServer

data class PojoSendOtpForRemoveVehicleRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val mobileNo: String
        )
    }
}
