/*
 * Shows a modal calendar dialog in which the user picks one day inside a window that ends today,
 * then hands that day to a DayRangeInterface. All four open functions build the same dialog from
 * select_single_day_layout. They differ only in how many days back the selectable window reaches.
 * Each stores the calendar view, the submit button and the callback in companion fields. The
 * shared calendarListener reads those fields when a day is tapped: it records the day and enables
 * submit, whose click passes the day on and closes the dialog.
 */
package `in`.here.volvo.android.fleetdashboard.customDayPicker

import android.app.Dialog
import android.content.Context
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

/**
 * A class to select a single date
 */
class SelectSingleDay {
    /**
     * State lives in the companion, so it is shared by the whole process rather than held per
     * dialog; each open call overwrites calendar, submitButton and singleDayRangeInterface before
     * showing its dialog.
     */
    companion object {
        /**
         * Assigned by every open call before the dialog is shown; calendarListener reads it for
         * logging, so reading it before any dialog has opened throws
         * UninitializedPropertyAccessException.
         */
        lateinit var calendar: DateRangeCalendarView
        /**
         * Day most recently tapped, written by calendarListener; no open call resets it, so it
         * keeps its value from one dialog to the next until another tap replaces it.
         */
        var startDate: Date? = null
        lateinit var singleDayRangeInterface: DayRangeInterface
        /**
         * Kept here so calendarListener, which holds no reference to the dialog, can enable the
         * button of the dialog opened last.
         */
        lateinit var submitButton: Button
        /**
         * Window reaches 182 days back when sixMonth is set, else 365 when isFleetDashboard is
         * set, else daysInMonth days; sixMonth wins over isFleetDashboard.
         */
        fun openSelectSingleDayDialog(
            mContext: Context?,
            dayRangeInterface: DayRangeInterface,
            isFleetDashboard: Boolean,
            daysInMonth: Int = 90,
            sixMonth:Boolean = false, isShowTime: Boolean = false, showFutureDates: Boolean = false
        ) {
            // The !! throws NullPointerException for a null context, so callers must pass a live
            // one despite the nullable type.
            val dialog = Dialog(mContext!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.select_single_day_layout)
            dialog.window!!.setGravity(Gravity.CENTER)
            // Touches outside the dialog do not close it; the close button, or a submit after a
            // day is picked, dismisses it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Stored before the listeners are set, so the submit click, which reads the companion
            // field, calls back to this caller.
            singleDayRangeInterface = dayRangeInterface

            calendar = dialog.findViewById(R.id.singleSelectioncalendar)
            calendar.setCalendarListener(calendarListener)

            val closeButton = dialog.findViewById<ImageButton>(R.id.closeCalenderDialog)
            submitButton = dialog.findViewById(R.id.selectSingleDateButton)
            // Starts disabled and dimmed; calendarListener restores full alpha and enables it on a
            // tap, so submit can only be pressed after a day is chosen in this dialog.
            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            closeButton.setOnClickListener {
                dialog.dismiss()
            }

            // Reports only the start date, with a null end and false flag, since one day is
            // wanted; the null check guards the !! that follows.
            submitButton.setOnClickListener {
                if (startDate != null) {
                    singleDayRangeInterface.selectedDays(startDate!!, null, false)
                    dialog.dismiss()
                }
            }

            // Start of the selectable window, counted back in days from the current moment; the
            // end below is the current moment, so no future day can be chosen.
            val startDateSelectable = Calendar.getInstance()
            if (sixMonth)
            {
                startDateSelectable.add(Calendar.DATE, -182)
            }else{
                if (isFleetDashboard) startDateSelectable.add(Calendar.DATE, -365)
                else startDateSelectable.add(Calendar.DATE, -daysInMonth)
            }
            val firstDate = startDateSelectable.time

            val endDateSelectable = Calendar.getInstance()
            endDateSelectable.add(Calendar.DATE,0)
            val lastDate = endDateSelectable.time

            Log.d("GAPP","gap="+checkMonthGap(firstDate,lastDate))
            Log.d("GAPP","startDateSelectable: ${startDateSelectable.time} :: endDateSelectable: ${endDateSelectable.time}")
            // Calendar months the window crosses, lowered by one when above two: 365 days back
            // usually lands in the same month a year earlier, giving 12 then 11, while 30 days
            // back usually gives 1, which is kept.
            val gap = if (checkMonthGap(firstDate,lastDate)<=2)checkMonthGap(firstDate,lastDate)
                else (checkMonthGap(firstDate,lastDate)-1)
            // inv() is bitwise NOT, so startMin is -(gap+1): gap 11 gives -12 and gap 1 gives -2,
            // placing the first visible month gap+1 months before the current one.
            val startMin = (gap).inv()
            val startMonth = Calendar.getInstance().apply {
                add(Calendar.MONTH, startMin)
            }
            // The visible range ends on today's month, as the selectable range (set below) runs
            // up to now; the calendar opens on yesterday's month.
            val endMonth = Calendar.getInstance().apply {
                add(Calendar.DATE, -1)
            }
            // Visible months run from startMonth to the current month, while
            // setSelectableDateRange gets the exact day window, which may start later inside that
            // first month.
            calendar.setVisibleMonthRange(startMonth, endDateSelectable)
            calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)
            Calendar.getInstance().add(Calendar.MONTH,0)
            calendar.setCurrentMonth(endMonth)


            // Shown only after the listeners and ranges are set, so the first draw already has the
            // final ranges.
            dialog.show()
        }
        /**
         * Same dialog as openSelectSingleDayDialog, but threeMonth, which has no default, selects
         * a 92-day window in place of the 182-day one.
         */
        fun openSelectSingleDayDialogForThreeMonths(
            mContext: Context?,
            dayRangeInterface: DayRangeInterface,
            isFleetDashboard: Boolean,
            daysInMonth: Int = 90,
            threeMonth:Boolean
        ) {
            val dialog = Dialog(mContext!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.select_single_day_layout)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            singleDayRangeInterface = dayRangeInterface

            calendar = dialog.findViewById(R.id.singleSelectioncalendar)
            calendar.setCalendarListener(calendarListener)

            val closeButton = dialog.findViewById<ImageButton>(R.id.closeCalenderDialog)
            submitButton = dialog.findViewById(R.id.selectSingleDateButton)
            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            closeButton.setOnClickListener {
                dialog.dismiss()
            }

            submitButton.setOnClickListener {
                if (startDate != null) {
                    singleDayRangeInterface.selectedDays(startDate!!, null, false)
                    dialog.dismiss()
                }
            }

            // 92 days back with threeMonth, else 365 for the fleet dashboard, else daysInMonth (90
            // by default).
            val startDateSelectable = Calendar.getInstance()
            if (threeMonth)
            {
                startDateSelectable.add(Calendar.DATE, -92)
            }else{
                if (isFleetDashboard) startDateSelectable.add(Calendar.DATE, -365)
                else startDateSelectable.add(Calendar.DATE, -daysInMonth)
            }
            val firstDate = startDateSelectable.time

            val endDateSelectable = Calendar.getInstance()
            endDateSelectable.add(Calendar.DATE,0)
            val lastDate = endDateSelectable.time

            Log.d("GAPP","gap="+checkMonthGap(firstDate,lastDate))
            Log.d("GAPP","startDateSelectable: ${startDateSelectable.time} :: endDateSelectable: ${endDateSelectable.time}")
            // For the 92-day window the start usually falls three calendar months back, so gap
            // becomes 3 - 1 = 2, startMin becomes -3 and the first visible month is that start
            // month.
            val gap = if (checkMonthGap(firstDate,lastDate)<=2)checkMonthGap(firstDate,lastDate)
            else (checkMonthGap(firstDate,lastDate)-1)
            val startMin = (gap).inv()
            val startMonth = Calendar.getInstance().apply {
                add(Calendar.MONTH, startMin)
            }
            val endMonth = Calendar.getInstance().apply {
                add(Calendar.DATE, -1)
            }
            calendar.setVisibleMonthRange(startMonth, endDateSelectable)
            calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)
            Calendar.getInstance().add(Calendar.MONTH,0)
            calendar.setCurrentMonth(endMonth)


            dialog.show()
        }

        /**
         * Same parameters and body as openSelectSingleDayDialogForThreeMonths, so either function
         * yields the same dialog.
         */
        fun openSelectSingleDayDialogForThreeMonth(
            mContext: Context?,
            dayRangeInterface: DayRangeInterface,
            isFleetDashboard: Boolean,
            daysInMonth: Int = 90,
            threeMonth:Boolean
        ) {
            val dialog = Dialog(mContext!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.select_single_day_layout)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            singleDayRangeInterface = dayRangeInterface

            calendar = dialog.findViewById(R.id.singleSelectioncalendar)
            calendar.setCalendarListener(calendarListener)

            val closeButton = dialog.findViewById<ImageButton>(R.id.closeCalenderDialog)
            submitButton = dialog.findViewById(R.id.selectSingleDateButton)
            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            closeButton.setOnClickListener {
                dialog.dismiss()
            }

            submitButton.setOnClickListener {
                if (startDate != null) {
                    singleDayRangeInterface.selectedDays(startDate!!, null, false)
                    dialog.dismiss()
                }
            }

            val startDateSelectable = Calendar.getInstance()
            if (threeMonth)
            {
                startDateSelectable.add(Calendar.DATE, -92)
            }else{
                if (isFleetDashboard) startDateSelectable.add(Calendar.DATE, -365)
                else startDateSelectable.add(Calendar.DATE, -daysInMonth)
            }
            val firstDate = startDateSelectable.time

            val endDateSelectable = Calendar.getInstance()
            endDateSelectable.add(Calendar.DATE,0)
            val lastDate = endDateSelectable.time

            Log.d("GAPP","gap="+checkMonthGap(firstDate,lastDate))
            Log.d("GAPP","startDateSelectable: ${startDateSelectable.time} :: endDateSelectable: ${endDateSelectable.time}")
            val gap = if (checkMonthGap(firstDate,lastDate)<=2)checkMonthGap(firstDate,lastDate)
            else (checkMonthGap(firstDate,lastDate)-1)
            val startMin = (gap).inv()
            val startMonth = Calendar.getInstance().apply {
                add(Calendar.MONTH, startMin)
            }
            val endMonth = Calendar.getInstance().apply {
                add(Calendar.DATE, -1)
            }
            calendar.setVisibleMonthRange(startMonth, endDateSelectable)
            calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)
            Calendar.getInstance().add(Calendar.MONTH,0)
            calendar.setCurrentMonth(endMonth)


            dialog.show()
        }

        /**
         * Builds the same single-day dialog as the two functions above; the callback still
         * receives only a start date.
         */
        fun openSelectDayRangeDialogForThree(
            mContext: Context?,
            dayRangeInterface: DayRangeInterface,
            isFleetDashboard: Boolean,
            daysInMonth: Int = 90,
            threeMonth:Boolean
        ) {

            val dialog = Dialog(mContext!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.select_single_day_layout)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            singleDayRangeInterface = dayRangeInterface
            calendar = dialog.findViewById(R.id.singleSelectioncalendar)
            calendar.setCalendarListener(calendarListener)

            val closeButton = dialog.findViewById<ImageButton>(R.id.closeCalenderDialog)
            submitButton = dialog.findViewById(R.id.selectSingleDateButton)
            submitButton.isEnabled = false
            submitButton.alpha = 0.5f

            closeButton.setOnClickListener {
                dialog.dismiss()
            }

            submitButton.setOnClickListener {
                if (startDate != null) {
                    // The end stays null here too, so callers of this function get one day, not a
                    // range.
                    singleDayRangeInterface.selectedDays(startDate!!, null, false)
                    dialog.dismiss()
                }
            }

            val startDateSelectable = Calendar.getInstance()
            if (threeMonth)
            {
                startDateSelectable.add(Calendar.DATE, -92)
            }else{
                if (isFleetDashboard) startDateSelectable.add(Calendar.DATE, -365)
                else startDateSelectable.add(Calendar.DATE, -daysInMonth)
            }
            val firstDate = startDateSelectable.time

            val endDateSelectable = Calendar.getInstance()
            endDateSelectable.add(Calendar.DATE,0)
            val lastDate = endDateSelectable.time

            Log.d("GAPP","gap="+checkMonthGap(firstDate,lastDate))
            Log.d("GAPP","startDateSelectable: ${startDateSelectable.time} :: endDateSelectable: ${endDateSelectable.time}")
            val gap = if (checkMonthGap(firstDate,lastDate)<=2)checkMonthGap(firstDate,lastDate)
            else (checkMonthGap(firstDate,lastDate)-1)
            val startMin = (gap).inv()
            val startMonth = Calendar.getInstance().apply {
                add(Calendar.MONTH, startMin)
            }
            val endMonth = Calendar.getInstance().apply {
                add(Calendar.DATE, -1)
            }
            calendar.setVisibleMonthRange(startMonth, endDateSelectable)
            calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)
            Calendar.getInstance().add(Calendar.MONTH,0)
            calendar.setCurrentMonth(endMonth)


            dialog.show()
        }


        /**
         * Counts calendar-month boundaries between two dates by mapping each to year*12+month and
         * subtracting; the day and time are ignored, so the last day of one month against the
         * first of the next gives 1, dates in the same month give 0, and an earlier endDate gives
         * a negative result.
         */
        fun checkMonthGap(
            startDate: Date,
            endDate: Date
        ): Int {
            // Each GregorianCalendar uses the default time zone, so which month a date falls in
            // follows the device setting.
            val start = GregorianCalendar().apply {
                time = startDate
            }
            val end = GregorianCalendar().apply {
                time = endDate
            }
            // Calendar.MONTH counts from 0, so month 11 of year Y maps to 12Y+11 and month 0 of
            // year Y+1 maps to 12Y+12, one apart.
            val startMonth = start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH)
            val endMonth = end.get(Calendar.YEAR) * 12 + end.get(Calendar.MONTH)

            return endMonth - startMonth
        }

        /**
         * One listener object serves every dialog opened here; it writes through the companion
         * fields, so it acts on the dialog opened last.
         */
        private val calendarListener = object : CalendarListener {
            override fun onFirstDateSelected(startDate: Calendar) {
                // The Companion qualifier is needed because the parameter named startDate shadows
                // the field it writes.
                Companion.startDate = startDate.time
                submitButton.isEnabled = true
                submitButton.alpha = 1.0f
                // The log reads startDate and endDate back from the calendar view rather than from
                // the parameter.
                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: ${printDate(calendar.startDate)} End:${printDate(calendar.endDate)}"
                )
            }

            // A range tap keeps only its start; endDate is dropped, so the submitted result is
            // always one day.
            override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
                Companion.startDate = startDate.time
                submitButton.isEnabled = true
                submitButton.alpha = 1.0f

                // Logs the view's own start and end, which can differ from the single day that
                // submit will send.
                Log.d(
                    "MainActivity.TAG",
                    "Selected dates: Start: ${printDate(calendar.startDate)} End:${printDate(calendar.endDate)}"
                )
            }
        }

    }
}
