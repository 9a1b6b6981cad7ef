/*
 * Shows a modal dialog for picking a day range within the last 90 days, plus start and end times.
 * The dates come from the calendar listener and the times from six dropdowns. Both are kept in
 * companion-level statics, which are reset every time the dialog opens. Submit accepts only a
 * complete range no wider than dateSelectionRange days apart. It passes both dates and HHmmss
 * start and end stamps to the caller's interface, while close asks the caller to restore its
 * previous times.
 */
package `in`.here.volvo.android.trackfleet.customDatePicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.cep.calendardayrangepicker.customviews.CalendarListener
import com.cep.calendardayrangepicker.customviews.DateRangeCalendarView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Day range picker with a start and an end time (hour, minute, AM/PM dropdowns). The picked
 * range goes to DayRangeWithTimeInterface.selectedDays with the times as HHmmss.
 */
class SelectDayRangeWithTime2 {

    companion object {

        /**
         * Public statics shared by every dialog. The defaults cover a whole day, from 12:00 AM to
         * 11:59 PM.
         */
        var startHr: String = "12"
        var startMin: String = "00"
        var startAmPm: String = "AM"
        var endHr: String = "11"
        var endMin: String = "59"
        var endAmPm: String = "PM"

        /**
         * Both stay null until a range is picked, and submit requires both.
         */
        private var startDate: Date? = null
        private var endDate: Date? = null

        /**
         * dateSelectionRange is the longest allowed gap in days between the two picked dates.
         */
        fun openSelectDayRangeDialog(
            mContext: Context,
            dateSelectionRange: Int,
            dayRangeInterface: DayRangeWithTimeInterface
        ) {
            val openDialog = Dialog(mContext)
            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            openDialog.setContentView(R.layout.day_range_with_time_layout)
            openDialog.window!!.setGravity(Gravity.CENTER)
            openDialog.setCanceledOnTouchOutside(false)
            openDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Reset on each open so one dialog's choice does not carry into the next.
            startDate = null
            endDate = null
            startHr = "12"; startMin = "00"; startAmPm = "AM"
            endHr = "11"; endMin = "59"; endAmPm = "PM"

            val calendar = openDialog.findViewById<DateRangeCalendarView>(R.id.calendar)
            val submitButton = openDialog.findViewById<Button>(R.id.selectRangeButton)
            // The gap counts day boundaries, so a range of 6 allows 7 calendar days; the label
            // says "upto 7 days".
            openDialog.findViewById<TextView>(R.id.selectRangeTxt).text =
                "Select range: upto " + (dateSelectionRange + 1) + " days"
            // Disabled until onDateRangeSelected accepts a range.
            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            calendar.setCalendarListener(object : CalendarListener {
                // A first tap starts a new range, so the old end date is cleared and submit is
                // disabled again.
                override fun onFirstDateSelected(startCalendar: Calendar) {
                    startDate = startCalendar.time
                    endDate = null
                    submitButton.isEnabled = false
                    submitButton.alpha = 0.5f
                }

                override fun onDateRangeSelected(startCalendar: Calendar, endCalendar: Calendar) {
                    startDate = startCalendar.time
                    // abs makes the order of the two taps irrelevant. With a range of 6, an 8-day
                    // gap is rejected: the calendar selection is reset and submit stays disabled.
                    val gap = CalenderUtils.gapBetweenTwoDates(startCalendar.time, endCalendar.time)
                    if (abs(gap) <= dateSelectionRange) {
                        endDate = endCalendar.time
                        submitButton.isEnabled = true
                        submitButton.alpha = 1f
                    } else {
                        calendar.resetAllSelectedViews()
                        Toast.makeText(
                            mContext,
                            "You can select days range upto " + (dateSelectionRange + 1) + "days max",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })

            // The hours run 01 to 12 and the minutes 00 to 59, both zero-padded to match the
            // stamps toTimeStamp builds.
            val hours = (1..12).map { String.format("%02d", it) }
            val minutes = (0..59).map { String.format("%02d", it) }
            val amPm = listOf("AM", "PM")
            // Each dropdown gets its items, shows the current static value and is given selection
            // and outside-touch handlers built for this dialog.
            setDropdown(openDialog, R.id.startHourDropdown, hours, startHr, StartHourSelected(openDialog), StartHourTouched(openDialog))
            setDropdown(openDialog, R.id.startMinDropdown, minutes, startMin, StartMinSelected(openDialog), StartMinTouched(openDialog))
            setDropdown(openDialog, R.id.startAmPmDropdown, amPm, startAmPm, StartAmPmSelected(openDialog), StartAmPmTouched(openDialog))
            setDropdown(openDialog, R.id.endHourDropdown, hours, endHr, EndHourSelected(openDialog), EndHourTouched(openDialog))
            setDropdown(openDialog, R.id.endMinDropdown, minutes, endMin, EndMinSelected(openDialog), EndMinTouched(openDialog))
            setDropdown(openDialog, R.id.endAmPmDropdown, amPm, endAmPm, EndAmPmSelected(openDialog), EndAmPmTouched(openDialog))

            openDialog.findViewById<ImageButton>(R.id.ivClose).setOnClickListener {
                // Closing lets the caller put back the times it had before the dialog opened.
                dayRangeInterface.setPreviousTimeValue()
                openDialog.dismiss()
            }

            submitButton.setOnClickListener {
                if (startDate == null || endDate == null) {
                    Toast.makeText(
                        mContext,
                        mContext.resources.getString(R.string.please_select_multiple_days),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The start gets seconds "00" and the end "59", so the end minute is included.
                    // 11:59 PM gives "235959".
                    dayRangeInterface.selectedDays(
                        startDate, endDate, true,
                        toTimeStamp(startHr, startMin, startAmPm, "00"),
                        toTimeStamp(endHr, endMin, endAmPm, "59")
                    )
                    openDialog.dismiss()
                }
            }

            // Ranges may be picked from the last 90 days up to today.
            val mincal = Calendar.getInstance()
            // Selection is limited to the last 90 days, while the visible months start three
            // months back.
            mincal.add(Calendar.DATE, -90)
            val maxcal = Calendar.getInstance()
            val startMonth = Calendar.getInstance()
            startMonth.add(Calendar.MONTH, -3)
            calendar.setVisibleMonthRange(startMonth, maxcal)
            calendar.setSelectableDateRange(mincal, maxcal)
            // The calendar opens on the current month.
            calendar.setCurrentMonth(maxcal)

            openDialog.show()
        }

        /**
         * Fills one dropdown, shows the preset value and attaches both handlers.
         */
        private fun setDropdown(
            dialog: Dialog, id: Int, items: List<String>, selected: String,
            onSelected: (Int, String?, Int, String) -> Unit,
            onOutsideTouch: (android.view.View, android.view.MotionEvent) -> Unit
        ) {
            val dropdown = dialog.findViewById<PowerSpinnerView>(id)
            dropdown.setItems(items)
            dropdown.text = selected
            dropdown.setOnSpinnerItemSelectedListener(onSelected)
            dropdown.setOnSpinnerOutsideTouchListener(onOutsideTouch)
        }

        /**
         * "02", "30", "PM" and seconds "00" give "143000".
         */
        private fun toTimeStamp(hr: String, min: String, amPm: String, sec: String): String {
            // % 12 turns 12 into 0, so 12 AM gives "00" and 12 PM gives 12. The minutes and
            // seconds are appended as they are.
            val hour12 = hr.toInt() % 12
            val hour24 = if (amPm.equals("PM", true)) hour12 + 12 else hour12
            return String.format("%02d", hour24) + min + sec
        }
    }
}
