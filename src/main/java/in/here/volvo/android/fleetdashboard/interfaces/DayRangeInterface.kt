/*
 * Extends DayRangeCallback with a time-range flag callback whose default body does nothing.
 */
package `in`.here.volvo.android.fleetdashboard.interfaces

import java.util.Date

interface DayRangeInterface : DayRangeCallback {
    fun isTimeRangeSelect(isTimeRangeSelected: Boolean) {}
}
