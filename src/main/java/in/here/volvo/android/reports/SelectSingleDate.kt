/*
 * Shows a modal single-date picker dialog built on DateRangeCalendarView and passes the chosen
 * date to a DayRangeInterface. All state sits in a companion object: the calendar, the submit
 * button, the callback target and the picked date are shared, and each call to
 * openSelectSingleDateDialog overwrites them with the views of the newest dialog. The shared
 * calendarListener stores a tapped day in startDate and brightens the submit button. Submit then
 * forwards that date with a null end and false, and dismisses the dialog. The isEndDate flag picks
 * one of two ranges: past days ending today, or today through one year ahead.
 */
package `in`.here.volvo.android.reports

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

class SelectSingleDate {

    companion object{

        /**
         * calendarListener sets this, and each new dialog resets it to null when it opens.
         */
        var startDate: Date? = null
        /**
         * Each open call assigns this before any button can be clicked; it is lateinit, so reading
         * it before the first open throws UninitializedPropertyAccessException.
         */
        lateinit var singleDayRangeInterface: DayRangeInterface
        /**
         * The calendarListener writes to this field, so it must always point at the button of the
         * dialog currently showing.
         */
        lateinit var submitButton: Button

        // Define calendar
        lateinit var calendar: DateRangeCalendarView

        /**
         * mContext must be non-null because of the !! below. daysInMonth matters only when both
         * sixMonth and isFleetDashboard are false. isEndDate switches to the future-date mode.
         */
        fun openSelectSingleDateDialog(mContext: Context?, dayRangeInterface: DayRangeInterface, isFleetDashboard: Boolean,
                                       daysInMonth: Int = 90, sixMonth: Boolean, isEndDate: Boolean) {

            // Cleared so a day picked in an earlier dialog cannot be submitted from this one
            // without a fresh tap.
            startDate = null
            if (!isEndDate){


                val dialog = Dialog(mContext!!)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.select_single_day_layout)
                dialog.window!!.setGravity(Gravity.CENTER)
                dialog.setCanceledOnTouchOutside(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                singleDayRangeInterface = dayRangeInterface

                calendar = dialog.findViewById(R.id.singleSelectioncalendar)
                calendar.setCalendarListener(calendarListener)


                val ibCloseDialog = dialog.findViewById<ImageButton>(R.id.ibCloseDialog)
                submitButton = dialog.findViewById(R.id.selectSingleDateButton)
                // Only the alpha marks the button as inactive; clicks still arrive but do nothing
                // while startDate is null.
                submitButton.setAlpha(0.5f)


                ibCloseDialog.setOnClickListener {
                    dialog.dismiss()
                }

                submitButton.setOnClickListener {
                    startDate?.let { it1 ->
                        singleDayRangeInterface.selectedDays(it1,null,false)
                        dialog.dismiss() }
                }

                val startDateSelectable = Calendar.getInstance()
                // sixMonth wins over isFleetDashboard, which wins over daysInMonth. For example,
                // with both flags false the earliest selectable day is 90 days back.
                if (sixMonth){
                    startDateSelectable.add(Calendar.DAY_OF_MONTH, -182)
                }
                else if (isFleetDashboard){
                    startDateSelectable.add(Calendar.DAY_OF_MONTH, -365)
                }
                else{

                    startDateSelectable.add(Calendar.DAY_OF_MONTH, -daysInMonth)


                }

                val endDateSelectable = Calendar.getInstance()
                endDateSelectable.add(Calendar.DAY_OF_MONTH, 0)

                // checkMonthGap is called here only to feed the log lines.
                Log.d("GAPP","gap="+ checkMonthGap(startDateSelectable.time,endDateSelectable.time))
                Log.d("GAPP","startDateSelectable: "+startDateSelectable.time+" :: endDateSelectable: "+endDateSelectable.time)



                val ranCalendar = Calendar.getInstance()
                // For example, a 90-day range from March reaches back to December, so the gap is 3
                // and temp is 2, and the visible range starts 3 months back in December. A gap of
                // 2 also gives temp 2, so the visible range then starts one month before the first
                // selectable month.
                var temp = if (checkMonthGap(startDateSelectable.time,endDateSelectable.time)<=2)checkMonthGap(startDateSelectable.time,endDateSelectable.time)
                else checkMonthGap(startDateSelectable.time,endDateSelectable.time) - 1
                ranCalendar.add(Calendar.MONTH, -temp - 1)
                val ranCalendar1 = Calendar.getInstance()
                // The visible range ends today, as the selectable range does, and the calendar
                // opens on yesterday's month.
                ranCalendar1.add(Calendar.DAY_OF_MONTH, -1)
                // The visible months can begin before the selectable range, but days are only
                // pickable between startDateSelectable and today.
                calendar.setVisibleMonthRange(ranCalendar, endDateSelectable)
                calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)
                val today = Calendar.getInstance()
                today.add(Calendar.MONTH, 0)
                calendar.setCurrentMonth(ranCalendar1)
                dialog.show()

            }

            else{
                // The future-date mode repeats the same dialog, button and listener setup, and
                // differs only in the date ranges below.
                val dialog = Dialog(mContext!!)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.select_single_day_layout)
                dialog.window!!.setGravity(Gravity.CENTER)
                dialog.setCanceledOnTouchOutside(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                singleDayRangeInterface = dayRangeInterface

                calendar = dialog.findViewById(R.id.singleSelectioncalendar)
                calendar.setCalendarListener(calendarListener)


                val ibCloseDialog = dialog.findViewById<ImageButton>(R.id.ibCloseDialog)
                submitButton = dialog.findViewById(R.id.selectSingleDateButton)
                submitButton.setAlpha(0.5f)


                ibCloseDialog.setOnClickListener {
                    dialog.dismiss()
                }

                submitButton.setOnClickListener {
                    startDate?.let { it1 ->
                        singleDayRangeInterface.selectedDays(it1,null,false)
                        dialog.dismiss() }
                }

                val startDateSelectable = Calendar.getInstance()
                val endDateSelectable = Calendar.getInstance()
                // The selectable and visible ranges both run from now to the same date one year
                // later, and the calendar opens on the current month.
                startDateSelectable.time = Date()
                endDateSelectable.add(Calendar.YEAR,1)



                val ranCalendar = Calendar.getInstance()
                val ranCalendar1 = Calendar.getInstance()
                ranCalendar.setTime(startDateSelectable.time)
                ranCalendar1.setTime(endDateSelectable.time)
                calendar.setVisibleMonthRange(ranCalendar, ranCalendar1)
                calendar.setSelectableDateRange(startDateSelectable, endDateSelectable)
                calendar.setCurrentMonth(ranCalendar)
                dialog.show()
            }



        }




       /**
        * Both callbacks keep only the start day, so the end of a two-tap range is logged but never
        * submitted.
        */
       private val calendarListener = object : CalendarListener {
            override fun onDateRangeSelected(startDateLocal: Calendar, endDateLocal: Calendar) {

                startDate = startDateLocal.time

               submitButton.isEnabled = true
                submitButton.alpha = 1f

                Log.d("MainActivity.TAG", "Selected dates: Start: "+calendar.startDate.printDate() +" "+"End:"+calendar.endDate.printDate())

            }

            override fun onFirstDateSelected(startDateLocal: Calendar) {

                startDate = startDateLocal.time

                submitButton.isEnabled = true
                submitButton.alpha = 1f

                Log.d("MainActivity.TAG", "Selected dates: Start: "+calendar.startDate.printDate() +" "+"End:"+calendar.endDate.printDate())

            }
        }

        /**
         * Counts calendar-month boundaries and ignores days. For example, Jan 31 to Feb 1 gives 1,
         * Dec 2023 to Mar 2024 gives 12 - 9 = 3, and an end before the start gives a negative
         * result.
         */
        fun checkMonthGap(startDate: Date?,endDate: Date?): Int{

            val start = GregorianCalendar()
            start.setTime(startDate)
            val end = GregorianCalendar()
            end.setTime(endDate)
            val diffInMonths = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 +
                    (end.get(Calendar.MONTH) - start.get(Calendar.MONTH))
            return diffInMonths

        }
    }



}
