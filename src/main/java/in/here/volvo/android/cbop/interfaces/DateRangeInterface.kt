/*
 * Callback receiving selected month-with-year strings and a flag marking them as a range.
 */
package `in`.here.volvo.android.cbop.interfaces

import java.util.ArrayList

interface DateRangeInterface {
    fun selectedMonths(
        selectedMonthsWithYear: ArrayList<String>,
        isDateRange: Boolean
    )
}
