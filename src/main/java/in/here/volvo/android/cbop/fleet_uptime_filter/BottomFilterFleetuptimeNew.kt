/*
 * Bottom-sheet dialog where the user builds a fleet uptime filter and hands it to a listener. The
 * filter has three parts: a vehicle scope (all vehicles, one vehicle, a model, a pilot, or a group
 * and then one of its subgroups), a duration (last month, last two months, a specific month, a
 * month range or a free day range) and a service type. Saved choices arrive in the arguments
 * Bundle and seed the header labels and preselected rows; setSavedData builds the option lists,
 * then viewInit wires listeners and adapters and requests the vehicle dropdown. Panels are shown
 * and hidden by hand, tracked by the is*Open flags and three level counters that the back arrow
 * and the Done/Apply button read. Dropdown data comes through callApiForDropdownData and
 * setDropDownData, groups through _getFleetGroupListApi, and picker results through selectedDays
 * and selectedMonths; Apply calls the listener stored by newInstance and dismisses.
 */
package `in`.here.volvo.android.cbop.fleet_uptime_filter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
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
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottomfilter_workshop.extra.AppFilterHelperMethodW
import `in`.here.volvo.android.cbop.activity.SelectDateRange
import `in`.here.volvo.android.cbop.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.cbop.fleet_uptime_filter.adapter.BottomServiceTypeAdapter
import `in`.here.volvo.android.cbop.interfaces.DateRangeInterface
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.calculateMonthEndDate
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.convertDateFormatInMonthYear
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.gapBetweenTwoDates
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.getFormattedDate
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.getFormattedMonth
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.getMonth
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.getMonthFromDate
import `in`.here.volvo.android.cbop.utils.CalenderUtils.Companion.getYearFromDate
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.fuelmanagement.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.fuelmanagement.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1
import `in`.here.volvo.android.fuelmanagement.model.FilterModel2
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod.Companion.checkNullThenEmpty
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both picker callbacks itself: SelectDayRange reports day choices through
 * DayRangeInterface.selectedDays, and SelectDateRange reports month choices through
 * DateRangeInterface.selectedMonths. As View.OnClickListener it handles the headers, buttons and
 * back arrow registered in viewInit.
 */
class BottomFilterFleetuptimeNew : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface,
    DateRangeInterface {

    /**
     * Root of the inflated layout, kept here and returned from onCreateView; the rest of the class
     * reaches views through requireView() instead.
     */
    lateinit var viewItem: View
    /**
     * Set to this fragment in onActivityCreated and passed to SelectDayRange, so a free day range
     * comes back to selectedDays.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Set true when a concrete vehicle, pilot, model or subgroup is chosen and set back to false
     * by resetFilter and by backToFirstLevelWithChange.
     */
    var isVehicleClicked: Boolean = false
    /**
     * Depth of the vehicle section: 0 for the main screen, 1 for the scope list, 2 after a scope
     * row other than all vehicles is tapped, 3 for the subgroup list. The back arrow uses it to
     * choose where to return.
     */
    var vehicleLevel: Int = 0
    /**
     * Set to 1 when the duration list is opened. backToFirstLevelWithChange only writes the
     * duration header while this is 1 and the duration list is open.
     */
    var durationLevel: Int = 0
    /**
     * Set to 1 when the service list is opened; resetFilter is the only shown place that sets it
     * back to 0.
     */
    var serviceTypeLevel: Int = 0
    /**
     * Code for the current vehicle scope: 1 all vehicles, 2 one vehicle, 3 model, 4 pilot, 6
     * group, 7 subgroup. It picks the source list in filter, the matching rule on a tap, and is
     * sent to the listener as selectedTypeVal.
     */
    var selectType: Int = 1
    /**
     * Holds "dd MMM yyyy" text after viewInit, but "yyyyMMdd" after a day pick or after
     * resetFilter. Apply only converts it when it is exactly 8 characters long.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    /**
     * Not read or written by the shown methods.
     */
    var countvalue: Int = 0
    var fuelEventType: Int = 2
    /**
     * Id of the group last tapped; sent with the subgroup request.
     */
    var groupId: String = ""
    var subGroupId: String = ""
    /**
     * Sent as the secret key argument with both the dropdown request and the fleet group request.
     */
    var secretKey: String = ""
    /**
     * Name of the chosen service type. It is restored from the baseParamValue argument, changed by
     * a service row tap, and passed to onApply as serviceType.
     */
    var baseParamValue: String = ""
    /**
     * Key of the chosen scope, one of "Vehicle", "Model", "Pilot" or "SubGroup", or empty for all
     * vehicles. When it is empty, Apply falls back to the saved key.
     */
    var searchKey: String = ""
    /**
     * Identifier sent with searchKey: a vehicle's name, the model text, a pilot's value or a
     * subgroup id.
     */
    var value: String = ""
    /**
     * Label of the chosen vehicle, or empty when the vehicle record has no label.
     */
    var Vahicalname: String = ""
    /**
     * Text for the vehicle header, written back by backToFirstLevelWithChange. When it is empty,
     * the saved label is shown instead.
     */
    var valueToShow: String = ""
    /**
     * Text for the duration header, built by the duration handlers and the picker callbacks.
     */
    var durationValue: String = ""
    /**
     * Id of the chosen subgroup; it mirrors value for subgroup choices.
     */
    var valueId: String = ""
    /**
     * Every group content list received by _getFleetGroupListApi is appended here; groupList is
     * rebuilt from it on each response.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = ArrayList()
    var ApiCallingCount: Int = 0
    /**
     * Second Kotlin name for ApiCallingCount through property delegation. The JvmName annotations
     * give its getter and setter their own JVM names, because both properties would otherwise
     * compile to the same getApiCallingCount/setApiCallingCount signatures.
     */
    @get:JvmName("apiCallingCountAlias") @set:JvmName("apiCallingCountAlias") var apiCallingCount by this::ApiCallingCount
    /**
     * Optional hook. When it is set, it is told the new selectType, with an empty value, each time
     * a model, pilot or group scope is chosen.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * Open-state flags for the panels. closeOtherDropDown, the back handlers and resetFilter clear
     * them together. backToFirstLevelWithNoChange reads isServiceListOpen and isDurationListOpen,
     * and backToFirstLevelWithChange reads isDurationListOpen.
     */
    private var isFilterByListOpen: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isModelListOpen: Boolean = false
    private var isServiceListOpen: Boolean = false
    private var isSubGroupListOpen: Boolean = false
    /**
     * True for the vehicle, pilot, group and subgroup lists, where a tapped row is matched back to
     * its record by text. It is false for the model list, where the row text itself is the value.
     */
    private var isSeachByVin: Boolean = false

    /**
     * Raw pilot records from the dropdown response; a pilot's name is shown and its value is sent.
     */
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    /**
     * Distinct, non-blank model names from a type 3 dropdown response.
     */
    var modelsList = ArrayList<String>()
    /**
     * Non-blank names from groupList, in the same order. Both are rebuilt from each fleet group
     * response.
     */
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    /**
     * Subgroups of the last tapped group, with each one's name, its id and a preselect flag.
     */
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()
    /**
     * Raw vehicle records. The name goes in parentheses and is sent as the value; value is the
     * visible label. vehiclesListString holds the matching "label (name)" strings.
     */
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    /**
     * Rows currently shown in the vehicle list card. filter clears and refills this same object
     * and then binds it, so the click callback always reads the latest filtered contents.
     */
    var filterAccordinglyList = ArrayList<String>()

    /**
     * Five scope rows, five duration rows and the service rows. setDataForDropDown recreates all
     * three; positions in the first two are fixed by the click handlers.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    lateinit var durationList: ArrayList<FilterModel1>
    lateinit var serviceTypeListt: ArrayList<FilterModel1>
    /**
     * Set true by a free day range and cleared on every duration row tap.
     */
    private var isDateRangeSelected = false
    var savedVehTxtData: String = ""
    /**
     * Read from shared preferences in onActivityCreated and sent with every request.
     */
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * Format for all day-picker dates: eight digits with no separators, which Apply slices by
     * position.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * This fragment, assigned in onCreate and passed with !! to SelectDateRange, so it must be set
     * before any duration row is tapped.
     */
    private var dateRangeInterface: DateRangeInterface? = null
    /**
     * Copy of the savedValue argument. A part before "-" is what the header shows.
     */
    var savedValue: String = ""
    var savedDuration: String = ""
    /**
     * Start and end sent for last month, a specific month or a month range, as "year-MM-01" and a
     * month end from calculateMonthEndDate. The TwoM pair replaces them on Apply when the duration
     * header contains "Months".
     */
    var startDateN: String = ""
    var startDateTwoM: String = ""
    var endDateN: String = ""
    var endDateTwoM: String = ""
    var kpiParamValueToShow: String = ""
    /**
     * Earliest and latest month of a month-range pick. They are lateinit and assigned only in
     * selectedMonths.
     */
    lateinit var minDate: Date
    lateinit var maxDate: Date
    /**
     * Parsed months from the last month-range pick; selectedMonths clears it first on every call.
     */
    private var dateList: ArrayList<Date> = ArrayList()
    /**
     * Month patterns: sdf gives the full month name, sdf1 the short name in the default locale,
     * and sdf2 two digits. sdf2 is used to normalise month numbers before they go into date
     * strings.
     */
    private val sdf: SimpleDateFormat = SimpleDateFormat("MMMM")
    private val sdf1: SimpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
    private val sdf2: SimpleDateFormat = SimpleDateFormat("MM")
    /**
     * Set to 4 by the free date range row and to 0 by every other duration tap and by resetFilter.
     * Apply converts startDateValue/enddateValue only when it is 4.
     */
    var chkDateType: Int = 0

    /**
     * setStyle is called here because a DialogFragment style must be set before onCreateDialog
     * builds the dialog. dateRangeInterface is assigned this early so it exists before any
     * duration row can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        dateRangeInterface = this
    }

    override fun onDestroy() {
        // The listener is held in the companion object, so it is kept through a configuration
        // change, where the fragment is recreated without a newInstance call, and cleared when the
        // host is really finishing.
        if (activity?.isChangingConfigurations != true) {
            bottomFilterOnApply = null
        }
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's container is looked up when the dialog is shown, by the Material
        // design_bottom_sheet id, and dragging is turned off so the sheet cannot be swiped closed.
        // If the layout has no such container, the null check skips this.
        dialog.setOnShowListener { _ ->
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is not attached to the container here, because the dialog attaches it itself.
        viewItem =  inflater.inflate(R.layout.bottom_fleet_uptime, container, false)
        return viewItem
    }

    /**
     * Runs after the view exists, which setSavedData needs because it writes header TextViews
     * through requireView(). Credentials are loaded before any request: the token as stored, and
     * deviceId and customerId passed through OurServicesActivity.CryptoAES.decrypt. The group
     * request starts last, so groupNameList stays empty until its response arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("deviceid", ""))

        customerId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("custId", ""))
        secretKey = "YOUR_SECRET_KEY"
        dayRangeInterface = this
        valueToShow = ""
        value = ""
        setSavedData()
        _getFleetGroupListApi()
    }

    /**
     * Restores the previous choice from arguments and then builds the screen. The !! reads make
     * savedValue, savedVehTxt and baseParamValue required, as well as a non-null Bundle. If any is
     * missing, the catch below swallows the exception and setDataForDropDown and viewInit never
     * run, leaving no listeners or adapters. savedDuration, startDate and endDate are optional.
     * viewInit runs last and resets selectType to 1 and valueToShow to the all-vehicles text,
     * while the header labels written here stay.
     */
    fun setSavedData() {
        try {
            println("### savedKey: " + arguments?.getString("savedKey"))
            savedValue = arguments?.getString("savedValue")!!
            println("### savedValue: " + savedValue)
            savedVehTxtData = arguments?.getString("savedVehTxt")!!
            println("### savedVehTxt: " + savedVehTxtData)
            if (arguments?.getString("savedDuration") != null) {
                savedDuration = arguments?.getString("savedDuration")!!
                durationValue = savedDuration!!
            }
            // Default one-month bounds. Whatever getMonth returns for the current month index is
            // parsed and reformatted with the "MM" pattern, so a value such as 3 comes back as
            // "03". startDateN is the current year, that month and day 01; endDateN comes from
            // calculateMonthEndDate for the same month and year.
            val tempCalendar = Calendar.getInstance()
            val month = Calendar.getInstance()[Calendar.MONTH]
            val year = tempCalendar[Calendar.YEAR]
            val oImmediateDate = sdf2.parse(getMonth(month).toString())
            val date: String = sdf2.format(oImmediateDate)
            startDateN = "$year-$date-01"
            endDateN = calculateMonthEndDate(date.toInt(), year)!!
            // The calendar is stepped back one month and then one more. one_year is the year a
            // month ago and two_year the year two months ago; in January both are the previous
            // year, and in February only two_year is.
            tempCalendar.add(Calendar.MONTH, -1)
            val one_year: Int = tempCalendar.get(Calendar.YEAR)
            tempCalendar.add(Calendar.MONTH, -1)
            val two_year: Int = tempCalendar.get(Calendar.YEAR)
            // Previous month index with wrap-around: index 0 gives 11 and index 5 gives 4.
            val month_year = if (month == 0) {
                (11)
            } else {
                Calendar.getInstance().get(Calendar.MONTH) - 1
            }
            val oImmediateDate_One = sdf2.parse(getMonth(month_year).toString())
            val date_One: String = sdf2.format(oImmediateDate)
            // Two-month window: day 01 of the previous month index in two_year, up to the month
            // end computed from date_One and one_year. Apply uses this pair when the duration
            // header contains "Months".
            startDateTwoM = two_year.toString() + "-" + oImmediateDate_One?.let { sdf2.format(it) } + "-01"
            endDateTwoM = calculateMonthEndDate(date_One.toInt(), one_year)!!
            // A saved start date replaces the default startDateN and is also kept as
            // startDateValue; the saved end date below works the same way.
            if (arguments?.getString("startDate") != null) {
                startDateValue = arguments?.getString("startDate").toString()
                startDateN = arguments?.getString("startDate").toString()
                println("### R_startDateValue: " + startDateValue)
            }
            // endDateN is reset to the default month end here, then replaced only if an endDate
            // argument exists.
            endDateN = calculateMonthEndDate(date.toInt(), year)!!

            if (arguments?.getString("endDate") != null) {
                enddateValue = arguments?.getString("endDate").toString()
                endDateN = arguments?.getString("endDate").toString()
                println("### enddateValue: " + enddateValue)
            }

            println("### savedDuration: " + savedDuration)
            // Defaults to 1 (all vehicles) when the Bundle has no "type" entry.
            selectType = arguments?.getInt("type", 1)!!
            baseParamValue = arguments?.getString("baseParamValue")!!
            println("### savedServiceType: " + baseParamValue)
            kpiParamValueToShow = baseParamValue.toString()
            // A saved value such as "ABC-12" shows only "ABC", the part before the first "-";
            // otherwise the saved vehicle text is shown. Apply compares the header with this same
            // split form to decide whether the saved selection was kept.
            if (savedValue.contains("-", true)) {
                val splitvalues = savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).text = checkNullThenEmpty(splitvalues[0])
                valueToShow = checkNullThenEmpty(splitvalues[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).text = checkNullThenEmpty(savedVehTxtData)
                valueToShow = checkNullThenEmpty(savedVehTxtData)
            }
            requireView().findViewById<TextView>(R.id.durationTextView).text = checkNullThenEmpty(savedDuration)
            requireView().findViewById<TextView>(R.id.serviceTextView).text = checkNullThenEmpty(baseParamValue)
            setDataForDropDown()
            viewInit()

        } catch (error_saved_data: Exception) {
        }
    }

    /**
     * Recreates the three option lists from scratch. The all-vehicles row and the first two
     * duration rows take their second constructor argument from AppFilterHelperMethodW, which
     * compares the saved vehicle text or the saved duration. serviceTypeListt is emptied here, and
     * setServiceTypeData appends to it, so callers run this method before setServiceTypeData to
     * avoid duplicate service rows.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        durationList = ArrayList()
        serviceTypeListt = ArrayList()

        Log.e("MYSECONDFILTERLEVEKL",arguments?.getString("savedKey")+"+")
                // Row order is what setSortByListAdapter relies on: 0 all vehicles, 1 vehicle, 2
                // model, 3 pilot, 4 group. backToSecondLevelWithNoChange builds the same five rows
                // in the same order.
                selectTypeList.add(
                    FilterModel1(
                        resources.getString(R.string.txt_all_veh),
                        AppFilterHelperMethodW.isAllVehicleSelected(requireContext(), 0, savedVehTxtData),
                        false
                    )
                )
                selectTypeList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.view_by_vehicle),
                        true,
                        true
                    )
                )
                selectTypeList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.view_by_model),
                        true,
                        true
                    )
                )
                selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_pilot), true, true))
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.view_by_group), true, true)
                )

                // Order matters here too. setDurationData treats 0 as last month, 1 as last two
                // months, 2 as a specific month, 3 as a month range and 4 as a free date range.
                durationList = ArrayList()
                durationList.add(
                    FilterModel1(
                        resources.getString(R.string.last1month),
                        AppFilterHelperMethodW.isDurationSelected(requireContext(), 0, savedDuration),
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        resources.getString(R.string.last2month),
                        AppFilterHelperMethodW.isDurationSelected(requireContext(), 1, savedDuration),
                        false
                    )
                )
                durationList.add(FilterModel1(resources.getString(R.string.specific_month), true, true))
                durationList.add(FilterModel1(resources.getString(R.string.month_range), true, true))
                durationList.add(FilterModel1(resources.getString(R.string.date_range), true, true))
    }

    /**
     * Sets the working state for a session and wires the screen. The dates default to one month
     * ago through today as "dd MMM yyyy", which is 11 characters, so Apply's eight-character
     * yyyyMMdd slicing never uses them. The method ends by requesting the vehicle list.
     */
    fun viewInit() {
        selectType = 1
        valueToShow = ""
        value = ""
        // Uses the device's current date and the default locale for the month abbreviation.
        val today = LocalDate.now()
        val oneMonthAgo = today.minusMonths(1)
        val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
        startDateValue = oneMonthAgo.format(formatter)
        enddateValue = (today.format(formatter))
        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.serviceTextView).setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        setServiceTypeData()
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.llFilterViewRight).setOnClickListener(this)
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        callApis()
    }
    /**
     * Appends the rows from AppFilterHelperMethod.geServiceParamList(selectedPos, baseParamValue)
     * and binds them. The service header itself is updated later, by backToFirstLevelWithChange.
     */
    private fun setServiceTypeData(selectedPos:Int = 0) {
        serviceTypeListt.addAll(AppFilterHelperMethod.geServiceParamList(selectedPos, baseParamValue))
        requireView().findViewById<RecyclerView>(R.id.serviceTypeListRecyclerView).adapter = BottomServiceTypeAdapter(requireContext(), serviceTypeListt, object :
            BottomServiceTypeAdapter.ServiceTypeInterface {
            override fun onPositionClicked(
                adapter: BottomServiceTypeAdapter,
                holder: BottomServiceTypeAdapter.ViewHolder,
                position: Int
            ) {
                Log.e("onPositionClicked" , position.toString() + "3")
                // Exactly one row ends up marked, the tapped one, and its name becomes
                // baseParamValue, which Apply sends as the service type.
                for (i in 0 until serviceTypeListt.size) {
                    serviceTypeListt[i].showNotation = false
                    if (i == position) {
                        serviceTypeListt[i].showNotation = true
                        baseParamValue = serviceTypeListt[i].name.toString()
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only the vehicle list is requested here, with type code 2, key "Vehicle" and an empty group
     * id. Groups come from _getFleetGroupListApi, and subgroups from a group tap.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }

    /**
     * Live search: every edit hides the other panels, shows the clear cross, and reruns filter
     * with the new text, which rebuilds the visible list for the current selectType.
     */
    private fun setDropdownData() {
        requireView().findViewById<EditText>(R.id.searchByVINEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    closeOtherDropDown()
                    // A null Editable leaves the cross as it is and is filtered as an empty term,
                    // which shows the whole list.
                    if (s != null) {
                        requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                    }
                    if (s != null) {
                        filter(s.toString())
                    } else {
                        filter("")
                    }
                    if (!TextUtils.isEmpty(s) && s.toString().length > 6) {
                        s.toString().contains(")")
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
    }

    /**
     * Hides every secondary card plus the three top-level sections and clears the open flags. It
     * leaves searchOrDropdownLayout and searchLayout as they are, so the search field stays in
     * place. Because it sets isModelListOpen to false, a following closeModelOrVehicleListDropdown
     * call shows the list card.
     */
    internal fun closeOtherDropDown() {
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
        isServiceListOpen = false
        requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.GONE
    }

    /**
     * Binds the five scope rows. A tap clears the previous value and label and moves vehicleLevel
     * to 2; the row position decides the selectType code and which source list the search dropdown
     * shows.
     */
    private fun setSortByListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(requireContext(), selectTypeList, object : SortByBottmFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(adapter: SortByBottmFilterAdapter, holder: SortByBottmFilterAdapter.ViewHolder, position: Int) {
                valueToShow = ""
                value = ""
                vehicleLevel = 2
                Log.e("onPositionClicked" , position.toString() + "1")
                // All vehicles needs no second step: selectType becomes 1, searchKey is empty,
                // only row 0 is marked, and the method returns before the search area is opened.
                if (position == 0) {
                    searchKey = ""
                    selectType = 1
                    valueToShow = requireContext().resources.getString(R.string.txt_all_veh).toString()
                    isVehicleClicked = true
                    for (i in 0 until selectTypeList.size) {
                        if (i == 0) {
                            selectTypeList[i].showNotation = true
                            selectTypeList[i].showArrow = false
                        } else {
                            selectTypeList[i].showNotation = false
                            selectTypeList[i].showArrow = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                    return
                }

                // For the other rows every mark is cleared and every arrow shown, because the real
                // choice is made in the next list.
                for (i in 0 until selectTypeList.size) {
                    if (i == 0) {
                        selectTypeList[i].showNotation = false
                        selectTypeList[i].showArrow = true
                    } else {
                        selectTypeList[i].showNotation = false
                        selectTypeList[i].showArrow = true
                    }
                }
                adapter.notifyDataSetChanged()

                // Position 0 has already returned, so in practice this branch handles position 1:
                // a vehicle search with selectType 2, where isSeachByVin true makes taps match by
                // the "(name)" suffix.
                if (position != 2 && position != 3 && position != 4) {
                    isSeachByVin = true
                    isModelListOpen = false
                    isSubGroupListOpen = false
                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.view_by_vehicle))
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    if (position == 1) {
                        selectType = 2
                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setHint(getString(R.string.vehicle_regnum) + " ")
                        // Vehicle search text goes through the
                        // VECVTextUtils.restrictSpecialCharBlank input filter.
                        requireView().findViewById<EditText>(R.id.searchByVINEditText).filters = arrayOf<InputFilter>(
                            VECVTextUtils.restrictSpecialCharBlank
                        )
                        setModelOrVehiclesList(vehiclesListString)
                    }
                    // Rebuilds filterAccordinglyList from vehiclesList and binds it, replacing the
                    // list that was bound just above.
                    filter("")
                } else {
                    // Model scope: isSeachByVin false sends taps to the branch that uses the row
                    // text as both value and label.
                    if (position == 2) {
                        isSeachByVin = false
                        isModelListOpen = true
                        isSubGroupListOpen = false
                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.view_by_model))
                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setHint(requireContext().resources.getString(R.string.txt_search_by_model) + " ")
                        selectType = 3
                        setModelOrVehiclesList(modelsList)
                        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                    }
                    // Pilot scope: selectType 4, and taps are matched by exact name against
                    // driversList.
                    if (position == 3) {
                        isSeachByVin = true
                        isModelListOpen = true
                        isSubGroupListOpen = false
                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.view_by_pilot).toString())
                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).setText("")
                        selectType = 4
                        setModelOrVehiclesList(driversListString)
                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setHint(requireContext().resources.getString(R.string.txt_search_pilot) + " ")
                        filter("")
                    }

                    if (hotspotZoneDataInterface != null) {
                        hotspotZoneDataInterface!!.resetAdapter(selectType, "")
                    }
                    // Trace for positions 2 to 4: closeOtherDropDown hides everything and sets
                    // isModelListOpen to false. closeModelOrVehicleListDropdown then takes its
                    // else branch, sets the flag true and shows vehiclesListCard again.
                    closeOtherDropDown()
                    isSubGroupListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                    closeModelOrVehicleListDropdown()

                    // Group scope: selectType 6 lists the names from the fleet group response, and
                    // tapping a group then requests its subgroups.
                    if (position == 4) {
                        try {
                            isSeachByVin = true
                            isModelListOpen = false
                            isSubGroupListOpen = true
                            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(resources.getString(R.string.view_by_group))
                            requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                            selectType = 6
                            requireView().findViewById<TextView>(R.id.txtSubGroupValue).setText("")
                            requireView().findViewById<EditText>(R.id.searchByVINEditText).setHint(requireContext().resources.getString(R.string.txt_search_by_group) + " ")
                            setModelOrVehiclesList(groupNameList)
                            Log.e("groupName",groupNameList.size.toString())
                            // If the group response has not arrived yet or had no named groups,
                            // the list is empty and this toast says no groups are available.
                            if (groupNameList.size <= 0) {
                                Toast.makeText(requireContext(), resources.getString(R.string.no_group_available_for_this_customer), Toast.LENGTH_LONG).show()
                            }

                        } catch (e: java.lang.Exception) {
                        }
                        filter("")
                    }
                }

            }
        })
    }

    /**
     * Wraps the given strings into rows and binds them to vehiclesListRecyclerView, skipping blank
     * strings. The savedKey argument is required here (!!). Group rows (selectType 6) show an
     * arrow. For the saved keys Vehicle, Model, Pilot or an empty key, a row is preselected when
     * it contains the savedVehTxt text, case-sensitively, so a saved "ABC" marks both "ABC" and
     * "XABC". Other saved keys use the one-argument FilterModel1 constructor.
     */
    internal fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        val filterModelList = ArrayList<FilterModel1>()
        val savedKey = arguments?.getString("savedKey")!!
        val savedText = arguments?.getString("savedVehTxt")
        for (i in filterAccordinglyListt) {
            if (i != null && i.isNotEmpty()) {
                if (selectType == 6) {
                    filterModelList.add(FilterModel1(i, true, true))
                } else if (savedKey.equals("Vehicle", true)
                    || savedKey.equals("Model", true)
                    || savedKey.equals("Pilot", true)
                    || savedKey.equals("", true)
                ) {
                    filterModelList.add(FilterModel1(i, i.contains(savedText!!, false), false))
                } else {
                    filterModelList.add(FilterModel1(i))
                }
            }
        }
        Log.e("filterModelList", Gson().toJson(filterModelList))

        // The callback reads positions from the same list object passed in. When filter passes
        // filterAccordinglyList, the positions refer to the filtered rows that were bound.
        val adapter = ModelsOrVehiclesBottomFilterAdapter(requireContext(), filterModelList, object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(adapter1: ModelsOrVehiclesBottomFilterAdapter, holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
                Log.e("onPositionClicked" , position.toString() + "2" + isSeachByVin)
                // Group and subgroup taps are intermediate steps and do not set the flag here; the
                // subgroup loop sets it once a match is found.
                if (selectType != 6 && selectType != 7) {
                    isVehicleClicked = true
                }
                // Positions index the possibly filtered rows, so the chosen row is matched back to
                // its record by text, not by its position in the source list.
                val selectedText = filterAccordinglyListt[position]
                if (isSeachByVin) {
                    Log.e("SubGroupSubGroup",selectType.toString())
                    // Subgroup row: the first subGroupList entry whose name ends the row text
                    // supplies the id, used as both valueId and value, with searchKey "SubGroup".
                    // Only that row is then marked.
                    if (selectType == 7) {
                        for (i in 0 until subGroupList.size) {
                            if (filterAccordinglyListt[position].toString().endsWith(subGroupList[i].name!!)) {
                                isVehicleClicked = true
                                valueId = subGroupList[i].text!!
                                searchKey = "SubGroup"
                                valueToShow = subGroupList[i].name!!
                                value = subGroupList[i].text!!
                                Log.e("Subclicked1","1$position, $i")
                                break
                            }
                        }

                        for (i in 0 until filterModelList.size) {
                            filterModelList[i].showNotation = false
                            if (i == position) {
                                filterModelList[i].showNotation = true
                            }
                        }
                        adapter1.notifyDataSetChanged()
                        Log.e("Subclicked1","3SUBGROUP")
                        Log.e("Subclicked1","4$valueId, $valueToShow, $value, ")
                        return
                    }
                    // Group row: the first group whose name ends the row text gives groupId, then
                    // subgroups are requested under type code 7. The subgroup field shows "--"
                    // until one is chosen.
                    if (selectType == 6) {
                        for (element in groupList) {
                            if (filterAccordinglyListt[position].toString().endsWith(element.groupname!!)) {
                                groupId = element.groupid.toString()
                                break
                            }
                        }
                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                        Log.e("Subclicked", groupId + ", " + isSeachByVin)
                        callApiForDropdownData(7, "SubGroup", groupId)
                        return
                    }
                    // Vehicle rows read "label (name)" or "-- (name)", so they are matched on the
                    // "(name)" suffix; for example a record with name KA01 and label Truck 7 is
                    // the row "Truck 7 (KA01)". value is always the name. valueToShow and
                    // Vahicalname take the label when there is one; otherwise valueToShow takes
                    // the name and Vahicalname stays empty.
                    if (selectType == 2) {
                        for (element in vehiclesList) {
                            if (filterAccordinglyListt[position].toString().endsWith("(${element!!.name})")) {
                                searchKey = "Vehicle"
                                if (element.value == null || element.value.isEmpty()) {
                                    value = element.name!!
                                    Vahicalname = ""
                                    valueToShow = value
                                } else {
                                    value = element.name!!
                                    valueToShow = element.value!!
                                    Vahicalname = valueToShow
                                }
                                break
                            }
                        }
                    } else if (selectType == 4) {
                        // Pilot rows are plain names. The first driversList entry with an equal
                        // name supplies value, and the name becomes the label.
                        for (i in 0 until driversList.size) {
                            if (driversList[i].name == null || driversList[i].name.isEmpty()) continue
                            if (driversList[i].name == selectedText) {
                                searchKey = "Pilot"
                                valueToShow = driversList[i].name!!
                                value = driversList[i].value!!

                                break
                            }
                        }
                    }
                    // The mark lives in filterModelList, which setModelOrVehiclesList rebuilds on
                    // every call, so refiltering shows only the saved-text preselection again.
                    for (i in 0 until filterModelList.size) {
                        filterModelList[i].showNotation = false
                        if (i == position) {
                            filterModelList[i].showNotation = true
                        }
                    }
                    adapter1.notifyDataSetChanged()
                } else {
                    if (selectType == 6) {
                        groupId = groupList[position].groupid.toString()
                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                        Log.e("SubGroupSubGroup", groupId)
                        callApiForDropdownData(7, "SubGroup", groupId)
                    } else {
                        // Model choice: the row text itself is both the value sent and the label
                        // shown, under searchKey "Model".
                        searchKey = "Model"
                        valueToShow = filterAccordinglyListt[position]
                        value = filterAccordinglyListt[position]
                        for (i in 0 until filterModelList.size) {
                            filterModelList[i].showNotation = false
                            if (i == position) {
                                filterModelList[i].showNotation = true
                            }
                        }
                        adapter1.notifyDataSetChanged()
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = adapter
    }

    /**
     * Rebuilds the visible dropdown for the current selectType and a search term. The source is
     * vehiclesList for 2, groupNameList for 6, subgroup names for 7, modelsList for 3, and pilot
     * names for any other code, including 1 and 4. Blank entries are dropped, and groups,
     * subgroups, models and pilots are de-duplicated. The card is hidden when nothing matches, and
     * any exception only shows a toast.
     */
    fun filter(charText: String) {
        try {
            Log.e("MYFILETTTTTT",selectType.toString() + Gson().toJson(modelsList))
            val valueList: java.util.ArrayList<String> = java.util.ArrayList()
            when (selectType) {
                2 -> {
                    for (i in 0 until vehiclesList.size) {
                        if (vehiclesList[i] == null || vehiclesList[i]!!.value == null || vehiclesList[i]!!.value.isEmpty()) {
                            // Same "label (name)" or "-- (name)" format that setDropDownData
                            // builds; the vehicle tap handler depends on the "(name)" suffix.
                            valueList.add("-- (${vehiclesList[i]!!.name!!})")
                        } else {
                            valueList.add(vehiclesList[i]!!.value + " (" + vehiclesList[i]!!.name!! + ")")
                        }
                    }
                }
                6 -> {
                    for (i in 0 until groupNameList.size) {
                        if (groupNameList[i].isEmpty()) {
                            continue
                        }
                        if (!valueList.contains(groupNameList[i])) {
                            valueList.add(groupNameList[i])
                        }
                    }
                }
                7 -> {
                    for (i in 0 until subGroupList.size) {
                        if (subGroupList[i].name == null || subGroupList[i].name.isEmpty()) {
                            continue
                        }
                        if (!valueList.contains(subGroupList[i].name)) {
                            valueList.add(subGroupList[i].name!!)
                        }
                    }
                }
                3 -> {
                    for (i in 0 until modelsList.size) {
                        if (modelsList[i].isEmpty()) {
                            continue
                        }
                        if (!valueList.contains(modelsList[i])) {
                            valueList.add(modelsList[i])
                        }
                    }
                }
                else -> {
                    for (i in 0 until driversList.size) {
                        if (driversList[i] == null || driversList[i].name == null || driversList[i].name.isEmpty()) {
                            continue
                        }
                        if (!valueList.contains(driversList[i]!!.name)) {
                            valueList.add(driversList[i]!!.name!!)
                        }
                    }
                }
            }
            // Matching is a case-insensitive substring test in the default locale, so the term
            // "ck" keeps "Truck 7 (KA01)", and an empty term keeps every entry. The startsWith
            // test is already covered by contains.
            val term = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (term.isEmpty()) {
                filterAccordinglyList.addAll(valueList)
            } else {
                for (item in valueList) {
                    if (item.lowercase(Locale.getDefault()).startsWith(term) || item.lowercase(Locale.getDefault()).contains(term)) {
                        filterAccordinglyList.add(item)
                    }
                }
            }
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = if (filterAccordinglyList.isNotEmpty()) View.VISIBLE else View.GONE
            setModelOrVehiclesList(filterAccordinglyList)
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Binds the duration rows. Every tap first clears isDateRangeSelected and chkDateType, so only
     * position 4 leaves chkDateType at 4 for Apply to convert. Positions 0 and 1 compute their
     * bounds at once and mark their row. Positions 2 to 4 open a picker, clear all marks and leave
     * the result to selectedMonths or selectedDays.
     */
    private fun setDurationData() {
        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter = BottomFilterDurationAdapter(requireContext(), durationList, object :
            BottomFilterDurationAdapter.DurationInterface {
            override fun onPositionClicked(adapter: BottomFilterDurationAdapter, holder: BottomFilterDurationAdapter.ViewHolder, position: Int) {
                isDateRangeSelected = false
                chkDateType = 0
                if (position == 0) {
                    // Last month: the year comes from a calendar moved back one month, and the
                    // month from the current month index through getMonth and the "MM" pattern.
                    // startDateN is that year and month with day 01, endDateN its month end, and
                    // the label appends getFormattedMonth of that month in parentheses.
                    val tempCalendar = Calendar.getInstance()
                    tempCalendar.add(Calendar.MONTH, -1)
                    val month = Calendar.getInstance().get(Calendar.MONTH)
                    val year = tempCalendar.get(Calendar.YEAR)
                    val oImmediateDate = sdf2.parse(getMonth(month).toString())
                    val date: String = sdf2.format(oImmediateDate)
                    startDateN = year.toString() + "-" + date + "-01"
                    endDateN = calculateMonthEndDate(date.toInt(), year)!!
                    durationValue = resources.getString(R.string.last1month)+"(" +  oImmediateDate?.let { getFormattedMonth(it) }+")"
                    for (i in 0 until durationList.size) {
                        durationList[i].showNotation = false
                        if (i == position) {
                            durationList[i].showNotation = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                // Last two months: only the TwoM pair is set, and startDateN/endDateN keep their
                // earlier values. Apply switches to the TwoM pair only when the duration header
                // contains "Months", which depends on the text of the last_2months string.
                if (position == 1) {
                    val tempCalendar = Calendar.getInstance()
                    tempCalendar.add(Calendar.MONTH, -1)
                    val month = Calendar.getInstance().get(Calendar.MONTH)
                    val year = tempCalendar.get(Calendar.YEAR)
                    tempCalendar.add(Calendar.MONTH, -1)
                    val one_year = tempCalendar.get(Calendar.YEAR)
                    val month_two_one = if (month == 0) {
                        (11)
                    } else {
                        Calendar.getInstance().get(Calendar.MONTH) - 1
                    }
                    val oImmediateDate = sdf2.parse(getMonth(month).toString())
                    val oImmediateDate_One = sdf2.parse(getMonth(month_two_one).toString())
                    val date: String = sdf2.format(oImmediateDate)
                    val date_One: String = sdf2.format(oImmediateDate_One)
                    // one_year here is the year two months back, and date_One the previous month
                    // index with 0 wrapping to 11. The end uses the current month and the year one
                    // month back.
                    startDateTwoM = one_year.toString() + "-" + date_One + "-01"
                    endDateTwoM = calculateMonthEndDate(date.toInt(), year)!!
                    Log.d("SelectedDateRange","" + startDateN )
                    Log.d("SelectedDateRange", ""+ endDateN )
                    durationValue = resources.getString(R.string.last_2months) + "(" +  getFormattedMonth(oImmediateDate_One) + "-" + getFormattedMonth(oImmediateDate) + ")"
                    for (i in 0 until durationList.size) {
                        durationList[i].showNotation = false
                        if (i == position) {
                            durationList[i].showNotation = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
                // The specific-month and month-range rows open SelectDateRange with false and
                // true. They pass dateRangeInterface, so the chosen months come back to
                // selectedMonths.
                if (position == 2) {
                    SelectDateRange.openSelectDateRangeDialog(requireActivity(), dateRangeInterface!!, false, 6)
                    for (i in 0 until durationList.size) {
                        durationList[i].showNotation = false
                    }
                    adapter.notifyDataSetChanged()
                }
                if (position == 3) {
                    SelectDateRange.openSelectDateRangeDialog(requireActivity(), dateRangeInterface!!, true, 6)
                    for (i in 0 until durationList.size) {
                        durationList[i].showNotation = false
                    }
                    adapter.notifyDataSetChanged()
                }
                // Free range: chkDateType 4 tells Apply to use the yyyyMMdd values that
                // selectedDays sets.
                if (position == 4) {
                    chkDateType = 4
                    // SELECTION is reached through the class rather than an instance, so
                    // FREE_RANGE stays set for any later calendar that reads it.
                    CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                    SelectDayRange.openSelectDayRangeDialog(requireContext(), dayRangeInterface, false, 29, false, 0, true)
                    for (i in 0 until durationList.size) {
                        durationList[i].showNotation = false
                    }
                    adapter.notifyDataSetChanged()
                }

            }
        })
    }

    /**
     * Receives a picked day or day range and stores it as yyyyMMdd strings in
     * startDateValue/enddateValue. It then builds the duration label and returns to the main
     * screen. A null endDate leaves endingDate empty and the gap at 0.
     */
    override fun selectedDays(startDate: java.util.Date?, endDate: java.util.Date?, isDateRange: Boolean) {
        val startingDate: String = dateFormat.format(startDate)
        var endingDate = ""
        var gapDate = 0
        if (endDate != null) {
            endingDate = dateFormat.format(endDate)
            gapDate = gapBetweenTwoDates(startDate, endDate)
        }
        // Range branch: the label uses "dd MMM" for both ends. The variables named
        // startMonth/endMonth hold getYearFromDate results, and startYear/endYear hold
        // getMonthFromDate results.
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startingDate
            enddateValue = endingDate
            Log.e("chk_sdv", startDateValue.toString()!!)
            val formatTDate = SimpleDateFormat("dd MMM")
            var startFormateDate = formatTDate.format(dateFormat.parse(startDateValue))
            val endFormateDate = formatTDate.format(dateFormat.parse(enddateValue))
            val startMonth = getYearFromDate(dateFormat.parse(startDateValue))
            val startYear = getMonthFromDate(dateFormat.parse(startDateValue))
            val endMonth = getYearFromDate(dateFormat.parse(enddateValue))
            val endYear = getMonthFromDate(dateFormat.parse(enddateValue))

            // When both getMonthFromDate results are equal, only the end carries the trailing
            // part, as in "dd MMM - dd MMM X". Otherwise both ends carry their own, with X coming
            // from getYearFromDate.
            if (startYear == endYear) {
                durationValue = "$startFormateDate - $endFormateDate $endMonth"
            } else {
                durationValue = "$startFormateDate $startMonth - $endFormateDate $endMonth"
            }
            Log.e("chk_dv", durationValue.toString()!!)
            getDateRangeValue(true, gapDate)
        } else {
            durationValue = durationList[3].name.toString()
            startDateValue = startingDate
            enddateValue = startingDate
            val formatTDate = SimpleDateFormat("dd MMM yyyy")
            durationValue = formatTDate.format(dateFormat.parse(startDateValue)).toString()
            Log.e("GOINGTOBACK", "8")
            getLastOneDayValue(true, startingDate)
        }
        // The duration tap left isDurationListOpen true and durationLevel at 1, so this call takes
        // the branch that writes durationValue into the duration header.
        backToFirstLevelWithChange()
    }

    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val cal = Calendar.getInstance()
        if (isSpecificDate) {
            val startDateX: Date = dateFormat.parse(date)
            cal.time = startDateX
        } else {
            cal.add(Calendar.DATE, -1)
        }

    }

    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        val noOfDays = (gapValue - 1).inv()
        val cal = Calendar.getInstance()
        if (isDateRangeTrue) {
            val endDateX: Date = dateFormat.parse(enddateValue)
            cal.time = endDateX
        } else {
            cal.add(Calendar.DATE, -1)
        }
        val todate: String = getFormattedDate(cal.time)
        cal.add(Calendar.DATE, noOfDays)


    }

    /**
     * Toggles the list card and isModelListOpen together. The outcome depends on the flag, not on
     * whether the card is currently visible.
     */
    internal fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
        }
    }

    /**
     * Sends one dropdown request for customerId, with showFor naming the kind of data and groupId
     * filled only for subgroups. The callback object is built with the same selectType code, this
     * fragment and showFor, so the code chosen by the caller (2 for vehicles, 7 for subgroups)
     * travels with the request.
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        val bottomFilterRequest = BottomFilterRequest(
            BottomFilterRequest.Request(
                BottomFilterRequest.Request.RequestData(
                    null, customerId, showFor, groupId, "", true
                )
            )
        )
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .getBottomFilterDropdownData(
                token, secretKey, deviceId, bottomFilterRequest
            ).enqueue(
                BottomFilterFleetuptimeNewCallApiForDropdownData(
                    selectType, this, showFor
                )
            )
    }

    /**
     * Refills the source lists for one type code: 2 for vehicles (raw records plus "label (name)"
     * strings), 3 for distinct non-blank models, 4 for pilots (raw records plus non-blank names)
     * and 7 for subgroups. Each list is cleared first, so a null or empty result leaves it empty.
     * Exceptions are logged and dropped.
     */
    internal fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {
        try {
            Log.e("setDropDownData", selectType.toString() + ">>>" + Gson().toJson(allLists))
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (i in 0 until vehiclesList!!.size) {
                        if (vehiclesList[i]!!.value == null || vehiclesList[i]!!.value.isEmpty()) {
                            vehiclesListString!!.add("-- (${vehiclesList[i]!!.name!!})")
                        } else {
                            vehiclesListString!!.add(vehiclesList[i]!!.value + " (" + vehiclesList[i]!!.name!! + ")")
                        }
                    }
                }
            }
            // Models are kept as names only, in first-seen order, without repeats.
            if (selectType == 3) {
                modelsList!!.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (i in 0 until allLists.size) {
                        if (allLists[i].name == null || allLists[i].name.isEmpty()) {
                            continue
                        }
                        if (!modelsList!!.contains(allLists[i].name)) {
                            modelsList!!.add(allLists[i].name.toString())
                        }
                    }
                }
            }
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    driversList.addAll(allLists)
                    for (i in 0 until driversList.size) {
                        if (driversList[i] == null || driversList[i]!!.name == null || driversList[i]!!.name.isEmpty()) {
                            continue
                        }
                        driversListString.add(driversList[i]!!.name!!)
                    }
                }
            }

            // Subgroups are preselected when the saved key is "SubGroup" and the name contains the
            // saved text, ignoring case. A non-empty result opens the subgroup level; an empty one
            // only shows a toast.
            if (selectType == 7) {
                val savedKey = arguments?.getString("savedKey")
                val savedText = arguments?.getString("savedVehTxt")
                subGroupList.clear()
                subGroupNameList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (i in allLists) {
                        if (savedKey.equals("SubGroup", true)) {
                            subGroupList.add(FilterModel2(i.name, i.value, i.name.contains(savedText!!, true), false))
                        } else {
                            subGroupList.add(FilterModel2(i.name, i.value, false, false))
                        }
                    }
                    for (i in 0 until subGroupList.size) {
                        if (subGroupList[i]?.name.isNullOrEmpty()) {
                            continue
                        }
                        subGroupNameList.add(subGroupList[i]?.name!!)
                    }
                    setSubGroupData()
                } else {
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (ex: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Moves the vehicle section to its third level: selectType 7 and vehicleLevel 3, so the back
     * arrow later returns to the scope list. The search field is cleared, the other panels are
     * hidden, and subGroupList is bound.
     */
    private fun setSubGroupData() {
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
        selectType = 7
        vehicleLevel =3
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.view_by_subgroup))
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setHint(getString(R.string.searchbysubgroup) + " ")
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter = SubGroupAdapterBottomFilter(requireContext(), subGroupList, object :
            SubGroupAdapterBottomFilter.SubGroupInterface {
            // A tap records the subgroup id as both valueId and value, its name as the label and
            // searchKey "SubGroup". Only the tapped row is marked, and no row shows an arrow.
            override fun onPositionClicked(adapter: SubGroupAdapterBottomFilter, holder: SubGroupAdapterBottomFilter.ViewHolder, subgroupId: String, name: String, position: Int) {
                Log.e("onPositionClicked" , position.toString() + "4")
                isVehicleClicked = true
                valueId = subgroupId
                searchKey = "SubGroup"
                valueToShow = name
                value = subgroupId
                Log.e("subgroupsearch", valueId + ", " + valueToShow + ", " + value)
                for (i in subGroupList.indices) {
                    subGroupList[i].showNotation = false
                    subGroupList[i].showArrow = false
                    if (i == position) {
                        subGroupList[i].showNotation = true
                        subGroupList[i].showArrow = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Dispatches clicks for the three headers, the reset text (llFilterViewRight), the
     * clear-search cross, the back arrow (llFilterViewLeft) and the Apply/Done button (btnReset).
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llFilterViewRight -> {
                resetFilter()
            }
            // Opens the scope list at vehicle level 1. The top sections and the other lists are
            // hidden, the title shows the vehicles string, and the button switches to done.
            R.id.filterByTextView -> {
                try {
                    isModelListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    isDurationListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                    isSubGroupListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.vehicles))
                    requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                    isFilterByListOpen = false
                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
                    isServiceListOpen = false
                    vehicleLevel = 1

                } catch (error_filter_by: Exception) {
                    error_filter_by.printStackTrace()
                }
            }
            // Opens the duration list and sets durationLevel to 1 and isDurationListOpen to true,
            // which later lets backToFirstLevelWithChange write the duration header.
            R.id.durationTextView -> {
                try {
                    isFilterByListOpen = false
                    isModelListOpen = false
                    isDurationListOpen = true
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.txt_duration))
                    requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.GONE
                    durationLevel = 1

                } catch (error_filter_by: Exception) {
                    error_filter_by.printStackTrace()
                }
            }
            // Opens the service list and sets serviceTypeLevel to 1 and isServiceListOpen to true,
            // which backToFirstLevelWithNoChange checks.
            R.id.serviceTextView -> {
                try {
                    isFilterByListOpen = false
                    isModelListOpen = false
                    isServiceListOpen = true
                    isDurationListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.service))
                    requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)
                    requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.GONE
                    serviceTypeLevel = 1
                } catch (error_filter_by: Exception) {
                    error_filter_by.printStackTrace()
                }
            }
            R.id.ivBack -> {
                activity?.onBackPressed()
            }
            // Clears the search text, which also reruns filter through the text watcher, and hides
            // the cross.
            R.id.crossLayout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }
            // Back arrow: the keyboard is hidden first. Any level counter at 1 returns to the main
            // screen; otherwise vehicle levels 2 and 3 return to the scope list.
            R.id.llFilterViewLeft -> {
                try {
                    val activity = requireActivity()
                    hideKeyboard(activity)
                    if (vehicleLevel == 1 || durationLevel == 1 || serviceTypeLevel == 1) {
                        backToFirstLevelWithNoChange()
                    } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                        backToSecondLevelWithNoChange()
                    }
                } catch (error_filter_by: Exception) {
                    error_filter_by.printStackTrace()
                }
            }
            // The same button means Apply on the main screen and Done inside a section; its
            // current text decides which. The default dates are the single-month pair.
            R.id.btnReset -> {
                var startDate = startDateN
                var endDate = endDateN
                try {

                    // Only a free day range changes the dates. The yyyyMMdd strings are sliced at
                    // 0–4, 4–6 and 6–8, so "YYYYMMDD" becomes "YYYY-MM-DD". Values of any other
                    // length, such as the 11-character defaults from viewInit, send empty dates.
                    if (chkDateType == 4) {

                        if(startDateValue.length == 8  && enddateValue.length == 8){
                            val startYear = startDateValue.substring(0, 4)
                            val startMonth = startDateValue.substring(4, 6)
                            val startDay = startDateValue.substring(6, 8)
                            startDate = "$startYear-$startMonth-$startDay"

                            val endYear = enddateValue.substring(0, 4)
                            val endMonth = enddateValue.substring(4, 6)
                            val endDay = enddateValue.substring(6, 8)
                            endDate = "$endYear-$endMonth-$endDay"
                        }else{
                            startDate = ""
                            endDate = ""
                        }



                        Log.e("chk_chkSelectedDate",startDate.toString() + " ," + endDate.toString())
                    }
                } catch (error_filter: Exception) {
                    error_filter.printStackTrace()
                }
                try {
                    // Apply is recognised by the button text equalling "Apply", ignoring case and
                    // surrounding spaces.
                    if (requireView().findViewById<AppCompatTextView>(R.id.btnReset).text.toString().trim().equals("Apply", true)) {
                        val durationSH = requireView().findViewById<TextView>(R.id.durationTextView).text
                      // A duration header containing "Months" selects the two-month pair,
                      // replacing the dates chosen above.
                      if (durationSH.contains("Months"))
                      {
                          startDate =  startDateTwoM
                          endDate =    endDateTwoM
                          Log.e("chk_chkSelectedTwo",startDate.toString() + " ," + endDate.toString())
                      }

                        val valueV = requireView().findViewById<TextView>(R.id.filterByTextView).text.trim().toString()
                        val durationV = requireView().findViewById<TextView>(R.id.durationTextView).text.trim().toString()
                        // The saved key and value are resent unchanged when the header still shows
                        // the saved label, after the same split on "-" that setSavedData used.
                        val savedKey = arguments?.getString("savedKey")
                        val savedValue = arguments?.getString("savedValue")
                        // saved value without the part after the first "-"
                        val savedValueShown = if (arguments?.getString("savedValue")!!.contains("-", true)) {
                            arguments?.getString("savedValue")!!.split("-")[0]
                        } else {
                            arguments?.getString("savedValue")!!
                        }
                        // For the literal label "All Vehicles", the key and value are empty and
                        // the vehicle count is the size of vehiclesList. Every other case sends a
                        // count of 1, and selectType and baseParamValue go out in all cases.
                        if (valueV == "All Vehicles") {
                            bottomFilterOnApply!!.onApply(   valueV, durationV, "",
                                "", startDate, endDate, vehiclesList!!.size, selectType, baseParamValue)
                        } else if (valueV == savedValueShown) {

                            bottomFilterOnApply!!.onApply(   valueV, durationV, savedKey!!, savedValue!!,
                                startDate, endDate, 1, selectType, baseParamValue)
                        } else {
                            // The header label is looked up among the vehicle labels; the loop
                            // does not stop at a match, so with duplicate labels the last match's
                            // name is used.
                            var vehRegNumber: String? = ""
                            for (i in 0 until vehiclesList.size) {
                                if (valueV == vehiclesList[i]!!.value) {
                                    vehRegNumber = vehiclesList[i]!!.name
                                }
                            }
                            // A found vehicle name is sent with searchKey, or with the saved key
                            // when no new key was chosen. Without a match, the current
                            // searchKey/value pair is sent as it is.
                            if (!vehRegNumber.isNullOrEmpty()) {
                                if (searchKey.isNotEmpty()) {
                                    bottomFilterOnApply!!.onApply(    valueV, durationV, searchKey,vehRegNumber,
                                        startDate, endDate, 1, selectType, baseParamValue)
                                } else {
                                    bottomFilterOnApply!!.onApply(    valueV, durationV, savedKey!!,vehRegNumber,
                                        startDate, endDate, 1, selectType, baseParamValue)
                                }
                            } else {
                                bottomFilterOnApply!!.onApply(    valueV, durationV, searchKey,value,
                                    startDate, endDate, 1, selectType, baseParamValue)
                            }
                        }
                        // dismiss only runs after onApply returns. If the listener is null, the !!
                        // throws, the catch logs it, and the sheet stays open.
                        dismiss()
                    } else {
                        // Done inside a section keeps its choice and returns to the main screen.
                        backToFirstLevelWithChange()
                    }
                } catch (error_filter: Exception) {
                    error_filter.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns every choice to its default: all vehicles, the non-accidental service type, last
     * month as the duration label, level counters at 0 and open flags false. savedVehTxtData
     * becomes the literal "All Vehicles".
     */
    fun resetFilter() {
        try {
            searchKey = ""
            value = ""
            valueToShow = ""
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.VISIBLE
            isVehicleClicked = false
            vehicleLevel = 0
            durationLevel = 0
            serviceTypeLevel = 0
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isServiceListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.filter_by))
            requireView().findViewById<AppCompatTextView>(R.id.btnReset).text =
                requireContext().resources.getString(R.string.apply)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            val month = Calendar.getInstance().get(Calendar.MONTH)
            val oImmediateDate = sdf2.parse(getMonth(month).toString())
            durationValue = getString(R.string.last1month) +"(" +  getFormattedMonth(oImmediateDate)+")"
            savedDuration = durationValue
            // Start and end are set to yesterday as yyyyMMdd here, but viewInit below replaces
            // them with the one-month "dd MMM yyyy" range.
            val cal = Calendar.getInstance()
            cal!!.add(Calendar.DATE, -1)
            enddateValue = dateFormat.format(cal.time)
            startDateValue = dateFormat.format(cal.time)
            savedVehTxtData = "All Vehicles"
            baseParamValue = requireContext().resources.getString(R.string.non_accidental)
            valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
            requireView().findViewById<TextView>(R.id.filterByTextView).text =
                requireContext().resources.getString(R.string.txt_all_veh)
            requireView().findViewById<TextView>(R.id.serviceTextView).text =
                requireContext().resources.getString(R.string.non_accidental)
            kpiParamValueToShow = requireContext().resources.getString(R.string.non_accidental)
            requireView().findViewById<TextView>(R.id.durationTextView).text = durationValue
            getLastOneDayValue(false, "")
            chkDateType = 0
            // setDataForDropDown must come before viewInit, because viewInit's setServiceTypeData
            // appends to the service list that this call empties.
            setDataForDropDown()
            viewInit()
        } catch (error_Reset: Exception) {
            error_Reset.printStackTrace()
        }
    }

    /**
     * Leaves a section without keeping its choice. Three independent checks (service list open at
     * level 1, duration list open at level 1, vehicleLevel 1) each restore the main screen, so
     * more than one of them can run.
     */
    private fun backToFirstLevelWithNoChange() {
        if (isServiceListOpen && serviceTypeLevel == 1) {
            try {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.VISIBLE
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                isServiceListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.filter_by))
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
            } catch (error_filter_by: Exception) {
                error_filter_by.printStackTrace()
            }
        }
        // The duration marks are restored from the header text so the list matches what is shown.
        if (isDurationListOpen&& durationLevel ==1) {
            try {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.VISIBLE
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                isServiceListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.filter_by))
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)
                // "Months" is tested first because "Month" is contained in it. A header such as "2
                // Months" marks row 1, a header containing only "Month" marks row 0, and any other
                // header leaves the marks unchanged.
                val  durationText = requireView().findViewById<TextView>(R.id.durationTextView).text
                if (durationText.contains("Months"))
                {
                    durationList[0].showNotation = false
                    durationList[1].showNotation = true
                }else{
                    val  durationTextValue = requireView().findViewById<TextView>(R.id.durationTextView).text
                    if (durationTextValue.contains("Month"))
                    {
                        durationList[0].showNotation = true
                        durationList[1].showNotation = false
                    }
                }

            } catch (error_filter_by: Exception) {
                error_filter_by.printStackTrace()
            }
        }

        // Vehicle level 1: returns from the scope list, leaving valueToShow and the vehicle header
        // as they were.
        if (vehicleLevel == 1) {
            try {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.VISIBLE
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isServiceListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.filter_by))
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            } catch (error_filter_by: Exception) {
                error_filter_by.printStackTrace()
            }
        }
    }

    /**
     * Returns to the main screen keeping the section's choice. With the duration list open at
     * level 1, only the duration header is updated, from durationValue or, if that is empty, the
     * savedDuration argument. Otherwise the vehicle and service headers are refreshed.
     */
    private fun backToFirstLevelWithChange() {
        if (isDurationListOpen &&durationLevel == 1) {
            try {
                if (durationValue == null || durationValue.isEmpty()) {
                    val values = arguments?.getString("savedDuration")
                    requireView().findViewById<TextView>(R.id.durationTextView).text =
                        checkNullThenEmpty(values)
                } else {
                    requireView().findViewById<TextView>(R.id.durationTextView).text = durationValue
                }
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.VISIBLE
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                isServiceListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.filter_by))
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            } catch (error_filter_by: Exception) {
                error_filter_by.printStackTrace()
            }

        }else {
            try {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.VISIBLE
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                isServiceListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.filter_by))
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
            } catch (error_filter_by: Exception) {
                error_filter_by.printStackTrace()
            }
            try {
                val savedVehTxt = arguments?.getString("savedVehTxt")
                println("### savedVehTxt: " + savedVehTxt)
                // The vehicle header shows the new label. When there is none, it falls back to the
                // saved value's part before "-", or to the savedVehTxt argument.
                if (valueToShow!!.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.filterByTextView).text = valueToShow
                } else {
                    if (savedValue!!.contains("-", true)) {
                        val splitvalues = savedValue!!.split("-")
                        requireView().findViewById<TextView>(R.id.filterByTextView).text =
                            checkNullThenEmpty(splitvalues[0])
                    } else {
                        requireView().findViewById<TextView>(R.id.filterByTextView).text = checkNullThenEmpty(savedVehTxt)
                    }
                }
                isVehicleClicked = false
                // An empty service type shows the non-accidental string in the header, while
                // baseParamValue itself stays empty.
                if (baseParamValue!!.isEmpty())
                    requireView().findViewById<TextView>(R.id.serviceTextView).text = requireContext().resources.getString(R.string.non_accidental)
                else
                requireView().findViewById<TextView>(R.id.serviceTextView).text = baseParamValue
            } catch (error_filter_by: Exception) {
                error_filter_by.printStackTrace()
            }
        }
    }

    /**
     * Goes back from a vehicle list to the scope list at vehicle level 1. The scope rows are
     * rebuilt with flags that depend on whether the header shows all vehicles. setDataForDropDown
     * then recreates all three option lists, the scope adapter is bound to the new list, and the
     * service list is refilled.
     */
    private fun  backToSecondLevelWithNoChange() {
        try {
            // The CharSequence from the TextView is compared with the String resource through
            // equals.
            if (requireView().findViewById<TextView>(R.id.filterByTextView).text.equals(requireContext().resources.getString(R.string.txt_all_veh))) {
                selectTypeList.clear()
                selectTypeList.add(FilterModel1(resources.getString(R.string.txt_all_veh), AppFilterHelperMethodW.isAllVehicleSelected(requireContext(), 0, savedVehTxtData), false))
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), false, true))
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), false, true))
                selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_pilot), false, true))
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), false, true))
            } else {
                selectTypeList.clear()
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false))
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), true, false))
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), true, false))
                selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_pilot), true, false))
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), true, false))
            }
            setDataForDropDown()
            setSortByListAdapter()
            setServiceTypeData()
            isModelListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = true
            isServiceListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().resources.getString(R.string.vehicles))
            requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
            isFilterByListOpen = false
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.serviceLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.serviceListCard).visibility = View.GONE
            vehicleLevel = 1
        } catch (error_filter_by: Exception) {
            error_filter_by.printStackTrace()
        }
    }

    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads the customer's fleet groups with the arguments 200 and 0; it is called only from
     * onActivityCreated. The content is appended to mFleetGroupList, then copied into groupList,
     * and the non-blank names go into groupNameList; both of those are cleared first.
     */
    private fun _getFleetGroupListApi() {
        val api: ApiInterface =
            ApiClient.apiClientFleet!!.create(ApiInterface::class.java)

        val call =
            api.getFleetGroupsApi(token, secretKey, deviceId, 200, 0)
        call.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {

            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // An unsuccessful response leaves the group lists as they were; exceptions while
                // reading the body are logged.
                if (response.isSuccessful) {
                    try {
                        if (response.body()!!.responseObject != null) {
                            if (response.body()!!.responseObject!!.content?.isNotEmpty() == true) {
                                mFleetGroupList.addAll(response.body()!!.responseObject!!.content)
                            }
                            groupList!!.clear()
                            groupNameList.clear()
                            if(mFleetGroupList.isNotEmpty()) {
                                groupList!!.addAll(mFleetGroupList!!)
                                for (i in 0 until groupList.size) {
                                    if (groupList[i].groupname == null || groupList[i].groupname!!.isEmpty()) {
                                        continue
                                    }
                                    groupNameList.add(groupList[i].groupname!!)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // context is checked because the fragment may already be detached when the failure
                // arrives.
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Receives the final choice: the header texts, the key and value that identify the selection,
     * the start and end strings, a vehicle count (the vehicle list size for all vehicles,
     * otherwise 1), the selectType code and the service type name.
     */
    interface BottomFilterOnApply {
        fun onApply(
            vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String, endDate: String,
            vehicleCount : Int, selectedTypeVal :Int, serviceType :String )
    }

    interface BottomFilter {
        fun onApply(
            vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String, endDate: String,
            vehicleCount : Int, selectedTypeVal :Int,
        )
    }




    fun getDateList(): ArrayList<Date> {
        return dateList
    }

    fun setDateList(dateList: ArrayList<Date>) {
        this.dateList = dateList
    }

    /**
     * Receives month strings in "dd-MM-yyyy". For a range, the earliest and latest become minDate
     * and maxDate, and setStartAndEndDate builds the bounds and the label. For a single month, the
     * first string gives the label through convertDateFormatInMonthYear and startDateN/endDateN
     * through getMonthFromDate, getYearFromDate and calculateMonthEndDate.
     */
    override fun selectedMonths(selectedMonthsWithYear: ArrayList<String>, isDateRange: Boolean) {
        dateList.clear()
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        if (isDateRange) {
            for (i in selectedMonthsWithYear.indices) {
                val date = sdf.parse(selectedMonthsWithYear[i])
                dateList.add(date)
            }
            maxDate = CalenderUtils.getMaxDate(dateList)
            minDate = CalenderUtils.getMinDate(dateList)
            setStartAndEndDate(
                minDate,
                maxDate
            )
        } else {
            // Only index 0 is read, so an empty list throws here.
            var date: Date?
            date = sdf.parse(selectedMonthsWithYear[0])
            durationValue = convertDateFormatInMonthYear(date!!)

            date = sdf.parse(selectedMonthsWithYear[0])
            val month: String = getMonthFromDate(date!!)

            date = sdf.parse(selectedMonthsWithYear[0])
            val year: String = getYearFromDate(date!!)

            startDateN  = "$year-$month-01"
            endDateN  = calculateMonthEndDate(month.toInt(), year.toInt())!!
        }
        // In the range case, backToFirstLevelWithChange has already run inside setStartAndEndDate
        // and cleared isDurationListOpen. This second call therefore takes its other branch and
        // refreshes the vehicle and service headers.
        backToFirstLevelWithChange()
    }

    fun getSdf(): SimpleDateFormat {
        return sdf
    }

    fun getSdf1(): SimpleDateFormat {
        return sdf1
    }

    fun getSdf2(): SimpleDateFormat {
        return sdf2
    }

    /**
     * startDateN is day 01 of minDate's month and endDateN the month end of maxDate's month. The
     * label is "start - end year" when both years match, and otherwise "start year to end year"
     * with the "MMM" format and the txt_to string. Errors are logged, and the duration header is
     * still refreshed afterwards.
     */
    private fun setStartAndEndDate(minDate: Date, maxDate: Date) {
        try {
            val month = getMonthFromDate(minDate)
            val year = getYearFromDate(minDate)
            val month1 = getMonthFromDate(maxDate)
            val year1 = getYearFromDate(maxDate)
            startDateN  = "$year-$month-01"
            endDateN  = calculateMonthEndDate(month1.toInt(), year1.toInt())!!
            // Each month number goes through getMonth and the "MM" pattern only so it can be
            // formatted as a month name; the year is added from year and year1 separately.
            val oImmediateDate = sdf2.parse(getMonth(month.toInt()).toString())
            val oImmediateDate_One = sdf2.parse(getMonth(month1.toInt()).toString())
            try {
                if (year == year1) {
                    //same year
                    durationValue = getFormattedMonth(oImmediateDate) + " - " + getFormattedMonth(
                        oImmediateDate_One
                    ) + " " + year1
                } else {
                    //diff year
                    durationValue = sdf1.format(oImmediateDate)+" "+year + " "+ getString(R.string.txt_to) + " " + sdf1.format(oImmediateDate_One)+" "+year1
                }
            } catch (selected_months: Exception) {
                selected_months.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        backToFirstLevelWithChange()
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. Nothing happens when no
     * view has focus.
     */
    fun hideKeyboard(activity: Activity) {
        try {
            val view = activity.currentFocus
            if (view != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    companion object {
        /**
         * Held statically and shared by every instance rather than stored in the arguments Bundle,
         * so it is not part of the fragment's saved state.
         */
        private var bottomFilterOnApply: BottomFilterOnApply? = null

        /**
         * Attaches filterData as arguments: setSavedData needs savedValue, savedVehTxt and
         * baseParamValue, and setModelOrVehiclesList needs savedKey. The listener is stored in the
         * companion object.
         */
        fun newInstance(
                filterData: Bundle?,
                bottomFilterOnApply: BottomFilterOnApply?,
        ): BottomFilterFleetuptimeNew {
            val bottomFilter = BottomFilterFleetuptimeNew()
            bottomFilter.arguments = filterData
            // Replaces the shared listener, so creating a second sheet sends any earlier sheet's
            // Apply to this new listener.
            this.bottomFilterOnApply = bottomFilterOnApply
            return bottomFilter
        }
        const val TAG = "BottomFilterFleetuptimeNew"
    }
}
