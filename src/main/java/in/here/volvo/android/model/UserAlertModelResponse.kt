/*
 * Holds an alert reply: a message, a status flag and the alert payload.
 */
package `in`.here.volvo.android.model

data class UserAlertModelResponse(
    val message: String, val responseObject: UserAlertResponseObject,
    val status: Boolean
)
