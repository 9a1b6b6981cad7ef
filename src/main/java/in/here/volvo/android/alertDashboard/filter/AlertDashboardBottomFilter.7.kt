package `in`.here.volvo.android.alertDashboard.filter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.activity.AlertDashboardActivity
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Bottom sheet for alert dashboard filters. It has a top level listing vehicle, alert type,
 * duration, parameter and base parameter rows. Each row opens a sub-level where the right button
 * reads done and the left button goes back.
 */
class AlertDashboardBottomFilter : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {
    /**
     * Default display texts. They also serve as the stored values for "no filter" on vehicles and
     * alerts.
     */
    object Constant {
        const val ALL_VEHICLES = "All Vehicles"
        const val ALL_Alert = "All Alerts"
    }

    private var isVehicleClicked = false
    private var vehicleLevel = 0
    private var durationLevel = 0
    private var kpiParamLevel = 0
    /**
     * 1 goes with an empty searchKey and value, which means all vehicles. Both reset and the
     * zero-position pick restore this combination.
     */
    private var selectType = 1
    private var isVehicleClickedOnZeroPosition = false
    private var isModelListOpen = false
    private var isDurationListOpen = false
    private var startDateValue = ""
    private var enddateValue = ""
    private var groupId = ""
    private var subGroupId = ""
    private var searchKey = ""
    private var value = ""
    private var valueToShow = ""
    private var durationValue = ""
    private var isFilterByListOpen = false
    private var isSubGroupListOpen = false
    private var kpiParamValueToShow = ""

    /**
     * Starts equal to Constant.ALL_Alert, the same value resetFilter restores.
     */
    private var baseParamValue = "All Alerts"
    private var baseParamLevel = 0
    private var valueId = ""
    private var savedKeyData = ""
    private var savedValueData = ""
    private var savedVehTxtData = ""

    private var savedDuration = ""
    /**
     * Formats dates as eight digits, year then month then day. SimpleDateFormat is not
     * thread-safe, so this instance should only be used from the main thread.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llFilterViewRight -> {
                // The right button's text sets its mode: the top level shows the apply string and
                // every sub-level shows done. The text is compared with the literal "Apply",
                // ignoring case and surrounding spaces.
                if (requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text
                        .toString().trim().equals("Apply", ignoreCase = true)
                ) {
                    val searchByFilterType =
                        requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                            .trim()
                    // This local shadows the durationValue field. Apply sends the text shown on
                    // screen, not the field.
                    val durationValue =
                        requireView().findViewById<TextView>(R.id.durationTextView).text.toString()
                            .trim()
                    val kpiFilterType =
                        requireView().findViewById<TextView>(R.id.baseParamTextView).text.toString()
                            .trim()
                    // Results go out only when the host is AlertDashboardActivity. With any other
                    // host the sheet still dismisses, and the selection is dropped.
                    if (activity is AlertDashboardActivity) {
                        (activity as AlertDashboardActivity).onApply(
                            searchByFilterType, durationValue, searchKey, value, startDateValue,
                            enddateValue, selectType, baseParamValue
                        )
                    }
                    println(
                        "### REQST" + searchByFilterType + durationValue + " " + searchKey + " " + value +
                                startDateValue + enddateValue + "kpi selected is: maxkpi size is: "
                    )
                    // Dismiss only after onApply, so the host receives values read from views that
                    // are still attached.
                    dismiss()
                } else {
                    // In done mode, a pick at list position zero means all vehicles. The key and
                    // value are cleared so no single-vehicle filter is carried into the top level.
                    if (isVehicleClickedOnZeroPosition) {
                        selectType = 1
                        searchKey = ""
                        value = ""
                        valueToShow = resources.getString(R.string.txt_all_veh)
                    }
                    backToFirstLevelWithChange()
                }
            }

            // Entering a sub-level hides every top-level row and every other list card, so only
            // the chosen card is visible. The left button is shown so the user can step back.
            R.id.llVehicleFilter -> {
                isModelListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    resources.getString(R.string.vehicles)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
                vehicleLevel = 1
            }

            // The alert-type section sets vehicleLevel rather than a level of its own. The back
            // button therefore treats it the same as the vehicle section.
            R.id.llFilterViewAlerts -> {
                isModelListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    resources.getString(R.string.alertstype)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
                vehicleLevel = 1
            }

            // Opens the duration list. durationLevel = 1 lets the left button return to the top
            // level.
            R.id.llFilterViewTime -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    resources.getString(R.string.txt_duration)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.GONE
                durationLevel = 1
            }

            R.id.llFilterViewParam -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    resources.getString(R.string.txt_parameter)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
                kpiParamLevel = 1
            }

            // Opens the base parameter list. baseParamLevel = 1 lets the left button return to the
            // top level.
            R.id.llFilterViewKpi -> {

                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    resources.getString(R.string.txt_base_parameter)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
                baseParamLevel = 1
            }

            R.id.resetFilterViewCentre -> {
                resetFilter()
            }

            R.id.backBtn -> {
                // requireActivity() throws when the fragment is detached, so the host is checked
                // first.
                if (activity != null) {
                    requireActivity().onBackPressed()
                }
            }

            R.id.crossLayout -> {
                // Clearing the search text also hides the result list and the clear button itself,
                // until new input shows them again.
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            // The first matching branch wins. If any section is at level 1, the sheet returns to
            // the top level, even when vehicleLevel is also set. Levels 2 and 3 only exist for
            // vehicles.
            R.id.llFilterViewLeft -> {
                // Steps back one level in the filter sheet without keeping the change
                when {
                    (vehicleLevel == 1) || (durationLevel == 1) || (kpiParamLevel == 1) || (baseParamLevel == 1) -> {
                        backToFirstLevelWithNoChange()
                    }

                    (vehicleLevel == 2) || (vehicleLevel == 3) -> backToSecondLevelWithNoChange()
                }
            }
        }
    }

    /**
     * Restores defaults: all vehicles, all alerts and yesterday as the duration. The sheet returns
     * to the top level with the apply button and the back button hidden. It can be called any time
     * the view exists, since requireView() throws otherwise.
     */
    fun resetFilter() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
            View.VISIBLE
        selectType = 1
        groupId = ""
        subGroupId = ""
        vehicleLevel = 0
        durationLevel = 0
        kpiParamLevel = 0
        baseParamLevel = 0
        searchKey = ""
        value = ""
        valueToShow = ""
        durationValue = "Yesterday"
        kpiParamValueToShow = ""
        baseParamValue = Constant.ALL_Alert
        valueId = ""
        savedKeyData = ""
        savedValueData = ""
        savedVehTxtData = Constant.ALL_VEHICLES
        savedDuration = "Yesterday"
        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        isVehicleClicked = false
        selectType = 1
        // Calendar.add rolls across month and year boundaries. Start and end are both the previous
        // day, so the default range covers exactly one day.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(calendar.time).toString()
        startDateValue = dateFormat.format(calendar.time).toString()
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        // The back button only exists in sub-levels. Every sub-level branch makes it visible
        // again.
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
            resources.getString(R.string.txt_all_filters)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
            resources.getString(R.string.apply)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        // Apply reads this text as the filter type, so it must match the default valueToShow set
        // above.
        requireView().findViewById<TextView>(R.id.filterByTextView).text =
            requireContext().resources.getString(R.string.txt_all_veh)
        requireView().findViewById<TextView>(R.id.durationTextView).text =
            resources.getString(R.string.yesterday)
        requireView().findViewById<TextView>(R.id.kpiParamTextView).text =
            resources.getString(R.string.txt_all_kpi)
        requireView().findViewById<TextView>(R.id.baseParamTextView).text =
            resources.getString(R.string.txt_km_operated)
        requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text = Constant.ALL_Alert
        // These top-level rows were hidden when a sub-level opened. They are shown again here
        // because reset always lands on the top level.
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
            View.VISIBLE
        // These run last, after every field and view holds its default value.
        getLastOneDayValue(false, "")
        setDataForDropDown()
        viewInit()
    }

    private var isTimeRangeSelected = false
    /**
     * Called through DayRangeInterface. It only stores the flag.
     */
    override fun isTimeRangeSelect(isTimeRangeSelected: Boolean) {
        this.isTimeRangeSelected = isTimeRangeSelected
    }
}
