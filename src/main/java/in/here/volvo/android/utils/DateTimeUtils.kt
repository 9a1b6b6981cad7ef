/*
 * Turns timestamps and date strings into display text: epoch milliseconds (as Long or numeric
 * strings), 14-digit yyyyMMddHHmmss values, ISO-style and dashed date strings are parsed with
 * Calendar, SimpleDateFormat, android.text.format.DateFormat or threetenbp LocalDateTime and
 * rebuilt into fixed patterns. The object has no fields, and each formatting method builds its own
 * Calendar or formatter per call, so calls can come in any order. Hand-built strings take a
 * zero-based Calendar.MONTH and pass it to getMonthStringAbbrivation, while the threetenbp paths
 * pass a one-based month to getMonthStringAbbrivationT. Empty, null or literal "null" input mostly
 * maps to a placeholder such as "NA", "", "---" or the no_service string resource, while malformed
 * non-empty input either throws or yields a fallback string, depending on the method.
 */
package `in`.here.volvo.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import `in`.here.volvo.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object DateTimeUtils {

    /**
     * Picks a conversation-list label by comparing the current day with the timestamp's day: a
     * time such as "3:05 PM", the word "Yesterday", a weekday-and-date such as "Thu, Mar 7", or a
     * date with year.
     */
    fun getConversationFormattedDateTime(context: Context, milliseconds: Long?): String {
        val mCalendar = Calendar.getInstance()
        // A null timestamp throws NullPointerException here.
        mCalendar.setTimeInMillis(milliseconds!!)
        val formattedDate: String
        val today = Calendar.getInstance()
        // The first two branches read DAY_OF_MONTH from the current Calendar and from the
        // timestamp's Calendar.
        if (today.get(Calendar.DAY_OF_MONTH) == mCalendar.get(Calendar.DAY_OF_MONTH)) {
            val timeString = DateFormat.format(
                    "h:mm a", mCalendar
            ).toString()
            formattedDate = timeString
        } else if (today.get(Calendar.DAY_OF_MONTH) - mCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
            // Reached when today's day-of-month is exactly one more than the timestamp's, e.g. 15
            // against 14.
            formattedDate = "Yesterday"
        } else if (today.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR)) {
            // Same year but not matched above, e.g. "Thu, Mar 7".
            val timeString = DateFormat.format(
                    "EEE, MMM d", mCalendar
            ).toString()
            formattedDate = timeString
        } else {
            // Any other year, e.g. "Mar 7 2023".
            val timeString = DateFormat.format(
                    "MMM d yyyy", mCalendar
            ).toString()
            formattedDate = timeString
        }
        return formattedDate

    }


    /**
     * Every branch formats the timestamp as "h:mm a"; the branches differ only in the string built
     * around that time.
     */
    fun getMessageFormattedDateTime(context: Context, milliseconds: Long?): String {
        val mCalendar = Calendar.getInstance()
        mCalendar.setTimeInMillis(milliseconds!!)
        val formattedDate: String
        val today = Calendar.getInstance()
        if (today.get(Calendar.DAY_OF_MONTH) == mCalendar.get(Calendar.DAY_OF_MONTH)) {
            val timeString = DateFormat.format(
                    "h:mm a", mCalendar
            ).toString()
            formattedDate = String.format("%s", timeString)
        } else if (today.get(Calendar.DAY_OF_MONTH) - mCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
            val timeString = DateFormat.format(
                    "h:mm a", mCalendar
            ).toString()

            // In the branch where today's day-of-month is one more than the timestamp's, the time
            // is followed by a trailing space.
            formattedDate = String.format("%s ", timeString)

        } else if (today.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR)) {
            val timeString = DateFormat.format(
                    "h:mm a", mCalendar
            ).toString()
            formattedDate = timeString
        } else {
            val timeString = DateFormat.format(
                    "h:mm a", mCalendar
            ).toString()
            formattedDate = timeString
        }
        return formattedDate

    }


    /**
     * Label for a chat date divider: "Today" when the day-of-month matches, "Yesterday" when
     * today's is one greater, otherwise "MMM d yyyy" such as "Mar 7 2024".
     */
    fun getDatePreviewForChat(context: Context, milliseconds: Long?): String {
        val mCalendar = Calendar.getInstance()
        mCalendar.setTimeInMillis(milliseconds!!)
        val formattedDate: String
        val today = Calendar.getInstance()
        if (today.get(Calendar.DAY_OF_MONTH) == mCalendar.get(Calendar.DAY_OF_MONTH)) {
            formattedDate = String.format("%s", "Today")
        } else if (today.get(Calendar.DAY_OF_MONTH) - mCalendar.get(Calendar.DAY_OF_MONTH) == 1) {
            formattedDate = String.format("%s", "Yesterday")
        } else {
            val timeString = DateFormat.format(
                    "MMM d yyyy", mCalendar
            ).toString()
            formattedDate = timeString
        }
        return formattedDate

    }

    /**
     * Both timestamps are read as epoch milliseconds into separate Calendars in the device zone.
     */
    fun isDateSameAsLast(
            context: Context, millisecondsCurrent: Long?, millisecondsPrev: Long?
    ): Boolean {
        val mCalendar = Calendar.getInstance()
        // Either timestamp being null throws NullPointerException at its !! call.
        mCalendar.setTimeInMillis(millisecondsCurrent!!)

        val previousMessageCalender = Calendar.getInstance()
        previousMessageCalender.setTimeInMillis(millisecondsPrev!!)

        // Only the day of month is compared
        return previousMessageCalender.get(Calendar.DAY_OF_MONTH) == mCalendar.get(Calendar.DAY_OF_MONTH)
    }


    /**
     * Reads s as epoch milliseconds and prints it as dd/MM/yyyy in the device zone; a non-numeric
     * s raises NumberFormatException, which is caught and its toString text is returned in place
     * of a date.
     */
    fun getDateTime(s: String): String {
        try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val netDate = Date(s.toLong())
            return sdf.format(netDate)
        } catch (e: Exception) {
            return e.toString()
        }

    }

    /**
     * Returns the epoch milliseconds of every day from str_date to end_date, both given as
     * dd/MM/yyyy and read as local midnight; e.g. 01/03/2024 to 03/03/2024 yields three values,
     * each 86,400,000 ms apart.
     */
    fun getAllDatesBetweenTwoDates(str_date: String, end_date: String) : ArrayList<Long>{
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        var startDate: Date? = null
        var endDate: Date? = null
        try {
            startDate = sdf.parse(str_date) as Date
        } catch (pe: ParseException) {
            // A parse failure only prints the trace and leaves the date null, so the !! below then
            // throws NullPointerException.
            pe.printStackTrace()
        }
        try {
            endDate = sdf.parse(end_date) as Date
        } catch (pe: ParseException) {
            pe.printStackTrace()
        }
        val dates = ArrayList<Date>()
        val datesTimestamps = ArrayList<Long>()
        val endDateTimeMillies = endDate!!.time
        var currentTimeMillies = startDate!!.time
        // Inclusive of the end date; a start later than the end gives an empty list.
        while (currentTimeMillies <= endDateTimeMillies) {
            dates.add(Date(currentTimeMillies))
            // 24 * 60 * 60 * 1000 = 86,400,000 is computed as Int, which fits, and is then added
            // to the Long.
            currentTimeMillies  = currentTimeMillies  + 1 * 24 * 60 * 60 * 1000
        }
        // Each Date was made from currentTimeMillies, so the list holds the same millisecond
        // values the while loop produced.
        for (i in 0 until dates.size) {
            val date = dates[i]
            val timestamp = date.time
            val dt = sdf.format(date)
            datesTimestamps.add(timestamp)
        }
        return datesTimestamps
    }

    /**
     * Converts an ISO-style timestamp string to dd-MM-yyyy, e.g. "2024-03-07T14:30:05.000Z"
     * becomes "07-03-2024"; blank or "null" input returns the no_service string.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun getLastServiceDate(lastDate: String,context: Context): String {
        var selectedDate = ""
        // The literal text "null" is handled like an empty value.
        if (lastDate.isNotEmpty() && !lastDate.equals("null")) {
            // The trailing 'Z' is matched as literal text, not as a zone, so the time is read in
            // the device's default zone.
            val inputformat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // Input that does not match the pattern throws ParseException to the caller.
            val date = inputformat.parse(lastDate)
            val outputformat = SimpleDateFormat("dd-MM-yyyy")
            selectedDate = outputformat.format(date)
        }else{
            selectedDate=context.getString(R.string.no_service)
        }
        return selectedDate
    }

    /**
     * Same conversion as getDateTime: epoch milliseconds in s to dd/MM/yyyy, or the exception's
     * toString text when s is not a number.
     */
    fun getDateTimeFromTimestamp(s: String): String {
        try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val netDate = Date(s.toLong())
            return sdf.format(netDate)
        } catch (e: Exception) {
            return e.toString()
        }

    }

    /**
     * Formats an epoch-millisecond string as "DD Mon, YYYY", e.g. day 7 of March gives "07 Mar,
     * 2024"; null, empty or "null" returns "NA".
     */
    fun timestampToDateCustom(stringDate: String?): String {
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            // A non-numeric string throws NumberFormatException here, uncaught.
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            var currentDate: String = day.toString()
            // day / 10 == 0 holds for days 1 to 9, which get a leading zero.
            currentDate = if (day / 10 == 0) "0" + currentDate else currentDate

            // Calendar.MONTH is zero-based; getMonthStringAbbrivation adds one itself, so 2
            // becomes "Mar".
            currentDate+=" "+getMonthStringAbbrivation(month)+", "+year

            return currentDate
        }
        return "NA"
    }


    /**
     * Same as timestampToDateCustom without the comma, e.g. "07 Mar 2024".
     */
    fun timestampToDateCustomDateSpace(stringDate: String?): String {
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            var currentDate: String = day.toString()
            currentDate = if (day / 10 == 0) "0" + currentDate else currentDate

            currentDate+=" "+getMonthStringAbbrivation(month)+" "+year

            return currentDate
        }
        return "NA"
    }


    /**
     * Builds a compact yyyyMMdd string from an epoch-millisecond string, e.g. year 2024, month 3,
     * day 7 give "20240307"; null, empty or "null" returns "NA".
     */
    fun timestampToDateCustomDate(stringDate: String?): String {
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = calendar.get(Calendar.YEAR)
            // One is added here because no month helper is used and Calendar.MONTH is zero-based.
            val month: Int = calendar.get(Calendar.MONTH)+1
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            var currentDate: String = day.toString()
            currentDate = if (day / 10 == 0) "0" + currentDate else currentDate

            var currentMonth: String = month.toString()
            currentMonth = if(month/10==0) "0"+currentMonth else currentMonth

            currentDate = "$year$currentMonth${currentDate}"

            return currentDate
        }
        return "NA"
    }

    /**
     * Day and month abbreviation only, e.g. "07 Mar"; null, empty or "null" returns "NA".
     */
    fun timestampToDateMonthAbbrivatedOnly(stringDate: String?): String {
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            var currentDate: String = day.toString()
            currentDate = if (day / 10 == 0) "0" + currentDate else currentDate

            currentDate+=" "+getMonthStringAbbrivation(month)

            return currentDate
        }
        return "NA"
    }

    /**
     * Dash form with a two-digit year taken as year % 100, e.g. 2024 gives "07-Mar-24".
     */
    fun timestampToDateCustomDashSeparated(stringDate: String?): String {
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            var currentDate: String = day.toString()
            currentDate = if (day / 10 == 0) "0" + currentDate else currentDate

            currentDate+="-"+ getMonthStringAbbrivation(month)+"-"+(year%100)

            return currentDate
        }
        return "NA"
    }

    /**
     * Builds the same string as timestampToDateCustomDashSeparated, e.g. "07-Mar-24".
     */
    fun timestampToConvert(stringDate: String?): String {
        if (!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

            var currentDate: String = day.toString()
            currentDate = if (day / 10 == 0) "0$currentDate" else currentDate

            currentDate+="-"+ getMonthStringAbbrivation(month)+"-"+(year%100)

            return currentDate
        }
        return "NA"
    }

    /**
     * The Long holds the digits of a yyyyMMddHHmmss value, not epoch time, e.g. 20240307143005
     * becomes "07-Mar-24, 02:30:05 PM" with month and AM/PM text from the default locale.
     */
    @Throws(ParseException::class)
    fun timestampToDateTimeCustom(timestamp: Long?): String {
        var date = "---"
        // Null or zero returns "---" without parsing.
        if(timestamp!=null && timestamp!=0.toLong()){
            val oldFormat = "yyyyMMddHHmmss"
            val newFormat = "dd-MMM-yy, hh:mm:ss aa"

            val simpleDateFormat = SimpleDateFormat(oldFormat)
            val simpleDateFormat1 = SimpleDateFormat(newFormat)
            val formatter = SimpleDateFormat("hh")
            // The number is turned back into its decimal digits and parsed; text that cannot be
            // parsed throws ParseException.
            date = simpleDateFormat1.format(simpleDateFormat.parse(timestamp.toString()))

        }
        return date
    }

    /**
     * Same digit-encoded yyyyMMddHHmmss input as timestampToDateTimeCustom, printed without
     * seconds, e.g. "07-Mar-24, 02:30 PM"; null or zero returns "NA".
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun timeStampTo_DateTimeCustom(timestamp: Long?): String {
        var date = "NA"
        if(timestamp!=null && timestamp!=0.toLong()){
            val oldFormat = "yyyyMMddHHmmss"
            val newFormat = "dd-MMM-yy, hh:mm aa"

            val simpleDateFormat = SimpleDateFormat(oldFormat)
            val simpleDateFormat1 = SimpleDateFormat(newFormat)
            val formatter = SimpleDateFormat("hh")
            date = simpleDateFormat1.format(simpleDateFormat.parse(timestamp.toString()))

        }
        return date
    }

    /**
     * Turns an epoch-millisecond string into day, month abbreviation, 12-hour time and AM/PM, such
     * as "07 Mar" followed by the time; null, empty or "null" returns "NA".
     */
    fun timestampToDateTimeCustomWithoutSecondsAndYear(stringDate: String?,): String {
        var currentDate = "NA"
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = (calendar.get(Calendar.YEAR))%100
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
            val minute: Int = calendar.get(Calendar.MINUTE)
            val second: Int = calendar.get(Calendar.SECOND)
            val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"

            currentDate = day.toString()
            currentDate = if (day / 10 == 0) "0$currentDate" else currentDate

            // hour % 12 maps HOUR_OF_DAY to 12-hour form: 0 and 12 both become 12, 14 becomes 2;
            // hour and minute then pass through VECVTextUtils.getZeroPreceddedIfSingleDigit.
            currentDate+=" ${getMonthStringAbbrivation(month)} ${VECVTextUtils.getZeroPreceddedIfSingleDigit(if (hour % 12 == 0) 12 else hour % 12)}:${VECVTextUtils.getZeroPreceddedIfSingleDigit(minute)} $ampm"

        }
        return currentDate
    }

    /**
     * Like the other epoch-millisecond formatters but with an ordinal suffix after the day and a
     * comma before the time; null, empty or "null" returns "NA".
     */
    fun timestampToDateTimeCustomFirstOrNthDate(stringDate: String?): String {
        var currentDate = "NA"
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = (calendar.get(Calendar.YEAR))%100
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.HOUR is already 0 to 11, so the next line only has to map 0 to 12.
            val hour: Int = calendar.get(Calendar.HOUR)
            val minute: Int = calendar.get(Calendar.MINUTE)
            val second: Int = calendar.get(Calendar.SECOND)
            val correctedHour: Int = if(hour%12==0) 12 else hour
            val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"

            // The suffix is chosen from the unpadded day: day 1 gives "st", 2 "nd", 3 "rd", any
            // other value "th".
            val suffix = when (day) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }

            // Padding is applied after the suffix is chosen, so day 1 becomes "01st".
            currentDate = day.toString()
            currentDate = if (day / 10 == 0) "0$currentDate" else currentDate

            currentDate+="$suffix ${getMonthStringAbbrivation(month)}, ${
                VECVTextUtils.getZeroPreceddedIfSingleDigit(correctedHour)}:${VECVTextUtils.getZeroPreceddedIfSingleDigit(minute)} $ampm"

        }
        return currentDate
    }


    /**
     * Month-first form with four-digit year and seconds, e.g. "Mar 07, 2024, " followed by the
     * 12-hour time with seconds and AM/PM; null, empty or "null" returns "NA".
     */
    fun timestampToDateTimeCustomMonthFirst(stringDate: String?): String {
        var currentDate = "NA"
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = (calendar.get(Calendar.YEAR))
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
            val minute: Int = calendar.get(Calendar.MINUTE)
            val second: Int = calendar.get(Calendar.SECOND)
            val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"

            currentDate = day.toString()
            currentDate = if (day / 10 == 0) "0$currentDate" else currentDate

            currentDate = "${getMonthStringAbbrivation(month)} $currentDate, $year, ${VECVTextUtils.getZeroPreceddedIfSingleDigit(if (hour % 12 == 0) 12 else hour % 12)}:${VECVTextUtils.getZeroPreceddedIfSingleDigit(minute)}:${VECVTextUtils.getZeroPreceddedIfSingleDigit(second)} $ampm"

        }
        return currentDate
    }

    /**
     * Reads an epoch-millisecond string in the device zone; null, empty or "null" returns "NA".
     */
    fun timestampToTimeCustom(stringDate: String?): String {
        var currentDate = "NA"
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = (calendar.get(Calendar.YEAR))%100
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
            val minute: Int = calendar.get(Calendar.MINUTE)
            val second: Int = calendar.get(Calendar.SECOND)
            val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"

            currentDate = day.toString()
            currentDate = if (day / 10 == 0) "0$currentDate" else currentDate

            // Only hour, minute and AM/PM reach the result; the hour is shown in 12-hour form.
            currentDate = "${VECVTextUtils.getZeroPreceddedIfSingleDigit(if (hour % 12 == 0) 12 else hour % 12)}:${VECVTextUtils.getZeroPreceddedIfSingleDigit(minute)} $ampm"

        }
        return currentDate
    }

    /**
     * Expects "yyyy-MM-ddTHH:mm:ss" with optional fraction, e.g. "2024-03-07T14:30:05.000Z" gives
     * "07 Mar 2024 14:30"; null, empty or "null" returns "".
     */
    @Throws(ParseException::class)
    fun getDateTimeMonthString(dateTime: String?): String {
        if (dateTime.isNullOrEmpty() || dateTime.equals("null"))
            return ""

        // Everything from the first dot on is dropped, then the rest is split at "T" into date and
        // time parts.
        val date = dateTime.split(".")[0]
        val dataTimeArray = date.split("T")
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val monthStringDateFormat = SimpleDateFormat("dd MMM yyyy")
        val inputTimeFormat = SimpleDateFormat("HH:mm:ss")
        val tF = SimpleDateFormat("HH:mm")
        // Input without a "T" throws IndexOutOfBoundsException at dataTimeArray[1]; parts that
        // cannot be parsed throw ParseException.
        return monthStringDateFormat.format(inputDateFormat.parse(dataTimeArray[0])) +" "+ tF.format(inputTimeFormat.parse(dataTimeArray[1]))
    }

    /**
     * Same splitting as getDateTimeMonthString but returns only the "dd MMM yyyy" part, e.g. "07
     * Mar 2024".
     */
    @Throws(ParseException::class)
    fun getDateMonthString(dateTime: String?): String {
        if (dateTime.isNullOrEmpty() || dateTime.equals("null"))
            return ""

        // The time part must still be present, because it is parsed below, and a missing "T"
        // throws IndexOutOfBoundsException.
        val date = dateTime.split(".")[0]
        val dataTimeArray = date.split("T")
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val monthStringDateFormat = SimpleDateFormat("dd MMM yyyy")
        val inputTimeFormat = SimpleDateFormat("HH:mm:ss")
        val tF = SimpleDateFormat("HH:mm")
        val formattedDate = monthStringDateFormat.format(inputDateFormat.parse(dataTimeArray[0]))
        // The time part is parsed but not part of the result
        tF.format(inputTimeFormat.parse(dataTimeArray[1]))
        return formattedDate
    }


    /**
     * Re-prints a yyyy-MM-dd string in the same pattern; blank or "null" returns the no_service
     * string.
     */
    fun getFormattedDateForPayment(lastDate: String,context: Context): String {
        var selectedDate = ""
        if (lastDate.isNotEmpty() && !lastDate.equals("null")) {
            val spf = SimpleDateFormat("yyyy-MM-dd")
            // The date is read as midnight UTC and then printed by a formatter in the device's
            // default zone.
            spf.setTimeZone(TimeZone.getTimeZone("UTC"))
            // Unparsable text throws ParseException even though this method declares none; Kotlin
            // does not check exceptions.
            val newDate : Date = spf.parse(lastDate)
            selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(newDate)
        }else{
            selectedDate=context.getString(R.string.no_service)
        }
        return selectedDate
    }

    /**
     * Converts yyyy-MM-dd to dd/MM/yyyy, e.g. "2024-03-07" becomes "07/03/2024", reading at
     * midnight UTC and printing in the device zone; blank or "null" returns the no_service string.
     */
    @Throws(ParseException::class)
    fun getFormattedDateForPaymentSlash(lastDate: String,context: Context): String {
        var selectedDate = ""
        if (lastDate.isNotEmpty() && !lastDate.equals("null")) {
            val spf = SimpleDateFormat("yyyy-MM-dd")
            spf.setTimeZone(TimeZone.getTimeZone("UTC"))
            val newDate : Date = spf.parse(lastDate)
            selectedDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(newDate)
        }else{
            selectedDate=context.getString(R.string.no_service)
        }
        return selectedDate
    }

    /**
     * Reads dd/MM/yyyy at midnight UTC and prints it in the same pattern in the device zone; blank
     * or "null" returns the no_service string.
     */
    @Throws(ParseException::class)
    fun getFormattedDateForSmart(lastDate: String,context: Context): String {
        var selectedDate = ""
        if (lastDate.isNotEmpty() && !lastDate.equals("null")) {
            val spf = SimpleDateFormat("dd/MM/yyyy")
            spf.setTimeZone(TimeZone.getTimeZone("UTC"))
            val newDate : Date = spf.parse(lastDate)
            selectedDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(newDate)
        }else{
            selectedDate=context.getString(R.string.no_service)
        }
        return selectedDate
    }

    //yyyy-MM-dd
    fun differenceTwoDates(currentDate1: String, enddate: String): String {
        // Returns currentDate1 minus enddate in whole days as text, e.g. "2024-03-10" and
        // "2024-03-01" give "9", and swapping them gives "-9"; unparsable input throws
        // ParseException.
        val myFormat = SimpleDateFormat("yyyy-MM-dd")
        val date1 = myFormat.parse(currentDate1)
        val date2 = myFormat.parse(enddate)
        val diffInMillisec: Long = date1.time - date2.time
        // Long division truncates toward zero, so a partial day is dropped.
        val diffInDays: Long = diffInMillisec / (24 * 60 * 60 * 1000)
        return diffInDays.toString()
    }

    /**
     * Turns an ISO-style string into "D Mon YYYY" with an unpadded day, e.g. "7 Mar 2024"; any
     * parse failure returns "00:00:00 00-00-0000".
     */
    fun getLastServiceDateTypeT(dateTime: String?): String {
        var lastDate = ""
        if (!dateTime.isNullOrEmpty() && !dateTime.equals("null")) {
            return try {
                // The last ten characters are cut off and the remainder must match the
                // 19-character pattern exactly, so only 29-character inputs parse; a string
                // shorter than ten characters throws inside the try and gets the fallback.
                val date = LocalDateTime.parse(
                    dateTime.subSequence(0, dateTime.length - 10),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                )
                "${date.dayOfMonth} ${getMonthStringAbbrivationT(date.monthValue)} ${date.year}"
            } catch (e: Exception) {
                "00:00:00 00-00-0000"
            }
        }
        // Reached only for null, empty or "null" input, returning "".
        return lastDate
    }

    /**
     * Today's date in the device zone as "DD Month YYYY", e.g. "07 March 2024".
     */
    fun getCurrentDateMonthString(): String {
        val calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

        var currentDate: String = day.toString()
        currentDate = if (day / 10 == 0) "0$currentDate" else currentDate

        // getMonthString is one-based, hence month + 1 here, unlike the getMonthStringAbbrivation
        // calls.
        currentDate+=" ${getMonthString(month+1)} $year"
        return currentDate
    }

    /**
     * Formats hours given as a decimal, e.g. 1.5 gives "1.50", so hr 1 and min 30, and the result
     * "1 Hrs 30 Mins"; 2.0 gives "2 Hrs " with no minutes part.
     */
    fun getDurationHrMin(duration: Double): String{
        // Rounding to two places first means 1.999 becomes "2.00", read as 2 hours and 0 minutes.
        val number = String.format("%.2f", duration)
        val values = number.split(".")
        val hr = values[0].toDouble()
        // Fraction part is treated as hundredths of an hour
        val min = (values[1].toDouble()*60)/100
        val hrString = VECVNumberUtils.roundToInt(hr)
        var minHrString = ""
        val minString = "${VECVNumberUtils.roundToInt(min)}"

        // For any duration of zero or more the hours part is written, e.g. 0.25 gives "0 Hrs 15
        // Mins"; minutes appear only when the fraction is non-zero.
        if (hr >= 0.0) minHrString = "$hrString Hrs "
        if (min > 0.0) minHrString += "$minString Mins"

        return minHrString.ifEmpty { "0 Mins" }
    }


    /**
     * Converts a 14-digit yyyyMMddHHmmss string, e.g. "20240307143005" gives "07 Mar 02:30 PM";
     * empty returns "NA" and unparsable text throws ParseException.
     */
    @Throws(ParseException::class)
    fun formatSimpleDatetToCustom(originalDate:String):String{
        if(originalDate.isEmpty()){
            return "NA"
        }
        // Both locales are fixed to English and US, so month and AM/PM text stay in English
        // whatever the device locale.
        val originalFormat = SimpleDateFormat("yyyyMMddHHmmss",Locale.ENGLISH )
        val targetFormat = SimpleDateFormat("dd MMM hh:mm aaa",Locale.US)
        val date:Date = originalFormat.parse(originalDate)
        return targetFormat.format(date)
    }

    /**
     * Parses dateStamp with the caller's inputFormat using English names, then prints it with
     * outputFormat in the default locale.
     */
    fun formatDateTime(dateStamp: String?, inputFormat: String?, outputFormat: String?): String {
        return try {
            val dateFormat = SimpleDateFormat(inputFormat, Locale.ENGLISH)
            val date = dateFormat.parse(dateStamp)

            val dateFormat2 = SimpleDateFormat(outputFormat)
            dateFormat2.format(date)
        } catch (e: Exception) {
            // Any failure, including null arguments or a bad pattern, prints the trace and returns
            // "".
            e.printStackTrace()
            ""
        }
    }

    /**
     * Turns "yyyy-MM-ddTHH:mm:ss" into "MMMM dd, yyyy HH:mm:ss", e.g. "March 07, 2024 14:30:05";
     * SimpleDateFormat.parse stops after the pattern, so trailing text such as ".000Z" is
     * accepted, and failures return the exception's toString text.
     */
    fun getFormatedDate(str: String): String {
        return try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val required = SimpleDateFormat("MMMM dd, yyyy HH:mm:ss")
            required.format(simpleDateFormat.parse(str))
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Month-first form without seconds, e.g. "Mar 07, 2024, " followed by hour, minute and AM/PM;
     * null, empty or "null" returns "NA".
     */
    fun timestampToDateTimeCustomMonthFirstWithoutSec(stringDate: String?): String {
        var currentDate = "NA"
        if(!stringDate.isNullOrEmpty() && !stringDate.equals("null")) {
            val timestamp = stringDate.toLong()
            val date = Date(timestamp)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val year: Int = (calendar.get(Calendar.YEAR))
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
            val minute: Int = calendar.get(Calendar.MINUTE)
            val second: Int = calendar.get(Calendar.SECOND)
            val ampm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) "AM" else "PM"


            // Hours above 12 drop by 12 and 0 becomes 12 on the next line, so 0 gives 12 AM, 12
            // stays 12 PM and 15 gives 3 PM.
            val renderHour : Int =  if(hour > 12) hour - 12 else hour
            val revHour : Int = if(renderHour == 0) 12 else renderHour

            currentDate = day.toString()
            currentDate = if (day / 10 == 0) "0$currentDate" else currentDate

            currentDate = "${getMonthStringAbbrivation(month)} $currentDate, $year, ${VECVTextUtils.getZeroPreceddedIfSingleDigit(revHour)}:${VECVTextUtils.getZeroPreceddedIfSingleDigit(minute)} $ampm"

        }
        return currentDate
    }


    /**
     * One-based month number to full English name; any value outside 1 to 12 returns "Invalid
     * month".
     */
    fun getMonthString(month: Int): String {
        return when (month) {
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> "Invalid month"
        }
    }

    /**
     * Takes a zero-based month as from Calendar.MONTH and adds one, so 0 gives "Jan" and 11 "Dec";
     * anything else returns "Invalid month".
     */
    fun getMonthStringAbbrivation(month: Int): String {
        return when (month+1) {
            1 -> "Jan"
            2 -> "Feb"
            3 -> "Mar"
            4 -> "Apr"
            5 -> "May"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Aug"
            9 -> "Sept"
            10 -> "Oct"
            11 -> "Nov"
            12 -> "Dec"
            else -> "Invalid month"
        }
    }

    /**
     * One-based counterpart for LocalDateTime.monthValue: 1 gives "Jan", 12 "Dec", anything else
     * "Invalid month".
     */
    fun getMonthStringAbbrivationT(month: Int): String {
        return when (month) {
            1 -> "Jan"
            2 -> "Feb"
            3 -> "Mar"
            4 -> "Apr"
            5 -> "May"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Aug"
            9 -> "Sept"
            10 -> "Oct"
            11 -> "Nov"
            12 -> "Dec"
            else -> "Invalid month"
        }
    }

    /**
     * Converts a 14-digit yyyyMMddHHmmss string with a 24-hour hour and an AM/PM marker, e.g.
     * "20240307143005" gives "07 Mar 2024 14:30 PM"; empty returns "NA" and unparsable text throws
     * ParseException.
     */
    fun formatSimpleDatetToCustomYear(originalDate:String):String{
        if(originalDate.isEmpty()){
            return "NA"
        }
        val originalFormat = SimpleDateFormat("yyyyMMddHHmmss",Locale.ENGLISH )
        val targetFormat = SimpleDateFormat("dd MMM yyyy HH:mm aaa")
        val date:Date = originalFormat.parse(originalDate)
        return targetFormat.format(date)
    }

    /**
     * Same as formatSimpleDatetToCustomYear with a line break between date and time, so it shows
     * on two lines.
     */
    fun formatSimpleDatetToCustomYearInnextLine(originalDate:String):String{
        if(originalDate.isEmpty()){
            return "NA"
        }
        val originalFormat = SimpleDateFormat("yyyyMMddHHmmss",Locale.ENGLISH )
        val targetFormat = SimpleDateFormat("dd MMM yyyy \nHH:mm aaa")
        val date:Date = originalFormat.parse(originalDate)
        return targetFormat.format(date)
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" and prints a 12-hour time, e.g. "2024-03-07 14:30:05" gives "07
     * Mar 2024 02:30 PM"; empty returns "NA".
     */
    fun formatSimpleDatetToCustomYearInnextLineGrapg(originalDate:String):String{
        if(originalDate.isEmpty()){
            return "NA"
        }
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH )
        val targetFormat = SimpleDateFormat("dd MMM yyyy hh:mm aaa")
        val date:Date = originalFormat.parse(originalDate)
        return targetFormat.format(date)
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" and keeps only the 12-hour time, e.g. "02:30 PM"; empty returns
     * "NA".
     */
    fun formatSimpleDatetTOnlyTime(originalDate:String):String{
        if(originalDate.isEmpty()){
            return "NA"
        }
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH )
        val targetFormat = SimpleDateFormat("hh:mm aaa")
        val date:Date = originalFormat.parse(originalDate)
        return targetFormat.format(date)
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" and prints day, month abbreviation, year and time with unpadded
     * numbers, e.g. "2024-03-07 09:05:00" gives "7 Mar 2024, 9:5"; failures return "00:00:00
     * 00-00-0000".
     */
    fun getLastServiceDateTypeTGraph(dateTime: String?): String {
        var lastDate = ""
        if (!dateTime.isNullOrEmpty() && !dateTime.equals("null")) {
            return try {

                val date = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                // LocalDateTime.parse needs the whole string to match, so any extra characters go
                // to the fallback.
                val parsedDate = LocalDateTime.parse(dateTime, date)
                val hour = parsedDate.hour
                val min = parsedDate.minute

                "${parsedDate.dayOfMonth} ${getMonthStringAbbrivationT(parsedDate.monthValue)} ${parsedDate.year}, $hour:$min"

             } catch (e: Exception) {
                "00:00:00 00-00-0000"
            }
        }
        // Reached only for null, empty or "null" input, returning "".
        return lastDate
    }

    /**
     * Treats timestamp as epoch seconds and prints "yyyy-MM-dd HH:mm:ss" after shifting by the
     * default zone's offset; any exception returns "".
     */
    @SuppressLint("SimpleDateFormat")

    fun getDateCurrentTimeZone(timestamp: Long): String? {

        try {
            val calendar: Calendar = Calendar.getInstance()
            val tz: TimeZone = TimeZone.getDefault()
            // Seconds are scaled to milliseconds, e.g. 60 becomes 60,000.
            calendar.setTimeInMillis(timestamp * 1000)
            // getOffset gives the zone's offset at that instant, daylight saving included, and
            // that many milliseconds are added before formatting.
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()))
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currenTimeZone = calendar.time as Date
            return sdf.format(currenTimeZone)
        } catch (e: Exception) {
        }
        return ""
    }
}
