/*
 * Response wrapper that pairs status, status code, message and response time with a
 * HotspotZoneResponseObject payload.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class BottomFilterResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
