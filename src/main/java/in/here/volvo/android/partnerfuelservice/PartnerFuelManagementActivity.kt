/*
 * Runs a screen that lists partner fuel events, filtered by tab (all, refill, drain), by vehicle,
 * model or group, and by a date window. The screen hosts one AllPartnerFuelMngFragment under the
 * tag "one". The filter state lives in fields here (selectType, value, startDateValue,
 * enddateValue, fuelEventType), and it reaches the fragment through the getters and through the
 * FuelManagementDataInterface registered with getValuesForEventsrequest. Dropdown lists arrive by
 * a chain of requests, and each callback starts the next one. Every user action updates the fields
 * first, then pushes them to the interface and calls refreshData on the fragment found by tag, so
 * that fragment must already be committed.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper as FilterDropDownHelper
import `in`.here.volvo.android.cbop.adapter.DurationAdapter
import `in`.here.volvo.android.cbop.adapter.SortByAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.partnerfuelservice.interfaces.OnscrollUpdate
import `in`.here.volvo.android.partnerfuelservice.model.DropDownHelpe
import `in`.here.volvo.android.partnerfuelservice.model.DropDownHelper
import `in`.here.volvo.android.partnerfuelservice.model.FuelManagementDropdownRequest
import `in`.here.volvo.android.partnerfuelservice.model.FuelManagementDropdownResponse
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_fuel_management_partner.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements DayRangeInterface for the date pickers (selectedDays), BottomFilter for the filter
 * sheet (onApply) and OnscrollUpdate (scrollBehave) to show or hide the filter bar.
 */
class PartnerFuelManagementActivity : VECVBaseLocaleActivity(), View.OnClickListener, DayRangeInterface,
    BottomFilterFragment.BottomFilter, OnscrollUpdate {

    /**
     * Labels of the filter-by dropdown, in the order setSortByListAdapter branches on: position 0
     * is all vehicles, 1 by vehicle, 2 by model and 3 by group.
     */
    lateinit var selectTypeList: ArrayList<String>
    /**
     * Duration labels, in the order setDurationData branches on: 0 yesterday, 1 last 7 days, 2
     * last 10 days, 3 specific date, 4 date range. selectedDays also reads index 3.
     */
    lateinit var durationList: ArrayList<String>
    /**
     * True while the by-vehicle search box is the input. In that mode setModelOrVehiclesList
     * writes a picked row into the search text instead of into value.
     */
    internal var isSeachByVin = false
    var groupId = ""
    var subGroupId = ""

    /**
     * The filter dropdown and setDropDownDataList also use 6 for group and 7 for sub fleet.
     * onApply takes the bottom filter's type and falls back to 1 when its value is empty.
     */
    var selectType = 1  //selectType = 1 for all, selectType=2 for Vin 3=>Model 4=>Pilot
    private var isFilterByListOpen = false
    private var isModelListOpen = false
    private var isSubGroupListOpen = false
    private var isDurationListOpen = false
    /**
     * Search value sent with every getStoppageidlingFuelRefillRequestValue call. It holds the
     * chassis number for a specific vehicle, a picked model or group name, or an empty string for
     * all vehicles.
     */
    var value = ""
    /**
     * Both dates are yyyyMMdd strings from dateFormat. dashboardData and onApply append 000000 and
     * 235959 so the window covers whole days.
     */
    var startDateValue = ""
    var enddateValue = ""
    /**
     * 2 is the default and the All tab's value. getTabType maps it to the total-events label, as
     * it does any value other than 0, 1 or 3.
     */
    var fuelEventType = 2         //0 for fuel drain event type, 1 for fuel refill event type and 3 for sensor stuck

    /**
     * Set only through getValuesForEventsrequest. Several click handlers dereference it with !!,
     * so they need that call to have happened first.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Becomes true only in the range branch of selectedDays. Any pick in the duration dropdown
     * clears it again.
     */
    var isDateRangeSelected = false
        private set
    var enroll = false

    var driversList: ArrayList<DropDownHelper> = ArrayList()
    var driversListString: ArrayList<String> = ArrayList()
    var modelsList: ArrayList<String> = ArrayList()
    var groupNameList: ArrayList<String> = ArrayList()
    var groupList: ArrayList<FilterDropDownHelper> = ArrayList()
    var subGroupNameList: ArrayList<String> = ArrayList()
    var subGroupList: ArrayList<FilterDropDownHelper> = ArrayList()
    var vehiclesList: ArrayList<FilterDropDownHelper> = ArrayList()
    var vehiclesListString: ArrayList<String> = ArrayList()

    var filterAccordinglyList: ArrayList<String> = ArrayList()
    /**
     * Filter state passed to BottomFilterFragment.newInstance each time the sheet opens. It holds
     * savedKey, savedValue, savedVehTxt and savedDuration, plus startDate, endDate and type once
     * onApply has run.
     */
    val filterData: Bundle = bundleOf()
    lateinit var frag1: AllPartnerFuelMngFragment
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    /**
     * yyyyMMdd is the format of every date string sent onward, and the only one parsed back in
     * selectedDays and the legend methods.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    private var dateFormat2: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy")
    private var dateFormat3: SimpleDateFormat = SimpleDateFormat("dd MMM")
    var mPref: SharedPreferenceUtils? = null
    /**
     * Labels of the three consecutive periods shown in tvLegendDate, tvLegendDate1 and
     * tvLegendDate2. getLastOneDayValue and getDateRangeValue always overwrite all three together.
     */
    var lastDay: String = ""
    var lastDay1: String = ""
    var lastDay2: String = ""
    var count = ""
    var isViewVisible = false
    /**
     * Set when the intent carries isComeFromSpecificVehicle. The reset paths then keep value and
     * use selectType 2 instead of clearing back to all vehicles.
     */
    private var isComeFromSpecificVehicle = false
    private var specificVehicleReg = ""
    private var specificVehicleChasis = ""
    /**
     * True when the last bottom-filter apply left the defaults in place: the duration Yesterday
     * and an empty value.
     */
    private var isRestFilter = false
    /**
     * Notification count taken from the intent and passed on when the bell icon opens
     * BellIconInitActivity.
     */
    var countvalue = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_management_partner)
        mPref = SharedPreferenceUtils(this)
        // Token, device id and customer id are read once here and sent with every dropdown request
        // in this class.
        token = SharedPreferenceUtils(this).getString(MyConstants.TOKEN, "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString(MyConstants.DEVICEID, ""))
        customerId = SharedPreferenceUtils(this).getString("custId", "")
        count = MyConstants.notiCount
        txt_noti_count.text = count

        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }
        // Opened for one vehicle. The intent must carry chasisNumber and vehicleRegNo, since both
        // are read with !!. The search text is set before viewInit attaches the text watcher, so
        // this setText starts no refresh.
        if(intent.hasExtra("isComeFromSpecificVehicle"))
        {
            isComeFromSpecificVehicle = true
            searchOrDropdownLayout.visibility = View.VISIBLE
            specificVehicleChasis = intent.getStringExtra("chasisNumber")!!
            specificVehicleReg = intent.getStringExtra("vehicleRegNo")!!
            value = specificVehicleChasis
            // Stored as "reg-chassis" to match the format that dashboardData and onApply split on
            // a hyphen.
            filterData.putString("savedValue", specificVehicleReg+"-"+specificVehicleChasis)
            filterData.putString("savedKey", "Vehicle")
            filterData.putString("savedVehTxt", specificVehicleReg)
            tvFilterVehicleTextPartner.text = specificVehicleReg
            var vinWithReg = specificVehicleReg+"("+specificVehicleChasis+")"
            searchByVINEditText.setText(vinWithReg)
            frag1 = AllPartnerFuelMngFragment()
            if (frag1 != null) {

                frag1.refreshDataVal(value)
            }

        }else
        {
            // Default state for the bottom filter sheet: no key, no value and the All Vehicles
            // label.
            filterData.putString("savedValue", "")
            filterData.putString("savedKey", "")
            filterData.putString("savedVehTxt", "All Vehicles")
        }
        // Matches the yesterday window that viewInit sets up, and the literal that onApply
        // compares to decide isRestFilter.
        filterData.putString("savedDuration", "Yesterday")
        frag1 = AllPartnerFuelMngFragment()
        tvHeader.text = "PARTNER FUEL SERVICES"
        // loadFragment commits asynchronously, so findFragmentByTag("one") finds the fragment only
        // after the transaction has run.
        loadFragment(frag1, "one")
        // Starts the partner dropdown chain: vehicles first, then models, pilots and groups from
        // the callbacks.
        callApis()
        ivNoti1.setOnClickListener {
            startActivity(
                Intent(this, BellIconInitActivity::class.java).putExtra("countvalue", countvalue)
            )
        }
        // Must be set before the duration dropdown opens a picker, which reports the chosen days
        // back through this interface.
        dayRangeInterface = this
        setupBottomNavigationControls(bottomViewPart, this, intent)
        setBottomView()
        // Builds the dropdown lists first and then runs viewInit, which reads durationList, so
        // this order has to stay.
        callForPermission()
        ShareUtils(this).bindEvent(EventDescriptions.Fuel_Management_Fuel_Refill_Drain.getDes(),EventModals.Fuel_Refill_Drain.getModal(),mPref)
    }

    override fun onStart() {
        super.onStart()

        // Reloads the vehicle list from the bottom filter API on every start, replacing
        // vehiclesList and vehiclesListString.
        callApiForDropdownData(2,"Vehicle","")
        VehicleUsageTrackerAPI("41010",)

    }

    // Fills the dropdown lists from the bottom filter API
    private fun callApiForDropdownData(selectedType: Int, showFor: String, grpId: String) {

        // The request carries the customer id, the list kind in showFor and an optional group id.
        // The reply's helpers go straight to setDropDownDataList under selectedType, without
        // rebuilding the dashboard request.
        val request = BottomFilterRequest.Request(
            BottomFilterRequest.Request.RequestData(null, customerId, showFor, grpId, "", true)
        )
        val bottomFilterRequest = BottomFilterRequest(request)

        val call = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getBottomFilterDropdownData(token,"<SUBSCRIPTION_KEY>",deviceId, bottomFilterRequest)!!
        call.enqueue(object : Callback<BottomFilterResponse> {
            override fun onResponse(
                call: Call<BottomFilterResponse>,
                response: Response<BottomFilterResponse>
            ) {
                // Only a reply whose response object and helper list are both present changes the
                // lists. A successful reply without them leaves the lists as they were.
                if (response.isSuccessful) {
                    if (response.body()?.getResponseObject() != null) {
                        if (response.body()?.getResponseObject()
                                ?.getDropDownHelpers() != null
                        ) {
                            val list =
                                response.body()?.getResponseObject()?.getDropDownHelpers()
                            setDropDownDataList(list, selectedType)
                        }
                    }
                } else {

                    // A 401 shows the session-expired message as a short toast, while the partner
                    // dropdown call shows a dialog for the same code.
                    if (response.code() == 401) {
                        showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))

                    }
                }
            }

            // A network failure only shows a toast, and the lists keep their previous contents.
            override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                //failed
                showShortToast(resources.getString(R.string.something_wrong_with_response))

            }
        })
    }

    /**
     * Takes a partner dropdown reply. A null or empty list changes nothing and does not rebuild
     * the dashboard request.
     */
    private fun setDropDownData(allLists: List<DropDownHelpe?>?, selectType: Int) {
        if (allLists != null && allLists.isNotEmpty()) {
            // The reply's helpers have the name and value fields of the bottom filter's; Gson copies
            // them across as they came, fields the server left out included.
            setDropDownDataList(Gson().fromJson(Gson().toJson(allLists), Array<FilterDropDownHelper>::class.java).asList(), selectType)
            dashboardData()
        }
    }

    /**
     * Builds the dashboard request body from the current dates and filterData. A savedValue with a
     * hyphen, such as a reg-chassis pair, sends the second hyphen-separated piece as searchValue.
     * Any other value is sent as it is.
     */
    fun dashboardData()
    {
        var obj: JSONObject = JSONObject()
        // Example: a start of yyyyMMdd becomes yyyyMMdd000000 and an end becomes yyyyMMdd235959,
        // the first and last second of the window.
        obj.put("startDate", startDateValue+"000000")
        obj.put("endDate", enddateValue+"235959")
        if (filterData != null) {
            if (filterData.get("savedValue").toString().contains("-",true)) {
                obj.put("searchValue", filterData.get("savedValue").toString().split("-")[1])
                obj.put("searchKey", filterData.get("savedKey").toString())
            } else {
                obj.put("searchValue", filterData.get("savedValue").toString())

                obj.put("searchKey", filterData.get("savedKey").toString())
            }
        }
        else {
            obj.put("searchValue", "")
        }
        prepareDataToGetDashboardData(obj)
    }


    /**
     * Wraps the parameters in the shape {"request": {"requestData": jParams}}.
     */
    fun prepareDataToGetDashboardData(jParams: JSONObject) {
        var jsonObject: JSONObject = JSONObject()
        jsonObject.put("requestData", jParams)
        var payloadObject: JSONObject = JSONObject()
        payloadObject.put("request", jsonObject)
    }

    /**
     * Opens the bottom filter sheet with the current filterData. Its choice comes back through
     * onApply below.
     */
    fun showFragment() {

        val fragment = BottomFilterFragment.newInstance(filterData)
        fragment.show(supportFragmentManager, "BootomFilterFragment")

    }

    fun callForPermission() {
        setDataForDropDown()
        viewInit()
    }

    /**
     * The order of both lists matters, because the adapters report positions and the click
     * handlers branch on them. The stored FUELDURATION starts at Yesterday, and onApply overwrites
     * it with the chosen label.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        selectTypeList.add(resources.getString(R.string.txt_all_veh))
        selectTypeList.add(resources.getString(R.string.view_by_vehicle))
        selectTypeList.add(resources.getString(R.string.view_by_model))
        selectTypeList.add(resources.getString(R.string.view_by_group))

        durationList = ArrayList()
        durationList.add(resources.getString(R.string.yesterday))
        durationList.add(resources.getString(R.string.last_7days))
        durationList.add(resources.getString(R.string.last_10days))
        durationList.add(resources.getString(R.string.specific_date))
        durationList.add(resources.getString(R.string.date_range))
        mPref?.putString(MyConstants.FUELDURATION, resources.getString(R.string.yesterday))

    }

    /**
     * Sets the default window to yesterday for both start and end, then wires the tabs, dropdowns
     * and search box. After that it loads a fresh fragment under "one" and starts the dropdown
     * chain again.
     */
    fun viewInit() {
        durationTextView.text = durationList[0]

        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(cal.time)
        enddateValue = dateFormat.format(cal.time)
        // Passing yesterday's string as a specific date gives the same legend as the non-specific
        // path: yesterday and the two days before it.
        getLastOneDayValue(true , enddateValue)

        rbAllFM.isChecked = true
        btnFilterPart.setOnClickListener {
            showFragment()
        }
        // Each tab sets fuelEventType, which is read through getFuelType and getTabType, and then
        // refreshes the fragment found by tag "one". If no fragment carries that tag, the cast
        // throws.
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                // All tab: code 2, and the tab strip scrolls to its left end.
                R.id.rbAllFM -> {
                    hrzScrollMenuPart.fullScroll(View.FOCUS_LEFT)
                    fuelEventType = 2
                    llAllViewFilter.visibility = View.VISIBLE
                    var fragmentMngr = supportFragmentManager
                    val fragment=
                        fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                    fragment.refreshData()
                }
                // Refill tab: code 1. The scroll position of the tab strip is left as it is.
                R.id.rbFuelRefillFM -> {
                    fuelEventType = 1
                    llAllViewFilter.visibility = View.VISIBLE
                    var fragmentMngr = supportFragmentManager
                    val fragment=
                        fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                    fragment.refreshData()


                }
                // Drain tab: code 0, and the tab strip scrolls to its right end.
                R.id.rbFuelDrainFM -> {
                    hrzScrollMenuPart.fullScroll(View.FOCUS_RIGHT)
                    fuelEventType = 0
                    llAllViewFilter.visibility = View.VISIBLE
                    var fragmentMngr = supportFragmentManager
                    val fragment=
                        fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                    fragment.refreshData()


                }
            }
        }
        // Attaches the search box listeners here, after onCreate has already set the text for a
        // specific vehicle.
        setDropdownData()

        filterByTextView.setOnClickListener(this)
        SubGroupLayout.setOnClickListener(this)
        durationLayout.setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        listAccordingToFilterLayout.setOnClickListener(this)
        crossLayout.setOnClickListener(this)
        ivBack.setOnClickListener(this)

        frag1 = AllPartnerFuelMngFragment()
        loadFragment(frag1, "one")
        callApis()

    }

    /**
     * Returns to the default all-vehicles filter with a yesterday window. A screen opened for one
     * vehicle keeps its value and uses selectType 2.
     */
    fun resetDataOnTapOfTabs() {
        selectType = 1
        if (!isComeFromSpecificVehicle) value = "" else selectType = 2
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(cal.time)
        enddateValue = dateFormat.format(cal.time)
        resetData()
    }

    /**
     * apiCallingCount is shared by every chain started here, and nothing in this class resets it.
     * The Model, Pilot and Group follow-ups are chained only while the count is below 3 when a
     * reply arrives; after that a call fetches the vehicle list alone.
     */
    fun callApis() {

        ApiToGetFuelManagementDropdownData(2, "Vehicle", "")

    }

    /**
     * Replaces the container's fragment and tags it so later code can find it with
     * findFragmentByTag. It adds no back stack entry, and it skips the commit once the fragment
     * manager is destroyed.
     */
    private fun loadFragment(fragment: Fragment?, tag: String?) {
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.hotspotZoneContainer, fragment, tag)
            transaction.disallowAddToBackStack()
            if (!supportFragmentManager.isDestroyed) transaction.commit()
        }
    }

    private fun setDropdownData() {
        // A tap closes the other dropdowns and shows the whole list for the current selectType.
        searchByVINEditText.setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        searchByVINEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every change filters the list with the new text. A text longer than six characters
            // that holds ")" looks like a picked "reg (chassis)" row, so the fragment is refreshed
            // 300 ms later on the main thread.
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s != null) {
                    crossLayout.visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
                if (!TextUtils.isEmpty(s) && s.toString().length > 6 && s.toString().contains(")")) {
                    var handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        var fragmentMngr = supportFragmentManager
                        val fragment=
                            fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                        fragment.refreshData()
                    }, 300)


                }
            }
        })
    }

    /**
     * Forces the filter-by and duration dropdowns shut without toggling, unlike the close methods
     * below.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        filterByTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
        sortByCard.visibility = View.GONE
        isDurationListOpen = false
        durationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
        durationListCard.visibility = View.GONE
    }

    private fun setSortByListAdapter() {
        sortRecyclerView.adapter = SortByAdapter(
            this, selectTypeList,
            object : SortByAdapter.SearchFilterInterface {
                override fun onPositionClicked(position: Int) {
                    filterByTextView.text = selectTypeList[position]
                    closeFilterDropdown()
                    // All vehicles resets the state only when another type was active, and that
                    // path needs hotspotZoneDataInterface to be set because it is dereferenced
                    // with !!. The fragment is refreshed either way.
                    if (position == 0) {
                        if (selectType != 1) {
                            selectType = 1
                            if (!isComeFromSpecificVehicle) value = "" else selectType = 2
                            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                            resetData()
                        }
                        var fragmentMngr = supportFragmentManager
                        val fragment=
                            fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                        fragment.refreshData()


                    } else if (position == 2 || position == 3) {

                        // Model shows modelsList. Group uses selectType 6 and groupNameList, and
                        // shows a toast when the customer has no groups. Both paths hide the
                        // free-text search and reset the fragment's adapter with an empty value.
                        if (position == 2) {
                            searchOrDropdownLayout.visibility = View.VISIBLE
                            searchByVINEditText.setText("")
                            selectType = 3
                            txtSelectAccording.text = resources.getString(R.string.model) + " :"
                            txtSelectAccordingValue.text = ""
                            setRecyclerViewheight(modelsList.size)
                            setModelOrVehiclesList(modelsList)
                            isSubGroupListOpen = false
                            SubGroupLayout.visibility = View.GONE
                            sortBySubGroup.visibility = View.GONE
                        }
                        if (position == 3) {
                            try {
                                searchOrDropdownLayout.visibility = View.VISIBLE
                                searchByVINEditText.setText("")
                                selectType = 6
                                txtSelectAccording.text =
                                    resources.getString(R.string.tvsubfleet) + " :"
                                txtSelectAccordingValue.text = ""
                                txtSubGroupValue.text = ""
                                SubGroupLayout.visibility = View.GONE
                                setModelOrVehiclesList(groupNameList)

                                if (groupNameList != null && groupNameList.size > 0) {
                                    setRecyclerViewheight(groupNameList.size)
                                } else {
                                    Toast.makeText(
                                        this@PartnerFuelManagementActivity,
                                        resources.getString(R.string.no_group_available_for_this_customer),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            } catch (e: Exception) {

                            }
                        }
                        listAccordingToFilterLayout.visibility = View.VISIBLE
                        isSeachByVin = false
                        searchLayout.visibility = View.GONE
                        vehiclesListCard.visibility = View.GONE
                        if (hotspotZoneDataInterface != null) {
                            hotspotZoneDataInterface!!.resetAdapter(selectType, "")
                        }
                    } else {
                        // By vehicle puts the screen in search-box mode, so a picked row goes into
                        // the text and the watcher handles the refresh. selectType becomes 2 and
                        // the list shows vehiclesListString.
                        isSeachByVin = true
                        searchByVINEditText.setText("")
                        txtSelectAccordingValue.text = ""
                        searchOrDropdownLayout.visibility = View.VISIBLE
                        searchLayout.visibility = View.VISIBLE
                        listAccordingToFilterLayout.visibility = View.GONE
                        vehiclesListCard.visibility = View.GONE
                        isSubGroupListOpen = false
                        SubGroupLayout.visibility = View.GONE
                        sortBySubGroup.visibility = View.GONE

                        listAccordingToFilterLayout.visibility = View.GONE
                        vehiclesListCard.visibility = View.GONE


                        searchLayout.visibility = View.VISIBLE
                        if (position == 1) {
                            selectType = 2
                            searchByVINEditText.hint =
                                getString(R.string.chassis_or_reg_num) + " "
                            setModelOrVehiclesList(vehiclesListString)
                            if (vehiclesList != null && vehiclesList.isNotEmpty()) {
                                setRecyclerViewheight(vehiclesListString.size)
                            }
                        }


                        hotspotZoneDataInterface!!.resetAdapter(selectType, "")
                    }
                }
            })
    }

    /**
     * Receives the bottom filter sheet's choice and stores it in the fields and in filterData, so
     * the sheet reopens with it. It pushes the new state to hotspotZoneDataInterface when that is
     * set, then hands the dates to the fragment before refreshing it.
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        selectedTypeVal: Int
    ) {
        tvFilterDurationF.text = durationTxt
        mPref?.putString(MyConstants.FUELDURATION, durationTxt)
        startDateValue = startDate
        enddateValue = endDate
        selectType = selectedTypeVal
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)
        filterData.putInt("type", selectedTypeVal)
        Log.e("ValuestartDateValue",startDateValue+"/////"+enddateValue)
        if(hotspotZoneDataInterface==null){Log.e("ValuestartDateValue","nulllll")}

        var obj: JSONObject = JSONObject()
        obj.put("startDate", startDate+"000000")
        obj.put("endDate", endDate+"235959")
        obj.put("searchKey", key)
        // Vehicle values arrive as "reg-chassis". The part before the last hyphen becomes the
        // visible label and the part after it is the search value. Other filter values pass
        // through as they are.
        if (value.contains("-",true)) {
            // Example: "REG1-CH9" shows REG1 as the label and sends CH9 as the search value.
            var strArray: List<String> = listOf(value.substringBeforeLast("-"), value.substringAfterLast("-"))
            obj.put("searchValue",  strArray[1])
            tvFilterVehicleTextPartner.text = strArray[0]
        } else {
            tvFilterVehicleTextPartner.text = vehicleTxt
            obj.put("searchValue", value)
        }
        // Example: duration Yesterday with an empty value gives true. Any vehicle or any other
        // duration gives false.
        isRestFilter = durationTxt == "Yesterday" && TextUtils.isEmpty(value)



        // An empty value means all vehicles, whatever type the sheet reported.
        if (TextUtils.isEmpty(value)) selectType = 1
        if (hotspotZoneDataInterface != null) {
            Log.e("ValuestartDateValue",startDateValue+"/////222"+enddateValue)
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
        var fragmentMngr = supportFragmentManager
        val fragment=
            fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
        // The dates go to the fragment before refreshData, so the refresh uses the new window.
        fragment.refreshDateValues(startDateValue,enddateValue)
        fragment.refreshData()
        Log.e("valureTopass",value+"1Act"+startDateValue+"+...."+enddateValue)

    }

    private fun setRecyclerViewheight(size: Int) {
    }


    /**
     * Builds the shared list adapter over whichever list is passed in. filter, the model choice,
     * the group choice and the vehicle choice all reuse the same RecyclerView.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        val dropdownAdapter = ModelsOrVehiclesFueMngAdapter(
            this, filterAccordinglyListt,
            object : ModelsOrVehiclesFueMngAdapter.SearchFilterInterface {
                override fun onPositionClicked(position: Int) {
                    val selectedValue = filterAccordinglyListt[position]
                    // In search mode the row text goes into the search box, and its watcher does
                    // the refresh. Otherwise the row becomes value at once and the list toggles
                    // shut, with no refresh started here.
                    if (isSeachByVin) {
                        searchByVINEditText.setText(selectedValue)
                    } else {
                        txtSelectAccordingValue.text = selectedValue
                        value = selectedValue
                        closeModelOrVehicleListDropdown()
                    }
                    vehiclesListCard.visibility = View.GONE
                }
            }
        )
        vehiclesListRecyclerView.adapter = dropdownAdapter
    }

    /**
     * Builds the candidate rows, then narrows them by the typed text. Vehicle mode (selectType 2)
     * lists vehicles, and every other type lists driver names once each.
     */
    fun filter(charText: String) {
        try {
            val list: ArrayList<String> = ArrayList()
            if (selectType == 2) {
                for (i in 0 until vehiclesList.size) {
                    if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                        // Vehicle rows read "value (name)", or "-- (name)" when there is no value.
                        // These are the same strings setDropDownDataList builds.
                        list.add("${vehiclesList[i]?.value!!} (${vehiclesList[i]?.name!!})")
                    } else {
                        list.add("-- (${vehiclesList[i]?.name!!})")
                    }
                }
            } else {
                for (i in 0 until driversList.size) {
                    if (!driversList[i]?.name.isNullOrEmpty()) {
                        if (!list.contains(driversList[i]?.name!!))
                            list.add(driversList[i]?.name!!)
                    }
                }
            }

            // Matching ignores case under the default locale and keeps a row when the text appears
            // anywhere in it. For example, "ab12" keeps "MH12AB1234 (CH1)". Empty text keeps every
            // row.
            val charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(list)
            } else {
                for (s in list) {
                    val name = s.lowercase(Locale.getDefault())
                    if (name.startsWith(charText) || name.contains(charText))
                        filterAccordinglyList.add(s)
                }
            }

            // When nothing matches, the list card is hidden instead of showing an empty one.
            if (filterAccordinglyList.isNotEmpty()) {
                vehiclesListCard.visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                vehiclesListCard.visibility = View.GONE

            }
        } catch (e: Exception) {
            // A null name in a vehicle row throws on !! and ends up here as a toast, and the list
            // card keeps its previous state.
            Toast.makeText(this, getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun setDurationData() {
        durationListRecyclerView.adapter = DurationAdapter(
            this, durationList,
            object : DurationAdapter.DurationInterface {
                override fun onPositionClicked(position: Int) {
                    // The dropdown was open to receive this click, so the toggle closes it.
                    closeDurationDropdown()
                    isDateRangeSelected = false
                // Yesterday: start and end are both yesterday, and the legend shows yesterday and
                // the two days before it.
                if (position == 0) {
                        durationTextView.text = durationList[position]
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DATE, -1)
                        startDateValue = dateFormat.format(cal.time)
                        enddateValue = dateFormat.format(cal.time)

                        Log.d("Duration", "startDateValue=" + startDateValue)
                        Log.d("Duration", "enddateValue=" + enddateValue)
                        getLastOneDayValue(false,"")

                        if (hotspotZoneDataInterface != null) {
                            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                        }
                        var fragmentMngr = supportFragmentManager
                        val fragment =
                            fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                        fragment.refreshData()
                    }

                    // Last 7 days: the end is today and the start is six days back, seven days
                    // counting both ends. The legend then shows three back-to-back seven-day
                    // windows ending today.
                    if (position == 1) {
                        durationTextView.text = durationList[position]
                        val cal = Calendar.getInstance()
                        val myDate = Date()
                        cal.time = myDate
                        cal.add(Calendar.DATE, 0)
                        enddateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "enddateValue=" + enddateValue)
                        cal.time = myDate
                        cal.add(Calendar.DATE, -6)
                        startDateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "startDateValue=" + startDateValue)
                        getDateRangeValue(true,6)

                        if (hotspotZoneDataInterface != null) {
                            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                selectType, value, startDateValue, enddateValue
                            )
                        }
                        var fragmentMngr = supportFragmentManager
                        val fragment =
                            fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                        fragment.refreshData()
                    }

                    // Last 10 days works the same way with nine days back, ten days in all, and
                    // ten-day legend windows.
                    if (position == 2) {
                        durationTextView.text = durationList[position]
                        val cal = Calendar.getInstance()
                        val myDate = Date()
                        cal.time = myDate
                        cal.add(Calendar.DATE, 0)
                        enddateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "enddateValue=" + enddateValue)
                        cal.time = myDate
                        cal.add(Calendar.DATE, -9)
                        startDateValue = dateFormat.format(cal.time)
                        Log.d("Duration", "startDateValue=" + startDateValue)
                        getDateRangeValue(true,9)
                        if (hotspotZoneDataInterface != null) {
                            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                selectType, value, startDateValue, enddateValue
                            )
                        }
                        var fragmentMngr = supportFragmentManager
                        val fragment =
                            fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                        fragment.refreshData()
                    }
                    // Specific date and date range only open a picker. The new dates arrive later
                    // in selectedDays.
                    if (position == 3) {
                        CalendarStyleAttributes.SELECTION =
                            CalendarStyleAttributes.DateSelectionMode.SINGLE
                        SelectSingleDay.openSelectSingleDayDialog(
                            this@PartnerFuelManagementActivity,
                            dayRangeInterface, true, 30, true
                        )
                    }
                    if (position == 4) {
                        CalendarStyleAttributes.SELECTION =
                            CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                        SelectDayRange.openSelectDayRangeDialog(
                            this@PartnerFuelManagementActivity, dayRangeInterface,
                            true,
                            30, true, AppHelperMethod.getSumOfDaysInMonths(11), true
                        )
                    }

                }

            })
    }

    /**
     * Picker callback. It sets the window from the picked days, writes the duration label and
     * legend, pushes the state to the interface when that is set, and refreshes the fragment.
     */
    override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        val selectedStartDate: String = dateFormat.format(startDate)
        var selectedEndDate: String = ""

        var gapValue: Int = 0

        // Without endDate, selectedEndDate stays empty and gapValue stays zero.
        if (endDate != null) {  //From Date and To date Both are there

            selectedEndDate = dateFormat.format(endDate)
            gapValue = CalenderUtils.gapBetweenTwoDates(startDate, endDate)

        }

            // The range branch parses enddateValue, so it needs a non-null endDate. An empty
            // string makes parse throw.
            if (isDateRange) {
                isDateRangeSelected = true
                startDateValue = selectedStartDate
                enddateValue = selectedEndDate
                val sdf = SimpleDateFormat("dd MMM")

                var startDteInString = sdf.format(dateFormat.parse(startDateValue))
                var endDteInString = sdf.format(dateFormat.parse(enddateValue))
                var startyear = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))

                // When both ends fall in the same month the label reads "dd MMM - dd MMM yyyy"
                // with the end year only. Otherwise the start year also follows the start date.
                if (CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue)) == CalenderUtils.getMonthFromDate(
                        dateFormat.parse(enddateValue)
                    )
                )
                    durationTextView.text =
                        startDteInString + " - " + endDteInString + " " + CalenderUtils.getYearFromDate(
                            dateFormat.parse(enddateValue)
                        )
                else
                    durationTextView.text =
                        startDteInString + " " + startyear + " - " + endDteInString + " " + CalenderUtils.getYearFromDate(
                            dateFormat.parse(enddateValue)
                        )

                // The legend uses the picked span: three back-to-back windows of gapValue + 1
                // days, ending at the range end.
                getDateRangeValue(true,gapValue)
                if(hotspotZoneDataInterface!=null){
                    hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(selectType,value,startDateValue,enddateValue)
                }
            }
            else{
                // Single day: start and end are the same day, shown as dd MMM yyyy. The legend
                // shows that day and the two days before it.
                durationTextView.text = durationList[3]
                startDateValue = selectedStartDate
                enddateValue = selectedStartDate
                val sdf2 = SimpleDateFormat("dd MMM yyyy")
                durationTextView.text = sdf2.format(dateFormat.parse(startDateValue))
                getLastOneDayValue(true,selectedStartDate)
                if(hotspotZoneDataInterface!=null){
                    hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(selectType,value,startDateValue,enddateValue)
                }
            }
            var fragmentMngr = supportFragmentManager
            val fragment=
                fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
            fragment.refreshData()
    }

    /**
     * Hides every search and dropdown panel and clears their texts. Clearing the search text runs
     * the watcher, whose filter("") may show the list card, so hiding that card has to come after
     * the setText.
     */
    private fun resetData() {
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        txtSelectAccording.text = ""
        txtSelectAccordingValue.text = ""
        searchByVINEditText.setText("")
        searchOrDropdownLayout.visibility = View.GONE
        searchLayout.visibility = View.GONE
        listAccordingToFilterLayout.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
        SubGroupLayout.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
    }

    /**
     * Toggles the filter-by list: an open list closes and a closed one opens, with the arrow icon
     * switched to match. The vehicle list card is hidden either way.
     */
    private fun closeFilterDropdown() {
        vehiclesListCard.visibility = View.GONE
        if (isFilterByListOpen) {
            isFilterByListOpen = false
            filterByTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
            sortByCard.visibility = View.GONE
        } else {
            isFilterByListOpen = true
            filterByTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.dropdownup,
                0
            )
            sortByCard.visibility = View.VISIBLE

        }
    }

    /**
     * Toggles the sub group list and its arrow icon in the same way, and always hides the vehicle
     * list card.
     */
    private fun closeSubGroupDropdown() {
        vehiclesListCard.visibility = View.GONE
        if (isSubGroupListOpen) {
            isSubGroupListOpen = false
            txtSubGroupValue.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.path,
                0
            )
            sortBySubGroup.visibility = View.GONE
        } else {
            isSubGroupListOpen = true
            txtSubGroupValue.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.dropdownup,
                0
            )
            sortBySubGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the model or vehicle list card and the arrow icon on txtSelectAccordingValue.
     */
    internal fun closeModelOrVehicleListDropdown() {

        if (isModelListOpen) {
            isModelListOpen = false
            txtSelectAccordingValue.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.path,
                0
            )
            vehiclesListCard.visibility = View.GONE
        } else {
            isModelListOpen = true
            txtSelectAccordingValue.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.dropdownup,
                0
            )
            vehiclesListCard.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the duration list card and the arrow icon on durationTextView.
     */
    private fun closeDurationDropdown() {

        if (isDurationListOpen) {
            isDurationListOpen = false
            durationTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
            durationListCard.visibility = View.GONE
        } else {
            isDurationListOpen = true
            durationTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.dropdownup,
                0
            )
            durationListCard.visibility = View.VISIBLE
        }
    }

    /**
     * Counts the replies and failures of the dropdown chain. The value after each increment picks
     * the next request.
     */
    var apiCallingCount = 0
    /**
     * Requests one partner dropdown list. The reply goes through setDropDownData, which also
     * rebuilds the dashboard request, and the callback then starts the next link of the chain.
     */
    internal fun ApiToGetFuelManagementDropdownData(
        selectedType: Int,
        showFor: String,
        grpId: String
    ) {
        val request = FuelManagementDropdownRequest.Request(
            FuelManagementDropdownRequest.Request.RequestData(
                customerId,
                showFor,
                grpId,
                "",
                true
            )
        )
        val fuelManagementDropdownRequest = FuelManagementDropdownRequest(request)
        println("### DropdownReq: " + Gson().toJson(fuelManagementDropdownRequest))
        val call =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
                .getFuelManagementDropdownDataPartner(
                    token,
                    getSecretKey(),
                    deviceId,
                    fuelManagementDropdownRequest
                )!!
        call.enqueue(object : Callback<FuelManagementDropdownResponse> {
            override fun onResponse(
                call: Call<FuelManagementDropdownResponse>,
                response: Response<FuelManagementDropdownResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.getResponseObject() != null) {
                        if (response.body()?.getResponseObject()
                                ?.getDropDownHelpers() != null
                        ) {
                            // Each reply goes to setDropDownData. A non-empty list fills the
                            // filter list of its selectedType and rebuilds the dashboard request
                            // from the current filter state.
                            val list =
                                response.body()?.getResponseObject()?.getDropDownHelpers()
                            setDropDownData(list, selectedType)
                        }
                    }
                } else {
                    // An error hides the progress dialog at once. A 401 opens the token dialog and
                    // other codes show a toast, and the chain goes on regardless.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401)
                        CommonMethods.dialogtokenPopup(this@PartnerFuelManagementActivity,SharedPreferenceUtils(this@PartnerFuelManagementActivity),getString(R.string.invalid_session_expired_people_login_again))
                    else {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))

                    }
                }
                // Trace for one chain: the vehicle reply moves the count from 0 to 1 and requests
                // models, then 1 to 2 requests pilots and 2 to 3 requests groups. The group reply
                // finds 3, hides the progress dialog and moves the count to 4, which starts
                // nothing.
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }

                apiCallingCount++
                when (apiCallingCount) {
                    1 -> ApiToGetFuelManagementDropdownData(3, "Model", "")
                    2 -> ApiToGetFuelManagementDropdownData(4, "Pilot", "")
                    3 -> ApiToGetFuelManagementDropdownData(6, "Group", "")
                }
            }

            // A failure advances the chain exactly like a reply, so one failing list does not stop
            // the others.
            override fun onFailure(call: Call<FuelManagementDropdownResponse>, t: Throwable) {
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                apiCallingCount++
                when (apiCallingCount) {
                    1 -> ApiToGetFuelManagementDropdownData(3, "Model", "")
                    2 -> ApiToGetFuelManagementDropdownData(4, "Pilot", "")
                    3 -> ApiToGetFuelManagementDropdownData(6, "Group", "")
                }
            }
        })
    }

    /**
     * Setting the all filter data - Vehicle, Driver, Model, Group and Sub Fleet to local variables.
     *
     * @param allLists
     * @param selectType Vehicle = 2, Model = 3, Driver = 4, Group = 6 and Subfleet = 7.
     */
    private fun setDropDownDataList(
        allLists: List<FilterDropDownHelper>?,
        selectType: Int
    ) {
        // Each branch clears its own lists first, so a reply with a null or empty list leaves that
        // list empty. Only the vehicle loop can throw, on a null name. The catch only logs, and
        // the rows added before that point stay.
        try {
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    allLists?.let { vehiclesList.addAll(it) }
                    for (i in vehiclesList.indices) {
                        if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                            // filter builds the same row strings, and a picked row in this form
                            // holds ")", which the search watcher tests before it refreshes.
                            vehiclesListString.add("${vehiclesList[i]?.value!!} (${vehiclesList[i]?.name!!})")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesList[i]?.name!! + ")")
                        }
                    }
                }
            }
            if (selectType == 3) {
                modelsList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (i in allLists.indices) {
                        if (!allLists[i]?.name.isNullOrEmpty()) {
                            // Each model name is stored once, even when several rows share it.
                            if (!modelsList.contains(allLists[i]?.name!!)) {
                                modelsList.add(allLists[i]?.name!!)
                            }
                        }
                    }
                }
            }
            // Pilot names go only into driversListString. Blank names are skipped, but duplicates
            // are kept.
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (i in allLists.indices) {
                        if (!allLists[i]?.name.isNullOrEmpty()) {
                            driversListString.add(allLists[i]?.name!!)
                        }
                    }
                }
            }
            // Groups keep the full helpers in groupList and the non-blank names in groupNameList.
            // The group choice in the filter dropdown shows groupNameList.
            if (selectType == 6) {
                groupList.clear()
                groupNameList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    allLists?.let { groupList.addAll(it) }
                    for (i in groupList.indices) {
                        if (!groupList[i]?.name.isNullOrEmpty()) {
                            groupNameList.add(groupList[i]?.name!!)
                        }
                    }
                }
            }
            // Sub fleets keep the full helpers in subGroupList and the non-blank names in
            // subGroupNameList.
            if (selectType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    allLists?.let { subGroupList.addAll(it) }
                    for (i in subGroupList.indices) {
                        if (!subGroupList[i]?.name.isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[i]?.name!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }


    /**
     * Registers the interface and pushes the current type, value and dates to it at once. Every
     * later push goes to this same instance.
     */
    fun getValuesForEventsrequest(hotspotZoneInterface: FuelManagementDataInterface) {
        this.hotspotZoneDataInterface = hotspotZoneInterface
        hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
            selectType,
            value,
            startDateValue,
            enddateValue
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the text runs the watcher, which shows both the cross and the full list
            // again. Hiding them has to come after the setText.
            R.id.crossLayout -> {
                searchByVINEditText.setText("")
                vehiclesListCard.visibility = View.GONE
                crossLayout.visibility = View.GONE
            }
            R.id.ivBack -> onBackPressed()
            // Closes the model, duration and sub group lists, then toggles the filter-by list.
            R.id.filterByTextView -> {
                isModelListOpen = false
                txtSelectAccordingValue.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
                vehiclesListCard.visibility = View.GONE
                isDurationListOpen = false
                durationTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
                durationListCard.visibility = View.GONE
                isSubGroupListOpen = false
                sortBySubGroup.visibility = View.GONE
                closeFilterDropdown()
            }
            // Closes the filter-by, duration and sub group lists, then toggles the model or
            // vehicle list.
            R.id.listAccordingToFilterLayout -> {
                closeOtherDropDown()
                isSubGroupListOpen = false
               txtSubGroupValue.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
                sortBySubGroup.visibility = View.GONE
                closeModelOrVehicleListDropdown()
            }

            // Closes the filter-by, duration and model lists, then toggles the sub group list.
            R.id.SubGroupLayout -> {
                closeOtherDropDown()
                isModelListOpen = false
                txtSelectAccordingValue.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
                vehiclesListCard.visibility = View.GONE
                closeSubGroupDropdown()
            }

            // Closes the filter-by and model lists, then toggles the duration list.
            R.id.durationLayout -> {
                isFilterByListOpen = false
                filterByTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
                sortByCard.visibility = View.GONE
                isModelListOpen = false
                txtSelectAccordingValue.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
                vehiclesListCard.visibility = View.GONE
                closeDurationDropdown()
            }
        }
    }

    fun getFuelType(): Int {
        return fuelEventType
    }
    /**
     * The property's JVM getter would also be named getFuelType and clash with the function above,
     * so JvmName renames it. The same holds for tabType and vehType.
     */
    @get:JvmName("fuelTypeProperty") val fuelType get() = getFuelType()

    fun getIsRestFilter(): Boolean {
        return isRestFilter
    }

    /**
     * Maps 1 to refill, 0 to drain and 3 to sensor stuck. Any other code, including the default 2,
     * gives the total-events label.
     */
    fun getTabType(): String {
        if (fuelEventType == 1)
            return resources.getString(R.string.txt_fuel_refill_events)
        else if (fuelEventType == 0)
            return resources.getString(R.string.txt_fuel_drain_events)
        else if (fuelEventType == 3)
            return resources.getString(R.string.txt_sensor_stuck_events)
        else
            return resources.getString(R.string.txt_total_events)

    }
    @get:JvmName("tabTypeProperty") val tabType get() = getTabType()

    /**
     * Refreshes the fragment found by tag "one" without changing any filter state.
     */
    fun refreshPage()
    {
        var fragmentMngr = supportFragmentManager
        val fragment =
            fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
        fragment.refreshData()

    }

    fun getVehType(): Int {
        return selectType
    }
    @get:JvmName("vehTypeProperty") val vehType get() = getVehType()

    /**
     * Refreshes the fragment only for CUSTOMER_LOG_UDATE_REQUEST results that carry
     * isCustmerLogUpdated as true. Other results and null data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MyConstants.CUSTOMER_LOG_UDATE_REQUEST && data != null) {
            val isCustmerLogUpdated = data.getBooleanExtra("isCustmerLogUpdated", false)
            if (isCustmerLogUpdated) {
                var fragmentMngr = supportFragmentManager
                val fragment =
                    fragmentMngr.findFragmentByTag("one") as AllPartnerFuelMngFragment
                fragment.refreshData()
            }
        }
    }

    /**
     * Greys out the other bottom tabs and colours the Our Services tab with colorPrimaryDark. It
     * also disables ll_fleet_refil.
     */
    override fun setBottomView() {
        tvFleetTracking.setTextColor(resources.getColor(R.color.darkblue))
        ivFleetTracking.setImageResource(R.drawable.trackgrey)
        ivFleetTracking.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        ivUptimeManagement.setImageResource(R.drawable.uptimegrey)
        tvUptimeManagement.setTextColor(resources.getColor(R.color.darkblue))
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        ivFleetMonitoring.setImageResource(R.drawable.ic_fleet_monitor)
        ivOurServices.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN)
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        ivUptimeManagement.setColorFilter(
            ContextCompat.getColor(this, R.color.blue_grey),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        ll_fleet_refil.isEnabled = false


    }

    /**
     * Fills the legend with three single days, newest first. The anchor is the parsed yyyyMMdd
     * date when isSpecificDate is true, otherwise yesterday. Each step goes back one day, so the
     * anchor D gives D, D-1 and D-2.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean , date : String) {
        val instance = Calendar.getInstance()
        if (isSpecificDate) {
            instance.time = dateFormat.parse(date)
        } else {
            instance.add(DAY_OF_MONTH, -1)
        }
        val date1 = CalenderUtils.getFormattedDate(instance.time)
        instance.add(DAY_OF_MONTH, -1)
        val date2 = CalenderUtils.getFormattedDate(instance.time)
        instance.add(DAY_OF_MONTH, -1)
        val date3 = CalenderUtils.getFormattedDate(instance.time)

        lastDay = date1
        lastDay1 = date2
        lastDay2 = date3
        // The lastDay fields are set before this block, so a failing label update leaves them
        // intact.
        try {
            tvLegendDate.text = date1
            tvLegendDate1.text = date2
            tvLegendDate2.text = date3
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fills the legend with three back-to-back windows of gapValue + 1 days, newest first. Each
     * one is written as getFormattedDate2 of its first day, a hyphen, then getFormattedDate of its
     * last day.
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean ,gapValue :Int) {

        // (gapValue - 1).inv() equals -gapValue: steps the calendar back by the gap
        val gapOffset : Int = (gapValue - 1).inv()
        val instance = Calendar.getInstance()
        // For a picked range and for Last 7/10 days, the labels are anchored on enddateValue.
        // Otherwise they are anchored on yesterday.
        // enddateValue must already hold a yyyyMMdd string, or parse throws.
        if (isDateRangeTrue) {
            instance.time = dateFormat.parse(enddateValue)
        } else {
            instance.add(DAY_OF_MONTH, -1)
        }
        val date1 = CalenderUtils.getFormattedDate(instance.time)
        // Trace with gapValue 6 and end day E: the windows are E-6 to E, then E-13 to E-7, then
        // E-20 to E-14. Each -1 step moves to the day before the previous window.
        instance.add(DAY_OF_MONTH, gapOffset)
        val date = CalenderUtils.getFormattedDate2(instance.time) + "-" + date1
        instance.add(DAY_OF_MONTH, -1)
        val date222 = CalenderUtils.getFormattedDate(instance.time)
        instance.add(DAY_OF_MONTH, gapOffset)
        val date2 = CalenderUtils.getFormattedDate2(instance.time) + "-" + date222
        instance.add(DAY_OF_MONTH, -1)
        val date2nd = CalenderUtils.getFormattedDate(instance.time)
        instance.add(DAY_OF_MONTH, gapOffset)
        val date222nd = CalenderUtils.getFormattedDate2(instance.time) + "-" + date2nd

        lastDay = date
        lastDay1 = date2
        lastDay2 = date222nd

        try {
            tvLegendDate.text = date
            tvLegendDate1.text = date2
            tvLegendDate2.text = date222nd
        } catch (ignored: Exception) {
        }
    }


    /**
     * Only the exact string "VISIBLE" shows the filter bar. Any other value hides it.
     */
    override fun scrollBehave(value: String) {

        if (value == "VISIBLE") llAllViewFilter.visibility = View.VISIBLE
        else llAllViewFilter.visibility = View.GONE


    }

}
