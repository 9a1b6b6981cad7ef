/*
 * Wraps a HotspotZoneResponseObject with a message, status flag, status code and response time.
 */
package `in`.here.volvo.android.bottomfilter_workshop.model

class BottomFilterResponseW(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
