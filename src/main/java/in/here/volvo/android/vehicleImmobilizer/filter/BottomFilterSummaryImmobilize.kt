/*
 * Presents a bottom sheet where the user picks which vehicles to filter (all, one vehicle, one
 * model, or a group and then one of its sub groups) and a duration (today, yesterday, the last
 * seven days, one day or a date range), then on Apply hands the choice to
 * VehicleImMobilizerActivity through onApply. onActivityCreated reads session values, builds both
 * option lists, wires the views, starts the chained dropdown requests and the fleet group request,
 * and restores the earlier selection from the arguments. vehicleLevel and durationLevel track the
 * level shown, selectType picks the list that filter() searches, and picked values wait in fields
 * until Apply reads them.
 */
package `in`.here.volvo.android.vehicleImmobilizer.filter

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
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter_managefleet.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel2
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.vehicleImmobilizer.activity.VehicleImMobilizerActivity
import `in`.here.volvo.android.vehicleImmobilizer.adapter.BottomFilterDurationAdapterImmobilizer
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.bottom_filter_vehicle_immobilize.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Listens to clicks on its own views through onClick, and receives dates from the single-day and
 * range pickers through selectedDays, being the DayRangeInterface passed to them.
 */
class BottomFilterSummaryImmobilize : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {
    /**
     * Holds the groups received from the fleet group request; the response handler appends to it
     * and then copies it into groupList.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = ArrayList<FleetGroupModel>()
    lateinit var viewItem: View
    /**
     * Rows of the filter-kind list in a fixed order: 0 all vehicles, 1 by vehicle, 2 by group, 3
     * by model. The row click handler and backToSecondLevelWithNoChange depend on these indices.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    /**
     * Rows of the duration list in a fixed order: 0 today, 1 yesterday, 2 last seven days, 3
     * specific date, 4 date range. setDurationData branches on these indices and selectedDays
     * reads the name of row 3.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    /**
     * Current depth on the vehicle side: 0 top summary, 1 filter-kind list, 2 a kind chosen and
     * its list shown, 3 sub groups shown. The left header button uses it to decide how far back to
     * go.
     */
    var vehicleLevel = 0
    /**
     * 1 while the duration list is open from the top level, 0 after the filter-kind list is opened
     * or the filter is reset.
     */
    var durationLevel = 0
    private var isModelListOpen = false
    internal var isSeachByVin = false
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    private var isSubGroupListOpen = false
    private var isDateRangeSelected = false
    /**
     * Ids of the groups currently offered: every group id after the fleet group response, then
     * narrowed by filter() in group mode to the groups whose names still match the search text.
     */
    var groupIdForFilter: ArrayList<Int> =ArrayList<Int>()
    /**
     * Values used below: 1 all vehicles, 2 vehicle, 3 model, 6 group, 7 sub group. filter() and
     * setModelOrVehiclesList branch on it.
     */
    var selectType = 1 // filter based on select type like, MODEL, VEHICLE etc.
    /**
     * Restored from the vehicleCount argument; the Apply handler passes vehiclesList.size or 1 to
     * onApply instead of this field.
     */
    var vehicleCount =1
    /**
     * Kind of the list being browsed: 1 all vehicles, 2 vehicle, 3 model, 4 group. It counts only
     * once copied into filterFinalS.
     */
    var filterType = 1
    /**
     * Kind passed to onApply. It takes filterType only when all vehicles, a list row or a sub
     * group row is picked, so opening a kind and backing out keeps the earlier value.
     */
    var filterFinalS = 1
    /**
     * Start and end of the chosen period as yyyyMMdd strings from dateFormat, passed unchanged to
     * onApply.
     */
    var startDateValue=""
    var enddateValue=""
    var countvalue = 0
    var fuelEventType = 2
    var groupId = ""
    var subGroupId = ""
    var secretKey =""
    /**
     * Key of the picked row: Model, Vehicle or SubGroup. When it is empty at Apply, the savedKey
     * argument is used instead.
     */
    var searchKey = ""
    /**
     * Value of the picked row; a sub group pick stores name-id, so the text before the first
     * hyphen can be shown later.
     */
    var value = ""
    var Vahicalname = ""
    /**
     * Reads and writes Vahicalname through property delegation, so both names hold one string; the
     * JvmName annotations keep its accessors from clashing on the JVM with those of Vahicalname,
     * whose name differs only in case.
     */
    @get:JvmName("vahicalnameAlias") @set:JvmName("vahicalnameAlias") var vahicalname by this::Vahicalname
    /**
     * Text written into filterByTextView when the user returns to the top level with changes;
     * backToFirstLevelWithChange skips it when it equals a group name.
     */
    var valueToShow = ""
    /**
     * Label for durationTextView: a preset name, one formatted day, or a formatted range built in
     * selectedDays.
     */
    var durationValue = ""
    /**
     * Id of the picked sub group.
     */
    var valueId = ""
    /**
     * Distinct, non-empty model names from the Model response.
     */
    var modelsList: ArrayList<String> = ArrayList()
    /**
     * Non-empty group names from the fleet group response, in response order.
     */
    var groupNameList :ArrayList<String> = ArrayList()
    var groupList: ArrayList<FleetGroupModel> = ArrayList()
    var subGroupNameList :ArrayList<String> = ArrayList()
    /**
     * Sub groups of the picked group, with the one matching savedValue marked.
     */
    var subGroupList: ArrayList<FilterModel2> = ArrayList()
    /**
     * Raw vehicle entries from the Vehicle response; filter() lists their values and Apply
     * searches them for the shown text.
     */
    var vehiclesList: ArrayList<DropDownHelper> = ArrayList()
    /**
     * Each vehicle as value (name), or -- (name) when the value is empty.
     */
    var vehiclesListString: ArrayList<String> = ArrayList()
    /**
     * Current search result; it is cleared and refilled on each filter() call and is the list the
     * row adapter shows.
     */
    var filterAccordinglyList: ArrayList<String> = ArrayList()
    companion object {
        const val TAG = "BottomFilterVehicleImmobilizer"
        // Creates the sheet with the filter arguments. Keys read later are savedVehTxt, savedKey,
        // savedValue, savedDuration, startDate, endDate, vehicleCount and filterFinalS; savedValue
        // must be present, because setSavedData and the Apply handler dereference it with !!.
        fun newInstance(filterData: Bundle): BottomFilterSummaryImmobilize {
            val dialog = BottomFilterSummaryImmobilize()
            dialog.arguments = filterData
            return dialog
        }
    }
    /**
     * Session values read from shared preferences in onActivityCreated and sent with both the
     * dropdown and the fleet group requests; each is empty when its key is missing.
     */
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    /**
     * Single format for every date string here: four-digit year, two-digit month and two-digit day
     * with no separators.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    /**
     * Set by casting the host activity in onActivityCreated, which throws if the sheet is shown
     * from any other activity.
     */
    lateinit var dashboardActivity: VehicleImMobilizerActivity
    /**
     * Points at this fragment and is handed to the date pickers, which report the chosen dates
     * through selectedDays.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * setStyle has to run here, before the dialog is created, for the style to apply to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * The cast relies on BottomSheetDialogFragment building a BottomSheetDialog. The sheet
     * container can only be looked up once the dialog is shown, which is why the listener does the
     * lookup.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // the bottom sheet must not be dragged away
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material container that holds the sheet; if it is not
            // found, the behavior keeps its default dragging.
            val bottomSheetInternal =
                d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            if (bottomSheetInternal != null) {
                val behavior = BottomSheetBehavior.from(
                    bottomSheetInternal
                )
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The synthetic view properties used throughout resolve against the view returned here, so
        // they can only be touched after this method has run.
        viewItem = inflater.inflate(R.layout.bottom_filter_vehicle_immobilize, container, false)
        return viewItem
    }

    /**
     * Order matters: setDataForDropDown must fill both lists before viewInit reads their first
     * rows, and setSavedData runs last so the restored labels and dates replace the defaults that
     * viewInit writes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dashboardActivity = activity as VehicleImMobilizerActivity

        // Each lookup falls back to an empty string when the key is missing.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId = SharedPreferenceUtils(requireContext()).getString("deviceid", "")
        customerId = SharedPreferenceUtils(requireContext()).getString("SELECT_CUSTOMER_ID", "")
        secretKey = "YOUR_SECRET_KEY"

        dayRangeInterface = this
        setDataForDropDown()
        viewInit()
        // Asynchronous: until it answers, groupNameList is empty and choosing the group kind shows
        // the No Group message.
        _getFleetGroupListApi()
        setSavedData()
    }

    /**
     * Restores the earlier selection from the arguments. Everything runs inside one try with an
     * empty catch, so if savedValue is missing the !! throws and every later step is skipped,
     * leaving the defaults from viewInit in place.
     */
    fun setSavedData() {
        try {
            val savedVehTxt = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $savedVehTxt")
            val savedKey = arguments?.getString("savedKey")
            println("### savedKey: ${savedKey}")
            savedValue = arguments?.getString("savedValue")!!
            value = arguments?.getString("savedValue")!!
            println("### savedValue: $savedValue")
            // Only a present savedDuration replaces the label; otherwise savedDuration stays as it
            // was.
            if (arguments?.getString("savedDuration") != null) {
                savedDuration = arguments?.getString("savedDuration")!!
                durationValue = savedDuration
                println("### savedDuration: $savedDuration")
            }

            // Dates from the arguments overwrite the today defaults that viewInit wrote.
            if (arguments?.getString("startDate") != null) {
                val startDate = arguments?.getString("startDate").toString()
                startDateValue = startDate
                println("### startDateValue: $startDateValue")
            }
            if (arguments?.getString("endDate") != null) {
                val endDate = arguments?.getString("endDate").toString()
                enddateValue = endDate
                println("### enddateValue: $enddateValue")
            }
            // Bundle.getInt returns 0 for a missing key, so the result is null only when there are
            // no arguments at all.
            val vehicleCount = arguments?.getInt("vehicleCount")
            if (vehicleCount != null) {
                this.vehicleCount = vehicleCount
                println("### vehicleCount: $vehicleCount")
            }
            // A missing filterFinalS falls back to 1, all vehicles.
            val filterFinalS = arguments?.getInt("filterFinalS", 1)
            if (filterFinalS != null) {
                this.filterFinalS = filterFinalS
                println("### filterFinalS: $filterFinalS")
            }
            // A hyphen marks the name-id form stored by a sub group pick, and only the part before
            // the first hyphen is shown: North-12 shows North. Other values show the savedVehTxt
            // argument.
            if (savedValue.contains("-", true)) {
                val eventNumber: List<String> = savedValue.split("-")
                filterByTextView.text = AppHelperMethod.checkNullThenEmpty(eventNumber[0])
                valueToShow = AppHelperMethod.checkNullThenEmpty(eventNumber[0])
            } else {
                filterByTextView.text = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
            }
            durationTextView.text = AppFilterHelperMethod.checkNullThenEmpty(savedDuration)
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds the filter-kind list and the duration list from string resources; resetFilter calls
     * it again to discard the marks left by earlier clicks.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        val selectEventType = arguments?.getString("savedKey")

        // All vehicles starts marked only when no savedKey came in with the arguments.
        if (selectEventType.isNullOrEmpty()) {
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.txt_all_veh),
                    true,
                    false
                )
            )
        } else {
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.txt_all_veh),
                    false,
                    false
                )
            )
        }

        // Rows 1 to 3 each lead to a second list, and are built with both flags set.
        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_vehicle),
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

        selectTypeList.add(
            FilterModel1(
                resources.getString(R.string.view_by_model),
                true,
                true
            )
        )

        // Rows 0 to 2 are marked by AppFilterHelperMethod.isDurationSelected from their index and
        // savedDuration; rows 3 and 4 open a date picker and are built with both flags set.
        durationList = ArrayList()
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
     * Filled by setSavedData from the arguments. savedValue is compared with row values to mark
     * the earlier pick, and its part before the first hyphen names the earlier sub group.
     */
    var savedDuration: String = ""
    var savedValue: String = ""

    /**
     * Puts the top level into its default state: first-row labels, both dates set to today,
     * listeners and adapters attached. It ends by sending the dropdown requests again, also when
     * resetFilter calls it.
     */
    fun viewInit() {
        filterByTextView.text = selectTypeList[0].name
        durationTextView.text = durationList[0].name

        // The default start and end are both today, matching the default duration label.
        val sevenAgo = Calendar.getInstance()
        sevenAgo.add(Calendar.DATE, 0)
        startDateValue = dateFormat.format(sevenAgo.time)
        enddateValue= dateFormat.format(sevenAgo.time)

        // Wires the search box; the two list adapters are attached after the row listeners.
        setDropdownData()
        filterByTextView.setOnClickListener(this@BottomFilterSummaryImmobilize)
        durationTextView.setOnClickListener(this@BottomFilterSummaryImmobilize)

        setSortByListAdapter()
        setDurationData()

        crossLayout.setOnClickListener(this@BottomFilterSummaryImmobilize)
        btnReset.setOnClickListener(this@BottomFilterSummaryImmobilize)
        llFilterViewLeft.setOnClickListener(this@BottomFilterSummaryImmobilize)
        llFilterViewRight.setOnClickListener(this@BottomFilterSummaryImmobilize)
        // Matches the All vehicles label written above, so returning to the top level without a
        // pick keeps that text.
        valueToShow = resources.getString(R.string.txt_all_veh)
        callApis()


    }

    /**
     * Starts with the vehicle list; the model, manager and group requests follow from the response
     * callback as ApiCallingCount rises.
     */
    fun callApis() {
        callApiForDropdownData(2,"Vehicle","")
    }

    /**
     * Both a tap on the search box and each edit hide the other dropdowns and rerun filter() with
     * the current text, so the list card follows what is typed.
     */
    private fun setDropdownData() {

        searchByVINEditText.setOnClickListener {
            closeOtherDropDown()
            filter("")
        }

        searchByVINEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s!=null)
                    // The clear button shows only while there is text.
                    crossLayout.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }

                if (!TextUtils.isEmpty(s)){
                    if(s.toString().length>6){
                        if (s.toString().contains(")")){

                        }
                    }
                }

            }
        })

    }


    /**
     * Hides every dropdown card and the two top-level rows and clears the open flags, leaving only
     * what the caller shows next.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        sortByCard.visibility = View.GONE
        isDurationListOpen = false
        durationListCard.visibility = View.GONE
        llVehicleFilter.visibility = View.GONE
        durationLayout.visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        vehiclesListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE

    }

    /**
     * Attaches the filter-kind list. A click clears the earlier value and moves to level 2; row 0
     * applies all vehicles at once, rows 2 and 3 load groups or models into the list card, and row
     * 1 switches the search box to vehicles.
     */
    private fun setSortByListAdapter() {
        sortRecyclerView.adapter = SortByBottmFilterAdapter(requireContext(), selectTypeList, object : SortByBottmFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(adapter: SortByBottmFilterAdapter, viewHolder: SortByBottmFilterAdapter.ViewHolder, position: Int) {

                // Cleared first so a value picked under another kind is not carried into this one.
                valueToShow = ""
                value = ""
                vehicleLevel = 2
                // All vehicles needs no second list, so filterFinalS is set to 1 here rather than
                // on a row pick.
                if (position == 0) {
                    filterType = 1
                    selectType = 1
                    valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
                    for (i in selectTypeList.indices) {
                        if (i == 0) {
                            selectTypeList[i].showNotation = true
                            selectTypeList[i].showArrow = false
                            filterFinalS = filterType
                        } else {
                            selectTypeList[i].showNotation = true
                            selectTypeList[i].showArrow = true
                        }
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    Log.e("chk_Mf_inside_pos", position.toString())
                    // Unmarks All vehicles and sets both flags on the other rows before the chosen
                    // kind's list is prepared.
                    for (i in selectTypeList.indices) {
                        if (i == 0) {
                            selectTypeList[i].showNotation = false
                            selectTypeList[i].showArrow = true
                        } else {
                            selectTypeList[i].showNotation = true
                            selectTypeList[i].showArrow = true
                        }
                    }

                    adapter.notifyDataSetChanged()

                    // For groups and models the open flags set inside the branch are overridden
                    // below: closeOtherDropDown sets isModelListOpen to false, so
                    // closeModelOrVehicleListDropdown flips it to true and shows vehiclesListCard.
                    // Both kinds therefore end with the list card visible and the kinds card
                    // hidden.
                    if (position == 2 || position == 3  || position == 4 ) {
                        if (position == 2) {
                            Log.e("chk_Mf_inside_pos", position.toString())
                            try {
                                filterType = 4
                                isSeachByVin = false
                                isSubGroupListOpen = true
                                isModelListOpen=false
                                searchOrDropdownLayout.visibility = View.VISIBLE
                                searchLayout.visibility = View.VISIBLE
                                searchByVINEditText.setText("")
                                searchByVINEditText.hint = requireContext().resources.getString(R.string.txt_search_by_group) + " "
                                llFilterViewCentre.text = requireContext().resources.getString(R.string.view_by_group)
                                // Group mode: rows built from groupNameList are all marked with
                                // arrows, and a pick loads that group's sub groups instead of
                                // storing a value.
                                selectType = 6
                                txtSubGroupValue.text = ""
                                setModelOrVehiclesList(groupNameList)
                                // groupNameList is empty until the fleet group response arrives,
                                // or when no group has a name.
                                if (groupNameList.size>0){

                                }else{
                                    Toast.makeText(requireContext(), "No Group", Toast.LENGTH_SHORT).show()
                                }
                            } catch (ex: java.lang.Exception) {
                            }

                        }
                        if (position == 3) {
                            Log.e("chk_Mf_inside_pos", position.toString())
                            filterType = 3
                            isSeachByVin = false
                            isSubGroupListOpen=false
                            isModelListOpen = true
                            searchOrDropdownLayout.visibility = View.VISIBLE
                            searchLayout.visibility = View.VISIBLE
                            llFilterViewCentre.text = requireContext().resources.getString(R.string.view_by_model)
                            searchByVINEditText.setText("")
                            searchByVINEditText.hint = requireContext().resources.getString(R.string.txt_search_by_model2) + " "
                            selectType = 3
                            // Model rows are marked when a name equals savedValue.
                            setModelOrVehiclesList(modelsList)
                            sortBySubGroup.visibility = View.GONE

                        }
                        vehiclesListCard.visibility = View.GONE
                        closeOtherDropDown()
                        isSubGroupListOpen=false
                        sortBySubGroup.visibility = View.GONE
                        closeModelOrVehicleListDropdown()
                    }
                    else {
                        // With the four rows built in setDataForDropDown, only row 1 reaches this
                        // branch.
                        Log.e("chk_Mf_inside_pos", position.toString())
                        filterType = 2
                        isSeachByVin = true
                        isModelListOpen = false
                        isSubGroupListOpen = false
                        searchOrDropdownLayout.visibility = View.VISIBLE

                        searchLayout.visibility = View.VISIBLE
                        vehiclesListCard.visibility = View.GONE
                        sortBySubGroup.visibility = View.GONE

                        vehiclesListCard.visibility = View.GONE

                        llFilterViewCentre.text = resources.getString(R.string.view_by_vehicle)
                        searchByVINEditText.setText("")

                        if (position == 1) {
                            Log.e("chk_Mf_inside_pos", position.toString())

                            filterType = 2
                            selectType = 2
                            searchByVINEditText.hint = getString(R.string.vehicle_regnum2) + " "
                            // Replaces the input filters with the one from VECVTextUtils, which
                            // limits what can be typed for vehicle searches.
                            searchByVINEditText.filters = arrayOf<InputFilter>(VECVTextUtils.getRestrictSpecialCharBlank())
                            // The rows set here are replaced at once by filter("") below, which
                            // lists each vehicle's value, or its name when the value is empty,
                            // rather than the value (name) strings.
                            setModelOrVehiclesList(vehiclesListString)
                        }
                        filter("")
                    }
                }
            }
        })
    }


    /**
     * Turns strings into rows and attaches a fresh adapter to vehiclesListRecyclerView. Empty
     * strings are skipped. In group mode every row gets both flags; otherwise a row is marked when
     * it matches savedValue.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {

        val displayList = java.util.ArrayList<FilterModel1>()

        for (txt in filterAccordinglyListt) {
            if (txt != null && txt.length> 0) {
                if (selectType == 6) {
                    displayList.add(FilterModel1(txt, true, true))
                } else if (txt.contains("(", true)) {
                    val eventName = txt.replace(")", "").split("(")
                    if (eventName[1] == savedValue) {
                        displayList.add(FilterModel1(txt, true, false))
                    } else {
                        displayList.add(FilterModel1(txt, false, false))
                    }
                } else {
                    if (txt.toString() == savedValue)
                        displayList.add(FilterModel1(txt, true, false))
                    else
                        displayList.add(FilterModel1(txt, false, false))
                }
            }
        }

        val modelsOrVehiclesAdapter = ModelsOrVehiclesBottomFilterAdapter(requireContext(), displayList, object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
            override fun onPositionClicked(adapter: ModelsOrVehiclesBottomFilterAdapter, viewHolder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
                // The name comes from the list this adapter was built with, so the position
                // indexes that same list.
                val selectedName = displayList[position].name
                filterFinalS = filterType
                // The last group whose name matches supplies groupId, and the sub group request
                // goes out with it; its answer opens level 3 through setSubGroupData.
                if (selectType == 6) {
                    // a group was picked, its sub groups are loaded next
                    for (group in groupList) {
                        if (group.groupname == selectedName) {
                            groupId = group.groupid.toString()
                        }
                    }
                    callApiForDropdownData(7, "SubGroup", groupId)
                } else {
                    // Only the clicked row stays marked, and its name becomes both the shown text
                    // and the value passed at Apply.
                    for (i in displayList.indices) {
                        displayList[i].showNotation = i == position
                    }
                    adapter.notifyDataSetChanged()
                    valueToShow = selectedName
                    value = selectedName
                    // Any kind other than model is stored as Vehicle.
                    searchKey = if (selectType == 3) "Model" else "Vehicle"
                }
            }
        })

        vehiclesListRecyclerView.adapter = modelsOrVehiclesAdapter
    }

    /**
     * Rebuilds the list card from the data list chosen by selectType and the search text. Matching
     * is case-insensitive containment, so ab matches CAB; any item that starts with the text also
     * contains it. selectType 1 gathers nothing, so the card is hidden.
     */
    fun filter(charText: String) {

        try {
            Log.e("bmnbmnbmnbbmbmnbm", "$selectType////${Gson().toJson(subGroupList)}")
            val totalList = java.util.ArrayList<String>()

            if (selectType == 2) {
                // A vehicle is listed by its value, or by its name when the value is empty; when
                // both are null it is skipped.
                for (i in vehiclesList.indices) {
                    if (!vehiclesList[i].value.isNullOrEmpty())
                        totalList.add(vehiclesList[i].value!!)
                    else vehiclesList[i].name?.let { totalList.add(it) }
                }

            } else if (selectType == 3) {
                // Models and group names are deduplicated while gathered; vehicles are not.
                for (i in modelsList.indices) {
                    if (!modelsList[i].isNullOrEmpty() && !totalList.contains(modelsList[i])) {
                        totalList.add(modelsList[i])
                    }
                }

            }else if (selectType == 6) {
                for (i in groupNameList.indices) {
                    if (!groupNameList[i].isNullOrEmpty() && !totalList.contains(groupNameList[i])) {
                        totalList.add(groupNameList[i])
                    }
                }

            }
            else if (selectType == 7) {
                // Sub group names go into the same list card used for vehicles and models, built
                // with ModelsOrVehiclesBottomFilterAdapter.
                for (i in subGroupList.indices) {
                    if (!subGroupList[i].name.isNullOrEmpty() && !totalList.contains(subGroupList[i].name.toString())) {
                        subGroupList[i].name?.let { totalList.add(it) }
                    }
                }
            }

            val filterPattern = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (filterPattern.isEmpty()) {
                filterAccordinglyList.addAll(totalList)
            } else {

                for (item in totalList) {
                    if (item.lowercase(Locale.getDefault()).startsWith(filterPattern) ||
                        item.lowercase(Locale.getDefault()).contains(filterPattern)
                    ) {
                        filterAccordinglyList.add(item)
                    }
                }
            }

             // An empty result hides the card instead of showing an empty list.
             if (filterAccordinglyList.isNotEmpty()) {
                vehiclesListCard.visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                vehiclesListCard.visibility = View.GONE
            }
        } catch (ex: java.lang.Exception) {
            Toast.makeText(requireContext(),getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }

        // Outside the try, so it also runs after a failure. It keeps only the ids of groups whose
        // names are in the current result, without duplicates.
        if (selectType==6){
            groupIdForFilter.clear()
            for (i in 0 until groupList.size){
                if (filterAccordinglyList.contains(groupList[i].groupname)){
                    if (!groupIdForFilter.contains(groupList[i].groupid!!)){
                        groupIdForFilter.add(groupList[i].groupid!!)
                    }
                }
            }
        }
    }


    /////// set duration data

    private fun setDurationData() {
        // Attaches the duration list. Rows 0 to 2 compute the dates at once and mark the clicked
        // row; rows 3 and 4 open a picker, unmark every row and wait for selectedDays.
        // durationTextView changes only when the user returns to the top level with changes.
        durationListRecyclerView.adapter = BottomFilterDurationAdapterImmobilizer(requireContext(), durationList, object : BottomFilterDurationAdapterImmobilizer.DurationInterface {
            override fun onPositionClicked(adapter: BottomFilterDurationAdapterImmobilizer, viewHolder: BottomFilterDurationAdapterImmobilizer.ViewHolder, position: Int) {
                isDateRangeSelected = false
                // Today: start and end are the same day.
                if (position == 0) {
                    durationValue = durationList[position].name
                    val sevenAgo = Calendar.getInstance()
                    sevenAgo.add(Calendar.DATE, 0)
                    startDateValue = dateFormat.format(sevenAgo.time)
                    enddateValue= dateFormat.format(sevenAgo.time)
                    for (i in durationList.indices) {
                        durationList[i].showNotation = false
                        if (i == position) {
                            durationList[i].showNotation = true
                        }
                    }
                    adapter.notifyDataSetChanged()

                    getLastOneDayValue(false, "")
                }
                // Yesterday: start and end are both one day back.
                if (position == 1) {
                    durationValue = durationList[position].name
                    val sevenAgo = Calendar.getInstance()
                    sevenAgo.add(Calendar.DATE, -1)
                    startDateValue = dateFormat.format(sevenAgo.time)
                    enddateValue= dateFormat.format(sevenAgo.time)
                    for (i in durationList.indices) {
                        durationList[i].showNotation = false
                        if (i == position) {
                            durationList[i].showNotation = true
                        }
                    }
                    adapter.notifyDataSetChanged()

                    getLastOneDayValue(false, "")
                }
                // Seven days ending yesterday: if today is the 10th, the end is the 9th and the
                // start, six days earlier, is the 3rd.
                if (position == 2) {
                    durationValue = durationList[position].name
                    val sevenAgo = Calendar.getInstance()
                    sevenAgo.add(Calendar.DATE, -1)
                    enddateValue= dateFormat.format(sevenAgo.time)
                    sevenAgo.add(Calendar.DATE, -6)
                    startDateValue = dateFormat.format(sevenAgo.time)
                    for (i in durationList.indices) {
                        durationList[i].showNotation = false
                        if (i == position) {
                            durationList[i].showNotation = true
                        }
                    }
                    adapter.notifyDataSetChanged()

                    // Gap 6 gives periods of seven days each, the first ending yesterday; see
                    // getDateRangeValue.
                    getDateRangeValue(false, 6)
                }
                if (position == 3) {
                    // The selection mode is a shared setting read by the picker, so it is set
                    // before each open.
                    CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE

                    // The picker reports through dayRangeInterface, which is this fragment.
                    SelectSingleDay.openSelectSingleDayDialog(
                        requireContext(), dayRangeInterface, false,
                        AppHelperMethod.getSumOfDaysInMonths(11), false
                    )

                    // No row stays marked; the picked day becomes the label in selectedDays.
                    for (i in durationList.indices) {
                        durationList[i].showNotation = false
                    }
                    adapter.notifyDataSetChanged()
                }
                if (position == 4) {
                    CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE

                    SelectDayRange.openSelectDayRangeDialog(
                        this@BottomFilterSummaryImmobilize.activity as Context, dayRangeInterface, false,
                            14 , true, AppHelperMethod.getSumOfDaysInMonths(11), false
                    )

                    for (i in durationList.indices) {
                        durationList[i].showNotation = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }


    /**
     * Callback from both pickers. It stores the dates as yyyyMMdd, builds the label in
     * durationValue and calls backToFirstLevelWithChange, which writes the label and returns to
     * the top level because the duration list is still open at level 1.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {

        // gapValue stays 0 without an end date; otherwise it comes from
        // CalenderUtils.gapBetweenTwoDates.
        var gapValue = 0
        val sDate = if (startDate != null) dateFormat.format(startDate) else null
        var eDate = ""
        if (endDate != null) {
            eDate = dateFormat.format(endDate)
            gapValue = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }

        // Range: the label leaves out the start year when start and end months are equal, so the
        // 3rd to the 9th of March reads 03 Mar - 09 Mar followed by the end year; across months
        // both years appear.
        if (isDateRange) {
            isDateRangeSelected = true

            if (sDate != null) {
                startDateValue = sDate
            }
            enddateValue = eDate

            // Without a locale, SimpleDateFormat uses the device default for month names.
            val inputFormat = SimpleDateFormat("dd MMM")
            val startDayMonth = inputFormat.format(dateFormat.parse(startDateValue)!!)
            val endDayMonth = inputFormat.format(dateFormat.parse(enddateValue)!!)
            val years = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue)!!)
            val months = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue)!!)
            val eYears =
                CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue)!!)

            val eMonths = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue)!!)
            if (months == eMonths) {
                durationValue = "$startDayMonth - $endDayMonth $eYears"
            } else {
                durationValue = "$startDayMonth $years - $endDayMonth $eYears"
            }
            getDateRangeValue(true, gapValue)
        } else {
            // Single day: start and end both become the picked day. The preset name set here is
            // replaced a few lines below by the day formatted as dd MMM yyyy.
            durationValue = durationList[3].name
            if (sDate != null) {
                startDateValue = sDate
            }

            if (sDate != null) {
                enddateValue = sDate
            }
            val inputFormat = SimpleDateFormat("dd MMM yyyy")
            durationValue = inputFormat.format(dateFormat.parse(startDateValue)!!)
            if (sDate != null) {
                getLastOneDayValue(true, sDate)
            }
        }
        backToFirstLevelWithChange()

    }

    /**
     * Formats three consecutive days with CalenderUtils.getFormattedDate: the given day, or
     * yesterday when isSpecificDate is false, then the two days before it, so the 15th gives the
     * 15th, 14th and 13th. A given date must be yyyyMMdd, as it is parsed with dateFormat.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val cal = Calendar.getInstance()
        if (isSpecificDate) {
            cal.time = dateFormat.parse(date)!!
        } else {
            cal.add(Calendar.DATE, -1)
        }
        val fromDate =CalenderUtils.getFormattedDate(cal.time)

        cal.add(Calendar.DATE, -1)
        val toDays1 = CalenderUtils.getFormattedDate(cal.time)

        cal.add(Calendar.DATE, -1)
        val toDays2 = CalenderUtils.getFormattedDate(cal.time)
    }

    /**
     * Formats three back-to-back periods, each running gapValue days back from its end day,
     * starting from enddateValue or from yesterday. With gap 6 and an end on the 28th: the 22nd to
     * the 28th, the 15th to the 21st and the 8th to the 14th. Each label is the start from
     * getFormattedDate2, a spaced hyphen, then the end from getFormattedDate.
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        // The three offsets are equal, so all periods have the same length.
        val fromDays = -gapValue
        val fromDays1 = -gapValue
        val fromDays2 = -gapValue

        val cal = Calendar.getInstance()
        if (isDateRangeTrue) {
            cal.time = dateFormat.parse(enddateValue)!!
        } else {
            cal.add(Calendar.DATE, -1)
        }

        val toDays = CalenderUtils.getFormattedDate(cal.time)
        cal.add(Calendar.DATE, fromDays)
        val fromDate = CalenderUtils.getFormattedDate2(cal.time) + " - " + toDays

        cal.add(Calendar.DATE, -1)
        val toDays1 = CalenderUtils.getFormattedDate(cal.time)
        cal.add(Calendar.DATE, fromDays1)
        val fromDate1 = CalenderUtils.getFormattedDate2(cal.time) + " - " + toDays1

        cal.add(Calendar.DATE, -1)
        val toDays2 = CalenderUtils.getFormattedDate(cal.time)
        cal.add(Calendar.DATE, fromDays2)
        val fromDate2 = CalenderUtils.getFormattedDate2(cal.time) + " - " + toDays2
    }

    /**
     * Flips isModelListOpen and shows the list card when it becomes true, hiding it otherwise.
     */
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            vehiclesListCard.visibility = View.GONE
        } else {
            isModelListOpen = true
            vehiclesListCard.visibility = View.VISIBLE
        }
    }

    /**
     * Counts completed calls made through callApiForDropdownData, the sub group call included; the
     * callback reads it to pick the next request in the chain.
     */
    var ApiCallingCount = 0
    // api call for get data for dropdowns

    fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {

        // Posts one dropdown request. showFor names the list wanted and groupId is filled only for
        // SubGroup. The selectType parameter shadows the field and tells setDropDownData which
        // list to fill; the chain runs 2 Vehicle, then 3 Model, 4 Manager and 6 Group.
        val customerSubGroupRequest =
            BottomFilterRequest.Request.RequestData(customerId, showFor, groupId, "", false)


        val filterRequest =
            BottomFilterRequest.Request(customerSubGroupRequest)

        val request = BottomFilterRequest(filterRequest)

        val apiInterfaceSecure =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)

        val call = apiInterfaceSecure.getBottomFilterDropdownData(
            token,
            secretKey,
            deviceId,
            request
        )

        call!!.enqueue(object : Callback<BottomFilterResponse> {
            override fun onResponse(
                call: Call<BottomFilterResponse>,
                response: Response<BottomFilterResponse>
            ) {
                if (response.isSuccessful) {
                    // Any successful answer with helpers goes to setDropDownData, even an empty
                    // list; a missing list only shows a message for sub groups.
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                        setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType)
                    } else {
                        if (showFor == "SubGroup") Toast.makeText(
                            requireContext(),
                            "No sub group available",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // 401 means the session ended; other HTTP errors get the connection message.
                    if (response.code() == 401) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.invalid_session_expired_people_login_again),
                            Toast.LENGTH_SHORT
                        ).show()

                    } else
                        Toast.makeText(context, "Please check Internet", Toast.LENGTH_LONG).show()
                }
                // Runs after every answer, good or bad: the first completion asks for models, the
                // second for managers, the third for groups. Later completions, such as a sub
                // group answer after the chain, start nothing.
                ApiCallingCount += 1
                if (ApiCallingCount == 1) {
                    callApiForDropdownData(3, "Model", "")
                }else if (ApiCallingCount == 2) {
                    callApiForDropdownData(4, "Manager", "")
                } else if (ApiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "")
                }
            }

            // A failed call also moves the counter.
            override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                Toast.makeText(context, "Please check Internet", Toast.LENGTH_LONG).show()

                ApiCallingCount += 1
                if (ApiCallingCount == 1) {
                    callApiForDropdownData(3, "Model", "")
                } else if (ApiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "")
                }
            }
        })

    }

    /**
     * Fills the list for one selectType from the answer: 2 vehicles, 3 models, 7 sub groups; other
     * types change nothing here. Each list is cleared first and errors are only logged, so a
     * failure leaves the list filled only as far as it got.
     */
    private fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {
        try {
            if (selectType == 2) { // vehicle
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists!= null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (i in vehiclesList.indices) {
                        if (!vehiclesList[i].value.isNullOrEmpty())
                            // Value AB12 with name XY34 becomes AB12 (XY34); an empty value gives
                            // -- (XY34).
                            vehiclesListString.add("${vehiclesList[i].value!!} (${vehiclesList[i].name!!})")
                        else vehiclesListString.add("-- (${vehiclesList[i].name!!})")
                    }
                }
            }

            if (selectType == 3) { //model
                modelsList.clear()
                if (allLists!= null && allLists.isNotEmpty()) {
                    for (i in allLists.indices) {
                        // Keeps the first of any repeated name and skips empty names.
                        if (!allLists[i].name.isNullOrEmpty() && !modelsList.contains(allLists[i].name))
                            allLists[i].name?.let { modelsList.add(it) }
                    }
                }
            }

            if (selectType == 7) { // SubGroup
                subGroupList.clear()
                subGroupNameList.clear()
                if (allLists!= null && allLists.isNotEmpty() && allLists.size > 0) {
                    for (i in allLists.indices) {

                        // The sub group whose name equals the text before the first hyphen of
                        // savedValue starts marked, restoring an earlier sub group pick.
                        val eventName = savedValue.split("-")

                        if (allLists[i].name == eventName[0]) {
                            subGroupList.add(
                                FilterModel2(
                                    allLists[i].name,
                                    allLists[i].value,
                                    true,
                                    false
                                )
                            )
                        } else {
                            subGroupList.add(
                                FilterModel2(
                                    allLists[i].name,
                                    allLists[i].value,
                                    false,
                                    false
                                )
                            )
                        }
                    }

                    for (i in subGroupList.indices) {
                        if (!subGroupList[i].name.isNullOrEmpty()) {
                            subGroupList[i].name?.let { subGroupNameList.add(it) }
                        }
                    }
                    // Opens level 3 only when at least one sub group arrived; an empty answer
                    // shows a message instead.
                    setSubGroupData()
                } else {
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: java.lang.Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Switches to level 3 with selectType 7 and binds subGroupList. A row pick stores the id, the
     * key SubGroup, the shown name and the value name-id, marks only that row and copies
     * filterType into filterFinalS.
     */
    private fun setSubGroupData() {
        vehicleLevel = 3
        selectType = 7
        searchByVINEditText.hint = " Search by Sub Group"
        closeOtherDropDown()
        sortBySubGroup.visibility = View.VISIBLE
        subGroupRecyclerView.visibility = View.VISIBLE
        llFilterViewCentre.text = resources.getString(R.string.view_by_subgroup)

        subGroupRecyclerView.adapter = SubGroupAdapterBottomFilter(requireContext(), subGroupList, object : SubGroupAdapterBottomFilter.SubGroupInterface {
            override fun onPositionClicked(adapter: SubGroupAdapterBottomFilter, viewHolder: SubGroupAdapterBottomFilter.ViewHolder, subgroupId: String, name: String, position: Int) {
                valueId = subgroupId
                searchKey = "SubGroup"
                valueToShow = name
                // setSavedData, backToFirstLevelWithChange, the sub group preselection and the
                // Apply handler split savedValue in this form on hyphens and take the first part.
                value = "$name-$subgroupId"
                for (i in subGroupList.indices) {
                    subGroupList[i].showNotation = false
                    subGroupList[i].showArrow = false
                    if (i == position) {
                        subGroupList[i].showNotation = true
                        subGroupList[i].showArrow = false
                        filterFinalS = filterType
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })

    }

    /**
     * Dispatches clicks for the header buttons, the two top-level rows, the clear button and
     * reset. The right header button reads Done at the list levels and Apply at the top level, and
     * its text decides what happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the filter-kind list at level 1 and closes every other card.
            R.id.filterByTextView -> {
                isModelListOpen = false
                vehiclesListCard.visibility = View.GONE
                isDurationListOpen = false
                durationListCard.visibility = View.GONE
                isSubGroupListOpen = false
                sortBySubGroup.visibility = View.GONE
                llFilterViewLeft.visibility = View.VISIBLE
                llFilterViewCentre.text =requireContext().resources. getString(R.string.vehicles)
                llFilterViewRight.text =requireContext().resources. getString(R.string.done)
                vehiclesListCard.visibility = View.GONE
                sortByCard.visibility = View.VISIBLE
                isFilterByListOpen = false
                llVehicleFilter.visibility = View.GONE
                durationLayout.visibility = View.GONE
                vehicleLevel = 1
                durationLevel = 0
            }

            // Opens the duration list; durationLevel 1 together with isDurationListOpen lets the
            // back and Done paths recognise it.
            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                sortByCard.visibility = View.GONE
                vehiclesListCard.visibility = View.GONE
                llFilterViewLeft.visibility = View.VISIBLE
                llFilterViewCentre.text = requireContext().resources.getString(R.string.txt_duration)
                llFilterViewRight.text = requireContext().resources.getString(R.string.done)
                durationListCard.visibility = View.VISIBLE
                llVehicleFilter.visibility = View.GONE
                durationLayout.visibility = View.GONE
                durationLevel = 1
            }


            // Clearing the text runs the watcher, which calls filter("") and may show the list
            // card again; the two lines after it hide the card and the button once more.
            R.id.crossLayout -> {
                searchByVINEditText.setText("")
                vehiclesListCard.visibility = View.GONE
                crossLayout.visibility = View.GONE
            }

            R.id.btnReset -> {
                resetFilter()
            }
            R.id.imgClose->{
                activity?.onBackPressed()
            }

            // Level 1 on either side returns to the top level unchanged; levels 2 and 3 return to
            // the filter-kind list.
            R.id.llFilterViewLeft -> {
                if (vehicleLevel == 1 || durationLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                    backToSecondLevelWithNoChange()
                }
            }
            // The text is compared with the literal Apply, ignoring case. Any other text means a
            // list level is open and leads to backToFirstLevelWithChange, which keeps the picks.
            R.id.llFilterViewRight -> {
                when (llFilterViewRight.text.toString().trim().equals("Apply", ignoreCase = true)) {
                    true -> {
                        // Apply reads the labels actually shown, not the picked fields, so what
                        // the top level displays decides the branch.
                        val selectEventType =
                            requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        val selectRecurrent =
                            requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()

                        when (activity) {
                            is VehicleImMobilizerActivity -> {
                                val vehicleActivity = activity as VehicleImMobilizerActivity
                                val savedKey = arguments?.getString("savedKey")
                                val savedValue = arguments?.getString("savedValue")

                                var finalString = ""
                                // The savedValue argument must exist here; its text before the
                                // first hyphen is what the top label showed for an earlier sub
                                // group pick.
                                if (arguments?.getString("savedValue")!!.toString().contains("-",true)) {
                                    val eventName = arguments?.getString("savedValue")!!.split("-")
                                    finalString =  eventName[0]
                                }else{
                                    finalString =  arguments?.getString("savedValue")!!
                                }
                                // Compared with the literal All Vehicles: no key or value is
                                // passed, and the count is the number of vehicles loaded.
                                if (selectEventType == "All Vehicles") {
                                    vehicleActivity.onApply(
                                        selectEventType,
                                        selectRecurrent,
                                        "",
                                        "",
                                        startDateValue,
                                        enddateValue,
                                        vehiclesList.size,
                                        filterFinalS
                                    )
                                } else if (selectEventType == finalString) {
                                    // Label unchanged from the earlier filter: the saved key and
                                    // value go back as they came, with a count of 1.
                                    vehicleActivity.onApply(
                                        selectEventType,
                                        selectRecurrent,
                                        savedKey!!,
                                        savedValue!!,
                                        startDateValue,
                                        enddateValue,
                                        1,
                                        filterFinalS
                                    )
                                } else {
                                    var vinNumber: String? = ""

                                    // The last vehicle whose value equals the shown text supplies
                                    // the name passed on. A model or sub group pick passes its
                                    // picked value instead. If nothing matches, onApply is not
                                    // called from this branch, and the dialog is still dismissed
                                    // below.
                                    val selectedd = vehiclesList.size -1
                                    // With an empty vehiclesList the range 0..-1 is empty and the
                                    // loop does not run.
                                    for (i in 0 .. selectedd ) {
                                        if (selectEventType == vehiclesList[i].value){
                                            vinNumber = vehiclesList[i].name
                                        }


                                        if (i == selectedd)
                                            break
                                    }
                                    if (vinNumber.isNullOrEmpty() && (searchKey == "Model" || searchKey == "SubGroup")) {
                                        vinNumber = value
                                    }
                                    if (!vinNumber.isNullOrEmpty()) {
                                        // A key from this session wins; otherwise the savedKey
                                        // argument, which must then be present.
                                        if (!searchKey.isNullOrEmpty()) {
                                            vehicleActivity.onApply(
                                                selectEventType,
                                                selectRecurrent,
                                                searchKey,
                                                vinNumber,
                                                startDateValue,
                                                enddateValue,
                                                1,
                                                filterFinalS
                                            )
                                        } else {
                                            vehicleActivity.onApply(
                                                selectEventType,
                                                selectRecurrent,
                                                savedKey!!,
                                                vinNumber,
                                                startDateValue,
                                                enddateValue,
                                                1,
                                                filterFinalS
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // The sheet closes after Apply on every branch, including when onApply was
                        // not called.
                        dismiss()
                    }

                    else -> backToFirstLevelWithChange()

                }
            }

        }
    }

    /**
     * Returns the whole sheet to its defaults: top level, All vehicles, Today, no key or value. It
     * rebuilds both option lists and runs viewInit, which sets the dates to today and sends the
     * dropdown requests again. The arguments are untouched, so a savedKey still leaves All
     * vehicles unmarked in the rebuilt list.
     */
    fun resetFilter() {
        llVehicleFilter.visibility = View.VISIBLE
        durationLayout.visibility = View.VISIBLE
        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        searchOrDropdownLayout.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
        durationListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        llFilterViewLeft.visibility = View.INVISIBLE
        llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
        llFilterViewRight.text = requireContext().resources.getString(R.string.apply)
        vehiclesListCard.visibility = View.GONE
        sortByCard.visibility = View.GONE
        filterByTextView.text = requireContext().resources.getString(R.string.txt_all_veh)
        durationTextView.text = requireContext().resources.getString(R.string.today)
        // Passed to isDurationSelected when setDataForDropDown rebuilds the duration rows below.
        savedDuration="Today"
        searchKey = ""
        value = ""
        valueToShow =  requireContext().resources.getString(R.string.txt_all_veh)
        durationValue = "Today"
        setDataForDropDown()
        viewInit()
    }

    /**
     * Returns to the top level without touching the labels, so picks made in the list are not
     * shown. Both checks can run in one call; the duration one also reattaches the duration
     * adapter.
     */
    fun backToFirstLevelWithNoChange() {
        if (isDurationListOpen && durationLevel == 1) {
            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            searchOrDropdownLayout.visibility = View.GONE
            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.INVISIBLE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = requireContext().resources.getString(R.string.apply)
            setDurationData()
            vehiclesListCard.visibility = View.GONE
            sortByCard.visibility = View.GONE
        }
        if (vehicleLevel == 1) {

            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            searchOrDropdownLayout.visibility = View.GONE
            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.INVISIBLE
            // This branch sets a literal header text, where the other paths use the
            // txt_all_filters resource.
            llFilterViewCentre.text = "Filter by"
            llFilterViewRight.text = requireContext().resources.getString(R.string.apply)
            vehiclesListCard.visibility = View.GONE
            sortByCard.visibility = View.GONE
        }
    }

    /**
     * Returns to the top level and writes the picks into the labels. With the duration list open
     * it writes durationValue, or the savedDuration argument when that is empty; otherwise it
     * writes valueToShow into the vehicle label, falling back to the earlier selection.
     */
    fun backToFirstLevelWithChange() {
        if (isDurationListOpen && durationLevel == 1) {
            if (durationValue.isEmpty()) {
                val savedDuration = arguments?.getString("savedDuration")
                println("### savedDuration: $savedDuration")

                durationTextView.text = AppHelperMethod.checkNullThenEmpty(savedDuration)
            } else
                durationTextView.text = durationValue

            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            searchOrDropdownLayout.visibility = View.GONE
            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.INVISIBLE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = requireContext().resources.getString(R.string.apply)
            vehiclesListCard.visibility = View.GONE
            sortByCard.visibility = View.GONE
        } else {

            llVehicleFilter.visibility = View.VISIBLE
            durationLayout.visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            searchOrDropdownLayout.visibility = View.GONE
            vehiclesListCard.visibility = View.GONE
            durationListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.INVISIBLE
            vehiclesListCard.visibility = View.GONE
            sortByCard.visibility = View.GONE
            llFilterViewCentre.text = resources.getString(R.string.txt_all_filters)
            llFilterViewRight.text = requireContext().resources.getString(R.string.apply)
            val savedVehTxt = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $savedVehTxt")
            // A value equal to a group name is skipped and the label keeps its previous text.
            if (!TextUtils.isEmpty(valueToShow)) {
                if (!groupNameList.contains(valueToShow))
                filterByTextView.text = valueToShow
            } else {
                // With no pick, the earlier selection returns: the part before the first hyphen of
                // savedValue, or the savedVehTxt argument.
                if (savedValue.contains("-", true)) {
                    val eventNumber: List<String> = savedValue.split("-")
                    filterByTextView.text = AppHelperMethod.checkNullThenEmpty(eventNumber[0])
                } else {
                    filterByTextView.text = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
                }
            }
        }
    }

    /**
     * Goes back from a kind's list to the filter-kind list at level 1. When the top label reads
     * All vehicles, the kinds list is rebuilt with All vehicles marked and its adapter reattached,
     * discarding marks from the abandoned choice.
     */
    fun backToSecondLevelWithNoChange() {
        if (filterByTextView.text.equals(requireContext().resources.getString(R.string.txt_all_veh))) {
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
                    requireContext().resources.getString(R.string.view_by_group),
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

            setSortByListAdapter()
        }
        isModelListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = true
        searchOrDropdownLayout.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
        durationListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        llFilterViewLeft.visibility = View.VISIBLE
        llFilterViewCentre.text = requireContext().resources.getString(R.string.vehicles)
        llFilterViewRight.text = requireContext().resources.getString(R.string.done)
        vehiclesListCard.visibility = View.GONE
        sortByCard.visibility = View.VISIBLE
        isFilterByListOpen = false
        llVehicleFilter.visibility = View.GONE
        durationLayout.visibility = View.GONE
        vehicleLevel = 1
    }

    //api call for get fleet group id
    private fun _getFleetGroupListApi() {
        // Loads the customer's fleet groups, called once from onActivityCreated. On success the
        // group lists are rebuilt; a 401 stays silent here and other errors show a toast.
        val service =
            ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)

        val call = service.getFleetGroupsApi(
            token,
            secretKey,
            deviceId,
            200,
            0
        )
        call!!.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                // The progress dialog is hidden on both success and failure.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    Log.e("groupResponse", response.body().toString())
                    if (response.body()!!.responseObject != null) {
                        // Content is appended only when present; the lists below are then rebuilt
                        // from the whole of mFleetGroupList.
                        if (!response.body()!!.responseObject!!.content.isNullOrEmpty()) mFleetGroupList.addAll(
                            response.body()!!.responseObject!!.content
                        )
                        Log.e("checkData", mFleetGroupList.size.toString())
                        // The group lists are rebuilt from mFleetGroupList. groupNameList skips
                        // empty names, so its indices need not match groupList, and groups are
                        // matched by name instead.
                        groupList.clear()
                        groupNameList.clear()
                        groupIdForFilter.clear()
                        if (mFleetGroupList.isNotEmpty()) {
                            groupList.addAll(mFleetGroupList)
                            for (i in groupList.indices) {
                                // Every group id is collected, named or not, so before any group
                                // search groupIdForFilter holds them all.
                                groupIdForFilter.add(groupList[i].groupid!!)

                                if (!groupList[i].groupname.isNullOrEmpty()) groupNameList.add(
                                    groupList[i].groupname!!
                                )
                            }
                        }
                    }
                } else {
                    if (response.code() != 401) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.something_wrong_with_response),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // No toast once the fragment is detached, as context is then null.
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }
        })
    }


    /**
     * Parameters in the order the Apply handler passes them: shown vehicle text, shown duration
     * text, key, value, start and end as yyyyMMdd, vehicle count and filter kind.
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
            filterFinalS: Int

        )
    }
}
