/*
 * Runs a non-draggable bottom sheet where the user picks what to show (all vehicles, one vehicle,
 * a model, or a group and then one of its subgroups) and a period (yesterday, last 7 or 10 days,
 * one day, or a date range), then hands the choice to PartnerFuelManagementActivity.onApply. Setup
 * in onActivityCreated builds the two option lists, writes defaults, overlays the values passed in
 * the arguments and starts the group and dropdown requests, whose callbacks fill the shared lists.
 * selectType, value, valueToShow, searchKey and the yyyyMMdd start and end dates carry the
 * selection between list taps, the Done and back buttons, and Apply.
 */
package `in`.here.volvo.android.partnerfuelservice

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
 * Screens are tracked with vehicleLevel and durationLevel plus the is…Open flags. btnReset reads
 * Apply on the first level and Done inside a list, and its label alone decides whether a tap
 * applies the choice or only writes it into the labels.
 */
class BottomFilterFragment : BottomSheetDialogFragment(), View.OnClickListener, DayRangeInterface {


    /**
     * Kind of selection as used across the class: 1 all vehicles, 2 one vehicle, 3 a model, 6 a
     * group, 7 a subgroup list. filter treats any other code as the driver list, and a row tap
     * handles 4 through driversList. It is passed to onApply and to every hotspotZoneDataInterface
     * call.
     */
    var selectType = 1
    /**
     * Inclusive period bounds as yyyyMMdd text, set by viewInit, setSavedData, the duration list
     * and selectedDays. For Yesterday and for a single day both hold the same date.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    var countvalue = 0
    var fuelEventType = 2
    var groupId: String = ""
    var subGroupId: String = ""
    /**
     * Sent together with token and deviceId on both the dropdown request and the fleet group
     * request.
     */
    var secretKey: String = ""
    lateinit var viewItem: View
    /**
     * Key passed to onApply with value: "Vehicle", "Model" or "SubGroup", set by the row tap that
     * made the choice. It stays empty until then, and Apply may then fall back to savedKey.
     */
    var searchKey: String = ""
    /**
     * Identifier sent with searchKey: the vehicle's name for a vehicle, the row text for a model,
     * the subgroup id for a subgroup, or a driversList value for type 4. It is empty for All
     * Vehicles.
     */
    var value = ""
    var Vahicalname = ""
    /**
     * Text that Done writes into filterByTextView. Apply later compares that label with the
     * vehiclesList values to find a vehicle name.
     */
    var valueToShow: String = ""
    /**
     * Label for durationTextView: a preset's name, "dd MMM yyyy" for one day, or a range built in
     * selectedDays. It is empty until a duration is picked, and Done then restores savedDuration
     * instead.
     */
    var durationValue: String = ""
    var valueId: String = ""
    /**
     * Rows of the type list in a fixed order: All Vehicles, by vehicle, by model, by group. The
     * tap handler in setSortByListAdapter maps positions 0 to 3 onto selectType by this order.
     */
    lateinit var selectTypeList: ArrayList<FilterModel1>
    /**
     * Rows of the duration list in a fixed order: yesterday, last 7 days, last 10 days, specific
     * date, date range. setDurationData and selectedDays index it by position, so the order must
     * not change.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    lateinit var dashboardActivity: PartnerFuelManagementActivity
    /**
     * Set to this fragment in onActivityCreated and handed to both date pickers, which report back
     * through selectedDays.
     */
    lateinit var dayRangeInterface: DayRangeInterface


    /**
     * setStyle has to run before the dialog is created, which is why it is called here and not in
     * onCreateDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet is looked up in the show listener, once Material's design_bottom_sheet
        // container is in place. With dragging turned off, a swipe cannot close or resize the
        // sheet.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(`in`.here.volvo.android.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
                behavior.isDraggable = false
            }
        }
        return dialog
    }


    /**
     * The inflated root is kept in viewItem. Every later lookup goes through requireView, which
     * returns this same root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_bottom_filter_my_dashboard, container, false)
        viewItem = view
        return viewItem
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be PartnerFuelManagementActivity, or the cast throws. The token is stored
        // as is. deviceId and customerId are stored encrypted and are decrypted here before both
        // requests use them.
        dashboardActivity = (activity as PartnerFuelManagementActivity?)!!
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "deviceid",
                    ""
                )
            )
        customerId =
            OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "custId",
                    ""
                )
            )
        secretKey = "YOUR_SECRET_KEY"

        dayRangeInterface = this
        // Order matters. setDataForDropDown builds the lists that viewInit reads at index 0.
        // viewInit then writes defaults that setSavedData overwrites from the arguments. Only
        // after that does the group request start.
        setDataForDropDown()
        viewInit()
        setSavedData()
        _getFleetGroupListApi()
    }

    /**
     * The second property delegates to the first through a property reference, so both names read
     * and write the same Int. The JvmName annotations are needed because both properties would
     * otherwise get the same JVM getter and setter names.
     */
    var ApiCallingCount = 0;
    @get:JvmName("apiCallingCountAlias") @set:JvmName("apiCallingCountAlias") var apiCallingCount by this::ApiCallingCount
    /**
     * Value of the earlier selection, taken from the arguments. setModelOrVehiclesList marks the
     * row whose code equals it, and setDropDownData marks the subgroup named by its part before
     * the first "-".
     */
    var savedValue = ""

    /**
     * Overlays the earlier selection from the arguments on the defaults viewInit has just written.
     * savedValue is read first with !!, so when that key is absent the empty catch leaves every
     * default in place.
     */
    fun setSavedData() {
        try {
            println("### savedKey: " + arguments?.getString("savedKey"))
            savedValue = arguments?.getString("savedValue")!!
            println("### savedValue: " + savedValue)


            val savedVehTxt = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: " + savedVehTxt)

            val savedDuration = arguments?.getString("savedDuration")
            println("### savedDuration: " + savedDuration)

            // startDate and endDate replace viewInit's defaults for yesterday. A missing key
            // becomes the text "null" through toString.
            startDateValue = arguments?.getString("startDate").toString()
            println("### startDateValue: " + startDateValue)

            enddateValue = arguments?.getString("endDate").toString()
            // type defaults to 1 when absent. It overrides the selectType that viewInit has
            // already set.
            selectType = arguments?.getInt("type", 1)!!
            println("### enddateValue: " + enddateValue)


            // A value containing "-" shows only its part before the first "-", so "North-12" shows
            // "North". Otherwise savedVehTxt is shown. valueToShow follows the label, so a Done
            // without a new pick keeps it.
            if (savedValue.contains("-", true)) {
                val savedValArr = savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppHelperMethod.checkNullThenEmpty(savedValArr[0])
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedValArr[0])
            } else {
                requireView().findViewById<TextView>(R.id.filterByTextView).text =
                    AppHelperMethod.checkNullThenEmpty(savedVehTxt)
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
            }
            requireView().findViewById<TextView>(R.id.durationTextView).text =
                AppHelperMethod.checkNullThenEmpty(savedDuration)

        } catch (e: java.lang.Exception) {

        }
    }


    /**
     * Filled in onActivityCreated and passed with every request.
     */
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    /**
     * All three formats use the device's default locale. dateFormat is the yyyyMMdd form kept in
     * startDateValue and enddateValue. dateFormat2 and dateFormat3 only build labels in
     * selectedDays.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var dateFormat2 = SimpleDateFormat("dd MMM yyyy")
    private var dateFormat3 = SimpleDateFormat("dd MMM")
    /**
     * Creates new selectTypeList and durationList objects, so any adapter bound to the old lists
     * keeps showing them until setSortByListAdapter and setDurationData run again. All Vehicles
     * gets true as its second argument only when no savedKey was passed. Each other type row gets
     * true for both flags.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        val savedKey = arguments?.getString("savedKey")
        Log.e("MYSECONDFILTERLEVEKL", "$savedKey+")
        if (savedKey.isNullOrEmpty()) {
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


        durationList = ArrayList()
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

        // Marks the preset whose name equals savedDuration by replacing that row with one created
        // as true, false. A missing savedDuration becomes the text "null" and matches no row. A
        // saved custom label, such as a date range, also matches none, so no row is marked.
        for (i in 0..<durationList.size) {
            if (savedDuration.toString() == durationList[i].name) {
                durationList[i] = FilterModel1(savedDuration.toString(), true, false)
            }
        }

    }

    /**
     * Resets the selection to All Vehicles and yesterday, wires every clickable view to onClick,
     * and binds both lists. Yesterday is today minus one day through Calendar, which rolls back
     * across month and year boundaries.
     */
    fun viewInit() {

        selectType = 1
        valueToShow = ""
        value = ""
        requireView().findViewById<TextView>(R.id.filterByTextView).text =
            selectTypeList[0].name
        requireView().findViewById<TextView>(R.id.durationTextView).text =
            durationList[0].name
        val jobCal = Calendar.getInstance()
        jobCal.add(Calendar.DATE, -1)
        // Both bounds get the same date: yesterday, as eight yyyyMMdd digits.
        startDateValue = dateFormat.format(jobCal.time)
        enddateValue = dateFormat.format(jobCal.time)
        setDropdownData()
        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this@BottomFilterFragment)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this@BottomFilterFragment)
        setSortByListAdapter()
        setDurationData()
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this@BottomFilterFragment)
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this@BottomFilterFragment)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft)
            .setOnClickListener(this@BottomFilterFragment)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
            .setOnClickListener(this@BottomFilterFragment)

        // llFilterViewRight acts as the reset control, and a tap on it runs resetFilter.
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text = "RESET"
        // Gives valueToShow a non-empty default, which backToFirstLevelWithChange writes into the
        // label. setSavedData replaces it when the arguments carry a saved selection.
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        // The vehicle list's answer asks for the model, pilot and group lists. Group names come from _getFleetGroupListApi.
        callApis()
    }

    /**
     * Returns the selection to All Vehicles and yesterday and closes the search box and the lists.
     * It does not touch the labels or rebind any list.
     */
    fun resetDataOnTapOfTabs() {
        selectType = 1
        valueToShow = ""
        value = ""
        val jobCal = Calendar.getInstance()
        jobCal.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(jobCal.time)
        enddateValue = dateFormat.format(jobCal.time)
        resetData()
    }

    /**
     * Requests type 2 with an empty groupId. The later lists are requested from its callback, so
     * this one call refreshes all of them.
     */
    fun callApis() {
        callApiForDropdownData(2, "Vehicle", "")
    }


    private fun setDropdownData() {
        // A tap on the search box hides the other cards and shows the full, unfiltered list for
        // the current selectType.
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        requireView().findViewById<EditText>(R.id.searchByVINEditText)
            .addTextChangedListener(object : TextWatcher {
                // Every edit, including clearing the box with setText(""), hides the other cards
                // and filters again. The cross becomes visible for any non-null text, including
                // empty text, so callers that clear the box hide the cross afterwards.
                override fun afterTextChanged(s: Editable?) {
                    closeOtherDropDown()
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

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
    }

    /**
     * Hides both first-level rows and every list card and clears the open flags, leaving only the
     * search area. Callers that want a list visible show it afterwards, as setSubGroupData and
     * closeModelOrVehicleListDropdown do.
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
     * Binds the type list. A tap sets vehicleLevel to 2, so the back arrow later returns to the
     * type list. It maps position 0 to selectType 1, 1 to 2, 2 to 3 and 3 to 6, and first clears
     * value and valueToShow so an earlier pick is not carried over.
     */
    private fun setSortByListAdapter() {
        requireView().findViewById<RecyclerView>(R.id.sortRecyclerView).adapter = SortByBottmFilterAdapter(requireContext(),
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
                    Log.e("onPositionClicked", "$position----->1")
                    // All Vehicles marks only row 0 and shows arrows on the others. Nothing is
                    // sent and no list opens; the user confirms with Done.
                    if (position == 0) {
                        selectType = 1
                        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)


                        for (i in 0..<(selectTypeList.size)) {
                            if (i == 0) {
                                selectTypeList[i]?.showNotation = true
                                selectTypeList[i]?.showArrow = false
                            } else {
                                selectTypeList[i]?.showNotation = false
                                selectTypeList[i]?.showArrow = true
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    } else {
                        // Any other row marks every row except All Vehicles.
                        for (i in 0..<(selectTypeList.size)) {
                            if (i == 0) {
                                selectTypeList[i]?.showNotation = false
                                selectTypeList[i]?.showArrow = true
                            } else {
                                selectTypeList[i]?.showNotation = true
                                selectTypeList[i]?.showArrow = true
                            }
                        }
                        adapter?.notifyDataSetChanged()

                        if (position == 2 || position == 3) {
                            if (position == 2) {
                                isSeachByVin = false
                                isModelListOpen = true
                                isSubGroupListOpen = false
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    requireContext().resources.getString(R.string.view_by_model)
                                // Clearing the box runs the TextWatcher, which calls
                                // closeOtherDropDown and filter("") while selectType still holds
                                // its previous value. The adapter that filter binds is replaced
                                // just below by setModelOrVehiclesList.
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                selectType = 3
                                // modelsList is filled by the type 3 response. Until that response
                                // arrives, the list is empty.
                                setModelOrVehiclesList(modelsList)
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                    View.GONE
                            }
                            if (position == 3) {
                                try
                                {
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
                                    // Type 6 makes setModelOrVehiclesList give every row both
                                    // flags, and it routes a row tap to the subgroup request.
                                    selectType = 6
                                    requireView().findViewById<TextView>(R.id.txtSubGroupValue).text =""
                                    Log.e("selectTypeselectType", selectType.toString() + "kkk")
                                    // groupNameList comes from the fleet group request or from a
                                    // type 6 dropdown response. When it is empty, the toast is
                                    // shown instead of rows.
                                    setModelOrVehiclesList(groupNameList)
                                    if (groupNameList.size <= 0) {
                                        Toast.makeText(
                                            requireContext(), getString(R.string.no_group_available_for_this_customer),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                catch (e:Exception){}
                            }
                            // After either choice the listener is told to reset with the new
                            // selectType. closeOtherDropDown then sets isModelListOpen to false,
                            // so closeModelOrVehicleListDropdown flips it to true and shows the
                            // list card. The result is the model or group list shown on its own.
                            hotspotZoneDataInterface?.resetAdapter(selectType, "")
                            closeOtherDropDown()
                            isSubGroupListOpen = false
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                            closeModelOrVehicleListDropdown()
                        } else {
                            // By vehicle: isSeachByVin routes row taps to the vehicle lookup.
                            // filter("") below rebuilds the rows from vehiclesList and shows the
                            // card only when there is at least one vehicle.
                            isSeachByVin = true
                            isModelListOpen = false
                            isSubGroupListOpen = false
                            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                requireContext().resources.getString(R.string.view_by_vehicle)
                            requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                            if (position == 1) {
                                selectType = 2
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                    getString(R.string.vehicle_regnum) + " "
                                setModelOrVehiclesList(vehiclesListString)
                            }
                            filter("")
                        }
                    }
                }
            })


    }

    private var isSeachByVin = false

    /**
     * Wraps the names in FilterModel1 rows, skipping null and empty names, and binds them. Outside
     * selectType 6, the row whose code equals savedValue is created marked. For "Truck (N1)" the
     * code is the text between "(" and ")", here "N1", which is the vehicle name the row was built
     * from. Names without "(" are compared whole.
     */
    private fun setModelOrVehiclesList(modelsVehiclesNameList: ArrayList<String>) {
        val list = ArrayList<FilterModel1>()
        for (i in 0..<modelsVehiclesNameList.size) {
            if (modelsVehiclesNameList[i] != null) {
                if (modelsVehiclesNameList[i].isNotEmpty()) {
                    if (selectType == 6) {
                        list.add(FilterModel1(modelsVehiclesNameList[i], true, true))
                    } else {
                        if (modelsVehiclesNameList[i].contains("(", true)) {
                            val itemCode = modelsVehiclesNameList[i].replace(")", "").split("(")[1]
                            if (itemCode == savedValue) {
                                list.add(FilterModel1(modelsVehiclesNameList[i], true, false))
                            } else {
                                list.add(FilterModel1(modelsVehiclesNameList[i], false, false))
                            }
                        } else {
                            if (modelsVehiclesNameList[i] == savedValue) {
                                list.add(FilterModel1(modelsVehiclesNameList[i], true, false))
                            } else {
                                list.add(FilterModel1(modelsVehiclesNameList[i], false, false))
                            }
                        }
                    }
                }

            }
        }
        Log.e("filterModelList", Gson().toJson(list))
        val vehiclesListAdapter =
            ModelsOrVehiclesBottomFilterAdapter(requireContext(),
                list,
                object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                        adapter: ModelsOrVehiclesBottomFilterAdapter,
                        holder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                        position: Int
                    ) {


                        Log.e("onPositionClicked", "$position----->2$isSeachByVin")
                        val modelVehicle = modelsVehiclesNameList[position]
                        if (isSeachByVin) {
                            Log.e("SubGroupSubGroup", "$selectType")
                            // Finds the vehicle whose name, in parentheses, ends the row text. Row
                            // "Truck (N1)" matches name "N1", so value becomes "N1" and
                            // valueToShow becomes "Truck". Vahicalname keeps the display value, or
                            // "" when the vehicle has none (such rows read "-- (N1)").
                            if (selectType == 2) {
                                for (totalVehiclesList in vehiclesList) {
                                    if (modelsVehiclesNameList.get(position)
                                            .endsWith("(" + totalVehiclesList!!.name + ")")
                                    ) {
                                        searchKey = "Vehicle"
                                        valueToShow = totalVehiclesList.value
                                        if (totalVehiclesList.value.isNullOrEmpty()) {
                                            value = totalVehiclesList.name
                                            Vahicalname = ""
                                        } else {
                                            value = totalVehiclesList.name
                                            Vahicalname = valueToShow
                                        }
                                        break
                                    }
                                }
                            }

                            // Only the tapped row stays marked. Nothing is sent until Done and
                            // then Apply.
                            for (i in 0..<(list.size)) {
                                list[i]?.showNotation = false
                                if (i == position) {
                                    list[i]?.showNotation = true
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        } else {
                            Log.e("SubGroupSubGroup", "$selectType")
                            if (selectType == 6) {
                                // The group is taken from groupList by the row's name. The
                                // subgroup request (type 7) opens the subgroup list through
                                // setDropDownData when it returns. The subgroup label shows "--"
                                // until a subgroup is picked.
                                groupId = groupList.first { it.groupname == modelVehicle }.groupid.toString()
                                requireView().findViewById<TextView>(R.id.txtSubGroupValue).text ="--"
                                Log.e("SubGroupSubGroup", groupId)
                                callApiForDropdownData(7, "SubGroup", groupId)

                            } else {
                                // Type 4 looks up the driver by name and sends the request at once
                                // with the current dates. hotspotZoneDataInterface must be set on
                                // this path, because it is called with !!.
                                if (selectType == 4) {

                                    for (j in 0..<(driversList.size)) {
                                        if (!driversList[j]!!.name.isNullOrEmpty()) {
                                            if (driversList[j]!!.name == modelVehicle) {
                                                value = driversList[j]!!.value
                                                break
                                            }
                                        }

                                    }
                                    hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                        selectType, value,
                                        startDateValue, enddateValue
                                    )

                                } else {
                                    // A model is identified by its own name, so value and
                                    // valueToShow both hold the row text.
                                    searchKey = "Model"
                                    valueToShow = modelsVehiclesNameList[position]
                                    value = modelsVehiclesNameList[position]
                                    for (i in 0..<(list.size)) {
                                        list[i]?.showNotation = false
                                        if (i == position) {
                                            list[i]?.showNotation = true
                                        }
                                    }
                                    adapter?.notifyDataSetChanged()
                                }

                            }
                        }
                    }
                })
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter =
            vehiclesListAdapter
    }

    /**
     * Groups from the fleet group response. groupList and groupNameList are rebuilt from this
     * list.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = ArrayList()
    /**
     * Each raw DropDownHelper list is paired with a list of its display strings. setDropDownData
     * refills them by type, and filter reads them.
     */
    var driversList: ArrayList<DropDownHelper?> = ArrayList()
    var driversListString: java.util.ArrayList<String> = java.util.ArrayList()
    var modelsList = ArrayList<String>()
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<FleetGroupModel>()
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()
    var vehiclesList = java.util.ArrayList<DropDownHelper?>()
    /**
     * Holds "value (name)" rows, or "-- (name)" when the value is empty, in the same order as
     * vehiclesList.
     */
    var vehiclesListString = java.util.ArrayList<String>()
    /**
     * Rebuilds the candidate rows for the current selectType from the raw lists, keeps the ones
     * that contain charText ignoring case, and shows them; when nothing matches, the card is
     * hidden. Models, groups, subgroups and drivers are deduplicated by name, while vehicle rows
     * are not. selectType 1, and any code without its own branch, uses the driver names.
     */
    fun filter(charText: String) {
        try {
            Log.e("MYFILETTTTTT", "$selectType" + Gson().toJson(modelsList))
            val modelVehiclesList = ArrayList<String>()
            if (selectType == 2) {
                for (j in 0..<vehiclesList.size) {
                    if(!vehiclesList[j]?.value.isNullOrEmpty()){
                        modelVehiclesList.add(vehiclesList[j]?.value!! + " (" + vehiclesList[j]?.name!! + ")")
                    }
                    else{
                        modelVehiclesList.add("-- (" + vehiclesList[j]?.name!! + ")")
                    }

                }
            } else if (selectType == 3)
            {
                for (j in 0..<modelsList.size) {
                    if (!modelsList[j].isNullOrEmpty()) {
                        if (!modelVehiclesList.contains(modelsList[j])) {
                            modelVehiclesList.add(modelsList[j])
                        }
                    }
                }
            } else if (selectType == 6) {
                for (j in 0..<groupNameList.size) {
                    if (!groupNameList[j].isNullOrEmpty()) {
                        if (!modelVehiclesList.contains(groupNameList[j])) {
                            modelVehiclesList.add(groupNameList[j])
                        }
                    }
                }
            } else if (selectType == 7) {
                for (j in 0..<subGroupList.size) {
                    if (!subGroupList[j].name.isNullOrEmpty()) {
                        if (!modelVehiclesList.contains(subGroupList[j].name)) {
                            modelVehiclesList.add(subGroupList[j].name!!)
                        }
                    }
                }
            } else {
                for (j in 0..<driversList.size) {
                    if (!driversList[j]?.name.isNullOrEmpty()) {
                        if (!modelVehiclesList.contains(driversList[j]?.name)) {
                            modelVehiclesList.add(driversList[j]?.name!!)
                        }
                    }
                }
            }

            // Matching is a plain substring test in the default locale, so "ab" keeps "Cab (N1)".
            val charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(modelVehiclesList)
            } else {
                for (lo in modelVehiclesList) {
                    val wp = lo.lowercase(Locale.getDefault())
                    if (wp.startsWith(charText) || wp.contains(charText)) {
                        filterAccordinglyList.add(lo)
                    }
                }
            }
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
            }
        } catch (ex: Exception) {
            // Any exception while building or binding the rows ends here with a short toast. The
            // card then keeps whatever visibility it had before.
            Toast.makeText(
                requireContext(),
                getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }


    /**
     * Reused on every filter call and handed to setModelOrVehiclesList, so the tap handler there
     * reads this same list object until the next filter call clears it.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Binds the duration list, and every tap clears isDateRangeSelected. The three presets set the
     * dates, mark their row and send the dates at once through hotspotZoneDataInterface with the
     * current selectType and value. The last two rows open a date picker and clear every mark
     * until selectedDays reports the choice.
     */
    private fun setDurationData() {

        requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter =
            BottomFilterDurationAdapter(requireContext(),
                durationList,
                object : BottomFilterDurationAdapter.DurationInterface {
                    override fun onPositionClicked(
                        adapter: BottomFilterDurationAdapter,
                        holder: BottomFilterDurationAdapter.ViewHolder,
                        position: Int
                    ) {
                        Log.e("onPositionClicked", "$position----->3")
                        isDateRangeSelected = false
                        // Yesterday: start and end are both today minus one day.
                        if (position == 0) {
                            durationValue = durationList[position].name.toString()
                            val jobCal = Calendar.getInstance()
                            jobCal.add(Calendar.DATE, -1)
                            startDateValue = dateFormat.format(jobCal.time)
                            enddateValue = dateFormat.format(jobCal.time)
                            for (i in 0..<(durationList.size)) {
                                durationList[i]?.showNotation = false
                                if (i == position) {
                                    durationList[i]?.showNotation = true
                                }
                            }
                            adapter?.notifyDataSetChanged()
                            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                        }
                        // Last 7 days ends yesterday and starts six days earlier, seven days
                        // inclusive. Run on the 10th, it covers the 3rd to the 9th.
                        if (position == 1) {
                            durationValue = durationList[position].name.toString()
                            val jobCal = Calendar.getInstance()
                            jobCal.add(Calendar.DATE, -1)
                            enddateValue = dateFormat.format(jobCal.time)
                            Log.d("Duration", "enddateValue=" + enddateValue)
                            jobCal.add(Calendar.DATE, -6)
                            startDateValue = dateFormat.format(jobCal.time)
                            Log.d("Duration", "startDateValue=" + startDateValue)

                            for (i in 0..<(durationList.size)) {
                                durationList[i]?.showNotation = false
                                if (i == position) {
                                    durationList[i]?.showNotation = true
                                }
                            }
                            adapter?.notifyDataSetChanged()
                            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                        }
                        // Last 10 days steps back nine more days from yesterday. Run on the 15th,
                        // it covers the 5th to the 14th.
                        if (position == 2) {
                            durationValue = durationList[position].name.toString()
                            val jobCal = Calendar.getInstance()
                            jobCal.add(Calendar.DATE, -1)
                            enddateValue = dateFormat.format(jobCal.time)
                            Log.d("Duration", "enddateValue=" + enddateValue)
                            jobCal.add(Calendar.DATE, -9)
                            startDateValue = dateFormat.format(jobCal.time)
                            Log.d("Duration", "startDateValue=" + startDateValue)
                            for (i in 0..<(durationList.size)) {
                                durationList[i]?.showNotation = false
                                if (i == position) {
                                    durationList[i]?.showNotation = true
                                }
                            }
                            adapter?.notifyDataSetChanged()
                            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                        }
                        if (position == 3) {
                            // The picker's selection mode is a shared static setting, so it is set
                            // before each open: SINGLE here and FREE_RANGE for the range picker.
                            CalendarStyleAttributes.SELECTION =
                                CalendarStyleAttributes.DateSelectionMode.SINGLE
                            SelectSingleDay.openSelectSingleDayDialog(
                                requireContext(),
                                dayRangeInterface,
                                false,
                                AppHelperMethod.getSumOfDaysInMonths(11),
                                true
                            )
                            for (i in 0..<(durationList.size)) {
                                durationList[i]?.showNotation = false

                            }
                            adapter?.notifyDataSetChanged()
                        }
                        if (position == 4) {
                            CalendarStyleAttributes.SELECTION =
                                CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            SelectDayRange.openSelectDayRangeDialog(
                                requireContext(),
                                dayRangeInterface,
                                false,
                                9,
                                true,
                                AppHelperMethod.getSumOfDaysInMonths(11),
                                true
                            )
                            for (i in 0..<(durationList.size)) {
                                durationList[i]?.showNotation = false
                            }
                            adapter?.notifyDataSetChanged()
                        }


                    }
                })
    }

    /**
     * Set to 1 while the duration list is open, and reset to 0 only in resetFilter. Together with
     * isDurationListOpen it tells the back arrow to return to the first level.
     */
    var durationLevel: Int = 0
    /**
     * Track which card is showing. They are cleared whenever the first level is restored, and they
     * are read by the back arrow, Done and closeModelOrVehicleListDropdown.
     */
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    private var isModelListOpen = false
    private var isSubGroupListOpen = false
    /**
     * 0 is the first level, 1 the type list, 2 after a type was picked, and 3 the subgroup list.
     * The back arrow goes to the first level from 1 and to the type list from 2 or 3.
     */
    var vehicleLevel: Int = 0
    /**
     * Single handler for every view wired in viewInit.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the type list as level 1 and relabels btnReset with R.string.done, so its next
            // tap returns to the first level instead of applying.
            R.id.filterByTextView -> {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    requireContext().resources.getString(R.string.vehicles)
                requireView().findViewById<TextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                vehicleLevel = 1
            }

            // Opens the duration list. isDurationListOpen together with durationLevel 1 is what
            // backToFirstLevelWithChange checks to write the duration label instead of the vehicle
            // label.
            R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    requireContext().resources.getString(R.string.txt_duration)
                requireView().findViewById<TextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.done)
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.GONE
                durationLevel = 1
            }

            R.id.btnReset -> {
                // Applies only when the label reads "Apply" ignoring case and surrounding spaces,
                // so R.string.apply must resolve to that word. With any other text, such as Done,
                // the tap writes the pending choice into the labels instead.
                if (requireView().findViewById<TextView>(R.id.btnReset).text.toString().trim()
                        .equals("Apply", true)
                ) {
                    val vehTxt =
                        requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                            .trim()
                    val durTxt =
                        requireView().findViewById<TextView>(R.id.durationTextView).text.toString()
                            .trim()

                    // Nothing is sent unless the host is PartnerFuelManagementActivity, but the
                    // sheet is dismissed either way.
                    if (activity is PartnerFuelManagementActivity) {
                        val partnerActivity = activity as PartnerFuelManagementActivity
                        val savedKey = arguments?.getString("savedKey")
                        val savedValueArg = arguments?.getString("savedValue")
                        // Requires savedValue in the arguments, or the !! throws. savedVehicle is
                        // its part before the first "-", the same text setSavedData put into the
                        // label, so an unchanged label sends savedKey and savedValue again as they
                        // were.
                        val savedVehicle = if (arguments?.getString("savedValue")!!.toString().contains("-", true)) {
                            arguments?.getString("savedValue")!!.split("-")[0]
                        } else {
                            arguments?.getString("savedValue")!!
                        }
                        // Compared with a fixed English text, while the label is set from
                        // R.string.txt_all_veh, so the two must agree. All Vehicles sends no key
                        // or value, together with the full vehicle count.
                        if (vehTxt == "All Vehicles") {
                            partnerActivity.onApply(
                                vehTxt, durTxt, "", "",
                                startDateValue, enddateValue, vehiclesList.size, selectType
                            )
                        } else if (vehTxt == savedVehicle) {
                            partnerActivity.onApply(
                                vehTxt, durTxt, savedKey!!, savedValueArg!!,
                                startDateValue, enddateValue, 1, selectType
                            )
                        } else {
                            // The last vehicle whose display value matches the chosen text wins
                            var vehicleName: String? = ""
                            for (i in 0..<vehiclesList.size) {
                                if (vehTxt == vehiclesList[i]!!.value) {
                                    vehicleName = vehiclesList[i]!!.name
                                }
                            }
                            // When the label matches a vehicle's display value, that vehicle's
                            // name is sent with searchKey, or with savedKey when no key was set in
                            // this session. Otherwise, as for a model or a subgroup whose label
                            // matches no vehicle, searchKey and value are sent unchanged.
                            if (!vehicleName.isNullOrEmpty()) {
                                if (!searchKey.isNullOrEmpty()) {
                                    partnerActivity.onApply(
                                        vehTxt, durTxt, searchKey, vehicleName,
                                        startDateValue, enddateValue, 1, selectType
                                    )
                                } else {
                                    partnerActivity.onApply(
                                        vehTxt, durTxt, savedKey!!, vehicleName,
                                        startDateValue, enddateValue, 1, selectType
                                    )
                                }
                            } else {
                                partnerActivity.onApply(
                                    vehTxt, durTxt, searchKey, value,
                                    startDateValue, enddateValue, 1, selectType
                                )
                            }
                        }
                    }
                    dismiss()
                } else {
                    backToFirstLevelWithChange()
                }
            }

            R.id.crossLayout -> {
                // Clearing the text runs the TextWatcher, which shows the cross again, so the
                // cross is hidden after setText.
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            R.id.llFilterViewLeft -> {
                // Back arrow: from the type list or the open duration list it returns to the first
                // level without writing labels. From a chosen type or the subgroup list it returns
                // to the type list.
                if (vehicleLevel == 1 || (isDurationListOpen && durationLevel == 1)) {
                    backToFirstLevelWithNoChange()
                } else if (vehicleLevel == 2 || vehicleLevel == 3) {
                    backToSecondLevelWithNoChange()
                }
            }

            R.id.llFilterViewRight -> {
                resetFilter()
            }


            R.id.imgBtnBack -> {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Restores the first-level layout and the default labels, along with the default selectType,
     * value and the start and end dates (yesterday).
     */
    fun resetFilter() {
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
            requireContext().resources.getString(R.string.filter_by)
        requireView().findViewById<TextView>(R.id.btnReset).text =
            requireContext().resources.getString(R.string.apply)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.filterByTextView).text =
            requireContext().resources.getString(R.string.txt_all_veh)
        requireView().findViewById<TextView>(R.id.durationTextView).text =
            requireContext().resources.getString(R.string.yesterday)
        selectType = 1
        value = ""
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        val jobCal = Calendar.getInstance()
        jobCal.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(jobCal.time)
        enddateValue = dateFormat.format(jobCal.time)
    }

    /**
     * Done writes the pending choice into one label and restores the first level. With the
     * duration list open, durationValue goes into durationTextView, or savedDuration when nothing
     * was picked. Otherwise valueToShow goes into filterByTextView, or the saved text as
     * setSavedData derives it. The dates and value stay as the list taps set them, for Apply to
     * use.
     */
    fun backToFirstLevelWithChange() {
        Log.e("FillllttterLevel", "1Chnges")

        if (isDurationListOpen && durationLevel == 1) {
            Log.e("FillllttterLevel", "1in")
            if (durationValue.isNullOrEmpty()) {
                val savedDuration = arguments?.getString("savedDuration")
                println("### savedDuration: " + savedDuration)
                requireView().findViewById<TextView>(R.id.durationTextView).text =
                    AppHelperMethod.checkNullThenEmpty(savedDuration)
            } else {
                requireView().findViewById<TextView>(R.id.durationTextView).text =
                    durationValue
            }
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                View.GONE

            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text =
                requireContext().resources.getString(R.string.apply)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility =
                View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text =
                requireContext().resources.getString(R.string.apply)

            val savedVehTxt = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: " + savedVehTxt)

            // valueToShow wins when it is set. It is empty only after a type tap with no row tap
            // yet, and the saved text is then shown again.
            if (valueToShow.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.filterByTextView).text = valueToShow
            } else {
                if (savedValue.contains("-", true)) {
                    val savedValArr = savedValue.split("-")
                    requireView().findViewById<TextView>(R.id.filterByTextView).text =
                        AppHelperMethod.checkNullThenEmpty(savedValArr[0])
                } else {
                    requireView().findViewById<TextView>(R.id.filterByTextView).text =
                        AppHelperMethod.checkNullThenEmpty(savedVehTxt)
                }
            }
        }
    }

    /**
     * Back without Done restores the first level but leaves both labels as they were. The dates,
     * selectType and value keep what the last list tap set, so a later Apply uses them together
     * with the old labels.
     */
    fun backToFirstLevelWithNoChange() {
        Log.e("FillllttterLevel", "1NoChnges")


        if (isDurationListOpen) {
            if (durationLevel == 1) {

                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                    View.VISIBLE
                isModelListOpen = false
                isFilterByListOpen = false
                isDurationListOpen = false
                isSubGroupListOpen = false
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    requireContext().resources.getString(R.string.filter_by)
                requireView().findViewById<TextView>(R.id.btnReset).text =
                    requireContext().resources.getString(R.string.apply)

                // Rebuilds durationList so that only the preset matching the current label is
                // marked, dropping marks from taps that were not confirmed. A date or range label
                // marks no row. setDurationData below rebinds the adapter to this new list.
                durationList = ArrayList()
                if (requireView().findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.yesterday))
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
                } else if (requireView().findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.last_7days))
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
                } else if (requireView().findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.last_10days))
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

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            }
        }
        // Type list at level 1 gets the same first-level restore. The back arrow is hidden again,
        // so vehicleLevel is not read until the type list reopens.
        if (vehicleLevel == 1) {

            requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility =
                View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false
            requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                requireContext().resources.getString(R.string.filter_by)
            requireView().findViewById<TextView>(R.id.btnReset).text =
                requireContext().resources.getString(R.string.apply)
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
        }
    }

    /**
     * Returns from a chosen type or the subgroup list to the type list, rebinding both lists from
     * fresh setDataForDropDown data, so marks derived from the arguments replace those of the
     * session. It sets vehicleLevel back to 1, so the next back goes to the first level.
     */
    fun backToSecondLevelWithNoChange() {
        Log.e(
            "FillllttterLevel",
            "2inNoCh" + requireView().findViewById<TextView>(R.id.filterByTextView).text
        )
        if (requireView().findViewById<TextView>(R.id.filterByTextView).text.equals(requireContext().resources.getString(R.string.txt_all_veh))
        ) {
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
                    requireContext().resources.getString(R.string.view_by_group),
                    true,
                    false
                )
            )
        }
        setDataForDropDown()

        // setDataForDropDown replaces selectTypeList and durationList with new lists, so both
        // adapters are rebound after it to show those lists.
        setSortByListAdapter()
        setDurationData()

        isModelListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = true
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
            requireContext().resources.getString(R.string.vehicles)
        requireView().findViewById<TextView>(R.id.btnReset).text =
            requireContext().resources.getString(R.string.done)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        isFilterByListOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        vehicleLevel = 1
    }

    private var isDateRangeSelected: Boolean = false

    /**
     * Callback from both date pickers. The dates are kept as yyyyMMdd, and the label is built from
     * them. A range within one month, judged by month number alone, reads "dd MMM - dd MMM yyyy";
     * across months it reads "dd MMM yyyy - dd MMM yyyy". A single day sets both bounds to that
     * day and reads "dd MMM yyyy". Either way the new dates go straight to
     * hotspotZoneDataInterface.
     */
    override fun selectedDays(
        startDate: Date?,
        endDate: Date?,
        isDateRange: Boolean
    ) {
        val strStart: String = dateFormat.format(startDate)
        val srtEnd: String
        if (endDate != null) {
            srtEnd = dateFormat.format(endDate)
            CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        } else {
            srtEnd = ""
        }
        if (isDateRange) {

            isDateRangeSelected = true
            startDateValue = strStart
            enddateValue = srtEnd
            val startDay: String = dateFormat3.format(dateFormat.parse(startDateValue))
            val endDay: String = dateFormat3.format(dateFormat.parse(enddateValue))

            val startYear = CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            val startMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
            val endYear = CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            val endMonth = CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            if (startMonth == endMonth) {
                durationValue = "$startDay - $endDay $endYear"
            } else {
                durationValue = "$startDay $startYear - $endDay $endYear"
            }
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        } else {
            durationValue = durationList[3].name.toString()
            startDateValue = strStart
            enddateValue = strStart

            durationValue = dateFormat2.format(dateFormat.parse(startDateValue)).toString()
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }


    }

    /**
     * Leaves search mode and hides the search box and the lists. The text is cleared first because
     * the TextWatcher it triggers may reopen the list card, which the following lines hide again.
     */
    private fun resetData() {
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
     * Used to report a failed fleet group response.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * The selectType parameter shadows the field and only tells setDropDownData which list to
     * refill. A response is applied to that list even if the user has since switched type.
     * BottomFilterDropdownCallback then asks for the next list (Model, Pilot, Group). groupId
     * matters for subgroup requests.
     */
    fun callApiForDropdownData(
        selectType: Int,
        showFor: String,
        groupId: String
    ) {
        // customerId goes in the body, and token, secretKey and deviceId are passed alongside it.
        // searchValue is always empty, so narrowing by text happens locally in filter.
        val request = BottomFilterRequest(
            BottomFilterRequest.Request(
                BottomFilterRequest.Request.RequestData(
                    customerId = customerId,
                    showFor = showFor,
                    groupId = groupId,
                    searchValue = "",
                    hasTelmatics = true
                )
            )
        )
        val call: Call<BottomFilterResponse> =
            ApiClient.getApiClientSecure()!!.create(
                ApiInterface::class.java
            ).getBottomFilterDropdownData(token, secretKey, deviceId, request)!!
        call.enqueue(BottomFilterDropdownCallback(selectType, this))
    }

    /**
     * Receives the dropdown responses, keyed by the type each request was made for. Each branch
     * clears its lists before refilling them, so a null or empty response leaves that list empty.
     * Exceptions are only logged.
     */
    fun setDropDownData(allLists: List<DropDownHelper>?, selectType: Int) {
        try {
            Log.e(
                "setDropDownData",
                selectType.toString() + ">>>" + Gson().toJson(allLists)
            )
            // Vehicle rows are built in the same "value (name)" form that filter uses, so both
            // stay aligned with vehiclesList.
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (!allLists.isNullOrEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (j in vehiclesList.indices) {
                        if(!vehiclesList[j]?.value.isNullOrEmpty()){
                            vehiclesListString.add(vehiclesList[j]?.value!! + " (" + vehiclesList[j]?.name!! + ")")
                        }
                        else{
                            vehiclesListString.add("-- (" + vehiclesList[j]?.name!! + ")")
                        }

                    }
                }
            }
            // Models keep the first copy of each non-empty name.
            if (selectType == 3) {
                modelsList.clear()
                if (!allLists.isNullOrEmpty()) {
                    for (j in allLists.indices) {
                        if (!allLists[j]?.name.isNullOrEmpty()) {
                            if (!modelsList.contains(allLists[j]?.name)) {
                                modelsList.add(allLists[j]?.name!!)
                            }
                        }
                    }
                }
            }
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                if (!allLists.isNullOrEmpty()) {
                    driversList.addAll(allLists)
                    for (j in driversList.indices) {
                        if (!driversList[j]?.name.isNullOrEmpty()) {
                            driversListString.add(driversList[j]?.name!!)
                        }

                    }
                }
            }
            // The response rows are not read here. A non-empty response only lets the group lists
            // be rebuilt from mFleetGroupList, while an empty one leaves them cleared, even if the
            // fleet group request had filled them.
            if (selectType == 6) {
                groupList.clear()
                groupNameList.clear()
                if (!allLists.isNullOrEmpty()) {
                    if (mFleetGroupList.isNotEmpty()) {
                        groupList.addAll(mFleetGroupList)
                        for (j in groupList.indices) {
                            if (!groupList[j].groupname.isNullOrEmpty()) {
                                groupNameList.add(groupList[j].groupname!!)
                            }
                        }
                    }
                }
            }
            // For subgroups, the one named like savedValue's part before the first "-" is created
            // marked, so "North-12" marks "North". An empty answer shows a toast and leaves the
            // subgroup card closed; otherwise setSubGroupData opens it.
            if (selectType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                if (allLists.isNullOrEmpty() || allLists.size <= 0) {
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                } else {
                    for (j in allLists.indices) {
                        if ( allLists[j]?.name == savedValue.split("-")[0] ) {
                            subGroupList.add(
                                FilterModel2(
                                    allLists[j].name,
                                    allLists[j].value, true, false
                                )
                            )
                        } else {
                            subGroupList.add(
                                FilterModel2(
                                    allLists[j].name,
                                    allLists[j].value, false, false
                                )
                            )
                        }
                    }
                    // subGroupNameList holds the same non-empty names, in subGroupList order.
                    for (j in subGroupList.indices) {
                        if (!subGroupList[j].name.isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[j].name!!)
                        }
                    }

                    setSubGroupData()
                }
            }
        } catch (ex: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Shows the subgroup list on its own and sets vehicleLevel to 3, so the back arrow returns to
     * the type list. A tap keys the selection by subgroup id with searchKey SubGroup and shows the
     * subgroup name. It marks only that row, with no arrows.
     */
    private fun setSubGroupData() {
        vehicleLevel = 3
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
            requireContext().resources.getString(R.string.view_by_subgroup)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter =
            SubGroupAdapterBottomFilter(requireContext(),
                subGroupList,
                object : SubGroupAdapterBottomFilter.SubGroupInterface {
                    override fun onPositionClicked(
                        adapter: SubGroupAdapterBottomFilter,
                        holder: SubGroupAdapterBottomFilter.ViewHolder,
                        subgroupId: String,
                        name: String,
                        position: Int
                    ) {
                        Log.e("onPositionClicked", "$position----->4")
                        valueId = subgroupId.toString()
                        searchKey = "SubGroup"
                        valueToShow = name.toString()
                        // value carries the subgroup id while valueToShow carries its name. Apply
                        // sends value unless some vehicle's display value equals the subgroup
                        // name.
                        value = subgroupId.toString()
                        for (i in 0..<subGroupList.size) {
                            subGroupList[i]?.showNotation = false
                            subGroupList[i]?.showArrow = false
                            if (i == position) {
                                subGroupList[i]?.showNotation = true
                                subGroupList[i]?.showArrow = false
                            }
                        }
                        adapter?.notifyDataSetChanged()
                    }
                })
    }


    companion object {
        /**
         * The bundle becomes the arguments read throughout: savedKey, savedValue, savedVehTxt,
         * savedDuration, startDate, endDate and type. With a null bundle, setSavedData stops at
         * savedValue and keeps the defaults.
         */
        fun newInstance(filterData: Bundle?): BottomFilterFragment {
            val fragment = BottomFilterFragment()
            fragment.arguments = filterData
            return fragment
        }

        const val TAG = "BootomFilterFragment"
    }

    /**
     * Set from outside. It receives selectType, value and the dates as soon as a duration or a
     * driver is picked. Every call on it uses ?. except the type 4 path.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null


    /**
     * Toggles the list card against isModelListOpen: a closed card is shown and an open one is
     * hidden.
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
     * Fetches the fleet groups behind a progress dialog that both callbacks hide. This is where
     * the group list's names come from. A 401 shows no toast, other error codes show a generic
     * message, and a failure shows the throwable's message.
     */
    private fun _getFleetGroupListApi() {
        activity?.let {
            ProgressDialogUtils.getInstance().showProgress(
                it, false
            )
        }

        val apiService = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val getOrganizationListCall =
            apiService.getFleetGroupsApi(token, secretKey, deviceId, 200, 0)
        getOrganizationListCall.enqueue(object :
            Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {

                    Log.e("groupResponse", response.body().toString())


                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject!!.content.isNullOrEmpty()) {
                            // Appended rather than replaced, so each response adds to what earlier
                            // ones stored.
                            mFleetGroupList.addAll(response.body()!!.responseObject!!.content)
                        }
                        // groupList and groupNameList are rebuilt from the whole of
                        // mFleetGroupList on every response that has a responseObject.
                        groupList.clear()
                        groupNameList.clear()
                        if (mFleetGroupList.isNotEmpty()) {
                            groupList.addAll(mFleetGroupList)
                            for (j in groupList.indices) {
                                if (!groupList[j].groupname.isNullOrEmpty()) {
                                    groupNameList.add(groupList[j].groupname!!)
                                }
                            }
                        }
                    }

                } else if (response.code() != 401) {
                    showShortToast(resources.getString(R.string.something_wrong_with_response))
                }

            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
            }

        })

    }

    /**
     * Declares the same parameters, in the same order, as the onApply calls in onClick: the two
     * labels, key and value, the yyyyMMdd dates, the vehicle count (the full vehiclesList size for
     * All Vehicles, otherwise 1) and selectType.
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
