/*
 * Shows a bottom sheet where the user picks a playback duration and returns the result as a
 * SelectedDurationModel. newInstance sets the listener and any earlier choice. onCreateView fills
 * the option list, and onViewCreated binds the adapter and the buttons. Tapping an option runs
 * onDurationItemSelected, which either computes the start and end stamps at once or opens a
 * calendar dialog that later calls one of the selectedDays overloads. These methods share
 * mStartDateValue, mEndDateValue and mDurationText, and the apply button reads them to decide
 * whether to warn, just close, or report the filter.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.trackfleet.adapter.DurationFilterAdapter
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.trackfleet.customDatePicker.SelectDayRangeWithTime2
import `in`.here.volvo.android.trackfleet.model.SelectedDurationModel
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class VehiclePlaybackDurationBottomSheet : ParentBottomSheet() ,DayRangeInterface, DurationFilterAdapter.ClickListener,
    DayRangeWithTimeInterface{

    companion object {
        /**
         * Only the type and label are copied from the earlier model, not its start and end stamps.
         * So reopening the sheet and pressing apply without picking again closes it without
         * reporting anything.
         */
        fun newInstance(listener: DurationSelectListener,
                        selectedDurationModel: SelectedDurationModel?): VehiclePlaybackDurationBottomSheet
        {
            val fragmentPlaybackSettings = VehiclePlaybackDurationBottomSheet()
            fragmentPlaybackSettings.listener = listener
            fragmentPlaybackSettings.mSelectedDurationModel = selectedDurationModel
            if (selectedDurationModel != null)
            {
                fragmentPlaybackSettings.mSelectedDurationType = selectedDurationModel.selectedDurationType
                fragmentPlaybackSettings.mDurationText = selectedDurationModel.durationText
            }
            return fragmentPlaybackSettings
        }
    }

    var durationSelected=""
    var mDurationList = ArrayList<String>()
    private var listener: DurationSelectListener? = null

    private var mStartDateValue: String? = null
    private var mEndDateValue: String? = null
    private var mDurationText: String? = ""
    /**
     * The shortcut options and the single-day dialog store start and end in this 14-digit pattern,
     * year first down to seconds. The label builders parse them back with the same pattern.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMddHHmmss")

    private var mSelectedDurationModel: SelectedDurationModel? = null
    /**
     * Label of the chosen option; the adapter uses it to mark that row, and apply sends it back
     * with the model.
     */
    private var mSelectedDurationType: String? = null

    private var mAdapter: DurationFilterAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view= inflater.inflate(R.layout.fragment_vehicle_playback_duration_bottomsheet, container)
        prepareData()
        return view
    }

    /**
     * The labels must match the cases in onDurationItemSelected exactly, since that method
     * switches on the tapped string.
     */
    private fun prepareData() {
        try {
            mDurationList.add("Past 24 Hours")
            mDurationList.add("Date Range")
        } catch (e: Exception) {
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            mAdapter = DurationFilterAdapter(context as Activity, mDurationList, mSelectedDurationType, this)
            requireView().findViewById<RecyclerView>(R.id.rv_duration).adapter = mAdapter

            /**
             * RESET EVERY FILTERS
             * */
            requireView().findViewById<AppCompatTextView>(R.id.tv_reset_duration_filter).setOnClickListener {
                // Reset goes only to the listener given to newInstance, while apply also falls
                // back to the parent fragment or the activity.
                listener?.resetDurationFilter()
                dismiss()
            }
            requireView().findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                durationSelected = ""
                dismiss()
            }

            requireView().findViewById<AppCompatButton>(R.id.btn_apply).setOnClickListener {
                // With no label nothing has been picked, so a toast is shown and the sheet stays
                // open.
                when {
                    mDurationText.isNullOrEmpty() -> {
                        Toast.makeText(context,"Select Duration First",Toast.LENGTH_SHORT).show()
                    }
                    // A label with no stamps, as after reopening with an earlier choice, closes
                    // the sheet without reporting.
                    mStartDateValue.isNullOrEmpty()&& mEndDateValue.isNullOrEmpty()-> {
                        dismiss()
                    }
                    else ->{

                        /**
                         * ApplyFilter
                         * */
                        (listener ?: parentFragment as? DurationSelectListener ?: activity as? DurationSelectListener)?.applyDurationFilter(mSelectedDurationType,SelectedDurationModel(mSelectedDurationType,mDurationText,mStartDateValue,mEndDateValue))
                        // The report above goes to the listener from newInstance, else to the
                        // parent fragment, else to the activity, whichever first implements
                        // DurationSelectListener. If none does, nothing is sent, but the sheet
                        // still closes.
                        dismiss()
                    }
                }

            }

        } catch (e: Exception) {
        }
    }

    /**
     * called with the day or day range picked in the day dialog
     * */
    override fun selectedDays(
        startDate: Date?,
        endDate: Date?,
        isDateRange: Boolean
    ) {
        // A null start makes format throw before any field is set, so the catch keeps the previous
        // start, end and label.
        try {
            val startingDate = dateFormat.format(startDate)
            var endingDate = ""

            if (endDate != null)
                endingDate = dateFormat.format(endDate)

            // In range mode the label shows day and month for both ends. When CalenderUtils
            // reports the same month for both, the year is written once after the end ("dd MMM -
            // dd MMM yyyy"); otherwise each end gets its own year.
            if (isDateRange) {
                mStartDateValue = startingDate
                mEndDateValue = endingDate
                val dateformat = SimpleDateFormat("dd MMM")
                val startDateCustomFormat = dateformat!!.format(dateFormat!!.parse(mStartDateValue))
                val endDateCustomFormat = dateformat!!.format(dateFormat!!.parse(mEndDateValue))

                if ( CalenderUtils.getMonthFromDate(dateFormat!!.parse(mStartDateValue))
                    ==CalenderUtils.getMonthFromDate(dateFormat!!.parse(mEndDateValue)))
                    mDurationText = "$startDateCustomFormat - $endDateCustomFormat ${ CalenderUtils.getYearFromDate(dateFormat!!.parse(mEndDateValue))}"
                else
                    mDurationText = "$startDateCustomFormat ${ CalenderUtils.getYearFromDate(dateFormat!!.parse(mStartDateValue))} - $endDateCustomFormat ${ CalenderUtils.getYearFromDate(dateFormat!!.parse(mEndDateValue))}"


            } else {
                // A single day stores the picked moment as both start and end, and its label
                // carries day, month and year.
                mStartDateValue = startingDate
                mEndDateValue = startingDate
                val dateformat = SimpleDateFormat("dd MMM yyyy")
                mDurationText = dateformat!!.format(dateFormat!!.parse(mStartDateValue)).toString()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * called with the day range and times picked in the day range dialog
     * */
    override fun selectedDays(
        startDate: Date?,
        endDate: Date?,
        isDateRange: Boolean,
        startTime: String,
        endTime: String
    ) {
        // A null start throws here, and a null end throws at the first write below, so either way
        // the stored values stay unchanged.
        try {
            val startingDate = dateFormat.format(startDate)
            var endingDate = ""

            if (endDate != null)
                endingDate = dateFormat.format(endDate)

            val dateToStampFormat = SimpleDateFormat("yyyyMMdd")

            // The stored stamps are the picked day in yyyyMMdd followed by the time strings
            // exactly as the dialog passed them. The label below is built from the full 14-digit
            // forms and does not include the times.
            mEndDateValue = dateToStampFormat.format(endDate)+endTime
            mStartDateValue = dateToStampFormat.format(startDate)+startTime


            val dateformat = SimpleDateFormat("dd MMM")
            val startDateCustomFormat = dateformat!!.format(dateFormat!!.parse(startingDate))
            val endDateCustomFormat = dateformat!!.format(dateFormat!!.parse(endingDate))

            if (CalenderUtils.getMonthFromDate(dateFormat!!.parse(startingDate))
                ==CalenderUtils.getMonthFromDate(dateFormat!!.parse(endingDate)))
                mDurationText = "$startDateCustomFormat - $endDateCustomFormat ${ CalenderUtils.getYearFromDate(dateFormat!!.parse(endingDate))}"
            else
                mDurationText = "$startDateCustomFormat ${ CalenderUtils.getYearFromDate(dateFormat!!.parse(startingDate))} - $endDateCustomFormat ${ CalenderUtils.getYearFromDate(dateFormat!!.parse(endingDate))}"

        } catch (e: Exception) {
        }
    }

    override fun setPreviousTimeValue() {

    }

    /**
     * open dialog box on duration item selected
     * */
    override fun onDurationItemSelected(selectedDurationType: String) {
        try {
            // The choice is stored and the list redrawn before any dialog opens, so the row is
            // marked right away.
            mSelectedDurationType = selectedDurationType
            mAdapter?.setMSelectedItem(selectedDurationType)
            mAdapter?.notifyDataSetChanged()

            when (selectedDurationType) {
                "Past 24 Hours" -> {
                    // Shortcut cases compute both ends from the device clock. Stepping back 24
                    // hours means 14:30 now gives a start of 14:30 the previous day; adding 0 days
                    // changes nothing.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, 0)
                    mEndDateValue = dateFormat.format(calendar.time)
                    calendar.add(Calendar.HOUR, -24)
                    mStartDateValue = dateFormat.format(calendar.time)
                    mDurationText = "Past 24 Hours"
                }
                "Today" -> {
                    // "Today" stores the current moment as both start and end; "Yesterday" does
                    // the same one day back.
                    val calendar = Calendar.getInstance()
                    mStartDateValue = dateFormat.format(calendar.time)
                    mEndDateValue = dateFormat.format(calendar.time)
                    mDurationText = "Today"
                }
                "Yesterday" -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    mStartDateValue = dateFormat.format(calendar.time)
                    mEndDateValue = dateFormat.format(calendar.time)
                    mDurationText = "Yesterday"
                }
                "Last 7 Days" -> {
                    // Going back 6 days spans 7 calendar days including today, at the current time
                    // of day. "Last 10 Days" goes back 9 in the same way.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, 0)
                    mEndDateValue = dateFormat.format(calendar.time)
                    calendar.add(Calendar.DAY_OF_MONTH, -6)
                    mStartDateValue = dateFormat.format(calendar.time)
                    mDurationText = "Last 7 Days"
                }

                "Last 10 Days" -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, 0)
                    mEndDateValue = dateFormat.format(calendar.time)
                    calendar.add(Calendar.DAY_OF_MONTH, -9)
                    mStartDateValue = dateFormat.format(calendar.time)
                    mDurationText = "Last 10 Days"
                }

                "Date Range" -> {
                    // The picker's selection mode is set globally before opening, and the chosen
                    // range returns through the five-argument selectedDays.
                    CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.FREE_RANGE)

                    SelectDayRangeWithTime2.openSelectDayRangeDialog(context as Activity, 15, this)
                }

                "Specific Date" -> {

                    /**
                     * FOR SPECIFIC DATE
                     * */
                    CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.SINGLE)
                    // Future days are hidden, and the picked day returns through the
                    // three-argument selectedDays.
                    SelectSingleDay.openSelectSingleDayDialog(context as Activity, this, true, showFutureDates = false)

                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * LISTENERS
     * */
    interface DurationSelectListener {
        fun applyDurationFilter(selectedDurationType: String?, selectedDurationModel: SelectedDurationModel)
        fun backToAllFiltersFromDurationFilter()
        fun resetDurationFilter()
    }



}
