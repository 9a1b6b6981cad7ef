/*
 * Callback contract for a date picker that reports chosen start and end dates and times, plus a
 * hook to restore an earlier time.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import java.util.Date

interface DayRangeWithTimeInterface {

    open fun selectedDays(startDate: Date?, endDate: Date?,isDateRange:Boolean,starTime:String,endTime:String);

    open fun setPreviousTimeValue();

}
