/*
 * Wraps one reply with a POIDetailsResponse payload, plus status, status code, message and error
 * text.
 */
package `in`.here.volvo.android.trackfleet.model

data class POIResponse(val message: String, val responseObject: POIDetailsResponse, val status: Boolean, val error: String, val statusCode: String)
