/*
 * Shows a bottom-sheet filter where the user picks two vehicles and a period for each, and then
 * hands the combined choice to PerformanceComparisonActivity. A period can be a preset day count,
 * a single date or a date range from a picker, or an odometer km range. At start it reads the
 * session values from SharedPreferenceUtils, asks the server for the vehicle list to fill two
 * searchable adapters, and rebuilds both duration option lists from saved JSON or from defaults.
 * One onClick switches panels by setting the visibility of the same group of layouts, and the
 * header texts decide what the right button does. Period picks pass through the shared scratch
 * fields durationValue, startDateValue and enddateValue into period 1 or period 2 as durationType
 * chooses, and many picks are also written to preferences.
 */
package `in`.here.volvo.android.performance_comparison.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail
import `in`.here.volvo.android.apimodel.responseobjects.FleetCurrentOdometerReadingResponseObject
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.performance_comparison.PerformanceComparisonActivity
import `in`.here.volvo.android.performance_comparison.adapter.FirstVehicleListAdapter
import `in`.here.volvo.android.performance_comparison.adapter.PerformanceBottomFilter2DurationAdapter
import `in`.here.volvo.android.performance_comparison.adapter.PerformanceBottomFilterDurationAdapter
import `in`.here.volvo.android.performance_comparison.adapter.SecondVehicleListAdapter
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Acts as its own callback for four sources: View.OnClickListener for every panel control,
 * FirstVehicleListAdapter.MyInterface (onItemClick) and
 * SecondVehicleListAdapter.SecondVehicleInterface (secondVehicleOnItemClick) for vehicle picks,
 * and DayRangeInterface (selectedDays) for results from the single-day and day-range picker
 * dialogs.
 */
class PerformanceBottomFilterFragment : BottomSheetDialogFragment(), View.OnClickListener,
    FirstVehicleListAdapter.MyInterface, DayRangeInterface,
    SecondVehicleListAdapter.SecondVehicleInterface {


    /**
     * Root view inflated in onCreateView; the same view is returned to the framework and later
     * reached through requireView().
     */
    lateinit var viewItem: View
    /**
     * Cleared and refilled with exactly three labels by getDateRangeValue or getLastOneDayValue on
     * each preset or picker selection, newest period first.
     */
    var legendList = ArrayList<String>()
    var list = ArrayList<String>()

    /**
     * Scratch value for the period being edited: the option name or formatted date text that
     * backToFirstLevelWithChange copies into period1TextView or period2TextView.
     */
    var durationValue = ""
    /**
     * Scratch start and end dates in dateFormat's yyyyMMdd form, set by duration clicks or
     * selectedDays and copied into period 1 or period 2 fields and prefs by
     * backToFirstLevelWithChange.
     */
    var startDateValue = ""
    var enddateValue = ""
    /**
     * Set to this in initUI and passed to the picker dialogs, so their result comes back through
     * selectedDays; it must be assigned before a duration click at position 3 or 4.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * Reset to false on every duration list click and set to true only when selectedDays receives
     * a date range.
     */
    private var isDateRangeSelected = false
    private var firstVehicleListAdapter: FirstVehicleListAdapter? = null
    private var secondVehicleListAdapter: SecondVehicleListAdapter? = null
    /**
     * yyyyMMdd pattern shared by all date formatting and parsing here, so stored start and end
     * values are eight-digit strings, e.g. yesterday for position 0.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Empty unless changed elsewhere; it feeds both the durationTextView label and the
     * isDurationSelected flags of the default duration list.
     */
    var savedDuration = ""
    /**
     * Both listeners point at this fragment (set in onCreateView) and are handed to the vehicle
     * adapters built in vehicleListData, so item taps come back to onItemClick and
     * secondVehicleOnItemClick.
     */
    lateinit var listener: FirstVehicleListAdapter.MyInterface
    lateinit var secondVehicleListener: SecondVehicleListAdapter.SecondVehicleInterface
    /**
     * Session values read in onActivityCreated before initUI runs; deviceId and customerId are
     * stored encrypted and passed through CryptoAES.decrypt first.
     */
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    /**
     * Sent as a parameter, together with token and deviceId, on the vehicle list and odometer
     * requests; it is assigned in onActivityCreated before initUI starts the first request.
     */
    var secretKey: String = ""
    /**
     * Both are set to "period1" or "period2" by the period row taps. odometerType picks which km
     * pair Apply validates in the odometer panel; durationType picks which period
     * backToFirstLevelWithChange fills. When still empty, both choose the period-2 path because
     * the checks only compare with "period1".
     */
    var odometerType: String = ""
    var durationType: String = ""
    /**
     * Header values (authorization, deviceId, secret-key, Content-Type) built in initUI from
     * preferences.
     */
    var map = HashMap<String, String>()
    /**
     * yyyyMMdd start and end dates per period, filled by backToFirstLevelWithChange and passed to
     * onApply; Reset and odometer applies clear only the stored prefs, not these fields.
     */
    var period1StartDate = ""
    var period1EndtDate = ""
    var period2StartDate = ""
    var period2EndtDate = ""
    /**
     * Last validation message, set by vehicle1ValidateFormData, validateFormData and
     * filterValidation and shown in a toast when one of them returns false.
     */
    private var mErrorMsg: String = ""
    /**
     * Chassis numbers from the vehicle list taps, also saved to prefs, used for the odometer
     * reading requests and passed to onApply.
     */
    var vehicle1ChasesNo = ""
    var vehicle2ChasesNo = ""

    lateinit var mPref: SharedPreferenceUtils

    /**
     * Last endOdometer returned for each chosen vehicle; the same value is written as text to the
     * vehicle1CurrentOReading / vehicle2CurrentOReading prefs that the odometer checkboxes read.
     */
    private var vehicle1CurrentOdometerReading: Double? = null
    private var vehicle2CurrentOdometerReading: Double? = null
    /**
     * Appended with two entries, the vehicle label and the duration text, on each accepted
     * period-1 odometer apply; nothing in this class clears it.
     */
    var dataArrayList = ArrayList<String>()
    /**
     * Header labels captured when the full Apply runs; filterValidation checks them in this order:
     * vehicle 1, period 1, vehicle 2, period 2.
     */
    var firstVehicle: String = ""
    var period1: String = ""
    var secondVehicle: String = ""
    var period2: String = ""


    /**
     * Option lists for the two duration panels, assigned by setDataForDropDown; reading them
     * before it runs throws UninitializedPropertyAccessException, so initUI calls it before any
     * click can reach setDurationData, setDurationData2 or Apply.
     */
    lateinit var durationListsPeriod2: ArrayList<FilterModel1>

    lateinit var durationListsPeriod1: ArrayList<FilterModel1>


    companion object {

        const val TAG = "PerformanceBottomFilterFragment"
        // Creates the sheet with the given bundle, which may be null, as its arguments.
        fun newInstance(filterData: Bundle?): PerformanceBottomFilterFragment {
            val bottomFilterFragment = PerformanceBottomFilterFragment()
            bottomFilterFragment.arguments = filterData
            return bottomFilterFragment
        }
    }

    /**
     * setStyle has to come before the dialog is created, so it runs in onCreate; STYLE_NO_TITLE
     * with R.style.DialogStyle styles the sheet's window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    /**
     * Property initializers that run once when the fragment is built: today's date formatted as
     * "dd MMM yyyy". The methods that build legends declare their own local formattedDate, which
     * hides this one.
     */
    val currentDate = LocalDate.now()
    val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
    val formattedDate = currentDate.format(formatter)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both listener fields are set before any adapter exists, so the adapters created later in
        // vehicleListData report taps to this fragment.
        listener = this
        secondVehicleListener = this

        // attachToRoot is false because the dialog attaches the returned view itself.
        val view: View =
            inflater.inflate(R.layout.fragment_performance_bottom_filter, container, false)
        viewItem = view
        return viewItem
    }

    /**
     * Runs after onCreateView, so requireView() is valid inside initUI and setOnEditTextClick.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The token, deviceId and secretKey fields must be filled before initUI, because initUI
        // calls callApiForDropdownData, which sends these field values.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(
                    requireContext()
                ).getString("deviceid", "")
            )
        customerId =
            OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "custId", ""
                )
            )
        secretKey = "YOUR_SECRET_KEY"
        // initUI wires the panels and starts the vehicle request; the search watcher is added
        // afterwards, and it does nothing until the adapters exist.
        initUI()
        setOnEditTextClick()
    }

    /**
     * Sends every change in the VIN search box to both vehicle adapters' filters. Until the
     * vehicle request returns, both adapters are null and typing has no effect.
     */
    private fun setOnEditTextClick() {
        val editText: EditText = requireView().findViewById(R.id.searchByVINEditTexts)
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                if (cs != null) {
                    // Empty text is passed to both filters as well, so deleting the query clears
                    // the last filter.
                    if (cs.isNotEmpty()) {
                        if (firstVehicleListAdapter != null) {
                            firstVehicleListAdapter?.getFilter()?.filter(cs)
                        }
                        if (secondVehicleListAdapter != null) {
                            secondVehicleListAdapter?.getFilter()?.filter(cs)
                        }
                    } else {
                        firstVehicleListAdapter?.getFilter()?.filter(cs)
                        secondVehicleListAdapter?.getFilter()?.filter(cs)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any change shows the clear icon, including a change to empty text; the crossIcon
            // click hides the icon after clearing for this reason.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    requireView().findViewById<LinearLayout>(R.id.crossIcon).visibility =
                        View.VISIBLE
                }
            }
        })
    }


    /**
     * Restores the header labels from preferences, builds the header map, starts the vehicle list
     * request, routes every panel control to onClick, builds both duration lists and wires the two
     * odometer checkboxes. It needs the view and the session fields to be ready.
     */
    private fun initUI() {
        mPref = SharedPreferenceUtils(context)

        // Labels saved under these keys are shown straight away; the full Apply writes "" to all
        // four keys when everything is empty, so the header then comes up blank.
        val firstVehicle = mPref.getString("firstVehicle", "")
        val firstPeriod = mPref.getString("firstPeriod", "")
        val secondVehicle = mPref.getString("secondVehicle", "")
        val secondPeriod = mPref.getString("secondPeriod", "")

        requireView().findViewById<TextView>(R.id.filterByTextView).text = firstVehicle
        requireView().findViewById<TextView>(R.id.period1TextView).text = firstPeriod
        requireView().findViewById<TextView>(R.id.vehicle2TextView).text = secondVehicle
        requireView().findViewById<TextView>(R.id.period2TextView).text = secondPeriod
        // Local token and deviceId hide the fields of the same names and are used only to fill
        // map.
        val token = mPref.getString("token", "")
        val deviceId =
            OurServicesActivity.CryptoAES.decrypt(
                mPref.getString(
                    "deviceid",
                    ""
                )
            )

        map["authorization"] = token
        map["deviceId"] = deviceId
        map["secret-key"] = "YOUR_SECRET_KEY"
        map["Content-Type"] = "application/json"

        // Asynchronous: the vehicle adapters are built later in vehicleListData, when the response
        // arrives.
        callApiForDropdownData("Vehicle", "")

        dayRangeInterface = this

        requireView().findViewById<TextView>(R.id.durationTextView)
            .setText(AppFilterHelperMethod.checkNullThenEmpty(savedDuration))
        // Every panel row, the Reset text, the left and right header controls and the clear icon
        // share onClick, which branches on the view id.
        requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).setOnClickListener(this)
        requireView().findViewById<View>(R.id.odometerLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.duration).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.period2duration).setOnClickListener(this)


        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight)
            .setOnClickListener(this)


        requireView().findViewById<LinearLayout>(R.id.crossIcon).setOnClickListener(this)

        // Builds durationListsPeriod1 and durationListsPeriod2; it must run before any duration
        // panel opens or the full Apply serializes them.
        setDataForDropDown()

        // Ticking the box fills "To Kms" with the vehicle's current odometer reading
        val checkBox1 =
            requireView().findViewById<CheckBox>(R.id.odometerCheckbox_peroid1) as CheckBox
        checkBox1.setOnCheckedChangeListener({ buttonView, isChecked ->
            if (isChecked) {
                // Filled only when _getVehicle1CurrentOdometerReadingApi succeeds after a vehicle
                // 1 pick and blanked by Reset; when it is empty the box stays ticked and only a
                // toast appears.
                val vehicle1CurrentOReading = mPref.getString("vehicle1CurrentOReading", "")
                if (!vehicle1CurrentOReading.isNullOrEmpty()) {
                    requireView().findViewById<AppCompatEditText>(R.id.et_toKms_peroid1)
                        .setText("" + vehicle1CurrentOReading)
                } else {
                    Toast.makeText(context, getString(R.string.please_select_vehicle), Toast.LENGTH_SHORT).show()
                }
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.et_toKms_peroid1)
                    .setText("")
            }

        })

        // Same behaviour for period 2: ticking copies vehicle2CurrentOReading into
        // tv_toKms_peroid2, and unticking clears that field.
        val checkBox2 =
            requireView().findViewById<CheckBox>(R.id.odometerCheckbox_peroid2) as CheckBox
        checkBox2.setOnCheckedChangeListener({ buttonView, isChecked ->
            if (isChecked) {
                val vehicle2CurrentOReading = mPref.getString("vehicle2CurrentOReading", "")
                if (!vehicle2CurrentOReading.isNullOrEmpty()) {
                    requireView().findViewById<AppCompatEditText>(R.id.tv_toKms_peroid2)
                        .setText("" + vehicle2CurrentOReading)
                } else {
                    Toast.makeText(context, getString(R.string.please_select_vehicle), Toast.LENGTH_SHORT).show()
                }
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.tv_toKms_peroid2)
                    .setText("")
            }

        })


    }

    /**
     * Each branch sets the visibility of nearly the same group of layouts, and the panel shown is
     * whichever group ends up VISIBLE. A new panel view must be set in every branch, or it stays
     * in the state the last branch left it in.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the vehicle 2 picker: search box plus vehicle2ListCard, with the vehicle 1
            // list (vehiclesList) hidden. The pick itself returns through
            // secondVehicleOnItemClick.
            R.id.vehicle2Layout1 -> {
                // Blanking the search box passes empty text to the watcher, which resets the
                // adapter filters.
                requireView().findViewById<EditText>(R.id.searchByVINEditTexts).setText("")
                requireView().findViewById<TextView>(R.id.btnReset).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text =
                    getString(R.string.all_filters)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.view_by_vehicle)
                // INVISIBLE, not GONE, so the apply row keeps its space while the list is shown; a
                // list tap applies the vehicle without it.
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.search).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
                    View.GONE

            }

            // Opens the vehicle 1 picker: the same layout as the vehicle 2 branch, except that
            // vehiclesList is shown and vehicle2ListCard is hidden; the pick returns through
            // onItemClick.
            R.id.vehicle1Layout -> {
                requireView().findViewById<EditText>(R.id.searchByVINEditTexts).setText("")
                requireView().findViewById<TextView>(R.id.btnReset).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text =
                    getString(R.string.all_filters)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.view_by_vehicle)
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.INVISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.search).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
                    View.GONE
            }

            // Period 1 options: setDurationData binds the period-1 list to the shared
            // durationListRecyclerView, and the right header becomes the Done text. Because that
            // text is not "Apply", the next right tap goes to backToFirstLevelWithChange.
            R.id.duration -> {
                setDurationData()
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text =
                    getString(R.string.all_filters)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.performance_filter_by)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    getString(R.string.tvdone)

                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.search).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.VISIBLE
            }

            // clearFilterData runs first so that the stored JSON is blank when setDataForDropDown
            // runs; setDataForDropDown then rebuilds the default option lists instead of restoring
            // the old selection.
            R.id.btnReset -> {
                clearFilterData()
                setDataForDropDown()
                hideKeyboard(this)
                // Only the km fields, the header labels, the stored lists and the stored readings
                // are reset; in-memory fields such as period1StartDate, the chassis numbers and
                // the checkbox states keep their values.
                requireView().findViewById<AppCompatEditText>(R.id.et_fromKms_peroid1).setText("")
                requireView().findViewById<AppCompatEditText>(R.id.et_toKms_peroid1).setText("")
                requireView().findViewById<AppCompatEditText>(R.id.tv_fromKms_peroid2).setText("")
                requireView().findViewById<AppCompatEditText>(R.id.tv_toKms_peroid2).setText("")
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.all_filters)
                requireView().findViewById<TextView>(R.id.filterByTextView).text = ""
                requireView().findViewById<TextView>(R.id.period1TextView).text = ""
                requireView().findViewById<TextView>(R.id.vehicle2TextView).text = ""
                requireView().findViewById<TextView>(R.id.period2TextView).text = ""
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.search).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    getString(
                        R.string.apply
                    )

                // Blanking the stored readings makes the odometer checkboxes show the
                // please-select toast until a new vehicle pick fetches a reading.
                mPref.putString("vehicle1CurrentOReading", "")
                mPref.putString("vehicle2CurrentOReading", "")
            }

            // Period 2 options: mirrors the duration branch but binds durationListsPeriod2 through
            // setDurationData2 into the same RecyclerView.
            R.id.period2duration -> {
                setDurationData2()
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text =
                    getString(R.string.all_filters)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.performance_filter_by)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    getString(R.string.tvdone)

                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.search).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.VISIBLE
            }

            // Marks period 1 as the target of both the next duration choice and the next odometer
            // apply, then shows only the duration row for period 1 with the Apply header and
            // Reset.
            R.id.periodLayout1 -> {
                odometerType = "period1"
                durationType = "period1"
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.performance_filter_by)
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    getString(
                        R.string.apply
                    )
                requireView().findViewById<TextView>(R.id.btnReset).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text =
                    getString(R.string.all_filters)
            }

            // Marks period 2 as the target and shows only the period2duration row; the period-1
            // duration row is hidden.
            R.id.periodLayout2 -> {
                odometerType = "period2"
                durationType = "period2"
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.performance_filter_by)
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    getString(
                        R.string.apply
                    )
                requireView().findViewById<TextView>(R.id.btnReset).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text =
                    getString(R.string.all_filters)
            }

            // Shows the ll_fromKms, ll_toKms and ll_odometerCheckbox containers and sets the
            // centre title from R.string.odometer. Apply compares that title with "Odometer", so
            // the resource text has to match for the km branch to run; which km pair is checked
            // depends on the last period row tapped.
            R.id.odometerLayout -> {
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text =
                    getString(R.string.all_filters)
                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                    getString(R.string.odometer)
                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.search).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.duration).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                    View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                    View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                    getString(R.string.apply)
                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.btnReset).text =
                    getString(R.string.txt_reset)
            }

            // Clearing the text also resets the adapter filters through the watcher.
            R.id.crossIcon -> {
                // setText("") fires the watcher, which clears both filters and makes the icon
                // visible again in afterTextChanged, so the icon is hidden after the clear.
                requireView().findViewById<EditText>(R.id.searchByVINEditTexts).setText("")
                requireView().findViewById<LinearLayout>(R.id.crossIcon).visibility = View.GONE

            }

            // The check compares the label with the literal "All Filters", while the other
            // branches fill it from R.string.all_filters, so the back behaviour depends on that
            // resource text. Any other label dismisses the sheet.
            R.id.llFilterViewLeft -> {
                hideKeyboard(this)
                if (requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text.toString() == "All Filters") {
                    requireView().findViewById<AppCompatEditText>(R.id.et_fromKms_peroid1)
                        .setText("")
                    requireView().findViewById<AppCompatEditText>(R.id.et_toKms_peroid1).setText("")
                    requireView().findViewById<AppCompatEditText>(R.id.tv_fromKms_peroid2)
                        .setText("")
                    requireView().findViewById<AppCompatEditText>(R.id.tv_toKms_peroid2)
                        .setText("")
                    requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.period2duration).visibility =
                        View.GONE
                    // The later assignment to GONE wins, so the left control is hidden once this
                    // branch finishes and cannot be tapped while its label reads "Back".
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.btnReset).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvFilterTextViewLeft).text = "Back"
                    requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                        getString(R.string.all_filters)
                    requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.search).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.duration).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                        View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                        View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.durationList).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                        getString(
                            R.string.apply
                        )

                    // Unticking fires the checkbox listeners, which clear the to-km fields again;
                    // they are already blank at this point.
                    requireView().findViewById<CheckBox>(R.id.odometerCheckbox_peroid1).isChecked =
                        false
                    requireView().findViewById<CheckBox>(R.id.odometerCheckbox_peroid2).isChecked =
                        false

                } else {
                    dismiss()
                }
            }


            // Three paths: a right label other than "Apply" (the Done text in a duration panel)
            // commits the scratch period; "Apply" with the centre title "Odometer" validates and
            // stores one km range; "Apply" anywhere else runs the full apply to the activity.
            R.id.llFilterViewRight -> {
                if (requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text.toString()
                        .trim() == "Apply"
                ) {
                    if (requireView().findViewById<TextView>(R.id.llFilterViewCentre).text.toString()
                            .trim() == "Odometer"
                    ) {
                        // Any odometerType other than "period1", including the initial empty
                        // value, validates the period-2 fields.
                        if (odometerType == "period1") {

                            // e.g. from 1000 and to 4000 passes (gap 3000); 1000 to 7000 fails
                            // (gap 6000 > 5000) and clears the from field; 4000 to 1000 fails the
                            // ordering check.
                            if (vehicle1ValidateFormData()) {
                                val fromKms =
                                    requireView().findViewById<AppCompatEditText>(R.id.et_fromKms_peroid1).text.toString()
                                val toKms =
                                    requireView().findViewById<AppCompatEditText>(R.id.et_toKms_peroid1).text.toString()

                                val vehicle1Layout =
                                    requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                                        .trim()
                                val durationTextView =
                                    requireView().findViewById<TextView>(R.id.durationTextView).text.toString()
                                        .trim()

                                dataArrayList.add(vehicle1Layout)
                                dataArrayList.add(durationTextView)

                                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                                    View.GONE

                                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    getString(R.string.all_filters)
                                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                                    View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                                    View.VISIBLE
                                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                                    getString(
                                        R.string.apply
                                    )
                                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
                                    View.VISIBLE

                                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                                    View.GONE

                                if (fromKms == "" && toKms == "") {
                                    requireView().findViewById<TextView>(R.id.period1TextView).text =
                                        ""
                                } else {
                                    // The label is from, the km unit text, a dash, to and the km
                                    // unit again, e.g. 1000 and 4000 give "1000" + km + "-" +
                                    // "4000" + km.
                                    requireView().findViewById<TextView>(R.id.period1TextView).text =
                                        "" + fromKms + getString(R.string.performance_km) + "-" + toKms + getString(
                                            R.string.performance_km
                                        )
                                }

                                // A km range for period 1 blanks the stored period-1 dates and
                                // stores the range as text; the fields period1StartDate and
                                // period1EndtDate are not touched and still go to onApply.
                                mPref.putString("period1SD", "")
                                mPref.putString("period1ED", "")
                                mPref.putString("period1OmFrom", fromKms)
                                mPref.putString("period1OmTo", toKms)

                            } else {
                                Toast.makeText(context, "" + mErrorMsg, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            if (validateFormData()) {
                                val fromKms =
                                    requireView().findViewById<AppCompatEditText>(R.id.tv_fromKms_peroid2).text.toString()
                                val toKms =
                                    requireView().findViewById<AppCompatEditText>(R.id.tv_toKms_peroid2).text.toString()

                                requireView().findViewById<LinearLayout>(R.id.ll_fromKms_peroid2).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_toKms_peroid2).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox_peroid2).visibility =
                                    View.GONE

                                requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility =
                                    View.GONE
                                requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
                                    getString(R.string.all_filters)
                                requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility =
                                    View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility =
                                    View.VISIBLE
                                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
                                    getString(
                                        R.string.apply
                                    )
                                requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
                                    View.VISIBLE

                                requireView().findViewById<LinearLayout>(R.id.ll_fromKms).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_toKms).visibility =
                                    View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_odometerCheckbox).visibility =
                                    View.GONE

                                if (fromKms == "" && toKms == "") {
                                    requireView().findViewById<TextView>(R.id.period1TextView).text =
                                        ""
                                } else {
                                    requireView().findViewById<TextView>(R.id.period2TextView).text =
                                        "" + fromKms + getString(R.string.performance_km) + "-" + toKms + getString(
                                            R.string.performance_km
                                        )
                                }
                                // Stores the period-2 km range and blanks the stored period-2
                                // dates; in-memory period2StartDate and period2EndtDate keep their
                                // values.
                                mPref.putString("period2SD", "")
                                mPref.putString("period2ED", "")
                                mPref.putString("period2OmFrom", fromKms)
                                mPref.putString("period2OmTo", toKms)
                            } else {
                                Toast.makeText(context, "" + mErrorMsg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {

                        // Saves both option lists, with their showNotation marks, as JSON so
                        // setDataForDropDown can restore the same selection the next time the
                        // sheet opens.
                        mPref.putString(
                            "VEHICLE_N_PERIOD1",
                            Gson().toJson(durationListsPeriod1)
                        )
                        mPref.putString(
                            "VEHICLE_N_PERIOD2",
                            Gson().toJson(durationListsPeriod2)
                        )

                        // firstVehicle and period1 are taken untrimmed while secondVehicle and
                        // period2 are trimmed, so the checks below compare the labels as they
                        // stand.
                        firstVehicle =
                            requireView().findViewById<TextView>(R.id.filterByTextView).text.toString()
                        period1 =
                            requireView().findViewById<TextView>(R.id.period1TextView).text.toString()
                        val period1FromKms =
                            requireView().findViewById<AppCompatEditText>(R.id.et_fromKms_peroid1).text.toString()
                        val period1ToKms =
                            requireView().findViewById<AppCompatEditText>(R.id.et_toKms_peroid1).text.toString()


                        val period2FromKms =
                            requireView().findViewById<AppCompatEditText>(R.id.tv_fromKms_peroid2).text.toString()
                        val period2ToKms =
                            requireView().findViewById<AppCompatEditText>(R.id.tv_toKms_peroid2).text.toString()

                        secondVehicle =
                            requireView().findViewById<TextView>(R.id.vehicle2TextView).text.toString()
                                .trim()
                        period2 =
                            requireView().findViewById<TextView>(R.id.period2TextView).text.toString()
                                .trim()
                        // With all four labels empty, the activity's PerformanceVehicleData runs,
                        // the saved labels and readings are blanked, and the sheet closes without
                        // validation. The cast assumes PerformanceComparisonActivity is the host.
                        if (firstVehicle == "" && period1 == "" && secondVehicle == "" && period2 == "") {
                            (activity as PerformanceComparisonActivity).PerformanceVehicleData()
                            mPref.putString("firstVehicle", "")
                            mPref.putString("firstPeriod", "")
                            mPref.putString("secondVehicle", "")
                            mPref.putString("secondPeriod", "")
                            mPref.putString("vehicle1CurrentOReading", "")
                            mPref.putString("vehicle2CurrentOReading", "")
                            dismiss()
                            return
                        }

                        // The same vehicle label with the same period label on both sides is
                        // refused, e.g. one truck with "Yesterday" twice.
                        if (firstVehicle == secondVehicle && period1 == period2) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.different_period_message),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // Checks the four labels in order; only the first missing one is reported
                        // through mErrorMsg.
                        if (filterValidation()) {
                            mPref.putString("vehicle1", firstVehicle)

                            // onApply is called only when the host is a
                            // PerformanceComparisonActivity, but the sheet closes either way once
                            // validation passes.
                            if (activity is PerformanceComparisonActivity)
                                (activity as PerformanceComparisonActivity).onApply(
                                    vehicle1ChasesNo,
                                    vehicle2ChasesNo,
                                    firstVehicle,
                                    period1StartDate,
                                    period1EndtDate,
                                    period1FromKms,
                                    period1ToKms,
                                    period1,
                                    secondVehicle,
                                    period2,
                                    period2StartDate,
                                    period2EndtDate,
                                    period2FromKms,
                                    period2ToKms
                                )

                            dismiss()

                        } else {
                            Toast.makeText(context, "" + mErrorMsg, Toast.LENGTH_SHORT).show()
                        }

                    }
                } else {
                    backToFirstLevelWithChange()
                }
            }
        }
    }

    /**
     * Writes empty strings instead of removing the keys; setDataForDropDown treats an empty value
     * like a missing key and falls back to the defaults.
     */
    private fun clearFilterData() {
        if ((mPref.contains("VEHICLE_N_PERIOD1"))) {
            mPref.putString("VEHICLE_N_PERIOD1", "")
        }
        if ((mPref.contains("VEHICLE_N_PERIOD2"))) {
            mPref.putString("VEHICLE_N_PERIOD2", "")
        }
    }

    /**
     * Commits the scratch period values to the period that durationType names and returns to the
     * main panel with Apply shown. It is called by the Done tap and at the end of every
     * selectedDays, so those values must be set first.
     */
    fun backToFirstLevelWithChange() {
        // Only "period1" selects period 1; an empty or any other durationType writes to period 2.
        if (durationType == "period1") {
            requireView().findViewById<TextView>(R.id.period1TextView).text = durationValue
            Log.e("period1StartDate", "period1StartDate$startDateValue ,$enddateValue")
            period1StartDate = startDateValue
            period1EndtDate = enddateValue
            mPref.putString("period1SD", period1StartDate)
            mPref.putString("period1ED", period1EndtDate)
        } else {
            // Period 2 also blanks its stored odometer range, while period 1 leaves period1OmFrom
            // and period1OmTo as they are.
            requireView().findViewById<TextView>(R.id.period2TextView).text = durationValue
            period2StartDate = startDateValue
            period2EndtDate = enddateValue
            mPref.putString("period2SD", period2StartDate)
            mPref.putString("period2ED", period2EndtDate)
            // A date pick for period 2 also blanks the stored period-2 odometer range.
            mPref.putString("period2OmFrom", "")
            mPref.putString("period2OmTo", "")

        }

        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE

        requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
            getString(R.string.apply)

        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
            View.VISIBLE


        requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility = View.VISIBLE

        // The main panel rows are shown and the option list hidden; the header centre title is
        // left as the previous panel set it.
        requireView().findViewById<LinearLayout>(R.id.durationList).visibility = View.GONE


    }

    /**
     * Creates a new adapter over durationListsPeriod1 each time the panel opens. Click positions
     * are tied to the list order built in setDataForDropDown: 0 yesterday, 1 seven days, 2 ten
     * days, 3 single-day picker, 4 range picker.
     */
    private fun setDurationData() {
        val recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView)
        val adapter =
            PerformanceBottomFilterDurationAdapter(requireContext(),
                durationListsPeriod1,
                object :
                    PerformanceBottomFilterDurationAdapter.DurationInterface {
                    override fun onPositionClicked(
                        adapterPerformanceH: PerformanceBottomFilterDurationAdapter,
                        holder: PerformanceBottomFilterDurationAdapter.ViewHolder, position: Int
                    ) {
                        isDateRangeSelected = false
                        if (position == 0) {
                            // A null option name becomes "", so the header label is blanked rather
                            // than showing "null".
                            durationValue = durationListsPeriod1[position].name ?: ""
                            val cal = Calendar.getInstance()
                            // Yesterday: start and end are both today minus one day.
                            cal.add(Calendar.DATE, -1)

                            startDateValue = dateFormat.format(cal.time)
                            enddateValue = dateFormat.format(cal.time)
                            for (i in 0 until durationListsPeriod1.size) {
                                //drop selection of previous item
                                if (durationListsPeriod1[i] != null) {
                                    durationListsPeriod1[i].showNotation = false
                                }
                                if (i == position) {
                                    durationListsPeriod1[i]?.showNotation =
                                        true
                                }
                            }
                            adapterPerformanceH.notifyDataSetChanged()
                        }
                        // Seven days: end is today and start is today minus 6, seven days
                        // inclusive. The legends below are anchored on yesterday instead, because
                        // getDateRangeValue is called with false.
                        if (position == 1) {
                            durationValue = durationListsPeriod1[position].name ?: ""
                            val cal = Calendar.getInstance()
                            cal.add(Calendar.DATE, 0)
                            enddateValue = dateFormat.format(cal.time)
                            Log.d("Duration", "enddateValue=$enddateValue")
                            cal.add(Calendar.DATE, -6)
                            startDateValue = dateFormat.format(cal.time)
                            Log.d("Duration", "startDateValue=$startDateValue")
                            for (i in 0 until durationListsPeriod1.size) {
                                durationListsPeriod1[i].showNotation = false
                                if (i == position) {
                                    durationListsPeriod1[i].showNotation =
                                        true
                                }
                            }
                            adapterPerformanceH.notifyDataSetChanged()

                            getDateRangeValue(false, 6)
                        }
                        // Ten days: end is today and start is today minus 9, ten days inclusive;
                        // the legends use a gap of 9 from yesterday.
                        if (position == 2) {
                            durationValue = durationListsPeriod1[position].name ?: ""
                            val cal = Calendar.getInstance()
                            cal.add(Calendar.DATE, 0)
                            enddateValue = dateFormat.format(cal.time)
                            Log.d("Duration", "enddateValue=$enddateValue")
                            cal.add(Calendar.DATE, -9)
                            startDateValue = dateFormat.format(cal.time)
                            Log.d("Duration", "startDateValue=$startDateValue")
                            for (i in 0 until durationListsPeriod1.size) {
                                durationListsPeriod1[i].showNotation = false
                                if (i == position) {
                                    durationListsPeriod1[i].showNotation =
                                        true
                                }
                            }
                            adapterPerformanceH.notifyDataSetChanged()

                            getDateRangeValue(false, 9)
                        }
                        if (position == 3) {
                            // SELECTION is a shared static mode, set just before the single-day
                            // dialog opens. The chosen date arrives in selectedDays, which sets
                            // durationValue and the dates, so this branch leaves them alone.
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
                            SelectSingleDay.openSelectSingleDayDialog(
                                requireContext(),
                                dayRangeInterface,
                                false,
                                AppHelperMethod.getSumOfDaysInMonths(11), false
                            )
                            // Every option loses its mark, so a picker choice shows no highlighted
                            // row; only positions 0 to 2 mark a row.
                            for (i in 0 until durationListsPeriod1.size) {
                                durationListsPeriod1[i].showNotation = false
                            }
                            adapterPerformanceH.notifyDataSetChanged()
                        }
                        if (position == 4) {
                            // FREE_RANGE mode is set before the range dialog opens; its result
                            // also goes through selectedDays with isDateRange true, which builds
                            // the range label and legends.
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            SelectDayRange.openSelectDayRangeDialog(
                                activity as Context,
                                dayRangeInterface,
                                false,
                                14,
                                true,
                                AppHelperMethod.getSumOfDaysInMonths(11), false
                            )

                            for (i in 0 until durationListsPeriod1.size) {
                                durationListsPeriod1[i].showNotation = false
                            }
                            adapterPerformanceH.notifyDataSetChanged()
                        }
                    }

                })

        recyclerView.adapter = adapter
    }

    /**
     * Same as setDurationData but bound to durationListsPeriod2 and
     * PerformanceBottomFilter2DurationAdapter, with the same position meanings and the same
     * scratch fields.
     */
    private fun setDurationData2() {
        val recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.durationListRecyclerView)
        val adapter =
            PerformanceBottomFilter2DurationAdapter(requireContext(),
                durationListsPeriod2,
                object :
                    PerformanceBottomFilter2DurationAdapter.DurationInterface {
                    override fun onPositionClicked(
                        adapterPerformanceH: PerformanceBottomFilter2DurationAdapter,
                        holder: PerformanceBottomFilter2DurationAdapter.ViewHolder, position: Int
                    ) {
                        // The scratch fields are shared with period 1; which period receives them
                        // depends only on durationType when backToFirstLevelWithChange runs.
                        isDateRangeSelected = false
                        if (position == 0) {
                            durationValue = durationListsPeriod2[position].name ?: ""
                            val cal = Calendar.getInstance()
                            cal.add(Calendar.DATE, -1)

                            startDateValue = dateFormat.format(cal.time)
                            enddateValue = dateFormat.format(cal.time)
                            for (i in 0 until durationListsPeriod2.size) {
                                //drop selection of previous item
                                if (durationListsPeriod2[i] != null) {
                                    durationListsPeriod2[i].showNotation = false
                                }
                                if (i == position) {
                                    durationListsPeriod2[i]?.showNotation =
                                        true
                                }
                            }
                            adapterPerformanceH.notifyDataSetChanged()
                        }
                        if (position == 1) {
                            durationValue = durationListsPeriod2[position].name ?: ""
                            val cal = Calendar.getInstance()
                            cal.add(Calendar.DATE, 0)
                            enddateValue = dateFormat.format(cal.time)
                            cal.add(Calendar.DATE, -6)
                            startDateValue = dateFormat.format(cal.time)
                            for (i in 0 until durationListsPeriod2.size) {
                                durationListsPeriod2[i].showNotation = false
                                if (i == position) {
                                    durationListsPeriod2[i].showNotation =
                                        true
                                }
                            }
                            adapterPerformanceH.notifyDataSetChanged()

                            getDateRangeValue(false, 6)
                        }
                        if (position == 2) {
                            durationValue = durationListsPeriod2[position].name ?: ""
                            val cal = Calendar.getInstance()
                            cal.add(Calendar.DATE, 0)
                            enddateValue = dateFormat.format(cal.time)
                            Log.d("Duration", "enddateValue=$enddateValue")
                            cal.add(Calendar.DATE, -9)
                            startDateValue = dateFormat.format(cal.time)
                            Log.d("Duration", "startDateValue=$startDateValue")
                            for (i in 0 until durationListsPeriod2.size) {
                                durationListsPeriod2[i].showNotation = false
                                if (i == position) {
                                    durationListsPeriod2[i].showNotation =
                                        true
                                }
                            }
                            adapterPerformanceH.notifyDataSetChanged()

                            getDateRangeValue(false, 9)
                        }
                        if (position == 3) {
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
                            SelectSingleDay.openSelectSingleDayDialog(
                                requireContext(),
                                dayRangeInterface,
                                false,
                                AppHelperMethod.getSumOfDaysInMonths(11), false
                            )
                            for (i in 0 until durationListsPeriod2.size) {
                                durationListsPeriod2[i].showNotation = false
                            }
                            adapterPerformanceH.notifyDataSetChanged()
                        }
                        if (position == 4) {
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            SelectDayRange.openSelectDayRangeDialog(
                                activity as Context,
                                dayRangeInterface,
                                false,
                                14,
                                true,
                                AppHelperMethod.getSumOfDaysInMonths(11), false
                            )

                            for (i in 0 until durationListsPeriod2.size) {
                                durationListsPeriod2[i].showNotation = false
                            }
                            adapterPerformanceH.notifyDataSetChanged()
                        }
                    }

                })

        recyclerView.adapter = adapter
    }


    // Builds legends for three consecutive periods of gapValue days, newest first
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        // day is the negative gap. With isDateRangeTrue the anchor A is enddateValue parsed as
        // yyyyMMdd, and parse throws ParseException if it is empty or malformed; otherwise A is
        // yesterday.
        var day = 0
        day -= gapValue
        val cal = Calendar.getInstance()
        if (isDateRangeTrue) {
            cal.time = dateFormat.parse(enddateValue)
        } else {
            cal.add(Calendar.DATE, -1)
        }

        var formattedDate: String?
        val d = cal.time
        formattedDate = CalenderUtils.getFormattedDate(d)

        // Gap 6, anchor A: the first legend runs from A-6 to A, the second from A-13 to A-7 and
        // the third from A-20 to A-14. Each block is gapValue+1 days with no overlap, and the
        // start uses getFormattedDate2 while the end uses getFormattedDate.
        cal.add(Calendar.DATE, day)

        val dd = cal.time
        var formattedDate2 = CalenderUtils.getFormattedDate2(dd)
        formattedDate = "$formattedDate2 - $formattedDate"


        cal.add(Calendar.DATE, -1)
        val d2 = cal.time

        formattedDate2 = CalenderUtils.getFormattedDate(d2)

        cal.add(Calendar.DATE, day)
        val dd2 = cal.time
        var formattedDate1 = CalenderUtils.getFormattedDate2(dd2)
        formattedDate1 = "$formattedDate1 - $formattedDate2"


        cal.add(Calendar.DATE, -1)
        val d3 = cal.time

        var formattedDate4 = CalenderUtils.getFormattedDate(d3)

        cal.add(Calendar.DATE, day)
        val dd3 = cal.time
        var formattedDate3 = CalenderUtils.getFormattedDate2(dd3)
        formattedDate3 = "$formattedDate3 - $formattedDate4"


        if (legendList.size > 0)
            legendList.clear()
        legendList.add(formattedDate)
        legendList.add(formattedDate1)
        legendList.add(formattedDate3)

    }


    /**
     * Stores the chassis number in the field and in prefs, shows the label and returns to the main
     * panel. It then requests the current odometer reading, which arrives later and is only
     * stored, not shown.
     */
    override fun onItemClick(selectVehicle: String, vehicleChasesNo: String) {
        Log.d("TAG", "name--==>" + vehicleChasesNo)
        vehicle1ChasesNo = vehicleChasesNo
        mPref.putString("chasesNo1Vehicle", vehicleChasesNo)
        // Both branches set the same label, so an empty name blanks the header row.
        if (selectVehicle.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.filterByTextView).text = selectVehicle
        } else {
            requireView().findViewById<TextView>(R.id.filterByTextView).text = selectVehicle
        }
        requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.llFilterViewCentre).text =
            getString(R.string.all_filters)
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
            getString(R.string.apply)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.btnReset).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btnReset).text = getString(R.string.txt_reset)

        // Asynchronous; ticking the period-1 checkbox before this request succeeds finds an empty
        // pref and only shows a toast.
        _getVehicle1CurrentOdometerReadingApi(vehicle1ChasesNo)


    }

    /**
     * Vehicle 2 counterpart of onItemClick: stores vehicle2ChasesNo and chasesNo2Vehicle, also
     * hides vehicle2ListCard, and requests the vehicle 2 reading.
     */
    override fun secondVehicleOnItemClick(
        secondSelectVehicle: String,
        vehicleChasesNo: String
    ) {
        Log.d("TAG", "vehicleChasesNo--==>" + vehicleChasesNo)
        vehicle2ChasesNo = vehicleChasesNo
        mPref.putString("chasesNo2Vehicle", vehicleChasesNo)

        if (secondSelectVehicle.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.vehicle2TextView).text = secondSelectVehicle
        } else {
            requireView().findViewById<TextView>(R.id.vehicle2TextView).text = secondSelectVehicle
        }
        requireView().findViewById<ConstraintLayout>(R.id.vehicle1Layout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout1).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.vehicle2Layout1).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.periodLayout2).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.searchOrDropdown).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehiclesList).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.vehicle2ListCard).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_applyButton).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).text =
            getString(R.string.apply)
        requireView().findViewById<AppCompatTextView>(R.id.llFilterViewRight).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llFilterViewLeft).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.btnReset).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btnReset).text = getString(R.string.txt_reset)

        _getVehicle2CurrentOdometerReadingApi(vehicle2ChasesNo)


    }

    /**
     * Builds each period's option list from the saved JSON when the key exists and is non-empty,
     * otherwise from five defaults. Both paths must keep the order that the click handlers index
     * by position 0 to 4.
     */
    private fun setDataForDropDown() {

        // TypeToken keeps the ArrayList<FilterModel1> element type, so Gson rebuilds FilterModel1
        // objects instead of generic maps.
        val type: Type = object : TypeToken<ArrayList<FilterModel1>>() {}.type
        val durationListsPeriod1String = mPref.getString("VEHICLE_N_PERIOD1", "")

        durationListsPeriod1 = if (mPref.contains("VEHICLE_N_PERIOD1")
            && durationListsPeriod1String.isNotEmpty()
        ) {
            // Gson throws JsonSyntaxException if the stored text is not valid JSON for this type.
            Gson().fromJson(durationListsPeriod1String, type)
        } else {
            // The first three defaults take their flag from isDurationSelected for index 0, 1 or 2
            // against savedDuration; the specific-date and date-range entries pass true and
            // isShowArrow = true.
            arrayListOf(
                FilterModel1(
                    resources.getString(R.string.yesterday),
                    AppFilterHelperMethod.isDurationSelected(
                        requireContext(),
                        0,
                        savedDuration
                    ),false
                ),
                FilterModel1(
                    resources.getString(R.string.last_7days),
                    AppFilterHelperMethod.isDurationSelected(
                        requireContext(),
                        1,
                        savedDuration
                    ),false
                ),
                FilterModel1(
                    resources.getString(R.string.last_10days),
                    AppFilterHelperMethod.isDurationSelected(
                        requireContext(),
                        2,
                        savedDuration
                    ),false
                ),
                FilterModel1(
                    resources.getString(R.string.specific_date),
                    true,
                    isShowArrow = true
                ),
                FilterModel1(
                    resources.getString(R.string.date_range),
                    true,
                    isShowArrow = true
                )
            )
        }

        val durationListsPeriod2String = mPref.getString("VEHICLE_N_PERIOD2", "")

        durationListsPeriod2 = if (mPref.contains("VEHICLE_N_PERIOD2")
            && durationListsPeriod2String.isNotEmpty()
        ) {
            Gson().fromJson(durationListsPeriod2String, type)
        } else {
            arrayListOf(
                FilterModel1(
                    resources.getString(R.string.yesterday),
                    AppFilterHelperMethod.isDurationSelected(
                        requireContext(),
                        0,
                        savedDuration
                    ),false
                ),
                FilterModel1(
                    resources.getString(R.string.last_7days),
                    AppFilterHelperMethod.isDurationSelected(
                        requireContext(),
                        1,
                        savedDuration
                    ),false
                ),
                FilterModel1(
                    resources.getString(R.string.last_10days),
                    AppFilterHelperMethod.isDurationSelected(
                        requireContext(),
                        2,
                        savedDuration
                    ),false
                ),
                FilterModel1(
                    resources.getString(R.string.specific_date),
                    true,
                    isShowArrow = true
                ),
                FilterModel1(
                    resources.getString(R.string.date_range),
                    true,
                    isShowArrow = true
                )
            )
        }

    }

    /**
     * Receives a picker result. In range mode it sets the dates, a readable label and the
     * gap-based legends; in single mode start and end are the same day. Both paths then commit
     * through backToFirstLevelWithChange to the period in durationType.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        val formattedDate: String = dateFormat.format(startDate)
        var formattedDate2 = ""
        var gapValue = 0
        // Without an end date, formattedDate2 stays "" and gapValue stays 0; in range mode that
        // empty end reaches dateFormat.parse and throws ParseException.
        if (endDate != null) {
            formattedDate2 = dateFormat.format(endDate)
            gapValue = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }

        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = formattedDate
            enddateValue = formattedDate2

            //to show on tool bar
            val dayMonthFormat = SimpleDateFormat("dd MMM")
            val tDate = dayMonthFormat.format(
                dateFormat.parse(startDateValue)
            )
            val d2Date = dayMonthFormat.format(
                dateFormat.parse(enddateValue)
            )
            val year =
                CalenderUtils.getYearFromDate(
                    dateFormat.parse(startDateValue)
                )
            val monthFrom =
                CalenderUtils.getMonthFromDate(
                    dateFormat.parse(startDateValue)
                )
            val year2 =
                CalenderUtils.getYearFromDate(
                    dateFormat.parse(enddateValue)
                )
            val monthTo =
                CalenderUtils.getMonthFromDate(
                    dateFormat.parse(enddateValue)
                )
            // Only the months are compared: within one month the label is start day-month, a dash,
            // end day-month and the end year; otherwise each side carries its own year.
            if (monthFrom == monthTo) {
                durationValue = "$tDate - $d2Date $year2"

            } else {
                durationValue = "$tDate $year - $d2Date $year2"
            }

            // The legends are anchored on the range's end date and use the gap from
            // CalenderUtils.gapBetweenTwoDates.
            getDateRangeValue(true, gapValue)
        } else {
            // The option name is replaced straight away by the full "dd MMM yyyy" text of the
            // chosen day.
            durationValue = durationListsPeriod1[3].name ?: ""
            startDateValue = formattedDate
            enddateValue = formattedDate
            Log.e("startDateValue", "enddateValue$formattedDate ,$enddateValue")
            val fullDateFormat = SimpleDateFormat("dd MMM yyyy")
            durationValue = fullDateFormat.format(
                dateFormat.parse(startDateValue)
            )
            Log.e("GOINGTOBACK", "8")
            getLastOneDayValue(true, formattedDate)
        }

        backToFirstLevelWithChange()
    }

    @Throws(ParseException::class)
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val cal = Calendar.getInstance()
        if (isSpecificDate) {
            cal.time = dateFormat.parse(date)
        } else {
            cal.add(Calendar.DATE, -1)
        }
        var formattedDate: String?
        val d = cal.time
        formattedDate = CalenderUtils.getFormattedDate(d)

        cal.add(Calendar.DATE, -1)
        val d2 = cal.time
        val formattedDate2: String = CalenderUtils.getFormattedDate(d2)

        cal.add(Calendar.DATE, -1)
        val d3 = cal.time
        val formattedDate3: String = CalenderUtils.getFormattedDate(d3)


        if (legendList.size > 0)
            legendList.clear()
        legendList.add(formattedDate)
        legendList.add(formattedDate2)
        legendList.add(formattedDate3)
    }

    /**
     * Requests the vehicle list for the given showFor with fixed request values and the token,
     * secretKey and deviceId fields, so it must run after onActivityCreated has set them.
     * getApiClientSecure()!! throws if no client is returned.
     */
    private fun callApiForDropdownData(showFor: String, groupId: String) {
        val subscription = RequestSubscriptionDropDownValues.Request.RequestData(
            customerId = "",
            featureId = "7010",
            hasTelematics = false,
            showFor = showFor,

            )
        val request = RequestSubscriptionDropDownValues.Request(
            requestData = subscription
        )
        val subscriptionsRequest = RequestSubscriptionDropDownValues(request)


        val retrofit =
            ApiClient.getApiClientSecure()!!
        val apiInterface = retrofit.create(
            ApiInterface::class.java
        )
        apiInterface.subscriptionDropDownAPI(
            token, secretKey, deviceId, subscriptionsRequest
        ).enqueue(object : Callback<ResponseSubscriptionDropDownValue?> {
            override fun onResponse(
                call: Call<ResponseSubscriptionDropDownValue?>,
                response: Response<ResponseSubscriptionDropDownValue?>
            ) {
                // Only a successful response with both responseObject and filterDetails present
                // fills the adapters; a 401 shows the session-expired toast, and other error codes
                // are ignored.
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null) {
                        if (response.body()?.responseObject?.filterDetails != null) {
                            vehicleListData(response.body()?.responseObject?.filterDetails)
                        }
                    }


                } else if (response.code() == 401) {
                    showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                }
            }

            override fun onFailure(
                call: Call<ResponseSubscriptionDropDownValue?>,
                t: Throwable
            ) {
                context?.resources
                // isAdded is checked because showShortToast calls requireContext(), which throws
                // once the fragment is detached.
                if (isAdded) t.message?.let { showShortToast(it) }
            }
        })
    }


    /**
     * The two lists are the same instances handed to both adapters, so both vehicle pickers share
     * their contents.
     */
    var vehiclesLists: ArrayList<FilterDetail?> = ArrayList<FilterDetail?>()
    var filtervehiclelist: ArrayList<FilterDetail?> = ArrayList<FilterDetail?>()
    var vehiclesListString: ArrayList<String> = ArrayList()
    var filterAccordinglyList: ArrayList<String> = ArrayList()

    /**
     * Appends the server list to both shared lists and creates new adapters on both RecyclerViews;
     * an empty or null list leaves everything as it was. Any exception, e.g. requireView() after
     * the view is gone, is caught and only logged.
     */
    private fun vehicleListData(allLists: ArrayList<FilterDetail>?) {

        try {
            if (allLists != null && allLists.isNotEmpty()) {
                vehiclesLists.addAll(allLists)
                filtervehiclelist.addAll(allLists)
                Log.d("sizeeeeee", "vehiclesLists--==>" + vehiclesLists)

                firstVehicleListAdapter = FirstVehicleListAdapter(
                    requireContext(),
                    vehiclesLists, filtervehiclelist, listener
                )
                requireView().findViewById<RecyclerView>(R.id.vehiclesListView).adapter =
                    firstVehicleListAdapter

                secondVehicleListAdapter = SecondVehicleListAdapter(
                    requireContext(),
                    vehiclesLists, filtervehiclelist, secondVehicleListener
                )
                requireView().findViewById<RecyclerView>(R.id.vehicle2ListRecyclerView).adapter =
                    secondVehicleListAdapter

            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Callback shape with fourteen string parameters, the two chassis numbers last.
     */
    interface BottomFilter {
        fun onApply(
            firstVehicle: String,
            period1StartDate: String,
            period1EndDate: String,
            period1FromKms: String,
            period1ToKms: String,
            period1: String,
            secondVehicle: String,
            period2: String,
            period2StartDate: String,
            period2EndtDate: String,
            period2FromKms: String,
            period2ToKms: String,
            vehicle1ChasesNo: String,
            vehicle2ChasesNo: String,
        )
    }


    /**
     * Uses requireContext(), so it throws if called after the fragment is detached.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * On HTTP success with statusCode "200" and a result, stores endOdometer in the field and as
     * text in prefs, e.g. 12345.6 becomes "12345.6" and a null reading becomes "". A non-200
     * status shows the message, "null" if it is missing. body()!! throws on a successful response
     * with no body.
     */
    fun _getVehicle1CurrentOdometerReadingApi(vehicle1ChasesNo : String) {
        val apiClient: Retrofit = ApiClient.getApiClientSecure()!!
        apiClient.create(ApiInterface::class.java)
            ?.getFleetCurrentOdometerReadingApi(token, secretKey, deviceId, vehicle1ChasesNo)
            ?.enqueue(object :
                Callback<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?>,
                    response: Response<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?>,
                ) {

                    if (response.isSuccessful) {
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject.result != null) {
                                Log.d("TAG", "responseBody--====>" + response.body())
                                var endOdometer: Double? =
                                    response.body()!!.responseObject.result!!.endOdometer

                                vehicle1CurrentOdometerReading = endOdometer
                                mPref.putString("vehicle1CurrentOReading",vehicle1CurrentOdometerReading?.toString() ?: "")

                            }

                        } else {
                            showShortToast("" + response.body()?.message)
                        }
                    } else {
                        Log.d("TAG", "error--===>")
                        // A 401 shows the session-expired toast; other HTTP errors produce only
                        // the log line.
                        if (response.code() == 401) {
                            showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                        } else response.code()
                    }

                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?>,
                    t: Throwable,
                ) {
                    t.message?.let { showShortToast(it) }
                }
            })

    }

    /**
     * Same flow as the vehicle 1 request, but for vehicle2CurrentOdometerReading and its pref;
     * here an HTTP 401 shows no toast.
     */
    private fun _getVehicle2CurrentOdometerReadingApi(vehicle2ChasesNo : String) {
        val apiClient: Retrofit = ApiClient.getApiClientSecure()!!
        apiClient.create(ApiInterface::class.java)
            ?.getFleetCurrentOdometerReadingApi(token, secretKey, deviceId, vehicle2ChasesNo)
            ?.enqueue(object :
                Callback<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?>,
                    response: Response<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?>,
                ) {

                    if (response.isSuccessful) {
                        if (response.body()!!.statusCode == "200") {
                            if (response.body()!!.responseObject.result != null) {
                                Log.d("TAG", "responseBody--====>" + response.body())
                                var endOdometer: Double? =
                                    response.body()!!.responseObject.result!!.endOdometer

                                vehicle2CurrentOdometerReading = endOdometer
                                mPref.putString("vehicle2CurrentOReading",vehicle2CurrentOdometerReading?.toString() ?: "")

                            }

                        } else {
                            showShortToast("" + response.body()?.message)
                        }
                    } else {
                        Log.d("TAG", "error--===>")
                        if (response.code() != 401) response.code()
                    }

                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<FleetCurrentOdometerReadingResponseObject>?>,
                    t: Throwable,
                ) {
                    t.message?.let { showShortToast(it) }
                }
            })

    }

    private fun vehicle1ValidateFormData(): Boolean {
        val fromKms =
            requireView().findViewById<AppCompatEditText>(R.id.et_fromKms_peroid1).text.toString()
        val toKms =
            requireView().findViewById<AppCompatEditText>(R.id.et_toKms_peroid1).text.toString()


        // A missing or "0" from value is reported first; to is checked only when from is present.
        if (fromKms.isNotEmpty() && !fromKms.equals("0", true)) {
            if (toKms.isNotEmpty() && !toKms.equals("0", true)) {
                if (fromKms.toDouble() >= toKms.toDouble()) {
                    mErrorMsg =
                        "From Kms cannot be greater than To Kms"
                    return false
                } else if (toKms.toDouble() - fromKms.toDouble() > 5000.0) {
                    mErrorMsg =
                        "Can check result upto 5000 Kms old only"
                    requireView().findViewById<AppCompatEditText>(R.id.et_fromKms_peroid1)
                        .setText("")
                    return false
                }
                return true
            } else {
                mErrorMsg = "Enter To Kms"
            }
        } else {
            mErrorMsg = "Enter From Kms"
        }
        return false
    }

    /**
     * Same rules for the period-2 fields; equal or reversed values get the general invalid-reading
     * message instead of the from-greater-than-to text.
     */
    private fun validateFormData(): Boolean {
        val fromKms =
            requireView().findViewById<AppCompatEditText>(R.id.tv_fromKms_peroid2).text.toString()
        val toKms =
            requireView().findViewById<AppCompatEditText>(R.id.tv_toKms_peroid2).text.toString()


        if (fromKms.isNotEmpty() && !fromKms.equals("0", true)) {
            if (toKms.isNotEmpty() && !toKms.equals("0", true)) {
                if (fromKms.toDouble() >= toKms.toDouble()) {
                    mErrorMsg =
                        "Please Enter Valid Odometer Reading"
                    return false
                } else if (toKms.toDouble() - fromKms.toDouble() > 5000.0) {
                    mErrorMsg =
                        "Can check result upto 5000 Kms old only"
                    requireView().findViewById<AppCompatEditText>(R.id.tv_fromKms_peroid2)
                        .setText("")
                    return false
                }
                return true
            } else {
                mErrorMsg = "Enter To Kms"
            }
        } else {
            mErrorMsg = "Enter From Kms"
        }
        return false
    }

    /**
     * Returns at the first empty label, in order vehicle 1, period 1, vehicle 2, period 2, and a
     * missing period 2 also clears tv_fromKms_peroid2; these are the fields the full Apply copies
     * from the header rows.
     */
    fun filterValidation(): Boolean {
        if (firstVehicle.isEmpty()) {
            mErrorMsg = "Please select first vehicle"
            return false
        } else if (period1.isEmpty()) {
            mErrorMsg = "Please select first period value"
            return false
        } else if (secondVehicle.isEmpty()) {
            mErrorMsg = "Please select second vehicle"
            return false
        } else if (period2.isEmpty()) {
            mErrorMsg = "Please select second period value"
            requireView().findViewById<AppCompatEditText>(R.id.tv_fromKms_peroid2).setText("")
            return false
        }
        return true
    }

    /**
     * Converts "dd MMM yyyy" text into yyyyMMdd, e.g. a label from fullDateFormat becomes the
     * stored key format. Month names are parsed in the default locale, and text that fails to
     * parse returns "" after printing the stack trace.
     */
    fun parseFuelEfficiency(fuelValue: String): String {
        val inputDateFormat: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val outputDateFormat: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        var formattedDate = ""
        try {
            val date: Date = inputDateFormat.parse(fuelValue) as Date
            formattedDate = outputDateFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formattedDate
    }

    /**
     * Uses the fragment's root view for the window token, so the fragment must have a view and an
     * activity when this is called.
     */
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.requireView()
        val inputMethodManager =
            fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
