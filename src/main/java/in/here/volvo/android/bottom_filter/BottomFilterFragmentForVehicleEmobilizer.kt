/*
 * Shows a bottom-sheet filter where the user picks a vehicle scope and, in summary mode, a
 * duration, then passes the result to VehicleImMobilizerActivity.onApply and dismisses. At start
 * it reads the token and decrypted ids from shared preferences, requests the fleet group list,
 * restores the earlier selection from the fragment arguments, builds the option lists and starts a
 * chain of four dropdown requests (vehicles, models, pilots, groups). Navigation has two levels,
 * tracked by the *Level counters and is*Open flags: tapping a top row opens its list, and the left
 * and right header actions go back either discarding or committing the change. The selection
 * builds up in searchKey, value, valueToShow, selectType and the yyyyMMdd start and end strings.
 * The companion TAG, set by whichever factory was called, decides whether the duration row is
 * shown.
 */
package `in`.here.volvo.android.bottom_filter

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

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.bottom_filter.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.vehicleImmobilizer.activity.VehicleImMobilizerActivity
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BottomFilterFragmentForVehicleEmobilizer() : BottomSheetDialogFragment(),
    View.OnClickListener, DayRangeInterface {


    /**
     * Set to 1 when the duration list is opened from durationTextView and back to 0 on return. The
     * left header action and backToFirstLevelWithNoChange test it to decide which panel to leave.
     */
    var durationLevel: Int = 0
    /**
     * Set to 1 when the KPI list is opened; backToFirstLevelWithNoChange resets it to 0 after
     * closing that list.
     */
    var kpiParamLevel: Int = 0
    /**
     * Set to 1 when the base parameter list is opened; the left header action treats any of the
     * four level counters at 1 as "return to the top level".
     */
    var baseParamLevel: Int = 0
    /**
     * Set only by a range picked in selectedDays; any tap on a duration row clears it again.
     */
    private var isDateRangeSelected: Boolean = false

    /**
     * Group records from the fleet group response are appended here with addAll, and groupList and
     * groupNameList are then rebuilt from the whole list.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = arrayListOf()
    /**
     * Read from the "currentTab" argument. When it is 3, resetFilter puts selectType back to 1 and
     * every return to the top level clears isModelListOpen.
     */
    var currentTab: Int = 0
    val baseParamList: ArrayList<FilterModel1> = arrayListOf()
    /**
     * Vehicle navigation depth: 1 while the filter-type list is open, 2 once a type row is tapped,
     * 3 while the subgroup list is shown, 0 at the top level. The left header action goes back one
     * type-list step for 2 or 3.
     */
    var vehicleLevel: Int = 0
    /**
     * Toggled by closeModelOrVehicleListDropdown, which shows vehiclesListCard when this flips to
     * true and hides it when it flips to false.
     */
    private var isModelListOpen: Boolean = false
    /**
     * Marks that the user picked something in this visit. backToFirstLevelWithChange restores the
     * saved selection only while this is false and clears it afterwards.
     */
    var isVehicleClicked: Boolean = false

    var countvalue = 0
    /**
     * Optional listener; when set, it receives resetAdapter(selectType, "") each time the model,
     * pilot or group row is chosen.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null

    /**
     * Counts completed dropdown requests, success or failure alike. The callbacks start the next
     * request while the count is 1, 2 or 3 after incrementing.
     */
    var ApiCallingCount = 0

    /**
     * Selects the branch in the list-row click handler: true for the vehicle and pilot types,
     * where the tapped text is matched against vehiclesList or driversList, false for model and
     * group.
     */
    private var isSeachByVin: Boolean = false
    private var isFilterByListOpen: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isSubGroupListOpen: Boolean = false
    /**
     * Filter type code: 1 all vehicles, 2 vehicle, 3 model, 4 pilot, 6 group, 7 subgroup. filter()
     * uses it to choose the source list, and it is passed unchanged to onApply.
     */
    var selectType: Int = 1
    /**
     * Start and end of the chosen period as yyyyMMdd strings produced by dateFormat; both default
     * to yesterday in viewInit and resetFilter.
     */
    var startDateValue = ""
    var enddateValue = ""

    var fuelEventType: Int = 2
    /**
     * Id of the group tapped in the group list, taken from the matching groupList entry and
     * converted with toInt() for the subgroup request.
     */
    var groupId: String = ""
    var subGroupId: String = ""

    /**
     * The five filter-type rows in a fixed order (all, vehicle, model, pilot, group); the click
     * handler in setSortByListAdapter relies on positions 0 to 4 matching that order. Built in
     * setDataForDropDown before viewInit reads it.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    /**
     * Points at this fragment so that both date pickers report back through selectedDays; it must
     * be assigned before any duration row 3 or 4 is tapped.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    lateinit var viewItem: View

    /**
     * Sent with the token and deviceId on every request this class makes.
     */
    var secretKey = ""

    /**
     * The kind of selection sent as the key to onApply: "Vehicle", "Model", "Pilot", "SubGroup",
     * the saved key, or empty for all vehicles.
     */
    var searchKey: String = ""
    /**
     * Value sent to onApply. Vehicle and subgroup choices use the "label-id" form, a model is its
     * name, and a pilot is the helper's value field.
     */
    var value: String = ""
    /**
     * Text put on filterByTextView when returning to the top level; for vehicle and subgroup
     * choices it is the part of value before the hyphen.
     */
    var valueToShow: String = ""
    /**
     * Label written to durationTextView when the duration list is committed: a row name, a
     * formatted single day, or a formatted range.
     */
    var durationValue: String = ""
    var kpiParamValueToShow: String = ""
    var baseParamValue: String = ""

    /**
     * Id of the tapped subgroup, also carried after the hyphen in value.
     */
    var valueId: String = ""
    /**
     * Pilot helpers from the "Pilot" dropdown response; driversListString holds their non-empty
     * names in the same order.
     */
    var driversList: ArrayList<DropDownHelper> = arrayListOf()
    var driversListString: ArrayList<String> = arrayListOf()

    /**
     * Distinct, non-empty model names from the "Model" dropdown response.
     */
    var modelsList: ArrayList<String> = arrayListOf()

    /**
     * Groups from the fleet group request; groupNameList holds their non-empty names and is the
     * list shown for the group type.
     */
    var groupNameList: ArrayList<String> = arrayListOf()
    var groupList: ArrayList<FleetGroupModel> = arrayListOf()
    /**
     * Subgroups of the last tapped group; subGroupList backs the subgroup adapter and
     * subGroupNameList feeds filter() for selectType 7.
     */
    var subGroupNameList: ArrayList<String> = arrayListOf()
    var subGroupList: ArrayList<FleetGroupModel> = arrayListOf()
    /**
     * Staging list for the subgroup response; cleared at the start of every subgroup request.
     */
    private val mFleetSubGroupList = ArrayList<FleetGroupModel>()


    /**
     * Vehicle helpers from the "Vehicle" dropdown response. vehiclesListString holds one "value
     * (name)" or "-- (name)" entry per helper.
     */
    var vehiclesList: ArrayList<DropDownHelper> = arrayListOf()
    var vehiclesListString: ArrayList<String> = arrayListOf()
    /**
     * The strings currently listed in vehiclesListCard. filter() clears and refills this same list
     * object, and the row click handler reads it by position.
     */
    var filterAccordinglyList: ArrayList<String> = arrayListOf()
    /**
     * Three legend labels rebuilt by getLastOneDayValue or getDateRangeValue whenever a duration
     * is chosen.
     */
    var legendList: ArrayList<String> = arrayListOf()

    /**
     * Credentials read in onActivityCreated; token, secretKey and deviceId are sent with every
     * request, and customerId goes into the dropdown request body.
     */
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId = ""
    /**
     * Previous selection taken from the arguments ("savedKey", "savedValue", "savedVehTxt",
     * "savedDuration"). It is used to mark rows and is restored when the user returns without
     * choosing anything.
     */
    var savedKeyData: String = ""
    var savedValueData: String = ""
    var savedVehTxtData: String = ""
    var savedDuration: String = ""
    var mPref: SharedPreferenceUtils? = null


    /**
     * The style must be set here, before the dialog is created, for the no-title DialogStyle to
     * apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)

    }

    /**
     * Builds the default bottom-sheet dialog and, once it is shown, switches off dragging on its
     * sheet so it cannot be dragged by the user.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet frame is looked up in the show listener because that is when the dialog's
        // content is in place; if the id is not found the let block is skipped and dragging stays
        // on.
        dialog.setOnShowListener {
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { layout ->
                val behaviour = BottomSheetBehavior.from(layout)
                behaviour.setDraggable(false)
            }
        }

        return dialog

    }

    /**
     * TAG is shared by every instance, and each factory overwrites it. viewInit,
     * closeOtherDropDown, resetFilter and the back methods read it to hide durationLayout
     * ("Mobilzer") or show it ("MobilzerSummery").
     */
    companion object {

        var TAG: String = "Mobilzer"

        /**
         * Mode with the duration row hidden; the bundle, if given, becomes the arguments read by
         * setSavedData.
         */
        fun newInstance(filterData: Bundle?): BottomFilterFragmentForVehicleEmobilizer {
            val detailFragment = BottomFilterFragmentForVehicleEmobilizer()
            filterData?.let { detailFragment.arguments = it }
            TAG = "Mobilzer"
            return detailFragment
        }

        /**
         * Summary mode, in which the duration row stays visible and the duration list can be
         * opened.
         */
        fun newInstanceSummry(filterData: Bundle?): BottomFilterFragmentForVehicleEmobilizer {
            val detailFragment = BottomFilterFragmentForVehicleEmobilizer()
            filterData?.let { detailFragment.arguments = it }
            TAG = "MobilzerSummery"
            return detailFragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in viewItem; the rest of the class finds views through requireView(), so nothing is
        // looked up before this returns.
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter, container, false)
        return viewItem
    }

    /**
     * Order matters here: credentials are read before any request, dayRangeInterface is set before
     * the pickers can open, and the group request is queued before setSavedData builds the views
     * and starts the dropdown chain.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mPref = SharedPreferenceUtils(activity)
        token = SharedPreferenceUtils(requireContext()).getString(
            "token",
            ""
        )
        // Device and customer ids are stored encrypted and are decrypted with CryptoAES; the !!
        // throws if the preference read returns null.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref?.getString("deviceid", "")!!)
        customerId =
            OurServicesActivity.CryptoAES.decrypt(mPref?.getString("custId", "")!!)
        secretKey = "YOUR_SECRET_KEY"
        dayRangeInterface = this
        valueToShow = ""
        value = ""
        // Runs asynchronously, so groupNameList stays empty until its response arrives.
        _getFleetGroupListApi()
        setSavedData()

    }

    /**
     * Restores the earlier selection from the arguments. The bundle must be present and contain
     * "savedKey" and "savedVehTxt" strings, otherwise the !! calls throw.
     */
    fun setSavedData() {
        currentTab = arguments?.getInt("currentTab", 0)!!
        println("### currentTab: " + currentTab)
        savedKeyData = arguments?.getString("savedKey")!!
        searchKey = savedKeyData
        println("### savedKeyData: " + savedKeyData)
        // A missing or empty "savedValue" leaves savedValueData and value empty, which later
        // counts as "all vehicles".
        if (arguments?.getString("savedValue") != null) {
            if (!TextUtils.isEmpty(arguments?.getString("savedValue"))) {
                savedValueData = arguments?.getString("savedValue")!!
                value = savedValueData
            }
        }
        println("### savedValueData: " + savedValueData)
        savedVehTxtData = (arguments?.getString("savedVehTxt")!!)
        if(arguments != null) {
            selectType = arguments!!.getInt("selectType")
        }
        // savedDuration is filled before setDataForDropDown because the duration rows are marked
        // by comparing against it.
        if (arguments?.getString("savedDuration") != null) {
            savedDuration = arguments?.getString("savedDuration")!!
            durationValue = arguments?.getString("savedDuration")!!
        }
        // viewInit writes default labels and sets both dates to yesterday, so the saved duration
        // and dates are read again below to override those defaults.
        setDataForDropDown()
        viewInit()
        if (arguments?.getString("savedDuration") != null) {
            savedDuration = arguments?.getString("savedDuration")!!
            durationValue = arguments?.getString("savedDuration")!!
            println("### savedDuration: " + savedDuration)
        }

        // A saved start or end date replaces the yesterday default that viewInit has just set.
        if (arguments?.getString("startDate") != null) {
            startDateValue = arguments?.getString("startDate").toString()
            println("### startDateValue: " + startDateValue)
        }
        if (arguments?.getString("endDate") != null) {
            enddateValue = arguments?.getString("endDate").toString()
            println("### enddateValue: " + enddateValue)
        }
        // A saved value of the "name-id" form shows only the part before the last hyphen:
        // "North-45" shows "North".
        if(savedValueData.contains("-", true)){
            val shown =  savedValueData.substringBeforeLast("-")
            requireView().findViewById<TextView>(R.id.filterByTextView).text = AppFilterHelperMethod.checkNullThenEmpty(shown)
            valueToShow =  AppFilterHelperMethod.checkNullThenEmpty(shown)
        }else {
            requireView().findViewById<TextView>(R.id.filterByTextView).text =
                AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
            valueToShow =  AppFilterHelperMethod.checkNullThenEmpty(savedVehTxtData)
        }

        // The top-level labels are set from the restored values, replacing the defaults viewInit
        // put there.
        requireView().findViewById<TextView>(R.id.durationTextView).text = AppFilterHelperMethod.checkNullThenEmpty(savedDuration)
        // baseParamValue is still empty at this point; only resetFilter sets it.
        requireView().findViewById<TextView>(R.id.baseParamTextView).text = AppFilterHelperMethod.checkNullThenEmpty(baseParamValue)
    }

    /**
     * Shared formatter for every date string in this class: eight digits, year then month then
     * day; Locale.US fixes the digit output.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    /**
     * Builds both option lists from scratch so a reset starts from fresh rows. Row 0 of each list
     * is marked from the saved text or duration through AppFilterHelperMethod, while the rows that
     * lead further are created with both flags true.
     */
    private fun setDataForDropDown() {
        selectTypeList = arrayListOf()

        // The first row is "all vehicles"; its marking depends on whether savedVehTxtData matches
        // that choice.
        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.txt_all_veh),
                AppFilterHelperMethod.isAllVehicleSelected(requireContext(), 0, savedVehTxtData),
                false
            )
        )


        // Positions 1 to 4 (vehicle, model, pilot, group) are the cases handled in
        // setSortByListAdapter.
        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_vehicle),
                true,
                true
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
                true,
                true
            )
        )

        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_group),
                true,
                true
            )
        )

        // Rows 0 to 2 are fixed periods marked against savedDuration; rows 3 and 4 open the
        // single-day and range pickers in setDurationData.
        durationList = arrayListOf()
        durationList.add(
            FilterModel1(
                resources.getString(R.string.today),
                AppFilterHelperMethod.isDurationSelected(requireContext(), 0, savedDuration),
                false
            )
        )

        durationList.add(
            FilterModel1(
                resources.getString(R.string.yesterday),
                AppFilterHelperMethod.isDurationSelected(requireContext(), 1, savedDuration),
                false
            )
        )

        durationList.add(
            FilterModel1(
                resources.getString(R.string.last_7days),
                AppFilterHelperMethod.isDurationSelected(requireContext(), 2, savedDuration),
                false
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

    /**
     * Puts the sheet into its default state: default labels, rows shown or hidden by TAG,
     * yesterday for both dates, listeners, both list adapters, and then the dropdown requests. It
     * is called from setSavedData and from resetFilter, and each call starts callApis again.
     */
    fun viewInit() {
        requireView().findViewById<TextView>(R.id.filterByTextView).text =
            selectTypeList[0].name
        requireView().findViewById<TextView>(R.id.durationTextView).text =
            durationList[1].name
        requireView().findViewById<TextView>(R.id.kpiParamTextView).text =
            resources.getString(R.string.txt_all_kpi)
        requireView().findViewById<TextView>(R.id.baseParamTextView).text =
            resources.getString(R.string.txt_km_operated)


        val c = Calendar.getInstance()

        // In "Mobilzer" mode only the vehicle row remains at the top level; in "MobilzerSummery"
        // mode the duration row is shown as well.
        if(TAG.equals("Mobilzer")) {
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                View.GONE

        }else if(TAG.equals("MobilzerSummery")){
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                View.GONE

        }

        // Calendar.getInstance() is today, so both date strings become yesterday, matching the
        // "yesterday" label set above.
        c.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(c.time)
        startDateValue = dateFormat.format(c.time)

        // The search box listeners are attached before the adapters so that typing can filter as
        // soon as a list is shown.
        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.kpiParamTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.baseParamTextView).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
            .setOnClickListener(this)

        setSortByListAdapter()
        setDurationData()
        // Reset to the "all vehicles" text, so a caller's restored valueToShow has to be written
        // after this method returns.
        valueToShow = resources.getString(R.string.txt_all_veh)
        callApis()
    }

    /**
     * Only the vehicle request is started here; the model, pilot and group requests are started
     * one at a time from the response callbacks.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }

    /**
     * Wires the search box: tapping it shows the full list for the current selectType, and every
     * edit filters that list again.
     */
    private fun setDropdownData() {

        // filter("") lists every entry for the current type and shows vehiclesListCard when that
        // list is not empty.
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }

        requireView().findViewById<EditText>(R.id.searchByVINEditText)
            .addTextChangedListener(object : TextWatcher {
                // Every edit closes the other panels first so that only the filtered list card can
                // be visible.
                override fun afterTextChanged(s: Editable?) {
                    closeOtherDropDown()

                    // The clear button becomes visible whenever an Editable is passed, including
                    // after the text has been cleared.
                    if (s != null) {
                        requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility =
                            View.VISIBLE
                    }
                    // Matching is case-insensitive substring search; see filter().
                    if (s != null) {
                        filter(s.toString())
                    } else
                        filter("")

                    if (!TextUtils.isEmpty(s) && s.toString().length > 6)
                        if (s.toString().contains(")")) {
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
    }

    /**
     * Hides every list card and the KPI and base parameter rows and clears the open flags.
     * durationLayout is hidden only in "Mobilzer" mode, so the summary mode keeps its duration
     * row.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        isDurationListOpen = false
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        // Under "MobilzerSummery" the duration row is left as it is.
        if(TAG.equals("Mobilzer")) {
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
            View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
    }

    /**
     * Attaches the adapter for the five filter-type rows. A tap either selects all vehicles at
     * once or opens the matching list and sets selectType for it.
     */
    private fun setSortByListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter =
            SortByBottmFilterAdapter(requireContext(), selectTypeList,
                object : SortByBottmFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                        adapter: SortByBottmFilterAdapter,
                        holder: SortByBottmFilterAdapter.ViewHolder,
                        position: Int
                    ) {
                        // Every tap clears the current choice, so backing out afterwards restores
                        // the saved selection in backToFirstLevelWithChange.
                        valueToShow = ""
                        value = ""
                        vehicleLevel = 2
                        // For positions 1 to 4 every type row goes back to its unselected look;
                        // only "all vehicles" gets the selected mark.
                        if (position != 0) {
                            selectTypeList.forEach { filterModel1 ->
                                filterModel1.showNotation = false
                                filterModel1.showArrow = true
                            }
                        }
                        // "All vehicles" is complete at this level: selectType 1, an empty
                        // searchKey and an empty value are what onApply receives.
                        if (position == 0) {
                            isVehicleClicked = true
                            selectType = 1
                            searchKey = ""
                            valueToShow = resources.getString(R.string.txt_all_veh)
                        }
                        if (position == 0) {
                            selectTypeList.forEachIndexed { index, filterModel1 ->
                                if (index == 0) {
                                    filterModel1.showNotation = true
                                    filterModel1.showArrow = false
                                } else {
                                    filterModel1.showNotation = false
                                    filterModel1.showArrow = true
                                }
                            }


                            adapter.notifyDataSetChanged()
                        } else if (position != 2 && position != 3 && position != 4) {


                            // Only position 1 (a single vehicle) reaches here, since 0 is handled
                            // above and 2, 3 and 4 go to the else branch.
                            isSeachByVin = true
                            isModelListOpen = false
                            isSubGroupListOpen = false
                            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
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
                            requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                .setText("")
                            // Vehicle search uses selectType 2 and an input filter from
                            // VECVTextUtils on the search box.
                            if (position == 1) {
                                selectType = 2
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .setHint(
                                        "" + requireContext().resources.getString(R.string.txt_search_veg_reg_num) + " "
                                    )
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .filters = arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                                setModelOrVehiclesList(vehiclesListString)
                            }


                            // filter("") then replaces the list just set with plain strings built
                            // from vehiclesList (value, or name when value is empty), so those are
                            // the rows finally shown, not the "value (name)" strings.
                            filter("")
                        } else {

                            // Models use selectType 3 and the false branch of isSeachByVin in the
                            // row click handler, where the tapped text itself becomes the value.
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
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    resources.getString(R.string.view_by_model)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .setText("")
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .setHint(
                                        "" + requireContext().resources.getString(R.string.txt_search_by_model) + " "
                                    )
                                selectType = 3
                                setModelOrVehiclesList(modelsList)


                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                    View.GONE
                            }

                            // Pilots use selectType 4 with isSeachByVin true, so a tapped name is
                            // looked up in driversList to get its value.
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
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    requireContext().resources.getString(R.string.view_by_pilot)

                                requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""

                                selectType = 4
                                setModelOrVehiclesList(driversListString)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .setText("")
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .setHint(
                                        "" + requireContext().resources.getString(R.string.txt_search_pilot) + " "
                                    )
                                filter("")
                            }

                            // From here on runs for positions 2, 3 and 4. closeOtherDropDown
                            // clears isModelListOpen, so the closeModelOrVehicleListDropdown call
                            // below flips it back to true and shows vehiclesListCard; for models
                            // and pilots this is what leaves the list visible.
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                                View.GONE
                            // For position 4 this runs before selectType is set to 6, so the
                            // listener receives the previous type.
                            hotspotZoneDataInterface?.resetAdapter(selectType, "")
                            closeOtherDropDown()
                            isSubGroupListOpen = false
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                View.GONE
                            closeModelOrVehicleListDropdown()

                            // The group case runs after the shared steps above, so it hides
                            // vehiclesListCard again and clears isModelListOpen; the group rows
                            // appear when the search box is tapped or typed in.
                            if(position == 4) {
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
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                        resources.getString(R.string.view_by_group)
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setText("")
                                    // Code 6 makes the row click handler request subgroups instead
                                    // of storing a value.
                                    selectType = 6
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text =
                                        ""

                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setHint("" + requireContext().resources.getString(R.string.txt_search_by_group) + " ")
                                    setModelOrVehiclesList(groupNameList)
                                    // groupNameList is filled only when the fleet group response
                                    // from onActivityCreated has arrived, so an early tap or a
                                    // customer without groups shows this message.
                                    if (groupNameList.size <= 0) {
                                        Toast.makeText(
                                            requireContext(),
                                            resources.getString(R.string.no_group_available_for_this_customer),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                } catch (e: Exception) {
                                }

                            }
                        }

                    }

                })
    }

    /**
     * Turns a list of strings into FilterModel1 rows and sets the adapter on
     * vehiclesListRecyclerView. Empty strings are skipped, so a row's position matches an index in
     * the passed list only when that list has no empty entries, and the click handler reads the
     * passed list by that position.
     */
    private fun setModelOrVehiclesList(filterAccordinglyList: ArrayList<String>) {
        val filterModelList = arrayListOf<FilterModel1>()
        filterAccordinglyList.forEach {

            if (it.isNotEmpty()) {
                // Group rows are built without a pre-selection mark.
                if (selectType == 6) {
                    filterModelList.add(FilterModel1(it, false, true))
                } else {
                    // For other types a row is marked when it contains savedVehTxtData, but only
                    // when the saved key is "Vehicle", "Model", "Pilot" or empty
                    // (case-insensitive); other saved keys give unmarked rows.
                    if (savedKeyData.equals("Vehicle", true) ||
                        savedKeyData.equals("Model", true) ||
                        savedKeyData.equals("Pilot", true) ||
                        savedKeyData.equals("", true)
                    ) {
                        filterModelList.add(
                            FilterModel1(
                                it,
                                it.contains(savedVehTxtData),
                                false
                            )
                        )
                    } else
                        filterModelList.add(FilterModel1(it))
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter =
            ModelsOrVehiclesBottomFilterAdapter(requireContext(), filterModelList, savedKeyData,
                savedValueData,
                object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                    // Handles a tap on a vehicle, model, pilot or group row and records the choice
                    // in searchKey, value and valueToShow, or for a group starts the subgroup
                    // request.
                    override fun onPositionClicked(
                        adapter: ModelsOrVehiclesBottomFilterAdapter,
                        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                        position: Int
                    ) {
                        // Picking a group or subgroup row does not count as a finished choice
                        // here; the subgroup adapter sets the flag when a subgroup is tapped.
                        if (selectType != 6 && selectType != 7)
                            isVehicleClicked = true
                        // Row text for the tapped position, read from the list passed to
                        // setModelOrVehiclesList.
                        val s = filterAccordinglyList[position]

                        if (isSeachByVin) {

                            // The first helper whose value (or name, when value is empty) ends the
                            // row text wins. Example: value "V1", name "N9", row "V1" gives
                            // valueToShow "V1" and value "V1-N9"; setSavedData later shows the
                            // part before the last hyphen, "V1".
                            if (selectType == 2) {
                                for (dropDownhelper in vehiclesList) {

                                    if (dropDownhelper.value.isNullOrEmpty()) {
                                        if (filterAccordinglyList[position].endsWith(dropDownhelper.name)) {
                                            searchKey = "Vehicle"
                                            valueToShow =
                                                if (dropDownhelper.value.isNullOrEmpty()) dropDownhelper.name else dropDownhelper.value
                                            value = valueToShow + "-" +
                                                    dropDownhelper.name
                                            break
                                        }
                                    } else {
                                        if (filterAccordinglyList[position].endsWith(dropDownhelper.value)) {
                                            searchKey = "Vehicle"
                                            valueToShow =
                                                if (dropDownhelper.value.isNullOrEmpty()) dropDownhelper.name else dropDownhelper.value
                                            value = valueToShow + "-" +
                                                    dropDownhelper.name
                                            break
                                        }
                                    }
                                }
                            } else if (selectType == 4) {
                                // A pilot matches on exact name; the helper's value field is
                                // stored as value, so setSavedData shows it split at its last
                                // hyphen if it has one.
                                for (index in driversList.indices) {

                                    if (!driversList.get(index).name.isNullOrEmpty()) {
                                        if (driversList.get(index).name == s) {
                                            searchKey = "Pilot"
                                            valueToShow = driversList.get(index).name
                                            value = driversList.get(index).value
                                            break
                                        }
                                    }
                                }
                            }

                            // Only the tapped row keeps the selected mark; notifyDataSetChanged
                            // redraws the list.
                            filterModelList.forEachIndexed { index, filterModel ->
                                filterModel.showNotation = false
                                if (index == position) {
                                    filterModel.showNotation = true
                                }
                            }

                            adapter.notifyDataSetChanged()


                        } else {


                            // first{} throws NoSuchElementException if no group has exactly this
                            // name, and toInt() throws if the group id is not numeric.
                            if (selectType == 6) {


                                // Either branch looks up the group, sets the subgroup label to
                                // "--" and requests its subgroups.
                                if (MyConstants.SUBSCRIPTION_COUNT_PLATINUM < 0
                                ) {
                                    groupId = groupList.first { it.groupname == s }.groupid.toString()
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text =
                                        "--"

                                    // The response calls setSubGroupData, which switches
                                    // selectType to 7 and shows the subgroup list.
                                    _getFleetSubGroupListApi(groupId.toInt())
                                    // Runs while selectType is still 6, so the group list is
                                    // redrawn before the subgroups arrive.
                                    filter("")
                                } else {
                                    groupId = groupList.first { it.groupname == s }.groupid.toString()
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text =
                                        "--"

                                    _getFleetSubGroupListApi(groupId.toInt())
                                    filter("")
                                }
                            } else {
                                // A model's name is both its shown text and the value passed to
                                // onApply.
                                searchKey = "Model"
                                valueToShow = filterAccordinglyList[position]
                                value = filterAccordinglyList[position]

                                filterModelList.forEachIndexed { index, filterModel ->
                                    filterModel.showNotation = false
                                    if (index == position) {
                                        filterModel.showNotation = true
                                    }
                                }

                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                })
    }

    /**
     * Rebuilds filterAccordinglyList from the source list of the current selectType and keeps the
     * entries containing charText, ignoring case. Example: "ab" keeps "CAB 12" and "Abc" but drops
     * "XY". An empty result hides vehiclesListCard; any exception shows a toast.
     */
    fun filter(charText: String) {
        try {
            var lowerCaseCharText = charText
            val filterAccordinglyArray = arrayListOf<String>()
            // The vehicle list keeps each helper's value, or its name when value is empty, without
            // removing duplicates.
            if (selectType == 2) {
                vehiclesList.forEach {
                    if (!it.value.isNullOrEmpty()) {
                        filterAccordinglyArray.add(it.value)
                    } else
                        filterAccordinglyArray.add(it.name)
                }
            } else if (selectType == 3) {
                // Models, groups, subgroups and pilots drop empty and repeated names while the
                // candidate list is built.
                modelsList.forEachIndexed { index, s ->
                    if (!modelsList[index].isNullOrEmpty() && !filterAccordinglyArray.contains(
                            modelsList[index]
                        )
                    ) {
                        filterAccordinglyArray.add(modelsList[index])
                    }
                }
            } else if (selectType == 6) {

                groupNameList.forEachIndexed { index, s ->
                    if (!groupNameList[index].isNullOrEmpty() && !filterAccordinglyArray.contains(
                            groupNameList[index]
                        )
                    ) {
                        filterAccordinglyArray.add(groupNameList[index])
                    }
                }
            } else if (selectType == 7) {
                subGroupNameList.forEachIndexed { index, s ->
                    if (!subGroupNameList[index].isNullOrEmpty() && !filterAccordinglyArray.contains(
                            subGroupNameList[index]
                        )
                    ) {
                        filterAccordinglyArray.add(subGroupNameList[index])
                    }
                }
            } else {
                // selectType 4 and any code not handled above, including 1, fall through to the
                // pilot names.
                driversList.forEachIndexed { index, s ->
                    if (!driversList[index].name.isNullOrEmpty() && !filterAccordinglyArray.contains(
                            driversList[index].name
                        )
                    ) {
                        filterAccordinglyArray.add(driversList[index].name)
                    }
                }
            }

            // Both sides are lowered with the default locale, so matching follows that locale's
            // case rules.
            lowerCaseCharText = lowerCaseCharText.lowercase(Locale.getDefault())
            // The field is refilled in place; it is the same list object the current row click
            // handler reads by position.
            filterAccordinglyList.clear()

            // An empty search lists every candidate.
            if (lowerCaseCharText.isEmpty()) {
                filterAccordinglyList.addAll(filterAccordinglyArray)
            } else {
                for (data in filterAccordinglyArray) {
                    if (data.lowercase(Locale.getDefault())
                            .startsWith(lowerCaseCharText) || data.lowercase(Locale.getDefault())
                            .contains(lowerCaseCharText)
                    ) {
                        filterAccordinglyList.add(data)
                    }
                }
            }
            // The adapter is rebuilt only when something matched; otherwise the old adapter stays
            // behind the hidden card.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
            }

        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * The five duration rows in fixed order: today, yesterday, last 7 days, specific date, date
     * range; setDurationData relies on these positions.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * Attaches the duration adapter. Rows 0 to 2 set durationValue, both dates and the legend at
     * once; rows 3 and 4 open a picker whose result arrives in selectedDays.
     */
    private fun setDurationData() {

        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter =
            BottomFilterDurationAdapter(requireContext(), durationList,
                object : BottomFilterDurationAdapter.DurationInterface {
                    override fun onPositionClicked(
                        adapter: BottomFilterDurationAdapter,
                        holder: BottomFilterDurationAdapter.ViewHolder,
                        position: Int
                    ) {
                        isDateRangeSelected = false
                        // Today: start and end are both today's date.
                        if (position == 0) {
                            durationValue = durationList[position].name
                            val dfDate = Calendar.getInstance()
                            dfDate.add(Calendar.DATE, 0)
                            startDateValue = dateFormat.format(dfDate.time)
                            enddateValue = dateFormat.format(dfDate.time)
                            durationList.forEachIndexed { index, filterModel ->
                                filterModel.showNotation = false
                                if (index == position) {
                                    filterModel.showNotation = true
                                }
                                // Rows 3 and 4 stay flagged and arrowed whichever row is chosen,
                                // since they lead to a picker.
                                if (index > 2) {
                                    filterModel.showArrow = true
                                    filterModel.showNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                            // The legend starts from yesterday, not from the date just set,
                            // because false makes getLastOneDayValue use yesterday.
                            getLastOneDayValue(false, "")
                        }
                        // Yesterday: start and end are both yesterday.
                        if (position == 1) {
                            durationValue = durationList[position].name
                            val today2 = Calendar.getInstance()//start with yesterday
                            today2.add(Calendar.DATE, -1)
                            enddateValue = dateFormat.format(today2.time)
                            Log.d("Duration", "enddateValue=${enddateValue}")
                            startDateValue = dateFormat.format(today2.time)
                            Log.d("Duration", "startDateValue=${startDateValue}")
                            durationList.forEachIndexed { index, filterModel ->
                                filterModel.showNotation = false
                                if (index == position) {
                                    filterModel.showNotation = true
                                }
                                if (index > 2) {
                                    filterModel.showArrow = true
                                    filterModel.showNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                            // With a gap of 6, getDateRangeValue builds three windows of seven
                            // days each, the newest ending yesterday.
                            getDateRangeValue(false, 6)
                        }

                        // Last 7 days: end is yesterday and start is six days before that, seven
                        // days inclusive; an end on day 20 of a month gives a start on day 14.
                        if (position == 2) {
                            durationValue = durationList[position].name
                            val today3 = Calendar.getInstance()
                            today3.add(Calendar.DATE, -1)    //end date
                            enddateValue = dateFormat.format(today3.time)
                            Log.d("Duration", "enddateValue=${enddateValue}")
                            today3.add(Calendar.DATE, -6)   //start date
                            startDateValue = dateFormat.format(today3.time)
                            Log.d("Duration", "startDateValue=${startDateValue}")
                            durationList.forEachIndexed { index, filterModel ->
                                filterModel.showNotation = false
                                if (index == position) {
                                    filterModel.showNotation = true
                                }
                                if (index > 2) {
                                    filterModel.showArrow = true
                                    filterModel.showNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                            // Gap 9 gives three windows of nine days each, the newest ending
                            // yesterday.
                            getDateRangeValue(false, 9)
                        }

                        // The chosen date comes back through dayRangeInterface into selectedDays,
                        // which sets durationValue and the dates.
                        if (position == 3) {
                            CalendarStyleAttributes.SELECTION =
                                CalendarStyleAttributes.DateSelectionMode.SINGLE

                            SelectSingleDay.openSelectSingleDayDialogForThreeMonths(
                                requireContext(),
                                dayRangeInterface,
                                false, AppHelperMethod.getSumOfDaysInMonths(11), true
                            )
                            // Rows other than the saved duration lose their mark until a date is
                            // picked.
                            durationList.forEachIndexed { index, filterModel ->
                                if (savedDuration != filterModel.name)
                                    filterModel.showNotation = false
                                if (index > 2) {
                                    filterModel.showArrow = true
                                    filterModel.showNotation = true
                                }
                            }

                            adapter.notifyDataSetChanged()

                        }
                        // FREE_RANGE lets the picker return a start and an end, handled by the
                        // isDateRange branch of selectedDays.
                        if (position == 4) {
                            CalendarStyleAttributes.SELECTION =
                                CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            SelectDayRange.openSelectDayRangeDialogThree(
                                activity,
                                dayRangeInterface,
                                false,
                                30,
                                true,
                                AppHelperMethod.getSumOfDaysInMonths(11), true
                            )

                            durationList.forEachIndexed { index, filterModel ->
                                if (savedDuration != filterModel.name)
                                    filterModel.showNotation = false
                                if (index > 2) {
                                    filterModel.showArrow = true
                                    filterModel.showNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()

                        }
                    }
                })
    }

    /**
     * Date picker callback. It stores the chosen dates as yyyyMMdd, builds the duration label and
     * legend, and then commits the duration list through backToFirstLevelWithChange.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {

        // endDate is null for the single-day picker, so the end string and the gap are set only
        // when one is given.
        val startingDate = dateFormat.format(startDate)
        var endingDate: String = ""
        var gapBetweenTwoDates = 0
        if (endDate != null) {
            endingDate = dateFormat.format(endDate)
            //get difference between two dates
            gapBetweenTwoDates = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }

        // A range fills both date strings and builds a label whose form depends on whether start
        // and end fall in the same month.
        if (isDateRange) {
            isDateRangeSelected = true
            //for range of days selection mode
            startDateValue = startingDate
            enddateValue = endingDate
            // No locale is given, so month abbreviations follow the device's default locale.
            val simpleDateFormat = SimpleDateFormat("dd MMM")
            val fromDateshow = simpleDateFormat.format(dateFormat.parse(startDateValue))
            val toDateShow = simpleDateFormat.format(dateFormat.parse(enddateValue))
             val startYear = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            val startmonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
             val endYear = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            val endmonth = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))

            // Same month gives "dd MMM - dd MMM year", for example "05 Mar - 12 Mar" followed by
            // the year; otherwise the start year is inserted after the first date.
            if(startmonth == endmonth)
                durationValue = "$fromDateshow - $toDateShow $endYear"
            else
                durationValue = "$fromDateshow $startYear - $toDateShow $endYear"
            // The picker gap is passed on as the window size for the three legend labels.
            getDateRangeValue(true, gapBetweenTwoDates)

        } else {
            // The row name is overwritten two lines below by the formatted date, such as "05 Mar"
            // plus the year.
            durationValue = durationList[3].name
            //for single day selection mode
            startDateValue = startingDate
            enddateValue = startingDate

            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
            durationValue = simpleDateFormat.format(dateFormat.parse(startDateValue))
            getLastOneDayValue(true, startingDate)


        }
        // This commits the label only when the duration list was opened from durationTextView,
        // since that is what sets isDurationListOpen and durationLevel to 1.
        backToFirstLevelWithChange()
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

    /**
     * Flips isModelListOpen and shows or hides vehiclesListCard to match the new value.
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
     * Requests one dropdown list ("Vehicle", "Model", "Pilot" or "Group") for customerId and
     * stores it under the given selectType. After each response or failure the next request in the
     * chain is started, so one failed list does not stop the others.
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        val request = BottomFilterRequest(
            BottomFilterRequest.Request(
                BottomFilterRequest.Request.RequestData(
                    null,
                    customerId, showFor, groupId, "", true
                )
            )
        )


        // The !! calls throw if the secure client or the call cannot be created.
        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getBottomFilterDropdownData(token, secretKey, deviceId, request)!!
            .enqueue(object : Callback<BottomFilterResponse> {
                override fun onResponse(
                    call: Call<BottomFilterResponse>,
                    response: Response<BottomFilterResponse>
                ) {
                    // A body without responseObject or dropDownHelpers leaves the existing lists
                    // unchanged.
                    if (response.isSuccessful) {
                        if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null)
                            setDropDownData(
                                response.body()?.responseObject?.dropDownHelpers,
                                selectType
                            )

                    } else if (response.code() == 401 && isAdded) {
                        val msg = getString(R.string.invalid_session_expired_people_login_again)
                        showShortToast(msg)
                    }

                    // Dropdown data is loaded one list after another: vehicles, models, pilots, groups
                    ApiCallingCount++
                    if (ApiCallingCount == 1) {
                        callApiForDropdownData(3, "Model", "")
                    } else if (ApiCallingCount == 2) {
                        callApiForDropdownData(4, "Pilot", "")
                    } else if (ApiCallingCount == 3) {
                        callApiForDropdownData(6, "Group", "")
                    }

                }

                // A failed request still counts toward the chain, so the remaining lists are still
                // requested.
                override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                    if (isAdded) showShortToast(
                        requireContext().resources.getString(R.string.something_wrong_with_response)
                    )

                    ApiCallingCount++
                    if (ApiCallingCount == 1) {
                        callApiForDropdownData(3, "Model", "")
                    } else if (ApiCallingCount == 2) {
                        callApiForDropdownData(4, "Pilot", "")
                    } else if (ApiCallingCount == 3) {
                        callApiForDropdownData(6, "Group", "")
                    }

                }
            })
    }

    /**
     * Stores one dropdown response into the lists for its type. Codes 2, 3 and 4 fill vehicles,
     * models and pilots; other codes, including 6 from the "Group" request, change nothing,
     * because the group names come from the fleet group request.
     */
    private fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {



        try {
            // Each vehicle helper adds one display string. Example: value "V1", name "N9" gives
            // "V1 (N9)", and an empty value gives "-- (N9)".
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    vehiclesList.forEachIndexed { index, dropDownhelper ->

                        if (!vehiclesList.get(index).value.isNullOrEmpty())
                            vehiclesListString.add(vehiclesList.get(index).value + " (" + vehiclesList.get(
                                index
                            ).name + ")")
                        else
                            vehiclesListString.add("-- (" + vehiclesList.get(index).name + ")")

                    }
                }
            }



            // Models are kept once each by name, in the order they first appear.
            if (selectType == 3) {
                modelsList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    allLists.forEachIndexed { index, dropDownhelper ->
                        if (!allLists[index].name.isNullOrEmpty() && !modelsList.contains(
                                allLists[index].name
                            )
                        )
                            modelsList.add(allLists[index].name)
                    }
                }
            }
            // driversList keeps every helper so a tapped name can be mapped to its value; the
            // string list drops empty names.
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    driversList.addAll(allLists)
                    driversList.forEachIndexed { index, dropDownhelper ->
                        if (!driversList.get(index).name.isNullOrEmpty()) {
                            driversListString.add(driversList.get(index).name)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }


    /**
     * Called when the subgroup response arrives. It switches to selectType 7 and vehicleLevel 3
     * and shows the subgroup list, in which a tap records a "SubGroup" choice.
     */
    private fun setSubGroupData() {
        vehicleLevel = 3
        selectType = 7
        closeOtherDropDown()

        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
            "" + requireContext().resources.getString(R.string.view_by_subgroup)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility =
            View.VISIBLE
        // The adapter reads subGroupList and the showNotation and showArrow flags on its
        // FleetGroupModel items.
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter =
            SubGroupAdapterBottomFilter(requireContext(), subGroupList,
                object : SubGroupAdapterBottomFilter.SubGroupInterface {
                    override fun onPositionClicked(
                        adapter: SubGroupAdapterBottomFilter,
                        holder: SubGroupAdapterBottomFilter.ViewHolder,
                        subgroupId: String,
                        name: String,
                        position: Int
                    ) {
                        isVehicleClicked = true


                        valueId = subgroupId


                        // value joins name and id with a hyphen, so name "East" and id "12" give
                        // "East-12", and setSavedData later shows "East".
                        searchKey = "SubGroup"
                        valueToShow = name
                        value = name + "-" + subgroupId

                        // Single selection: every row is cleared and only the tapped one is
                        // marked.
                        subGroupList.forEachIndexed { index, filterModel ->
                            filterModel.showNotation = false
                            filterModel.showArrow = false
                            if (index == position) {
                                filterModel.showNotation = true
                                filterModel.showArrow = false
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    /**
     * Single click handler for the top-level rows, the header actions, the clear button and reset.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.actionCancel -> {
                activity?.onBackPressed()
            }

            // Clears the search text; the text watcher then refilters, after which the list card
            // and the clear button are hidden again here.
            R.id.crossLayout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            // Opens the filter-type list (vehicleLevel 1) and hides every other panel; the right
            // header now reads "done".
            R.id.filterByTextView -> {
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


                requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                    View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
                vehicleLevel = 1
            }

            // Sets the two conditions, isDurationListOpen and durationLevel 1, that
            // backToFirstLevelWithChange needs to write durationValue to the row.
            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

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
                durationLevel = 1
            }

            /*----------------------------KPI Parameter Listing----------------*/
            R.id.kpiParamTextView -> {
                // Opens the KPI list card; kpiParamLevel 1 is what the back actions check to close
                // it.
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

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

            /*--------------------------Base parameter listing -------------------*/
            R.id.baseParamTextView -> {
                // Opens the base parameter list card; baseParamLevel 1 is what the back actions
                // check to close it.
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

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
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE




                requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
                    View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
                baseParamLevel = 1
            }

            // Puts every choice back to its default and rebuilds the lists and adapters.
            R.id.btnReset -> {
                resetFilter()
            }




            // Back without keeping changes: any list opened from the top level returns there,
            // while a list opened from the type list (vehicleLevel 2 or 3) returns to the type
            // list.
            R.id.llFilterViewLeft -> {

                if (vehicleLevel == 1 || durationLevel == 1 || kpiParamLevel == 1 ||
                    baseParamLevel == 1
                ) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                    backToSecondLevelWithNoChange()
                }
            }

            R.id.llFilterViewRight -> {

                // The top level is recognised by the header text reading "Apply", ignoring case
                // and surrounding spaces; otherwise the header reads "done" and the tap commits
                // the open list.
                if (requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text.toString().trim().equals("Apply", true)) {

                    val vehicleTxt = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                    val durationTxt = requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()
                    requireView().findViewById<TextView>(R.id.baseParamTextView).text.toString().trim()
                    // Only this host activity receives the result; the sheet is dismissed either
                    // way.
                    if (activity is VehicleImMobilizerActivity) {
                        (activity as VehicleImMobilizerActivity).onApply(vehicleTxt,durationTxt,searchKey,value,startDateValue,enddateValue,selectType)
                    }
            println("### REQST" +vehicleTxt+durationTxt+" "+searchKey+" "+value+startDateValue+enddateValue+
                            "kpi selected is: "+
                            "maxkpi size is: ")
                    dismiss()

                } else {
                    // Commits the open list and returns to the top level with its labels updated.
                    backToFirstLevelWithChange()
                }

            }
        }
    }

    /**
     * Restores the default selection (all vehicles, yesterday), clears the saved values so nothing
     * is restored afterwards, and calls setDataForDropDown and viewInit to rebuild the option
     * lists, listeners and adapters and request the dropdown data again.
     */
    fun resetFilter() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
            View.VISIBLE
        // selectType returns to 1 only on tab 3; on other tabs it keeps the last chosen type.
        if (currentTab == 3) {
            selectType = 1
        }
        groupId = ""
        subGroupId = ""
        vehicleLevel = 0
        durationLevel = 0
        kpiParamLevel = 0
        baseParamLevel = 0
        searchKey = ""
        value = ""
        valueToShow = ""
        // These are fixed English texts, not string resources.
        durationValue = "Yesterday"
        kpiParamValueToShow = ""
        baseParamValue = "Km Operated"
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


        // Both dates become yesterday, matching the default duration label set below.
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, -1)
        enddateValue = dateFormat.format(c.time)
        startDateValue = dateFormat.format(c.time)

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

        requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
            View.GONE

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

         // The duration row follows TAG exactly as in viewInit.
         if(TAG.equals("Mobilzer")){
             requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                 View.GONE
         }else if (TAG.equals("MobilzerSummery")){
             requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                 View.VISIBLE
         }

        // The legend is rebuilt from yesterday to match the default duration.
        getLastOneDayValue(false, "")
        setDataForDropDown()
        viewInit()
    }

    /**
     * Back without writing any label. Each open level is closed in its own block, so several
     * blocks may run in one call. searchKey and value keep whatever the list taps set.
     */
    fun backToFirstLevelWithNoChange() {
        // Needs both flags because the base parameter row also sets isDurationListOpen, but not
        // durationLevel.
        if (isDurationListOpen && durationLevel == 1) {
            durationLevel = 0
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
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                resources.getString(R.string.txt_all_filters)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                resources.getString(R.string.apply)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
            if(TAG.equals("Mobilzer")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
            }else if(TAG.equals("MobilzerSummery")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
            }

        }
        // Closes the filter-type list and returns vehicleLevel to 0.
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
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                resources.getString(R.string.txt_all_filters)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                resources.getString(R.string.apply)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
            vehicleLevel = 0
            if(TAG.equals("Mobilzer")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
            }else if(TAG.equals("MobilzerSummery")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
            }
        }

        // Closes the KPI list and clears kpiParamLevel.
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
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                resources.getString(R.string.txt_all_filters)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                resources.getString(R.string.apply)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
            kpiParamLevel = 0
            if(TAG.equals("Mobilzer")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
            }else if(TAG.equals("MobilzerSummery")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
            }
        }

        // Closes the base parameter list and clears baseParamLevel.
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
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                resources.getString(R.string.txt_all_filters)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                resources.getString(R.string.apply)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                View.GONE

            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
            baseParamLevel = 0
            if(TAG.equals("Mobilzer")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
            }else if(TAG.equals("MobilzerSummery")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
            }
        }

    }

    /**
     * Returns to the top level and writes the chosen labels. With the duration list open it writes
     * durationValue or refuses when it is empty; otherwise it writes the vehicle label, restoring
     * the saved selection when nothing new was picked.
     */
    fun backToFirstLevelWithChange() {
        if (isDurationListOpen && durationLevel == 1) {
            // An empty durationValue keeps the duration list open with a prompt, so the row never
            // shows an empty label.
            if (durationValue.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "Please select atleast 1 option", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // durationLevel is cleared here; isDurationListOpen is cleared a few lines below.
            requireView().findViewById<TextView>(R.id.durationTextView).text = durationValue
            durationLevel = 0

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
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                resources.getString(R.string.txt_all_filters)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                resources.getString(R.string.apply)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            if(TAG.equals("Mobilzer")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
            }else if(TAG.equals("MobilzerSummery")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE

        } else {
            // Reached for every other open list, including the type, vehicle, group, subgroup, KPI
            // and base lists.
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
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                resources.getString(R.string.txt_all_filters)
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                resources.getString(R.string.apply)

            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            if(TAG.equals("Mobilzer")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
            }else if(TAG.equals("MobilzerSummery")) {
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
            // Restore the previously saved vehicle selection when nothing new was picked
            if (value.isEmpty() && !isVehicleClicked && savedValueData.isNotEmpty()) {
                // The shown text is the part before the last hyphen, and value keeps the whole
                // saved string. "North-45" restores valueToShow "North" and value "North-45".
                if (savedValueData.contains("-")) {
                    valueToShow = savedValueData.substringBeforeLast("-")
                    value = savedValueData

                } else {
                    valueToShow = savedValueData
                    value = savedValueData

                }
                searchKey = savedKeyData
            }

            // Cleared so the next return without a fresh pick can restore the saved selection
            // again.
            isVehicleClicked = false
            // An empty value, for example after "all vehicles" or when nothing was saved, shows
            // the "all vehicles" text.
            if (value.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.filterByTextView).text = valueToShow
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    resources.getString(R.string.txt_all_veh)
            }

            // baseParamValue is empty except after resetFilter, so the km operated label is the
            // usual result.
            if (baseParamValue.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.baseParamTextView).text = baseParamValue
            } else {
                requireView().findViewById<TextView>(R.id.baseParamTextView).text =
                    resources.getString(R.string.txt_km_operated)
            }

        }
    }

    /**
     * Goes back from a type's list (vehicleLevel 2 or 3) to the filter-type list without changing
     * labels, setting vehicleLevel back to 1.
     */
    fun backToSecondLevelWithNoChange() {
        isModelListOpen = false
        isDurationListOpen = false
        // The subgroup flag is set even though the subgroup card is hidden below.
        isSubGroupListOpen = true
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
            resources.getString(R.string.vehicles)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
            resources.getString(R.string.done)


        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        if(TAG.equals("Mobilzer")) {
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.kpiParamListCard).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.baseParamListCard).visibility = View.GONE
        isFilterByListOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.kpiParamLayout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.baseParamLayout).visibility = View.GONE
        requireView().findViewById<View>(R.id.viewBaseParam).visibility = View.GONE
        vehicleLevel = 1
    }


    /**
     * Fills legendList with three labels for consecutive days ending at the base day, newest
     * first. The base is the given yyyyMMdd date or yesterday. Example: a base on day 10 gives
     * labels for days 10, 9 and 8; a date that does not parse throws.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {

        val c1 = Calendar.getInstance()
        if (isSpecificDate)
            c1.time = dateFormat.parse(date)
        else
            c1.add(Calendar.DATE, -1)

        val date1 = CalenderUtils.getFormattedDate(c1.time)
        c1.add(Calendar.DATE, -1)
        val date2 = CalenderUtils.getFormattedDate(c1.time)
        c1.add(Calendar.DATE, -1)
        val date3 = CalenderUtils.getFormattedDate(c1.time)
        if (legendList.size > 0) {
            legendList.clear()
        }
        legendList.add(date1)
        legendList.add(date2)
        legendList.add(date3)
    }

    /**
     * Fills legendList with three "start - end" labels for back-to-back windows of gapValue days,
     * newest first. The window ends at enddateValue when isDateRangeTrue, else yesterday, and each
     * earlier window ends the day before the previous start.
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        // inv() of (gap - 1) equals -gap. Example: gap 6 gives xx 5 and gapVal -6; an end on day
        // 30 gives "24 - 30", then "17 - 23", then "10 - 16", each seven calendar days.
        val xx = gapValue - 1
        val gapVal = xx.inv()

        val c1 = Calendar.getInstance()
        if (isDateRangeTrue)
            c1.time = dateFormat.parse(enddateValue)
        else
            c1.add(Calendar.DATE, -1)
        // Each window's end is formatted with getFormattedDate and its start with
        // getFormattedDate2.
        val date1 = CalenderUtils.getFormattedDate(c1.time)
        c1.add(Calendar.DATE, gapVal)
        val date1Data = CalenderUtils.getFormattedDate2(c1.time)
        val date1Dis = "$date1Data - $date1"

        // Steps one day before the previous window's start so the windows do not overlap.
        c1.add(Calendar.DATE, -1)
        val date2 = CalenderUtils.getFormattedDate(c1.time)
        c1.add(Calendar.DATE, gapVal)
        val date2Data = CalenderUtils.getFormattedDate2(c1.time)
        val date2Dis = "$date2Data - $date2"


        c1.add(Calendar.DATE, -1)
        val date3 = CalenderUtils.getFormattedDate(c1.time)
        c1.add(Calendar.DATE, gapVal)
        val date3Data = CalenderUtils.getFormattedDate2(c1.time)
        val date3Dis = "$date3Data - $date3"

        if (legendList.size > 0) {
            legendList.clear()
        }
        legendList.add(date1Dis)
        legendList.add(date2Dis)
        legendList.add(date3Dis)

    }

    /**
     * requireContext() throws if the fragment is not attached, so callers from async callbacks
     * check isAdded first where they do so.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads the customer's fleet groups into groupList and groupNameList, which the group type
     * lists. The progress dialog is shown only while an activity is attached and is hidden in both
     * callbacks.
     */
    private fun _getFleetGroupListApi() {

        if (activity != null)
            ProgressDialogUtils.getInstance().showProgress(requireActivity(), false)

        val apiInterface = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val callStatus = apiInterface.getFleetGroupsApi(
            token,
            secretKey, deviceId, 200, 0
        )
        callStatus.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {

            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()

                // On success the !! assumes a body; a null body would throw.
                if (response.isSuccessful) {

                    // New content is appended to mFleetGroupList before groupList is rebuilt from
                    // it.
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject.content.isNullOrEmpty())
                            mFleetGroupList.addAll(response.body()!!.responseObject.content)

                        // Both lists are cleared before rebuilding so names stay in step with
                        // groups, skipping groups with empty names.
                        groupList.clear()
                        groupNameList.clear()
                        if (mFleetGroupList.isNotEmpty()) {
                            groupList.addAll(mFleetGroupList)
                            groupList.forEachIndexed { index, groupData ->
                                if (!groupList[index].groupname.isNullOrEmpty()) {
                                    groupNameList.add(groupList[index].groupname!!)
                                }

                            }
                        }
                    }
                } else if (response.code() != 401) {
                    // A 401 is not reported here; any other error code shows the generic message.
                    showShortToast(resources.getString(R.string.something_wrong_with_response))
                }

            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()

                // Shows the failure message; context may be null if the fragment has been
                // detached.
                Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the subgroups of one group. Only the latest response's content is kept because the
     * staging list is cleared first, and the subgroup list opens once the response is handled.
     */
    private fun _getFleetSubGroupListApi(groupId: Int) {
        mFleetSubGroupList.clear()
        val apiInterface = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)

        val callStatus = apiInterface.getSubGroupsApi(
            token,
            secretKey, deviceId, groupId, 200, 0
        )
        callStatus.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {

            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Only a successful response with a responseObject updates the lists and opens the
                // subgroup screen.
                if (response.isSuccessful) {
                    Log.e("groupResponse", response.body().toString())
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject.content.isNullOrEmpty())
                            mFleetSubGroupList.addAll(response.body()!!.responseObject.content)
                        Log.e("checkData", mFleetSubGroupList.size.toString())
                        // Rebuilt in step, skipping subgroups with empty names; the adapter uses
                        // subGroupList, while filter() uses the names.
                        subGroupList.clear()
                        subGroupNameList.clear()

                        if (mFleetSubGroupList.isNotEmpty()) {
                            subGroupList.addAll(mFleetSubGroupList)
                            subGroupList.forEachIndexed { index, groupData ->
                                if (!subGroupList[index].subgroupname.isNullOrEmpty()) {
                                    subGroupNameList.add(subGroupList[index].subgroupname!!)
                                }

                            }
                        }
                        // Runs even when no subgroups came back, giving an empty subgroup list.
                        setSubGroupData()
                    }
                }
            }


            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()

                Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Callback shape matching the onApply call made on Apply: the two top-level label texts, the
     * key and value, the yyyyMMdd start and end dates, and the selectType code.
     */
    interface BottomFilter {
        fun onApply(
            vehicleTxt: String,
            durationTxt: String,
            key: String,
            value: String,
            startDate: String,
            endDate: String,
            selectType: Int
        )
    }
}
