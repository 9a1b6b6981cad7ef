/*
 * Converts between readable date and time strings and numeric timestamps with SimpleDateFormat,
 * using the device's default time zone and locale. concatenatingDateAndTime goes one way and
 * returns epoch seconds. The getXFromTimestamp readers go the other way and treat their input as
 * epoch milliseconds, so a value from the first must be multiplied by 1000 before it is passed
 * back. The readers swallow any exception and return an empty string.
 */
package `in`.here.volvo.android.utils

import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class DateUtils() {

    companion object {


        /*
         *   Parses the given date and time and returns the epoch timestamp in seconds
         *
         * */
        @Throws(ParseException::class)
        fun concatenatingDateAndTime(date: String, time: String): String {

            // Input must look like "5 Mar 2021" followed by "09:30 AM"; hh is the 12-hour field
            // and is read together with the aa AM/PM marker.
            val pDF = SimpleDateFormat("d MMM yyyy hh:mm aa")
            val pDate = pDF.parse("$date $time")

            val dateFormat = SimpleDateFormat("E MMM dd HH:mm:ss zzzz yyyy")

            dateFormat.parse(dateFormat.format(pDate))

            // Integer division drops the milliseconds, so 1614936600123 ms becomes 1614936600 s.
            val timestamp= (pDate.time / 1000).toString().toLong()
            Log.e("timestamp",timestamp.toString())


            return timestamp.toString()
        }

        fun getTimeFromTimestamp(timestamp: String): String {
            try {
                val calendar = Calendar.getInstance()
                // toLong throws NumberFormatException on empty or non-numeric input, which the
                // catch below turns into "".
                calendar.timeInMillis = timestamp.toLong()

                val format = SimpleDateFormat("h:mm a")
                return format.format(calendar.time)
            } catch (e: Exception) {
                return ""
            }

        }

        fun getTimeFromTimestamp1(timestamp: String): String {
            try {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp.toLong()

                // "h" yields only the hour on the 12-hour clock, 1 to 12, with no minutes and no
                // AM/PM.
                val format1 = SimpleDateFormat("h")

                return format1.format(calendar.time)
            } catch (e: Exception) {
                return ""
            }
        }
        fun getDateFromTimestamp(timestamp: String): String {

            try {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp.toLong()

                val format1 = SimpleDateFormat("dd MMM yyyy")

                return format1.format(calendar.time)
            } catch (e: Exception) {
                return ""
            }

        }

    }
}
