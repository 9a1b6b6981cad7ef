/*
 * Contract for receiving a chosen start date, end date and a flag saying whether a range was
 * picked.
 */
package `in`.here.volvo.android.bottom_filter_managefleet.extra

import java.util.Date

interface DayRangeInterface {
    fun selectedDays(startDate: Date, endDate: Date, isDateRange: Boolean)
}
