/*
 * Callback that passes a chosen start date, end date and range flag.
 */
package `in`.here.volvo.android.bottomfilter_workshop.extra

import java.util.Date

interface DayRangeInterfaceW {
    fun selectedDays(startDate: Date, endDate: Date, isDateRange: Boolean)
}
