/*
 * Runs a bottom-sheet filter for the hotspot zone screen. The user picks a vehicle scope (all
 * vehicles, one vehicle, a model, a pilot or a group), a duration and a threshold, and the result
 * goes to HotSpotZoneActivity.onApply. On start it loads four dropdown lists one after another
 * through getBottomFilterDropdownData and restores the previous choice from the fragment
 * arguments. Every selection is kept in mutable fields such as selectType, value, valueToShow,
 * startDateValue, enddateValue and param1. The sheet moves between a top level, which shows the
 * three summary rows, and sub levels that each show one list; vehicleLevel, durationLevel and the
 * is…Open flags track where it is, and the back, Done and Apply actions read them to decide what
 * to restore. Dates are held as yyyyMMdd strings, and thresholds as labels that become minutes
 * only on Apply.
 */
package `in`.here.volvo.android.bottom_filter_my_dashboard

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
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter.model.FilterModel2
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import java.util.Calendar

import android.text.InputFilter
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.SortByBottmFilterAdapter
import `in`.here.volvo.android.utils.VECVTextUtils
import java.util.Locale

import android.content.Context

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter_my_dashboard.adapter.BottomFilterDurationAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.util.ArrayList
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import `in`.here.volvo.android.adapter.SubGroupAdapterMyAlert
import androidx.appcompat.widget.AppCompatImageView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager

/**
 * A single onClick routes every view registered with this listener by its id. DayRangeInterface is
 * implemented so that both date pickers report back to selectedDays, because onActivityCreated
 * sets dayRangeInterface to this fragment.
 */
class BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {

    /**
     * Holds the root inflated in onCreateView. Every other method looks views up through
     * requireView() or view!!, so those calls only work while the fragment has a view.
     */
    lateinit var viewItem: View
    /**
     * Fetched from the host activity's ViewModelProvider, so it is the same instance the activity
     * sees. Being lazy, it first calls requireActivity() when the threshold dialog's clear action
     * sets isFilterCleared, and the fragment must still be attached at that moment.
     */
    private val dashboardVm by lazy { ViewModelProvider(requireActivity()).get(DashboardViewModel::class.java) }
    /**
     * Counts finished dropdown requests, successful or failed. The callbacks in
     * callApiForDropdownData read the values 1, 2 and 3 to choose the next request in the chain.
     */
    var ApiCallingCount = 0
    /**
     * Delegates to ApiCallingCount, so both names read and write one counter. Without the JvmName
     * annotations, both properties would compile to getApiCallingCount/setApiCallingCount on the
     * JVM and clash.
     */
    @get:JvmName("apiCallingCountAlias") @set:JvmName("apiCallingCountAlias") var apiCallingCount by this::ApiCallingCount
    /**
     * Depth of the vehicle side of the sheet: 0 after resetFilter, 1 while the list of filter
     * kinds is shown, 2 after a kind is picked in that list, 3 while the subgroup list is shown.
     * The back branch in onClick uses it to choose between backToFirstLevelWithNoChange and
     * backToSecondLevelWithNoChange.
     */
    var vehicleLevel: Int = 0
    var countvalue: Int = 0
    /**
     * Every start and end value sent to onApply and to getStoppageidlingFuelRefillRequestValue
     * uses this yyyyMMdd pattern. selectedDays parses those strings back with the same formatter,
     * so changing the pattern changes both the outgoing values and that parsing.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var dateFormat2 = SimpleDateFormat("dd MMM yyyy")
    private var dateFormat3 = SimpleDateFormat("dd MMM")
    /**
     * Filter kind passed to onApply and to the duration callbacks. The sort list clicks set 1 for
     * all vehicles, 2 for a single vehicle, 3 for a model, 4 for a pilot and 6 for a group.
     * filter() treats 2 as the vehicle list and every other value as the driver list.
     */
    var selectType: Int = 1
    /**
     * Assigned to this fragment in onActivityCreated, before any duration row can be clicked. Both
     * date pickers receive it and call selectedDays with the chosen dates.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Open-state flags for the sub lists. They are set when a list is shown and cleared together
     * by closeOtherDropDown, resetFilter and the back methods. backToFirstLevelWithNoChange and
     * backToFirstLevelWithChange test isDurationListOpen together with durationLevel to tell
     * whether they are leaving the duration list.
     */
    private var isModelListOpen: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isSubGroupListOpen: Boolean = false
    private var isFilterByListOpen: Boolean = false
    private var isDateRangeSelected: Boolean = false
    /**
     * Start and end of the chosen period as yyyyMMdd strings. viewInit and resetFilter default
     * them to the last seven days, setSavedData replaces them with the startDate and endDate
     * arguments when present, and every duration pick rewrites them.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    /**
     * Copy of the threshold label written by the threshold dialogs. Apply reads param1, not this
     * field.
     */
    var thresoldSelected: String = ""
    /**
     * Threshold label such as "30 Min", "2 Hours" or "1 Hour " with a trailing space. setSavedData
     * fills it from the threshold argument, and the dialogs change it. Apply needs it to be
     * non-empty and not "Threshold", and converts it to minutes.
     */
    var param1: String = ""
    /**
     * Chooses the threshold dialog opened from onClick: 1 opens the hour-based
     * dialogBottomParameter1, and any other value opens the minute-based dialogBottomParameter2.
     * newInstance sets it.
     */
    var selectFrag: Int = 1
    var fuelEventType: Int = 2
    var groupId: String = ""
    var subGroupId: String = ""
    var secretKey: String = ""
    /**
     * Key handed to onApply. setSavedData loads it from the savedKey argument, which yields the
     * text "null" when the key is missing, and a subgroup click sets it to "SubGroup".
     */
    var searchKey: String = ""
    /**
     * The picked item as sent to onApply: a full list string for vehicles, models and pilots, or
     * the subgroup id. viewInit and every sort-list click clear it, and setSavedData restores it
     * from a non-empty savedValue argument.
     */
    var value: String = ""
    var Vahicalname: String = ""
    @get:JvmName("vahicalnameAlias") @set:JvmName("vahicalnameAlias") var vahicalname by this::Vahicalname
    /**
     * Text that backToFirstLevelWithChange writes into filterByTextView when the user leaves the
     * vehicle side with a change. When it is empty, the saved argument text is used instead.
     */
    var valueToShow: String = ""
    /**
     * Label built by the last duration pick, for example a formatted single day or range.
     * backToFirstLevelWithChange copies it into durationTextView and falls back to the
     * savedDuration argument while it is empty.
     */
    var durationValue: String = ""
    /**
     * Subgroup id from the last subgroup click; value receives the same id.
     */
    var valueId: String = ""
    /**
     * Set to 1 by the duration row and by the threshold row, and set back to 0 only by
     * resetFilter. While it is 1, the back branch in onClick always takes the top-level path.
     */
    var durationLevel: Int = 0
    internal var isSeachByVin: Boolean = false

    /**
     * Raw helpers and display strings filled by setDropDownData from the dropdown responses.
     * vehiclesList/vehiclesListString hold type 2, modelsList type 3,
     * driversList/driversListString type 4, groupList/groupNameList type 6 and
     * subGroupList/subGroupNameList type 7. Each branch clears its lists before refilling them, so
     * a repeated response replaces the contents rather than appending.
     */
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    var modelsList = ArrayList<String>()
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<DropDownHelper>()
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    /**
     * Current search result list. filter() clears and refills it, then passes this same object to
     * setModelOrVehiclesList. The row click handler therefore reads whatever the latest filter
     * left in it.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Both lists are built in setDataForDropDown, which has to run before viewInit: viewInit reads
     * index 0 of each list, and the adapters bind them.
     */
    lateinit var durationList: ArrayList<FilterModel1>
    lateinit var selectTypeList: ArrayList<FilterModel1>

    companion object {

        const val TAG = "BootomFilterFragment"
        const val selectedFr = 1
        // The arguments bundle may carry savedKey, savedValue, savedVehTxt, savedDuration,
        // startDate, endDate, threshold (minutes as text) and typo (a selectType). setSavedData
        // and the Apply path read these. selectedFr goes into selectFrag, which picks the
        // threshold dialog.
        fun newInstance(filterData: Bundle, selectedFr: Int) =
            BottomFilterFragmentForHotspot().apply {
                this.selectFrag = selectedFr
                arguments = filterData
            }
    }

    /**
     * Assigned by a cast in onActivityCreated, so the host must be a HotSpotZoneActivity or that
     * cast throws ClassCastException.
     */
    lateinit var dashboardActivity: HotSpotZoneActivity
    /**
     * Request credentials read from SharedPreferences in onActivityCreated; deviceId and
     * customerId are passed through CryptoAES.decrypt. They start empty, and every dropdown
     * request sends them.
     */
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    /**
     * Raw savedValue argument. Several places split it on "-" and use the first segment, so
     * "North-12" is shown and matched as "North".
     */
    var savedValue: String = ""
    /**
     * Listener told about each new period. Being nullable, the ?. calls skip it while nothing has
     * been assigned.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null


    /**
     * The style has to be set here, before onCreateDialog builds the dialog, so that the no-title
     * DialogStyle applies to the sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * The design_bottom_sheet frame can be looked up only once the dialog is shown, so dragging is
     * switched off inside the show listener. With isDraggable false the user cannot drag the
     * sheet, and it closes through the dismiss calls in this class.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val layout = dialog
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (layout != null) {
                val behave = BottomSheetBehavior.from(layout)
                behave.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself; the
        // root is kept in viewItem.
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter_hotspot_zone, container, false)
        return viewItem

    }

    /**
     * Runs after onCreateView, so requireView() works from here on. The order matters:
     * setDataForDropDown builds selectTypeList and durationList, and viewInit reads their first
     * entries, installs listeners, sets defaults and starts the dropdown requests. setSavedData
     * runs last so the argument values overwrite the defaults viewInit just wrote, such as
     * selectType 1 and an empty value.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dashboardActivity = (activity as HotSpotZoneActivity)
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
        // Has to be set before any duration row can be clicked, because positions 3 and 4 pass
        // dayRangeInterface to the pickers.
        dayRangeInterface = this
        setDataForDropDown()
        viewInit()
        setSavedData()
    }

    /**
     * Restores the previous filter from the arguments. The whole body sits inside one try. A
     * missing savedValue therefore makes the !! below throw and stops the restore at that step,
     * and so does any later failure. Everything not restored yet keeps viewInit's defaults, and
     * nothing is reported.
     */
    fun setSavedData(){
        try {
            // toString() on a null result gives the text "null", so searchKey becomes "null"
            // rather than empty when savedKey is absent.
            searchKey = arguments?.getString("savedKey").toString()
            println("### savedKey: $searchKey")
            savedValue = arguments?.getString("savedValue")!!

            if (arguments?.getString("savedValue") != null && !TextUtils.isEmpty(
                    arguments?.getString(
                        "savedValue"
                    )
                )
            ){
                value = arguments?.getString("savedValue")!!
            }
            println("### savedValue: $savedValue")
           val savedVehTxt = arguments?.getString("savedVehTxt")
            println("### savedVehTxt: $savedVehTxt")
           val savedDuration = arguments?.getString("savedDuration")
            println("### savedDuration: $savedDuration")
            // getString(...).toString() turns a missing key into "null", so these checks keep
            // viewInit's dates unless a real date string was passed.
            val stD = arguments?.getString("startDate").toString()
            if (stD?.toString()!="null"){
                startDateValue = stD
            }
            println("### startDateValue: $startDateValue")
            val enD = arguments?.getString("endDate").toString()
            if (enD?.toString()!="null"){
                enddateValue = enD
            }
            val threshold = arguments?.getString("threshold").toString()

            // getInt returns 0 for an absent key; the !! throws only when arguments itself is
            // null.
            var typo = arguments?.getInt("typo")!!

            // Only typo values other than 0 and 1 replace selectType. A value of 0 (key absent) or
            // 1 (all vehicles) leaves the 1 that viewInit set.
            if (typo!=0 && typo != 1) {
                selectType = typo
            }
            println("### enddateValue: $selectType/////$typo")
            // A savedValue containing a dash is shown by its first segment, so "North-12" shows
            // "North"; otherwise savedVehTxt is shown. The same text goes into valueToShow so that
            // backToFirstLevelWithChange can put it back later.
            if(savedValue.contains("-",true)) {
                val valueList = savedValue.split("-")
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(AppHelperMethod.checkNullThenEmpty(valueList[0]))
                valueToShow = AppHelperMethod.checkNullThenEmpty(valueList[0])
            }
            else {
                requireView().findViewById<TextView>(R.id.filterByTextView).setText(AppHelperMethod.checkNullThenEmpty(savedVehTxt))
                valueToShow = AppHelperMethod.checkNullThenEmpty(savedVehTxt)
            }


            // checkNullThenEmpty is applied to the savedDuration argument before it becomes the
            // duration row text.
            requireView().findViewById<TextView>(R.id.durationTextView).setText(AppHelperMethod.checkNullThenEmpty(savedDuration))
            // Converts the saved threshold in minutes into the label the dialogs and Apply use;
            // for example "60" becomes "1 Hour" and "120" becomes "2 Hours". A value outside the
            // listed cases leaves thresholdVal empty, which clears the threshold row and param1. A
            // missing argument arrives as "null", which is not empty, so it also passes through
            // here and ends up empty.
            if (threshold.isNullOrEmpty().not()) {
                var thresholdVal = ""
                when(threshold) {
                    "5" -> {
                      thresholdVal = "5 Min"
                    }
                    "10" -> {
                      thresholdVal = "10 Min"
                    }
                    "15" -> {
                      thresholdVal = "15 Min"
                    }
                    "20" -> {
                      thresholdVal = "20 Min"
                    }
                    "30" -> {
                      thresholdVal = "30 Min"
                    }
                    "60" -> {
                      thresholdVal = "1 Hour"
                    }
                    "120" -> {
                      thresholdVal = "2 Hours"
                    }
                    "180" -> {
                      thresholdVal = "3 Hours"
                    }
                    "240" -> {
                      thresholdVal = "4 Hours"
                    }
                    "300" -> {
                      thresholdVal = "5 Hours"
                    }
                    "360" -> {
                      thresholdVal = "6 Hours"
                    }
                }
                requireView().findViewById<TextView>(R.id.thresholdTextView).setText(AppHelperMethod.checkNullThenEmpty(thresholdVal))
                param1 = thresholdVal
            }
        }catch (e:Exception){

        }
    }
    /**
     * Builds the two option lists the adapters show. It runs before viewInit, so filterByTextView
     * still holds its layout text when compared with txt_all_veh. With no savedKey, the first
     * entry's second flag is true only when that text already reads all vehicles; with a savedKey,
     * the test is inverted. The other four kinds always get (true, true).
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        val checkSetData = arguments?.getString("savedKey")
        Log.e("dfdsfdsfbdfnsdf", "$checkSetData" + "999")
        Log.e("dfdsfdsfbdfnsdf", requireView().findViewById<TextView>(R.id.filterByTextView).text.toString() + "1999")
        if (checkSetData.isNullOrEmpty()) {
            if (!requireView().findViewById<TextView>(R.id.filterByTextView).text.equals(requireContext().resources.getString(
                    R.string.txt_all_veh
                ))
            ) {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false)
                )
            } else {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), true, false)
                )
            }
        } else {
            if (!requireView().findViewById<TextView>(R.id.filterByTextView).text.equals(requireContext().resources.getString(
                    R.string.txt_all_veh
                ))
            ) {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), true, false)
                )
            } else {
                selectTypeList.add(
                    FilterModel1(requireContext().resources.getString(R.string.txt_all_veh), false, false)
                )
            }
        }
        selectTypeList.add(
            FilterModel1(requireContext().resources.getString(R.string.view_by_vehicle), true, true)
        )
        selectTypeList.add(
            FilterModel1(requireContext().resources.getString(R.string.view_by_model), true, true)
        )
        selectTypeList.add(
            FilterModel1(resources.getString(R.string.view_by_pilot), true, true)
        )
        selectTypeList.add(
            FilterModel1(requireContext().resources.getString(R.string.view_by_group), true, true)
        )

        // Five fixed entries whose order matters: setDurationData acts on click positions 0 to 4,
        // and selectedDays reads durationList[3]. Reordering them changes which date rule a row
        // triggers.
        durationList = ArrayList()
        var checkDuraion = arguments?.getString("savedDuration")
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.last_7days), true, false)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true)
        )
        durationList.add(
            FilterModel1(requireContext().resources.getString(R.string.date_range), true, true)
        )


        // Marks only the entry whose name equals the saved duration label and clears the rest, so
        // without a matching savedDuration no entry stays marked. "Last 7 Days", the spelling
        // resetFilter writes into durationTextView, is first turned into "Last 7 days". That
        // rewrite matches the list name only when the resource text uses that spelling.
        var lastIndex = durationList.size - 1
        for (i in 0..lastIndex) {
            if (checkDuraion.toString() == "Last 7 Days") {
                checkDuraion = "Last 7 days"
            }
            if (checkDuraion.toString() == durationList[i].name) {
                durationList.set(
                    i,
                    FilterModel1(checkDuraion.toString(), true, false)
                )
            } else {
                durationList.set(
                    i,
                    FilterModel1(durationList[i].name, false, false)
                )
            }
        }
    }

    /**
     * Puts the sheet into its default state. The first filter kind and first duration become the
     * row texts, the dates cover the last seven days, the listeners are attached, the list views
     * are hidden and the dropdown request chain starts. It needs selectTypeList and durationList
     * to exist already, since it reads index 0 of each.
     */
    fun viewInit() {
        val cal = Calendar.getInstance()
        selectType = 1
        valueToShow = ""
        value  = ""
        requireView().findViewById<TextView>(R.id.filterByTextView).text = selectTypeList[0].name
        requireView().findViewById<TextView>(R.id.durationTextView).text = durationList[0].name
        // The end date is today and the start is today minus six days, seven days inclusive; for
        // example, day 15 gives a start of day 9 and an end of day 15.
        cal.add(Calendar.DATE, 0)
        enddateValue = dateFormat.format(cal.time)
        Log.d("Duration", "enddateValue=" + enddateValue)
        cal.add(Calendar.DATE, -6)
        startDateValue = dateFormat.format(cal.time)
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)

        // Installs the search field listeners. This comes before the adapters are bound, so a text
        // change can already run filter().
        setDropdownData()

        requireView().findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.durationTextView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.thresholdTextView).setOnClickListener(this)

        setSortByListAdapter()
        setDurationData()
        requireView().findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.llFilterViewRight).setOnClickListener(this)
        // Set after the selectType reset above, so the default pick is shown as all vehicles.
        valueToShow = requireContext().resources.getString(R.string.txt_all_veh)
        requireView().findViewById<View>(R.id.mainvieww3).visibility = View.GONE
        requireView().findViewById<View>(R.id.mainvieww2).visibility = View.GONE
        requireView().findViewById<View>(R.id.mainvieww1).visibility = View.GONE
        // Called last, so the dropdown lists begin filling only after every listener and adapter
        // is in place.
        callApis()


    }
    /**
     * Starts the chain with the vehicle list (type 2). Each request's callback starts the next
     * one, so the four lists load strictly one after another.
     */
    fun callApis(){
        callApiForDropdownData(2,"Vehicle","")
    }

    /**
     * Wires the search field. A tap and every text change both close the other lists first and
     * then run filter, which leaves the result card as the only open list.
     */
    private fun setDropdownData() {

        requireView().findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }
        requireView().findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                // afterTextChanged receives the Editable, so the clear button is shown after any
                // change, even one that empties the field. The crossLayout click hides it again
                // after its own setText.
                s?.let {
                    requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().length > 6) {
                        if (!s.toString().contains(")")) {
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Hides every list card and the llVehicleFilter and durationLayout rows. thresoldLayout keeps
     * whatever visibility it had.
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
     * Binds selectTypeList to the list of filter kinds. A click clears the previous pick (value
     * and valueToShow), sets vehicleLevel to 2 and maps the position to a selectType: 0 → 1, 1 →
     * 2, 2 → 3, 3 → 4, 4 → 6. The row flags are rewritten before notifyDataSetChanged so that the
     * adapter redraws all rows.
     */
    private fun setSortByListAdapter() {
        val sortRecyclerView = requireView().findViewById<RecyclerView>(R.id.sortRecyclerView)
        sortRecyclerView.adapter =
            SortByBottmFilterAdapter(
                requireContext(),
                selectTypeList,
                object : SortByBottmFilterAdapter.SearchFilterInterface {
                    override fun onPositionClicked(
                        adapterSortBy: SortByBottmFilterAdapter,
                        viewHolder: SortByBottmFilterAdapter.ViewHolder,
                        position: Int
                    ) {

                        valueToShow = ""
                        value = ""
                        vehicleLevel = 2
                        Log.e("positionposition", position.toString())

                        // Any kind other than all vehicles gives the first row flags (false, true)
                        // and every other row (true, true). Position 0, handled at the end, sets
                        // the first row to (true, false).
                        if (position != 0) {

                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i]?.showNotation = false
                                    selectTypeList[i]?.showArrow = true
                                } else {
                                    selectTypeList[i]?.showNotation = true
                                    selectTypeList[i]?.showArrow = true
                                }
                            }
                            adapterSortBy.notifyDataSetChanged()

                            // With the five entries from setDataForDropDown, only position 1
                            // reaches this branch. It opens free-text search over vehicles, with
                            // the input filter applied to the field, and filter("") then fills the
                            // card with every vehicle.
                            if (position != 2 && position != 3 && position != 4) {

                                isSeachByVin = true
                                isModelListOpen = false
                                isSubGroupListOpen = false

                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    requireContext().resources.getString(R.string.view_by_vehicle)
                                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

                                if (position == 1) {
                                    selectType = 2
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                        getString(R.string.vehicle_regnum) + " "
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).filters =
                                        arrayOf<InputFilter>(VECVTextUtils.restrictSpecialCharBlank)
                                    setModelOrVehiclesList(vehiclesListString)
                                }
                                filter("")
                            } else {
                                // Shows modelsList directly without calling filter. Typing in the
                                // field afterwards goes through filter(), whose non-vehicle branch
                                // reads driversList.
                                if (position == 2) {
                                    isSeachByVin = false
                                    isModelListOpen = true
                                    isSubGroupListOpen = false

                                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                        requireContext().resources.getString(R.string.view_by_model)
                                    requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    selectType = 3
                                    setModelOrVehiclesList(modelsList)
                                    requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                }
                                // Pilot search: the hint changes and filter("") lists every
                                // distinct driver name. Any exception is swallowed, leaving the
                                // sheet as far as it got.
                                if (position == 3) {
                                    try {
                                        isSeachByVin = false
                                        isModelListOpen = true
                                        isSubGroupListOpen = false

                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                            requireContext().resources.getString(R.string.view_by_pilot)
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                        selectType = 4
                                        setModelOrVehiclesList(driversListString)
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).hint =
                                            requireContext().resources.getString(R.string.txt_search_pilot) + " "
                                        filter("")
                                    } catch (e1: Exception) {
                                    }
                                }
                                // Group list, with selectType 6 so every row gets (true, true). An
                                // empty groupNameList shows a toast but the empty list stays open.
                                if (position == 4) {
                                    try {
                                        isSeachByVin = false
                                        isModelListOpen = false
                                        isSubGroupListOpen = true

                                        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                            requireContext().resources.getString(R.string.view_by_group)
                                        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                        selectType = 6
                                        requireView().findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                        setModelOrVehiclesList(
                                            groupNameList
                                        )

                                        if (groupNameList == null || groupNameList.size <= 0) {
                                            Toast.makeText(requireContext(), requireContext().resources.getString(R.string.no_group_available_for_this_customer), Toast.LENGTH_LONG).show()
                                        }
                                    } catch (e1: Exception) {
                                    }
                                }
                            }
                        } else {
                            // All vehicles opens no list. selectType goes back to 1, and
                            // valueToShow takes the all-vehicles text, which Done later writes
                            // into the summary row.
                            selectType = 1
                            valueToShow =
                                requireContext().resources.getString(R.string.txt_all_veh)
                            for (i in 0 until selectTypeList.size) {
                                if (i == 0) {
                                    selectTypeList[i]?.showNotation = true
                                    selectTypeList[i]?.showArrow = false
                                } else {
                                    selectTypeList[i]?.showNotation = true
                                    selectTypeList[i]?.showArrow = true
                                }
                            }
                            adapterSortBy.notifyDataSetChanged()
                        }

                    }

                })
    }

    /**
     * Turns display strings into adapter rows and marks the previously saved item, skipping empty
     * strings. Groups (selectType 6) are all (true, true). For drivers, the saved item is found by
     * looking up the driver whose value equals savedValue and comparing that driver's name. For
     * the other kinds, savedValue is compared directly.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {

        val listModelOrVehicles: ArrayList<FilterModel1> = ArrayList()

        for (item in filterAccordinglyListt) {

            if (!item.isNullOrEmpty()) {
                if (selectType == 6) {
                    listModelOrVehicles.add(FilterModel1(item, true, true))
                } else if (selectType == 4) {
                    var selctedPosition: String? = ""
                    // Scans every driver without stopping early, so when several share the saved
                    // value the last name found is used.
                    for (i in 0 until driversList.size) {
                        if (!driversList[i]!!.name.isNullOrEmpty()) {
                            if (driversList[i]!!.value == savedValue) {
                                selctedPosition = driversList[i]!!.name
                            }
                        }
                    }
                    // Bracketed items compare only the text inside the first brackets. "MH12 (V9)"
                    // loses ")" and becomes "MH12 (V9"; splitting on "(" gives ["MH12 ", "V9"],
                    // and "V9" is compared. Items without brackets are compared whole.
                    if (item.contains("(", true))
                    {
                        var matchString = item
                        matchString = matchString.replace(")", "")
                        val afterSplit = matchString.split("(")
                        if (afterSplit[1] == selctedPosition)
                        {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    } else {
                        if (item.toString() == selctedPosition) {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    }
                } else {
                    if (item.contains("(", true))
                    {
                        var matchString = item
                        matchString = matchString.replace(")", "")
                        val afterSplit = matchString.split("(")
                        if (afterSplit[1] == savedValue)
                        {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    } else {
                        if (item.toString() == savedValue) {
                            listModelOrVehicles.add(FilterModel1(item, true, false))
                        } else {
                            listModelOrVehicles.add(FilterModel1(item, false, false))
                        }
                    }
                }
            }
        }

        val adapterModels = ModelsOrVehiclesBottomFilterAdapter(
            requireContext(), listModelOrVehicles,
            object : ModelsOrVehiclesBottomFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(
                    adapterModelLocal: ModelsOrVehiclesBottomFilterAdapter,
                    viewHolder: ModelsOrVehiclesBottomFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    // value and valueToShow both take the full display string, such as "MH12
                    // (V9)", from the list passed in, and backToFirstLevelWithChange then shows
                    // it. Row positions line up with filterAccordinglyListt only while that list
                    // has no empty strings, because empty ones are skipped when building the rows.
                    value = filterAccordinglyListt[position]
                    valueToShow = filterAccordinglyListt[position]
                    backToFirstLevelWithChange()
                }

            })
        requireView().findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = adapterModels

    }

    // Shows the vehicles or drivers whose text matches charText
    fun filter(charText: String) {
        // Rebuilds the candidate list on every call. Vehicles (selectType 2) appear as "value
        // (name)", or "-- (name)" when value is empty; any other selectType uses distinct
        // non-empty driver names. Matching is a case-insensitive substring test in the default
        // locale, and contains already covers the startsWith test, so "h12" keeps "MH12 (V9)". An
        // empty query keeps every candidate.
        try {

            val list: ArrayList<String> = ArrayList()
            if (selectType == 2) {
                for (i in 0 until vehiclesList.size) {

                    if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                        list.add(vehiclesList[i]?.value!! + " (" + vehiclesList[i]?.name!! + ")")
                    } else {
                        list.add("-- (" + vehiclesList[i]?.name!! + ")")
                    }

                }
            } else {

                for (i in 0 until driversList.size) {
                    if (!driversList[i]?.name.isNullOrEmpty() && !list.contains(driversList[i]?.name)) {
                        list.add(driversList[i]?.name!!)
                    }
                }
            }

            var charText = charText
            charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(list)
            } else {
                for (model in list) {
                    if (model.lowercase(Locale.getDefault()).startsWith(charText) ||
                        model.lowercase(Locale.getDefault()).contains(charText)
                    ) {
                        filterAccordinglyList.add(model)
                    }
                }
            }
            // A non-empty result shows the card and rebinds its adapter with filterAccordinglyList
            // itself; an empty result only hides the card and leaves the old adapter in place.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            }
            else requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE

        } catch (e: Exception) {
            // Any exception, for example a !! on a null vehicle name, ends up here with a toast.
            // filterAccordinglyList may already be partly refilled at that point.
            Toast.makeText(requireContext(), getString(R.string.filter_data_not_set_properly), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Binds durationList to its adapter. Clicking a fixed range fills startDateValue and
     * enddateValue as yyyyMMdd strings, leaves only that row marked and tells
     * hotspotZoneDataInterface at once. Positions 3 and 4 open pickers and clear every mark; their
     * result arrives later in selectedDays. This method must be called again whenever durationList
     * is replaced, because the adapter keeps the list object it was given.
     */
    private fun setDurationData() {
        this.requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView)
            .setAdapter(
                BottomFilterDurationAdapter(
                    this.requireContext(),
                    this.durationList,
                    object : BottomFilterDurationAdapter.DurationInterface {
                        override fun onPositionClicked(
                            adapter: BottomFilterDurationAdapter,
                            holder: BottomFilterDurationAdapter.ViewHolder,
                            position: Int
                        ) {
                            // Cleared on every click; only a range chosen in selectedDays sets it
                            // back to true.
                            isDateRangeSelected = false
                            // Yesterday: start and end are both the day before today, so day 15
                            // gives day 14 to day 14.
                            if (position == 0) {
                                durationValue = durationList.get(position).name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DAY_OF_MONTH, -1)
                                startDateValue = dateFormat.format(cal.getTime())
                                enddateValue = dateFormat.format(cal.getTime())

                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                    if (i == position) {
                                        durationList.get(i)?.showNotation = true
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
                            // Last 7 days: the end is today and the start six days back, so day 15
                            // gives days 9 to 15 inclusive.
                            if (position == 1) {
                                durationValue = durationList.get(position).name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DAY_OF_MONTH, 0)
                                enddateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DAY_OF_MONTH, -6)

                                startDateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "startDateValue=" + startDateValue)
                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                    if (i == position) {
                                        durationList.get(i)?.showNotation = true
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
                            // Last 10 days: the end is today and the start nine days back, so day
                            // 15 gives days 6 to 15 inclusive.
                            if (position == 2) {
                                durationValue = durationList.get(position).name
                                val cal = Calendar.getInstance()
                                cal.add(Calendar.DAY_OF_MONTH, 0)
                                enddateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "enddateValue=" + enddateValue)
                                cal.add(Calendar.DAY_OF_MONTH, -9)

                                startDateValue = dateFormat.format(cal.getTime())
                                Log.d("Duration", "startDateValue=" + startDateValue)
                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                    if (i == position) {
                                        durationList.get(i)?.showNotation = true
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
                            // CalendarStyleAttributes.SELECTION is a static setting, so it is
                            // switched to SINGLE just before this picker opens, and the range
                            // picker below sets its own mode in the same way.
                            if (position == 3) {
                                CalendarStyleAttributes.SELECTION =
                                    CalendarStyleAttributes.DateSelectionMode.SINGLE
                                SelectSingleDay.openSelectSingleDayDialog(
                                    requireContext(),
                                    dayRangeInterface,
                                    false,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }
                            // The range picker takes the activity cast to Context rather than
                            // requireContext(); both mark nothing until selectedDays fills
                            // durationValue.
                            if (position == 4) {

                                CalendarStyleAttributes.SELECTION =
                                    CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                                SelectDayRange.openSelectDayRangeDialog(
                                    this@BottomFilterFragmentForHotspot.activity as Context,
                                    dayRangeInterface,
                                    false,
                                    14,
                                    true,
                                    AppHelperMethod.getSumOfDaysInMonths(11),
                                    false
                                )

                                for (i in 0 until durationList.size) {
                                    durationList.get(i)?.showNotation = false
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                )
            )
    }
    /**
     * Receives the picker result. A range stores both dates, parses them back from yyyyMMdd and
     * builds a label. When the months are equal the label is "<start dd MMM> - <end dd MMM> <end
     * year>"; otherwise each side carries its own year. A single day sets both dates to that day
     * with a "dd MMM yyyy" label. In both cases the listener gets the new dates.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        val startingDate = dateFormat.format(startDate)
        var endingDate = ""
        // A range needs a non-null endDate. Otherwise enddateValue stays empty and parsing it
        // below throws ParseException.
        if (endDate != null) {
            endingDate = dateFormat.format(endDate)

            CalenderUtils.gapBetweenTwoDates(
                startDate,
                endDate
            )
        }
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startingDate
            enddateValue = endingDate
            val dateFormat = SimpleDateFormat("dd MMM")
            val convertedStartdate = dateFormat.format(
                this.dateFormat.parse(
                    startDateValue
                )
            )
            val convertedEnddate = dateFormat.format(
                this.dateFormat.parse(
                    enddateValue
                )
            )

            val startYear = CalenderUtils.getYearFromDate(
                this.dateFormat.parse(
                    startDateValue
                )
            )
            val startMonth = CalenderUtils.getMonthFromDate(
                this.dateFormat.parse(
                    startDateValue
                )
            )
            val endYear = CalenderUtils.getYearFromDate(
                this.dateFormat.parse(
                    enddateValue
                )
            )
            val endMonth = CalenderUtils.getMonthFromDate(
                this.dateFormat.parse(
                    enddateValue
                )
            )
            // Only the month numbers are compared, not the years, when choosing the shorter label.
            if (startMonth == endMonth) {
                durationValue = (convertedStartdate + " - " + convertedEnddate + " " + endYear)
            } else {
                durationValue =
                    convertedStartdate + " " + startYear + " - " + convertedEnddate + " " + endYear
            }


            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        } else {
            durationValue = durationList.get(3).name
            startDateValue = startingDate
            enddateValue = startingDate
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            durationValue = dateFormat.format(
                this.dateFormat.parse(
                    startDateValue
                )
            ).toString()

            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
    }

    /**
     * Clears the search text, which also runs the text watcher and filter(""), then hides the
     * search and list views and resets the three search-mode flags.
     */
    private fun resetData() {
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")

        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdownLayout)
            .setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.searchLayout).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup)
            .setVisibility(View.GONE)
    }

    /**
     * Flips isModelListOpen and shows or hides the result card to match, so each call reverses the
     * previous one.
     */
    private fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.GONE)
        } else {
            isModelListOpen = true
            requireView().findViewById<LinearLayout>(R.id.vehiclesListCard)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Requests one dropdown list for customerId. showFor names the list ("Vehicle", "Model",
     * "Pilot" or "Group" in the chain), and selectType is captured for the callback so
     * setDropDownData knows which fields to fill. The call is asynchronous and can complete after
     * the fragment has left its activity, and the toasts check isAdded for that case.
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        val bottomFilterRequest = BottomFilterRequest(
            BottomFilterRequest.Request(
                BottomFilterRequest.Request.RequestData(
                    "",
                    customerId,
                    showFor,
                    groupId,
                    "",
                    true
                )
            )
        )
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.getBottomFilterDropdownData(
            token,
            secretKey,
            deviceId,
            bottomFilterRequest
        )
        call!!.enqueue(object : Callback<BottomFilterResponse> {
            override fun onResponse(
                call: Call<BottomFilterResponse>,
                response: Response<BottomFilterResponse>
            ) {
                // Lists change only on a successful response whose responseObject and
                // dropDownHelpers are both non-null. Any other response leaves them as they were
                // but still advances the chain below.
                if (response.isSuccessful) {

                    if (response.body()?.responseObject != null) {

                        if (response.body()?.responseObject?.dropDownHelpers != null) {
                            setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType)
                        }
                    }
                } else if (response.code() == 401) {
                    // A 401 shows the expired-session message, but the chain still goes on to the
                    // next list.
                    if (isAdded) showShortToast(requireContext().getString(R.string.invalid_session_expired_people_login_again))
                }
                // Load the next dropdown list once the previous request has finished
                apiCallingCount++
                if (apiCallingCount == 1) {
                    // The counter reaches 1 after Vehicle, 2 after Model and 3 after Pilot. It
                    // reaches 4 after Group, where no branch matches and the chain stops. Nothing
                    // shown here resets the counter, so a second callApis would continue from the
                    // current count instead of restarting.
                    callApiForDropdownData(3, "Model", "");
                } else if (apiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "");
                } else if (apiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "");
                }
            }

            // A failure counts like a response, so one failed list does not stop the others from
            // loading.
            override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                if (isAdded) showShortToast(requireContext().resources.getString(R.string.something_wrong_with_response))
                apiCallingCount++
                if (apiCallingCount == 1) {
                    callApiForDropdownData(3, "Model", "");
                } else if (apiCallingCount == 2) {
                    callApiForDropdownData(4, "Pilot", "");
                } else if (apiCallingCount == 3) {
                    callApiForDropdownData(6, "Group", "");
                }
            }
        })
    }



    /**
     * Copies one response into the lists for its selectType. Each branch clears its lists first,
     * so a null or empty response leaves them empty. Any exception is logged and swallowed, and a
     * null name reached through !! leaves that list partly filled.
     */
    private fun setDropDownData(allLists : List<DropDownHelper>? , selectType:Int) {
        try {
          if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let { vehiclesList.addAll(it) }
                    for (i in 0 until vehiclesList.size) {
                        if (!vehiclesList[i]?.value.isNullOrEmpty()) {
                            vehiclesListString.add(vehiclesList[i]?.value.toString() + " (" + vehiclesList[i]?.name!! + ")")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesList[i]?.name!! + ")")
                        }
                    }
                }

            }
            // Keeps only distinct non-empty model names; a repeated name keeps the position of its
            // first occurrence.
            if (selectType == 3) {
                modelsList.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let {
                        for (i in allLists.indices) {
                            if (allLists[i]?.name.isNullOrEmpty().not()) {
                                if (!modelsList.contains(allLists[i]?.name)) {
                                    modelsList.add(allLists[i]?.name.toString())
                                }
                            }
                        }
                    }
                }

            }
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let { driversList.addAll(it) }
                    for (i in 0 until driversList.size) {
                        if (!driversList[i]?.name.isNullOrEmpty()) {
                            driversListString.add(driversList[i]?.name.toString())
                        }
                    }
                }
            }

          if (selectType == 6) {
                groupList.clear()
                groupNameList.clear()
                if (allLists.isNullOrEmpty().not()) {
                    allLists?.let { groupList.addAll(it) }
                    for (i in 0 until groupList.size) {
                        if (!groupList[i]?.name.isNullOrEmpty()) {
                            groupNameList.add(groupList[i]?.name.toString())
                        }
                    }
                }

            }

              // The first "-" segment of savedValue marks the matching subgroup, so savedValue
              // "North-12" marks the helper named "North". After both lists are filled,
              // setSubGroupData opens the subgroup list; an empty response shows a toast instead.
              if (selectType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                  if (allLists.isNullOrEmpty().not() && allLists?.size!!>0) {
                    allLists?.let {

                        for (helper in allLists) {
                            var savedValueNew = this@BottomFilterFragmentForHotspot.savedValue.split("-")

                            if(helper.name == savedValueNew[0])
                            {
                                subGroupList.add(FilterModel2(helper.name, helper.value,true, false))
                            }
                            else{
                                subGroupList.add(FilterModel2(helper.name, helper.value,false, false))
                            }
                        }
                    }
                    for(i in 0 until subGroupList.size){
                        if(!subGroupList[i]?.name.isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[i].name)
                        }
                    }
                    setSubGroupData()
                }else{
                    Toast.makeText(requireContext(),"No SubGroup data",Toast.LENGTH_SHORT).show()
                }

            }

        }catch (e:Exception){
            Log.d("ErrorMessage","Error occurred in setDropDownData")
        }
    }

    /**
     * Moves the sheet to the subgroup level (vehicleLevel 3) and binds subGroupList. A click puts
     * subgroupId into both valueId and value, the name into valueToShow and "SubGroup" into
     * searchKey, then marks only the clicked row. Unlike the model and vehicle list, a pick here
     * does not return to the top level.
     */
    private fun setSubGroupData(){
        vehicleLevel = 3
        closeOtherDropDown()
        requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.view_by_subgroup)
        requireView().findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter = SubGroupAdapterMyAlert(requireContext(), subGroupList,object:
            SubGroupAdapterMyAlert.SubGroupInterface {
            override fun onPositionClicked(
                adapter: SubGroupAdapterMyAlert,
                holder: SubGroupAdapterMyAlert.ViewHolder,
                subgroupId: String,
                name: String,
                position: Int
            ) {
                valueId = subgroupId
                searchKey = "SubGroup"
                valueToShow = name
                value = subgroupId


                for (i in 0 until subGroupList.size) {
                    subGroupList[i]?.isShowNotation = false;
                    subGroupList[i]?.isShowArrow = false;
                    if (i == position) {
                        subGroupList[i]?.isShowNotation = true;
                        subGroupList[i]?.isShowArrow = false;
                    }
                }

                adapter.notifyDataSetChanged()
            }



        })

    }

  /**
   * Several ids share a branch, so a summary row and a header control run the same code. Each
   * branch sets the level fields that the back and Apply branches read later.
   */
  override fun onClick(v: View?) {

        when (v?.id) {
            // Opens the list of filter kinds at vehicleLevel 1. btnReset now reads Done, so the
            // Apply branch below turns into a plain return to the top level.
            R.id.llFilterViewCancel, R.id.filterByTextView -> {
                isModelListOpen = false
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                isDurationListOpen = false
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                isSubGroupListOpen = false
                requireView().findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.vehicles)
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
                isFilterByListOpen = false
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.GONE
                vehicleLevel = 1
            }
            // setText("") runs the text watcher, which shows crossLayout again and refills the
            // card through filter(""). Hiding crossLayout after that keeps it hidden.
            R.id.crossLayout->{
                requireView().findViewById<EditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }
            // Opens the duration list and sets durationLevel to 1; while isDurationListOpen is
            // true, both back methods handle the duration side.
            R.id.llDurationLLFilter, R.id.durationTextView -> {
                isFilterByListOpen = false
                isModelListOpen = false
                isDurationListOpen = true
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_duration)
                requireView().findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.done)

                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.GONE
                durationLevel = 1
            }
            // durationLevel is set to 1 here as well, so a later back press takes the top-level
            // path even though no duration list was opened.
            R.id.llFilterViewNext, R.id.thresholdTextView -> {
                requireView().findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
                durationLevel = 1
                if (selectFrag == 1)
                    dialogBottomParameter1()
                else
                    dialogBottomParameter2()
            }
            // vehicleLevel 1 or durationLevel 1 returns to the top level, and vehicleLevel 2 or 3
            // returns to the list of kinds. Because durationLevel goes back to 0 only in
            // resetFilter, once the duration or threshold row has been opened this branch always
            // takes the first path. With both at 0, nothing happens.
            R.id.btnCancel, R.id.llFilterViewLeft -> {
                if(vehicleLevel==1||durationLevel==1)
                    backToFirstLevelWithNoChange()
                else if(vehicleLevel==2||vehicleLevel==3)
                    backToSecondLevelWithNoChange()
            }
            R.id.btnApply, R.id.btnReset -> {
                // The same button acts as Apply at the top level and as Done in sub levels,
                // depending on its current text. Its text is compared with the literal "Apply"
                // ignoring case, so this branch works only while R.string.apply has that spelling.
                if (requireView().findViewById<AppCompatTextView>(R.id.btnReset).text.toString().trim().equals("Apply",true)) {
                    // Apply needs a threshold. An empty param1, or the placeholder "Threshold",
                    // opens showMessagePopup instead, and the sheet stays open.
                    if (param1.trim().isNotEmpty() && param1!="Threshold") {
                        // Duration label to minutes
                        var value=""
                        // Converts the label to minutes. "1 Hour" from the hours dialog and "1
                        // Hour " with a trailing space from the minutes dialog both give "60", and
                        // an unknown label leaves "". Inside this block, value means this local
                        // minutes string, which shadows the field; this.value is the field.
                        when(param1){
                            "5 Min" -> value = "5"
                            "10 Min" -> value = "10"
                            "15 Min" -> value = "15"
                            "20 Min" -> value = "20"
                            "30 Min" -> value = "30"
                            "1 Hour" -> value = "60"
                            "2 Hours" -> value = "120"
                            "3 Hours" -> value = "180"
                            "4 Hours" -> value = "240"
                            "5 Hours" -> value = "300"
                            "6 Hours" -> value = "360"
                            "1 Hour " -> value = "60"
                        }
                        // Both texts are read from the summary rows as displayed, so onApply
                        // receives what the user sees, not the fields behind them.
                        var filterModel = requireView().findViewById<TextView>(R.id.filterByTextView).text.toString().trim()
                        var duration = requireView().findViewById<TextView>(R.id.durationTextView).text.toString().trim()


                        // For any other host, onApply is skipped but the sheet is still dismissed
                        // below.
                        if (activity is HotSpotZoneActivity) {
                            val hotSpotZoneActivity = activity as HotSpotZoneActivity
                            val savedKey = arguments?.getString("savedKey")
                            val savedValueArgument = arguments?.getString("savedValue")
                            // The savedValue argument must be present here: the !! throws when it
                            // is absent, and no catch surrounds this branch. Its first dash
                            // segment is compared with the shown text to detect an unchanged saved
                            // pick.
                            val savedNewValue = if (arguments?.getString("savedValue")!!.contains("-",true)) {
                                arguments?.getString("savedValue")!!.split("-")[0]
                            } else {
                                arguments?.getString("savedValue")!!
                            }
                            Log.e("hjhjkhjkhjhhhk", filterModel + ">>>>>?" + savedKey + ">>>>?" + savedValueArgument + ">>>>?" + savedNewValue + ">>>>>?" + selectType)

                            // The all-vehicles text is compared as a literal. It sends an empty
                            // key and value with vehiclesList.size as the vehicle count.
                            if(filterModel.toString()=="All Vehicles")
                            {
                                hotSpotZoneActivity.onApply(filterModel,duration,"","",startDateValue ,enddateValue,vehiclesList.size,value,param1,selectType)
                            }
                            else if(filterModel == savedNewValue)
                            {
                                // An unchanged saved pick reuses the savedKey and savedValue
                                // arguments with a count of 1; savedKey must be present for the
                                // !!.
                                hotSpotZoneActivity.onApply(filterModel,duration,savedKey!!,savedValueArgument!!,startDateValue ,enddateValue,1,value,param1,selectType)
                            }
                            else{
                                // Looks for a vehicle whose value equals the shown text exactly
                                // and keeps the name of the last match; text shown as "value
                                // (name)" does not equal a bare value.
                                var vehicleVin: String? = ""
                                for (i in 0..vehiclesList.size - 1) {
                                    if (filterModel == vehiclesList[i]!!.value) {
                                        vehicleVin = vehiclesList[i]!!.name
                                    }
                                }
                                if (!vehicleVin.isNullOrEmpty()) {
                                    // A non-empty searchKey wins over the savedKey argument. A
                                    // missing savedKey argument makes setSavedData store the text
                                    // "null" here, which counts as non-empty.
                                    if (searchKey.isNotEmpty()) {
                                        hotSpotZoneActivity.onApply(
                                            filterModel,
                                            duration,
                                            searchKey,
                                            vehicleVin,
                                            startDateValue,
                                            enddateValue,
                                            1,
                                            value,
                                            param1,selectType
                                        )
                                    } else {
                                        hotSpotZoneActivity.onApply(
                                            filterModel,
                                            duration,
                                            savedKey!!,
                                            vehicleVin,
                                            startDateValue,
                                            enddateValue,
                                            1,
                                            value,
                                            param1,selectType
                                        )
                                    }
                                } else {
                                    // Without a vehicle match, the field value goes out as the
                                    // value, for example a model string, a driver string or a
                                    // subgroup id, keyed by searchKey.
                                    hotSpotZoneActivity.onApply(
                                        filterModel, duration, searchKey, this.value, startDateValue, enddateValue,
                                        1, value, param1,selectType
                                    )
                                }
                            }
                        }
                        // Dismissed only after onApply, so the host receives the values while this
                        // fragment still holds them.
                        dismiss()
                    }
                    else{
                        // Without a threshold the sheet stays open and nothing is applied.
                        showMessagePopup()
                    }

                } else {
                    // In Done mode the pending pick is written into the summary rows and the sheet
                    // returns to the top level.
                    backToFirstLevelWithChange()
                }
            }
            R.id.ivBack -> {
                if (getActivity() != null)
                    requireActivity().onBackPressed()
            }
            R.id.tvReset, R.id.llFilterViewRight -> {
                resetFilter()
            }
        }
    }

    /**
     * Returns the sheet to its top level with the defaults: all vehicles, "Last 7 Days", no
     * threshold, selectType 1 and the last seven days as dates. durationList becomes a new object,
     * so setDurationData has to rebind the adapter that still holds the old list. Unlike viewInit,
     * it leaves valueToShow and searchKey as they were and does not reload the dropdown data.
     */
    fun resetFilter(){
        view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.VISIBLE
        vehicleLevel = 0
        durationLevel = 0
        isModelListOpen = false
        isFilterByListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = false
        param1 = ""
        thresoldSelected = ""
        value = ""
        selectType = 1
        val cal = Calendar.getInstance()
        enddateValue = dateFormat.format(cal.time)
        cal.add(Calendar.DATE, -6)
        startDateValue = dateFormat.format(cal.time)

        view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
        view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        view!!.findViewById<TextView>(R.id.filterByTextView).text = requireContext().resources.getString(R.string.txt_all_veh)
        view!!.findViewById<TextView>(R.id.durationTextView).text = "Last 7 Days"
        view!!.findViewById<TextView>(R.id.thresholdTextView).text=""

        // Resetting the duration list
        durationList = ArrayList()
        durationList!!.clear()
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.yesterday), false, false))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_7days), true, false))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.last_10days), false, false))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.specific_date), true, true))
        durationList!!.add(FilterModel1(requireContext().resources.getString(R.string.date_range), true, true))

        // Rebinds the duration adapter to the new list; without this, clicks would keep acting on
        // the discarded list object.
        setDurationData()


    }

    /**
     * Leaves a sub level and keeps the row texts as they are. Dates already set by a duration
     * click stay changed. With the duration list open at durationLevel 1, it restores the top
     * level and rebuilds durationList; a separate vehicleLevel 1 check restores the top level for
     * the vehicle side, and both can run in one call.
     */
    fun backToFirstLevelWithNoChange() {
        Log.e("dfjbdhfjkdsfdfd111","$isDurationListOpen>>>>$durationLevel")
        if (isDurationListOpen&&durationLevel==1) {
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility =  View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)
            durationList = ArrayList()
            if(view!!.findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.yesterday))) {
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.yesterday),
                        true,
                        false
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_7days),
                        false,
                        false
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.last_10days),
                        false,
                        false
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.specific_date),
                        true,
                        true
                    )
                )
                durationList!!.add(
                    FilterModel1(
                        requireContext().resources.getString(R.string.date_range),
                        true,
                        true
                    )
                )
            }else{
                if(view!!.findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.last_7days))) {
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.yesterday),
                            false,
                            false
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.last_7days),
                            true,
                            false
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.last_10days),
                            false,
                            false
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.specific_date),
                            true,
                            true
                        )
                    )
                    durationList!!.add(
                        FilterModel1(
                            requireContext().resources.getString(R.string.date_range),
                            true,
                            true
                        )
                    )
                }else{
                    if(view!!.findViewById<TextView>(R.id.durationTextView).text.equals(requireContext().resources.getString(R.string.last_10days))) {
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.yesterday),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_7days),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_10days),
                                true,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.specific_date),
                                true,
                                true
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.date_range),
                                true,
                                true
                            )
                        )
                    }else{
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.yesterday),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_7days),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.last_10days),
                                false,
                                false
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.specific_date),
                                true,
                                true
                            )
                        )
                        durationList!!.add(
                            FilterModel1(
                                requireContext().resources.getString(R.string.date_range),
                                true,
                                true
                            )
                        )
                    }
                }
            }
                // The flags chosen above from durationTextView are overwritten here. Each entry is
                // marked only when it equals the savedDuration argument, so that argument alone
                // decides the final mark, and with no match no entry is marked.
                var savedDuration = arguments?.getString("savedDuration")
                if (durationList!!.size-1>=0){
                    for (i in 0..durationList!!.size-1) {
                        if(savedDuration.toString()=="Last 7 Days") {
                            savedDuration="Last 7 days"
                            }
                         if(savedDuration.toString().equals(durationList!![i].name)) {
                                     durationList!![i] = FilterModel1(savedDuration.toString(), true, false)
                                      }else{
                            durationList!![i] = FilterModel1(durationList!![i].name, false, false)
                        }
                    }
                        }
            setDurationData()

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        }



        // Vehicle side at vehicleLevel 1: the top level is restored without touching
        // filterByTextView, so the earlier summary text stays.
        if(vehicleLevel==1) {
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility =  View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE

        }
    }

    /**
     * Returns to the top level and writes the pending choice into one summary row. Leaving the
     * duration list, it shows durationValue, or the savedDuration argument while durationValue is
     * empty. Otherwise it shows valueToShow, falling back to the first dash segment of savedValue
     * and then to savedVehTxt.
     */
    fun backToFirstLevelWithChange() {

        if (isDurationListOpen&&durationLevel==1) {
            if ((durationValue==null||durationValue?.length==0)) {
                var savedDuration = arguments?.getString("savedDuration")
                System.out.println("### savedDuration: $savedDuration");
                view!!.findViewById<TextView>(R.id.durationTextView).text= AppHelperMethod.checkNullThenEmpty(savedDuration)
            }else{
                view!!.findViewById<TextView>(R.id.durationTextView).text= durationValue

            }
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE


        }else {
            view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.VISIBLE
            isModelListOpen = false
            isFilterByListOpen = false
            isDurationListOpen = false
            isSubGroupListOpen = false

            view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE

            view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.llFilterViewCentre).text = requireContext().resources.getString(R.string.txt_all_filters)
            view!!.findViewById<AppCompatTextView>(R.id.btnReset).text = requireContext().resources.getString(R.string.apply)

            var savedVehTxt  = arguments?.getString("savedVehTxt")
            System.out.println("### savedVehTxt: $savedVehTxt");

            // An empty valueToShow means no pick was made in this visit, so the saved argument
            // text is restored: "North-12" shows "North", and a value without a dash shows
            // savedVehTxt.
            if (valueToShow != null && !TextUtils.isEmpty(valueToShow)) {
                view!!.findViewById<TextView>(R.id.filterByTextView).text=valueToShow
            }else{
                if (savedValue!!.contains("-", ignoreCase = true)){
                    val s =  savedValue!!.split("-")

                    view!!.findViewById<TextView>(R.id.filterByTextView).text= AppHelperMethod.checkNullThenEmpty(s[0])
                }else{
                    view!!.findViewById<TextView>(R.id.filterByTextView).text= AppHelperMethod.checkNullThenEmpty(savedVehTxt)

                }

            }
        }
    }


    /**
     * Goes back from a picked kind's list to the list of kinds and leaves vehicleLevel at 1. When
     * the summary still reads all vehicles, selectTypeList is rebuilt with its first entry (true,
     * false) and rebound, which discards the row flags set by earlier clicks.
     */
    fun backToSecondLevelWithNoChange() {
        Log.e("dfjbdhfjkdsfdfd",isDurationListOpen.toString()+">>>>"+durationLevel+"1")
        if (view!!.findViewById<TextView>(R.id.filterByTextView).text.equals(
                requireContext().resources.getString(
                    R.string.txt_all_veh
                )
            )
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
            setSortByListAdapter()
        }
        isModelListOpen = false
        isDurationListOpen = false
        isSubGroupListOpen = true
        view!!.findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
            View.GONE
        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.durationListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortBySubGroup).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.llFilterViewCentre).text =
            requireContext().resources.getString(R.string.vehicles)
        view!!.findViewById<AppCompatTextView>(R.id.btnReset).text =
            requireContext().resources.getString(R.string.done)
        view!!.findViewById<LinearLayout>(R.id.vehiclesListCard).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sortByCard).visibility = View.VISIBLE
        isFilterByListOpen = false
        view!!.findViewById<ConstraintLayout>(R.id.llVehicleFilter).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.durationLayout).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.thresoldLayout).visibility = View.GONE

        vehicleLevel = 1
    }

    /**
     * Needs an attached fragment because of requireContext(); the request callbacks therefore
     * check isAdded before calling it.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens a second bottom sheet for the hour-based thresholds. The row listeners below set the
     * mapping: rl30Min → "30 Min", rlVehicleOdometer → "1 Hour", rlLifeTime → "2 Hours",
     * rlLifeEngine → "3 Hours", and rlFour, rlFive and rlSix → 4, 5 and 6 Hours. A row click only
     * sets param1 and moves the tick. This dialog never writes thresholdTextView, so the choice
     * reaches Apply only through param1.
     */
    private fun dialogBottomParameter1() {
        val mBottomSheetDialog = BottomSheetDialog(activity as HotSpotZoneActivity)
        mBottomSheetDialog.setContentView(R.layout.dialog_parameter1)
        mBottomSheetDialog.setCancelable(true)
        val rl1Hour = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeTime)
        val rl2Hours = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)
        val rl3Hours = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)
        val tvAllFilter = mBottomSheetDialog.findViewById<TextView>(R.id.tvAllFilter)
        val imgTick1 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick1)
        val imgTick2 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick2)
        val imgTick4 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick4)
        val imgTick5 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick5)
        val imgTick6 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick6)
        val imgTick3 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTick3)
        val imgTickMin = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.imgTickMin)
        val tick1Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick1Text)
        val lifeTime2HoursTxt = mBottomSheetDialog.findViewById<TextView>(R.id.tvtimeOrLifeTime)
        val tick3Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick3Text)
        val tick4Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick4Text)
        val tick5Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick5Text)
        val tick6Text = mBottomSheetDialog.findViewById<TextView>(R.id.tick6Text)
        val tickMinText = mBottomSheetDialog.findViewById<TextView>(R.id.tickMinText)
        val tvMidDescription = mBottomSheetDialog.findViewById<TextView>(R.id.tvMidDescription)
        val tvDone = mBottomSheetDialog.findViewById<TextView>(R.id.tvDone1)
        tvDone?.visibility = View.VISIBLE
        tvDone?.text = "RESET"
        val rlDay = mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rl30Min)
        rlDay?.visibility = View.VISIBLE
        rl1Hour?.visibility = View.VISIBLE
        rl2Hours?.visibility = View.VISIBLE
        rl3Hours?.visibility = View.VISIBLE
        tickMinText?.text = "30 Min"
        tvMidDescription?.text = "Threshold"
        tick1Text?.text = "1 Hour"
        lifeTime2HoursTxt?.text = "2 Hours"
        tick3Text?.text = "3 Hours"
        tick4Text?.text = "4 Hours"
        tick5Text?.text = "5 Hours"
        tick6Text?.text = "6 Hours"
        // Drops the unconfirmed pick by copying thresholdTextView's text back into param1; an
        // empty row gives an empty param1, which Apply then rejects.
        tvAllFilter?.setOnClickListener {
            param1 = view!!.findViewById<TextView>(R.id.thresholdTextView).text.toString()
            thresoldSelected = param1
            mBottomSheetDialog.dismiss()
        }
        // Show the tick of the currently selected threshold
        if (param1.equals("30 Min")){
            imgTickMin?.visibility =  View.VISIBLE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("1 Hour")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.VISIBLE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("2 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.VISIBLE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("3 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.VISIBLE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("4 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.VISIBLE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("5 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.VISIBLE
            imgTick6?.visibility =  View.GONE
        }else if(param1.equals("6 Hours")){
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.VISIBLE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rl30Min)!!.setOnClickListener {
            param1 = "30 Min"
            imgTickMin?.visibility =  View.VISIBLE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE

        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)!!.setOnClickListener {
            param1 = "1 Hour"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.VISIBLE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE

        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeTime)!!.setOnClickListener {
            param1 = "2 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.VISIBLE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }

        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)!!.setOnClickListener {
            param1 = "3 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.VISIBLE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlFour)!!.setOnClickListener {
            param1 = "4 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.VISIBLE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.GONE



        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlFive)!!.setOnClickListener {
            param1 = "5 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.VISIBLE
            imgTick6?.visibility =  View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlSix)!!.setOnClickListener {
            param1 = "6 Hours"
            imgTickMin?.visibility =  View.GONE
            imgTick1?.visibility =  View.GONE
            imgTick2?.visibility =  View.GONE
            imgTick3?.visibility =  View.GONE
            imgTick4?.visibility =  View.GONE
            imgTick5?.visibility =  View.GONE
            imgTick6?.visibility =  View.VISIBLE
        }
        // The view labelled "RESET" above only dismisses, so param1 keeps the last tapped row.
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
        // Clears param1 and sets isFilterCleared on the shared view model. Touching dashboardVm
        // here is what first creates it through the lazy delegate.
        mBottomSheetDialog.findViewById<TextView>(R.id.llFilterViewRight)?.setOnClickListener {

            param1 = ""
            dashboardVm.isFilterCleared =true
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog.show()
    }
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var selectedFragment: Int = 1

    /**
     * Writes selectedFragment, not selectFrag; onClick chooses the threshold dialog from
     * selectFrag, which newInstance sets. The JvmName is needed because the selectFrag property
     * already compiles to a setSelectFrag(Int) setter.
     */
    @JvmName("setSelectFragFn") fun setSelectFrag(selectFrag:Int){
        selectedFragment = selectFrag
    }


    /**
     * Minute-based threshold sheet built on the same layout. The mapping is rl30Min → "5 Min",
     * rlVehicleOdometer → "10 Min", rlLifeTime → "15 Min", rlLifeEngine → "20 Min", rlFour → "30
     * Min" and rlFive → "1 Hour ". Unlike dialogBottomParameter1, confirming writes the label into
     * thresholdTextView.
     */
    private fun dialogBottomParameter2() {
        val dialog =
            BottomSheetDialog(activity as HotSpotZoneActivity)
        dialog.setContentView(R.layout.dialog_parameter1)
        dialog.setCancelable(true)
        val rlOne = dialog.findViewById<RelativeLayout>(R.id.rlOne)
        val rlCurrentDriver = dialog.findViewById<RelativeLayout>(R.id.rlCurrentDriver)
        val rlDate = dialog.findViewById<RelativeLayout>(R.id.rlDate)
        val allFilter = dialog.findViewById<TextView>(R.id.tvAllFilter)

        val imgTick1 = dialog.findViewById<AppCompatImageView>(R.id.imgTick1)
        val imgTick2 = dialog.findViewById<AppCompatImageView>(R.id.imgTick2)
        val imgFour = dialog.findViewById<AppCompatImageView>(R.id.imgTick4)
        val imgTick5 = dialog.findViewById<AppCompatImageView>(R.id.imgTick5)
        val imgTick6 = dialog.findViewById<AppCompatImageView>(R.id.imgTick6)
        val imgTIck3 = dialog.findViewById<AppCompatImageView>(R.id.imgTick3)
        val imgTickMin = dialog.findViewById<AppCompatImageView>(R.id.imgTickMin)

        val tick1Text = dialog.findViewById<TextView>(R.id.tick1Text)
        val tick2Text = dialog.findViewById<TextView>(R.id.tvtimeOrLifeTime)
        val tick3Text = dialog.findViewById<TextView>(R.id.tick3Text)
        val tick4Text = dialog.findViewById<TextView>(R.id.tick4Text)
        val tick5Text = dialog.findViewById<TextView>(R.id.tick5Text)
        val tick6Text = dialog.findViewById<TextView>(R.id.tick6Text)
        val fiveMinText = dialog.findViewById<TextView>(R.id.tickMinText)

        val labelView = dialog.findViewById<TextView>(R.id.tvMidDescription)
        var rightView : TextView? = dialog.findViewById(R.id.llFilterViewRight)
        rightView?.visibility = View.VISIBLE
        rightView?.text = "RESET"

        val overlayView = dialog.findViewById<RelativeLayout>(R.id.rlTimeOrLifeTime)
        rlOne?.setVisibility(View.VISIBLE)
        rlCurrentDriver?.setVisibility(View.GONE)
        rlDate?.setVisibility(View.VISIBLE)
        overlayView?.visibility = View.VISIBLE
        fiveMinText?.text = "5 Min"
        labelView?.text = "Threshold"
        tick1Text?.text = "10 Min"
        tick2Text?.text = "15 Min"
        tick3Text?.text = "20 Min"
        tick4Text?.text = "30 Min"
        // The trailing space is part of the label: the tick switch below, the rlFive listener and
        // the Apply mapping all match "1 Hour " exactly.
        tick5Text?.text = "1 Hour "




        // Drops the unconfirmed pick by restoring param1 from thresholdTextView, which this
        // dialog's confirm action keeps in step.
        allFilter?.setOnClickListener {
            thresoldSelected = view!!.findViewById<TextView>(R.id.thresholdTextView).text.toString()
            param1 = thresoldSelected
            dialog.dismiss()
        }

        // Show the tick of the threshold chosen earlier
        when(param1){

            "5 Min"->{
                imgTickMin?.visibility = View.VISIBLE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE

            }
            "10 Min"-> {
                imgTick1?.visibility = View.VISIBLE
                imgTickMin?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "15 Min"->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.VISIBLE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "20 Min"->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.VISIBLE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "30 Min"->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.VISIBLE
                imgTick5?.visibility = View.GONE
                imgTick6?.visibility = View.GONE
            }
            "1 Hour "->{
                imgTickMin?.visibility = View.GONE
                imgTick1?.visibility = View.GONE
                imgTick2?.visibility = View.GONE
                imgTIck3?.visibility = View.GONE
                imgFour?.visibility = View.GONE
                imgTick5?.visibility = View.VISIBLE
                imgTick6?.visibility = View.GONE
            }


        }



        val midDescriptionFilter = dialog.findViewById<RelativeLayout>(R.id.rl30Min)

        midDescriptionFilter!!.setOnClickListener {
            param1 = "5 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.VISIBLE
        }

        val rlVehicleOdometer = dialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)
        rlVehicleOdometer!!.setOnClickListener {
            param1 = "10 Min"
            imgTick1?.visibility = View.VISIBLE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlLifeTime = dialog.findViewById<RelativeLayout>(R.id.rlLifeTime)
        rlLifeTime!!.setOnClickListener {
            param1 = "15 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlLifeEngine = dialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)
        rlLifeEngine!!.setOnClickListener {
            param1 = "20 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.VISIBLE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlFour = dialog.findViewById<RelativeLayout>(R.id.rlFour)
        rlFour!!.setOnClickListener {
            param1 = "30 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        val rlFive = dialog.findViewById<RelativeLayout>(R.id.rlFive)
        rlFive!!.setOnClickListener {
            param1 = "1 Hour "
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTIck3?.visibility = View.GONE
            imgFour?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }


        // tvDone1 runs resetFilter, which resets the whole sheet (vehicle, duration, dates and
        // threshold), not only the threshold.
        val btnSubmit = dialog.findViewById<AppCompatTextView>(R.id.tvDone1)
        btnSubmit?.setOnClickListener {


            resetFilter()

            dialog.dismiss()
        }

        // This is the view labelled "RESET" above, and its listener confirms the pick. "Threshold"
        // clears the row text, any other label is written as shown, and thresoldSelected follows
        // param1 in both cases.
        val tvApply = dialog.findViewById<TextView>(R.id.llFilterViewRight)
            tvApply?.setOnClickListener {
                if(param1 =="Threshold") {
                    view!!.findViewById<TextView>(R.id.thresholdTextView).text = ""
                    thresoldSelected= param1
                }
                else {
                    view!!.findViewById<TextView>(R.id.thresholdTextView).text = param1
                    thresoldSelected= param1
                }
                dialog.dismiss()

            }

        dialog.show()

    }

    /**
     * Full-screen popup on a transparent window that cannot be cancelled by back. Only the go-back
     * text closes it, and the txt1 action is hidden. context?.let gives null when detached, and
     * the !! on the window then throws.
     */
    private fun showMessagePopup() {
        val dialog = context?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.dialogdate)
        dialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.getWindow()!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val txt = dialog!!.findViewById<AppCompatTextView>(R.id.txt)
        val go_back = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        val agree = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        agree!!.visibility = View.GONE
        txt!!.text = "Please select threshold"

        go_back!!.setOnClickListener {

            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Callback shape for the apply result, in the same argument order as the
     * HotSpotZoneActivity.onApply calls in onClick: shown vehicle text, duration text, key, value,
     * start and end as yyyyMMdd, vehicle count, threshold in minutes, threshold label and
     * selectType.
     */
    interface BottomFilter {
        fun onApply(vehicleTxt: String, durationTxt: String,key: String, value:String, startDate: String, endDate: String, vehicleCount:Int, thresholdval: String, prm1:String, selectTyp: Int)
    }
}
