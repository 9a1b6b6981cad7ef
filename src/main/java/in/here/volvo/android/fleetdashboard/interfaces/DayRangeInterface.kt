package `in`.here.volvo.android.fleetdashboard.interfaces

import java.util.Date

interface DayRangeInterface {
    /**
     * isDateRange tells the receiver whether the two dates form a range.
     */
    fun selectedDays(startDate: Date, endDate: Date, isDateRange:Boolean)
}
