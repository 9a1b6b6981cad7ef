/*
 * Pairs each constant with a display label held in value.
 */
package `in`.here.volvo.android.home.other

enum class NewOnEicher(val value: String) {
    NEW_LANDING_PAGE("New Landing Page"),
    LIVE_CLUSTER("Live Cluster"),
    VEHICLE_TRACK("Vehicle Track"),
    HELP_N_SUPPORT("Help And Support")
}
