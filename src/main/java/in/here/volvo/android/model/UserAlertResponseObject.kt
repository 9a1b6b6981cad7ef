/*
 * Carries the mutable list of Alert entries held in an alert reply.
 */
package `in`.here.volvo.android.model

data class UserAlertResponseObject(
    val alerts: ArrayList<Alert>
)
