/*
 * Collects the first step of an email report schedule (report type, which vehicles it covers, and
 * a date span) into a Content object, then sends it as JSON to ReportEmailScheduleSecondActivity.
 * onCreate loads the credentials and any schedule passed in item_data. setDataForDropDown fills
 * the fixed lists, and viewInit lays out the form for a new or an edited schedule, then calls
 * callApis. callApis starts a chain of four dropdown requests (vehicles, models, pilots, groups),
 * and each reply fills the lists that filter and the pick adapters read. Each dropdown is a card
 * with its own open flag that the close… helpers toggle. Every pick writes straight into content,
 * selectType and value, and isvalidate checks these before the next screen opens.
 */
package `in`.here.volvo.android.reports

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.adapter.DurationAdapter
import `in`.here.volvo.android.cbop.adapter.ModelsOrVehiclesAdapter
import `in`.here.volvo.android.cbop.adapter.SortByAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.hotspotzone.SubGroupAdapterHotspotZone
import `in`.here.volvo.android.hotspotzone.model.DropDownHelper
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownRequest
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownResponse
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.reports.adapter.ReportTypeAdapter
import `in`.here.volvo.android.reports.modal.responseModal.Content
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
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
 * Acts as its own click listener for the dropdown headers through onClick. It also acts as the
 * DayRangeInterface whose selectedDays callback sets a picked single day or date range.
 */
class ReportEmailScheduleActivity : VECVBaseLocaleActivity(), View.OnClickListener,
    DayRangeInterface {

    /**
     * The positions of these three entries are fixed. viewInit takes entry 0 as the default
     * report, and the report picker compares the chosen text against "Life Time Report" to choose
     * which duration list to build.
     */
    lateinit var reportTypeList: ArrayList<String>
    lateinit var selectTypeList: ArrayList<String>
    /**
     * Holds the active filter as a code: 1 means all vehicles, 2 vehicle, 3 model, 4 pilot and 5
     * group. These codes differ from the positions in selectTypeList (0 all, 1 pilot, 2 group, 3
     * model, 4 vehicle), and setSortByListAdapter maps one to the other. filter and isvalidate
     * branch on this code.
     */
    var selectType = 1
    /**
     * The last item picked from a model, pilot, group or vehicle list, or a sub-group id. Typing
     * in the search box does not set it; only a list pick does, or the searchValue of a schedule
     * opened for editing.
     */
    var value = ""
    /**
     * viewInit sets this to "UpdateEmailSchedule" when a schedule arrived in item_data and to
     * "AddEmailSchedule" otherwise. The Next button passes it to the second screen as an extra.
     */
    var emailScheduleMode = ""
    /**
     * Holds the start and end of the chosen span as yyyyMMdd strings from dateFormat.
     * getDateRangeValue and selectedDays parse them back with the same format, so they must keep
     * that form.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    var countvalue = 0
    var groupId = ""
    var subGroupId = ""
    private var isModelListOpen = false
    private var isSubGroupListOpen = false
    /**
     * This is true while the vehicle filter is active. In that state, a pick from the list is
     * written into the search box instead of into txtSelectAccordingValue.
     */
    var isSeachByVin = false
    /**
     * driversList keeps every pilot entry from the reply. driversListString keeps only the
     * non-blank names, in reply order, and is the list bound to the pilot picker.
     */
    var driversList: ArrayList<DropDownHelper> = ArrayList()
    var driversListString: ArrayList<String> = ArrayList()
    /**
     * Holds distinct, non-blank model names in reply order. setDropDownData skips a name that is
     * already present.
     */
    var modelsList: ArrayList<String> = ArrayList()
    var groupNameList: ArrayList<String> = ArrayList()
    var groupList: ArrayList<DropDownHelper> = ArrayList()
    var subGroupNameList: ArrayList<String> = ArrayList()
    var subGroupList: ArrayList<DropDownHelper> = ArrayList()
    /**
     * vehiclesList holds the raw reply entries. vehiclesListString holds the display labels that
     * setDropDownData builds from them.
     */
    var vehiclesList: ArrayList<DropDownHelper> = ArrayList()
    var vehiclesListString: ArrayList<String> = ArrayList()
    /**
     * updateDurationAdapter rebuilds this list in place, so the DurationAdapter created in
     * setDurationData keeps reading the same list object.
     */
    lateinit var durationList: ArrayList<String>
    private var isReportTypeListOpen = false
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    /**
     * Holds the matches from filter. filter passes this same object to setModelOrVehiclesList, so
     * the bound adapter's list is cleared and refilled on the next filter call.
     */
    var filterAccordinglyList: ArrayList<String> = ArrayList()
    /**
     * These are read from preferences in onCreate. deviceId and customerId are passed through
     * CryptoAES.decrypt, while token is used as stored. All three go into each dropdown request.
     */
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    /**
     * Counts finished dropdown requests, counting both successes and failures. The Retrofit
     * callbacks use this count to choose the next request in the chain and to decide when to hide
     * the progress dialog.
     */
    var apiCallingCount = 0
    /**
     * Formats and parses every yyyyMMdd value in this class: startDateValue, enddateValue and the
     * date passed to getLastOneDayValue.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Holds the schedule being built. It stays null only until viewInit, which either keeps the
     * schedule parsed from item_data or creates a new Content. After that, every pick handler
     * writes into it through safe calls.
     */
    var content: Content? = null
    private var dateFormat2 = SimpleDateFormat("dd MMM yyyy")
    private var dateFormat3 = SimpleDateFormat("dd MMM")
    /**
     * Holds the current report type name. setDataForDropDown and updateDurationAdapter give "Life
     * Time Report" (any letter case) a single Lifetime duration and give any other name the
     * five-entry list.
     */
    var dropdownSelected = "Life Time Report"
    /**
     * Hold the texts of the three legend labels tvLegendDate, tvLegendDate1 and tvLegendDate2.
     * getLastOneDayValue and getDateRangeValue always set all three together.
     */
    var lastDay = ""
    var lastDay1 = ""
    var lastDay2 = ""


    lateinit var mPref: SharedPreferenceUtils
    lateinit var dayRangeInterface: DayRangeInterface
    /**
     * The order of steps matters here. The credentials must be loaded before viewInit, because its
     * last step, callApis, sends them. dropdownSelected must also be taken from item_data before
     * setDataForDropDown uses it to choose the duration list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_email_schedule)

        setupBottomNavigationControls(
            findViewById(R.id.bottomView), this@ReportEmailScheduleActivity, intent
        )
        mPref = SharedPreferenceUtils(this@ReportEmailScheduleActivity)
        setBottomView()
        setupActionBar(findViewById(R.id.headerLayout), intent)
        token = SharedPreferenceUtils(this@ReportEmailScheduleActivity).getString(
            "token", ""
        )
        deviceId = SharedPreferenceUtils(this@ReportEmailScheduleActivity).getString(
            "deviceid", ""
        )
        // The stored device id and customer id are decrypted before use. The token, read just
        // above, is not.
        deviceId = OurServicesActivity.CryptoAES.decrypt(deviceId)

        customerId = SharedPreferenceUtils(this@ReportEmailScheduleActivity).getString(
            "custId", ""
        )
        customerId = OurServicesActivity.CryptoAES.decrypt(customerId)
        dayRangeInterface = this
        // An item_data extra means an existing schedule is being opened, and its reportName then
        // decides the duration list. Without the extra, content stays null here and viewInit
        // creates a fresh one.
        if (intent.getStringExtra("item_data") != null) {
            content = Gson().fromJson<Content>(
                intent.getStringExtra("item_data").toString(),
                Content::class.java
            )
            Log.d("TAG", "onCreate: ${content?.reportId}")
            dropdownSelected = content?.reportName.toString()
        }
        setDataForDropDown()
        viewInit()
    }


    /**
     * Must run before viewInit, which reads index 0 of all three lists. When dropdownSelected
     * equals "Life Time Report" in any case, durationList gets one entry. Otherwise it gets five,
     * and index 4 is the custom period that opens the days dialog in setDurationData.
     */
    private fun setDataForDropDown() {
        reportTypeList = ArrayList()

        reportTypeList.add("Life Time Report")
        reportTypeList.add("Vehicle Summary")
        reportTypeList.add("Day-Wise Report")

        selectTypeList = ArrayList<String>()
        selectTypeList.add(resources.getString(R.string.txt_all_veh))
        selectTypeList.add(resources.getString(R.string.view_by_pilot))
        selectTypeList.add(resources.getString(R.string.view_by_group))
        selectTypeList.add(resources.getString(R.string.view_by_model))
        selectTypeList.add(resources.getString(R.string.view_by_vehicle))

        durationList = ArrayList<String>()
        if (dropdownSelected.equals("Life Time Report", ignoreCase = true)) {
            durationList.add("Lifetime")
        } else {
            durationList.add(resources.getString(R.string.yesterday))
            durationList.add("Last Week")
            durationList.add("Last 2 Weeks")
            durationList.add("Last Month")
            durationList.add("Custom Period")
        }
    }

    /**
     * This runs after onCreate as well as on each return from the next screen. The chosen
     * selectType and value are kept.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Lays out the form in one of two modes, decided by whether onCreate produced a content. After
     * the mode-specific part, both modes share the same steps: a yesterday default span, the Next
     * handler, the click listeners, the three adapters, and finally the dropdown requests.
     */
    fun viewInit() {
        if (content != null) {
            emailScheduleMode = "UpdateEmailSchedule"
            // Copying searchValue into value lets isvalidate pass for an edited schedule without a
            // new pick.
            value = content?.searchValue.orEmpty()
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "SETTINGS: EMAIL SCHEDULER"
            findViewById<EditText>(R.id.reportTypeTextView).setText(content?.reportName)
            findViewById<TextView>(R.id.durationTextView).setText(content?.reportDuration)
            // When editing, the report type is shown but cannot be changed, because the field is
            // disabled and not focusable.
            findViewById<EditText>(R.id.reportTypeTextView).isEnabled = false
            findViewById<EditText>(R.id.reportTypeTextView).isFocusable = false

          // reportShowFor is tested by substring in this order: Pilot, then Group, then Model.
          // Only an exact, case-insensitive "Vehicle" opens the vehicle branch, and any other
          // non-null value shows the all-vehicles layout. A null reportShowFor matches no branch
          // and leaves the filter views as laid out in XML.
          if (content?.reportShowFor?.contains("Pilot") == true){
                findViewById<TextView>(R.id.filterByTextView).text =
                        resources.getString(R.string.view_by_pilot)
                isSubGroupListOpen = false
                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                    View.GONE
                findViewById<TextView>(R.id.txtSelectAccording).text =
                    resources.getString(R.string.tvPilot) + " :"
                findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                    content?.searchValue.toString()
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                selectType = 4
                // The lists are still empty at this point, because callApis runs at the end of
                // viewInit. The adapter receives the same list object that setDropDownData later
                // clears and refills in place.
                setModelOrVehiclesList(driversListString)
                if (driversList.isNotEmpty()) {
                    setRecyclerViewheight(driversListString.size)
                }
            } else if (content?.reportShowFor?.contains("Group") == true ) {
                findViewById<TextView>(R.id.filterByTextView).text =
                        resources.getString(R.string.view_by_group)
                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                    View.GONE
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                selectType = 5
                findViewById<TextView>(R.id.txtSelectAccording).text =
                    resources.getString(R.string.tvsubfleet) + " :"
                // The group line shows content.groupId. value was already set from searchValue
                // above, so isvalidate still sees the saved selection.
                findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                    content?.groupId.toString()
                findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                setModelOrVehiclesList(groupNameList)
            } else if (content?.reportShowFor?.contains("Model") == true ) {
                findViewById<TextView>(R.id.filterByTextView).text =
                    resources.getString(R.string.view_by_model)
                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                    View.GONE
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                selectType = 3
                findViewById<TextView>(R.id.txtSelectAccording).text =
                    resources.getString(R.string.model) + " :"
                findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                    content?.searchValue.toString()
                setModelOrVehiclesList(modelsList)
                isSubGroupListOpen = false
                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
            } else if (content?.reportShowFor != null) {
                if (content?.reportShowFor.equals("Vehicle", ignoreCase = true)) {
                    findViewById<TextView>(R.id.filterByTextView).text =
                        resources.getString(R.string.view_by_vehicle)
                    isSeachByVin = true
                    findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                        resources.getString(R.string.view_by_vehicle)
                    findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                        View.GONE
                    // setDropdownData runs later in viewInit, so no TextWatcher is attached to the
                    // search box yet, and this setText does not call filter.
                    findViewById<EditText>(R.id.searchByVINEditText).setText(content?.searchValue)
                    findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE

                    isSubGroupListOpen = false
                    findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                    findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                        View.GONE
                    findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                    selectType = 2
                    findViewById<EditText>(R.id.searchByVINEditText).hint =
                        getString(R.string.chassis_or_reg_num) + " "
                    setModelOrVehiclesList(vehiclesListString)
                    if (vehiclesList.isNotEmpty()) {
                        setRecyclerViewheight(vehiclesListString.size)
                    }
                } else {
                    findViewById<TextView>(R.id.filterByTextView).text =
                        resources.getString(R.string.txt_all_veh)
                    findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                        View.GONE
                }
            }

        } else {
            // A new schedule starts from the first entry of each list. The report type field gets
            // a focus listener that exists only in this mode.
            emailScheduleMode = "AddEmailSchedule"
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "SCHEDULE A MAIL"
            content = Content()
            // Resets dropdownSelected to entry 0. Together with durationList[0] below, this keeps
            // the shown report and the shown duration consistent.
            dropdownSelected = reportTypeList[0]
            findViewById<EditText>(R.id.reportTypeTextView).setText(reportTypeList[0])
            findViewById<TextView>(R.id.durationTextView).setText(durationList[0])
            findViewById<TextView>(R.id.filterByTextView).setText(selectTypeList[0])

            // Losing focus closes an open report dropdown. Gaining focus empties the field and
            // toggles the dropdown.
            findViewById<EditText>(R.id.reportTypeTextView).setOnFocusChangeListener { view, b ->
                if (!b) {
                    if (isReportTypeListOpen) closeReportDropdown()
                } else {
                    findViewById<EditText>(R.id.reportTypeTextView).text.clear()
                    closeReportDropdown()
                }
            }
            // The new Content mirrors the visible defaults. reportName and reportType carry the
            // same string, and reportShowFor carries the all-vehicles label text.
            content?.reportName = reportTypeList[0]
            content?.reportType = reportTypeList[0]
            content?.reportShowFor = selectTypeList[0]
            content?.reportDuration = durationList[0]
        }

        findViewById<AppCompatTextView>(R.id.tvEmailScheduleTxtColor).setTextColor(
            Color.parseColor(
                "#FFFFFF"
            )
        )
        findViewById<AppCompatTextView>(R.id.tvEmailScheduleTxtColor1).setTextColor(
            Color.parseColor("#083A81")
        )
        findViewById<RelativeLayout>(R.id.rlEmailScheduleBg).background =
            ContextCompat.getDrawable(this, R.drawable.circle_blue_fill)
        // The default span is yesterday alone, so start and end both hold yesterday's yyyyMMdd.
        // getLastOneDayValue then labels the legend with yesterday and the two days before it.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(calendar.time)
        enddateValue = dateFormat.format(calendar.time)

        getLastOneDayValue(true, enddateValue)
        findViewById<Button>(R.id.btnNext).isEnabled = true


        // The next screen only opens when isvalidate passes. content goes as item_data JSON and
        // emailScheduleMode as "AddEmailSchedule".
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            if (isvalidate()) {
                val intent = Intent(this, ReportEmailScheduleSecondActivity::class.java)
                if (content != null) {
                    val data = Gson().toJson(content)
                    val bundle = Bundle()
                    bundle.putString("item_data", data)
                    // The extra's key is always "AddEmailSchedule", and its value is
                    // emailScheduleMode, which is "UpdateEmailSchedule" when a schedule is being
                    // edited.
                    intent.putExtra("AddEmailSchedule", emailScheduleMode)
                    intent.putExtras(bundle)
                }
                startActivity(intent)

            }
        }
        // The search watcher and the click listeners are attached only after the mode-specific
        // setup above, so the programmatic setText calls there do not run filter or open any
        // dropdown.
        setDropdownData()
        findViewById<EditText>(R.id.reportTypeTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.SubGroupLayout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.durationLayout).setOnClickListener(this)

        setSortByListAdapter()
        setReportData()
        setDurationData()
        findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        // Runs last, so every adapter already exists when the replies start refilling the lists.
        callApis()
    }

    /**
     * Shows the progress dialog and starts the request chain with the vehicle list (type 2,
     * "Vehicle"). Each reply or failure starts the next request in
     * apiToGetHotspotZoneDropdownData.
     */
    fun callApis() {
        ProgressDialogUtils.getInstance().showProgress(this@ReportEmailScheduleActivity, false)
        apiToGetHotspotZoneDropdownData(2, "Vehicle", "")
    }

    private fun setDropdownData() {
        // Tapping the search box closes the other dropdowns and lists every candidate, because an
        // empty query keeps everything.
        findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }

        findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, including programmatic setText calls made after viewInit. It
            // closes the report, filter and duration cards, then reruns filter with the new text.
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s != null) {
                    // afterTextChanged receives a non-null Editable for a normal text change, so
                    // any change, even clearing the box to empty, shows the clear control. The
                    // crossLayout click handler hides it again after its own setText.
                    findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                    filter("")
                }
            }
        })

    }

    /**
     * Unlike the toggle helpers further down, this forces the report, filter and duration
     * dropdowns shut and resets their arrows to R.drawable.path. It does not touch the model,
     * vehicle or sub-group lists or their flags.
     */
    private fun closeOtherDropDown() {
        isReportTypeListOpen = false
        findViewById<EditText>(R.id.reportTypeTextView).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.path, 0
        )
        findViewById<CardView>(R.id.reportByCard).visibility = View.GONE

        isFilterByListOpen = false
        findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.path, 0
        )
        findViewById<CardView>(R.id.sortByCard).visibility = View.GONE

        isDurationListOpen = false
        findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.path, 0
        )
        findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
    }

    /**
     * Binds the report type picker. A tap on any position copies that entry into the text field,
     * content.reportName, content.reportType and dropdownSelected. It then rebuilds the duration
     * list to match the new report type.
     */
    private fun setReportData() {
        findViewById<RecyclerView>(R.id.reportRecyclerView).adapter
        val reportTypeAdapter =
            ReportTypeAdapter(this, reportTypeList, object : ReportTypeAdapter.ReportInterface {
                override fun onPositionClicked(position: Int) {
                    // closeReportDropdown toggles the card. The card is open whenever an entry can
                    // be tapped, so this call closes it.
                    closeReportDropdown()
                    Log.d("TAG", "onPositionClicked: ")
                    findViewById<EditText>(R.id.reportTypeTextView).setText(reportTypeList[position])
                    content?.reportName = reportTypeList[position]
                    content?.reportType = reportTypeList[position]
                    dropdownSelected = reportTypeList[position]
                    if (position == 1) {
                        findViewById<EditText>(R.id.reportTypeTextView).setText(
                            reportTypeList[position]
                        )
                        content?.reportName = reportTypeList[position]
                        content?.reportType = reportTypeList[position]
                        dropdownSelected = reportTypeList[position]
                    }
                    if (position == 2) {
                        content?.reportName = reportTypeList[position]
                        content?.reportType = reportTypeList[position]
                        dropdownSelected = reportTypeList[position]
                    }
                    // Must run after dropdownSelected is updated, because updateDurationAdapter
                    // reads it to decide between the Lifetime list and the five-entry list.
                    updateDurationAdapter()
                }
            })
        findViewById<RecyclerView>(R.id.reportRecyclerView).adapter = reportTypeAdapter
    }

    /**
     * Refills durationList in place, so the existing DurationAdapter only needs
     * notifyDataSetChanged. It also resets the duration text to entry 0 and forces the duration
     * card shut. For example, switching from Life Time Report to Day-Wise Report leaves five
     * entries, and the yesterday string is shown.
     */
    fun updateDurationAdapter() {
        durationList.clear()
        if (dropdownSelected.equals(
                "Life Time Report",
                ignoreCase = true
            )
        ) {
            durationList.add("Lifetime")
        } else {
            durationList.add(resources.getString(R.string.yesterday))
            durationList.add("Last Week")
            durationList.add("Last 2 Weeks")
            durationList.add("Last Month")
            durationList.add("Custom Period")
        }
        findViewById<TextView>(R.id.durationTextView).setText(durationList[0])
        isDurationListOpen = false
        findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.path, 0
        )
        findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
        val adapter = findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter

        adapter?.notifyDataSetChanged()
    }

    /**
     * Binds the filter picker. Each tap shows the picked label, stores it in content.reportShowFor
     * and toggles the filter card shut. It then maps the position to a selectType code and
     * switches which input is visible: the pick list for pilot, group and model, the search box
     * for vehicle, or neither for all vehicles.
     */
    private fun setSortByListAdapter() {
        val searchVINComparisionAdapter =
            SortByAdapter(
                this@ReportEmailScheduleActivity,
                selectTypeList,
                object : SortByAdapter.SearchFilterInterface {

                    override fun onPositionClicked(position: Int) {
                        findViewById<TextView>(R.id.filterByTextView).setText(selectTypeList[position])
                        content?.reportShowFor = selectTypeList[position]
                        closeFilterDropdown()
                        // For all vehicles, value is cleared and the sub-sections are reset only
                        // when switching from another filter. Picking it again while it is already
                        // active changes nothing more, and the return skips the list setup below.
                        if (position == 0) {
                            if (selectType != 1) {
                                selectType = 1
                                value = ""
                                resetData()
                            }
                            return
                        }
                        // Pilot, group and model show the tap-to-open pick list
                        // (listAccordingToFilterLayout) with "--" as a placeholder, and they hide
                        // the search box. value keeps its previous pick until a new entry is
                        // chosen.
                        if (position == 3 || position == 2 || position == 1) {
                            if (position == 3) {
                                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                    View.VISIBLE
                                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                selectType = 3
                                findViewById<TextView>(R.id.txtSelectAccording).text =
                                    resources.getString(R.string.model) + " :"
                                findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                                setRecyclerViewheight(modelsList.size)
                                setModelOrVehiclesList(modelsList)
                                isSubGroupListOpen = false
                                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility =
                                    View.GONE
                                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                            }
                            if (position == 2) {
                                try {
                                    findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                    findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    selectType = 5
                                    findViewById<TextView>(R.id.txtSelectAccording).text =
                                        resources.getString(R.string.tvsubfleet) + " :"
                                    findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                                    findViewById<TextView>(R.id.txtSubGroupValue)
                                        .setText("--")

                                    findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility =
                                        View.GONE
                                    setModelOrVehiclesList(groupNameList)
                                    // An empty group list produces a long toast instead of an
                                    // empty picker. The filter still switches to group, and
                                    // selectType is 5.
                                    if (groupNameList.isNotEmpty()) {
                                        setRecyclerViewheight(groupNameList.size)
                                    } else {
                                        Toast.makeText(
                                            this@ReportEmailScheduleActivity,
                                            resources.getString(R.string.no_group_available_for_this_customer),
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            if (position == 1) {
                                isSubGroupListOpen = false
                                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility =
                                    View.GONE
                                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.txtSelectAccording).text =
                                    resources.getString(R.string.tvPilot) + " :"
                                findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                selectType = 4
                                setModelOrVehiclesList(driversListString)
                                if (driversList.isNotEmpty()) {
                                    setRecyclerViewheight(driversListString.size)
                                }
                            }
                            findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                                View.VISIBLE
                            isSeachByVin = false
                            findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
                            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                        } else {
                            isSeachByVin = true
                            // Clearing the search box fires the watcher, and its filter call may
                            // show vehiclesListCard. The GONE assignments that follow hide the
                            // card again.
                            findViewById<EditText>(R.id.searchByVINEditText).setText("")
                            findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
                            findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                View.VISIBLE
                            findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                                View.GONE
                            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                            isSubGroupListOpen = false
                            findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility =
                                View.GONE
                            findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                                View.GONE
                            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE

                            if (position == 4) {
                                selectType = 2
                                findViewById<EditText>(R.id.searchByVINEditText).hint =
                                    getString(R.string.chassis_or_reg_num) + " "

                                setModelOrVehiclesList(vehiclesListString)

                                if (vehiclesList.isNotEmpty()) {
                                    setRecyclerViewheight(vehiclesListString.size)
                                }
                            }
                        }
                    }
                })
        findViewById<RecyclerView>(R.id.sortRecyclerView).adapter =
            searchVINComparisionAdapter

    }

    /**
     * Binds a pick list over the given list object. A tap stores the picked label in value and in
     * content.searchValue, and in vehicle mode the label also goes into the search box. For a
     * vehicle, the stored text is the full "value (name)" label.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        val modelsOrVehiclesAdapter =
            ModelsOrVehiclesAdapter(
                this,
                filterAccordinglyListt,
                object : ModelsOrVehiclesAdapter.SearchFilterInterface {
                    override fun onPositionClicked(position: Int) {
                        // picked is read first because filterAccordinglyListt may be
                        // filterAccordinglyList itself. The setText below would clear and refill
                        // that list through the watcher before a later index read.
                        val picked = filterAccordinglyListt[position]
                        closeModelOrVehicleListDropdown()
                        if (isSeachByVin) {
                            findViewById<EditText>(R.id.searchByVINEditText)
                                .setText(picked)
                            // setText runs the watcher, whose filter call can show the card again.
                            // Hiding it after setText keeps the list closed once a choice is made.
                            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                                picked
                        }
                        value = picked
                        content?.searchValue = picked
                    }
                }
            )
        findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter =
            modelsOrVehiclesAdapter
    }

    /**
     * Builds a candidate list, keeps the entries that match the query and shows them in the pick
     * list. The pick list is shown only when at least one entry matches, and it is bound to
     * filterAccordinglyList.
     */
    fun filter(charText: String) {
        try {
            val filterVehiclesList: ArrayList<String> = ArrayList()
            // Each label is "value (name)", or "-- (name)" if value is empty. For example, value
            // "A" and name "B" give "A (B)".
            if (selectType == 2) {
                for (i in vehiclesList.indices) {
                    filterVehiclesList.add(
                        if (vehiclesList[i]?.value.isNullOrEmpty()
                        ) {
                            "-- (" + vehiclesList[i]?.name!! + ')'
                        } else {
                            vehiclesList[i]?.value!! + " (" + vehiclesList[i]?.name!! + ')'
                        }
                    )
                }
            } else {
                for (i in driversList.indices) {
                    if (!driversList[i]?.name.isNullOrEmpty()) {
                        if (!filterVehiclesList.contains(driversList[i]?.name)) {
                            filterVehiclesList.add(driversList[i]?.name!!)
                        }
                    }
                }
            }
            var charText1 = charText
            charText1 = charText1.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            // An empty query keeps every candidate. Otherwise a candidate is kept when its
            // lowercase form contains the lowercase query, so the query "ab" keeps "xABy" but not
            // "a b".
            if (charText1.isEmpty()) {
                filterAccordinglyList.addAll(filterVehiclesList)
            } else {
                for (wp in filterVehiclesList) {
                    if (wp.lowercase(Locale.getDefault()).startsWith(charText1) || wp.lowercase(
                            Locale.getDefault()
                        ).contains(charText1)
                    ) {
                        filterAccordinglyList.add(wp)
                    }
                }
            }
            // With matches, the card is shown and a fresh adapter is bound. With none, the card is
            // hidden and the previous adapter stays bound.
            if (filterAccordinglyList.isNotEmpty()) {
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(
                this@ReportEmailScheduleActivity,
                getString(R.string.filter_data_not_set_properly),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Binds the duration picker. Every tap first resets the span to yesterday and relabels the
     * legend. Positions 1 to 3 then replace that span with a range ending today. Position 4 keeps
     * the yesterday values until the custom dialog is submitted.
     */
    private fun setDurationData() {
        val durationAdapter =
            DurationAdapter(this, durationList, object : DurationAdapter.DurationInterface {
                override fun onPositionClicked(position: Int) {
                    closeDurationDropdown()
                    content?.reportDuration = durationList[position]
                    findViewById<TextView>(R.id.durationTextView).setText(durationList[position])
                    // These defaults are the final result for position 0, the yesterday entry, and
                    // for the single Lifetime entry, and they are overwritten for positions 1 to
                    // 3.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, -1)
                    startDateValue = dateFormat.format(calendar.time)
                    enddateValue = dateFormat.format(calendar.time)
                    getLastOneDayValue(true, enddateValue)

                    // For position 1 (Last Week), enddateValue is today and startDateValue is six
                    // days earlier. getDateRangeValue(false, 6) then labels three back-to-back
                    // spans, the first ending yesterday.
                    if (position == 1) {
                        findViewById<TextView>(R.id.durationTextView).setText(durationList[position])
                        content?.reportDuration = durationList[position]
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DATE, 0)
                        var newDate = cal.time
                        enddateValue = dateFormat.format(newDate)

                        Log.d("Duration", "enddateValue=$enddateValue")
                        cal.add(Calendar.DATE, -6)
                        newDate = cal.time
                        startDateValue = dateFormat.format(newDate)
                        Log.d("Duration", "startDateValue=$startDateValue")
                        getDateRangeValue(false, 6)

                    }
                    // For position 2 (Last 2 Weeks), the range goes back 12 days from today, and
                    // the legend spans are computed with a gap of 12.
                    if (position == 2) {
                        findViewById<TextView>(R.id.durationTextView).setText(durationList[position])
                        content?.reportDuration = durationList[position]
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DATE, 0)
                        var newDate = cal.time
                        enddateValue = dateFormat.format(newDate)

                        Log.d("Duration", "enddateValue=$enddateValue")
                        cal.add(Calendar.DATE, -12)
                        newDate = cal.time
                        startDateValue = dateFormat.format(newDate)
                        Log.d("Duration", "startDateValue=$startDateValue")
                        getDateRangeValue(false, 12)
                    }
                    // For position 3 (Last Month), the range goes back 30 days from today, and the
                    // legend spans are computed with a gap of 30.
                    if (position == 3) {
                        findViewById<TextView>(R.id.durationTextView).setText(durationList[position])
                        content?.reportDuration = durationList[position]
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DATE, 0)
                        var newDate = cal.time
                        enddateValue = dateFormat.format(newDate)

                        Log.d("Duration", "enddateValue=$enddateValue")
                        cal.add(Calendar.DATE, -30)
                        newDate = cal.time
                        startDateValue = dateFormat.format(newDate)
                        Log.d("Duration", "startDateValue=$startDateValue")
                        getDateRangeValue(false, 30)
                    }
                    // Position 4 opens the days dialog. The span remains yesterday unless a valid
                    // count is submitted there.
                    if (position == 4) {
                        showValidationPopup(position)
                    }
                }
            })
        findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter = durationAdapter
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it and asks for a number of days.
     * pos is the index in durationList whose text becomes the label prefix. Closing the dialog
     * falls back to entry 0, and a valid submit sets a range that ends today.
     */
    private fun showValidationPopup(pos: Int) {
        val dialogObj = Dialog(this)
        dialogObj.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogObj.setCancelable(false)
        dialogObj.setContentView(R.layout.dialog_custom_period_report)
        val wmlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        wmlp.copyFrom(dialogObj.window!!.attributes)
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.CENTER
        dialogObj.window!!.attributes = wmlp
        // The watcher keeps the field's latest text in days, so the submit handler reads the text
        // as it was at the last edit.
        var days: String? = null
        dialogObj.findViewById<EditText>(R.id.etdays).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                days = s?.toString()
            }
        })
        // Closing the dialog restores entry 0 as both the shown and the stored duration, and
        // forces the duration card shut. startDateValue and enddateValue keep the yesterday values
        // set before the dialog opened.
        dialogObj.findViewById<ImageView>(R.id.ivclose).setOnClickListener {
            dialogObj.dismiss()
            findViewById<TextView>(R.id.durationTextView).setText(durationList[0])
            content?.reportDuration = durationList[0]
            isDurationListOpen = false
            findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.path, 0
            )
            findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
        }
        dialogObj.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // Nothing to submit until a valid number of days has been entered
            val dayCount = days?.toIntOrNull() ?: return@setOnClickListener
            // A count above 92 clears the field and shows the warning dialog, and the days dialog
            // stays open. Zero and negative numbers parse successfully and pass this check.
            if (dayCount > 92) {
                dialogObj.findViewById<EditText>(R.id.etdays).clear()
                dialogWarningPopup()
            } else {
                dialogObj.dismiss()
                // For example, entering 10 shows "Custom Period (10)" and stores the same text. It
                // sets enddateValue to today and startDateValue to ten days earlier, then calls
                // getDateRangeValue(false, 10).
                findViewById<TextView>(R.id.durationTextView).setText(durationList[pos] + " (" + days + ")")
                content?.reportDuration = durationList[pos] + " (" + days + ")"
                val cal = Calendar.getInstance()
                cal.add(Calendar.DATE, 0)
                var newDate = cal.time
                enddateValue = dateFormat.format(newDate)

                Log.d("Duration", "enddateValue=$enddateValue")
                cal.add(Calendar.DATE, -dayCount)
                newDate = cal.time
                startDateValue = dateFormat.format(newDate)
                getDateRangeValue(false, dayCount)
                Log.d("Duration", "startDateValue=$startDateValue")
            }
        }
        dialogObj.show()
    }

    /**
     * Requires a picked value for the vehicle, model, pilot and group filters (codes 2 to 5) and
     * shows a filter-specific message when value is empty. Code 1, all vehicles, always passes.
     * Text typed in the search box does not count, because only a list pick or an edited schedule
     * sets value.
     */
    fun isvalidate(): Boolean {
        if (selectType != 0 && selectType == 2) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    this, resources.getString(R.string.please_select_vehicle)
                )
                return false
            }
        }
        if (selectType != 0 && selectType == 3) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    this, resources.getString(R.string.please_select_model)
                )
                return false
            }
        }
        if (selectType != 0 && selectType == 4) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    this, resources.getString(R.string.please_select_pilot)
                )
                return false
            }
        }
        if (selectType != 0 && selectType == 5) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    this, resources.getString(R.string.please_select_group)
                )
                return false
            }
        }
        return true
    }

    /**
     * Shows an information dialog at full width and centred, whose OK button only dismisses it.
     * The custom-period dialog calls it when the count is over 92.
     */
    fun dialogWarningPopup() {
        val dialogObj = Dialog(this)
        dialogObj.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogObj.setCancelable(false)
        dialogObj.setContentView(R.layout.dialog_reports_info)
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(dialogObj.window!!.attributes)
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.CENTER
        dialogObj.window!!.attributes = wmlp
        dialogObj.findViewById<Button>(R.id.btnOk).setOnClickListener { dialogObj.dismiss() }
        dialogObj.show()
    }

    /**
     * Receives a date pick through DayRangeInterface. With isDateRange true, it stores both dates
     * and shows a range label. Otherwise it stores the one day as both start and end and shows it
     * as dd MMM yyyy.
     */
    override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        var startDateVal = ""
        var endDateVal = ""
        var dayDifference = 0
        startDateVal = dateFormat.format(startDate)
        if (endDate != null) {
            endDateVal = dateFormat.format(endDate)
            // A null endDate leaves endDateVal empty and dayDifference at 0. The day gap comes
            // from CalenderUtils.gapBetweenTwoDates.
            dayDifference = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        // Any parse or formatting failure is caught and ignored, so fields assigned before the
        // failure keep their new values.
        try {
            if (isDateRange) {
                startDateValue = startDateVal
                enddateValue = endDateVal
                val format = SimpleDateFormat("dd MMM")
                val startText = format.format(dateFormat.parse(startDateValue))
                val endText = format.format(dateFormat.parse(enddateValue))
                val year: String =
                    CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
                val month: String =
                    CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))

                val year1: String =
                    CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
                val month1: String =
                    CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))

                // When the start and end months are equal, the year appears once, after the end
                // day. Otherwise each side carries its own year.
                if (month == month1) {
                    findViewById<TextView>(R.id.durationTextView).text =
                        startText + " - " + endText + " " + year1
                } else {
                    findViewById<TextView>(R.id.durationTextView).text =
                        startText + " " + year + " - " + endText + " " + year1
                }
                // The legend is anchored on the new enddateValue, and dayDifference sets the
                // length of each span.
                getDateRangeValue(true, dayDifference)
            } else {

                // This text is replaced by the formatted date two steps later.
                findViewById<TextView>(R.id.durationTextView).text = durationList[3]

                startDateValue = startDateVal
                enddateValue = startDateVal
                val date1: String? = SimpleDateFormat("dd MMM yyyy").format(
                    dateFormat.parse(
                        startDateValue
                    )
                )

                findViewById<TextView>(R.id.durationTextView).text = date1
                // The legend is relabelled to the picked day and the two days before it.
                getLastOneDayValue(true, startDateVal)

            }


        } catch (e: Exception) {
        }
    }

    /**
     * Returns the screen to the all-vehicles layout. It clears the flags, labels and search text
     * and hides every filter sub-section. The setText("") call fires the watcher, which can show
     * the pick list, so vehiclesListCard is hidden after it.
     */
    private fun resetData() {
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        findViewById<TextView>(R.id.txtSelectAccording).text = ""
        findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
        findViewById<EditText>(R.id.searchByVINEditText).setText("")
        findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = View.GONE
        findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
        findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
    }

    /**
     * Despite its name, this toggles the filter card according to isFilterByListOpen and flips the
     * arrow to match. It always hides the vehicle pick list first.
     */
    private fun closeFilterDropdown() {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
        if (isFilterByListOpen) {
            isFilterByListOpen = false
            findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.path, 0
            )
            findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
        } else {
            isFilterByListOpen = true
            findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.dropdownup, 0
            )
            findViewById<CardView>(R.id.sortByCard).visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the sub-group card and its arrow according to isSubGroupListOpen. The vehicle pick
     * list is always hidden first.
     */
    private fun closeSubGroupDropdown() {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
        if (isSubGroupListOpen) {
            isSubGroupListOpen = false
            findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.path, 0
            )
            findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
        } else {
            isSubGroupListOpen = true
            findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.dropdownup, 0
            )
            findViewById<CardView>(R.id.sortBySubGroup).visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the model, pilot, group and vehicle pick card according to isModelListOpen, not
     * according to whether the card is currently visible.
     */
    fun closeModelOrVehicleListDropdown() {
        if (isModelListOpen) {
            isModelListOpen = false
            findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.path, 0
            )
            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
        } else {
            isModelListOpen = true
            findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.dropdownup, 0
            )
            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.VISIBLE
        }
    }

    /**
     * Opens the report card unconditionally. closeReportDropdown is the toggling counterpart.
     */
    private fun openReportDropDown() {
        isReportTypeListOpen = true
        findViewById<EditText>(R.id.reportTypeTextView).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.dropdownup, 0
        )
        findViewById<CardView>(R.id.reportByCard).visibility = View.VISIBLE
    }

    /**
     * Toggles the report card and its arrow according to isReportTypeListOpen, so calling it twice
     * returns the card to its earlier state.
     */
    private fun closeReportDropdown() {
        if (isReportTypeListOpen) {
            isReportTypeListOpen = false
            findViewById<EditText>(R.id.reportTypeTextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.path, 0
            )
            findViewById<CardView>(R.id.reportByCard).visibility = View.GONE
        } else {
            isReportTypeListOpen = true
            findViewById<EditText>(R.id.reportTypeTextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.dropdownup, 0
            )
            findViewById<CardView>(R.id.reportByCard).visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the duration card and its arrow according to isDurationListOpen.
     */
    private fun closeDurationDropdown() {
        if (isDurationListOpen) {
            isDurationListOpen = false
            findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.path, 0
            )
            findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
        } else {
            isDurationListOpen = true
            findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.dropdownup, 0
            )
            findViewById<CardView>(R.id.durationListCard).visibility = View.VISIBLE
        }
    }

    /**
     * Sends one asynchronous dropdown request for the showFor category. The selectType parameter
     * shadows the field of the same name and only tells setDropDownData which list to fill.
     * Retrofit delivers the callbacks on the main thread, where they fill the lists and chain the
     * next request through apiCallingCount.
     */
    fun apiToGetHotspotZoneDropdownData(
        selectType: Int, showFor: String, groupId: String
    ) {
        val requestObject = HotspotZoneDropdownRequest.Request.RequestData(
            customerId, showFor, groupId, "", true
        )
        val requestClass = HotspotZoneDropdownRequest.Request(requestObject)
        val hotspotZoneDropdownRequest = HotspotZoneDropdownRequest(requestClass)
        val apiService = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
        // Each request carries the stored token, the secret key from getSecretKey and the
        // decrypted deviceId. The request body holds the decrypted customerId.
        val call = apiService.getHotspotZoneDropdownData(
            token, getSecretKey(), deviceId, hotspotZoneDropdownRequest
        )!!
        call.enqueue(object : Callback<HotspotZoneDropdownResponse> {
            override fun onResponse(
                call: Call<HotspotZoneDropdownResponse>,
                response: Response<HotspotZoneDropdownResponse>
            ) {
                // A successful reply fills a list only when both responseObject and
                // dropDownHelpers are present. Otherwise that list keeps its earlier contents.
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null) {
                        if (response.body()?.responseObject?.dropDownHelpers != null) {
                            Log.d(
                                "dataaa",
                                "" + response.body()?.responseObject?.dropDownHelpers
                            )
                            setDropDownData(
                                response.body()?.responseObject?.dropDownHelpers, selectType
                            )
                        }
                    }
                } else {
                    // A non-2xx reply hides the progress dialog. A 401 opens the session popup,
                    // and any other code shows a generic message. In both cases the chain below
                    // still runs.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@ReportEmailScheduleActivity,
                            SharedPreferenceUtils(this@ReportEmailScheduleActivity),
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        CommonMethods.openToastMessagePopup(
                            this@ReportEmailScheduleActivity,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
                // Trace of the chain: the vehicle reply sees 0, increments to 1 and asks for
                // models. The model reply goes from 1 to 2 and asks for pilots. The pilot reply
                // goes from 2 to 3 and asks for groups. The group reply sees 3, hides the progress
                // dialog and increments to 4, which starts nothing more.
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                apiCallingCount++
                if (apiCallingCount == 1) {
                    apiToGetHotspotZoneDropdownData(3, "Model", "")
                } else if (apiCallingCount == 2) {
                    apiToGetHotspotZoneDropdownData(4, "Pilot", "")
                } else if (apiCallingCount == 3) {
                    apiToGetHotspotZoneDropdownData(5, "Group", "")
                }
            }

            // A failure advances the chain in the same way as a reply, so one failed category does
            // not stop the rest from loading. The list for the failed category keeps what it had.
            override fun onFailure(
                call: Call<HotspotZoneDropdownResponse>,
                t: Throwable
            ) {
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                apiCallingCount++
                if (apiCallingCount == 1) {
                    apiToGetHotspotZoneDropdownData(3, "Model", "")
                } else if (apiCallingCount == 2) {
                    apiToGetHotspotZoneDropdownData(4, "Pilot", "")
                } else if (apiCallingCount == 3) {
                    apiToGetHotspotZoneDropdownData(5, "Group", "")
                }

            }

        })
    }

    /**
     * Replaces the list set chosen by selectType with the reply's entries: 2 for vehicles, 3 for
     * models, 4 for pilots, 5 for groups and 6 for sub-groups. Each branch clears first, so a null
     * or empty reply leaves that set empty.
     */
    private fun setDropDownData(
        allLists: List<DropDownHelper>?, selectType: Int
    ) {
        try {
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null) {
                    if (allLists.isNotEmpty()) {
                        vehiclesList.addAll(allLists)
                        for (i in vehiclesList.indices) {
                            // Vehicle labels follow the same "value (name)" rule as filter, so a
                            // label shown by filter matches an entry in vehiclesListString.
                            vehiclesListString.add(
                                if (vehiclesList[i]?.value.isNullOrEmpty()) {
                                    "-- (" + vehiclesList[i]?.name!! + ')'
                                } else {
                                    vehiclesList[i]?.value!! + " (" + vehiclesList[i]?.name!! + ')'
                                }
                            )
                        }
                    }
                }
            }
            if (selectType == 3) {
                modelsList.clear()
                if (allLists != null) {
                    if (allLists.isNotEmpty()) {
                        for (i in allLists.indices) {
                            // Blank names are skipped and repeated names are added once, so
                            // modelsList keeps first-seen order with no duplicates.
                            if (!allLists[i]?.name.isNullOrEmpty()) {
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
                if (allLists != null) {
                    if (allLists.isNotEmpty()) {
                        // driversList keeps every entry, including blank names, while
                        // driversListString gets only the non-blank ones. Their positions can
                        // therefore differ.
                        driversList.addAll(allLists)
                        for (i in driversList.indices) {
                            if (!driversList[i]?.name.isNullOrEmpty()) {
                                driversListString.add(driversList[i]?.name.toString())
                            }
                        }
                    }
                }
            }
            if (selectType == 5) {
                groupList.clear()
                groupNameList.clear()
                if (allLists != null) {
                    if (allLists.isNotEmpty()) {
                        groupList.addAll(allLists)
                        for (i in groupList.indices) {
                            if (!groupList[i]?.name.isNullOrEmpty()) {
                                groupNameList.add(groupList[i]?.name.toString())
                            }
                        }
                    }
                }
            }
            if (selectType == 6) {
                subGroupList.clear()
                subGroupNameList.clear()
                if (allLists != null) {
                    if (allLists.isNotEmpty()) {
                        subGroupList.addAll(allLists)
                        for (i in subGroupList.indices) {
                            if (!subGroupList[i]?.name.isNullOrEmpty()) {
                                subGroupNameList.add(subGroupList[i]?.name.toString())
                            }
                        }
                    }
                }
                // Only the sub-group branch rebinds its adapter. The other branches refill lists
                // that existing adapters already hold.
                setSubGroupData()
            }
        } catch (e: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Binds the sub-group picker. A tap toggles the card shut, shows the name, and stores the
     * sub-group id, not the name, in value, content.value and content.searchValue.
     */
    private fun setSubGroupData() {
        val subgroupAdapter = SubGroupAdapterHotspotZone(
            this@ReportEmailScheduleActivity, subGroupList, object :
                SubGroupAdapterHotspotZone.SubGroupInterface {
                override fun onPositionClicked(subgroupId: String, name: String) {
                    closeSubGroupDropdown()
                    findViewById<TextView>(R.id.txtSubGroupValue).hint =
                        getString(R.string.subgroup) + " : "
                    findViewById<TextView>(R.id.txtSubGroupValue).setText(name)
                    value = subgroupId
                    content?.value = subgroupId
                    content?.searchValue = subgroupId
                }
            })
        findViewById<RecyclerView>(R.id.subGroupRecyclerViewInReport).adapter = subgroupAdapter
    }

    /**
     * Shows the bottom bar variant that includes Home. It greys the Home icon and tints the Our
     * Services icon and text with colorPrimaryDark.
     */
    override fun setBottomView() {
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this@ReportEmailScheduleActivity, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Routes taps on the dropdown headers. Each branch first resets the arrows or cards it
     * conflicts with, then toggles its own card.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the report field resets the pick list arrow and toggles the report card.
            R.id.reportTypeTextView -> {
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.path, 0
                )
                closeReportDropdown()
            }

            R.id.filterByTextView -> {
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.path, 0
                )
                // Hiding the card here does not decide the outcome, because closeFilterDropdown
                // then shows or hides it according to isFilterByListOpen.
                findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
                closeFilterDropdown()
            }

            // Opening the pick list closes the report, filter, duration and sub-group cards first,
            // then toggles the pick list card.
            R.id.listAccordingToFilterLayout -> {
                closeOtherDropDown()
                isSubGroupListOpen = false
                findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.path, 0
                )
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                closeModelOrVehicleListDropdown()


            }

            // Opening the sub-group list forces the pick list shut, clearing its flag, arrow and
            // card, and then toggles the sub-group card.
            R.id.SubGroupLayout -> {
                closeOtherDropDown()
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.path, 0
                )
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                closeSubGroupDropdown()
            }

            // Opening the duration list forces the filter and pick lists shut, then toggles the
            // duration card.
            R.id.durationLayout -> {
                isFilterByListOpen = false
                findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.path, 0
                )
                findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.path, 0
                )
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE

                closeDurationDropdown()

            }

            // Clearing the search text fires the watcher, which shows the cross and may open the
            // list. The two GONE lines after it hide both again.
            R.id.crossLayout -> {
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            // The back arrow defers to onBackPressed.
            R.id.imageViewback -> {
                onBackPressed()
            }
        }
    }

    /**
     * Hides the soft keyboard attached to the given view's window.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Sets the three legend labels to one day each: the start day, the day before and the day
     * before that. With isSpecificDate true, the start day is date parsed as yyyyMMdd; otherwise
     * it is yesterday. For example, a start day D gives D, D−1 and D−2, formatted by
     * CalenderUtils.getFormattedDate.
     */
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val cal = Calendar.getInstance()
        if (isSpecificDate) {
            cal.time = dateFormat.parse(date)
        } else {
            cal.add(Calendar.DATE, -1)
        }
        var newDate = cal.time
        val sdf: String = CalenderUtils.getFormattedDate(newDate)
        cal.add(Calendar.DATE, -1)
        newDate = cal.time
        val sdf1: String = CalenderUtils.getFormattedDate(newDate)
        cal.add(Calendar.DATE, -1)
        newDate = cal.time
        val sdf2: String = CalenderUtils.getFormattedDate(newDate)
        lastDay = sdf
        lastDay1 = sdf1
        lastDay2 = sdf2
        // A failure while setting the legend text is ignored, and the lastDay fields keep their
        // new values.
        try {
            findViewById<AppCompatTextView>(R.id.tvLegendDate).text = lastDay
            findViewById<AppCompatTextView>(R.id.tvLegendDate1).text = lastDay1
            findViewById<AppCompatTextView>(R.id.tvLegendDate2).text = lastDay2
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the three legend labels to back-to-back spans ending at an anchor day, which is
     * enddateValue when isDateRangeTrue is true and yesterday otherwise. (gapValue − 1).inv()
     * equals −gapValue, so for gap 6, days is −6. From anchor D, the spans are D−6 to D, D−13 to
     * D−7 and D−20 to D−14. Each span starts with getFormattedDate2 and ends with
     * getFormattedDate.
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        val days = (gapValue - 1).inv()
        val cal = Calendar.getInstance()
        if (isDateRangeTrue) {
            cal.time = dateFormat.parse(enddateValue)
        } else {
            cal.add(Calendar.DATE, -1)
        }
        var newDate = cal.time
        val sdf: String = CalenderUtils.getFormattedDate(newDate)
        cal.add(Calendar.DATE, days)
        newDate = cal.time
        val sdf1: String =
            CalenderUtils.getFormattedDate2(newDate) + "-" + sdf
        // Stepping back one day makes each span end just before the previous span's start.
        cal.add(Calendar.DATE, -1)
        newDate = cal.time
        val sdf2: String = CalenderUtils.getFormattedDate(newDate)
        cal.add(Calendar.DATE, days)
        newDate = cal.time
        val sdf3: String =
            CalenderUtils.getFormattedDate2(newDate) + "-" + sdf2
        cal.add(Calendar.DATE, -1)
        newDate = cal.time
        val sdf4: String = CalenderUtils.getFormattedDate(newDate)
        cal.add(Calendar.DATE, days)
        newDate = cal.time
        val sdf5: String =
            CalenderUtils.getFormattedDate2(newDate) + "-" + sdf4
        Log.d("getLastOneDayValue", "lastDay=" + sdf1)
        Log.d("getLastOneDayValue", "lastDay1=" + sdf3)
        Log.d("getLastOneDayValue", "lastDay2=" + sdf5)

        lastDay = sdf1
        lastDay1 = sdf3
        lastDay2 = sdf5
        try {
            findViewById<AppCompatTextView>(R.id.tvLegendDate).text = lastDay
            findViewById<AppCompatTextView>(R.id.tvLegendDate1).text = lastDay1
            findViewById<AppCompatTextView>(R.id.tvLegendDate2).text = lastDay2


        } catch (e: Exception) {
        }

    }

    private fun setRecyclerViewheight(size: Int) {
    }
}
