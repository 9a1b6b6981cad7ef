/*
 * Shows a bottom sheet inside VehicleListActivity where the user narrows the vehicle list in two
 * ways. One is a single filter kind: a vehicle, a subscription type, a group and its sub group, a
 * model or a manager. The other is a status or date window kept in durationList. On start it
 * restores an earlier selection from the arguments bundle and fills its pick lists through several
 * Retrofit calls: a chained dropdown request for vehicles and models, separate fleet calls for
 * groups and managers, and a subscription category call. The sheet moves between a top level, a
 * list of filter kinds and a search list, tracked by vehicleLevel, durationLevel and the is...Open
 * flags. selectType picks which list filter() searches, and filterType records which kind is being
 * browsed. Picks only update fields such as value, valueToShow, searchKey and the date strings,
 * and nothing reaches the activity until the Apply button is pressed at the top level.
 */
package `in`.here.volvo.android.bottom_filter_managefleet

import android.annotation.SuppressLint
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
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.model.ResponseFaqCategories
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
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
 * Acts as the click listener for its own header, rows and buttons through onClick, and as the
 * DayRangeInterface that receives the dates picked in the calendar dialogs it opens.
 */
class BottomFilterFragment : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {

    companion object {
        const val TAG = "BootomFilterFragment"

        /**
         * Stores the given bundle as the fragment arguments. setSavedData, setDataForDropDown, the
         * Apply branch of onClick and backToFirstLevelWithChange later read these keys from it:
         * savedVehTxt, savedDuration, savedKey, savedValue, startDate, endDate, vehicleCount,
         * filterFinalS and searchConnectedType.
         */
        fun newInstance(filterData:Bundle): BottomFilterFragment {
            val fragment = BottomFilterFragment()
            fragment.arguments= filterData
            return fragment
        }
    }

    /**
     * Declares the argument order that the Apply branch of onClick uses when it calls
     * VehicleListActivity.onApply: the shown filter text, the status text, the search key and
     * value, the yyyyMMdd start and end dates, a vehicle count, the committed filter kind code and
     * the status code.
     */
    interface BottomFilter {
        fun onApply(vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String, endDate: String,
                    vehicleCount: Int, filterFinalS: Int, searchConnectedType: Int)
    }

    /**
     * Counts finished dropdown responses from callApiForDropdownData, whether they succeed or
     * fail. Counts 1, 2 and 3 start the model, manager and group requests in turn, so the initial
     * requests run one after another rather than in parallel. Later sub group requests also raise
     * it, and a value above 3 starts nothing.
     */
    var ApiCallingCount: Int =0
    var countvalue: Int=0
    lateinit var dashboardActivity: VehicleListActivity
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Set to 1 when the status list opens and back to 0 only by resetFilter. The back and Done
     * handlers need it at 1, together with isDurationListOpen, to treat a press as leaving the
     * status list.
     */
    var durationLevel: Int=0
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * These open flags mirror which list is on screen. closeOtherDropDown, resetFilter and the
     * back methods clear them, and closeModelOrVehicleListDropdown reads isModelListOpen to decide
     * whether to show or hide vehiclesListCard.
     */
    private var isDateRangeSelected: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isFilterByListOpen: Boolean = false
    private var isModelListOpen: Boolean = false
    var isSeachByVin: Boolean=false
    private var isSubGroupListOpen: Boolean = false
    private var isSubscriptionListOpen: Boolean = false
    lateinit var selectTypeList: ArrayList<FilterModel1>
    var subscriptionPojo: Call<ResponseFaqCategories>? = null
    /**
     * Navigation depth on the filter kind side: 0 at the top level, 1 while the kind list is
     * shown, 2 after a kind is chosen and 3 while sub groups are shown. The back handlers return
     * to the top level from 1 and to the kind list from 2 or 3.
     */
    var vehicleLevel: Int = 0
    lateinit var viewItem: View

    private var mFleetGroupList = ArrayList<FleetGroupModel>()

    /**
     * Holds the ids of the groups whose names appear in the last filtered list. It is filled with
     * every group id on load and narrowed by filter while selectType is 6.
     */
    var groupIdForFilter = ArrayList<Int>()

    /**
     * Selects which source list filter and setModelOrVehiclesList work on: 1 all vehicles, 2
     * vehicles, 3 models, 4 subscription types, 6 groups, 7 sub groups, 8 managers.
     */
    var selectType = 1
    var vehicleCount = 1
    /**
     * Holds the code of the filter kind being browsed: 1 all, 2 vehicle, 3 model, 4 group, 5
     * manager, 10 subscription type. It is copied into filterFinalS only when an entry is actually
     * picked (or All vehicles is chosen), so browsing a kind without picking keeps the earlier
     * code.
     */
    var filterType = 1
    var filterFinalS = 1
    /**
     * Status code sent to onApply: 1 for All, 2 for Active, 3 for InActive. It is set from the
     * status text when Apply is pressed; any other text keeps the value restored from the
     * arguments.
     */
    var searchConnectedType = 1
    /**
     * Start and end of the date window as yyyyMMdd strings from dateFormat. viewInit and
     * resetFilter set both to yesterday.
     */
    var startDateValue = ""
    var enddateValue = ""
    var fuelEventType = 2
    var groupId =""
    var subGroupId =""
    var secretKey =""
    var searchKey =""
    /**
     * value is what is sent as the search value: a vehicle name, model, manager first name,
     * subscription code, or 'name-id' for a sub group. valueToShow is the text written into
     * filterByTextView when the user confirms with Done.
     */
    var value =""
    var Vahicalname =""
    /**
     * Exposes Vahicalname a second time through a delegated property reference. Both properties
     * would otherwise get accessors with the same JVM name, so the JvmName annotations give this
     * one distinct names for Java callers.
     */
    @get:JvmName("vahicalnameAlias") @set:JvmName("vahicalnameAlias") var vahicalname by this::Vahicalname
    var valueToShow =""

    /**
     * Display text of the chosen status or date window. backToFirstLevelWithChange writes it into
     * durationTextView and falls back to the saved status when it is empty.
     */
    var durationValue = ""
    var valueId=""

    var modelsList = ArrayList<String>()
    var groupNameList = ArrayList<String>()
    var groupList2 = ArrayList<FleetGroupModel>()
    private var mFleetManagerList = ArrayList<ManagerList>()
    var managerNameList =ArrayList<String>()
    var managerIdList =ArrayList<String>()
    var managerList =ArrayList<ManagerList>()
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString =ArrayList<String>()
    var filterAccordinglyList = ArrayList<String>()

    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    /**
     * Every date string in this class goes through this pattern, so startDateValue and
     * enddateValue must stay in yyyyMMdd form for selectedDays to parse them back.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Saved search value from the arguments. It preselects entries in setModelOrVehiclesList and
     * sub groups in setDropDownData, and a dash in it marks the 'name-id' form of a sub group.
     */
    var savedValue = ""
    /**
     * Codes from the subscription category response, appended on each successful call and listed
     * when the subscription type kind is chosen.
     */
    var subscriptionList = ArrayList<String>()




    /**
     * setStyle has to run here, before the dialog is built, for the no-title style and DialogStyle
     * theme to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        var bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet container exists only once the dialog is shown, so its behaviour is looked up
        // in the show listener.
        bottomSheetDialog.setOnShowListener {dialog ->

            var bottomSheetDailog = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

            bottomSheetDailog?.let {sheet ->
                val behaviour = BottomSheetBehavior.from(sheet)
                // With dragging off, the sheet no longer moves under a drag gesture; it is closed
                // by dismiss after Apply.
                behaviour.setDraggable(false)
            }

        }

        return bottomSheetDialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter_manage_fleet, container, false)
        return viewItem
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast ties this sheet to VehicleListActivity. setDataForDropDown and the kind click
        // handler also read its totalSubCount.
        dashboardActivity = activity as VehicleListActivity
        token = SharedPreferenceUtils(requireContext()).getString("token", "").toString()
        // The stored device id and customer id are decrypted with OurServicesActivity.CryptoAES
        // before use. token, secretKey and deviceId go into every request made here, and
        // customerId goes into the dropdown request as well.
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("deviceid", "")).toString()
        customerId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("SELECT_CUSTOMER_ID", "")).toString()
        secretKey = "YOUR_SECRET_KEY"

        // The calendar dialogs receive dayRangeInterface as their listener, so their results
        // arrive in selectedDays of this instance.
        dayRangeInterface = this

        // Order matters here. setDataForDropDown builds selectTypeList and durationList, which
        // viewInit reads at index 0. viewInit then resets value, valueToShow, the dates and both
        // row texts, and setSavedData afterwards overwrites those defaults with the saved
        // selection. The API calls are asynchronous, so their lists may still be empty when a kind
        // is first opened.
        setDataForDropDown()
        viewInit()
        _getFleetGroupListApi()
        _getFleetManagerListApi()
        apiSubscriptionCategories("SUBSCRIPTION_CAT")
      setSavedData()




    }
    /**
     * Restores the previous selection from the arguments into savedValue, value, the dates,
     * vehicleCount, filterFinalS and searchConnectedType, and writes the saved texts into both
     * rows. The steps run in order inside one try, so a missing savedValue throws at the !! and
     * the empty catch leaves every field at the defaults set by viewInit.
     */
    fun setSavedData() {
        try{
            val savedKeyVal = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $savedKeyVal")

            val savedDuration = arguments?.getString("savedDuration")
            println("### savedDuration:- $savedDuration")

            val savedKey = arguments?.getString("savedKey")
            println("### savedKey: $savedKey")

            savedValue = arguments?.getString("savedValue")!!
            value = arguments?.getString("savedValue")!!

            println("### savedValue: $savedValue")
            startDateValue = arguments?.getString("startDate").toString()
            println("### startDateValue: $startDateValue")
            enddateValue = arguments?.getString("endDate").toString()
            println("### enddateValue: $enddateValue")
            // getInt returns 0 when the key is absent, while filterFinalS and searchConnectedType
            // fall back to 1.
            vehicleCount = arguments?.getInt("vehicleCount")!!
            println("### vehicleCount: $vehicleCount")
            filterFinalS = arguments?.getInt("filterFinalS", 1)!!
            println("### filterFinalS: $filterFinalS")
            searchConnectedType = arguments?.getInt("searchConnectedType", 1)!!
            println("### searchConnectedType: $searchConnectedType")

            // A sub group is saved as 'name-id' (see setSubGroupData), so only the part before the
            // first dash is shown: 'North-17' shows 'North'. Values without a dash show the saved
            // vehicle text instead.
            if (savedValue.contains("-", true)) {
                var savedKeyNew=savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).text =AppHelperMethod.checkNullThenEmpty(savedKeyNew[0])
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedKeyNew[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).text = AppHelperMethod.checkNullThenEmpty(savedKeyVal)
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedKeyVal)
            }


            requireView().findViewById<TextView>(R.id.durationTextView).text =AppHelperMethod.checkNullThenEmpty(savedDuration)


        }catch (e:Exception){

        }
    }

    /**
     * Builds the two option lists. selectTypeList holds All vehicles, vehicle, then subscription
     * type only when the activity's totalSubCount is above 1, then group, model and manager.
     * Positions from 2 on therefore shift by one depending on totalSubCount, and the click handler
     * in setSortByListAdapter mirrors both layouts. durationList holds All, Active and Inactive.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setDataForDropDown() {

        selectTypeList = ArrayList()
        // All vehicles starts with flags (true, false), the same state a click on it produces,
        // only when no saved key exists. With a saved key both flags start false.
        if(arguments?.getString("savedKey").isNullOrEmpty()){
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), true,false))
        }else{
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false))
        }

        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), true,true))
        if((activity as VehicleListActivity).totalSubCount > 1){
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.viewby_subscriptiontype), true,true))
        }

        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), true,true))
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), true,true))
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_manager), true,true))

        //duration list
        durationList = ArrayList()
        val savedDuration = arguments?.getString("savedDuration")
        Log.e("chk_savedDuration","${savedDuration}")

        durationList.add(FilterModel1(requireContext().resources.getString(R.string.all), false, false))
        durationList.add(FilterModel1(requireContext().resources.getString(R.string.active), false, false))
        durationList.add(FilterModel1(requireContext().resources.getString(R.string.inactive), false, false))


        // The entry whose name equals the saved status text is replaced by one with its second
        // flag true. A missing key becomes the text 'null' through the string template and matches
        // no entry.
        for (i in 0 until durationList.size){
            if("$savedDuration" == durationList[i].name){
                var FilterModel1 = FilterModel1("$savedDuration",true,false)
                durationList.set(i,FilterModel1)
            }
        }
    }

    /**
     * Puts the sheet in its default state: All vehicles, the first status and yesterday as both
     * dates. It then wires the listeners and adapters and starts the dropdown request chain.
     * onActivityCreated calls setSavedData afterwards, which replaces these defaults with any
     * saved selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun viewInit() {
        selectType = 1
        valueToShow = ""
        value = ""

        requireView().findViewById<TextView>(R.id.filterByTextView).text = selectTypeList[0].name
        requireView().findViewById<TextView>(R.id.durationTextView).text = durationList[0].name
        // Yesterday is the default window; Calendar.add with -1 rolls back across month and year
        // boundaries.
        var calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(calendar.time)
        enddateValue = dateFormat.format(calendar.time)


        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()

        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btnDone).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.llFilterViewRight).setOnClickListener(this)

        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)

        callApis()

    }

    /**
     * Begins the dropdown chain with the vehicle list (code 2). The callbacks in
     * callApiForDropdownData then request models, managers and groups in sequence.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }

    /**
     * Hooks the search field. Tapping it closes the other panels and lists every entry of the
     * current kind, and every text change refilters the list through filter using the typed text.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setDropdownData() {
        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s != null) {
                    // Every change hides crossLayout as INVISIBLE, so it keeps its space. Only a
                    // crossLayout click sets it to GONE and clears the text.
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.INVISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
                if(!TextUtils.isEmpty (s) && s.toString().length > 6){
                    s.toString().contains(")")
                }
            }
        })
    }

    /**
     * Hides every panel except the search area and clears all five open flags, leaving only the
     * search field and list card in play. Because isModelListOpen ends false, a following
     * closeModelOrVehicleListDropdown shows vehiclesListCard again.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        isDurationListOpen = false
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_to_rem).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE

        isModelListOpen = false
        isSubscriptionListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
    }


    /**
     * Attaches the kind list. A click first clears value and valueToShow and sets vehicleLevel to
     * 2. It then sets up the search field, hint, title, selectType and filterType for the chosen
     * kind and fills the list card from the matching name list. The branch exists twice because
     * the positions depend on whether the subscription row is present.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setSortByListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(requireContext(), selectTypeList, object : SortByBottmFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(adapter: SortByBottmFilterAdapter, holder: SortByBottmFilterAdapter.ViewHolder, position: Int) {
                var activity =activity
                this@BottomFilterFragment.valueToShow = ""
                this@BottomFilterFragment.value = ""
                this@BottomFilterFragment.vehicleLevel = 2
                Log.e("chk_Mf_onclick_pos","${position}")
                // With the subscription row present, positions are 0 all, 1 vehicle, 2
                // subscription, 3 group, 4 model, 5 manager.
                if((activity as VehicleListActivity).totalSubCount > 1){
                    // Any kind other than All vehicles sets All vehicles to flags (false, true)
                    // and every other row to (true, true) through setShowNotation and
                    // setShowArrow.
                    if (position != 0) {
                        Log.e("chk_Mf_inside_pos","${position}")
                        for (i in 0 until selectTypeList.size) {
                            if (i == 0) {
                                selectTypeList[i].setShowNotation(false)
                                selectTypeList[i].setShowArrow(true)
                            } else {
                                selectTypeList[i].setShowNotation(true)
                                selectTypeList[i].setShowArrow(true)
                            }
                        }
                        adapter.notifyDataSetChanged()

                        if (position == 2 || position == 3 ||position == 4||position == 5) {



                            if (position == 2) {

                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.subscriptionType)
                                // Subscription codes are listed without the search field, and
                                // filter has no branch for selectType 4. The list card becomes
                                // visible through the toggle at the end of this branch.
                                selectType = 4
                                filterType = 10
                                isSeachByVin =false
                                isSubGroupListOpen = false
                                isSubscriptionListOpen = true
                                setModelOrVehiclesList(subscriptionList)
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            }

                            if (position == 3) {
                                Log.e("chk_Mf_inside_pos","${position}")
                                try {
                                    filterType = 4
                                    isSeachByVin =false
                                    isSubGroupListOpen = true
                                    isModelListOpen = false
                                    isSubscriptionListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_group) + " "
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_group)
                                    // selectType 6 makes a later pick in setModelOrVehiclesList
                                    // request that group's sub groups. The sub group label is
                                    // cleared so that no earlier sub group stays shown.
                                    selectType = 6

                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""

                                    setModelOrVehiclesList(groupNameList)
                                    Log.e("chk_Mf_groupName","${groupNameList.size} , ${groupNameList.firstOrNull()}")
                                    if (groupNameList.isEmpty() || groupNameList.size <= 0) {
                                        Toast.makeText(requireContext(), "no Grp", Toast.LENGTH_SHORT).show()
                                    }
                                } catch (e: Exception) {
                                }
                            }

                            if (position == 4) {
                                filterType = 3
                                isSeachByVin =false
                                isSubGroupListOpen = false
                                isModelListOpen = true
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_model)
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_model2) + " "
                                selectType = 3
                                setModelOrVehiclesList(modelsList)
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            }

                            // Manager mode reuses the search field. filter("") lists every manager
                            // first name, and the toast appears while managerNameList is still
                            // empty.
                            if (position == 5) {
                                Log.e("chk_Mf_inside_pos","${position}")
                                try {
                                    filterType = 5
                                    isSeachByVin =true
                                    isSubGroupListOpen = false
                                    isModelListOpen = true
                                    isSubscriptionListOpen = true
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_manager) + " "
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_manager)
                                    selectType = 8

                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""

                                    setModelOrVehiclesList(managerNameList)

                                    filter("")


                                    if (managerNameList.isNullOrEmpty() || managerNameList.size <= 0) {
                                        Toast.makeText(requireContext(), requireContext().resources.getString(R.string.api_not_connected), Toast.LENGTH_LONG).show()
                                    }
                                } catch (e: Exception) {
                                    Log.e("chk_Mf_manager_c",""+e.toString())
                                }


                            }

                            // Common tail for the listed kinds. closeOtherDropDown hides the kind
                            // list and top-level rows and leaves isModelListOpen false, so
                            // closeModelOrVehicleListDropdown then flips the flag to true and
                            // makes vehiclesListCard visible with the list just built.
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                            closeOtherDropDown()
                            isSubGroupListOpen = false
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            closeModelOrVehicleListDropdown()


                        } else {
                            // With six rows only position 1 can reach this branch. It is vehicle
                            // search, with entries shaped 'value (name)' from vehiclesListString.
                            Log.e("chk_Mf_inside_pos","${position}")
                            filterType = 2
                            isSeachByVin =true
                            isModelListOpen = false
                            isSubscriptionListOpen = false
                            isSubGroupListOpen = false
                            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_vehicle)
                            requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                            if (position == 1) {
                                Log.e("chk_Mf_inside_pos","${position}")
                                filterType = 2
                                selectType = 2
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = getString(R.string.vehicle_regnum2) + " "
                                // The input filter stays on the field when another kind is chosen
                                // later, since no other branch replaces it.
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).filters = arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                                setModelOrVehiclesList(vehiclesListString)
                            }

                            // filter("") with selectType 2 lists every vehicle and shows the list
                            // card when any exist.
                            filter("")
                        }
                    } else {
                        // All vehicles is committed at once (filterFinalS becomes 1) and only the
                        // row flags change; no list opens.
                        Log.e("chk_Mf_inside_pos","${position}")
                        filterType = 1
                        selectType = 1
                        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
                         for (i in 0 until selectTypeList.size) {
                             if (i == 0) {
                                 selectTypeList[i]?.setShowNotation(true)
                                 selectTypeList[i]?.setShowArrow(false)
                                 filterFinalS = filterType
                                 Log.e("chk_f2_1_NO","${filterFinalS}")
                             } else {
                                 selectTypeList[i]?.setShowNotation(true)
                                 selectTypeList[i]?.setShowArrow(true)
                             }
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                        // Without the subscription row the same actions apply one position
                        // earlier: 2 group, 3 model, 4 manager.
                        if (position != 0) {
                            Log.e("chk_Mf_inside_pos","${position}")
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i].setShowNotation(false)
                                    selectTypeList[i].setShowArrow(true)
                                } else {
                                    selectTypeList[i].setShowNotation(true)
                                    selectTypeList[i].setShowArrow(true)
                                }
                            }
                            adapter.notifyDataSetChanged()

                            if (position == 2 || position == 3 ||position == 4) {



                                if (position == 2) {
                                    Log.e("chk_Mf_inside_pos","${position}")
                                    try {
                                        filterType = 4
                                        isSeachByVin =false
                                        isSubGroupListOpen = true
                                        isModelListOpen = false
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                                        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_group) + " "
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_group)
                                        selectType = 6

                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""

                                        setModelOrVehiclesList(groupNameList)
                                        Log.e("chk_Mf_groupName","${groupNameList.size} , ${groupNameList.firstOrNull()}")
                                        if (groupNameList.isEmpty() || groupNameList.size <= 0) {
                                            Toast.makeText(requireContext(), "no Grp", Toast.LENGTH_SHORT).show()
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                if (position == 3) {
                                    Log.e("chk_Mf_inside_pos","${position}")
                                    filterType = 3
                                    isSeachByVin =false
                                    isSubGroupListOpen = false
                                    isModelListOpen = true
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_model)
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_model2) + " "
                                    selectType = 3
                                    setModelOrVehiclesList(modelsList)
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                }

                                if (position == 4) {
                                    Log.e("chk_Mf_inside_pos","${position}")
                                    try {
                                        filterType = 5
                                        isSeachByVin =true
                                        isSubGroupListOpen = false
                                        isModelListOpen = true
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                                        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_manager) + " "
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_manager)
                                        selectType = 8

                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""

                                        setModelOrVehiclesList(managerNameList)

                                        filter("")


                                        if (managerNameList.isNullOrEmpty() || managerNameList.size <= 0) {
                                            Toast.makeText(requireContext(), requireContext().resources.getString(R.string.api_not_connected), Toast.LENGTH_LONG).show()
                                        }
                                    } catch (e: Exception) {
                                        Log.e("chk_Mf_manager_c",""+e.toString())
                                    }


                                }

                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                                closeOtherDropDown()
                                isSubGroupListOpen = false
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                closeModelOrVehicleListDropdown()


                            } else {
                                Log.e("chk_Mf_inside_pos","${position}")
                                filterType = 2
                                isSeachByVin =true
                                isModelListOpen = false
                                isSubGroupListOpen = false
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_vehicle)
                                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                                if (position == 1) {
                                    Log.e("chk_Mf_inside_pos","${position}")
                                    filterType = 2
                                    selectType = 2
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = getString(R.string.vehicle_regnum2) + " "
                                    requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).filters = arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                                    setModelOrVehiclesList(vehiclesListString)
                                }

                                filter("")
                            }
                        } else {
                            Log.e("chk_Mf_inside_pos","${position}")
                            filterType = 1
                            selectType = 1
                            valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i]?.setShowNotation(true)
                                    selectTypeList[i]?.setShowArrow(false)
                                    filterFinalS = filterType
                                    Log.e("chk_f2_1_NO","${filterFinalS}")
                                } else {
                                    selectTypeList[i].setShowNotation(true)
                                    selectTypeList[i].setShowArrow(true)
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }

            }
        })
    }

    /**
     * Requests the option codes of the given category and appends each option's codeValue to
     * subscriptionList. Nothing is cleared first, so the list grows if the call is repeated. The
     * progress dialog is hidden on every outcome.
     */
    private fun apiSubscriptionCategories(subscriptionCatName: String) {

        val itemsForCategories = PojoVehicleTypeSoftOfer.Request.RequestData(subscriptionCatName)

        val requestForCategories = PojoVehicleTypeSoftOfer.Request(itemsForCategories)
        val pojoFAQCategories = PojoVehicleTypeSoftOfer(requestForCategories)


        val apiserviceStatus = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        subscriptionPojo = apiserviceStatus.GetFaqCategories(token,secretKey,deviceId,pojoFAQCategories )
        subscriptionPojo!!.enqueue(object : Callback<ResponseFaqCategories> {
            @SuppressLint("NewApi")
            override fun onResponse(call: Call<ResponseFaqCategories>, response: Response<ResponseFaqCategories>) {

                if (response.isSuccessful) {

                    ProgressDialogUtils.getInstance().hideProgress()
                    // statusCode is compared as a string, so only a body reporting "200" is read.
                    // A successful HTTP response with another code adds nothing.
                    if (response.body()!!.statusCode.equals("200")) {
                        if (response.body()!!.responseObject != null) {
                            if (response.body()!!.responseObject.options!=null && !response.body()!!.responseObject.options.isNullOrEmpty()){

                                for (options in response.body()!!.responseObject.options){
                                    subscriptionList.add(options.codeValue)
                                }

                            }
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<ResponseFaqCategories>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Wraps each non-empty string in a FilterModel1, marking entries that match the saved
     * selection with flags (true, false), and attaches a fresh list adapter. The adapter works on
     * this new list, so later changes to the passed list, such as filter clearing
     * filterAccordinglyList, leave it untouched. A pick sets valueToShow, value and filterFinalS,
     * and in group mode it also starts the sub group request.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        var pos =-1
        val filterModelOrVehicleList =  ArrayList<FilterModel1>()
        var selectedModel: String =""
        // A saved manager filter holds the person id, but the list shows first names. The id is
        // mapped to a name through the same index in managerList.
        if (managerIdList.contains(this.savedValue)) {
            pos = managerIdList.indexOf(this.savedValue)

            // _getFleetManagerListApi adds an id for every entry of managerList, so managerIdList
            // and managerList share indices.
            selectedModel = managerList[pos].firstName ?: ""

        }


        for (i in filterAccordinglyListt){
            if(!i.isNullOrEmpty()){
                // Group names are all added with flags (true, true), and none is preselected.
                if (selectType == 6) {
                    filterModelOrVehicleList.add(FilterModel1(i, true, true))
                }else{
                    if(i.contains("(",true)){
                        // 'V1 (N1)' loses its ')' and splits at '(' into 'V1 ' and 'N1'. The
                        // vehicle is preselected when savedValue is 'N1'.
                        var mm_split = i.replace(")","").split("(")

                        if(mm_split[1]== this.savedValue){
                            filterModelOrVehicleList.add(FilterModel1(i, true, false))
                        }else{
                            filterModelOrVehicleList.add(FilterModel1(i))
                        }
                    }else{
                        // Plain entries are preselected when they equal the manager name looked up
                        // from a saved id, or savedValue itself, as with a saved model or manager
                        // name.
                        if(i ==  selectedModel) {
                            filterModelOrVehicleList.add(FilterModel1(i, true, false))
                        }else if(i == this.savedValue){
                            filterModelOrVehicleList.add(FilterModel1(i, true, false))
                        }else{
                            filterModelOrVehicleList.add(FilterModel1(i))
                        }
                    }

                }

            }

        }
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = ModelsOrVehiclesBottomFilterAdapter(requireContext(), filterModelOrVehicleList, object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
                val selected = filterModelOrVehicleList[position].name
                // vehicle entries read "value (name)"
                if (selected.contains("(")) {
                    val parts = selected.replace(")", "").split("(")
                    // The same split as above: 'V1 (N1)' gives valueToShow 'V1' and value 'N1',
                    // and '-- (N1)' gives valueToShow '--'.
                    valueToShow = parts[0].trim()
                    value = parts[1]
                } else {
                    valueToShow = selected
                    value = selected
                }
                // Only the clicked entry keeps its mark, and filterFinalS takes the code of the
                // kind being browsed, which commits it for Apply.
                for (i in 0 until filterModelOrVehicleList.size) {
                    filterModelOrVehicleList[i].setShowNotation(i == position)
                }
                filterFinalS = filterType
                adapter.notifyDataSetChanged()

                // a chosen group loads its sub groups
                if (selectType == 6) {
                    // Groups are matched by name, so with two groups of the same name the first
                    // one's id is used. No request is made when the group or its id is absent.
                    val group = groupList2.firstOrNull { it.groupname == selected }
                    if (group?.groupid != null) {
                        callApiForDropdownData(7, "SubGroup", group.groupid.toString())
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the candidate strings for the current selectType, keeps those whose lowercased text
     * contains the lowercased query, and shows them in the list card, hiding the card when none
     * match. selectType values without a branch (1 and 4) give no candidates. An exception shows
     * the filter_data_not_set_properly toast. In group mode it also narrows groupIdForFilter to
     * the groups still listed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filter(charText: String) {
        try {
            Log.e("bmnbmnbmnbbmbmnbm","$selectType////"+Gson().toJson(subGroupList))
            val vehiclesListTemp = ArrayList<String>()
            when (selectType) {
                // Vehicles are rebuilt in the same 'value (name)' form as in setDropDownData, with
                // '--' when the value is empty. A null name ends in the toast through the catch.
                2 -> for (i in 0 until vehiclesList.size) {
                    if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                        vehiclesListTemp.add(vehiclesList[i].value!! + " (" + vehiclesList[i].name!! + ")")
                    } else {
                        vehiclesListTemp.add("-- (" + vehiclesList[i].name!! + ")")
                    }
                }
                // Models, groups, sub groups and managers skip empty names and drop duplicates
                // through contains.
                3 -> for (i in 0 until modelsList.size) {
                    if (!modelsList[i].isNullOrEmpty()) {
                        if (!vehiclesListTemp.contains(modelsList[i])) {
                            vehiclesListTemp.add(modelsList[i])
                        }
                    }
                }
                6 -> for (i in 0 until groupNameList.size) {
                    if (!groupNameList[i].isNullOrEmpty()) {
                        if (!vehiclesListTemp.contains(groupNameList[i])) {
                            vehiclesListTemp.add(groupNameList[i])
                        }
                    }
                }
                7 -> for (i in 0 until subGroupList.size) {
                    if (!subGroupList[i].name.isNullOrEmpty()) {
                        if (!vehiclesListTemp.contains(subGroupList[i].name)) {
                            vehiclesListTemp.add(subGroupList[i].name)
                        }
                    }
                }

                8 -> for (i in 0 until managerNameList.size) {
                    if (!managerNameList[i].isNullOrEmpty()) {
                        if (!vehiclesListTemp.contains(managerNameList[i])) {
                            vehiclesListTemp.add(managerNameList[i])
                        }
                    }
                }
            }
            val charString = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charString.isEmpty()) {
                filterAccordinglyList.addAll(vehiclesListTemp)
            } else {
                for (wp in vehiclesListTemp) {
                    val text =  wp.lowercase(Locale.getDefault())
                    // contains already covers startsWith. For example, the query 'ab' keeps both
                    // 'Cab 7' and 'ABC', because both sides are lowercased with the default
                    // locale.
                    if(text.startsWith(charString) || text.contains(charString)){
                        filterAccordinglyList.add(wp)
                    }
                }
            }
            // A non-empty result replaces the list adapter. setModelOrVehiclesList copies the
            // entries, so filterAccordinglyList can be cleared on the next call.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            }
        } catch (e2: Exception) {
            Toast.makeText(requireContext(), getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }

        // Runs outside the try and collects from groupList2 the id of each group whose name is
        // still in filterAccordinglyList, skipping duplicates. For example, a query 'east' that
        // leaves only 'East Depot' keeps just that group's id.
        if (selectType == 6) {
            groupIdForFilter.clear()
            for (i in 0 until groupList2.size) {
                if (filterAccordinglyList.contains(groupList2[i].groupname)) {
                    if (!groupIdForFilter.contains(groupList2[i].groupid!!)) {
                        groupIdForFilter.add(groupList2[i].groupid!!)
                    }
                }
            }
        }
    }

    /**
     * Attaches the status list. Positions 0 to 2 set durationValue to the row name, set the date
     * window and mark only the clicked row. Positions 3 and 4 open the single day or range
     * calendar, clear every mark and leave the result to selectedDays. durationTextView changes
     * only when Done calls backToFirstLevelWithChange.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setDurationData() {
        //duration
        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter = BottomFilterDurationAdapter(requireContext(), durationList, object : BottomFilterDurationAdapter.DurationInterface {
            override fun onPositionClicked(adapter: BottomFilterDurationAdapter, holder: BottomFilterDurationAdapter.ViewHolder, position: Int) {

                isDateRangeSelected = false

                // Position 0 resets the window to yesterday alone.
                if (position == 0) {
                    durationValue = durationList[position].name
                    var calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, -1)
                    startDateValue = dateFormat.format(calendar.time)
                    enddateValue = dateFormat.format(calendar.time)
                    for (i in 0 until durationList.size) {
                        durationList[i]?.setShowNotation(false)
                        if (i == position) {
                            durationList[i]?.setShowNotation(true)
                            Log.e("chk_f2_4_YesDelet","${filterFinalS}")
                        }
                    }
                    adapter.notifyDataSetChanged()
                }

                // Seven days ending yesterday: go back to yesterday, then 6 more days. If today is
                // day 20 of a month, the end is day 19 and the start is day 13.
                if (position == 1) {
                    durationValue = durationList[position].name
                    var calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, -1)
                    enddateValue = dateFormat.format(calendar.time)
                    Log.d("Duration", "enddateValue=" + enddateValue)
                    calendar.add(Calendar.DATE, -6)
                    startDateValue = dateFormat.format(calendar.time)
                    Log.d("Duration", "startDateValue=" + startDateValue)
                    for (i in 0 until durationList.size) {
                        durationList[i]?.setShowNotation(false)
                        if (i == position) {
                            durationList[i]?.setShowNotation(true)
                            Log.e("chk_f2__5_yesDelet","${filterFinalS}")
                        }
                    }
                    adapter.notifyDataSetChanged()
                }

                // Ten days ending yesterday: with today on day 20, the end is day 19 and the start
                // is 19 - 9 = day 10.
                if (position == 2) {
                    durationValue = durationList[position].name
                    var calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, -1)
                    enddateValue = dateFormat.format(calendar.time)
                    Log.d("Duration", "enddateValue=" + enddateValue)
                    calendar.add(Calendar.DATE, -9)
                    startDateValue = dateFormat.format(calendar.time)
                    Log.d("Duration", "startDateValue=" + startDateValue)
                    for (i in 0 until durationList.size) {
                        durationList[i]?.setShowNotation(false)
                        if (i == position) {
                            durationList[i]?.setShowNotation(true)
                            Log.e("chk_f2_6_yesDelet","${filterFinalS}")
                        }
                    }
                    adapter.notifyDataSetChanged()
                }

                // CalendarStyleAttributes.SELECTION is a shared static, so it is set before each
                // dialog opens to choose between single day and free range selection.
                if (position == 3) {
                    CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
                    SelectSingleDay.openSelectSingleDayDialog(requireContext(), dayRangeInterface, false, AppHelperMethod.getSumOfDaysInMonths(11), false )

                    for (i in 0 until durationList.size) {
                        durationList[i]?.setShowNotation(false)
                    }
                    adapter.notifyDataSetChanged()
                }

                if (position == 4) {
                    CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                    SelectDayRange.openSelectDayRangeDialog(requireContext(),dayRangeInterface, false, 14, true, AppHelperMethod.getSumOfDaysInMonths(11), false)

                    for (i in 0 until durationList.size) {
                        durationList[i]?.setShowNotation(false)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Receives dates from the calendar dialogs. A range stores both dates, sets
     * isDateRangeSelected and builds the row text. A single day is stored as both start and end
     * and shown as 'dd MMM yyyy'.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        val startDateValueNew = dateFormat.format(startDate)
        var EndDateValueNew = ""
        if (endDate!= null) {
            EndDateValueNew = dateFormat.format(endDate)
            CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }

        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startDateValueNew
            enddateValue = EndDateValueNew

            val inputFormat = SimpleDateFormat("dd MMM")
            val dateString = inputFormat.format(dateFormat.parse(startDateValue))
            val datestring1 =inputFormat.format(dateFormat.parse(enddateValue))

            var yearValue = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))

            var month = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))

            val yearValueEnd = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            var monthEnd = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))

            // Only the month numbers are compared. Matching months give 'dd MMM - dd MMM yyyy'
            // with the end year; otherwise each date carries its own year from
            // CalenderUtils.getYearFromDate.
            if(month == monthEnd){
                durationValue = "$dateString" + " - " + "$datestring1" + " $yearValueEnd"
            }else {
                durationValue = "$dateString"+" $yearValue" + " - " + "$datestring1" + " $yearValueEnd"
            }

        } else {
            Log.e("chk_hotIfac","5 el ")
            durationValue = durationList[3].name
            startDateValue = dateFormat.format(startDate)
            enddateValue = dateFormat.format(startDate)
            val inputFormat = SimpleDateFormat("dd MMM yyyy")
            durationValue = inputFormat.format(dateFormat.parse(startDateValue))
        }
    }

    /**
     * Toggles rather than closes: while isModelListOpen is false it shows vehiclesListCard and
     * sets the flag, otherwise it hides the card. Callers run closeOtherDropDown first, which
     * leaves the flag false, so there the net effect is to show the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
        }
    }

    /**
     * Posts one dropdown request for the customer and the given kind name, then passes the
     * returned dropDownHelpers to setDropDownData with the same selectType code. Both callbacks
     * raise ApiCallingCount and start the next request of the initial chain: Vehicle (2), then
     * Model (3), Manager (4) and Group (6). Exceptions while building or enqueueing the call are
     * swallowed, which also ends the chain.
     */
    fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {

        try {
            val requestData = BottomFilterRequest.Request.RequestData(customerId,showFor,groupId,"",false)
            val requestPojo = BottomFilterRequest.Request(requestData)
            val bottomFilterRequest = BottomFilterRequest(requestPojo)

            Log.e("manager request",Gson().toJson(bottomFilterRequest))

            val apiClientSecure = ApiClient.getApiClientSecure()!!
            val call =
                apiClientSecure.create(ApiInterface::class.java).getBottomFilterDropdownData(token, secretKey, deviceId, bottomFilterRequest)
            call.enqueue(object : Callback<BottomFilterResponse> {
                override fun onResponse(call: Call<BottomFilterResponse>, response: Response<BottomFilterResponse>) {
                    try {
                        if (response.isSuccessful) {
                            // A null body, responseObject or list counts as no data, and only a
                            // SubGroup request reports that to the user.
                            val alllist = response.body()?.responseObject?.dropDownHelpers
                            if (alllist != null ) {
                                setDropDownData(alllist, selectType)
                            }else {
                                if(showFor == "SubGroup") {
                                    Toast.makeText(requireContext(),"No sub group available",Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            // A 401 shows the session-expired message; every other HTTP error
                            // shows a connectivity toast.
                            when (response.code()) {
                                401 -> {
                                    Toast.makeText(requireContext(), resources.getString(R.string.invalid_session_expired_people_login_again), Toast.LENGTH_SHORT).show()
                                }
                                else -> {
                                    Toast.makeText(context, "plz check Internet", Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                   // The chain advances after the try, so it continues even when handling this
                   // response throws. A count of 4 or more starts nothing.
                   ApiCallingCount= ApiCallingCount +1
                   if (ApiCallingCount == 1){
                       callApiForDropdownData(3, "Model", "")
                   }else if(ApiCallingCount == 2){
                       callApiForDropdownData(4, "Manager", "")
                   }
                   else if(ApiCallingCount == 3){
                       callApiForDropdownData(6, "Group", "")
                   }
                }

                // A failed request advances the chain the same way, so one unreachable list does
                // not stop the others from loading.
                override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                    Toast.makeText(context, "plz check Internet", Toast.LENGTH_LONG).show()
                    ApiCallingCount= ApiCallingCount +1
                    if (ApiCallingCount == 1){
                        callApiForDropdownData(3, "Model", "")
                    }else if(ApiCallingCount == 2){
                        callApiForDropdownData(4, "Manager", "")
                    }else if(ApiCallingCount == 3){
                        callApiForDropdownData(6, "Group", "")
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Stores a dropdown result by code. Code 2 fills vehiclesList and the 'value (name)' strings,
     * 3 fills modelsList with distinct non-empty names, and 7 builds the sub group models and
     * opens the sub group panel. Other codes change nothing here; the manager and group lists are
     * filled by _getFleetManagerListApi and _getFleetGroupListApi.
     */
    private fun setDropDownData(alllists: List<DropDownHelper>?, selectType: Int) {

        try{
            //vehicles
            if (selectType == 2) {
                // Both vehicle lists are cleared first, so an empty response leaves them empty.
                vehiclesList.clear()
                vehiclesListString.clear()
                if (!alllists.isNullOrEmpty()) {
                    vehiclesList.addAll(alllists)
                    for (i in 0 until vehiclesList.size) {
                        if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                            vehiclesListString.add(vehiclesList[i].value!! + " (" + vehiclesList[i].name!! + ")")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesList[i].name!! + ")")
                        }
                    }

                }
            }

            //models
            if (selectType == 3) {
                modelsList.clear()
                if (!alllists.isNullOrEmpty()) {
                    for (i in 0 until alllists.size) {
                        if (!alllists[i]?.name.isNullOrEmpty()) {
                            if (!modelsList.contains(alllists[i]?.name)) {
                                modelsList.add(alllists[i]?.name.toString())
                            }
                        }
                    }

                }
            }

            //subGroup
            if (selectType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                if (!alllists.isNullOrEmpty()) {
                    if (alllists.isNotEmpty()){
                        for(i in alllists){
                            // A sub group is preselected when its name equals the part of
                            // savedValue before the first dash. A savedValue without a dash is
                            // compared whole.
                            var mm_split = savedValue.split("-")
                            if(i.name == mm_split[0] ) {
                                subGroupList.add(FilterModel2(i.name,i.value,true,false))
                            }else { subGroupList.add(FilterModel2(i.name,i.value,false,false)) }
                        }

                        for (i in 0 until subGroupList.size) {
                            if (!subGroupList[i]?.name.isNullOrEmpty()) {
                                subGroupNameList.add(subGroupList[i].name.toString())
                            }
                        }

                        // The panel opens as soon as a group pick returns sub group data, without
                        // another user action.
                        setSubGroupData()

                    }


                } else {
                    // Reached when the list is empty. A null list never gets here, because
                    // callApiForDropdownData handles that case itself.
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }

            }

        }catch (e:Exception){
            Log.d("ErrorMessage","Error occurred in setDropDownData")
        }

    }

    /**
     * Switches the sheet to the sub group panel (selectType 7, vehicleLevel 3) and attaches its
     * adapter. A pick records searchKey 'SubGroup', the id in valueId, the name for display, and
     * 'name-id' as the value, which setSavedData and setDropDownData later split at the dash. For
     * example, name 'North' with id '17' gives 'North-17'.
     */
    private fun setSubGroupData() {
        vehicleLevel = 3
        selectType = 7
        requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).hint = " Search by sub group"
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_subgroup)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter = SubGroupAdapterBottomFilter(requireContext(), subGroupList, object : SubGroupAdapterBottomFilter.SubGroupInterface {
            override fun onPositionClicked(adapter: SubGroupAdapterBottomFilter, holder: SubGroupAdapterBottomFilter.ViewHolder, subgroupId: String, name: String, position: Int) {

                    valueId = subgroupId
                    searchKey = "SubGroup"
                    valueToShow = name
                    value = "$name-$subgroupId"
                    for (i in 0 until subGroupList.size) {
                        subGroupList[i].setShowNotation(false)
                        subGroupList[i].setShowArrow(false)
                        if (i == position) {
                            subGroupList[i].setShowNotation(true)
                            subGroupList[i].setShowArrow(false)
                            filterFinalS = filterType
                            Log.e("chk_f2_7_NO","${filterFinalS}")
                        }
                    }
                    adapter.notifyDataSetChanged()

            }
        })
    }





    /**
     * Routes clicks on the rows, header controls and the Done/Apply button. Each branch shows one
     * panel and records the navigation depth that the back handlers read.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the kind list at vehicleLevel 1 and hides the top-level rows. The button label
            // becomes Done, so pressing it goes to backToFirstLevelWithChange.
            R.id.filterByTextView -> {
                isModelListOpen = false
                isSubscriptionListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)
                requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_to_rem).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                vehicleLevel = 1


            }
            // Opens the status list. durationLevel 1, together with isDurationListOpen, lets the
            // back and Done handlers recognise this panel.
            R.id.durationTextView -> {
                    isFilterByListOpen = false
                    isModelListOpen = false
                    isSubscriptionListOpen = false
                    isDurationListOpen = true
                    requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.eicher_live_plus)
                    requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.done)
                    requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.VISIBLE

                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_to_rem).visibility = View.GONE

                requireView().findViewById<View>(R.id.view_t_remov).visibility = View.GONE
                durationLevel = 1

            }
            // Clearing the text also fires the search watcher, which refilters with an empty query
            // and may show the list card; the card is then hidden on the next line.
            R.id.crossLayout -> {
                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            // From the status list or the kind list this returns to the top level without applying
            // anything. From a kind's list or the sub group panel it returns to the kind list.
            R.id.llFilterViewLeft -> {
                if (isDurationListOpen || vehicleLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                    backToSecondLevelWithNoChange()
                }
            }
            R.id.llFilterViewRight -> {
                resetFilter()

            }

            R.id.btnDone -> {
                // The label tells the levels apart: resetFilter and the back-to-top methods set it
                // to the apply string, and the panels set it to done. Only a label equal to
                // 'Apply', ignoring case, sends the filter; any other label confirms the open
                // panel through backToFirstLevelWithChange.
                if(requireView().findViewById<AppCompatTextView>(R.id.btnDone).text.toString().trim().equals("Apply",true)){


            var textFilter =requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                var text =requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()

                // The status text maps to searchConnectedType by exact literal. A date window text
                // or any other wording leaves the current value.
                when(text){
                    "All" -> {
                        searchConnectedType =1
                    }
                    "Active" ->{
                        searchConnectedType =2
                    }
                    "InActive" ->{
                        searchConnectedType =3
                    }
                }
                    if (activity is VehicleListActivity) {

                        val args = arguments
                        // The saved key text is the part of savedValue before the first dash, the
                        // same text setSavedData showed, so an untouched selection is resent
                        // unchanged.
                        val savedValue =args?.getString("savedValue")!!
                        var savedKeyNew =""

                        if (savedValue.contains("-", true)) {
                            savedKeyNew = (arguments?.getString("savedValue")!!.split("-").get(0))
                        } else {
                            savedKeyNew=arguments?.getString("savedValue")!!
                        }

                       // There are three cases. The literal 'All Vehicles' sends an empty key and
                       // value with the full vehicle count. Text equal to the saved key text
                       // resends the saved key and value with count 1. Anything else is resolved
                       // below.
                       if (textFilter == "All Vehicles") {
                            (activity as VehicleListActivity).onApply(textFilter,text,"","",startDateValue,enddateValue,vehiclesList.size,filterFinalS,searchConnectedType)
                        } else if(textFilter == savedKeyNew){
                            (activity as VehicleListActivity).onApply(textFilter,text,args.getString("savedKey")!!,args.getString("savedValue")!!,startDateValue,enddateValue,1,filterFinalS,searchConnectedType)
                        }else {
                                var name: String? = ""

                                // A shown vehicle value is turned back into its name; when several
                                // vehicles share that value, the last match wins.
                                for (i in 0 until vehiclesList.size) {
                                    if (textFilter == vehiclesList[i].value) {
                                        name = vehiclesList[i].name
                                    }
                                }

                                if (!name.isNullOrEmpty()) {
                                    // searchKey is set only by a sub group pick or by the manager
                                    // case below; otherwise the saved key goes out with the
                                    // vehicle name.
                                    if (!searchKey.isNullOrEmpty()) {
                                        (activity as VehicleListActivity).onApply(textFilter, text, searchKey, name, startDateValue, enddateValue, 1, filterFinalS,searchConnectedType)
                                    } else {
                                        (activity as VehicleListActivity).onApply(textFilter, text,args.getString("savedKey")!!, name, startDateValue, enddateValue, 1, filterFinalS,searchConnectedType)
                                    }
                                } else {
                                    Log.e("jnkjbjbksadsssqwbpz", "${selectType}" + "sAS")
                                    Log.e("jnkjbjbksadsssqwbp", "${filterFinalS}" + "sAS")

                                    // Manager picks carry filterFinalS 5, so they are sent with
                                    // the key 'Manager' and the picked first name in value.
                                    if(filterFinalS == 5){
                                        searchKey = "Manager"
                                    }
                                    (activity as VehicleListActivity).onApply(textFilter,text, searchKey,value,startDateValue,enddateValue,1,filterFinalS,searchConnectedType) }
                        }
                    }
                    // The sheet closes after Apply in every case, including when the host is not a
                    // VehicleListActivity and nothing was sent.
                    dismiss()

                }else{
                    backToFirstLevelWithChange()
                }


            }

            // Repeats the header back logic, but checks durationLevel instead of
            // isDurationListOpen.
            R.id.vehicles_back -> {

                if (vehicleLevel == 1 || durationLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3 ) {
                    backToSecondLevelWithNoChange()
                }


            }

        }
    }
    /**
     * Restores the top level and every default: the All vehicles and All texts, yesterday as the
     * window, filterFinalS 1, and an empty searchKey and value. It re-marks the first status row
     * and reattaches the status adapter, and leaves selectTypeList as it is.
     */
    fun resetFilter() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.view_to_rem).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
        vehicleLevel = 0
        durationLevel =0

        isModelListOpen = false
        isSubscriptionListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Filter by"
        requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.apply)

        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filterByTextView).text = requireContext().resources.getString(R.string.txt_all_veh)
        requireView().findViewById<TextView>(R.id.durationTextView).text = requireContext().resources.getString(R.string.all)
        filterFinalS = 1
        var calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(calendar.time)
        enddateValue = dateFormat.format(calendar.time)
        durationValue = requireContext().resources.getString(R.string.all)
        searchKey = ""
        value = ""
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        // These indices expect durationList to hold the three status rows built in
        // setDataForDropDown or backToFirstLevelWithNoChange.
        durationList.get(0).setShowNotation(true)
        durationList.get(1).setShowNotation(false)
        durationList.get(2).setShowNotation(false)
        setDurationData()




    }


    /**
     * Leaves the open panel without keeping its choice. From the status list it rebuilds
     * durationList so that only the row matching the status text currently shown is marked, which
     * drops any unconfirmed click, and reattaches the adapter. From the kind list it only restores
     * the top level.
     */
    fun backToFirstLevelWithNoChange() {

        if (isDurationListOpen == true && durationLevel==1 ){
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_to_rem).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE

            isModelListOpen = false
            isSubscriptionListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Filter by"
            requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.apply)
            durationList = ArrayList()

            val selectedStatus = requireView().findViewById<TextView>(R.id.durationTextView).text
            if (selectedStatus == requireContext().resources.getString(R.string.all)) {
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.all), true, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.active), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.inactive), false, false))
            } else if (selectedStatus == requireContext().resources.getString(R.string.active)) {
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.all), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.active), true, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.inactive), false, false))
            } else if (selectedStatus == requireContext().resources.getString(R.string.inactive)) {
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.all), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.active), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.inactive), true, false))
            } else {

                durationList.add(FilterModel1(requireContext().resources.getString(R.string.all), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.active), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.inactive), false, false))
            }
            setDurationData()
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        }


        // This second block also runs after the first when vehicleLevel is still 1 from an earlier
        // visit; both restore the same top-level state.
        if (vehicleLevel == 1){
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_to_rem).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE


            isModelListOpen = false
            isSubscriptionListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Filter by"
            requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.apply)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        }

    }
    /**
     * Handles Done. From the status list it writes durationValue into durationTextView, or the
     * saved status when no row was picked. Otherwise it restores the top level and writes
     * valueToShow into filterByTextView, unless valueToShow names a group. An empty valueToShow
     * brings back the saved text, cut at the dash for a sub group value.
     */
    fun backToFirstLevelWithChange() {
        Log.e("###savedDuration","${isDurationListOpen.toString()}"+"--->>>"+durationLevel)

        if (isDurationListOpen == true && durationLevel==1 ){
            if(durationValue.isEmpty()) {
                val savedDuration = arguments?.getString("savedDuration")
                println("### savedDuration: $savedDuration")
                requireView().findViewById<TextView>(R.id.durationTextView).text =AppHelperMethod.checkNullThenEmpty(savedDuration)
            }else{
                requireView().findViewById<TextView>(R.id.durationTextView).text = durationValue
            }

            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_to_rem).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE

            isModelListOpen = false
            isSubscriptionListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Filter by"
            requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.apply)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE


        }else{
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_to_rem).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE


            isModelListOpen = false
            isSubscriptionListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Filter by"
            requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.apply)

            var savedKey = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $savedKey")

            if (!TextUtils.isEmpty(valueToShow)) {
                Log.e("chk_6",valueToShow)
                // Example: picking group 'East' sets valueToShow to 'East', which is in
                // groupNameList, so the row keeps its earlier text; picking its sub group 'North'
                // afterwards shows 'North'.
                if (!groupNameList.contains(valueToShow)) {
                    requireView().findViewById<TextView>(R.id.filterByTextView).text = valueToShow
                }
            } else {
                if (savedValue.contains("-", true)) {
                    var savedKeyNew=savedValue.split("-")
                    requireView().findViewById<TextView>(R.id.filterByTextView).text = AppHelperMethod.checkNullThenEmpty(savedKeyNew[0])
                }
                else{
                    requireView().findViewById<TextView>(R.id.filterByTextView).text = AppHelperMethod.checkNullThenEmpty(savedKey)
                }

            }
        }
    }

    /**
     * Returns from a kind's list or the sub group panel to the kind list at vehicleLevel 1. When
     * the row still reads All vehicles, it first rebuilds selectTypeList in its initial layout and
     * reattaches the adapter, which clears the flags set by earlier kind clicks.
     */
    @SuppressLint("NotifyDataSetChanged")
     fun backToSecondLevelWithNoChange() {

        if (requireView().findViewById<TextView>(R.id.filterByTextView).text == requireContext().resources.getString(R.string.txt_all_veh)) {
            selectTypeList.clear()
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), true,false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), true,true))
            if((activity as VehicleListActivity).totalSubCount > 1){
                selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.viewby_subscriptiontype), true,true))
            }
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), true,true))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), true,true))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_manager), true,true))

            setSortByListAdapter()
        }

        isModelListOpen = false
        isSubscriptionListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = true
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)
        requireView().findViewById<AppCompatTextView>(R.id.btnDone).text = requireContext().resources.getString(R.string.done)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.view_to_rem).visibility = View.GONE

        requireView().findViewById<View>(R.id.view_t_remov).visibility = View.VISIBLE
        isFilterByListOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        vehicleLevel = 1
    }

    /**
     * Loads the fleet groups and fills groupList2, groupNameList and groupIdForFilter.
     * mFleetGroupList is appended to rather than cleared, and the other three lists are rebuilt
     * from it. Groups with empty names keep their id but get no name entry, so groupNameList can
     * be shorter than groupList2, and names are matched back to groups by value, not by index.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun _getFleetGroupListApi() {
        val apiService = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val callBack = apiService.getFleetGroupsApi(token, secretKey, deviceId, 200, 0)
        callBack.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
            override fun onResponse(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>, response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    Log.e("groupResponse", "${response.body()}")
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject.content.isNullOrEmpty()) {
                            mFleetGroupList.addAll(response.body()!!.responseObject.content)
                        }
                        Log.e("checkData","${mFleetGroupList.size}")
                        groupList2.clear()
                        groupNameList.clear()
                        groupIdForFilter.clear()

                        if (mFleetGroupList.isNotEmpty()) {
                            groupList2.addAll(mFleetGroupList)
                            for (i in 0 until groupList2.size) {
                                groupIdForFilter.add(groupList2[i].groupid!!)
                                if (!groupList2[i]?.groupname.isNullOrEmpty()) {
                                    groupNameList.add(groupList2[i].groupname!!)
                                }
                            }
                        }


                    }
                } else if (response.code() != 401) {
                    Toast.makeText(requireContext(), resources.getString(R.string.something_wrong_with_response), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Loads the fleet managers into managerList, managerNameList and managerIdList. On each
     * successful response an 'Unassigned' entry is inserted at index 0 of mFleetManagerList before
     * the returned managers are appended, and the three lists are rebuilt from it. managerNameList
     * skips empty first names, so its positions can differ from those of managerList.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun _getFleetManagerListApi() {

        val apiService = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)

        val callBack = apiService.getFleetManagerApi(token, secretKey, deviceId)
        callBack.enqueue(object : Callback<ManagerModel> {
            override fun onResponse(call: Call<ManagerModel>, response: Response<ManagerModel>) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    Log.e("groupResponse", "${response.body()}")
                    mFleetManagerList.add(0, ManagerList("Unassigned", "Unassigned"))
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject?.managerList.isNullOrEmpty()) {
                            mFleetManagerList.addAll(response.body()!!.responseObject?.managerList!!)
                        }

                        managerList.clear()
                        managerNameList.clear()
                        managerIdList.clear()
                        if (mFleetManagerList.isNotEmpty()) {
                            managerList.addAll(mFleetManagerList)
                            for (i in 0 until managerList.size) {
                                if (!managerList[i]?.firstName.isNullOrEmpty()) {
                                    managerNameList.add(managerList[i]?.firstName!!)
                                }
                                managerIdList.add(managerList[i]?.personId!!)
                            }
                        }

                    }
                } else {
                    response.code()
                }
            }

            override fun onFailure(call: Call<ManagerModel>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                this@BottomFilterFragment.context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }
        })
    }

}
