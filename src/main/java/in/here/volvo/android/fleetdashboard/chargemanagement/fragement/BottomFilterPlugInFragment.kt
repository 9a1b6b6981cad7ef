/*
 * Shows a bottom sheet where the user picks a vehicle scope (all vehicles, a model, a group and
 * then one of its sub groups) and a duration (yesterday, last 7 days, last 10 days, one day or a
 * date range), then hands the choice to the hosting activity's onApply. newInstance stores the
 * host type in a companion field and the saved filter in the arguments. onActivityCreated reads
 * credentials, builds the row lists, resets to defaults, restores the saved filter and starts two
 * network calls: one for vehicles, one for fleet groups. The sheet works in levels: first the two
 * summary rows, then the sort or duration list, then the model, group or sub group list.
 * vehicleLevel and durationLevel record the depth for the back arrow, and btnReset reads "Apply"
 * only on the first level. All dates are held as yyyyMMdd strings in startDateValue and
 * enddateValue, which every duration path rewrites before the host sees them.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement.fragement

import android.app.Activity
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

import androidx.appcompat.app.AppCompatActivity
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
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.chargemanagement.ChargingCountActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.ChargingSummaryActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.VehicleChargeGraphActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.VehiclePluggedInActivity
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.fuelmanagement.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.fuelmanagement.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.fuelmanagement.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FilterModel1
import `in`.here.volvo.android.fuelmanagement.model.FilterModel2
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
 * Acts as its own click listener for the header, summary rows and search-clear views. As
 * DayRangeInterface it receives the date pickers' result in selectedDays. As DurationInterface it
 * receives duration row taps in onPositionClicked. Each view lookup goes through requireView(), so
 * these handlers only run between onCreateView and onDestroyView.
 */
class BottomFilterPlugInFragment : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface,
        BottomFilterDurationAdapter.DurationInterface {
    /**
     * Root view inflated in onCreateView. The other methods call requireView() instead, which
     * returns this same view while it is attached.
     */
    lateinit var viewItem: View
    /**
     * Depth of the vehicle path, read by the back arrow. 0 is the first level, 1 is the sort list
     * opened from filterByTextView, 2 is set after a sort row is tapped, and 3 is set once the sub
     * group list is shown. Levels 2 and 3 lead back to the sort list; level 1 leads back to the
     * first level.
     */
    var vehicleLevel = 0
    /**
     * Set to 1 when the duration list opens and to 0 when the vehicle list opens or the filter
     * resets. With isDurationListOpen it decides whether a back or Done tap closes the duration
     * list.
     */
    var durationLevel = 0
    /**
     * Flipped by closeModelOrVehicleListDropdown, which shows vehiclesListCard when the flag was
     * false and hides it when true. Other methods set it directly so that the next toggle goes the
     * wanted way.
     */
    private var isModelListOpen = false
    var countvalue = 0
    private var dashboardActivity: AppCompatActivity? = null
    var ApiCallingCount = 0
    /**
     * Delegates to the ApiCallingCount property through a property reference, so reads and writes
     * of either name hit the same value. Both would otherwise compile to a JVM getter named
     * getApiCallingCount, and the JvmName annotations give this one distinct accessor names to
     * avoid that clash.
     */
    @get:JvmName("apiCallingCountAlias") @set:JvmName("apiCallingCountAlias") var apiCallingCount by this::ApiCallingCount
    private lateinit var bottomFilterDurationAdapter: BottomFilterDurationAdapter
    /**
     * The three first-level sort rows built by setDataForDropDown: index 0 all vehicles, 1 by
     * model, 2 by group. The sort adapter's click handler branches on these indices.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    private var isDurationListOpen = false
    private var isFilterByListOpen = false
    /**
     * Five duration rows in a fixed order: 0 yesterday, 1 last 7 days, 2 last 10 days, 3 specific
     * date, 4 date range. onPositionClicked and selectedDays rely on these indices, and
     * selectedDays reads index 3's name.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * Set true when a date range arrives in selectedDays and set false by every duration row tap.
     */
    private var isDateRangeSelected = false
    /**
     * Index of the last duration row tapped. selectedDays clears every row highlight only when
     * this is 3 or 4, because the picker rows do not highlight themselves on tap.
     */
    private var positions = 0
    /**
     * Set to this in onActivityCreated and passed to both date pickers, so that their result comes
     * back through selectedDays.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Code for the list the user is working in. In this file: 1 all vehicles, 2 vehicles, 3
     * models, 4 drivers, 6 groups, 7 sub groups. filter and setDropDownData branch on it, and it
     * is passed unchanged to onApply and to hotspotZoneDataInterface.
     */
    var selectType = 1

    /**
     * Start and end of the chosen period, both in dateFormat's yyyyMMdd form. viewInit,
     * resetFilter and the yesterday row set both to yesterday; setSavedData replaces them from the
     * arguments.
     */
    var startDateValue = ""
    var enddateValue = ""
    var fuelEventType = 2
    /**
     * Id of the group tapped last. callApiForDropdownData is called with it to request that
     * group's sub groups.
     */
    var groupId = ""
    var subGroupId = ""
    /**
     * Assigned in onActivityCreated and sent with both the dropdown and the fleet group requests,
     * next to token and deviceId.
     */
    var secretKey = ""
    /**
     * Kind of the last list pick: "Vehicle", "Model" or "SubGroup". btnReset sends it as the key
     * when the shown text is not the saved one; it stays empty when nothing was picked.
     */
    var searchKey = ""
    /**
     * Identifier of the last pick: a vehicle name, model name, driver value or sub group id. It
     * goes to onApply and to the host's request callbacks.
     */
    var value = ""
    /**
     * Display value of the last picked vehicle, or "" when that vehicle has no value.
     */
    var Vahicalname = ""
    /**
     * Text that backToFirstLevelWithChange writes into filterByTextView. When it is empty, the
     * saved argument text is used.
     */
    var valueToShow = ""
    /**
     * Assigned in onCreateDialog, so it may only be read after the dialog has been created.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Explicit getter for the lateinit dialog. The JvmName keeps it from clashing with the
     * property's generated getBottomSheetDialog accessor.
     */
    @JvmName("bottomSheetDialogFn") fun getBottomSheetDialog() = bottomSheetDialog
    /**
     * Label of the chosen duration. backToFirstLevelWithChange copies it into durationTextView;
     * when it is empty, the savedDuration argument is shown instead.
     */
    var durationValue = ""
    /**
     * Id of the last tapped sub group. It is the same id that is also placed in value.
     */
    var valueId = ""
    private var isSubGroupListOpen = false
    /**
     * Groups returned by the fleet group API. Each successful response appends its content here,
     * and groupList and groupNameList are rebuilt from this list.
     */
    private var mFleetGroupList = ArrayList<FleetGroupModel>()
    var driversList: ArrayList<DropDownHelper> = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    var modelsList = ArrayList<String>()
    /**
     * Names of the groups in groupList that have a non-empty name. Because blanks are skipped, an
     * index here need not match the same index in groupList.
     */
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    var subGroupNameList = ArrayList<String>()
    /**
     * Sub group rows built by setDropDownData type 7. They are shown by the
     * SubGroupAdapterBottomFilter, whose clicks change their highlight flags.
     */
    var subGroupList = ArrayList<FilterModel2>()
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    /**
     * Result of the last filter call, and the list handed to setModelOrVehiclesList. It is cleared
     * and refilled on every call.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * When true, a tap in the model and vehicle list is treated as a vehicle pick and matched
     * against vehiclesList. When false, the tap is routed by selectType.
     */
    private var isSeachByVin = false
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * Formats and parses every stored date as a four-digit year, then month and day with two
     * digits each and no separators. These strings go to onApply and to the host callbacks.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Copy of the "savedValue" argument, set in setSavedData. When it contains '-', only the part
     * before the first '-' is shown or matched against list items and sub group names.
     */
    var savedValue = ""

    /**
     * Applies the dialog style and no-title flag here because DialogFragment only honours setStyle
     * when it is called before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * The base BottomSheetDialogFragment builds a BottomSheetDialog, which makes the cast hold.
     * The sheet container only exists once the dialog is shown, so a show listener looks it up by
     * the library's design_bottom_sheet id and turns off dragging. The sheet then cannot be swiped
     * closed; it closes through dismiss() after Apply or through the dialog's own cancel handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialog ->
            val layout =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (layout != null) {
                val behavior = BottomSheetBehavior.from(layout)
                behavior.isDraggable = false
            }
        }
        return bottomSheetDialog
    }


    /**
     * Inflates the filter layout without attaching it; the dialog attaches the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewItem = inflater.inflate(R.layout.fragment_bottom_filter_my_dashboard, container, false)
        return viewItem
    }

    override fun onDestroyView() {
        // Clears the shared instance only when it still points at this fragment, so a newer sheet
        // registered in the meantime stays reachable.
        if (instance === this) {
            instance = null
        }
        super.onDestroyView()
    }

    /**
     * The order of these steps matters. The credentials must be read before any API call.
     * setDataForDropDown must run before viewInit, because viewInit reads selectTypeList[0] and
     * durationList[0]. setSavedData runs after viewInit, so the saved texts and dates overwrite
     * viewInit's defaults. The fleet group request starts last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registers this as the companion instance. onDestroyView clears it again when this
        // fragment's view goes away.
        instance = this
        // The event type row is hidden for every host.
        requireView().findViewById<ConstraintLayout>(R.id.eventTypeLayput).visibility = View.GONE

        // Has the same effect as vehicleFilterVisibility, which is called a few lines later
        // anyway.
        if (typeOfActivity.equals("VehicleGraphActivity", ignoreCase = true)) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_vehicle_type).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_vehicle_type).visibility = View.VISIBLE
        }
        // Keeps the host only when it is one of the four charge screens; for any other host
        // dashboardActivity stays null. btnReset does its own type checks on activity and does not
        // use this field.
        if (activity is VehiclePluggedInActivity) {
            dashboardActivity = activity as VehiclePluggedInActivity
        } else if (activity is ChargingCountActivity) {
            dashboardActivity = activity as ChargingCountActivity

        } else if (activity is ChargingSummaryActivity) {
            dashboardActivity = activity as ChargingSummaryActivity

        } else if (activity is VehicleChargeGraphActivity) {
            dashboardActivity = activity as VehicleChargeGraphActivity
        }

        // The token is read as stored. The device id and customer id are stored encrypted and are
        // passed through CryptoAES.decrypt before use. All three are sent with both network calls.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("deviceid", ""))
        customerId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString("custId", ""))

        secretKey = "YOUR_SECRET_KEY"
        // Set before the duration adapter exists, so that a tap on the picker rows always has a
        // callback to hand to the picker dialogs.
        dayRangeInterface = this

        // These must run before setDataForDropDown and viewInit, which assume the first-level rows
        // are already in their initial state.
        vehicleFilterVisibility()
        durationFilterVisibility()

        setDataForDropDown()

        viewInit()
        setSavedData()
        _getFleetGroupListApi()


    }

    /**
     * Restores the previous filter from the arguments. savedValue uses !!, so a missing
     * "savedValue" throws, and the empty catch then skips every step after it, leaving viewInit's
     * defaults in place. For startDate and endDate, toString() on a missing argument yields the
     * text "null". The type defaults to 1 when absent.
     */
    fun setSavedData() {
        try {
            println("### savedKey: " + arguments?.getString("savedKey"))
            savedValue = arguments?.getString("savedValue")!!
            println("### savedValue: " + savedValue)
            var savedVehTxt: String? = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: " + savedVehTxt)
            var savedDuration: String? = arguments?.getString("savedDuration")
            println("### savedDuration: " + savedDuration)

            startDateValue = arguments?.getString("startDate").toString()
            println("### startDateValue: " + startDateValue)
            enddateValue = arguments?.getString("endDate").toString()
            selectType = arguments?.getInt("type", 1)!!

            println("### enddateValue: " + enddateValue)

            // A saved value with a dash shows only the part before it. For example, "North-12"
            // shows "North" in filterByTextView and in valueToShow.
            if (savedValue.contains("-", true)) {
                var savedValueNew: List<String> = savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                        AppHelperMethod.checkNullThenEmpty(savedValueNew[0])

                valueToShow = AppHelperMethod.checkNullThenEmpty(savedValueNew[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                        AppHelperMethod.checkNullThenEmpty(savedVehTxt)
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
            }


            // The duration row shows the saved duration label; checkNullThenEmpty is applied to it
            // before display.
            requireView().findViewById<TextView>(R.id.durationTextView).text =
                    AppHelperMethod.checkNullThenEmpty(savedDuration)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds both first-level row lists from string resources and assigns new list objects each
     * time. Any adapter still holding the old lists keeps showing them until setSortByListAdapter
     * or setDurationData is called again. The all-vehicles row gets true as its second flag only
     * when the arguments hold no saved key.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        selectTypeList.add(
                FilterModel1(
                        requireContext().resources.getString(R.string.txt_all_veh),
                        if (arguments?.getString("savedKey").isNullOrEmpty()) true else false,
                        false
                )
        )
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), true, true))
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), true, true))

        durationList = ArrayList()
        // Label of the saved duration. Below, it picks which row is rebuilt with its second flag
        // set.
        var x = arguments?.getString("savedDuration")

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
        // The two picker rows start with both flags true, unlike the three fixed periods.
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
        // mark the saved duration as selected
        for (i in durationList.indices) {
            // Compares the saved label with each row's resource text. Only an exact match, such as
            // the saved text equal to the yesterday string, rebuilds that row as (label, true,
            // false).
            if (x.toString() == durationList[i].name) {
                durationList.set(
                    i,
                    FilterModel1(
                        x.toString(),
                        true,
                        false
                    )
                )
            }
        }

    }

    /**
     * Puts the sheet in its default state: all vehicles, yesterday, selectType 1, and empty value
     * and valueToShow. It then wires the search box, the sort and duration adapters and the header
     * and summary click listeners, and starts the vehicle request. setSavedData runs after this
     * and can replace the texts and dates.
     */
    fun viewInit() {
        selectType = 1
        valueToShow = ""
        value = ""
        requireView().findViewById<TextView>(R.id.filterByTextView).text = selectTypeList[0].name
        requireView().findViewById<TextView>(R.id.durationTextView).text = durationList[0].name

        // Yesterday: the current time minus one calendar day, formatted as yyyyMMdd for both ends
        // of the period.
        var currentDate = Calendar.getInstance()
        currentDate.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(currentDate.time)
        enddateValue = dateFormat.format(currentDate.time)
        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).setOnClickListener(this)

        // This overwrites the "" set at the top of the method, so backToFirstLevelWithChange shows
        // the all-vehicles text until another pick changes it.
        var radioBtnAllVehicleText = requireContext().resources.getString(R.string.txt_all_veh)
        valueToShow = radioBtnAllVehicleText



        callApis()
    }

    /**
     * Restores the all-vehicles selection and yesterday's dates, then clears the search box and
     * hides the search, list and sub group views through resetData. It leaves the summary texts
     * and the open level as they are.
     */
    fun resetDataOnTapOfTabs() {
        selectType = 1
        valueToShow = ""
        value = ""
        var currentDate = Calendar.getInstance()
        currentDate.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(currentDate.time)
        enddateValue = dateFormat.format(currentDate.time)
        resetData()
    }

    /**
     * Requests the vehicle list (type 2, "Vehicle", no group). The response arrives later on the
     * callback built in callApiForDropdownData.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }

    /**
     * Both a tap on the search field and any edit close every other panel and rerun filter. A tap
     * filters with "", which lists every candidate for the current selectType.
     */
    private fun setDropdownData() {
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")

        }
        requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Setting the text through setText("") in other methods also lands here. So clearing
            // the box in the sort handler or in resetData reruns filter with "" and closes the
            // other panels.
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s != null) {
                    // Shows the clear button on every change, including when the text becomes
                    // empty.
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())

                } else {
                    filter("")
                }

                if (!TextUtils.isEmpty(s)) {
                    if ((s.toString().length > 6)) {
                        if (s.toString().contains(")")) {
                        }
                    }
                }
            }

        })
    }

    /**
     * Hides every panel on the sheet, including the two first-level rows llVehicleFilter and
     * durationLayout. Those rows come back only through vehicleFilterVisibility and
     * durationFilterVisibility, which the back and reset paths call. It also clears the open
     * flags, so a later closeModelOrVehicleListDropdown call always shows the vehicle list.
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
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
    }

    /**
     * set sort by List adapter
     */
    private fun setSortByListAdapter() {
        // Handles taps on the three sort rows. Each tap first clears value and valueToShow and
        // moves vehicleLevel to 2. Row 0 selects all vehicles at once. Rows 1 and 2 open the
        // search box and the model or group list.
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(
                requireContext(),
                selectTypeList,
                object : SortByBottmFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                            adapter: SortByBottmFilterAdapter,
                            holder: SortByBottmFilterAdapter.ViewHolder,
                            position: Int
                    ) {
                        valueToShow = ""
                        value = ""

                        vehicleLevel = 2
                        Log.e("onPositionClicked", "${position}1")
                        // All vehicles: selectType 1. Only row 0 gets its notation flag and loses
                        // its arrow; the other rows swap the other way. No list is opened.
                        if (position == 0) {
                            selectType = 1
                            valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
                            for (i in selectTypeList.indices) {
                                if (i == 0) {
                                    selectTypeList[i]?.setShowNotation(true)
                                    selectTypeList[i]?.setShowArrow(false)
                                } else {
                                    selectTypeList[i]?.setShowNotation(false)
                                    selectTypeList[i]?.setShowArrow(true)
                                }
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            // Any other row: row 0 loses its notation, and every row shows an
                            // arrow.
                            for (i in selectTypeList.indices) {
                                if (i == 0) {
                                    selectTypeList[i]?.setShowNotation(false)
                                    selectTypeList[i]?.setShowArrow(true)
                                } else {
                                    selectTypeList[i]?.setShowNotation(true)
                                    selectTypeList[i]?.setShowArrow(true)
                                }
                            }
                            adapter.notifyDataSetChanged()

                            // With the three rows from setDataForDropDown, only positions 1 and 2
                            // reach this else, so they take the branches below.
                            if (position != 1 && position != 2 && position != 3) {
                                isSeachByVin = false
                                isModelListOpen = true
                                isSubGroupListOpen = false
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                        requireContext().resources.getString(R.string.view_by_model)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                selectType = 3
                                setModelOrVehiclesList(modelsList)
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                            } else {
                                // By model: selectType 3, the search box is emptied and the list
                                // is filled from modelsList. Emptying the box triggers filter(""),
                                // which rebuilds the list for type 3 as well.
                                if (position == 1) {
                                    isSeachByVin = false
                                    isModelListOpen = true
                                    isSubGroupListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                            View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                            View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                            requireContext().resources.getString(R.string.view_by_model)
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    selectType = 3
                                    setModelOrVehiclesList(modelsList)
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                                }
                                // By group: selectType 6 and an empty sub group label. The list is
                                // filled from groupNameList, and a long toast is shown when the
                                // fleet group call has not produced any names. Any exception here
                                // is dropped by the empty catch.
                                if (position == 2) {
                                    try {
                                        isSeachByVin = false
                                        isModelListOpen = false
                                        isSubGroupListOpen = true
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                                View.VISIBLE
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                                View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                                View.VISIBLE

                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                                requireContext().resources.getString(R.string.view_by_group)
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

                                        selectType = 6
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text =
                                                ""

                                        Log.e("selectTypeselectType", "${selectType}kkk")
                                        setModelOrVehiclesList(groupNameList)
                                        if (groupNameList.size <= 0) {
                                            Toast.makeText(
                                                    requireContext(),
                                                    requireContext().resources.getString(R.string.no_group_available_for_this_customer),
                                                    Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                if (position == 3) {

                                    try {
                                        isSeachByVin = false
                                        isModelListOpen = false
                                        isSubGroupListOpen = true
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                                View.VISIBLE
                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                                View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                                View.VISIBLE

                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                                requireContext().resources.getString(R.string.view_by_group)
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

                                        selectType = 6
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text =
                                                ""

                                        Log.e("selectTypeselectType", "${selectType}kkk")
                                        setModelOrVehiclesList(groupNameList)
                                        if (groupNameList.size <= 0) {
                                            Toast.makeText(
                                                    requireContext(),
                                                    requireContext().resources.getString(R.string.no_group_available_for_this_customer),
                                                    Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                // Runs for rows 1 and 2. The host is told to reset its adapter for
                                // the new type. closeOtherDropDown then hides everything and sets
                                // isModelListOpen to false, so the toggle at the end always takes
                                // its show branch and vehiclesListCard becomes visible with the
                                // list just set.
                                hotspotZoneDataInterface?.resetAdapter(selectType, "")
                                closeOtherDropDown()
                                isSubGroupListOpen = false
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                closeModelOrVehicleListDropdown()
                            }
                        }

                    }

                })
    }

    /**
     * set model or vehicle adapter
     * @param items is model list or vehicle list
     */
    private fun setModelOrVehiclesList(items: ArrayList<String>) {
        // Turns names into list rows, skipping empty ones. Group rows (selectType 6) all get
        // (true, true). Other rows get true as their second flag only when they match savedValue,
        // either as a whole or by the text inside the parentheses. For example, "Bus 7 (ABC123)"
        // loses ")", splits on "(" into "Bus 7 " and "ABC123", and is marked when savedValue is
        // "ABC123".
        var filterModelList = arrayListOf<FilterModel1>()
        for (item in items) {
            if (item.isNotEmpty()) {
                if (selectType == 6) {
                    filterModelList.add(FilterModel1(item, true, true))

                } else {
                    if (item.contains("(", true)) {
                        if (item.replace(")", "").split("(")[1] == savedValue) {
                            filterModelList.add(FilterModel1(item, true, false))
                        } else {
                            filterModelList.add(FilterModel1(item, false, false))
                        }
                    } else {
                        if (item == savedValue) {
                            filterModelList.add(FilterModel1(item, true, false))
                        } else {
                            filterModelList.add(FilterModel1(item, false, false))
                        }
                    }
                }
            }
        }
        Log.e("filterModelList", Gson().toJson(filterModelList))
        // Reads the saved key with !!, which throws when arguments exist but hold no "savedKey".
        // The result itself is not used.
        arguments?.getString("savedKey")!!
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = ModelsOrVehiclesBottomFilterAdapter(
                requireContext(),
                filterModelList,
                object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                            adapter: ModelsOrVehiclesBottomFilterAdapter,
                            holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                            position: Int
                    ) {

                        Log.e("onPositionClicked", "${position}2${isSeachByVin}")
                        // The tapped text is taken from items by adapter position, not from
                        // filterModelList.
                        val itemstring = items[position]
                        // Vehicle pick (type 2). It finds the vehicle whose name sits in the
                        // trailing parentheses; "Bus 7 (ABC123)" matches a vehicle named "ABC123".
                        // It then sets searchKey "Vehicle", value to that name, and Vahicalname to
                        // its display value, or "" when the value is empty. Then it highlights
                        // only the tapped row.
                        if (isSeachByVin) {
                            Log.e("SubGroupSubGroup", selectType.toString())
                            if (selectType == 2) {
                                for (vehicle in vehiclesList) {
                                    if (items[position].endsWith("(" + vehicle.name + ")")) {
                                        searchKey = "Vehicle"
                                        valueToShow = vehicle.value
                                        if (vehicle.value.isNullOrEmpty()) {
                                            value = vehicle.name
                                            Vahicalname = ""
                                        } else {
                                            value = vehicle.name
                                            Vahicalname = valueToShow
                                        }

                                        break
                                    }
                                }
                            }
                            for (i in filterModelList.indices) {
                                filterModelList[i]?.setShowNotation(false)
                                if (i == position) {
                                    filterModelList[i]?.setShowNotation(true)
                                }
                            }
                            adapter.notifyDataSetChanged()

                        } else {
                            Log.e("SubGroupSubGroup", selectType.toString())
                            // The tapped row's text picks the group by name, as the rows may be a
                            // searched subset of groupList.
                            if (selectType == 6) {
                                // first throws when no group carries that exact name. The tapped
                                // text comes from groupNameList, which is built from groupList, so
                                // it normally matches. The label is set to "--" and sub groups of
                                // type 7 are requested for the group.
                                groupId = groupList.first { it.groupname == itemstring }.groupid.toString()
                                requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                                Log.e("SubGroupSubGroup", groupId)
                                callApiForDropdownData(7, "SubGroup", groupId)

                            } else if (selectType == 4) {
                                // Driver pick: value becomes the value of the first driver whose
                                // name equals the tapped text. The host is then asked directly for
                                // data with the current dates. The !! means this branch requires
                                // hotspotZoneDataInterface to be set.
                                for (x in driversList.indices) {

                                    if (driversList[x].name.isNullOrEmpty() == false) {
                                        if (driversList[x].name == itemstring) {
                                            value = driversList[x].value

                                            break
                                        }
                                    }


                                }

                                hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                        selectType,
                                        value,
                                        startDateValue,
                                        enddateValue
                                )

                            } else {
                                // Model pick: the name itself is the key value and the shown text.
                                // Only the tapped row is highlighted; nothing is sent until Apply.
                                searchKey = "Model"

                                valueToShow = items[position]
                                value = items[position]

                                for (i in filterModelList.indices) {
                                    filterModelList[i]?.setShowNotation(false)
                                    if (i == position) {
                                        filterModelList[i]?.setShowNotation(true)
                                    }
                                }
                                adapter.notifyDataSetChanged()

                            }
                        }

                    }

                })
    }

    /**
     * filter for edittext
     * @param charText is the character write on edittext for filter
     */
    fun filter(charText: String) {
        // Rebuilds the candidate list for the current selectType and keeps the entries whose
        // lowercase form contains the lowercase query. With query "ab", "Cab 2" is kept and "Bus"
        // is dropped. Type 2 shows "value (name)", or "-- (name)" when the name is empty. Types 3,
        // 6 and 7 drop blanks and duplicates. Types 1 and 4 fall to the else branch and list
        // driver names. Any exception ends in a short toast.
        try {
            val shortList = ArrayList<String>()
            when (selectType) {
                2 -> {
                    for (x in vehiclesList.indices) {

                        if (vehiclesList[x].name.isNullOrEmpty() == false) {

                            shortList.add(vehiclesList[x].value!! + " (" + vehiclesList[x].name!! + ")")
                        } else {

                            shortList.add("-- (" + vehiclesList[x].name!! + ")")
                        }
                    }


                }
                3 -> {
                    for (x in modelsList.indices) {

                        if (modelsList[x].isNullOrEmpty() == false) {

                            if (!shortList.contains(modelsList[x])) {

                                shortList.add(modelsList[x])
                            }
                        }

                    }
                }
                6 -> {
                    for (x in groupNameList.indices) {

                        if (groupNameList[x].isNullOrEmpty() == false) {

                            if (!shortList.contains(groupNameList[x])) {

                                shortList.add(groupNameList[x])
                            }
                        }

                    }
                }
                7 -> {
                    for (x in subGroupList.indices) {
                        if (subGroupList[x].name.isNullOrEmpty() == false) {
                            if (!shortList.contains(subGroupList[x].name)) {
                                subGroupList[x].name?.let { shortList.add(it) }
                            }
                        }
                    }
                }
                else -> {
                    for (x in driversList.indices) {

                        if (driversList[x].name.isNullOrEmpty() == false) {

                            if (!shortList.contains(driversList[x].name)) {

                                driversList[x].name?.let { shortList.add(it) }
                            }
                        }

                    }
                }
            }

            // Shadows the parameter with its lowercase form, using the default locale, so every
            // comparison below ignores case.
            val charText = charText.lowercase(Locale.getDefault())

            filterAccordinglyList.clear()
            // An empty query keeps every candidate in order.
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(shortList)
            } else {
                for (wp in shortList) {
                    val key = wp.lowercase(Locale.getDefault())
                    if (key.startsWith(charText) || key.contains(charText)) {
                        filterAccordinglyList.add(wp)

                    }
                }
            }

            // The list card is shown only when something matched. With no match it is hidden, and
            // the old adapter contents are left in place.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            }

        } catch (e: Exception) {
            showShortToast(getString(R.string.filter_data_not_set_properly))
        }
    }

    /**
     * set duration adapter
     */
    private fun setDurationData() {

        // Creates a new duration adapter over the current durationList and makes this the
        // adapter's row-tap callback. It must be called again whenever durationList is replaced.
        bottomFilterDurationAdapter = BottomFilterDurationAdapter(requireContext(), durationList, this)
        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter = bottomFilterDurationAdapter
    }

    /**
     * selected Days return
     */
    override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        // Receives the picker's result. The date range branch fires only when isDateRange is true;
        // otherwise the single start date is used for both ends. In both branches durationValue
        // gets a readable label, and the host is asked for data with the new yyyyMMdd dates. The
        // summary row only changes later, through Done.
        if (positions == 3 || positions == 4) {
            // The picker rows do not highlight on tap, so after a pick every row's notation flag
            // is cleared.
            for (i in durationList.indices) {
                durationList[i]?.setShowNotation(false)
            }
            bottomFilterDurationAdapter.notifyDataSetChanged()
        }

        var startDateInStringFormat = dateFormat.format(startDate)
        var endDateInStringFormat = ""
        if (endDate != null) {
            endDateInStringFormat = dateFormat.format(endDate)
            // The returned gap is not stored or checked here.
            CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }

        // Range label. When both ends fall in the same month, the label is "dd MMM - dd MMM yyyy",
        // using the end year. Otherwise each end carries its own year: "dd MMM yyyy - dd MMM
        // yyyy". Only the month numbers are compared, not the years.
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startDateInStringFormat
            enddateValue = endDateInStringFormat
            val formatter = SimpleDateFormat("dd MMM")
            val sDate1 = formatter.format(dateFormat.parse(startDateValue))
            val eDate1 = formatter.format(dateFormat.parse(enddateValue))
            var startYear = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            var startMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
            var endYear = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            var endMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))

            if (startMonth == endMonth) {
                durationValue = "$sDate1 - $eDate1 $endYear"
            } else {
                durationValue = "$sDate1 $startYear - $eDate1 $endYear"

            }
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                    selectType,
                    value,
                    startDateValue,
                    enddateValue
            )

        } else {

            // This is overwritten two lines below by the formatted day, for example "dd MMM yyyy",
            // so the row name is only a transient value.
            durationValue = durationList[3].name.toString()
            startDateValue = startDateInStringFormat
            // A single day uses the same date for both ends of the period.
            enddateValue = startDateInStringFormat
            val formatter = SimpleDateFormat("dd MMM yyyy")
            val sDate1 = formatter.format(dateFormat.parse(startDateValue))
            durationValue = sDate1
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                    selectType,
                    value,
                    startDateValue,
                    enddateValue
            )

        }
    }

    /**
     * reset data
     */
    private fun resetData() {
        // Clears the search state and the search box, and hides the search, list and sub group
        // panels. The setText call also triggers filter through the text watcher before the list
        // card is hidden.
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
    }

    /**
     * close model or vehicle list
     */
    private fun closeModelOrVehicleListDropdown() {
        // Flips isModelListOpen and shows or hides vehiclesListCard to match. The outcome depends
        // on the flag's current value, so callers set or clear it first when they need a fixed
        // result.
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
        }
    }

    /**
     * call Api for the dropdown data of the given select type
     * @param selectType the list the response fills
     * @param showFor the kind of data to request, ex. vehicle or sub group
     * @param groupId the group whose data is requested
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        // Builds the dropdown request from a fixed "EV" value, the decrypted customer id, the
        // requested kind and group id, an empty string and true. It sends the request with token,
        // secretKey and deviceId, and enqueues it with the asked-for selectType. That way the
        // callback knows which list the answer belongs to.
        val dataObj = BottomFilterRequest.Request.RequestData(
                "EV",
                customerId,
                showFor,
                groupId,
                "",
                true
        )
        var request = BottomFilterRequest.Request(dataObj)
        val bottomFilterRequest = BottomFilterRequest(request)
        val call = ApiClient.apiClientSecure!!.create(ApiInterface::class.java).getBottomFilterDropdownData(
                token,
                secretKey,
                deviceId,
                bottomFilterRequest
        )
        // call uses !!, so a null call from the interface throws here instead of being enqueued.
        call!!.enqueue(DropDownDataCallback(selectType, this))
    }

    /**
     * fill the list of the given select type from the dropdown response
     */
    internal fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {
        // Refills the list for one selectType from a dropdown response. A null or empty response
        // leaves that list empty, and type 7 shows a toast in that case. Any exception is caught
        // and only logged, which leaves the lists as far as they were filled.
        try {
            Log.e("setDropDownData", "$selectType>>>" + Gson().toJson(allLists))
            when (selectType) {
                // Vehicles: keeps the raw entries and builds "value (name)" strings, or "--
                // (name)" when the value is empty.
                2 -> {
                    vehiclesList.clear()
                    vehiclesListString.clear()
                    if (allLists != null && allLists.isNotEmpty()) {
                        vehiclesList.addAll(allLists)
                        for (x in vehiclesList.indices) {
                            if (vehiclesList[x].value.isNullOrEmpty() == false) {
                                vehiclesListString.add(vehiclesList[x].value!! + " (" + vehiclesList[x].name!! + ")")

                            } else {
                                vehiclesListString.add(
                                        "-- (" + vehiclesList[x].name!! + ")"
                                )
                            }
                        }
                    }
                }
                // Models: distinct non-empty names, in response order.
                3 -> {
                    modelsList.clear()

                    if (allLists != null && allLists.isNotEmpty()) {
                        for (x in allLists.indices) {
                            if (allLists[x].name.isNullOrEmpty() == false) {
                                if (!modelsList.contains(allLists[x].name)) {
                                    allLists[x].name?.let { modelsList.add(it) }
                                }
                            }
                        }

                    }
                }
                // Drivers: raw entries, plus their non-empty names.
                4 -> {
                    driversList.clear()
                    driversListString.clear()
                    if (allLists != null && allLists.isNotEmpty()) {
                        driversList.addAll(allLists)
                        for (x in driversList.indices) {
                            if (driversList[x].name.isNullOrEmpty() == false) {
                                driversList[x].name?.let { driversListString.add(it) }

                            }
                        }
                    }
                }
                // Groups: the response only has to be non-empty. The names come from
                // mFleetGroupList, which the fleet group call fills, not from the response
                // entries.
                6 -> {
                    groupList.clear()
                    groupNameList.clear()
                    if (allLists != null && allLists.isNotEmpty()) {
                        if (mFleetGroupList != null && mFleetGroupList.isNotEmpty()) {
                            groupList.addAll(mFleetGroupList)
                            for (x in groupList.indices) {
                                if (groupList[x].groupname.isNullOrEmpty() == false) {

                                    groupNameList.add(groupList[x].groupname.toString())
                                }
                            }
                        }
                    }
                }
                // Sub groups: each entry becomes a FilterModel2 with its name and value. Its first
                // flag is true when the name equals the part of savedValue before the first '-'.
                // The list is then shown through setSubGroupData.
                7 -> {
                    subGroupList.clear()
                    subGroupNameList.clear()
                    if (allLists != null && allLists.isNotEmpty() && allLists.size > 0) {
                        for (item in allLists) {
                            if (item.name == savedValue.split("-")[0])
                                subGroupList.add(FilterModel2(item.name, item.value, true, false))
                            else
                                subGroupList.add(FilterModel2(item.name, item.value, false, false))

                        }
                        for (x in subGroupList.indices) {
                            if (subGroupList[x].name.isNullOrEmpty() == false) {

                                subGroupList[x].name?.let { subGroupNameList.add(it) }
                            }
                        }
                        setSubGroupData()
                    } else {
                        Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * set sub group list adapter
     */
    private fun setSubGroupData() {
        // Moves to the third level: every other panel is hidden, and the sub group card and list
        // are shown under the sub group title. A tap on a sub group stores its id as value and
        // valueId, its name as valueToShow and "SubGroup" as searchKey, and highlights only that
        // row.
        vehicleLevel = 3
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                requireContext().resources.getString(R.string.view_by_subgroup)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter = SubGroupAdapterBottomFilter(
                requireContext(),
                subGroupList,
                object : SubGroupAdapterBottomFilter.SubGroupInterface {
                    override fun onPositionClicked(
                            adapter: SubGroupAdapterBottomFilter,
                            holder: SubGroupAdapterBottomFilter.ViewHolder,
                            subgroupId: String,
                            name: String,
                            position: Int
                    ) {
                        Log.e("onPositionClicked", "${position}4")
                        // The id is what onApply receives as the value; the name is what the
                        // summary row shows after Done.
                        valueId = subgroupId
                        searchKey = "SubGroup"

                        valueToShow = name
                        value = subgroupId
                        for (i in subGroupList.indices) {
                            subGroupList[i]?.setShowNotation(false)
                            subGroupList[i]?.setShowArrow(false)
                            if (i == position) {
                                subGroupList[i]?.setShowNotation(true)
                                subGroupList[i]?.setShowArrow(false)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }

                })

    }

    /**
     * reset filter
     */
    fun resetFilter() {

        // Returns the sheet to its first level with the header reading Apply, the summary rows
        // showing all vehicles and yesterday, and yesterday's dates. selectType, value, searchKey
        // and valueToShow keep whatever they held.
        vehicleFilterVisibility()
        durationFilterVisibility()

        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        var currentDate = Calendar.getInstance()
        currentDate.add(Calendar.DATE, -1)
        // Both ends become yesterday, formatted as yyyyMMdd.
        startDateValue = dateFormat.format(currentDate.time)
        enddateValue = dateFormat.format(currentDate.time)
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                requireContext().resources.getString(R.string.filter_by)
        requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)
        requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filterByTextView).text =
                requireContext().resources.getString(R.string.txt_all_veh)
        requireView().findViewById<TextView>(R.id.durationTextView).text =
                requireContext().resources.getString(R.string.yesterday)


    }

    /**
     * On click event
     * @param v is the view
     */
    override fun onClick(v: View?) {
        // Routes the sheet's clicks by view id. The two summary rows open the second level, and
        // btnReset either applies (label "Apply") or steps back with the changes kept. The left
        // header steps back without changes, and the right header resets the filter.
        when (v?.id) {
            // Opens the sort list as level 1 of the vehicle path. The other panels and both
            // first-level rows are hidden, and the button label becomes Done.
            R.id.filterByTextView -> {

                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        requireContext().resources.getString(R.string.vehicles)
                requireView().findViewById<TextView>(R.id.btnReset).text =
                        requireContext().resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_duration_type).visibility = View.GONE
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE

                vehicleLevel = 1
                durationLevel = 0

            }
            // Opens the duration list. durationLevel 1 and isDurationListOpen together let Done or
            // back close it through the duration branch of the back methods.
            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        requireContext().resources.getString(R.string.txt_duration)
                requireView().findViewById<TextView>(R.id.btnReset).text =
                        requireContext().resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.view_duration_type).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                requireView().findViewById<View>(R.id.view_vehicle_type).visibility = View.GONE
                durationLevel = 1
            }
            // Clears the search text, which through the text watcher reruns filter, and hides the
            // result list and the clear button.
            R.id.crossLayout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }
            R.id.imgBack -> {
                activity?.onBackPressed()
            }
            // The text check ties behaviour to the button label: only the first-level label,
            // compared case-insensitively with "Apply", applies the filter. Any other label, such
            // as Done, returns to the first level and keeps the picks.
            R.id.btnReset -> {
                if (requireView().findViewById<TextView>(R.id.btnReset).text.toString().trim()
                                .equals("Apply", ignoreCase = true)
                ) {
                    // The four host branches below repeat the same decision; only the host type
                    // differs. Each reads the two summary texts and takes the saved key and value
                    // from the arguments. The local savedValue shadows the field and holds the
                    // part of the argument before the first '-'. A missing "savedValue" argument
                    // throws at the !!.
                    if (activity is VehiclePluggedInActivity) {
                        var tvFilterByTextView= requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        var durationTextView= requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()
                        val currentActivity = activity as VehiclePluggedInActivity?
                        val key = arguments?.getString("savedKey")
                        val userName = arguments?.getString("savedValue")
                        var savedValue = ""
                        if (arguments?.getString("savedValue")!!.toString().contains("-", true)) {
                            var savedValueNew: List<String> = arguments?.getString("savedValue")!!.split("-")
                            savedValue = savedValueNew[0]
                        } else {
                            savedValue = arguments?.getString("savedValue")!!
                        }

                        // Compared with a fixed English text, not the txt_all_veh resource, so
                        // this case only fires when the shown text is exactly "All Vehicles". It
                        // sends empty key and value, with the vehicle count as the count.
                        if (tvFilterByTextView == "All Vehicles") {
                            currentActivity!!.onApply(
                                    tvFilterByTextView,
                                    durationTextView,
                                    "",
                                    "",
                                    startDateValue,
                                    enddateValue,
                                    vehiclesList.size,
                                    selectType
                            )
                        } else if (tvFilterByTextView == savedValue) {
                            currentActivity!!.onApply(
                                    tvFilterByTextView,
                                    durationTextView,
                                    key!!,
                                    userName!!,
                                    startDateValue,
                                    enddateValue,
                                    1, selectType
                            )

                        } else {
                            // Looks for a vehicle whose display value equals the shown text,
                            // keeping the last match. When one is found, its name is sent, with
                            // searchKey when a pick set one or else the saved key. With no match,
                            // searchKey and value from the last pick are sent.
                            var showString = ""
                            for (i in vehiclesList.indices) {
                                if (tvFilterByTextView == vehiclesList[i].value) {
                                    showString = vehiclesList[i].name
                                }
                            }

                            if (showString.isNullOrEmpty() == false) {
                                if (searchKey.isNotEmpty()) {
                                    currentActivity!!.onApply(
                                            tvFilterByTextView,
                                            durationTextView,
                                            searchKey,
                                            showString,
                                            startDateValue,
                                            enddateValue, 1, selectType
                                    )
                                } else {
                                    currentActivity!!.onApply(
                                            tvFilterByTextView,
                                            durationTextView,
                                            key!!,
                                            showString,
                                            startDateValue,
                                            enddateValue, 1, selectType
                                    )
                                }
                            } else {
                                currentActivity!!.onApply(
                                        tvFilterByTextView,
                                        durationTextView,
                                        searchKey,
                                        value,
                                        startDateValue,
                                        enddateValue, 1, selectType
                                )
                            }
                        }
                        // The sheet closes after every apply for this host.
                        dismiss()

                    } else if (activity is ChargingCountActivity) {
                        var tvFilterByTextView= requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        var durationTextView= requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()
                        val currentActivity = activity as ChargingCountActivity?
                        val key = arguments?.getString("savedKey")
                        val userName = arguments?.getString("savedValue")
                        var savedValue = ""
                        if (arguments?.getString("savedValue")!!.toString().contains("-", true)) {
                            var savedValueNew: List<String> = arguments?.getString("savedValue")!!.split("-")
                            savedValue = savedValueNew[0]
                        } else {
                            savedValue = arguments?.getString("savedValue")!!
                        }

                        // Same decision as for the plugged-in host; the log lines only mark which
                        // case ran.
                        if (tvFilterByTextView == "All Vehicles") {
                            Log.e(TAG, "onClick:1 ")
                            currentActivity!!.onApply(

                                    tvFilterByTextView,

                                    durationTextView,
                                    "",
                                    "",
                                    startDateValue,
                                    enddateValue,
                                    vehiclesList.size,
                                    selectType
                            )
                        } else if (tvFilterByTextView == savedValue) {
                            Log.e(TAG, "onClick:2 ")
                            currentActivity!!.onApply(
                                    tvFilterByTextView,
                                    durationTextView,
                                    key!!,
                                    userName!!,
                                    startDateValue,
                                    enddateValue,
                                    1, selectType
                            )

                        } else {
                            Log.e(TAG, "onClick:3 ")
                            var showString = ""
                            for (i in vehiclesList.indices) {

                                if (tvFilterByTextView == vehiclesList[i].value) {
                                    showString = vehiclesList[i].name
                                }
                            }
                            if (showString.isNullOrEmpty() == false) {
                                Log.e(TAG, "onClick:4 ")

                                if (searchKey.isNotEmpty()) {
                                    Log.e(TAG, "onClick:5 ")

                                    currentActivity!!.onApply(
                                            tvFilterByTextView,
                                            durationTextView,
                                            searchKey,
                                            showString,
                                            startDateValue,
                                            enddateValue, 1, selectType
                                    )
                                } else {
                                    Log.e(TAG, "onClick:6 ")

                                    currentActivity!!.onApply(
                                            tvFilterByTextView,
                                            durationTextView,
                                            key!!,
                                            showString,
                                            startDateValue,
                                            enddateValue, 1, selectType
                                    )
                                }
                            } else {
                                Log.e(TAG, "onClick:7 ")

                                currentActivity!!.onApply(
                                        tvFilterByTextView,
                                        durationTextView,
                                        searchKey,
                                        value,
                                        startDateValue,
                                        enddateValue, 1, selectType
                                )
                            }
                        }
                        dismiss()

                    } else if (activity is ChargingSummaryActivity) {
                        var tvFilterByTextView= requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        var durationTextView= requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()
                        val currentActivity = activity as ChargingSummaryActivity?
                        val key = arguments?.getString("savedKey")
                        val userName = arguments?.getString("savedValue")
                        var savedValue = ""
                        if (arguments?.getString("savedValue")!!.toString().contains("-", true)) {
                            var savedValueNew: List<String> = arguments?.getString("savedValue")!!.split("-")
                            savedValue = savedValueNew[0]
                        } else {
                            savedValue = arguments?.getString("savedValue")!!
                        }

                        if (tvFilterByTextView == "All Vehicles") {
                            currentActivity!!.onApply(
                                    tvFilterByTextView,
                                    durationTextView,
                                    "",
                                    "",
                                    startDateValue,
                                    enddateValue,
                                    vehiclesList.size,
                                    selectType
                            )
                        } else if (tvFilterByTextView == savedValue) {
                            currentActivity!!.onApply(
                                    tvFilterByTextView,
                                    durationTextView,
                                    key!!,
                                    userName!!,
                                    startDateValue,
                                    enddateValue,
                                    1, selectType
                            )

                        } else {
                            var showString = ""
                            for (i in vehiclesList.indices) {

                                if (tvFilterByTextView == vehiclesList[i].value) {
                                    showString = vehiclesList[i].name
                                }
                            }
                            if (showString.isNullOrEmpty() == false) {
                                if (searchKey.isNotEmpty()) {
                                    currentActivity!!.onApply(
                                            tvFilterByTextView,
                                            durationTextView,
                                            searchKey,
                                            showString,
                                            startDateValue,
                                            enddateValue, 1, selectType
                                    )

                                } else {
                                    currentActivity!!.onApply(
                                            tvFilterByTextView,
                                            durationTextView,
                                            key!!,
                                            showString,
                                            startDateValue,
                                            enddateValue, 1, selectType
                                    )

                                }
                            } else {
                                currentActivity!!.onApply(
                                        tvFilterByTextView,
                                        durationTextView,
                                        searchKey,
                                        value,
                                        startDateValue,
                                        enddateValue, 1, selectType
                                )
                            }
                        }
                        dismiss()

                    } else if (activity is VehicleChargeGraphActivity) {
                        var tvFilterByTextView= requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        var durationTextView= requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()
                        val currentActivity = activity as VehicleChargeGraphActivity?
                        val key = arguments?.getString("savedKey")
                        val userName = arguments?.getString("savedValue")
                        var savedValue = ""
                        if (arguments?.getString("savedValue")!!.toString().contains("-", true)) {
                            var savedValueNew: List<String> = arguments?.getString("savedValue")!!.split("-")
                            savedValue = savedValueNew[0]
                        } else {
                            savedValue = arguments?.getString("savedValue")!!
                        }


                        Log.e(TAG, "onClick: " + startDateValue)
                        Log.e(TAG, "onClick: " + enddateValue)
                        // Only this host checks that the vehicle text is non-empty. It dismisses
                        // only in that case, so with an empty text the sheet stays open. The null
                        // checks compare non-null String fields, so they always pass.
                        if (tvFilterByTextView != "" && startDateValue != null && enddateValue != null) {
                            if (tvFilterByTextView == "All Vehicles") {
                                currentActivity!!.onApply(
                                        tvFilterByTextView,
                                        durationTextView,
                                        "",
                                        "",
                                        startDateValue,
                                        enddateValue,
                                        vehiclesList.size,
                                        selectType
                                )
                            } else if (tvFilterByTextView == savedValue) {
                                currentActivity!!.onApply(
                                        tvFilterByTextView,
                                        durationTextView,
                                        key!!,
                                        userName!!,
                                        startDateValue,
                                        enddateValue,
                                        1, selectType
                                )

                            } else {
                                var showString = ""
                                for (i in vehiclesList.indices) {

                                    if (tvFilterByTextView == vehiclesList[i].value) {
                                        showString = vehiclesList[i].name
                                    }
                                }
                                if (showString.isNullOrEmpty() == false) {
                                    if (searchKey.isNotEmpty()) {
                                        currentActivity!!.onApply(
                                                tvFilterByTextView,
                                                durationTextView,
                                                searchKey,
                                                showString,
                                                startDateValue,
                                                enddateValue, 1, selectType
                                        )
                                    } else {
                                        currentActivity!!.onApply(
                                                tvFilterByTextView,
                                                durationTextView,
                                                key!!,
                                                showString,
                                                startDateValue,
                                                enddateValue, 1, selectType
                                        )
                                    }
                                } else {
                                    currentActivity!!.onApply(
                                            tvFilterByTextView,
                                            durationTextView,
                                            searchKey,
                                            value,
                                            startDateValue,
                                            enddateValue, 1, selectType
                                    )
                                }

                            }
                            dismiss()
                        }
                    }
                } else {
                    backToFirstLevelWithChange()
                }
            }
            // Back arrow: from the sort list (vehicleLevel 1) or the duration list (durationLevel
            // 1) it returns to the first level without changes. From a model, group or sub group
            // list (vehicleLevel 2 or 3) it returns to the sort list.
            R.id.llFilterViewLeft -> {
                if (vehicleLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (durationLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                    backToSecondLevelWithNoChange()
                }
            }

            // Resets the sheet's levels, dates and texts through resetFilter.
            R.id.llFilterViewRight -> {
                resetFilter()
            }
        }
    }

    /**
     * Hides the duration row when the host type given to newInstance is "ChargingCountActivity" or
     * "PlugInActivity", ignoring case. Any other type shows it.
     */
    private fun durationFilterVisibility() {
        if (BottomFilterPlugInFragment.typeOfActivity.equals(
                        "ChargingCountActivity",
                        ignoreCase = true
                ) || BottomFilterPlugInFragment.typeOfActivity.equals("PlugInActivity", ignoreCase = true)
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Hides the vehicle row and its divider when the host type is "VehicleGraphActivity", ignoring
     * case, and shows them for any other type.
     */
    private fun vehicleFilterVisibility() {
        if (BottomFilterPlugInFragment.typeOfActivity.equals("VehicleGraphActivity", ignoreCase = true)) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_vehicle_type).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_vehicle_type).visibility = View.VISIBLE
        }
    }

    /**
     * Closes an open second level without copying the picks into the summary rows. The two blocks
     * are separate ifs, so both can run.
     */
    fun backToFirstLevelWithNoChange() {
        Log.e("FillllttterLevel", "1NoChnges")

        // Closing the duration list rebuilds durationList so that the highlighted row matches what
        // durationTextView still shows. The highlight set by taps in the list is dropped. A shown
        // text that is not one of the three fixed periods highlights none of them.
        if (isDurationListOpen && durationLevel == 1) {
            vehicleFilterVisibility()
            durationFilterVisibility()
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
            requireView().findViewById<View>(R.id.view_vehicle_type).visibility = View.VISIBLE
            durationList = ArrayList()
            if (requireView().findViewById<TextView>(R.id.durationTextView).text == requireContext().resources.getString(
                            R.string.yesterday
                    )
            ) {
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), true, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
            } else if (requireView().findViewById<TextView>(R.id.durationTextView).text == requireContext().resources.getString(
                            R.string.last_7days
                    )
            ) {
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), true, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
            } else if (requireView().findViewById<TextView>(R.id.durationTextView).text == requireContext().resources.getString(
                            R.string.last_10days
                    )
            ) {
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), true, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
            } else {
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
                durationList.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))
            }
            // The new list needs a new adapter; the old adapter still points at the replaced list.
            setDurationData()
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        }
        // Closing the sort list from vehicleLevel 1 restores the first-level rows. It leaves
        // vehicleLevel at 1.
        if (vehicleLevel == 1) {
            vehicleFilterVisibility()
            durationFilterVisibility()
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
            requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        }
    }

    /**
     * Done from a second level: the summary rows take the new picks, then every panel closes and
     * Apply returns. With the duration list open it shows durationValue, or the saved duration
     * when nothing was chosen.
     */
    fun backToFirstLevelWithChange() {
        Log.e("FillllttterLevel", "1Chnges")

        if (isDurationListOpen && durationLevel == 1) {
            Log.e("FillllttterLevel", "1in")

            if (durationValue.isEmpty()) {
                println("### savedDuration: " + arguments?.getString("savedDuration"))
                requireView().findViewById<TextView>(R.id.durationTextView).text =
                        AppHelperMethod.checkNullThenEmpty(arguments?.getString("savedDuration"))
            } else {
                requireView().findViewById<TextView>(R.id.durationTextView).text = durationValue
            }
            vehicleFilterVisibility()
            durationFilterVisibility()
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
            requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        } else {
            // Any other case is treated as the vehicle path. It shows valueToShow, or, when that
            // is empty, the saved value's text before '-' or the "savedVehTxt" argument.
            vehicleFilterVisibility()
            durationFilterVisibility()
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)
            requireView().findViewById<View>(R.id.view_duration_type).visibility = View.VISIBLE
            println("### savedVehTxt: " + arguments?.getString("savedVehTxt"))

            if (valueToShow.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.filterByTextView).text = valueToShow
            } else {
                if (savedValue.contains("-", true)) {
                    var savedValueNew: List<String> = savedValue.split("-")
                    requireView().findViewById<TextView>(R.id.filterByTextView).text =
                            AppHelperMethod.checkNullThenEmpty(savedValueNew[0])
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextView).text =
                            AppHelperMethod.checkNullThenEmpty(arguments?.getString("savedVehTxt"))
                }
            }
        }
    }

    /**
     * Goes back from a third-level list to the sort list and sets vehicleLevel to 1. The two
     * selectTypeList versions built first depend on whether all vehicles is shown.
     * setDataForDropDown then assigns new lists, so the sort adapter set next shows that method's
     * rows, and durationList goes back to the saved-duration marking.
     */
    fun backToSecondLevelWithNoChange() {
        Log.e("FillllttterLevel", "2inNoCh" + requireView().findViewById<TextView>(R.id.filterByTextView).text)

        if (requireView().findViewById<TextView>(R.id.filterByTextView).text == requireContext().resources.getString(
                        R.string.txt_all_veh
                )
        ) {
            selectTypeList.clear()
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), false, true))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), false, true))
        } else {
            selectTypeList.clear()
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model), true, false))
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group), true, false))
        }
        setDataForDropDown()
        setSortByListAdapter()
        setDurationData()

        isModelListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = true

        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                requireContext().resources.getString(R.string.vehicles)
        requireView().findViewById<TextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        isFilterByListOpen = false
        requireView().findViewById<View>(R.id.view_vehicle_type).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_duration_type).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        vehicleLevel = 1
    }


    /**
     * Short toast on the fragment's context. requireContext() throws when the fragment is no
     * longer attached.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * method to fetch Fleet groups list API call
     */
    private fun _getFleetGroupListApi() {
        // Fetches the fleet groups with the two fixed numeric arguments 200 and 0, behind a
        // non-cancelable progress dialog. The dialog is hidden again in both callbacks. On success
        // the response content is appended to mFleetGroupList, and groupList and groupNameList are
        // rebuilt from it. Those lists back the group rows and setDropDownData type 6.
        activity?.let { ProgressDialogUtils.getInstance().showProgress(it, false) }

        var apiInterface = ApiClient.apiClientFleet!!.create(ApiInterface::class.java)
        apiInterface.getFleetGroupsApi(
                token,
                secretKey,
                deviceId,
                200,
                0
        ).enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
            override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    Log.e("groupResponse", response.body().toString())
                    // A body without responseObject leaves the group lists as they were. With one,
                    // the lists are rebuilt even when no new content arrived.
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject!!.content.isNullOrEmpty())
                            mFleetGroupList.addAll(response.body()!!.responseObject!!.content)

                        groupList.clear()
                        groupNameList.clear()

                        if (mFleetGroupList.isNotEmpty()) {
                            groupList.addAll(mFleetGroupList)
                            for (x in groupList.indices) {
                                if (!groupList[x].groupname.isNullOrEmpty()) {
                                    groupNameList.add(groupList[x].groupname.toString())
                                }
                            }
                        }
                    }
                } else {
                    // HTTP 401 shows no toast here. Other errors toast only while the fragment is
                    // added, since resources needs an attached fragment.
                    if (response.code() != 401 && isAdded) {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // context is null once the fragment is detached, and then no toast is shown.
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }
        })

    }

    companion object {
        /**
         * Log tag used by the Apply logs in onClick.
         */
        const val TAG = "BottomFilterPlugInFragment"
        /**
         * Set in onActivityCreated. It keeps whichever instance was created last and is cleared
         * when that instance's view is destroyed.
         */
        var instance: BottomFilterPlugInFragment? = null
        /**
         * Java-facing accessor for instance. The JvmName keeps it from clashing with the getter
         * generated for the instance property.
         */
        @JvmName("instanceFn") fun getInstance() = instance
        /**
         * Host type shared by every instance. newInstance sets it and onActivityCreated and the
         * visibility methods read it, so the last newInstance call decides for any sheet created
         * afterwards.
         */
        private var typeOfActivity: String = ""

        /**
         * Stores the host type and attaches the saved filter bundle. The bundle may hold
         * "savedKey", "savedValue", "savedVehTxt", "savedDuration", "startDate", "endDate" and
         * "type". Passing null leaves no arguments, which setSavedData absorbs but onClick's Apply
         * path does not.
         */
        fun newInstance(filterData: Bundle?, type: String): BottomFilterPlugInFragment {
            typeOfActivity = type
            val filterFragment = BottomFilterPlugInFragment()
            filterFragment.arguments = filterData
            return filterFragment
        }

    }

    /**
     * Handles taps on duration rows. isDateRangeSelected is cleared on every tap. Rows 0–2 set
     * yesterday-based dates, mark only the tapped row and notify the host. Rows 3 and 4 only
     * record the position and open a picker, whose result comes back in selectedDays.
     */
    override fun onPositionClicked(
            adapter: BottomFilterDurationAdapter,
            holder: BottomFilterDurationAdapter.ViewHolder,
            position: Int
    ) {
        Log.e("onPositionClicked", "${position}3")
        isDateRangeSelected = false
        if (position == 0) {
            positions = 0
            durationValue = durationList[position].name.toString()
            var currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DATE, -1)
            startDateValue = dateFormat.format(currentDate.time)
            enddateValue = dateFormat.format(currentDate.time)
            for (i in durationList.indices) {
                durationList[i]?.setShowNotation(false)

                if (i == position) {
                    durationList[i]?.setShowNotation(true)


                }
            }
            adapter.notifyDataSetChanged()
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                    selectType,
                    value,
                    startDateValue,
                    enddateValue
            )
        }
        // Last 7 days: the end is yesterday, and the start is six more days back, giving 7 days
        // inclusive. For example, if today is day 20 of a month, the end is day 19 and the start
        // is day 13.
        if (position == 1) {
            positions = 1
            durationValue = durationList[position].name.toString()
            var currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DATE, -1)
            enddateValue = dateFormat.format(currentDate.time)
            Log.d("Duration", "enddateValue=" + enddateValue)

            currentDate.add(Calendar.DATE, -6)
            startDateValue = dateFormat.format(currentDate.time)
            Log.d("Duration", "startDateValue=" + startDateValue)

            for (i in durationList.indices) {
                durationList[i]?.setShowNotation(false)

                if (i == position) {
                    durationList[i]?.setShowNotation(true)


                }
            }
            adapter.notifyDataSetChanged()
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                    selectType,
                    value,
                    startDateValue,
                    enddateValue
            )

        }
        // Last 10 days: nine days back from yesterday, 10 days inclusive. For example, if today is
        // day 20, the end is day 19 and the start is day 10.
        if (position == 2) {
            positions = 2
            durationValue = durationList[position].name.toString()
            var currentDate = Calendar.getInstance()
            currentDate.add(Calendar.DATE, -1)
            enddateValue = dateFormat.format(currentDate.time)
            Log.d("Duration", "enddateValue=" + enddateValue)

            currentDate.add(Calendar.DATE, -9)
            startDateValue = dateFormat.format(currentDate.time)
            Log.d("Duration", "startDateValue=" + startDateValue)
            for (i in durationList.indices) {
                durationList[i]?.setShowNotation(false)

                if (i == position) {
                    durationList[i]?.setShowNotation(true)


                }
            }
            adapter.notifyDataSetChanged()
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                    selectType,
                    value,
                    startDateValue,
                    enddateValue
            )

        }
        // Switches the shared calendar style to single-day selection before opening the single-day
        // picker. The picker returns through dayRangeInterface, which is this fragment.
        if (position == 3) {
            positions = 3

            CalendarStyleAttributes.SELECTION =
                    CalendarStyleAttributes.DateSelectionMode.SINGLE
            SelectSingleDay.openSelectSingleDayDialogForThreeMonth(
                    requireContext(),
                    dayRangeInterface,
                    false,
                    AppHelperMethod.getSumOfDaysInMonths(11),
                    true
            )
        }
        // Switches the shared calendar style to free range selection, then opens the range picker
        // with the same callback. The result arrives in selectedDays with isDateRange set as the
        // picker reports it.
        if (position == 4) {
            positions = 4

            CalendarStyleAttributes.SELECTION =
                    CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
            SelectDayRange.openSelectDayRangeDialogForThree(
                    requireContext(), dayRangeInterface, false, 14, true,
                    AppHelperMethod.getSumOfDaysInMonths(11), true
            )
        }
    }

    /**
     * Optional host listener for resets and data requests. Most calls go through ?. and are
     * skipped when it is null; the driver pick uses !! and needs it set.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null

    /**
     * Signature of the apply callback that onClick's Apply path calls on each host. It receives
     * the shown vehicle and duration texts, the selection key and value, the yyyyMMdd start and
     * end dates, a vehicle count (the vehicle list size for all vehicles, otherwise 1) and the
     * selectType code.
     */
    interface BottomFilter {
        fun onApply(
                vehicleTxt: String,
                durationTxt: String,
                key: String,
                value: String,
                startDate: String,
                endDate: String,
                vehicleCount: Int,
                selectedTypeVal: Int
        )
    }

}
