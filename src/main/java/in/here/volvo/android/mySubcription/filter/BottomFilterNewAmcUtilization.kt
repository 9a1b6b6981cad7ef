/*
 * Shows a non-draggable bottom sheet where the user narrows a vehicle view to all vehicles, one
 * vehicle, a model, a pilot, or a group and one of its subgroups, then reports the choice to a
 * listener. Retrofit callbacks fill in-memory vehicle, model, pilot, group and subgroup lists.
 * Picking a type sets selectType (2 vehicle, 3 model, 4 pilot, 6 group, 7 subgroup), which tells
 * filter() which list to narrow by the search text before setModelOrVehiclesList rebuilds the
 * rows. A row click stores searchKey, value and valueToShow. btnReset acts as Done, writing the
 * choice into filterByTextView, or as Apply, passing it to the companion-held listener and
 * dismissing.
 */
package `in`.here.volvo.android.mySubcription.filter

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
import android.widget.Toast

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
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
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
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.bottom_filter_amc_utilization.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Expects its arguments bundle to carry the previous choice under savedKey, savedValue,
 * savedVehTxt and type. newInstance sets that bundle and the apply listener. The fragment is its
 * own click listener, and onClick dispatches on the view id.
 */
class BottomFilterNewAmcUtilization : BottomSheetDialogFragment(), View.OnClickListener {
    var ApiCallingCount = 0
    /**
     * Both names read and write the same Int through the property reference. The JvmName
     * annotations give this property's accessors a different JVM name, because both properties
     * would otherwise compile to getApiCallingCount and setApiCallingCount and clash.
     */
    @get:JvmName("apiCallingCountAlias") @set:JvmName("apiCallingCountAlias") var apiCallingCount by this::ApiCallingCount
    var countvalue = 0
    lateinit var dayRangeInterface: DayRangeInterface
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * isFilterByListOpen, isModelListOpen and isSubGroupListOpen track which panel is open.
     * closeOtherDropDown, resetFilter and the back handlers clear them together. Only
     * isModelListOpen is read, by closeModelOrVehicleListDropdown.
     */
    private var isFilterByListOpen = false
    private var isModelListOpen = false
    /**
     * When true, a row click is resolved by looking the clicked text up in vehiclesList,
     * driversList, groupList or subGroupList. When false, the row is a model and its text is used
     * directly. The type handler sets it false for models only.
     */
    private var isSeachByVin = false
    lateinit var selectTypeList: ArrayList<FilterModel1>
    /**
     * The type code the visible list and the row-click handler work on: 1 all vehicles, 2 vehicle,
     * 3 model, 4 pilot, 6 group, 7 subgroup. filter() treats any code it does not list, including
     * 1, as the pilot list.
     */
    var selectType = 1
    /**
     * The id of the last group clicked. It is sent with the type 7 request so the server returns
     * that group's subgroups.
     */
    var groupId = ""
    var subGroupId = ""
    var secretKey: String = ""
    var searchKey: String = ""
    var value: String = ""
    var Vahicalname: String = ""
    /**
     * The text Done writes into filterByTextView. It pairs with value, which is the key sent on
     * Apply. For a vehicle with a display value, value holds "display-name" and valueToShow holds
     * only the display part.
     */
    var valueToShow: String = ""
    private var token = ""
    private var deviceId = ""
    private var customerId = ""

    lateinit var viewItem: View

    private var isSubGroupListOpen = false
    /**
     * The screen the back arrow returns from: 0 first level, 1 type list, 2 item list, 3 subgroup
     * list. llFilterViewLeft sends level 1 back to the first screen, and levels 2 and 3 back to
     * the type list.
     */
    var vehicleLevel = 0
    /**
     * Set when the user picks a row or All Vehicles. backToFirstLevelWithChange restores the saved
     * choice only when this is false and value is empty, so picking All Vehicles (value "") keeps
     * the saved choice from coming back.
     */
    var isVehicleClicked = false
    /**
     * The savedValue argument, kept so Done can restore it when nothing new was picked.
     */
    var savedValue = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the DialogStyle theme and drops the dialog title.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the dialog is shown, when the sheet container with the Material library's
        // design_bottom_sheet id exists. Turning dragging off means the sheet cannot be swiped
        // down or resized. Tapping outside is still handled by the dialog.
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog
            val layout = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (layout != null) {
                val behavior = BottomSheetBehavior.from(layout)
                behavior.isDraggable = false
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewItem = inflater.inflate(R.layout.bottom_filter_amc_utilization, container, false)
        return viewItem
    }

    /**
     * The order matters. Credentials must be set before viewInit fires the dropdown requests that
     * send them. selectTypeList must exist before viewInit reads its first row. setSavedData runs
     * after viewInit so the saved label overwrites the All Vehicles text that viewInit writes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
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
        secretKey = "YOUR_SECRET_KEY"

        // Builds the type rows that viewInit and setSortByListAdapter read.
        setDataForDropDown()
        viewInit()

        setSavedData()
        _getFleetGroupListApi()

    }

    /**
     * Restores the label from the arguments. A savedValue such as "R9-N1" shows "R9", the text
     * before the first hyphen. Without a hyphen, savedVehTxt is shown instead.
     */
    fun setSavedData() {
        try {
            val getKey = arguments?.getString("savedKey")
            println("### savedKey: $getKey")
            // If savedValue is absent, this !! throws. The empty catch then skips the rest, so
            // selectType and the label keep their earlier values.
            savedValue = arguments?.getString("savedValue")!!
            println("### savedValue: $savedValue")
            val getValue = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $getValue")
            // Defaults to 1 (all vehicles) when the bundle has no type entry.
            selectType = arguments?.getInt("type", 1)!!
            if (savedValue.contains("-", true)) {
                val obj = savedValue.split("-")
                filterByTextView.text = AppHelperMethod.checkNullThenEmpty(obj[0])
                valueToShow = AppHelperMethod.checkNullThenEmpty(obj[0])
            } else {
                filterByTextView.text = AppHelperMethod.checkNullThenEmpty(getValue)
                valueToShow = AppHelperMethod.checkNullThenEmpty(getValue)
            }

        } catch (e: Exception) {
        }

    }


    /**
     * Rebuilds the five type rows. Their order (0 all, 1 vehicle, 2 model, 3 pilot, 4 group) is
     * the position mapping used by the click handler in setSortByListAdapter, so the two must
     * change together.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        val getKey = arguments?.getString("savedKey")
        Log.e("MYSECONDFILTERLEVEKL", getKey + "+");
        // The All Vehicles row gets true as its second argument only when no savedKey was passed.
        // It gets false when an earlier choice is being restored.
        if (getKey.isNullOrEmpty()) {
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
        // The four drill-down rows always pass true for both flags here.
        // backToSecondLevelWithNoChange rebuilds them with other flag values.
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
                resources.getString(R.string.view_by_pilot),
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

    }

    /**
     * Resets the first screen to All Vehicles, attaches the listeners and the type adapter, then
     * requests the dropdown lists. resetFilter calls it again, so the lists are fetched again
     * after a reset.
     */
    fun viewInit() {
        filterByTextView.text = selectTypeList[0].name

        // Attaches the search TextWatcher that drives filter() on every edit.
        setDropdownData()
        filterByTextView.setOnClickListener(this)
        setSortByListAdapter()
        crossLayout.setOnClickListener(this)
        btnReset.setOnClickListener(this)
        llFilterViewLeft.setOnClickListener(this)
        llFilterViewRight.setOnClickListener(this)

        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        // The responses arrive asynchronously and only fill the cached lists. The rows built from
        // them appear when a type is picked.
        callApis()

    }

    fun callApis() {
        // The vehicle (type 2), model (type 3) and pilot (type 4) lists are requested when the
        // view is set up. Subgroups are requested later, when a group is picked.
        callApiForDropdownData(2, "Vehicle", "")
        callApiForDropdownData(3, "Model", "")
        callApiForDropdownData(4, "Pilot", "")
    }

    /**
     * driversList keeps each pilot's name and value from the type 4 response. driversListString
     * keeps only the non-empty names, for the pilot rows.
     */
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    /**
     * Model names from the type 3 response, with empties and duplicates dropped in
     * setDropDownData.
     */
    var modelsList = ArrayList<String>()
    private var mFleetGroupList = ArrayList<FleetGroupModel>()
    /**
     * Both lists come from the fleet group call. groupList keeps every group, while groupNameList
     * keeps only non-empty names. Because of this, group rows are matched back to groupList by
     * name and not by index.
     */
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    /**
     * Subgroups of the last clicked group. For each, name is the row text and text is the subgroup
     * id sent as the filter value.
     */
    var subGroupList = ArrayList<FilterModel2>()
    var subGroupNameList = ArrayList<String>()
    /**
     * vehiclesList keeps each vehicle's name and value. vehiclesListString keeps the string shown
     * for each: the value when present, otherwise the name.
     */
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    /**
     * The one list object that filter() clears and refills. It is passed to
     * setModelOrVehiclesList, whose click handler indexes it, so a later filter() call changes
     * what an older adapter's positions point to.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Set to the picked subgroup's id.
     */
    var valueId = ""

    private fun setDropdownData() {
        // Every edit, including setText("") calls made in code, closes the open panels and re-runs
        // filter() for the current selectType. A code-driven setText therefore filters with
        // whatever selectType holds at that moment.
        searchByVINEditText.addTextChangedListener(object : TextWatcher {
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

                if (!TextUtils.isEmpty(s) && s.toString().length > 6) {
                    if (s.toString().contains(")")) {
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Hides the type list, the first-level row, the subgroup panel and the item list, and clears
     * the open flags. It leaves isSeachByVin and selectType unchanged.
     */
    internal fun closeOtherDropDown() {
        isFilterByListOpen = false
        sortByCard.visibility = View.GONE
        llVehicleFilter.visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        sortBySubGroup.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
    }

    /**
     * Binds the five type rows. A click on position 0 selects All Vehicles at once. Positions 1 to
     * 4 switch the sheet to the search-and-list screen for vehicle, model, pilot or group.
     */
    private fun setSortByListAdapter() {
        sortRecyclerView.adapter = SortByBottmFilterAdapter(requireContext(),
            selectTypeList,
            object : SortByBottmFilterAdapter.SearchFilterInterface {

                override fun onPositionClicked(
                    adapter: SortByBottmFilterAdapter,
                    holder: SortByBottmFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    // Any type click drops the previous pick before the new list is shown, and
                    // marks the item-list level for the back arrow.
                    valueToShow = ""
                    value = ""
                    vehicleLevel = 2
                    Log.e("onPositionClicked", "${position}" + "1")
                    // For a drill-down type, clears the marker on every row before the layout is
                    // switched.
                    if (position != 0) {
                        for (i in 0 until selectTypeList.size) {
                            if (i == 0) {
                                selectTypeList[i].showNotation = false
                                selectTypeList[i].showArrow = true
                            } else {
                                selectTypeList[i].showNotation = false
                                selectTypeList[i].showArrow = true
                            }

                        }

                        adapter.notifyDataSetChanged()
                        // Positions 2 (model), 3 (pilot) and 4 (group) share the panel handling
                        // below. Position 1 (vehicle) goes to the else branch.
                        if (position == 2 || position == 3 || position == 4) {
                            if (position == 2) {
                                isSeachByVin = false
                                isModelListOpen = true
                                isSubGroupListOpen = false
                                searchOrDropdownLayout.visibility = View.VISIBLE
                                searchLayout.visibility = View.VISIBLE
                                searchOrDropdownLayout.visibility = View.VISIBLE
                                llFilterViewCentre.text =
                                    requireContext().resources.getString(R.string.view_by_model)
                                // This setText runs the search watcher while selectType still
                                // holds its old value. The model rows shown come from the
                                // setModelOrVehiclesList call below, which uses the full
                                // modelsList.
                                searchByVINEditText.setText("")

                                searchByVINEditText.hint =
                                    requireContext().resources.getString(R.string.txt_search_by_model) + " "
                                selectType = 3
                                setModelOrVehiclesList(modelsList)
                                sortBySubGroup.visibility = View.GONE

                            }

                            // Pilot rows are built from driversListString. The filter("") below
                            // then rebuilds them from driversList names, with duplicates removed.
                            if (position == 3) {
                                isSeachByVin = true
                                isModelListOpen = true
                                isSubGroupListOpen = false
                                searchOrDropdownLayout.visibility = View.VISIBLE
                                searchLayout.visibility = View.VISIBLE
                                sortBySubGroup.visibility = View.GONE
                                llFilterViewCentre.text =
                                    requireContext().resources.getString(R.string.view_by_pilot)
                                txtSubGroupValue?.text = ""
                                selectType = 4
                                setModelOrVehiclesList(driversListString)
                                searchByVINEditText.setText("")
                                searchByVINEditText.hint =
                                    requireContext().resources.getString(R.string.txt_search_pilot) + " "
                                filter("")
                            }

                            vehiclesListCard.visibility = View.GONE
                            // The external listener receives the current selectType. For position
                            // 4, this runs before selectType is set to 6 below, so it gets the
                            // value held before the click.
                            hotspotZoneDataInterface?.resetAdapter(selectType, "")
                            closeOtherDropDown()
                            isSubGroupListOpen = false
                            sortBySubGroup.visibility = View.GONE
                            // closeOtherDropDown has just cleared isModelListOpen, so this toggle
                            // sets it back to true and shows vehiclesListCard. The model and pilot
                            // lists are therefore visible when the handler ends.
                            closeModelOrVehicleListDropdown()
                            // Group selection sets selectType 6. The rows are group names, and a
                            // click requests that group's subgroups. filter("") then shows the
                            // list card only if at least one group name exists.
                            if (position == 4) {
                                try {
                                    isSeachByVin = true
                                    isModelListOpen = false
                                    isSubGroupListOpen = true
                                    searchOrDropdownLayout.visibility = View.VISIBLE
                                    searchLayout.visibility = View.VISIBLE
                                    llFilterViewCentre.text =
                                        requireContext().resources.getString(R.string.view_by_group)
                                    searchByVINEditText.setText("")
                                    selectType = 6
                                    txtSubGroupValue?.text = ""

                                    searchByVINEditText.hint =
                                        requireContext().resources.getString(R.string.txt_search_by_group) + " "
                                    Log.e("selectTypeselectType", selectType.toString() + "kkk")
                                    setModelOrVehiclesList(groupNameList)

                                    // groupNameList is filled only by the fleet group callback.
                                    // Before that response, or when every group name is empty, the
                                    // user sees this toast.
                                    if (groupNameList == null || groupNameList.size <= 0) {
                                        Toast.makeText(
                                            requireContext(),
                                            requireContext().resources.getString(R.string.no_group_available_for_this_customer)
                                                .toString(),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                } catch (e: Exception) {

                                }

                                filter("")
                            }
                        } else {
                            // Position 1 is the vehicle search. Vehicle rows show the display
                            // value or the name. The input filter limits what can be typed into
                            // the search box.
                            isSeachByVin = true
                            isModelListOpen = false
                            isSubGroupListOpen = false
                            searchOrDropdownLayout.visibility = View.VISIBLE
                            searchLayout.visibility = View.VISIBLE
                            vehiclesListCard.visibility = View.GONE
                            sortBySubGroup.visibility = View.GONE

                            llFilterViewCentre.text =
                                requireContext().resources.getString(R.string.view_by_vehicle)
                            searchByVINEditText.setText("")
                            if (position == 1) {
                                selectType = 2
                                searchByVINEditText.hint = getString(R.string.vehicle_regnum) + " "
                                searchByVINEditText.filters =
                                    arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                                setModelOrVehiclesList(vehiclesListString)
                            }

                            // For position 1, this redraws the rows from vehiclesList via
                            // filter(). For any other position reaching this branch, selectType is
                            // not changed, so the previous type's list is shown.
                            filter("")
                        }

                    } else {
                        // All Vehicles clears the key, and value was already cleared above, so
                        // Done shows the All Vehicles text and Apply reports no key.
                        selectType = 1
                        searchKey = ""
                        valueToShow =
                            this@BottomFilterNewAmcUtilization.requireContext().resources.getString(
                                R.string.txt_all_veh
                            )
                        isVehicleClicked = true
                        for (i in 0 until selectTypeList.size) {
                            if (i == 0) {
                                selectTypeList[i].showNotation = true
                                selectTypeList[i].showArrow = false
                            } else {
                                selectTypeList[i].showNotation = false
                                selectTypeList[i].showArrow = true
                            }
                        }

                        adapter.notifyDataSetChanged()
                    }
                }

            })
    }

    /**
     * Turns row strings into FilterModel1 rows and binds the click handler. The handler looks at
     * the passed list by adapter position, so the two line up only while no string was skipped
     * here as empty.
     */
    internal fun setModelOrVehiclesList(filterAccordinglyListt: java.util.ArrayList<String>) {
        val filterModelList = java.util.ArrayList<FilterModel1>()
        // Both reads come from the arguments bundle on every call. The second argument of each row
        // is true only when that row's text contains savedVehTxt, with case counted.
        var str = arguments?.getString("savedKey")!!
        var str2 = arguments?.getString("savedVehTxt")
        for (str1 in filterAccordinglyListt) {
            if (str1 != null && str1.length > 0) {
                // Group rows always get true for both flags. Other rows get the saved-match flag
                // when savedKey is Vehicle, Model, Pilot or empty, and the one-argument
                // constructor otherwise.
                if (selectType == 6) {
                    filterModelList.add(FilterModel1(str1, true, true))
                } else if ((str.equals("Vehicle", true) ||
                            str.equals("Model", true) ||
                            str.equals("Pilot", true) ||
                            str.equals("", true)
                            )
                ) {
                    var pa: Boolean = str2?.let { str1.contains(it, ignoreCase = false) }!!
                    filterModelList.add(FilterModel1(str1, pa, false));
                } else {
                    filterModelList.add(FilterModel1(str1))
                }
            }
        }

        Log.e("filterModelList", Gson().toJson(filterModelList))

        vehiclesListRecyclerView.adapter = ModelsOrVehiclesBottomFilterAdapter(
            requireContext(),
            filterModelList,
            object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {

                override fun onPositionClicked(
                    adapter: ModelsOrVehiclesBottomFilterAdapter,
                    holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    Log.e("onPositionClicked", "${position}" + "2" + isSeachByVin)

                    // Every row click except a subgroup row marks a pick. The subgroup branch sets
                    // it itself, and only when a match is found.
                    if (selectType != 7) isVehicleClicked = true
                    if (isSeachByVin) {
                        // A subgroup row is matched to the first subgroup whose name the row text
                        // ends with. For example, row "North East" matches a subgroup named "East"
                        // if that one comes first in subGroupList.
                        if (selectType == 7) {
                            for (i in 0 until subGroupList.size) {
                                if (filterAccordinglyListt[position].endsWith(subGroupList[i].name)) {
                                    isVehicleClicked = true
                                    valueId = subGroupList[i].text
                                    searchKey = "SubGroup"
                                    valueToShow = subGroupList[i].name
                                    value = subGroupList[i].text
                                    Log.e("Subclicked1", "1${position}, ${i}")
                                    break
                                }
                            }
                            for (i in 0 until filterModelList.size) {
                                filterModelList[i].showNotation = false
                                if (i == position) {
                                    filterModelList[i].showNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                            Log.e("Subclicked1", "3SUBGROUP")
                            Log.e("Subclicked1", "4${valueId}, ${valueToShow}, ${value}, ")
                            return
                        }

                        // A group click maps the row text to groupId by exact name. It then
                        // fetches subgroups, and their response switches the sheet to the subgroup
                        // panel through setSubGroupData. No value is stored at this step.
                        if (selectType == 6) {

                            for (model in groupList) {
                                if (filterAccordinglyListt[position] == model.groupname) {
                                    groupId = model.groupid.toString()
                                    break
                                }
                            }
                            txtSubGroupValue?.text = "--"
                            Log.e("Subclicked", "$groupId, ${isSeachByVin}")
                            callApiForDropdownData(7, "SubGroup", groupId)
                        } else {

                            // Vehicles without a display value match on exact name, and value is
                            // the name. Vehicles with one match when the row text ends with that
                            // value. Example: name "N1" with value "R9" gives valueToShow "R9" and
                            // value "R9-N1".
                            if (selectType == 2) {
                                for (model in vehiclesList) {
                                    if (model?.value.isNullOrEmpty()) {
                                        if (filterAccordinglyListt[position] == model?.name) {
                                            searchKey = "Vehicle"
                                            if (model?.value.isNullOrEmpty()) {
                                                value = model?.name!!
                                                Vahicalname = "";
                                                valueToShow = value;
                                            } else {
                                                value = model?.name!!
                                                valueToShow = model?.value!!
                                                Vahicalname = valueToShow;
                                            }
                                            break
                                        }
                                    } else {
                                        if (filterAccordinglyListt[position].endsWith(model?.value.toString())) {
                                            searchKey = "Vehicle"
                                            if (model?.value.isNullOrEmpty()) {
                                                valueToShow = model?.name!!
                                            } else {
                                                valueToShow = model?.value!!
                                            }
                                            // This "display-name" form is the one that
                                            // setSavedData and backToFirstLevelWithChange split on
                                            // the hyphen.
                                            value = valueToShow + "-" + model?.name
                                            break
                                        }
                                    }

                                }
                            } else if (selectType == 4) {
                                // Pilots are matched on exact name. value takes the pilot's value
                                // field, which is what is sent on Apply.
                                for (i in 0 until driversList.size) {
                                    if (driversList[i]?.name.isNullOrEmpty()) {

                                    } else {
                                        if (driversList[i]?.name.equals(filterAccordinglyListt[position])) {
                                            searchKey = "Pilot"
                                            valueToShow = driversList[i]?.name!!
                                            value = driversList[i]?.value!!
                                            break
                                        }
                                    }
                                }
                            }
                            // Marks only the clicked row, then redraws.
                            for (i in 0 until filterModelList.size) {
                                filterModelList[i].showNotation = false
                                if (i == position) {
                                    filterModelList[i].showNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }

                    } else {

                        // With isSeachByVin false, only models reach the else part. The clicked
                        // text itself becomes both the key value and the label.
                        if (selectType == 6) {

                            groupId = groupList[position].groupid.toString()
                            txtSubGroupValue?.text = "--"
                            Log.e("SubGroupSubGroup", groupId.toString())
                            callApiForDropdownData(7, "SubGroup", groupId)

                        } else {
                            searchKey = "Model"
                            valueToShow = filterAccordinglyListt[position]
                            value = filterAccordinglyListt[position]
                            for (i in 0 until filterModelList.size) {
                                filterModelList[i].showNotation = false
                                if (i == position) {
                                    filterModelList[i].showNotation = true
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }

                }
            })
    }

    /**
     * Builds the source strings for selectType, keeps those containing the search text
     * (case-insensitive, default locale), and then shows and rebuilds the item list or hides it
     * when nothing matches. Example: "ab" keeps "Cab-1" and "ABX". Any exception becomes a toast.
     */
    fun filter(charText: String) {
        try {
            Log.e("MYFILETTTTTT", selectType.toString() + Gson().toJson(modelsList))

            var lists = java.util.ArrayList<String>()
            // Vehicle strings are not de-duplicated here, unlike the model, group, subgroup and
            // pilot branches below.
            if (selectType == 2) {
                for (i in 0 until vehiclesList.size) {
                    if (vehiclesList?.get(i)?.value.isNullOrEmpty()) {
                        lists.add(vehiclesList?.get(i)?.name!!)
                    } else {
                        lists.add(vehiclesList?.get(i)?.value!!)
                    }
                }
            } else if (selectType == 3) {
                for (i in 0 until modelsList.size) {
                    if (!modelsList[i].isNullOrEmpty() && !lists.contains(modelsList[i])) {
                        var str = modelsList[i];
                        lists.add(str!!)
                    }
                }
            } else if (selectType == 6) {
                for (i in 0 until groupNameList.size) {
                    if (!groupNameList[i].isNullOrEmpty() && !lists.contains(groupNameList[i])) {
                        var str = groupNameList[i]
                        lists.add(str!!)
                    }
                }
            } else if (selectType == 7) {
                for (i in 0 until subGroupList.size) {
                    if (!subGroupList[i].name.isNullOrEmpty() && !lists.contains(subGroupList[i].name)) {
                        lists.add(subGroupList[i].name)
                    }
                }
            } else {
                for (i in 0 until driversList.size) {
                    if (!driversList[i]?.name.isNullOrEmpty() && !lists.contains(driversList[i]?.name)) {
                        var str = driversList[i]?.name
                        lists.add(str!!)
                    }
                }
            }

            // startsWith is already covered by contains, so the test is a plain substring match.
            // Empty text keeps every source string.
            var lowerCaseChar: String = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (lowerCaseChar.isEmpty()) {
                filterAccordinglyList.addAll(lists)
            } else {
                for (model in lists!!) {
                    val value: String = model.lowercase(Locale.getDefault())
                    if (value.startsWith(lowerCaseChar) || value.contains(lowerCaseChar)) {
                        filterAccordinglyList.add(model)
                    }
                }
            }

            // When nothing matches, the previous adapter stays bound but the card is hidden.
            if (filterAccordinglyList?.isNotEmpty()!!) {
                vehiclesListCard.visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                vehiclesListCard.visibility = View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.filter_data_not_set_properly).toString(),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Flips the list card's visibility together with isModelListOpen.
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
     * Posts one dropdown request for the label in showFor (Vehicle, Model, Pilot or SubGroup),
     * with the customer id and, for subgroups, the group id. The selectType parameter shadows the
     * field, so the response is stored by the type it was requested for, whatever the screen shows
     * by then.
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        val details = BottomFilterRequest.Request.RequestData(
            null,
            customerId,
            showFor,
            groupId,
            "",
            true
        )
        Log.e("Subclicked", "groupid" + groupId)
        val request = BottomFilterRequest.Request(details)
        val jsonObj = BottomFilterRequest(request)
        // The !! on the client and on the call turns a null from ApiClient or ApiInterface into an
        // immediate exception.
        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val bottomFilterDropdownData = apiInterface.getBottomFilterDropdownData(
            token,
            secretKey,
            deviceId,
            jsonObj
        )
        // The callbacks arrive on the main thread and may come in any order. Each one touches only
        // the list for its own type.
        bottomFilterDropdownData!!.enqueue(object : Callback<BottomFilterResponse> {
            override fun onResponse(
                call: Call<BottomFilterResponse>,
                response: Response<BottomFilterResponse>
            ) {
                if (response.isSuccessful) {
                    // A null body or helper list goes through as null, and setDropDownData then
                    // clears that type's list.
                    setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType)
                } else {
                    Log.e("setDropDownData", showFor + " " + response.code())
                }
            }

            // A failed request is only logged, and the list for that type keeps its previous
            // contents.
            override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                Log.e("setDropDownData", showFor + " " + t.message)
            }
        })

    }


    /**
     * Replaces the cached list for one response type. Types 2, 3 and 4 only update data. Type 7
     * also opens the subgroup panel. Any exception is logged and leaves the lists as far as they
     * got.
     */
    internal fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {
        Log.e("Subclicked", "CLICKED")
        try {

            Log.e("setDropDownData", selectType.toString() + ">>>" + Gson().toJson(allLists))
            // Each list is cleared before the empty check, so an empty response leaves that type
            // with no rows.
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (model in vehiclesList!!.indices) {

                        if (vehiclesList?.get(model)?.value.isNullOrEmpty()) {
                            vehiclesListString.add(vehiclesList?.get(model)?.name!!)
                        } else {
                            vehiclesListString.add(vehiclesList?.get(model)?.value!!)
                        }
                    }
                }

            }
            if (selectType == 3) {
                modelsList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (model in allLists!!.indices) {

                        if (!allLists?.get(model)?.name.isNullOrEmpty() && !modelsList.contains(
                                allLists[model]?.name
                            )
                        ) {
                            var str = allLists[model]?.name.toString()

                            modelsList.add(str!!)
                        }
                    }
                }
            }

            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()

                if (allLists != null && allLists.isNotEmpty()) {
                    driversList.addAll(allLists)
                    for (model in driversList.indices) {

                        if (!driversList[model]?.name.isNullOrEmpty()) {
                            driversListString.add(driversList[model]?.name.toString())
                        }
                    }
                }
            }


            // When the saved key is SubGroup, a subgroup is flagged if its name contains
            // savedVehTxt, ignoring case. Otherwise every subgroup starts unflagged.
            if (selectType == 7) {
                var str = arguments?.getString("savedKey")
                var str1 = arguments?.getString("savedVehTxt")
                subGroupList.clear()
                subGroupNameList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (model in allLists!!) {
                        if (str.equals("SubGroup", true)) {
                            subGroupList.add(
                                FilterModel2(
                                    model.name,
                                    model.value,
                                    model?.name!!.contains(str1!!, true),
                                    false
                                )
                            );
                        } else {
                            subGroupList.add(FilterModel2(model.name, model.value, false, false));
                        }
                    }

                    for (sub in subGroupList.indices) {
                        if (!subGroupList[sub]?.name.isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[sub]?.name.toString())
                        }
                    }
                    // Opening the panel happens only when subgroups exist. An empty reply just
                    // shows the toast and leaves the group list on screen.
                    setSubGroupData(filterAccordinglyList)

                } else {
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }

            }

        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }

    }

    /**
     * Switches to the subgroup screen and binds subGroupList to its own adapter. Its click sets
     * the same fields as the subgroup branch in setModelOrVehiclesList.
     */
    private fun setSubGroupData(filterAccordinglyList: java.util.ArrayList<String>) {
        Log.e("Subclicked", "${groupId}, ${selectType}" + "CLICKED")
        // The watcher runs here while selectType is still 6, before it becomes 7 below.
        searchByVINEditText.setText("")
        selectType = 7
        vehicleLevel = 3
        // Level 3 lets the back arrow return to the type list.
        closeOtherDropDown()
        sortBySubGroup.visibility = View.VISIBLE
        subGroupRecyclerView.visibility = View.VISIBLE
        llFilterViewCentre.text =
            requireContext().resources.getString(R.string.view_by_subgroup)
        searchByVINEditText.hint = getString(R.string.searchbysubgroup) + " "
        subGroupRecyclerView.adapter =
            SubGroupAdapterBottomFilter(requireContext(), subGroupList, object :
                SubGroupAdapterBottomFilter.SubGroupInterface {
                override fun onPositionClicked(
                    adapter: SubGroupAdapterBottomFilter,
                    holder: SubGroupAdapterBottomFilter.ViewHolder,
                    subgroupId: String,
                    name: String,
                    position: Int
                ) {
                    Log.e("onPositionClicked", "${position}" + "4")
                    isVehicleClicked = true
                    valueId = subgroupId
                    searchKey = "SubGroup"
                    valueToShow = name
                    value = subgroupId

                    Log.e("subgroupsearch", "${valueId}, ${valueToShow}, ${value}")
                    // Marks only the clicked subgroup, and shows no arrow on any subgroup row.
                    for (i in 0 until subGroupList.size) {
                        subGroupList[i].showNotation = false
                        subGroupList[i].showArrow = false
                        if (i == position) {
                            subGroupList[i].showNotation = true
                            subGroupList[i].showArrow = false
                        }
                    }
                    adapter.notifyDataSetChanged()

                }

            })
    }

    /**
     * Routes the sheet's clicks by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the type list (level 1) and relabels btnReset as Done, so the next press of
            // btnReset returns to the first screen and does not apply.
            R.id.filterByTextView -> {
                isModelListOpen = false
                isSubGroupListOpen = false
                sortBySubGroup.visibility = View.GONE
                llFilterViewLeft.visibility = View.VISIBLE
                llFilterViewCentre.text =
                    requireContext().resources.getString(R.string.vehicles)
                btnReset.text = requireContext().resources.getString(R.string.done)
                vehiclesListCard.visibility = View.GONE
                sortByCard.visibility = View.VISIBLE
                isFilterByListOpen = false
                llVehicleFilter.visibility = View.GONE
                vehicleLevel = 1
            }
            // The cross clears the search text and shows the unfiltered list for the current type.
            R.id.crossLayout -> {
                searchByVINEditText.setText("")
                closeOtherDropDown()
                filter("")
            }
            R.id.llFilterViewCentre -> {
                activity?.onBackPressed()
            }
            // The back arrow goes up one level. At level 0 it does nothing.
            R.id.llFilterViewLeft -> {
                if (vehicleLevel == 1) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                    backToSecondLevelWithNoChange()
                }
            }

            R.id.btnReset -> {
                // Apply mode is recognised by the literal text "Apply", ignoring case and
                // surrounding spaces. Any other label, such as Done, runs
                // backToFirstLevelWithChange.
                if (btnReset.text.toString().trim().equals("Apply", ignoreCase = true)) {
                    val valVehicleTxt = filterByTextView.text.toString().trim()
                    val key = arguments?.getString("savedKey")
                    val value = arguments?.getString("savedValue")
                    var value1: String
                    // value1 is the saved label part: the text before the first hyphen, or the
                    // whole savedValue.
                    if (arguments?.getString("savedValue")!!.contains("-", ignoreCase = true)) {
                        value1 = arguments?.getString("savedValue")!!.split("-")[0]
                    } else {
                        value1 = arguments?.getString("savedValue")!!
                    }

                    // This compares against the literal "All Vehicles", not the txt_all_veh
                    // resource. Only an exact match reports empty key and value.
                    if (valVehicleTxt == "All Vehicles") {
                        bottomFilterOnApply!!.onApply(valVehicleTxt, "", "")
                    } else {
                        var k = ""
                        // If the label equals the saved label, the saved key and value are passed
                        // back unchanged. This happens only when a savedKey exists.
                        if (valVehicleTxt == value1) {
                            if (key != null) {
                                bottomFilterOnApply!!.onApply(valVehicleTxt, key, value!!)
                            }
                        } else {
                            // Finds the vehicle whose display value equals the label, keeping the
                            // last match. k then holds that vehicle's name. Example: label "R9"
                            // with (name "N1", value "R9") gives k "N1".
                            vehiclesList.forEachIndexed { _, element ->
                                if (valVehicleTxt == element.value) {
                                    k = element.name!!
                                }
                            }
                            // With no vehicle match, the picked key and value are sent. this.value
                            // names the field, because the local value above holds the saved
                            // argument.
                            if (k.isNullOrEmpty()) {
                                bottomFilterOnApply!!.onApply(valVehicleTxt, searchKey, this.value)

                            } else {
                                // With a match, the vehicle name is sent as the value, under the
                                // picked key, or under the saved key when nothing was picked.
                                if (!searchKey.isNullOrEmpty()) {
                                    bottomFilterOnApply!!.onApply(valVehicleTxt, searchKey, k)
                                } else {
                                    bottomFilterOnApply!!.onApply(valVehicleTxt, key!!, k)
                                }
                            }
                        }

                    }
                    // The sheet closes after Apply is handled.
                    dismiss()
                } else {
                    backToFirstLevelWithChange()
                }
            }
            // llFilterViewRight clears the whole selection.
            R.id.llFilterViewRight -> {
                resetFilter()
            }
        }
    }

    /**
     * Clears the pick and returns to the first screen. It then rebuilds the type rows and runs
     * viewInit again, which requests the dropdown lists again but not the fleet groups.
     */
    fun resetFilter() {
        searchKey = ""
        value = ""
        valueToShow = ""
        isVehicleClicked = false
        llVehicleFilter.visibility = View.VISIBLE
        vehicleLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isSubGroupListOpen = false
        searchOrDropdownLayout?.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        llFilterViewLeft.visibility = View.GONE
        llFilterViewCentre.text =
            requireContext().resources.getString(R.string.filter_by)
        btnReset.text = requireContext().resources.getString(R.string.apply)
        vehiclesListCard.visibility = View.GONE
        sortByCard.visibility = View.GONE
        filterByTextView.text =
            this@BottomFilterNewAmcUtilization.requireContext().resources.getString(
                R.string.txt_all_veh
            )
        setDataForDropDown()
        viewInit()
    }

    /**
     * Only acts at level 1. It shows the first screen without touching the pick, and leaves
     * vehicleLevel unchanged.
     */
    private fun backToFirstLevelWithNoChange() {
        Log.e("FillllttterLevel", "1NoChnges")
        if (vehicleLevel == 1) {
            llVehicleFilter.visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isSubGroupListOpen = false
            searchOrDropdownLayout.visibility = View.GONE
            vehiclesListCard.visibility = View.GONE
            sortBySubGroup.visibility = View.GONE
            llFilterViewLeft.visibility = View.GONE
            llFilterViewCentre.text =
                requireContext().resources.getString(R.string.filter_by)
            btnReset.text = requireContext().resources.getString(R.string.apply)
            vehiclesListCard.visibility = View.GONE
            sortByCard.visibility = View.GONE

        }
    }

    /**
     * Done handler. It returns to the first screen and writes the pick into filterByTextView,
     * falling back to the saved choice when nothing was picked.
     */
    private fun backToFirstLevelWithChange() {
        Log.e("FillllttterLevel", "1Chnges")
        llVehicleFilter.visibility = View.VISIBLE
        isModelListOpen = false
        isFilterByListOpen = false
        isSubGroupListOpen = false
        searchOrDropdownLayout.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        llFilterViewLeft.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
        sortByCard.visibility = View.GONE
        llFilterViewCentre.text =
            requireContext().resources.getString(R.string.filter_by)
        btnReset.text = requireContext().resources.getString(R.string.apply)
        var key = arguments?.getString("savedKey")

        // Restores the saved choice only when nothing was picked. "R9-N1" gives valueToShow "R9"
        // and value "N1". A value without a hyphen is used for both. The saved key becomes
        // searchKey.
        if (value.isNullOrEmpty() && !isVehicleClicked) {
            if (!savedValue.isNullOrEmpty()) {
                if (savedValue.contains("-")) {
                    var b = savedValue.split("-")
                    valueToShow = b[0]
                    value = b[1]
                } else {
                    valueToShow = savedValue;
                    value = valueToShow
                }
                if (key != null) {
                    searchKey = key
                }
            }


        }
        // An empty value shows the All Vehicles text. This includes the explicit All Vehicles
        // pick.
        if (!value.isNullOrEmpty()) {
            filterByTextView.text = valueToShow
        } else {
            filterByTextView.text =
                this@BottomFilterNewAmcUtilization.resources.getString(R.string.txt_all_veh)
        }
    }

    /**
     * Back from the item or subgroup list. It rebuilds the type rows, with flags that depend on
     * whether the label is still All Vehicles, binds a new type adapter and shows the type list at
     * level 1.
     */
    fun backToSecondLevelWithNoChange() {

        Log.e("FillllttterLevel", "2inNoCh" + filterByTextView.text)
        // All Vehicles label: every row gets false as its second argument, and the drill-down rows
        // true as their third. Any other label gives the drill-down rows true, false.
        if (filterByTextView.text == requireContext().resources.getString(R.string.txt_all_veh)) {
            selectTypeList.clear()
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    false,
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_vehicle),
                    false,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_model),
                    false,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_pilot),
                    false,
                    true
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_group),
                    false,
                    true
                )
            )
        } else {
            selectTypeList.clear()
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    false,
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_vehicle),
                    true,
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_model),
                    true,
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    resources.getString(R.string.view_by_pilot),
                    true,
                    false
                )
            )
            selectTypeList.add(
                FilterModel1(
                    requireContext().resources.getString(R.string.view_by_group),
                    true,
                    false
                )
            )
        }

        // A new adapter is needed because the old one was bound to the row objects that were just
        // cleared and rebuilt.
        setSortByListAdapter()


        isModelListOpen = false
        // Back at the type list, btnReset reads Done again.
        isSubGroupListOpen = true
        searchOrDropdownLayout.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        llFilterViewLeft.visibility = View.VISIBLE
        llFilterViewCentre.text =
            requireContext().resources.getString(R.string.vehicles)
        btnReset.text = requireContext().resources.getString(R.string.done)
        vehiclesListCard.visibility = View.GONE
        sortByCard.visibility = View.VISIBLE
        isFilterByListOpen = false
        llVehicleFilter.visibility = View.GONE

        vehicleLevel = 1

    }

    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The listener lives in the companion object, so it outlives this instance. It is cleared on a
     * real destroy but kept across a configuration change, so the recreated fragment still reports
     * to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true) {
            bottomFilterOnApply = null
        }
    }

    //Used for Vehicle -> Group
    private fun _getFleetGroupListApi() {
        // Requests fleet groups with the arguments 200 and 0 and the same token, secret key and
        // device id as the dropdown calls. It runs once, from onActivityCreated.
        val call1 = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
            .getFleetGroupsApi(token, secretKey, deviceId, 200, 0)
        call1.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // The progress dialog is hidden on both success and failure. Failure also shows
                // the error message, but only while a context exists.
                if (response.isSuccessful) {
                    // select group drop down data
                    Log.e("groupResponse", response.body().toString())
                    if (response.body()?.responseObject != null) {
                        if (!response.body()?.responseObject!!.content.isNullOrEmpty()) {
                            // mFleetGroupList is appended to without clearing, while groupList and
                            // groupNameList are rebuilt from it on every successful response.
                            mFleetGroupList.addAll(response?.body()?.responseObject!!.content)
                        }

                        groupList.clear()
                        groupNameList.clear()
                        if (mFleetGroupList.isNotEmpty()) {
                            groupList.addAll(mFleetGroupList)
                            for (group in groupList.indices) {
                                // Groups with an empty name stay in groupList but get no row,
                                // which is why group clicks match by name.
                                if (!groupList[group].groupname.isNullOrEmpty()) {
                                    groupNameList.add(groupList[group]?.groupname!!)
                                }
                            }
                        }


                    }
                } else {
                    response.code()
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                this@BottomFilterNewAmcUtilization.context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }

            }
        })
    }


    /**
     * Holds the shared apply listener and the factory that sets it.
     */
    companion object {
        /**
         * A single static slot, so each newInstance call replaces the listener for every open
         * instance of this sheet.
         */
        private var bottomFilterOnApply: BottomFilterOnApply? = null

        /**
         * Sets the arguments bundle (savedKey, savedValue, savedVehTxt, type) and stores the
         * listener. A null listener makes Apply throw at its !! calls.
         */
        fun newInstance(filterData: Bundle?, bottomFilterOnApply: BottomFilterOnApply?) =
            BottomFilterNewAmcUtilization().apply {
                arguments = filterData
                this@Companion.bottomFilterOnApply = bottomFilterOnApply
            }

        const val TAG = "BottomFilterNewAmcUtilization"
    }

    /**
     * Receives the label shown, the filter key (Vehicle, Model, Pilot, SubGroup, a saved key or
     * empty) and the value sent with that key.
     */
    interface BottomFilterOnApply {
        fun onApply(vehicleTxt: String, key: String, value: String)
    }
}
