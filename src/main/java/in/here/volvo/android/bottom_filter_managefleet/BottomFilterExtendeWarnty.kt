/*
 * Shows a non-draggable bottom sheet where the user narrows a fleet list to all vehicles, one
 * vehicle or one model, with group, sub-group and manager paths also wired, and picks an All,
 * Active or Inactive status. The choice goes to a callback held in the companion object.
 * onActivityCreated reads credentials from preferences, builds the option lists, binds views and
 * adapters, and starts a chained series of drop-down requests plus separate group and manager
 * requests. It then restores the selection passed in the arguments bundle. selectType decides
 * which list filter() searches, list taps fill valueToShow, value and searchKey, and the Apply
 * branch of onClick reads them before calling onApply and dismissing.
 */
package `in`.here.volvo.android.bottom_filter_managefleet

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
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
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter_managefleet.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel2
import `in`.here.volvo.android.bottom_filter_managefleet.model.ManagerList
import `in`.here.volvo.android.bottom_filter_managefleet.model.ManagerModel
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.mySubcription.fragment.ExtendedWarntyFragment
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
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
 * Implements DayRangeInterface itself so the date pickers opened from the status list report back
 * through selectedDays. As the View.OnClickListener, one onClick method serves the header texts,
 * the clear button, the Done or Apply button and both title-bar arrows.
 */
class BottomFilterExtendeWarnty : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {

    /**
     * Accumulates every group returned by _getFleetGroupListApi and is never cleared, so each
     * successful response appends to what earlier responses left before groupList2 is rebuilt from
     * the whole list.
     */
    private var mFleetGroupList = ArrayList<FleetGroupModel>()
    /**
     * Gets an "Unassigned" entry inserted at index 0 on each successful manager response, followed
     * by the managers from the body; managerList is then rebuilt as a copy of it.
     */
    private var mFleetManagerList :ArrayList<ManagerList> = ArrayList()

    companion object {
        const val TAG = "BootomFilterFragment"

        // Held in the companion, so every instance shares one callback and the latest newInstance
        // call replaces it. onClick reads it with !!, so the fragment has to come from newInstance
        // before Apply is pressed.
        private var bottomFilterOnApply: BottomFilterOnApplyWarnty? = null
        // The bundle becomes the fragment arguments. setSavedData, setDataForDropDown, onClick and
        // backToFirstLevelWithChange later read the keys savedVehTxt, savedDuration, savedKey,
        // savedValue, startDate, endDate, vehicleCount, filterFinalS and searchConnectedType from
        // it.
        fun newInstance(
            filterData: Bundle,
            bottomFilterOnApply: BottomFilterOnApplyWarnty
        ): BottomFilterExtendeWarnty {
            val filterFragment = BottomFilterExtendeWarnty()
            filterFragment.arguments = filterData
            Companion.bottomFilterOnApply = bottomFilterOnApply
            return filterFragment
        }
    }

    lateinit var viewItem: View
    lateinit var selectTypeList: ArrayList<FilterModel1>
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * Open-panel flags. closeOtherDropDown, resetFilter and the back methods clear them.
     * isDurationListOpen, together with durationLevel, decides which branch
     * backToFirstLevelWithNoChange and backToFirstLevelWithChange take.
     */
    private var isFilterByListOpen = false
    private var isModelListOpen = false
    private var isSubGroupListOpen = false
    private var isDurationListOpen = false
    /**
     * Set true on the vehicle-search path and false on the model path, in resetData and in the
     * group branch; it is internal, so code in the same module can read it.
     */
    internal var isSeachByVin = false
    private var isDateRangeSelected = false
    lateinit var frag1: ExtendedWarntyFragment

    /**
     * Counts finished drop-down requests, counting successes and failures alike.
     * callApiForDropdownData uses the values 1, 2 and 3 to start the Model, Manager and Group
     * requests in turn.
     */
    var apiCallingCount =0
    var countvalue = 0
    /**
     * Starts as the id of every loaded group, filled by _getFleetGroupListApi. While selectType is
     * 6, filter() narrows it to the groups whose names are in the current search result.
     */
    var groupIdForFilter = ArrayList<Int>()

    //    selectType = 1 - All Vehicles | 2 - View by Vehicle | 3 - View by Model | 6 - Group | 7 - Sub group | 8 - Manager
    var selectType = 1
    /**
     * Stays 1 until setSavedData copies vehicleCount from the arguments; there, a missing key
     * reads as 0 because plain getInt is used.
     */
    var vehicleCount = 1

    //    filterType = 1 - All Vehicle | 2 - View By Vehicle | 3 - View on Models | 4 - View by Group | 5 - View by Manager
    var filterType = 1
    /**
     * Starts as the filterFinalS argument, default 1. It takes filterType when All vehicles is
     * chosen or a sub group is tapped, and resetFilter sets it back to 1. A value of 5 makes Apply
     * send "Manager" as the key.
     */
    var filterFinalS = 1
    // durationType = 1 - All | 2 - Active | 3 - Inactive
    var searchConnectedType = 1
    /**
     * Start and end dates in yyyyMMdd form. viewInit sets both to yesterday, setSavedData then
     * copies them from the arguments, and status-list taps and selectedDays recompute them.
     */
    var startDateValue = ""
    var enddateValue = ""
    var fuelEventType = 2
    var groupId = ""
    var subGroupId = ""
    /**
     * Tracks how deep the vehicle screens are: 0 at the top after resetFilter, 1 on the
     * select-type list (header tap or backToSecondLevelWithNoChange), 2 after a select-type row is
     * tapped, 3 on the sub-group list. The right-hand title arrow uses it to pick how far back to
     * go.
     */
    var vehicleLevel = 0
    /**
     * Becomes 1 when the status header is tapped, and only resetFilter returns it to 0. For that
     * reason the back handlers also check isDurationListOpen before treating the status list as
     * the open panel.
     */
    var durationLevel = 0
    /**
     * Sent with token and deviceId as the first arguments of each request in this class; it is
     * assigned in onActivityCreated before any request starts.
     */
    var secretKey = ""
    /**
     * Key handed to onApply: "Model" or "Vehicle" from a list tap, "SubGroup" from a sub-group
     * tap, or "Manager" forced at Apply when filterFinalS is 5. It stays empty until one of these
     * runs.
     */
    var searchKey = ""
    /**
     * Value handed to onApply. A tap on "X1 (N7)" sets it to "N7", a tap on a plain model "M5"
     * sets "M5", and a sub-group tap sets "name-id". setSavedData first sets it to the savedValue
     * argument.
     */
    var value = ""
    var Vahicalname = ""
    /**
     * Exposes Vahicalname under a second Kotlin name through a property-reference delegate. The
     * JvmName annotations give the accessors distinct JVM names, because both properties would
     * otherwise compile to the same getVahicalname and setVahicalname signatures.
     */
    @get:JvmName("vahicalnameAlias") @set:JvmName("vahicalnameAlias") var vahicalname by this::Vahicalname
    /**
     * Display text for the current pick. backToFirstLevelWithChange writes it into
     * filterByTextView unless it is one of the group names.
     */
    var valueToShow = ""
    var durationValue = ""
    var valueId = ""
    /**
     * Copy of the savedValue argument. setModelOrVehiclesList and the type 7 branch of
     * setDropDownData use it to pre-mark a row, and setSavedData shows only its part before the
     * first "-".
     */
    var savedValue=""

    /**
     * The lists below are filled by responses: modelsList from type 3 drop-down data, group lists
     * from the group request, manager lists from the manager request, subGroupList from type 7
     * data and vehicle lists from type 2 data. filter() reads from them.
     */
    var modelsList = ArrayList<String>()
    var groupNameList = ArrayList<String>()
    var groupList2=ArrayList<FleetGroupModel>()
    var managerNameList = ArrayList<String>()
    /**
     * Every manager adds an id here, but a name goes into managerNameList only when it is
     * non-empty. setModelOrVehiclesList maps a saved id to a name by the shared index.
     */
    var managerIdList = ArrayList<String>()
    var managerList = ArrayList<ManagerList>()
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    /**
     * Result of the latest filter() call. It is cleared at the start of each call, handed to
     * setModelOrVehiclesList, and used to narrow groupIdForFilter.
     */
    var filterAccordinglyList = java.util.ArrayList<String>()
    lateinit var dayRangeInterface: DayRangeInterface

    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * These formatters use the device default locale. dateFormat is the yyyyMMdd form kept in
     * startDateValue and enddateValue; dateFormat3 builds the short day-month labels of a chosen
     * range.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    private val dateFormat2 = SimpleDateFormat("dd MMM yyyy")
    private val dateFormat3 = SimpleDateFormat("dd MMM")

    /**
     * The style has to be set here because the dialog itself is built later, in onCreateDialog,
     * using the title-less DialogStyle theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * The behavior is looked up only in the show listener, once the dialog's design_bottom_sheet
     * frame exists. Turning dragging off stops swipes from collapsing or moving the sheet; if the
     * frame is not found, the default behavior is kept.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setDraggable(false)
            }
        }

        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is kept in viewItem, while the rest of the class looks views up
        // through requireView(), which works only after this view has been returned.
        viewItem =
            inflater.inflate(R.layout.fragment_bottom_filter_manage_fleet, container, false)
        return viewItem
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The token is stored as read, while the device id and customer id pass through
        // CryptoAES.decrypt. Each falls back to an empty default when the preference is absent,
        // and all three must be set before any request below is built.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "deviceid",
                    ""
                )
            )
        customerId =
            OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "SELECT_CUSTOMER_ID",
                    ""
                )
            )

        secretKey = "SECRET_KEY_PLACEHOLDER"
        // Both date pickers opened from setDurationData receive this fragment, so their results
        // come back through selectedDays.
        dayRangeInterface = this
        // setDataForDropDown must run before viewInit, because viewInit reads element 0 of
        // selectTypeList and durationList and binds adapters to both lists.
        setDataForDropDown()
        viewInit()
        // The group and manager requests run alongside the drop-down chain started in viewInit.
        // Their lists fill whenever the responses arrive, so a search made earlier sees them
        // empty.
        _getFleetGroupListApi()
        _getFleetManagerListApi()
        // Runs last because viewInit resets value, valueToShow, the dates and both labels to
        // defaults; restoring afterwards overrides those defaults with the arguments.
        setSavedData()
    }


    fun setSavedData(){
        // One try covers the body. If the savedValue argument is missing, its !! throws and every
        // later field and label keeps the defaults from viewInit.
        try {
            var vehicleValueBottom = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $vehicleValueBottom")
            var duartionValueSaved = arguments?.getString("savedDuration")
            println("### savedDuration:- $duartionValueSaved")
            var keyValueSet = arguments?.getString("savedKey")
            println("### savedKey: $keyValueSet")
            savedValue = arguments?.getString("savedValue")!!
            value = arguments?.getString("savedValue")!!
            println("### savedValue: $savedValue")
            // Calling toString on a missing argument gives the text "null" rather than an empty
            // string, and that text becomes the date value.
            startDateValue = arguments?.getString("startDate").toString()
            println("### startDateValue: $startDateValue")
            enddateValue = arguments?.getString("endDate").toString()
            println("### enddateValue: $enddateValue")
            vehicleCount = arguments?.getInt("vehicleCount")!!
            println("### vehicleCount: $vehicleCount")
            // filterFinalS and searchConnectedType use getInt with a default of 1 when their key
            // is absent.
            filterFinalS = arguments?.getInt("filterFinalS", 1)!!
            println("### filterFinalS: $filterFinalS")
            searchConnectedType = arguments?.getInt("searchConnectedType", 1)!!
            println("### searchConnectedType: $searchConnectedType")

            // A sub-group value such as "North-12" shows "North", the part before the first "-".
            // Any other saved value shows the savedVehTxt argument instead, and valueToShow
            // follows the same text.
            if (savedValue.contains("-",true)) {
                val splitData = savedValue.split("-")

                requireView().findViewById<TextView>(R.id.filterByTextView).setText(AppHelperMethod.checkNullThenEmpty(splitData[0]))
                valueToShow = AppHelperMethod.checkNullThenEmpty(splitData[0])

            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(AppHelperMethod.checkNullThenEmpty(vehicleValueBottom))
                valueToShow = AppHelperMethod.checkNullThenEmpty(vehicleValueBottom)
            }

            // The status label is restored straight from savedDuration; checkNullThenEmpty is
            // applied to it the same way as to the vehicle text.
            requireView().findViewById<TextView>(R.id.durationTextView).setText(AppHelperMethod.checkNullThenEmpty(duartionValueSaved))

        }
        catch (e: Exception){
        }

    }


    /**
     * Builds the select-type rows and the status rows that the two adapters bind to. Each
     * FilterModel1 carries a name and two flags that the adapters read.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()

        val keyCheck= arguments?.getString("savedKey")
        // The All vehicles row gets its first flag true only when no saved key was passed, so
        // restoring a specific filter starts that row with the flag false.
        if(keyCheck.isNullOrEmpty()){

            selectTypeList.add(FilterModel1(requireContext().getResources().getString(R.string.txt_all_veh), true,false))
        } else{
            selectTypeList.add(FilterModel1(requireContext().getResources().getString(R.string.txt_all_veh), false,false))
        }


        // The vehicle row and the model row always start with both flags true.
        selectTypeList.add(FilterModel1(requireContext().getResources().getString(R.string.view_by_vehicle), true,true))
        selectTypeList.add(FilterModel1(requireContext().getResources().getString(R.string.view_by_model), true,true))
        durationList = ArrayList()
        val durationTypeSet= arguments?.getString("savedDuration")
        Log.e("chk_savedDuration",durationTypeSet.toString())

        durationList.add(FilterModel1(requireContext().getResources().getString(R.string.all), false,false))
        durationList.add(FilterModel1(requireContext().getResources().getString(R.string.active), false,false))
        durationList.add(FilterModel1(requireContext().getResources().getString(R.string.inactive), false,false))

        // Mark the previously saved duration as selected
        for(i in 0 .. durationList.lastIndex)
        {
            if(durationTypeSet.toString()==durationList.get(i).name){
                durationList[i] =  FilterModel1(durationTypeSet.toString(), true,false)
            }
        }
    }

    fun viewInit() {
        // Sets the first level to All vehicles with default labels and yesterday's dates, wires
        // every listener and adapter, and starts the drop-down requests. valueToShow ends as the
        // All vehicles label rather than empty.
        selectType = 1
        valueToShow = ""
        value = ""

        requireView().findViewById<TextView>(R.id.filterByTextView).setText(selectTypeList.get(0).name)
        requireView().findViewById<TextView>(R.id.durationTextView).setText(durationList.get(0).name)
        // Both dates become yesterday: one day is taken off the current instant before formatting,
        // so start and end name the same day.
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(cal.time)
        enddateValue = dateFormat.format(cal.time)
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)

        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btnDone).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.llFilterViewRight).setOnClickListener(this)

        valueToShow= requireContext().resources.getString(R.string.txt_all_veh)

        // Starts the apiCallingCount chain. A later call would load Vehicle data again without the
        // follow-on requests once the count has passed 3.
        callApis()
    }

    /**
     * Puts selection and dates back to the viewInit defaults and hides the search panel through
     * resetData, but leaves the labels and adapters as they are.
     */
    fun resetDataOnTapOfTabs(){
        selectType = 1
        valueToShow = ""
        value = ""
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(cal.time)
        enddateValue = dateFormat.format(cal.time)

        resetData()
    }

    fun callApis(){
        // Type 2 with "Vehicle" is the first link; each response decides the next request inside
        // callApiForDropdownData.
        callApiForDropdownData(2,"Vehicle","")
    }

    /**
     * A tap on the search box closes the other panels and shows the full unfiltered list for the
     * current selectType, and each edit re-runs the filter with the typed text.
     */
    private fun setDropdownData() {

        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }

        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear button is made invisible rather than gone when the text is empty, so it
            // keeps its space. A null Editable is searched as an empty query, which lists
            // everything.
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if(s.isNullOrEmpty()){
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).setVisibility(View.INVISIBLE)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).setVisibility(View.VISIBLE)
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
                if (!TextUtils.isEmpty(s) && s.toString().length > 6) {
                    if (s.toString().contains(")")) {
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Hides every list card and the vehicle and duration panels, clears the open flags and shows
     * the view_t_remov divider. Callers that want a result list visible must show it again
     * afterwards.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
        isDurationListOpen = false
        requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).setVisibility(View.GONE)
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.view_t_remov).setVisibility(View.VISIBLE)
        isModelListOpen =false
        isSubGroupListOpen = false
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
    }

    private fun setSortByListAdapter() {
        // Row taps on the select-type list: position 0 chooses All vehicles, position 1 opens
        // vehicle search and position 2 opens the model list. Each row tap rebuilds the right-hand
        // list for that mode.
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(requireContext(),
            selectTypeList, object : SortByBottmFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(
                    adapter: SortByBottmFilterAdapter,
                    holder: SortByBottmFilterAdapter.ViewHolder, position: Int
                ) {
                    // These three resets run for every position, including 0. Choosing All
                    // vehicles therefore also drops an earlier pick and leaves vehicleLevel at 2
                    // for the back arrow.
                    valueToShow = ""
                    value = ""
                    vehicleLevel = 2
                    Log.e("chk_Mf_onclick_pos", position.toString())

                    if (position != 0) {
                        Log.e("chk_Mf_inside_pos", position.toString())
                        // For a non-zero position, row 0 gets its first flag false and arrow true,
                        // and every other row gets both true, before the adapter redraws.
                        for (i in selectTypeList.indices) {
                            if (i == 0) {
                                selectTypeList[i].showNotation = false
                                selectTypeList[i].showArrow = true
                            }
                            else{
                                selectTypeList[i].showNotation = true
                                selectTypeList[i].showArrow = true
                            }
                        }
                        adapter.notifyDataSetChanged()

                        // Position 1 takes this branch. The search box is shown, cleared and
                        // restricted by the VECVTextUtils input filter, selectType becomes 2, and
                        // the list is built from vehiclesListString.
                        if (position != 2 && position != 3 && position != 4) {
                            Log.e("chk_Mf_inside_pos", position.toString())
                            filterType = 2
                            isSeachByVin = true
                            isModelListOpen = false
                            isSubGroupListOpen = false
                            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                                .setVisibility(View.VISIBLE)
                            requireView().findViewById<LinearLayout>(R.id.searchLayout)
                                .setVisibility(View.VISIBLE)
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                                .setVisibility(View.GONE)
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
                                .setVisibility(View.GONE)
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                                .setVisibility(View.GONE)
                            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                .setText(requireContext().resources.getString(R.string.view_by_vehicle))
                            // setText fires the search TextWatcher, so filter runs here while
                            // selectType still holds its earlier value. The filter("") at the end
                            // of the branch runs it again once selectType is 2.
                            requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                .setText("")

                            if (position == 1) {
                                Log.e("chk_Mf_inside_pos", position.toString())
                                filterType = 2
                                selectType = 2
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                    .setHint(getString(R.string.vehicle_regnum2) + " ")
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                    .setFilters(arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank))
                                setModelOrVehiclesList(vehiclesListString)
                            }
                            filter("")
                        } else {
                            if(position==22){
                                Log.e("chk_Mf_inside_pos", position.toString())
                                try {
                                    filterType = 4
                                    isSeachByVin = false
                                    isSubGroupListOpen = true
                                    isModelListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                                        .setVisibility(View.VISIBLE)
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout)
                                        .setVisibility(View.VISIBLE)

                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                        .setText("")
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                        .setHint(requireContext().resources.getString(R.string.txt_search_by_group) + " ")

                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                        .setText(requireContext().resources.getString(R.string.view_by_group))
                                    selectType = 6
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).setText("")

                                    setModelOrVehiclesList(groupNameList)
                                    Log.e("chk_Mf_groupName", groupNameList.size.toString()+" , "+groupNameList[0])

                                    if(groupNameList.isEmpty()){
                                        Toast.makeText(requireContext(), "no Grp", Toast.LENGTH_SHORT).show()
                                    }
                                }catch (e:Exception){
                                }
                            }

                            if (position == 2) {
                                Log.e("chk_Mf_inside_pos", position.toString())
                                // The model path: selectType 3 makes filter() search modelsList,
                                // and the list is first built from the full model names.
                                filterType = 3
                                isSeachByVin = false
                                isSubGroupListOpen = false
                                isModelListOpen = true
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                                    .setVisibility(View.VISIBLE)
                                requireView().findViewById<LinearLayout>(R.id.searchLayout)
                                    .setVisibility(View.VISIBLE)
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                    .setText(requireContext().resources.getString(R.string.view_by_model))
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                    .setText("")
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                    .setHint(requireContext().resources.getString(R.string.txt_search_by_model2) + " ")
                                selectType = 3
                                setModelOrVehiclesList(modelsList)
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
                                    .setVisibility(View.GONE)
                            }

                            if(position==44){
                                Log.e("chk_Mf_inside_pos", position.toString())
                                try {
                                    filterType = 5
                                    isSeachByVin = true
                                    isSubGroupListOpen = false
                                    isModelListOpen = true
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                                        .setVisibility(View.VISIBLE)
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout)
                                        .setVisibility(View.VISIBLE)
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                        .setText("")
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText)
                                        .setHint(requireContext().resources.getString(R.string.txt_search_by_manager) + " ")
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                        .setText(requireContext().resources.getString(R.string.view_by_manager))

                                    selectType = 8
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).setText("")
                                    setModelOrVehiclesList(managerNameList)
                                    filter("")

                                    if (managerNameList.isEmpty()) {
                                        Toast.makeText(
                                            requireContext(),
                                            requireContext().resources.getString(R.string.api_not_connected),
                                            Toast.LENGTH_LONG
                                        )
                                            .show()
                                    }
                                }catch (e:Exception){
                                    Log.e("chk_Mf_manager_c",e.toString())
                                }
                            }
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                                .setVisibility(View.GONE)
                            // closeOtherDropDown sets isModelListOpen false, so the toggle in
                            // closeModelOrVehicleListDropdown then flips it true and shows
                            // vehiclesListCard. Calling them in the other order would leave the
                            // list hidden.
                            closeOtherDropDown()
                            isSubGroupListOpen =  false
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
                                .setVisibility(View.GONE)
                            closeModelOrVehicleListDropdown()
                        }
                    } else {
                        Log.e("chk_Mf_inside_pos", position.toString())
                        // All vehicles: both type codes become 1 and valueToShow takes the label.
                        // Row 0 gets its first flag true and arrow false, and filterFinalS becomes
                        // 1 inside the loop.
                        filterType = 1
                        selectType = 1
                        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
                        for (i in selectTypeList.indices) {
                            if (i == 0) {
                                selectTypeList[i].showNotation = true
                                selectTypeList[i].showArrow = false
                                filterFinalS=filterType
                                Log.e("chk_f2_1_NO",filterFinalS.toString())
                            }
                            else{
                                selectTypeList[i].showNotation = true
                                selectTypeList[i].showArrow = true
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Turns a list of strings into adapter rows, pre-marks the one matching savedValue, and binds
     * a new ModelsOrVehiclesBottomFilterAdapter. Empty strings are skipped.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        val allMList = ArrayList<FilterModel1>()


        // If savedValue is a manager id, the manager name at the same index is looked up, so
        // manager rows can be matched by the name they display.
        var managerNameMail = ""
        if(managerIdList.contains(savedValue)){
            val ind=managerIdList.indexOf(savedValue)
            managerNameMail= managerNameList[ind]
        }



        for (i in filterAccordinglyListt) {
            if (i != null && i!="") {

                // In group mode every row gets both flags true and no saved matching is done.
                if(selectType==6) {
                        allMList.add(FilterModel1(i.toString(), true, true))
                    continue
                }

               // For "X1 (N7)", removing ")" gives "X1 (N7" and splitting on "(" gives "X1 " and
               // "N7". The row is pre-marked when "N7" equals savedValue.
               if(i.toString().contains("(", true)){
                   val secondString= i.replace(")","")
                   var secondString2List=secondString.split("(")
                   if(secondString2List[1]==savedValue){
                       allMList.add(FilterModel1(i.toString(), true, false))
                   }
                   else{
                       allMList.add(FilterModel1(i.toString()))
                   }
               }
               else{
                   // Rows without "(" are pre-marked when they equal the saved manager's name or
                   // savedValue itself; all others use the one-argument constructor.
                   if(i==managerNameMail ){
                       allMList.add(FilterModel1(i.toString(), true, false))
                   }
                   else{
                       if(i== savedValue){
                           allMList.add(FilterModel1(i.toString(), true, false))
                       }
                       else{
                           allMList.add(FilterModel1(i.toString()))
                       }
                   }
               }

            }
        }

        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = ModelsOrVehiclesBottomFilterAdapter(
            requireContext(), allMList,
            object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                // Writes the tapped text into filterByTextView, hides the list, and derives
                // valueToShow, value and searchKey from that text.
                override fun onPositionClicked(v: ModelsOrVehiclesBottomFilterAdapter?, clickedText: String) {
                    Log.e("chk_Mf__pos", clickedText)
                    requireView().findViewById<TextView>(R.id.filterByTextView).text = clickedText
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    var clickedName= clickedText
                    valueToShow = clickedText
                    value = clickedText
                    searchKey = "Model"

                    // Tapping "X1 (N7)" gives valueToShow "X1", value "N7" and searchKey
                    // "Vehicle". Text without "(" keeps both as the full text with searchKey
                    // "Model".
                    if(clickedText.contains("(",true)){
                        clickedName= clickedText.replace(")","")
                        var secondString2List=clickedName.split("(")
                        clickedName=secondString2List[0]
                        valueToShow = secondString2List[0].trim()
                        value = secondString2List[1].trim()
                        searchKey = "Vehicle"
                    }

                    // Trimmed, with spaces changed to "-". For example "X1 " becomes "X1".
                    // clickedName only decides below whether the rows are re-marked.
                    clickedName = clickedName.trim().replace(" ", "-")


                    if (v != null) {
                        // Each row is first rebuilt with its first flag true. The row whose full
                        // text equals clickedText then gets both flags false and the others true,
                        // false. Rows containing "(" are compared by their whole text, not the
                        // split part.
                        for (i in allMList.indices) {
                            allMList[i].showNotation = true
                            allMList[i].name?.let {
                                allMList[i] =
                                    FilterModel1(
                                        it,
                                        true,
                                        false
                                    )
                            }
                            if (clickedName != "") {

                                if(allMList[i].name?.contains("(",true)==true){
                                    val secondString= allMList[i].name?.replace(")","")
                                    var secondString2List=secondString?.split("(")!!
                                    allMList[i].name?.let {
                                        if (clickedText == it) {
                                            allMList[i] =
                                                FilterModel1(
                                                    it,
                                                    false,
                                                    false
                                                )
                                        } else {
                                            allMList[i] =
                                                FilterModel1(
                                                    it,
                                                    true,
                                                    false
                                                )
                                        }
                                    }
                                }
                                else if(clickedText == allMList[i].name) {
                                    allMList[i].name?.let {
                                        allMList[i] =
                                            FilterModel1(
                                                it,
                                                false,
                                                false
                                            )
                                    }
                                } else {
                                    allMList[i].name?.let {
                                        allMList[i] =
                                            FilterModel1(
                                                it,
                                                true,
                                                false
                                            )
                                    }
                                }
                            }
                        }
                    }
                    // The adapter passes itself as v, and the redraw shows the rebuilt rows.
                    v!!.notifyDataSetChanged()
                }
            }
        )
    }


//-----------------------------------------Filter Data--------------------------------------------------

    fun filter(charText: String) {
        // Builds the candidate strings for the current selectType and keeps those containing the
        // query. It then shows or hides the list card and, in group mode, narrows
        // groupIdForFilter.
        try {
            Log.e("bmnbmnbmnbbmbmnbm",selectType.toString()+"////"+ Gson().toJson(subGroupList))
            var charTextChanged= charText
            var valuesData = ArrayList<String>()
            // Vehicle strings are rebuilt from vehiclesList in the same "value (name)" form as
            // setDropDownData and are not deduplicated. A selectType with no branch, such as 1,
            // leaves valuesData empty and the card hidden.
            if (selectType == 2) {
                for (i in 0 until vehiclesList.size) {
                    if (vehiclesList[i]?.value.isNullOrEmpty()) {
                        valuesData.add(  "-- (${vehiclesList[i]?.name!!})" )
                    } else {
                        valuesData.add(  "${(vehiclesList[i]?.value!!)} (${vehiclesList[i]?.name!!})" )
                    }
                }
            }

            else if (selectType == 3) {
                for (i in 0 until modelsList.size) {
                    if (!modelsList[i].isNullOrEmpty()) {
                        if (!valuesData.contains(modelsList[i])) {
                            modelsList[i]?.let { valuesData.add( it) }
                        }
                    }
                }
            }
            else if (selectType == 6) {
                for (i in 0 until groupNameList.size) {
                    if (!groupNameList[i].isNullOrEmpty()) {
                        if (!valuesData.contains(groupNameList[i])) {
                            groupNameList[i]?.let { valuesData.add( it) }
                        }
                    }
                }
            }
            else if (selectType == 7) {
                for (i in 0 until subGroupList.size) {
                    if (!subGroupList[i].name.isNullOrEmpty()) {
                        if (!valuesData.contains(subGroupList[i].name)) {
                            subGroupList[i].name?.let { valuesData.add(it) }
                        }
                    }
                }
            }
            else if (selectType == 8) {
                for (i in 0 until managerNameList.size) {
                    if (!managerNameList[i].isNullOrEmpty()) {
                        if (!valuesData.contains(managerNameList[i])) {
                            managerNameList[i]?.let { valuesData.add( it) }
                        }
                    }
                }
            }
            // Both sides are lowercased with the default locale. The startsWith and contains
            // branches add in list order, so results keep the source order: "ab" matches "Abc" and
            // "xAB" but not "a-b".
            charTextChanged = charTextChanged.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charTextChanged.isEmpty()) {
                filterAccordinglyList.addAll(valuesData)
            } else {

                for (name in valuesData) {
                    val namelowercase: String =
                        name.lowercase(Locale.getDefault())
                    if (namelowercase.startsWith(charTextChanged)) {
                        filterAccordinglyList.add(name)
                    } else if (namelowercase.contains(
                            charTextChanged
                        )
                    ) {
                        filterAccordinglyList.add(name)
                    }
                }
            }

            // Any match shows the card and rebinds the adapter with only the matches; no match
            // hides the card.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
            // Any exception while building shows this toast and leaves filterAccordinglyList with
            // whatever was added before the failure.
            Toast.makeText( requireContext(), getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }
        // Runs outside the try, so group ids are recomputed even after a failure. Each id is added
        // once, and groupid is read with !!.
        if(selectType==6){
            groupIdForFilter.clear()
            for (i in 0 until groupList2.size) {
                if ( filterAccordinglyList.contains(groupList2[i].groupname)) {
                    if (!groupIdForFilter.contains(groupList2[i].groupid!!)) {
                        groupIdForFilter.add(groupList2[i].groupid!!)
                    }
                }
            }
        }
    }

    private fun setDurationData() {
        // Taps at positions 0 to 2 store the row label in durationValue, compute the date range
        // and mark only the tapped row. backToFirstLevelWithChange later copies durationValue into
        // the status label.
        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter = BottomFilterDurationAdapter(requireContext(),
            durationList, object : BottomFilterDurationAdapter.DurationInterface {
                override fun onPositionClicked(
                    adapter: BottomFilterDurationAdapter,
                    holder: BottomFilterDurationAdapter.ViewHolder, position: Int
                ) {
                    isDateRangeSelected = false
                    // Position 0 sets start and end both to yesterday, an offset of -1 day.
                    if (position == 0) {
                        durationValue = durationList[position].name


                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DATE, -1)
                        startDateValue = dateFormat.format(cal.time)
                        enddateValue = dateFormat.format(cal.time)
                        for (i in durationList.indices) {
                            durationList[i].showNotation = false
                            if (i == position) {
                                durationList[i].showNotation = true
                                Log.e("chk_f2_4_YesDelet",filterFinalS.toString())
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // Position 1 sets the end to yesterday, then moves 6 more days back for the
                    // start, to -7: seven days counted inclusively.
                    if (position == 1) {
                        durationValue = durationList[position].name

                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DATE, -1)
                        enddateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "enddateValue=$enddateValue")
                        cal.add(Calendar.DATE, -6)
                        startDateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "startDateValue=$startDateValue")
                        for (i in durationList.indices) {
                            durationList[i].showNotation = false
                            if (i == position) {
                                durationList[i].showNotation = true
                                Log.e("chk_f2__5_yesDelet",filterFinalS.toString())
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // Position 2 sets the end to yesterday, then moves 9 more days back, to -10:
                    // ten days counted inclusively.
                    if (position == 2) {
                        durationValue = durationList[position].name

                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DATE, -1)
                        enddateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "enddateValue=$enddateValue")

                        cal.add(Calendar.DATE, -9)
                        startDateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "startDateValue=$startDateValue")

                        for (i in durationList.indices) {
                            durationList[i].showNotation = false
                            if (i == position) {
                                durationList[i].showNotation = true
                                Log.e("chk_f2_6_yesDelet",filterFinalS.toString())

                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                    if (position == 3) {
                        // The static selection mode is set before the picker opens. Its result
                        // arrives later through selectedDays, so no row stays marked now.
                        CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
                        SelectSingleDay.openSelectSingleDayDialog(requireContext(), dayRangeInterface,false,
                            AppHelperMethod.getSumOfDaysInMonths(11),false)

                        for (i in durationList.indices) {
                            durationList[i].showNotation = false
                        }
                        adapter.notifyDataSetChanged()
                    }
                    if (position == 4) {
                        // Same as the single-day case but in FREE_RANGE mode, passing 14 and the
                        // day count from getSumOfDaysInMonths(11) as the picker arguments.
                        CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                        SelectDayRange.openSelectDayRangeDialog(requireContext(), dayRangeInterface,false,14, true,AppHelperMethod.getSumOfDaysInMonths(11),false)

                        for (i in durationList.indices) {
                            durationList[i].showNotation = false
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

     override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        // Picker callback. Dates are stored in yyyyMMdd form, and isDateRangeSelected records that
        // a range came back.
        val startDateStr = dateFormat.format(startDate)
        var endDateStr = ""
        if (endDate != null) {
            endDateStr = dateFormat.format(endDate)
            CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startDateStr
            enddateValue = endDateStr
            val startDate = dateFormat3.format(dateFormat.parse(startDateValue))
            val endDate = dateFormat3.format(dateFormat.parse(enddateValue))
            val startDateYear = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            val startMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
            val endDateYear = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            val endMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            // When the start and end months are equal, the year appears once at the end, as "dd
            // MMM - dd MMM yyyy". Otherwise each date carries its own year.
            if (startMonth == endMonth) {
                durationValue = "$startDate - $endDate $endDateYear"
            } else {
                durationValue = "$startDate $startDateYear - $endDate $endDateYear"
            }
        } else {
           Log.e("chk_hotIfac","5 el ")

            durationValue = durationList[3].name
            startDateValue = startDateStr
            enddateValue = startDateStr
            val dateFormat2 =  SimpleDateFormat("dd MMM yyyy")
            var constructedDate = dateFormat2.format(dateFormat.parse(startDateValue))
            durationValue = constructedDate

        }
    }

//-----------------------------------------reset data---------------------------------------------------

    private fun resetData() {
        // Leaves search mode. Clearing the text fires the TextWatcher, which runs
        // closeOtherDropDown and filter(""), before the panels are hidden below.
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen =  false
        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.searchLayout).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
    }


    /**
     * Toggles the result list: if marked open it closes, otherwise it opens and shows the card.
     */
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.GONE)
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.VISIBLE)
        }
    }

    //-------------------------------------- filter Apis call --------------------------------------

    internal fun callApiForDropdownData(type: Int, showFor: String, valueId: String) {
        // Wraps customerId, the showFor label and valueId in the nested request objects, with ""
        // and false as the two fixed trailing fields.
        val request =
            BottomFilterRequest.Request.RequestData(customerId, showFor, valueId, "", false)

        val request2 = BottomFilterRequest.Request(request)
        val bottomFilterRequest = BottomFilterRequest(request2)
        Log.e("manager request", Gson().toJson(bottomFilterRequest))
        // Both the secure client and the created call are taken with !!. The request runs
        // asynchronously and its callbacks come back on the main thread.
        val apiService = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java)
        val call1 = apiService.getBottomFilterDropdownData(
            token, secretKey, deviceId, bottomFilterRequest
        )!!
        call1.enqueue(object : Callback<BottomFilterResponse?> {
            override fun onResponse(
                call: Call<BottomFilterResponse?>,
                response: Response<BottomFilterResponse?>
            ) {
                // A body with drop-down helpers goes to setDropDownData under this call's type. A
                // missing list only shows a toast when the request was for SubGroup.
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                        setDropDownData(
                            response.body()?.responseObject?.dropDownHelpers,
                            type
                        )
                    } else {
                        if (showFor == "SubGroup") {
                            Toast.makeText(
                                requireContext(),
                                "No sub group available",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else if (response.code() == 401) {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.invalid_session_expired_people_login_again),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(context, "plz check Internet", Toast.LENGTH_LONG).show()
                }

                // Chain trace: Vehicle (type 2) ends with count 1 and starts Model (3); Model ends
                // with 2 and starts Manager (4); Manager ends with 3 and starts Group (6); Group
                // ends with 4 and nothing further starts.
                apiCallingCount++
                if(apiCallingCount ==1){
                    callApiForDropdownData(3,"Model","")
                }else if(apiCallingCount==2){
                    callApiForDropdownData(4,"Manager","")
                }
                else if(apiCallingCount==3){
                    callApiForDropdownData(6,"Group","")
                }
            }

            override fun onFailure(call: Call<BottomFilterResponse?>, t: Throwable) {
                // The failure path advances the count the same way, so one failed request does not
                // stop the rest of the chain.
                Toast.makeText(context, "plz check Internet", Toast.LENGTH_LONG).show()
                apiCallingCount++
                if(apiCallingCount ==1){
                    callApiForDropdownData(3,"Model","")
                }else if(apiCallingCount==2){
                    callApiForDropdownData(4,"Manager","")
                }
                else if(apiCallingCount==3){
                    callApiForDropdownData(6,"Group","")
                }
            }
        })
    }

    private fun setDropDownData(allLists: List<DropDownHelper>?, type: Int) {
        // Only types 2, 3 and 7 change any list; any other type, including 4 and 6 from the chain,
        // leaves the lists as they are. Errors are logged rather than shown.
        try {
            if (type == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (!allLists.isNullOrEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (i in 0 until vehiclesList.size) {
                        // A helper with no value still gets a row, shown as "-- (N7)", so it can
                        // be found by its name.
                        if (vehiclesList[i]?.value.isNullOrEmpty()) {
                            vehiclesListString.add("-- (${vehiclesList[i]?.name!!})")
                        } else {
                            vehiclesListString.add("${vehiclesList[i]?.value!!} (${vehiclesList[i]?.name!!})")
                        }
                    }
                }
            }
            if (type == 3) {
                modelsList.clear()
                if (!allLists.isNullOrEmpty()) {
                    for (i in 0 until allLists.size) {
                        if (!allLists[i]?.name.isNullOrEmpty()) {
                            // Only unique, non-empty names are kept in modelsList.
                            if (!modelsList.contains(allLists[i]?.name)) {
                                modelsList.add(allLists[i]?.name!!)
                            }
                        }
                    }
                }
            }


            if (type == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                if (!allLists.isNullOrEmpty() && allLists.size > 0) {
                    for (item in allLists) {
                        // With savedValue "North-12", the item named "North" gets its first flag
                        // true and every other item false.
                        val splitData = savedValue.split("-")
                        if (item!!.name == splitData[0]) {
                            subGroupList.add(FilterModel2(item.name, item.value, true, false))
                        } else {
                            subGroupList.add(FilterModel2(item.name, item.value, false, false))
                        }
                    }
                    for (i in subGroupList.indices) {
                        if (!subGroupList[i]?.name.isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[i]?.name!!)
                        }
                    }
                    // Switches the screen to the sub-group list as soon as data arrives.
                    setSubGroupData()
                } else {
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    private fun setSubGroupData() {
        // selectType 7 makes filter() search sub groups, and vehicleLevel 3 sends the back arrow
        // to the second level. closeOtherDropDown runs before sortBySubGroup is shown, because it
        // hides that card.
        vehicleLevel = 3
        selectType = 7
        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setHint(" Search by sub group")
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.VISIBLE)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText(requireContext().getResources().getString(R.string.view_by_subgroup))
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter = SubGroupAdapterBottomFilter(
            requireContext(), subGroupList,
            object : SubGroupAdapterBottomFilter.SubGroupInterface {
                override fun onPositionClicked(
                    adapter: SubGroupAdapterBottomFilter,
                    holder: SubGroupAdapterBottomFilter.ViewHolder,
                    subgroupId: String,
                    name: String,
                    position: Int
                ) {
                    // A tap sets value to "name-id", for example "North-12", the same form that
                    // setSavedData and backToFirstLevelWithChange split on "-". Only the tapped
                    // row stays marked, and filterFinalS takes filterType.
                    valueId = subgroupId
                    searchKey = "SubGroup"
                    valueToShow = name
                    value = "$name-$subgroupId"
                    for (i in subGroupList.indices) {
                        subGroupList[i].showNotation = false
                        subGroupList[i].showArrow = false
                        if (i == position) {
                            subGroupList[i].showNotation = true
                            subGroupList[i].showArrow = false
                            filterFinalS=filterType
                            Log.e("chk_f2_7_NO",filterFinalS.toString())
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            })
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the select-type list as level 1 and relabels the button as Done. The other
            // panels are hidden first.
            R.id.filterByTextView -> {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.durationListCard)
                    .setVisibility(View.GONE)
                isSubGroupListOpen =  false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .setText(requireContext().resources.getString(R.string.vehicles))
                requireView().findViewById<AppCompatTextView>(R.id.btnDone)
                    .setText(requireContext().resources.getString(R.string.done))
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.sortByCard)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.view_to_rem).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                    .setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                    .setVisibility(View.GONE)
                vehicleLevel = 1
            }

            // Opens the status list. isDurationListOpen and durationLevel 1 make the Done and back
            // handlers work on the status label.
            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .setText(requireContext().resources.getString(R.string.eicher_live_plus))
                requireView().findViewById<AppCompatTextView>(R.id.btnDone)
                    .setText(requireContext().resources.getString(R.string.done))
                requireView().findViewById<LinearLayout>(R.id.durationListCard)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                    .setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                    .setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_t_remov).visibility = View.GONE
                durationLevel = 1
            }

            R.id.crossLayout -> {
                // Clearing the text fires the watcher first, which may show the full list. The
                // following lines then hide the list card and the clear button.
                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout)
                    .setVisibility(View.GONE)
            }

            R.id.btnDone -> {

                // The trimmed button text chooses the action: "Apply" in any case sends the
                // filter, while any other text, such as Done, returns to the first level keeping
                // the change.
                if (requireView().findViewById<AppCompatTextView>(R.id.btnDone).text.toString()
                        .trim().equals("Apply", ignoreCase = true)
                ) {
                    val selectTypeMF = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                    val duartionTypeMF = requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()

                    // Labels other than these three leave searchConnectedType at the value it
                    // already had.
                    when (duartionTypeMF) {
                        "All" -> {
                            searchConnectedType = 1
                        }
                        "Active" -> {
                            searchConnectedType = 2
                        }
                        "InActive" -> {
                            searchConnectedType = 3
                        }
                    }

                    // Needs the savedValue argument, because the !! throws without it.
                    // savedVehTxt2 becomes the part before the first "-", matching what
                    // setSavedData showed.
                    val savedKey= arguments?.getString("savedKey")
                    val savedVehTxt1= arguments?.getString("savedValue")
                    var savedVehTxt2= arguments?.getString("savedValue")
                    if (savedVehTxt2!!.contains("-",true)) {
                        val splitData = arguments?.getString("savedValue")!!.split("-")
                         savedVehTxt2 = splitData[0]
                    }else{
                        savedVehTxt2=  arguments?.getString("savedValue")!!
                    }

                    var vehicleNamef: String? = ""

                    // Compared with a fixed English text, not the resource label. This path sends
                    // an empty key and value.
                    if(selectTypeMF=="All Vehicles"){
                        bottomFilterOnApply!!.onApply(selectTypeMF, "", "")
                    }
                    else if(selectTypeMF==savedVehTxt2){
                        // An unchanged label resends the saved key and the full saved value,
                        // including any "-id" part.
                        bottomFilterOnApply!!.onApply(selectTypeMF, savedKey!!, savedVehTxt1!!)

                    }else{

                        // Looks for the vehicle whose value equals the label and takes its name;
                        // if more than one matches, the last one wins.
                        for (i in vehiclesList.indices) {
                            if(selectTypeMF == vehiclesList[i]!!.value) {
                                vehicleNamef= vehiclesList[i]!!.name
                            }
                        }

                        // The key comes from the last tap when one exists; otherwise the saved key
                        // is used, which needs that argument.
                        if(!vehicleNamef.isNullOrEmpty()){
                            if(!searchKey.isNullOrEmpty()) {
                                bottomFilterOnApply!!.onApply(selectTypeMF, searchKey, vehicleNamef)
                            }
                            else{
                                bottomFilterOnApply!!.onApply(selectTypeMF, savedKey!!, vehicleNamef)
                            }
                        }else{
                            Log.e("jnkjbjbksadsssqwbpz",selectType.toString()+"sAS")
                            Log.e("jnkjbjbksadsssqwbp",filterFinalS.toString()+"sAS")


                            // A filterFinalS of 5 overrides the key with "Manager" before sending
                            // value.
                            if (filterFinalS==5){
                                searchKey="Manager"
                            }
                            bottomFilterOnApply!!.onApply(selectTypeMF, searchKey, value)
                        }
                    }
                    // Every Apply path calls onApply exactly once and then closes the sheet.
                    dismiss()
                } else {
                    backToFirstLevelWithChange()
                }
            }

            R.id.resetLayout -> {
                resetFilter()
            }

            // From level 1 of either list, the sheet returns to the top and drops the change. From
            // vehicle level 2 or 3, it returns to the select-type list.
            R.id.llFilterViewRight -> if (vehicleLevel == 1 || durationLevel == 1) {
                backToFirstLevelWithNoChange()
            } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                backToSecondLevelWithNoChange()
            }

            R.id.llFilterViewLeft -> {
                // Forwards to the activity's back handling rather than to the level logic of this
                // fragment.
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Returns to the top level with the default labels and marks status row 0 before rebinding.
     * value, searchKey, valueToShow and the dates are left untouched.
     */
    fun resetFilter() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).setVisibility(View.VISIBLE)
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.view_t_remov).setVisibility(View.VISIBLE)
        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.INVISIBLE)
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText("Filter by")
        requireView().findViewById<AppCompatTextView>(R.id.btnDone)
            .setText(requireContext().getResources().getString(R.string.apply))
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.filterByTextView)
            .setText(requireContext().getResources().getString(R.string.txt_all_veh))
        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(requireContext().getResources().getString(R.string.all))
        filterFinalS=1
        durationList[0].showNotation = true
        durationList[1].showNotation = false
        durationList[2].showNotation = false
        setDurationData()
    }



    fun backToFirstLevelWithNoChange() {
        // Drops taps made in the status list by rebuilding it with only the row that matches the
        // current label marked. A label matching none of the three, such as a picked date, marks
        // no row.
        if (isDurationListOpen && durationLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
                .setVisibility(View.INVISIBLE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText("Filter by")
            requireView().findViewById<AppCompatTextView>(R.id.btnDone).setText(requireContext().getResources().getString(R.string.apply))
            durationList = ArrayList()

            if(requireView().findViewById<TextView>(R.id.durationTextView).text==
                requireContext().getResources().getString(R.string.all)) {

                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.all), true,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.active), false,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.inactive), false,false))
            }
            else if(requireView().findViewById<TextView>(R.id.durationTextView).text==
                requireContext().getResources().getString(R.string.active)){

                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.all), false,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.active), true,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.inactive), false,false))
            }
            else if(requireView().findViewById<TextView>(R.id.durationTextView).text==
                requireContext().getResources().getString(R.string.inactive)){

                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.all), false,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.active), false,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.inactive), true,false))
            }else{
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.all), false,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.active), false,false))
                durationList.add(FilterModel1(requireContext().getResources().getString(R.string.inactive), false,false))
            }
            setDurationData()

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)

        }

        // Vehicle level 1 also returns to the top, leaving filterByTextView unchanged.
        if (vehicleLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
                .setVisibility(View.INVISIBLE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText("Filter by")
            requireView().findViewById<AppCompatTextView>(R.id.btnDone)
                .setText(requireContext().getResources().getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
        }
    }

    /**
     * The Done path: it closes the open list and copies the pending choice into the status or
     * vehicle label, keeping the change for a later Apply.
     */
    fun backToFirstLevelWithChange() {
        Log.e("###savedDuration",isDurationListOpen.toString()+"--->>>"+durationLevel)


        if (isDurationListOpen && durationLevel == 1) {
            // With nothing picked in this visit, the label falls back to the savedDuration
            // argument.
            if (durationValue.isNullOrEmpty()) {
                val duartionValueSaved= arguments?.getString("savedDuration")
                println("### savedDuration: $duartionValueSaved")
                requireView().findViewById<TextView>(R.id.durationTextView).setText(AppHelperMethod.checkNullThenEmpty(duartionValueSaved))
            } else {
                requireView().findViewById<TextView>(R.id.durationTextView).setText(durationValue)
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
                .setVisibility(View.INVISIBLE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText("Filter by")
            requireView().findViewById<AppCompatTextView>(R.id.btnDone)
                .setText(requireContext().getResources().getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)

        }
        else {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_to_rem).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
                .setVisibility(View.INVISIBLE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).setText("Filter by")
            requireView().findViewById<AppCompatTextView>(R.id.btnDone)
                .setText(requireContext().getResources().getString(R.string.apply))

            var vehicleValueBottom = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $vehicleValueBottom")
                // valueToShow is shown unless it is a group name. An empty valueToShow falls back
                // to the saved value's part before the first "-", or to savedVehTxt.
                if (!valueToShow.isNullOrEmpty()) {
                    Log.e("chk_6",valueToShow)
                    if (!groupNameList.contains(valueToShow)) {
                        requireView().findViewById<TextView>(R.id.filterByTextView)
                            .setText(valueToShow)
                    }
                } else {

                    if (savedValue.contains("-",true)) {
                        val splitData = savedValue.split("-")
                        requireView().findViewById<TextView>(R.id.filterByTextView)
                            .setText(AppHelperMethod.checkNullThenEmpty(splitData[0]))
                    } else {
                        requireView().findViewById<TextView>(R.id.filterByTextView)
                            .setText(AppHelperMethod.checkNullThenEmpty(vehicleValueBottom))
                    }
                }
        }
    }


    /**
     * Shows the select-type list again at level 1. If the label still reads All vehicles, the rows
     * are rebuilt with their default flags.
     */
    fun backToSecondLevelWithNoChange() {

        if(requireView().findViewById<TextView>(R.id.filterByTextView).text==
            requireContext().resources.getString(R.string.txt_all_veh) ){

            selectTypeList.clear()
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), true,false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), true,true))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), true,true))
            setSortByListAdapter()
        }

        isModelListOpen = false
        isDurationListOpen = false
        // The sub-group flag is set true here while the sub-group card itself is hidden below.
        isSubGroupListOpen = true
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
            .setText(requireContext().resources.getString(R.string.vehicles))
        requireView().findViewById<AppCompatTextView>(R.id.btnDone)
            .setText(requireContext().getResources().getString(R.string.done))
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.VISIBLE)
        requireView().findViewById<View>(R.id.view_to_rem).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
        isFilterByListOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).setVisibility(View.GONE)
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).setVisibility(View.GONE)
        vehicleLevel = 1
    }


    /**
     * Loads the fleet groups, passing 200 and 0 as the last two arguments.
     */
    private fun _getFleetGroupListApi() {
        val apiInterface =
            ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        apiInterface.getFleetGroupsApi(token, secretKey, deviceId, 200, 0)
            .enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
                ) {
                    // The shared progress dialog is hidden on every outcome, success or failure.
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.isSuccessful()) {
                        Log.e("groupResponse", response.body().toString())

                        // Each success appends to mFleetGroupList and then rebuilds groupList2,
                        // groupNameList and groupIdForFilter from it. Every group id is added with
                        // !!, while names are added only when non-empty.
                        if (response.body()!!.responseObject != null) {
                            if (!response.body()!!.responseObject.content.isNullOrEmpty()
                            ) {
                                mFleetGroupList.addAll(response.body()!!.responseObject.content)
                            }
                            Log.e("checkData", mFleetGroupList.size.toString())
                            //checking For Group
                            groupList2.clear()
                            groupNameList.clear()
                            groupIdForFilter.clear()
                            if (!mFleetGroupList.isNullOrEmpty()) {
                                groupList2.addAll(mFleetGroupList)
                                for (i in 0 until groupList2.size) {
                                    groupIdForFilter.add(groupList2[i].groupid!!)
                                    if (!groupList2[i]?.groupname.isNullOrEmpty()) {
                                        groupNameList.add(groupList2[i]?.groupname!!)
                                    }
                                }
                            }
                        }
                    } else if (response.code() != 401) {
                        context?.let {
                            Toast.makeText(
                                it,
                                it.getString(R.string.something_wrong_with_response),
                                Toast.LENGTH_SHORT
                            )
                                .show()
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
            })
    }



    /**
     * Loads the fleet managers into managerList, managerNameList and managerIdList, which filter()
     * and setModelOrVehiclesList read.
     */
    private fun _getFleetManagerListApi() {
        val apiInterface =
            ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        apiInterface.getFleetManagerApi(token, secretKey, deviceId)
            .enqueue(object : Callback<ManagerModel> {
                override fun onResponse(
                    call: Call<ManagerModel>,
                    response: Response<ManagerModel>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.isSuccessful()) {
                        Log.e("groupResponse", response.body().toString())

                        // The "Unassigned" entry is inserted on every successful response, before
                        // the body is checked.
                        mFleetManagerList.add(0, ManagerList("Unassigned", "Unassigned"))

                        if (response.body()!!.responseObject != null) {
                            if (!response.body()!!.responseObject?.managerList.isNullOrEmpty() ) {
                                mFleetManagerList.addAll(response.body()!!.responseObject?.managerList!!)

                            }

                            //checking for manager
                            managerList.clear()
                            managerNameList.clear()
                            managerIdList.clear()
                            if (!mFleetManagerList.isNullOrEmpty()) {
                                managerList.addAll(mFleetManagerList)
                                // Names come from firstName and ids from personId; each personId
                                // is read with !!.
                                for (i in 0 until managerList.size) {
                                    if (!managerList[i]?.firstName.isNullOrEmpty()) {
                                        managerNameList.add(managerList[i]?.firstName!!)
                                    }
                                    managerIdList.add(managerList[i]?.personId!!)
                                }
                            }
                        }
                    } else if (response.code() != 401) {
                        context?.let {
                            Toast.makeText(
                                it,
                                it.getString(R.string.something_wrong_with_response),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }

                override fun onFailure(call: Call<ManagerModel>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                }
            })
    }

    /**
     * Receives the filter label, the key ("" for All vehicles) and the value chosen in the Apply
     * branch of onClick.
     */
    interface BottomFilterOnApplyWarnty {
        fun onApply(
            vehicleTxt: String,
            key: String,
            value: String
        )
    }

    /**
     * A wider callback carrying status text, dates, counts and type codes. This class itself calls
     * only BottomFilterOnApplyWarnty.
     */
    interface BottomFilter


    {
        fun onApply(
            vehicleTxt: String?,
            durationTxt: String?,
            key: String?,
            value: String?,
            startDate:String?,
            endDate:String?,
            vehicleCount: Int,
            filterFinalS:Int,
            searchConnectedType:Int)
    }

}
