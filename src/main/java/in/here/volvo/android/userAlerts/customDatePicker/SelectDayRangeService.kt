/*
 * Shows a modal calendar dialog for picking a range of days and passes the chosen start and end to
 * a DayRangeInterface. openSelectDayRangeDialog builds the dialog and stores the activity,
 * callback, calendar view and submit button in companion fields. It also sets which days can be
 * picked and which months are shown. The shared calendarListener then writes startDate and endDate
 * from the calendar's callbacks and dims or brightens the submit button, which reports the pair
 * only once both dates are set.
 */
package `in`.here.volvo.android.userAlerts.customDatePicker

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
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

class SelectDayRangeService {

    companion object {
        /**
         * Held in the companion, so every dialog opened here shares one selection. Opening a new
         * dialog clears these dates.
         */
        var startDate: Date? = null
        var endDate: Date? = null
        lateinit var submitButton: Button
        lateinit var calendar: DateRangeCalendarView
        lateinit var activity: Activity
        lateinit var selectDayRangeInterface: DayRangeInterface


        fun openSelectDayRangeDialog(
            activitys: Activity?,
            dayRangeInterface: DayRangeInterface
        ) {
            // A null activity throws a NullPointerException here, before any companion field is
            // touched.
            var dialog = Dialog(activitys!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.day_range_layout)
            dialog.window!!.setGravity(Gravity.CENTER)
            // Only touches outside the dialog are blocked from closing it; the cancel icon and a
            // successful submit dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity = activitys
            startDate = null
            endDate = null
            selectDayRangeInterface = dayRangeInterface
            calendar = dialog.findViewById<DateRangeCalendarView>(R.id.calendar)
            calendar.setCalendarListener(calendarListener)
            var cancelIcon = dialog.findViewById<ImageButton>(R.id.cancelIcon)
            submitButton = dialog.findViewById<Button>(R.id.selectRangeButton)
            // Half alpha only marks the button as not ready; it stays enabled, so the click
            // handler below has to check the dates itself.
            submitButton.alpha = 0.5f
            cancelIcon.setOnClickListener {
                dialog.dismiss()


            }
            submitButton.setOnClickListener {
                // If either date is missing, for example after only a first tap, a toast is shown
                // and nothing is submitted.
                if (startDate == null || endDate == null) {
                    Toast.makeText(
                        activitys,
                        activitys!!.resources.getString(R.string.please_select_multiple_days),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (startDate != null && endDate != null) {
                        // The true flag goes with a two-date selection; the single-day dialog
                        // passes null and false instead.
                        selectDayRangeInterface.selectedDays(startDate!!, endDate!!, true)
                        dialog.dismiss()
                    }
                }

            }

            // Selectable range: from tomorrow through the following 29 days
            val startDateSelectable =
                Calendar.getInstance()
            // Starting from tomorrow keeps today out of the selectable range.
            startDateSelectable.add(Calendar.DATE, 1)
            val currentDate = startDateSelectable.time
            val endDateSelectable =
                Calendar.getInstance()

            endDateSelectable.time = startDateSelectable.time
            // Tomorrow plus 29 makes the last selectable day 30 days after today, so 30 days can
            // be picked.
            endDateSelectable.add(Calendar.DATE, 29)

            val latestDate = endDateSelectable.time

            // Uses the single-day service's copy of the same formula; the result is only written
            // to the log.
            val gap = SelectSingleDayService.checkMonthGap(currentDate, latestDate)
            Log.d("Gap", "gap=$gap")

            Log.d(
                "TAG",
                "startDateSelectable: ${startDateSelectable.time} :: endDateSelectable: ${endDateSelectable.time}"
            )

            val monthFrom =
                Calendar.getInstance()
            monthFrom.add(Calendar.MONTH, 0)

            val monthTo =
                Calendar.getInstance()
            // The visible months are the current month and the next one, or through the month of
            // the last selectable day when that is later.
            monthTo.add(Calendar.MONTH, 1)
            // Example: if today is the 31st of a month followed by a 28-day month, adding one
            // month clamps monthTo to the 28th. The last selectable day is then the 2nd of the
            // month after, so monthTo moves there and three months are visible.
            if (monthTo.before(endDateSelectable)) monthTo.time = endDateSelectable.time

            calendar.setVisibleMonthRange(monthFrom, monthTo)


            // Days outside tomorrow through 30 days ahead cannot be picked, whichever months are
            // visible.
            calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)


            var calendarStarting = Calendar.getInstance()
            calendarStarting.add(Calendar.MONTH, 0)
            // The calendar opens on the current month, even though no day in it before tomorrow is
            // selectable.
            calendar.setCurrentMonth(calendarStarting)
            dialog.show()
        }

        /**
         * Counts the month boundaries between two dates, ignoring day and time. A start in
         * December and an end in the next January give 1*12 + 0 - 11 = 1, since Calendar.MONTH
         * runs from 0 to 11.
         */
        fun checkMonthGap(startDate: Date, endDate: Date): Int {
            val start = GregorianCalendar()
            start.time = startDate
            val end = GregorianCalendar()
            end.time = endDate
            return (end[Calendar.YEAR] - start[Calendar.YEAR]) * 12 + end[Calendar.MONTH] - start[Calendar.MONTH]
        }

        /**
         * One listener object serves every dialog this class opens and writes the companion dates.
         * It also reads submitButton and calendar, so those must already be assigned by the open
         * call.
         */
        private val calendarListener = object : CalendarListener {
            override fun onFirstDateSelected(startDates: Calendar) {

                startDate = startDates.time
                // A new first tap drops any earlier end date and dims the button, so submit shows
                // the toast until an accepted range follows.
                endDate = null
                submitButton.alpha = 0.5f
                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: ${calendar.startDate.printDate()} End:${calendar.endDate.printDate()}"
                )

            }

            override fun onDateRangeSelected(startDates: Calendar, endDates: Calendar) {
                // The start date is replaced even when the range is rejected below.
                startDate = startDates.time
                // When the gap check fails, endDate and the button alpha are left as they were.
                if (endDates.time != null) {
                    // Only accept ranges spanning 1 to 9 days
                    if (CalenderUtils.gapBetweenTwoDates(startDates.time, endDates.time) <= 9 &&
                        CalenderUtils.gapBetweenTwoDates(startDates.time, endDates.time) != 0
                    ) {
                        endDate = endDates.time
                        submitButton.alpha = 1f
                    }
                }

                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: ${calendar.startDate.printDate()} End:${calendar.endDate.printDate()}"
                )


            }

        }
    }
}
