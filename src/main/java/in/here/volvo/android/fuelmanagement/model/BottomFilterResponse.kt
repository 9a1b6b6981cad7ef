/*
 * Carries a response envelope: a message, status flag and code, a response time and a
 * HotspotZoneResponseObject payload.
 */
package `in`.here.volvo.android.fuelmanagement.model

data class BottomFilterResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
