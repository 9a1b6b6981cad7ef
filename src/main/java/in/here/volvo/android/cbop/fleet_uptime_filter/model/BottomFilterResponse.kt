/*
 * Response envelope with message, status, statusCode, responseTime and a responseObject of type
 * HotspotZoneResponseObject.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter.model

data class BottomFilterResponse(
 val message: String,
 val responseObject: HotspotZoneResponseObject,
 val responseTime: Int,
 val status: Boolean,
 val statusCode: String
)
