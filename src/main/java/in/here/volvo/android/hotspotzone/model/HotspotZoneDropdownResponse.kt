/*
 * Carries a dropdown reply: status, code, message, timing and a result object.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneDropdownResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
