/*
 * Carries a message, a status flag, a string status code and a ResponseObject payload.
 */
package `in`.here.volvo.android.model

data class FleetResponse(val message: String, val responseObject: ResponseObject, val status: Boolean, val statusCode: String)
