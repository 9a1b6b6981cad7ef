/*
 * Callback that reports a chosen start and end date.
 */
package `in`.here.volvo.android.partnerfuelservice.extra

import java.util.Date

interface DayRangeInterface {
    fun selectedDays(startDate: Date, endDate: Date, isDateRange: Boolean)
}
