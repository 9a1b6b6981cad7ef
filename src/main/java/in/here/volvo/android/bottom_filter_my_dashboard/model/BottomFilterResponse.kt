/*
 * Response envelope that pairs status, statusCode, message and responseTime with one page of
 * dropdown helpers.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.model

data class BottomFilterResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
