/*
 * Pairs a status flag and string status code with a message and an alert payload.
 */
package `in`.here.volvo.android.manageFleet.model

data class RecentAlertsResponse (
    val message: String,
    val responseObject: RecentAlertsResponseObject,
    val status: Boolean,
    val statusCode: String
)
