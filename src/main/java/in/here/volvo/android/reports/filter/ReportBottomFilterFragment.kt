/*
 * Bottom-sheet dialog for choosing which vehicles a report covers (all, one vehicle, a model, a
 * pilot, or a group and then one of its subgroups) and over which duration. When hosted by
 * ReportsActivity it passes the result to that activity's onApply. onActivityCreated reads the
 * credentials and starts the group request. setSavedData then builds the option lists from the
 * saved choice in the arguments, wires the views through viewInit and restores the saved labels.
 * Dropdown data arrives asynchronously: a chain of requests driven by apiCallingCount fills
 * vehicles, models and pilots, and separate fleet requests fill groups and, after a group tap,
 * subgroups. The sheet moves between a summary level with Apply and deeper option lists with Done,
 * tracked by vehicleLevel, durationLevel and the is...Open flags.
 */
package `in`.here.volvo.android.reports.filter

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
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
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.reports.ReportsActivity
import `in`.here.volvo.android.reports.adapter.BottomFilterReportsDurationAdapter
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself as the click listener for the headers and buttons wired in viewInit. It is also
 * the DayRangeInterface that the single-day and range pickers call back through selectedDays, so
 * every tap and picker result lands in this object's fields.
 */
class ReportBottomFilterFragment : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {

    /**
     * Groups from each successful group response are appended here rather than replaced. groupList
     * and groupNameList are then rebuilt from the whole list.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = ArrayList()
    /**
     * Counts dropdown requests that have finished, by response or by failure. Each callback raises
     * it and uses the new count to start the next request: 1 starts Model, 2 starts Pilot and 3
     * starts Group. A higher count starts nothing, so the chain that callApis begins ends after
     * four requests.
     */
    var apiCallingCount: Int = 0

    /**
     * Optional listener. When it is set, tapping the model, pilot or group row in the type list
     * calls resetAdapter with an empty string and selectType as it stands at that moment.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    var countvalue = 0
    /**
     * KPI rows whose isShowNotation flag marks a choice. backToFirstLevelWithChange turns the
     * marked rows into kpiSelectedList through AppFilterHelperMethod, and empties both lists when
     * every row is marked.
     */
    val kpiParamList = ArrayList<FilterModel1>()
    /**
     * KPI selections sent to onApply. backToFirstLevelWithChange reassigns them and resetFilter
     * clears them.
     */
    var kpiSelectedList = ArrayList<String>()
    private var isSubGroupListOpen: Boolean = false
    /**
     * Rows of the vehicle-type list, in a fixed order: all vehicles, by vehicle, by model, by
     * pilot, by group. The tap handler in setSortByListAdapter reads positions 0 to 4 against this
     * order. setDataForDropDown and backToSecondLevelWithNoChange must therefore add the rows in
     * the same sequence.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    val baseParamList = ArrayList<FilterModel1>()

    private var isModelListOpen: Boolean = false
    private var isSeachByVin: Boolean = false
    private var isFilterByListOpen: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isDateRangeSelected: Boolean = false
    /**
     * Selects the list that the search box and row taps work on: 1 all vehicles, 2 vehicles, 3
     * models, 4 pilots, 6 groups, 7 subgroups. filter builds its rows from it, and any code other
     * than 2, 3, 6 and 7 falls to the pilot branch there.
     */
    var selectType: Int = 1
    /**
     * Start and end of the period as yyyyMMdd strings made by dateFormat, sent unchanged to
     * onApply. viewInit and resetFilter set both of them to yesterday.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    var fuelEventType: Int = 2
    /**
     * Id of the tapped group, held as text. The subgroup request parses it with toInt, so it must
     * hold a whole number.
     */
    var groupId: String = ""
    var subGroupId: String = ""
    /**
     * Sent with token and deviceId on every request made here. onActivityCreated sets it before
     * the first request is queued.
     */
    var secretKey: String = ""
    /**
     * Filter key sent to onApply. It is empty for all vehicles, or Vehicle, Model, Pilot or
     * SubGroup after a row tap. setSavedData starts it from the saved key.
     */
    var searchKey: String = ""
    /**
     * Depth of the vehicle pane: 0 for the summary rows, 1 for the type list, 2 once a type is
     * chosen, 3 for the subgroup list. The back button in onClick returns to the summary from 1,
     * and to the type list from 2 or 3.
     */
    var vehicleLevel = 0
    /**
     * Set to 1 while the duration list is open, otherwise 0. Together with isDurationListOpen it
     * decides whether Done copies durationValue into the summary row.
     */
    var durationLevel = 0
    /**
     * Value sent to onApply for the chosen vehicle, model, pilot or subgroup. For a vehicle it is
     * the shown part, a hyphen, then the name. setSavedData and backToFirstLevelWithChange show
     * only the text before the first hyphen.
     */
    var value: String = ""
    /**
     * Label for the vehicle summary row. It is shown only when value is not empty; otherwise the
     * row reads all vehicles.
     */
    var valueToShow: String = ""
    /**
     * Duration label waiting to be confirmed. backToFirstLevelWithChange copies it into
     * durationTextView and refuses it when it is empty.
     */
    var durationValue: String = ""
    var kpiParamValueToShow: String = ""
    var baseParamValue: String = ""
    var currentTab: Int = 0
    /**
     * Size of the KPI list for currentTab. It is taken once in setSavedData and passed to onApply
     * unchanged.
     */
    var maxKpiSize: Int = 0
    var baseParamLevel = 0
    var kpiParamLevel = 0
    var valueId: String = ""
    /**
     * Pilots from the Pilot response, kept whole so that a tapped name can be mapped back to its
     * value.
     */
    var driversList = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    /**
     * Names of the pilots whose name is neither null nor empty, in response order.
     */
    var driversListString = ArrayList<String>()
    /**
     * Distinct, non-empty model names, in the order they first appear in the Model response.
     */
    var modelsList = ArrayList<String>()
    /**
     * Holds only the names of groupList entries that have one. The two lists can differ in length,
     * so they must not be matched by index.
     */
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    var subGroupNameList = ArrayList<String>()
    var subgroupList = ArrayList<FleetGroupModel>()

    /**
     * Raw subgroups of the last requested group. It is cleared at the start of each subgroup
     * request.
     */
    private val mFleetSubGroupList = ArrayList<FleetGroupModel>()

    /**
     * Vehicles from the Vehicle response. filter lists each vehicle by its value, or by its name
     * when the value is null or empty. The tap handler matches rows back to vehicles on the same
     * rule.
     */
    var vehiclesList = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    /**
     * One entry per vehicle, as value (name), or -- (name) when the value is missing. Position 1
     * of the type list hands these to setModelOrVehiclesList just before filter replaces those
     * rows.
     */
    var vehiclesListString = ArrayList<String>()
    /**
     * Rows currently in the search list. filter clears and refills this same list and passes it to
     * setModelOrVehiclesList, whose tap handler indexes it. Positions stay in step with the
     * adapter only as long as every refill also installs a new adapter.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Three period labels for onApply: the chosen day or window first, then the two before it.
     * getLastOneDayValue and getDateRangeValue rebuild it.
     */
    var legendList = ArrayList<String>()
    /**
     * Set by a row tap. backToFirstLevelWithChange restores the saved selection only when value is
     * empty and this flag is false, and then clears the flag.
     */
    var isVehicleClicked: Boolean = false
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * The four saved fields hold the selection from the arguments: key, value, vehicle label and
     * duration label. setDataForDropDown and setModelOrVehiclesList mark the rows that match them.
     */
    var savedKeyData: String = ""
    var savedValueData: String = ""
    var savedVehTxtData: String = ""
    var savedDuration: String = ""
    /**
     * Compact yyyyMMdd form for every stored date, parsed back by selectedDays, getLastOneDayValue
     * and getDateRangeValue.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Root view inflated in onCreateView. The rest of the class looks views up through requireView
     * instead.
     */
    lateinit var viewItem: View
    /**
     * Report tab read from preferences, defaulting to 1. setDataForDropDown and setDurationData
     * must agree on it: tab 1 has two duration rows, tabs 2 and 6 have six, tab 3 has four and tab
     * 4 has five. Any other value leaves durationList empty, and viewInit then fails on
     * durationList[0].
     */
    var selectedFragment = 1
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * Set to this in onActivityCreated and passed to the date pickers. It must be set before any
     * duration row is tapped.
     */
    lateinit var dayRangeInterface: DayRangeInterface

    /**
     * setStyle has to run in onCreate, before the dialog is built, for the theme and the missing
     * title to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * The sheet container is looked up in the show listener, after the dialog has set up its
     * content. Turning off dragging stops a swipe on the sheet from moving or hiding it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.let {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewItem = (inflater.inflate(R.layout.fragment_report_bottom_filter, container, false))
        return viewItem
    }

    /**
     * Order matters here. The credentials and secretKey must be in place before
     * getFleetGroupListApi and callApis queue their requests, and dayRangeInterface must be set
     * before a duration row can open a picker. The group request starts first and runs while
     * setSavedData builds the lists and views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        // deviceId and customerId are read from preferences and passed through CryptoAES.decrypt;
        // token is used as read.
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils(
                requireContext()
            ).getString("deviceid", "")
        )
        customerId = OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils(
                requireContext()
            ).getString("custId", "")
        )
        selectedFragment = SharedPreferenceUtils(requireContext()).getInt(
            "SELECTED_FRAGMENT_TAB", 1
        )
        secretKey = "<SECRET_KEY>"
        dayRangeInterface = this
        // Clearing value and valueToShow leaves setSavedData's restore as the only source of the
        // starting selection.
        valueToShow = ""
        value = ""
        getFleetGroupListApi()
        setSavedData()
    }

    /**
     * Restores the caller's saved filter from the arguments and sets up the views. The arguments
     * Bundle must exist and carry savedKey and savedVehTxt, because both are read with !! and a
     * missing one throws. savedValue, savedDuration, startDate and endDate are optional.
     */
    fun setSavedData() {
        Log.e("jbkjbjkkbjkbbjkbbjbk", Gson().toJson(arguments))

        // Tab index for the KPI list, 0 when the entry is absent.
        currentTab = arguments?.getInt("currentTab", 0)!!
        println("### currentTab: $currentTab")

        maxKpiSize = AppFilterHelperMethod.getKPIsList(currentTab).size

        // The saved key also becomes searchKey, so Apply with no new pick sends the saved key.
        savedKeyData = arguments?.getString("savedKey")!!

        searchKey = savedKeyData
        println("### savedKeyData: $savedKeyData")

        // A null or empty savedValue leaves value as onActivityCreated set it, which is empty.
        if (arguments?.getString("savedValue") != null && !TextUtils.isEmpty(
                arguments?.getString("savedValue")
            )
        ) {
            savedValueData = arguments?.getString("savedValue")!!
            value = savedValueData
        }
        println("### savedValueData: $savedValueData")

        savedVehTxtData = arguments?.getString("savedVehTxt")!!

        println("### savedVehTxtData: $savedVehTxtData")

        // toString on a missing entry gives the text null rather than an empty string, and that
        // text is what onApply would receive.
        baseParamValue = arguments?.getString("baseParamValue").toString()
        println("### baseParamValue: $baseParamValue")

        // Read before setDataForDropDown, so that isDurationReportSelected can compare each
        // duration row with the saved label.
        if (arguments?.getString("savedDuration") != null) {
            savedDuration = arguments?.getString("savedDuration")!!
            durationValue = savedDuration
        }

        // setDataForDropDown must run first, because viewInit reads selectTypeList[0] and
        // durationList[0] and hands both lists to adapters.
        setDataForDropDown()
        viewInit()

        if (arguments?.getString("savedDuration") != null) {
            savedDuration = arguments?.getString("savedDuration")!!
            durationValue = savedDuration
            println("### savedDuration: $savedDuration")
        }

        // viewInit has just set both dates to yesterday, and a saved start date replaces that.
        if (arguments?.getString("startDate") != null) {
            startDateValue = arguments?.getString("startDate").toString()
            println("### startDateValue: $startDateValue")
        } else {
            // Without saved dates the saved duration is the tab's first row, so the dates are set
            // as a tap on that row sets them.
            val durations = requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter as BottomFilterReportsDurationAdapter
            durations.clickedPosition.onPositionClicked(durations, BottomFilterReportsDurationAdapter.ViewHolder(requireView()), 0)
        }

        // A saved end date replaces the yesterday set by viewInit. Without one, the end date stays
        // as viewInit or the simulated first-row tap left it.
        if (arguments?.getString("endDate") != null) {
            enddateValue = arguments?.getString("endDate").toString()
            println("### enddateValue: $enddateValue")
        }

        // A saved value that contains a hyphen is shown by its first part, which is the form the
        // vehicle tap stores. For example, a value of A-B puts A in the row and in valueToShow.
        // Without a hyphen, the saved label is shown instead.
        if (savedValueData.contains("-", true)) {
            val modelDataArray = savedValueData.split("-")
            requireView().findViewById<TextView>(R.id.filterByTextView)
                .setText(AppFilterHelperMethod.checkNullThenEmpty(modelDataArray[0]))
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(modelDataArray[0])
        } else {
            requireView().findViewById<TextView>(R.id.filterByTextView)
                .setText(AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData))
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
        }

        // Replaces the first duration name that viewInit put in this row with the saved label.
        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(AppFilterHelperMethod.checkNullThenEmpty(savedDuration))
    }

    /**
     * Builds both option lists from the saved choice. A row is marked when AppFilterHelperMethod
     * judges it to match the saved vehicle label or duration. The index passed to
     * isDurationReportSelected equals that row's position in the tab's list.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        // Only the all-vehicles row takes its flag from the saved label; the four type rows are
        // built the same way every time.
        val selected = AppFilterHelperMethod.isAllVehicleSelected(requireContext(), 0, savedVehTxtData)
        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.txt_all_veh),
                selected,
                false
            )
        )

        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_vehicle),
                true, true
            )
        )

        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_model),
                true, true
            )
        )

        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_pilot),
                true, true
            )
        )

        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_group),
                true, true
            )
        )

        var checked: Boolean

        // Each tab gets its own duration rows, and setDurationData's handler assumes exactly these
        // positions. For example, in tab 3 it reads position 2 as specific date and position 3 as
        // date range.
        durationList = ArrayList()
        if (selectedFragment == 1) {
            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 0, savedDuration)
            durationList.add(FilterModel1("LifeTime Period", checked, false))

            durationList.add(
                FilterModel1(
                    resources.getString(R.string.specific_date),
                    true,
                    true
                )
            )
        } else if (selectedFragment == 2 || selectedFragment == 6) {
            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 0, savedDuration)
            durationList.add(
                FilterModel1(
                    "Today",
                    checked, false
                )
            )

            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 1, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.yesterday),
                    checked, false
                )
            )

            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 2, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_7days),
                    checked, false
                )
            )

            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 3, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_10days),
                    checked, false
                )
            )

            durationList.add(
                FilterModel1(
                    resources.getString(R.string.specific_date),
                    true,
                    true
                )
            )
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.date_range),
                    true,
                    true
                )
            )
        } else if (selectedFragment == 3) {
            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 0, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_7days),
                    checked, false
                )
            )

            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 1, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_10days),
                    checked, false
                )
            )

            durationList.add(
                FilterModel1(
                    resources.getString(R.string.specific_date),
                    true,
                    true
                )
            )
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.date_range),
                    true,
                    true
                )
            )
        } else if (selectedFragment == 4) {
            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 0, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.yesterday),
                    checked, false
                )
            )


            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 1, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_7days),
                    checked, false
                )
            )

            checked =
                AppFilterHelperMethod.isDurationReportSelected(requireContext(), 2, savedDuration)
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.last_10days),
                    checked, false
                )
            )

            durationList.add(
                FilterModel1(
                    resources.getString(R.string.specific_date),
                    true,
                    true
                )
            )
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.date_range),
                    true,
                    true
                )
            )
        }
    }

    /**
     * Puts the first rows' names in the summary, sets both dates to yesterday and wires the search
     * box, click listeners and both adapters. It then starts the dropdown requests. resetFilter
     * calls it again, which installs new adapters and listeners and sends the vehicle request once
     * more.
     */
    fun viewInit() {
        requireView().findViewById<TextView>(R.id.filterByTextView)
            .setText(selectTypeList[0].name)
        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(
                durationList[0].name
            )
        // Uses yesterday as both start and end. With today as day 20, both become day 19 in
        // yyyyMMdd form.
        var cal: Calendar = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(cal.time)
        startDateValue = dateFormat.format(cal.time)
        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
            .setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        // setSavedData overwrites this afterwards from the saved label.
        valueToShow = resources.getString(R.string.txt_all_veh)
        callApis()
    }

    /**
     * Only the vehicle request starts here; the model, pilot and group requests follow one at a
     * time from its callbacks.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }

    /**
     * Wires the search box. A tap closes every other panel and lists all entries of the current
     * type, and each text change filters that list.
     */
    private fun setDropdownData() {
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        // A setText on this box from code also runs this watcher. The type handlers' setText calls
        // therefore rebuild the list for whatever selectType is current at that moment.
        requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    closeOtherDropDown()
                    s?.let {
                        // The clear button is shown on every text change, including a change to
                        // empty; the crossLayout click hides it again.
                        requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility =
                            View.VISIBLE
                    }
                    if (s != null) {
                        filter(s.toString())
                    } else {
                        filter("")
                    }
                    if (!TextUtils.isEmpty(s) && s.toString().length > 6 && s.toString()
                            .contains(")")
                    ) {
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
    }

    /**
     * Hides the type list, duration list, both summary rows, the search list and the subgroup
     * panel, and clears their open flags. Callers that call filter afterwards get the search list
     * back, because filter makes it visible whenever it has rows.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        isDurationListOpen = false
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
    }

    /**
     * Installs the adapter for the five vehicle types. A tap drops the pending value and moves to
     * level 2. Row 0 selects all vehicles at once, while rows 1 to 4 open the search box and list
     * for that type, and the actual choice then comes from a tap in that list.
     */
    private fun setSortByListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).setAdapter(
            SortByBottmFilterAdapter(requireContext(),
                selectTypeList, object : SortByBottmFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                        sortByBottmFilterAdapter: SortByBottmFilterAdapter,
                        viewHolder: SortByBottmFilterAdapter.ViewHolder,
                        position: Int
                    ) {

                        // An earlier pick is dropped whenever a type is chosen. Done with nothing
                        // tapped afterwards therefore falls back to the saved selection.
                        valueToShow = ""
                        value = ""
                        vehicleLevel = 2
                        if (position == 0) {
                            // Setting isVehicleClicked stops backToFirstLevelWithChange from
                            // restoring the saved value, so Done keeps all vehicles.
                            isVehicleClicked = true
                            selectType = 1
                            searchKey = ""
                            valueToShow = resources.getString(R.string.txt_all_veh)
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i]?.isShowNotation = true
                                    selectTypeList[i]?.showArrow = false
                                } else {
                                    selectTypeList[i]?.isShowNotation = false
                                    selectTypeList[i]?.showArrow = true
                                }
                            }
                            sortByBottmFilterAdapter.notifyDataSetChanged()
                        } else {
                            // Every row is unmarked; both branches set the same flags.
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i]?.isShowNotation = false
                                    selectTypeList[i]?.showArrow = true
                                } else {
                                    selectTypeList[i]?.isShowNotation = false
                                    selectTypeList[i]?.showArrow = true
                                }
                            }
                            Log.e("KKKKKKKKKKKKK", Gson().toJson(selectTypeList))
                            sortByBottmFilterAdapter.notifyDataSetChanged()
                            if (position == 2 || position == 3 || position == 4) {
                                if (position == 2) {
                                    //for model
                                    isSeachByVin = false
                                    isModelListOpen = true
                                    isSubGroupListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                        .setText(resources.getString(R.string.view_by_model))
                                    // This setText runs the search watcher before selectType
                                    // becomes 3 below, so the watcher's filter uses the previous
                                    // type. setModelOrVehiclesList then replaces those rows with
                                    // modelsList.
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setText("")
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setHint(
                                            requireContext().resources.getString(R.string.txt_search_by_model)
                                                .toString() + " "
                                        )
                                    selectType = 3
                                    setModelOrVehiclesList(modelsList)
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                        View.GONE
                                }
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
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                        .setText(
                                            requireContext().resources.getString(R.string.view_by_pilot)
                                                .toString()
                                        )
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue)
                                        .setText("")
                                    selectType = 4
                                    setModelOrVehiclesList(driversListString)
                                    // Here selectType is already 4, so the watcher's filter
                                    // already lists pilots; the filter call below repeats that.
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setText("")
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setHint(requireContext().resources.getString(R.string.txt_search_pilot)
                                            .toString() + " ")
                                    filter("");
                                }
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                                    View.GONE
                                if (hotspotZoneDataInterface != null) {
                                    hotspotZoneDataInterface!!.resetAdapter(selectType, "")
                                }
                                // closeOtherDropDown clears isModelListOpen and hides the list.
                                // closeModelOrVehicleListDropdown then finds the list closed, sets
                                // it open and shows it again. As a result the list ends up visible
                                // for models, pilots and groups.
                                closeOtherDropDown()
                                isSubGroupListOpen = false
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                    View.GONE
                                closeModelOrVehicleListDropdown()
                                if (position == 4) {
                                    // The group list comes from getFleetGroupListApi. If that
                                    // request has not finished, or returned no named groups,
                                    // groupNameList is empty and the toast below appears.
                                    try {

                                        isSeachByVin = false
                                        isModelListOpen = false
                                        isSubGroupListOpen = true
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                            .setText(resources.getString(R.string.view_by_group))

                                        requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                            .setHint(
                                                requireContext().resources.getString(R.string.txt_search_by_group)
                                                    .toString() + " "
                                            )

                                        selectType = 6
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue)
                                            .setText("")

                                        requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                            .setHint(
                                                requireContext().resources.getString(R.string.txt_search_by_group)
                                                    .toString() + " "
                                            )
                                        // Group rows are built unmarked, whatever the saved
                                        // selection is.
                                        setModelOrVehiclesList(groupNameList)

                                        Log.e("groupName", groupNameList.size.toString())

                                        if (groupNameList.size <= 0) {
                                            Toast.makeText(
                                                requireContext(),
                                                resources.getString(R.string.no_group_available_for_this_customer)
                                                    .toString(),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }

                                    } catch (e: Exception) {

                                    }
                                    // With type 6, filter shows the deduplicated group names, or
                                    // hides the list when there are none.
                                    filter("");
                                }
                            } else {
                                //for vehicle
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
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                    .setText(resources.getString(R.string.view_by_vehicle))
                                // As with models, this setText runs the watcher while selectType
                                // still holds the previous type.
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .setText("")
                                if (position == 1) {
                                    selectType = 2
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setHint(requireContext().resources.getString(R.string.txt_search_veg_reg_num)
                                            .toString() + " ")
                                    // This input filter is set only here, and it stays on the box
                                    // when another type is picked later.
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setFilters(arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank))
                                    // The value (name) rows set here are replaced by the filter
                                    // call below, which lists each vehicle by its value or,
                                    // lacking one, by its name. The tap handler matches that
                                    // second form.
                                    setModelOrVehiclesList(vehiclesListString)
                                }
                                filter("")
                            }
                        }
                    }
                })
        )
    }

    /**
     * Turns a list of texts into rows for the search list and installs a new adapter each time;
     * empty texts are skipped. For types other than groups, when the saved key is Vehicle, Model,
     * Pilot or empty, a row is marked if its text contains the saved vehicle label, compared
     * case-sensitively.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        val list = ArrayList<FilterModel1>()
        for (i in filterAccordinglyListt) {
            if (i.isNotEmpty()) {
                if (selectType == 6) {
                    list.add(FilterModel1(i, false, true))
                } else if (savedKeyData.equals("Vehicle", true) || savedKeyData.equals(
                        "Model",
                        true
                    ) || savedKeyData.equals("Pilot", true) || savedKeyData.equals(
                        "",
                        true
                    )
                ) {
                    list.add(FilterModel1(i, i.contains(savedVehTxtData, false), false))
                } else {
                    list.add(FilterModel1(i))
                }
            }
        }
        // The adapter also receives the saved key and the saved value directly.
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).setAdapter(
            ModelsOrVehiclesBottomFilterAdapter(
                requireContext(),
                list,
                savedKeyData,
                savedValueData,
                object :
                    ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                    // position indexes filterAccordinglyListt, the list the rows were built from.
                    // The two line up only while that list has no empty entries, because empty
                    // entries are left out of the rows.
                    override fun onPositionClicked(
                        modelsOrVehiclesBottomFilterAdapter: ModelsOrVehiclesBottomFilterAdapter,
                        viewHolder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                        position: Int
                    ) {
                        // Tapping a group only opens its subgroups, so it does not count as a
                        // pick.
                        if (selectType != 6 && selectType != 7) {
                            isVehicleClicked = true
                        }
                        var vehicleTxt = filterAccordinglyListt[position]
                        // isSeachByVin is true for the vehicle and pilot types. Those store the
                        // pick and stay in the list until Done.
                        if (isSeachByVin) {
                            if (selectType == 2) {
                                // Worked example: a vehicle with value V and name N is listed as
                                // V, so a tap on V sets value to V-N and valueToShow to V. A
                                // vehicle without a value is listed as N, which gives value N-N
                                // and valueToShow N.
                                val size = vehiclesList.size
                                for (i in 0 until size) {
                                    if (vehiclesList[i].value.isNullOrEmpty()) {
                                        // A vehicle with an empty value was listed under its name,
                                        // so it is matched on the name; any other vehicle is
                                        // matched on its value. The first vehicle in vehiclesList
                                        // whose key equals the clicked text wins.
                                        if (filterAccordinglyListt[position] == vehiclesList[i].name.toString()) {
                                            searchKey = "Vehicle"
                                            valueToShow =
                                                if (vehiclesList[i].value.isNullOrEmpty()) {
                                                    vehiclesList[i].name.toString()
                                                } else {
                                                    vehiclesList[i].value.toString()
                                                }
                                            value =
                                                valueToShow + "-" + vehiclesList[i].name.toString()
                                            break
                                        }
                                    } else {
                                        if (filterAccordinglyListt[position] == vehiclesList[i].value.toString()) {
                                            searchKey = "Vehicle"
                                            valueToShow =
                                                if (vehiclesList[i].value.isNullOrEmpty()) {
                                                    vehiclesList[i].name.toString()
                                                } else {
                                                    vehiclesList[i].value.toString()
                                                }
                                            value =
                                                valueToShow + "-" + vehiclesList[i].name.toString()
                                            break
                                        }
                                    }
                                }
                            } else if (selectType == 4) {
                                // A pilot is matched on its name, and the first match wins. value
                                // gets that pilot's value while the row will show the name. A tap
                                // with no match leaves value and valueToShow as they were.
                                for (i in 0 until driversList.size) {
                                    if (!driversList[i].name.isNullOrEmpty()) {
                                        if (driversList[i].name.toString() == vehicleTxt) {
                                            searchKey = "Pilot"
                                            valueToShow = driversList[i].name.toString()
                                            value = driversList[i].value.toString()
                                            break
                                        }
                                    }
                                }
                            }
                            // Only the tapped row is marked. The return keeps the list open, and
                            // Done confirms the pick.
                            var size = list.size
                            for (i in 0 until size) {
                                list[i]?.isShowNotation = false
                                if (i == position) {
                                    list[i]?.isShowNotation = true
                                }
                            }
                            modelsOrVehiclesBottomFilterAdapter.notifyDataSetChanged()
                            return
                        }
                        if (selectType == 6) {
                            // The tapped row's text picks the group by name, as the rows may be a
                            // searched subset of groupList. groupid must parse as an Int, or
                            // toInt throws.
                            groupId = groupList.first { it.groupname == vehicleTxt }.groupid.toString()
                            requireView().findViewById<TextView>(R.id.txtSubGroupValue)
                                .setText("--")
                            // The subgroup response opens the subgroup panel through
                            // setSubGroupData.
                            _getFleetSubGroupListApi(groupId.toInt())
                            // filter runs while selectType is still 6, so the group list is
                            // rebuilt now; setSubGroupData switches to type 7 later, when the
                            // response arrives.
                            filter("")
                            return
                        }

                        // Rows of the remaining types are stored under the Model key, with the row
                        // text as both value and label.
                        searchKey = "Model"
                        valueToShow = filterAccordinglyListt[position]
                        value = filterAccordinglyListt[position]
                        var size = list.size
                        for (i in 0 until size) {
                            list[i]?.isShowNotation = false
                            if (i == position) {
                                list[i]?.isShowNotation = true
                            }
                        }
                        modelsOrVehiclesBottomFilterAdapter.notifyDataSetChanged()
                        return

                    }
                })
        )
    }

    /**
     * Rebuilds filterAccordinglyList for selectType from the loaded data and shows it. The search
     * text and each entry are lowercased with the default locale, and an entry stays when it
     * contains the text anywhere. For example, ab keeps XAB1 and ab2 but drops A-B. An empty text
     * keeps every entry, and an empty result hides the list while leaving the old adapter in
     * place.
     */
    fun filter(charText: String) {
        try {
            val tempList = ArrayList<String>()
            // Vehicles are listed by value, or by name when the value is null or empty, and
            // duplicates are kept. The other types drop empty entries and repeats.
            if (selectType == 2) {
                var size = vehiclesList.size
                for (i in 0 until size) {
                    if (!vehiclesList[i].value.isNullOrEmpty()) {
                        tempList.add(vehiclesList[i].value.toString())
                    } else {
                        // A vehicle with neither value nor name throws here on !!, and the catch
                        // below shows a toast instead of a list.
                        tempList.add(vehiclesList[i].name!!)
                    }
                }
            } else if (selectType == 3) {
                var size = modelsList.size
                for (i in 0 until size) {
                    if (modelsList[i].isNotEmpty()) {
                        if (!tempList.contains(modelsList[i])) {
                            tempList.add(modelsList[i])
                        }
                    }
                }
            } else if (selectType == 6) {
                var size = groupNameList.size
                for (i in 0 until size) {
                    if (groupNameList[i].isNotEmpty()) {
                        if (!tempList.contains(groupNameList[i])) {
                            tempList.add(groupNameList[i])
                        }
                    }
                }
            } else if (selectType == 7) {
                var size = subGroupNameList.size
                for (i in 0 until size) {
                    if (subGroupNameList[i].isNotEmpty()) {
                        if (!tempList.contains(subGroupNameList[i])) {
                            tempList.add(subGroupNameList[i])
                        }
                    }
                }
            } else {
                var size = driversList.size
                for (i in 0 until size) {
                    if (!driversList[i].name.isNullOrEmpty()) {
                        if (!tempList.contains(driversList[i].name)) {
                            tempList.add(driversList[i].name.toString())
                        }
                    }
                }
            }
            val searchText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (searchText.isEmpty()) {
                filterAccordinglyList.addAll(tempList)
            } else {
                var size = tempList.size
                for (i in 0 until size) {
                    val tmpCompany = tempList[i].lowercase(Locale.getDefault())
                    if (tmpCompany.startsWith(searchText) || tmpCompany.contains(searchText)) {
                        filterAccordinglyList.add(tempList[i])
                    }
                }
            }
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.VISIBLE
                // Passing filterAccordinglyList itself means the new adapter's tap handler reads
                // the same list that the next filter call will clear and refill.
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            // A failure while building or showing the list ends in this toast, and the list keeps
            // whatever state it already had.
            Toast.makeText(
                requireContext(),
                getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Installs the duration adapter for the tab's rows. A preset row sets durationValue, the
     * yyyyMMdd dates and the legend, marks itself and stays in the list until Done. A
     * specific-date or range row opens a picker and unmarks every row, and the picked days come
     * back through selectedDays.
     */
    private fun setDurationData() {
        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView)
            .setAdapter(BottomFilterReportsDurationAdapter(requireContext(),
                durationList, selectedFragment,
                object : BottomFilterReportsDurationAdapter.DurationInterface {
                    override fun onPositionClicked(
                        durationInterface: BottomFilterReportsDurationAdapter,
                        viewHolder: BottomFilterReportsDurationAdapter.ViewHolder,
                        position: Int
                    ) {
                        isDateRangeSelected = false
                        if (selectedFragment == 1) {
                            // Lifetime period uses yesterday for both dates, like the yesterday
                            // preset of the other tabs.
                            if (position == 0) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                startDateValue = dateFormat.format(cal.time)
                                enddateValue = dateFormat.format(cal.time)
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getLastOneDayValue(false, "")
                            }
                            if (position == 1) {
                                // The shared calendar style is switched to single-day selection
                                // before the picker opens.
                                CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.SINGLE)
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                }
                                durationInterface.notifyDataSetChanged()
                            }
                        } else if (selectedFragment == 2 || selectedFragment == 6) {
                            // Today: both dates are today, and the legend is built from today's
                            // date rather than yesterday's.
                            if (position == 0) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, 0)
                                startDateValue = dateFormat.format(cal.time)
                                enddateValue = dateFormat.format(cal.time)
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getLastOneDayValue(true, startDateValue)
                            }
                            if (position == 1) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                startDateValue = dateFormat.format(cal.time)
                                enddateValue = dateFormat.format(cal.time)
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getLastOneDayValue(false, "")
                            }
                            // Last 7 days: the end is yesterday and the start is six days before
                            // it, seven days counting both ends. With today as day 20 that gives
                            // day 13 to day 19, and the legend gets three 7-day windows through
                            // gap 6.
                            if (position == 2) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DATE, -6)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getDateRangeValue(false, 6)
                            }
                            // Last 10 days: the start is nine days before yesterday, ten days
                            // counting both ends. With today as day 20 that gives day 10 to day
                            // 19.
                            if (position == 3) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DATE, -9)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getDateRangeValue(false, 9)
                            }
                            if (position == 4) {
                                CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.SINGLE)
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                }
                                durationInterface.notifyDataSetChanged()
                            }
                            if (position == 5) {
                                // The shared style is switched to free-range selection, and the
                                // range picker is opened with activity, which is null once the
                                // fragment is detached.
                                CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
                                SelectDayRange.openSelectDayRangeDialog(
                                    activity,
                                    dayRangeInterface,
                                    false, 14,
                                    true,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                }
                                durationInterface.notifyDataSetChanged()
                            }
                        } else if (selectedFragment == 3) {
                            // Tab 3 has no single-day presets. Positions 0 and 1 are the 7-day and
                            // 10-day windows, and positions 2 and 3 open the pickers.
                            if (position == 0) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DATE, -6)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getDateRangeValue(false, 6)
                            }
                            if (position == 1) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DATE, -9)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getDateRangeValue(false, 9)
                            }
                            if (position == 2) {
                                CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.SINGLE)
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                }
                                durationInterface.notifyDataSetChanged()
                            }
                            if (position == 3) {
                                CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
                                SelectDayRange.openSelectDayRangeDialog(
                                    activity,
                                    dayRangeInterface,
                                    false, 14,
                                    true,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                }
                                durationInterface.notifyDataSetChanged()
                            }
                        } else if (selectedFragment == 4) {
                            // Tab 4 starts with yesterday, which shifts every later preset one
                            // position earlier than in tab 2.
                            if (position == 0) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                startDateValue = dateFormat.format(cal.time)
                                enddateValue = dateFormat.format(cal.time)
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getLastOneDayValue(false, "")
                            }
                            if (position == 1) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DATE, -6)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getDateRangeValue(false, 6)
                            }
                            if (position == 2) {
                                durationValue = durationList[position].name
                                var cal: Calendar = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                enddateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DATE, -9)
                                startDateValue = dateFormat.format(cal.time)
                                Log.d("Duration", "startDateValue=$startDateValue")
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                    if (i == position) {
                                        durationList[i]?.isShowNotation = true
                                    }
                                }
                                durationInterface.notifyDataSetChanged()
                                getDateRangeValue(false, 9)
                            }
                            if (position == 3) {
                                CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.SINGLE)
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                }
                                durationInterface.notifyDataSetChanged()
                            }
                            if (position == 4) {
                                CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
                                SelectDayRange.openSelectDayRangeDialog(
                                    activity,
                                    dayRangeInterface,
                                    false, 14,
                                    true,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )
                                for (i in 0 until durationList.size) {
                                    durationList[i]?.isShowNotation = false
                                }
                                durationInterface.notifyDataSetChanged()
                            }
                        }
                    }
                }))

    }

    /**
     * Picker callback. startDate is formatted unconditionally, so the picker must supply it;
     * endDate may be null for a single day, which leaves eDate empty and the gap at 0. A range
     * stores both dates and builds a label, and also needs endDate, because enddateValue is
     * parsed. A single day becomes both start and end, with a dd MMM yyyy label. Either way the
     * legend is rebuilt and backToFirstLevelWithChange runs.
     */
    override fun selectedDays(
        startDate: Date?,
        endDate: Date?,
        isDateRangeSelected: Boolean
    ) {
        val sDate = dateFormat.format(startDate)
        var eDate = ""
        var gapBtwTwoDates = 0
        if (endDate != null) {
            eDate = dateFormat.format(endDate)
            gapBtwTwoDates = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        if (isDateRangeSelected) {
            this.isDateRangeSelected = true
            startDateValue = sDate
            enddateValue = eDate
            // When both dates fall in the same month the year is printed once, after the end date.
            // Otherwise each side carries its own year.
            val format2 = SimpleDateFormat("dd MMM")
            val ddMMSDate = format2.format(dateFormat.parse(startDateValue))
            val ddMMEDate = format2.format(dateFormat.parse(enddateValue))
            val yearSDate = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            val monthSDate = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
            val yearEDate = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            val monthEDate = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            if (monthSDate == monthEDate) {
                durationValue = "$ddMMSDate - $ddMMEDate $yearEDate"
            } else {
                durationValue = "$ddMMSDate $yearSDate - $ddMMEDate $yearEDate"
            }
            // The legend uses the gap as measured by CalenderUtils and counts back from the
            // range's end date.
            getDateRangeValue(true, gapBtwTwoDates)
        } else {

            if (selectedFragment == 1) {
                durationValue = durationList[1].name
            } else {
                durationValue = durationList[3].name
            }
            startDateValue = sDate
            enddateValue = sDate
            // This label replaces the one just taken from durationList.
            durationValue = SimpleDateFormat("dd MMM yyyy").format(
                dateFormat.parse(
                    startDateValue
                )
            )
            Log.e("GOINGTOBACK", "8")
            getLastOneDayValue(true, sDate)
        }
        // The pickers open from inside the duration list, so isDurationListOpen and durationLevel
        // are still set, and the new label goes into the summary row at once.
        backToFirstLevelWithChange()
    }

    /**
     * Toggles the search list: closes it when isModelListOpen is set, opens it otherwise, and
     * flips the flag to match.
     */
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                View.VISIBLE
        }
    }

    /**
     * Handles the clickable views wired in viewInit, dispatching on the view id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the vehicle-type list at level 1 and hides the summary rows. The header
            // switches to Done, so the right button confirms instead of applying.
            R.id.filterByTextView -> {
                isModelListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .setText(resources.getString(R.string.vehicles))
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .setText(resources.getString(R.string.done))
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                vehicleLevel = 1
                durationLevel = 0
            }
            // Opens the duration list. Both isDurationListOpen and durationLevel 1 must be set for
            // Done to copy durationValue into the summary row.
            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .setText(resources.getString(R.string.txt_duration))
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .setText(resources.getString(R.string.done))
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                durationLevel = 1
            }
            // Clearing the text runs the watcher first, which shows the clear button and may show
            // the full list. The lines after it hide both, so they must come after setText.
            R.id.crossLayout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }
            R.id.btnReset -> {
                resetFilter()
            }
            // Back goes from level 1 of any pane to the summary, and from a type's list or the
            // subgroup list to the type list. At level 0 it does nothing.
            R.id.llFilterViewLeft -> {
                if (vehicleLevel == 1 || durationLevel == 1 || kpiParamLevel == 1 || baseParamLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else {
                    if (vehicleLevel == 2 || vehicleLevel == 3) {
                        backToSecondLevelWithNoChange()
                    }
                }
            }
            // The right button's label decides the action. When it reads Apply, ignoring case, the
            // summary texts and the stored fields go to the host; any other label is treated as
            // Done and confirms the open list.
            R.id.llFilterViewRight -> {
                if (requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text.toString()
                        .trim()
                        .equals("Apply", true)
                ) {
                    val vehicleTxt =
                        requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                            .trim()
                    val durationTxt =
                        requireView().findViewById<TextView>(R.id.durationTextView).text.toString()
                            .trim()
                    // Only a ReportsActivity host receives the filter, but the sheet is dismissed
                    // either way.
                    if (activity is ReportsActivity) (activity as ReportsActivity?)!!.onApply(
                        vehicleTxt,
                        durationTxt,
                        searchKey,
                        value,
                        startDateValue,
                        enddateValue,
                        kpiSelectedList,
                        maxKpiSize,
                        baseParamValue,
                        legendList
                    )
                    println(
                        ("### REQST"
                                + vehicleTxt + durationTxt + " " + searchKey + " " + value + startDateValue + enddateValue
                                + "kpi selected is: " + kpiSelectedList + "maxkpi size is: " + maxKpiSize)
                    )
                    dismiss()
                } else {
                    backToFirstLevelWithChange()
                }
            }
            R.id.imgLeft -> {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Returns the sheet to all vehicles and yesterday, clears every pick and the saved selection,
     * and rebuilds the lists and views through setDataForDropDown and viewInit.
     */
    fun resetFilter() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE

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
        // The saved fields are set before setDataForDropDown below, which marks rows by comparing
        // against savedVehTxtData and savedDuration.
        durationValue = "Yesterday"
        kpiParamValueToShow = ""
        baseParamValue = "Km Operated"
        kpiSelectedList.clear()
        valueId = ""

        savedKeyData = ""
        savedValueData = ""
        savedVehTxtData = "All Vehicles"
        savedDuration = "Yesterday"

        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        isVehicleClicked = false

        var cal: Calendar = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)

        enddateValue = dateFormat.format(cal.time)
        startDateValue = dateFormat.format(cal.time)

        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
            .setText(resources.getString(R.string.txt_all_filters))
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
            .setText(resources.getString(R.string.apply))
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)

        requireView().findViewById<TextView>(R.id.filterByTextView)
            .setText(requireContext().resources.getString(R.string.txt_all_veh))
        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(resources.getString(R.string.yesterday))

        // Resets the legend to yesterday and the two days before it.
        getLastOneDayValue(false, "")

        setDataForDropDown()
        viewInit()
        // viewInit puts the tab's first duration name in this row, so the yesterday label has to
        // be set again after it.
        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(resources.getString(R.string.yesterday))
    }

    /**
     * Returns to the summary without writing any pending pick into the summary rows. Each open
     * level is closed and its counter set back to 0, while value, valueToShow and durationValue
     * are left untouched.
     */
    fun backToFirstLevelWithNoChange() {
        if (isDurationListOpen && durationLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(resources.getString(R.string.txt_all_filters))
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .setText(resources.getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        }
        if (vehicleLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(resources.getString(R.string.txt_all_filters))
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .setText(resources.getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            vehicleLevel = 0
        }
        if (kpiParamLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(resources.getString(R.string.txt_all_filters))
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .setText(resources.getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            kpiParamLevel = 0
        }
        if (baseParamLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(resources.getString(R.string.txt_all_filters))
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .setText(resources.getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            baseParamLevel = 0
        }
    }

    /**
     * Done handler. With the duration list open, it copies durationValue into the summary row, or
     * asks for a choice and stays in the list when durationValue is empty. Otherwise it closes to
     * the summary, falls back to the saved selection when nothing was tapped, and shows
     * valueToShow or all vehicles.
     */
    fun backToFirstLevelWithChange() {
        if (isDurationListOpen && durationLevel == 1) {
            if (durationValue.isEmpty()) {
                Toast.makeText(requireContext(), "Please select atleast 1 option", Toast.LENGTH_SHORT)
                    .show()
            } else {
                requireView().findViewById<TextView>(R.id.durationTextView).setText(durationValue)
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .setText(resources.getString(R.string.txt_all_filters))
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                    .setText(resources.getString(R.string.apply))
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(resources.getString(R.string.txt_all_filters))
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .setText(resources.getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE


            // With no new pick and no row click, the saved selection comes back. A "shown-name"
            // value shows its first part and is sent whole.
            if (TextUtils.isEmpty(value) && !isVehicleClicked) {
                if (savedValueData.isNotEmpty() && !TextUtils.isEmpty(savedValueData)) {
                    if (savedValueData.contains("-")) {
                        val modelDataArray: List<String> = savedValueData.split("-")
                        valueToShow = modelDataArray[0]
                        value = savedValueData
                    } else {
                        valueToShow = savedValueData
                        value = savedValueData
                    }
                    searchKey = savedKeyData
                }
            }

            // Cleared once this Done has taken the pick into account.
            isVehicleClicked = false
            if (!TextUtils.isEmpty(value)) {
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(valueToShow)
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView)
                    .setText(resources.getString(R.string.txt_all_veh))
            }
            // kpiSelectedList is recomputed from the marked rows on every Done.
            kpiSelectedList = AppFilterHelperMethod.getKpiParamSelectedList(kpiParamList)
            val selectedKpiList: MutableList<FilterModel1?> = ArrayList()
            for (i in kpiParamList) {
                if (i.isShowNotation) {
                    selectedKpiList.add(i)
                }
            }
            // Having every row marked counts as no KPI filter: with 3 of 3 rows marked, both lists
            // are emptied. With no rows at all, 0 equals 0 and nothing changes.
            if (selectedKpiList.size == kpiParamList.size) {
                kpiParamList.clear()
                kpiSelectedList.clear()
            }
        }
    }

    /**
     * Goes back from a type's list or the subgroup list to the type list at level 1. If the
     * summary still reads all vehicles, the type rows are rebuilt with row 0 marked and a new
     * adapter, which drops the marks left by the abandoned type tap.
     */
    fun backToSecondLevelWithNoChange() {
        if (requireView().findViewById<TextView>(R.id.filterByTextView)
                .getText() == requireContext().resources.getString(R.string.txt_all_veh)
        ) {
            selectTypeList.clear()
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    true, false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_vehicle),
                    true, true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_model),
                    true,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_pilot),
                    true, true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_group),
                    true, true
                )
            )
            setSortByListAdapter()
        }
        isModelListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = true
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
            .setText(resources.getString(R.string.vehicles))
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
            .setText(resources.getString(R.string.done))
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        isFilterByListOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        vehicleLevel = 1
    }

    /**
     * Builds the legend for one-day durations. With isSpecificDate, the given yyyyMMdd day is the
     * base, and date is parsed only in that case; otherwise the base is yesterday. The legend then
     * holds the base, the day before it and the day before that, each in CalenderUtils' formatted
     * form.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val cal = Calendar.getInstance()
        if (isSpecificDate) {
            cal.time = dateFormat.parse(date)
        } else {
            cal.add(Calendar.DATE, -1)
        }
        // This holds the given day, or yesterday when no day is given, whatever the name says.
        val today = CalenderUtils.getFormattedDate(
            cal.time
        )
        cal.add(Calendar.DATE, -1)
        val oneDayBefore = CalenderUtils.getFormattedDate(cal.time)
        cal.add(Calendar.DATE, -1)
        val twoDaysBefore = CalenderUtils.getFormattedDate(cal.time)
        if (legendList.size > 0) {
            legendList.clear()
        }
        legendList.add(today)
        legendList.add(oneDayBefore)
        legendList.add(twoDaysBefore)
    }

    /**
     * Builds the legend for multi-day windows. inv of gap minus 1 equals minus gap, so 6 becomes
     * -6, and each window covers gap+1 days counting both ends. The first window ends on the
     * range's end date or yesterday, and each later window ends the day before the previous window
     * starts. With gap 6 and today as day 20: day 13 to 19, day 6 to 12, then the seven days
     * ending on day 5.
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        var gapChk = gapValue
        gapChk = (gapChk - 1).inv()
        val cal = Calendar.getInstance()
        if (isDateRangeTrue) {
            // When a range is given, enddateValue must already hold a yyyyMMdd string;
            // selectedDays sets it just before calling.
            cal.time = dateFormat.parse(enddateValue)
        } else {
            cal.add(Calendar.DATE, -1)
        }
        var enddate = CalenderUtils.getFormattedDate(
            cal.time
        )
        cal.add(Calendar.DATE, gapChk)
        var firstdate = CalenderUtils.getFormattedDate2(cal.time)
        var compiledDate = firstdate + " - " + enddate
        val firstLabel = compiledDate
        cal.add(Calendar.DATE, -1)
        enddate = CalenderUtils.getFormattedDate(cal.time)
        cal.add(Calendar.DATE, gapChk)
        firstdate = CalenderUtils.getFormattedDate2(cal.time)
        compiledDate = firstdate + " - " + enddate
        val secondLabel = compiledDate
        cal.add(Calendar.DATE, -1)
        enddate = CalenderUtils.getFormattedDate(cal.time)
        cal.add(Calendar.DATE, gapChk)
        firstdate = CalenderUtils.getFormattedDate2(cal.time)
        compiledDate = firstdate + " - " + enddate
        val thirdLabel = compiledDate
        if (legendList.size > 0) {
            legendList.clear()
        }
        legendList.add(firstLabel)
        legendList.add(secondLabel)
        legendList.add(thirdLabel)
    }

    /*
     * Interface used to pass the data to the parent activity
     */
    interface BottomFilter {
        /**
         * The arguments follow the order in which onClick passes them to ReportsActivity.onApply:
         * both summary labels, key and value, the yyyyMMdd dates, the KPI list and its maximum
         * size, the base parameter and the three legend labels.
         */
        fun onApply(
            vehicleTxt: String,
            durationTxt: String,
            key: String,
            value: String,
            startDate: String,
            endDate: String,
            kpiList: ArrayList<String>,
            maxKpiSize: Int,
            baseParamValue: String,
            legendList: MutableList<String>
        )
    }

    /**
     * requireContext throws when the fragment is detached, so this may run only while the sheet is
     * attached.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Requests one dropdown type, named by showFor, for the customer and passes the result to
     * setDropDownData under selectTypee. The requests run one after another, because each callback
     * starts the next through apiCallingCount.
     */
    internal fun callApiForDropdownData(
        selectTypee: Int,
        showFor: String,
        groupId: String
    ) {
        // customerId must already have been decrypted by onActivityCreated; the fixed arguments
        // are passed as they stand.
        val requestData =
            RequestSubscriptionDropDownValues.Request.RequestData(
                customerId, "7010",
                false, showFor
            )
        val request =
            RequestSubscriptionDropDownValues.Request(
                requestData
            )
        val requestSubscriptionDropDownValues =
            RequestSubscriptionDropDownValues(request)
        val apiInterface: ApiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call: Call<ResponseSubscriptionDropDownValue>? = apiInterface.subscriptionDropDownAPI(
            token,
            secretKey,
            deviceId,
            requestSubscriptionDropDownValues
        )
        // Retrofit delivers these callbacks on the main thread on Android, so the lists can be
        // changed and views touched here.
        call!!.enqueue(object : Callback<ResponseSubscriptionDropDownValue?> {
            override fun onResponse(
                call: Call<ResponseSubscriptionDropDownValue?>,
                response: Response<ResponseSubscriptionDropDownValue?>
            ) {
                if (response.isSuccessful()) {
                    // A null responseObject or filterDetails leaves that type's stored list as it
                    // was. An empty filterDetails list clears it in setDropDownData.
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.filterDetails != null) {
                        setDropDownData(
                            response.body()?.responseObject?.filterDetails,
                            selectTypee
                        )
                    } else {
                        if (showFor.equals("SubGroup")) {
                            Toast.makeText(
                                requireContext(), "No sub group available",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else if (response.code() == 401) {
                    // On 401 only a toast is shown, and the chain still moves on to the next type.
                    showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                }
                // The count goes up whether or not data came back, so one failed type does not
                // stop the types after it.
                apiCallingCount = apiCallingCount + 1

                when (apiCallingCount) {
                    1 -> {
                        callApiForDropdownData(3, "Model", "")
                    }
                    2 -> {
                        callApiForDropdownData(4, "Pilot", "")
                    }
                    3 -> {
                        callApiForDropdownData(6, "Group", "")
                    }
                }


            }

            // A network failure advances the chain the same way, but without a message.
            override fun onFailure(
                call: Call<ResponseSubscriptionDropDownValue?>,
                t: Throwable
            ) {
                apiCallingCount = apiCallingCount + 1

                when (apiCallingCount) {
                    1 -> {
                        callApiForDropdownData(3, "Model", "")
                    }
                    2 -> {
                        callApiForDropdownData(4, "Pilot", "")
                    }
                    3 -> {
                        callApiForDropdownData(6, "Group", "")
                    }
                }
            }
        })
    }

    /**
     * Stores one response by type: 2 vehicles, 3 models, 4 pilots. Any other type, including the 6
     * sent for groups, stores nothing; group names come from getFleetGroupListApi.
     */
    private fun setDropDownData(
        returnModelList:
        List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?,
        fromTAb: Int
    ) {
        try {
            if (fromTAb == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (returnModelList != null && returnModelList.size != 0) {
                    vehiclesList.addAll(returnModelList)
                    for (i in 0 until vehiclesList.size) {
                        if (vehiclesList[i].value.isNullOrEmpty()) {
                            // A null name throws on !! and the catch only logs it. vehiclesList
                            // already holds every vehicle by then, but vehicles after the failing
                            // one are missing from vehiclesListString.
                            vehiclesListString.add("-- (" + vehiclesList[i].name!! + ")")
                        } else {
                            vehiclesListString.add(vehiclesList[i].value + " (" + vehiclesList[i].name!! + ")")
                        }
                    }
                }
            }
            if (fromTAb == 3) {
                modelsList.clear()
                if (returnModelList != null && returnModelList.size != 0) {
                    for (i in 0 until returnModelList.size) {
                        if (!returnModelList[i].name.isNullOrEmpty()) {
                            // Models are deduplicated by name, so many vehicles of one model give
                            // a single row.
                            if (!modelsList.contains(returnModelList[i].name)) {
                                modelsList.add(returnModelList[i].name.toString())
                            }
                        }
                    }
                }
            }
            if (fromTAb == 4) {
                driversList.clear()
                driversListString.clear()
                if (returnModelList != null && returnModelList.size != 0) {
                    // driversList keeps every entry, nameless ones included, so a tap can be
                    // matched back on name; only named pilots go into driversListString.
                    driversList.addAll(returnModelList)
                    for (i in 0 until driversList.size) {
                        if (!driversList[i].name.isNullOrEmpty()) {
                            driversListString.add(driversList[i].name.toString())
                        }
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }


    /**
     * Loads the fleet groups behind a progress dialog and fills groupList and groupNameList for
     * the group type. Tapping the group row before this returns finds an empty list and shows the
     * no-group toast.
     */
    private fun getFleetGroupListApi() {
        activity?.let {
            ProgressDialogUtils.getInstance().showProgress(it, false)
        }
        val fleetInterface2 = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val call2 = fleetInterface2.getFleetGroupsApi(token, secretKey, deviceId, 200, 0)
        call2.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                // The progress dialog is hidden whether the request succeeds or fails.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    Log.e("groupResponse", response.body().toString())
                    if (response.body()!!.responseObject != null
                    ) {
                        if (!response.body()!!.responseObject!!.content.isNullOrEmpty()) {
                            mFleetGroupList.addAll(response.body()!!.responseObject!!.content)
                        }
                        Log.e("checkData", mFleetGroupList.size.toString())
                        groupList.clear()
                        groupNameList.clear()
                        if (mFleetGroupList.isNotEmpty()) {
                            groupList.addAll(mFleetGroupList)
                            for (i in 0 until groupList.size) {
                                if (groupList[i].groupname.isNullOrEmpty()) {
                                } else {
                                    groupNameList.add(groupList[i].groupname.toString())
                                }
                            }
                        }
                    }
                } else if (response.code() != 401) {
                    // A 401 ends silently here. Other errors show a toast, but only while the
                    // fragment still has a context.
                    context?.let { showShortToast(it.getString(R.string.something_wrong_with_response)) }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Loads subgroups for groupId. mFleetSubGroupList is cleared first, so subgroups of two groups
     * never mix. setSubGroupData runs whenever the response has a responseObject and the view
     * still exists, even with no subgroups, and the subgroup panel then opens empty.
     */
    private fun _getFleetSubGroupListApi(groupId: Int) {
        mFleetSubGroupList.clear()
        val fleetInterface2 = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val call2 =
            fleetInterface2.getSubGroupsApi(token, secretKey, deviceId, groupId, 200, 0)
        call2.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    Log.e("groupResponse", response.body().toString())
                    if (response.body()!!.responseObject != null
                    ) {
                        if (!response.body()!!.responseObject!!.content.isNullOrEmpty()) {
                            mFleetSubGroupList.addAll(response.body()!!.responseObject!!.content)
                        }
                        Log.e("checkData", mFleetSubGroupList.size.toString())
                        subgroupList.clear()
                        subGroupNameList.clear()
                        if (mFleetSubGroupList.isNotEmpty()) {
                            subgroupList.addAll(mFleetSubGroupList)
                            for (i in 0 until subgroupList.size) {
                                if (subgroupList[i].subgroupname.isNullOrEmpty()) {
                                } else {
                                    subGroupNameList.add(subgroupList[i].subgroupname.toString())
                                }
                            }
                        }
                        // The view check keeps requireView in setSubGroupData from throwing when
                        // the sheet has closed before the response arrives.
                        if (view != null) setSubGroupData()
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }
        }
        )
    }

    /**
     * Opens the subgroup panel at level 3 and switches selectType to 7, so the search box now
     * filters subgroup names. The adapter gets the whole subgroupList, nameless entries included,
     * while the search uses subGroupNameList.
     */
    private fun setSubGroupData() {
        vehicleLevel = 3;
        selectType = 7;
        closeOtherDropDown()
        requireView().findViewById<EditText>(R.id.searchByVINEditText)
            .setHint("Search by SubGroup")
        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
            .setText(
                ""
                        + requireContext().resources.getString(R.string.view_by_subgroup)
            )
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.VISIBLE);
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).setVisibility(View.VISIBLE);
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).setAdapter(
            SubGroupAdapterBottomFilter(
                requireContext(),
                subgroupList, object : SubGroupAdapterBottomFilter.SubGroupInterface {
                    override fun onPositionClicked(
                        subGroupAdapterBottomFilter: SubGroupAdapterBottomFilter,
                        viewHolder: SubGroupAdapterBottomFilter.ViewHolder,
                        subgroupId: String,
                        name: String,
                        position: Int
                    ) {
                        // A subgroup tap counts as a pick: value and valueId get the subgroup id,
                        // and the summary row shows the subgroup's name after Done.
                        isVehicleClicked = true
                        valueId = subgroupId;
                        searchKey = "SubGroup";
                        valueToShow = name;
                        value = subgroupId;

                        // Unmarks every row, then marks the tapped one; no row shows an arrow.
                        for (j in 0 until subgroupList.size) {
                            subgroupList[j].showNotation =
                                false;
                            subgroupList[j].showArrow =
                                false
                        }
                        for (i in 0 until subgroupList.size) {
                            if (i == position) {
                                subgroupList[i].showNotation =
                                    true;
                                subgroupList[i].showArrow =
                                    false
                            }
                        }
                        subGroupAdapterBottomFilter.notifyDataSetChanged();
                    }

                })
        );
    }

    companion object {
        const val TAG = "ReportBottomFilterFragment"

        /**
         * The Bundle becomes the arguments that setSavedData reads, so it must carry savedKey and
         * savedVehTxt.
         */
        fun newInstance(filterData: Bundle?): ReportBottomFilterFragment {
            val fragment = ReportBottomFilterFragment()
            fragment.arguments = filterData
            return fragment
        }
    }
}
