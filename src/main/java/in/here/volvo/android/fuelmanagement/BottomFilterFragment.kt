/*
 * Shows a non-draggable bottom sheet where the user picks a vehicle scope (all vehicles, one
 * vehicle, a model or a group), a duration and a fuel event type, then hands the choice to
 * FuelManagementActivity. In onActivityCreated it reads the session values, builds the three
 * option lists from the arguments bundle, wires the listeners and starts two kinds of requests: a
 * chain of dropdown requests that fills the vehicle, model, driver and group lists one after
 * another, and a fleet group request. Level counters and the is...Open flags decide which card is
 * visible and where the left button goes back to. Duration, calendar and event picks are pushed to
 * hotspotZoneDataInterface at once; pressing Apply calls onApply and dismisses the sheet.
 */
package `in`.here.volvo.android.fuelmanagement

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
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

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.SubGroupAdapterFuel
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.fuelmanagement.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.fuelmanagement.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.fuelmanagement.bottom_filter_my_fuel_event.adapter.EventTypeBottomFilterAdapter
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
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
 * Implements View.OnClickListener for every header, list and button tap that viewInit registers,
 * and DayRangeInterface so that the calendar dialogs opened from the duration list report the
 * picked days back through selectedDays. Nearly every method wraps its body in try/catch and
 * swallows the exception, so a failing step ends that method quietly and leaves the screen as far
 * as it had got.
 */
class BottomFilterFragment : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {

    /**
     * Read from shared preferences in onActivityCreated and sent as the first argument of every
     * request. While it is null, callApiForDropdownData never builds a call, so the dropdown chain
     * does not start.
     */
    private var token: String? = null
    /**
     * Set in onActivityCreated to a fixed string and sent with every request, beside token and
     * deviceId.
     */
    var secretKey: String? = null
    lateinit var viewItem: View
    /**
     * The four sort rows in a fixed order: all vehicles, by vehicle, by model and by group.
     * setSortByListAdapter relies on these positions (0, 1, 2, 3) to decide what each tap opens,
     * and backToSecondLevelWithNoChange rebuilds the list in the same order.
     */
    var selectTypeList: ArrayList<FilterModel1>? = null
    /**
     * Five rows in a fixed order: three presets at positions 0 to 2, then specific date (3) and
     * date range (4). setDurationData dispatches on these positions, and selectedDays reads index
     * 3 directly.
     */
    var durationList: ArrayList<FilterModel1>? = null
    /**
     * Four rows: all, refill, drain and sensor stuck. The event adapter maps each row position to
     * a fuelEventType code.
     */
    var eventTypeList: ArrayList<FilterModel1>? = null
    /**
     * These flags record which list card is open. closeOtherDropDown, onClick and the back
     * handlers set them. backToFirstLevelWithNoChange and backToFirstLevelWithChange read
     * isDurationListOpen and isEventTypeListOpen to decide which branch restores the main screen,
     * and closeModelOrVehicleListDropdown toggles isModelListOpen.
     */
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    private var isEventTypeListOpen = false
    private var isModelListOpen = false
    /**
     * Set true when the vehicle search is opened from the sort list and false for the model and
     * group searches, or when a model row is tapped.
     */
    internal var isSeachByVin = false
    private var isSubGroupListOpen = false
    /**
     * Both dates are yyyyMMdd strings made with dateFormat. They are the dates passed to onApply
     * and to hotspotZoneDataInterface. viewInit and resetFilter set both to yesterday; the
     * duration handlers and selectedDays overwrite them.
     */
    var startDateValue: String? = null
    var enddateValue: String? = null
    /**
     * Cleared on every duration tap and set true only when selectedDays receives a range.
     */
    private var isDateRangeSelected = false
    /**
     * The filter kind code. It is 1 for all vehicles, 2 for vehicles, 3 for models, 4 for the list
     * loaded by the "Pilot" request and 6 for groups; setModelOrVehiclesList also checks 7.
     * filter() uses it to choose the source list, the row tap callback uses it to choose
     * searchKey, and it is passed unchanged to onApply and the interface callbacks.
     */
    var selectType: Int? = 1
    /**
     * The identifier sent with the filter. It is empty for all vehicles. It holds the model or
     * driver name, or the vehiclesList value, after a row tap, and the subgroup id after a
     * subgroup tap. Its non-null assertion in the callbacks means a null here stops those calls.
     */
    var value: String? = null
    var countvalue: Int? = 0
    /**
     * Counts the dropdown requests that have completed, whether they succeeded or failed. The
     * callbacks in callApiForDropdownData use the count to pick the next request. It is never
     * reset, so the chain runs once per fragment instance.
     */
    var ApiCallingCount: Int? = 0
    var valueId: String? = null
    var durationValue: String? = null
    var eventValue: String? = null
    var groupId: String? = null
    var subGroupId: String? = null
    private var deviceId: String? = null
    var Vahicalname: String? =null
    /**
     * A second property name that reads and writes Vahicalname through Kotlin property delegation.
     * The JvmName annotations are needed because both properties would otherwise compile to the
     * same getVahicalname/setVahicalname JVM methods.
     */
    @get:JvmName("vahicalnameAlias") @set:JvmName("vahicalnameAlias") var vahicalname by this::Vahicalname
    private var customerId: String? = null
    var savedValue: String? = null
    /**
     * Holds the groups returned by the fleet group request, which appends to it with addAll. Both
     * that response and the Group step of the dropdown chain copy from this list into groupList
     * and groupNameList.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = ArrayList()
    /**
     * Entries from the "Pilot" dropdown response. filter() draws on it for any selectType it
     * doesn't handle explicitly, including 1 and 4.
     */
    var driversList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>? = ArrayList()
    var driversListString: ArrayList<String>? = ArrayList()
    var modelsList: ArrayList<String>? = ArrayList()
    /**
     * Navigation depth for the vehicle side: 0 on the main screen, 1 while the sort list is
     * showing, 2 after a sort row is tapped and 3 inside a group or subgroup list. The left button
     * uses it to choose between returning to the sort list and returning to the main screen.
     */
    var vehicleLevel: Int? = 0
    var durationLevel: Int? = 0
    var eventTypeLevel: Int? = 0
    var groupNameList: ArrayList<String>? = ArrayList()
    var groupList: ArrayList<FleetGroupModel>? = ArrayList()
    var subGroupNameList: ArrayList<String>? = ArrayList()
    var subgroupList: ArrayList<FleetGroupModel>? = ArrayList()
    /**
     * Cleared at the start of each subgroup request and then refilled from its response, so it
     * holds the subgroups of one main group at a time.
     */
    private val mFleetSubGroupList: ArrayList<FleetGroupModel> = ArrayList()
    var vehiclesList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>? = ArrayList()
    var vehiclesListString: ArrayList<String>? = ArrayList()
    /**
     * The output of filter(). It is cleared and refilled on every call and then handed to
     * setModelOrVehiclesList as the rows to show.
     */
    var filterAccordinglyList: ArrayList<String>? = ArrayList()
    /**
     * The label of the current vehicle-side choice. backToFirstLevelWithChange writes it into the
     * filter-by row when the user presses done.
     */
    var valueToShow: String? = null
    /**
     * The single pattern used for every date that leaves this class and for parsing those dates
     * back in selectedDays. Changing it changes the format seen by onApply and the interface
     * callbacks.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Read from the "selectedTab" argument. When it equals "adblue", ignoring case, the event type
     * row and its divider are hidden in setSavedData, resetFilter and both back handlers.
     */
    var seletedTab: String? = null
    /**
     * Defaults to 2, and resetFilter sets it back to 2. An event row tap maps position 0 to 2, 1
     * to 1, 2 to 0 and any other position to 3.
     */
    var fuelEventType: Int? = 2
    /**
     * Set to this in onActivityCreated and passed to both calendar dialogs. Because it is
     * lateinit, reading it before onActivityCreated throws UninitializedPropertyAccessException.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * The key handed to onApply. It is "Group" after a group tap, "SubGroup" after a subgroup tap,
     * "RelaySubgroup" for selectType 7, empty after an all-vehicles row, or the "savedKey"
     * argument for selectType 2, 3 and 4.
     */
    var searchKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the no-title
        // theme to apply to it.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * Supplied by the host. Because it is nullable and every call goes through ?., picks made
     * while it is unset update only this sheet.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        try {
            // the sheet must not be dragged away
            dialog.setOnShowListener {
                // The lookup waits for the show listener because the design_bottom_sheet frame
                // exists in the dialog's window only once the sheet has been laid out.
                val sheetInternal = dialog.findViewById<FrameLayout>(
                    `in`.here.volvo.android.R.id.design_bottom_sheet
                )

                if (sheetInternal != null) {
                    // With dragging turned off, a swipe down does not close the sheet, so the
                    // sheet closes through dismiss() after Apply or through other dialog
                    // dismissal.
                    BottomSheetBehavior.from(sheetInternal).isDraggable = false
                }
            }
        } catch (e: Exception) {
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is kept in viewItem, but the rest of the class finds views through
        // requireView(), which returns the same root once onCreateView has returned.
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter_my_dashboard, container, false)
        return viewItem
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // The token is stored in plain form, while the device and customer ids are stored
            // encrypted and decrypted here. A missing key reads as "".
            token = SharedPreferenceUtils(requireContext())
                .getString("token","")
            deviceId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext())
                    .getString("deviceid",""))
            customerId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext())
                    .getString("custId",""))
            secretKey = "YOUR_SECRET_KEY"
            dayRangeInterface = this

            // The order of these calls matters. setDataForDropDown must run before viewInit,
            // because viewInit reads each list's first row for the labels and builds the adapters
            // from the lists. setSavedData runs after viewInit so that the saved labels and dates
            // overwrite the defaults viewInit writes. An exception in any step skips all later
            // ones.
            setDataForDropDown();
            viewInit();
            setSavedData();

            // The fleet group request runs alongside the dropdown chain. Its response fills
            // groupList and groupNameList directly, and the Group step of the chain rebuilds the
            // same two lists from mFleetGroupList, so the dropdown body is never used for groups.
            _getFleetGroupListApi()
        }catch (e : Exception){
        }
    }

    /**
     * Restores the previous selection from the arguments bundle: the duration label, the dates,
     * the type, the filter-by label, the event label and the tab.
     */
    fun setSavedData()
    {
        try {
            arguments?.getString("savedKey")
            savedValue=arguments?.getString("savedValue")?:""

            var savedVehTxt: String? =arguments?.getString("savedVehTxt")
            var savedDuration : String? = arguments?.getString("savedDuration")
            // A missing savedDuration leaves the duration row empty, and it keeps no default.
            requireView().findViewById<TextView>(R.id.durationTextView).setText(savedDuration?.let { AppHelperMethod.checkNullThenEmpty(it) } ?: "")
            startDateValue = arguments?.getString("startDate")?:""
            enddateValue = arguments?.getString("endDate")?:""
            // Bundle.getInt returns 0 for a missing key, so the default 1 applies only when
            // arguments itself is null. The same holds for "eventTypeFuel" below, whose default of
            // 2 needs a null bundle.
            selectType = arguments?.getInt("type") ?: 1
            if(savedValue != null){
                // When savedValue contains "-", only the part before the first "-" is shown;
                // "ABC-123" shows "ABC". Otherwise the label comes from the "savedVehTxt"
                // argument, or is empty when that is missing.
                if(savedValue!!.contains("-",true)){
                    val vehicleofVehicleSelected = savedValue!!.split("-")
                    requireView().findViewById<TextView>(R.id.filterByTextView).setText(vehicleofVehicleSelected.getOrNull(0)?.let { AppHelperMethod.checkNullThenEmpty(it) } ?: "")
                    valueToShow = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                }else{
                    requireView().findViewById<TextView>(R.id.filterByTextView).setText(savedVehTxt?.let { AppHelperMethod.checkNullThenEmpty(it) } ?: "")
                    valueToShow = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                }
            }

            var savedEvent: String? =arguments?.getString("savedEvent")
            requireView().findViewById<TextView>(R.id.eventTypeTextView).setText(savedEvent?.let { AppHelperMethod.checkNullThenEmpty(it) } ?: "")
            seletedTab = arguments?.getString("selectedTab") ?: ""
            if(seletedTab.equals("adblue",true)){
                requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
            }
            fuelEventType = arguments?.getInt("eventTypeFuel") ?: 2
        }catch (e : Exception){}
    }

    private fun setDataForDropDown() {
        try {
            //sort by
            selectTypeList = ArrayList()

            // The inner try lets a failure reading the arguments fall back to null without
            // abandoning the list building below.
            val savedKey: String? = try {
                arguments?.getString("savedKey")
            } catch (e: Exception) {
                null
            }
            // The first row is built with its first flag set only when no key was saved, so a
            // saved key builds the all-vehicles row without that flag.
            if(savedKey.isNullOrEmpty()){
                selectTypeList!!.add(FilterModel1(getString(R.string.txt_all_veh),true,false))
            }else
                selectTypeList!!.add(FilterModel1(getString(R.string.txt_all_veh),false,false))


            selectTypeList!!.add(FilterModel1(getString(R.string.view_by_vehicle),true,true))
            selectTypeList!!.add(FilterModel1(getString(R.string.view_by_model),true,true))
            selectTypeList!!.add(FilterModel1(getString(R.string.view_by_group),true,true))
            //duration
            durationList = ArrayList()


            val savedDuration : String? = try {
                arguments?.getString("savedDuration")
            } catch (e: Exception) {
                null
            }
            durationList!!.add(FilterModel1(getString(R.string.yesterday),false,false))
            durationList!!.add(FilterModel1(getString(R.string.last_7days),false,false))
            durationList!!.add(FilterModel1(getString(R.string.last_10days),false,false))
            durationList!!.add(FilterModel1(getString(R.string.specific_date),true,true))
            durationList!!.add(FilterModel1(getString(R.string.date_range),true,true))
            // A saved duration flags the matching row by replacing it with a new FilterModel1. The
            // match is by exact display text, so a saved label from another language, or a custom
            // date label, flags nothing.
            if (savedDuration != null) {
                durationList?.let { listData ->
                    for (i in listData.indices) {
                        if (savedDuration == listData[i].name) {
                            listData[i] = FilterModel1(savedDuration, true, false)
                        }
                    }
                }
            }
            //eventtype
            eventTypeList = ArrayList()

            val savedEvent :String? = arguments?.getString("savedEvent")
            eventTypeList!!.add(FilterModel1(requireContext().resources.getString(R.string.all),false,false))
            eventTypeList!!.add(FilterModel1(requireContext().resources.getString(R.string.fuel_refill),false,false))
            eventTypeList!!.add(FilterModel1(requireContext().resources.getString(R.string.fuel_drain),false,false))
            eventTypeList!!.add(FilterModel1(requireContext().resources.getString(R.string.sensorStuck),false,false))

            // The event row matching the saved text is replaced with a flagged copy, and the loop
            // stops at the first match.
            if (savedEvent != null) {
                eventTypeList?.let { listData ->
                    try {
                        val size = listData.size
                        for (i in 0 until size) {
                            try {
                                if (savedEvent == listData[i].name) {
                                    listData[i] = FilterModel1(savedEvent, true, false)
                                    break
                                }
                            }catch (e: IndexOutOfBoundsException){}
                        }
                    }catch (e: NullPointerException){}
                }
            }

        }catch (e : Exception){}

    }

    /**
     * Resets the sheet to its defaults (all vehicles, the first duration and event rows,
     * yesterday's dates), wires the search box and click listeners, binds the three list adapters
     * and starts the dropdown request chain.
     */
    fun viewInit()
    {
        try {
            selectType = 1
            valueToShow = ""
            value = ""
            requireView().findViewById<TextView>(R.id.filterByTextView).setText(selectTypeList?.getOrNull(0)?.name ?: "")
            requireView().findViewById<TextView>(R.id.durationTextView).setText(durationList?.getOrNull(0)?.name ?: "")
            requireView().findViewById<TextView>(R.id.eventTypeTextView).setText(eventTypeList?.getOrNull(0)?.name ?: "")
            // Start and end are both set to yesterday in yyyyMMdd form, a one-day range. This
            // matches the first duration row that the label shows.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            startDateValue = dateFormat.format(calendar.time)
            enddateValue = dateFormat.format(calendar.time)

            setDropdownData()
            requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.eventTypeTextView).setOnClickListener(this)
            setSortByListAdapter();
            setDurationData();
            setEventTypeData()
            requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).setOnClickListener(this)
            // The label is taken again after setup because the calls above may run code that
            // changes valueToShow.
            valueToShow =  requireContext().resources.getString(R.string.txt_all_veh)
            callApis();
        }catch (e : Exception) {
        }
    }

    /**
     * Starts the chain with the "Vehicle" request under code 2. Each later step is started from
     * the previous step's callback.
     */
    fun callApis()
    {
        try{
            callApiForDropdownData(2, "Vehicle", "")
        }catch (e : Exception){
        }
    }

    /**
     * Wires the search box: a tap and each edit both close the other cards and refilter the
     * current list.
     */
    private fun setDropdownData()
    {
        try {
            // A tap lists every entry for the current selectType. filter("") also reopens
            // vehiclesListCard when that list is non-empty, after closeOtherDropDown has hidden
            // it.
            requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
                closeOtherDropDown()
                filter("")
            }
            requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    try {
                        closeOtherDropDown()

                        // A non-empty query shows the clear cross and filters by the query.
                        // Clearing the text hides the cross and lists everything.
                        if (s != null) {
                            if (s.length > 0) {
                                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                                filter(s.toString())
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
                                filter("")
                            }
                        }
                        if (!TextUtils.isEmpty(s)) {
                            if (s!!.length > 6) {
                                s.contains(")")
                            }
                        }
                    }catch (e: Exception){}
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }catch (e : Exception) {
        }
    }

    /**
     * Hides the sort, duration, vehicle and subgroup cards and the vehicle and duration rows, and
     * clears the matching flags. The event card and the event row are left as they are.
     */
    private fun closeOtherDropDown()
    {
        try {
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
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        }catch (e : Exception) {
        }
    }

    /**
     * Binds the sort list. Row 0 returns to all vehicles with selectType 1. Row 2 opens the model
     * search (3), row 3 opens the group list (6), and row 1 or any other row opens the vehicle
     * search (2). The row flags are rewritten and the adapter is refreshed on each tap.
     */
    private fun setSortByListAdapter(){
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter =
                selectTypeList?.let {SortByBottmFilterAdapter(requireContext(),
                        it,object : SortByBottmFilterAdapter.SearchFilterInterface{
                    override fun onPositionClicked(
                            myAdapter: SortByBottmFilterAdapter,
                            mholder: SortByBottmFilterAdapter.ViewHolder,
                            position: Int
                    ) {
                        try {
                            valueToShow = ""
                            value = ""
                            // Level 2 makes the left button go back to the sort list through
                            // backToSecondLevelWithNoChange.
                            vehicleLevel = 2
                            // For any row except 0, row 0 has its first flag cleared and every
                            // other row has both flags set. Row 0 then does the reverse.
                            if (position != 0){
                                selectTypeList?.let {
                                    val size = it.size
                                    for (i in 0 until size) {
                                        val mModel = it[i]
                                        if(i == 0){
                                            mModel.showNotation = false
                                            mModel.showArrow = true
                                        }else{
                                            mModel.showNotation = true
                                            mModel.showArrow = true
                                        }
                                    }
                                }
                                myAdapter.notifyDataSetChanged()
                                if (position != 2 && position != 3) {
                                    isSeachByVin = true
                                    isModelListOpen = false
                                    isSubGroupListOpen =  false
                                    // For the vehicle search, filter("") runs after the search
                                    // layout is shown, so the rows are rebuilt from vehiclesList
                                    // in "value (name)" form for selectType 2.
                                    showSearchLayoutAndSetHint(R.string.view_by_vehicle,R.string.vehicle_regnum,2,vehiclesListString)
                                    filter("")
                                } else {
                                    if (position == 2) {
                                        isSeachByVin = false
                                        isModelListOpen = true
                                        isSubGroupListOpen =  false
                                        showSearchLayoutAndSetHint(R.string.view_by_model,R.string.txt_search_by_model,3,modelsList)
                                        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE;
                                    } else {
                                        isSeachByVin = false
                                        isModelListOpen = false
                                        isSubGroupListOpen =  true
                                        showSearchLayoutAndSetHint(R.string.view_by_group,R.string.txt_search_by_group,6,groupNameList)
                                        var grplst=groupNameList
                                        // An empty group list still opens the empty search layout,
                                        // and a long toast tells the user that no group is
                                        // available.
                                        if(grplst.isNullOrEmpty())
                                        {
                                            Toast.makeText(requireContext(),requireContext().resources.getString(R.string.no_group_available_for_this_customer),Toast.LENGTH_LONG).show()
                                        }
                                    }
                                    // Only the model and group branches reset the host adapter,
                                    // passing the new selectType set by showSearchLayoutAndSetHint
                                    // and an empty string.
                                    selectType?.let { type ->
                                        hotspotZoneDataInterface?.resetAdapter(type, "")
                                    }
                                }
                            }else{
                                // The all-vehicles row leaves value as the "" set above, so a
                                // later Apply or immediate callback carries no vehicle identifier.
                                selectType = 1
                                valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
                                selectTypeList?.let {
                                    val size = it.size
                                    for (i in 0 until size) {
                                        val mModel = it[i]
                                        if(i == 0){
                                            mModel.showNotation = true
                                            mModel.showArrow = false
                                        }else{
                                            mModel.showNotation = false
                                            mModel.showArrow = true
                                        }
                                    }
                                }
                                myAdapter.notifyDataSetChanged()
                            }
                        }catch (e : Exception){}
                    }
                })}
    }

    /**
     * Shows the search area titled for the chosen kind, clears the query, records the kind in
     * selectType, sets the hint and binds listItems as rows. It then toggles the list card.
     */
    private fun showSearchLayoutAndSetHint(txtTitle : Int,hintId:Int,id:Int,listItems:ArrayList<String>?) {
        try {
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =requireContext().resources.getString(txtTitle)
            requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
            // selectType must be set before the rows are bound, because setModelOrVehiclesList and
            // the row tap callback both branch on it.
            selectType = id
            requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = "${requireContext().resources.getString(hintId)} ";
            setModelOrVehiclesList(listItems)
            isSubGroupListOpen = false
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            // This call toggles the card. The model branch sets isModelListOpen true before
            // calling here, so for models the card ends hidden. The vehicle and group branches set
            // it false first, so their card ends visible.
            closeModelOrVehicleListDropdown()
        }catch (e : Exception){}
    }

    /**
     * Turns the given strings into rows, skipping empty ones, flags the row that matches
     * savedValue and binds a fresh adapter whose tap callback sets valueToShow, value, searchKey
     * and, for groups, groupId.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>?) {
        val pincodeList = ArrayList<FilterModel1>()
        filterAccordinglyListt?.let {
            try {
                for (i in it) {
                    try {
                        // Group rows (selectType 6) are all built with both flags set and skip the
                        // savedValue match. Other rows are compared with savedValue as described
                        // below.
                        if (i.isNullOrEmpty().not() && i.isNotEmpty()) {
                            //Don't enter into this condition for group
                            if(selectType != 6) {
                                // For a row with "(", the text inside the parentheses is compared.
                                // "ABC (123)" loses ")" to become "ABC (123", which splits on "("
                                // into ["ABC ", "123"], so "123" is compared with savedValue. A
                                // row without "(" is compared whole.
                                if (i.contains("(", true)) {
                                    val nameParts = i.replace(")", "").split("(")
                                    if (nameParts.size >= 2) {
                                        if (nameParts.get(1) == savedValue) {
                                            pincodeList.add(FilterModel1(i, true, false))
                                        } else {
                                            pincodeList.add(FilterModel1(i, false, false))
                                        }
                                    } else {
                                        pincodeList.add(FilterModel1(i, false, false))
                                    }
                                } else {
                                    if (i == savedValue) {
                                        pincodeList.add(FilterModel1(i, true, false))
                                    } else {
                                        pincodeList.add(FilterModel1(i, false, false))
                                    }
                                }
                            }else{
                                pincodeList.add(FilterModel1(i, true, true))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = ModelsOrVehiclesBottomFilterAdapter(requireContext(),pincodeList,object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface{
            override fun onPositionClicked(
                myAdapter: ModelsOrVehiclesBottomFilterAdapter,
                holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                position: Int
            ) {
                try {
                    // A row whose text is, or contains, the all-vehicles label clears value and
                    // searchKey. Groups keep theirs, and any row's text becomes the label.
                    if (pincodeList[position].name == requireContext().resources.getString(R.string.txt_all_veh) || pincodeList[position].name?.contains(requireContext().resources.getString(R.string.txt_all_veh)) == true) {
                        if(selectType!=6) {
                            value = ""
                            searchKey = ""
                        }
                        valueToShow = pincodeList[position].name
                    } else {
                        // Every row is replaced with a new FilterModel1 so that only the tapped
                        // row keeps its first flag.
                        var selectedItem = pincodeList[position]

                        for(m in 0 until pincodeList.size){
                            if(position == m)
                                pincodeList[m] = FilterModel1(selectedItem.name, true, false)
                            else
                                pincodeList[m] = FilterModel1(pincodeList[m].name, false, false)
                        }
                        myAdapter.notifyDataSetChanged()
                        var selectedPosition = position

                        // searchKey comes from the "savedKey" argument for vehicles, models and
                        // the code 4 list. Groups and code 7 get fixed keys.
                        when(selectType){
                            2-> {
                                searchKey = arguments?.getString("savedKey")
                            }
                            3-> {
                                isSeachByVin = false
                                searchKey = arguments?.getString("savedKey")
                            }
                            4-> {
                                searchKey = arguments?.getString("savedKey")
                            }
                            6-> {
                                // groupId is read from groupList at the tapped row's position, so
                                // the shown rows and groupList must line up index for index.
                                // Calling toString() on a null groupid gives the string "null".
                                groupId = groupList?.get(position)?.groupid.toString()
                                selectType = 6
                                vehicleLevel = 3
                                searchKey = "Group"
                                pincodeList[position] = FilterModel1(pincodeList[position].name, true, true)

                                // Rows are compared by name with the tapped row. Rows with the
                                // same name are all flagged as selected, and every row keeps its
                                // arrow.
                                for(m in pincodeList) {
                                    if(pincodeList.get(selectedPosition).name != m.name) {
                                        m.showArrow = true
                                        m.showNotation = false
                                    }else{
                                        m.showArrow = true
                                        m.showNotation = true
                                    }
                                }
                                myAdapter.notifyDataSetChanged()
                            }
                            7-> {
                                searchKey = "RelaySubgroup"
                            }
                        }
                        valueToShow = pincodeList.get(position).name
                    }
                    // For models and drivers the value is the shown text itself. For vehicles and
                    // subgroups it is read from the vehiclesList entry whose row text matches the
                    // tapped row, or from the tapped position when no entry matches.
                    if(selectType!=6) {//sub group related code
                        if (selectType == 3 || selectType == 4) {
                            value = valueToShow
                            Log.d("Filtered Value", "$value")
                        } else {
                            val rowName = pincodeList[position].name
                            // The null-value vehicle is shown as "--", so an entry with a null
                            // value and the name "123" matches the row "-- (123)". Its value, null
                            // in that case, becomes value.
                            val rowIndex = vehiclesList?.indexOfFirst { "${it.value ?: "--"} (${it.name ?: ""})" == rowName }?.takeIf { it >= 0 } ?: position
                            value = vehiclesList?.get(rowIndex)?.value
                            Log.d("Filtered Value", "$value")
                        }
                    }
                }catch (e : Exception){}
            }
        })
    }



    /**
     * Builds the candidate strings for the current selectType, keeps those that contain the query
     * regardless of case, shows the list card only when matches remain, and binds them as rows.
     */
    fun filter(charText: String) {
        try {
            var dropBoxList: ArrayList<String> = ArrayList()

            when (selectType) {
                // Vehicles are shown as "value (name)", with "--" for a null value and "" for a
                // null name. Duplicates are kept, unlike the model, subgroup, group and driver
                // branches, which skip strings already added.
                2 -> {
                    vehiclesList?.let { l ->
                        for (i in l){
                            i?.let {
                                var str1 = it.value ?: "--"
                                var str2 = it.name ?: ""

                                dropBoxList.add("${str1} ($str2)")
                            }
                        }
                    }
                }
                3 -> {
                    modelsList?.let { l ->
                        for (i in l) {
                            if (!dropBoxList.contains(i) && i != null) {
                                dropBoxList.add("$i")
                            }
                        }
                    }
                }
                7 -> {
                    subGroupNameList?.let { l ->
                        for (i in l) {
                            if (!dropBoxList.contains(i) && i != null) {
                                dropBoxList.add("$i")
                            }
                        }
                    }
                }
                6 -> {
                    groupNameList?.let { l ->
                        for (i in l) {
                            if (!dropBoxList.contains(i) && i != null) {
                                dropBoxList.add("$i")
                            }
                        }
                    }
                }
                else -> {
                    driversList?.let { l ->
                        for (i in l) {
                            i?.let { i ->
                                if (!dropBoxList.contains(i.name) && i.name != null) {
                                    dropBoxList.add("${i.name}")
                                }
                            }}
                    }
                }
            }

            // Both sides are lower-cased with the default locale. A startsWith match also
            // satisfies contains, so any entry containing the query anywhere is kept; "ab" keeps
            // "XAB (1)".
            val charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList?.clear()
            if (charText.isEmpty()) {
                filterAccordinglyList?.addAll(dropBoxList)
            } else {
                for (wp in dropBoxList) {
                    // If any user types or deletes query we only show the ones that contain this filter
                    if (wp.lowercase(Locale.getDefault()).startsWith(charText) || wp.lowercase(Locale.getDefault()).contains(charText)
                    )
                        filterAccordinglyList?.add(wp)
                }

            }
            // An empty result hides the card, so a query with no matches shows nothing instead of
            // an empty list.
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = if( filterAccordinglyList!!.isNotEmpty())
                View.VISIBLE else View.GONE
            setModelOrVehiclesList(filterAccordinglyList)
        }catch (e : java.lang.Exception){
            // Any exception while building the list, including a view lookup failing, shows a
            // short toast.
            Toast.makeText(requireContext(),getString(R.string.filter_data_not_set_properly),Toast.LENGTH_SHORT).show()
        }

    }



    /**
     * Binds a new adapter to the current durationList. backToFirstLevelWithNoChange calls this
     * again after replacing durationList with a new list object, so the adapter sees the new list.
     */
    private fun setDurationData(){
        try {
            requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter =
                durationList?.let {
                    BottomFilterDurationAdapter(requireContext(),
                        it,
                        object : BottomFilterDurationAdapter.DurationInterface {
                            override fun onPositionClicked(
                                myAdapter: BottomFilterDurationAdapter,
                                holder: BottomFilterDurationAdapter.ViewHolder,
                                position: Int
                            ) {
                                Log.e("onPositionClicked", position.toString() + "3")
                                // Each tap clears the range flag first, so only a range reported
                                // later through selectedDays sets it again.
                                isDateRangeSelected = false

                                when (position) {
                                    0, 1, 2 -> handlePositionsZeroToOneTwo(position, myAdapter)
                                    3 -> handlePositionThree(myAdapter)
                                    4 -> handlePositionFour(myAdapter)
                                }
                            }
                        })
                }
        }catch (e : Exception){}
    }

    private fun handlePositionsZeroToOneTwo(position: Int, myAdapter: BottomFilterDurationAdapter) {
        try {
            // The tapped row's text becomes durationValue, which backToFirstLevelWithChange later
            // writes into the duration label.
            durationValue = durationList?.get(position)?.name ?: ""

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            val endDate: Date = calendar.time
            // The end date is always yesterday; today is never included.
            enddateValue = dateFormat.format(endDate)
            // Worked numbers for the presets: position 0 steps back no more days, position 1 steps
            // back 1*3+3 = 6 days, and position 2 steps back 2*3+3 = 9 days. The start therefore
            // lies 0, 6 or 9 days before the end, so the range covers 1, 7 or 10 days counting both
            // ends.
            calendar.add(Calendar.DATE, -(if (position != 0) position * 3 + 3 else 0))
            val startDate: Date = calendar.time
            startDateValue = dateFormat.format(startDate)

            // Only the tapped preset row keeps its notation.
            updateNotations(myAdapter, position)

            // The new dates are pushed at once. If selectType, value or either date is null, the
            // assertion throws and the catch swallows it, so nothing is sent, although the dates
            // and the notations above have already changed.
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType!!,
                value!!,
                startDateValue!!,
                enddateValue!!
            )
        } catch (_: Exception) {
        }
    }

    private fun handlePositionThree(myAdapter: BottomFilterDurationAdapter) {
        try {
            // The selection mode is a shared setting of the calendar library, so it must be set
            // before each dialog opens. The picked day comes back through selectedDays on
            // dayRangeInterface.
            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
            SelectSingleDay.openSelectSingleDayDialog(requireContext(), dayRangeInterface, false, AppHelperMethod.getSumOfDaysInMonths(11), true)

            // The notations are cleared because no day has been chosen yet. The label is updated
            // only after selectedDays and the done button.
            clearNotations(myAdapter)
        } catch (_: Exception) {
        }
    }


    private fun handlePositionFour(myAdapter: BottomFilterDurationAdapter) {
        try {
            // FREE_RANGE lets the user pick a start and an end. The picked pair comes back through
            // selectedDays with isDateRange expected to be true.
            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
            SelectDayRange.openSelectDayRangeDialog(requireContext(), dayRangeInterface, false, 9, true, AppHelperMethod.getSumOfDaysInMonths(11), true)

            clearNotations(myAdapter)
        } catch (_: Exception) {
        }
    }

    /**
     * Clears the first flag on every duration row and refreshes the adapter. A null row is
     * skipped.
     */
    private fun clearNotations(myAdapter: BottomFilterDurationAdapter) {
        try {
            durationList?.let {
                val size = it.size
                for (i in 0 until size) {
                    val mModel = it[i] ?: continue
                    mModel.showNotation = false
                }
            }
            myAdapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    /**
     * Sets the first flag only on the row at selectedPosition and refreshes the adapter.
     */
    private fun updateNotations(myAdapter: BottomFilterDurationAdapter, selectedPosition: Int) {
        try {
            durationList?.let {
                it.forEachIndexed { index, mModel ->
                    mModel?.showNotation = index == selectedPosition
                }
            }
            myAdapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }


    /**
     * Binds the event list. A tap records the row text as eventValue, maps the position to
     * fuelEventType, flags only that row and pushes the current filter to the interface at once.
     */
    private fun setEventTypeData() {
        try {
            requireView().findViewById<RecyclerView>(R.id.eventTypeListRecyclerView).adapter =
                eventTypeList?.let {
                    EventTypeBottomFilterAdapter(requireContext(),
                        it,
                        object : EventTypeBottomFilterAdapter.DurationInterface {
                            override fun onPositionClicked(
                                myAdapter: EventTypeBottomFilterAdapter,
                                holder: EventTypeBottomFilterAdapter.ViewHolder,
                                position: Int
                            ) {
                                try {
                                    // A position outside the list returns before anything changes.
                                    val selectedEvent = eventTypeList?.getOrNull(position) ?: return
                                    eventValue = selectedEvent.name
                                    // Worked mapping: position 0 (all) gives 2, position 1
                                    // (refill) gives 1, position 2 (drain) gives 0, and position 3
                                    // (sensor stuck) or any later position gives 3.
                                    fuelEventType = when (position) {
                                        0 -> 2
                                        1 -> 1
                                        2 -> 0
                                        else -> 3
                                    }

                                    eventTypeList?.let {
                                        it.forEachIndexed { index, mModel ->
                                            mModel?.showNotation = index == position
                                        }
                                    }
                                    myAdapter.notifyDataSetChanged()

                                    hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                        selectType!!,
                                        value!!,
                                        startDateValue!!,
                                        enddateValue!!
                                    )

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                }
        } catch (_: Exception) {
        }
    }

    /**
     * Receives the calendar result. A range stores both days and builds a short label. A single
     * day stores that day as both start and end with a "dd MMM yyyy" label. Either way the filter
     * is pushed at once. A null startDate makes format throw, and the catch prints the stack
     * trace.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        try {
            val sDate = dateFormat.format(startDate)
            var eDate = ""
            if (endDate != null) {
                eDate = dateFormat.format(endDate)
                CalenderUtils.gapBetweenTwoDates(startDate!!, endDate)
            }
            // In the range label, start and end in the same month give "start - end year". When
            // the months differ, each end gets its own year: "start startYear - end endYear".
            if (isDateRange) {
                isDateRangeSelected = true
                startDateValue = sDate
                enddateValue = eDate

                val sdf = SimpleDateFormat("dd MMM")
                val start = sdf.format(dateFormat.parse(startDateValue))
                val end = sdf.format(dateFormat.parse(enddateValue))


                val startYear =
                    CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
                val startMonth =
                    CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
                val endYear =
                    CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
                val endMonth =
                    CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
                if (startMonth == endMonth) {
                    durationValue = "$start - $end $endYear"
                } else
                    durationValue = "$start $startYear - $end $endYear"
            }else{
                durationValue = durationList?.get(3)?.name
                // A single day is a one-day range: start and end are the same yyyyMMdd string.
                startDateValue = sDate
                enddateValue = sDate
                var date = SimpleDateFormat("dd MMM yyyy")
                durationValue =date.format(dateFormat.parse(startDateValue))
            }
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                    selectType!!,
                    value!!,
                    startDateValue!!,
                    enddateValue!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flips isModelListOpen and shows the vehicle list card when the flag becomes true or hides it
     * when the flag becomes false.
     */
    private fun closeModelOrVehicleListDropdown() {
        try {
            if (isModelListOpen) {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            } else {
                isModelListOpen = true
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE

            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Sends one dropdown request for the kind named by showFor. On completion it stores the result
     * under selectType and starts the next step of the chain. If customerId is null, the assertion
     * throws before any call is made, so the count never advances and the chain stops here.
     */
    private fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        try {
            val data = RequestSubscriptionDropDownValues.Request.RequestData(
                customerId!!,
                "YOUR_APP_ID",
                false,
                showFor
            )
            val request = RequestSubscriptionDropDownValues.Request(data)
            val values = RequestSubscriptionDropDownValues(request)
            var call: Call<ResponseSubscriptionDropDownValue>? = null

            // A call is built only when token, secretKey and deviceId are all non-null. Otherwise
            // call stays null, nothing is enqueued and the chain ends.
            token?.let {
                secretKey?.let { secretKey ->
                    deviceId?.let { deviceId ->
                        ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)?.subscriptionDropDownAPI(it, secretKey, deviceId, values)
                            ?.let { apiCall ->
                                call = apiCall
                            }
                    }
                }
            }

            // Retrofit runs the request off the main thread and delivers the callbacks on the
            // Android main thread, so the views and lists can be touched inside them.
            call?.enqueue(object : Callback<ResponseSubscriptionDropDownValue> {
                override fun onResponse(call: Call<ResponseSubscriptionDropDownValue>, response: Response<ResponseSubscriptionDropDownValue>) {
                    try {
                        // The response is stored under the same selectType that started this
                        // request, because the callback captures the parameter.
                        if (response.isSuccessful) {
                            response.body()?.let { resp ->
                                resp.responseObject?.filterDetails?.let { list ->
                                    setDropDownData(list, selectType)
                                }
                            }
                        } else if (response.code() == 401) {
                            showShortToast(requireContext().getString(R.string.invalid_session_expired_people_login_again))
                        }

                        // dropdown data is loaded one call after another: vehicles, models, drivers, groups
                        ApiCallingCount = ApiCallingCount?.plus(1)
                        // After this step the count is 1, 2 or 3. 1 starts "Model" (3), 2 starts
                        // "Pilot" (4) and 3 starts "Group" (6). The Group step's response raises
                        // it to 4, which matches no branch, so the chain ends there.
                        when (ApiCallingCount) {
                            1 -> callApiForDropdownData(3, "Model", "")
                            2 -> callApiForDropdownData(4, "Pilot", "")
                            3 -> callApiForDropdownData(6, "Group", "")
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseSubscriptionDropDownValue>, t: Throwable) {
                    try {
                        // A failed request advances the count in the same way, so one failing step
                        // does not stop the later ones.
                        ApiCallingCount = ApiCallingCount?.plus(1)
                        when (ApiCallingCount) {
                            1 -> callApiForDropdownData(3, "Model", "")
                            2 -> callApiForDropdownData(4, "Pilot", "")
                            3 -> callApiForDropdownData(6, "Group", "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        } catch (e: Exception) {
        }
    }



    /**
     * Replaces the list that belongs to selectType with the response. Each code has its own try so
     * a failure leaves the other lists untouched.
     */
    private fun setDropDownData(allLists: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?, selectType: Int) {
        try {
            when(selectType){
                2->{
                    try {
                        vehiclesList?.clear()
                        vehiclesListString?.clear()
                        allLists?.let { list ->
                            for (i in list) {
                                i?.let {
                                    var str1 = it.value
                                    var str2 = it.name ?: ""
                                    vehiclesList?.add(it)
                                    // Each vehicle string is "value (name)", or "-- (name)" when
                                    // value is null or empty. A value of "ABC" and a name of "123"
                                    // give "ABC (123)".
                                    vehiclesListString?.add((if (str1?.isNotEmpty() == true) "$str1 ($str2" else "-- ($str2") + ")")
                                }
                            }
                        }
                    }catch (e : Exception){}
                }
                3->{
                    try {
                        modelsList?.clear()
                        // Model names are de-duplicated and null names are dropped, so modelsList
                        // keeps one entry per name in first-seen order.
                        allLists?.let { list ->
                            for (i in list) {
                                i.name?.let {
                                    if (!modelsList!!.contains(it)) {
                                        modelsList?.add(it)
                                    }
                                }
                            }
                        }
                    }catch (e : Exception){}
                }
                4->{
                    try {
                        driversList?.clear()
                        driversListString?.clear()
                        // Only entries with a name are kept, so driversList and driversListString
                        // stay the same length and order.
                        allLists?.let { list ->
                            for (i in list) {
                                i.name?.let {
                                    driversList?.add(i)
                                    driversListString?.add(it)
                                }
                            }
                        }
                    }catch (e : Exception){}
                }
                6->{
                    try {
                        groupList?.clear()
                        groupNameList?.clear()
                        // groups come from the fleet group API, not from the dropdown response
                        allLists?.let {list->
                            for (i in mFleetGroupList) {
                                // Here a group is kept only when it has a name, so groupList and
                                // groupNameList stay index-aligned. allLists only has to be
                                // non-null for this copy to run.
                                i.groupname?.let {
                                    groupList?.add(i)
                                    groupNameList?.add(it)
                                }
                            }
                        }
                    }catch(e:Exception){}
                }
            }

        }catch (e : Exception){}
    }

    /**
     * Shows the subgroup card with subgroupList. A tap stores the subgroup id in both valueId and
     * value, sets searchKey to "SubGroup" and the label to the name, and flags only the tapped
     * row.
     */
    private fun setSubGroupData() {
        try {
            // Level 3 makes the left button go back to the sort list.
            vehicleLevel = 3

            closeOtherDropDown();
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_subgroup)

            requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter =
                subgroupList?.let { SubGroupAdapterFuel(requireContext(), it, object : SubGroupAdapterFuel.SubGroupInterface {
                    override fun onPositionClicked(holder: SubGroupAdapterFuel, holder1: SubGroupAdapterFuel.ViewHolder, id: String, name: String, position: Int) {
                        try {
                            valueId=id
                            searchKey = "SubGroup"
                            valueToShow = name
                            value = id
                            for (i in 0 until subgroupList!!.size) {
                                subgroupList!!.get(i)?.let { model ->
                                    model.showNotation = false
                                    model.showArrow = false
                                    if(i == position) {
                                        model.showNotation = true
                                        model.showArrow = false
                                    }
                                }
                            }
                            holder.notifyDataSetChanged()
                        }catch (e : java.lang.Exception){}
                    }
                })}
        }catch (e : Exception){}
    }

    /**
     * Dispatches every registered tap by view id. An exception in any branch is swallowed and
     * leaves the screen partly updated.
     */
    override fun onClick(v: View?) {
        try {
            when (v?.id) {

                R.id.crossLayout->{
                    // Clearing the text fires the text watcher, which may reopen vehiclesListCard
                    // through filter(""). The hides that follow therefore run after the watcher
                    // and leave the card and cross closed.
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE

                }
                R.id.llFilterViewRight -> {
                    resetFilter()
                }
                R.id.llFilterViewLeft -> {
                    // step back one level in the filter navigation
                    if (vehicleLevel == 1 || durationLevel == 1 || eventTypeLevel == 1) {
                        // Level 1 in any list returns to the main screen without applying. Level 2
                        // or 3 on the vehicle side returns to the sort list. Every other state
                        // also returns to the main screen.
                        backToFirstLevelWithNoChange()
                    } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                        backToSecondLevelWithNoChange()
                    } else {
                        backToFirstLevelWithNoChange()
                    }
                }
                R.id.filterByTextView -> {
                    // Opens the sort list as level 1. It hides the other cards and the main rows,
                    // shows the back control, titles the sheet "vehicles" and turns the bottom
                    // button into done.
                    isModelListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    isDurationListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE

                    isSubGroupListOpen = false

                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                    isEventTypeListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)
                    requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE

                    isFilterByListOpen = false
                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_duration_type).visibility = View.GONE
                    vehicleLevel = 1
                    durationLevel = 0
                    eventTypeLevel = 0
                }
                R.id.btnReset -> {
                    val buttonText = requireView().findViewById<TextView>(R.id.btnReset).text.toString()
                    // Only the Apply text sends the filter and dismisses the sheet. The done text
                    // commits the open list's choice through backToFirstLevelWithChange instead.
                    if (buttonText.trim().equals("Apply", ignoreCase = true)) {
                        var veh = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        var dur = requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()
                        //redirection of data
                        val activity = activity
                        // The filter is sent only when the host is FuelManagementActivity. With
                        // any other host, Apply just dismisses the sheet.
                        if (activity is FuelManagementActivity) {
                            val bundleKey = arguments?.getString("savedKey")
                            val bundleValue = arguments?.getString("savedValue")
                            // The saved vehicle is the part of savedValue before the first "-":
                            // "ABC-123" gives "ABC". A value without "-" is used whole, and a
                            // missing one gives "".
                            val savedVehicle = bundleValue?.let { if (it.contains("-", true)) it.split("-").get(0) else it } ?: ""

                            // The all-vehicles label sends an empty key and value, with the size
                            // of vehiclesList as the vehicle count.
                            when (veh.equals("All Vehicles")) {
                                true ->  activity.onApply(seletedTab!!,veh,dur,"","",startDateValue.toString(),enddateValue.toString(),vehiclesList!!.size,selectType!!,fuelEventType!!)

                                false ->{
                                    when (veh.equals(savedVehicle)) {
                                        // An unchanged label sends back the saved key and value
                                        // with a count of 1.
                                        true ->  activity.onApply(seletedTab!!,veh,dur,bundleKey!!,bundleValue!!,startDateValue!!,enddateValue.toString(),1,selectType!!,fuelEventType!!)
                                        false ->{
                                            // For another label, the vehicle whose value equals
                                            // the label supplies its name. The loop does not stop
                                            // at a match, so the last match wins. The savedKey
                                            // argument is used when searchKey is empty.
                                            var vehRegNum = ""

                                            vehiclesList?.let {
                                                for (i in 0 until it.size) {
                                                    if (veh == (it[i]?.value)) {
                                                        vehRegNum = it[i]?.name?:""
                                                    }
                                                }
                                            }
                                            when (vehRegNum.isNotEmpty()) {
                                                true -> {
                                                    when (searchKey.isNullOrEmpty()) {
                                                        true -> {
                                                            activity.onApply(seletedTab!!,veh,dur,bundleKey!!,vehRegNum,startDateValue!!,enddateValue!!,1,selectType!!,fuelEventType!!)
                                                        }
                                                        false -> {
                                                            activity.onApply(seletedTab!!,veh,dur,searchKey!!,vehRegNum,startDateValue!!,enddateValue!!,1,selectType!!,fuelEventType!!)
                                                        }
                                                    }
                                                }
                                                false -> {
                                                    // With no matching vehicle, the tapped searchKey and
                                                    // value are sent. If any asserted field is null, the
                                                    // throw skips dismiss() below, so the sheet stays
                                                    // open.
                                                    activity.onApply(seletedTab!!,veh,dur,searchKey!!,value!!,startDateValue!!,enddateValue!!,1,selectType!!,fuelEventType!!)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        dismiss()
                    }else{
                        backToFirstLevelWithChange()
                    }
                }
                // Opens the event list as level 1, hides the other cards and the main rows and
                // turns the button into done.
                R.id.eventTypeTextView -> {
                    isFilterByListOpen = false
                    isModelListOpen = false
                    isDurationListOpen = false
                    isEventTypeListOpen = true
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Event Type"
                    requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.VISIBLE

                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_duration_type).visibility = View.GONE

                    eventTypeLevel = 1
                }

                // Opens the duration list as level 1 in the same way.
                R.id.durationTextView->{
                    isFilterByListOpen = false
                    isModelListOpen = false
                    isDurationListOpen = true
                    isEventTypeListOpen = false
                    requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE


                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_duration)
                    requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.VISIBLE

                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_duration_type).visibility = View.GONE

                    durationLevel = 1
                }
                R.id.ivBack->{
                    activity?.onBackPressed()
                }
            }
        }catch (e : Exception){
        }
    }

    /**
     * Returns to the main screen with the default labels (all vehicles, yesterday, all events),
     * fuelEventType 2 and yesterday's dates. selectType, value and searchKey keep their last
     * values.
     */
    fun resetFilter() {
        try {
            // The three rows are shown again only when all three are found. The adblue tab keeps
            // the event row hidden, and in that case its duration divider is not shown by this
            // branch either.
            if (requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)!=null && requireView().findViewById<ConstraintLayout>(R.id.durationLayout)!=null && requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput)!=null) {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                if (seletedTab.equals("adblue", ignoreCase = true)) {
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
                }
            }

            // Reset flags and other stuff
            vehicleLevel = 0
            // With all levels at 0, the next left-button press falls through to
            // backToFirstLevelWithNoChange.
            durationLevel = 0
            eventTypeLevel = 0

            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            isEventTypeListOpen = false

            // The button goes back to Apply and the title to "filter by", which marks the main
            // screen.
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

            fuelEventType = 2
            requireView().findViewById<TextView>(R.id.filterByTextView).text = requireContext().resources.getString(R.string.txt_all_veh)
            requireView().findViewById<TextView>(R.id.durationTextView).text = requireContext().resources.getString(R.string.yesterday)
            requireView().findViewById<TextView>(R.id.eventTypeTextView).text = requireContext().resources.getString(R.string.all)

            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            startDateValue = dateFormat.format(calendar.time)
            enddateValue = dateFormat.format(calendar.time)
        }catch (_ : Exception) {}
    }

    /**
     * Leaves an open list without committing. For the duration list it also rebuilds durationList
     * so that the flagged row again matches the label, dropping any unsaved tap. The vehicle and
     * event branches only restore the main screen.
     */
    fun backToFirstLevelWithNoChange()
    {
        try {
            if (isDurationListOpen==true){
                if (durationLevel==1) {
                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
                    if(seletedTab.equals("adblue",true)){
                        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                        requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE}
                    else{
                        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.view_event_type).visibility = View.VISIBLE}
                    isModelListOpen = false
                    isFilterByListOpen = false
                    isDurationListOpen = false
                    isSubGroupListOpen = false
                    isEventTypeListOpen = false

                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.filter_by)
                    requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

                    // A new list object is built, so setDurationData below must rebind the
                    // adapter. A label that is not one of the three presets, such as a custom
                    // date, flags none of the first three rows.
                    durationList = ArrayList()

                    if (requireView().findViewById<TextView>(R.id.durationTextView).text==requireContext().resources.getString(R.string.yesterday)) {
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), true, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
                    }else if (requireView().findViewById<TextView>(R.id.durationTextView).text==requireContext().resources.getString(R.string.last_7days)){
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), true, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
                    }else if (requireView().findViewById<TextView>(R.id.durationTextView).text==requireContext().resources.getString(R.string.last_10days)){
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), true, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
                    } else {
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
                    }

                    setDurationData()
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE}
            }

            // The vehicle and event branches restore the same main screen without touching any
            // list, so the choices made in them stay in the fields and are applied later.
            if (vehicleLevel==1) {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
                if(seletedTab.equals("adblue",true)) {
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
                }else{
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.VISIBLE }
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                isEventTypeListOpen = false

                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.filter_by)
                requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
            }


            if (eventTypeLevel==1) {
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
                if(seletedTab.equals("adblue",true)) {
                    requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE}
                else{ requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_event_type).visibility = View.VISIBLE}
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                isEventTypeListOpen = false

                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.filter_by)
                requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
            }
        }catch (e:Exception){}
    }


    /**
     * Commits the open list's choice to its row label on the main screen. The duration and event
     * branches return early. Any other state restores the vehicle label.
     */
    fun backToFirstLevelWithChange() {
        try {
            if (isDurationListOpen == true) {
                if (durationLevel == 1) {
                    // The duration label takes durationValue. When that is empty, it takes the
                    // saved duration, and with neither it stays as it was.
                    if (durationValue.isNullOrEmpty()) {
                        val savedDuration: String? = arguments?.getString("savedDuration")
                        if (savedDuration != null) {
                            requireView().findViewById<TextView>(R.id.durationTextView).setText(AppHelperMethod.checkNullThenEmpty(savedDuration))
                        }
                    } else
                        requireView().findViewById<TextView>(R.id.durationTextView).text = durationValue

                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE

                    if (seletedTab.equals("adblue", true)) {
                        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                        requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.view_event_type).visibility = View.VISIBLE
                    }

                    isModelListOpen = false
                    isFilterByListOpen = false
                    isDurationListOpen = false
                    isSubGroupListOpen = false
                    isEventTypeListOpen = false

                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE

                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.filter_by)
                    requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    return
                }
            }
            if (isEventTypeListOpen == true) {
                if (eventTypeLevel == 1) {
                    requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE

                    if (seletedTab.equals("adblue", true)) {
                        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                        requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.view_event_type).visibility = View.VISIBLE
                    }

                    isModelListOpen = false
                    isFilterByListOpen = false
                    isDurationListOpen = false
                    isSubGroupListOpen = false

                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.filter_by)
                    requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

                    val savedEvent: String? = arguments?.getString("savedEvent")

                    // The event label is updated only when a "savedEvent" argument exists.
                    // eventValue wins when it is set; otherwise the saved text is shown.
                    savedEvent?.let {
                        // Show the selected event type if there is one
                        if (!eventValue.isNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.eventTypeTextView).text = eventValue
                        } else {
                            // If the eventValue is null or empty, use the saved event type
                            requireView().findViewById<TextView>(R.id.eventTypeTextView).text = AppHelperMethod.checkNullThenEmpty(it)
                        }
                    }
                    return
                }
            }

            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE

            if (seletedTab.equals("adblue", true)) {
                requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_event_type).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_event_type).visibility = View.VISIBLE
            }

            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.eventTypeListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            // The vehicle label is updated only when "savedVehTxt" exists. The order of preference
            // is valueToShow, then the part of savedValue before "-", then the saved text when
            // value is empty, and otherwise value.
            val savedVehTxt: String? = arguments?.getString("savedVehTxt")
            savedVehTxt?.let {
                if (!valueToShow.isNullOrEmpty() && !TextUtils.isEmpty(valueToShow)) {
                    requireView().findViewById<TextView>(R.id.filterByTextView).text = valueToShow
                } else if (!savedValue.isNullOrEmpty() && savedValue!!.contains("-", true)) {
                    requireView().findViewById<TextView>(R.id.filterByTextView).text = AppHelperMethod.checkNullThenEmpty(savedValue!!.split("-").get(0))
                } else {
                    if (value.isNullOrEmpty() && TextUtils.isEmpty(value))
                        requireView().findViewById<TextView>(R.id.filterByTextView).text =  AppHelperMethod.checkNullThenEmpty(it)
                    else
                        requireView().findViewById<TextView>(R.id.filterByTextView).text = value
                }
            }
        } catch (_: Exception) {
        }
    }




    /**
     * Back from a vehicle, model, group or subgroup list to the sort list at level 1.
     * The sort list is refilled from the current label and its adapter rebound; the duration and
     * event lists are left as they are.
     */
    fun backToSecondLevelWithNoChange()
    {
        try {
            // Rebuilds the sort rows with flags chosen by whether the label still reads all
            // vehicles, then rebinds the adapter so the rows show those flags.
            if (requireView().findViewById<TextView>(R.id.filterByTextView).text==requireContext().resources.getString(R.string.txt_all_veh)){
                selectTypeList?.clear()
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh),false,false))
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle),false,true))
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model),false,true))
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group),false,true))
            }else{
                selectTypeList?.clear()
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh),false,false))
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle),true,false))
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model),true,false))
                selectTypeList?.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group),true,false))
            }

            setSortByListAdapter()

            isModelListOpen = false
            isDurationListOpen = false
            // The sort list is shown again at level 1, so the next left-button press returns to
            // the main screen.
            isSubGroupListOpen = true
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)
            requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE

            isFilterByListOpen = false
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE

            vehicleLevel = 1
        }catch (e: Exception){}
    }

    /**
     * Shows a short toast. requireContext() throws if the fragment is detached, for example when a
     * request completes after the sheet closed.
     */
    fun showShortToast(msg:String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    //vehicle group related Apis
    private fun _getFleetGroupListApi() {
        // Shows a progress dialog, requests the fleet groups and hides the dialog in both
        // callbacks. The result is copied into groupList and groupNameList.
        try {
            activity?.let {
                ProgressDialogUtils.getInstance()?.showProgress(it,false)
            }

            ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
                ?.getFleetGroupsApi(token ?: "", secretKey ?: "", deviceId ?: "", 200, 0)
                ?.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
                    override fun onResponse(
                        call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                        response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
                    ) {
                        ProgressDialogUtils.getInstance()?.hideProgress()
                        try {
                            if (response.isSuccessful) {
                                response.body()?.responseObject?.content?.let {
                                    // The response is appended to mFleetGroupList, and groupList
                                    // and groupNameList are rebuilt from the whole accumulated
                                    // list.
                                    mFleetGroupList.addAll(it)

                                    groupList?.clear()
                                    groupNameList?.clear()

                                    if (mFleetGroupList.isNotEmpty()) {
                                        // add main fleet groups to the group list
                                        mFleetGroupList?.let {
                                            // groupList takes every group, while groupNameList
                                            // takes only non-empty names, so the two lists line up
                                            // only when every group has a name.
                                            groupList?.addAll(it)
                                        }

                                        groupList!!.forEach {
                                            it?.let {
                                                it.groupname?.let {
                                                    if(it.isNotEmpty()) {
                                                        groupNameList?.add(it)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                response.code()
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(
                        call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                        t: Throwable
                    ) {
                        ProgressDialogUtils.getInstance()?.hideProgress()

                    }
                })
        } catch (e : Exception){}

    }


    /**
     * Requests the subgroups of mainGroupId. On success it rebuilds subgroupList and
     * subGroupNameList, taking names from description, and opens the subgroup card through
     * setSubGroupData. On failure it hides the progress dialog and toasts the error message.
     */
    internal fun _getFleetSubGroupListApi(mainGroupId:Int) {
        try {
            mFleetSubGroupList.clear()
            ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
                    ?.getSubGroupsApi(token ?: "", secretKey ?: "", deviceId ?: "", mainGroupId, 200, 0)
                    ?.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>?> {
                        override fun onResponse(
                                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>?>
                        ) {
                            ProgressDialogUtils.getInstance()?.hideProgress()
                            try {
                                if (response.isSuccessful) {
                                    response.body()?.responseObject?.content?.let {
                                        mFleetSubGroupList.addAll(it)

                                        subgroupList?.clear()
                                        subGroupNameList?.clear()

                                        if (mFleetSubGroupList.isNotEmpty()) {
                                            subgroupList?.addAll(mFleetSubGroupList)

                                            subgroupList!!.forEach {
                                                it?.let {
                                                    it.description?.let {
                                                        if(it.isNotEmpty()) {
                                                            subGroupNameList?.add(it)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The subgroup card opens after any successful response
                                        // that has a content list, including an empty one.
                                        setSubGroupData();
                                    }
                                }
                            } catch (e : Exception) {
                                Log.e("Error", "Error processing API response: $e")
                            }
                        }

                        override fun onFailure(
                                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                                t: Throwable
                        ) {
                            ProgressDialogUtils.getInstance()?.hideProgress()
                            Toast.makeText(context,t.message,Toast.LENGTH_SHORT).show()
                        }
                    })
        } catch (e: java.lang.Exception){

        }
    }

    companion object {
        /**
         * The bundle becomes the arguments read across the class: savedKey, savedValue,
         * savedVehTxt, savedDuration, savedEvent, startDate, endDate, type, selectedTab and
         * eventTypeFuel.
         */
        fun newInstance(filterData: Bundle?): BottomFilterFragment {
            val bottomFilterFragment = BottomFilterFragment()
            // Set the data to the fragment
            bottomFilterFragment.arguments = filterData
            return bottomFilterFragment
        }

        const val TAG = "BootomFilterFragment"
    }

    /**
     * The callback shape used on Apply. The Apply branch passes its values in this order: tab, the
     * vehicle and duration labels, key, value, the yyyyMMdd start and end, the vehicle count (the
     * size of vehiclesList for all vehicles, otherwise 1), selectType and fuelEventType.
     */
    interface BottomFilter {
        fun onApply(
            tab: String,
            vehicleTxt: String,
            durationTxt: String,
            key: String,
            value: String,
            startDate: String,
            endDate: String,
            vehicleCount: Int,
            selectedTypeVal: Int,
            fuelEventType: Int
        )
    }
}
