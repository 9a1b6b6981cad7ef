/*
 * Response envelope holding a HotspotZoneResponseObject with its status and timing; the JVM name
 * change keeps getResponseObject from clashing with the property getter.
 */
package `in`.here.volvo.android.bottom_filter.model

data class BottomFilterResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
) {
    @JvmName("getResponseObjectFn") fun getResponseObject() = responseObject
}
