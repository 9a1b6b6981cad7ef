/*
 * Has the same three required flags as Sort, in order.
 */
package `in`.here.volvo.android.fleetdashboard.model

data class SortX(
    val empty: Boolean,
    val sorted: Boolean,
    val unsorted: Boolean
)
