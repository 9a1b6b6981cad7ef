/*
 * Wraps a stoppage and idling result object with a status flag, status code and message.
 */
package `in`.here.volvo.android.hotspotzone.model

data class HotspotZoneEventResponse(
    val message: String,
    val responseObject: HotspotZoneStoppageIdlingResponseObject,
    val status: Boolean,
    val statusCode: String
)
