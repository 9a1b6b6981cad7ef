/*
 * Shows a fuel-level line chart and a list of fuel fill and drain events for one vehicle, with a
 * bottom-sheet filter for duration, vehicle and two chart parameters. onCreate reads stored
 * credentials and launch extras. It then either requests chart and events at once (for a specific
 * vehicle or a passed event) or loads the customer's vehicle list, which auto-selects a single
 * vehicle or opens the filter sheet. sendChartRequest and sendCharListtRequest both read the
 * current sheet's duration label and the shared startDateValue, enddateValue and chassisNo2
 * fields, and both may rewrite the dates, so their results depend on what ran before them. The
 * chart response flows through parseDataAndShowChart, initGraph and setData, which match readings
 * to events by timestamp to colour event points. onValueSelected reads the same readings and
 * events to fill the readout under the chart, while the chip row mirrors the chosen filters.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse
import `in`.here.volvo.android.partnerfuelservice.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.partnerfuelservice.model.ResponseObject
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat
import java.util.ArrayList

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import kotlinx.android.synthetic.main.dialog_filter.*
import kotlinx.android.synthetic.main.partner_activity_fuel_with_filter.*
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.ColorFactory
import co.lujun.androidtagview.TagContainerLayout

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.FuelChartRequest
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiInterface
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.ImageView
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.EletChartListRequest
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.EletChartListRequest.Request
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.EletChartListRequest.Request.RequestData
import `in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventResponse
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownResponse
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.webservice.ApiClient
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import `in`.here.volvo.android.partnerfuelservice.graph.apigraph.PartnerFuelChartResponse.ResponseObject.Report
import `in`.here.volvo.android.utils.DateTimeUtils
import kotlin.math.roundToInt
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import androidx.core.content.ContextCompat

/**
 * Date picks arrive through DayRangeInterface.selectedDays(Date?, Date?, Boolean), vehicle picks
 * through VehicalListInterface.selectedDays(String, Int), and chart taps through
 * OnChartValueSelectedListener. All three write into the shared fields below, which the two
 * request methods then read.
 */
class PartnerFuelWithFilterActivity : VECVBaseLocaleActivity(), DayRangeInterface, VehicalListInterface,
    OnChartValueSelectedListener {
    /**
     * Assigned only in initGraph, and only when defaultparam1Text contains odometer or Time stamp.
     * onValueSelected, onNothingSelected, setData and onValuePreSelected use it, so touching them
     * before a chart response has been drawn throws UninitializedPropertyAccessException.
     */
    private lateinit var chart: LineChart
    /**
     * Built on first use; both chart calls reach it through ?., so when it is null no request is
     * enqueued.
     */
    private val apiService by lazy { RetrofitUtil.getApiService() }

    var mPref: SharedPreferenceUtils? = null
    var isComeFromSpecificVehicle = false

    var isOnlySingleVehicleConnected: Boolean = false


    /**
     * Wraps the same filterListString instance that setFilterRecycler and setFilterData rebuild,
     * so it sees their changes without being recreated.
     */
    private val fuelFiltereAdapter: FuelWithFilterAdapter by lazy {
        FuelWithFilterAdapter(this@PartnerFuelWithFilterActivity, filterListString)
    }
    /**
     * Created on first access, which happens after the first successful event response. It shares
     * the eventList instance, which later responses clear and refill, but it receives the two date
     * strings only as they stood at that moment.
     */
    private val eventListAdapter: FilterFuelManagementListAdapter by lazy {
        FilterFuelManagementListAdapter(this@PartnerFuelWithFilterActivity, eventList, startDateValue, enddateValue)
    }
    /**
     * Count taken from the countvalue launch extra and passed out again under the same key when
     * the bell icon is tapped.
     */
    var countvalue: Int = 0
    /**
     * Y position of the last ACTION_DOWN on the scroll view, in pixels; MOVE events measure their
     * drag distance from it.
     */
    var startY: Int = 0

    /**
     * Labels of the last applied filter. dialogBottomFilter copies them into each new sheet's
     * labels, and the Apply, reset and parameter handlers write them back.
     */
    var defaultDurationText: String = "Today"
    var defaultparam1Text: String = "Odometer"
    var defaultParam2Text: String = "Fuel Level"

    /**
     * Set to Today, TODAY or Date Range on different paths. The sheet's Apply button only checks
     * whether it is empty, while both requests choose their window from dialogdurationText
     * instead.
     */
    private var durationSelect: String = ""
    /**
     * Shared day format of eight digits, year then month then day. The requests append six-digit
     * HHmmss suffixes to its output, giving 14-digit timestamps.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")

    /**
     * Hold either an 8-digit day or a 14-digit timestamp, depending on which path wrote them last.
     * The whole-day request branches append 000000 and 235959, so they expect the 8-digit form.
     */
    var startDateValue = ""
    var enddateValue = ""
    var selectType = 1

    var value = ""
    /**
     * Set to true when a vehicle is confirmed in the vehicle sheet, and back to false in
     * onFilterApplyClick.
     */
    var Isvahicle = false
    /**
     * Filled in onCreate with Today at index 0 and Date Range at index 1; selectedDays reads index
     * 0.
     */
    var durationList = ArrayList<String>()
    private var customerId = ""
    private var token = ""
    private var deviceId = ""
    /**
     * Parallel lists. vehiclesList keeps the dropdown entries and vehiclesListString their display
     * text, value-name, or name alone when value is empty. The vehicle adapter shows and filters
     * the string list.
     */
    var vehiclesList = ArrayList<DropDownHelpe>()
    var vehiclesListString = ArrayList<String>()
    var filterListString = ArrayList<String>()
    /**
     * Events of the current window. sendCharListtRequest replaces its contents, setData and
     * onValueSelected match them to chart points by start time, and the event adapter shows this
     * same instance.
     */
    private var eventList: ArrayList<Reports?> = ArrayList()
    /**
     * Mirrors the parameter-one choice made in the first parameter sheet.
     */
    var sOdometer = ""
    /**
     * Current choices in the two parameter sheets. onFilterApplyClick copies them into the default
     * labels, appending (L) to param2.
     */
    var param1 = "Odometer"
    var param2 = "Fuel Level"
    var mSelectedVehicleIndex = -1

    /**
     * Whether the filter bar llFilter is showing. The touch listener checks it so that a long drag
     * starts only one show or hide animation.
     */
    var isViewVisible = true
    /**
     * A var named isViewVisible already gets a JVM setter called setViewVisible, so this function
     * is renamed for the JVM to avoid a clashing signature. Kotlin callers still write
     * setViewVisible(...).
     */
    @JvmName("setViewVisibleFn") fun setViewVisible(value: Boolean) { isViewVisible = value }


    /**
     * Event passed in as JSON under fuel_mng_data. The chart code reads its eventStartDateTime as
     * epoch milliseconds to pick the point that initGraph preselects and setData rings, and
     * onValuePreSelected shows its type and volume.
     */
    var item: Reports? = null

    /**
     * Holds the tutorial dialog from dialogFilterTutorial, which onFilterApplyClick dismisses once
     * a chassis number is set. Inside dialogBottomFilter a local val named dialog shadows this
     * field.
     */
    var dialog: Dialog? = null

    /**
     * The activity is passed both as context and as the second argument, and the same
     * vehiclesListString instance is passed for both list parameters. Its selected item is kept in
     * step with the sheet's vehicle label and the single-vehicle chassis.
     */
    private val vehicleAdapter: FuelWithFilterVehicleAdapter by lazy {
        FuelWithFilterVehicleAdapter(
            this@PartnerFuelWithFilterActivity, this, vehiclesListString, vehiclesListString
        )
    }

    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(this@PartnerFuelWithFilterActivity)
    }

    /**
     * Offers every EnumFuelWithFilterDuration constant. dialogBottomDuration reads its selection,
     * and selectedDays moves it to Date_Range or TODAY.
     */
    private val mAdapter: FuelWithFilterDurationAdapter by lazy {
        FuelWithFilterDurationAdapter(
            this@PartnerFuelWithFilterActivity,
            this, EnumFuelWithFilterDuration.values()
        )
    }

    /**
     * Null until the duration sheet opens, where it defaults to the first constant, or until a
     * view-on-graph filter sheet sets it to the second constant.
     */
    private var durationSelected: EnumFuelWithFilterDuration? = null

    /**
     * set2 holds only the ringed point of the passed event and set3 every event point. setData and
     * setDataForMember rebuild both, and onValueSelected drops set2's last entry on each tap.
     */
    var set2: LineDataSet? = null
    var set3: LineDataSet? = null


    var enroll = false


    var chasisNo = ""
    var chassisNo2 = ""
    @JvmName("setChassisNo2Fn") fun setChassisNo2(value: String) { chassisNo2 = value }
    /**
     * Registration number from the vehicleRegNo extra. The specific-vehicle path shows it on the
     * vehicle chip and the sheet label.
     */
    var regNo = ""
    /**
     * Display text of the chosen vehicle. It is written by the vehicle callback, the
     * single-vehicle lookup and setFilterRecycler, and copied into the sheet label when the
     * vehicle sheet is confirmed.
     */
    var selectVehicale = ""
    @JvmName("setSelectVehicaleFn") fun setSelectVehicale(value: String) { selectVehicale = value }
    /**
     * When true, the second parameter sheet shows its DEF Level row.
     */
    var isShowDefLevel = false
    /**
     * Set once a date range is picked in selectedDays.
     */
    private var isDateRangeSelected = false

    /**
     * Vehicle text in the view-on-graph path: the passed event's registration number, or its
     * chassis number when that is null.
     */
    var viewOnGraphRegisNo = ""
    /**
     * Readings from the latest chart response. A chart entry's x value is its index in this list,
     * which onValueSelected and onValuePreSelected use to look readings up.
     */
    private var reports: ArrayList<PartnerFuelChartResponse.ResponseObject.Report>? = null
    /**
     * Point at the views of the most recently opened filter sheet. dialogdurationText gets a
     * detached placeholder in onCreate; the other three exist only after dialogBottomFilter has
     * run, so code that reads them earlier throws.
     */
    lateinit var dialogdurationText: TextView
    lateinit var dialogVehicalText: TextView
    lateinit var dialogparameter1Text: TextView
    lateinit var dialogparameter2Text: TextView
    /**
     * Set to the activity itself at the end of onCreate.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * True when launched with isFromViewOnGraph. It steers the chip text, the sheet's duration
     * label, the request window and the point preselection, and onFilterApplyClick clears it.
     */
    var isFromViewOnGraph = false

    /**
     * Explicit accessors for the private durationSelect; the single-vehicle path uses
     * setDurationSelect.
     */
    fun getDurationSelect(): String {
        return durationSelect
    }

    fun setDurationSelect(durationSelect: String) {
        this@PartnerFuelWithFilterActivity.durationSelect = durationSelect
    }


    /**
     * Reads stored credentials and the last vehicle, styles the chip group and parses launch
     * extras. It then starts loading, either both requests at once for a specific vehicle or
     * passed event, or the vehicle-list lookup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.partner_activity_fuel_with_filter)
        mPref = SharedPreferenceUtils(this)
        // Defaults from preferences; the launch extras and the vehicle lookup below may replace
        // them.
        selectVehicale = mPref!!.getString("vechicleId", "")
        chassisNo2 = mPref!!.getString("chasisNo", "")

        // The token and the decrypted device id go into every request header below, and customerId
        // into the vehicle-list body.
        token = SharedPreferenceUtils(this).getString("token", "")
        deviceId = SharedPreferenceUtils(this).getString("deviceid", "")
            .let { OurServicesActivity.CryptoAES.decrypt(it) }
        customerId = SharedPreferenceUtils(this).getString("eicherId", "")

        // Header title is the localised graph string in upper case for the default locale.
        tvHeader.text =
            resources.getString(R.string.txtPartFuel_graph).uppercase(Locale.getDefault())
        enroll =
            SharedPreferenceUtils(this).getBoolean(MyConstants.Companion.ENROLLSTATUS, false)

        // Lets the event list scroll together with the outer scroll view instead of on its own.
        rcyEvent.isNestedScrollingEnabled = false

        // Chips get no theme colours, a grey rectangle background, no border and a bold font.
        filter_chip_groupPart.setTheme(ColorFactory.NONE)

        filter_chip_groupPart.setTagBackgroundResource(R.drawable.bg_gray_ractangle)
        filter_chip_groupPart.setBorderWidth(0f)
        filter_chip_groupPart.borderColor = resources.getColor(R.color.white_color)
        val typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        filter_chip_groupPart.setTagTypeface(typeface)

        // Opens the bell screen and passes on the count received at launch.
        ivNoti1.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue", countvalue)
            )

        }
        // Gson returns null for a null string, and any parse exception is swallowed, so item stays
        // null when the extra is missing or malformed. Later code checks item before using it.
        try {
            item = Gson().fromJson(intent.getStringExtra("fuel_mng_data"), Reports::class.java)
        } catch (e: Exception) {
        }
        // Stays 0 when the extra is absent.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // The chart requests below read the sheet's duration text before any sheet was opened.
        dialogdurationText = TextView(this)
        // Extras are read with toString, so a missing one becomes the text null. The requests run
        // here, before the startDate block, so sendChartRequest sets its own dates: a specific
        // vehicle with the empty placeholder label gets the whole of yesterday, for chart and
        // events alike.
        if (intent.hasExtra("isComeFromSpecificVehicle")) {
            isComeFromSpecificVehicle = true
            chassisNo2 = intent.getStringExtra("chasisNumber").toString()
            regNo = intent.getStringExtra("vehicleRegNo").toString()
            selectVehicale = intent.getStringExtra("vehicleRegNo").toString()
            setFilterRecycler()
            sendChartRequest("Yes")
            sendCharListtRequest()
        }
        // The extras are overwritten by the passed event's start day when its eventStartDateTime
        // text parses as yyyy-MM-dd HH:mm; on a parse failure the extras stay. The !! means both
        // extras must be present.
        if (intent.hasExtra("startDate")) {
            startDateValue = intent.getStringExtra("startDate")!!
            enddateValue = intent.getStringExtra("endDate")!!
            val dateString = item?.eventStartDateTime.toString()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            try {
                val tripTimeDate = sdf.parse(dateString)
                val time_dot_string = dateFormat.format(tripTimeDate)
                startDateValue = time_dot_string.toString()
                enddateValue = time_dot_string.toString()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // For a passed event, isFromViewOnGraph is set before the requests. sendChartRequest
        // therefore skips its first-time branches and goes by the label, still the empty
        // placeholder, so both requests cover whole days from startDateValue to enddateValue.
        if (intent.hasExtra("isFromViewOnGraph")) {
            chassisNo2 = intent.getStringExtra("chasisNo")!!
            if (item != null && item?.registrationNo != null) {
                viewOnGraphRegisNo = item?.registrationNo.toString()
            } else {
                viewOnGraphRegisNo = item?.chassisNo.toString()
            }
            isFromViewOnGraph = true
            setFilterRecycler()
            sendChartRequest("Yes")
            sendCharListtRequest()
        } else {
            selectVehicale = ""
            ApiToGetVehicleListToCheckSingleOrNot(2, "Vehicle", "")
        }
        // Order matters: selectedDays reads index 0 as the Today label.
        durationList.add("Today")

        durationList.add("Date Range")

        ivBack.setOnClickListener {
            finish()
        }
        // Opens a cancellable filter sheet.
        imgFil.setOnClickListener {
            dialogBottomFilter(true)
        }
        // shows or hides the filter bar when the page is dragged far enough
        sticSroll.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this
                // listener, and later MOVE events are measured against the stored Y.
                MotionEvent.ACTION_DOWN -> {
                    startY = event.y.toInt() // for down
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    // A downward drag of more than 140 pixels shows the bar. A press at y 200
                    // moved to y 360 gives 200 - 360 = -160, which is below -140. The bar is made
                    // visible at alpha 0 and then faded in.
                    if (startY - event.y < -140f) {
                        if (!isViewVisible) {
                            llFilter.visibility = View.VISIBLE
                            isViewVisible = true
                            llFilter.alpha = 0.0f
                            // Start the animation
                            llFilter.animate()
                                .translationY(0f)
                                .alpha(1.0f)
                                .setListener(null)
                        }
                    } else if (startY - event.y > 140f) {
                        // An upward drag of more than 140 pixels fades the bar out. Only when the
                        // fade ends does it become GONE and the flag false, so further moves
                        // during the fade restart the same fade-out.
                        if (isViewVisible) {
                            llFilter.animate()
                                .translationY(0f)
                                .alpha(0.0f)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        llFilter.visibility = View.GONE
                                        isViewVisible = false
                                    }
                                })
                        }
                    }
                }

            }
            // Returning false for MOVE and other events lets the scroll view keep scrolling.
            false
        }
        // Sets up the shared bottom bar; setBottomView in onStart then marks this section in it.
        setupBottomNavigationControls(bottomView, this, this.intent)
        dayRangeInterface = this
    }

    override fun onStart() {
        super.onStart()
        setBottomView()
        // Runs on every start, so returning to the screen reports usage again with the same code.
        VehicleUsageTrackerAPI("42010")
    }

    /**
     * Sets the chassis number that the next requests send.
     */
    fun setChassisNo(s: String) {
        chassisNo2 = s
    }

    /**
     * Rebuilds the three chips in order: parameter one (always Odometer here), then the duration,
     * then the vehicle. Old tags are removed first so chips never accumulate.
     */
    private fun setFilterRecycler() {
        filterListString.clear()

        filterListString.add("Odometer")
        if (isFromViewOnGraph) {
            // startDateValue must begin with a yyyyMMdd day here or parse throws. The chip then
            // shows that day as dd MMM yyyy.
            val outputDate = SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue))
            filterListString.add(outputDate.toString())

        } else {
            // A single connected vehicle shows Today; a specific vehicle, whose first request
            // covers yesterday, and any other case show Yesterday.
            if (isOnlySingleVehicleConnected) {
                filterListString.add("Today")
            } else {
                if (isComeFromSpecificVehicle) {
                    filterListString.add("Yesterday")
                } else {
                    filterListString.add("Yesterday")
                }
            }
        }

        // The vehicle chip comes from the single vehicle's name, the regNo extra, or the passed
        // event's number (which also becomes selectVehicale). Failing those, it uses the
        // vechicleId stored in preferences.
        if (isOnlySingleVehicleConnected) {
            filterListString.add(selectVehicale)
        } else {
            if (isComeFromSpecificVehicle) {
                filterListString.add(regNo)
            } else {
                if (isFromViewOnGraph) {
                    filterListString.add(viewOnGraphRegisNo)
                    selectVehicale = viewOnGraphRegisNo
                } else {
                    filterListString.add(mPref!!.getString("vechicleId", ""))
                }

            }
        }

        filter_chip_groupPart.removeAllTags()
        for (l in 0 until filterListString.size) {
            // generate a new chip with the given text.
            filter_chip_groupPart.addTag(filterListString[l], l)
        }
    }

    // shows the filter tutorial dialog
    private fun dialogFilterTutorial() {
        // Builds a full-screen, transparent, non-cancellable tutorial. Tapping ffFilter dismisses
        // it and opens a cancellable filter sheet. It is kept in the dialog field so
        // onFilterApplyClick can dismiss it.
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.dialog_filter_tutorial)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.findViewById<FrameLayout>(R.id.ffFilter)?.setOnClickListener {
            dialog?.dismiss()
            dialogBottomFilter(true)
        }
        dialog?.show()

    }

    /**
     * Builds a new filter sheet on each call and rebinds the activity's label fields to its views,
     * so every request reads the last sheet opened. isClose decides whether the sheet can be
     * cancelled; the vehicle-list path opens it with false.
     */
    @SuppressLint("SetTextI18n")
    private fun dialogBottomFilter(isClose: Boolean) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_filter)
        dialog.setCanceledOnTouchOutside(true)

        if (isClose) {
            dialog.setCancelable(true)
        } else {
            dialog.setCancelable(false)
        }

        // After this, text written to these fields lands in this sheet, and the previous sheet's
        // labels are no longer read.
        dialogdurationText = dialog.txtDuration1
        dialogparameter1Text = dialog.txtParameter1
        dialogparameter2Text = dialog.txtParameter2
        dialogVehicalText = dialog.txtVehicleId


        // The view-on-graph label shows the event's day as dd MMM yyyy; the check below may
        // replace it with defaultDurationText.
        if (isFromViewOnGraph) {
            val outputDate = SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue))
            dialogdurationText.text = outputDate.toString()
        }


        // A specific-vehicle launch shows regNo; other cases show selectVehicale.
        if (isComeFromSpecificVehicle) {
            dialogVehicalText.text = regNo
        } else {
            dialogVehicalText.text = selectVehicale
        }

        // A non-Today default, such as a chosen day or range label, is restored. Otherwise a
        // view-on-graph sheet keeps the day label and selects the second duration constant, while
        // every other sheet resets to Today with 8-digit dates for the current day.
        if (!defaultDurationText.contains("Today", true)) {
            dialogdurationText.text = defaultDurationText
        } else {
            if (isFromViewOnGraph) {
                if (durationSelected == null) {
                    if (dialogdurationText.text.contains("-")) {
                        durationSelected = EnumFuelWithFilterDuration.values()[1]
                    } else {
                        durationSelected = EnumFuelWithFilterDuration.values()[1]
                    }
                }
            } else {
                dialogdurationText.text = "Today"
                durationSelect = "Today"
                val calf: Calendar = Calendar.getInstance()
                startDateValue = dateFormat.format(calf.time)
                enddateValue = dateFormat.format(calf.time)
            }
        }

        // Parameter labels come from the defaults, with Odometer and Fuel Level (L) as fallbacks.
        if (!defaultparam1Text.contains("odometer", true)) {
            dialogparameter1Text.text = defaultparam1Text
        } else {
            dialogparameter1Text.text = "Odometer"
        }

        // In both branches the page title txtFuel ends as Fuel Level (L) with a trailing space;
        // only the sheet label follows defaultParam2Text.
        if (!defaultParam2Text.contains("TimeStamp", true)) {
            dialogparameter2Text.text = defaultParam2Text
            txtFuel.text = defaultParam2Text
            txtFuel.text = "Fuel Level (L) "
        } else {
            dialogparameter2Text.text = "Fuel Level (L)"
            txtFuel.text = "Fuel Level (L) "
        }


        // Opens the vehicle sheet from the cached strings, or fetches them first.
        // ApiToGetFuelManagementDropdownData opens the sheet itself once its response arrives.
        dialog.rlVehicle.setOnClickListener {

            if (vehiclesListString.size > 0) {
                dialogBottomVehicalList()
            } else {
                ApiToGetFuelManagementDropdownData(2, "Vehicle", "")
            }

        }
        // fragmentManager is the platform one and may be null, in which case no calendar is shown.
        dialog.rlDuration.setOnClickListener {

            fragmentManager?.run {
                DateRangeCalendarView().show(this, "selectDurationFragment")
            }

        }
        // Opens another cancellable filter sheet over this one.
        dialog.llBackToMain.setOnClickListener {
            dialogBottomFilter(true)
        }
        // With no duration chosen, this opens the vehicle sheet instead of applying. Otherwise the
        // labels become the new defaults and only the chart is requested again, so the event list
        // keeps its previous window. In the view-on-graph case the chips are rebuilt from the
        // sheet's labels first.
        dialog.llFilterApply.setOnClickListener {

            if (durationSelect.isEmpty()) {
                dialogBottomVehicalList()
            } else {
                if (isFromViewOnGraph) {
                    filterListString.clear()
                    filterListString.add(dialogparameter1Text?.text.toString())
                    filterListString.add(dialogdurationText?.text.toString())
                    filterListString.add(dialogVehicalText?.text.toString())
                    filter_chip_groupPart.removeAllTags()
                    for (l in 0 until filterListString.size) {
                        // generate a new chip with the given text.
                        filter_chip_groupPart.addTag(filterListString[l], l)
                    }
                    // Keeps the view-on-graph vehicle text in step with the sheet, so later chip
                    // rebuilds in setFilterRecycler show it.
                    viewOnGraphRegisNo = dialogVehicalText?.text.toString()
                }

                defaultDurationText = dialogdurationText?.text.toString()
                defaultparam1Text = dialogparameter1Text?.text.toString()
                defaultParam2Text = dialogparameter2Text?.text.toString()

                // The Yes value lets sendChartRequest's first-time rules reset the dates for a
                // single vehicle or a specific one; see that method.
                sendChartRequest("Yes")
                dialog.dismiss()
            }


        }
        // Resets the defaults to Today, Odometer and Fuel Level (L), rebuilds the chips and
        // re-requests the chart only. The sheet stays open, and the request still uses the sheet's
        // current duration label.
        dialog.tvApplyFilterRest.setOnClickListener {
            defaultDurationText = "Today"
            durationSelect = "Today"
            defaultparam1Text = "Odometer"
            defaultParam2Text = "Fuel Level (L)"
            setFilterRecycler()
            txtFuel.text = defaultParam2Text
            txtFuel.text = "Fuel Level (L) "
            sendChartRequest("Yes")
        }

        // The callback ignores its argument and takes the sheet's current labels as the new
        // defaults. It then rebuilds the chips and re-requests both chart and events. txtFuel ends
        // showing defaultParam2Text, which is set after the requests are enqueued.
        dialog.txtAllFilter.setOnClickListener {

            AllFilterFuelDialog(this, defaultparam1Text, defaultParam2Text, object :
                AllFilterFuelInterface {
                override fun onYesClick(p0: String) {
                    defaultparam1Text = dialogparameter1Text?.text.toString()
                    defaultParam2Text = dialogparameter2Text?.text.toString()
                    setFilterRecycler()
                    if (defaultParam2Text.contains("Distance")) {
                        txtFuel.text = defaultParam2Text
                        txtFuel.text = "Odometer (Km)"
                    } else if (defaultParam2Text.contains("TimeStamp")) {
                        txtFuel.text = defaultParam2Text
                        txtFuel.text = "Fuel Level (L)"
                    } else {
                        txtFuel.text = defaultParam2Text
                        txtFuel.text = "Fuel Level (L) "
                    }
                    sendChartRequest("Yes")
                    sendCharListtRequest()
                    txtFuel.text = defaultParam2Text
                }
            }).show()

        }

        // The callback takes the sheet's parameter-one label as the default, whatever p0 carries,
        // then reloads the chips, chart and events.
        dialog.rlParameter1.setOnClickListener {

            ParameterFilterFuelDialog(
                this,
                defaultparam1Text,
                "1",
                object : ParameterFuelInterface {
                    override fun onYesClick(p0: String) {
                        defaultparam1Text = dialogparameter1Text?.text.toString()
                        setFilterRecycler()

                        sendChartRequest("Yes")
                        sendCharListtRequest()
                    }
                }).show()

        }

        // Same flow for parameter two. txtFuel's last assignment, made after the requests are
        // enqueued, leaves it showing defaultParam2Text.
        dialog.rlParameter2.setOnClickListener {


            ParameterFilterFuelDialog(
                this,
                defaultParam2Text,
                "2",
                object : ParameterFuelInterface {
                    override fun onYesClick(p0: String) {
                        defaultParam2Text = dialogparameter2Text?.text.toString()
                        setFilterRecycler()

                        if (defaultParam2Text.contains("Odometer")) {
                            txtFuel.text = defaultParam2Text
                            txtFuel.text = "Odometer (Km)"
                        } else if (defaultParam2Text.contains("TimeStamp")) {
                            txtFuel.text = defaultParam2Text
                            txtFuel.text = "Fuel Level (L)"
                        } else {
                            txtFuel.text = defaultParam2Text
                            txtFuel.text = "Fuel Level (L) "
                        }


                        sendChartRequest("Yes")
                        sendCharListtRequest()

                        txtFuel.text = defaultParam2Text
                    }
                }).show()
        }

        dialog.show()

    }
    private val mAdapterDelegate = lazy {
        FuelWithFilterDurationAdapter(this, this, EnumFuelWithFilterDuration.values())
    }
    private val vehicleAdapterDelegate = lazy {
        FuelWithFilterVehicleAdapter(this, this, vehiclesListString, vehiclesListString)
    }

    /**
     * Opens the duration sheet on the given activity.
     */
    private fun dialogBottomFilter_onFilterDurationClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomDuration()
    }

    /**
     * Closes the activity.
     */
    private fun onFilterBackClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.finish()
    }

    /**
     * Applies the parameter-sheet choices. It clears the single-vehicle and view-on-graph flags,
     * requires a vehicle label, resets the readouts, copies param1 and param2 into the defaults
     * and titles, and rebuilds the chips from the labels. Given a chassis number and start date,
     * it then requests chart and events with No and closes the sheet.
     */
    private fun onFilterApplyClick(
        activity: PartnerFuelWithFilterActivity,
        mBottomSheetDialog: BottomSheetDialog,
        view: View
    ) {
        activity.dialogVehicalText.text
        // Hides the selected-event volume until a new point is picked.
        activity.findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.GONE

        // Dismisses the tutorial only when a chassis number is already set.
        if (activity.dialog != null) {
            if (!activity.chassisNo2.isNullOrEmpty()) {
                activity.dialog?.dismiss()
            }
        }
        // With both flags false, later Yes requests take the general first-time branch in
        // sendChartRequest.
        activity.isOnlySingleVehicleConnected = false
        activity.isFromViewOnGraph = false
        // A blank vehicle label stops here with a toast and leaves the sheet open.
        if (activity.dialogVehicalText.text.trim().isNullOrEmpty()){
            activity.showShortToast("Select Vehicle First")
        }else{
            activity.resetPageData()
            activity.defaultDurationText =
                activity.dialogdurationText.text.toString() // select duration
            if (!activity.param1.isNullOrEmpty()) {
                activity.defaultparam1Text = activity.param1
                // param1
                activity.findViewById<AppCompatTextView>(R.id.txtCharYxisOdometer).text = activity.param1
            }
            if (!activity.param2.isNullOrEmpty()) {
                // Default and title both get the litre suffix: Fuel Level becomes Fuel Level (L).
                activity.defaultParam2Text = activity.param2+" (L)"
                // param2
                activity.findViewById<AppCompatTextView>(R.id.tvFuelLevelTitle).text = activity.param2+" "
            }
            activity.findViewById<CardView>(R.id.cvSummary).visibility = View.VISIBLE
            activity.findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
            activity.findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE

            activity.findViewById<AppCompatTextView>(R.id.txtCharYxisOdometer).text = activity.param1

            // Odometer gets a (KMs) suffix; the other parameter-one choices show as chosen.
            if (activity.param1.equals("Odometer")){
                activity.findViewById<AppCompatTextView>(R.id.txtOdometer).text = activity.param1+" (KMs)" // odometer
            }else{
                activity.findViewById<AppCompatTextView>(R.id.txtOdometer).text = activity.param1
            }

            // Chips now mirror the sheet's three labels.
            activity.setFilterData() // set data afetr save

            activity.Isvahicle = false
            // return leaves onFilterApplyClick, so no request is sent and the sheet stays open.
            if (activity.chassisNo2.isNullOrEmpty()) {
                Toast.makeText(activity, "Please select a vehicle", Toast.LENGTH_SHORT).show()
                return
            } else if (activity.startDateValue.isNullOrEmpty()) {
                Toast.makeText(activity, "Please select a date", Toast.LENGTH_SHORT).show()
                return
            } else {
                // With No, sendChartRequest skips its first-time branches and chooses the window
                // from the duration label alone.
                activity.sendChartRequest("No")
                activity.sendCharListtRequest()
                mBottomSheetDialog.dismiss()
            }
        }
    }

    /**
     * Clears the vehicle and sets the duration label to Today with 8-digit dates for the current
     * day. It restores Fuel Level (L) and Odometer, and requests nothing until Apply.
     */
    private fun onFilterResetClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.chassisNo2 =""
        activity.selectVehicale =""
        activity.dialogVehicalText.text=""
        activity.dialogdurationText.text ="Today" // fufault duration select
        activity.durationSelect="Today" //defult duration select

        val c = Calendar.getInstance()
        activity.startDateValue = activity.dateFormat.format(c.time)
        activity.enddateValue = activity.dateFormat.format(c.time)

        activity.param2="Fuel Level"
        activity.dialogparameter2Text.text =activity.param2+" (L)"
        activity.dialogparameter1Text.text ="Odometer"
        activity.sOdometer ="Odometer"
        activity.param1 =activity.dialogparameter1Text.text.toString()
        }


    /**
     * Opens a fresh cancellable filter sheet.
     */
    private fun onFilterCloseClick(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomFilter(true)
    }

    /**
     * Open the parameter-one or parameter-two sheet on the given activity.
     */
    private fun onFilterParameter1Click(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomParameter1()
    }

    private fun onFilterParameter2Click(activity: PartnerFuelWithFilterActivity, view: View) {
        activity.dialogBottomParameter2()
    }

    /**
     * Rebuilds filterListString and the chips from the sheet's three labels, skipping any blank
     * label. The tags are placed at positions 0, 1 and 2 in label order.
     */
    private fun setFilterData() {
        filterListString.clear()
        for (i in 0..(findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).childCount - 1)) {
            val child = findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).getChildAt(i)
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).removeView(child)
        }
        // Clears every tag, whatever the view loop above removed.
        findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).removeAllTags()

        if (dialogparameter1Text.text.toString().trim().isNotEmpty()) {
            filterListString.add(dialogparameter1Text.text.toString())
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).addTag(dialogparameter1Text.text.toString(), 0)
        }
        if (dialogdurationText.text.toString().trim().isNotEmpty()) {
            filterListString.add(dialogdurationText.text.toString())
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).addTag(dialogdurationText.text.toString(), 1)
        }
        if (dialogVehicalText.text.toString().trim().isNotEmpty()) {
            filterListString.add(dialogVehicalText.text.toString())
            findViewById<TagContainerLayout>(R.id.filter_chip_groupPart).addTag(dialogVehicalText.text.toString(), 2)
        }


    }
    /**
     * Lists every duration constant with the current choice ticked, defaulting to the first. Apply
     * stores the adapter's choice; only TODAY changes the label, durationSelect and the dates, to
     * the current day in 8-digit form. tvAllFilter closes without storing anything.
     */
    private fun dialogBottomDuration() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_duration)
        dialog.setCanceledOnTouchOutside(false)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recDuration)
        val llFilterViewRight = dialog.findViewById<TextView>(R.id.llFilterViewRight)
        val imgClear = dialog.findViewById<TextView>(R.id.tvAllFilter)
        val llFilterApplyDuration = dialog.findViewById<TextView>(R.id.llFilterApplyDuration)
        imgClear?.setOnClickListener { dialog.dismiss() }

        recyclerView?.adapter = mAdapter
        if (durationSelected == null) {
            durationSelected = EnumFuelWithFilterDuration.values()[0]
        }
        // Ticks the stored choice each time the sheet opens, since the adapter outlives the sheet.
        mAdapter.setSelectedItem(durationSelected)
        mAdapter.notifyDataSetChanged()

        llFilterApplyDuration?.setOnClickListener {
            durationSelected = mAdapter.selectedItem
            for (duration in EnumFuelWithFilterDuration.values()) {
                 when (mAdapter.selectedItem) {
                    EnumFuelWithFilterDuration.TODAY -> {
                        dialogdurationText.text = "Today"
                        durationSelect = "TODAY"
                        val c = Calendar.getInstance()
                        startDateValue = dateFormat.format(c.time)
                        enddateValue = dateFormat.format(c.time)
                    }
                    else -> {}
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Shows the vehicle list with a search box. selectedDays(String, Int) stores a picked vehicle
     * in selectVehicale, and the right button copies it into the sheet label and sets Isvahicle.
     * tvAllFilter closes after putting the selection back to the label's vehicle.
     */
    private fun dialogBottomVehicalList() {
        val dialog = BottomSheetDialog(this, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_vehical_list)
        dialog.setCanceledOnTouchOutside(false)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recVehicalList)
        val llFilterViewRight = dialog.findViewById<TextView>(R.id.llFilterViewRightDuration)
        val etSearchView = dialog.findViewById<EditText>(R.id.etSearchView)
        val imgClear = dialog.findViewById<TextView>(R.id.tvAllFilter)

        imgClear?.setOnClickListener {
            selectVehicale = ""
            if (dialogVehicalText.text.toString().isEmpty()) {
                vehicleAdapter.setSelectedItem("")
            } else {
                vehicleAdapter.setSelectedItem(dialogVehicalText.text.toString())
                selectVehicale = dialogVehicalText.text.toString()
            }
            dialog.dismiss()
        }

        recyclerView?.adapter = vehicleAdapter
        if (vehicleAdapter != null) {
            // Marks the vehicle already shown in the sheet label as selected.
            vehicleAdapter.setSelectedItem(dialogVehicalText.text.toString())

        }
        // Filters with an empty query when the sheet opens, and with the typed text after each
        // edit.
        vehicleAdapter.filter.filter("")
        vehicleAdapter.notifyDataSetChanged()
        etSearchView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                vehicleAdapter.filter.filter(s.toString())
                vehicleAdapter.notifyDataSetChanged()
            }
        })
        // Copies selectVehicale into the filter sheet's label, which onFilterApplyClick and the
        // chip rebuilds read.
        llFilterViewRight?.setOnClickListener {
            dialogVehicalText.setText(selectVehicale)
            Isvahicle = true
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Each of three rows ticks its own image and sets param1 to Odometer, Time stamp or Lifetime
     * Engine Hours. Apply or the right button copies the choice into the sheet label and
     * sOdometer. Nothing is requested here.
     */
    private fun dialogBottomParameter1() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.dialog_parameter1)
        mBottomSheetDialog.setCanceledOnTouchOutside(false)
        val tickimage1 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.tickImgOdo)
        val tickimage2 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.tickImgTime)
        val tickimage3 = mBottomSheetDialog.findViewById<AppCompatImageView>(R.id.tickImgLet)

        mBottomSheetDialog.findViewById<TextView>(R.id.tvAllFilter)?.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlOdometer)?.setOnClickListener {
            param1 = "Odometer"
            tickimage1?.visibility = View.VISIBLE
            tickimage2?.visibility = View.GONE
            tickimage3?.visibility = View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlTimeStamp)?.setOnClickListener {
            param1 = "Time stamp"
            tickimage1?.visibility = View.GONE
            tickimage2?.visibility = View.VISIBLE
            tickimage3?.visibility = View.GONE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlLET)?.setOnClickListener {
            param1 = "Lifetime Engine Hours"
            tickimage1?.visibility = View.GONE
            tickimage2?.visibility = View.GONE
            tickimage3?.visibility = View.VISIBLE
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvApply)?.setOnClickListener {
            dialogparameter1Text.text = param1
            sOdometer = param1
            mBottomSheetDialog.dismiss()
        }

        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.llFilterViewRightParam1)
            ?.setOnClickListener {
                dialogparameter1Text.text = param1
                sOdometer = param1
                mBottomSheetDialog.dismiss()
            }
        mBottomSheetDialog.show()
    }

    /**
     * Offers Fuel Level and, when isShowDefLevel is true, DEF Level. Apply or the right button
     * writes param2 plus (L) to the sheet label and to the page title txtFuel.
     */
    private fun dialogBottomParameter2() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.dialog_parameter2)
        mBottomSheetDialog.setCanceledOnTouchOutside(false)

        val tickImgFuel: AppCompatImageView? = mBottomSheetDialog.findViewById(R.id.tickImgFuel)
        val tickImgDff: AppCompatImageView? = mBottomSheetDialog.findViewById(R.id.tickImgDff)
        val rlDefLevel: RelativeLayout? = mBottomSheetDialog.findViewById(R.id.rlDefLevel)

        // The DEF row stays hidden unless isShowDefLevel was set before the sheet opened.
        if (isShowDefLevel) rlDefLevel?.visibility = View.VISIBLE else rlDefLevel?.visibility =
            View.GONE

        mBottomSheetDialog.findViewById<TextView>(R.id.tvAllFilter)?.setOnClickListener {
            // Closing resets param2 from the label with its suffix stripped: Fuel Level (L) gives
            // Fuel Level.
            param2 = dialogparameter2Text.text.toString().replace(" (L)", "")
            mBottomSheetDialog.dismiss()
        }
        // The tick starts on DEF Level only when param2 is exactly DEF Level; any other value
        // ticks Fuel Level.
        if (param2 == "DEF Level") {
            tickImgDff?.visibility = View.VISIBLE
            tickImgFuel?.visibility = View.GONE
        } else {
            tickImgDff?.visibility = View.GONE
            tickImgFuel?.visibility = View.VISIBLE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicleLevel)!!.setOnClickListener {
            param2 = "Fuel Level"
            tickImgDff?.visibility = View.GONE
            tickImgFuel?.visibility = View.VISIBLE
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlDfeLevel)!!.setOnClickListener {
            param2 = "DEF Level"
            tickImgDff?.visibility = View.VISIBLE
            tickImgFuel?.visibility = View.GONE
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvApply)?.setOnClickListener {
            dialogparameter2Text.text = "$param2 (L)"
            findViewById<AppCompatTextView>(R.id.txtFuel).text = param2 + " (L)"
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.llFilterViewRightParam2)
            ?.setOnClickListener {
                dialogparameter2Text.text = "$param2 (L)"
                findViewById<AppCompatTextView>(R.id.txtFuel).text = param2 + " (L)"
                mBottomSheetDialog.dismiss()
            }
        mBottomSheetDialog.show()
    }

    /**
     * Builds the chart window and sends it; RequestData takes the chassis number, then the end,
     * then the start. A Today label gives the last 24 hours to the second, any other label whole
     * days from startDateValue 000000 to enddateValue 235959. With Yes, first-time branches set
     * the dates before that label check.
     */
    private fun sendChartRequest(isFirstTime: String) {
        Log.e("jkbdklsjdbvsudvsakdbsakddjk", dialogdurationText.text.toString())

        var requestBody = FuelChartRequest()
        when {
            // First request for a single vehicle resets the dates to the current day. A non-Today
            // label, such as the empty onCreate placeholder, then asks for today from 000000 to
            // 235959.
            isFirstTime == "Yes" && isOnlySingleVehicleConnected -> {
                durationSelect = "Today"
                val mDate: Calendar = Calendar.getInstance()
                startDateValue = dateFormat.format(mDate.time)
                enddateValue = dateFormat.format(mDate.time)
                // Rolling window: at 14:05:30 the start is yesterday's 8 digits plus 140530 and
                // the end today's 8 digits plus 140530, 24 hours apart. Both are written back to
                // the shared dates as 14 digits.
                if (dialogdurationText.text.toString()
                    == "Today"
                ) {
                    val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                        .format(Date())
                    val calToday = Calendar.getInstance()
                    val calyesterday = Calendar.getInstance()
                    calyesterday.add(Calendar.DATE, -1)
                    startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                    enddateValue = dateFormat.format(calToday.time) + hhmmss
                    val bodyData = FuelChartRequest.Request.RequestData(
                        chassisNo2,
                        enddateValue, startDateValue
                    )
                    requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                } else {
                    val bodyData = FuelChartRequest.Request.RequestData(
                        chassisNo2,
                        "${enddateValue}235959", "${startDateValue}000000"
                    )
                    requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                }
            }
            // First request in other cases, unless from a passed event. A specific vehicle
            // defaults to yesterday and Date Range; any other vehicle keeps its stored dates and
            // sets Today.
            isFirstTime == "Yes" && !isFromViewOnGraph -> {
                if (isComeFromSpecificVehicle) {
                    durationSelect = "Date Range"
                    val c = Calendar.getInstance()
                    c.add(Calendar.DATE, -1)
                    startDateValue = dateFormat.format(c.time)
                    enddateValue = dateFormat.format(c.time)
                    if (dialogdurationText.text.toString()
                        == "Today"
                    ) {
                        val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                            .format(Date())
                        val calToday = Calendar.getInstance()
                        val calyesterday = Calendar.getInstance()
                        calyesterday.add(Calendar.DATE, -1)
                        startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                        enddateValue = dateFormat.format(calToday.time) + hhmmss
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            enddateValue, startDateValue
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    } else {
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            "${enddateValue}235959", "${startDateValue}000000"
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    }
                } else {
                    durationSelect = "Today"
                    if (dialogdurationText.text.toString()
                        == "Today"
                    ) {
                        val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                            .format(Date())
                        val calToday = Calendar.getInstance()
                        val calyesterday = Calendar.getInstance()
                        calyesterday.add(Calendar.DATE, -1)
                        startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                        enddateValue = dateFormat.format(calToday.time) + hhmmss
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            enddateValue, startDateValue
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    } else {
                        val bodyData = FuelChartRequest.Request.RequestData(
                            chassisNo2,
                            "${enddateValue}235959", "${startDateValue}000000"
                        )
                        requestBody =
                            FuelChartRequest(request = FuelChartRequest.Request(bodyData))
                    }
                }
            }
            // No-first-time requests and view-on-graph ones go by the label alone.
            dialogdurationText.text.toString() == "Today" -> {
                val hhmmss = SimpleDateFormat("HHmmss", Locale.getDefault())
                    .format(Date())
                val calToday = Calendar.getInstance()
                val calyesterday = Calendar.getInstance()
                calyesterday.add(Calendar.DATE, -1)
                startDateValue = dateFormat.format(calyesterday.time) + hhmmss
                enddateValue = dateFormat.format(calToday.time) + hhmmss
                val bodyData = FuelChartRequest.Request.RequestData(
                    chassisNo2,
                    enddateValue, startDateValue
                )
                requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
            }
            else -> {
                // Whole-day window: with start and end on the same 8-digit day, this spans that
                // day from 000000 to 235959.
                val bodyData = FuelChartRequest.Request.RequestData(
                    chassisNo2,
                    "${enddateValue}235959", "${startDateValue}000000"
                )

                requestBody = FuelChartRequest(request = FuelChartRequest.Request(bodyData))
            }
        }

        // Logs the request JSON to standard output.
        System.out.println("###req1:rtgrfg" + Gson().toJson(requestBody))
        val calldevice: Call<PartnerFuelChartResponse>? =
            apiService?.partnerchart(token, "API_PASSWORD_PLACEHOLDER", deviceId, requestBody)
        // The progress dialog is hidden again in both callbacks.
        ProgressDialogUtils.instance.showProgress(this, false)
        calldevice?.enqueue(object : Callback<PartnerFuelChartResponse> {
            override fun onResponse(
                call: Call<PartnerFuelChartResponse>,
                response: Response<PartnerFuelChartResponse>
            ) {
                ProgressDialogUtils.instance.hideProgress()
                // An HTTP error status changes nothing beyond hiding the progress. A false status
                // shows the server's message and the no-graph state.
                if (response.isSuccessful) {
                    if (response.body()!!.status == true) {
                        val responsebody = response.body()
                        System.out.println("###responsebody" + Gson().toJson(response.body()))
                        // Draws first, then sets visibility from opsrresponce again: the chart
                        // when readings exist, the no-data panel when the list is empty.
                        parseDataAndShowChart(responsebody?.responseObject!!)
                        if (responsebody?.responseObject?.opsrresponce!!.isNotEmpty()) {
                            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.GONE
                            findViewById<LineChart>(R.id.lineChart).visibility = View.VISIBLE
                            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.GONE

                        } else {
                            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.VISIBLE
                            findViewById<LineChart>(R.id.lineChart).visibility = View.INVISIBLE
                            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.VISIBLE
                        }
                    } else {
                        showShortToast("" + response.body()!!.message)
                        findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.VISIBLE
                        findViewById<LineChart>(R.id.lineChart).visibility = View.INVISIBLE
                        findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<PartnerFuelChartResponse>, t: Throwable) {
                ProgressDialogUtils.instance.hideProgress()
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * A tapped point's x is its index in reports. Fuel is rounded (45.5 shows 46 L; null shows 0
     * L). The odometer is rounded and grouped, 123456.7 showing 123,457 KMs with the default
     * locale's separator.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        val position: Int = e!!.x.toInt()
        if (reports!![position]?.fuel_raw_data != null)
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text =
                reports!![position]?.fuel_raw_data?.toDouble()!!.roundToInt()
                    .toString() + " L"
        else
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = "0" + " L"

        // The time is shown only when the reading has one; otherwise the previous text stays.
        if (reports!![position]?.datetime != null) {
            findViewById<AppCompatTextView>(R.id.tvGraphTime).text =
                DateTimeUtils.formatSimpleDatetToCustomYear(
                    reports!![position]?.datetime.toString()
                )
        }
        findViewById<AppCompatTextView>(R.id.tvGraphKms).text =
            "" + "%,d".format(reports!![position]?.odometer?.roundToInt()) + " KMs"

        // Each event start, read as epoch milliseconds, is formatted as yyyyMMddHHmmss in the
        // device time zone and compared with the point's datetime. The first match shows the event
        // volume and a green (fill) or red icon and marker, then stops. A non-match sets the plain
        // marker; with no events the marker is left as it was.
        for (i in 0 until eventList.size) {

            val absoluteTime: Long = eventList[i]?.eventStartDateTime!!.toLong()
            val date = Date(absoluteTime)
            val dateToStr = SimpleDateFormat("yyyyMMddHHmmss").format(date)

            if (reports!![position]!!.datetime.toString() == dateToStr) {

                findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.VISIBLE
                if (reports!![position]?.fuel_raw_data != null)
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text =
                        reports!![position]?.fuel_raw_data?.toDouble()!!.roundToInt()
                            .toString() + " L"
                else
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = "0 L"
                if (eventList[i]?.eventType == "Fuel fill") {
                    findViewById<AppCompatImageView>(R.id.img_station)
                        .setImageResource(R.drawable.ic_gas_station_green)
                    val mv = MyMarkerView(
                        this@PartnerFuelWithFilterActivity,
                        R.layout.custom_marker_view_green
                    )
                    mv.chartView = chart // For bounds control
                    chart.marker = mv
                } else {
                    findViewById<AppCompatImageView>(R.id.img_station)
                        .setImageResource(R.drawable.ic_gas_station_red)
                    val mv = MyMarkerView(
                        this@PartnerFuelWithFilterActivity,
                        R.layout.custom_marker_view_red
                    )
                    mv.chartView = chart // For bounds control
                    chart.marker = mv
                }
                break
            } else {
                findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.GONE
                val mv = MyMarkerView(
                    this@PartnerFuelWithFilterActivity,
                    R.layout.custom_marker_view
                )
                mv.chartView = chart // For bounds control
                chart.marker = mv
            }
        }

        // Each tap removes the last entry of set2, the ring drawn for the passed event, so the
        // ring disappears after the first tap.
        if (set2 != null) {
            set2!!.removeLast()
        }
        chart.invalidate()
    }

    /**
     * Redraws only; the readouts keep the last selection.
     */
    override fun onNothingSelected() {
        chart.invalidate()
    }

    /**
     * llTooltip becomes transparent at once, while viewTooltip fades over 450 ms.
     */
    private fun hideTooltipView() {
        llTooltip.alpha = 0f
        viewTooltip.animate().alpha(0f).duration = 450
    }

    /**
     * Fades both tooltip views back in over 450 ms.
     */
    private fun showTooltipViewWithAnimation() {
        llTooltip.animate().alpha(1f).duration = 450
        viewTooltip.animate().alpha(1f).duration = 450
    }

    /**
     * Requests the fuel events by the same label rules as the general branches of
     * sendChartRequest, with no first-time rules. Callers run it after sendChartRequest, whose
     * first-time rules set the dates it then reads. A Today label also rewrites the shared dates
     * as 14 digits.
     */
    private fun sendCharListtRequest() {
        var call: Call<FuelManagementEventResponse>? = null
        var request = EletChartListRequest()
        if (dialogdurationText.getText().toString().equals("Today")) {
            // Last 24 hours up to the current time
            val time = SimpleDateFormat(
                "HHmmss", Locale.getDefault()
            ).format(Date())
            val cal = Calendar.getInstance()
            val yesterday = Calendar.getInstance()
            yesterday.add(Calendar.DATE, -1)
            val stDate = dateFormat.format(yesterday.time) + time
            val endDate = dateFormat.format(cal.time) + time
            startDateValue = stDate
            enddateValue = endDate
            val chassisNo1 = chassisNo2
            val reqbackMonthObj = stDate
            val todayDateObj = endDate
            // Same argument order as the chart request: chassis, end, start.
            val request_data = RequestData(chassisNo1, todayDateObj, reqbackMonthObj)
            val requesEvent = Request(request_data)
            request = EletChartListRequest(requesEvent)
        } else {
            val chassisNo1 = chassisNo2
            // Whole days: start at 000000 and end at 235959, expecting 8-digit dates.
            val reqbackMonthObj = startDateValue + "000000"
            val todayDateObj = enddateValue + "235959"
            val request_data = RequestData(chassisNo1, todayDateObj, reqbackMonthObj)
            val requesEvent = Request(request_data)
            request = EletChartListRequest(requesEvent)
        }

        println("### req2: " + Gson().toJson(request))
        // Same headers as the chart call; no progress dialog is shown for this request.
        call = apiService?.partnerchartList(
            token,
            "API_PASSWORD_PLACEHOLDER",
            deviceId,
            request
        )

        call?.enqueue(object : Callback<FuelManagementEventResponse?> {
            override fun onResponse(
                call: Call<FuelManagementEventResponse?>,
                response: Response<FuelManagementEventResponse?>
            ) {
                // Only a successful HTTP status with status true replaces eventList; an HTTP error
                // leaves the previous events and cards as they were.
                if (response.isSuccessful) {
                    val event_res = response.body()
                    if (event_res != null && event_res.status == true) {
                        // Cleared before refilling, so a response without advanceFuelResponse
                        // leaves the list empty and takes the no-event branch.
                        eventList.clear()
                        event_res.responseObject?.let {
                            it.advanceFuelResponse?.let { it1 -> eventList.addAll(it1) }
                        }

                        println("###88888req2: " + Gson().toJson(eventList))

                        if (eventList.size > 0) {
                            findViewById<ImageView>(R.id.imgProvidershow).visibility = View.VISIBLE
                            findViewById<CardView>(R.id.cvEvent).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_sticky_header).visibility = View.VISIBLE
                            val data = eventList.get(0)
                            // The first event's partner field picks between two provider logos.
                            if (data?.partner.equals("omnicomm")) {
                                findViewById<ImageView>(R.id.imgProvidershow).setImageResource(R.drawable.omnicomm_logo)
                            } else {
                                findViewById<ImageView>(R.id.imgProvidershow).setImageResource(R.drawable.ops_logo)
                            }

                            var fuelFillEvent = 0
                            var fuelDrainEvent = 0
                            // An entry counts as a drain only when its eventType equals Fuel
                            // drain. Every other entry, including a null one, counts as a refill.
                            for (item in 0..eventList.size - 1) {
                                if (eventList?.get(item) != null && eventList
                                        ?.get(item)?.eventType.equals("Fuel drain")
                                ) {
                                    fuelDrainEvent++
                                } else {
                                    fuelFillEvent++
                                }
                            }
                            // Counts below ten get a leading zero: 7 shows 07, 12 shows 12.
                            if (fuelFillEvent<10){
                                findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("0"+fuelFillEvent)
                            }
                            else{
                                findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("$fuelFillEvent")
                            }
                            if (fuelDrainEvent<10){
                                findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("0"+fuelDrainEvent)
                            }
                            else{
                                findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("$fuelDrainEvent")
                            }




                            if (eventList.size > 0) {
                                findViewById<CardView>(R.id.cvNoEvent).visibility = View.GONE
                                findViewById<CardView>(R.id.cvSummary).visibility = View.VISIBLE
                            } else {
                                findViewById<CardView>(R.id.cvNoEvent).visibility = View.VISIBLE
                                findViewById<CardView>(R.id.cvSummary).visibility = View.GONE
                            }
                            // Totals are computed from the same list the counts came from.
                            setRefillDrainData(eventList)
                            // The adapter is built by the first use here and shares eventList, so
                            // notifyDataSetChanged shows the new contents.
                            findViewById<RecyclerView>(R.id.rcyEvent).adapter=eventListAdapter
                            eventListAdapter.notifyDataSetChanged()
                            findViewById<RecyclerView>(R.id.rcyEvent).setNestedScrollingEnabled(false)
                        } else {
                            // Empty list: counts read 0, and every event card except the no-event
                            // card is hidden.
                            findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("0")
                            findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("0")
                            findViewById<CardView>(R.id.cvSummary).visibility = View.GONE
                            findViewById<CardView>(R.id.cvEvent).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.ll_sticky_header).visibility = View.GONE
                            findViewById<ImageView>(R.id.imgProvidershow).visibility = View.GONE
                            findViewById<CardView>(R.id.cvNoEvent).visibility = View.VISIBLE
                        }
                    } else {
                        // A false status or empty body shows the same empty state.
                        findViewById<AppCompatTextView>(R.id.txtRefilEvent).setText("0")
                        findViewById<AppCompatTextView>(R.id.txtDrainEvent).setText("0")
                        findViewById<CardView>(R.id.cvSummary).visibility = View.GONE
                        findViewById<CardView>(R.id.cvEvent).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_sticky_header).visibility = View.GONE
                        findViewById<ImageView>(R.id.imgProvidershow).visibility = View.GONE
                        findViewById<CardView>(R.id.cvNoEvent).visibility = View.VISIBLE
                    }
                }
            }

            // A network failure only shows its message; cards and counts stay as before.
            override fun onFailure(call: Call<FuelManagementEventResponse?>, t: Throwable) {
                showToast(this@PartnerFuelWithFilterActivity, t.localizedMessage)
            }
        })

    }

    // Sums refill and drain volumes of the events and shows them in the summary
    fun setRefillDrainData(eventList: ArrayList<Reports?>) {

        // Totals are whole litres because fuelVolumeLtrs is added to Int sums. Only entries with a
        // non-null volume count: Fuel fill adds to the refill total, any other type to the drain
        // total.
        val regex = "[^0-9 ]".toRegex()
        var totalDrainStart = 0
        var totalDrainEnd = 0
        var totalRefill = 0
        var totalDrain = 0
        for (item in eventList.indices) {
            if (eventList != null && eventList[item] != null && eventList[item]?.fuelVolumeLtrs != null ) {
                val drain_amt = eventList[item]?.fuelVolumeLtrs.toString()
                if (eventList[item]?.eventType.equals("Fuel fill")) {

                    totalRefill += eventList[item]?.fuelVolumeLtrs!!
                } else {
                    totalDrain += eventList[item]?.fuelVolumeLtrs!!
                }
                if (drain_amt.contains("to", ignoreCase = true)) {
                    val amt = drain_amt.split("to")

                   val startAmt = regex.replace(amt[0], "").trim()
                   val endAmt = regex.replace(amt[1], "").trim()
                   val sta = Integer.parseInt(startAmt)
                   val ena = Integer.parseInt(endAmt)

                    totalDrainStart = totalDrainStart + sta
                    totalDrainEnd = totalDrainEnd + ena
                } else if (drain_amt.contains("+", ignoreCase = true)) {
                   val drainAmt = regex.replace(drain_amt, "").trim()
                    val amt = Integer.parseInt(drainAmt)
                    totalDrainEnd = totalDrainEnd + amt
                }
            }
        }
        if (totalDrainStart == 0 && totalDrainEnd == 0) {
            findViewById<AppCompatTextView>(R.id.tvDrainAmount).setText("-");
        } else {
            findViewById<AppCompatTextView>(R.id.tvDrainAmount).setText("$totalDrainStart-$totalDrainEnd" + " L")
        }

        // The drain label ends showing totalDrain, replacing the text set just above. Example:
        // fills of 40 and 25 and one drain of 10 show 65 L refilled and 10 L drained.
        findViewById<AppCompatTextView>(R.id.tvDrainAmount).setText("$totalDrain" + " L")
        findViewById<AppCompatTextView>(R.id.txtAmtL).setText("$totalRefill" + " L")

    }


    /**
     * Calendar result; startDate is formatted without a null check. A range sets both dates to
     * 8-digit days; a single day sets both to that day. Neither label reads Today, so the next
     * requests use whole days, and nothing is requested here.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {

        var todayDateObj = dateFormat.format(startDate)
        Log.e("SelectDayssss", "$startDate" + isDateRange + todayDateObj)
        var reqbackMonthObj = ""
        // reqbackMonthObj stays empty when there is no end date.
        if (endDate != null) {
            reqbackMonthObj = dateFormat.format(endDate)
            CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        if (isDateRange) {
            mAdapter.setSelectedItem(EnumFuelWithFilterDuration.Date_Range)
            isDateRangeSelected = true
            startDateValue = todayDateObj
            enddateValue = reqbackMonthObj
            val outputFormat = SimpleDateFormat("dd MMM")
            val formattedStartDate: String =
                outputFormat.format(dateFormat.parse(startDateValue))
            val formattedEndDate: String =
                outputFormat.format(dateFormat.parse(enddateValue))
            // Same month gives dd MMM - dd MMM yyyy with one year; different months give dd MMM
            // yyyy - dd MMM yyyy.
            if (CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue)) ==
                CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            ) {
                dialogdurationText.setText("$formattedStartDate - $formattedEndDate ${CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))}")
            } else {
                dialogdurationText.setText(
                    "$formattedStartDate ${CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))} - $formattedEndDate ${CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))}"
                )
            }
        } else {
            // The Today label set from durationList[0] is replaced two lines below by the day as
            // dd MMM yyyy.
            mAdapter.setSelectedItem(EnumFuelWithFilterDuration.TODAY)
            dialogdurationText.setText(durationList[0])
            startDateValue = todayDateObj
            enddateValue = todayDateObj

            val output = "dd MMM yyyy"
            val outputFormat = SimpleDateFormat(output)
            val formattedStartDate: String =
                outputFormat.format(dateFormat.parse(startDateValue))
            dialogdurationText.setText(formattedStartDate)
        }
        // Refreshes the duration list so the next duration sheet ticks the matching constant.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Loads the customer's vehicles to choose the launch flow. With exactly one vehicle it selects
     * it, sets today's dates and default parameters, rebuilds the chips and sends both requests.
     * With more, it caches the list and may open the tutorial and a non-cancellable filter sheet.
     */
    private fun ApiToGetVehicleListToCheckSingleOrNot(
        selectType: Int,
        showFor: String,
        groupId: String
    ) {
        // The body always asks for vehicles of customerId.
        val requestData = FuelManagementDropdownRequest.Request.RequestData(customerId, "Vehicle", "", "", true)
        val requestObj = FuelManagementDropdownRequest.Request(requestData)
        val vehicleListRequest = FuelManagementDropdownRequest(requestObj)

        val headerKey = getSecretKey()
        val retrofit = ApiClient.getApiClientSecure()
        val apiInterface = retrofit!!.create(ApiInterface::class.java)
        val call = apiInterface.getFuelManagementDropdownData(
            token,
            headerKey,
            deviceId,
            vehicleListRequest
        )
        call.enqueue(object : Callback<FuelManagementDropdownResponse> {
            override fun onFailure(
                call: Call<FuelManagementDropdownResponse>,
                t: Throwable
            ) {
                showToast(t.localizedMessage)
            }
            override fun onResponse(
                call: Call<FuelManagementDropdownResponse>,
                response: Response<FuelManagementDropdownResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()
                            ?.responseObject != null && response.body()
                            ?.responseObject?.dropDownHelpers != null
                    ) {
                        // True exactly when the list has one entry.
                        if (response.body()
                                ?.responseObject?.dropDownHelpers!!.size > 0 && response.body()
                                ?.responseObject?.dropDownHelpers!!.size == 1
                        ) {

                            isOnlySingleVehicleConnected = true

                            // The vehicle text is value, or name when value is empty, split on
                            // dashes. The first part becomes selectVehicale and the second the
                            // chassis number, so AB12-C345 gives AB12 and C345. Text with no dash
                            // is used for both.
                            if (response.body()?.responseObject?.dropDownHelpers!![0]!!.value.isNullOrEmpty()) {
                                val data =
                                    response.body()?.responseObject?.dropDownHelpers!![0].name.split(
                                        "-"
                                    )
                                setSelectVehicale(data[0])

                                if (response.body()?.responseObject?.dropDownHelpers!![0].name.contains(
                                        "-",
                                        true
                                    )
                                ) {
                                    setChassisNo2(data[1])
                                } else {
                                    setChassisNo2(data[0])
                                }

                            } else {
                                val data =
                                    response.body()?.responseObject?.dropDownHelpers!![0].value.split(
                                        "-"
                                    )
                                setSelectVehicale(data[0])
                                if (response.body()?.responseObject?.dropDownHelpers!![0].value.contains(
                                        "-",
                                        true
                                    )
                                ) {
                                    setChassisNo2(data[1])
                                } else {
                                    setChassisNo2(data[0])
                                }
                            }

                            // Marks the chassis number as the adapter's selection.
                            vehicleAdapter.setSelectedItem(chassisNo2)

                            // Today with 8-digit dates. The filter sheet has not been opened, so
                            // the label is still the empty placeholder and sendChartRequest asks
                            // for today from 000000 to 235959.
                            setDurationSelect("Today")
                            var calendar = Calendar.getInstance()
                            startDateValue = dateFormat.format(calendar.time)
                            enddateValue = dateFormat.format(calendar.time)
                            param2 = "Fuel Level"
                            sOdometer = "Odometer"
                            param1 = sOdometer
                            setFilterRecycler()
                            sendChartRequest("Yes")
                            sendCharListtRequest()

                            // Returns before the error handling below.
                            return
                        }
                        //Set Vehicle List in global list (must pass selectType=2)
                        setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType, 1)

                        // A specific-vehicle or passed-event launch has already requested its
                        // data, so no sheet is shown.
                        if (!isFromViewOnGraph && !isComeFromSpecificVehicle) {
                            dialogFilterTutorial()
                            dialogBottomFilter(false)
                        }
                        return
                    }
                }
                // Reached when the status is not successful or the body lacks a vehicle list. 401
                // shows the session-expired popup; anything else shows a generic error.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        this@PartnerFuelWithFilterActivity, SharedPreferenceUtils(
                            this@PartnerFuelWithFilterActivity
                        ), getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    CommonMethods.openToastMessagePopup(
                        this@PartnerFuelWithFilterActivity,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            }
        })
    }

    /**
     * Same vehicle request as above, used by the sheet's vehicle row when nothing is cached. A
     * usable list is stored and the vehicle sheet opened.
     */
    private fun ApiToGetFuelManagementDropdownData(selectType: Int, showFor: String, groupId: String) {
        val requestData = FuelManagementDropdownRequest.Request.RequestData(customerId, "Vehicle", "", "", true)
        val requestObj = FuelManagementDropdownRequest.Request(requestData)
        val vehicleListRequest = FuelManagementDropdownRequest(requestObj)

        val headerKey = getSecretKey()
        val retrofit = ApiClient.getApiClientSecure()
        val apiInterface = retrofit!!.create(ApiInterface::class.java)
        val call = apiInterface.getFuelManagementDropdownData(token, headerKey, deviceId, vehicleListRequest)
        call.enqueue(object : Callback<FuelManagementDropdownResponse> {
            override fun onFailure(call: Call<FuelManagementDropdownResponse>, t: Throwable) {
                showToast(t.localizedMessage)
            }
            override fun onResponse(
                call: Call<FuelManagementDropdownResponse>,
                response: Response<FuelManagementDropdownResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                        //Set Vehicle List in global list (must pass selectType=2)
                        setDropDownData(response.body()?.responseObject?.dropDownHelpers, selectType, 2)
                        return
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        this@PartnerFuelWithFilterActivity, SharedPreferenceUtils(
                            this@PartnerFuelWithFilterActivity
                        ), getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    CommonMethods.openToastMessagePopup(
                        this@PartnerFuelWithFilterActivity,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            }
        })
    }

    /**
     * With selectType 2, replaces both vehicle lists; each entry shows value-name, or name alone
     * when value is empty, so value X1 and name Y2 give X1-Y2. isShowDialog 2 then opens the
     * vehicle sheet. Any exception, such as a null name, is logged and the lists keep what was
     * added so far.
     */
    private fun setDropDownData(
        allLists: List<DropDownHelpe>?,
        selectType: Int,
        isShowDialog:Int
    ) {
        try {
            //Set Vehicle List
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (!allLists.isNullOrEmpty()) {
                    vehiclesList.addAll(allLists)

                    for (i in 0 until vehiclesList.size) {
                        if (vehiclesList[i]?.value.isNullOrEmpty())
                            vehiclesListString.add(vehiclesList[i]?.name!!)
                        else
                            vehiclesListString.add(vehiclesList[i]?.value+"-"+vehiclesList[i]?.name!!)
                    }
                }
            }
            if(isShowDialog == 2){
                dialogBottomVehicalList()
            }

        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Stores the picked vehicle text only; the sheet label changes when the vehicle sheet's right
     * button is tapped.
     */
    override fun selectedDays(s: String, pos: Int) {
           selectVehicale = s
    }

    /**
     * Stores the readings and turns them into chart arrays. x labels come from the rounded
     * odometer, or from the formatted datetime when parameter one is Time stamp, and stay empty
     * for other labels. y values are fuel_raw_data rounded to whole litres, 45.5 giving 46. A null
     * list or null reading throws.
     */
    fun parseDataAndShowChart(responseObject: PartnerFuelChartResponse.ResponseObject) {
        reports = responseObject.opsrresponce

        Report("Dummy Addresss Dummy Addresss",
            "", "Fuel fill", 81896.78, 77.7887, 28.8877, 78, "868967868996578",
            "78896986", "89", "5465767675676", "465645767567567", 78, 7,
            "jhhgui", "98898", 87986890878L, 9809786
        )

        if (reports!!.size > 0) {
            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.GONE
            findViewById<LineChart>(R.id.lineChart).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.GONE
        } else {
            findViewById<CardView>(R.id.cvGraph).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clNoGraph).visibility = View.VISIBLE
            findViewById<LineChart>(R.id.lineChart).visibility = View.INVISIBLE
            findViewById<CardView>(R.id.cvOdometer).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.txtNoData).visibility = View.VISIBLE
        }

        // One label per reading, so label i names the point at x = i.
        val arrDate: Array<String> = Array(reports!!.size) { "" }

        for (i in reports!!.indices) {
            if (defaultparam1Text.contains("odometer", true)) {

                arrDate[i] = reports!!.get(i)?.odometer?.roundToInt().toString() + ""
            } else if (defaultparam1Text.contains("Time stamp", true)) {

                arrDate[i] = DateTimeUtils.formatSimpleDatetToCustomYearInnextLine(
                    (reports!!.get(i))?.datetime.toString()
                ).toString() + ""
            }
        }

        val arrOdometer: Array<Int> = Array<Int>(reports!!.size) { 0 }

        for (i in reports!!.indices) {
            arrOdometer[i] = reports?.get(i)?.fuel_raw_data?.toDouble()!!.roundToInt()
        }

        // Passes reports as well, for the preselection in initGraph.
        initGraph(arrDate, arrOdometer, reports)
    }

    /**
     * Configures the chart for parameter one and hands the arrays to setData. Odometer uses up to
     * five x labels and a y axis from zero; Time stamp uses up to eight labels rotated 30 degrees.
     * Any other label configures and draws nothing.
     */
    private fun initGraph(arrDate: Array<String>, arrOdometer: Array<Int>,
                          charreport: List<Report?>?) {

        if (defaultparam1Text.contains("odometer", true)) {
            // Registers this activity so that taps reach onValueSelected.
            chart = findViewById(R.id.lineChart)
            chart.setOnChartValueSelectedListener(this)

            // no description text
            chart.getDescription().isEnabled = false;
            chart.setTouchEnabled(true)
            chart.setDragDecelerationFrictionCoef(0.9f);

            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);
            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(true);
            chart.setPinchZoom(true) ;

            // Plain marker to start with; onValueSelected swaps in a green or red one on event
            // points.
            val mv = MyMarkerView(this, R.layout.custom_marker_view)
            mv.setChartView(chart)
            chart.setMarker(mv)
            chart.setBackgroundColor(Color.WHITE);

            chart.getLegend().isEnabled = false
            // Animates the line in along x over 1500 ms.
            chart.animateX(1500)
            val xAxis: XAxis = chart.getXAxis()
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.textSize = 11f
            xAxis.textColor = Color.GRAY
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(true);
            xAxis.axisLineWidth = 2f
            xAxis.setDrawLabels(true);
            xAxis.setGranularityEnabled(true);
            // Granularity 1 keeps x labels on whole indices, which IndexAxisValueFormatter maps to
            // the label array.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(5);
            xAxis.setValueFormatter(IndexAxisValueFormatter(arrDate));
            val leftAxis: YAxis = chart.getAxisLeft()


            leftAxis.setTextColor(Color.GRAY)
            leftAxis.setDrawGridLinesBehindData(false);
            leftAxis.setAxisLineWidth(2f)
            leftAxis.enableGridDashedLine(4f, 4f, 0f);

            leftAxis.setGranularityEnabled(true);
            leftAxis.setGranularity(1f);
            // Y axis starts at zero, so fuel levels are drawn against an absolute base.
            leftAxis.setStartAtZero(true)
            leftAxis.setDrawZeroLine(false);


            val rightAxis: YAxis = chart.getAxisRight()
            rightAxis.setEnabled(false);
            rightAxis.setTextColor(Color.WHITE)


            val ll1 = LimitLine(90f, "")
            ll1.lineColor = Color.LTGRAY
            ll1.lineWidth = 1f
            ll1.enableDashedLine(4f, 4f, 0f)


            val ll2 = LimitLine(180f, "")
            ll2.lineColor = Color.LTGRAY
            ll2.lineWidth = 1f
            ll2.enableDashedLine(4f, 4f, 0f)


            val ll3 = LimitLine(270f, "")
            ll3.lineColor = Color.LTGRAY
            ll3.lineWidth = 1f
            ll3.enableDashedLine(4f, 4f, 0f)
            val ll4 = LimitLine(360f, "")
            ll4.lineColor = Color.LTGRAY
            ll4.lineWidth = 1f
            ll4.enableDashedLine(4f, 4f, 0f)

            val ll5 = LimitLine(450f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            LimitLine(300f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            LimitLine(370f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            setData(arrOdometer, arrDate)
        }  else if (defaultparam1Text.contains("Time stamp", true)) {

            chart = findViewById(R.id.lineChart)
            chart.setOnChartValueSelectedListener(this)

            chart.getDescription().isEnabled = false;

            chart.setTouchEnabled(true)
            chart.setDragDecelerationFrictionCoef(0.9f);

            chart.setDragEnabled(true);
            chart.setScaleEnabled(true);
            chart.setDrawGridBackground(false);
            chart.setHighlightPerDragEnabled(true);


            chart.setPinchZoom(true);



            val mv = MyMarkerView(this, R.layout.custom_marker_view)
            mv.setChartView(chart)
            chart.setMarker(mv)
            chart.setBackgroundColor(Color.WHITE);

            chart.getLegend().isEnabled = false
            chart.animateX(1500)
            val xAxis: XAxis = chart.getXAxis()
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.textSize = 10f
            xAxis.textColor = Color.GRAY
            xAxis.setDrawGridLines(false)

            xAxis.setDrawAxisLine(true);
            xAxis.axisLineWidth = 2f
            xAxis.setDrawLabels(true);

            xAxis.setGranularityEnabled(true);

            val rightAxis: YAxis = chart.getAxisRight()
            rightAxis.setEnabled(false);
            rightAxis.setTextColor(Color.WHITE)
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(8);
            // Labels are rotated 30 degrees so two-line date and time texts overlap less.
            xAxis.setLabelRotationAngle(30f)
            xAxis.setValueFormatter(IndexAxisValueFormatter(arrDate));

            val ll1 = LimitLine(90f, "")
            ll1.lineColor = Color.LTGRAY
            ll1.lineWidth = 1f
            ll1.enableDashedLine(4f, 4f, 0f)



            val ll2 = LimitLine(180f, "")
            ll2.lineColor = Color.LTGRAY
            ll2.lineWidth = 1f
            ll2.enableDashedLine(4f, 4f, 0f)


            val ll3 = LimitLine(270f, "")
            ll3.lineColor = Color.LTGRAY
            ll3.lineWidth = 1f
            ll3.enableDashedLine(4f, 4f, 0f)

            var ll5 = LimitLine(200f, "")
            ll5.lineColor = Color.LTGRAY
            ll5.lineWidth = 1f
            ll5.enableDashedLine(4f, 4f, 0f)

            var ll7 = LimitLine(250f, "")
            ll7.lineColor = Color.LTGRAY
            ll7.lineWidth = 1f
            ll7.enableDashedLine(4f, 4f, 0f)

            LimitLine(300f, "")
            ll7.lineColor = Color.LTGRAY
            ll7.lineWidth = 1f
            ll7.enableDashedLine(4f, 4f, 0f)

            LimitLine(370f, "")
            ll7.lineColor = Color.LTGRAY
            ll7.lineWidth = 1f
            ll7.enableDashedLine(4f, 4f, 0f)


            setData(arrOdometer, arrDate)

        }

        // Preselect the chart point whose date matches the selected item's event start time
        if (isFromViewOnGraph && item != null) {
            // counter - 1 is the index of the current report. The event's start, as epoch
            // milliseconds, is formatted to yyyyMMddHHmmss and compared with each report's cDate,
            // and the first match is preselected.
            var counter = 0
            for (log in charreport!!) {
                counter++
                val datetime = Date(item?.eventStartDateTime!!.toLong())
                val sdf = SimpleDateFormat("yyyyMMddHHmmss").format(datetime)
                if (item?.eventStartDateTime != null && log?.cDate.toString() == sdf) {
                    onValuePreSelected(counter - 1)
                    return
                }
            }
        }
    }

    /**
     * Builds three datasets: set1 is the plain fuel line; set3 a transparent line whose circles
     * mark every reading matching an event, green for Fuel fill, red otherwise; set2 a ringed
     * circle for the passed event when viewing on graph. A reading matches when its datetime
     * equals the event start formatted as yyyyMMddHHmmss.
     */
    private fun setData(arrYAxis: Array<Int>, arrXAxis: Array<String>) {
        val values = ArrayList<Entry>(arrYAxis.size)
        val values2 = ArrayList<Entry>(arrYAxis.size)
        val dotList = ArrayList<Int>(arrYAxis.size)
        val eventList2: ArrayList<Int> = ArrayList(1)
        val eventList3: ArrayList<Int> = arrayListOf()
        val values3 = ArrayList<Entry>(eventList.size)
        for (i in reports!!.indices) {
            values.add(
                Entry(
                    i.toFloat(),
                    arrYAxis[i].toFloat()
                )
            )
            dotList.add(i)
            // Non-matching events are skipped with continue. The first match adds one point and
            // one colour and then breaks, so values3 and eventList3 stay the same length and each
            // reading is marked once.
            loop@ for (j in 0 until eventList.size) {
                val absoluteTime: Long = eventList[j]?.eventStartDateTime!!.toLong()
                val date = Date(absoluteTime)
                val dateToStr =
                    SimpleDateFormat("yyyyMMddHHmmss").format(date)

                if (reports!![i]!!.datetime.toString().trim() != dateToStr) {
                    dotList[i] =
                        resources.getColor(R.color.colorTransParent)
                    continue
                } else {
                    // Points of all events, shown green or red on the graph
                    values3.add(
                        Entry(
                            i.toFloat(),
                            arrYAxis[i].toFloat()
                        )
                    )
                    Log.e(
                        "MainList",
                        reports!![i]!!.datetime.toString()
                    )
                    Log.e("eventList", dateToStr)
                    // Only the event whose start time equals the passed item's gets the ring.
                    if (isFromViewOnGraph &&
                        eventList[j]?.eventStartDateTime == item?.eventStartDateTime
                    ) {
                        values2.add(
                            Entry(
                                i.toFloat(),
                                arrYAxis[i].toFloat()
                            )
                        )
                        if (item?.eventType == "Fuel fill")
                            eventList2.add(resources.getColor(R.color.green))
                        else
                            eventList2.add(resources.getColor(R.color.red))
                    }
                }

                if (eventList[j]?.eventType == "Fuel fill") {
                    dotList[i] =
                        resources.getColor(R.color.green)
                    eventList3.add(resources.getColor(R.color.green))
                } else {
                    dotList[i] = resources.getColor(R.color.red)
                    eventList3.add(resources.getColor(R.color.red))
                }
                break@loop
            }
        }
        Log.e("gvdfgdfgdffgdffg", "${Gson().toJson(values)}////" + values.size)
        chart.run {
            if (data != null) {
                data.dataSetCount
            }
            val set1 = LineDataSet(values, "")
            // Values are drawn in a transparent colour, so no number labels appear over points.
            set1.setValueTextColor(
                resources.getColor(R.color.colorTransParent)
            )
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color =
                resources.getColor(R.color.colorTimeSeriesFraph)

            set1.lineWidth = 2f
            set1.setDrawCircles(false)
            set1.setDrawCircleHole(false)

            /////// green red on graph (BackGround)
            set3 = LineDataSet(values3, "")
            set3?.setValueTextColor(
                resources.getColor(R.color.colorTransParent)
            )
            set3?.axisDependency = YAxis.AxisDependency.LEFT
            set3?.color =
                resources.getColor(R.color.colorTransParent)
            set3?.lineWidth = 2f
            // Circles only; set3's line is transparent, so just the coloured event dots show.
            set3?.setDrawCircles(true)
            set3?.circleColors = eventList3
            set3?.setDrawCircleHole(false)
            set3?.highLightColor =
                resources.getColor(R.color.colorTransParent)
            ///////// green red on graph

            /////// green red on graph (Only Selected Point)
            set2 = LineDataSet(values2, "")
            set2?.setValueTextColor(
                resources.getColor(R.color.colorTransParent)
            )
            set2?.axisDependency = YAxis.AxisDependency.LEFT
            set2?.color =
                resources.getColor(R.color.colorTimeSeriesFraph)

            set2?.lineWidth = 2f
            // Large ringed circle, radius 7 with a hole of 4, drawn in the passed event's colour.
            set2?.setDrawCircles(true)
            set2?.circleColors = eventList2
            set2?.setDrawCircleHole(true)
            set2?.circleHoleRadius = 4f
            set2?.setCircleSize(8f)
            set2?.circleRadius = 7f
            set2?.highLightColor =
                resources.getColor(R.color.colorTransParent)
            ///////// green red on graph

            val dataSets = ArrayList<LineDataSet>()
            // Added in this order, so set2's ring is drawn last, over the event circles and the
            // line.
            dataSets.add(set1) // add the data sets

            if (set3 != null) // add the data sets
                dataSets.add(set3!!)

            if (set2 != null) // add the data sets
                dataSets.add(set2!!)

            val lineData = LineData(dataSets as List<ILineDataSet>?)
            chart.data = lineData
            invalidate()
        }

    }


    /**
     * Fills the readout for the reading at position, as initGraph's preselection does. Unlike
     * onValueSelected, the fuel reading is not rounded, and the volume and icon come from the
     * passed item rather than a matched event. A null volume shows 0 L.
     */
    fun onValuePreSelected(position: Int) {
        findViewById<LinearLayout>(R.id.llVolumeText).visibility = View.VISIBLE
        if (reports!!.get(position)?.fuel_raw_data != null) {
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = (""+reports!!.get(position)?.fuel_raw_data)+" L"
        } else {
            findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = "0 L"
        }
        if (reports!!.get(position)?.datetime != null) {
            findViewById<AppCompatTextView>(R.id.tvGraphTime).text = DateTimeUtils.formatSimpleDatetToCustomYear(reports!!.get(position)?.datetime.toString())
        }
        findViewById<AppCompatTextView>(R.id.tvGraphKms).text = ""+(String.format("%,d",reports!!.get(position)?.odometer?.roundToInt()))+" KMs"
        if(item?.fuelVolumeLtrs!=null){
            if(item?.eventType.equals("Fuel fill")){
                // A fill volume whose text already ends in L is shown as is; other volumes get L
                // appended.
                if(item!!.fuelVolumeLtrs.toString().trim().endsWith("L")){
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = ""+item?.fuelVolumeLtrs.toString()
                }else{
                    findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = ""+item?.fuelVolumeLtrs+" L"
                }
            } else{
                findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = ""+item?.fuelVolumeLtrs+" L"
            }
        }else{
            findViewById<AppCompatTextView>(R.id.tvSelectedVolume).text = "0 L"
        }
        if(item?.eventType.equals("Fuel fill")){
            findViewById<AppCompatImageView>(R.id.img_station).setImageResource(R.drawable.ic_gas_station_green)
        }else{
            findViewById<AppCompatImageView>(R.id.img_station).setImageResource(R.drawable.ic_gas_station_red)
        }
        chart.invalidate()
    }

    /**
     * Blanks the summary and readout texts, hides the event card and clears the chart before a new
     * filter is applied.
     */
    private fun resetPageData() {
        findViewById<AppCompatTextView>(R.id.txtRefilEvent).text = ""
        findViewById<AppCompatTextView>(R.id.txtAmtL).text = ""
        findViewById<AppCompatTextView>(R.id.tvDrainAmount).text = ""
        findViewById<AppCompatTextView>(R.id.txtDrainEvent).text = ""
        findViewById<AppCompatTextView>(R.id.tvFuelLevel).text = "-"
        findViewById<AppCompatTextView>(R.id.tvGraphTime).text = "-"
        findViewById<AppCompatTextView>(R.id.tvGraphKms).text = "-"
        findViewById<CardView>(R.id.cvEvent).visibility = View.GONE
        findViewById<LineChart>(R.id.lineChart).clear()
    }
    /**
     * Switches the bottom bar to its variant with a home button and tints the services tab in the
     * primary dark colour.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this@PartnerFuelWithFilterActivity, R.color.colorPrimaryDark),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Builds only set3 (event circles in event colours) and set2 (the ring for the passed event),
     * with no plain line, using the same timestamp match as setData. Each reading is marked at its
     * first matching event only.
     */
    private fun setDataForMember(arrYAxis: Array<Int>, arrXAxis: Array<String>) {
        var values = ArrayList<Entry>(arrYAxis.size)
        val colors = ArrayList<Int>(1)
        val circlecolors = ArrayList<Int>()
        val events = ArrayList<Entry>(eventList.size)
        // Mark each report whose timestamp matches the start time of an event
        for (x in 0 until reports!!.size) {
            var i = 0
            // The while loop stops at the first event whose formatted start equals the reading's
            // datetime, so circlecolors gets exactly one colour per marked reading.
            while (i < eventList.size) {
                val referenceTimestamp = eventList.get(i)?.eventStartDateTime!!.toLong()
                val mDate = java.util.Date(referenceTimestamp)
                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                val strDate = simpleDateFormat.format(mDate)
                if (reports!!.get(x)!!.datetime.toString().trim().equals(strDate)) {
                    events.add(Entry(x.toFloat(), (arrYAxis[x]).toFloat()))
                    if (isFromViewOnGraph) {
                        if (eventList[i]?.eventStartDateTime == item?.eventStartDateTime) {
                            values.add(Entry(x.toFloat(), (arrYAxis[x]).toFloat()))
                            if (item?.eventType == "Fuel fill") {
                                colors.add(resources.getColor(R.color.green))
                            } else {
                                colors.add(resources.getColor(R.color.red))
                            }
                        }
                    }
                    if (eventList[i]?.eventType == "Fuel fill") {
                        circlecolors.add(resources.getColor(R.color.green))
                    } else {
                        circlecolors.add(resources.getColor(R.color.red))
                    }
                    break
                }
                i++
            }
        }
        if (chart.getData() != null) {
            chart.getData().getDataSetCount()
        }
        set3 = LineDataSet(events, "")

        set3?.setValueTextColor(resources.getColor(R.color.colorTransParent))
        set3?.axisDependency = YAxis.AxisDependency.LEFT
        set3?.setColor(resources.getColor(R.color.colorTransParent))
        set3?.lineWidth = 2f
        set3?.setDrawCircles(true)
        set3?.setCircleColors(circlecolors)
        set3?.setDrawCircleHole(false)
        set3?.setHighLightColor(resources.getColor(R.color.colorTransParent))
        set2 = LineDataSet(values, "")
        set2?.setValueTextColor(resources.getColor(R.color.colorTransParent))
        set2?.axisDependency = YAxis.AxisDependency.LEFT
        set2?.setColor(resources.getColor(R.color.colorTimeSeriesFraph))
        set2?.lineWidth = 2f
        set2?.setDrawCircles(true)
        set2?.setCircleColors(colors)
        set2?.setDrawCircleHole(true)
        set2?.setCircleHoleRadius(4f)
        set2?.setCircleSize(8f)
        set2?.setCircleRadius(7f)
        set2?.setHighLightColor(resources.getColor(R.color.colorTransParent))
        val dataSets = ArrayList<LineDataSet>()
        // set3 goes first and set2 last, so the ring is drawn over the event circles.
        if (set3 != null) dataSets.add(set3!!)
        if (set2 != null) dataSets.add(set2!!)
        val data = LineData(dataSets as List<ILineDataSet>)
        chart.data = data
        chart.invalidate()
    }
}
