/*
 * Holds the alert list with a customer id and a separate size count that nothing here ties to the
 * list's length.
 */
package `in`.here.volvo.android.manageFleet.model

data class RecentAlertsResponseObject (
    val alerts: List<RecentAlerts>,
    val customerId: String,
    val size: Int
)
