/*
 * Shows a dialog where the user picks a start day and an end day on a DateRangeCalendarView, then
 * passes the pair to a DayRangeInterface. All state lives in the companion object. An open
 * function stores the context, the maximum gap, the callback, the calendar view and the submit
 * button there, and clears both dates, before the dialog is shown. The one shared CalendarListener
 * writes startDate and endDate and enables the submit button only for an accepted range, and the
 * submit click reads those fields back. The three open functions differ only in the flag that sets
 * how far back the first selectable day lies, and checkMonthGap turns that span into the months
 * the calendar shows.
 */
package `in`.here.volvo.android.fleetdashboard.customDayPicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.cep.calendardayrangepicker.customviews.CalendarListener
import com.cep.calendardayrangepicker.customviews.DateRangeCalendarView
import com.cep.calendardayrangepicker.customviews.printDate

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import kotlin.math.abs

class SelectDayRange {


    companion object {

        /**
         * Set by each open function to the view in the dialog being opened, and read by the
         * listener to reset the selection and log it.
         */
        lateinit var calendar: DateRangeCalendarView
        /**
         * Largest accepted gap between start and end. Each open call overwrites it, and the label
         * shows it plus one, so 9 is shown as "upto 10".
         */
        var dateSelectionRange: Int = 9
        lateinit var selectDayRangeInterface: DayRangeInterface
        lateinit var mContext: Context
        /**
         * Written by the listener and read by the submit click. An open call resets it to null, so
         * a previous dialog's pick cannot carry over.
         */
        var startDate: Date? = null
        var endDate: Date? = null
        /**
         * The listener enables and dims this button, so it must be assigned before the calendar
         * can report a selection. The open functions do that before show().
         */
        lateinit var submitButton: Button


        /**
         * A single listener object is registered with every calendar. It works only through the
         * companion fields, so it always acts on the views of the most recently opened dialog.
         */
        private val calendarListener: CalendarListener = object : CalendarListener {
            override fun onFirstDateSelected(startCalendar: Calendar) {
                startDate = startCalendar.time!!
                endDate = null
                // A first tap starts a new range, so submit stays disabled and dimmed until a
                // valid second date arrives.
                submitButton.isEnabled = false
                submitButton.alpha = 0.5f

                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: " + printDate(calendar.startDate) + " End:" + printDate(
                        calendar.endDate
                    )
                )
            }

            override fun onDateRangeSelected(
                startCalendar: Calendar,
                endCalendar: Calendar
            ) {
                // The start is stored even when the range is rejected below.
                startDate = startCalendar.time!!
                if (endCalendar.time != null) {
                    val startdate: Date = startCalendar.time!!
                    val enddate: Date = endCalendar.time!!

                    val gap: Int = CalenderUtils.gapBetweenTwoDates(startdate, enddate)
                    // The gap must be non-zero and within the limit in either direction. With
                    // dateSelectionRange 9, gaps of 9 or -9 are accepted, while 0 and 10 are
                    // rejected.
                    if (abs(gap) <= dateSelectionRange && abs(gap) != 0) {
                        endDate = endCalendar.time!!
                        submitButton.isEnabled = true
                        submitButton.alpha = 1f
                    } else {
                        // Clears the highlighted range in the view and shows a toast with the same
                        // "+1" day count as the label.
                        calendar.resetAllSelectedViews()
                        Toast.makeText(
                            mContext,
                            "You can select days range upto " + (dateSelectionRange + 1) + "days max",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: " + printDate(calendar.startDate) + " End:" + printDate(
                        calendar.endDate
                    )
                )
            }
        }

        fun openSelectDayRangeDialog(
            mContext: Context?,
            dayRangeInterface: DayRangeInterface, isFleetDashboard: Boolean,
            dateSelectionRange: Int,
            isShowDateRangeMsg: Boolean = false,
            daysInMonth: Int = 90,
            sixMonth: Boolean = false, isShowTime: Boolean = false
        ) {

            // The !! throws if the context is null. After it, mContext is smart-cast to non-null,
            // which lets the lateinit Context field below take it.
            var openDialog = Dialog(mContext!!)

            // Android requires window features to be requested before content is set, so this must
            // stay ahead of setContentView.
            openDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            openDialog?.setContentView(R.layout.day_range_layout)
            openDialog.window!!.setGravity(Gravity.CENTER)
            // Tapping outside does not close the dialog. The close icon and a successful submit
            // call dismiss().
            openDialog.setCanceledOnTouchOutside(false)
            openDialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )

            this.mContext = mContext
            this.dateSelectionRange = dateSelectionRange
            this.selectDayRangeInterface = dayRangeInterface

            // The listener is attached here, before the dates are cleared and the button is
            // stored. It can only fire once the user taps, after show().
            calendar = openDialog.findViewById<DateRangeCalendarView>(R.id.calendar)
            calendar!!.setCalendarListener(calendarListener)

            startDate = null
            endDate = null

            val ivClose = openDialog.findViewById(R.id.ivClose) as ImageButton
            val submitBtn = openDialog.findViewById<Button>(R.id.selectRangeButton)
            submitButton = submitBtn

            val selectRangeTxt = openDialog.findViewById(R.id.selectRangeTxt) as TextView
            val showLLMsg = openDialog.findViewById(R.id.llMsg) as LinearLayout

            selectRangeTxt.text = "Select range: upto " + (this.dateSelectionRange + 1) + " days"

            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            // The message row is made visible only when the flag is true. Otherwise it keeps
            // whatever visibility the layout gives it.
            if (isShowDateRangeMsg == true) {
                showLLMsg.visibility = View.VISIBLE
            }


            ivClose.setOnClickListener {
                openDialog!!.dismiss()
            }

            // The lambda reads the companion startDate and endDate, not locals, so it sees
            // whatever the listener last stored.
            submitButton.setOnClickListener {

                if (startDate == null || endDate == null) {
                    Toast.makeText(
                        mContext!!,
                        mContext!!.resources.getString(R.string.please_select_multiple_days),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (startDate != null && endDate != null) {
                        // The range is passed with true as the third argument, and the dialog is
                        // closed only after that call returns.
                        selectDayRangeInterface.selectedDays(
                            startDate,
                            endDate,true
                        )

                        openDialog!!.dismiss()
                    }
                }
            }

            val mincal = Calendar.getInstance()
            // Order matters. sixMonth (182 days) wins over isFleetDashboard (365 days), and
            // daysInMonth, default 90, applies only when both are false.
            if (sixMonth) {
                mincal.add(Calendar.DATE, -182);
            } else if (isFleetDashboard) {
                mincal.add(Calendar.DATE, -365);
            } else {

                mincal.add(Calendar.DATE, -daysInMonth);
            }

            val startDateSelectable: Date = mincal.time

            val maxcal = Calendar.getInstance()
            // Adding zero days leaves maxcal at the current moment, so today is the last
            // selectable day.
            maxcal.add(Calendar.DATE, 0);

            val endDateSelectable: Date = maxcal.time

            Log.d("GAPP", "gap=" + SelectSingleDay.checkMonthGap(startDateSelectable, endDateSelectable))
            Log.d(
                "GAPP",
                "startDateSelectable: " + mincal.time + " :: endDateSelectable: " + maxcal.time
            )

            // Negative month offset for the first visible month, counted back from now
            val monthGap =
                (if (checkMonthGap(startDateSelectable, endDateSelectable) <= 2) checkMonthGap(
                    startDateSelectable,
                    endDateSelectable
                ) else checkMonthGap(startDateSelectable, endDateSelectable) - 1).inv()
            // Since inv(x) is -x-1, a month span g of 2 or less gives -(g+1), and a larger g gives
            // -g. For 365 days back, g is 12, so the first visible month is 12 months before now.
            // For a 90-day span, g of 2 or 3 both give -3.
            val startMonth = Calendar.getInstance()
            startMonth.add(Calendar.MONTH, monthGap)

            // Yesterday, used only to choose which month the calendar opens on.
            var endMonth = Calendar.getInstance()
            endMonth.add(Calendar.DATE, -1)

            // Visible months end at the current month, where selection also ends.
            calendar.setVisibleMonthRange(startMonth, maxcal)
            // Selection runs from mincal to maxcal, a full-day span that can start in the middle
            // of the first visible month.
            calendar.setSelectableDateRange(mincal, maxcal)

            val currentMonth = Calendar.getInstance()
            currentMonth.add(Calendar.MONTH, 0)
            // The calendar opens on the month holding yesterday.
            calendar.setCurrentMonth(endMonth)


            openDialog?.show()
        }


        /**
         * Builds the same dialog as openSelectDayRangeDialog, but a threeMonth flag replaces
         * sixMonth. There is no isShowTime parameter, and threeMonth has no default, so callers
         * must pass it.
         */
        fun openSelectDayRangeDialogThree(
            mContext: Context?,
            dayRangeInterface: DayRangeInterface, isFleetDashboard: Boolean,
            dateSelectionRange: Int,
            isShowDateRangeMsg : Boolean = false,
            daysInMonth: Int = 90,
            threeMonth: Boolean
        ) {

            var openDialog = Dialog(mContext!!)

            openDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            openDialog?.setContentView(R.layout.day_range_layout)
            openDialog.window!!.setGravity(Gravity.CENTER)
            openDialog.setCanceledOnTouchOutside(false)
            openDialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )

            this.mContext = mContext
            this.dateSelectionRange = dateSelectionRange
            this.selectDayRangeInterface = dayRangeInterface

            calendar = openDialog.findViewById<DateRangeCalendarView>(R.id.calendar)
            calendar!!.setCalendarListener(calendarListener)

            startDate = null
            endDate = null

            val ivClose = openDialog.findViewById(R.id.ivClose) as ImageButton
            val submitBtn = openDialog.findViewById<Button>(R.id.selectRangeButton)
            submitButton = submitBtn

            val selectRangeTxt = openDialog.findViewById(R.id.selectRangeTxt) as TextView
            val showLLMsg = openDialog.findViewById(R.id.llMsg) as LinearLayout

            selectRangeTxt.text = "Select range: upto " + (this.dateSelectionRange + 1) + " days"

            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            if (isShowDateRangeMsg == true) {
                showLLMsg.visibility = View.VISIBLE
            }



            ivClose.setOnClickListener {
                openDialog!!.dismiss()
            }

            submitButton.setOnClickListener {

                if (startDate == null || endDate == null) {
                    Toast.makeText(
                        mContext!!,
                        mContext!!.resources.getString(R.string.please_select_multiple_days),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (startDate != null && endDate != null) {
                        selectDayRangeInterface.selectedDays(
                            startDate,
                            endDate,true
                        )

                        openDialog!!.dismiss()
                    }
                }
            }

            val mincal = Calendar.getInstance()
            // threeMonth sets 92 days back and takes precedence over isFleetDashboard. Otherwise
            // daysInMonth, default 90, is used.
            if (threeMonth) {
                mincal.add(Calendar.DATE, -92);
            } else if (isFleetDashboard) {
                mincal.add(Calendar.DATE, -365);
            } else {
                mincal.add(Calendar.DATE, -daysInMonth)
            }

            val startDateSelectable: Date = mincal.time

            val maxcal = Calendar.getInstance()
            maxcal.add(Calendar.DATE, 0);

            val endDateSelectable: Date = maxcal.time

            Log.d("GAPP", "gap=" + SelectSingleDay.checkMonthGap(startDateSelectable, endDateSelectable))
            Log.d(
                "GAPP",
                "startDateSelectable: " + mincal.time + " :: endDateSelectable: " + maxcal.time
            )

            // Negative month offset for the first visible month, counted back from now
            val monthGap =
                (if (checkMonthGap(startDateSelectable, endDateSelectable) <= 2) checkMonthGap(
                    startDateSelectable,
                    endDateSelectable
                ) else checkMonthGap(startDateSelectable, endDateSelectable) - 1).inv()
            val startMonth = Calendar.getInstance()
            // For 92 days back the month span is usually 3, giving an offset of -3, so the
            // calendar shows the three months before the current one plus the current month.
            startMonth.add(Calendar.MONTH, monthGap)

            var endMonth = Calendar.getInstance()
            endMonth.add(Calendar.DATE, -1)

            calendar.setVisibleMonthRange(startMonth, maxcal)
            calendar.setSelectableDateRange(mincal, maxcal)

            val currentMonth = Calendar.getInstance()
            currentMonth.add(Calendar.MONTH, 0)
            calendar.setCurrentMonth(endMonth)


            openDialog?.show()
        }


        /**
         * Same body as openSelectDayRangeDialogThree: same layout, shared listener, 92-day
         * threeMonth window, 365-day fleet window and daysInMonth fallback.
         */
        fun openSelectDayRangeDialogForThree(
            mContext: Context?,
            dayRangeInterface: DayRangeInterface, isFleetDashboard: Boolean,
            dateSelectionRange: Int,
            isShowDateRangeMsg : Boolean = false,
            daysInMonth: Int = 90,
            threeMonth: Boolean
        ) {

            var openDialog = Dialog(mContext!!)

            openDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            openDialog?.setContentView(R.layout.day_range_layout)
            openDialog.window!!.setGravity(Gravity.CENTER)
            openDialog.setCanceledOnTouchOutside(false)
            openDialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )

            this.mContext = mContext
            this.dateSelectionRange = dateSelectionRange
            this.selectDayRangeInterface = dayRangeInterface

            calendar = openDialog.findViewById<DateRangeCalendarView>(R.id.calendar)
            calendar!!.setCalendarListener(calendarListener)

            startDate = null
            endDate = null

            val ivClose = openDialog.findViewById(R.id.ivClose) as ImageButton
            val submitBtn = openDialog.findViewById<Button>(R.id.selectRangeButton)
            submitButton = submitBtn

            val selectRangeTxt = openDialog.findViewById(R.id.selectRangeTxt) as TextView
            val showLLMsg = openDialog.findViewById(R.id.llMsg) as LinearLayout

            selectRangeTxt.text = "Select range: upto " + (this.dateSelectionRange + 1) + " days"

            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            if (isShowDateRangeMsg == true) {
                showLLMsg.visibility = View.VISIBLE
            }



            ivClose.setOnClickListener {
                openDialog!!.dismiss()
            }

            submitButton.setOnClickListener {

                if (startDate == null || endDate == null) {
                    Toast.makeText(
                        mContext!!,
                        mContext!!.resources.getString(R.string.please_select_multiple_days),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (startDate != null && endDate != null) {
                        selectDayRangeInterface.selectedDays(
                            startDate,
                            endDate,true
                        )

                        openDialog!!.dismiss()
                    }
                }
            }

            val mincal = Calendar.getInstance()
            if (threeMonth) {
                mincal.add(Calendar.DATE, -92);
            } else if (isFleetDashboard) {
                // Reached only when threeMonth is false, so a fleet dashboard caller that also
                // sets threeMonth gets 92 days, not 365.
                mincal.add(Calendar.DATE, -365);
            } else {
                mincal.add(Calendar.DATE, -daysInMonth)
            }

            val startDateSelectable: Date = mincal.time

            val maxcal = Calendar.getInstance()
            maxcal.add(Calendar.DATE, 0);

            val endDateSelectable: Date = maxcal.time

            Log.d("GAPP", "gap=" + SelectSingleDay.checkMonthGap(startDateSelectable, endDateSelectable))
            Log.d(
                "GAPP",
                "startDateSelectable: " + mincal.time + " :: endDateSelectable: " + maxcal.time
            )

            // Negative month offset for the first visible month, counted back from now
            val monthGap =
                (if (checkMonthGap(startDateSelectable, endDateSelectable) <= 2) checkMonthGap(
                    startDateSelectable,
                    endDateSelectable
                ) else checkMonthGap(startDateSelectable, endDateSelectable) - 1).inv()
            val startMonth = Calendar.getInstance()
            // With the default 90 days and both flags false, the span is 2 or 3 months, and either
            // way the first visible month is three months back.
            startMonth.add(Calendar.MONTH, monthGap)

            var endMonth = Calendar.getInstance()
            endMonth.add(Calendar.DATE, -1)

            calendar.setVisibleMonthRange(startMonth, maxcal)
            calendar.setSelectableDateRange(mincal, maxcal)

            val currentMonth = Calendar.getInstance()
            currentMonth.add(Calendar.MONTH, 0)
            calendar.setCurrentMonth(endMonth)


            openDialog?.show()
        }

        /**
         * Checks a number of months between two Dates and return this value as an integer.
         * @param startDate Date to start calculating the number of months.
         * @param endDate   Date to finish calculating the number of months.
         * @return int number of months between two dates.
         */
        fun checkMonthGap(startDate: Date?, endDate: Date?): Int {
            // Only the year and month fields are compared. Day and time are ignored, so two dates
            // in the same calendar month give 0.
            val start = GregorianCalendar()
            start.time = startDate
            val end = GregorianCalendar()
            end.time = endDate
            // From November to the following February, yearGap is 1 and the month difference is 1
            // - 10 = -9, so the result is 12 - 9 = 3. An end before the start gives a negative
            // count.
            val yearGap = end[Calendar.YEAR] - start[Calendar.YEAR]
            val monthGap = end[Calendar.MONTH] - start[Calendar.MONTH];
            return yearGap * 12 + monthGap
        }

    }
}
