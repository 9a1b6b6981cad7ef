package `in`.here.volvo.android.alertDashboard.filter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

// Navigates the filter sheet back to its first or second level and builds the
// legend date labels for the last day and for date ranges.
class AlertDashboardBottomFilter constructor() : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {
    /**
     * This format is shared by both legend builders for parsing input dates. SimpleDateFormat is
     * lenient by default, so an out-of-range day rolls into the next month instead of failing.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    private var searchKey: String = ""
    private var value: String = ""
    private var valueToShow: String = ""

    private var durationValue: String = ""

    private var baseParamValue: String = "All Alerts"

    private var legendList: ArrayList<String> = ArrayList()

    private var currentTab: Int = 0

    private var isModelListOpen: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isSubGroupListOpen: Boolean = false
    private var isFilterByListOpen: Boolean = false

    private var durationLevel = 0

    private var vehicleLevel = 0

    private var kpiParamLevel = 0

    private var baseParamLevel = 0

    private var savedKeyData: String = ""
    private var savedValueData: String = ""

    private var enddateValue: String = ""

    private var isVehicleClicked: Boolean = false

    fun backToFirstLevelWithNoChange() {
        try {


            // The duration branch needs both the open flag and level 1. Unlike the other branches,
            // durationLevel is not reset here.
            if (isDurationListOpen && durationLevel == 1) {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                // The model list flag is cleared only on tab 3. On other tabs it keeps its value.
                if (currentTab == 3) {
                    isModelListOpen = false
                }
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .text = resources.getString(R.string.txt_all_filters)

                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .text = resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.VISIBLE
            }

            // These four checks are independent, so more than one can run in a single call. Each
            // one produces the same first-level layout.
            if (vehicleLevel == 1) {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                if (currentTab == 3) {
                    isModelListOpen = false
                }
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .text = resources.getString(R.string.txt_all_filters)

                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .text = resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE
                // Resetting the level stops a later back press from repeating this restore.
                // backToSecondLevelWithNoChange is what sets it to 1.
                vehicleLevel = 0
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.VISIBLE
            }

            if (kpiParamLevel == 1) {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                if (currentTab == 3) {
                    isModelListOpen = false
                }
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .text = resources.getString(R.string.txt_all_filters)

                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .text = resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE
                kpiParamLevel = 0
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.VISIBLE
            }

            if (baseParamLevel == 1) {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                if (currentTab == 3) {
                    isModelListOpen = false
                }
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .text = resources.getString(R.string.txt_all_filters)

                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .text = resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE
                baseParamLevel = 0
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.VISIBLE
            }
        } catch (_: Exception) {
        }
    }

    fun backToFirstLevelWithChange() {
        try {
            if (isDurationListOpen && durationLevel == 1) {

                // With no duration chosen, this warns and returns before any view change, so the
                // sheet stays on the duration list.
                if (durationValue.isNullOrEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        "Please select atleast 1 option",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }

                // This writes the chosen duration into the first-level summary before the list
                // closes.
                requireView().findViewById<TextView>(R.id.durationTextView)
                    .setText(durationValue)

                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                if (currentTab == 3) {
                    isModelListOpen = false
                }
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .text = resources.getString(R.string.txt_all_filters)

                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .text = resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE

            } else {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                if (currentTab == 3) {
                    isModelListOpen = false
                }
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .text = resources.getString(R.string.txt_all_filters)

                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .text = resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.VISIBLE

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE



                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                    View.GONE

                // restore the saved vehicle selection ("label-value" or a single value)
                if (value.isNullOrEmpty() || TextUtils.isEmpty(value)) {
                    // The saved selection is restored only when no vehicle was clicked since the
                    // last return, so a fresh pick is not overwritten by the older saved one.
                    if (!this@AlertDashboardBottomFilter.isVehicleClicked) {
                        if (!savedValueData.isNullOrEmpty() && !TextUtils.isEmpty(savedValueData)) {
                            if (savedValueData.contains("-")) {
                                // Splits a saved "label-value" pair: the part before the first
                                // hyphen becomes valueToShow, the part after it becomes value. For
                                // example "Truck-12" gives label "Truck" and value "12". Anything
                                // after a second hyphen is dropped.
                                val value = savedValueData.split("-")
                                this@AlertDashboardBottomFilter.valueToShow = value[0]
                                this@AlertDashboardBottomFilter.value = value[1]
                            } else {
                                // With no hyphen, the saved text is both the label and the value,
                                // so value mirrors valueToShow.
                                this@AlertDashboardBottomFilter.valueToShow = savedValueData
                                this@AlertDashboardBottomFilter.value = valueToShow
                            }
                            // The key is restored together with the value, keeping searchKey and
                            // value from the same saved selection.
                            searchKey = savedKeyData
                        }
                    }
                }
                // Cleared on every return through this branch, so the next return will restore the
                // saved selection again unless another vehicle is clicked first.
                this@AlertDashboardBottomFilter.isVehicleClicked = false

                // An empty value means no vehicle filter, so the all-vehicles text is shown
                // instead of a label.
                if (this@AlertDashboardBottomFilter.value.isNullOrEmpty() || TextUtils.isEmpty(this@AlertDashboardBottomFilter.value)) {
                    requireView().findViewById<TextView>(R.id.filterByTextView)
                        .text = resources.getString(R.string.txt_all_veh)
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextView)
                        .text = valueToShow
                }

                // baseParamValue starts as "All Alerts". The resource string is used only when it
                // has been set to empty.
                if (this@AlertDashboardBottomFilter.baseParamValue.isNullOrEmpty() || TextUtils.isEmpty(
                        this@AlertDashboardBottomFilter.baseParamValue
                    )
                ) {
                    requireView().findViewById<TextView>(R.id.filterByTextViewAlert)
                        .text = resources.getString(R.string.all_alerts)
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextViewAlert)
                        .text = this@AlertDashboardBottomFilter.baseParamValue
                }

            }
        } catch (_: Exception) {
        }
    }

    fun backToSecondLevelWithNoChange() {
        try {
            this@AlertDashboardBottomFilter.isModelListOpen = false
            this@AlertDashboardBottomFilter.isDurationListOpen = false
            // The sub-group flag is set to true here, unlike on the first-level paths, which clear
            // it.
            this@AlertDashboardBottomFilter.isSubGroupListOpen = true
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE

            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .text = resources.getString(R.string.vehicles)

            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .text = resources.getString(R.string.done)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                View.GONE
            // durationLayout is hidden again further down, so it ends up gone. The later
            // assignment wins.
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                View.VISIBLE

            // The vehicle sort card is the only card shown at this level, with the left button
            // visible for going back.
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.GONE
            isFilterByListOpen = false

            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                View.GONE

            requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
            // Marks the vehicle second level as open, so backToFirstLevelWithNoChange knows to
            // restore the first level.
            vehicleLevel = 1
        } catch (_: Exception) {
        }
    }

    /**
     * get date value on graph for last date
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        try {
            val cal = Calendar.getInstance()

            if (isSpecificDate) {
                // date must be in yyyyMMdd form. If parsing fails, the legend is left as it was.
                cal.time = dateFormat.parse(date)
            } else {
                // Without a specific date, the first label is yesterday.
                cal.add(Calendar.DATE, -1)
            }

            // This gives three consecutive single days, newest first. For example, a specific date
            // of day 25 gives 25, 24, 23; the default with today as day 25 gives 24, 23, 22.
            var end = cal.time
            val endDateValue = CalenderUtils.getFormattedDate(end)
            cal.add(Calendar.DATE, -1)
            end = cal.time
            val secondDate = CalenderUtils.getFormattedDate(end)

            cal.add(Calendar.DATE, -1)
            end = cal.time
            var thirdDate = CalenderUtils.getFormattedDate(end)

            if (legendList.size > 0) {
                legendList.clear()
            }
            // The legend always holds exactly three entries, newest first, after a successful
            // call.
            this.legendList.add(endDateValue)
            this.legendList.add(secondDate)
            this.legendList.add(thirdDate)
        } catch (_: Exception) {
        }
    }

    /**
     * get date range values on graph
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        try {
            val cal = Calendar.getInstance()

            if (isDateRangeTrue) {
                // enddateValue must be in yyyyMMdd form. If it can't be parsed, the exception is
                // caught and no legend change happens.
                cal.time = dateFormat.parse(enddateValue)
            } else {
                // Without a chosen end date, the newest window ends yesterday, so today is never
                // included.
                cal.add(Calendar.DATE, -1)
            }

            var end = cal.time
            var endDateValue = CalenderUtils.getFormattedDate(end)
            // Each window covers gapValue + 1 days, ending on the current day. For example, with
            // no date range, today as day 25 and gapValue 6, the windows are 18–24, 11–17 and
            // 4–10. They sit back to back with no gap and no overlap.
            cal.add(Calendar.DATE, -gapValue)
            end = cal.time
            var startDateValue = CalenderUtils.getFormattedDate2(end)
            // The label is "start - end". The start date uses getFormattedDate2 and the end date
            // uses getFormattedDate.
            endDateValue = "$startDateValue - $endDateValue"

            // This steps one day before the previous window's start, so the next window ends
            // exactly where the last one began.
            cal.add(Calendar.DATE, -1)
            end = cal.time
            var secondDate = CalenderUtils.getFormattedDate(end)
            cal.add(Calendar.DATE, -gapValue)
            end = cal.time
            startDateValue = CalenderUtils.getFormattedDate2(end)
            secondDate = "$startDateValue - $secondDate"

            cal.add(Calendar.DATE, -1)
            end = cal.time
            var thirdDate = CalenderUtils.getFormattedDate(end)
            cal.add(Calendar.DATE, -gapValue)
            end = cal.time
            startDateValue = CalenderUtils.getFormattedDate2(end)
            thirdDate = "$startDateValue - $thirdDate"

            // The list is cleared only after all three labels are built. If parsing or formatting
            // throws, the catch skips this, so the legend keeps its previous entries.
            if (legendList.size > 0) {
                legendList.clear()
            }
            this.legendList.add(endDateValue)
            this.legendList.add(secondDate)
            this.legendList.add(thirdDate)
        } catch (_: Exception) {
        }
    }


    /**
     * method to show short toast for given message
     * @param msg message to show in toast
     */
    fun showShortToast(msg: String) {
        // requireContext throws when the fragment is not attached, and this method does not catch
        // it.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
