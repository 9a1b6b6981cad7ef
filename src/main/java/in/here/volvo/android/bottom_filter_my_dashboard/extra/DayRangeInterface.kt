/*
 * Callback that reports a chosen start and end date and whether they form a range.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard.extra

import java.util.Date

interface DayRangeInterface
{
    fun selectedDays(startDate: Date, endDate: Date, isDateRange: Boolean)
}
