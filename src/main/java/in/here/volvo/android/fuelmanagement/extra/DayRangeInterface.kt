/*
 * Defines a callback that receives a chosen start date, end date and range flag.
 */
package `in`.here.volvo.android.fuelmanagement.extra

import java.util.Date

interface DayRangeInterface {

    fun selectedDays(
        startDate: Date,
        endDate: Date,
        isDateRange: Boolean
    )
}
