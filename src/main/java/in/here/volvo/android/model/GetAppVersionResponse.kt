/*
 * Pairs a GetAppVersionResponseObject payload with a message, a status flag and a string status
 * code.
 */
package `in`.here.volvo.android.model

data class GetAppVersionResponse(val message: String, val responseObject: GetAppVersionResponseObject, val status: Boolean, val statusCode: String)
