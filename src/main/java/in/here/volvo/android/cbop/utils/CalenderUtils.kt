/*
 * Stateless date helpers for month gaps, day gaps, the earliest or latest date in a list,
 * month-end dates and several SimpleDateFormat renderings. The renderings use the device's default
 * locale and time zone. Each call builds its own Calendar or formatter.
 */
package `in`.here.volvo.android.cbop.utils

import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CalenderUtils {
    companion object{

        fun checkMonthGap(startDate: Date, endDate: Date): Int {
            val startCal: Calendar = GregorianCalendar()
            startCal.time = startDate
            val endCal: Calendar = GregorianCalendar()
            endCal.time = endDate

            // Calendar.MONTH is zero-based on both sides, so November of one year to February of
            // the next gives 12 + 1 - 10 = 3; day of month is ignored.
            return (endCal[Calendar.YEAR] - startCal[Calendar.YEAR]) * 12 + endCal[Calendar.MONTH] - startCal[Calendar.MONTH]
        }

        fun convertDateFormatInMonthYear(date: Date): String {
            val dateFormat: String = SimpleDateFormat("MMM - yyyy").format(date)
            return dateFormat
        }

        fun getMonthFromDate(date: Date): String {
            val month = SimpleDateFormat("MM").format(date)
            return month
        }

        fun getFormattedMonth(date: Date): String {
            val month = SimpleDateFormat("MMM").format(date)
            return month
        }

        fun getFormattedMonthService(date: Date): String {
            val month = SimpleDateFormat("MMMM").format(date)
            return month
        }

        fun getYearFromDate(date: Date): String {
            val year = SimpleDateFormat("yyyy").format(date)
            return year
        }

        fun getFormattedDate(date: Date): String {
            val format = SimpleDateFormat("dd MMM yyyy")
            val dateFormat: String = format.format(date)
            return dateFormat
        }

        fun getFormattedDate2(date: Date): String {
            val format = SimpleDateFormat("dd MMM")
            val dateFormat: String = format.format(date)
            return dateFormat
        }

        fun calculateMonthEndDate(month: Int, year: Int): String {
            // Indexed by the 1-based month passed in, so index 2 holds February's 28.
            val endDate = intArrayOf(29, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

            var endDays = endDate[month]
            // Check condition for leap year
            val isLeapYear: Boolean = GregorianCalendar().isLeapYear(year) && month == 2
            if (isLeapYear)
                endDays += 1

            // GregorianCalendar takes a zero-based month, hence month-1; month 2 in a leap year
            // builds the 29th.
            val endDateCal = GregorianCalendar(year, month-1, endDays)
            val endOfMonthDate = Date(endDateCal.time.time)

            val dateFormat = SimpleDateFormat("yyyy-MM-dd").format(endOfMonthDate)
            return dateFormat
        }

        fun getMonth(month: Int): Int? {
            // Maps 0 to 12 and returns every other value unchanged; the result is never null.
            return if(month == 0) 12 else month
        }

        fun getMaxDate(dateList: ArrayList<Date>): Date {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                TODO("VERSION.SDK_INT < N")
            }
            // On an empty list the Optional is empty, so get() throws NoSuchElementException.
            return dateList.stream().max { date, date2 -> date.compareTo(date2) }.get()
        }

        fun getMinDate(dateList: ArrayList<Date>): Date {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                TODO("VERSION.SDK_INT < N")
            }
            return dateList.stream().min { date, date2 -> date.compareTo(date2) }.get()
        }

        fun gapBetweenTwoDates(startDate: Date?, endDate: Date?): Int {
            var gap = 0f
            try {
                // A null endDate throws at !!, and a null startDate leaves milliseconds null so
                // the next line throws; both are caught, leaving gap at 0 and the result 0.
                val milliseconds = startDate?.time?.minus(endDate?.time!!)
                gap = (milliseconds!! / (1000 * 60 * 60 * 24)).toFloat()
                println("Number of Days between dates: $gap")
                val index = (gap.toInt() - 1).inv()
                Log.d("DaysGap", "gap=$index")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // (x - 1).inv() equals -x, so this returns endDate minus startDate in whole days,
            // truncated toward zero: a start three days before the end gives -3 above and 3 here.
            return (gap.toInt() - 1).inv()
        }

    }
}
