/*
 * Wraps a consent API reply: status, message and request fields around a paged ResponseObject
 * payload.
 */
package `in`.here.volvo.android.userAlerts.model

data class EicherConsentResponse(
    val message: String,
    val requestId: String,
    val responseObject: ResponseObject,
    val responseTime: Int,
    val status: Boolean,
    val statusCode: String
)
