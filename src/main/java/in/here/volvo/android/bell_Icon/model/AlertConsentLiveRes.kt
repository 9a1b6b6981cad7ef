/*
 * Immutable data class pairing a message, a status flag and a status code with a ResponseObjectX
 * payload.
 */
package `in`.here.volvo.android.bell_Icon.model

data class AlertConsentLiveRes(
    val message: String,
    val responseObject: ResponseObjectX,
    val status: Boolean,
    val statusCode: String
)
