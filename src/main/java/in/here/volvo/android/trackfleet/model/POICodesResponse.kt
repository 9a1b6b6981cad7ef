/*
 * Wraps a POI codes reply: the payload object plus status, code, message and error text.
 */
package `in`.here.volvo.android.trackfleet.model

data class POICodesResponse(
    val message: String,
    val responseObject: POICodesResponseObject,
    val status: Boolean,
    val error: String,
    val statusCode: String
)
