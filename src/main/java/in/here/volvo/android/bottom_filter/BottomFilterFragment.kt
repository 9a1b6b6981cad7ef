package `in`.here.volvo.android.bottom_filter

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.bottom_filter.adapter.BtmFilterBaseParameterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.BtmFilterParameterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_bottom_filter.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener for the header and top-level views that viewInit registers. It
 * also implements DayRangeInterface, so the calendar dialogs opened from the duration list report
 * the user's pick back through selectedDays.
 */
class BottomFilterFragment : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {
    companion object {
        const val TAG = "BootomFilterFragment"

        // Creates a new instance and sets filterData as its arguments
        fun newInstance(filterData: Bundle?) =
            BottomFilterFragment().apply {
                arguments = filterData
            }
    }

    var countvalue: Int = 0
    /**
     * Counts finished dropdown requests, whether they succeeded or failed. callApiForDropdownData
     * uses the new count to decide what to send next, so a chain started at zero runs Vehicle,
     * Model, Pilot and Group in that order.
     */
    var apiCallingCount = 0
    /**
     * Raw group rows from the group endpoint. onResponse appends to this list and then copies it
     * into groupList.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = ArrayList()

    /**
     * Screen tab index taken from the arguments. It chooses the KPI and base parameter lists, and
     * the base parameter row is shown only when it is 3.
     */
    var currentTab = 0

    lateinit var selectTypeList: ArrayList<FilterModel1>
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * KPI rows shown in the parameter card. setKPIsParameterData appends to this list, so viewInit
     * empties it first.
     */
    val kpiParamList = ArrayList<FilterModel1>()

    /**
     * Names of the chosen KPIs that go to onApply. It starts from the kpiList argument and is
     * rebuilt from the kpiParamList marks on done. An empty list stands for every KPI.
     */
    var kpiSelectedList = ArrayList<String>()

    val baseParamList = ArrayList<FilterModel1>()
    /**
     * Mode that the second-level list and filter() work on: 1 all vehicles, 2 single vehicle, 3
     * model, 4 pilot, 6 group and 7 sub group. Any value other than 2, 3, 6 or 7 makes filter()
     * list pilot names.
     */
    var selectType: Int = 1
    /**
     * Both dates use the yyyyMMdd pattern of dateFormat and start as yesterday. Every duration row
     * and the calendar callback rewrite them together.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    var fuelEventType: Int = 2
    var groupId: String = ""
    var subGroupId: String = ""
    var secretKey: String = ""
    /**
     * Key sent to onApply together with value. It is Vehicle, Model, Pilot or SubGroup after a
     * list click, the savedKey argument when restored, and empty for all vehicles.
     */
    var searchKey: String = ""
    /**
     * value is what onApply receives and valueToShow is what filterByTextView shows. A vehicle
     * gives value "R1-N1" and valueToShow "R1"; a pilot gives its value and its name; a sub group
     * gives its id and its name.
     */
    var value: String = ""
    var valueToShow: String = ""
    var durationValue: String = ""
    var kpiParamValueToShow: String = ""
    var baseParamValue: String = ""
    var valueId: String = ""
    /**
     * Raw pilot rows from the Pilot reply; driversListString holds their non-empty names.
     */
    var driversList = ArrayList<FilterDetail?>()
    var driversListString = ArrayList<String>()
    var modelsList = ArrayList<String>()
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    var subGroupNameList = ArrayList<String>()
    var subgroupList = ArrayList<FleetGroupModel>()
    private val mFleetSubGroupList = ArrayList<FleetGroupModel>()

    /**
     * Raw vehicle rows from the Vehicle reply and their "value (name)" labels. Click matching in
     * setModelOrVehiclesList scans vehiclesList, not the labels.
     */
    var vehiclesList = ArrayList<FilterDetail?>()
    var vehiclesListString = ArrayList<String>()

    /**
     * Result of the last filter() call, which holds the strings currently handed to the
     * second-level list.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Three period labels, newest first, built by getLastOneDayValue or getDateRangeValue and sent
     * with Apply.
     */
    var legendList = ArrayList<String>()

    private var isModelListOpen: Boolean = false
    private var isFilterByListOpen: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isSubGroupListOpen: Boolean = false
    /**
     * Navigation depth of each panel: 0 on the top level and 1 while its card is open.
     * vehicleLevel becomes 2 once a view-by row is picked and 3 inside the sub group list. The
     * back button reads these values to decide which level to return to.
     */
    var vehicleLevel: Int = 0
    var durationLevel: Int = 0
    var kpiParamLevel: Int = 0
    var baseParamLevel: Int = 0
    /**
     * Size of the full KPI list for currentTab. It is handed to checkKpiSize and onApply together
     * with kpiSelectedList.
     */
    var maxKpiSize: Int = 0
    private var isDateRangeSelected: Boolean = false
    /**
     * Set when a vehicle, model, pilot, all-vehicles or sub group row is picked. While it is false
     * and value is empty, backToFirstLevelWithChange restores the saved selection; that method
     * clears the flag after each commit.
     */
    var isVehicleClicked: Boolean = false
    /**
     * True in the vehicle and pilot modes, whose clicks look the row up in vehiclesList or
     * driversList. It is false in the model and group modes.
     */
    private var isSeachByVin: Boolean = false

    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * Copies of the arguments the sheet opened with. savedKeyData and savedVehTxtData also decide
     * which rows setModelOrVehiclesList marks as selected, and resetFilter sets them back to the
     * defaults.
     */
    var savedKeyData: String = ""
    var savedValueData: String = ""
    var savedVehTxtData: String = ""
    var savedDuration: String = ""

    /**
     * Pattern of startDateValue and enddateValue. selectedDays and the legend helpers parse those
     * strings back with this same formatter, so both sides must keep one pattern.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    var mPref: SharedPreferenceUtils? = null
    lateinit var viewItem: View

    /**
     * Optional listener that receives resetAdapter with the new selectType when the model, pilot
     * or group mode is chosen. Nothing is sent while it is null.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * Callback handed to the calendar dialogs. onActivityCreated points it at this fragment before
     * any duration row can be clicked.
     */
    lateinit var dayRangeInterface: DayRangeInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to be called before onCreateDialog builds the dialog, which is why it sits
        // in onCreate.
        super.onCreate(savedInstanceState)
        // Set style for the BottomSheetDialogFragment
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Create the dialog using the parent class implementation
      val dialog = super.onCreateDialog(savedInstanceState)  as BottomSheetDialog

        // Set listener to prevent dragging
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            // The sheet view exists only once the dialog is shown, so the behavior is looked up in
            // the show listener. Turning off isDraggable means a drag gesture on the sheet has no
            // effect; a missing view simply leaves the default behavior.
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(`in`.here.volvo.android.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    // Inflate the layout for the fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter, container, false)
        return viewItem
    }

    /**
     * Reads the session values that every request in this sheet sends, then starts the group
     * fetch. It then restores the saved state, which also builds all lists and sends the dropdown
     * requests.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // token, deviceId and customerId are read once here and reused by every request. The last
        // two pass through OurServicesActivity.CryptoAES.decrypt first.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")

        deviceId = OurServicesActivity.CryptoAES
            .decrypt(SharedPreferenceUtils(requireContext()).getString("deviceid", ""))

        customerId = OurServicesActivity.CryptoAES
            .decrypt(SharedPreferenceUtils(requireContext()).getString("custId", ""))

        secretKey = "YOUR_SECRET_KEY"
        // The duration adapter passes dayRangeInterface to the calendar dialogs, so it is assigned
        // before setSavedData builds that adapter.
        dayRangeInterface = this

        valueToShow = "";
        value = ""
        // The group fetch runs separately from the dropdown chain. Its names fill groupNameList,
        // which the group mode of the view-by list reads later.
        _getFleetGroupListApi()

        // setSavedData runs unless the bundle is present and empty. It is also the only place here
        // that calls viewInit, so views, adapters and the dropdown requests are set up through it.
        // It reads savedKey, savedVehTxt and kpiList with !!.
        if (arguments?.isEmpty != true){
            setSavedData()
        }
    }

    /**
     * Restores the sheet from the arguments in three steps. First it reads the values needed to
     * mark list rows. Then setDataForDropDown and viewInit build the lists and set the default
     * texts. Last, it reads the saved duration and dates again and overwrites the texts, because
     * viewInit resets both dates to yesterday and every text to its default.
     */
    fun setSavedData() {
        Log.e("jbkjbjkkbjkbbjkbbjbk", Gson().toJson(arguments))
        // currentTab picks the KPI list, so it is read before maxKpiSize is computed from that
        // list.
        currentTab = arguments!!.getInt("currentTab", 0)
        println(
            "### filterData.putString(\"savedValue\", \"\")\n" +
                    "        filterData.putString(\"savedKey\", \"\")\n" +
                    "        filterData.putString(\"savedVehTxt\", \"All Vehicles\")\n" +
                    "        filterData.putString(\"savedDuration\", \"Yesterday\"): " + currentTab
        )
        maxKpiSize = AppFilterHelperMethod.getKPIsList(currentTab).size
        savedKeyData = arguments!!.getString("savedKey")!!
        // searchKey starts as the saved key, so an Apply without a new pick sends the saved key
        // back.
        searchKey = savedKeyData
        println("### savedKeyData: " + savedKeyData)

        // An empty savedValue leaves value and savedValueData empty. backToFirstLevelWithChange
        // then shows all vehicles instead of restoring a saved choice.
        arguments?.getString("savedValue")?.let {
            if (!TextUtils.isEmpty(it)) {
                savedValueData = it
                value = it
            }
        }
        println("### savedValueData: " + savedValueData)
          savedVehTxtData = arguments!!.getString("savedVehTxt")!!
        println("### savedVehTxtData: " + savedVehTxtData)

            baseParamValue = arguments?.getString("baseParamValue").toString()
        println("### baseParamValue: " + baseParamValue)

        kpiSelectedList = arguments!!.getStringArrayList("kpiList")!!
        println("### kpiSelectedList: " + kpiSelectedList)

        // savedDuration must be known before setDataForDropDown, which marks the matching duration
        // row with it.
        arguments?.getString("savedDuration")?.let {
            savedDuration = it
            durationValue = it
        }

        setDataForDropDown()
        viewInit()

        // Read again after viewInit, which set both dates to yesterday. A bundle without startDate
        // or endDate keeps yesterday for that date.
        arguments?.getString("savedDuration")?.let {
            savedDuration = it
            durationValue = it
            println("### savedDuration: " + savedDuration)
        }
        arguments?.getString("startDate")?.let {
            startDateValue = it
            println("### startDateValue: " + startDateValue)
        }
        arguments?.getString("endDate")?.let {
            enddateValue = it
            println("### enddateValue: " + enddateValue)
        }

        // Saved vehicle values have the form "<shown text>-<name>", so only the text before the
        // last dash is displayed: "R1-N1" shows "R1". A value without a dash falls back to
        // savedVehTxt.
        if (savedValueData.contains("-", true)) {
            val shown = savedValueData.substringBeforeLast("-")
            filterByTextView.text = AppFilterHelperMethod.checkNullThenEmpty(shown)
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(shown)
        } else {
            filterByTextView.text = AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
            valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
        }

        durationTextView.text = AppFilterHelperMethod.checkNullThenEmpty(savedDuration)
        // The label comes from checkKpiSize with the restored names and the full count.
        kpiParamTextView.text = (AppFilterHelperMethod.checkKpiSize(kpiSelectedList, maxKpiSize))

        baseParamTextView.text = AppFilterHelperMethod.checkNullThenEmpty(baseParamValue)
    }

    /**
     * Rebuilds selectTypeList and durationList as new list objects whose row positions the click
     * handlers rely on. View-by rows are 0 all vehicles, 1 vehicle, 2 model, 3 pilot and 4 group.
     * Duration rows are 0 yesterday, 1 last 7 days, 2 last 10 days, 3 specific date and 4 date
     * range. The first view-by row and the first three duration rows take their flag from
     * AppFilterHelperMethod with the saved text. setSortByListAdapter and setDurationData read
     * these fields when they build adapters, so they run after this method.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList<FilterModel1>()
        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.txt_all_veh),
                AppFilterHelperMethod.isAllVehicleSelected(requireContext(), 0, savedVehTxtData),
                false
            )
        )
        selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_vehicle), true, true))
        selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_model), true, true))
        selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_pilot), true, true))
        selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_group), true, true))

        durationList = ArrayList<FilterModel1>()
        durationList.add(
            FilterModel1(
                resources.getString(R.string.yesterday),
                AppFilterHelperMethod.isDurationSelected(requireContext(), 0, savedDuration),
                false
            )
        )
        durationList.add(
            FilterModel1(
                resources.getString(R.string.last_7days),
                AppFilterHelperMethod.isDurationSelected(requireContext(), 1, savedDuration),
                false
            )
        )
        durationList.add(
            FilterModel1(
                resources.getString(R.string.last_10days),
                AppFilterHelperMethod.isDurationSelected(requireContext(), 2, savedDuration),
                false
            )
        )
        durationList.add(FilterModel1(resources.getString(R.string.specific_date), true, true))
        durationList.add(FilterModel1(resources.getString(R.string.date_range), true, true))
    }

    /**
     * Sets the default texts and yesterday as both dates, wires the listeners, builds the view-by,
     * duration, KPI and (on tab 3) base parameter adapters, and then starts the dropdown requests.
     * setSavedData and resetFilter both run it, so each step here must be safe to run more than
     * once.
     */
    fun viewInit() {
        filterByTextView.text = selectTypeList[0].name
        durationTextView.text = durationList[0].name
        kpiParamTextView.text = resources.getString(R.string.txt_all_kpi)
        baseParamTextView.text = resources.getString(R.string.txt_km_operated)

        // Yesterday is both start and end, because the default Yesterday duration covers one day.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(calendar.time)
        startDateValue = dateFormat.format(calendar.time)

        setDropdownData()
        filterByTextView.setOnClickListener(this)
        durationTextView.setOnClickListener(this)
        kpiParamTextView.setOnClickListener(this)
        baseParamTextView.setOnClickListener(this)
        crossLayout.setOnClickListener(this)
        btnReset.setOnClickListener(this)
        llFilterViewLeft.setOnClickListener(this)
        llFilterViewRight.setOnClickListener(this)

        setSortByListAdapter()
        setDurationData()
        valueToShow = resources.getString(R.string.txt_all_veh)

        // setKPIsParameterData appends, so the list is emptied first to avoid doubled rows on a
        // second viewInit.
        if (kpiParamList.size > 0) kpiParamList.clear()
        setKPIsParameterData(currentTab)

        if (baseParamList.size > 0) baseParamList.clear()
        // The base parameter row exists only on tab 3; other tabs hide the row and its divider.
        if (currentTab == 3) {
            setBaseParameterData(currentTab)
        } else {
            viewBaseParam.visibility = View.GONE
            baseParamLayout.visibility = View.GONE
            viewBaseParam.visibility = View.GONE
        }
        callApis()
    }

    /**
     * Starts the chain with the vehicle list. The callback of each request then sends the next
     * one.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }

    /**
     * Sends one dropdown request and fills the list that the selectType parameter names through
     * setDropDownData. The parameter shadows the field of the same name, so the user's current
     * mode is not changed by these calls.
     */
    internal fun callApiForDropdownData(
        selectType: Int,
        showFor: String, groupId: String
    ) {
        val requestData = RequestSubscriptionDropDownValues.Request.RequestData(
            customerId,
            "7010",
            false,
            showFor,
        )
        val request =
            RequestSubscriptionDropDownValues.Request(requestData)

        val requestSubscriptionDropDownValues =
            RequestSubscriptionDropDownValues(request)
        val apiInterface: ApiInterface? =
            ApiClient.apiClientSecure!!.create(
                ApiInterface::class.java
            )

        // The session token, secretKey and deviceId go with the request, as they do in the group
        // and sub group calls.
        val responsesubscriptionDropDownValueCall: Call<ResponseSubscriptionDropDownValue>? =
            apiInterface?.subscriptionDropDownAPI(
            token,
            secretKey,
            deviceId,
            requestSubscriptionDropDownValues
        )
        responsesubscriptionDropDownValueCall!!.enqueue(object :
            Callback<ResponseSubscriptionDropDownValue?> {
            override fun onResponse(
                call: Call<ResponseSubscriptionDropDownValue?>,
                response: Response<ResponseSubscriptionDropDownValue?>
            ) {
                // A successful reply with filterDetails goes to setDropDownData. That method has
                // branches only for 2, 3 and 4, so the Group request sent at count 3 fills
                // nothing; groups come from _getFleetGroupListApi instead.
                if (response.isSuccessful) {
                    val lists: List<FilterDetail?>? =
                        response.body()?.responseObject?.filterDetails
                    if (lists != null ) {
                            setDropDownData(lists, selectType)
                    }else{
                        if(selectType==7){
                            showShortToast("No sub group available")
                        }
                    }
                } else if (response.code() == 401) {
                    // A 401 shows the expired-session message. Other error codes show nothing, and
                    // the chain still goes on below.
                    val validateMsg: String =
                        getString(R.string.invalid_session_expired_people_login_again)
                    showShortToast(validateMsg)
                }
                // The next request starts here whatever the outcome, so one failed list does not
                // stop the later ones. Count 1 sends Model, 2 sends Pilot and 3 sends Group; from
                // 4 on nothing more is sent.
                apiCallingCount++;
                if(apiCallingCount == 1){
                    callApiForDropdownData(3, "Model", "")
                }else if (apiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "")
                }else if (apiCallingCount == 3){
                    callApiForDropdownData(6, "Group", "")
                }
            }

            override fun onFailure(
                call: Call<ResponseSubscriptionDropDownValue?>,
                t: Throwable
            ) {
                // A failure moves the chain on the same way a response does, so the later lists
                // are still requested.
                apiCallingCount++;
                if(apiCallingCount == 1){
                    callApiForDropdownData(3, "Model", "")
                }else if (apiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "")
                }else if (apiCallingCount == 3){
                    callApiForDropdownData(6, "Group", "")
                }
            }
        })
    }

    /**
     * Wires the search box. A tap shows the whole list for the current mode. Each edit closes the
     * other cards, shows the clear button and narrows the list through filter().
     */
    private fun setDropdownData() {
        searchByVINEditText.setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        searchByVINEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s != null) {
                    // The clear button shows for any non-null text, including text that was just
                    // emptied.
                    crossLayout.visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }

                if (!TextUtils.isEmpty(s)) {
                    if (s!!.toString().length > 6) {
                        if (s.toString().contains(")")) {
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides every card and top-level row and clears the open flags. searchOrDropdownLayout is not
     * touched here.
     */
    private fun closeOtherDropDown() {
        /************************* Close All others**************/
        isFilterByListOpen = false
        sortByCard.visibility = View.GONE
        isDurationListOpen = false
        durationListCard.visibility = View.GONE
        llVehicleFilter.visibility = View.GONE
        durationLayout.visibility = View.GONE
        kpiParamLayout.visibility = View.GONE
        baseParamLayout.visibility = View.GONE
        viewBaseParam.visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        vehiclesListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        kpiParamListCard.visibility = View.GONE
        baseParamListCard.visibility = View.GONE
    }

    /**
     * Builds the view-by list. Row 0 selects all vehicles at once. Rows 1 to 4 switch selectType,
     * set the search hint and show the vehicle, model, pilot or group list, where a second pick is
     * made.
     */
    private fun setSortByListAdapter() {
        sortRecyclerView.adapter =
                SortByBottmFilterAdapter(requireContext(), selectTypeList,
                    object : SortByBottmFilterAdapter.SearchFilterInterface {
                        override fun onPositionClicked(
                            adapter: SortByBottmFilterAdapter,
                            holder: SortByBottmFilterAdapter.ViewHolder,
                            position: Int
                        ) {
                            if (position != 0 ) {
                                valueToShow = ""
                                value = ""
                            }
                            // vehicleLevel 2 makes the back button return to this list through
                            // backToSecondLevelWithNoChange.
                            vehicleLevel = 2
                            if (position != 0) {
                                for ( i in selectTypeList.indices) {
                                    if (i == 0) {
                                        selectTypeList[i].isShowNotation = false
                                        selectTypeList[i].showArrow = true
                                    } else {
                                        selectTypeList[i].isShowNotation = false
                                        selectTypeList[i].showArrow = true
                                    }
                                }
                                Log.e("KKKKKKKKKKKKK", Gson().toJson(selectTypeList))
                                adapter.notifyDataSetChanged()

                                if (position == 2 || position == 3 || position == 4) {
                                    if (position == 2) {
                                        isSeachByVin = false
                                        isModelListOpen = true
                                        isSubGroupListOpen = false
                                        searchOrDropdownLayout.visibility = View.VISIBLE
                                        searchLayout.visibility = View.VISIBLE
                                        llFilterViewCentre.text = resources.getString(R.string.view_by_model)
                                        searchByVINEditText.setText("")
                                        searchByVINEditText.setHint(requireContext().resources.getString(R.string.txt_search_by_model) + " ")
                                        selectType = 3
                                        setModelOrVehiclesList(modelsList)
                                        sortBySubGroup.visibility = View.GONE
                                    }
                                    if (position == 3){
                                        isSeachByVin = true
                                        isModelListOpen = true
                                        isSubGroupListOpen = false
                                        searchOrDropdownLayout.visibility = View.VISIBLE
                                        searchLayout.visibility = View.VISIBLE
                                        sortBySubGroup.visibility = View.GONE
                                        llFilterViewCentre.text = requireContext().resources.getString(R.string.view_by_pilot)
                                        txtSubGroupValue.text = ""
                                        selectType = 4
                                        setModelOrVehiclesList(driversListString)
                                        searchByVINEditText.setText("")
                                        searchByVINEditText.setHint(requireContext()
                                            .resources.getString(R.string.txt_search_pilot) + " ")
                                        filter("")
                                    }
                                    vehiclesListCard.visibility = View.GONE
                                    if (hotspotZoneDataInterface != null) {
                                        hotspotZoneDataInterface!!.resetAdapter(selectType,"")
                                    }
                                    // For model and pilot, isModelListOpen was set true above and
                                    // closeOtherDropDown sets it false again.
                                    // closeModelOrVehicleListDropdown below then flips it back to
                                    // true and shows vehiclesListCard, so the list stays open
                                    // while the other cards are hidden.
                                    closeOtherDropDown()
                                    isSubGroupListOpen = false
                                    sortBySubGroup.visibility = View.GONE
                                    closeModelOrVehicleListDropdown()
                                    // Group mode takes its names from the group fetch started in
                                    // onActivityCreated. If that reply has not arrived or held no
                                    // named groups, the list is empty and the toast reports that
                                    // no group is available.
                                    if (position == 4){
                                        try {
                                            isSeachByVin = false
                                            isModelListOpen = false
                                            isSubGroupListOpen = true
                                            searchOrDropdownLayout.visibility = View.VISIBLE
                                            searchLayout.visibility = View.VISIBLE
                                            llFilterViewCentre.text = resources.getString(R.string.view_by_group)
                                            searchByVINEditText.setText("")
                                            selectType = 6
                                            txtSubGroupValue.text = ""
                                            searchByVINEditText.setHint(requireContext()
                                                .resources.getString(R.string.txt_search_by_group) + " ")
                                            setModelOrVehiclesList(groupNameList)
                                            Log.e("groupName", groupNameList.size.toString())
                                            if(groupNameList.size <= 0 ) {
                                                Toast.makeText(requireContext(), resources
                                                    .getString(R.string.no_group_available_for_this_customer), Toast.LENGTH_LONG).show()
                                            }
                                        } catch (e: Exception) {
                                        }
                                        // With selectType 6 this rebuilds the list from
                                        // groupNameList, and it hides the card when the list is
                                        // empty.
                                        filter("")
                                    }

                                } else {
                                    // Only row 1 reaches this branch, because row 0 is handled
                                    // below and rows 2 to 4 above.
                                    isSeachByVin = true
                                    isModelListOpen = false
                                    isSubGroupListOpen = false
                                    searchLayout.visibility = View.VISIBLE
                                    searchOrDropdownLayout.visibility = View.VISIBLE
                                    searchLayout.visibility = View.VISIBLE
                                    vehiclesListCard.visibility = View.GONE
                                    sortBySubGroup.visibility = View.GONE
                                    kpiParamListCard.visibility = View.GONE
                                    baseParamListCard.visibility = View.GONE
                                    llFilterViewCentre.text = resources.getString(R.string.view_by_vehicle)
                                    searchByVINEditText.setText("")
                                    if (position == 1) {
                                        selectType = 2
                                        searchByVINEditText.setHint(requireContext().resources.getString(R.string.txt_search_veg_reg_num)+ " ")
                                        // The vehicle search box takes its input filter from
                                        // VECVTextUtils; the other modes do not set one in this
                                        // method.
                                        searchByVINEditText.filters = arrayOf(VECVTextUtils.getRestrictSpecialCharBlank())
                                        setModelOrVehiclesList(vehiclesListString)
                                    }
                                    // When vehicles exist, this replaces the "value (name)" rows
                                    // just set: each vehicle is listed by its value, or by its
                                    // name when the value is empty.
                                    filter("")
                                }

                            } else {
                                // Row 0 needs no second pick. The choice becomes all vehicles at
                                // once, with an empty key and value, and isVehicleClicked keeps
                                // the saved selection from being restored on done.
                                isVehicleClicked = true
                                selectType = 1
                                searchKey = ""
                                value = ""
                                valueToShow = resources.getString(R.string.txt_all_veh)
                                for ( i in selectTypeList.indices) {
                                    if (i == 0) {
                                        selectTypeList[i].isShowNotation = true
                                        selectTypeList[i].showArrow = false
                                    } else {
                                        selectTypeList[i].isShowNotation = true
                                        selectTypeList[i].showArrow = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })
    }

    /**
     * Fills the list for one response, and each branch clears its lists first, so an empty reply
     * empties them. Vehicles keep the raw rows plus one label each: value "R1" with name "N1"
     * gives "R1 (N1)", and an empty value gives "-- (N1)". Models keep only non-empty names, each
     * once. Pilots keep all rows in driversList and the non-empty names in driversListString.
     */
    private fun setDropDownData(allLists: List<FilterDetail?>?, selectType: Int) {
        try {
            if (selectType == 2) {
                    vehiclesList.clear()
                    vehiclesListString.clear()
                    if (allLists.isNullOrEmpty() != true) {
                            vehiclesList.addAll(allLists!!)
                            for (j in vehiclesList.indices) {
                                if (vehiclesList[j]?.value.isNullOrEmpty() != true) {
                                    vehiclesListString.add(vehiclesList[j]?.value!! + " (" + vehiclesList[j]?.name.orEmpty() + ")")
                                } else {
                                    vehiclesListString.add("-- (" + vehiclesList[j]?.name.orEmpty() + ")")
                                }
                            }
                    }
            }
            if(selectType == 3){
                    modelsList.clear()
                    if (allLists.isNullOrEmpty() != true) {
                            for (z in allLists?.indices!!) {
                                    if (allLists[z]?.name.isNullOrEmpty() != true) {
                                        if(!modelsList.contains(allLists?.get(z)?.name.toString())) {
                                            modelsList.add(allLists[z]?.name.toString())
                                        }
                                    }
                            }
                    }
            }
            if(selectType == 4){
                    driversList.clear()
                    driversListString.clear()
                    if (allLists.isNullOrEmpty() != true) {
                            driversList.addAll(allLists!!)
                            for (k in driversList.indices) {
                                if (driversList[k]?.name.isNullOrEmpty() != true) {
                                    driversListString.add(driversList[k]?.name.toString())
                                }
                            }
                    }
            }

        }catch (e: Exception){
            // When a row throws, the rows added before it are kept.
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Builds the second-level adapter from the given strings and skips empty ones. In group mode
     * no row is marked. When savedKeyData is Vehicle, Model, Pilot or empty, a row is marked if it
     * contains savedVehTxtData, so "R1" marks both "R1 (N1)" and "R12". Any other key uses the
     * one-argument FilterModel1.
     */
    private fun setModelOrVehiclesList(accordinglyList: ArrayList<String>) {
        var  filterModelList=ArrayList<FilterModel1>()
        for (s in accordinglyList) {
            if (s.isNotEmpty()) {
                if(selectType == 6) {
                    filterModelList.add(FilterModel1(s, false, true))
                }else if(savedKeyData.equals("Vehicle",true)
                        || savedKeyData.equals("Model",true)
                        || savedKeyData.equals("Pilot",true)
                        || savedKeyData.equals("",true)) {
                        if (s.contains(savedVehTxtData)) {
                            filterModelList.add(FilterModel1(s, true, false))
                        }else{
                            filterModelList.add(FilterModel1(s, false, false))
                        }
                }
                else{
                        filterModelList.add(FilterModel1(s))
                }
            }
        }
        val sortByList =
                ModelsOrVehiclesBottomFilterAdapter(requireContext(), filterModelList, savedKeyData, savedValueData,
                    object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                        override fun onPositionClicked(
                            adapter: ModelsOrVehiclesBottomFilterAdapter,
                            holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                            position: Int
                        ) {
                            // Group and sub group rows leave isVehicleClicked alone. A sub group
                            // pick still sets value, and a non-empty value is enough to skip the
                            // restore in backToFirstLevelWithChange.
                            if(selectType != 6 && selectType != 7) {
                                isVehicleClicked = true
                            }
                            // The text comes from the list this adapter was built from, which
                            // after filter() is the filtered list. The matching below therefore
                            // goes by text, not by an index into the full lists.
                            val selectedName: String = accordinglyList[position]
                            if (isSeachByVin == true) {
                                // filter() lists a vehicle by its value, or by its name when the
                                // value is empty, so the click matches on that same field. The
                                // first vehicle whose field matches the row text wins.
                                if (selectType == 2) {
                                    for (i in vehiclesList.indices) {
                                        if(vehiclesList[i]!!.value.isNullOrEmpty()) {
                                            if(accordinglyList[position] == vehiclesList[i]!!.name.toString()) {
                                                searchKey = "Vehicle"
                                                if (vehiclesList[i]!!.value.isNullOrEmpty()) {
                                                    valueToShow = vehiclesList[i]!!.name.toString()
                                                } else {
                                                    valueToShow = vehiclesList[i]!!.value.toString()
                                                }
                                                // value joins the shown text and the name, as in
                                                // "R1-N1", or "N1-N1" when the value is empty.
                                                // setSavedData and backToFirstLevelWithChange split
                                                // it again at the last dash.
                                                value = valueToShow + "-" + vehiclesList[i]!!.name
                                                break
                                            }
                                        }else{
                                            if(accordinglyList[position] == vehiclesList[i]!!.value.toString()) {
                                                searchKey = "Vehicle"
                                                if (vehiclesList[i]!!.value.isNullOrEmpty()) {
                                                    valueToShow = vehiclesList[i]!!.name.toString()
                                                } else {
                                                    valueToShow = vehiclesList[i]!!.value.toString()
                                                }
                                                value = valueToShow + "-" + vehiclesList[i]!!.name
                                                break
                                            }
                                        }
                                    }
                                } else if (selectType == 4) {
                                    // Pilots are matched by name. The first driver with that name
                                    // gives searchKey Pilot, its name as the shown text and its
                                    // value as the sent value.
                                    for (i in driversList.indices) {
                                        if (!driversList[i]!!.name.isNullOrEmpty()) {
                                            if (driversList[i]!!.name == selectedName) {
                                                searchKey = "Pilot"
                                                valueToShow = driversList[i]!!.name.toString()
                                                value = driversList[i]!!.value.toString()
                                                break
                                            }
                                        }
                                    }
                                }
                                // Only the clicked row stays marked, so the choice within this
                                // list is a single one.
                                for (i in filterModelList.indices) {
                                    filterModelList[i].isShowNotation = false
                                    if (i == position) {
                                        filterModelList[i].isShowNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            } else {
                                if(selectType == 6){
                                    // The clicked row may come from a filtered list, so match the group by name
                                    val selectedGroup = groupList.firstOrNull { it.groupname == selectedName } ?: groupList[position]
                                    groupId = selectedGroup.groupid.toString()
                                    txtSubGroupValue.text = "--"
                                    // The sub group request is asynchronous, and setSubGroupData
                                    // switches to sub group mode when it returns. Until then
                                    // selectType is still 6, so filter("") below shows the group
                                    // names again.
                                    _getFleetSubGroupListApi(groupId.toInt())
                                    filter("")
                                }else if(selectType == 7){
                                    // As in the sub group list, the id is both value and valueId;
                                    // the row may come from a filtered list, so match it by name.
                                    val selectedSubGroup = subgroupList.firstOrNull { it.subgroupname == selectedName } ?: subgroupList[position]
                                    valueId = selectedSubGroup.subgroupid.toString()
                                    searchKey = "SubGroup"
                                    valueToShow = selectedName
                                    value = valueId
                                    for (i in filterModelList.indices) {
                                        filterModelList[i].isShowNotation = (i == position)
                                    }
                                    adapter.notifyDataSetChanged()
                                }else {
                                    // In model mode the model name is both the sent value and the
                                    // shown text.
                                    searchKey = "Model"
                                    valueToShow = accordinglyList[position]
                                    value = accordinglyList[position]
                                    for (i in filterModelList.indices) {
                                        filterModelList[i].isShowNotation = false
                                        if (i == position) {
                                            filterModelList[i].isShowNotation = true
                                        }
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    })
        vehiclesListRecyclerView.adapter = sortByList
    }

    /**
     * Rebuilds the second-level list for the current selectType and keeps each entry whose
     * lowercase form contains the lowercase query; the startsWith test adds nothing that contains
     * would miss. For example, the query "r1" keeps "R1" and "AR12". An empty query keeps
     * everything. An empty result hides the card instead of showing an empty list, and any
     * exception shows a toast.
     */
    fun filter(charText: String) {
        try {
            var charText = charText
            val filterAccordinglyListSetFinal = ArrayList<String>()
            // Vehicles are listed by value, or by name when the value is empty, without removing
            // duplicates. The click handler in setModelOrVehiclesList matches on the same field.
            if (selectType == 2) {
                for (i in vehiclesList.indices) {
                    if (vehiclesList[i]?.value.isNullOrEmpty() != true) {
                        filterAccordinglyListSetFinal.add(vehiclesList[i]?.value!!)
                    } else {
                        filterAccordinglyListSetFinal.add(vehiclesList[i]?.name!!)
                    }
                }
            }else if (selectType == 3) {
                for (i in modelsList.indices) {
                    if (!modelsList[i].isNullOrEmpty()) {
                        if(!filterAccordinglyListSetFinal.contains(modelsList[i])) {
                            filterAccordinglyListSetFinal.add(modelsList[i])
                        }
                    }
                }
            }else if (selectType == 6) {
                for (i in groupNameList.indices) {
                    if (!groupNameList[i].isNullOrEmpty()) {
                        if(!filterAccordinglyListSetFinal.contains(groupNameList[i])) {
                            filterAccordinglyListSetFinal.add(groupNameList[i])
                        }
                    }
                }
            }else if (selectType == 7) {
                for (i in subGroupNameList.indices) {
                    if (!subGroupNameList[i].isNullOrEmpty()) {
                        if(!filterAccordinglyListSetFinal.contains(subGroupNameList[i])) {
                            filterAccordinglyListSetFinal.add(subGroupNameList[i])
                        }
                    }
                }
            } else {
                // Pilot mode and every other selectType fall through to here and list each
                // distinct pilot name.
                for (i in driversList.indices) {
                    if (!driversList[i]?.name.isNullOrEmpty()) {
                        if(!filterAccordinglyListSetFinal.contains(driversList[i]?.name.toString())) {
                            filterAccordinglyListSetFinal.add(driversList[i]?.name.toString())
                        }
                    }
                }
            }

            // Both sides are lowercased with the default locale, so the match ignores case as that
            // locale defines it.
            charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(filterAccordinglyListSetFinal)
            } else {
                for (wp in filterAccordinglyListSetFinal) {
                    val wordString = wp.lowercase(Locale.getDefault())
                    if (wordString.startsWith(charText) or wordString.contains(charText)) {
                        filterAccordinglyList.add(wp)
                    }
                }
            }
            if (filterAccordinglyList.isNotEmpty()) {
                vehiclesListCard.visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                vehiclesListCard.visibility = View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the duration list. Rows 0 to 2 set both dates and the three legend periods at once.
     * Rows 3 and 4 open a calendar whose pick arrives later in selectedDays.
     */
    private fun setDurationData() {
        durationListRecyclerView.adapter =
                BottomFilterDurationAdapter(requireContext(), durationList, object : BottomFilterDurationAdapter.DurationInterface {
                    override fun onPositionClicked(
                        adapter: BottomFilterDurationAdapter,
                        holder: BottomFilterDurationAdapter.ViewHolder,
                        position: Int
                    ) {
                        // Cleared for every row; only selectedDays sets it again, for a calendar
                        // range.
                        isDateRangeSelected = false
                        if (position == 0) {
                            durationValue = durationList[position].name
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.DATE, -1)
                            startDateValue = dateFormat.format(calendar.time)
                            enddateValue = dateFormat.format(calendar.time)

                            for (i in durationList.indices) {
                                durationList[i].isShowNotation = false
                                if (i == position) {
                                    durationList[i].isShowNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                            getLastOneDayValue(false, "")
                        }

                        if (position == 1) {
                            durationValue = durationList[position].name
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.DATE, -1)
                            enddateValue = dateFormat.format(calendar.time)

                            Log.d("Duration", "enddateValue=" + enddateValue)
                            // The end is yesterday and the start six days earlier, so the range is
                            // 7 days inclusive, which matches gap 6 passed to getDateRangeValue.
                            calendar.add(Calendar.DATE, -6)
                            startDateValue = dateFormat.format(calendar.time)

                            Log.d("Duration", "startDateValue=" + startDateValue)
                            for (i in durationList.indices) {
                                durationList[i].isShowNotation = false
                                if (i == position) {
                                    durationList[i].isShowNotation = true
                                }
                            }

                            adapter.notifyDataSetChanged()
                            getDateRangeValue(false,6)
                        }

                        if (position == 2) {
                            durationValue = durationList[position].name

                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.DATE, -1)
                            enddateValue = dateFormat.format(calendar.time)

                            Log.d("Duration", "enddateValue=" + enddateValue)

                            // Nine days before yesterday gives 10 days inclusive, which matches
                            // gap 9 below.
                            calendar.add(Calendar.DATE, -9)
                            startDateValue = dateFormat.format(calendar.time)

                            Log.d("Duration", "startDateValue=" + startDateValue)
                            for (i in durationList.indices) {
                                durationList[i].isShowNotation = false
                                if (i == position) {
                                    durationList[i].isShowNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                            getDateRangeValue(false, 9)
                        }

                        if (position == 3) {
                            // The selection mode is set on CalendarStyleAttributes before each
                            // dialog opens: single day here and free range for row 4.
                            CalendarStyleAttributes.setSELECTION( CalendarStyleAttributes.DateSelectionMode.SINGLE)
                            SelectSingleDay.openSelectSingleDayDialog(
                                requireContext(),
                                dayRangeInterface, false,
                                AppHelperMethod.getSumOfDaysInMonths(11),
                                false
                            )
                            // Rows 3 and 4 stay unmarked, because the real choice is made in the
                            // dialog and applied by selectedDays.
                            for (i in durationList.indices) {
                                durationList[i].isShowNotation = false
                            }
                            adapter.notifyDataSetChanged()
                        }

                        if (position == 4) {
                            CalendarStyleAttributes.setSELECTION(CalendarStyleAttributes.DateSelectionMode.FREE_RANGE)
                            SelectDayRange.openSelectDayRangeDialog(
                                activity, dayRangeInterface,
                                false,
                                14,
                                true,
                                AppHelperMethod.getSumOfDaysInMonths(11),
                                false
                            )
                            for (i in durationList.indices) {
                                durationList[i].isShowNotation = false
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
    }

    /**
     * Receives the calendar choice. A range stores both dates and builds range legends. Its label
     * is start and end in dd MMM form, with the year written once when both dates have the same
     * month number and after each date otherwise. A single day is stored as both dates, labelled
     * dd MMM yyyy, and given day legends. Both cases end in backToFirstLevelWithChange, which
     * writes durationValue to durationTextView while the duration card is open at level 1.
     */
    override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        val startDateText: String = dateFormat.format(startDate)
        val endDateText = if (endDate != null) dateFormat.format(endDate) else ""
        // Without an end date the gap stays 0.
        var gapBetweenTwoDates = 0
        if (endDate != null) {
            gapBetweenTwoDates = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startDateText
            enddateValue = endDateText
            // This format is only for the label; the stored dates stay in yyyyMMdd.
            val sdfsss = SimpleDateFormat("dd MMM")
            val formattedDate: String = sdfsss.format(dateFormat.parse(startDateValue))
            val formattedDate1: String = sdfsss.format(dateFormat.parse(enddateValue))
            val yearDate: String = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue)).toString()
            val currentMonth: String = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue)).toString()
            val yearDate1: String = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue)).toString()
            val currentMonth1: String = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue)).toString()

            if (currentMonth == currentMonth1) {
                durationValue = "$formattedDate - $formattedDate1 $yearDate1"
            } else {
                durationValue = "$formattedDate $yearDate - $formattedDate1 $yearDate1"
            }
            getDateRangeValue(true, gapBetweenTwoDates)
        } else {
            durationValue = durationList[3].name
            startDateValue = startDateText
            enddateValue = startDateText
            durationValue = SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue)).toString()

            Log.e("GOINGTOBACK", "8");
            getLastOneDayValue(true, startDateText);
        }
        backToFirstLevelWithChange()
    }

    /**
     * Flips isModelListOpen. The list card is shown when the flag becomes true and hidden when it
     * becomes false.
     */
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen){
            isModelListOpen = false
            vehiclesListCard.visibility = View.GONE
        }else{
            isModelListOpen = true
            vehiclesListCard.visibility = View.VISIBLE
        }
    }
    /**
     * Switches the second-level panel to the sub groups of the group just picked. selectType 7
     * makes filter() list subGroupNameList, and vehicleLevel 3 makes the back button return to the
     * view-by list. It runs from the sub group response.
     */
    private fun setSubGroupData() {
        vehicleLevel = 3
        selectType = 7
        /************************* Close All others**************/
        closeOtherDropDown()
        llFilterViewCentre.text = "" + requireContext().resources.getString(R.string.view_by_subgroup)
        sortBySubGroup.visibility = View.VISIBLE
        subGroupRecyclerView.visibility = View.VISIBLE
        searchByVINEditText.hint = "Search by SubGroup"

        // The sub group adapter reports the id and name directly, so value and valueId both take
        // the id and valueToShow takes the name.
        subGroupRecyclerView.adapter =
                SubGroupAdapterBottomFilter(requireContext(), subgroupList,
                    object : SubGroupAdapterBottomFilter.SubGroupInterface {
                        override fun onPositionClicked(
                            adapter: SubGroupAdapterBottomFilter,
                            holder: SubGroupAdapterBottomFilter.ViewHolder,
                            subgroupId: String,
                            name: String, position: Int
                        ) {
                            isVehicleClicked = true
                            valueId = subgroupId
                            searchKey = "SubGroup"
                            valueToShow = name
                            value =
                                subgroupId

                            // Only the clicked sub group is marked, and no row shows an arrow.
                            for (i in subgroupList.indices) {
                                subgroupList[i].showNotation = false
                                subgroupList[i].showArrow = false
                                if (i == position) {
                                    subgroupList[i].showNotation = true
                                    subgroupList[i].showArrow = false
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    })
    }

    /**
     * Handles taps on the header and top-level views. Each of the four top rows hides the others,
     * opens its own card and sets its level to 1. The header's left button (back) and right button
     * (done or Apply) read those levels later.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.filterByTextView -> {

                isModelListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                sortBySubGroup.visibility = View.GONE
                llFilterViewLeft.visibility = View.VISIBLE
                llFilterViewCentre.text = resources.getString(R.string.vehicles)
                llFilterViewRight.text = resources.getString(R.string.done)

                sortByCard.visibility = View.VISIBLE
                /************************* Close All others**************/
                isFilterByListOpen = false
                vehiclesListCard.visibility = View.GONE
                durationListCard.visibility = View.GONE
                kpiParamListCard.visibility = View.GONE
                baseParamListCard.visibility = View.GONE

                llVehicleFilter.visibility = View.GONE
                durationLayout.visibility = View.GONE
                kpiParamLayout.visibility = View.GONE
                baseParamLayout.visibility = View.GONE
                viewBaseParam.visibility = View.GONE
                vehicleLevel = 1
            }

            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                sortByCard.visibility = View.GONE
                llFilterViewLeft.visibility = View.VISIBLE
                llFilterViewCentre.text = resources.getString(R.string.txt_duration)
                llFilterViewRight.text = resources.getString(R.string.done)

                /************************* Close All others**************/
                vehiclesListCard.visibility = View.GONE
                durationListCard.visibility = View.VISIBLE
                kpiParamListCard.visibility = View.GONE
                baseParamListCard.visibility = View.GONE

                llVehicleFilter.visibility = View.GONE
                durationLayout.visibility = View.GONE
                kpiParamLayout.visibility = View.GONE
                baseParamLayout.visibility = View.GONE
                viewBaseParam.visibility = View.GONE
                durationLevel = 1
            }

            R.id.kpiParamTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = false
                sortByCard.visibility = View.GONE
                llFilterViewLeft.visibility = View.VISIBLE
                llFilterViewCentre.text = resources.getString(R.string.txt_parameter)
                llFilterViewRight.text = resources.getString(R.string.done)

                /************************* Close All others**************/

                vehiclesListCard.visibility = View.GONE
                durationListCard.visibility = View.GONE
                kpiParamListCard.visibility = View.VISIBLE
                baseParamListCard.visibility = View.GONE

                llVehicleFilter.visibility = View.GONE
                durationLayout.visibility = View.GONE
                kpiParamLayout.visibility = View.GONE
                baseParamLayout.visibility = View.GONE
                viewBaseParam.visibility = View.GONE
                kpiParamLevel = 1
            }

            R.id.baseParamTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = false
                sortByCard.visibility = View.GONE
                llFilterViewLeft.visibility = View.VISIBLE
                llFilterViewCentre.text = resources.getString(R.string.txt_base_parameter)
                llFilterViewRight.text = resources.getString(R.string.done)

                /************************* Close All others**************/
                vehiclesListCard.visibility = View.GONE
                durationListCard.visibility = View.GONE
                kpiParamListCard.visibility = View.GONE
                baseParamListCard.visibility = View.VISIBLE

                llVehicleFilter.visibility = View.GONE
                durationLayout.visibility = View.GONE
                kpiParamLayout.visibility = View.GONE
                baseParamLayout.visibility = View.GONE
                viewBaseParam.visibility = View.GONE
                baseParamLevel = 1
            }

            // Clearing the text fires the watcher, which runs filter("") and may show the list
            // again. The card and clear button are hidden after that, so both end up closed.
            R.id.crossLayout -> {
                searchByVINEditText.setText("")
                vehiclesListCard.visibility = View.GONE
                crossLayout.visibility = View.GONE
            }

            R.id.main_text_back -> {
                activity?.onBackPressed()
            }
            R.id.btnReset -> resetFilter()
            // Back button. If any top-level card is open, the sheet returns to the top level
            // without saving. From a view-by sub list (vehicleLevel 2) or the sub group list (3),
            // it returns to the view-by list.
            R.id.llFilterViewLeft -> {
                if (vehicleLevel == 1 || durationLevel == 1 || kpiParamLevel == 1 || baseParamLevel == 1){
                    backToFirstLevelWithNoChange()
                }else if (vehicleLevel == 2 || vehicleLevel == 3){
                    backToSecondLevelWithNoChange()
                }

            }
            R.id.llFilterViewRight -> {
                // The right button reads Apply on the top level and done inside a card, so its
                // label decides between sending the filter and committing the card. The label is
                // compared with the literal Apply, ignoring case.
                if (llFilterViewRight.text.toString().trim().equals("Apply", ignoreCase = true)){
                    var filterByText = filterByTextView.text.toString().trim()
                    var durationText = durationTextView.text.toString().trim()
                    var baseParamText = baseParamTextView.text.toString().trim()

                    Log.e("kpiSelectedList", Gson().toJson(kpiSelectedList))
                    // The values go out only when the host is FleetDBActivity; the sheet is
                    // dismissed either way.
                    if (activity is FleetDBActivity) {
                        (activity as FleetDBActivity).onApply(
                            filterByText, durationText, searchKey, value,
                            startDateValue, enddateValue,  kpiSelectedList,maxKpiSize,
                            baseParamValue, legendList
                        )
                    }
                    println(
                        "### REQST" + filterByText + durationText + " " + searchKey
                                + " " + value + startDateValue + enddateValue + "kpi selected is: " + kpiSelectedList + "maxkpi size is: " + maxKpiSize
                    )
                    dismiss()
                }else {
                    backToFirstLevelWithChange()
                }
            }
        }
    }

    /**
     * Returns every field to its default: all vehicles, yesterday, all KPIs, Km Operated, no saved
     * values, and the top level on screen. It then rebuilds the yesterday legend, rebuilds the
     * lists through setDataForDropDown, and rebuilds the adapters through viewInit, which also
     * sends a dropdown request again through callApis.
     */
    fun resetFilter(){
        llVehicleFilter.visibility = View.VISIBLE
        durationLayout.visibility = View.VISIBLE
        kpiParamLayout.visibility = View.VISIBLE
        // The base parameter row is shown only on tab 3, as in viewInit.
        if (currentTab == 3)  baseParamLayout.visibility = View.VISIBLE
        viewBaseParam.visibility = View.VISIBLE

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
        baseParamValue = "Km Operated"
        // An empty kpiSelectedList stands for all KPIs, and it also keeps setKPIsParameterData
        // from marking rows from the old choice.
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
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(calendar.time)
        startDateValue = dateFormat.format(calendar.time)

        searchOrDropdownLayout.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        llFilterViewLeft.visibility = View.GONE
        llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
        llFilterViewRight.text = resources.getString(R.string.apply)

        vehiclesListCard.visibility = View.GONE
        durationListCard.visibility = View.GONE
        sortByCard.visibility = View.GONE
        kpiParamListCard.visibility = View.GONE
        baseParamListCard.visibility = View.GONE

        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        filterByTextView.text = requireContext().resources.getString(R.string.txt_all_veh)
        durationTextView.text = resources.getString(R.string.yesterday)
        kpiParamTextView.text = resources.getString(R.string.txt_all_kpi)
        baseParamTextView.text = resources.getString(R.string.txt_km_operated)

        getLastOneDayValue(false, "")
        setDataForDropDown()
        viewInit()
    }

    /**
     * Closes whichever card is open and shows the top level without changing any chosen value
     * itself. Picks that list clicks already wrote, such as baseParamValue or the KPI marks, stay
     * in their fields. Each block resets only its own level, and the duration block also needs
     * isDurationListOpen.
     */
    fun backToFirstLevelWithNoChange(){
        if (isDurationListOpen && durationLevel == 1) {
            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            kpiParamLayout.visibility = View.VISIBLE
            if (currentTab == 3) baseParamLayout.visibility = View.VISIBLE
            viewBaseParam.visibility = View.VISIBLE

            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            searchOrDropdownLayout.visibility = View.GONE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = resources.getString(R.string.apply)

            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.GONE
            sortByCard.visibility = View.GONE
            kpiParamListCard.visibility = View.GONE
            baseParamListCard.visibility = View.GONE
            durationLevel = 0
        }
        if (vehicleLevel == 1) {
            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            kpiParamLayout.visibility = View.VISIBLE
            if (currentTab == 3) baseParamLayout.visibility = View.VISIBLE
            viewBaseParam.visibility = View.VISIBLE

            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            searchOrDropdownLayout.visibility = View.GONE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = resources.getString(R.string.apply)

            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.GONE
            sortByCard.visibility = View.GONE
            kpiParamListCard.visibility = View.GONE
            baseParamListCard.visibility = View.GONE
            vehicleLevel = 0
        }
        if (kpiParamLevel == 1) {
            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            kpiParamLayout.visibility = View.VISIBLE
            if (currentTab == 3) baseParamLayout.visibility = View.VISIBLE
            viewBaseParam.visibility = View.VISIBLE

            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            searchOrDropdownLayout.visibility = View.GONE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = resources.getString(R.string.apply)

            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.GONE
            sortByCard.visibility = View.GONE
            kpiParamListCard.visibility = View.GONE
            baseParamListCard.visibility = View.GONE
            kpiParamLevel = 0
        }
        if (baseParamLevel == 1) {
            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            kpiParamLayout.visibility = View.VISIBLE
            if (currentTab == 3) baseParamLayout.visibility = View.VISIBLE
            viewBaseParam.visibility = View.VISIBLE

            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            searchOrDropdownLayout.visibility = View.GONE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = resources.getString(R.string.apply)

            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.GONE
            sortByCard.visibility = View.GONE
            kpiParamListCard.visibility = View.GONE
            baseParamListCard.visibility = View.GONE
            baseParamLevel = 0
        }
    }

    /**
     * Commits the open card and returns to the top level. For the duration card it writes
     * durationValue, or shows a toast and stays when no duration is set. For the other cards it
     * restores the saved vehicle selection if nothing new was picked, sets the vehicle, KPI and
     * base parameter texts from the fields, and rebuilds kpiSelectedList from the KPI marks.
     */
    @SuppressLint("SetTextI18n")
    fun backToFirstLevelWithChange(){
        if (isDurationListOpen && durationLevel == 1) {
            // Without a duration the card stays open with a toast, and nothing else is committed.
            if (durationValue.isEmpty()) {
                Toast.makeText(requireContext(), "Please select atleast 1 option", Toast.LENGTH_SHORT).show()
            } else {
                durationTextView.text = durationValue
                llVehicleFilter.visibility = View.VISIBLE
                durationLayout.visibility = View.VISIBLE
                kpiParamLayout.visibility = View.VISIBLE
                if (currentTab == 3) baseParamLayout.visibility = View.VISIBLE
                viewBaseParam.visibility = View.VISIBLE

                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false

                searchOrDropdownLayout.visibility = View.GONE
                llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
                llFilterViewRight.text = resources.getString(R.string.apply)

                vehiclesListCard.visibility = View.GONE
                durationListCard.visibility = View.GONE
                sortBySubGroup.visibility = View.GONE
                llFilterViewLeft.visibility = View.GONE
                sortByCard.visibility = View.GONE
                kpiParamListCard.visibility = View.GONE
                baseParamListCard.visibility = View.GONE
                durationLevel = 0
            }
        } else {
            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            kpiParamLayout.visibility = View.VISIBLE
            if (currentTab == 3) baseParamLayout.visibility = View.VISIBLE
            viewBaseParam.visibility = View.VISIBLE

            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            searchOrDropdownLayout.visibility = View.GONE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = resources.getString(R.string.apply)

            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.GONE
            sortByCard.visibility = View.GONE
            kpiParamListCard.visibility = View.GONE
            baseParamListCard.visibility = View.GONE

            // When nothing new was picked, the saved selection is restored. "R1-N1" gives
            // valueToShow "R1" and value "R1-N1", and a value without a dash is used for both.
            if (value.isEmpty() && isVehicleClicked == false) {
                if (savedValueData.isNullOrEmpty() != true) {
                    if (savedValueData.contains("-")) {
                        valueToShow = savedValueData.substringBeforeLast("-")
                        value = savedValueData
                    } else {
                        value = savedValueData
                        valueToShow = savedValueData
                    }
                    searchKey = savedKeyData
                }
            }
            // Reset so the next visit to the vehicle list starts without a pending pick.
            isVehicleClicked = false
            if (value.isNullOrEmpty() != true) {
                filterByTextView.text = valueToShow
            } else {
                filterByTextView.text = resources.getString(R.string.txt_all_veh)
            }

            // The list is rebuilt from the current row marks each time, so KPIs that were
            // unchecked drop out.
            kpiSelectedList = AppFilterHelperMethod.getKpiParamSelectedList(kpiParamList)

            // When every parameter is marked, kpiSelectedList is emptied. checkKpiSize and onApply
            // then receive an empty kpiSelectedList for the full set.
            val selectedParametersSize = kpiParamList.filter { it.isShowNotation }

            if (selectedParametersSize.size == kpiParamList.size) {
                kpiSelectedList.clear()
            }

            kpiParamTextView.text = AppFilterHelperMethod.checkKpiSize(kpiSelectedList, maxKpiSize)

            // An empty baseParamValue shows the Km Operated label on screen, while baseParamValue
            // itself stays empty.
            if (baseParamValue.isNullOrEmpty() != true) {
                baseParamTextView.text = baseParamValue
            } else {
                baseParamTextView.text = resources.getString(R.string.txt_km_operated)
            }
        }
    }

    /**
     * Returns from a view-by sub list to the view-by list without keeping a new pick. It rebuilds
     * the lists, builds the view-by adapter again and shows sortByCard. It leaves vehicleLevel at
     * 1, so the next back goes to the top level.
     */
    fun backToSecondLevelWithNoChange(){
        if(filterByTextView.text ==requireContext().resources.getString(R.string.txt_all_veh)){
            selectTypeList.clear()

            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), false, true))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), false, true))
            selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_pilot), false, true))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), false, true))
        }else{
            selectTypeList.clear()

            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), true, false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), true, false))
            selectTypeList.add(FilterModel1(resources.getString(R.string.view_by_pilot), true, false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), true, false))
        }
        // setSortByListAdapter must come after setDataForDropDown, which assigns new list objects
        // to selectTypeList and durationList.
        setDataForDropDown()
        setSortByListAdapter()
        isModelListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = true
        searchOrDropdownLayout.visibility = View.GONE
        llFilterViewCentre.text = resources.getString(R.string.vehicles)
        llFilterViewRight.text = resources.getString(R.string.done)

        vehiclesListCard.visibility = View.GONE
        durationListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        llFilterViewLeft.visibility = View.VISIBLE
        sortByCard.visibility = View.VISIBLE
        kpiParamListCard.visibility = View.GONE
        baseParamListCard.visibility = View.GONE
        isFilterByListOpen = false
        llVehicleFilter.visibility = View.GONE
        durationLayout.visibility = View.GONE
        kpiParamLayout.visibility = View.GONE
        baseParamLayout.visibility = View.GONE
        viewBaseParam.visibility = View.GONE

        vehicleLevel = 1
    }

    /**
     * Fills kpiParamList for the tab and marks each row whose name appears in kpiSelectedList,
     * ignoring case. indexList keeps a matched row marked when later entries do not match it: rows
     * [A, B] with selected [b, a] leave A false after "b" and true after "a", and B true and still
     * true. With no selection, the rows keep the marks the helper gave them. Each click toggles
     * one row, so any number of KPIs can be chosen.
     */
    private fun setKPIsParameterData(index: Int = 0) {

        val selectedOperationIndex = SharedPreferenceUtils(requireContext()).getInt("SELECTED_FILTER", 0)

        val lastSelectedIndex = SharedPreferenceUtils(requireContext()).getInt("SELECTED_FRAGMENT_TAB", 1)

        kpiParamList.addAll(AppFilterHelperMethod.getKPIsList(index))

        Log.e("MMMMMMMMMMMMMMM", lastSelectedIndex.toString() + ">>>>>>>"+selectedOperationIndex )
        Log.e("MMMMMMMMMMMMMMM", Gson().toJson(kpiSelectedList))
        Log.e("MMMMMMMMMMMMMMM", Gson().toJson(Gson().toJson(kpiParamList)))

        if (kpiSelectedList.size > 0){

            val indexList = ArrayList<Int>()
            for (i in kpiParamList.indices){
                for (j in kpiSelectedList.indices){
                    if (kpiSelectedList[j].equals(kpiParamList[i].name, true)){
                        kpiParamList[i].isShowNotation = true
                        indexList.add(i)
                    }else{
                        if (indexList.contains(i)) continue
                        else kpiParamList[i].isShowNotation = false
                    }
                }
            }
        }

        kpiParamListRecyclerView.adapter =
                BtmFilterParameterAdapter(requireContext(), kpiParamList,
                    object : BtmFilterParameterAdapter.ParameterInterface {
                        override fun onPositionClicked(
                            adapter: BtmFilterParameterAdapter,
                            holder: BtmFilterParameterAdapter.ViewHolder,
                            position: Int
                        ) {
                            for (i in kpiParamList.indices) {
                                if (i == position) {
                                    kpiParamList[i].isShowNotation = !kpiParamList[i].isShowNotation
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    })
    }

    /**
     * Fills the base parameter list for the tab from the helper, using baseParamValue. Clicks make
     * a single choice and write the picked name into baseParamValue at once, not only on done.
     */
    private fun setBaseParameterData(index: Int = 0) {
        baseParamList.addAll(AppFilterHelperMethod.getBaseParamList(index, baseParamValue))

        baseParamListRecyclerView.adapter =
                BtmFilterBaseParameterAdapter(requireContext(), baseParamList,
                    object : BtmFilterBaseParameterAdapter.BaseParameterInterface {
                        override fun onPositionClicked(
                            adapter: BtmFilterBaseParameterAdapter,
                            holder: BtmFilterBaseParameterAdapter.ViewHolder,
                            selectedPosition: Int
                        ) {
                            for (i in baseParamList.indices) {
                                baseParamList[i].isShowNotation = false
                                if (i == selectedPosition) {
                                    baseParamList[i].isShowNotation = true
                                    baseParamValue = baseParamList[i].name
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    })
    }

    /**
     * Fills legendList with three consecutive days, newest first: the picked day or yesterday,
     * then the two days before it, each formatted by CalenderUtils.getFormattedDate. When
     * isSpecificDate is true, date must use the yyyyMMdd pattern of dateFormat.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val calendar = Calendar.getInstance()
        if (isSpecificDate) {
            calendar.time = dateFormat.parse(date)
        } else {
            calendar.add(Calendar.DATE, -1)
        }

        val legendFirst = CalenderUtils.getFormattedDate(calendar.time)

        calendar.add(Calendar.DATE, -1)
        val legendSecond = CalenderUtils.getFormattedDate(calendar.time)

        calendar.add(Calendar.DATE, -1)
        val legendThird = CalenderUtils.getFormattedDate(calendar.time)

        if (legendList.size > 0)  legendList.clear()
        legendList.add(legendFirst)
        legendList.add(legendSecond)
        legendList.add(legendThird)
    }

    /**
     * Fills legendList with three back-to-back periods of gapValue + 1 days each, newest first.
     * They end at enddateValue for a calendar range and at yesterday otherwise. With gapValue 6
     * and end day E, the periods are E-6 to E, E-13 to E-7 and E-20 to E-14. Each label is the
     * start from getFormattedDate2, a dash, and the end from getFormattedDate.
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        // Equals -gapValue
        val minusDays = (gapValue - 1).inv()
        var calendar = Calendar.getInstance()
        if (isDateRangeTrue) {
            calendar.time = dateFormat.parse(enddateValue)
        } else
            calendar.add(Calendar.DATE, -1)

        var legendFirst = CalenderUtils.getFormattedDate(calendar.time)

        // minusDays moves from a period's end back to its start, and the next -1 steps to the day
        // before, which ends the following period.
        calendar.add(Calendar.DATE, minusDays)
        legendFirst = CalenderUtils.getFormattedDate2(calendar.time) + " - " + legendFirst

        // Second date
        calendar.add(Calendar.DATE, -1)
        var legendSecond = CalenderUtils.getFormattedDate(calendar.time)

        calendar.add(Calendar.DATE, minusDays)
        legendSecond = CalenderUtils.getFormattedDate2(calendar.time) + " - " + legendSecond

        // Third date
        calendar.add(Calendar.DATE, -1)
        var legendThird = CalenderUtils.getFormattedDate(calendar.time)

        calendar.add(Calendar.DATE, minusDays)
        legendThird = CalenderUtils.getFormattedDate2(calendar.time) + " - " + legendThird

        if (legendList.size > 0)  legendList.clear()
        legendList.add(legendFirst)
        legendList.add(legendSecond)
        legendList.add(legendThird)
    }

    /**
     * Callback shape that matches the values sent on Apply: the texts of the vehicle and duration
     * rows, the key and value, both dates, the chosen KPIs with the full count, the base parameter
     * and the three legends.
     */
    public interface BottomFilter {
        fun onApply(
            vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String, endDate: String,
            kpiList: ArrayList<String>,
            maxKpiSize: Int, baseParamValue: String,
            legendList: List<String>)
    }

    /**
     * requireContext throws if the fragment is not attached when this runs.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()

    }

    /**
     * Requests the customer's groups while a progress dialog shows on the activity. The reply is
     * appended to mFleetGroupList, then copied into groupList, and the non-empty names go into
     * groupNameList. Because blank names are skipped, positions in groupNameList can differ from
     * groupList, which is why a group click matches by name. A failure shows the error message as
     * a toast if a context is still available.
     */
    private fun _getFleetGroupListApi() {
        activity?.let { ProgressDialogUtils.getInstance().showProgress(it, false) }

        ApiClient.apiClientFleet!!.create(ApiInterface::class.java).getFleetGroupsApi(token, secretKey, deviceId, 200, 0).enqueue(
            object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>?> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>, response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>?>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        Log.e("groupResponse", response.body().toString())
                        if ((response.body() as ApiResponseSingleObject<VehicleGroupResponseObject?>).responseObject != null) {

                            if ((response.body() as ApiResponseSingleObject<VehicleGroupResponseObject?>).responseObject!!.content != null) {
                                mFleetGroupList.addAll((response.body() as ApiResponseSingleObject<VehicleGroupResponseObject>).responseObject!!.content)
                            }
                            Log.e("checkData", mFleetGroupList.size.toString())
                            // groupList and groupNameList are cleared and refilled from the
                            // accumulated list on each successful reply that has a responseObject.
                            groupList.clear()
                            groupNameList.clear()
                            if (mFleetGroupList.isNullOrEmpty() != true) {
                                groupList.addAll(mFleetGroupList)

                                for (group in groupList.indices) {
                                    if (!groupList.get(group).groupname.isNullOrEmpty()) {
                                        groupNameList.add(groupList.get(group).groupname!!)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                }
            })
    }

    /**
     * Requests the sub groups of one group. mFleetSubGroupList is cleared first, so picking
     * another group replaces the earlier sub groups instead of adding to them. A reply with a
     * responseObject refills subgroupList and subGroupNameList and opens the sub group panel. A
     * failed reply, or one without a responseObject, leaves the panel as it was.
     */
    private fun _getFleetSubGroupListApi(groupId: Int) {
        mFleetSubGroupList.clear()
        ApiClient.apiClientFleet!!.create(ApiInterface::class.java).getSubGroupsApi(token, secretKey, deviceId, groupId, 200, 0).enqueue(
            object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>?> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>, response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>?>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        Log.e("groupResponse", response.body().toString())
                        if ((response.body() as ApiResponseSingleObject<VehicleGroupResponseObject?>).responseObject != null) {

                            if ((response.body() as ApiResponseSingleObject<VehicleGroupResponseObject?>).responseObject!!.content != null) {
                                mFleetSubGroupList.addAll((response.body() as ApiResponseSingleObject<VehicleGroupResponseObject>).responseObject!!.content)
                            }
                            Log.e("checkData", mFleetSubGroupList.size.toString())
                            subgroupList.clear()
                            subGroupNameList.clear()
                            if (mFleetSubGroupList.isNullOrEmpty() != true) {
                                subgroupList.addAll(mFleetSubGroupList)

                                for (group in subgroupList.indices) {
                                    if (!subgroupList.get(group).subgroupname.isNullOrEmpty()) {
                                        subGroupNameList.add(subgroupList.get(group).subgroupname!!)
                                    }
                                }
                            }

                            // The panel opens only after the lists are filled, so its adapter
                            // starts with this group's sub groups.
                            setSubGroupData()
                        }
                    }
                }

                override fun onFailure(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                }
            })
    }



}
