/*
 * Shows a modal calendar dialog for picking a single day and passes that day to a
 * DayRangeInterface with no end date. openSelectSingleDayDialog builds the dialog and stores the
 * activity, callback, calendar view and submit button in companion fields. It limits picking to
 * tomorrow through 30 days ahead and shows months from the current one onward. The shared
 * calendarListener stores the chosen start in startDate and enables submit, which then reports
 * that day and closes the dialog.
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
import com.cep.calendardayrangepicker.customviews.CalendarListener
import com.cep.calendardayrangepicker.customviews.DateRangeCalendarView
import com.cep.calendardayrangepicker.customviews.printDate
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class SelectSingleDayService {

    companion object {
        var startDate: Date? = null
        lateinit var submitButton: Button
        lateinit var calendar: DateRangeCalendarView
        lateinit var activity: Activity
        lateinit var singleDayRangeInterface: DayRangeInterface

        fun openSelectSingleDayDialog(
            activitys: Activity?,
            dayRangeInterface: DayRangeInterface
        ) {
            // A null activity throws a NullPointerException here, before any companion field is
            // set.
            var dialog = Dialog(activitys!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.select_single_day_layout)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity = activitys
            singleDayRangeInterface = dayRangeInterface
            calendar = dialog.findViewById<DateRangeCalendarView>(R.id.singleSelectioncalendar)
            calendar.setCalendarListener(calendarListener)
            var cancelIcon = dialog.findViewById<ImageButton>(R.id.cancelIcon)
            submitButton = dialog.findViewById<Button>(R.id.selectSingleDateButton)
            // The button starts disabled and only the listener enables it, right after setting
            // startDate. Every submit in this dialog therefore follows a fresh selection, even
            // though startDate is not cleared on open.
            submitButton.isEnabled = false
            submitButton.alpha = 0.5f
            cancelIcon.setOnClickListener {
                dialog.dismiss()

            }
            submitButton.setOnClickListener {
                if (startDate != null) {
                    // Passes null as the end and false as the flag, where the range dialog passes
                    // both dates and true.
                    singleDayRangeInterface.selectedDays(startDate!!, null, false)
                    dialog.dismiss()
                }

            }

            // Selectable range: from tomorrow through the following 29 days
            val startDateSelectable =
                Calendar.getInstance()
            startDateSelectable.add(Calendar.DATE, 1)
            val currentDate = startDateSelectable.time
            val endDateSelectable =
                Calendar.getInstance()

            endDateSelectable.time = startDateSelectable.time
            // This is the same window as the range dialog: tomorrow plus 29 more days, 30
            // selectable days in all.
            endDateSelectable.add(Calendar.DATE, 29)

            val latestDate = endDateSelectable.time

            // The month gap is only written to the log; SelectDayRangeService also calls this
            // method.
            val gap = checkMonthGap(currentDate, latestDate)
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
            monthTo.add(Calendar.MONTH, 1)
            // Widens the visible months when one month from now falls before the last selectable
            // day. For example, a month-end today can be clamped into a shorter month and land
            // short of that day.
            if (monthTo.before(endDateSelectable)) monthTo.time = endDateSelectable.time

            calendar.setVisibleMonthRange(monthFrom, monthTo)


            calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)


            var calendarStarting = Calendar.getInstance()
            calendarStarting.add(Calendar.MONTH, 0)
            // The calendar opens on the current month, the first visible one.
            calendar.setCurrentMonth(calendarStarting)
            dialog.show()
        }

        /**
         * Counts month boundaries between two dates, ignoring day and time. A start in January and
         * an end in March of the same year give 0*12 + 2 - 0 = 2.
         */
        fun checkMonthGap(startDate: Date, endDate: Date): Int {
            val start = GregorianCalendar()
            start.time = startDate
            val end = GregorianCalendar()
            end.time = endDate
            return (end[Calendar.YEAR] - start[Calendar.YEAR]) * 12 + end[Calendar.MONTH] - start[Calendar.MONTH]
        }

        /**
         * Shared by every dialog opened here; both callbacks keep only the start of the selection,
         * so a range drawn on this calendar is submitted as its first day.
         */
        private val calendarListener = object : CalendarListener {
            override fun onFirstDateSelected(startDates: Calendar) {
                startDate = startDates.time
                submitButton.isEnabled = true
                submitButton.alpha = 1f
                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: ${calendar.startDate.printDate()} End:${calendar.endDate.printDate()}"
                )
            }

            override fun onDateRangeSelected(startDates: Calendar, endDates: Calendar) {
                // The end date passed in is ignored; only the start is kept and submit is enabled.
                startDate = startDates.time
                submitButton.isEnabled = true
                submitButton.alpha = 1f
                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: ${calendar.startDate.printDate()} End:${calendar.endDate.printDate()}"
                )
            }
        }
    }
}
