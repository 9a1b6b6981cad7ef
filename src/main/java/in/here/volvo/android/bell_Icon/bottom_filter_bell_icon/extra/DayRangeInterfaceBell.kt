/*
 * Callback receiving start and end dates plus a date-range flag.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.extra

import java.util.Date

interface DayRangeInterfaceBell {

    fun selectedDays(startDate: Date, endDate: Date, isDateRange: Boolean)

}
