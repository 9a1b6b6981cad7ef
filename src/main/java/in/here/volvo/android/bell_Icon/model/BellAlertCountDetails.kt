/*
 * Carries one integer count per alert category; as a data class, two instances are equal only when
 * all nine counts match.
 */
package `in`.here.volvo.android.bell_Icon.model

data class BellAlertCountDetails(
    val amcAlertCount: Int,
    val breakdownAlertCount: Int,
    val drivingBehaviourAlertCount: Int,
    val eicherLiveAlertCount: Int,
    val fuelAlertCount: Int,
    val geofenceAlertCount: Int,
    val insuranceAlertCount: Int,
    val predictiveUptimeAlertCount: Int,
    val serviceAlertCount: Int
)
