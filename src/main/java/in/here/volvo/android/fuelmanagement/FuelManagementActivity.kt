/*
 * Shows fuel refill/drain and AdBlue event data by hosting one of two list fragments in
 * hotspotZoneContainer, under tag "one" or "two". The active filter lives in fields (selectType,
 * value, startDateValue, enddateValue, fuelEventType) and in the filterData Bundle, and is echoed
 * as chips at index 0 (vehicle), 1 (duration) and 2 (event). onCreate seeds the filter from intent
 * extras; viewInit then wires the dropdowns, recreates the fragments and starts a chained series
 * of dropdown-list requests, and onStart adds a vehicle-list request and an AdBlue check. Inline
 * dropdowns, the date dialogs (selectedDays) and the bottom sheet (onApply) all update the same
 * fields, notify hotspotZoneDataInterface and refresh the tagged fragment.
 */
package `in`.here.volvo.android.fuelmanagement

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import co.lujun.androidtagview.ColorFactory
import co.lujun.androidtagview.TagContainerLayout

import com.cep.calendardayrangepicker.models.CalendarStyleAttributes
import com.viewpagerindicator.CirclePageIndicator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterWalkThrough
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bell_Icon.model.AlertResponse
import `in`.here.volvo.android.cbop.adapter.DurationAdapter
import `in`.here.volvo.android.cbop.adapter.SortByAdapter
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectDayRange
import `in`.here.volvo.android.fleetdashboard.customDayPicker.SelectSingleDay
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.AdBlueApplicableRequest
import `in`.here.volvo.android.fuelmanagement.graph.apigraph.AdBlueApplicableResponse
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.OnscrollUpdate
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelper
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseWalkThrough
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.NonSwipeableViewPager
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject
import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives callbacks from four sources: the date dialogs through DayRangeInterface.selectedDays,
 * the bottom filter sheet through onApply, list scrolling through scrollBehave and view taps
 * through onClick. The annotation silences lint about the SimpleDateFormat instances built without
 * a Locale.
 */
@SuppressLint("SimpleDateFormat")
class FuelManagementActivity : VECVBaseLocaleActivity(), View.OnClickListener, DayRangeInterface,
    BottomFilterFragment.BottomFilter, OnscrollUpdate {

    /**
     * Index of the walkthrough page last selected in the dialog; onPageSelected writes it.
     */
    private var pos: Int = 0
    /**
     * Receiver handed to the single-day and range dialogs; onCreate assigns it to this before
     * callForPermission, so it is set before viewInit wires the duration list that opens those
     * dialogs.
     */
    lateinit var dayRangeInterface: DayRangeInterface
    var enroll = false
    /**
     * Set to true when the user switches between the fuel and AdBlue radio buttons, and back to
     * false once the bottom sheet applies a filter; exposed through getTabChanges and tabChanges.
     */
    var isTabChanges = false
    var isComeFromSpecificVehicle = false
    /**
     * The property isComeFromSpecificVehicle already compiles to a JVM getter named
     * isComeFromSpecificVehicle(), so this function needs a different JVM name to avoid a
     * signature clash; isComeFromQuickLink and specificVehicleReg below use the same pattern.
     */
    @JvmName("isComeFromSpecificVehicleFn") fun isComeFromSpecificVehicle() = isComeFromSpecificVehicle
    var isComeFromQuickLink = false
    @JvmName("isComeFromQuickLinkFn") fun isComeFromQuickLink() = isComeFromQuickLink
    /**
     * Set in onResume whenever the fuel tab is the selected one.
     */
    var isComeFromBackPress = false
    var mPref: SharedPreferenceUtils ?=null

    lateinit var selectTypeList: ArrayList<String>
    lateinit var durationList: ArrayList<String>
    var selectType: Int = 1 // 1 = all vehicles, 2 = vehicle, 3 = model, 6 = group
    /**
     * True while the free-text vehicle search box is the active selector (filter-by position 1);
     * false for the model or group lists and after resetData.
     */
    var isSeachByVin = false
    /**
     * Open/closed flags for the inline dropdowns; each toggle method flips its own flag and swaps
     * the arrow drawable between path and dropdownup to match.
     */
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    private var isModelListOpen = false
    private var isSubGroupListOpen = false
    /**
     * Current search value sent with every getStoppageidlingFuelRefillRequestValue call: a chassis
     * number, a picked list entry, or empty for all vehicles.
     */
    var value: String = ""
    /**
     * Query window as yyyyMMdd strings built with dateFormat; dashboardData and onApply append
     * 000000 and 235959 to turn them into whole-day bounds.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    /**
     * Session token read from preferences and passed as the first header argument of every request
     * this class makes.
     */
    private var token = ""
    /**
     * frag1 and frag2 are assigned in onCreate and replaced with new instances, together with
     * frag3, in viewInit; loadFragment attaches them under tags "one" and "two".
     */
    lateinit var frag1: AllFuelMngFragment
    lateinit var frag2: AdBlueMngFragment
    lateinit var frag3: FuelDrainFragment
    /**
     * Feature flags copied from MyConstants in onCreate; they decide which radio buttons are shown
     * and whether callApiForAdBlue moves the user to the AdBlue tab.
     */
    var fuelAccess=false
    var adblueAccess=false
    /**
     * True when the last applied bottom-sheet filter was the default state (duration "Yesterday"
     * and no vehicle value); read through getIsRestFilter.
     */
    private var isRestFilter = false
    /**
     * Event filter code using the same mapping as the when block in onApply; the starting value 2
     * falls into its all-events case.
     */
    var fuelEventType :Int = 2
    var groupId :String= ""
    var subGroupId = ""
    /**
     * Set by a range pick in selectedDays and cleared whenever a duration list entry is tapped.
     */
    private var isDateRangeSelected = false
    /**
     * Texts of the three legend labels (tvLegendDate, tvLegendDate1, tvLegendDate2), written
     * together by getLastOneDayValue or getDateRangeValue.
     */
    var lastDay = ""
    var lastDay1 = ""
    var lastDay2 = ""
    /**
     * Filter-change listener registered by getValuesForEventsrequest; every filter path calls it
     * with selectType, value and the date window, and the null-safe calls skip it until it is
     * registered.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * Counts replies, successes and failures alike, in the ApiToGetFuelManagementDropdownData
     * chain; its value after each reply picks the next request, and nothing in this class resets
     * it.
     */
    var apiCallingCount = 0
    /**
     * Device and customer ids are read from preferences and passed through CryptoAES.decrypt
     * before they are used in requests.
     */
    private var deviceId = ""
    private var customerId = ""
    var isComeFromBellIcon = false
    /**
     * Dashboard shortcut mode from the DASHBORD_FUEL_KEY extra; when the extra is absent,
     * toString() on the null result leaves the literal text "null", which matches none of the
     * values compared later.
     */
    var checkFuelStatus=""
    /**
     * Dropdown data filled by setDropDownDataList per request type: vehiclesList and
     * vehiclesListString for 2, modelsList for 3, driversListString for 4, groupList and
     * groupNameList for 6, subGroupList and subGroupNameList for 7.
     */
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    var modelsList = ArrayList<String>()
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var vehiclesList = ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var vehiclesListString = ArrayList<String>()
    /**
     * Current matches of the search box, rebuilt by filter and handed to the vehicle list adapter
     * as the same list object, so the next filter call clears and refills what the adapter holds.
     */
    var filterAccordinglyList = ArrayList<String>()
    /**
     * Shared filter state that showFragment hands to the bottom sheet. Keys written in this class:
     * savedKey, savedValue, savedVehTxt, savedDuration, savedEvent, selectedTab, startDate,
     * endDate, type, fuelEventType and eventTypeFuel.
     */
    val filterData = bundleOf()
    var alertData: AlertResponse? = null
    /**
     * Single yyyyMMdd formatter shared by every date computation and parse in this class.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Badge text taken from MyConstants.notiCount in onCreate; countvalue is a separate count read
     * from the intent and forwarded to BellIconInitActivity.
     */
    var count: String = ""
    var isViewVisible = false
    /**
     * Registration and chassis of the vehicle passed in by the caller; in the bell-icon path
     * specificVehicleReg holds the chassis number instead.
     */
    var specificVehicleReg=""
    @JvmName("specificVehicleRegFn") fun getSpecificVehicleReg() = specificVehicleReg
    var specificVehicleChasis=""

    /**
     * Active tab, "fuel" or "adblue"; onResume re-checks the matching radio button from it.
     */
    var selectedTab: String = "fuel"
    var countvalue: Int = 0
    /**
     * Five walkthrough page images; onCreate wraps each one in a ResponseWalkThrough and adds it
     * to list, which feeds the walkthrough dialog.
     */
    private val images = intArrayOf(
        R.drawable.fuelmain_1,
        R.drawable.fuelmain_2,
        R.drawable.fuelmain_3,
        R.drawable.fuelmain_4,
        R.drawable.fuelmain_5
    )

    private var list: ArrayList<ResponseWalkThrough> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first block sets up preferences, chips and filterData from the intent; if anything
        // in it throws, onCreate returns early and the fragments, bottom navigation and listeners
        // set up below are skipped.
        try {
            setContentView(R.layout.activity_fuel_management)
            mPref = SharedPreferenceUtils(this@FuelManagementActivity)
            try {
                // The info icon is made visible inside the loop, so it only appears if images has
                // at least one entry.
                for (i in images) {
                    list.add(ResponseWalkThrough(i))
                    findViewById<AppCompatImageView>(R.id.iv_info_icon_track).visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fuelAccess = MyConstants.fuel
            adblueAccess = MyConstants.adBlue
            token = SharedPreferenceUtils(this@FuelManagementActivity).getString(MyConstants.TOKEN, "")
            deviceId = SharedPreferenceUtils(this@FuelManagementActivity).getString("deviceid", "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(deviceId)
            customerId = SharedPreferenceUtils(this@FuelManagementActivity).getString("custId", "")
            customerId = OurServicesActivity.CryptoAES.decrypt(customerId)
            count = MyConstants.notiCount
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "FUEL REFILL & DRAIN"
            findViewById<TextView>(R.id.txt_noti_count).text = count
            enroll = SharedPreferenceUtils(this@FuelManagementActivity).
                getBoolean(MyConstants.ENROLLSTATUS, false)
            checkFuelStatus=intent.getStringExtra("DASHBORD_FUEL_KEY").toString()

            // Setup Chip Dynamically
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setTheme(ColorFactory.NONE)
            // The chip strip is styled once here; every later filter change edits chips by index,
            // 0 for vehicle, 1 for duration and 2 for event.
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagBackgroundResource(R.drawable.bg_gray_ractangle)
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderWidth(0f)
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setBorderColor(resources.getColor(R.color.white_color))
            val font: Typeface? = ResourcesCompat.getFont(this, R.font.montserrat_bold)
            findViewById<TagContainerLayout>(R.id.filter_chip_group).setTagTypeface(font)

            // Get Notification Count
            if(intent.hasExtra("countvalue")){
                countvalue= intent.getIntExtra("countvalue",0)
            }
            // Entry from a vehicle screen: the chassis becomes the search value, the registration
            // (or a fallback) becomes chip 0, and the search box shows the pair as "reg(chassis)".
            if (intent.hasExtra("isComeFromSpecificVehicle")) {
                try {
                    isComeFromSpecificVehicle = true
                    findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.VISIBLE
                    specificVehicleChasis = intent.getStringExtra("chasisNumber").toString()
                    specificVehicleReg = intent.getStringExtra("vehicleRegNo").toString()
                    this.value = specificVehicleChasis

                    // Quick-link callers store the bare chassis as savedValue; other callers store
                    // "reg-chassis", which dashboardData and onApply split on "-" to send only the
                    // part after it, so "R1-C1" becomes searchValue "C1".
                    if (intent.hasExtra("isComeFromQuickLink")) {
                        isComeFromQuickLink = true
                        filterData.putString("savedValue", specificVehicleChasis)
                        if (specificVehicleReg.length > 0) {
                            filterData.putString("savedVehTxt", specificVehicleReg)
                        }else{
                            filterData.putString("savedVehTxt", specificVehicleChasis)
                        }
                    }else{
                        isComeFromQuickLink = false
                        filterData.putString("savedValue", "$specificVehicleReg-$specificVehicleChasis")
                        filterData.putString("savedVehTxt",specificVehicleReg)
                    }
                    filterData.putString("savedKey", "Vehicle")
                    // Both extras went through toString(), so a missing registration arrives as
                    // the text "null" and is filtered out here; the chip then falls back to the
                    // chassis, or to "All Vehicle" when the chassis is empty.
                    if (specificVehicleReg.isNotEmpty() && specificVehicleReg!="null") {
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(specificVehicleReg.toString(), 0)
                    } else {
                        if(specificVehicleChasis == ""){
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All Vehicle", 0)
                        }else{
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(specificVehicleChasis.toString(), 0)
                        }
                    }
                    // QuickLinkMod also fills the duration and event chips and switches to
                    // single-vehicle mode, selectType 2.
                    if(intent.hasExtra("QuickLinkMod")){
                        filterData.putString("savedDuration", "Yesterday")
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("Yesterday", 1)

                        filterData.putString("savedEvent", "All")
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All", 2)
                        selectType = 2
                    }

                    val regNoWithChassis = specificVehicleReg + "(" + specificVehicleChasis + ")"
                    findViewById<EditText>(R.id.searchByVINEditText).setText(regNoWithChassis)
                    // refreshDataVal runs on a fragment that is not attached yet; the next block
                    // and viewInit both create new AllFuelMngFragment instances.
                    if (fuelAccess) {
                        frag1 = AllFuelMngFragment()
                        if (frag1 != null) {
                            frag1.refreshDataVal(value)
                        }
                    }
                } catch (e: Exception) {
                }
            } else if (intent.hasExtra("isComeBellIcon")) {
                // Entry from a bell alert: the alert's chassis becomes the search value, its time
                // becomes the duration chip and is stored under FUELDATETOAPI, and its sub-type
                // picks the event chip. A missing or differently typed "alertItme" entry makes the
                // cast throw, and the catch keeps whatever was set before it.
                try {
                    isComeFromSpecificVehicle = true
                    isComeFromBellIcon = true
                    val bundle = intent.getBundleExtra("BUNDLE")
                    this.alertData = bundle?.getSerializable("alertItme") as AlertResponse
                    selectType = 2
                    value = this.alertData!!.chassisNo.toString()
                    specificVehicleReg=alertData?.chassisNo.toString()
                    filterData.putString("savedValue", this.alertData!!.regNo + "-" + this.alertData!!.chassisNo)
                    filterData.putString("savedVehTxt", this.alertData!!.regNo)
                    filterData.putString("savedKey", "Vehicle")
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(this.alertData!!.regNo, 0)
                    mPref!!.putString(
                        MyConstants.FUELDATETOAPI,
                        this.alertData!!.alertTime.toString()
                    )
                    filterData.putString(
                        "savedDuration",
                        DateTimeUtils.timestampToDateCustomDateSpace(this.alertData!!.alertTime.toString())
                    )
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(
                        DateTimeUtils.timestampToDateCustomDateSpace(
                            this.alertData!!.alertTime.toString()
                        ), 1
                    )
                    // The sub-type is compared case-sensitively with the localized refill and
                    // drain strings; any other sub-type leaves fuelEventType at 2 and adds no
                    // event chip.
                    if (this.alertData!!.alertSubType.equals(resources.getString(R.string.fuel_refill), ignoreCase = false)) {
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(
                            resources.getString(
                                R.string.fuel_refill
                            ), 2
                        )
                        filterData.putString("savedEvent", resources.getString(R.string.fuel_refill))
                        fuelEventType = 1
                    } else if (this.alertData!!.alertSubType.equals(resources.getString(R.string.fuel_drain), ignoreCase = false)) {
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(
                            resources.getString(
                                R.string.fuel_drain
                            ), 2
                        )
                        filterData.putString("savedEvent", resources.getString(R.string.fuel_drain))
                        fuelEventType = 0
                    }
                    filterData.putString("selectedTab", "fuel")
                    selectedTab = "fuel"
                    filterData.putInt("fuelEventType", fuelEventType)
                }catch (e: Exception){
                }
            }
            else {
                try{
                    // Plain entry: all vehicles, yesterday and all events, the same state the fuel
                    // radio listener in viewInit resets to.
                    filterData.putString("savedValue", "")
                    filterData.putString("savedKey", "")
                    filterData.putString("savedVehTxt", "All Vehicles")
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All Vehicle", 0)

                    filterData.putString("savedDuration", "Yesterday")
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("Yesterday", 1)
                    filterData.putString("savedEvent", "All")
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All", 2)
                    filterData.putString("selectedTab", "fuel")
                    selectedTab = "fuel"
                    filterData.putInt("fuelEventType", fuelEventType)
                }catch (e: Exception){
                }
            }
        } catch (e: Exception) {
            return
        }

        try {
            // Register Fragments
            frag1 = AllFuelMngFragment()
            frag2 = AdBlueMngFragment()

            // Dashboard shortcut: "Adblue" pre-selects the AdBlue radio (when access allows) with
            // a last-7-days chip, any other value pre-selects fuel. The radio group listener is
            // only attached later in viewInit, so these checks do not switch fragments on their
            // own.
            if (intent.hasExtra("DASHBORD_FUEL_KEY")) {
                try {
                    if (checkFuelStatus == "Adblue") {
                        if(adblueAccess){
                            findViewById<RadioButton>(R.id.rbAdblue).isChecked = true
                        }
                        filterData.putString("savedDuration", resources.getString(R.string.last_7days))
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(resources.getString(R.string.last_7days), 1)
                        // Drops the event chip when three chips exist, matching the two-chip
                        // layout the AdBlue radio listener builds.
                        if (findViewById<TagContainerLayout>(R.id.filter_chip_group).childCount ==3 ) {
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(2)
                        }
                    } else {
                        if (fuelAccess) {
                            findViewById<RadioButton>(R.id.rbAllFM).isChecked = true
                        }
                        // Adds the "All" event chip only when exactly the vehicle and duration
                        // chips exist, so this path cannot stack a second event chip.
                        if (findViewById<TagContainerLayout>(R.id.filter_chip_group).childCount == 2) {
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All", 2)
                        }
                    }
                }catch (e:Exception){}
            }
            else if (fuelAccess) {
                // Without a dashboard key, users with fuel access get the fuel tab, an analytics
                // event and the fuel fragment straight away; without fuel access the fuel radio is
                // hidden.
                try{
                    MatomoHelperMethod.sendDataToMatomo((this.application as MatomoApplication?)!!, this,
                        "601010", "Fuel Management-Fuel Refill & Drain", "Fuel"
                    )
                    findViewById<RadioButton>(R.id.rbAllFM).visibility =View.VISIBLE
                    findViewById<RadioButton>(R.id.rbAllFM).isChecked = true
                    frag1.arguments?.putInt("eventTypeFuel",fuelEventType)
                    filterData.putInt("eventTypeFuel",fuelEventType)
                    loadFragment(frag1, "one")
                }catch (e:Exception){}
            } else {
                findViewById<RadioButton>(R.id.rbAllFM).visibility =View.GONE
            }
            // Refill and Drain shortcuts rebuild all three chips with last 7 days and the matching
            // event, setting fuelEventType to 1 or 0; viewInit later computes the matching
            // seven-day window.
            if(checkFuelStatus == "Refill"){
                try {
                    findViewById<RadioButton>(R.id.rbAllFM).isChecked = true
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                    filterData.putString("savedDuration", resources.getString(R.string.last_7days))
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All Vehicle", 0)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(
                        resources.getString(R.string.last_7days), 1
                    )
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(
                        resources.getString(R.string.fuel_refill), 2
                    )
                    fuelEventType = 1
                    filterData.putString("selectedTab", "fuel")
                    filterData.putString("savedEvent",  resources.getString(R.string.fuel_refill))
                    selectedTab = "fuel"
                    filterData.putInt("fuelEventType", fuelEventType)
                }catch (e: Exception){}
            }else if(checkFuelStatus == "Drain"){
                try {
                    findViewById<RadioButton>(R.id.rbAllFM).isChecked = true
                    filterData.putString("savedDuration", resources.getString(R.string.last_7days))
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All Vehicle", 0)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(
                        resources.getString(R.string.last_7days), 1
                    )
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(
                        resources.getString(R.string.fuel_drain), 2
                    )
                    fuelEventType = 0
                    filterData.putString("selectedTab", "fuel")
                    filterData.putString("savedEvent", resources.getString(R.string.fuel_drain))
                    selectedTab = "fuel"
                    filterData.putInt("fuelEventType", fuelEventType)
                } catch (e: Exception) {}
            }else{
                findViewById<RadioButton>(R.id.rbAllFM).isChecked = true
                if (findViewById<TagContainerLayout>(R.id.filter_chip_group).childCount == 2) {
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All", 2)
                }
            }
            // The ?. call does nothing when the fragment has no arguments bundle; filterData
            // receives the same value under "eventTypeFuel".
            try{
                frag1.arguments?.putInt("eventTypeFuel",fuelEventType)
                filterData.putInt("eventTypeFuel",fuelEventType)
                loadFragment(frag1, "one")
            }catch (e:Exception){}
            dayRangeInterface = this
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
            // callForPermission fills the dropdown label lists and runs viewInit, which wires the
            // controls and starts the dropdown request chain.
            this.callForPermission()
            ShareUtils(this).bindEvent(
                EventDescriptions.Fuel_Management_Fuel_Refill_And_Drain.des,
                EventModals.Fuel.modal, mPref
            )

            println("HomeBanner" + mPref?.getBoolean("isFuelHomeFirstTime", false).toString())
            // The walkthrough opens automatically until the user has finished or closed it once,
            // which stores isFuelHomeFirstTime as true.
            if (!mPref!!.getBoolean("isFuelHomeFirstTime", false)){
                dialogFragmentFuelMainEicherStoryOpen(list)
            }

            iniTControl()
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the bell icon to BellIconInitActivity, forwarding countvalue, and the info icon to
     * reopen the walkthrough at any time.
     */
    private fun iniTControl() {
        try{

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                startActivity((Intent(this, BellIconInitActivity::class.java).putExtra("countvalue", countvalue)))
            }
            findViewById<AppCompatImageView>(R.id.iv_info_icon_track).setOnClickListener {
                dialogFragmentFuelMainEicherStoryOpen(list)
            }
        }catch (e:Exception){}
    }

    /**
     * Runs after onCreate and on every return to the screen, so the vehicle list is requested
     * again each time; setDropDownDataList replaces the stored list rather than appending to it.
     */
    override fun onStart() {
        super.onStart()
        try {
            callApiForDropdownData(2, "Vehicle", "")
            // The AdBlue applicability check is skipped while MyConstants.adBlueMap is true.
            if(!MyConstants.adBlueMap) {
                callApiForAdBlue()
            }
        } catch (e: Exception) {}
    }

    /**
     * Asks the server whether AdBlue applies and shows or hides the AdBlue radio accordingly.
     * Retrofit delivers enqueue callbacks on the Android main thread, which the view updates
     * inside rely on.
     */
    private fun callApiForAdBlue() {
        try {

            val reqData = AdBlueApplicableRequest.Request.RequestData(1)
            val request = AdBlueApplicableRequest.Request(reqData)

            val getAdBlueApplicable = AdBlueApplicableRequest(request)

            val getAlerts = ApiClient.getApiClientSecure()
                ?.create<ApiInterface>(ApiInterface::class.java)?.getAdBlueApplicable(
                    token, "YOUR_SECRET_KEY", deviceId,
                    getAdBlueApplicable
                )
            getAlerts?.enqueue(object : Callback<AdBlueApplicableResponse> {

                @SuppressLint("SimpleDateFormat")
                override fun onResponse(call: Call<AdBlueApplicableResponse>, response: Response<AdBlueApplicableResponse>) {
                    if (response.isSuccessful) {
                        try {
                            if (response.body() != null && response.body()?.responseObject != null) {
                                // The radio becomes visible only when the reply says applicable
                                // and the user has AdBlue access; the other successful replies
                                // with a body set it INVISIBLE, which keeps its layout space.
                                if (response.body()?.responseObject?.adblueApplicable == true) {
                                    if(adblueAccess) {
                                        // Users without fuel access are moved straight to the
                                        // AdBlue tab with yesterday as the window. Checking
                                        // rbAdblue here also fires the radio group listener
                                        // installed in viewInit, which applies the same defaults
                                        // and loads frag2 too.
                                        if(!fuelAccess) {
                                            findViewById<RadioButton>(R.id.rbAdblue).isChecked = true
                                            MatomoHelperMethod.sendDataToMatomo(
                                                (this@FuelManagementActivity.application as MatomoApplication?)!!, this@FuelManagementActivity,
                                                "601020", "Fuel Management-Fuel Refill & Drain", "Adblue"
                                            )
                                            ShareUtils(this@FuelManagementActivity).bindEvent(
                                                EventDescriptions.Fuel_Management_Fuel_Refill_And_Drain.des,
                                                EventModals.Adblue.modal, mPref
                                            )

                                            findViewById<LinearLayout>(R.id.llAllViewFilter).visibility = View.VISIBLE
                                            filterData.putString("savedVehTxt", "All Vehicles")
                                            filterData.putString("savedDuration", "Yesterday")
                                            filterData.putString("selectedTab","adblue")
                                            // Yesterday is both start and end, so the window
                                            // covers that single full day.
                                            val calendar = Calendar.getInstance()
                                            calendar.add(Calendar.DAY_OF_MONTH, -1)
                                            @SuppressLint("SimpleDateFormat")
                                            val startDate = dateFormat.format(calendar.time)
                                            @SuppressLint("SimpleDateFormat")
                                            val endDate = dateFormat.format(calendar.time)
                                            filterData.putString("startDate", startDate)
                                            filterData.putString("endDate", endDate)
                                            selectedTab = "adblue"
                                            try {
                                                findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                                                findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All Vehicle", 0)
                                                findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("Yesterday", 1)
                                                loadFragment(frag2, "two")
                                            } catch (e: Exception) {
                                            }
                                        }else{
                                            findViewById<RadioButton>(R.id.rbAdblue).isChecked = false
                                        }
                                        findViewById<RadioButton>(R.id.rbAdblue).visibility =View.VISIBLE
                                    } else {
                                        findViewById<RadioButton>(R.id.rbAdblue).visibility =
                                            View.INVISIBLE
                                    }
                                } else {
                                    findViewById<RadioButton>(R.id.rbAdblue).visibility = View.INVISIBLE
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } else if(response.code()==401) {

                        // A 401 here only shows a toast; ApiToGetFuelManagementDropdownData opens
                        // the session dialog instead.
                        showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                    }
                }

                // Network failures leave the AdBlue radio as it is.
                override fun onFailure(call: Call<AdBlueApplicableResponse>, t: Throwable) {
                }
            })
        }catch (e:Exception){}
    }

    /**
     * Single vehicle-list request started from onStart. Unlike ApiToGetFuelManagementDropdownData,
     * its reply goes straight to setDropDownDataList, so it neither triggers dashboardData nor
     * advances the request chain.
     */
    private fun callApiForDropdownData(typeForVehicle: Int, filterType: String, groupId: String) {
        try {
            val reqData = RequestSubscriptionDropDownValues.Request.RequestData(customerId,"7010", false, filterType)
            val request = RequestSubscriptionDropDownValues.Request(reqData)
            val sendSubscriptionDropDownValueApi = RequestSubscriptionDropDownValues(request)
            val getAlerts = ApiClient.getApiClientSecure()?.create<ApiInterface>(ApiInterface::class.java)?.subscriptionDropDownAPI(token, "YOUR_SECRET_KEY", deviceId, sendSubscriptionDropDownValueApi)
            getAlerts?.enqueue(object : Callback<ResponseSubscriptionDropDownValue> {
                override fun onResponse(call: Call<ResponseSubscriptionDropDownValue>, response: Response<ResponseSubscriptionDropDownValue>) {
                    if (response.isSuccessful) {
                        try {
                            if (response.body() != null && response.body()?.responseObject != null) {
                                val allLists = response.body()?.responseObject?.filterDetails
                                if (allLists != null) {
                                    setDropDownDataList(response.body()?.responseObject?.filterDetails, typeForVehicle)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }else  if(response.code()==401) {
                        showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                    }
                }

                override fun onFailure(call: Call<ResponseSubscriptionDropDownValue>, t: Throwable) {
                }
            })
        }catch (e:Exception){}
    }

    /**
     * Entry point for chain replies: a null or empty list is ignored, so the previous contents for
     * that type survive, while a non-empty list replaces them and rebuilds the dashboard
     * parameters.
     */
    internal fun setDropDownData(allLists: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?, typeForVehicle: Int) {
        try {
            if (allLists != null && allLists.isNotEmpty()) {
                setDropDownDataList(allLists, typeForVehicle)
                dashboardData()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds search parameters from the current window and filterData; a yyyyMMdd start plus
     * "000000" is the first second of that day and the end plus "235959" the last second of its
     * day.
     */
    private fun dashboardData() {
        val jParams = JSONObject()
        try {
            jParams.put("startDate", "$startDateValue" + "000000")
            jParams.put("endDate", "$enddateValue" + "235959")

            if (filterData == null) {
                jParams.put("searchValue", "")
            } else if (!filterData.get("savedValue").toString().contains("-", ignoreCase = true)) {
                jParams.put("searchValue", filterData.get("savedValue").toString())
                jParams.put("searchKey", filterData.get("savedKey").toString())
            } else {
                try {
                    val items = filterData.get("savedValue").toString().split("-").toTypedArray()
                    jParams.put("searchValue", items[1])
                    jParams.put("searchKey", filterData.get("savedKey").toString())
                } catch (ee: Exception) {
                }
            }
        } catch (e: Exception) {
            return
        }
        try {
            prepareDataToGetDashboardData(jParams)
        } catch (e: Exception) {
        }
    }

    /**
     * Nests the parameters as {"request": {"requestData": params}}.
     */
    private fun prepareDataToGetDashboardData(jParams: JSONObject) {
        try {
            val jContent = JSONObject()
            try {
                jContent.put("requestData", jParams)
                val jMainContent = JSONObject()
                jMainContent.put("request", jContent)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the bottom filter sheet seeded with filterData; its Apply result comes back through
     * onApply.
     */
    private fun showFragment() {
        try{
            val fm = supportFragmentManager
            BottomFilterFragment.newInstance(filterData).show(fm, "BootomFilterFragment")
        } catch (e:Exception) {

        }
    }

    private  fun callForPermission() {
        try {
            setDataForDropDown()
            viewInit()
        }catch (e:Exception){}
    }

    /**
     * List order defines positions: selectTypeList 0 all, 1 vehicle, 2 model, 3 group;
     * durationList 0 yesterday, 1 last 7 days, 2 last 10 days, 3 specific date, 4 date range.
     * setSortByListAdapter and setDurationData branch on these positions, so reordering here
     * changes behaviour.
     */
    private fun setDataForDropDown() {
        try {
            selectTypeList = ArrayList()
            selectTypeList.add(resources.getString(R.string.txt_all_veh))
            selectTypeList.add(resources.getString(R.string.view_by_vehicle))
            selectTypeList.add(resources.getString(R.string.view_by_model))
            selectTypeList.add(resources.getString(R.string.view_by_group))

            durationList = ArrayList()
            durationList.add(resources.getString(R.string.yesterday))
            durationList.add(resources.getString(R.string.last_7days))
            durationList.add(resources.getString(R.string.last_10days))
            durationList.add(resources.getString(R.string.specific_date))
            durationList.add(resources.getString(R.string.date_range))

            // Stores the default duration label; onApply overwrites it with each applied duration.
            mPref?.putString(MyConstants.FUELDURATION,resources.getString(R.string.yesterday))
        }catch (e:Exception){}
    }

    /**
     * Sets the starting date window for the entry mode, wires the filter controls and tab radios,
     * recreates the fragments and starts the dropdown request chain; onCreate reaches it through
     * callForPermission.
     */
    fun viewInit() {
       try {
           // Refill and drain shortcuts get seven days ending yesterday: yesterday Y is the end,
           // six more days back gives start Y-6, and Y-6 through Y inclusive is seven days.
           if(checkFuelStatus.equals(resources.getString(R.string.refill),true) || checkFuelStatus.equals(resources.getString(R.string.drain),true)) {
               val dateCal = Calendar.getInstance()
               dateCal.add(Calendar.DAY_OF_MONTH, -1)
               val endDate =dateCal.time

               enddateValue = dateFormat.format(endDate)

               dateCal.add(Calendar.DAY_OF_MONTH, -6)
               val startDate = dateCal.time

               startDateValue = dateFormat.format(startDate)
           }
           else if (isComeFromBellIcon) {
                    // Bell alerts use the alert's day as both start and end.
                    try {
                        startDateValue = DateTimeUtils.timestampToDateCustomDate(
                            this.alertData?.alertTime.toString()
                        ).toString()
                        enddateValue = DateTimeUtils.timestampToDateCustomDate(
                            this.alertData?.alertTime.toString()
                        ).toString()
                    } catch (e: Exception) {
                    }
                } else {
                    // Default window is yesterday alone, and the legends show yesterday and the
                    // two days before it.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    startDateValue = dateFormat.format(calendar.time)
                    enddateValue = dateFormat.format(calendar.time)
                    getLastOneDayValue(true, enddateValue)
                }

            findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
                showFragment()
            }
            // Tab switch handler: each branch resets the filter to all vehicles and yesterday,
            // rebuilds the chips (two for AdBlue, three for fuel) and loads its fragment. It also
            // runs for programmatic checks made after this point that change the selection, as in
            // callApiForAdBlue and onResume.
            findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rbAdblue -> {
                        isTabChanges = true
                        MatomoHelperMethod.sendDataToMatomo((this.application as MatomoApplication?)!!, this@FuelManagementActivity,
                            "601020", "Fuel Management-Fuel Refill & Drain", "Adblue"
                        )
                        ShareUtils(this).bindEvent(
                            EventDescriptions.Fuel_Management_Fuel_Refill_And_Drain.des,
                            EventModals.Adblue.modal, mPref
                        )

                        findViewById<LinearLayout>(R.id.llAllViewFilter).visibility =View.VISIBLE
                        filterData.putString("savedValue", "")
                        filterData.putString("savedKey", "")
                        filterData.putString("savedVehTxt", "All Vehicles")
                        filterData.putString("savedDuration", "Yesterday")
                        filterData.putString("selectedTab","adblue")
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.DAY_OF_MONTH, -1)
                        @SuppressLint("SimpleDateFormat")
                        val startDate = dateFormat.format(calendar.time)
                        @SuppressLint("SimpleDateFormat")
                        val endDate = dateFormat.format(calendar.time)
                        filterData.putString("startDate", startDate)
                        filterData.putString("endDate", endDate)
                        selectedTab = "adblue"
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All Vehicle", 0)
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("Yesterday", 1)
                        loadFragment(frag2, "two")
                    }
                    R.id.rbAllFM -> {
                        try {
                            isTabChanges = true
                            ShareUtils(this).bindEvent(
                                EventDescriptions.Fuel_Management_Fuel_Refill_And_Drain.des,
                                EventModals.Fuel.modal, mPref
                            )
                            // Switching to fuel resets the event filter to 2, the all-events code.
                            fuelEventType = 2
                            findViewById<LinearLayout>(R.id.llAllViewFilter).visibility =View.VISIBLE
                            filterData.putInt("fuelEventType",fuelEventType)
                            filterData.putString("savedValue", "")
                            filterData.putString("savedKey", "")
                            filterData.putString("savedVehTxt", "All Vehicles")
                            filterData.putString("savedDuration", "Yesterday")
                            filterData.putString("savedEvent", "All")
                            filterData.putString("selectedTab","fuel")
                            selectedTab = "fuel"
                            val calendar = Calendar.getInstance()
                            calendar.add(Calendar.DAY_OF_MONTH, -1)
                            @SuppressLint("SimpleDateFormat")
                            val startDate = dateFormat.format(calendar.time)
                            @SuppressLint("SimpleDateFormat")
                            val endDate = dateFormat.format(calendar.time)
                            filterData.putString("startDate", startDate)
                            filterData.putString("endDate", endDate)
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeAllTags()
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All Vehicle", 0)
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("Yesterday", 1)
                            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag("All", 2)
                            MatomoHelperMethod.sendDataToMatomo((this.application as MatomoApplication?)!!, this@FuelManagementActivity,
                                "601010", "Fuel Management-Fuel Refill & Drain", "Fuel"
                            )
                            loadFragment(frag1, "one")
                        }catch (e:Exception){}
                    }
                }
            }
            setDropdownData()
            findViewById<TextView>(R.id.filterByTextView).setOnClickListener(this)
            findViewById<ConstraintLayout>(R.id.SubGroupLayout).setOnClickListener(this)
            findViewById<ConstraintLayout>(R.id.durationLayout).setOnClickListener(this)
            setSortByListAdapter()
            setDurationData()
            findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.crossLayout).setOnClickListener(this)
            findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)

            // These instances replace the ones from onCreate; loadFragment below attaches this
            // frag1 under tag "one", which every later findFragmentByTag("one") lookup finds.
            frag1 = AllFuelMngFragment()
            frag2 = AdBlueMngFragment()
            frag3 = FuelDrainFragment()

            frag1.arguments?.putInt("eventTypeFuel",fuelEventType)
            filterData.putInt("eventTypeFuel",fuelEventType)
            loadFragment(frag1, "one")

            callApis()
        }catch (e:Exception){}
    }

    /**
     * Starts the dropdown request chain with the vehicle list (type 2);
     * ApiToGetFuelManagementDropdownData requests the remaining lists one after another.
     */
    fun callApis() {
        try{
            ApiToGetFuelManagementDropdownData(2, "Vehicle", "")
        }catch (e:Exception){}
    }

    /**
     * Replaces whatever is in hotspotZoneContainer with the given fragment under frag_name; the
     * refresh code elsewhere looks up only the tags "one" and "two", so a fragment loaded under
     * another tag would not be found by it.
     */
    private fun loadFragment(fragement: Fragment?, frag_name: String) {
        if (null != fragement)
            try {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.hotspotZoneContainer, fragement, frag_name)
                // Kept off the back stack, so Back leaves the activity instead of returning to the
                // previous tab's fragment.
                transaction.disallowAddToBackStack()
                // The commit is skipped once the fragment manager is destroyed, for example when
                // an async reply arrives after the activity has finished.
                if(!supportFragmentManager.isDestroyed) {
                    transaction.commit()
                }
            }catch (e:Exception){

            }
    }

    /**
     * Search box behaviour: a tap or any edit closes the filter-by and duration lists and reruns
     * filter over the current text.
     */
    private fun setDropdownData() {
        try{
            findViewById<EditText>(R.id.searchByVINEditText).setOnClickListener {
                closeOtherDropDown()
                filter("")
            }
            findViewById<EditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    closeOtherDropDown()

                    if(s!=null){
                        findViewById<LinearLayout>(R.id.crossLayout).visibility=View.VISIBLE
                    }
                    if (s != null) {
                        filter(s.toString())
                    }else{
                        filter("")
                    }
                    // Text longer than six characters containing ")" has the shape of a picked
                    // "value (name)" entry, so the fuel fragment is refreshed after 300 ms on the
                    // main thread; "R1 (C1)" has seven characters and a ")", so it qualifies.
                    if(!TextUtils.isEmpty(s) && s.toString().length > 6 && s.toString().contains(")", ignoreCase = false)){
                        Handler(Looper.getMainLooper()).postDelayed({
                            (supportFragmentManager.findFragmentByTag("one") as? AllFuelMngFragment)?.refreshData()
                        }, 300)
                    }
                }
            })
        }catch (e:Exception){}
    }

    /**
     * Closes the filter-by and duration lists outright, unlike the toggle methods below.
     */
    private fun closeOtherDropDown() {
        try{
            isFilterByListOpen = false
            findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.path,
                0
            )
            findViewById<CardView>(R.id.sortByCard).visibility = View.GONE

            isDurationListOpen = false
            findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.path,
                0
            )
            findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
        }catch (e:Exception){}
    }

    /**
     * Handles the filter-by list: position 1 switches to the vehicle search box (selectType 2), 2
     * to the model list (3), 3 to the group list (6), and 0 back to all vehicles.
     */
    private fun setSortByListAdapter() {
        try{
            findViewById<RecyclerView>(R.id.sortRecyclerView).adapter =
                SortByAdapter(
                    this,
                    selectTypeList,
                    object : SortByAdapter.SearchFilterInterface {
                        override fun onPositionClicked(position: Int) {
                            findViewById<TextView>(R.id.filterByTextView).text =
                                selectTypeList[position]
                            closeFilterDropdown()
                            // With four entries in selectTypeList, this branch is reached only for
                            // position 1.
                            if (position != 0 && position != 2 && position != 3) {
                                isSeachByVin = true
                                findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
                                findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                    View.VISIBLE
                                findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                    View.VISIBLE
                                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                                    View.GONE
                                findViewById<CardView>(R.id.vehiclesListCard).visibility =
                                    View.GONE
                                isSubGroupListOpen = false
                                findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE

                                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                                    View.GONE
                                findViewById<CardView>(R.id.vehiclesListCard).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                    View.VISIBLE
                                if (position == 1) {
                                    selectType = 2
                                    findViewById<EditText>(R.id.searchByVINEditText).hint =
                                        getString(R.string.chassis_or_reg_num) + " "
                                    setModelOrVehiclesList(vehiclesListString)

                                    if (vehiclesList != null && vehiclesList.size > 0) {
                                        setRecyclerViewheight(vehiclesListString.size)
                                    }
                                }

                                // The listener receives the new type with an empty value, so the
                                // previous selection no longer applies.
                                hotspotZoneDataInterface?.resetAdapter(selectType, "")
                            }
                            else if (position != 0) {
                                if(position == 2) {
                                    findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                        View.VISIBLE
                                    findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                    selectType = 3
                                    findViewById<TextView>(R.id.txtSelectAccording).text =
                                        resources.getString(R.string.model) + " :"
                                    findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
                                    setRecyclerViewheight(modelsList.size)
                                    setModelOrVehiclesList(modelsList)
                                    isSubGroupListOpen = false
                                    findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility = View.GONE
                                    findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                                }
                                if(position == 3) {
                                    try {
                                        findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility =
                                            View.VISIBLE
                                        findViewById<EditText>(R.id.searchByVINEditText).setText("")
                                        selectType = 6
                                        findViewById<TextView>(R.id.txtSelectAccording).text =
                                            resources.getString(R.string.tvsubfleet) + " :"
                                        findViewById<TextView>(R.id.txtSelectAccordingValue).text =
                                            ""
                                        findViewById<TextView>(R.id.txtSubGroupValue).text = ""
                                        findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility =
                                            View.GONE

                                        setModelOrVehiclesList(groupNameList)
                                        // An empty group list shows a toast instead of sizing the
                                        // list.
                                        if (groupNameList != null && groupNameList.size > 0) {
                                            setRecyclerViewheight(groupNameList.size)
                                        } else {
                                            Toast.makeText(
                                                this@FuelManagementActivity,
                                                resources.getString(R.string.no_group_available_for_this_customer)
                                                    .toString(),
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    } catch (e: Exception) {
                                    }
                                }

                                // Model and group both use the tap-to-open list in place of the
                                // search box.
                                findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =
                                    View.VISIBLE
                                 isSeachByVin = false
                                 findViewById<LinearLayout>(R.id.searchLayout).visibility =
                                     View.GONE
                                 findViewById<CardView>(R.id.vehiclesListCard).visibility =
                                     View.GONE
                                if (hotspotZoneDataInterface != null) {
                                    hotspotZoneDataInterface?.resetAdapter(selectType, "")
                                }
                            }

                            if (position == 0) {
                                // State is reset only when the type actually changes; callers that
                                // arrived from a specific vehicle keep their value and stay in
                                // type 2. The fuel fragment is refreshed either way, and if
                                // nothing with tag "one" is an AllFuelMngFragment the cast throws
                                // and the outer catch swallows it.
                                if (selectType != 1) {
                                    selectType = 1
                                    if (!isComeFromSpecificVehicle) {
                                        value = ""
                                    }else{
                                        selectType =2
                                    }
                                    hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value,
                                        startDateValue, enddateValue)
                                    resetData()
                                }
                                (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
                            }
                        }
                    })
        }catch (e:Exception){}
    }

    /**
     * Applies the bottom sheet's result: updates chips, the date window, selectType and
     * fuelEventType, mirrors all of it into filterData, tells the listener and refreshes the
     * fragment for tab.
     */
    override fun onApply(
        tab: String,
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        selectedTypeVal: Int,
        fuelEventType: Int
    ){
        try{
            // Chip 1 is replaced by removing it and adding the new text at the same index; chips 0
            // and 2 are replaced the same way below.
            findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(1)
            findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(durationTxt, 1)
            mPref?.putString(MyConstants.FUELDURATION,durationTxt)
            startDateValue = startDate
            enddateValue = endDate
            selectType = selectedTypeVal
            this.fuelEventType = fuelEventType
            filterData.putString("savedKey", key)
            filterData.putString("savedValue", value)
            filterData.putString("savedVehTxt", vehicleTxt)
            filterData.putString("savedDuration", durationTxt)
            filterData.putString("startDate", startDate)
            filterData.putString("endDate", endDate)
            filterData.putInt("type", selectType)
            filterData.putInt("fuelEventType",fuelEventType)
            when(fuelEventType){
                // 0 = Fuel Drain, 1 = Fuel Refill, 3 = Sensor Stuck, anything else = All
                1 -> {
                    filterData.putString("savedEvent", resources.getString(R.string.fuel_refill))
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(2)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(resources.getString(R.string.fuel_refill), 2)
                }
                0 -> {
                    filterData.putString("savedEvent", resources.getString(R.string.fuel_drain))
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(2)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(resources.getString(R.string.fuel_drain), 2)
                }
                3 -> {
                    filterData.putString("savedEvent", resources.getString(R.string.sensorStuck))
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(2)
                    findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(resources.getString(R.string.sensorStuck), 2)
                }
                else -> {
                    // The all-events chip is rewritten only when an event chip already exists at
                    // index 2, so the two-chip AdBlue layout stays without one.
                    filterData.putString("savedEvent", resources.getString(R.string.all))
                    if (findViewById<TagContainerLayout>(R.id.filter_chip_group).childCount == 3) {
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(2)
                        findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(resources.getString(R.string.all), 2)
                    }
                }
            }

            // Applying a filter clears the tab-change flag set by the radio listener.
            isTabChanges = false
            val jParams = JSONObject()
            jParams.put("startDate", "$startDate" + "000000")
            jParams.put("endDate", "$endDate" + "235959")
            jParams.put("searchKey", key)
            // A "reg-chassis" value sends the chassis and shows the registration on chip 0, so
            // "R1-C1" gives searchValue "C1" and chip "R1"; other values keep vehicleTxt as the
            // chip text.
            if (value.contains("-", ignoreCase = true)) {
                val items = value.split("-").toTypedArray()
                jParams.put("searchValue", items[1])
                findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
                findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(items[0], 0)
            } else {
                jParams.put("searchValue", value)
                findViewById<TagContainerLayout>(R.id.filter_chip_group).removeTag(0)
                findViewById<TagContainerLayout>(R.id.filter_chip_group).addTag(vehicleTxt, 0)
            }
            // isRestFilter is true only for duration "Yesterday" with no vehicle, the same state a
            // tab switch resets to.
            isRestFilter = durationTxt == "Yesterday" && value.isEmpty()

            // An empty value forces all vehicles (1); a value with sheet type 1 becomes single
            // vehicle (2); any other type keeps selectedTypeVal.
            if (value.isEmpty()) {
                selectType = 1
            }else if(value.isNotEmpty() && selectedTypeVal == 1){
                selectType =2
            }

            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)

            // tab "adblue" in any case refreshes the fragment tagged "two", anything else the one
            // tagged "one"; a missing fragment makes the cast throw and the catch ends the method.
            if(tab.equals("adblue",true)) {
                (supportFragmentManager.findFragmentByTag("two") as AdBlueMngFragment).refreshData()
                (supportFragmentManager.findFragmentByTag("two") as AdBlueMngFragment).refreshDataType(selectType)
            }else{
                (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
                (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshDataVal(value)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Binds the vehicle/model list to the given strings; a tap puts the picked text into the
     * search box in vehicle mode or into txtSelectAccordingValue otherwise, stores it as value and
     * notifies the listener.
     */
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {
        try {
            val modelsOrVehiclesAdapter =
                ModelsOrVehiclesFueMngAdapter(
                    this,
                    filterAccordinglyListt,
                    object : ModelsOrVehiclesFueMngAdapter.SearchFilterInterface {
                        override fun onPositionClicked(position: Int) {
                            val selectedValue = filterAccordinglyListt[position]
                            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                            if (selectType == 2) {
                                // This setText also fires the search box watcher, which refilters
                                // and, for entries containing ")", schedules a refresh of the fuel
                                // fragment.
                                findViewById<EditText>(R.id.searchByVINEditText).setText(selectedValue)
                            } else {
                                findViewById<TextView>(R.id.txtSelectAccordingValue).text = selectedValue
                            }
                            value = selectedValue
                            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value,
                                startDateValue, enddateValue)
                        }
                    }
                )
            findViewById<RecyclerView>(R.id.vehiclesListRecyclerView).adapter = modelsOrVehiclesAdapter
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds filterAccordinglyList from the source list for the current mode and shows the list
     * card only when something matches. Vehicle mode (selectType 2) builds "value (name)" entries
     * the same way setDropDownDataList does; other modes use distinct names from driversList.
     */
    fun filter(charText: String) {
        try{
            var list: ArrayList<String> = ArrayList<String>()
            if (selectType == 2) {
                for (i in vehiclesList.indices) {
                    if (vehiclesList.get(i)?.value.isNullOrEmpty()) {
                        list.add("-- (" + vehiclesList.get(i)?.name + ")")
                    } else {
                        list.add(vehiclesList.get(i)?.value + " (" + vehiclesList.get(i)?.name + ")")
                    }
                }
            } else {
                for (i in driversList.indices) {
                    if (!driversList.get(i)?.name.isNullOrEmpty() && !list.contains(driversList.get(i)?.name.toString())) {
                        list.add(driversList.get(i)?.name.toString())
                    }
                }
            }
            var charText = charText
            // Matching is a case-insensitive substring test in the default locale, so "c1" matches
            // "R1 (C1)"; empty text keeps every entry.
            charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(list)
            } else {
                for (wp in list) {
                    if (wp.toString().lowercase(Locale.getDefault()).startsWith(charText) ||
                        wp.toString().lowercase(Locale.getDefault()).contains(charText)
                    ) {
                        filterAccordinglyList.add(wp)
                    }
                }
            }
            if (filterAccordinglyList.isNotEmpty()) {
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.VISIBLE
                setModelOrVehiclesList(filterAccordinglyList)
            } else {
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            }
        }catch (e:Exception){
            // Any exception while filtering shows a toast and leaves the list as it was.
            Toast.makeText(
                this@FuelManagementActivity,
                getString(R.string.filter_data_not_set_properly).toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Handles duration taps: positions 0 to 2 set the window directly, update the legends, notify
     * the listener and refresh the fuel fragment; 3 and 4 open the date dialogs, whose result
     * arrives in selectedDays.
     */
    private fun setDurationData() {
        try {
            findViewById<RecyclerView>(R.id.durationListRecyclerView).adapter = DurationAdapter(this, durationList, object : DurationAdapter.DurationInterface {
                override fun onPositionClicked(position: Int) {
                    closeDurationDropdown()
                    isDateRangeSelected = false
                    // Yesterday: start and end are the same day, and the legends show it with the
                    // two days before.
                    if (position == 0) {
                        findViewById<TextView>(R.id.durationTextView).text =durationList[position]
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.DAY_OF_MONTH, -1)

                        startDateValue = dateFormat.format(calendar.time)
                        enddateValue = dateFormat.format(calendar.time)
                        getLastOneDayValue(false, "")
                        hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)
                        (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
                    }else if (position == 1) {
                        // Last 7 days ends today, unlike the yesterday-based windows elsewhere:
                        // end T, start T-6, seven days inclusive; the legends then show three
                        // seven-day blocks counted back from T.
                        findViewById<TextView>(R.id.durationTextView).text =durationList[position]
                        val calendarIm = Calendar.getInstance()
                        calendarIm.add(Calendar.DAY_OF_MONTH, 0)

                        enddateValue = dateFormat.format(calendarIm.time)

                        calendarIm.add(Calendar.DAY_OF_MONTH, -6)
                        startDateValue = dateFormat.format(calendarIm.time)
                        getDateRangeValue(true, 6)
                        hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)

                        (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
                    }else if (position == 2) {
                        // Last 10 days: end T, start T-9, ten days inclusive, with ten-day legend
                        // blocks.
                        findViewById<TextView>(R.id.durationTextView).text =durationList[position]
                        val calendarIm = Calendar.getInstance()
                        calendarIm.add(Calendar.DAY_OF_MONTH, 0)

                        enddateValue = dateFormat.format(calendarIm.time)
                        calendarIm.add(Calendar.DAY_OF_MONTH, -9)
                        startDateValue = dateFormat.format(calendarIm.time)
                        getDateRangeValue(true, 9)
                        hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)

                        (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
                    } else if (position == 3) {
                        // The selection mode is a static setting of the calendar library, so it is
                        // set before each dialog opens.
                        CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.SINGLE
                        SelectSingleDay.openSelectSingleDayDialog(this@FuelManagementActivity, dayRangeInterface,true,0,false)
                    } else if (position == 4) {
                        CalendarStyleAttributes.SELECTION = CalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                        SelectDayRange.openSelectDayRangeDialog(this@FuelManagementActivity, dayRangeInterface, true, 30, false,0,false)
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the dialog result. A range stores both days, labels the duration "dd MMM - dd MMM
     * yyyy" when the months match or with each year otherwise, and builds range legends from the
     * gap; a single day becomes both start and end with a "dd MMM yyyy" label. A null startDate
     * throws at !! and the catch leaves everything unchanged.
     */
    override fun selectedDays(startDate: Date?, endDate: Date?, isDateRange: Boolean) {
        try {
            val selectedStartDate = dateFormat.format(startDate!!)

            var selectedEndDate = ""
            var gap=0
            // A null endDate leaves the end string empty and the gap at 0.
            if(endDate!= null) {
                selectedEndDate = dateFormat.format(endDate)
                gap = CalenderUtils.gapBetweenTwoDates(startDate, endDate)
            }
            if (isDateRange) {
                isDateRangeSelected = true
                startDateValue = selectedStartDate
                enddateValue = selectedEndDate
                val dateFormat2: DateFormat = SimpleDateFormat("dd MMM")
                val starDate2= dateFormat2.format(dateFormat.parse(startDateValue))
                val endDate2 = dateFormat2.format(dateFormat.parse(enddateValue))
                val yyyy=CalenderUtils.getYearFromDate(dateFormat.parse(startDateValue))
                val mms=CalenderUtils.getMonthFromDate(dateFormat.parse(startDateValue))

                val yyyy1=CalenderUtils.getYearFromDate(dateFormat.parse(enddateValue))
                val mms1=CalenderUtils.getMonthFromDate(dateFormat.parse(enddateValue))

                if(mms == mms1){
                    findViewById<TextView>(R.id.durationTextView).text =starDate2.toString()+" - "+endDate2.toString()+" "+yyyy1}
                else{
                    findViewById<TextView>(R.id.durationTextView).text =starDate2.toString()+" "+yyyy+" - "+endDate2.toString()+" "+yyyy1
                }
                getDateRangeValue(true, gap)
                hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)
            }else{
                findViewById<TextView>(R.id.durationTextView).text = durationList[3]
                startDateValue = selectedStartDate
                enddateValue = selectedStartDate
                val dateFormat2: DateFormat = SimpleDateFormat("dd MMM yyyy")
                findViewById<TextView>(R.id.durationTextView).text =dateFormat2.format(dateFormat.parse(startDateValue)).toString()
                getLastOneDayValue(true,selectedStartDate)
                hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(selectType, value, startDateValue, enddateValue)
            }
            (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the selection texts and hides every search and list panel, returning the filter area
     * to its all-vehicles look.
     */
    private fun resetData() {
        try {
            isSeachByVin = false

            isModelListOpen = false
            isSubGroupListOpen = false

            findViewById<TextView>(R.id.txtSelectAccording).text =""
            findViewById<TextView>(R.id.txtSelectAccordingValue).text = ""
            findViewById<EditText>(R.id.searchByVINEditText).setText("")

            findViewById<RelativeLayout>(R.id.searchOrDropdownLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.searchLayout).visibility =View.GONE
            findViewById<ConstraintLayout>(R.id.listAccordingToFilterLayout).visibility =View.GONE
            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.SubGroupLayout).visibility =View.GONE
            findViewById<CardView>(R.id.sortBySubGroup).visibility =View.GONE
        }catch (e:Exception){}
    }

    /**
     * Toggles the filter-by list open or closed, hiding the vehicles list card first in both
     * cases.
     */
    private fun closeFilterDropdown() {
       try{
           findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
           if (isFilterByListOpen) {
               isFilterByListOpen = false
               findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
               findViewById<CardView>(R.id.sortByCard).visibility = View.GONE
           } else {
               isFilterByListOpen = true
               findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownup, 0)
               findViewById<CardView>(R.id.sortByCard).visibility = View.VISIBLE
           }
       }catch (e:Exception){}
    }

    /**
     * Toggles the sub-group list the same way, also hiding the vehicles list card first.
     */
    private fun closeSubGroupDropdown() {
        try{
            findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            if (isSubGroupListOpen) {
                isSubGroupListOpen = false
                findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
            } else {
                isSubGroupListOpen = true
                findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownup, 0)
                findViewById<CardView>(R.id.sortBySubGroup).visibility = View.VISIBLE
            }
        }catch (e:Exception){}
    }

    /**
     * Toggles the vehicle/model list card together with the arrow on txtSelectAccordingValue.
     */
    internal fun closeModelOrVehicleListDropdown() {
        try{
            if (isModelListOpen) {
                isModelListOpen = false
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
            } else {
                isModelListOpen = true
                findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdownup, 0)
                findViewById<CardView>(R.id.vehiclesListCard).visibility = View.VISIBLE
            }
        }catch (e:Exception){}
    }

    /**
     * Toggles the duration list card together with the arrow on durationTextView.
     */
    private fun closeDurationDropdown() {
        try{
            if (isDurationListOpen) {
                isDurationListOpen = false
                findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.path,
                    0
                )
                findViewById<CardView>(R.id.durationListCard).visibility = View.GONE
            } else {
                isDurationListOpen = true
                findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.dropdownup,
                    0
                )
                findViewById<CardView>(R.id.durationListCard).visibility = View.VISIBLE
            }
        }catch (e:Exception){}
    }

    /**
     * Chain of dropdown requests: each reply, success or failure, increments apiCallingCount and
     * starts the next request, the model list (3) after reply 1, pilots (4) after reply 2 and
     * groups (6) after reply 3. After the fourth reply the count is 4 and nothing follows.
     * Successful data is tagged with the typeForVehicle of the request that produced it.
     */
    internal fun ApiToGetFuelManagementDropdownData(typeForVehicle: Int, filterType: String, groupId: String) {
        try {
            val reqData = RequestSubscriptionDropDownValues.Request.RequestData(customerId, "7010", false, filterType)
            val request = RequestSubscriptionDropDownValues.Request(reqData)
            val sendSubscriptionDropDownValueApi = RequestSubscriptionDropDownValues(request)
            val getAlerts = ApiClient.getApiClientSecure()?.create<ApiInterface>(ApiInterface::class.java)?.subscriptionDropDownAPI(token, getSecretKey(), deviceId, sendSubscriptionDropDownValueApi)
            getAlerts?.enqueue(object : Callback<ResponseSubscriptionDropDownValue> {
                override fun onResponse(call: Call<ResponseSubscriptionDropDownValue>, response: Response<ResponseSubscriptionDropDownValue>) {
                    if (response.isSuccessful) {
                        try {
                            if (response.body() != null && response.body()?.responseObject != null) {
                                val allLists = response.body()?.responseObject?.filterDetails
                                if (allLists != null) {
                                    // Replies in this chain go to setDropDownData, which stores
                                    // each non-empty list for its type. The vehicle strings used
                                    // by the search box are also filled by callApiForDropdownData
                                    // from onStart.
                                    setDropDownData(response.body()?.responseObject?.filterDetails, typeForVehicle)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }else{
                        // Error replies hide the progress dialog; a 401 opens the session-expired
                        // dialog, other errors show the body's "message" field, and a body that is
                        // missing or not JSON only prints the stack trace.
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(this@FuelManagementActivity, SharedPreferenceUtils(this@FuelManagementActivity), getString(R.string.invalid_session_expired_people_login_again))
                        }
                        else {
                            try {
                                val responseBody = response.errorBody()!!.string()
                                val jsonObject = JSONObject(responseBody)
                                val message = jsonObject.getString("message")
                                CommonMethods.openToastMessagePopup(this@FuelManagementActivity, message)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The progress dialog is hidden when the fourth reply arrives, because the
                    // count is read before the increment.
                    if (apiCallingCount == 3) {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                    apiCallingCount += 1
                    when (apiCallingCount) {
                        1 -> {
                            ApiToGetFuelManagementDropdownData(3, "Model", "")
                        }
                        2 -> {
                            ApiToGetFuelManagementDropdownData(4, "Pilot", "")
                        }
                        3 -> {
                            ApiToGetFuelManagementDropdownData(6, "Group", "")
                        } else -> {
                    }
                    }
                }

                // Failures advance the chain exactly as replies do, so one failed request does not
                // stop the later ones.
                override fun onFailure(call: Call<ResponseSubscriptionDropDownValue>, t: Throwable) {
                    if (apiCallingCount == 3) {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                    apiCallingCount += 1
                    when (apiCallingCount) {
                        1 -> {
                            ApiToGetFuelManagementDropdownData(3, "Model", "")
                        }
                        2 -> {
                            ApiToGetFuelManagementDropdownData(4, "Pilot", "")
                        }
                        3 -> {
                            ApiToGetFuelManagementDropdownData(6, "Group", "")
                        } else -> {

                    }
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Stores one reply by type, clearing that type's lists first so the new reply replaces the old
     * data; other type codes are ignored.
     */
    internal fun setDropDownDataList(allLists: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?, checkApiType: Int) {
        // Vehicles: each entry becomes "value (name)", or "-- (name)" when value is empty, so
        // value "R1" and name "C1" give "R1 (C1)".
        if (checkApiType == 2) {
            try {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    vehiclesList.addAll(allLists)
                    for (i in vehiclesList.indices) {
                        if (vehiclesList.get(i)?.value.isNullOrEmpty()) {
                            vehiclesListString.add("-- (" + vehiclesList.get(i)?.name + ")")
                        } else {
                            vehiclesListString.add(vehiclesList.get(i)?.value + " (" + vehiclesList.get(i)?.name + ")")
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Models keep distinct non-empty names only.
        if (checkApiType == 3) {
            try {
                modelsList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (i in allLists.indices) {
                        if (!allLists[i].name.isNullOrEmpty() && !modelsList.contains(allLists[i].name)) {
                            modelsList.add(allLists[i].name.toString())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Pilot names: each non-empty name goes to driversListString, duplicates included.
        if (checkApiType == 4) {
            try {
                driversList.clear()
                driversListString.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    for (i in allLists.indices) {
                        if (!allLists.get(i)?.name.isNullOrEmpty()) {
                            driversListString.add(allLists.get(i)?.name.toString())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Groups keep the full entries in groupList and their non-empty names in groupNameList,
        // which feeds the group picker.
        if (checkApiType == 6) {
            try {
                groupList.clear()
                groupNameList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    groupList.addAll(allLists)
                    for (i in groupList.indices) {
                        if (!groupList.get(i)?.name.isNullOrEmpty()) {
                            groupNameList.add(groupList.get(i)?.name.toString())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Sub-groups are handled the same way as groups, into subGroupList and subGroupNameList.
        if (checkApiType == 7) {
            try {
                subGroupList.clear()
                subGroupNameList.clear()
                if (allLists != null && allLists.isNotEmpty()) {
                    subGroupList.addAll(allLists)
                    for (i in subGroupList.indices) {
                        if (!subGroupList.get(i)?.name.isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList.get(i)?.name.toString())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Registers the filter listener and at once sends it the current type, value and window, so a
     * listener added late still starts from the current filter.
     */
    fun getValuesForEventsrequest(hotspotZoneInterface: FuelManagementDataInterface) {
        try{
            this.hotspotZoneDataInterface = hotspotZoneInterface
            hotspotZoneInterface.getStoppageidlingFuelRefillRequestValue(selectType, value,
                startDateValue, enddateValue)
        } catch (e: Exception) {

        }
    }

    /**
     * Each dropdown header first closes the lists it competes with, then toggles its own.
     */
    override fun onClick(view: View?) {
        try{
            when (view?.id) {
                R.id.filterByTextView -> {
                    isModelListOpen = false
                    findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                    findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE

                    isDurationListOpen = false
                    findViewById<TextView>(R.id.durationTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                    findViewById<CardView>(R.id.durationListCard).visibility = View.GONE

                    isSubGroupListOpen = false
                    findViewById<CardView>(R.id.sortBySubGroup).visibility =View.GONE

                    closeFilterDropdown()
                }
                R.id.durationLayout -> {
                    isFilterByListOpen = false
                    findViewById<TextView>(R.id.filterByTextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                    findViewById<CardView>(R.id.sortByCard).visibility = View.GONE

                    isModelListOpen = false
                    findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                    findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE

                    closeDurationDropdown()
                }
                // setText fires the watcher first, which shows the cross and the full list again;
                // the two lines after it hide both, so this order matters.
                R.id.crossLayout -> {
                    findViewById<EditText>(R.id.searchByVINEditText).setText("")
                    findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.crossLayout).visibility = View.GONE
                }
                R.id.listAccordingToFilterLayout -> {
                    closeOtherDropDown()
                    isSubGroupListOpen = false
                    findViewById<TextView>(R.id.txtSubGroupValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                    findViewById<CardView>(R.id.sortBySubGroup).visibility = View.GONE
                    closeModelOrVehicleListDropdown()
                }
                R.id.SubGroupLayout -> {
                    closeOtherDropDown()
                    isModelListOpen = false
                    findViewById<TextView>(R.id.txtSelectAccordingValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.path, 0)
                    findViewById<CardView>(R.id.vehiclesListCard).visibility = View.GONE
                    closeSubGroupDropdown()
                }
                R.id.ivBack -> {
                    onBackPressed()
                } else -> {
            }
            }
        } catch (e: Exception) {
        }
    }

    fun getFuelType(): Int {
        return fuelEventType
    }
    /**
     * Property form of getFuelType with its JVM getter renamed, since the default name getFuelType
     * would clash with the function above; tabChanges, tabType and vehType follow the same
     * pattern.
     */
    @get:JvmName("fuelTypeProperty") val fuelType get() = getFuelType()

    fun getTabChanges(): Boolean {
        return isTabChanges
    }
    @get:JvmName("tabChangesProperty") val tabChanges get() = getTabChanges()

    fun getIsRestFilter(): Boolean {
        return isRestFilter
    }

    /**
     * Maps fuelEventType to a heading string: 1 refill, 0 drain, 3 sensor stuck, anything else
     * total events; onItemClicked passes the result on as tab_type.
     */
    fun getTabType(): String {
        return if(fuelEventType == 1){
            resources.getString(R.string.txt_fuel_refill_events)
        } else if(fuelEventType == 0){
            resources.getString(R.string.txt_fuel_drain_events)
        } else if(fuelEventType == 3){
            resources.getString(R.string.txt_sensor_stuck_events)
        }else{
            resources.getString(R.string.txt_total_events)
        }
    }
    @get:JvmName("tabTypeProperty") val tabType get() = getTabType()

    fun getVehType(): Int {
        return selectType
    }
    @get:JvmName("vehTypeProperty") val vehType get() = getVehType()

    /**
     * A CUSTOMER_LOG_UDATE_REQUEST result with isCustmerLogUpdated true refreshes the fuel
     * fragment; a null data intent ends the method there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == MyConstants.CUSTOMER_LOG_UDATE_REQUEST) {
                if (data == null) return
                if (data.getBooleanExtra("isCustmerLogUpdated", false)) {
                    (supportFragmentManager.findFragmentByTag("one") as AllFuelMngFragment).refreshData()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Styles the bottom navigation for this screen: the our-services icon and text in
     * colorPrimaryDark, the other items in blue_grey or darkblue, and ll_fleet_refil disabled so
     * tapping it does nothing here.
     */
    override fun setBottomView() {
        try{
            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )

            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )

            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )


            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)

            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )


            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ), PorterDuff.Mode.SRC_IN
            )
            // Disabling the layout stops its click handling while this screen is shown.
            findViewById<LinearLayout>(R.id.ll_fleet_refil).isEnabled = false
        }catch (e:Exception){}
    }

    /**
     * Fills the three legends with consecutive days: the given yyyyMMdd date (or yesterday when
     * isSpecificDate is false) as D, then D-1 and D-2, each formatted by
     * CalenderUtils.getFormattedDate. A date that fails to parse throws and the legends stay
     * unchanged.
     */
    fun getLastOneDayValue(isSpecificDate:Boolean,date:String) {
       try{
           val calendar = Calendar.getInstance()
           if(isSpecificDate){
               calendar.time = dateFormat.parse(date)
           }else{
               calendar.add(Calendar.DAY_OF_MONTH, -1)
           }
           val lastOneDay = CalenderUtils.getFormattedDate(calendar.time)

           // Get Last 2 Day
           calendar.add(Calendar.DAY_OF_MONTH, -1)
           val lastTwoDay = CalenderUtils.getFormattedDate(calendar.time)

           // Get Last 3 Day
           calendar.add(Calendar.DAY_OF_MONTH, -1)
           val lastThreeDay = CalenderUtils.getFormattedDate(calendar.time)

           lastDay = lastOneDay
           lastDay1 = lastTwoDay
           lastDay2 = lastThreeDay

           findViewById<AppCompatTextView>(R.id.tvLegendDate).text = lastOneDay
           findViewById<AppCompatTextView>(R.id.tvLegendDate1).text = lastTwoDay
           findViewById<AppCompatTextView>(R.id.tvLegendDate2).text = lastThreeDay
       }catch (e:Exception){}
    }

    /**
     * Fills the legends with three back-to-back windows of gapValue+1 days ending at enddateValue,
     * or at yesterday when isDateRangeTrue is false. With gapValue 6 and end E: E-6 to E, then
     * E-13 to E-7, then E-20 to E-14; the first day of each window uses getFormattedDate2 and the
     * last getFormattedDate.
     */
    fun getDateRangeValue(isDateRangeTrue:Boolean,gapValue:Int) {
       try{
           val gap = -gapValue
           val calendar = Calendar.getInstance()
           if(isDateRangeTrue){
               calendar.time = dateFormat.parse(enddateValue)
           }else{
               calendar.add(Calendar.DAY_OF_MONTH, -1)
           }
           val lastOneDay = CalenderUtils.getFormattedDate(calendar.time)

           // Get Last 6/9 Day
           calendar.add(Calendar.DAY_OF_MONTH, gap)
           val lastTwoDay = CalenderUtils.getFormattedDate2(calendar.time)+"-"+lastOneDay

           // Get Previous
           calendar.add(Calendar.DAY_OF_MONTH, -1)
           val lastThreeDay = CalenderUtils.getFormattedDate(calendar.time)
           // Get  6/9 Day back
           calendar.add(Calendar.DAY_OF_MONTH, gap)
           val lastfrDay = CalenderUtils.getFormattedDate2(calendar.time)+"-"+lastThreeDay

           // Get Previous
           calendar.add(Calendar.DAY_OF_MONTH, -1)
           val lastfvDay = CalenderUtils.getFormattedDate(calendar.time)
           // Get 6/9 Day back
           calendar.add(Calendar.DAY_OF_MONTH, gap)
           val lastsix = CalenderUtils.getFormattedDate2(calendar.time)+"-"+lastfvDay

           lastDay = lastTwoDay
           lastDay1 = lastfrDay
           lastDay2 = lastsix

           findViewById<AppCompatTextView>(R.id.tvLegendDate).text = lastTwoDay
           findViewById<AppCompatTextView>(R.id.tvLegendDate1).text = lastfrDay
           findViewById<AppCompatTextView>(R.id.tvLegendDate2).text = lastsix
       }catch (e:Exception){}
    }

    /**
     * Only the exact text "VISIBLE" shows the filter bar; any other value hides it.
     */
    override fun scrollBehave(value: String) {
       try {
           if(value=="VISIBLE"){
               findViewById<LinearLayout>(R.id.llAllViewFilter).visibility = View.VISIBLE
           }else{
               findViewById<LinearLayout>(R.id.llAllViewFilter).visibility = View.GONE
           }
       }catch (e:Exception){}
    }

    /**
     * Resets CUSTOMER_LOG_VALUE to "0" after the default back handling has begun finishing the
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            mPref?.putString(MyConstants.CUSTOMER_LOG_VALUE,"0")
        }catch (e: Exception){}
    }

    /**
     * Restores the radio from selectedTab. Checking the fuel radio fires the group listener only
     * if it was not checked already; the AdBlue branch also reloads frag2 directly.
     */
    override fun onResume() {
        super.onResume()
        try {
            if(selectedTab == "fuel") {
                findViewById<RadioButton>(R.id.rbAllFM).isChecked = true
                isComeFromBackPress = true
            }else if(selectedTab == "adblue") {
                findViewById<RadioButton>(R.id.rbAdblue).isChecked = true
                loadFragment(frag2, "two")
            }
        }catch (e:Exception){

        }
    }

    // Walkthrough dialog shown on the fuel screen
    private fun dialogFragmentFuelMainEicherStoryOpen(list: ArrayList<ResponseWalkThrough>) {

        // The walkthrough dialog is full-screen, transparent and not cancelable, so it closes only
        // through FINISH on the last page or the cross, and both store isFuelHomeFirstTime.
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialof_info_home_fragment)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // The indicator radius is 4 dp converted to pixels; with density 2.0 that is 8 px.
            val density = resources.displayMetrics.density

            // Assign the radius value
            dialog.findViewById<CirclePageIndicator>(R.id.indicator2).setRadius(4 * density)
            dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        arg0: Int, arg1: Float,
                        arg2: Int
                    ) {
                    }

                    // The button reads FINISH on the last page, index list.size - 1 (4 for five
                    // images), and NEXT on every other page.
                    override fun onPageSelected(position: Int) {
                        pos = position
                        if (position == list.size - 1) {
                            dialog.findViewById<AppCompatTextView>(R.id.tvnext).text ="FINISH"
                        } else {
                            dialog.findViewById<AppCompatTextView>(R.id.tvnext).text ="NEXT"
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
            dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough)?.adapter =
                AdapterWalkThrough(this, list, this)
            dialog.findViewById<CirclePageIndicator>(R.id.indicator2)
                .setViewPager(dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough))
            // Advances one page without animation until the last page, where the same button
            // stores the flag and dismisses the dialog.
            dialog.findViewById<AppCompatTextView>(R.id.tvnext).setOnClickListener {
                try {
                    if (dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough).currentItem < list.size - 1) {
                        dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough)
                            .setCurrentItem(
                                getItem(+1, dialog),
                                false
                            )
                    }
                    else {
                        mPref?.putBoolean("isFuelHomeFirstTime", true)
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            dialog.findViewById<AppCompatImageView>(R.id.crossImg).setOnClickListener{
                mPref?.putBoolean("isFuelHomeFirstTime", true)
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Target index relative to the pager's current page; getItem(+1, dialog) is the next page.
     */
    private fun getItem(i: Int, dialog: Dialog): Int {
        return dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough).currentItem + i
    }

    private fun setRecyclerViewheight(size: Int) {}

    /** A tap on the "all" tab's list panel: opens the event list with the response JSON, as the other tabs do. */
    fun onItemClicked(view: View, json: String, fragment: Fragment) {
        // tab_type carries the getTabType() string for the current fuelEventType, and
        // fuel_mng_data carries the JSON exactly as passed in.
        val intent = Intent(this, FuelManagementListActivity::class.java)
        intent.putExtra("fuel_mng_data", json)
        intent.putExtra("tab_type", getTabType())
        startActivity(intent)
    }
}
