/*
 * Wraps a range calendar in a DialogFragment. The calendar's listener records startDate and
 * endDate, and the submit button stays disabled and half transparent until a range within MAX_GAP
 * is picked. Dates from 90 days back to today are selectable. Submit hands both dates to the
 * hosting activity when it implements DayRangeInterface, then closes.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.cep.calendardayrangepicker.customviews.CalendarListener
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Duration picker of the fuel graph: a range of up to 15 days in the last 90, handed to the
 * hosting activity's DayRangeInterface.selectedDays.
 */
class DateRangeCalendarView : DialogFragment() {

    /**
     * Both callbacks set startDate. Only an accepted range sets endDate, and a new first tap
     * clears it, so an enabled submit means both are set.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.day_range_layout, container, false)
        val calendar = view.findViewById<com.cep.calendardayrangepicker.customviews.DateRangeCalendarView>(R.id.calendar)
        val submitButton = view.findViewById<Button>(R.id.selectRangeButton)
        view.findViewById<TextView>(R.id.selectRangeTxt).text = "Select range: upto " + (MAX_GAP + 1) + " days"
        submitButton.isEnabled = false
        submitButton.alpha = 0.5f

        calendar.setCalendarListener(object : CalendarListener {
            override fun onFirstDateSelected(startCalendar: Calendar) {
                startDate = startCalendar.time
                endDate = null
                submitButton.isEnabled = false
                submitButton.alpha = 0.5f
            }

            override fun onDateRangeSelected(startCalendar: Calendar, endCalendar: Calendar) {
                startDate = startCalendar.time
                // abs makes the order of the two dates irrelevant; with MAX_GAP 14, a gap of 14 is
                // accepted and 15 is rejected.
                if (abs(CalenderUtils.gapBetweenTwoDates(startCalendar.time, endCalendar.time)) <= MAX_GAP) {
                    endDate = endCalendar.time
                    submitButton.isEnabled = true
                    submitButton.alpha = 1f
                } else {
                    // A range that is too long clears the calendar's selection and leaves endDate
                    // unset.
                    calendar.resetAllSelectedViews()
                    Toast.makeText(activity, "You can select days range upto " + (MAX_GAP + 1) + "days max", Toast.LENGTH_SHORT).show()
                }
            }
        })
        // Selectable days start 90 days back and visible months three months back, and both ranges
        // end today.
        val mincal = Calendar.getInstance()
        mincal.add(Calendar.DATE, -90)
        val maxcal = Calendar.getInstance()
        val startMonth = Calendar.getInstance()
        startMonth.add(Calendar.MONTH, -3)
        calendar.setVisibleMonthRange(startMonth, maxcal)
        calendar.setSelectableDateRange(mincal, maxcal)
        calendar.setCurrentMonth(maxcal)

        view.findViewById<ImageButton>(R.id.ivClose).setOnClickListener { dismiss() }
        // Submit is enabled only after an accepted range, and the non-null assertions below rely
        // on that. A host that is not a DayRangeInterface receives nothing, and the dialog just
        // closes.
        submitButton.setOnClickListener {
            (activity as? DayRangeInterface)?.selectedDays(startDate!!, endDate!!, true)
            dismiss()
        }
        return view
    }

    companion object {
        /**
         * This is the largest accepted gap; the on-screen texts add one and show 15 days.
         */
        private const val MAX_GAP = 14
    }
}
