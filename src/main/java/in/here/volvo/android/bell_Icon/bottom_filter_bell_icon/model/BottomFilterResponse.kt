/*
 * Response envelope with a message, status flags, timing and a HotspotZoneResponseObject payload.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.model

data class BottomFilterResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
