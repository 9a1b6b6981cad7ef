/*
 * Callback that hands back a chosen start date, end date and range flag.
 */
package `in`.here.volvo.android.bottom_filter.extra

import java.util.Date

interface DayRangeInterface {

    fun selectedDays(startDate: Date, endDate: Date, isDateRange: Boolean)
}
