/*
 * Shows a bottom sheet that cannot be dragged, where the user narrows the immobilizer list to all
 * vehicles, one vehicle, a model, a group's sub group or a pilot. It then hands that choice to the
 * host VehicleImMobilizerActivity through onApplyDash and closes. On start it reads session values
 * from shared preferences, builds the scope list and fetches fleet groups. It also runs a chain of
 * dropdown requests whose results fill the vehicle, model and pilot lists. selectType picks which
 * list filter() searches and setModelOrVehiclesList shows, and vehicleLevel tracks which panel the
 * left button returns from. searchKey, value and valueToShow hold the current pick until Apply.
 */
package `in`.here.volvo.android.vehicleImmobilizer.filter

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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.bottom_filter_managefleet.adapter.SubGroupAdapterBottomFilter
import `in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter_managefleet.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter_managefleet.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel1
import `in`.here.volvo.android.bottom_filter_managefleet.model.FilterModel2
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.vehicleImmobilizer.activity.VehicleImMobilizerActivity
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every header and panel click is routed through onClick. The host activity must be a
 * VehicleImMobilizerActivity, since onActivityCreated casts to it without a check and the cast
 * throws for any other host.
 */
class BottomFilterImmobilizeVeh : BottomSheetDialogFragment(), View.OnClickListener{

    /**
     * Counts finished dropdown requests, whether they succeeded or failed. The values 1, 2 and 3
     * each start the next request of the chain in callApiForDropdownData. Nothing in this class
     * resets it, so once it has passed 3 later calls to callApis only refetch vehicles.
     */
    var ApiCallingCount: Int = 0

    private var token = ""
    private var deviceId = ""
    /**
     * Vehicle entries from the type 2 response. Vehicles are shown by their value field and sent
     * by their name, so both fields matter.
     */
    var vehiclesList = ArrayList<DropDownHelper?>()
    /**
     * Strings shaped "value (name)", or "-- (name)" when the value is empty, built by
     * setDropDownData for type 2.
     */
    var vehiclesListString = ArrayList<String>()
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Panel depth read by the left header button: 0 after a reset, 1 on the scope list, 2 after a
     * scope is picked and 3 on the sub group list. Levels 2 and 3 go back to the scope list, and
     * level 1 goes back to the top panel.
     */
    var vehicleLevel = 0
    /**
     * Scope code set by the scope list: 1 all vehicles, 2 vehicle, 3 model, 4 group. It is copied
     * into filterFinalS when All Vehicles is chosen or when an item or sub group is picked.
     */
    var filterType = 1
    /**
     * Chooses the source list in filter() and the click handling in setModelOrVehiclesList: 1 all
     * vehicles (no list), 2 vehicles, 3 models, 4 pilots, 6 groups, 7 sub groups.
     */
    var selectType = 1
    /**
     * The "savedValue" argument. Rows equal to it, or whose bracketed part equals it, are built
     * pre-marked, and its part before the first "-" pre-marks the matching sub group.
     */
    var savedValue = ""
    var vehicleCount = 1
    private var customerId = ""
    /**
     * valueToShow is the label written to filterByTextView when leaving the lists, and value is
     * what Apply sends when that label matches neither the opening label nor a vehicle's value.
     * For a vehicle they differ: value holds the name and valueToShow holds the value field.
     */
    var valueToShow = ""
    var value = ""
    lateinit var dashboardActivity: VehicleImMobilizerActivity
    lateinit var viewItem :View
    /**
     * Scope code sent as the last argument of onApplyDash. It starts from the "filterFinalS"
     * argument, defaulting to 1, and takes filterType whenever an item is picked.
     */
    var filterFinalS = 1
    var countvalue = 0
    var startDateValue = ""
    var enddateValue = ""
    var fuelEventType = 2

    /**
     * Groups appended from each fleet group response; groupList is rebuilt from this list every
     * time.
     */
    private val mFleetGroupList = ArrayList<FleetGroupModel>()

    /**
     * Pilot entries from the type 4 response; a pilot row shows the name, and Apply sends the
     * value.
     */
    var driversList = ArrayList<DropDownHelper?>()
    var driversListString = ArrayList<String>()
    /**
     * Group ids that the group click reads as groupIdForFilter[position], so their order must
     * follow the group rows on screen. The fleet group response fills it with every id, and
     * filter() rebuilds it while selectType is 6.
     */
    var groupIdForFilter = ArrayList<Int>()

    /**
     * DialogStyle without a title is applied here because setStyle only takes effect before the
     * dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {
        viewItem =  inflater.inflate(R.layout.bottom_filter_vehicle_dash, container, false)
        return viewItem
    }
    private var isModelListOpen = false
    private var isSeachByVin = false
    private var isFilterByListOpen = false
    var subGroupId = ""
    var secretKey = ""
    /**
     * Key sent with the picked value on Apply: "Vehicle", "Pilot", "Group", "Model" or "SubGroup".
     * When it is empty, Apply falls back to the savedKey argument.
     */
    var searchKey = ""

    var Vahicalname = ""
    private var isSubGroupListOpen = false
    var durationValue = ""
    var valueId = ""

    /**
     * Five scope entries in fixed order: all vehicles, vehicle, model, group, pilot. The scope
     * click handler branches on these positions, so the order must not change.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    lateinit var durationList: ArrayList<FilterModel1>
    var modelsList = ArrayList<String>()

    /**
     * groupNameList holds only the groups whose name is not empty. subGroupList and
     * subGroupNameList are filled from the sub group response.
     */
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    var groupId = ""
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()

    /**
     * The sheet's BottomSheetBehavior is looked up in the show listener, after the fragment's view
     * has been placed inside the dialog's design_bottom_sheet container. It is then locked so the
     * user cannot drag the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
                val bottomSheet = dialog.findViewById<FrameLayout>(`in`.here.volvo.android.R.id.design_bottom_sheet)
                // If the container is not found, the sheet keeps its default drag behaviour.
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.isDraggable = false
                }
        }
        return dialog
    }

    /**
     * Order matters here. The scope list must exist before viewInit labels and binds it, and
     * setSavedData runs last so its label and valueToShow replace the defaults that viewInit
     * writes. Both network calls complete asynchronously, after this method returns.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dashboardActivity = activity as VehicleImMobilizerActivity

        // All three values default to empty. token and deviceId go with every request made here,
        // and customerId goes into each dropdown request body.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId = SharedPreferenceUtils(requireContext()).getString("deviceid", "")
        customerId = SharedPreferenceUtils(requireContext()).getString("SELECT_CUSTOMER_ID", "")
        secretKey = "<SECRET_KEY>"
        setDataForDropDown()
        viewInit()
        _getFleetGroupListApi()
        setSavedData()
    }

    /**
     * Restores the opening label from the arguments. A value such as "North-12", as built by the
     * sub group click, shows "North", while a value without "-" shows savedVehTxt. If there are no
     * arguments or savedValue is absent, a !! throws and the empty catch swallows it, leaving the
     * label that viewInit set.
     */
    fun setSavedData() {
        try {
            var savedVehTxt = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $savedVehTxt")
            var savedKey = arguments?.getString("savedKey")
            println("### savedKey: $savedKey")
            savedValue = arguments?.getString("savedValue")!!
            value = arguments?.getString("savedValue")!!
            println("### savedValue: $savedValue")
            // getInt yields 0 for a missing key, so this !! fails only when there are no arguments
            // at all.
            vehicleCount = arguments?.getInt("vehicleCount")!!
            println("### vehicleCount: $vehicleCount")

            // The default of 1 keeps the all vehicles scope when the host passes none.
            filterFinalS = arguments?.getInt("filterFinalS", 1)!!
            println("### filterFinalS: $filterFinalS")

            // split("-") cuts at every dash, so only the text before the first dash is shown; a
            // sub group name that itself contains "-" comes back shortened.
            if (savedValue.contains("-", true)) {
                val split = savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView)
                    .setText(AppHelperMethod.checkNullThenEmpty(split[0]))
                valueToShow = AppHelperMethod.checkNullThenEmpty(split[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView)
                    .setText(AppHelperMethod.checkNullThenEmpty(savedVehTxt))
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
            }
        }catch (e :Exception ) {

        }
    }

    /**
     * Rebuilds the five scope entries. Only the first entry's second flag depends on the
     * arguments: it is true when no savedKey was passed and false when one was.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        var savedKey = arguments?.getString("savedKey")
        if (savedKey.isNullOrEmpty()) {
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh),true,false))
        } else {
            selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.txt_all_veh),false,false))
        }
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle),true,true))
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_model),true,true))
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_group),true,true))
        selectTypeList.add(FilterModel1(requireContext().resources.getString(R.string.view_by_pilot),true,true))
    }

    /**
     * Labels the sheet All Vehicles, wires the search box, scope list and header buttons to this
     * fragment, and starts the dropdown requests. resetFilter calls it again, which rebinds the
     * same listeners and rebuilds the scope adapter.
     */
    fun viewInit() {
        requireView().findViewById<TextView>(R.id.filterByTextView).text = selectTypeList[0].name
        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        setSortByListAdapter()

        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).setOnClickListener(this)
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        callApis()
    }

    /**
     * Starts two identical vehicle requests. Each completion raises ApiCallingCount, so the first
     * and second completions start the model and pilot requests and the third starts the group
     * request. That makes five requests in all, and the vehicle lists are written twice.
     */
    fun callApis() {
        callApiForDropdownData(2,"Vehicle","")
        callApiForDropdownData(2,"Vehicle","")
    }

    /**
     * Tapping the search box closes the open panels and lists every entry for the current
     * selectType, and each text change filters that list. Programmatic setText calls elsewhere in
     * this class also reach the watcher, so they refilter as a side effect.
     */
    private fun setDropdownData() {
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener { v ->
            closeOtherDropDown()
            filter("")
        }
        requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any non-null text hides the cross button, then filter() runs with the new text; a
            // null s filters with an empty string, which lists every entry.
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s != null) {
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.INVISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().length > 6) {
                        if (s.toString().contains(")")) {
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides every dropdown panel and clears the open flags. Callers that need a list visible must
     * show it again afterwards, as setSubGroupData and the scope click do.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
    }

    /**
     * Binds the scope list. A click clears value and valueToShow, sets vehicleLevel to 2, and then
     * configures the search box and item list for the picked scope by its position in
     * selectTypeList.
     */
    private fun setSortByListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(
            requireContext(), selectTypeList, object : SortByBottmFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(contactAdapterr: SortByBottmFilterAdapter, contactView: SortByBottmFilterAdapter.ViewHolder, position: Int
                ) {
                    valueToShow = ""
                    value = ""
                    vehicleLevel = 2
                    // All Vehicles needs no item list. It marks the first entry without an arrow,
                    // sets both codes to 1 and copies 1 into filterFinalS.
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
                        contactAdapterr.notifyDataSetChanged()
                    } else {
                        Log.e("chk_Mf_inside_pos", "" + position)
                        // Any other scope unmarks the first entry and shows arrows on all entries.
                        for (i in selectTypeList.indices) {
                            if (i == 0) {
                                selectTypeList[i].showNotation = false
                                selectTypeList[i].showArrow = true
                            } else {
                                selectTypeList[i].showNotation = true
                                selectTypeList[i].showArrow = true
                            }
                        }
                        contactAdapterr.notifyDataSetChanged()

                        // Model, group and pilot share this branch. It ends by calling
                        // closeOtherDropDown, which clears isModelListOpen, so the toggle in
                        // closeModelOrVehicleListDropdown then reopens vehiclesListCard with the
                        // rows just bound.
                        if (position == 2 || position == 3 || position == 4) {
                            if (position == 3) {
                                Log.e("chk_Mf_inside_pos", "" + position)
                                try {
                                    // Group scope. selectType is 6 before the setText below, so
                                    // the watcher's filter("") runs against the group names and
                                    // rebuilds groupIdForFilter for the rows shown.
                                    filterType = 4
                                    isSeachByVin = false
                                    isSubGroupListOpen = true
                                    isModelListOpen = false
                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                    selectType = 6
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_group) + " "
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_group)
                                    selectType = 6
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                    setModelOrVehiclesList(groupNameList)
                                    // When groupNameList is empty, for example before the fleet
                                    // group response arrives, a toast appears but the panel still
                                    // opens.
                                    if (groupNameList.size <= 0) {
                                        Toast.makeText(requireContext(),"No Group", Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // Pilot scope. driversListString is bound first, then the setText and
                            // the explicit filter("") rebind the list from driversList names.
                            if (position == 4) {
                                isSeachByVin = true
                                isModelListOpen = true
                                isSubGroupListOpen = false
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre)
                                    .setText(requireContext().resources.getString(R.string.view_by_pilot))
                                requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                selectType = 4
                                setModelOrVehiclesList(driversListString)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_pilot) + " "
                                filter("")
                            }
                            // Model scope. The setText below reaches the watcher while selectType
                            // still holds the previous scope, so
                            // setModelOrVehiclesList(modelsList) right after replaces whatever
                            // that filtered.
                            if (position == 2) {
                                Log.e("chk_Mf_inside_pos", "" + position)
                                filterType = 3
                                isSeachByVin = false
                                isSubGroupListOpen = false
                                isModelListOpen = true
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_model)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = requireContext().resources.getString(R.string.txt_search_by_model2) + " "
                                selectType = 3
                                setModelOrVehiclesList(modelsList)
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            }
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                            closeOtherDropDown()
                            isSubGroupListOpen = false
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            closeModelOrVehicleListDropdown()
                        } else {
                            // Vehicle scope, reached only for position 1. The setText below runs
                            // the watcher with the previous selectType, and the position 1 block
                            // then switches to vehicles.
                            Log.e("chk_Mf_inside_pos", "" + position)
                            filterType = 2
                            isSeachByVin = true
                            isModelListOpen = false
                            isSubGroupListOpen = false
                            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_vehicle)
                            requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

                            // Input is limited by VECVTextUtils.restrictSpecialCharBlank, and
                            // vehiclesListString is bound first. filter("") then replaces those
                            // rows with each vehicle's value, or its name when the value is empty.
                            if (position == 1) {
                                Log.e("chk_Mf_inside_pos", "" + position)
                                filterType = 2
                                selectType = 2
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = getString(R.string.vehicle_regnum2) + " "
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).filters = arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                                setModelOrVehiclesList(vehiclesListString)
                            }
                            filter("")
                        }
                    }
                }
            }
        )
    }

    /**
     * Turns strings into marked rows and binds them with a click handler. Group rows always get
     * both flags set, and other rows are pre-marked when they equal savedValue or when their
     * bracketed part does: "KA01 (VIN9)" is marked for savedValue "VIN9". Empty strings are
     * skipped, yet the handler indexes filterAccordinglyListt by row position, so positions line
     * up only while the list holds no empty strings.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        var filterModelList = ArrayList<FilterModel1>()
        for (s in filterAccordinglyListt) {
            if (s != null && s.isNotEmpty()) {
                if (selectType == 6) {
                    filterModelList.add(FilterModel1(s,true,true))
                } else if(s.contains("(", true)) {
                    // Removing ")" and splitting at "(" turns "KA01 (VIN9)" into "KA01 " and
                    // "VIN9". Only the part after the first "(" is compared.
                    var sSplit = s.replace(")", "").split("(")
                    if(sSplit[1] == savedValue) {
                        filterModelList.add(FilterModel1(s,true,false))
                    } else {
                        filterModelList.add(FilterModel1(s))
                    }
                } else if(s == savedValue) {
                    filterModelList.add(FilterModel1(s,true,false))
                } else {
                    filterModelList.add(FilterModel1(s))
                }
            }
        }

        // A new handler is built on every call and captures that call's list, so each rebinding
        // replaces the previous click behaviour.
        val dashboardAdapter: ModelsOrVehiclesBottomFilterAdapter = ModelsOrVehiclesBottomFilterAdapter(
            requireContext(), filterModelList, object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(dashServicesAdapte: ModelsOrVehiclesBottomFilterAdapter, servicesView: ModelsOrVehiclesBottomFilterAdapter.ViewHolder, position: Int) {
                    // Under isSeachByVin, vehicles (selectType 2) and pilots (4) react to a click.
                    if (isSeachByVin) {
                        if (selectType == 2) {
                            // First pass handles rows shaped "value (name)" from
                            // vehiclesListString by matching the bracketed name. It sets searchKey
                            // to "Vehicle", puts the name in value, and puts the value field in
                            // valueToShow, or the name when the value is empty.
                            for (dropDownHelper in vehiclesList) {
                                if (filterAccordinglyListt[position].toString().endsWith("(" + dropDownHelper!!.name + ")")) {
                                    searchKey = "Vehicle"
                                    if (dropDownHelper.value.isNullOrEmpty()) {
                                        value = dropDownHelper.name!!
                                        Vahicalname = ""
                                        valueToShow = value
                                    } else {
                                        value = dropDownHelper.name!!
                                        valueToShow = dropDownHelper.value!!
                                        Vahicalname = valueToShow
                                    }
                                    break
                                }
                            }

                            // Second pass marks only the clicked row and handles rows built by
                            // filter(), which show the value field or, when it is empty, the name.
                            // There is no break, so the last matching vehicle wins.
                            for(i in filterModelList.indices) {
                                var filterModel = filterModelList[i]
                                filterModel.showNotation = false
                                if(i == position) {
                                    for (dropDownHelper in vehiclesList) {
                                        Log.e("notifyDataSetChanged", "" + dropDownHelper?.value + "--->" + filterModel.name)
                                        if (dropDownHelper?.value == filterModel.name) {
                                            value = dropDownHelper?.name.toString()
                                            valueToShow = dropDownHelper!!.value!!
                                            Vahicalname = valueToShow
                                        } else if (dropDownHelper?.value.isNullOrEmpty() && dropDownHelper?.name == filterModel.name) {
                                            value = dropDownHelper?.name.toString()
                                            Vahicalname = ""
                                            valueToShow = value
                                        }
                                    }
                                    filterModel.showNotation = true
                                    filterFinalS = filterType
                                }
                            }

                            Log.e("notifyDataSetChanged", "$value--->$valueToShow")
                            dashServicesAdapte.notifyDataSetChanged()
                        } else if (selectType == 4) {
                            // A pilot is matched by its shown name and sent by its value.
                            for (dropDownHelper in driversList) {
                                if (dropDownHelper != null && dropDownHelper.name == filterAccordinglyListt[position]) {
                                    searchKey = "Pilot"
                                    valueToShow = dropDownHelper.name
                                    value = dropDownHelper.value
                                    break
                                }
                            }
                            for (i in filterModelList.indices) {
                                filterModelList[i].showNotation = i == position
                            }
                            dashServicesAdapte.notifyDataSetChanged()
                        }
                    } else {
                        if (selectType == 6) {
                            searchKey = "Group"
                            // The position maps to groupIdForFilter[position], which filter()
                            // rebuilds in groupList order for the names now shown. The size check
                            // ignores clicks that have no matching id.
                            if(groupIdForFilter.size > position) {
                                groupId = groupIdForFilter[position].toString()
                                requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                                // The reply is handled as dropdown type 7, which fills
                                // subGroupList and opens the sub group panel through
                                // setSubGroupData.
                                callApiForDropdownData(7, "SubGroup", groupId)
                            }
                        } else {
                            // A model pick sends the row text itself as both the value and the
                            // label.
                            searchKey = "Model"
                            valueToShow = filterAccordinglyListt[position]
                            value = filterAccordinglyListt[position]
                            for(i in filterModelList.indices) {
                                var filterModel = filterModelList[i]
                                filterModel.showNotation = false
                                if(i == position) {
                                    filterModel.showNotation = true
                                    filterFinalS = filterType
                                }
                            }
                            dashServicesAdapte.notifyDataSetChanged()
                        }
                    }
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = dashboardAdapter
    }

    /**
     * Collects the candidate strings for the current selectType, keeps those that contain the
     * search text regardless of case in the default locale, and rebinds the rows. For example,
     * "ka" keeps "KA01AB". Vehicles are not deduplicated, while models, groups, sub groups and
     * pilots drop empty and repeated entries. selectType 1 has no source, so the card is hidden.
     */
    fun filter(charText: String) {
        try {
            var filterAccordingly = ArrayList<String>()
            if (selectType == 2) {
                for (i in vehiclesList.indices) {
                    var getValue = vehiclesList[i]?.value
                    if (getValue.isNullOrEmpty()) {
                        vehiclesList[i]?.name?.let { filterAccordingly.add(it) }
                    } else {
                        filterAccordingly.add(vehiclesList[i]?.value!!)
                    }
                }
            } else if (selectType == 3) {
                for (i in modelsList.indices) {
                    if (!modelsList[i].isNullOrEmpty() && !filterAccordingly.contains(modelsList[i])) {
                        filterAccordingly.add(modelsList[i])
                    }
                }
            } else if (selectType == 6) {
                for (i in groupNameList.indices) {
                    if (!groupNameList[i].isNullOrEmpty() && !filterAccordingly.contains(groupNameList[i])) {
                        filterAccordingly.add(groupNameList[i])
                    }
                }
            } else if (selectType == 7) {
                for (i in subGroupList.indices) {
                    if (!subGroupList[i].name.isNullOrEmpty() && !filterAccordingly.contains(subGroupList[i].name)) {
                        filterAccordingly.add(subGroupList[i].name!!)
                    }
                }
            } else if (selectType == 4) {
                for (i in driversList.indices) {
                    if (driversList[i]?.name.isNullOrEmpty().not()) {
                        if (!filterAccordingly.contains(driversList[i]?.name)) {
                            filterAccordingly.add(driversList[i]?.name!!)
                        }
                    }
                }
            }

            val filterRxt = charText.lowercase(Locale.getDefault())
            // filterAccordinglyList is cleared and refilled on every call, and it is the list the
            // newly bound row handler indexes.
            filterAccordinglyList.clear()
            if (filterRxt.isEmpty()) {
                filterAccordinglyList.addAll(filterAccordingly)
            } else {
                for (wp in filterAccordingly) {
                    val vec_charText = wp.lowercase(Locale.getDefault())
                    if (vec_charText.startsWith(filterRxt) || vec_charText.contains(filterRxt)) {
                        filterAccordinglyList.add(wp)
                    }
                }
            }
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }

        // Ids are rebuilt in groupList order for groups whose names survived the search, skipping
        // repeated ids. This matches the row order while group names are unique.
        if(selectType == 6) {
            groupIdForFilter.clear()
            for (i in groupList.indices) {
                if (filterAccordinglyList.contains(groupList[i].groupname)) {
                    var groupId = groupList[i].groupid!!
                    if(!groupIdForFilter.contains(groupId)) {
                        groupIdForFilter.add(groupList[i].groupid!!)
                    }
                }
            }
        }
    }

    /**
     * Flips the item card: it closes when the flag says open and opens otherwise. A caller that
     * has just run closeOtherDropDown therefore always gets the card opened.
     */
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
     * Posts one dropdown request for the list named by showFor, with groupId used only for sub
     * groups. The selectType parameter hides the field of the same name here, so it is the
     * dropdown type passed to setDropDownData, not the scope on screen. Retrofit runs these
     * callbacks on the Android main thread, where the toasts and view updates happen.
     */
    private fun callApiForDropdownData(selectType: Int, showFor : String, groupId: String) {
        var requestData = BottomFilterRequest.Request.RequestData(customerId,showFor,groupId,"",false)
        var request = BottomFilterRequest.Request(requestData)
        var bottomFilterRequest = BottomFilterRequest(request)

        val callList: Call<BottomFilterResponse> = ApiClient.apiClientSecure!!.create(ApiInterface::class.java).
        getBottomFilterDropdownData(token,secretKey,deviceId,bottomFilterRequest)
        callList.enqueue(object : Callback<BottomFilterResponse> {
            override fun onResponse(call: Call<BottomFilterResponse>, response: Response<BottomFilterResponse>) {
                if (response.isSuccessful) {
                    // A success without a responseObject or list changes no data; only a sub group
                    // request shows a toast.
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                        setDropDownData(response.body()?.responseObject?.dropDownHelpers,
                                selectType)
                    } else {
                        if (showFor == "SubGroup") {
                            Toast.makeText(requireContext(),"No sub group available", Toast.LENGTH_SHORT).show()
                        }
                    }
                }else if (response.code() == 401) {
                    // context?.let skips the toast when the fragment is no longer attached.
                    context?.let { Toast.makeText(it, it.resources.getString(R.string.invalid_session_expired_people_login_again), Toast.LENGTH_SHORT).show() }
                } else {
                    Toast.makeText(context, "Please check Internet", Toast.LENGTH_LONG).show()
                }
                // Each finished request moves the dropdown loading chain one step further
                ApiCallingCount++
                if (ApiCallingCount == 1) {
                    // The chain runs model at 1, pilot at 2 and group at 3. A sub group request
                    // that finishes before the count reaches 3 also advances it.
                    callApiForDropdownData(3,"Model", "")
                } else if (ApiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "")
                } else if (ApiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "")
                }
            }

            // Advances the same counter and starts the same follow-up requests.
            override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                Toast.makeText(context, "Please check Internet", Toast.LENGTH_LONG).show()
                ApiCallingCount++
                if (ApiCallingCount == 1) {
                    callApiForDropdownData(3,"Model", "")
                } else if (ApiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "")
                } else if (ApiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "")
                }
            }
        })
    }

    /**
     * Copies a response into the lists for its type: 2 vehicles, 3 models, 4 pilots, 7 sub groups;
     * any other type, such as 6, changes nothing. Each handled type clears its lists first, so an
     * empty reply leaves them empty. A null name, or a null entry for sub groups, makes a !!
     * throw, which is only logged and can leave a list partly filled.
     */
    private fun setDropDownData(allLists: List<DropDownHelper?>?, dropdownType : Int) {
        try {
            if (dropdownType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (!allLists.isNullOrEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (i in vehiclesList.indices) {
                        if (vehiclesList[i]?.value.isNullOrEmpty().not()) {
                            // For value "KA01" and name "VIN9" the row text is "KA01 (VIN9)",
                            // which setModelOrVehiclesList and the vehicle click parse back by its
                            // brackets.
                            vehiclesListString.add(vehiclesList[i]?.value!! + " (" + vehiclesList[i]?.name!! + ")")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesList[i]?.name!! + ")")
                        }
                    }
                }
            }

            if (dropdownType == 3) {
                modelsList.clear()
                if (!allLists.isNullOrEmpty()) {
                    for (i in allLists.indices) {
                        if (allLists[i]?.name.isNullOrEmpty().not()) {
                            // Models are listed by name, each only once.
                            if (!modelsList.contains(allLists[i]?.name)) {
                                modelsList.add(allLists[i]?.name!!)
                            }
                        }
                    }
                }
            }

            if (dropdownType == 4) {
                driversList.clear()
                driversListString.clear()
                if (!allLists.isNullOrEmpty()) {
                    driversList.addAll(allLists)
                    for (i in driversList.indices) {
                        if (driversList[i]?.name.isNullOrEmpty().not()) {
                            driversListString.add(driversList[i]?.name!!.toString())
                        }
                    }
                }
            }

            if(dropdownType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                if(!allLists.isNullOrEmpty()) {
                    var filterFinal: FilterModel2? = null
                    for (model in allLists) {
                        // The saved sub group name is the part of savedValue before the first "-",
                        // matching how value is built on a sub group click. The entry with that
                        // name is built pre-marked.
                        var subTxt = savedValue.split("-")[0]
                        if(model!!.name == subTxt) {
                            filterFinal = FilterModel2(
                                model.name,
                                model.value,
                                true,
                                false
                            )
                            subGroupList.add(filterFinal)
                        } else {
                            filterFinal = FilterModel2(
                                model.name,
                                model.value,
                                false,
                                false
                            )
                            subGroupList.add(filterFinal)
                        }
                    }
                    for (i in subGroupList.indices) {
                        if (subGroupList[i].name.isNullOrEmpty().not()) {
                            subGroupNameList.add(subGroupList[i].name.toString())
                        }
                    }
                    setSubGroupData()
                } else {
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Opens the sub group panel. It sets level 3 and selectType 7 so the search box filters sub
     * groups, hides the other panels, and then shows this list. A pick stores the id in valueId
     * and builds value as name, "-" and id: for "North" and "12" that gives "North-12", from which
     * setSavedData and Apply later read "North".
     */
    private fun setSubGroupData() {
        vehicleLevel = 3
        selectType = 7
        requireView().findViewById<EditText>(R.id.searchByVINEditText).hint = " Search by Sub Group"
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_subgroup)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter = SubGroupAdapterBottomFilter(
                requireContext(), subGroupList, object : SubGroupAdapterBottomFilter.SubGroupInterface {
                    override fun onPositionClicked(
                            contactAdapterr: SubGroupAdapterBottomFilter,
                            contactView: SubGroupAdapterBottomFilter.ViewHolder,
                            subgroupId: String, name: String, position: Int
                    ) {
                        valueId = subgroupId
                        searchKey = "SubGroup"
                        valueToShow = name
                        value = name+"-"+subgroupId

                        for(i in subGroupList.indices) {
                            subGroupList[i].showNotation = false
                            subGroupList[i].showArrow = false
                            if(i == position) {
                                subGroupList[i].showNotation = true
                                subGroupList[i].showArrow = false
                                filterFinalS = filterType
                            }
                        }
                        contactAdapterr.notifyDataSetChanged()
                    }
                })
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            // Opens the scope list at level 1, with the right button reading Done.
            R.id.filterByTextView -> {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)// Vehicle
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text = requireContext().resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                vehicleLevel = 1
            }
            R.id.btnReset -> {
                resetFilter()
            }
            // Clearing the text reaches the watcher, which refilters and may show the card. The
            // card and the cross button are hidden only after that.
            R.id.crossLayout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }
            R.id.backLayout -> {
                activity?.onBackPressed()
            }
            // Back from level 1 goes to the top panel, and back from levels 2 and 3 goes to the
            // scope list. At level 0 this does nothing.
            R.id.llFilterViewLeft -> {
                if (vehicleLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                    backToSecondLevelWithNoChange()
                }
            }
            // The right button reads Apply on the top panel and Done inside the lists. Its text,
            // compared with the literal "Apply" ignoring case, decides which action runs.
            R.id.llFilterViewRight -> {
                var applyFilterValue = requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text.toString().trim()
                if(applyFilterValue.equals("Apply", true)) {
                    var savedSpinValue = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                    if (activity is VehicleImMobilizerActivity) {
                        var activity: VehicleImMobilizerActivity = activity as VehicleImMobilizerActivity
                        var savedKey = arguments?.getString("savedKey")
                        var savedValue = arguments?.getString("savedValue")
                        // A savedValue argument is required here. saved2 is its part before the
                        // first "-", the label the sheet opened with for a sub group.
                        var saved = arguments?.getString("savedValue")!!
                        var saved2 = ""
                        if (saved.toString().contains("-", true)) {
                            val strings = arguments?.getString("savedValue")!!.split("-")
                            saved2 = strings[0]
                        } else {
                            saved2 = arguments?.getString("savedValue")!!
                        }

                        Log.e("saveeddddddCome", saved2)


                        // The label is checked against the literal text "All Vehicles", which
                        // sends an empty key and value with the vehicle count. A label equal to
                        // the opening one resends the saved key and value with a count of 1.
                        if (savedSpinValue == "All Vehicles") {
                            activity.onApplyDash(savedSpinValue,"", "", vehiclesList.size, filterFinalS)
                        } else if (savedSpinValue == saved2) {
                            activity.onApplyDash(savedSpinValue,savedKey!!, savedValue!!, 1, filterFinalS)
                        } else {
                            // Otherwise, if the label equals some vehicle's value, that vehicle's
                            // name is sent, and if not, the picked value is sent, under searchKey
                            // if one is set and under savedKey if not. With no value, onApplyDash
                            // is not called, but dismiss() below still closes the sheet.
                            var selectedValue: String? = ""
                            // The loop also ends at the last element, so the last vehicle whose
                            // value equals the label supplies the name.
                            for (i in 0 until vehiclesList.size) {
                                if (savedSpinValue == vehiclesList[i]!!.value) {
                                    selectedValue = vehiclesList[i]!!.name
                                }
                                if(i == vehiclesList.size-1) {
                                    break
                                }
                            }
                            if (selectedValue.isNullOrEmpty()) {
                                selectedValue = value
                            }
                            if (!selectedValue.isNullOrEmpty()) {
                                if (searchKey.isNotEmpty()) {
                                    activity.onApplyDash(savedSpinValue,searchKey, selectedValue, 1, filterFinalS)
                                } else {
                                    activity.onApplyDash(savedSpinValue,savedKey!!, selectedValue, 1, filterFinalS)
                                }
                            }
                        }
                    }
                    dismiss()
                } else {
                    // Done goes back to the top panel with the current pick as the label.
                    backToFirstLevelWithChange()
                }
            }
        }
    }

    /**
     * newInstance stores the bundle as the arguments. The keys read here are savedVehTxt,
     * savedKey, savedValue, vehicleCount and filterFinalS.
     */
    companion object {
        const val TAG = "BottomFilterImmobilizeVeh"

        fun newInstance(filterData: Bundle?): BottomFilterImmobilizeVeh {
            val f = BottomFilterImmobilizeVeh()
            f.arguments = filterData
            return f
        }
    }

    /**
     * Returns to the top panel with All Vehicles. It clears searchKey and value, sets both scope
     * codes to 1, rebuilds the scope list and reruns viewInit, which again starts the two vehicle
     * requests. ApiCallingCount keeps its count, so the model, pilot and group lists are not
     * refetched.
     */
    fun resetFilter() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
        vehicleLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = resources.getString(R.string.txt_all_filters)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text = requireContext().resources.getString(R.string.apply)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filterByTextView).text = requireContext().resources.getString(R.string.txt_all_veh)
        searchKey = ""
        filterType = 1
        filterFinalS = filterType
        value = ""
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        setDataForDropDown()
        viewInit()
    }

    /**
     * Acts only at level 1. It shows the top panel again without touching the label or the pick,
     * and vehicleLevel stays 1.
     */
    fun backToFirstLevelWithNoChange() {
        if (vehicleLevel == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
            // The title here is the literal "Filter by", while the other ways back use
            // txt_all_filters.
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = "Filter by"
            requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text = requireContext().resources.getString(R.string.apply)
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        }
    }

    /**
     * Shows the top panel and labels it with the current pick. A valueToShow equal to a group name
     * leaves the label as it was. With no pick, the label falls back to savedValue's part before
     * the first "-", or to savedVehTxt when savedValue has no dash.
     */
    fun backToFirstLevelWithChange() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
        isModelListOpen = false
        isFilterByListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = resources.getString(R.string.txt_all_filters)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text = requireContext().resources.getString(R.string.apply)
        var savedVehTxt = arguments?.getString("savedVehTxt")
        println("### savedVehTxt: $savedVehTxt")
        Log.e("alllldddtaaaa","$valueToShow--->$savedValue")
        if (valueToShow.isNotEmpty() && !TextUtils.isEmpty(valueToShow)) {
            if(!groupNameList.contains(valueToShow)) {
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(valueToShow)
            }
        } else {
            if (savedValue.contains("-", true)) {
                val split = savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView)
                    .setText(AppHelperMethod.checkNullThenEmpty(split[0]))
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView)
                    .setText(AppHelperMethod.checkNullThenEmpty(savedVehTxt))
            }
        }
    }

    /**
     * Goes back to the scope list at level 1. When the label still reads All Vehicles, the scope
     * entries are rebuilt with the first one marked and rebound, which clears marks from an
     * abandoned scope pick; otherwise the marks stay.
     */
    fun backToSecondLevelWithNoChange() {
        if (requireView().findViewById<TextView>(R.id.filterByTextView).text.equals(requireContext().resources.getString(R.string.txt_all_veh))) {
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
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_pilot),
                    true,
                    true
                )
            )
            setSortByListAdapter()
        }
        isModelListOpen = false
        isSubGroupListOpen = true
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)// Vehicle
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text = requireContext().resources.getString(R.string.done)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        isFilterByListOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        vehicleLevel = 1
    }


    /**
     * Loads fleet groups for the group scope. On success it appends the content to
     * mFleetGroupList, then rebuilds groupList, groupNameList and groupIdForFilter from it. Every
     * group id goes into groupIdForFilter, but only groups with a non-empty name go into
     * groupNameList. A 401 gets no message; other errors and failures show a toast, and both
     * outcomes hide the progress dialog.
     */
    private fun _getFleetGroupListApi() {
        ApiClient.apiClientFleet!!.create(ApiInterface::class.java).getFleetGroupsApi(token,
                secretKey, deviceId, 200, 0)
                .enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>?> {
                    override fun onResponse(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>, response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>?>) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        try {
                            if (response.isSuccessful) {
                                if (response.body()!!.responseObject!=null) {
                                    if(!response.body()!!.responseObject!!.content.isNullOrEmpty())
                                        mFleetGroupList.addAll(response.body()!!.responseObject!!.content!!)
                                    Log.e("checkData",""+mFleetGroupList.size)

                                    groupList.clear()
                                    groupNameList.clear()
                                    groupIdForFilter.clear()
                                    if (mFleetGroupList.isNotEmpty()) {
                                        groupList.addAll(mFleetGroupList)
                                        for (i in groupList.indices) {
                                            groupIdForFilter.add(groupList[i].groupid!!)
                                            if (groupList[i].groupname.isNullOrEmpty().not()) {
                                                groupNameList.add(groupList[i].groupname!!)
                                            }
                                        }
                                    }
                                }
                            } else if(response.code() != 401) {
                                Toast.makeText(requireContext(), resources.getString(R.string.something_wrong_with_response), Toast.LENGTH_SHORT).show()
                            }
                        } finally {
                        }
                    }

                    override fun onFailure(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                    }
                })
    }


    /**
     * Apply callback: vehicleTxt is the label, and key and value identify the pick. vehicleCount
     * is vehiclesList.size for All Vehicles and 1 otherwise, as onClick sends it, and filterFinalS
     * is the scope code.
     */
    interface BottomFilterDashBoard {
        fun onApplyDash(vehicleTxt: String,key: String, value: String, vehicleCount: Int, filterFinalS: Int)
    }
}
