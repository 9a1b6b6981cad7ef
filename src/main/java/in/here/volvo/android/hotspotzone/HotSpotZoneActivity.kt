/*
 * Runs a hotspot-zone screen that switches between stoppage and idling fragments and keeps the
 * shared filter state they query with: a selection type, a search value, a yyyyMMdd start and end
 * date, and a threshold label. On start it builds the filter-by and duration lists and picks the
 * opening tab from the intent tag or the access flags. It then fetches vehicle, model, driver and
 * group dropdown data through Retrofit, one request after another. Dropdowns, calendar callbacks
 * and bottom-sheet dialogs all write the same fields. Each change reaches the fragments through
 * the registered HotspotZoneDataInterface or through their resetValueFromFilter, and the bottom
 * filter fragment gets filterData as its saved state and reports back through onApply.
 */
package `in`.here.volvo.android.hotspotzone

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterVehicleAdapter
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.hotspotzone.model.DropDownHelper
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.ArrayList

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import co.lujun.androidtagview.TagContainerLayout
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.home.QuickTags
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import java.util.Calendar
import java.util.Locale
import org.matomo.sdk.extra.MatomoApplication
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.cbop.adapter.ModelsOrVehiclesAdapter
import `in`.here.volvo.android.cbop.adapter.SortByAdapter
import android.view.View.GONE
import android.view.View.VISIBLE
import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import `in`.here.volvo.android.cbop.adapter.DurationAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import java.util.Date

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownRequest
import `in`.here.volvo.android.hotspotzone.model.HotspotZoneDropdownResponse
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialog

import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementDropdownResponse
import org.json.JSONObject

/*
 * Wires the filter-by dropdown and its sub-lists (type, vehicle, driver, group)
 * and runs the text filter over them.
 * Members used here but declared elsewhere in this class:
 *   val selectTypeList: ArrayList<String>
 *   val startDateValue: String
 *   val enddateValue: String
 *   val driversListString: ArrayList<String>
 *   val modelsList: ArrayList<String>
 *   val groupNameList: ArrayList<String>
 *   val vehiclesListString: ArrayList<String>
 *   fun resetData()
 *   fun closeFilterDropdown()
 *   fun setRecyclerViewheight(size: Int)
 */
class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener,
    DayRangeInterface, DayRangeWithTimeInterface, VehicalListInterface,
    BottomFilterFragmentForHotspot.BottomFilter {
    /**
     * Tracks whether the duration list card is shown. closeDurationDropdown flips it, while
     * closeOtherDropDown and the durationCard click clear it, so the arrow icon and the card
     * visibility stay in step with this flag.
     */
    private var isDurationListOpen: Boolean = false
    private var isModelListOpen: Boolean = false
    /**
     * Selection type sent with every data request. Filter-by positions map as 0 to 1 (all
     * vehicles), 1 to 4 (pilot), 2 to 5 (group), 3 to 3 (model) and 4 to 2 (vehicle). filter()
     * searches vehicle entries only when this is 2 and driver names for every other value.
     */
    var selectType = 1
    /**
     * 1 while the stoppage tab is active and 2 for idling. showFragment passes it to the bottom
     * filter, the apply handlers use it to choose which fragment's resetValueFromFilter gets the
     * filter, and the filter sheet uses it to choose the threshold picker. The fuel fill tab
     * leaves it unchanged.
     */
    var selectFrag = 1
    /**
     * Search value passed along with selectType. It is cleared whenever the filter returns to all
     * vehicles, and onApply overwrites it only in filterData, not here.
     */
    var value = ""
    /**
     * Range bounds as yyyyMMdd text from dateFormat, paired with enddateValue below. viewInit, tab
     * resets, the duration list, the duration dialog, both date-based selectedDays callbacks, the
     * filter sheet and onApply all overwrite them, so whichever ran last decides the range of the
     * next request.
     */
    var startDateValue = ""
    var enddateValue = ""
    var durationSelect = ""
    /**
     * Duration label saved on the last successful threshold apply. When it is not empty,
     * dialogBottomFilter shows it ahead of defaultDurationText, and resets clear it.
     */
    var durationSelectLast: String = ""
    /**
     * Copies of the range taken when a calendar or duration-dialog choice is made; nothing in
     * these methods reads them back.
     */
    var newStartDate = ""
    var newEndDate = ""
    /**
     * Label of the vehicle picked in the vehicle list, written by selectedDays(String, Int). The
     * filter sheet shows "All Vehicles" while it is empty. selectVehicaleChassis is set through
     * setChassisNo and goes to the fragment on a threshold apply.
     */
    var selectVehicale = ""
    var selectVehicaleChassis = ""
    var groupId = ""
    var subGroupId = ""
    /**
     * Bundle given to BottomFilterFragmentForHotspot.newInstance each time the filter opens, so
     * the sheet starts from the last applied choice. Its keys are savedVehTxt, savedKey,
     * savedValue, savedDuration, threshold and typo, plus startDate and endDate once onApply has
     * run. onCreate and resetDataOnTapOfTabs write the defaults.
     */
    val filterData = bundleOf()
    /**
     * Raw driver entries from the Pilot reply. driversListString holds their non-empty names with
     * duplicates kept, while filter() removes duplicates when it builds its own search list.
     */
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()

    /**
     * Model names from the Model reply, with empty names and duplicates left out.
     */
    var modelsList = ArrayList<String>()
    /**
     * Duration entry the duration dialog opens on. It is null until first use, and
     * dialogBottomDuration then falls back to values()[1], the same index the resets use.
     */
    var durationSelected: EnumHotspotFilterDuration? = null
    var groupNameList = ArrayList<String>()
    /**
     * Raw group entries from the Group reply; groupNameList holds their non-empty names in reply
     * order and feeds the filter-by group list.
     */
    var groupList = ArrayList<DropDownHelper>()
    private var isSubGroupListOpen: Boolean = false
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<DropDownHelper>()
    /**
     * Raw vehicle entries. vehiclesListString holds one display line per entry: "value-name", or
     * only the name when value is empty. setDropDownData clears and refills both lists in place
     * rather than replacing them, so vehicleAdapter, built on vehiclesListString, keeps pointing
     * at the same list object.
     */
    var vehiclesList = ArrayList<DropDownHelpe>()
    var vehiclesListString = ArrayList<String>()
    /**
     * Result of the last filter() run. It is cleared and refilled on every call and handed to the
     * list adapter only when it is not empty.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Credentials read from shared preferences in onCreate; deviceId and customerId go through
     * CryptoAES.decrypt first. Every dropdown request sends them, so they must be set before
     * viewInit reaches callApis.
     */
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    var thresoldSelected = ""
    /**
     * Threshold label chosen in a picker, such as "30 Min" or "1 Hour ". An empty value or
     * "Threshold" means none is chosen. The Apply handler turns it into minutes by exact string
     * match, so "1 Hour " with its trailing space and "1 Hour" are separate entries that must both
     * stay in that table.
     */
    var param1 = ""
    /**
     * yyyyMMdd pattern shared by every date field, so eight digits for year, month and day. The
     * legend and calendar methods parse with this same instance, so any text they parse must have
     * been formatted with it.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * True while the vehicle search box (filter-by position 4) is shown, and false for the
     * list-based choices and after resetData.
     */
    var isSeachByVin = false
    var count = ""
    /**
     * Legend texts last written by getLastOneDayValue or getDateRangeValue, newest first: lastDay,
     * then lastDay1, then lastDay2.
     */
    var lastDay = ""
    var lastDay1 = ""
    var lastDay2 = ""
    /**
     * Counts finished dropdown replies in the chain started by callApis. It starts at 0 and
     * nothing in these methods resets it. At 1, 2 and 3 the next request is sent, and at 3 the
     * progress dialog is hidden on the following reply.
     */
    var ApiCallingCount = 0
    /**
     * Delegates to ApiCallingCount through a property reference, so both names read and write one
     * value. Both properties would compile to getApiCallingCount and setApiCallingCount on the
     * JVM, so the JvmName annotations give this one different accessor names to avoid the clash.
     */
    @get:JvmName("apiCallingCountAlias") @set:JvmName("apiCallingCountAlias") var apiCallingCount by this::ApiCallingCount
    var enroll=false
    /**
     * Copied from MyConstants in onCreate. When no tag extra is given, viewInit uses them to
     * decide which radio buttons show and which tab opens; with neither flag set, the content area
     * is replaced by the no-access card.
     */
    var idlingAccess=false
    var stoppageAccess=false
    /**
     * Created in viewInit ahead of every ShareUtils.bindEvent call made there and in the radio
     * listener, all of which receive it.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Count from the "countvalue" intent extra, 0 without it, forwarded when the bell icon opens
     * BellIconInitActivity.
     */
    var countvalue = 0

    /**
     * Bound only when dialogBottomFilter builds its sheet, and rebound on every new sheet, along
     * with the next two fields. resetDataOnTapOfTabs and selectedDays(Date, Date?, Boolean) check
     * isInitialized first. The threshold pickers, the vehicle list and the timed selectedDays use
     * them directly, so they need a filter sheet to have been opened first.
     */
    lateinit var dialogdurationText: TextView
    lateinit var dialogVehicalText: TextView
    lateinit var dialogparameter1Text: TextView
    /**
     * Label the filter sheet falls back to when no apply has happened. Any value containing "Last
     * 7 Days", ignoring case, also makes the sheet reset the range to the last 7 days.
     */
    var defaultDurationText: String = "Last 7 Days"
    /**
     * Tracks whether the filter-by list card is shown. closeFilterDropdown flips it, and
     * closeOtherDropDown and the filterByCard click clear it.
     */
    private var isFilterByListOpen: Boolean = false
    /**
     * Duration adapter over every EnumHotspotFilterDuration value, created on first use. The
     * resets and dialogBottomDuration share it, so its selected item carries over from one
     * duration dialog to the next.
     */
    private val mAdapter by lazy {
        HotspotDurationAdapter(this, this,this, EnumHotspotFilterDuration.values(),"hotspot")
    }

    /**
     * Vehicle list adapter created on first use. It gets vehiclesListString for both list
     * arguments and this activity for both listener arguments, and dialogBottomVehicalList
     * reattaches it to each new sheet.
     */
    private val vehicleAdapter by lazy {
        FuelWithFilterVehicleAdapter(this,
            this,
            vehiclesListString,
            vehiclesListString,
            "Spot")
    }
    /**
     * Times reported by the timed calendar callback; only that callback writes them.
     */
    var startTime = ""
    var endTimee = ""

    /**
     * Set to this activity in onCreate and handed to the single-day and range calendar dialogs as
     * their listener.
     */
    lateinit var  dayRangeInterface: DayRangeInterface
    lateinit var  durationList: ArrayList<String>
    lateinit var selectTypeList: ArrayList<String>

    /**
     * Texts of the filter chips currently shown; setFilterRecycler clears and rebuilds it on every
     * call.
     */
    var filterListString= ArrayList<String>()

    /**
     * Created once in viewInit and reused, together with the next two fields. The radio listener
     * and the apply handlers call methods on these same instances, so they must exist before any
     * tab switch or apply. loadFragment puts whichever one is chosen into the container.
     */
    lateinit var stoppageFragment : StoppageFragment
    lateinit var idlingFragment : IdlingFragment
    lateinit var fuelFillFragment : FuelFillFragment

    /**
     * Null until getValuesForEventsrequest registers one. The duration list checks for null, but
     * the filter-by list's first position and the date callback call it with !!, so they need a
     * registration to have happened first.
     */
    var hotspotZoneDataInterface:  HotspotZoneDataInterface?=null




    /**
     * The order matters here. The credentials are read before callForPermission because viewInit
     * ends with callApis, which sends them. The chip group is styled before setFilterRecycler adds
     * the first tags. filterData gets its defaults before the filter icon can open the sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_spot_zone)

        idlingAccess = MyConstants.idlingAccess
        stoppageAccess = MyConstants.stoppageAccess

        token = SharedPreferenceUtils(this).getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("deviceid", ""))
        customerId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("custId", ""))

        count = MyConstants.notiCount
        val tvHeader: AppCompatTextView = findViewById(R.id.tvHeader)
        tvHeader.text = resources.getString(R.string.hotspot_zone).uppercase(Locale.getDefault())
        findViewById<TextView>(R.id.txt_noti_count).text = count
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // Without the extra, countvalue keeps its default of 0.
        if (intent.hasExtra("countvalue"))
        {
            countvalue = intent.getIntExtra("countvalue",0)
        }

        dayRangeInterface = this

        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).theme = -1
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).setTagBackgroundResource(R.drawable.bg_gray_ractangle)
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).setBorderWidth(0f)
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).setBorderColor(resources.getColor(R.color.white_color))
        val fontBold = ResourcesCompat.getFont(this, R.font.montserrat_bold)
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).tagTypeface = fontBold
        setupBottomNavigationControls(findViewById(R.id.bottomView),this,intent)
        setBottomView()

        // "Threshold" means no threshold in setFilterRecycler, so only the vehicle and duration
        // chips appear at first.
        setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
        filterData.putString("savedVehTxt","All Vehicles")
        filterData.putString("savedKey","")
        filterData.putString("savedValue","")
        filterData.putString("savedDuration","Last 7 Days")
        filterData.putString("threshold","Threshold")
        filterData.putInt("typo",1)

        // Despite its name, this builds the dropdown lists and runs viewInit, which loads the
        // first fragment and starts the dropdown request chain.
        callForPermission()

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue",countvalue)
            )
        }

        // The filter icon opens the bottom sheet seeded with the current filterData and tab.
        findViewById<ImageView>(R.id.ivFilterHotspot).setOnClickListener {
                showFragment()
            }
    }

    /**
     * Builds a new bottom filter on every call from filterData and selectFrag, so the sheet
     * reopens with the last applied values. Its result comes back through onApply.
     */
    fun showFragment() {

            val fragmentBottomFilter: BottomFilterFragmentForHotspot = BottomFilterFragmentForHotspot.newInstance(filterData,selectFrag)
            fragmentBottomFilter.show(supportFragmentManager, "BootomFilterFragment")

    }


    /**
     * setDataForDropDown must run first because viewInit reads selectTypeList[0] and
     * durationList[1].
     */
    private fun callForPermission() {
        setDataForDropDown()
        viewInit()
    }

    /**
     * Runs after the property initializers above it, in declaration order, so it sets the same
     * pattern on dateFormat a second time.
     */
    init {
        dateFormat = SimpleDateFormat("yyyyMMdd")
    }

    /**
     * Insertion order is display order; index 0 of selectTypeList and index 1 of durationList
     * are what viewInit and resetDataOnTapOfTabs show as the default labels.
     */
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        selectTypeList.add(resources.getString(R.string.txt_all_veh))
        selectTypeList.add(resources.getString(R.string.view_by_pilot))
        selectTypeList.add(resources.getString(R.string.view_by_group))
        selectTypeList.add(resources.getString(R.string.view_by_model))
        selectTypeList.add(resources.getString(R.string.view_by_vehicle))

        durationList = ArrayList()
        durationList.add(resources.getString(R.string.yesterday))
        durationList.add(resources.getString(R.string.last_7days))
        durationList.add(resources.getString(R.string.last_10days))
        durationList.add(resources.getString(R.string.specific_date))
        durationList.add(resources.getString(R.string.date_range))
    }

    /**
     * Sets the default filter (all vehicles, with the end today and the start six days earlier),
     * fills the legend and creates the three fragments. It then picks the opening tab, attaches
     * every listener and adapter, loads the chosen fragment and starts the dropdown requests. With
     * today as day D, enddateValue is D and startDateValue is D-6, seven dates inclusive.
     */
    fun viewInit() {

        selectType = 1
        value = ""
        findViewById<TextView>(R.id.filterByTextView).text =  selectTypeList[0]
        findViewById<TextView>(R.id.durationTextView).text = durationList[1]

        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -0)
        enddateValue = dateFormat.format(cal.time)
        Log.d("Duration","enddateValue=$enddateValue")
        cal.add(Calendar.DATE,-6)
        startDateValue = dateFormat.format(cal.time)
        mPref = SharedPreferenceUtils(this)
        stoppageFragment = StoppageFragment()
        idlingFragment = IdlingFragment()
        fuelFillFragment = FuelFillFragment()
        // Parses today's date, so the legend shows today, yesterday and the day before. A later
        // duration-list pick counts from yesterday instead.
        getLastOneDayValue(true, enddateValue)

        // With a tag extra, only a radio button is checked. The access flags are not consulted and
        // the visibility of the no-access card stays as the layout sets it. The radio listener is
        // attached further down, so this check does not run its handler; the loadFragment call
        // near the end of viewInit loads the tab instead, using selectFrag.
        if (intent.hasExtra("tag")) {
            if (intent.getStringExtra("tag").equals(
                    QuickTags.HOTSPOT_STOPPAGE.value,
                    true
                )
            ) {
                findViewById<RadioButton>(R.id.stoppageRadioBtn).isChecked = true
            } else if (intent.getStringExtra("tag").equals(
                    QuickTags.HOTSPOT_IDLING.value,
                    true
                )
            ) {
                findViewById<RadioButton>(R.id.idlingRadioBtn).isChecked = true
                selectFrag = 2
            }
        } else {
            // In the stoppage branch selectFrag stays 1, so the stoppage fragment is loaded by the
            // final loadFragment call. The idling button shows only if idlingAccess is also set.
            if (stoppageAccess) {
                findViewById<LinearLayout>(R.id.scrollView).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.cardviewNoAccessPersona).visibility = View.GONE
                findViewById<RadioButton>(R.id.stoppageRadioBtn).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.stoppageRadioBtn).isChecked = true
               MatomoHelperMethod.sendDataToMatomo(
                   application as MatomoApplication,
                   this,
                   "706010",
                   "Fleet Monitoring-Hotspot Zone",
                   "Stoppage"
               )
                if (idlingAccess) findViewById<RadioButton>(R.id.idlingRadioBtn).visibility =
                    View.VISIBLE
                else findViewById<RadioButton>(R.id.idlingRadioBtn).visibility = View.GONE

            } else if (idlingAccess) {
                findViewById<LinearLayout>(R.id.scrollView).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.cardviewNoAccessPersona).visibility = View.GONE
                findViewById<RadioButton>(R.id.stoppageRadioBtn).visibility = View.GONE
                findViewById<RadioButton>(R.id.idlingRadioBtn).visibility = View.VISIBLE
                findViewById<RadioButton>(R.id.idlingRadioBtn).isChecked = true
                selectFrag = 2
                setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
                resetDataOnTapOfTabs()
                loadFragment(idlingFragment)
                ShareUtils(this).bindEvent(EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(), EventModals.Idling.getModal(), mPref)
                MatomoHelperMethod.sendDataToMatomo(
                    application as MatomoApplication,
                    this,
                    "706020",
                    "Fleet Monitoring-Hotspot Zone",
                    "Idling"
                )
            } else {
                findViewById<RadioButton>(R.id.stoppageRadioBtn).visibility = View.GONE
                findViewById<RadioButton>(R.id.idlingRadioBtn).visibility = View.GONE
                findViewById<LinearLayout>(R.id.scrollView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.cardviewNoAccessPersona).visibility = View.VISIBLE
            }
        }
        // Every tab switch restores the default filter before loading its fragment. The fuel fill
        // branch resets and loads but leaves selectFrag at its earlier value, so the apply
        // handlers keep targeting stoppage or idling, whichever of those was active last.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.stoppageRadioBtn -> {
                    selectFrag = 1
                    resetDataOnTapOfTabs()
                    setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
                    loadFragment(stoppageFragment)
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
                        EventModals.Stoppage.getModal(),
                        mPref
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this,
                        "706010",
                        "Fleet Monitoring-Hotspot Zone",
                        "Stoppage"
                    )
                }
                R.id.idlingRadioBtn -> {
                    selectFrag = 2
                    setFilterRecycler("All Vehicles","Last 7 Days","Threshold")
                    resetDataOnTapOfTabs()
                    loadFragment(idlingFragment)
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
                        EventModals.Idling.getModal(), mPref
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this,
                        "706020",
                        "Fleet Monitoring-Hotspot Zone",
                        "Idling"
                    )
                }
                R.id.fuelFillRadioBtn -> {
                    resetDataOnTapOfTabs()
                    loadFragment(fuelFillFragment)
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
                        EventModals.Fuel_Fill.getModal(), mPref
                    )
                }
            }
        }

        // Attaches the search box listeners, which drive filter().
        setDropdownData()

        findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.SubGroupLayout).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.durationLayout).setOnClickListener(this)
        setSortByListAdapter()
        setDurationData()
        findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)

        ShareUtils(this).bindEvent(
            EventDescriptions.Fleet_Monitoring_Hotspot_Zone.getDes(),
            EventModals.Stoppage.getModal(),
            mPref
        )
        // selectFrag is 2 after an idling tag or idling-only access. Every other case loads the
        // stoppage fragment, including the case with neither access flag, where the content area
        // is hidden.
        loadFragment(if (selectFrag == 2) idlingFragment else stoppageFragment)
        // Must come after the credentials are read in onCreate; it starts the four-request
        // dropdown chain.
        callApis()

    }

    // Restores the default filter (all vehicles, last 7 days) when the tab changes
    private fun resetDataOnTapOfTabs()
    {

        // Resetting filterData makes the next bottom sheet open on the defaults as well.
        filterData.putString("savedVehTxt","All Vehicles")
        filterData.putString("savedKey","")
        filterData.putString("savedValue","")
        filterData.putString("savedDuration","Last 7 Days")
        filterData.putString("threshold","Threshold")
        filterData.putInt("typo",1)

        selectType = 1
        value = ""
        findViewById<TextView>(R.id.filterByTextView).text =  selectTypeList[0]
        findViewById<TextView>(R.id.durationTextView).text = durationList[1]
        selectVehicale = ""
        selectVehicaleChassis = ""
        // The dialog views exist only once a filter sheet has been built, so each one is checked
        // before use.
        if (::dialogVehicalText.isInitialized) {
            dialogVehicalText.text =""
            dialogVehicalText.text ="All Vehicles"
        }

        if (::dialogdurationText.isInitialized) {
            dialogdurationText.text ="Last 7 Days"
        }

        if (::dialogparameter1Text.isInitialized) {
            dialogparameter1Text.text =""
        }
        durationSelect ="Last 7 Days"
        durationSelectLast =""
        // Index 1 is the same entry dialogBottomDuration falls back to, and the adapter is told so
        // the duration dialog opens on it.
        durationSelected = EnumHotspotFilterDuration.values()[1]
        mAdapter.setSelectedItem(durationSelected)
        mAdapter.notifyDataSetChanged()
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -0)
        enddateValue = dateFormat.format(cal.time)
        cal.add(Calendar.DATE,-6)
        startDateValue = dateFormat.format(cal.time)
        if (::dialogparameter1Text.isInitialized) {
            dialogparameter1Text.text =""
            param1 = dialogparameter1Text.text.toString()
        }
        // resetData hides the search and list UI. Both fragments then get their toggle refreshed,
        // whichever tab is active.
        resetData()
        stoppageFragment.updateToggel()
        idlingFragment.updateToggelIdling()
    }

    /**
     * Shows the progress dialog and starts the chain with the vehicle request (type 2, "Vehicle",
     * no group). Each reply handled in ApiToGetHotspotZoneDropdownData sends the next request, and
     * the progress dialog is hidden after the fourth.
     */
    fun callApis() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        ApiToGetHotspotZoneDropdownData(2, "Vehicle", "")
    }

    /**
     * Does nothing for null. Otherwise it replaces whatever is in hotspotZoneContainer under the
     * tag "fragmentTag", without a back stack entry, so Back does not step between tabs. The
     * commit is skipped once the fragment manager is destroyed.
     */
    private fun loadFragment(fragment: Fragment?) {
        if (fragment != null) {
            val ft: FragmentTransaction = supportFragmentManager.beginTransaction()

            ft.replace(R.id.hotspotZoneContainer, fragment, "fragmentTag")
            ft.disallowAddToBackStack()
            if (!supportFragmentManager.isDestroyed) {
                ft.commit()
            }

        }
    }

    /**
     * The click handler and the text watcher both close the filter-by and duration lists first, so
     * only the search result list is open. Every text change shows the clear button and reruns
     * filter() on the whole text; empty text lists every entry again.
     */
    private fun setDropdownData() {


        findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
            closeOtherDropDown()
            filter("")
        }

        findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()

                if(s != null)
                {
                    findViewById<LinearLayout>(R.id.crossLayout).visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                }
                else
                {
                    filter("")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

  /**
   * Always closes, unlike the toggling close helpers: it hides the filter-by and duration lists,
   * sets their down arrows and clears both flags. The vehicle list card and the subgroup list are
   * left as they are.
   */
  private fun closeOtherDropDown() {
    isFilterByListOpen = false
    findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(
      0, 0,
      R.drawable.path, 0
    )
    findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
    isDurationListOpen = false
    findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
      0, 0,
      R.drawable.path, 0
    )
    findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
  }

  /**
   * Set SortBy list in sort by list recycler view
   */
  private fun setSortByListAdapter() {
    val sortByAdapter = SortByAdapter(
        this, selectTypeList,
        object : SortByAdapter.SearchFilterInterface {

          // The list can only be tapped while it is open, so the toggle in closeFilterDropdown
          // closes it here.
          override fun onPositionClicked(position: Int) {
            findViewById<TextView>(R.id.filterByTextView).text =
                selectTypeList[position]
            closeFilterDropdown()
            when (position) {

              // Acts only when the type actually changes, so repeated taps on "all vehicles" send
              // nothing. It sends the current range with an empty value and then hides the search
              // UI through resetData.
              0 -> {
                if (selectType != 1) {
                  selectType = 1
                  value = ""
                  hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                      selectType,
                      value, startDateValue, enddateValue
                  )
                  resetData()
                }

              }
              // Positions 1 to 3 open list-based selection. Each clears the search text, sets the
              // label prefix and a "--" placeholder, and loads the matching name list. The shared
              // tail below then shows the list layout, hides the search box and tells the fragment
              // to reset its adapter for the new type.
              1, 2, 3 -> {
                if (position == 3) {
                  findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                  // setText("") runs the search watcher, which can show the vehicles card with
                  // fresh results; the shared tail hides that card again.
                  findViewById<EditText>(R.id.searchByVINEditText).setText("")
                  selectType = 3
                  findViewById<TextView>(R.id.txtSelectAccording).text = resources.getString(R.string.model) + " :"
                  findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                  setRecyclerViewheight(modelsList.size)
                  setModelOrVehiclesList(modelsList)
                  isSubGroupListOpen = false
                  findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                  findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE

                }
                // Group selection uses type 5. An empty group list shows a toast instead of sizing
                // the list, and any exception in this block is dropped without effect on the rest
                // of the handler.
                if (position == 2) {
                  try {
                    findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                    findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    selectType = 5
                    findViewById<TextView>(R.id.txtSelectAccording).text = resources.getString(R.string.tvsubfleet) + " :"
                    findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                    findViewById<TextView>(R.id.txtSubGroupValue).text = "--"
                    findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                    setModelOrVehiclesList(groupNameList)

                    if (groupNameList != null && groupNameList.size > 0) {
                      setRecyclerViewheight(groupNameList.size)
                    } else {
                      Toast.makeText(
                          this@HotSpotZoneActivity,
                          resources
                              .getString(R.string.no_group_available_for_this_customer),
                          Toast.LENGTH_LONG
                      ).show()
                    }
                  } catch (e: Exception) {
                  }

                }
                // Pilot selection uses type 4 and lists driver names.
                if (position == 1) {
                  isSubGroupListOpen = false
                  findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                  findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                  findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                  findViewById<TextView>(R.id.txtSelectAccording).text = resources.getString(R.string.tvPilot) + " :"
                  findViewById<TextView>(R.id.txtSelectAccordingValue).text = "--"
                  findViewById<EditText>(R.id.searchByVINEditText).setText("")
                  selectType = 4
                  setModelOrVehiclesList(driversListString)
                  if (driversList != null && driversList.size > 0) {
                    setRecyclerViewheight(driversListString.size)
                  }
                }
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = RelativeLayout.VISIBLE
                isSeachByVin = false
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.GONE
                findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
                hotspotZoneDataInterface!!.resetAdapter(selectType, "")
              }

              else -> {
                isSeachByVin = true
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = RelativeLayout.VISIBLE
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = RelativeLayout.GONE
                findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
                isSubGroupListOpen = false
                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = RelativeLayout.GONE
                findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
                findViewById<LinearLayout>(R.id.searchLayout).visibility = RelativeLayout.VISIBLE
                if (position == 4) {
                  selectType = 2
                  findViewById<EditText>(R.id.searchByVINEditText)
                      .hint = getString(
                      R
                          .string
                          .chassis_or_reg_num
                  ) + " "
                  setModelOrVehiclesList(vehiclesListString)
                  if (vehiclesList != null && vehiclesList.size > 0) {
                    setRecyclerViewheight(vehiclesListString.size)
                  }
                }
                hotspotZoneDataInterface!!.resetAdapter(selectType, "")
              }
            }
          }
        }
    )
    // The sort adapter is attached once during viewInit; its callbacks read selectTypeList at tap
    // time.
    val sortRecyclerView = findViewById<RecyclerView>(R.id.sortRecyclerView)
    sortRecyclerView.adapter = sortByAdapter
  }

  /**
   * Set Model/Vehicle List in recycler View based on dropdwon selection.
   */
  private fun setModelOrVehiclesList(filterList: ArrayList<String>) {
    val vehiclesListAdapter = ModelsOrVehiclesAdapter(
        this, filterList,
        ModelsOrVehiclesSearchFilter(
            filterList,
            this
        )
    )
    val vehiclesListRecyclerView = findViewById<RecyclerView>(
        R.id.vehiclesListRecyclerView
    )
    vehiclesListRecyclerView.adapter = vehiclesListAdapter

  }

  /**
   * Filter the list based on search text and populate
   */
  fun filter(charText: String) {
    try {
      val list = ArrayList<String>()
      // Vehicle lines read "value (name)". When either value or name is empty the line becomes "--
      // (name)", and an entry with a null name throws at !!, which lands in the catch toast.
      if (selectType == 2) {
        for (i in vehiclesList.indices) {
          if (vehiclesList[i]?.value.isNullOrEmpty() || vehiclesList[i]?.name.isNullOrEmpty()) {
            list.add("-- (" + vehiclesList[i]?.name!! + ")")
          } else {
            list.add(vehiclesList[i]?.value!! + " (" + vehiclesList[i]?.name + ")")
          }
        }

      } else {
        // Every type other than 2 searches driver names, skipping empty ones and keeping only the
        // first of each repeated name: drivers A, B, A give A, B.
        for (i in driversList.indices) {
          if (!driversList[i]?.name.isNullOrEmpty()) {
            if (!list.contains(driversList[i]?.name)) {
              list.add(driversList[i]?.name!!)
            }
          }
        }

      }
      // Shadows the parameter with its lower-cased form in the default locale, so matching ignores
      // case.
      val charText = charText.toLowerCase(Locale.getDefault())
      filterAccordinglyList.clear()
      if (charText.isEmpty()) {
        filterAccordinglyList.addAll(list)
      } else {
        // The contains test also covers startsWith, so any substring match keeps the entry.
        for (wp in list) {
          if (wp?.toLowerCase(Locale.getDefault())?.startsWith(charText) == true || wp?.toLowerCase(
                  Locale.getDefault()
              )?.contains(charText) == true
          ) {
            filterAccordinglyList.add(wp)
          }
        }
      }
      if (!filterAccordinglyList.isEmpty()) {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.VISIBLE
        setModelOrVehiclesList(filterAccordinglyList)
      } else {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = RelativeLayout.GONE
      }
    } catch (e: Exception) {
      Toast.makeText(
          this, getString(
          R.string
              .filter_data_not_set_properly
      ), Toast.LENGTH_SHORT
      )
          .show()
    }

  }

    /**
     * Handles picks from the inline duration list. Every pick first sends a request for yesterday.
     * Positions 1 and 2 then send a second request for today back to 6 or 9 days earlier; position
     * 0 stops at yesterday. Positions 3 and 4 leave yesterday's request in place until a calendar
     * choice arrives in selectedDays. Picking position 2 on day D sends D-1 to D-1, then D-9 to D.
     */
    private fun setDurationData() {
        val recyclerView = findViewById<RecyclerView>(R.id.durationListRecyclerView)

        recyclerView.adapter =
            DurationAdapter(
                this,
                durationList,
                object : DurationAdapter.DurationInterface {
                    override fun onPositionClicked(position: Int) {
                        // A pick can only happen while the list is open, so this toggle closes it.
                        closeDurationDropdown()
                        findViewById<TextView>(R.id.durationTextView).text = durationList[position]
                        // Every selection first requests yesterday's data
                        val calendar=Calendar.getInstance()
                        calendar.add(Calendar.DAY_OF_MONTH, -1)
                        startDateValue=dateFormat.format(calendar.time)
                        enddateValue=dateFormat.format(calendar.time)
                        // Sets the legend to yesterday and the two days before; positions 1 and 2
                        // overwrite it through getDateRangeValue below.
                        getLastOneDayValue(false,"")

                        if(hotspotZoneDataInterface != null){
                            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                selectType,
                                value,
                                startDateValue,
                                enddateValue
                            )
                        }

                      if(position==1){
                          findViewById<TextView>(R.id.durationTextView).text =durationList[position]
                          val calendar=Calendar.getInstance()
                          calendar.add(Calendar.DAY_OF_MONTH, 0)
                          enddateValue=dateFormat.format(calendar.time)
                          Log.d("Duration", "enddateValue=$enddateValue")
                          calendar.add(Calendar.DAY_OF_MONTH, -6)
                          startDateValue=dateFormat.format(calendar.time)
                          Log.d("Duration", "startDateValue=$startDateValue")
                          // Legend windows of seven dates each, counted back from yesterday.
                          getDateRangeValue(false,6)
                          if(hotspotZoneDataInterface != null){
                              hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                  selectType,
                                  value,
                                  startDateValue,
                                  enddateValue
                              )
                          }
                      }
                        if (position==2){
                            findViewById<TextView>(R.id.durationTextView).text =
                                durationList[position]
                            val calendar=Calendar.getInstance()
                            calendar.add(Calendar.DAY_OF_MONTH,0)
                            enddateValue=dateFormat.format(calendar.time)
                            Log.d("Duration", "enddateValue=$enddateValue")
                            calendar.add(Calendar.DAY_OF_MONTH,-9)
                            startDateValue=dateFormat.format(calendar.time)
                            Log.d("Duration", "startDateValue=$startDateValue")

                            // Legend windows of ten dates each, counted back from yesterday.
                            getDateRangeValue(false,9)
                            if(hotspotZoneDataInterface != null){
                                hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                                    selectType,
                                    value,
                                    startDateValue,
                                    enddateValue
                                )
                            }
                        }
                        if (position==3){
                            // CalendarStyleAttributes.SELECTION is a shared static setting, so the
                            // mode is set right before each dialog opens.
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE

                            SelectSingleDay.openSelectSingleDayDialog(this@HotSpotZoneActivity,dayRangeInterface,false,isShowTime = false)
                        }

                        if (position==4){
                            CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                            SelectDayRange.openSelectDayRangeDialog(this@HotSpotZoneActivity,dayRangeInterface,false,9,isShowTime = false)
                        }
                    }
                }
            )
    }


    /**
     * Hides every search and list element and clears the search text. Clearing the text runs the
     * search watcher, which can show the vehicles card, so that card is hidden after setText, not
     * before.
     */
    private fun resetData() {
        isSeachByVin = false
        isModelListOpen = false
        isSubGroupListOpen = false
        findViewById<TextView>(R.id.txtSelectAccording).text = ""
        findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
        findViewById<EditText>(R.id.searchByVINEditText).setText("")
        findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = GONE
        findViewById<LinearLayout>(R.id.searchLayout).visibility = GONE
        findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility = GONE
        findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE
        findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = GONE
        findViewById<CardView>(R.id.sortBySubGroup).visibility = GONE

    }
    /**
     * Toggles the filter-by list: open closes it with the down arrow, closed opens it with the up
     * arrow. It always hides the vehicle list card first, so the two lists never show together.
     */
    private fun closeFilterDropdown() {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE
        if (isFilterByListOpen) {
            isFilterByListOpen = false
            findViewById<TextView>(R.id.filterByTextView)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
            findViewById<CardView>(R.id.sortByCard).visibility = GONE

        } else {
            isFilterByListOpen = true
            findViewById<TextView>(R.id.filterByTextView)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.dropdownup,
                    0
                )
            findViewById<CardView>(R.id.sortByCard).visibility = VISIBLE
        }
    }
    /**
     * Toggles the subgroup list the same way, with the arrow drawn on txtSubGroupValue, and always
     * hides the vehicle list card first.
     */
    private fun closeSubGroupDropdown() {
        findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE
        if (isSubGroupListOpen) {
            isSubGroupListOpen = false
            findViewById<TextView>(R.id.txtSubGroupValue)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
            findViewById<CardView>(R.id.sortBySubGroup).visibility = GONE

        } else {
            isSubGroupListOpen = true
            findViewById<TextView>(R.id.txtSubGroupValue)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.dropdownup,
                    0
                )
            findViewById<CardView>(R.id.sortBySubGroup).visibility = VISIBLE
        }
    }

    /**
     * Toggles the model or vehicle result card and its arrow on txtSelectAccordingValue.
     */
    internal fun closeModelOrVehicleListDropdown() {

        if (isModelListOpen) {
            isModelListOpen = false
            findViewById<TextView>(R.id.txtSelectAccordingValue)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
            findViewById<CardView>(R.id.vehiclesListCard).visibility = GONE

        } else {
            isModelListOpen = true
            findViewById<TextView>(R.id.txtSelectAccordingValue)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownup, 0)
            findViewById<CardView>(R.id.vehiclesListCard).visibility = VISIBLE
        }

    }
    /**
     * Toggles the duration list card and its arrow on durationTextView.
     */
    private fun closeDurationDropdown(){

        if (isDurationListOpen) {
            isDurationListOpen = false
            findViewById<TextView>(R.id.durationTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
            findViewById<CardView>(R.id.durationListCard).visibility = GONE

        } else {
            isDurationListOpen = true
            findViewById<TextView>(R.id.durationTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownup, 0)
            findViewById<CardView>(R.id.durationListCard).visibility = VISIBLE
        }

    }



    /**
     * Receives a calendar choice. A range sets both bounds, labels the duration and fills three
     * legend windows. A single day sets start and end to that day and labels it as "dd MMM yyyy".
     * Both then send the new range through hotspotZoneDataInterface.
     */
    override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        val startingDate = dateFormat.format(startDate)
        var toDate = ""
        var gapBetweenDate=0
        if (endDate != null) {
            toDate = dateFormat.format(endDate)
            // Only a range supplies endDate, so a single-day pick keeps toDate empty and the gap
            // at 0.
            gapBetweenDate=CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        try{
        if(isDateRange){
            startDateValue=startingDate
            enddateValue=toDate
            val format=SimpleDateFormat("dd MMM")
           val startDuration=format.format(dateFormat.parse(startDateValue))
            val endDuration=format.format(dateFormat.parse(enddateValue))
            val startYear=CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
            val startMonth=CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))
            val endYear=CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
            val endMonth=CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))
            // When start and end fall in the same month the year appears once, as "dd MMM - dd MMM
            // yyyy"; otherwise each date carries its own year.
            if (startMonth == endMonth) {
                findViewById<TextView>(R.id.durationTextView).text =
                    "$startDuration - $endDuration $endYear"
            } else {
                findViewById<TextView>(R.id.durationTextView).text =
                    "$startDuration $startYear - $endDuration $endYear"
            }
            // Counts the legend windows back from the range end instead of from yesterday.
            getDateRangeValue(true,gapBetweenDate)
            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
        else{
            // The label is first set to the specific-date entry and then overwritten with the
            // formatted date a few lines down, so the date is what stays on screen.
            mAdapter.setSelectedItem(EnumHotspotFilterDuration.specific_date)
    findViewById<TextView>(R.id.durationTextView).text = durationList[3]
            startDateValue=startingDate
            enddateValue=startingDate
            newEndDate=startingDate
            newStartDate=startDateValue
            val date=SimpleDateFormat("dd MMM yyyy").format(dateFormat.parse(startDateValue))
            findViewById<TextView>(R.id.durationTextView).text = date.toString()
            if (::dialogdurationText.isInitialized) {
                dialogdurationText.text=date.toString()
            }
            // Legend for the chosen day and the two days before it.
            getLastOneDayValue(true,startingDate)
            hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
        }catch (e:Exception){}
    }
    //endregion========================================================

    //region===============methods================================================

    fun ApiToGetHotspotZoneDropdownData(selectType: Int, showFor: String, groupId: String) {
        Log.d("header", "device = $deviceId")

        val hotspotZoneDropdownRequest = HotspotZoneDropdownRequest(HotspotZoneDropdownRequest.Request(
            HotspotZoneDropdownRequest.Request.RequestData(
                customerId, showFor, groupId, "", true)))
        val call = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getHotspotZoneDropdownData(token, getSecretKey(), deviceId, hotspotZoneDropdownRequest)
        call!!.enqueue(object : Callback<HotspotZoneDropdownResponse> {
            override fun onResponse(
                call: Call<HotspotZoneDropdownResponse>,
                response: Response<HotspotZoneDropdownResponse>
            ) {
                if (response.isSuccessful) {
                    if (response.body()?.responseObject != null && response.body()?.responseObject?.dropDownHelpers != null) {
                        Log.d(
                            "dataaa",
                            "" + response.body()?.responseObject?.dropDownHelpers
                        )
                        // Each reply fills the lists of its own type, which the filter bar's
                        // dropdowns and search read. Entries with no name are left out of the
                        // name lists.
                        val helpers = response.body()!!.responseObject.dropDownHelpers
                        try {
                            when (selectType) {
                                // Vehicle entries are rebuilt as DropDownHelpe, with value1 turned
                                // into text by a string template, and passed to setDropDownData
                                // with isShowDialog 1, so no dialog opens.
                                2 -> setDropDownData(helpers.map { DropDownHelpe(it.name, it.value, "${it.value1}") }, 2, 1)
                                3 -> {
                                    modelsList.clear()
                                    helpers.forEach { if (!it.name.isNullOrEmpty() && !modelsList.contains(it.name)) modelsList.add(it.name) }
                                }
                                4 -> {
                                    driversList.clear()
                                    driversList.addAll(helpers)
                                    driversListString.clear()
                                    helpers.forEach { if (!it.name.isNullOrEmpty()) driversListString.add(it.name) }
                                }
                                5 -> {
                                    groupList.clear()
                                    groupList.addAll(helpers)
                                    groupNameList.clear()
                                    helpers.forEach { if (!it.name.isNullOrEmpty()) groupNameList.add(it.name) }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // An unsuccessful reply hides the progress dialog at once and shows the
                    // session popup for 401 or a generic message otherwise. The chain still
                    // continues below, so the remaining requests run without a progress dialog.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@HotSpotZoneActivity, SharedPreferenceUtils(this@HotSpotZoneActivity), getString(
                                R.string.invalid_session_expired_people_login_again
                            )
                        )
                    } else {
                        CommonMethods.openToastMessagePopup(
                            this@HotSpotZoneActivity, resources.getString(
                                R.string.something_wrong_with_response
                            )
                        )
                    }
                }

                // Trace from 0: the vehicle reply raises the count to 1 and sends Model, the model
                // reply raises it to 2 and sends Pilot, and the pilot reply raises it to 3 and
                // sends Group. The group reply finds 3, hides the progress dialog and raises the
                // count to 4, which sends nothing.
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                // chain the next dropdown request
                apiCallingCount++
                when (apiCallingCount) {
                    3 -> {
                        ApiToGetHotspotZoneDropdownData(5, "Group", "")
                    }

                    2 -> {
                        ApiToGetHotspotZoneDropdownData(4, "Pilot", "")
                    }

                    1 -> {
                        ApiToGetHotspotZoneDropdownData(3, "Model", "")
                    }
                }

            }

            // A failure advances the chain in the same way without a message, so one failed
            // request does not stop the ones after it.
            override fun onFailure(call: Call<HotspotZoneDropdownResponse>, t: Throwable) {
                if (apiCallingCount == 3) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
                apiCallingCount++
                when (apiCallingCount) {
                    3 -> {
                        ApiToGetHotspotZoneDropdownData(5, "Group", "")
                    }

                    2 -> {
                        ApiToGetHotspotZoneDropdownData(4, "Pilot", "")
                    }

                    1 -> {
                        ApiToGetHotspotZoneDropdownData(3, "Model", "")
                    }
                }
            }
        })
    }

    /**
     * For type 2, clears both vehicle lists and rebuilds them from allLists. With value V1 and
     * name N1 the display line is "V1-N1", and with an empty value it is just "N1". Other types
     * only reach the dialog check. isShowDialog 2 opens the vehicle list dialog. A null name
     * throws at !!, which is logged, and then the dialog is not opened.
     */
    internal fun setDropDownData(allLists: List<DropDownHelpe>?, selectType: Int, isShowDialog: Int) {
        try {
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    var i = 0
                    val length = vehiclesList.size
                    while (i < length) {
                        if (vehiclesList[i]?.value.isNullOrEmpty()) {
                            vehiclesListString.add(vehiclesList[i]?.name!!)
                        } else {
                            vehiclesListString.add(
                                "${vehiclesList[i]?.value}-${
                                    vehiclesList[i]?.name!!
                                }"
                            )
                        }
                        i++
                    }
                }
            }
            if (isShowDialog == 2) {
                dialogBottomVehicalList()
            }
        } catch (ex: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }


    /** Stores the given interface and passes the current filter values to it. **/
    fun getValuesForEventsrequest(hotspotZoneInterface: HotspotZoneDataInterface) {
        this.hotspotZoneDataInterface = hotspotZoneInterface
        // The registered fragment gets the values current at registration. Later changes arrive
        // through this same interface from the duration list, the filter-by list and the date
        // callback.
        hotspotZoneDataInterface!!.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closes the filter-by list, the model or vehicle card and their arrows, then toggles
            // the duration list.
            R.id.filterByCard -> {
                isFilterByListOpen = false
                findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                closeDurationDropdown()
            }

            R.id.ivCancel -> {
                onBackPressed()
            }

            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.filterByTextView -> {
                closeFilterDropdown()
            }

            R.id.durationLayout -> {
                closeDurationDropdown()
            }

            // Closes the model, duration and subgroup lists, then toggles the filter-by list. If
            // that list was closed, this tap opens it.
            R.id.durationCard -> {
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                isDurationListOpen = false
                findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
                isSubGroupListOpen = false
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                closeFilterDropdown()
            }

            // setText("") runs the search watcher, which shows the clear button and may show the
            // results card; the two lines after it hide both again.
            R.id.crossLayout -> {
                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
            }

            // Closes the filter-by, duration and subgroup lists, then toggles the model or vehicle
            // card.
            R.id.listAccordingToFilterLayout -> {
                closeOtherDropDown()
                isSubGroupListOpen = false
                findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                closeModelOrVehicleListDropdown()
            }

            // Closes the filter-by, duration and model or vehicle lists, then toggles the subgroup
            // list.
            R.id.SubGroupLayout -> {
                closeOtherDropDown()
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                closeSubGroupDropdown()
            }

        }
    }

    /**
     * Draws the bottom bar in its variant with the home item and tints the services item with the
     * primary dark color.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }


    //endregion==============================================================================

    //region======================last 3 day legend=============================================
    fun getLastOneDayValue(isSpecificDate: Boolean, date: String) {
        val calendar = Calendar.getInstance()

        if (isSpecificDate) {
            // Start from the given date
            calendar.time = dateFormat.parse(date)
        } else {
            // Otherwise start from yesterday
            calendar.add(Calendar.DATE, -1)
        }

        val time = calendar.time
        val lastDayString = CalenderUtils.getFormattedDate(time)
        calendar.add(Calendar.DATE, -1)
        val time1 = calendar.time
        val lastDayString1 = CalenderUtils.getFormattedDate(time1)
        calendar.add(Calendar.DATE, -1)
        val time2 = calendar.time
        val lastDayString2 = CalenderUtils.getFormattedDate(time2)


        lastDay = lastDayString
        lastDay1 = lastDayString1
        lastDay2 = lastDayString2

        try {
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate).text = lastDay
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate1).text = lastDay1
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate2).text = lastDay2

        } catch (e: Exception) {

        }
    }


    /**
     * Fills the legend with three back-to-back windows of gapValue plus one dates each. n works
     * out to minus gapValue: for 6, n is -6. From yesterday D the windows are D-6 to D, D-13 to
     * D-7 and D-20 to D-14, each written as the earlier date, a dash, then the later date.
     */
    fun getDateRangeValue(isDateRangeTrue: Boolean, gapValue: Int) {
        val calendar = Calendar.getInstance()
        val n = -1 * (gapValue - 1) - 1

        if (isDateRangeTrue) {
            // Start from the selected end date
            calendar.time = dateFormat.parse(enddateValue)
        } else {
            // Otherwise start from yesterday
            calendar.add(Calendar.DATE, -1)
        }

        val date = calendar.time
        val lastDayString = CalenderUtils.getFormattedDate(date)

        calendar.add(Calendar.DATE, n)
        val date1 = calendar.time
        val lastDayString1 = CalenderUtils.getFormattedDate2(date1) + "-" + lastDayString

        calendar.add(Calendar.DATE, -1)
        val date2 = calendar.time
        val lastDayString2 = CalenderUtils.getFormattedDate(date2)
        calendar.add(Calendar.DATE, n)
        val date3 = calendar.time
        val lastDayString3 = CalenderUtils.getFormattedDate2(date3) + "-" + lastDayString2

        calendar.add(Calendar.DATE, -1)
        val date4 = calendar.time
        val lastDayString4 = CalenderUtils.getFormattedDate(date4)
        calendar.add(Calendar.DATE, n)
        val date5 = calendar.time
        val lastDayString5 = CalenderUtils.getFormattedDate2(date5) + "-" + lastDayString4

        Log.d("getLastOneDayValue", "lastDay=$lastDayString1")
        Log.d("getLastOneDayValue", "lastDay1=$lastDayString3")
        Log.d("getLastOneDayValue", "lastDay2=$lastDayString5")


        lastDay = lastDayString1
        lastDay1 = lastDayString3
        lastDay2 = lastDayString5

        try {
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate).text = lastDayString1
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate1).text = lastDayString3
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvLegendDate2).text = lastDayString5

        } catch (e: Exception) {

        }
    }

    //endregion==========================================================

    private fun dialogBottomFilter() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.dialog_filter)
        mBottomSheetDialog.setCanceledOnTouchOutside(true)
        mBottomSheetDialog.setCancelable(true)
        dialogdurationText = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtDuration1)!!
        dialogparameter1Text = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtParameter1)!!
        dialogVehicalText = mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtVehicleId)!!
        mBottomSheetDialog.findViewById<LinearLayout>(R.id.llBackToMain)!!.visibility = View.GONE
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtAllFilter)!!.text = "Filter By"
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtParameter1Text)!!.text = "Threshold"

        if (param1.isNotEmpty()) {
            dialogparameter1Text.text = param1
        } else {
            dialogparameter1Text.text = ""
        }
        if (selectVehicale.isNotEmpty()) {
            dialogVehicalText.text = selectVehicale.toString()
        } else {
            dialogVehicalText.text = "All Vehicles"
        }
        if (durationSelectLast.isNotEmpty()) {
            dialogdurationText.text = durationSelectLast
        } else if (!defaultDurationText.contains("Last 7 Days", true)) {
            dialogdurationText.text = defaultDurationText
        } else {
            // Default range: the last 7 days up to today
            dialogdurationText.text = "Last 7 Days"
            durationSelect = "Last 7 Days"
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, 0)
            enddateValue = dateFormat.format(cal.time)
            cal.add(Calendar.DATE, -6)
            startDateValue = dateFormat.format(cal.time)
        }

        // If the vehicle list is already loaded it opens at once; otherwise the vehicle dropdown
        // request runs, and its reply opens the list through setDropDownData.
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlVehicle)!!.setOnClickListener {
            if (vehiclesListString.size > 0) {
                dialogBottomVehicalList()
            } else {
                ApiToGetFuelManagementDropdownData(2, "Vehicle", "")
            }
        }
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlDuration)!!.setOnClickListener {
            dialogBottomDuration()
        }
        mBottomSheetDialog.findViewById<LinearLayout>(R.id.llBackToMain)!!.setOnClickListener {
            finish()
        }
        // Needs a threshold other than the placeholder. It converts the label to minutes, "2
        // Hours" giving "120" and an unmatched label giving "", saves the duration label, rebuilds
        // the chips and passes the vehicle label, range, minutes, chassis and type to the active
        // tab's fragment.
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.llFilterApply)!!.setOnClickListener {
            if (!param1.trim().isNullOrEmpty() && param1 != "Threshold") {
                mBottomSheetDialog.dismiss()
                // Threshold label to minutes
                val threshold = when (param1) {
                    "30 Min" -> "30"
                    "1 Hour" -> "60"
                    "2 Hours" -> "120"
                    "3 Hours" -> "180"
                    "4 Hours" -> "240"
                    "5 Hours" -> "300"
                    "6 Hours" -> "360"
                    "1 Hour " -> "60"
                    "5 Min" -> "5"
                    "10 Min" -> "10"
                    "15 Min" -> "15"
                    "20 Min" -> "20"
                    "30 Min" -> "30"
                    else -> ""
                }
                durationSelectLast = dialogdurationText.text.toString()
                if (dialogVehicalText.text.toString().isNotEmpty()) {
                    setFilterRecycler(dialogVehicalText.text.toString(), dialogdurationText.text.toString(), param1)
                } else {
                    setFilterRecycler("All Vehicles", dialogdurationText.text.toString(), param1)
                }
                // selectFrag decides the target fragment; for the fuel fill tab it is whichever of
                // stoppage or idling was active before it.
                if (selectFrag == 1) {
                    stoppageFragment.resetValueFromFilter(dialogVehicalText.text.toString(), startDateValue, enddateValue,
                        threshold, selectVehicaleChassis, selectType)
                } else {
                    idlingFragment.resetValueFromFilter(dialogVehicalText.text.toString(), startDateValue, enddateValue,
                        threshold, selectVehicaleChassis, selectType)
                }
            } else {
                showMessagePopup("Please select threshold", this)
            }
        }
        // Restores the sheet's defaults and the last-7-days range without touching the chips or
        // the fragments; they change only on the next Apply. Because param1 is emptied, that Apply
        // needs a threshold again.
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.tvApplyFilterRest)!!.setOnClickListener {
            selectVehicale = ""
            selectVehicaleChassis = ""
            dialogVehicalText.text = ""
            dialogdurationText.text = "Last 7 Days"
            durationSelect = "Last 7 Days"
            dialogVehicalText.text = "All Vehicles"
            dialogparameter1Text.text = ""
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, 0)
            enddateValue = dateFormat.format(cal.time)
            cal.add(Calendar.DATE, -6)
            startDateValue = dateFormat.format(cal.time)
            param1 = dialogparameter1Text.text.toString()
            durationSelect = "Last 7 Days"
            durationSelectLast = ""
            durationSelected = EnumHotspotFilterDuration.values()[1]
            mAdapter.setSelectedItem(durationSelected)
            mAdapter.notifyDataSetChanged()
        }
        // Opens a second filter sheet on top without dismissing this one, and that new sheet takes
        // over the dialog text fields.
        mBottomSheetDialog.findViewById<AppCompatTextView>(R.id.txtAllFilter)!!.setOnClickListener {
            dialogBottomFilter()
        }
        // Stoppage (selectFrag 1) gets the hour-based picker; any other value gets the
        // minute-based one.
        mBottomSheetDialog.findViewById<RelativeLayout>(R.id.rlParameter1)!!.setOnClickListener {
            if (selectFrag == 1) {
                dialogBottomParameter1()
            } else {
                dialogBottomParameter2()
            }
        }
        mBottomSheetDialog.show()
    }

    /**
     * Threshold picker for stoppage, with labels from "30 Min" to "6 Hours". Each row tap updates
     * param1 and the filter sheet's threshold text at once, so leaving the picker keeps the last
     * tap. The sheet cannot be cancelled, so it closes only through its done or filter buttons.
     */
    private fun dialogBottomParameter1() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_parameter1)
        dialog.setCancelable(false)
        val rl30Min = dialog.findViewById<RelativeLayout>(R.id.rl30Min)
        val rlHour = dialog.findViewById<RelativeLayout>(R.id.rlHour)
        val rlVehicleOdometer = dialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)

        val tvAllFilter = dialog.findViewById<TextView>(R.id.tvAllFilter)
        val imgTick1 = dialog.findViewById<AppCompatImageView>(R.id.imgTick1)
        val imgTick2 = dialog.findViewById<AppCompatImageView>(R.id.imgTick2)
        val imgTickAdani = dialog.findViewById<AppCompatImageView>(R.id.imgTick4)
        val imgTickTata = dialog.findViewById<AppCompatImageView>(R.id.imgTick5)
        val imgTickPta = dialog.findViewById<AppCompatImageView>(R.id.imgTick6)
        val imgTickSirya = dialog.findViewById<AppCompatImageView>(R.id.imgTick3)
        val imgTickShyam = dialog.findViewById<AppCompatImageView>(R.id.imgTickMin)

        val tick1Text = dialog.findViewById<TextView>(R.id.tick1Text)
        val tvtimeOrLifeTime = dialog.findViewById<TextView>(R.id.tvtimeOrLifeTime)
        val tick3Text = dialog.findViewById<TextView>(R.id.tick3Text)
        val tick4Text = dialog.findViewById<TextView>(R.id.tick4Text)
        val tick5Text = dialog.findViewById<TextView>(R.id.tick5Text)
        val tick6Text = dialog.findViewById<TextView>(R.id.tick6Text)
        val tickMinText = dialog.findViewById<TextView>(R.id.tickMinText)
        val tvMidDescription = dialog.findViewById<TextView>(R.id.tvMidDescription)
        val rlThreeAppro = dialog.findViewById<RelativeLayout>(R.id.rlThreeAppro)

        rlThreeAppro?.visibility = View.VISIBLE
        rl30Min?.visibility = View.VISIBLE
        rlHour?.visibility = View.VISIBLE
        rlVehicleOdometer?.visibility = View.VISIBLE

        tickMinText?.text="30 Min"
        tvMidDescription?.text="Threshold"
        tick1Text?.text="1 Hour"
        tvtimeOrLifeTime?.text="2 Hours"
        tick3Text?.text="3 Hours"
        tick4Text?.text="4 Hours"
        tick5Text?.text="5 Hours"
        tick6Text?.text="6 Hours"

        tvAllFilter?.setOnClickListener {
            dialog.dismiss()
            dialogBottomFilter()
        }
        // Show the tick for the currently selected threshold
        if (param1 == "30 Min") {
            imgTickShyam?.visibility = View.VISIBLE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "1 Hour") {
            imgTick1?.visibility = View.VISIBLE
            imgTickShyam?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "2 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "3 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.VISIBLE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "4 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.VISIBLE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "5 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.VISIBLE
            imgTickPta?.visibility = View.GONE
        } else if (param1 == "6 Hours") {
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.VISIBLE
        }

        // Rows map as rl30Min to "30 Min", rlVehicleOdometer to "1 Hour", rlLifeTime to "2 Hours",
        // rlLifeEngine to "3 Hours", then rlFour, rlFive and rlSix to 4, 5 and 6 hours. Each keeps
        // only its own tick visible.
        dialog.findViewById<RelativeLayout>(R.id.rl30Min)!!.setOnClickListener {
            imgTickShyam?.visibility = View.VISIBLE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE

            param1 = "30 Min"

            dialogparameter1Text.text = "30 Min"
        }
        dialog.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)!!.setOnClickListener {
            imgTick1?.visibility = View.VISIBLE
            imgTickShyam?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE

            param1 = "1 Hour"
            dialogparameter1Text.text = "1 Hour"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlLifeTime)!!.setOnClickListener {

            imgTick2?.visibility = View.VISIBLE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
            param1 = "2 Hours"

            dialogparameter1Text.text = "2 Hours"

        }

        dialog.findViewById<RelativeLayout>(R.id.rlLifeEngine)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.VISIBLE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE
            param1 = "3 Hours"

            dialogparameter1Text.text = "3 Hours"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlFour)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.VISIBLE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.GONE

            dialogparameter1Text.text = "4 Hours"
            param1 = "4 Hours"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlFive)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.VISIBLE
            imgTickPta?.visibility = View.GONE

            dialogparameter1Text.text = "5 Hours"
            param1 = "5 Hours"

        }
        dialog.findViewById<RelativeLayout>(R.id.rlSix)!!.setOnClickListener {
            imgTick2?.visibility = View.GONE
            imgTickShyam?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTickSirya?.visibility = View.GONE
            imgTickAdani?.visibility = View.GONE
            imgTickTata?.visibility = View.GONE
            imgTickPta?.visibility = View.VISIBLE

            dialogparameter1Text.text = "6 Hours"
            param1 = "6 Hours"

        }
        // Just closes the picker, since the rows have already written the value.
        dialog.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
            dialog.dismiss()
        }

        // Closes the picker and opens a new filter sheet.
        dialog.findViewById<AppCompatTextView>(R.id.llFilterViewRight)?.setOnClickListener {
            dialog.dismiss()
            dialogBottomFilter()
        }


        dialog.show()
    }

    // Threshold picker built on the same dialog_parameter1 layout as the time picker
    private fun dialogBottomParameter2() {

        // Unlike the stoppage picker, rows here change only param1. The sheet text and
        // thresoldSelected are written by the done and right buttons, while tvAllFilter copies the
        // sheet text back into param1, so taps not confirmed with done are dropped.
        val dialogParameter2 = BottomSheetDialog(this)
        dialogParameter2.setContentView(R.layout.dialog_parameter1)
        dialogParameter2.setCancelable(false)

        val rlGroups = dialogParameter2.findViewById<RelativeLayout>(R.id.rlGroups)
        val rlVehicle = dialogParameter2.findViewById<RelativeLayout>(R.id.rlVehicle)
        val rlOption = dialogParameter2.findViewById<RelativeLayout>(R.id.rlOption)
        val tvAllFilter: TextView? = dialogParameter2.findViewById(R.id.tvAllFilter)

        val imgTick1: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick1)
        val imgTick2: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick2)

        val imgTick4: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick4)
        val imgTick5: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick5)
        val imgTick6: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick6)

        val imgTick3: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTick3)
        val imgTickMin: AppCompatImageView? = dialogParameter2.findViewById(R.id.imgTickMin)

        val tick1Text: TextView? = dialogParameter2.findViewById(R.id.tick1Text)
        val tvtimeOrLifeTime: TextView? = dialogParameter2.findViewById(R.id.tvtimeOrLifeTime)
        val tick3Text: TextView? = dialogParameter2.findViewById(R.id.tick3Text)
        val tick4Text: TextView? = dialogParameter2.findViewById(R.id.tick4Text)
        val tick5Text: TextView? = dialogParameter2.findViewById(R.id.tick5Text)
        val tick6Text: TextView? = dialogParameter2.findViewById(R.id.tick6Text)
        val tickMinText: TextView? = dialogParameter2.findViewById(R.id.tickMinText)
        val tvMidDescription: TextView? = dialogParameter2.findViewById(R.id.tvMidDescription)

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlSix)?.visibility = View.VISIBLE
        rlVehicle?.visibility = View.GONE
        rlGroups?.visibility = View.VISIBLE
        rlOption?.visibility = View.VISIBLE

        tickMinText?.text = "5 Min"
        tvMidDescription?.text = "Threshold"

        tick1Text?.text = "10 Min"
        tvtimeOrLifeTime?.text = "15 Min"
        tick3Text?.text = "20 Min"
        tick4Text?.text = "30 Min"
        // The trailing space is part of the label: the tick restore below and the Apply minutes
        // table both match "1 Hour " exactly.
        tick5Text?.text = "1 Hour "

        tvAllFilter?.setOnClickListener {
            param1 = dialogparameter1Text.text.toString()
            thresoldSelected = param1
            dialogParameter2.dismiss()
        }

        if (param1 == "5 Min") {
            imgTickMin?.visibility = View.VISIBLE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "10 Min") {
            imgTick1?.visibility = View.VISIBLE
            imgTickMin?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "15 Min") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "20 Min") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.VISIBLE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "30 Min") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
        } else if (param1 == "1 Hour ") {
            imgTickMin?.visibility = View.GONE
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
        }

        // Rows map as rl30Min to "5 Min", rlVehicleOdometer to "10 Min", rlLifeTime to "15 Min",
        // rlLifeEngine to "20 Min", rlFour to "30 Min" and rlFive to "1 Hour ".
        dialogParameter2.findViewById<RelativeLayout>(R.id.rl30Min)!!.setOnClickListener {
            param1 = "5 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.VISIBLE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlVehicleOdometer)!!.setOnClickListener {
            param1 = "10 Min"
            imgTick1?.visibility = View.VISIBLE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlLifeTime)!!.setOnClickListener {
            param1 = "15 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.VISIBLE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlLifeEngine)!!.setOnClickListener {
            param1 = "20 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.VISIBLE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlFour)!!.setOnClickListener {
            param1 = "30 Min"
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.VISIBLE
            imgTick5?.visibility = View.GONE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<RelativeLayout>(R.id.rlFive)!!.setOnClickListener {
            param1 = "1 Hour "
            imgTick1?.visibility = View.GONE
            imgTick2?.visibility = View.GONE
            imgTick3?.visibility = View.GONE
            imgTick4?.visibility = View.GONE
            imgTick5?.visibility = View.VISIBLE
            imgTick6?.visibility = View.GONE
            imgTickMin?.visibility = View.GONE
        }

        dialogParameter2.findViewById<AppCompatTextView>(R.id.tvDone1)?.setOnClickListener {
            dialogparameter1Text.text = param1
            thresoldSelected = param1
            dialogParameter2.dismiss()
        }

        dialogParameter2.findViewById<AppCompatTextView>(R.id.llFilterViewRight)?.setOnClickListener {
            dialogparameter1Text.text = param1
            thresoldSelected = param1
            dialogParameter2.dismiss()
        }

        dialogParameter2.show()


    }

    /**
     * Duration picker built on the shared mAdapter, so it opens on durationSelected, or on
     * values()[1] when nothing was chosen yet. Apply stores the adapter's pick, updates the filter
     * sheet's label and, for the fixed durations, the range; nothing is sent until the filter
     * sheet's own Apply.
     */
    private fun dialogBottomDuration() {
        val mBottomSheetDialog = BottomSheetDialog (this)
        mBottomSheetDialog.setContentView (R.layout.dialog_duration)
        mBottomSheetDialog.setCanceledOnTouchOutside (false)
        val recDuration: RecyclerView? =
            mBottomSheetDialog.findViewById (R.id.recDuration)

        val tvCrossImage: TextView? =
            mBottomSheetDialog.findViewById (R.id.ivCancelIcon)

        val tvAllFilter: TextView? = mBottomSheetDialog.findViewById (R.id.tvAllFilter)



        val llFilterApplyDuration: TextView? =
            mBottomSheetDialog.findViewById (
                R.id.llFilterApplyDuration
            )



        tvAllFilter?.setOnClickListener {
            mBottomSheetDialog.dismiss ()
        }


        // Attaching the shared adapter to this new sheet carries over its selection.
        recDuration?.adapter = mAdapter


        if (durationSelected == null) {
            durationSelected = EnumHotspotFilterDuration.values()[1]
        }
        mAdapter.selectedItem = durationSelected
        mAdapter.notifyDataSetChanged ()



        llFilterApplyDuration?.setOnClickListener {

            // The loop body depends only on the adapter's selected item, so every pass writes the
            // same values.
            durationSelected = mAdapter.selectedItem

            for (duration in EnumHotspotFilterDuration.values()) {
                when (mAdapter.selectedItem) {
                    EnumHotspotFilterDuration.YESTERDAY -> {
                        dialogdurationText.text = "Yesterday"
                        durationSelect = "YESTERDAY"
                        val mCalendar = Calendar.getInstance()
                        mCalendar.add(Calendar.DATE, -1)

                        startDateValue = dateFormat.format(mCalendar.time)
                        enddateValue = dateFormat.format(mCalendar.time)
                        newStartDate = startDateValue
                        newEndDate = enddateValue
                    }


                    // The end is today and the start is six days before that, so the range
                    // covers seven calendar dates.
                    EnumHotspotFilterDuration.Last_7_Days -> {
                        dialogdurationText.text = "Last 7 Days"

                        durationSelect = "Last_7_Days"
                        val mCalendar = Calendar.getInstance()
                        mCalendar.add(Calendar.DATE, 0)
                        enddateValue = dateFormat.format(mCalendar.time)
                        Log.d("Duration", "enddateValue=" + enddateValue)
                        mCalendar.add(Calendar.DATE, -6)
                        startDateValue = dateFormat.format(mCalendar.time)
                        newStartDate = startDateValue
                        newEndDate = enddateValue
                    }

                    // The end is today and the start is nine days ago, ten calendar dates in all.
                    EnumHotspotFilterDuration.Last_10_Days -> {
                        dialogdurationText.text = "Last 10 Days"

                        durationSelect = "Last_10_Days"
                        val mCalendar = Calendar.getInstance()
                        mCalendar.add(Calendar.DATE, 0)
                        enddateValue = dateFormat.format(mCalendar.time)
                        Log.d("Duration", "enddateValue=" + enddateValue)
                        mCalendar.add(Calendar.DATE, -9)
                        startDateValue = dateFormat.format(mCalendar.time)
                        newStartDate = startDateValue
                        newEndDate = enddateValue
                    }

                    // The calendar-based choices change no dates here; the range stays as the
                    // selectedDays callbacks last set it.
                    EnumHotspotFilterDuration.Date_Range -> {}

                    EnumHotspotFilterDuration.specific_date -> {}

                    else -> {}
                }
            }
            mBottomSheetDialog.dismiss ()
        }


        mBottomSheetDialog.show()
    }

    /**
     * Vehicle picker over vehicleAdapter. It opens with the sheet's current label selected and the
     * search text cleared, filters as the user types, and writes selectVehicale into the sheet on
     * confirm. It reads dialogVehicalText throughout, so a filter sheet must have been built
     * first.
     */
    private fun dialogBottomVehicalList() {
        val mBottomSheetDialog = BottomSheetDialog (
            this, R.style.DialogStyle
        )
        mBottomSheetDialog.setContentView (R.layout.dialog_vehical_list)
        mBottomSheetDialog.setCanceledOnTouchOutside (false)
        val recVehicalList: RecyclerView? = mBottomSheetDialog.findViewById (R.id.recVehicalList)
        val tvClose: TextView? = mBottomSheetDialog.findViewById (
            R.id.ivCancelIcon
        )
        val llFilterViewRightDuration: TextView? = mBottomSheetDialog.findViewById (
            R.id.llFilterViewRightDuration
        )

        val filterSearch: EditText? = mBottomSheetDialog.findViewById (R.id.filterSearch)
        val tvAllFilter: TextView? =
            mBottomSheetDialog.findViewById (R.id.tvAllFilter)
        val llFilterAll: LinearLayout? =
            mBottomSheetDialog.findViewById (
                R.id.llFilterAll
            )

        llFilterAll?.visibility = View.GONE


        // Restores selectVehicale from the sheet's label, or to empty when the label is empty, and
        // leaves without writing anything back.
        tvAllFilter?.setOnClickListener {
            selectVehicale = ""
            if (dialogVehicalText.text.toString().length == 0) {
                vehicleAdapter.selectedItem = ""
            } else {
                vehicleAdapter.selectedItem = dialogVehicalText.text.toString()
                selectVehicale = dialogVehicalText.text.toString()
            }
            mBottomSheetDialog.dismiss()
        }

        recVehicalList?.adapter = vehicleAdapter



        if (vehicleAdapter != null) {


            vehicleAdapter.selectedItem = dialogVehicalText.text.toString()


        }
        // Clears any earlier query so each opening starts from the full list.
        vehicleAdapter.filter.filter("")

        vehicleAdapter.notifyDataSetChanged()

        filterSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                vehicleAdapter.filter.filter(s.toString())
                vehicleAdapter.notifyDataSetChanged()

            }

        })

        // Writes selectVehicale into the sheet. If it is empty, the Apply handler falls back to
        // the "All Vehicles" chip.
        llFilterViewRightDuration?.setOnClickListener {


            dialogVehicalText.text = selectVehicale
            mBottomSheetDialog.dismiss ()
        }
        mBottomSheetDialog.show()
    }

    /**
     * Asks for the vehicle list with an empty group and key, whatever showfor and groupID hold.
     * SelectType is forwarded to setDropDownData with isShowDialog 2, so a type 2 reply refills
     * the vehicle lists and opens the picker. An error reply shows the session or generic popup,
     * and a failure does nothing.
     */
    private fun ApiToGetFuelManagementDropdownData(
        SelectType: Int, showfor: String, groupID: String
    ) {


        val requestData = FuelManagementDropdownRequest.Request.RequestData (
            customerId,
            "Vehicle",
            "",
            "", true
        )

        val request = FuelManagementDropdownRequest.Request (

            requestData
        )
        val dropdownRequest = FuelManagementDropdownRequest (
            request
        )


        val apiClientSecure = ApiClient.getApiClientSecure()
        val apiInterface = apiClientSecure!!.create (ApiInterface::class.java)
        val dropdownCall = apiInterface.getFuelManagementDropdownData (
            token, getSecretKey(), deviceId,
            dropdownRequest
        )
        dropdownCall.enqueue (object : Callback<FuelManagementDropdownResponse> {
            override fun onResponse(
                call: Call<FuelManagementDropdownResponse>,
                response: Response<FuelManagementDropdownResponse>
            ) {

                    if (response.isSuccessful && response.body ()?.responseObject != null &&
                        response.body ()?.responseObject?.dropDownHelpers != null

                    ) {

                        setDropDownData (
                            response.body ()?.responseObject?.dropDownHelpers,
                            SelectType, 2
                        )
                    } else {
                        ProgressDialogUtils
                            .getInstance()
                            .hideProgress()


                        if (response.code() == 401) {
                            CommonMethods
                                .dialogtokenPopup(
                                    this@HotSpotZoneActivity,
                                    SharedPreferenceUtils(
                                        this@HotSpotZoneActivity
                                    ),
                                    getString(
                                        R.string.invalid_session_expired_people_login_again
                                    )
                                )
                        } else {
                            CommonMethods.openToastMessagePopup(

                                this@HotSpotZoneActivity, resources.getString(
                                    R.string.something_wrong_with_response
                                )
                            )
                        }
                    }
            }

            override fun onFailure(call: Call<FuelManagementDropdownResponse>, t: Throwable) {

            }
        })


    }

    /**
     * Timed calendar callback. It stores the range and times and marks Date_Range in the duration
     * adapter, but updates only the filter sheet's label, not durationTextView, and sends no
     * request; the range takes effect on the next Apply. dialogdurationText must already be bound
     * by a filter sheet.
     */
    override fun selectedDays(
        startDate: Date?,
        endDate: Date?,
        isDateRange: Boolean,
        starTime: String,
        endTime: String
    ) {

        Log.d("timee", "enter- " + starTime + "," + "ok" + endTime)
        val startDateStr = dateFormat.format(startDate)
        val endDateStr = if (endDate != null) dateFormat.format(endDate) else ""
        Log.d("timeerrrrrAASS", "$startDateStr, $endDateStr")
        // Uses the same pattern as dateFormat, so the values written here match those written from
        // startDateStr and endDateStr a few lines down.
        val dateFormat4 = SimpleDateFormat("yyyyMMdd")
        startDateValue = dateFormat4.format(startDate).toString()
        enddateValue = dateFormat4.format(endDate).toString()
        newStartDate = startDateValue
        newEndDate = enddateValue
        mAdapter.setSelectedItem(EnumHotspotFilterDuration.Date_Range)
        startTime = starTime
        endTimee = endTime
        Log.e("timeerrrrr", "$startTime, $endTimee")

        startDateValue = startDateStr
        enddateValue = endDateStr


        // Create a SimpleDateFormat instance with the desired date format
        val outputFormat = SimpleDateFormat("dd MMM")

// Parse the input date strings into Date objects
        val sDate = dateFormat.parse(startDateStr)
        val eDate = dateFormat.parse(endDateStr)

// Format the Date objects into the desired output format
        val formattedStartDate = outputFormat.format(sDate)
        val formattedEndDate = outputFormat.format(eDate)


        val syear = CalenderUtils.getYearFromDate(dateFormat.parse(startDateStr))
        val smonth = CalenderUtils.getMonthFromDate(dateFormat.parse(startDateStr))
        val eyear = CalenderUtils.getYearFromDate(dateFormat.parse(endDateStr))
        val emonth = CalenderUtils.getMonthFromDate(dateFormat.parse(endDateStr))

        // Same label rule as the other date callback: one year when both dates share a month,
        // otherwise a year on each.
        if (smonth == emonth){
            dialogdurationText.text = "$formattedStartDate - $formattedEndDate $eyear"
        }else{
            dialogdurationText.text = "$formattedStartDate $syear - $formattedEndDate $eyear"
        }


        Log.e("selectedDays->", "" + dialogdurationText.text)



    }
    /**
     * pos is ignored. The label reaches the sheet only when the vehicle picker's right button is
     * tapped.
     */
    override fun selectedDays(s: String, pos: Int) {
        selectVehicale = s
    }

    private fun setRecyclerViewheight(listSize: Int) {
    }

    // Fills the filter tag list with the vehicle, the date and, if one is set, the threshold.
    internal fun setFilterRecycler(vehicle: String, date: String, thersold: String) {
        filterListString.clear()
        filterListString.add(vehicle)
        filterListString.add( date)
        // "Threshold" means none. For example, ("All Vehicles", "Last 7 Days", "30 Min") gives
        // three chips, and the same call with "Threshold" gives two.
        if(thersold!="Threshold"){
            filterListString.add(thersold)

        }
        // All chips are removed and re-added, each at the position of its index in
        // filterListString.
        findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).removeAllTags()
        for (i in filterListString.indices) {

            findViewById<TagContainerLayout>(R.id.filter_chip_group_vlaHot).addTag(filterListString[i],i)
        }
    }

    fun setChassisNo(s: String) {
        // Stores the chassis that the threshold Apply passes to the fragment.
        selectVehicaleChassis = s
    }

    companion object {
        // Forwards the click of the second bottom parameter dialog to its handler.
        @JvmStatic
        fun lambdaForDialogBottomParameter2(
            activity: HotSpotZoneActivity, acceptBtn: AppCompatImageView,
            rejectBtn: AppCompatImageView,
            acceptSelfAssignBtn: AppCompatImageView,
            rejectSelfAssignBtn: AppCompatImageView,
            acceptAssignBtn: AppCompatImageView, rejectAssignBtn: AppCompatImageView,
            submitBtn: AppCompatImageView, view: View
        ) {
            dialogBottomParameter2Lambda22(
                activity,
                acceptBtn,
                rejectBtn,
                acceptSelfAssignBtn,
                rejectSelfAssignBtn,
                acceptAssignBtn,
                rejectAssignBtn,
                submitBtn,
                view
            )
        }

        // Forwards the click of the first bottom parameter dialog to its handler.
        @JvmStatic
        fun lambdaForDialogBottomParameter1(
            activity: HotSpotZoneActivity,
            acceptBtn: AppCompatImageView,
            rejectBtn: AppCompatImageView,
            acceptSelfAssignBtn: AppCompatImageView,
            rejectSelfAssignBtn: AppCompatImageView,
            acceptAssignBtn: AppCompatImageView,
            rejectAssignBtn: AppCompatImageView,
            submitBtn: AppCompatImageView, view: View
        ) {
            dialogBottomParameter1Lambda12(activity,acceptBtn,rejectBtn,acceptSelfAssignBtn,rejectSelfAssignBtn,acceptAssignBtn,rejectAssignBtn,submitBtn, view)
        }

        /**
         * A tap on a row of the second parameter dialog: the same tick handling as the first.
         */
        private fun dialogBottomParameter2Lambda22(
            activity: HotSpotZoneActivity, tick1: AppCompatImageView, tick2: AppCompatImageView,
            tick3: AppCompatImageView, tick4: AppCompatImageView, tick5: AppCompatImageView,
            tick6: AppCompatImageView, tick7: AppCompatImageView, view: View
        ) {
            dialogBottomParameter1Lambda12(activity, tick1, tick2, tick3, tick4, tick5, tick6, tick7, view)
        }

        /**
         * A tap on a row of a parameter dialog: only the tick inside the tapped row stays shown.
         */
        private fun dialogBottomParameter1Lambda12(
            activity: HotSpotZoneActivity, tick1: AppCompatImageView, tick2: AppCompatImageView,
            tick3: AppCompatImageView, tick4: AppCompatImageView, tick5: AppCompatImageView,
            tick6: AppCompatImageView, tick7: AppCompatImageView, view: View
        ) {
            // Walks up each tick's parent chain until it reaches the tapped row or runs out. Only
            // ticks inside that row stay visible: tapping the row that contains tick3 shows tick3
            // and hides the other six.
            for (tick in listOf(tick1, tick2, tick3, tick4, tick5, tick6, tick7)) {
                var parent = tick.parent
                // Uses identity comparison, so only the tapped view object itself counts as a
                // match.
                while (parent != null && parent !== view) parent = parent.parent
                tick.visibility = if (parent === view) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Applies the bottom filter's result. It keeps the current bounds when a date comes back as
     * the text "null", saves every value in filterData so the sheet reopens with them, rebuilds
     * the chips and passes value, range, threshold and type to the active tab's fragment.
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        theresholdval: String,
        thrsoholdText: String,
        typeSelection: Int
    ) {
        // Only the literal text "null" is skipped. An empty string would still replace the bound.
        if(startDate!="null"){
            startDateValue=startDate
        }

        if(endDate!="null"){
            enddateValue=endDate
        }
        Log.e(
            "appplllyyy",typeSelection.toString()+"////"+vehicleTxt+"+?"+value+"///"+theresholdval+"..."+enddateValue+"+>>>>"+startDateValue
        )
        // The saved dates are the resolved bounds, so a "null" date is stored as the previous
        // value.
        filterData.putString("savedKey",key)
        filterData.putString("savedValue",value)
        filterData.putString("savedVehTxt",vehicleTxt)
        filterData.putString("savedDuration",durationTxt)
        filterData.putString("startDate",startDateValue)
        filterData.putString("endDate",enddateValue)
        filterData.putString("threshold",theresholdval)
        filterData.putInt("typo",typeSelection)
        val jsonObject = JSONObject()
        jsonObject.put("startDate",startDateValue+"000000")
        jsonObject.put("endDate",enddateValue+"235959")
        jsonObject.put("searchKey", key)
        if(value.contains("-", true))
            jsonObject.put("searchValue", value.split("-")[1])
        else
            jsonObject.put("searchValue",value)
        // An empty value shows the "All Vehicles" chip whatever vehicleTxt holds.
        if (value.isNotEmpty()) {
                setFilterRecycler(vehicleTxt, durationTxt,thrsoholdText)

            } else {
                setFilterRecycler("All Vehicles", durationTxt,thrsoholdText)

            }
            // value fills both the first and the fifth argument, the places where the sheet's own
            // Apply passes the vehicle label and the chassis.
            if (selectFrag == 1) {
                stoppageFragment.resetValueFromFilter(value, startDateValue, enddateValue,theresholdval,value, typeSelection)
            } else {
                idlingFragment.resetValueFromFilter(value, startDateValue, enddateValue,theresholdval,value, typeSelection)

            }


    }

override fun setPreviousTimeValue(){
}
}
