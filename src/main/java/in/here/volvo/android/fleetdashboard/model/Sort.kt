/*
 * Holds three required sort flags, with no default values.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class Sort(
    val empty: Boolean,
    val sorted: Boolean,
    val unsorted: Boolean
)
