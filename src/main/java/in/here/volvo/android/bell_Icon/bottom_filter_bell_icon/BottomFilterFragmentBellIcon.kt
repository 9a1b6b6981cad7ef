/*
 * Shows a bottom sheet that cannot be dragged, where the user picks an alert category (or, for tab
 * 121, a time window) and hands the choice back to the hosting activity. The arguments given to
 * newInstance drive setup: onActivityCreated reads stored values and then calls setSavedData,
 * which reads the tab and the preselected value, builds the option lists with setDataForDropDown
 * and wires the views through viewInit. The filterLevel field tracks three screens, and clicks
 * move between them: 1 is the summary, 2 is the option list, and 3 is a sub-list of parameters
 * used only by tab 1. finalValueSelected carries the current pick across those screens and across
 * the range-picker callback selectedDays. The APPLY button passes it, with the date range, to
 * BellIconInitActivity or CustomerEngagementActivity and then dismisses the sheet.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bottom_filter.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.bottom_filter.adapter.BtmFilterParameterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter.model.FilterModel2
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.customerIngagement.CustomerEngagementActivity
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.trackfleet.customDatePicker.SelectDayRangeWithTime2
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Implements View.OnClickListener so that one onClick handles every view registered in viewInit.
 * Implements DayRangeWithTimeInterface so the range picker opened for tab 121 reports back through
 * selectedDays.
 */
class BottomFilterFragmentBellIcon : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeWithTimeInterface {
    /**
     * Second-level options, rebuilt by setDataForDropDown with a different set for each
     * currentTab. The click handlers in setDurationData flip isShowNotation on these same objects,
     * and the adapter built from this list reads them.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    lateinit var viewItem: View
    /**
     * Filled in onActivityCreated from the "custId" preference after passing it through
     * CryptoAES.decrypt.
     */
    private var customerId: String = ""
    /**
     * Filled in onActivityCreated from the "deviceid" preference after passing it through
     * CryptoAES.decrypt.
     */
    private var deviceId: String = ""
    /**
     * Third-level parameter list for tab 1. It is cleared and refilled on every category tap, and
     * the same object is handed to the adapter in setKPIsParameterData, so toggles made in its
     * click handler show up after notifyDataSetChanged.
     */
    val kpiParamList = ArrayList<FilterModel1>()
    var kpiSelectedList = ArrayList<String>()
    val baseParamList = ArrayList<FilterModel1>()
    /**
     * Assigned to this fragment in onActivityCreated. Being lateinit, it must be set before the
     * Date Range entry of tab 121 is tapped, because reading it earlier throws.
     */
    lateinit var dayRangeInterface: DayRangeWithTimeInterface
    /**
     * Optional listener. The sort-list handler calls resetAdapter on it only for positions 2, 3
     * and 4, with the new selectType and an empty key. When it is null, that call is skipped.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * Mode picked in the sort list: 1 after position 0, 2 after position 1, 3 after position 2, 4
     * after position 3 and 6 after position 4.
     */
    var selectType = 1
    /**
     * Format used for startDateValue and enddateValue: a four-digit year, then a two-digit month,
     * then a two-digit day. Strings in this form sort in date order, and selectedDays parses them
     * back with the same pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    private val dateFormat2 = SimpleDateFormat("dd MMM yyyy")
    private val dateFormat3 = SimpleDateFormat("dd MMM")
    /**
     * Range start as a yyyyMMdd string. viewInit sets it to yesterday, setSavedData then
     * overwrites it with the "startDate" argument when one is given, and selectedDays sets it when
     * a range is picked.
     */
    var startDateValue = ""
    /**
     * Range end as a yyyyMMdd string, set the same way as startDateValue but from the "endDate"
     * argument.
     */
    var enddateValue = ""
    var fuelEventType = 2
    /**
     * Screen level: 1 is the summary with the APPLY button, 2 is the option list with DONE, and 3
     * is the tab-1 parameter list. The left and right header buttons in onClick read this to
     * decide where to go next.
     */
    var filterLevel = 1
    var groupId = ""
    var subGroupId = ""
    var secretKey: String = ""
    /**
     * Cleared when position 0 of the sort list is tapped, and passed as the key argument of
     * onApply.
     */
    var searchKey = ""
    var value = ""
    /**
     * Vehicle text. viewInit resets it to the all-vehicles string, and setSavedData then replaces
     * it from savedValueData or savedVehTxtData.
     */
    var valueToShow = ""
    /**
     * Set from the "savedDuration" argument, or to the readable range text built in selectedDays.
     */
    var durationValue = ""
    /**
     * The value handed to onApply. It starts as the preselected argument, is replaced by the last
     * tap in either list or by a picked range, and is cleared by resetFilter.
     */
    var finalValueSelected = ""
    /**
     * Preselected value from the arguments. An option whose name equals it exactly is built as
     * marked, and it replaces the default label on durationTextView whenever it is not empty.
     */
    var filterSeletectedValue = ""
    var baseParamValue = ""
    /**
     * Chooses the option set: 1 shows categories with sub-lists, 2, 3 and 4 each show a fixed
     * list, 121 shows time windows, and any other value shows the immobilization outcomes.
     */
    var currentTab = 0
    var valueId = ""


    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    var modelsList = ArrayList<String>()

    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()

    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()

    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()

    var filterAccordinglyList = ArrayList<String>()

    var legendList = ArrayList<String>()


    /**
     * TAG names the fragment for callers showing it; newInstance is the only way here to attach
     * the arguments.
     */
    companion object {
        const val TAG = "BootomFilterFragment"

        // The bundle becomes the fragment's arguments. setSavedData reads "currentTab",
        // "filterSeletectedValue", "savedDuration", "startDate" and "endDate". The first two must
        // be present: a missing one, or a null bundle, makes the !! read throw, and its catch then
        // ends setup before any listener is attached.
        fun newInstance(filterData: Bundle?): BottomFilterFragmentBellIcon {
            val fragment = BottomFilterFragmentBellIcon()
            fragment.arguments = filterData
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog, for the style and the
        // no-title flag to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * Casting to BottomSheetDialog relies on BottomSheetDialogFragment creating one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The Material container with id design_bottom_sheet is looked up only once the dialog is
        // showing, since it is laid out then.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            if (bottomSheet != null) {
                // Turning dragging off means a downward swipe neither collapses nor hides the
                // sheet, so it closes only through dismiss or the dialog's own cancel paths.
                BottomSheetBehavior.from<View>(bottomSheet).isDraggable = false
            }
        }
        return dialog
    }


    /**
     * Set true when the all-vehicles row, position 0, is tapped in the sort list.
     */
    var isVehicleClicked = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // dialog itself.
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter, container, false)

        return viewItem
    }



    /**
     * Runs after onCreateView, so requireView is available to setSavedData and to everything it
     * calls. Any exception here, for example from the decrypt calls, skips setSavedData, and the
     * sheet is then shown without labels or click listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            token =
                SharedPreferenceUtils(requireContext()).getString("token", "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "deviceid", ""
                )
            )
            customerId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "custId", ""
                )
            )
            secretKey = "YOUR_SECRET_KEY"
            // The fragment acts as its own range-picker callback, so picked dates land in
            // selectedDays.
            dayRangeInterface = this
            valueToShow = ""
            value = ""
            setSavedData()
        } catch (e: Exception) {
        }
    }

    var countvalue = 0
    var maxKpiSize = 0
    var ApiCallingCount = 0

    /**
     * Order matters here. currentTab and filterSeletectedValue are read first because
     * setDataForDropDown and viewInit both branch on them. viewInit resets both dates to
     * yesterday, so the "startDate" and "endDate" arguments are read after it and win when
     * present.
     */
    fun setSavedData() {
        try {
            currentTab = arguments?.getInt("currentTab", 0)!!
            filterSeletectedValue = arguments?.getString("filterSeletectedValue")!!
            finalValueSelected = filterSeletectedValue
            // maxKpiSize is the size of the helper's KPI list for this tab, and it feeds
            // checkKpiSize below.
            maxKpiSize = AppFilterHelperMethod.getKPIsList(currentTab).size
            // This label is what makes the right header button apply. onClick compares its trimmed
            // text with "APPLY", ignoring case, so the applyCap string must match that word or
            // APPLY turns into navigation.
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                resources.getString(R.string.applyCap)
            setDataForDropDown()
            viewInit()
            if (arguments?.getString("savedDuration") != null) {
                savedDuration = arguments?.getString("savedDuration")!!
                durationValue = savedDuration
            }
            if (arguments?.getString("startDate") != null) {
                startDateValue = arguments?.getString("startDate").toString()
            }
            if (arguments?.getString("endDate") != null) {
                enddateValue = arguments?.getString("endDate").toString()
            }
            // Only the part before the first hyphen is shown. For example, "AB12-xyz" splits into
            // "AB12" and "xyz", so "AB12" goes to filterByTextView and valueToShow, replacing the
            // all-vehicles text set by viewInit.
            if (savedValueData.contains("-", true)) {
                val valueList = savedValueData.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppFilterHelperMethod.checkNullThenEmpty(valueList[0])
                valueToShow = AppFilterHelperMethod.checkNullThenEmpty(valueList[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
                valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)

            }
            // The helper turns the selected count and the maximum into the label shown on the KPI
            // row.
            requireView().findViewById<TextView>(R.id.kpiParamTextView).text =
                AppFilterHelperMethod.checkKpiSize(kpiSelectedList, maxKpiSize)
            requireView().findViewById<TextView>(R.id.baseParamTextView).text =
                AppFilterHelperMethod.checkNullThenEmpty(baseParamValue)
        } catch (e: Exception) {
        }
    }

    //Select type list for sort data
    lateinit var selectTypeList: ArrayList<FilterModel1>

    /**
     * Builds both option lists from scratch. Each entry's name is compared with
     * filterSeletectedValue exactly and case-sensitively, and only an exact match is built in the
     * selected state. The tab-1 categories are built the same way whatever the preselected value
     * is.
     */
    private fun setDataForDropDown() {
        try {
            // The sort list holds a single all-vehicles row. Its selected state comes from
            // AppFilterHelperMethod.isAllVehicleSelected with index 0 and savedVehTxtData.
            selectTypeList = ArrayList()
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.txt_all_veh),
                    AppFilterHelperMethod.isAllVehicleSelected(requireContext(), 0, savedVehTxtData),
                    false
                )
            )

            // A new list object is made on every call, so an adapter built from the previous list
            // keeps showing the old objects until setDurationData builds a new adapter.
            durationList = ArrayList()
            if (currentTab == 1) {
                durationList
                    .add(FilterModel1("Driving Behaviour", true, true))

                durationList
                    .add(FilterModel1("Predictive Uptime", true, true))

                durationList
                    .add(FilterModel1("Fuel", true, true))

                durationList.add(FilterModel1("Geofence", true, true))

            } else if (currentTab == 2) {
                if (filterSeletectedValue == "Breakdown") {
                    durationList.add(FilterModel1("Breakdown", true, false))

                } else {
                    durationList.add(FilterModel1("Breakdown", false, false))
                }

                if (filterSeletectedValue == "Service") {
                    durationList.add(FilterModel1("Service", true, false))

                } else {
                    durationList.add(FilterModel1("Service", false, false))
                }

            }
            else if (currentTab == 3) {
                if (filterSeletectedValue.equals("Eicher Live +")) {
                    durationList.add(FilterModel1("Eicher Live +", true, false))

                } else {
                    durationList.add(FilterModel1("Eicher Live +", false, false))
                }

                if (filterSeletectedValue.equals( "AMC")) {
                    durationList.add(FilterModel1("AMC", true, false))

                } else {
                    durationList.add(FilterModel1("AMC", false, false))
                }
                if (filterSeletectedValue.equals( "Insurance")) {
                    durationList.add(FilterModel1("Insurance", true, false))
                } else {
                    durationList.add(FilterModel1("Insurance", false, false))
                }

            }

            else if (currentTab == 4) {
                if (filterSeletectedValue.equals("Telematics Consent")) {
                    durationList.add(FilterModel1("Telematics Consent", true, false))
                } else {
                    durationList.add(FilterModel1("Telematics Consent", false, false))
                }
                if (filterSeletectedValue.equals( "Digital Services Consent")) {
                    durationList.add(FilterModel1("Digital Services Consent", true, false))
                } else {
                    durationList.add(FilterModel1("Digital Services Consent", false, false))
                }
            }
            else if (currentTab == 121) {
                if (filterSeletectedValue.equals("Past 15 Days")) {
                    durationList.add(FilterModel1("Past 15 Days", true, false))
                } else {
                    durationList.add(FilterModel1("Past 15 Days", false, false))
                }
                if (filterSeletectedValue.equals( "Past 30 Days")) {
                    durationList.add(FilterModel1("Past 30 Days", true, false))
                } else {
                    durationList.add(FilterModel1("Past 30 Days", false, false))
                }
                if (filterSeletectedValue.equals( "Date Range")) {
                    durationList.add(FilterModel1("Date Range", true, true))
                } else {
                    durationList.add(FilterModel1("Date Range", true, true))
                }
            } else {
                if (filterSeletectedValue.equals("Vehicle Immobilization Successful")) {
                    durationList.add(FilterModel1("Vehicle Immobilization Successful", true, false))

                } else {
                    durationList.add(FilterModel1("Vehicle Immobilization Successful", false, false))
                }

                if (filterSeletectedValue.equals( "Vehicle Immobilization Unsuccessful")) {
                    durationList.add(FilterModel1("Vehicle Immobilization Unsuccessful", true, false))

                } else {
                    durationList.add(FilterModel1("Vehicle Immobilization Unsuccessful", false, false))
                }
                if (filterSeletectedValue.equals( "Vehicle De-Immobilization Successful")) {
                    durationList.add(FilterModel1("Vehicle De-Immobilization Successful", true, false))
                } else {
                    durationList.add(FilterModel1("Vehicle De-Immobilization Successful", false, false))
                }
                if (filterSeletectedValue.equals( "Vehicle De-Immobilization Unsuccessful")) {
                    durationList.add(FilterModel1("Vehicle De-Immobilization Unsuccessful", true, false))
                } else {
                    durationList.add(FilterModel1("Vehicle De-Immobilization Unsuccessful", false, false))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Tracks the option-list card. closeOtherDropDown clears it, and the filterByTextView click
     * sets it.
     */
    private var isDurationListOpen = false
    /**
     * Restores the summary screen. It sets both dates to yesterday, registers this fragment as the
     * listener for eight views, builds both adapters and sets the labels for the tab. resetFilter
     * and setSavedData both rely on it for that default state.
     */
    fun viewInit() {
        try {

            // Calendar.add with -1 days moves back across month and year boundaries, so on the
            // first day of a month both dates become the last day of the previous month.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            enddateValue = dateFormat.format(calendar.time)
            startDateValue = dateFormat.format(calendar.time)
            requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.kpiParamTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.baseParamTextView).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
                .setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .setOnClickListener(this)

            setSortByListAdapter()
            setDurationData()
            valueToShow = resources.getString(R.string.txt_all_veh)
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
            // Tab 121 labels the row as a duration window, and every other tab labels it as an
            // alert type. A non-empty preselected value then replaces the default text.
            if(currentTab==121){
                requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Duration"
                requireView().findViewById<TextView>(R.id.durationTextView).text = "Last 15 Days"
            }
            else {
                requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Alert Type"
                requireView().findViewById<TextView>(R.id.durationTextView).text = "All Alerts"
            }
            requireView().findViewById<TextView>(R.id.btnReset).text ="RESET"
            if (filterSeletectedValue.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.durationTextView).text =
                    filterSeletectedValue
            }


            // Summary state: only the duration row is visible, and the KPI and base-parameter rows
            // and their divider stay hidden.
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Hides every card and summary row and clears the open flags. Because it resets
     * isModelListOpen to false, the closeModelOrVehicleListDropdown call that follows it in the
     * sort handler always opens vehiclesListCard.
     */
    private fun closeOtherDropDown() {
        try {
            isFilterByListOpen = false
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

            isDurationListOpen = false
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE

            isModelListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the sort-list adapter and its tap handler. As built by setDataForDropDown,
     * selectTypeList holds one entry, so the branches for positions 1 to 4 take effect only if
     * more entries are added to it.
     */
    private fun setSortByListAdapter() {
        try {
            val sortList = requireView().findViewById<RecyclerView>(R.id.sortRecyclerView)
            val searchFilterInterface = object : SortByBottmFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(
                    obj: SortByBottmFilterAdapter,
                    holder: SortByBottmFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    try {
                        // Both vehicle values are cleared before every branch, so a tap never
                        // keeps text from an earlier choice.
                        valueToShow = ""
                        value = ""
                        // Position 0 means all vehicles: the first row gets the selected mark and
                        // no arrow, and every other row shows an arrow.
                        if (position == 0) {
                            isVehicleClicked = true
                            selectType = 1
                            searchKey = ""

                            valueToShow = resources.getString(R.string.txt_all_veh)
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i].isShowNotation = true
                                    selectTypeList[i].isShowArrow = false
                                } else {
                                    selectTypeList[i].isShowNotation = false
                                    selectTypeList[i].isShowArrow = true
                                }
                            }
                            obj.notifyDataSetChanged()

                        } else {
                            // For any other position, every row loses its mark and shows an arrow.
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i].isShowNotation = false
                                    selectTypeList[i].isShowArrow = true
                                } else {
                                    selectTypeList[i].isShowNotation = false
                                    selectTypeList[i].isShowArrow = true
                                }
                            }
                            obj.notifyDataSetChanged()

                            // Positions 1 and 5 or higher open the free-text search. Only position
                            // 1 changes selectType and the hint, so higher positions keep the
                            // previous selectType.
                            if (position != 2 && position != 3 && position != 4) {

                                isSeachByVin = true
                                isModelListOpen = false
                                isSubGroupListOpen = false
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                                    View.GONE

                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    resources.getString(R.string.view_by_vehicle)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

                                if (position == 1) {
                                    selectType = 2
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                        requireContext().resources.getString(R.string.txt_search_veg_reg_num) + " "
                                }
                            } else {
                                // Position 2 switches the search to models, with selectType 3.
                                if (position == 2) {
                                    isSeachByVin = false
                                    isModelListOpen = true
                                    isSubGroupListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                        resources.getString(R.string.view_by_model)
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                        requireContext().resources.getString(R.string.txt_search_by_model) + " "
                                    selectType = 3
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                        View.GONE
                                }

                                // Position 3 switches the search to the third mode, with
                                // selectType 4, and clears the sub-group label.
                                if (position == 3) {
                                    isSeachByVin = true
                                    isModelListOpen = true
                                    isSubGroupListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                        View.GONE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                        requireContext().resources.getString(R.string.view_by_pilot).toString()
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                    selectType = 4
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                        requireContext().resources.getString(R.string.txt_search_pilot) + " "

                                }



                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                                    View.GONE

                                // The host listener, if set, is told the new mode with an empty
                                // key so it can reset its list.
                                if (hotspotZoneDataInterface != null) {
                                    hotspotZoneDataInterface!!.resetAdapter(
                                        selectType, ""
                                    )
                                }

                                // Positions 2 to 4 then pass through closeOtherDropDown and the
                                // toggle below. Trace for position 2: isModelListOpen is set true
                                // above, closeOtherDropDown sets it false, and the toggle sets it
                                // true again and shows vehiclesListCard.
                                closeOtherDropDown()

                                isSubGroupListOpen = false
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                    View.GONE

                                closeModelOrVehicleListDropdown()

                                // Position 4 runs after the toggle, so it leaves isModelListOpen
                                // false while vehiclesListCard stays visible.
                                if (position == 4) {
                                    isSeachByVin = false
                                    isModelListOpen = false
                                    isSubGroupListOpen = true
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                        resources.getString(R.string.view_by_group)
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    selectType = 6
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                        requireContext().resources.getString(R.string.txt_search_by_group) + " "
                                    Log.e("groupName", groupNameList.size.toString())
                                    // When there are no group names, a long toast tells the user,
                                    // but the group mode is still selected.
                                    if (groupNameList == null || groupNameList.size <= 0) {
                                        Toast.makeText(
                                            requireContext(),
                                            resources.getString(R.string.no_group_available_for_this_customer),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            sortList.adapter = SortByBottmFilterAdapter(requireContext(), selectTypeList, searchFilterInterface)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a new duration adapter over durationList each time it runs. The click handlers below
     * refresh the list by calling this method again, which replaces the adapter, rather than by
     * notifying the old one.
     */
    private fun setDurationData() {
        val durationData = requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView)
        val searchFilterInterface = object :
            BottomFilterDurationAdapter.DurationInterface {
            override fun onPositionClicked(
                obj: BottomFilterDurationAdapter,
                holder: BottomFilterDurationAdapter.ViewHolder,
                position: Int
            ) {
                try {
                    // Tab 1 moves to level 3. The tapped category (position 0 to 3) picks which
                    // parameter set fills kpiParamList, and setKPIsParameterData then shows that
                    // set under the category's name.
                    if (currentTab == 1) {

                        filterLevel = 3
                        if (position == 0) {
                            kpiParamList.clear()
                            // A parameter starts marked only when the preselected value equals its
                            // name exactly, including letter case.
                            if (filterSeletectedValue.equals("Over Speeding")) {
                                kpiParamList.add(
                                    FilterModel1("Over Speeding", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Over Speeding", false, false)
                                )

                            }
                            if (filterSeletectedValue.equals("Over stoppage")) {
                                kpiParamList.add(
                                    FilterModel1("Over Stoppage", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Over Stoppage", false, false)
                                )

                            }
                            if (filterSeletectedValue.equals("Excessive Idling")) {
                                kpiParamList.add(
                                    FilterModel1("Excessive Idling", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Excessive Idling", false, false)
                                )

                            }
                            if (filterSeletectedValue.equals("Harsh Braking")) {
                                kpiParamList.add(
                                    FilterModel1("Harsh Braking", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Harsh Braking", false, false)
                                )

                            }
                            if (filterSeletectedValue.equals("Harsh Acceleration")) {
                                kpiParamList.add(
                                    FilterModel1("Harsh Acceleration", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Harsh Acceleration", false, false)
                                )

                            }

                            if (filterSeletectedValue.equals("Non-Stop Driving")) {
                                kpiParamList.add(
                                    FilterModel1("Non-Stop Driving", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Non-Stop Driving", false, false)
                                )

                            }
                            if (filterSeletectedValue.equals("Unauthorized Usage")) {
                                kpiParamList.add(
                                    FilterModel1("Unauthorized Usage", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Unauthorized Usage", false, false)

                                )

                            }
                            setKPIsParameterData(
                                kpiParamList,
                                durationList[position].name
                            )
                        }

                        if (position == 1) {
                            val stNow = filterSeletectedValue
                            kpiParamList.clear()

                            if (stNow.equals("Stop Now")) {
                                kpiParamList.add(
                                    FilterModel1("Stop Now", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Stop Now", false, false)
                                )

                            }
                            if (stNow.equals("Visit Soon")) {
                                kpiParamList.add(
                                    FilterModel1("Visit Soon", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Visit Soon", false, false)
                                )

                            }
                            if (stNow.equals("Driver Alerts")) {
                                kpiParamList.add(
                                    FilterModel1("Driver Alerts", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Driver Alerts", false, false)
                                )

                            }
                            setKPIsParameterData(
                                kpiParamList,
                                durationList[position].name
                            )
                        }
                        if (position == 2) {
                            val fuelLevel = filterSeletectedValue
                            kpiParamList.clear()
                            if (fuelLevel.equals("Fuel Refill")) {
                                kpiParamList.add(
                                    FilterModel1("Fuel Refill", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Fuel Refill", false, false)
                                )

                            }
                            if (fuelLevel.equals("Fuel Drain")) {
                                kpiParamList.add(
                                    FilterModel1("Fuel Drain", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Fuel Drain", false, false)
                                )

                            }
                            setKPIsParameterData(
                                kpiParamList,
                                durationList[position].name
                            )
                        }
                        if (position == 3) {
                            val geofence = filterSeletectedValue
                            kpiParamList.clear()
                            if (geofence.equals("Geofence Entry")) {
                                kpiParamList.add(
                                    FilterModel1("Geofence Entry", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Geofence Entry", false, false)
                                )

                            }
                            if (geofence.equals("Geofence Exit")) {
                                kpiParamList.add(
                                    FilterModel1("Geofence Exit", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Geofence Exit", false, false)
                                )

                            }
                            if (geofence.equals("Route Deviation")) {
                                kpiParamList.add(
                                    FilterModel1("Route Deviation", true, false)
                                )
                            } else {
                                kpiParamList.add(
                                    FilterModel1("Route Deviation", false, false)
                                )

                            }
                            setKPIsParameterData(
                                kpiParamList,
                                durationList[position].name
                            )
                        }

                    } else if (currentTab == 2) {
                        Log.e("jdbcjsdbcjsdb", "currentTab")
                        // Single-choice toggle used for tabs 2 to 5. The tapped entry flips, and
                        // all others are cleared. Trace: tapping position 1 marks it and stores
                        // its name; tapping it again unmarks it, but finalValueSelected keeps that
                        // name.
                        for (i in 0 until durationList.size) {
                            if (i == position) {
                                durationList[i].isShowNotation =
                                    !durationList[i].isShowNotation
                                finalValueSelected = durationList[i].name
                            } else {
                                durationList[i].isShowNotation = false
                            }
                        }
                        // Replaces the adapter so the flipped flags are shown.
                        setDurationData()
                    } else if (currentTab == 3) {
                        for (i in 0 until durationList.size) {
                            if (position == i) {
                                durationList[i].isShowNotation =
                                    !durationList[i].isShowNotation
                                finalValueSelected = durationList[i].name.toString()
                            } else {
                                durationList[i].isShowNotation =
                                    false
                            }
                        }
                        setDurationData()
                    } else if (currentTab == 4) {
                        for (i in 0 until durationList.size) {
                            if (position == i) {
                                durationList[i].isShowNotation =
                                    !durationList[i].isShowNotation
                                finalValueSelected = durationList[i].name.toString()
                            } else {
                                durationList[i].isShowNotation =
                                    false
                            }
                        }

                        setDurationData()
                    } else if (currentTab == 5) {
                        for (i in 0 until durationList.size) {
                            if (position == i) {
                                durationList[i].isShowNotation =
                                    !durationList[i].isShowNotation
                                finalValueSelected = durationList[i].name.toString()
                            } else {
                                durationList[i].isShowNotation =
                                    false
                            }
                        }
                        setDurationData()
                    } else if (currentTab == 121) {
                        // Tab 121, Date Range: the calendar is switched to free-range selection
                        // before the picker opens, and the result comes back through
                        // dayRangeInterface to selectedDays.
                        if(position == 2) {
                            isDateRangeSelected = true
                            CalendarStyleAttributes.Companion.setSELECTION(
                                CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            )
                            // activity!! throws if the fragment is detached, and the surrounding
                            // catch then drops the tap.
                            SelectDayRangeWithTime2.openSelectDayRangeDialog(
                                activity!!,
                                45,
                                dayRangeInterface
                            )
                        }


                        for (i in 0 until durationList.size) {

                            // When Date Range is tapped, it becomes the only marked entry with an
                            // arrow, and its name is stored until selectedDays replaces it with
                            // the picked range text.
                            if(position == 2) {
                                if (i == position) {
                                    durationList[i].isShowArrow= true
                                    durationList[i].isShowNotation =
                                        true
                                    finalValueSelected = durationList[i].name.toString()

                                } else {
                                    durationList[i].isShowArrow = false
                                    durationList[i].isShowNotation =
                                        false
                                }
                            }


                            else{
                                // When a fixed window is tapped, isDateRangeSelected is cleared
                                // and the window flips. The Date Range row, index 2, is kept
                                // marked with an arrow, and the remaining row is cleared. Trace:
                                // tapping position 1 marks index 1 and stores its name, keeps
                                // index 2 flagged and clears index 0.
                                isDateRangeSelected = false
                                if (i == position) {
                                    durationList[i].isShowNotation =
                                        !durationList[i].isShowNotation
                                    finalValueSelected = durationList[i].name.toString()
                                }
                                else if(i == 2){
                                    durationList[i].isShowNotation = true
                                    durationList[i].isShowArrow = true
                                }

                                else {
                                    durationList[i].isShowNotation =
                                        false
                                    durationList[i].isShowArrow = false
                                }
                            }

                        }
                        setDurationData()
                    }
                } catch (e: Exception) {

                }
            }
        }
        // The adapter holds the list object current at this moment; later rebuilds of durationList
        // need another call here to be shown.
        durationData.adapter = BottomFilterDurationAdapter(requireContext(), durationList,searchFilterInterface)
    }

    private fun resetData() {
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
    }

    //Open and close for Models
    private fun closeModelOrVehicleListDropdown() {

        try {
            if (isModelListOpen) {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
            } else {
                isModelListOpen = true
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.VISIBLE
            }
        } catch (e: Exception) {

        }
    }

    private var isSeachByVin = false
    private var isModelListOpen = false
    private var isSubGroupListOpen = false
    /**
     * Routes every registered click by view id. Header button behaviour depends on filterLevel and
     * on the current text of the right button.
     */
    override fun onClick(p0: View?) {
        try {
            when (p0?.id) {

                // Opens level 2. The option card is shown, every summary row is hidden, and the
                // right button reads "DONE" so its next tap goes back instead of applying. The
                // centre title ends as "Alert Type", overriding the txt_duration text set a few
                // lines earlier.
                R.id.filterByTextView -> {
                    filterLevel = 2
                    requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).visibility =
                        View.VISIBLE
                    isFilterByListOpen = false

                    isModelListOpen = false
                    isDurationListOpen = true
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                        View.VISIBLE

                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        resources.getString(R.string.txt_duration)

                    requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                        "DONE"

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
                    requireView().findViewById<View>(R.id.viewBaseParam).visibility =
                        View.GONE

                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Alert Type"
                    // Rebuilds both lists from the preselected value and refreshes the sort
                    // adapter. The duration adapter keeps its earlier list object until
                    // setDurationData runs again.
                    setDataForDropDown()
                    setSortByListAdapter()
                }
                // Clears the search text and hides both the result card and this clear button.
                R.id.crossLayout -> {
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                        View.GONE

                    requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility =
                        View.GONE


                }
                // Hands the press on to the activity's back handling
                R.id.ivBack -> {
                    activity?.onBackPressed()
                }

                R.id.btnReset -> {

                    resetFilter()

                }
                // Left header button: from level 2 it restores the summary and hides itself, and
                // from level 3 it returns to the option list. At level 1 it does nothing.
                R.id.llFilterViewLeft -> {
                    if (filterLevel == 2) {
                        filterLevel = 1
                        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                            View.VISIBLE

                        if(currentTab==121){
                            requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Duration"
                            requireView().findViewById<TextView>(R.id.durationTextView).text = "Last 15 Days"
                        }
                        else {
                            requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Alert Type"
                            requireView().findViewById<TextView>(R.id.durationTextView).text = "All Alerts"
                        }
                        if (filterSeletectedValue.isNotEmpty()) {
                            requireView().findViewById<TextView>(R.id.durationTextView).text =
                                filterSeletectedValue
                        }

                        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                            resources.getString(R.string.txt_all_filters)
                        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                            resources.getString(R.string.applyCap)
                        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                            View.GONE

                    } else if (filterLevel == 3) {
                        filterLevel = 2
                        requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                            "Alert Type"
                    }
                }
                // Right header button. When its label is APPLY, it sends the result to the host
                // and closes. Otherwise it acts as DONE and steps back a level.
                R.id.llFilterViewRight -> {
                    if (requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text.toString().trim().equals("APPLY",true)) {
                        val filterBy = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        val duration = requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()
                        val baseParam = requireView().findViewById<TextView>(R.id.baseParamTextView).text.toString().trim()
                        // Only these two host activities receive the result. With any other host,
                        // the sheet still dismisses without passing anything on.
                        if (activity is BellIconInitActivity) {
                            (activity as BellIconInitActivity).onApply(filterBy, searchKey, finalValueSelected,isDateRangeSelected,startDateValue,enddateValue)
                        }
                        else if (activity is CustomerEngagementActivity) {
                            (activity as CustomerEngagementActivity).onApply(filterBy, searchKey, finalValueSelected,isDateRangeSelected,startDateValue,enddateValue)
                        }
                        dismiss()
                    } else {
                        // DONE at level 2 returns to the summary. durationTextView is set three
                        // times, and the final assignment of finalValueSelected wins, so the row
                        // shows the last pick.
                        if (filterLevel == 2) {
                            // Tab 121 is greater than 1, so it takes this branch and gets the
                            // duration labels. Tab 1 and lower take the else branch, which always
                            // uses the alert-type labels.
                            if (currentTab > 1) {
                                filterLevel = 1
                                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                                    View.GONE

                                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                                    View.VISIBLE
                                if(currentTab==121){
                                    requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Duration"
                                    requireView().findViewById<TextView>(R.id.durationTextView).text = "Last 15 Days"
                                }
                                else {

                                    requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Alert Type"
                                    requireView().findViewById<TextView>(R.id.durationTextView).text = "All Alerts"
                                }

                                if (filterSeletectedValue.isNotEmpty()) {
                                    requireView().findViewById<TextView>(R.id.durationTextView).text =
                                        filterSeletectedValue
                                }

                                requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    resources.getString(R.string.txt_all_filters)
                                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                                    resources.getString(R.string.applyCap)
                                requireView().findViewById<TextView>(R.id.durationTextView).text =
                                    finalValueSelected
                                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                                    View.GONE
                            }
                            else{
                                filterLevel = 1
                                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                                    View.GONE

                                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                                    View.VISIBLE


                                    requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Alert Type"
                                    requireView().findViewById<TextView>(R.id.durationTextView).text = "All Alerts"


                                if (filterSeletectedValue.isNotEmpty()) {
                                    requireView().findViewById<TextView>(R.id.durationTextView).text =
                                        filterSeletectedValue
                                }

                                requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    resources.getString(R.string.txt_all_filters)
                                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                                    resources.getString(R.string.applyCap)
                                requireView().findViewById<TextView>(R.id.durationTextView).text =
                                    finalValueSelected
                                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                                    View.GONE
                            }
                        } else if (filterLevel == 3) {
                            if (currentTab == 1) {
                                filterLevel = 1
                                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                                    View.GONE
                                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                                    View.VISIBLE
                                if(currentTab==121){
                                    requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Duration"
                                    requireView().findViewById<TextView>(R.id.durationTextView).text = "Last 15 Days"
                                }
                                else {
                                    requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Alert Type"
                                    requireView().findViewById<TextView>(R.id.durationTextView).text = "All Alerts"
                                }

                                if (filterSeletectedValue.isNotEmpty()) {
                                    requireView().findViewById<TextView>(R.id.durationTextView).text =
                                        filterSeletectedValue
                                }

                                requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    resources.getString(R.string.txt_all_filters)
                                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                                    resources.getString(R.string.applyCap)
                                requireView().findViewById<TextView>(R.id.durationTextView).text =
                                    finalValueSelected
                                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                                    View.GONE

                            } else {
                                filterLevel = 2
                                requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    "Alert Type"
                            }
                        }

                    }

                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears both the preselected and the chosen value, restores the summary headers and hides
     * every card. Because filterSeletectedValue is now empty, the lists rebuilt by
     * setDataForDropDown match no entry by name, and viewInit resets the dates to yesterday and
     * rebuilds both adapters.
     */
    fun resetFilter() {
        try {

            finalValueSelected = ""
            filterSeletectedValue = ""
            if(currentTab==121){
                requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Duration"
                requireView().findViewById<TextView>(R.id.durationTextView).text = "Last 15 Days"
            }
            else {
                requireView().findViewById<TextView>(R.id.tvDurationMain).text = "Alert Type"
                requireView().findViewById<TextView>(R.id.durationTextView).text = "All Alerts"
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = resources.getString(R.string.txt_all_filters)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text = resources.getString(R.string.applyCap)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE


            setDataForDropDown()


            viewInit()

        } catch (e: Exception) {

        }
    }


    /**
     * Shows the parameter card in place of the option list, titled with the tapped category. The
     * adapter gets kpiParamListParam, while the tap handler edits the kpiParamList field. These
     * are the same object when called from setDurationData, which lets notifyDataSetChanged show
     * the change.
     */
    private fun setKPIsParameterData(
        kpiParamListParam: java.util.ArrayList<FilterModel1>,
        titleText: String
    ) {
        try {
            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = titleText
            val modelListData =
                requireView().findViewById<RecyclerView>(R.id.kpiParamListRecyclerView)
            val searchFilterInterface = object : BtmFilterParameterAdapter.ParameterInterface {
                override fun onPositionClicked(
                    obj: BtmFilterParameterAdapter,
                    holder: BtmFilterParameterAdapter.ViewHolder,
                    position: Int
                ) {
                    try {
                        // Single-choice toggle: the tapped parameter flips, and the others are
                        // cleared. The tapped name is stored even when the tap unmarks it.
                        for (i in 0 until kpiParamList.size) {
                            if (i == position) {
                                kpiParamList[i].isShowNotation =
                                    !kpiParamList[i].isShowNotation
                                finalValueSelected = kpiParamList[i].name.toString()
                            } else {
                                kpiParamList[i].isShowNotation =
                                    false
                            }
                        }
                        obj.notifyDataSetChanged()

                    } catch (e: Exception) {
                    }
                }
            }
            modelListData.adapter = BtmFilterParameterAdapter(
                requireContext(),
                kpiParamListParam,
                searchFilterInterface
            )
        } catch (e: Exception) {
        }
    }

    private var token: String = ""
    private var mFleetGroupList = ArrayList<FleetGroupModel>()
    var mPref: SharedPreferenceUtils? = null
    private var isFilterByListOpen = false
    /**
     * True after Date Range is tapped or a range comes back from the picker, false after a fixed
     * window is tapped. It is passed to onApply with the two dates.
     */
    private var isDateRangeSelected = false
    var savedKeyData = ""
    /**
     * Copied into durationValue by setSavedData when the "savedDuration" argument is present.
     */
    var savedDuration = ""
    /**
     * Public, and read by setSavedData. A hyphen in it decides which text fills the vehicle row.
     */
    var savedValueData = ""
    /**
     * Public, and read by setSavedData and setDataForDropDown for the vehicle label and for the
     * all-vehicles check.
     */
    var savedVehTxtData = ""

    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Range-picker callback. Dates are first formatted as yyyyMMdd; the end stays empty when
     * endDate is null. A readable label is built only when isDateRange is true. With a null
     * endDate, isDateRangeSelected, startDateValue and enddateValue are already assigned when
     * parsing the empty end string throws, and the catch then leaves durationValue and
     * finalValueSelected unchanged.
     */
    override fun selectedDays(
        startDate: Date?, endDate: Date?,
        isDateRange: Boolean, starTime: String, endTime: String
    ) {
        try {

            val startDateStr = dateFormat.format(startDate)
            var endDateStr: String = ""

            if (endDate != null) {
                endDateStr = dateFormat.format(endDate)
                CalenderUtils.gapBetweenTwoDates(startDate, endDate)
            }
            if (isDateRange) {

                isDateRangeSelected = true
                startDateValue = startDateStr
                enddateValue = endDateStr
                val df2 = SimpleDateFormat("dd MMM")
                val startDateToPass=df2.format(dateFormat.parse(startDateValue))
                val endDateToPass=df2.format(dateFormat.parse(enddateValue))

                val yearFor=CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
                val monthFrom1=CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
                val yearFor1=CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
                val monthFrom=CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
                // Only the month values from CalenderUtils are compared. When they match, the
                // label is "dd MMM - dd MMM" followed by the end year; otherwise each side carries
                // its own year.
                if(monthFrom1==monthFrom){
                    durationValue="${startDateToPass} - $endDateToPass $yearFor1"
                    finalValueSelected="${startDateToPass} - $endDateToPass $yearFor1"
                } else{
                    durationValue="${startDateToPass} $yearFor - $endDateToPass $yearFor1"
                    finalValueSelected="${startDateToPass} $yearFor - $endDateToPass $yearFor1"
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Part of DayRangeWithTimeInterface, and this fragment does nothing when it is called.
     */
    override fun setPreviousTimeValue() {
    }

    /**
     * The parameters line up with the six arguments passed at APPLY: the vehicle text, the search
     * key, the chosen value, the range flag, and the start and end dates as yyyyMMdd strings.
     */
    interface BottomFilter {
        fun onApply(
            vehicleTxt: String, key: String, value: String, isDateRange: Boolean, stDate: String, etDate: String
        )
    }

}
