/*
 * Shows a non-draggable bottom sheet where the user narrows the alert dashboard by vehicle, model,
 * pilot, group or sub-group, by duration and by alert type, and passes the result to
 * AlertDashboardActivity.onApply. onActivityCreated reads credentials, requests the fleet groups
 * and calls setSavedData. setSavedData restores the previous choice from the arguments and calls
 * viewInit, which wires the listeners and starts a chain of drop-down requests. Level counters and
 * is…Open flags record which list is open, so the header buttons know where to return. selectType
 * tells filter() and the row click handlers which source list is in use.
 */
package `in`.here.volvo.android.alertDashboard.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.activity.AlertDashboardActivity
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat
import java.util.ArrayList

import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.bottom_filter.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.bottom_filter.adapter.ModelsOrVehiclesBottomFilterAdapter

import android.content.Context

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import `in`.here.volvo.android.bottom_filter.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import java.util.Date
import java.util.Locale
import `in`.here.volvo.android.bottom_filter.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import androidx.fragment.app.FragmentActivity
import `in`.here.volvo.android.alertDashboard.adapter.BottomServiceTypeAdapter
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.utils.ProgressDialogUtils
import retrofit2.Retrofit

/**
 * Serves as the click listener for every view registered in viewInit. It is also the
 * DayRangeInterface that receives results from the single-day and day-range picker dialogs opened
 * in setDurationData.
 */
class AlertDashboardBottomFilter : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {


    /**
     * These flags say which second-level list is open. closeOtherDropDown, the back methods and
     * resetFilter clear them. backToFirstLevelWithChange commits a duration only while
     * isDurationListOpen is true and durationLevel is 1.
     */
    private var isDurationListOpen = false
    private var isFilterByListOpen = false
    private var isModelListOpen = false
    private var isSubGroupListOpen= false


    /**
     * Groups from _getFleetGroupListApi are appended here with addAll, and nothing in this class
     * clears this list. groupList and groupNameList are rebuilt from everything received so far.
     */
    private var mFleetGroupList = ArrayList<FleetGroupModel>()

    /**
     * Counts finished drop-down requests, successful or not, and picks the next request in the
     * chain: 1 sends models, 2 pilots, 3 groups, and any higher count sends nothing. Nothing in
     * this class resets it. Once it passes 3, a later callApis (for example from resetFilter
     * through viewInit) reloads only the vehicle list.
     */
    var ApiCallingCount = 0
    /**
     * Second name for the same counter, delegated to ApiCallingCount through a property reference.
     * Both properties would otherwise compile to getApiCallingCount and setApiCallingCount on the
     * JVM, so the JvmName annotations give this one distinct accessor names.
     */
    @get:JvmName("apiCallingCountAlias") @set:JvmName("apiCallingCountAlias") var apiCallingCount by this::ApiCallingCount

    /**
     * Set to this in onActivityCreated and handed to the picker dialogs, so their result reaches
     * selectedDays. Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Set to false on any duration row click and to true when selectedDays receives a date range.
     */
    private var isDateRangeSelected = false
    /**
     * kpiParamLevel and baseParamLevel are 1 while the parameter or base-parameter list is open.
     * The left-button branch of onClick and backToFirstLevelWithNoChange use them to find the way
     * back.
     */
    var kpiParamLevel = 0
    var baseParamLevel = 0
    lateinit var viewItem: View
    /**
     * Selection kind used by filter, setModelOrVehiclesList and onApply: 2 vehicle, 3 model, 4
     * pilot, 6 group, 7 sub-group, and 1 after a reset or after Done on the all-vehicles row. Any
     * value other than 2, 3, 6 and 7, including 1 and 4, makes filter() search driver names.
     */
    var selectType: Int = 1
    /**
     * Start and end of the chosen period as strings from dateFormat. Both equal yesterday after
     * viewInit or resetFilter, and they are passed unchanged to onApply.
     */
    var startDateValue = ""
    var enddateValue = ""
    /**
     * Cleared before each sub-group request and filled from its response. subgroupList and
     * subGroupNameList are then rebuilt from it.
     */
    private val mFleetSubGroupList: ArrayList<FleetGroupModel> = ArrayList()

    /**
     * Is 1 while the duration list is open. onClick sets it there, and backToFirstLevelWithChange
     * needs it together with isDurationListOpen to copy durationValue to the duration label.
     */
    var durationLevel = 0
    var fuelEventType: Int = 2
    /**
     * Id of the group picked in the group list, taken from groupList by name. It is converted with
     * toInt() for the sub-group request, so it must hold a numeric string at that point.
     */
    var groupId = ""
    var subGroupId = ""
    var secretKey = ""
    /**
     * searchKey names the kind of the current selection ("Vehicle", "Pilot", "Model" or
     * "SubGroup"). value is the key sent to onApply, and valueToShow is the text for the vehicle
     * label. The row click handlers set all three together.
     */
    var searchKey = ""
    var value = ""
    var valueToShow = ""
    /**
     * Label of the chosen duration: a duration row name, a formatted single date, or a range built
     * in selectedDays. An empty value makes backToFirstLevelWithChange refuse to leave the
     * duration list.
     */
    var durationValue = ""
    var kpiParamValueToShow= ""
    /**
     * Chosen alert type. It preselects a row in getAlertSubCategoriesList and changes when an
     * alert type row is clicked. backToFirstLevelWithChange shows it on the alert label, and it
     * goes to onApply as the last argument.
     */
    var baseParamValue= "All Alerts"
    /**
     * Tab name from the tabSelected argument; getAlertSubCategoriesList picks the alert type set
     * from it.
     */
    var tabSelected="Driving Behaviour"

    var valueId = ""
    /**
     * Drop-down data comes in two shapes. The DropDownHelper lists (driversList, vehiclesList) are
     * filled from getBottomFilterDropdownData for the Geofence and Driving Behaviour alert types.
     * The FilterDetail lists (driversListPlat, vehiclesListPlat) are filled from
     * subscriptionDropDownAPI for any other type. The *String lists hold display text built from
     * whichever set was loaded.
     */
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    var driversListPlat =
        ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var modelsList = ArrayList<String>()
    var groupNameList= ArrayList<String>()
    var groupList= ArrayList<FleetGroupModel>()
    var subGroupNameList= ArrayList<String>()
    var subgroupList= ArrayList<FleetGroupModel>()
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    var vehiclesListPlat =
        ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    /**
     * Entries that passed the last filter() call, in display order. setModelOrVehiclesList
     * receives this list under a parameter of the same name, and its click handler indexes it by
     * the clicked row position.
     */
    private var filterAccordinglyList = arrayListOf<String?>()
    /**
     * Holds three labels, newest period first. getLastOneDayValue or getDateRangeValue rebuilds it
     * whenever a duration is chosen.
     */
    var legendList = ArrayList<String>()
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * Navigation depth of the vehicle filter: 0 on the summary, 1 with the selection-type list
     * open, 2 after a type row is picked, 3 in the sub-group list. The left header button goes to
     * the summary at 1 and back to the type list at 2 or 3.
     */
    var vehicleLevel = 0
    /**
     * Set once a vehicle, model, pilot, sub-group or the all-vehicles row has been clicked. While
     * it is true, backToFirstLevelWithChange does not restore the saved selection, and that method
     * then clears it.
     */
    var isVehicleClicked = false
    /**
     * Set when the all-vehicles row (position 0) was picked last. The Done branch of onClick then
     * clears searchKey and value and sets selectType to 1.
     */
    var isVehicleClickedOnZeroPosition = false
    /**
     * Routes a list row click. It is true for the vehicle and pilot lists, which look the entry up
     * in the loaded data, and false for the model and group lists.
     */
    private var isSeachByVin = false
    /**
     * Copies of the savedKey, savedValue, savedVehTxt and savedDuration arguments. savedValueData
     * can hold a "label-value" pair, which setSavedData and backToFirstLevelWithChange split at
     * the last hyphen.
     */
    var savedKeyData = ""
    var savedValueData = ""
    var savedVehTxtData = ""
    var savedDuration = ""
    var mPref: SharedPreferenceUtils? = null
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * Shared format for all stored dates: four-digit year, two-digit month and two-digit day, with
     * no separators. It uses the device default locale, since none is given.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Tab index from the arguments. When it is 3, each return to the summary also clears
     * isModelListOpen.
     */
    var currentTab=0
    var countvalue=0
    var alertType=""

    /**
     * Built by setDataForDropDown. The durationList rows are in the order yesterday, last 7 days,
     * last 10 days, specific date, date range. setDurationData positions and selectedDays
     * (durationList[3]) depend on that order.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    lateinit var alertTypeList: ArrayList<FilterModel1>
    lateinit var durationList: ArrayList<FilterModel1>


    /**
     * TAG lives in the companion, so it is one value shared by every instance: the last factory
     * called decides it, whichever sheet is showing.
     */
    companion object {

            var TAG = "Mobilzer"
        // Creates the sheet with a bundle that setSavedData reads. The bundle needs at least the
        // savedKey, tabSelected and savedVehTxt strings for the restore to complete.
        fun newInstance(filterData : Bundle?): AlertDashboardBottomFilter {
            val bottomFilter = AlertDashboardBottomFilter()
            bottomFilter.arguments = filterData
            TAG = "Mobilzer";
            return bottomFilter
        }

            // Same as newInstance apart from the TAG it sets.
            fun newInstanceSummry(filterData: Bundle?): AlertDashboardBottomFilter {
                val bottomFilter = AlertDashboardBottomFilter()
                bottomFilter.arguments = filterData
                TAG = "MobilzerSummery";
                return bottomFilter

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, so it is called here rather
        // than later in the lifecycle.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);

    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Keep the sheet from being dragged once it is shown
        dialog.setOnShowListener {
            // design_bottom_sheet is the Material container that holds the inflated content and
            // carries the behaviour. It is looked up once the dialog is shown, and a null result
            // leaves the sheet draggable.
            val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            layout?.let {
                val behaviour = BottomSheetBehavior.from(it)
                behaviour.setDraggable(false)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself. The
        // view is also kept in viewItem.
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter, container, false)


        return viewItem
    }

    /**
     * All setup happens here, after the activity exists, because alertType is read from
     * AlertDashboardActivity. If that cast or any later step throws, the empty catch ends setup
     * silently, and the sheet shows with no listeners wired. Most methods below follow the same
     * pattern: an exception stops the rest of the method with no message.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // token, deviceId and customerId are read before any request is built. Every request
            // below sends token, secretKey and deviceId, and the drop-down requests also send
            // customerId. The stored device and customer ids are decrypted with
            // OurServicesActivity.CryptoAES first.
            token = SharedPreferenceUtils(requireContext()).getString("token", "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "deviceid",
                    ""
                )
            )
            customerId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "custId",
                    ""
                )
            )
            secretKey= "YOUR_SECRET_KEY"
            // Decides the whole data path. Geofence and Driving Behaviour, in any case, use the
            // DropDownHelper request and lists; any other value uses the subscription request and
            // the FilterDetail lists.
            alertType= (requireActivity() as AlertDashboardActivity).getAlertType()

            dayRangeInterface = this

            // Clears any selection before setSavedData decides what to restore from the arguments.
            valueToShow=""
            value=""

            // The group request is only queued here, so its response arrives after setSavedData
            // has run. Until then groupNameList is empty, and opening the group option shows its
            // no-group toast.
            _getFleetGroupListApi()

            setSavedData()

        } catch (e: Exception) {

        }
    }





    fun setSavedData() {
        try {
            // Restores the previous filter from the arguments. currentTab, savedKey, tabSelected
            // and savedVehTxt use !!. A null bundle or a missing string therefore throws, the
            // catch ends the method, and viewInit never runs, leaving the sheet without listeners.
            currentTab = arguments?.getInt("currentTab", 0)!!

            println("### currentTab: $currentTab")
            savedKeyData = arguments?.getString("savedKey")!!
            tabSelected = arguments?.getString("tabSelected")!!
            searchKey = savedKeyData

            println("### savedKeyData: $savedKeyData")
            // savedValue is copied only when it is non-empty; otherwise value keeps the empty
            // string set in onActivityCreated.
            if (arguments?.getString("savedValue") != null) {
                if (TextUtils.isEmpty(arguments?.getString("savedValue")).not()) {
                    savedValueData = arguments?.getString("savedValue")!!
                    value = savedValueData
                }
            }

            // A non-empty subtypeSelect becomes both baseParamValue and the alert label. When it
            // is absent or empty, only the label is set, and baseParamValue keeps its current
            // text, the "All Alerts" default on first start.
            if (arguments?.getString("subtypeSelect") != null) {
                if (TextUtils.isEmpty(arguments?.getString("subtypeSelect")).not()) {
                    baseParamValue = arguments?.getString("subtypeSelect")!!
                    requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text =
                        baseParamValue
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text =
                        "All Alerts"
                }
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text =
                    "All Alerts"

            }


            println("### savedValueData: $savedValueData")
            savedVehTxtData = arguments?.getString("savedVehTxt")!!

            if (arguments != null) {
                // getInt returns 0 when selectType is absent from the bundle. Like any value other
                // than 2, 3, 6 and 7, a 0 makes filter() search driver names.
                selectType = arguments?.getInt("selectType")!!
            }

            Log.e("selectType1111", Gson().toJson(selectType))
            // savedDuration must be set before setDataForDropDown, which passes it to
            // isDurationSelected to mark the matching duration row.
            if (arguments?.getString("savedDuration") != null) {
                savedDuration = arguments?.getString("savedDuration")!!
                durationValue = savedDuration
            }
            // setDataForDropDown must run before viewInit, which reads selectTypeList[0] and
            // durationList[0] and hands both lists to adapters.
            setDataForDropDown()
            // viewInit resets the labels to their defaults and sets both dates to yesterday. That
            // is why the steps below reapply the saved duration, dates and labels after it.
            viewInit()
            if (arguments?.getString("savedDuration") != null) {
                savedDuration = arguments?.getString("savedDuration")!!
                durationValue = savedDuration
                println("### savedDuration: $savedDuration")
            }
            // Saved start and end dates replace the yesterday dates that viewInit just wrote.
            // Without these arguments the period stays yesterday.
            if (arguments?.getString("startDate") != null) {
                startDateValue = "${arguments?.getString("startDate")}"
                println("### startDateValue: $startDateValue")
            }
            if (arguments?.getString("endDate") != null) {
                enddateValue = "${arguments?.getString("endDate")}"
                println("### enddateValue: $enddateValue")
            }
            // Only the text before the last "-" is shown. For example, "ABC-12" displays "ABC".
            if (savedValueData.contains("-", true)) {
                val data = savedValueData.substringBeforeLast("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppFilterHelperMethod.checkNullThenEmpty(data)
                valueToShow = AppFilterHelperMethod.checkNullThenEmpty(data)
            } else {
                // When savedValueData has no hyphen, the vehicle label shows savedVehTxtData
                // instead, and valueToShow follows it.
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
                valueToShow = AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
            }

            requireView().findViewById<TextView>(R.id.durationTextView).text =
                AppFilterHelperMethod.checkNullThenEmpty(savedDuration)
            // baseParamTextView gets the alert type here, replacing the km-operated text that
            // viewInit set.
            requireView().findViewById<TextView>(R.id.baseParamTextView).text =
                AppFilterHelperMethod.checkNullThenEmpty(baseParamValue)

        } catch (ex: Exception) {
        }
    }

    /**
     * Rebuilds the selection-type and duration rows from string resources on each call;
     * setSavedData and resetFilter both make such calls.
     */
    private fun setDataForDropDown() {
        try {
            // alertTypeList is recreated here as an empty list. viewInit then calls
            // setServiceTypeData, which appends to it, so each reset starts the alert types from
            // empty instead of adding a second copy.
            alertTypeList = ArrayList()
            selectTypeList = ArrayList()
            // The all-vehicles row gets its first flag from isAllVehicleSelected with
            // savedVehTxtData; the other four rows get true, true.
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.txt_all_veh),
                    AppFilterHelperMethod.isAllVehicleSelected(requireContext(), 0, savedVehTxtData),
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_vehicle),
                    true,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_model), true, true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_pilot), true, true
                )
            )

            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_group),
                    true,
                    true
                )
            )

            durationList = ArrayList()


            // The first three duration rows pass their index (0, 1, 2) and savedDuration to
            // isDurationSelected. The specific-date and range rows are fixed at true, true.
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
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.specific_date), true, true
                )
            )
            durationList.add(
                FilterModel1(
                    resources.getString(R.string.date_range),
                    true,
                    true
                )
            )
        } catch (ex: Exception) {
        }


    }

    /**
     * Puts the summary into its default state and wires everything. It sets the default labels,
     * shows the duration and alert rows, hides the parameter rows and sets both dates to
     * yesterday. It then registers the click listeners, builds the three list adapters and finally
     * sends the drop-down requests. It runs from setSavedData and again on every resetFilter.
     */
    fun viewInit() {
        try {
            requireView().findViewById<TextView>(R.id.filterByTextView).text =
                selectTypeList[0].name
            requireView().findViewById<TextView>(R.id.durationTextView).text =
                durationList[0].name
            requireView().findViewById<TextView>(R.id.kpiParamTextView).text =
                resources.getString(R.string.txt_all_kpi)
            requireView().findViewById<TextView>(R.id.baseParamTextView).text =
                resources.getString(R.string.txt_km_operated)

            val currentDate = Calendar.getInstance()
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                View.GONE

            // Moving the calendar back one day and formatting it twice makes start and end the
            // same day, a one-day window for yesterday.
            currentDate.add(Calendar.DATE, -1)
            enddateValue =
                dateFormat.format(currentDate.time)
            startDateValue =
                dateFormat.format(currentDate.time)
            // Wires the search field, so typing filters whichever list selectType points at.
            setDropdownData()

            requireView().findViewById<TextView>(R.id.filterByTextViewAlert)
                .setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.kpiParamTextView).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.baseParamTextView).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
            requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).setOnClickListener(this)
            // setSortByListAdapter, setDurationData and setServiceTypeData need selectTypeList,
            // durationList and alertTypeList, which setDataForDropDown has already built.
            setSortByListAdapter()
            setDurationData()
            setServiceTypeData()
            // valueToShow starts as the all-vehicles text; setSavedData overwrites it after
            // viewInit returns.
            valueToShow = resources.getString(R.string.txt_all_veh)

            // Starts the drop-down chain; the first request is the vehicle list with selectType 2.
            callApis()
        } catch (ex: Exception) {
        }
    }

    fun callApis() {
        try {
            // Same alert type test as everywhere in this class. Geofence and Driving Behaviour,
            // ignoring case, take the DropDownHelper request. Anything else takes the subscription
            // request, which is sent with a lower-case "vehicle".
            if (alertType.equals("Geofence", true) || alertType.equals(
                    "Driving Behaviour",
                    true
                )
            ) {
                callApiForDropdownData(2, "Vehicle","")
            } else {
                callApiForDropdownDataPlatinum(2, "vehicle","")

            }

        } catch (ex: Exception) {
        }
    }

    // Each finished request (success or failure) triggers the next one: model, pilot, then group.
    private fun callApiForDropdownDataPlatinum(
        selectType: Int,
        showFor: String,
        groupId: String
    ) {

        try {
            // planCode is "5010" only when PLAN_TYPE_COUNT is below 2 and
            // SUBSCRIPTION_COUNT_PLATINUM is 0 or less. For example, counts 1 and 0 give "5010",
            // while counts 1 and 3, or 2 and 0, give "7010".
            val planCode =
                if (MyConstants.PLAN_TYPE_COUNT < 2 && MyConstants.SUBSCRIPTION_COUNT_PLATINUM <= 0) "5010" else "7010"


            val requestObject = RequestSubscriptionDropDownValues.Request.RequestData(
                customerId,
                planCode,
                false,
                showFor
            )

            val request = RequestSubscriptionDropDownValues.Request(requestObject)
            val dropDownRequest = RequestSubscriptionDropDownValues(request)
            // If the secure client or the created interface is null, call is null. No request is
            // then queued, no callback fires, and the chain stops here.
            val call: Call<ResponseSubscriptionDropDownValue>? =
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                    ?.subscriptionDropDownAPI(token, secretKey, deviceId, dropDownRequest)
            if (call != null) {
                call.enqueue(object : Callback<ResponseSubscriptionDropDownValue?> {
                    override fun onResponse(
                        call: Call<ResponseSubscriptionDropDownValue?>,
                        response: Response<ResponseSubscriptionDropDownValue?>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                // Only a body with a responseObject and non-null filterDetails
                                // reaches setDropDownDataPlat. selectType is carried through so
                                // that method knows which list to fill.
                                if (response.body() != null && (response.body()
                                        ?.getResponseObject() != null) && (response.body()!!
                                        .getResponseObject()
                                        ?.filterDetails != null)
                                ) {
                                    setDropDownDataPlat(
                                        response.body()!!.getResponseObject()!!.filterDetails!!,
                                        selectType
                                    )
                                } else {
                                    // Any other empty response leaves the existing lists
                                    // untouched; only a SubGroup request shows a toast.
                                    if (showFor == "SubGroup") {
                                        Toast.makeText(
                                            requireContext(),
                                            "No sub group available",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                // A 401 shows the session-expired toast, but the counter below
                                // still advances, so the remaining requests are sent anyway.
                                if (response.code() == 401) {
                                    showShortToast(requireContext().getString(R.string.invalid_session_expired_people_login_again))
                                }
                            }
                            // This is the same counter that callApiForDropdownData advances.
                            // callApis starts only one of the two chains for a given alert type.
                            apiCallingCount++
                            when (apiCallingCount) {
                                1 -> callApiForDropdownDataPlatinum(3, "Model","")
                                2 -> callApiForDropdownDataPlatinum(4, "Pilot","")
                                3 -> callApiForDropdownDataPlatinum(6, "Group","")
                            }
                        } catch (ex: Exception) {
                        }
                    }

                    override fun onFailure(
                        call: Call<ResponseSubscriptionDropDownValue?>,
                        t: Throwable
                    ) {
                        try {
                            // A failed request advances the chain the same way, so a network error
                            // on one list does not stop the later lists from loading.
                            apiCallingCount++
                            when (apiCallingCount) {
                                1 -> callApiForDropdownDataPlatinum(3, "Model","")
                                2 -> callApiForDropdownDataPlatinum(4, "Pilot","")
                                3 -> callApiForDropdownDataPlatinum(6, "Group","")
                            }
                        } catch (ex: Exception) {
                        }
                    }
                })
            }
        } catch (ex: Exception) {
        }
    }

  /**
   * Wires the search field. A tap closes every open list and shows the full list for the current
   * selectType, and each edit refilters that list.
   */
  private fun setDropdownData() {
    try {
      requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener(View.OnClickListener {
        closeOtherDropDown()
        filter("")
      })
      // afterTextChanged also fires for every setText("") made in code, such as in the row click
      // handlers and the clear button. Those calls therefore also close the open lists and rerun
      // filter("").
      requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

          closeOtherDropDown()
          // Shows the clear button as soon as the text changes.
          if (s != null) requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility =
              View.VISIBLE
          if (s != null) {
            filter(s.toString())
          } else {
            filter("")
          }

          if (!TextUtils.isEmpty(s) && s.toString().count() > 6) {
            if (s.toString()
                    .contains(")")
            ) {
            }
          }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

      })
    } catch (e: Exception) {
    }
  }

  /**
   * Hides every second-level card and the vehicle, parameter and base rows, and clears the four
   * is…Open flags. It leaves durationLayout, llAlertTypeFilter, searchOrDropdownLayout and the
   * level counters as they are.
   */
  private fun closeOtherDropDown() {
    try {
      isFilterByListOpen = false
      requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
      requireView().findViewById<LinearLayout>(R.id.sortByCardAlert).visibility = View.GONE
      isDurationListOpen = false
      requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
      requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
      requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility = View.GONE
      requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility = View.GONE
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

  private fun setSortByListAdapter() {
    try {
      requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(
          requireContext(),
          selectTypeList,
          object : SortByBottmFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(
                adapter: SortByBottmFilterAdapter,
                holder: SortByBottmFilterAdapter.ViewHolder,
                position: Int
            ) {
              // Positions: 0 marks all types, 1 vehicle, 2 model, 3 pilot, 4 group
              if (position != 0) {
                // Choosing a different kind clears the previous value, so it cannot be applied
                // with the new kind.
                valueToShow = ""
                value = ""
              }
              // Any row sets level 2, so the left header button goes back to this type list rather
              // than to the summary.
              vehicleLevel = 2
              if (position != 0) {
                isVehicleClickedOnZeroPosition = false
                // Both branches give every row the same flags, showNotation false and showArrow
                // true. This clears the marks left by an earlier all-vehicles click.
                for (i in 0 until selectTypeList.size) {
                  if (i == 0) {
                    selectTypeList[i].showNotation = false
                    selectTypeList[i].showArrow = true
                  } else {
                    selectTypeList[i].showNotation = false
                    selectTypeList[i].showArrow = true
                  }
                }
                // The list has five rows, positions 2 to 4 are excluded here and position 0 goes
                // to the outer else, so only position 1, the vehicle row, enters this branch.
                if (position != 2 && position != 3 && position != 4) {
                  isVehicleClickedOnZeroPosition = false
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
                  requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                      View.GONE
                  requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                      resources.getString(R.string.view_by_vehicle)
                  // This setText runs the text watcher while selectType still holds the previous
                  // kind, so it briefly filters the old list. The filter("") call below then
                  // rebuilds the list for vehicles.
                  requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                  if (position == 1) {
                    selectType = 2
                    var string: String = requireContext().resources.getString(R.string.txt_search_veg_reg_num) + " "
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string
                    // Only the vehicle search sets an input filter. No other branch replaces it,
                    // so it stays on the field after switching to model, pilot or group.
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).filters =
                        arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                    // The list first shows the "value (name)" strings built by setDropDownData or
                    // setDropDownDataPlat. The filter("") call right after replaces them with the
                    // plain value-or-name entries that the click handler matches by suffix.
                    setModelOrVehiclesList(vehiclesListString)
                  }
                  filter("")
                } else {
                  // Models use isSeachByVin false, so a row click takes the model path in
                  // setModelOrVehiclesList and stores the model name as both label and value.
                  if (position == 2) {
                    isSeachByVin = false
                    isModelListOpen = true
                    isSubGroupListOpen = false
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
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        resources.getString(R.string.view_by_model)
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    var string: String = requireContext().resources.getString(R.string.txt_search_by_model) + " "
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string
                    selectType = 3

                    setModelOrVehiclesList(modelsList)
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                        View.GONE
                  }
                  // Pilots keep isSeachByVin true, so a row click looks the name up in the driver
                  // list and stores that driver's value rather than its name.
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
                    requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        requireContext().resources.getString(R.string.view_by_pilot)
                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                    selectType = 4
                    setModelOrVehiclesList(driversListString)
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    var string: String = requireContext().resources.getString(R.string.txt_search_pilot) + " "
                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string

                    filter("")
                  }
                  // Positions 2, 3 and 4 all run these common steps. closeOtherDropDown sets
                  // isModelListOpen to false, so closeModelOrVehicleListDropdown then toggles it
                  // back to true and makes vehiclesListCard visible again.
                  requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                      View.GONE

                  // hotspotZoneDataInterface is nullable and is not assigned in this class; while
                  // it is null, this call is skipped.
                  hotspotZoneDataInterface?.resetAdapter(selectType, "")
                  closeOtherDropDown()
                  isSubGroupListOpen = false
                  requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                  closeModelOrVehicleListDropdown()

                  // Groups come from _getFleetGroupListApi, not from the drop-down chain. The
                  // no-group toast therefore appears whenever that request has not returned yet or
                  // returned no named groups.
                  if (position == 4) {
                    try {
                      isSeachByVin = false
                      isModelListOpen = false
                      isSubGroupListOpen = true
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
                      requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                          View.GONE
                      requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                          View.GONE
                      requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                          resources.getString(R.string.view_by_group)
                      requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                      selectType = 6

                      requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""

                      var string: String = requireContext().resources.getString(R.string.txt_search_by_group) + " "
                      requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = string

                      setModelOrVehiclesList(groupNameList)
                      if (groupNameList != null && groupNameList!!.size > 0) {
                      } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.no_group_available_for_this_customer)
                                .toString(),
                            Toast.LENGTH_LONG
                        )
                            .show()
                      }
                    } catch (e: Exception) {
                    }
                    filter("")
                  }
                }
              } else {
                // The all-vehicles row keeps the current value. It only marks the rows and sets
                // isVehicleClickedOnZeroPosition; the selection is cleared later, when Done is
                // pressed.
                isVehicleClicked = true
                isVehicleClickedOnZeroPosition = true
                for (i in 0 until selectTypeList.size) {
                  if (i == 0) {
                    selectTypeList[i]?.showNotation = true
                    selectTypeList[i]?.showArrow = false
                  } else {
                    selectTypeList[i]?.showNotation = true
                    selectTypeList[i]?.showArrow = true
                  }
                }
                adapter.notifyDataSetChanged()
              }
            }
          }
      )

    } catch (e: Exception) {

    }
  }

    // Fills the vehicle/model/group list and handles the selection of an entry
    private fun setModelOrVehiclesList(filterAccordinglyList: List<String?>) {
        try {
            // filtermodel mirrors the given strings row by row, skipping null and empty ones. The
            // click handler reads filterAccordinglyList[position] with the adapter's position, so
            // the two line up only while nothing is skipped. filter() drops empty model, group,
            // sub-group and driver names before calling this.
            val filtermodel = ArrayList<FilterModel1>()
            for (i in 0 until filterAccordinglyList.size) {
                val currentString = filterAccordinglyList[i]
                if (currentString != null && currentString.isNotEmpty()) {
                    // Group rows are built without any preselection. For other rows, when
                    // savedKeyData is Vehicle, Model or Pilot (any case) or empty, a row is
                    // preselected if its text contains savedVehTxtData, case-sensitively. For
                    // example, a saved "AB1" marks both "AB1" and "XAB12".
                    if (selectType == 6) {
                        filtermodel?.add(FilterModel1(currentString, false, true))
                    } else if (savedKeyData.equals("Vehicle", true)
                        || savedKeyData.equals("Model", true)
                        || savedKeyData.equals("Pilot", true)
                        || savedKeyData.equals("", true)
                    ) {
                        filtermodel?.add(
                            FilterModel1(
                                currentString, currentString.contains(savedVehTxtData, false)
                                , false
                            )
                        )
                    } else {
                        filtermodel?.add(FilterModel1(currentString))
                    }
                }
            }
            // The adapter also receives savedKeyData and savedValueData. The click handler below
            // updates the selection fields of this class directly.
            val modelOrVehiclesAdapter =
                ModelsOrVehiclesBottomFilterAdapter(requireContext(),
                    filtermodel, savedKeyData, savedValueData,
                    object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                        override fun onPositionClicked(
                            adapter1: ModelsOrVehiclesBottomFilterAdapter,
                            holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                            position: Int
                        ) {
                            // Clicks in this list while selectType is 6 or 7 leave
                            // isVehicleClicked unchanged. Any other click sets it, which stops
                            // backToFirstLevelWithChange from restoring the saved selection over
                            // the new one.
                            if (selectType != 6 && selectType != 7) {
                                isVehicleClicked = true
                            }
                            val selectedString = filterAccordinglyList[position]
                            if (isSeachByVin) { // fetch vehicle vin on below condition now
                                if (selectType == 2) { // vehicle
                                    // Vehicle rows are matched by suffix against the loaded
                                    // entries: by name when an entry's value is empty, otherwise
                                    // by value. The first match wins. valueToShow becomes the
                                    // value (or the name when the value is empty), and value
                                    // becomes label + "-" + name. For value "P7" and name "Q3"
                                    // that gives label "P7" and value "P7-Q3"; setSavedData later
                                    // shows the part before the last hyphen, "P7".
                                    if (alertType.equals("Geofence", true) || alertType.equals("Driving Behaviour", true)) {
                                        for (obj in vehiclesList) {
                                            if (obj!!.value.isNullOrEmpty()) {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.name.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            } else {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.value.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            }
                                        }
                                    } else {
                                        // Same lookup over the FilterDetail vehicles used for the
                                        // other alert types.
                                        for (obj in vehiclesListPlat) {
                                            if (obj!!.value.isNullOrEmpty()) {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.name.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            } else {
                                                if (filterAccordinglyList[position].toString()
                                                        .endsWith(obj.value.toString())
                                                ) {
                                                    searchKey = "Vehicle"
                                                    valueToShow =
                                                        if (obj.value.isNullOrEmpty()) obj.name else obj.value
                                                    value = valueToShow + "-" + obj.name
                                                    break
                                                }
                                            }
                                        }
                                    }
                                } else if (selectType == 4) { // pilot
                                    // The alert type chooses between driversList and
                                    // driversListPlat. Drivers match by exact
                                    // name. The name is shown and the driver's value is stored.
                                    if(alertType.equals("Geofence", true) || alertType.equals("Driving Behaviour", true)) {
                                        for (i in 0 until driversList.size) {
                                            if (driversList[i]!!.name?.isNotEmpty() == true) {
                                                if (driversList[i]!!.name == selectedString) {
                                                    searchKey = "Pilot"
                                                    valueToShow = driversList[i]!!.name
                                                    value = driversList[i]!!.value
                                                    break
                                                }
                                            }
                                        }
                                    } else{
                                        for (i in 0 until driversListPlat.size) {
                                            if (driversListPlat[i]!!.name?.isNotEmpty() == true) {
                                                if (driversListPlat[i]!!.name == selectedString) {
                                                    searchKey = "Pilot"
                                                    valueToShow = driversListPlat[i]!!.name
                                                    value = driversListPlat[i]!!.value
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }

                                // Marks only the clicked row before the list is redrawn.
                                for (i in 0 until filtermodel.size) {
                                    filtermodel[i].setShowNotation(false)
                                    if (i == position) {
                                        filtermodel[i].setShowNotation(true)
                                    }
                                }
                                adapter1.notifyDataSetChanged()
                            } else {
                                // Group rows look the id up by exact name in groupList, and both
                                // branches of the SUBSCRIPTION_COUNT_PLATINUM check run the same
                                // steps. groupNameList is built from groupList, so a listed name
                                // has a match for first. groupId must be numeric for toInt.
                                if (selectType == 6) {
                                    if(MyConstants.SUBSCRIPTION_COUNT_PLATINUM<0){
                                        groupId=groupList.first { it.groupname?.toString() == selectedString }.groupid.toString()
                                        view!!.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"

                                        // The sub-group request is asynchronous, so filter("")
                                        // below still runs with selectType 6 and shows the groups
                                        // again. Only the response calls setSubGroupData, which
                                        // switches selectType to 7 and opens the sub-group list.
                                        _getFleetSubGroupListApi(groupId.toInt())
                                        filter("")
                                    } else{
                                        groupId=groupList.first { it.groupname?.toString() == selectedString }.groupid.toString()
                                        view!!.findViewById<TextView>(R.id.txtSubGroupValue).text = "--"

                                        _getFleetSubGroupListApi(groupId.toInt())
                                        filter("")
                                    }

                                }
                                else {
                                    // Any other click that is not a search or group click is a
                                    // model: searchKey becomes "Model", with the clicked text as
                                    // both label and value.
                                    searchKey = "Model"
                                    valueToShow = filterAccordinglyList[position]!!
                                    value = filterAccordinglyList[position]!!
                                    for (i in 0 until filtermodel.size) {
                                        filtermodel[i]?.setShowNotation(false)
                                        if (i == position) {
                                            filtermodel[i]?.setShowNotation(true)
                                        }
                                    }
                                    adapter1.notifyDataSetChanged()
                                }
                            }
                        }
                    })
            // view!! requires the fragment view to exist; if it does not, the catch below ends the
            // method.
            val categoryrecyclerView: RecyclerView =
                view!!.findViewById(R.id.vehiclesListRecyclerView)
            categoryrecyclerView.adapter = modelOrVehiclesAdapter
        } catch (_: Exception) {
        }
    }

    /**
     * Rebuilds filterAccordinglyList from the source that selectType chooses and from the query.
     * It then shows the list card with the result, or hides the card when nothing matches. A
     * thrown exception shows the filter-data toast.
     */
    fun filter(charText: String) { //search
        try {
            val sourceList = arrayListOf<String?>()
            when {
                selectType == 2 -> {//selectType: Indicate internal logic for defining selected vehicle | model list, 1:driver,2:vehicle, 3:model
                    if (alertType.equals("Geofence", true) || alertType.equals("Driving Behaviour", true)) {
                        for (i in vehiclesList.indices) {
                            // Vehicle entries use the value when present, else the name; the
                            // vehicle click handler compares this same key by suffix. Unlike the
                            // other sources, vehicle entries are not de-duplicated.
                            if (vehiclesList[i]?.value.isNullOrEmpty()){
                                sourceList.add(vehiclesList[i]?.name!!)
                            }else{
                                sourceList.add(vehiclesList[i]?.value!!)
                            }
                        }
                    } else {
                        for (i in vehiclesListPlat.indices) {
                            if (vehiclesListPlat[i]?.value.isNullOrEmpty()){
                                sourceList.add(vehiclesListPlat[i]?.name!!)
                            }else{
                                sourceList.add(vehiclesListPlat[i]?.value!!)
                            }
                        }
                    }
                }
                selectType == 3 -> {
                    for (i in modelsList.indices) {
                        // Models, groups, sub-groups and driver names skip empty names and drop
                        // repeats, using a contains check on the list built so far.
                        if (!modelsList[i].isNullOrEmpty() && !sourceList.contains(
                                modelsList[i]
                            )
                        ) sourceList.add(modelsList[i]!!)
                    }
                }
                selectType == 6 -> {
                    for (i in groupNameList.indices) {
                        if (!groupNameList[i].isNullOrEmpty() && !sourceList.contains(
                                groupNameList[i]
                            )
                        ) sourceList.add(groupNameList[i]!!)
                    }
                }
                selectType == 7 -> {
                    for (i in subGroupNameList.indices) {
                        if (!subGroupNameList[i].isNullOrEmpty() && !sourceList.contains(
                                subGroupNameList[i]
                            )
                        ) subGroupNameList[i]?.let { sourceList.add(it) }
                    }
                }
                // This is reached only when selectType is not 2, 3, 6 or 7. It picks the driver
                // source: Geofence and Driving Behaviour alerts read driversList, anything else reads
                // driversListPlat.
                alertType.equals("Geofence", true) || alertType.equals("Driving Behaviour", true) -> {
                    for (i in driversList.indices) {
                        if (!driversList[i]?.name.isNullOrEmpty() && !sourceList.contains(
                                driversList[i]?.name
                            )
                        ) sourceList.add(driversList[i]?.name!!)
                    }
                }
                else -> {
                    for (i in driversListPlat.indices) {
                        if (!driversListPlat[i]?.name.isNullOrEmpty() && !sourceList.contains(
                                driversListPlat[i]?.name
                            )
                        ) sourceList.add(driversListPlat[i]?.name!!)
                    }
                }
            }

            // The query and each entry are both lowercased with the default locale, so matching
            // ignores case.
            val charTxt = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()

            // An empty query shows the whole source list.
            if (charTxt.isEmpty()) {
                filterAccordinglyList.addAll(sourceList)
            } else {
                for (wp in sourceList) {
                    val wpLower = wp?.lowercase(Locale.getDefault())!!
                    // contains already covers startsWith, so any entry containing the query
                    // matches. For example, "ab" matches both "AB12" and "XAB9".
                    if (wpLower.startsWith(charTxt) || wpLower.contains(charTxt)) {
                        filterAccordinglyList.add(wp)
                    }
                }
            }

            // An empty result hides the card but keeps the last adapter, since
            // setModelOrVehiclesList is not called.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            // This toast is the only sign of a failure in filter(); the list card keeps its
            // previous state.
            Toast.makeText(
                requireContext(),
                getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Wires the duration list. Rows 0 to 2 set the dates at once and mark the row, and reach the
     * summary label only when Done runs backToFirstLevelWithChange. Rows 3 and 4 open a picker
     * whose result arrives in selectedDays, which returns to the summary itself.
     */
    private fun setDurationData() {
        try {
            requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter =
                BottomFilterDurationAdapter(
                    requireContext(),
                    durationList,
                    object : BottomFilterDurationAdapter.DurationInterface {
                        override fun onPositionClicked(
                            adapter: BottomFilterDurationAdapter,
                            holder: BottomFilterDurationAdapter.ViewHolder,
                            position: Int
                        ) {
                            // Every row click first clears this flag; only a range arriving in
                            // selectedDays sets it again.
                            isDateRangeSelected = false
                            // Yesterday: start and end are the same day.
                            if (position == 0) {
                                durationValue = durationList[position].name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DATE, -1)
                                startDateValue = dateFormat.format(cal.time)
                                enddateValue = dateFormat.format(cal.time)

                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                    if (i == position) {
                                        durationList[i]?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                getLastOneDayValue(false, "")
                            }

                            // Last 7 days: the end is yesterday and the start goes back 6 more
                            // days. With yesterday as day D, the window is D-6 to D, seven days
                            // inclusive, and the legend uses a gap of 6.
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
                                    durationList[i]?.showNotation = false
                                    if (i == position) {
                                        durationList[i]?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                getDateRangeValue(false, 6)

                            }
                            // Last 10 days: same pattern going back 9 days, D-9 to D, ten days
                            // inclusive, with a legend gap of 9.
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
                                    durationList[i]?.showNotation = false
                                    if (i == position) {
                                        durationList[i]?.showNotation = true
                                    }
                                }
                                adapter.notifyDataSetChanged()
                                getDateRangeValue(false, 9)
                            }

                            // The selection mode is a static setting of the calendar library, so
                            // it is set right before each picker opens. All rows are unmarked
                            // before the picker shows.
                            if (position == 3) {
                                CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE

                                // The picker reports back through dayRangeInterface, which is this
                                // fragment.
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }

                            // Free-range mode for the range picker; its result also comes back
                            // through dayRangeInterface into selectedDays.
                            if (position == 4) {
                                CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE

                                SelectDayRange.openSelectDayRangeDialog(
                                    activity as Context,
                                    dayRangeInterface,
                                    false,
                                    14,
                                    true,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                for (i in durationList.indices) {
                                    durationList[i]?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })

        } catch (e: Exception) {

        }
    }

    //Get selected date or date range
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        // Receives picker results. A range stores both dates and builds a label and range legends.
        // A single day is stored as both start and end, with a "dd MMM yyyy" label and one-day
        // legends. Either way, the sheet then returns to the summary with the change.
        try {
            // format throws on a null startDate; the catch then returns silently with nothing
            // changed.
            var startDateDuration = dateFormat.format(startDate)
            var endDateDuration = ""
            var gapBetweenSelectedDays = 0
            // endDate is null for a single-day pick. In that case endDateDuration stays empty and
            // the gap stays 0.
            if (endDate != null) {
                endDateDuration = dateFormat.format(endDate)
                gapBetweenSelectedDays = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
            }

            if (isDateRange) {
                isDateRangeSelected = true
                startDateValue = startDateDuration
                enddateValue = endDateDuration

                val formatterGmt = SimpleDateFormat("dd MMM")
                var convertedDate = dateFormat.parse(startDateValue)
                startDateDuration = formatterGmt.format(convertedDate)
                convertedDate = dateFormat.parse(enddateValue)
                endDateDuration = formatterGmt.format(convertedDate)

                val year = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
                val startMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))

                val endYear = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
                val endMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))

                // Compares only the month numbers. When they match, only the end gets a year, as
                // "dd MMM - dd MMM yyyy"; otherwise both halves carry their own year.
                if (startMonth == endMonth) {
                    durationValue = "$startDateDuration - $endDateDuration $endYear"

                } else {
                    durationValue = "$startDateDuration $year - $endDateDuration $endYear"
                }
                // gapBetweenSelectedDays goes to getDateRangeValue, so the three legend windows
                // are as long as the picked range.
                getDateRangeValue(true, gapBetweenSelectedDays)
            } else {
                // durationValue is first set to the specific-date row name and then replaced by
                // the formatted date below.
                durationValue = durationList[3].name

                startDateValue = startDateDuration
                enddateValue = startDateDuration

                var convertedDate = dateFormat.parse(startDateValue)
                val formatterGmt = SimpleDateFormat("dd MMM yyyy")
                val finalDate = formatterGmt.format(convertedDate)
                durationValue = finalDate.toString()

                getLastOneDayValue(true, startDateDuration)
            }
            // The picker is opened from the duration list, where isDurationListOpen is true and
            // durationLevel is 1. This call therefore copies durationValue to the summary label
            // and closes the list.
            backToFirstLevelWithChange()
        } catch (e: Exception) {
        }
    }

    /**
     * Toggles rather than closes: when isModelListOpen is false, it sets it to true and shows
     * vehiclesListCard.
     */
    private fun closeModelOrVehicleListDropdown() {
        try{

            if (isModelListOpen) {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            } else {
                isModelListOpen = true
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility= View.VISIBLE
            }
        }catch (e:Exception){

        }
    }


    /**
     * Sends one DropDownHelper request for showFor and, when it finishes, the next one in the
     * chain. hasTelmatics is true and searchValue is empty in every request.
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        try{

            val request =
                BottomFilterRequest(
                    BottomFilterRequest.Request(
                        BottomFilterRequest.Request.RequestData(
                            customerId = this.customerId,
                            showFor = showFor,
                            groupId = groupId,
                            searchValue = "",
                            hasTelmatics = true
                        )
                    )
                )
            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val call = apiService?.getBottomFilterDropdownData(
                token,
                secretKey,
                deviceId,
                request
            )
            call?.enqueue(object : Callback<BottomFilterResponse> {
                override fun onResponse(
                    call: Call<BottomFilterResponse>,
                    response: Response<BottomFilterResponse>
                ) {
                    try{

                        // Only a successful body with dropDownHelpers reaches setDropDownData,
                        // along with the selectType of this request.
                        if (response.isSuccessful) {
                            if (response.body() != null &&
                                (response.body()?.responseObject != null) &&
                                (response.body()?.responseObject?.dropDownHelpers != null)
                            ) {
                                this@AlertDashboardBottomFilter.setDropDownData(
                                    response.body()?.responseObject?.dropDownHelpers,
                                    selectType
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
                            showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                        }
                        // Load the next drop-down in sequence: models, then pilots, then groups.
                        apiCallingCount++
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
                    }catch (e:Exception){

                    }

                }

                override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                    try{

                        // A failure advances the same counter, so the later lists still load after
                        // one request fails.
                        apiCallingCount++
                        if (apiCallingCount == 1) {
                            callApiForDropdownData(3, "Model", "")
                        } else if (apiCallingCount == 2) {
                            callApiForDropdownData(4, "Pilot", "")

                        }else if (apiCallingCount == 3) {
                            callApiForDropdownData(6, "Group", "")

                        }

                    }catch (e:Exception){

                    }
                }
            })
        }catch (e:Exception){

        }
    }

    /**
     * Fills one of the FilterDetail lists for selectType 2, 3 or 4; any other value, such as the 6
     * of the group request, changes nothing. It runs only when filterDetails is non-null. Each
     * branch clears its lists first, so an empty list from the server empties them.
     */
    private fun setDropDownDataPlat(
        allLists: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?,
        selectType: Int
    ) {
        try {
            if (selectType == 2) {
                vehiclesListPlat.clear()
                vehiclesListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        vehiclesListPlat.addAll(it)
                        for (j in 0 until vehiclesListPlat.size) {
                            if (vehiclesListPlat[j]?.value.isNullOrEmpty()) {
                                // Vehicle display text is "value (name)", with "--" in place of an
                                // empty value. Value "P7" and name "Q3" give "P7 (Q3)"; an empty
                                // value gives "-- (Q3)".
                                vehiclesListString.add("-- (${vehiclesListPlat[j]?.name!!})")
                            } else {
                                vehiclesListString.add(
                                    "${vehiclesListPlat[j]?.value!!} (${vehiclesListPlat[j]?.name!!})"
                                )
                            }
                        }
                    }
                }
            }
            // Models keep only non-empty names, once each, in server order.
            if (selectType == 3) {
                modelsList.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        for (i in 0 until it.size) {
                            if (!it[i]?.name.isNullOrEmpty()) {
                                if (!modelsList.contains(it[i]?.name)) {
                                    modelsList.add(it[i]?.name!!)
                                }
                            }
                        }
                    }
                }
            }
            // The whole driver list is kept for the name-to-value lookup in the pilot click
            // handler, while driversListString gets only the non-empty names.
            if (selectType == 4) {
                driversListPlat.clear()
                driversListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        driversListPlat.addAll(it)
                        for (j in 0 until driversListPlat.size) {
                            if (!driversListPlat[j]?.name.isNullOrEmpty()) {
                                driversListString.add(
                                    driversListPlat[j]?.name!!
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }



    /**
     * Mirrors setDropDownDataPlat for the DropDownHelper response, with the same branch rules and
     * display strings. Here errors are logged rather than dropped silently.
     */
    private fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {
        try{
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        vehiclesList.addAll(it)
                        for (j in 0 until vehiclesList.size) {
                            if (vehiclesList[j]?.value.isNullOrEmpty()) {
                                vehiclesListString.add("-- (${vehiclesList[j]?.name!!})")
                            } else {
                                vehiclesListString.add(
                                    "${vehiclesList[j]?.value!!} (${vehiclesList[j]?.name!!})"
                                )
                            }
                        }
                    }
                }
            }
            if (selectType == 3) {
                modelsList.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        for (i in 0 until it.size) {
                            if (!it[i].name.isNullOrEmpty()) {
                                if (!modelsList.contains(it[i].name)) {
                                    modelsList.add(it[i].name)
                                }
                            }
                        }
                    }
                }
            }
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                allLists?.let {
                    if (it.isNotEmpty()) {
                        driversList.addAll(it)
                        for (j in 0 until driversList.size) {
                            if (!driversList[j]?.name.isNullOrEmpty()) {
                                driversListString.add(
                                    driversList[j]?.name!!
                                )
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            Log.d("ErrorMessage","Error occurred in setDropDownData")
        }
    }

    /**
     * Switches the sheet to the sub-group list after a sub-group response. Level 3 makes the left
     * button return to the type list, and selectType 7 makes filter() search sub-group names.
     */
    private fun setSubGroupData() {
        try{

            vehicleLevel = 3
            selectType = 7
            closeOtherDropDown()
            requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = "Search by SubGroup"
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                "" + requireContext().resources.getString(R.string.view_by_subgroup)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter =
                SubGroupAdapterBottomFilter(
                    requireContext(),
                    subgroupList,
                    object : SubGroupAdapterBottomFilter.SubGroupInterface {
                        override fun onPositionClicked(
                            adapter: SubGroupAdapterBottomFilter,
                            holder: SubGroupAdapterBottomFilter.ViewHolder,
                            subgroupId: String,
                            name: String,
                            position: Int
                        ) {
                            // A sub-group pick stores its id in both valueId and value and its
                            // name as the label; searchKey becomes "SubGroup".
                            isVehicleClicked = true
                            valueId = subgroupId
                            searchKey = "SubGroup"
                            valueToShow = name
                            value = subgroupId

                            // Mark only the clicked sub-group as selected.
                            for (i in 0 until subgroupList.size) {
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
        }catch (e:Exception){

        }
    }
    /**
     * Defaults that resetFilter writes into savedVehTxtData, baseParamValue and the alert label.
     */
    object Constant {
        const val ALL_VEHICLES = "All Vehicles"
        const val ALL_Alert = "All Alerts"
    }

    /**
     * Handles every registered view. The right header button doubles as Apply and Done, and the
     * left button goes back one level according to the level counters.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Which branch runs depends on the button text. resetFilter and the back methods set
            // it to R.string.apply, and the list-opening branches set it to R.string.done. Only
            // text equal to "Apply", ignoring case and surrounding spaces, applies the filter.
            R.id.llFilterViewRight -> {
                if (requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text
                        .toString().trim().equals("Apply", ignoreCase = true)
                ) {
                    // The labels sent to onApply are read from the summary TextViews, so they show
                    // what the last return to the summary displayed. durationValue here is a local
                    // that shadows the field.
                    val searchByFilterType =
                        requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                            .trim()
                    val durationValue =
                        requireView().findViewById<TextView>(R.id.durationTextView).text.toString()
                            .trim()
                    val kpiFilterType =
                        requireView().findViewById<TextView>(R.id.baseParamTextView).text.toString()
                            .trim()
                    // Values reach onApply only when the host is AlertDashboardActivity; the sheet
                    // is dismissed in either case.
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
                    dismiss()
                } else {
                    // Done after the all-vehicles row clears the selection and sets selectType
                    // back to 1 before returning to the summary.
                    if (isVehicleClickedOnZeroPosition) {
                        selectType = 1
                        searchKey = ""
                        value = ""
                        valueToShow = resources.getString(R.string.txt_all_veh)
                    }
                    backToFirstLevelWithChange()
                }
            }

            // Opens the selection-type list and hides all summary rows. vehicleLevel 1 makes the
            // left button return to the summary.
            R.id.llVehicleFilter, R.id.filterByTextView -> {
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

            // Opens the alert type list. It also sets vehicleLevel to 1, so going back uses the
            // vehicle path. The chosen type reaches the summary label in
            // backToFirstLevelWithChange.
            R.id.llFilterViewAlerts, R.id.filterByTextViewAlert -> {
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

            // Opening the duration list sets both isDurationListOpen and durationLevel, the pair
            // backToFirstLevelWithChange needs to copy the chosen duration to its label.
            R.id.llFilterViewTime, R.id.durationTextView -> {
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

            // isDurationListOpen is set here but durationLevel is not. Done from this list
            // therefore takes the non-duration path of backToFirstLevelWithChange unless
            // durationLevel is already 1.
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

            R.id.resetFilterViewCentre, R.id.btnReset -> {
                resetFilter()
            }

            R.id.backBtn -> {
                if (activity != null) {
                    requireActivity().onBackPressed()
                }
            }

            // setText("") runs the text watcher first, which can show the list card and this
            // button again; hiding them afterwards leaves both hidden.
            R.id.crossLayout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            // The first matching case wins. Any level at 1 returns to the summary; otherwise
            // vehicle levels 2 and 3 return to the type list. For any other values nothing
            // happens.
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
     * Returns every field, label and row to its default, with yesterday as the period. It then
     * rebuilds the lists and calls viewInit, which wires the listeners and sends the drop-down
     * requests again. Unlike most methods here it has no try/catch, so an exception from a view
     * lookup reaches the click handler.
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
        // savedVehTxtData becomes the all-vehicles constant, so the next setDataForDropDown passes
        // it to isAllVehicleSelected for the first row.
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
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(calendar.time).toString()
        startDateValue = dateFormat.format(calendar.time).toString()
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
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
        requireView().findViewById<TextView>(R.id.filterByTextView).text =
            requireContext().resources.getString(R.string.txt_all_veh)
        requireView().findViewById<TextView>(R.id.durationTextView).text =
            resources.getString(R.string.yesterday)
        requireView().findViewById<TextView>(R.id.kpiParamTextView).text =
            resources.getString(R.string.txt_all_kpi)
        requireView().findViewById<TextView>(R.id.baseParamTextView).text =
            resources.getString(R.string.txt_km_operated)
        requireView().findViewById<TextView>(R.id.filterByTextViewAlert).text = Constant.ALL_Alert
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
            View.VISIBLE
        // The legend is rebuilt for yesterday. As in setSavedData, setDataForDropDown must come
        // before viewInit.
        getLastOneDayValue(false, "")
        setDataForDropDown()
        viewInit()
    }

    private var isTimeRangeSelected = false
    /**
     * Stores the flag that the picker reports through DayRangeInterface.
     */
    override fun isTimeRangeSelect(isTimeRangeSelected: Boolean) {
        this.isTimeRangeSelected = isTimeRangeSelected
    }

    /**
     * Returns to the summary without copying the list's choice to any label. Only the labels stay
     * as they were: fields such as value, searchKey, durationValue or baseParamValue that changed
     * while the list was open keep their new contents. Each of the four blocks runs independently
     * for its own level.
     */
    fun backToFirstLevelWithNoChange() {
        try {


            // This block clears isDurationListOpen but leaves durationLevel as it is; the other
            // three blocks reset their own counter to 0.
            if (isDurationListOpen && durationLevel == 1) {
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

                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llAlertTypeFilter).visibility =
                    View.VISIBLE
            }

            // Vehicle level 1 covers both the selection-type list and the alert type list, since
            // both set vehicleLevel to 1.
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

    /**
     * Returns to the summary and copies the choice to the labels. With the duration list open, it
     * shows durationValue and refuses to leave while that value is empty. Otherwise it settles the
     * vehicle selection and the alert label.
     */
    fun backToFirstLevelWithChange() {
        try {
            if (isDurationListOpen && durationLevel == 1) {

                // An empty durationValue keeps the list open and shows a toast, so a duration must
                // be picked first.
                if (durationValue.isNullOrEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        "Please select atleast 1 option",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }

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
                // This path handles the selection-type, vehicle, model, pilot, group, sub-group
                // and alert lists alike. It shows the vehicle, duration and alert rows of the
                // summary again.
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
                    // When nothing new was picked, the saved selection from the arguments is
                    // restored, so Done without a pick keeps the previous filter.
                    if (!this@AlertDashboardBottomFilter.isVehicleClicked) {
                        if (!savedValueData.isNullOrEmpty() && !TextUtils.isEmpty(savedValueData)) {
                            if (savedValueData.contains("-")) {
                                // Splits a saved "label-value" pair: the part before the last
                                // hyphen becomes valueToShow, the part after it becomes value. For
                                // example "Truck-12" gives label "Truck" and value "12".
                                this@AlertDashboardBottomFilter.valueToShow = savedValueData.substringBeforeLast("-")
                                this@AlertDashboardBottomFilter.value = savedValueData.substringAfterLast("-")
                            } else {
                                this@AlertDashboardBottomFilter.valueToShow = savedValueData
                                this@AlertDashboardBottomFilter.value = valueToShow
                            }
                            searchKey = savedKeyData
                        }
                    }
                }
                // Cleared so that the next visit to a list restores the saved selection again,
                // unless a row is clicked.
                this@AlertDashboardBottomFilter.isVehicleClicked = false

                // An empty value shows the all-vehicles text; otherwise the label shows
                // valueToShow.
                if (this@AlertDashboardBottomFilter.value.isNullOrEmpty() || TextUtils.isEmpty(this@AlertDashboardBottomFilter.value)) {
                    requireView().findViewById<TextView>(R.id.filterByTextView)
                        .text = resources.getString(R.string.txt_all_veh)
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextView)
                        .text = valueToShow
                }

                // The alert label takes baseParamValue, which the alert type click handler set, or
                // the all-alerts text when it is empty.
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

    /**
     * Goes from a list opened by a type row back to the selection-type list. It puts Done on the
     * right button and sets vehicleLevel to 1, so the next back press reaches the summary.
     */
    fun backToSecondLevelWithNoChange() {
        try {
            this@AlertDashboardBottomFilter.isModelListOpen = false
            this@AlertDashboardBottomFilter.isDurationListOpen = false
            this@AlertDashboardBottomFilter.isSubGroupListOpen = true
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE

            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .text = resources.getString(R.string.vehicles)

            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
                .text = resources.getString(R.string.done)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                View.VISIBLE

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
            vehicleLevel = 1
        } catch (_: Exception) {
        }
    }

    /**
     * get date value on graph for last date
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        // Fills legendList with three one-day labels, each formatted by
        // CalenderUtils.getFormattedDate: the chosen day, the day before and the day before that.
        // Without a specific date, the first day is yesterday.
        try {
            val cal = Calendar.getInstance()

            if (isSpecificDate) {
                // date must be in the yyyyMMdd form of dateFormat. A parse failure ends the method
                // with legendList unchanged, since the clear happens later.
                cal.time = dateFormat.parse(date)
            } else {
                cal.add(Calendar.DATE, -1)
            }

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
            // Builds three back-to-back windows, each gapValue + 1 days long, newest first. With
            // end day E and gap 6 they are E-6..E, E-13..E-7 and E-20..E-14. Each label is the
            // start (formatted by getFormattedDate2), then " - ", then the end (formatted by
            // getFormattedDate).
            val cal = Calendar.getInstance()

            // A picked range ends at enddateValue; preset durations end yesterday.
            if (isDateRangeTrue) {
                cal.time = dateFormat.parse(enddateValue)
            } else {
                cal.add(Calendar.DATE, -1)
            }

            var end = cal.time
            var endDateValue = CalenderUtils.getFormattedDate(end)
            cal.add(Calendar.DATE, -gapValue)
            end = cal.time
            // startDateValue here is a local that shadows the field, so the stored start date is
            // not touched.
            var startDateValue = CalenderUtils.getFormattedDate2(end)
            endDateValue = "$startDateValue - $endDateValue"

            // Stepping back one day from the previous start gives the next window's end, so the
            // windows never overlap.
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
        // requireContext throws when the fragment is detached; both callers in the response
        // handlers catch that.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads the fleet groups during setup. The list feeds the group option and the
     * group-to-sub-group lookup.
     */
    private fun _getFleetGroupListApi() {
        try {
            val fragmentActivity: FragmentActivity? = activity
            if (fragmentActivity != null) {
                // The progress dialog is shown only when an activity is attached, and both
                // callbacks hide it.
                ProgressDialogUtils.getInstance().showProgress(fragmentActivity, false)
            }
            val apiClientFleet: Retrofit? = ApiClient.getApiClientFleet()
            val call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>? =
                apiClientFleet?.create(ApiInterface::class.java)
                    ?.getFleetGroupsApi(token, secretKey, deviceId, 200, 0)

            call?.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    try {
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.responseObject != null) {
                                if (!response.body()!!.responseObject.content.isNullOrEmpty()) {
                                    // Content is appended to mFleetGroupList. groupList and
                                    // groupNameList are then cleared and rebuilt from it, and
                                    // groupNameList skips groups with empty names.
                                    mFleetGroupList.addAll(response.body()!!.responseObject.content)
                                }
                                groupList.clear()
                                groupNameList.clear()
                                if (mFleetGroupList != null && mFleetGroupList.isNotEmpty()) {
                                    groupList.addAll(mFleetGroupList)
                                    for (i in 0 until groupList.size) {
                                        if (!groupList[i]?.groupname.isNullOrEmpty()) {
                                            groupNameList.add(groupList[i]?.groupname!!.toString())
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                    }
                }

                // A failed request only hides the progress dialog. The group lists stay as they
                // were, so the group option shows its no-group toast when they are empty.
                override fun onFailure(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (ex: Exception) {
        }
    }

    // Appends the alert types of the selected tab and shows them in the alert type list.
    private fun setServiceTypeData(index: Int = 0) {
        // Appends the alert types for tabSelected to alertTypeList, with baseParamValue
        // preselected. setDataForDropDown empties that list before each viewInit.
        alertTypeList.addAll(getAlertSubCategoriesList(baseParamValue))
        // view!! needs the fragment view. This method has no catch of its own, so a failure here
        // ends the calling viewInit.
        val sortRecyclerViewAlert = view!!.findViewById(R.id.sortRecyclerViewAlert) as RecyclerView
        sortRecyclerViewAlert.adapter = BottomServiceTypeAdapter(requireContext(), alertTypeList, object : BottomServiceTypeAdapter.ServiceTypeInterface {
            override fun onPositionClicked(adapter: BottomServiceTypeAdapter, holder: BottomServiceTypeAdapter.ViewHolder, position: Int) {
                // Marks only the clicked row and takes its name as baseParamValue. The alert label
                // changes only when the sheet returns to the summary with the change.
                for (index in 0 until alertTypeList.size) {
                    alertTypeList[index].showNotation = false
                    if (index == position) {
                        alertTypeList[index].showNotation = true
                        baseParamValue = alertTypeList[index].name
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Returns a fresh list for tabSelected with the row equal to selected marked. Driving
     * Behaviour and Fuel are matched exactly, and an empty tab counts as Driving Behaviour.
     * Geofence and Vehicle Immobilizer are matched ignoring case, and any other tab gets the last
     * set.
     */
    private fun getAlertSubCategoriesList(selected:String): ArrayList<FilterModel1> {

        val list = arrayListOf<FilterModel1>()
        try {
            if (list.size > 0) list.clear()
            if (tabSelected == "Driving Behaviour" || tabSelected=="") {
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Over Speeding", selected == "Over Speeding"))
                list.add(FilterModel1("Over Stoppage", selected == "Over Stoppage"))
                list.add(FilterModel1("Excessive Idling", selected == "Excessive Idling"))
                list.add(FilterModel1("Harsh Braking", selected == "Harsh Braking"))
                list.add(FilterModel1("Harsh Acceleration", selected == "Harsh Acceleration"))
                list.add(FilterModel1("Non-Stop Driving", selected == "Non-Stop Driving"))
                list.add(FilterModel1("Unauthorized Usage", selected == "Unauthorized Usage"))
            } else if (tabSelected == "Fuel") {
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Fuel Refill", selected == "Fuel Refill"))
                list.add(FilterModel1("Fuel Drain", selected == "Fuel Drain"))

            } else if (tabSelected.equals("Geofence", ignoreCase = true)) {
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Geofence Entry", selected == "Geofence Entry"))
                list.add(FilterModel1("Geofence Exit",  selected == "Geofence Exit"))
                list.add(FilterModel1("Route Deviation", selected == "Route Deviation"))

            }else if (tabSelected.equals("Vehicle Immobilizer", ignoreCase = true)) {
                // The Vehicle Immobilizer set has no All Alerts row, so with the default
                // baseParamValue no row is marked.
                list.add(FilterModel1("Vehicle Immobilization Successful", selected == "Vehicle Immobilization Successful"))
                list.add(FilterModel1("Vehicle Immobilization Unsuccessful", selected == "Vehicle Immobilization Unsuccessful"))
                list.add(FilterModel1("Vehicle De-Immobilization Successful", selected == "Vehicle De-Immobilization Successful"))
                list.add(FilterModel1("Vehicle De-Immobilization Unsuccessful", selected == "Vehicle De-Immobilization Unsuccessful"))
            } else {
                list.add(FilterModel1("All Alerts", selected == "All Alerts"))
                list.add(FilterModel1("Stop Now", selected == "Stop Now"))
                list.add(FilterModel1("Visit Soon", selected == "Visit Soon"))
                list.add(FilterModel1("Driver Alerts", selected == "Driver Alerts"))

            }

        } catch (e: Exception) {
        }
        return list
    }

    /**
     * Fetches the sub-groups for groupId. Once a body with a responseObject arrives, it opens the
     * sub-group list through setSubGroupData, even when that list is empty.
     */
    private fun _getFleetSubGroupListApi(groupId: Int) {
        try {
            // Cleared before the request, so the response replaces the previous group's sub-groups
            // rather than adding to them.
            mFleetSubGroupList.clear()
            val apiClientFleet = ApiClient.getApiClientFleet()
            // apiClientFleet!! throws when the client is null; the catch then ends the method
            // without a request or a message.
            val call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>> =
                apiClientFleet!!.create(ApiInterface::class.java)
                    .getSubGroupsApi(token, secretKey, deviceId, groupId, 200, 0)

            call.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    try {
                        if (response.isSuccessful) {
                            if (response.body() != null && response.body()!!.responseObject != null) {
                                if (response.body()!!.responseObject.content == null || response.body()!!.responseObject.content.isEmpty()) {
                                } else {
                                    mFleetSubGroupList.addAll(response.body()!!.responseObject.content)
                                }
                                // Sub-groups with empty names stay in subgroupList for the adapter
                                // but are left out of subGroupNameList, which filter() uses.
                                subgroupList.clear()
                                subGroupNameList.clear()
                                if (mFleetSubGroupList != null && mFleetSubGroupList.isNotEmpty()) {
                                    subgroupList.addAll(mFleetSubGroupList)
                                    for (i in 0 until subgroupList.size) {
                                        if (subgroupList[i].subgroupname.isNullOrEmpty()) {
                                        } else {
                                            subGroupNameList.add(subgroupList[i].subgroupname!!)
                                        }
                                    }
                                }
                                setSubGroupData()
                            }
                        }
                    } finally {
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A failure shows the throwable's message only while a context is still
                    // attached.
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                }
            })
        } catch (ex: Exception) {
        }
    }

    /**
     * Callback shape for applying the sheet's choice. Its parameter order matches the onApply call
     * in onClick: vehicle label, duration label, key, value, start and end dates, selectType and
     * alert type.
     */
    interface BottomFilter {

        fun onApply(
            vehicleTxt: String,
            durationTxt: String,
            key: String,
            value: String,
            startDate: String?,
            endDate: String?,
            selectType: Int,
            alertType: String
        )

    }
}
