/*
 * Lets the user pick either a duration or an odometer filter and hands the choice back through
 * FilterListener. The duration and odometer rows each open a child sheet, passing this sheet as
 * its listener. The child's callbacks overwrite the held filter type, odometer model and duration
 * model, and update each row's indicator. Apply checks the held state for the current filter type,
 * then passes it to the listener and dismisses. Reset asks the listener to reset and dismisses.
 * Initial state comes from newInstance, and a listener still missing when the view is created is
 * looked up among the parent fragments.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.OdometerFilterModel
import `in`.here.volvo.android.trackfleet.model.SelectedDurationModel
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_filter_by_bottomsheet.*

class DurationSelectByBottomSheet : ParentBottomSheet(), VehiclePlaybackOdometerBottomSheet.FilterListener, VehiclePlaybackDurationBottomSheet.DurationSelectListener {
    // Receives applyFilters and resetFilters; set by newInstance, or looked up in onViewCreated
    // when still null.
    private var listener: FilterListener? = null
    private var mSelectedDurationModel: SelectedDurationModel? = null
    private var mCurrentOdometerReading: Double? = null
    private var mOdometerFilterModel: OdometerFilterModel? = null
    private var mSelectedDurationType: String? = null
    // Once a child sheet reports back, this is "FILTER_BY_ODOMETER" or "FILTER_BY_DURATION"; it
    // decides what Apply validates. Until then it holds whatever newInstance received, possibly
    // null.
    private var mSelectedFilterType: String? = null
    // "SILVER" hides the odometer row; any other value shows it.
    var plan: String = ""
    // Fourteen digits, year down to seconds with no separators; used for the start and end stamps
    // of the default 24-hour range.
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")

    interface FilterListener {
        fun applyFilters(selectedFilterType: String?, odometerFilterModel: OdometerFilterModel?, selectedDurationModel: SelectedDurationModel?)
        fun resetFilters(callAPI: Boolean)
    }

    companion object {

        /**
         * State is written straight into fields on the new instance. Because isCancelable is
         * false, back presses and outside taps don't close the sheet.
         */
        fun newInstance(
                listener: FilterListener,
                selectedFilterType: String?,
                odometerFilterModel: OdometerFilterModel?,
                currentOdometerReading: Double?,
                selectedDurationModel: SelectedDurationModel?, subscriptionPlan: String
        ): DurationSelectByBottomSheet {
            val bottomSheetFragment = DurationSelectByBottomSheet()
            bottomSheetFragment.listener = listener
            bottomSheetFragment.mSelectedFilterType = selectedFilterType
            bottomSheetFragment.mOdometerFilterModel = odometerFilterModel
            bottomSheetFragment.mCurrentOdometerReading = currentOdometerReading
            bottomSheetFragment.mSelectedDurationModel = selectedDurationModel
            bottomSheetFragment.plan = subscriptionPlan
            bottomSheetFragment.isCancelable = false
            bottomSheetFragment.setStyle(STYLE_NORMAL, R.style.DialogStyle)
            return bottomSheetFragment
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The two-argument inflate attaches the view to container when container is not null.
        return inflater.inflate(R.layout.fragment_filter_by_bottomsheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            if (listener == null) {
                // Checks the parent fragment first, then the first fragment in the parent manager
                // that implements FilterListener. If neither matches, listener stays null and
                // Apply just dismisses.
                listener = parentFragment as? FilterListener ?: parentFragmentManager.fragments.firstOrNull { it is FilterListener } as? FilterListener
            }
            if (plan.equals("SILVER"))
            {
                rl_odometer.setVisibility(View.GONE)
            }
            else
            {
                rl_odometer.setVisibility(View.VISIBLE)
            }
            rl_duration.setOnClickListener {
                // Passing this sheet routes the child's result back through applyDurationFilter or
                // resetDurationFilter; the current duration model is handed over so the child can
                // start from it.
                val bottomSheetFragment = VehiclePlaybackDurationBottomSheet.newInstance(
                        this@DurationSelectByBottomSheet,
                        mSelectedDurationModel
                )
                bottomSheetFragment?.show(childFragmentManager, "filterByDuration")
            }
            rl_odometer.setOnClickListener {
                // Results come back through applyOdometerFilter or resetBtnFromOdometer; the
                // current reading is passed along with the existing odometer model.
                val bottomSheetFragment = VehiclePlaybackOdometerBottomSheet.newInstance(
                        this@DurationSelectByBottomSheet,
                        mOdometerFilterModel,
                        mCurrentOdometerReading
                )
                bottomSheetFragment?.show(childFragmentManager, "filterByOdometer")
            }
            tv_reset_filters.setOnClickListener {
                // Passes true to the listener's resetFilters, then dismisses whether or not a
                // listener exists.
                listener?.resetFilters(true)
                dismiss()
            }
            btn_apply.setOnClickListener {
                // Odometer needs a non-empty fromKms, and a toast is shown otherwise; duration
                // needs a model and otherwise stays open without a message; any other type, null
                // included, closes. The listener receives all three values, even the model that
                // doesn't match the type.
                var canClose = true
                if (mSelectedFilterType == "FILTER_BY_ODOMETER") {
                    if (mOdometerFilterModel?.fromKms == null || (mOdometerFilterModel?.fromKms ?: "").length == 0) {
                        canClose = false
                        showToast("Input From Kms Odometer Reading")
                    }
                }
                else if (mSelectedFilterType == "FILTER_BY_DURATION") {
                    if (mSelectedDurationModel == null) {
                        canClose = false
                    }
                }
                if (canClose) {
                    if (listener != null) {
                        listener!!.applyFilters(
                                mSelectedFilterType,
                                mOdometerFilterModel,
                                mSelectedDurationModel
                        )
                    }
                    dismiss()
                }
            }
            // Restores the row indicators from the state given to newInstance.
            if (mSelectedDurationModel != null && mSelectedFilterType == "FILTER_BY_DURATION") {
                setSelectedDurationText(true)
            }
            if (mOdometerFilterModel != null && mSelectedFilterType == "FILTER_BY_ODOMETER") {
                setSelectedOdometerText(true)
            }



        } catch (e: Exception) {
        }
    }

    // true shows durationText, with null turned into empty text; false clears the label. If the
    // model is null, the !! throws and the catch below absorbs it.
    private fun setSelectedDurationText(showStatus: Boolean) {
        try {
            if (showStatus) {
                tv_selected_duration.text = VECVTextUtils.getEmptyStringFromNull(mSelectedDurationModel!!.durationText)
            } else {
                tv_selected_duration.text = ""
            }
        } catch (e: Exception) {
        }
    }

    // The odometer choice is shown only as the check image; INVISIBLE keeps the image's space in
    // the layout.
    private fun setSelectedOdometerText(showStatus: Boolean) {
        try {
            if (showStatus) {
                imgCheck.visibility=View.VISIBLE
            } else {
                imgCheck.visibility=View.INVISIBLE
            }
        } catch (e: Exception) {
        }
    }

    // Clears the duration label but keeps mSelectedDurationModel, so Apply still sends it
    // alongside the odometer model.
    override fun applyOdometerFilter(odometerFilterModel: OdometerFilterModel) {
        try {
            mSelectedFilterType = "FILTER_BY_ODOMETER"
            mOdometerFilterModel = odometerFilterModel
            setSelectedDurationText(false)
            setSelectedOdometerText(true)

        } catch (e: Exception) {
        }
    }

    // Resetting the odometer falls back to the default 24-hour duration filter rather than to no
    // filter.
    override fun resetBtnFromOdometer() {
        try {
            setSelectedOdometerText(false)
            resetDurationFilter()
        } catch (e: Exception) {
        }
    }

    override fun backToAllFiltersFromDurationFilter() {

    }

    // Drops the odometer model and builds a duration of the last 24 hours ending now.
    override fun resetDurationFilter() {
        try {
            mOdometerFilterModel = null
            mSelectedFilterType = "FILTER_BY_DURATION"
            mSelectedDurationType = "Past 24 Hours"
            var cal = Calendar.getInstance()
            cal.add(Calendar.DATE, 0)
            val finalEndDate: String = dateFormat.format(cal.time)
            // The end stamp is formatted first because the same calendar is then moved back; an
            // end at 14:00 gives a start at 14:00 the previous day.
            cal.add(Calendar.HOUR, -24)
            val startDate: String = dateFormat.format(cal.time)
            mSelectedDurationModel = SelectedDurationModel("Past 24 Hours", "Past 24 Hours", startDate, finalEndDate)
            setSelectedDurationText(true)
        } catch (e: Exception) {
        }
    }

    // Mirror of applyOdometerFilter: keeps mOdometerFilterModel but hides its check mark.
    override fun applyDurationFilter(selectedDurationType: String?, selectedDurationModel: SelectedDurationModel) {
        try {
            mSelectedFilterType = "FILTER_BY_DURATION"
            mSelectedDurationType = selectedDurationType
            mSelectedDurationModel = selectedDurationModel
            setSelectedDurationText(true)
            setSelectedOdometerText(false)
        } catch (e: Exception) {
        }
    }


}
