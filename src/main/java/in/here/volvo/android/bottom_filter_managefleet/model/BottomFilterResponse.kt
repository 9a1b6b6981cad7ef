/*
 * Response envelope that wraps a HotspotZoneResponseObject payload with a message, status, status
 * code and response time.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.model

data class BottomFilterResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
