/*
 * Wraps the chassis number, device id, string coordinates and a type in request.requestData to
 * form an immobilize or de-immobilize request body.
 */
package `in`.here.volvo.android.vehicleImmobilizer.modelApi

data class ImmobilzeDeMobilzeRequestModel(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            val chassisNo: String,
            val deviceId: String,
            val lat: String,
            val lng: String,
            val type: String
        )
    }
}
