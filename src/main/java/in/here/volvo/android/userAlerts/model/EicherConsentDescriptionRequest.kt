package `in`.here.volvo.android.userAlerts.model

/**
 * Body of the telematics consent agreement request: the vehicle type whose agreement text is
 * wanted (same envelope as EicherConsentRequest).
 */
data class EicherConsentDescriptionRequest(
    val request: Request
) {
    data class Request(
        val requestData: RequestData
    ) {
        data class RequestData(
            var vehicleType: String
        )
    }
}
