/*
 * Shows a non-draggable bottom sheet where the user picks a vehicle scope (all vehicles, one
 * vehicle, a model or a group) and a duration, then hands the result to
 * MyDashboardActivity.onApply. On activity creation it reads credentials from shared preferences,
 * builds the two option lists, restores labels from the fragment arguments and starts network
 * requests that fill the vehicle, model, driver and group lists. The sheet moves between a top
 * summary (button reads Apply), a picker list (button reads Done) and a searchable result list,
 * tracked by vehicleLevel, durationLevel and the open flags. selectType decides which source list
 * filter() searches, and value, valueToShow and searchKey carry the pick to Apply. Duration picks
 * compute yyyyMMdd start and end dates and also notify hotspotZoneDataInterface when one is set.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard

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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.my_dashboard.MyDashboardActivity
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
 * Every click registered below is routed through onClick. The single-day and range pickers report
 * back through selectedDays because dayRangeInterface is set to this instance.
 */
class BottomFilterFragment : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {
    /**
     * Counts finished dropdown requests. Each success or failure adds one and picks the next
     * request: 1 starts Model, 2 starts Pilot, 3 starts Group. At 4 no branch matches, so the
     * chain stops after the fourth reply.
     */
    var ApiCallingCount = 0
    var countvalue = 0
    /**
     * Set from outside; stays null unless a caller assigns it. A change of type calls resetAdapter
     * on it, and each duration pick calls getStoppageidlingFuelRefillRequestValue. While it is
     * null, the safe calls skip both.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * Assigned in onActivityCreated before any picker can open. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Holds four rows in a fixed order: 0 all vehicles, 1 by vehicle, 2 by model, 3 by group. The
     * click handler in setSortByListAdapter branches on these positions, so the order must not
     * change.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    /**
     * Holds five rows in a fixed order: 0 yesterday, 1 last 7 days, 2 last 10 days, 3 specific
     * date, 4 date range. setDurationData branches on these positions, and selectedDays reads
     * index 3.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * Filled by casting the host activity. A host of any other type makes the cast throw.
     */
    lateinit var dashboardActivity: MyDashboardActivity
    /**
     * Open-state flags for the lists. closeOtherDropDown, resetFilter and the back methods clear
     * them; backToFirstLevel* test isDurationListOpen together with durationLevel to tell which
     * list is showing.
     */
    private var isFilterByListOpen = false
    private var isSubGroupListOpen = false
    private var isModelListOpen = false
    /**
     * True only after the by-vehicle row is picked. The model and group rows set it back to false.
     */
    internal var isSeachByVin = false
    private var isDurationListOpen = false
    /**
     * Set only when a range comes back in selectedDays; every tap on a duration row clears it.
     */
    private var isDateRangeSelected = false

    /**
     * Source selector for filter() and the type passed to listeners. The click handler sets 1 for
     * all vehicles, 2 for by vehicle, 3 for by model and 6 for by group. filter() also handles 7
     * (sub-group names) and uses drivers for any other value.
     */
    var selectType = 1
    /**
     * Both dates use the yyyyMMdd format. viewInit sets them to yesterday, then setSavedData
     * overwrites them from the startDate and endDate arguments. A missing argument becomes the
     * text "null" through toString.
     */
    var startDateValue = ""
    var enddateValue = ""
    var fuelEventType = 2
    var groupId = ""
    var subGroupId = ""
    /**
     * Sent as a request parameter with every API call; assigned in onActivityCreated.
     */
    var secretKey = ""

    /**
     * Key handed to onApply. Only the sub-group click handler sets it, to "SubGroup"; in every
     * other path it stays empty.
     */
    var searchKey = "";
    /**
     * Identifier of the chosen row that Apply sends. Each type pick clears it. A vehicle or model
     * row sets it to the full row text, and a sub-group row sets it to the sub-group id.
     */
    var value = "";
    var Vahicalname = "";
    /**
     * Both properties would compile to getVahicalname and setVahicalname, so the JvmName
     * annotations rename this alias's accessors to avoid the clash. The alias delegates to
     * Vahicalname through a property reference and shares its storage.
     */
    @get:JvmName("vahicalnameAlias") @set:JvmName("vahicalnameAlias") var vahicalname by this::Vahicalname
    /**
     * Label written back to filterByTextView when Done returns to the top level. When it is empty,
     * backToFirstLevelWithChange falls back to the saved arguments.
     */
    var valueToShow = "";
    /**
     * Label for durationTextView after Done. It is set by preset taps and by selectedDays; when
     * empty, the savedDuration argument is shown instead.
     */
    var durationValue = "";
    /**
     * Receives the sub-group id on a sub-group click.
     */
    var valueId = "";

    /**
     * Filled from the "Pilot" reply (selectTypenum 4). filter() searches it for any selectType
     * other than 2, 3, 6 and 7.
     */
    var driversList = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var driversListString = ArrayList<String>()

    /**
     * Distinct, non-empty names from the "Model" reply.
     */
    var modelsList = ArrayList<String>()

    /**
     * groupList keeps the group objects and groupNameList their non-empty names. Both are refilled
     * from mFleetGroupList in getFleetGroupListApi, which appends to mFleetGroupList without
     * clearing it first.
     */
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    private var mFleetGroupList = ArrayList<FleetGroupModel>()

    /**
     * Sub-group counterparts of the group lists. mFleetSubGroupList is cleared at the start of
     * each _getFleetSubGroupListApi call.
     */
    var subGroupNameList = ArrayList<String>()
    var subgroupList = ArrayList<FleetGroupModel>()
    private val mFleetSubGroupList = ArrayList<FleetGroupModel>()


    /**
     * vehiclesList keeps the raw "Vehicle" reply. vehiclesListString holds one row per entry:
     * "value (name)", or "-- (name)" when the value is empty. For example, value "A1" with name
     * "N9" gives "A1 (N9)".
     */
    var vehiclesList = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var vehiclesListString = ArrayList<String>()
    /**
     * Set in onCreateView; later lookups go through requireView, which returns the same view.
     */
    lateinit var viewItem: View

    /**
     * Navigation depth. vehicleLevel is 1 while the type list shows, 2 after a type is chosen and
     * 3 in the sub-group list. durationLevel becomes 1 when the duration list opens. resetFilter
     * puts both back to 0, and the back arrow reads them to decide where to go.
     */
    var vehicleLevel = 0
    var durationLevel = 0
    /**
     * Result of the latest filter() call. It is cleared and refilled on each call, then passed to
     * setModelOrVehiclesList.
     */
    var filterAccordinglyList = ArrayList<String>()

    /**
     * Read in onActivityCreated and sent with every request. An empty string is used when the
     * preference is missing.
     */
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * Shared formatter for every date sent or parsed here. yyyyMMdd gives eight digits: year, then
     * month, then day.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")

    /**
     * The style is set here, before onCreateDialog builds the dialog, so the sheet is created with
     * R.style.DialogStyle and no title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    /**
     * The sheet container is looked up by the Material id design_bottom_sheet inside the show
     * listener, once the dialog is showing. Turning off dragging stops a swipe from moving or
     * closing the sheet, so it closes only through dismiss or the host.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog1 ->
            val d = dialog1 as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behaviour: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                behaviour.setDraggable(false)
            }
        }
        return dialog
    }

    /**
     * The inflated view is kept in viewItem and is what requireView returns in the later steps.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View? {

        // Inflate the layout for this fragment
        viewItem =
            inflater.inflate(R.layout.fragment_bottom_filter_my_dashboard, container, false)
        return viewItem
    }

    /**
     * The order matters. Credentials are read before any request. setDataForDropDown must build
     * both lists before viewInit reads their first rows. viewInit writes defaults and starts the
     * dropdown request chain, then setSavedData overwrites the labels and dates from the
     * arguments, and finally the group list is fetched.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE

        dashboardActivity = activity as MyDashboardActivity
        // The token is used as stored. The device id and customer id are passed through
        // OurServicesActivity.CryptoAES.decrypt before use.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("deviceid", ""))
        customerId =
            OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("custId", ""))
        secretKey = "YOUR_SECRET_KEY"
        // Passed to both pickers so their results come back into selectedDays.
        dayRangeInterface = this
        setDataForDropDown()
        viewInit()
        setSavedData()
        getFleetGroupListApi()
    }

    /**
     * Restores the previous selection from the arguments. A savedValue containing "-" shows only
     * the text before the first dash; for example "North-12" shows "North". Otherwise savedVehTxt
     * is shown. The duration label comes from savedDuration. The empty catch swallows any
     * exception, so whatever was set before the failure remains.
     */
    fun setSavedData() {
        try {
            System.out.println("### savedKey: " + arguments?.getString("savedKey"))
            // With no savedValue argument, !! throws here and the catch skips everything below,
            // leaving the labels and dates that viewInit wrote.
            savedValue = arguments?.getString("savedValue")!!
            System.out.println("### savedValue: " + savedValue)
            val savedVehTxt = arguments?.getString("savedVehTxt")
            System.out.println("### savedVehTxt: " + savedVehTxt)
            val savedDuration = arguments?.getString("savedDuration")
            System.out.println("### savedDuration: " + savedDuration)
            startDateValue = arguments?.getString("startDate").toString()
            System.out.println("### startDateValue: " + startDateValue)
            enddateValue = arguments?.getString("endDate").toString()
            System.out.println("### enddateValue: " + enddateValue)

            if (savedValue.contains("-", true)) {
                val finalVal: Array<String> = savedValue.split("-").toTypedArray()
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(
                    AppHelperMethod.checkNullThenEmpty(
                        finalVal[0]
                    )
                )
                valueToShow = AppHelperMethod.checkNullThenEmpty(finalVal[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(
                    AppHelperMethod.checkNullThenEmpty(
                        savedVehTxt
                    )
                )
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
            }

            requireView().findViewById<TextView>(R.id.durationTextView)
                .setText(AppHelperMethod.checkNullThenEmpty(savedDuration))

        } catch (e: Exception) {

        }
    }

    /**
     * Builds both option lists from string resources. Row 0 of the type list gets true as its
     * second flag only when no savedKey was passed; a missing or empty key counts as no saved
     * selection. The by-vehicle, by-model and by-group rows always get true, true.
     */
    private fun setDataForDropDown() {
        //Options for the select type dropdown
        selectTypeList = ArrayList<FilterModel1>()
        val savedKey = arguments?.getString("savedKey")
        if (savedKey == null || savedKey.isNullOrEmpty()) {
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    true,
                    false
                )
            )
        } else {
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    false,
                    false
                )
            )
        }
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
        selectTypeList.add(
            FilterModel1(
                requireContext().resources.getString(R.string.view_by_group),
                true,
                true
            )
        )

        //Options for the duration dropdown
        durationList = ArrayList<FilterModel1>()
        // Each row starts with the same flags regardless of savedDuration, and the loop below
        // marks the match.
        val savedDuration = arguments?.getString("savedDuration")
        durationList.add(
            FilterModel1(
                requireContext().resources.getString(R.string.yesterday),
                false,
                false
            )
        )
        durationList.add(
            FilterModel1(
                requireContext().resources.getString(R.string.last_7days),
                false,
                false
            )
        )
        durationList.add(
            FilterModel1(
                requireContext().resources.getString(R.string.last_10days),
                false,
                false
            )
        )
        durationList.add(
            FilterModel1(
                requireContext().resources.getString(R.string.specific_date),
                true,
                true
            )
        )
        durationList.add(
            FilterModel1(
                requireContext().resources.getString(R.string.date_range),
                true,
                true
            )
        )
        // The row whose label equals savedDuration is replaced by a row with that label and flags
        // true, false. For example, a savedDuration equal to the last-7-days label replaces row 1.
        // With no argument, toString gives "null", which matches no row.
        for (i in 0 until durationList.size) {
            if (savedDuration.toString().equals(durationList.get(i).name)) {
                durationList.set(i, FilterModel1(savedDuration.toString(), true, false))
            }
        }
    }

    /**
     * Puts the filter in its initial state: type 1, labels from the first rows, both dates
     * yesterday. It then wires the search field, both list adapters and the click listeners, and
     * finally starts the dropdown requests.
     */
    fun viewInit() {
        selectType = 1
        valueToShow = ""
        value = ""
        requireView().findViewById<TextView>(R.id.filterByTextView)
            .setText(selectTypeList.get(0).name)
        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(durationList.get(0).name)
        // Going back one day from the current date makes start and end the same day, so the
        // initial range covers only yesterday.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(calendar.time)
        enddateValue = dateFormat.format(calendar.time)
        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
            .setOnClickListener(this)
        // Set after the listeners are in place, so Done without any pick still shows the
        // all-vehicles label.
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh);
        callApis()
    }

    /**
     * Starts only the Vehicle request. Model, Pilot and Group follow one by one from its callbacks
     * through ApiCallingCount.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }

    /**
     * Wires the search field. A tap closes the other lists and shows the full list for the current
     * selectType. Every text change closes the other lists, shows the clear button and filters by
     * the new text.
     */
    private fun setDropdownData() {
        //search by vin edittext set click listner
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        requireView().findViewById<EditText>(R.id.searchByVINEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
                override fun beforeTextChanged(
                    arg0: CharSequence,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    closeOtherDropDown()

                    // The clear button appears whenever the Editable is non-null, even when the
                    // text is empty.
                    if (s != null) {
                        requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility =
                            View.VISIBLE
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
            })
    }

    /**
     * Hides the type and duration lists, the two top-level rows and the result and sub-group
     * cards, and clears the matching flags. isSeachByVin and searchOrDropdownLayout are left as
     * they are.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)

        isDurationListOpen = false
        requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)

        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).setVisibility(View.GONE)
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).setVisibility(View.GONE)

        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
    }

    /**
     * The adapter is given selectTypeList itself, so flag changes made in the handler appear after
     * notifyDataSetChanged.
     */
    private fun setSortByListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter =
            (SortByBottmFilterAdapter(
                requireContext(),
                selectTypeList, object : SortByBottmFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                        viewType: SortByBottmFilterAdapter,
                        holder: SortByBottmFilterAdapter.ViewHolder,
                        position: Int
                    ) {
                        // Every tap starts from an empty value and label. vehicleLevel 2 makes the
                        // back arrow return to the type list through
                        // backToSecondLevelWithNoChange.
                        valueToShow = ""
                        value = ""
                        vehicleLevel = 2

                        // Position 0 is all vehicles. Any other position sets row 0 to notation
                        // off and arrow on, and every other row to both on; the tapped row is not
                        // set apart from its siblings.
                        if (position != 0) {
                            for (i in selectTypeList.indices) {
                                if (i == 0) {
                                    selectTypeList[i].showNotation = false
                                    selectTypeList[i].showArrow = true
                                } else {
                                    selectTypeList[i].showNotation = true
                                    selectTypeList[i].showArrow = true
                                }
                            }
                            viewType.notifyDataSetChanged()

                            // Position 2 (by model) uses selectType 3 and fills the result list
                            // from modelsList. Position 3 (by group) uses selectType 6, clears the
                            // sub-group label and fills the list from groupNameList.
                            if (position == 2 || position == 3) {
                                if (position == 2) {
                                    isSeachByVin = false
                                    isModelListOpen = true
                                    isSubGroupListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                                        .setVisibility(
                                            View.VISIBLE
                                        )
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                        .setText(requireContext().resources.getString(R.string.view_by_model))
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setText("")
                                    selectType = 3
                                    setModelOrVehiclesList(modelsList)
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
                                        .setVisibility(View.GONE)
                                }
                                if (position == 3) {

                                    try {
                                        isSeachByVin = false
                                        isModelListOpen = false
                                        isSubGroupListOpen = true
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                                            .setVisibility(
                                                View.VISIBLE
                                            )
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                            .setText(requireContext().resources.getString(R.string.view_by_group))
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                            .setHint(
                                                requireContext().resources.getString(R.string.txt_search_by_group) + " "

                                            )
                                        selectType = 6
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue)
                                            .setText("")
                                        setModelOrVehiclesList(groupNameList)
                                        // The group names come only from getFleetGroupListApi.
                                        // While that reply is missing or empty, this toast is
                                        // shown and the list stays empty.
                                        if (groupNameList.size <= 0) {
                                            Toast.makeText(
                                                requireContext(),
                                                requireContext().resources.getString(R.string.no_group_available_for_this_customer),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    } catch (e: Exception) {

                                    }

                                    // Rebuilds the result list with every group name, because the
                                    // query is empty.
                                    filter("")
                                }
                                // Runs for both model and group. closeOtherDropDown clears
                                // isModelListOpen, so the toggle in
                                // closeModelOrVehicleListDropdown always takes its else branch and
                                // leaves the result card visible.
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                                    .setVisibility(View.GONE)
                                hotspotZoneDataInterface?.resetAdapter(selectType, "")
                                closeOtherDropDown()
                                isSubGroupListOpen = false
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
                                    .setVisibility(View.GONE)
                                closeModelOrVehicleListDropdown()
                            } else {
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
                                requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                    .setText("")
                                if (position == 1) {
                                    selectType = 2
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setHint(getString(R.string.vehicle_regnum) + " ")
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText)
                                        .setFilters(arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank))
                                    setModelOrVehiclesList(vehiclesListString)
                                }
                                // With selectType 2 and an empty query, every vehicle row is
                                // listed and the result card opens.
                                filter("")

                            }
                        } else {
                            //All vehicles clicked
                            selectType = 1
                            // Choosing all vehicles opens no list; value stays empty from above,
                            // and the user confirms with Done.
                            valueToShow = requireContext().resources.getString(R.string.txt_all_veh);
                            for (i in selectTypeList.indices) {
                                if (i == 0) {
                                    selectTypeList[i].showNotation = true
                                    selectTypeList[i].showArrow = false
                                } else {
                                    selectTypeList[i].showNotation = true
                                    selectTypeList[i].showArrow = true
                                }
                            }
                            viewType.notifyDataSetChanged()
                        }

                    }
                })
        );
    }

    /**
     * Turns strings into rows for the result card and skips empty entries. In group mode
     * (selectType 6) every row gets true, true with no comparison. Otherwise a row's second flag
     * is true only when it matches savedValue; for "text (id)" rows, only the part inside the
     * parentheses is compared.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        val rows: ArrayList<FilterModel1> = ArrayList()
        for (veh in filterAccordinglyListt) {
            if (!veh.isNullOrEmpty()) {
                if (selectType == 6) {
                    rows.add(FilterModel1(veh, true, true))
                    continue
                }
                if (veh.contains("(", true)) {
                    var finalVehNum = veh;

                    if (!finalVehNum.isNullOrEmpty()) {
                        // Example trace: "A1 (N9)" loses ")" to become "A1 (N9", and splitting at
                        // "(" gives ["A1 ", "N9"], so "N9" is compared with savedValue. For "X (Y)
                        // (Z)", the same steps give "Y ".
                        finalVehNum = finalVehNum.replace(")", "")
                        finalVehNum = finalVehNum.split("(").toTypedArray().get(1)
                    } else {
                        finalVehNum = ""
                    }

                    if (finalVehNum == savedValue) {
                        rows.add(FilterModel1(veh, true, false))
                    } else {
                        rows.add(FilterModel1(veh, false, false))
                    }
                } else {
                    if (veh == savedValue) {
                        rows.add(FilterModel1(veh, true, false))
                    } else {
                        rows.add(FilterModel1(veh, false, false))
                    }
                }
            }
        }

        // A new adapter replaces the previous one on each call. The rows list is local and shared
        // with the click handler, so a tap updates the same objects the adapter draws.
        val modelsListAdapterValue = ModelsOrVehiclesBottomFilterAdapter(
            requireContext(),
            rows,
            object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(
                    viewType: ModelsOrVehiclesBottomFilterAdapter,
                    holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    // The full row text becomes both the label and the value. For a vehicle row
                    // like "A1 (N9)", Apply later matches this text against vehiclesList to send
                    // the name instead.
                    valueToShow = rows[position].name
                    value = rows[position].name
                    for (i in rows.indices) {
                        rows[i].showNotation = i == position
                    }
                    viewType.notifyDataSetChanged()
                }
            }
        )

        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView)
            .setAdapter(modelsListAdapterValue)
    }


    //filter in model and in vehicle
    fun filter(charText: String) {
        // Builds the candidates for the current selectType, then keeps those whose lower-cased
        // text contains the lower-cased query. For example, the query "ab" keeps "Abc (1)" and
        // "xAB". An empty query keeps everything. Any exception, such as a null vehicle name
        // hitting !!, ends in the toast below.
        try {
            val modelFilterList = ArrayList<String>()



            when (selectType) {
                // Vehicle rows are rebuilt in the same "value (name)" or "-- (name)" form as
                // vehiclesListString, so their text matches the one Apply compares against.
                2 -> for (i in vehiclesList.indices) {
                    if (!vehiclesList[i].value.isNullOrEmpty()) {
                        modelFilterList.add("" + vehiclesList[i].value + " (" + vehiclesList[i].name!! + ")")
                    } else {
                        modelFilterList.add("-- (" + vehiclesList[i].name!! + ")")
                    }
                }

                // For models, groups, sub-groups and drivers, empty names are skipped and repeats
                // are dropped by the contains check, so each text appears once.
                3 -> {
                    for (i in modelsList.indices) {
                        if (!modelsList[i].isNullOrEmpty()) {
                            if (!modelFilterList.contains(modelsList[i])) {
                                modelFilterList.add(modelsList[i])
                            }
                        }
                    }
                }

                6 -> for (i in groupNameList.indices) {
                    if (!groupNameList[i].isNullOrEmpty()) {
                        if (!modelFilterList.contains(groupNameList[i])) {
                            modelFilterList.add(groupNameList[i])
                        }
                    }
                }

                7 -> for (i in subGroupNameList.indices) {
                    if (!subGroupNameList[i].isNullOrEmpty()) {
                        if (!modelFilterList.contains(subGroupNameList[i])) {
                            modelFilterList.add(subGroupNameList[i])
                        }
                    }
                }

                else -> for (i in driversList.indices) {

                    if (!driversList[i].name.isNullOrEmpty()) {
                        if (!modelFilterList.contains(driversList[i].name)) {
                            modelFilterList.add(driversList[i].name!!)
                        }
                    }
                }
            }

            // The query and every candidate are lower-cased with the default locale, so the match
            // ignores case.
            val searchByVINText = charText.lowercase(Locale.getDefault())

            filterAccordinglyList.clear();
            if (searchByVINText.isEmpty()) {
                filterAccordinglyList.addAll(modelFilterList)
            } else {
                for (model in modelFilterList) {
                    if (model.lowercase(Locale.getDefault())
                            .startsWith(searchByVINText) || model.lowercase(Locale.getDefault())
                            .contains(searchByVINText)
                    ) {
                        filterAccordinglyList.add(model)
                    }
                }
            }

            // When nothing matches, the card is hidden and the previous adapter stays attached but
            // out of sight.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.VISIBLE)
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.GONE)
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
     * Attaches the duration adapter over durationList. Positions 0 to 2 compute preset ranges
     * ending yesterday and notify the listener at once. Positions 3 and 4 open a picker, clear
     * every row mark, and get their dates later in selectedDays.
     */
    private fun setDurationData() {
        //duration dropdown list
        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter =
            (BottomFilterDurationAdapter(
                requireContext(),
                durationList, object : BottomFilterDurationAdapter.DurationInterface {
                    override fun onPositionClicked(
                        viewType: BottomFilterDurationAdapter,
                        holder: BottomFilterDurationAdapter.ViewHolder,
                        position: Int
                    ) {
                        isDateRangeSelected = false
                        // Yesterday: start and end are both the day before today, only this row is
                        // marked, and the listener receives the current selectType and value.
                        if (position == 0) {
                            durationValue = durationList[position].name
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.DATE, -1)
                            startDateValue = dateFormat.format(calendar.time)
                            enddateValue = dateFormat.format(calendar.time)
                            for (i in durationList.indices) {
                                durationList[i].showNotation = false
                                if (i == position) {
                                    durationList[i].showNotation = true
                                }
                            }
                            viewType.notifyDataSetChanged()
                            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )

                        }
                        // The end is yesterday and the start is six days before that, which makes
                        // seven days inclusive. For example, if yesterday is the 20th, the range
                        // runs from the 14th to the 20th.
                        if (position == 1) {
                            durationValue = durationList[position].name
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.DATE, -1)
                            enddateValue = dateFormat.format(calendar.time)
                            Log.d("Duration", "enddateValue=" + enddateValue)
                            calendar.add(Calendar.DATE, -6)
                            startDateValue = dateFormat.format(calendar.time)
                            Log.d("Duration", "startDateValue=" + startDateValue)
                            for (i in durationList.indices) {
                                durationList[i].showNotation = false
                                if (i == position) {
                                    durationList[i].showNotation = true
                                }
                            }
                            viewType.notifyDataSetChanged()
                            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                        }
                        // The start is nine days before yesterday, which makes ten days inclusive.
                        // For example, if yesterday is the 20th, the range runs from the 11th to
                        // the 20th.
                        if (position == 2) {
                            durationValue = durationList[position].name
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.DATE, -1)
                            enddateValue = dateFormat.format(calendar.time)
                            Log.d("Duration", "enddateValue=" + enddateValue)
                            calendar.add(Calendar.DATE, -9)
                            startDateValue = dateFormat.format(calendar.time)
                            Log.d("Duration", "startDateValue=" + startDateValue)
                            for (i in durationList.indices) {
                                durationList[i].showNotation = false
                                if (i == position) {
                                    durationList[i].showNotation = true
                                }
                            }
                            viewType.notifyDataSetChanged()
                            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )


                        }

                        // The selection mode is switched to single before the dialog opens. The
                        // chosen day comes back through dayRangeInterface.
                        if (position == 3) {
                            CalendarStyleAttributes.setSELECTION(
                                CalendarStyleAttributes.DateSelectionMode.SINGLE
                            )
                            SelectSingleDay.openSelectSingleDayDialog(
                                requireContext(),
                                dayRangeInterface,
                                false,
                                AppHelperMethod.getSumOfDaysInMonths(11),
                                false
                            )
                            // No row stays marked after opening the picker, and selectedDays does
                            // not mark one either.
                            for (i in durationList.indices) {
                                durationList[i].showNotation = false

                            }
                            viewType.notifyDataSetChanged()
                        }
                        // The selection mode is switched to free range before the range dialog
                        // opens; the result arrives in selectedDays with isDateRange true.
                        if (position == 4) {
                            CalendarStyleAttributes.setSELECTION(
                                CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            )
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
                                durationList[i].showNotation = false
                            }
                            viewType.notifyDataSetChanged()
                        }
                    }
                })
        )
    }

    //single or range date picker get on this method
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        // Both dates are turned into yyyyMMdd text. The end is formatted only when one is given;
        // otherwise enddate stays empty.
        val startingDate = dateFormat.format(startDate)
        var enddate = ""
        if (endDate != null) {
            enddate = dateFormat.format(endDate)
            CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        // For a range, the label is built from "dd MMM" parts. When the start and end months are
        // equal, it reads "03 Mar - 09 Mar" followed by the end year; otherwise each side carries
        // its own year. The listener gets the new dates at once.
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startingDate
            enddateValue = enddate
            val formatter = SimpleDateFormat("dd MMM")
            val st: String = formatter.format(dateFormat.parse(startDateValue))
            val ed: String = formatter.format(dateFormat.parse(enddateValue))
            val stYear =
                CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            val stMonth =
                CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))

            val edYear =
                CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            val edMonth =
                CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            if (stMonth == edMonth) {
                durationValue = st + " - " + ed + " " + edYear
            } else {
                durationValue = st + " " + stYear + " - " + ed + " " + edYear
            }
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        } else {
            // For a single day, start and end are the same. The row-3 label is immediately
            // replaced by the "dd MMM yyyy" form of the chosen day, which Done then writes into
            // durationTextView.
            durationValue = durationList[3].name
            startDateValue = startingDate
            enddateValue = startingDate
            val decimalFormat =
                SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue))
            durationValue = decimalFormat
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
    }

    /**
     * A toggle: it flips isModelListOpen and shows or hides the result card to match.
     */
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Builds the request from customerId, a fixed code, false and the showFor text, then sends it
     * with the token, secretKey and deviceId. A reply carrying filterDetails is stored by
     * setDropDownData under selectTypenum. A 401 while attached shows the session toast. Success
     * and failure both advance the chain Vehicle, Model, Pilot, Group.
     */
    private fun callApiForDropdownData(selectTypenum: Int, showFor: String, groupId: String) {

        val request: RequestSubscriptionDropDownValues.Request? = RequestSubscriptionDropDownValues.Request(
            RequestSubscriptionDropDownValues.Request.RequestData(
                customerId,
                "7010",
                false,
                showFor
            )
        )
        val dropDownValues = RequestSubscriptionDropDownValues(request!!)


        val call: Call<ResponseSubscriptionDropDownValue>? =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
                .subscriptionDropDownAPI(token, secretKey, deviceId, dropDownValues)
        call!!.enqueue(object : Callback<ResponseSubscriptionDropDownValue?> {
            override fun onResponse(
                call: Call<ResponseSubscriptionDropDownValue?>,
                response: Response<ResponseSubscriptionDropDownValue?>
            ) {
                if (response.isSuccessful) {
                    // setDropDownData has no branch for 6, so the Group reply is not stored; group
                    // names come from getFleetGroupListApi instead.
                    if ((response.body()?.responseObject != null) && ((response.body()?.responseObject?.filterDetails) != null)) {
                        setDropDownData(
                            response.body()?.responseObject?.filterDetails,
                            selectTypenum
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
                } else if (response.code() == 401 && isAdded) {
                    val message: String = requireContext().getString(R.string.invalid_session_expired_people_login_again)
                    showShortToast(message)
                }
                // The counter advances whatever the status, so an error reply does not stop the
                // remaining requests. Because the requests run one after another, a type picked
                // before its reply arrives shows an empty list.
                ApiCallingCount = ApiCallingCount + 1
                when (ApiCallingCount) {
                    1 -> callApiForDropdownData(3, "Model", "")
                    2 -> callApiForDropdownData(4, "Pilot", "")
                    3 -> callApiForDropdownData(6, "Group", "")
                }
            }

            override fun onFailure(
                call: Call<ResponseSubscriptionDropDownValue?>,
                t: Throwable
            ) {
                // A failed request also moves the chain on, so one network error does not keep the
                // later lists empty.
                ApiCallingCount = ApiCallingCount + 1
                when (ApiCallingCount) {
                    1 -> callApiForDropdownData(3, "Model", "")
                    2 -> callApiForDropdownData(4, "Pilot", "")
                    3 -> callApiForDropdownData(6, "Group", "")
                }
            }
        })
    }

    /**
     * Routes a reply into the lists for selectTypenum: 2 for vehicles with their display rows, 3
     * for distinct model names, 4 for drivers. Each branch clears its lists first, so a null or
     * empty reply leaves them empty. Any exception, such as a null vehicle name hitting !!, is
     * only logged, and the rows added before it are kept.
     */
    private fun setDropDownData(
        allLists: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?,
        selectTypenum: Int
    ) {
        try {
            if (selectTypenum == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (i in vehiclesList.indices) {
                        if (!vehiclesList[i].value.isNullOrEmpty()) {
                            vehiclesListString.add("" + vehiclesList[i].value + " (" + vehiclesList[i].name!! + ")")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesList[i].name!! + ")")
                        }
                    }
                }
            }
            if (selectTypenum == 3) {
                modelsList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (i in allLists.indices) {
                        if (!allLists[i].name.isNullOrEmpty()) {
                            if (!modelsList.contains(allLists[i].name)) {
                                modelsList.add(allLists[i].name!!)
                            }
                        }
                    }
                }
            }
            if (selectTypenum == 4) {
                driversList.clear()
                driversListString.clear()

                if (allLists != null && allLists.isNotEmpty()) {
                    driversList.addAll(allLists)
                    for (i in driversList.indices) {
                        if (!driversList[i].name.isNullOrEmpty()) {
                            driversListString.add(driversList[i].name!!)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")

        }
    }

    /**
     * Shows the sub-group list at vehicleLevel 3, so the back arrow returns to the type list. A
     * sub-group tap stores its id in valueId and value, its name in valueToShow, sets searchKey to
     * "SubGroup" and marks only that row.
     */
    private fun setSubGroupData() {

        vehicleLevel = 3
        closeOtherDropDown()
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setHint("Search by SubGroup")
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.VISIBLE)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
            .setText(requireContext().resources.getString(R.string.view_by_subgroup))
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter =
            (SubGroupAdapterBottomFilter(
                requireContext(),
                subgroupList, object : SubGroupAdapterBottomFilter.SubGroupInterface {
                    override fun onPositionClicked(
                        viewType: SubGroupAdapterBottomFilter,
                        holder: SubGroupAdapterBottomFilter.ViewHolder,
                        subgroupId: String,
                        name: String,
                        position: Int
                    ) {
                        valueId = subgroupId
                        searchKey = "SubGroup";
                        valueToShow = name;
                        value = subgroupId;
                        for (i in subgroupList.indices) {
                            subgroupList[i].showNotation = false
                            subgroupList[i].showArrow= false
                            if (i == position) {
                                subgroupList[i].showNotation = true
                                subgroupList[i].showArrow = false
                            }
                        }
                        viewType.notifyDataSetChanged()
                    }
                })
        )
    }

    /**
     * The shared btnReset reads "Apply" at the top level and "Done" inside a list; its text
     * decides which action runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.cancel -> {
                activity?.onBackPressed()
            }

            R.id.btnReset -> {
                // The text is trimmed and compared without case. Apply builds the result and
                // closes the sheet; any other text returns to the top level and keeps the picks.
                if (requireView().findViewById<TextView>(R.id.btnReset).getText().toString().trim()
                        .equals("Apply", true)
                ) {
                    // Both labels are read from the screen and trimmed of spaces and control
                    // characters, so what Apply sends is what the user sees.
                    val flvalue: String = requireView().findViewById<TextView>(R.id.filterByTextView)
                        .getText().toString().trim { it <= ' ' }
                    val durationText: String =
                        requireView().findViewById<TextView>(R.id.durationTextView).getText().toString()
                            .trim { it <= ' ' }
                    val a = activity
                    // The result is delivered only to a MyDashboardActivity host, but the sheet is
                    // dismissed either way.
                    if (a is MyDashboardActivity) {
                        val savedKey = arguments?.getString("savedKey")
                        val savedValue = arguments?.getString("savedValue")
                        var checkWithVehClearOrSavedValue = ""
                        // The saved value is cut at its first dash in the same way as
                        // setSavedData. For example, "North-12" becomes "North", so an unchanged
                        // label can be recognised.
                        if (savedValue!!.contains("-", true)) {
                            val finalVal: Array<String> = savedValue.split("-").toTypedArray()
                            checkWithVehClearOrSavedValue = finalVal[0];
                        } else {
                            checkWithVehClearOrSavedValue = savedValue;
                        }
                        // The literal "All Vehicles" sends empty key and value, and
                        // vehiclesList.size as the count; every other path sends a count of 1.
                        if (flvalue == "All Vehicles") {
                            (a).onApply(flvalue, durationText, "", "", startDateValue, enddateValue,vehiclesList.size)
                        } else {
                            // When the label still equals the saved one, the original savedKey and
                            // savedValue are sent back unchanged.
                            if (flvalue == checkWithVehClearOrSavedValue) {
                                (a).onApply(
                                    flvalue,
                                    durationText,savedKey!!,
                                    savedValue,
                                    startDateValue,
                                    enddateValue,1
                                )
                            } else {
                                var vinNumber = ""
                                // The label is looked up among the vehicle values and their list
                                // rows; if several match, the last one wins. A match sends that
                                // vehicle's name as the value instead of the display text.
                                for (i in vehiclesList.indices) {
                                    val rowText = if (!vehiclesList[i].value.isNullOrEmpty()) "" + vehiclesList[i].value + " (" + vehiclesList[i].name + ")" else "-- (" + vehiclesList[i].name + ")"
                                    if (flvalue == vehiclesList[i].value || flvalue == rowText) {
                                        vinNumber = vehiclesList[i].name ?: ""
                                    }
                                }
                                // For a matched vehicle, the key is searchKey when set, otherwise
                                // the savedKey argument. With no match (a model, group or
                                // sub-group pick), searchKey and value are sent; searchKey is
                                // empty unless a sub-group was chosen.
                                if (vinNumber.isNotEmpty()){
                                    if (searchKey.isNotEmpty()){
                                        (a).onApply(
                                            flvalue,
                                            durationText,
                                            searchKey,
                                            vinNumber,
                                            startDateValue,
                                            enddateValue,1
                                        )
                                    }else{
                                        (a).onApply(
                                            flvalue,
                                            durationText,
                                            savedKey!!,
                                            vinNumber,
                                            startDateValue,
                                            enddateValue,1
                                        )
                                    }

                                }else{
                                    (a).onApply(
                                        flvalue,
                                        durationText,
                                        searchKey,
                                        value,
                                        startDateValue,
                                        enddateValue,1
                                    )
                                }
                            }
                        }
                    }
                    dismiss()
                } else {
                    backToFirstLevelWithChange()
                }
            }

            // The back arrow: from a first-level list it returns to the top summary; from a chosen
            // type or the sub-group list it returns to the type list.
            R.id.llFilterViewLeft -> {
                if (vehicleLevel == 1 || durationLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel==3) {
                    backToSecondLevelWithNoChange()
                }
            }

            R.id.llFilterViewRight -> {
                resetFilter()
            }

            // setText("") fires afterTextChanged at once, which shows the clear button and may
            // reopen the result card. The two hides below run after it, so both end up hidden.
            R.id.crossLayout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.crossLayout).setVisibility(View.GONE)
            }

            // Opens the type list at vehicleLevel 1. It hides the other lists and both top-level
            // rows, shows the back arrow and switches the button text to Done.
            R.id.filterByTextView -> {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.GONE)
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.durationListCard)
                    .setVisibility(View.GONE)
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .setText(requireContext().resources.getString(R.string.vehicles))
                requireView().findViewById<TextView>(R.id.btnReset)
                    .setText(requireContext().resources.getString(R.string.done))
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.VISIBLE)
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                    .setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                    .setVisibility(View.GONE)
                vehicleLevel = 1
            }

            // Opens the duration list at durationLevel 1, with the same header changes as the type
            // list.
            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                    .setText(requireContext().resources.getString(R.string.txt_duration))
                requireView().findViewById<TextView>(R.id.btnReset)
                    .setText(requireContext().resources.getString(R.string.done))
                requireView().findViewById<LinearLayout>(R.id.durationListCard)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                    .setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                    .setVisibility(View.GONE)
                durationLevel = 1
            }


        }
    }

    /**
     * Views, labels, open flags and the start and end dates (back to yesterday) are reset.
     * selectType, value and valueToShow keep their current values.
     */
    fun resetFilter() {
        // durationValue and the row marks in both lists are also left as they were; only the
        // on-screen labels go back to all vehicles and yesterday.
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).setVisibility(View.VISIBLE)
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).setVisibility(View.VISIBLE)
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
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
            .setText(requireContext().resources.getString(R.string.txt_all_filters))
        requireView().findViewById<TextView>(R.id.btnReset)
            .setText(requireContext().resources.getString(R.string.apply))
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.filterByTextView)
            .setText(requireContext().resources.getString(R.string.txt_all_veh))
        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(requireContext().resources.getString(R.string.yesterday))
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(calendar.time)
        enddateValue = dateFormat.format(calendar.time)
    }

    /**
     * Leaves an open list without taking its pick. For the duration list, durationList is rebuilt
     * with the row matching the current label marked (yesterday, 7 or 10 days; otherwise none of
     * the three) and the adapter is re-attached. For the type list, the top summary is simply
     * shown again.
     */
    fun backToFirstLevelWithNoChange() {
        if (isDurationListOpen && durationLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.VISIBLE)
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(requireContext().resources.getString(R.string.txt_all_filters))
            requireView().findViewById<TextView>(R.id.btnReset)
                .setText(requireContext().resources.getString(R.string.apply))
            durationList = ArrayList<FilterModel1>()
            // The marked row follows the label still on screen, not the row tapped last, so a tap
            // that was not confirmed with Done loses its mark.
            if (requireView().findViewById<TextView>(R.id.durationTextView)
                    .getText() == requireContext().resources.getString(R.string.yesterday)
            ) {
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.yesterday),
                        true,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_7days),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_10days),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.specific_date),
                        true,
                        true
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.date_range),
                        true,
                        true
                    )
                )
            } else if (requireView().findViewById<TextView>(R.id.durationTextView)
                    .getText() == requireContext().resources.getString(R.string.last_7days)
            ) {
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.yesterday),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_7days),
                        true,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_10days),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.specific_date),
                        true,
                        true
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.date_range),
                        true,
                        true
                    )
                )
            } else if (requireView().findViewById<TextView>(R.id.durationTextView)
                    .getText() == requireContext().resources.getString(R.string.last_10days)
            ) {
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.yesterday),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_7days),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_10days),
                        true,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.specific_date),
                        true,
                        true
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.date_range),
                        true,
                        true
                    )
                )
            } else {
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.yesterday),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_7days),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_10days),
                        false,
                        false
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.specific_date),
                        true,
                        true
                    )
                )
                durationList.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.date_range),
                        true,
                        true
                    )
                )
            }
            setDurationData()
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
        }
        // This check is independent of the duration block above, so when both conditions hold,
        // both run.
        if (vehicleLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.VISIBLE)
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(requireContext().resources.getString(R.string.txt_all_filters))
            requireView().findViewById<TextView>(R.id.btnReset)
                .setText(requireContext().resources.getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
        }
    }

    /**
     * Handles Done. When the duration list is open, it writes durationValue, or the savedDuration
     * argument when that is empty, into the duration label. Otherwise it writes valueToShow, or
     * the saved argument split at its first dash, into the vehicle label. Either way, the top
     * summary with Apply is restored.
     */
    fun backToFirstLevelWithChange() {
        if (isDurationListOpen && durationLevel == 1) {

            if (durationValue.isEmpty()) {
                val savedDuration = arguments?.getString("savedDuration")
                System.out.println("### savedDuration: " + savedDuration)
                requireView().findViewById<TextView>(R.id.durationTextView)
                    .setText(AppHelperMethod.checkNullThenEmpty(savedDuration))
            } else {
                requireView().findViewById<TextView>(R.id.durationTextView)
                    .setText(durationValue)
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.VISIBLE)
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(requireContext().resources.getString(R.string.txt_all_filters))
            requireView().findViewById<TextView>(R.id.btnReset)
                .setText(requireContext().resources.getString(R.string.apply))
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout)
                .setVisibility(View.VISIBLE)
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                .setText(requireContext().resources.getString(R.string.txt_all_filters))
            requireView().findViewById<TextView>(R.id.btnReset)
                .setText(requireContext().resources.getString(R.string.apply))

            val savedVehTxt = arguments?.getString("savedVehTxt")
            System.out.println("### savedVehTxt: " + savedVehTxt)

            // valueToShow holds the tapped row text, such as "A1 (N9)", which Apply later matches
            // against vehiclesList.
            if (valueToShow.isNotEmpty())
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(valueToShow)
            else {
                if (savedValue.contains("-", true)) {
                    val finalVal: Array<String> = savedValue.split("-").toTypedArray()
                    requireView().findViewById<TextView>(R.id.filterByTextView).setText(
                        AppHelperMethod.checkNullThenEmpty(
                            finalVal[0]
                        )
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextView).setText(
                        AppHelperMethod.checkNullThenEmpty(
                            savedVehTxt
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns to the type list. When the label shows all vehicles, selectTypeList is rebuilt with
     * row 0 marked and the adapter is re-attached, which drops the marks from an unconfirmed pick.
     * Then the list opens at vehicleLevel 1 with the button text set to Done.
     */
    fun backToSecondLevelWithNoChange() {
        if (requireView().findViewById<TextView>(R.id.filterByTextView)
                .getText() == requireContext().resources.getString(R.string.txt_all_veh)
        ) {

            selectTypeList.clear()
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    true,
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
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_group),
                    true,
                    true
                )
            )
            setSortByListAdapter()
        }

        isModelListOpen = false
        isDurationListOpen = false


        isSubGroupListOpen = true
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.durationListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.llFilterViewCentre)
            .setText(requireContext().resources.getString(R.string.vehicles))
        requireView().findViewById<TextView>(R.id.btnReset)
            .setText(requireContext().resources.getString(R.string.done))
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortByCard).setVisibility(View.VISIBLE)
        isFilterByListOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).setVisibility(View.GONE)
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).setVisibility(View.GONE)
        vehicleLevel = 1
    }

    /**
     * Used for the session-expired message from the dropdown requests.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
    /**
     * Replaces the sub-group lists with the reply for groupId. setSubGroupData is called whenever
     * the reply has a responseObject, even an empty one, and then shows an empty list. The
     * progress dialog is hidden on both outcomes.
     */
    fun _getFleetSubGroupListApi(groupId:Int) {

        mFleetSubGroupList.clear()
        ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
            .getSubGroupsApi(
                token, secretKey, deviceId, groupId,
                200, 0
            ).enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>?> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>?>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    try {
                        if (response.isSuccessful) {
                            Log.e("groupResponse", response.body().toString())
                            if (response.body()!!.responseObject != null) {
                                if (!response.body()!!.responseObject!!.content
                                        .isNullOrEmpty()
                                ) {
                                    mFleetSubGroupList.addAll(response.body()!!.responseObject!!.content!!)
                                }
                                Log.e("checkData", "" + mFleetSubGroupList.size)
                                subgroupList.clear()
                                subGroupNameList.clear()
                                if (mFleetSubGroupList.isNotEmpty()) {
                                    subgroupList.addAll(mFleetSubGroupList)
                                    for (i in subgroupList.indices) {
                                        if (!subgroupList[i].subgroupname.isNullOrEmpty()) {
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
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Fetches the fleet groups once when the sheet opens. The progress dialog is shown only while
     * an activity is attached and is hidden on both outcomes. groupList and groupNameList are
     * replaced from mFleetGroupList; entries with empty names are left out of the name list.
     */
    private fun getFleetGroupListApi() {
        if (activity != null) {
            ProgressDialogUtils.getInstance().showProgress(activity as Context, false)
        }
        ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
            .getFleetGroupsApi(
                token, secretKey, deviceId,
                200, 0
            ).enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>?> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>?>
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    try {
                        if (response.isSuccessful) {
                            Log.e("groupResponse", response.body().toString())
                            if (response.body()!!.responseObject != null) {
                                if (!response.body()!!.responseObject!!.content
                                        .isNullOrEmpty()
                                ) {
                                    mFleetGroupList.addAll(response.body()!!.responseObject!!.content!!)
                                }
                                Log.e("checkData", "" + mFleetGroupList.size)
                                groupList.clear()
                                groupNameList.clear()
                                if (mFleetGroupList.isNotEmpty()) {
                                    groupList.addAll(mFleetGroupList)
                                    for (i in groupList.indices) {
                                        if (!groupList[i].groupname.isNullOrEmpty()) {
                                            groupNameList.add(groupList[i].groupname!!)
                                        }
                                    }

                                }
                            }
                        }
                    } finally {
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The toast is shown only while the fragment is attached, because
                    // requireContext throws otherwise.
                    if (isAdded) Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    companion object {
        const val TAG = "BootomFilterFragment"

        /**
         * The bundle becomes the arguments, which this class reads under the keys savedKey,
         * savedValue, savedVehTxt, savedDuration, startDate and endDate.
         */
        fun newInstance(filterData: Bundle?): BottomFilterFragment {
            val fragment = BottomFilterFragment()
            fragment.arguments = filterData
            return fragment
        }
    }

    /**
     * Filled by setSavedData from the savedValue argument. setModelOrVehiclesList compares rows
     * against it, and backToFirstLevelWithChange splits it when valueToShow is empty.
     */
    var savedValue = ""

    /**
     * Apply calls onApply on MyDashboardActivity directly, with seven arguments in this order;
     * vehicleCount is vehiclesList.size for all vehicles and 1 otherwise.
     */
    interface BottomFilter {
        fun onApply(
            vehicleTxt: String,
            durationTxt: String,
            key: String,
            value: String,
            startDate: String,
            endDate: String,
            vehicleCount: Int
        )
    }
}
