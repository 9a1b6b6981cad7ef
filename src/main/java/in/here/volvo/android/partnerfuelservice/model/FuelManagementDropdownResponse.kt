/*
 * Holds a dropdown call's result: status fields plus a HotspotZoneResponseObjec payload.
 */
package `in`.here.volvo.android.partnerfuelservice.model

data class FuelManagementDropdownResponse(
    val message: String,
    val responseObject: HotspotZoneResponseObjec,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
) {
    /**
     * JvmName renames this getter on the JVM so it does not clash with the accessor generated for
     * the property.
     */
    @JvmName("responseObjectFn") fun getResponseObject() = responseObject
}
