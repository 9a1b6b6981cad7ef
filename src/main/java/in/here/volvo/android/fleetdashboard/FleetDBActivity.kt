/*
 * Runs the fleet insights screen. onCreate sets a default filter: yesterday, for all vehicles or
 * for the one vehicle named in the extras. It then builds the tabs the user may view and posts one
 * insights request. Tabs get data through the FleetDbInterface and FilterInterface passed to
 * getGraphData, getPilotPerformanceData and initFilterInterface, either at once from the cached
 * reply or when the reply lands. The filter sheet returns through onApply, which rewrites the
 * shared filter fields, clears every cached result and reloads. selectTab drops the registered
 * callbacks on each switch.
 */
package `in`.here.volvo.android.fleetdashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import `in`.here.volvo.android.bottom_filter.BottomFilterFragment
import `in`.here.volvo.android.bottom_filter.extra.AppFilterHelperMethod
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.OnDataPass
import `in`.here.volvo.android.fleetdashboard.model.FleetDBDetailRequest
import `in`.here.volvo.android.fleetdashboard.model.FleetDBMBoosterRequest
import `in`.here.volvo.android.fleetdashboard.model.ResponseObject1
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.EligibleVehicles
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.FleetDBResponse
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.VehicleDetails
import `in`.here.volvo.android.fleetdashboard.model.gear_util.ResponseObject
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Fleet insights: the vehicle usage, fuel, safety, driving behaviour and EV tabs over one filter
 * (vehicles, period, KPIs, base parameter). It loads eletl/fleet/insights for the filter and hands
 * the charts, eligible vehicle counts and per-vehicle rankings to the tab shown.
 */
class FleetDBActivity : BaseLocaleActivity(), OnDataPass, BottomFilterFragment.BottomFilter {

    /** Tabs in order; their position + 1 is the "SELECTED_FILTER" number the fragments check. */
    private val tabTitles = arrayOf("Vehicle Usage", "Fuel", "Safety", "Driving Behaviour", "EV")
    /**
     * Tab numbers (1 to 5) of the shown tabs, in TabLayout order, so shownTabs[position] turns a
     * layout position into a tab number; with Fuel hidden, for example, position 1 maps to 3.
     */
    private val shownTabs = ArrayList<Int>()
    /**
     * The tab number on screen; onApply uses it to pick the FilterInterface method and to write
     * SELECTED_FILTER.
     */
    private var selectedTab = 1

    lateinit var mPref: SharedPreferenceUtils
    private var token = ""
    private var deviceId = ""
    private val secretKey = "YOUR_SECRET_KEY"

    /**
     * 1 by default; 2 for a single vehicle (onCreate's one-vehicle case, or what getVehicleType
     * returns in onApply), which also sets isMultiVehicle to false.
     */
    private var selectType = 1
    /**
     * The vehicle id searched; empty for all vehicles.
     */
    private var value = ""
    /**
     * yyyyMMdd days of the period, sent in every insights request.
     */
    private var startDateValue = ""
    private var enddateValue = ""
    /**
     * "all" when no KPI or every KPI is picked, else empty; passed to the tab with its charts.
     */
    private var allKpies = "all"
    private var kpiList = ArrayList<String>()
    /**
     * Legend labels from the filter; the chart dates are set only when it holds three or more.
     */
    private var legendList: List<String> = ArrayList()
    /**
     * What the filter sheet opens with; showFilter adds the current tab before passing it on.
     */
    private val filterData = Bundle()

    /**
     * The cached reply: null until it arrives and again after each onApply, and getGraphData reads
     * null as "not loaded".
     */
    private var vehicleDetails: VehicleDetails? = null
    /**
     * True for the whole life of an insights request, so getGraphData doesn't start a second one.
     */
    private var isLoading = false
    /**
     * Callbacks of the tab on screen; selectTab nulls both on every switch.
     */
    private var fleetDbInterface: FleetDbInterface? = null
    private var filterInterface: FilterInterface? = null

    /**
     * Eligible vehicles from the cached reply, read by the tabs; null while loading.
     */
    var eligibleVehicle: EligibleVehicles? = null
    var isMultiVehicle: Boolean? = true
    /** 1 km operated, 2 engine hours, 3 fuel consumption: the base of the driving behaviour shares. */
    var baseParamType = 1
    private var baseParamValue = "Km Operated"
    /**
     * Replaced by buildRequestData at start and on every onApply.
     */
    var reqData = JSONObject()
    /**
     * Filled by setMBoosterData under four fixed keys.
     */
    var mBoosterData = HashMap<String, Double?>()
    /**
     * Speed band and gear results that a driving behaviour tab passed back; handed to a new one as
     * arguments and cleared by onApply.
     */
    private var speedBandData: ResponseObject1? = null
    private var gearData: ResponseObject? = null

    @JvmName("eligibleVehicleFn") fun getEligibleVehicle() = eligibleVehicle
    @JvmName("isMultiVehicleFn") fun isMultiVehicle() = isMultiVehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fleet_db)
        supportActionBar?.hide()
        mPref = SharedPreferenceUtils(this)
        token = mPref.getString("token", "") ?: ""
        // The stored device id is decrypted with OurServicesActivity.CryptoAES; an empty string is
        // used when that returns null.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", "")) ?: ""
        // 0 until a filter is applied on this screen; onApply then writes the tab number.
        mPref.putInt("SELECTED_FILTER", 0)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.btnFilter).setOnClickListener { showFilter() }

        // Yesterday, for all vehicles, unless opened for one vehicle.
        val calendar = Calendar.getInstance()
        // Start and end are the same day, one day before today, in yyyyMMdd.
        calendar.add(Calendar.DATE, -1)
        startDateValue = SimpleDateFormat("yyyyMMdd").format(calendar.time)
        enddateValue = startDateValue
        var vehicleText = "All Vehicles"
        val chassisNo = intent.getStringExtra("chasisNumber")
        // A single vehicle is used only when both the flag and a non-empty chassis number arrive,
        // as showSpecificVehicle sends them; the label prefers the registration number and falls
        // back to the chassis number.
        if (intent.getBooleanExtra("isComeFromVehicleUsage", false) && !chassisNo.isNullOrEmpty()) {
            selectType = 2
            value = chassisNo
            isMultiVehicle = false
            vehicleText = intent.getStringExtra("vehicleRegNo").takeUnless { it.isNullOrEmpty() } ?: chassisNo
        }
        // These keys are what the filter sheet reads back to show the current choice; onApply
        // rewrites the same keys.
        filterData.putString("savedVehTxt", vehicleText)
        filterData.putString("savedKey", if (selectType == 2) "Vehicle" else "")
        filterData.putString("savedValue", value)
        filterData.putString("savedDuration", "Yesterday")
        filterData.putString("baseParamValue", baseParamValue)
        filterData.putStringArrayList("kpiList", kpiList)
        findViewById<AppCompatTextView>(R.id.tvFilterVehicle).text = vehicleText
        findViewById<AppCompatTextView>(R.id.tvFilterDuration).text = "Yesterday"

        // setTabs commits the first tab's fragment, buildRequestData fills reqData for the tabs'
        // own calls, then the request goes out; a tab registering through getGraphData gets the
        // reply whether it registers before or after the reply lands.
        setTabs()
        buildRequestData()
        callFleetDashboardApi()
    }

    /**
     * Shows the tabs the user's active Fleet Insights page gives view access to (where the page
     * lists no tabs, its own view permission decides them all), and opens the fuel tab when asked
     * by the home fuel card.
     */
    private fun setTabs() {
        // Trimmed, lowercased tab name to its view access.
        val tabAccess = HashMap<String, Boolean>()
        var pageView = false
        try {
            // An empty or malformed preference string leaves monitoring null or throws into the
            // catch; either way tabAccess stays empty and pageView false, so no tab is shown.
            val monitoring: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetMonitoring>? =
                Gson().fromJson(mPref.getString(MyConstants.FLEETMONITOTINGMAP, ""), FleetDBActivityStartTypeToken().type)
            // The first active subscription whose trimmed page name equals "Fleet Insights",
            // ignoring case.
            val page = monitoring?.firstOrNull { it.pageName.trim().equals("Fleet Insights", true) && it.subscriptionActive }
            pageView = page?.viewPermission == true
            page?.tabs?.forEach {
                tabAccess[it.tabName.trim().lowercase()] = it.viewAccess
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        for (i in tabTitles.indices) {
            // A tab the page lists uses its own viewAccess. A tab it doesn't list shows only when
            // the page lists no tabs at all and has view permission. For example, tabs {fuel:
            // true, safety: false} show Fuel alone as tab 2, while an empty tab list with
            // viewPermission true shows all five.
            if (tabAccess[tabTitles[i].lowercase()] ?: (tabAccess.isEmpty() && pageView)) {
                shownTabs.add(i + 1)
                tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]))
            }
        }
        // The listener is added after the tabs, so adding them fires no selection; the first
        // fragment is loaded explicitly below.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(shownTabs[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // With no tab shown, no fragment is attached.
        if (shownTabs.isEmpty()) return
        val fuelIndex = shownTabs.indexOf(2)
        // Selecting the fuel tab by its layout position goes through the listener; when Fuel is
        // the first shown tab (index 0), the else branch loads that same tab.
        if (intent.getBooleanExtra("isComeFromDashFuelCard", false) && fuelIndex > 0) {
            tabLayout.getTabAt(fuelIndex)?.select()
        } else {
            selectTab(shownTabs[0])
        }
    }

    /**
     * Replaces the container's fragment with a new one for the tab number; any number not listed,
     * 1 included, gives vehicle usage.
     */
    private fun selectTab(tab: Int) {
        selectedTab = tab
        mPref.putInt("SELECTED_FRAGMENT_TAB", tab)
        val fragment: Fragment = when (tab) {
            2 -> FleetDBFuelFragment()
            3 -> FleetDBSafetyFragment()
            // The driving behaviour tab gets the cached speed band and gear results, which are
            // null if none came back since the last filter.
            4 -> FleetDBDrivingBehaviourFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("APIdata", speedBandData)
                    putSerializable("APIdataGear", gearData)
                }
            }
            5 -> FleetEVFragment()
            else -> FleetDBVehicleUsageFragment()
        }
        // Drops the old tab's callbacks so a reply arriving after the switch isn't passed to the
        // replaced fragment.
        fleetDbInterface = null
        filterInterface = null
        // The tag "fragmentTag" is how onApply finds a shown driving behaviour fragment; with no
        // back stack, Back leaves the screen instead of undoing tab switches.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fleetDBContainer, fragment, "fragmentTag").disallowAddToBackStack()
            .commit()
    }

    private fun showFilter() {
        // The sheet takes a zero-based tab index, so tab 2 (Fuel) is sent as 1.
        filterData.putInt("currentTab", selectedTab - 1)
        BottomFilterFragment.newInstance(filterData).show(supportFragmentManager, BottomFilterFragment.TAG)
    }

    /** The request the tabs' own calls (speed band, gear utilization) post: the filter plus the base parameter. */
    private fun buildRequestData() {
        // Built through Gson, so reqData carries the JSON keys the request model serializes to.
        reqData = JSONObject(
            Gson().toJson(
                FleetDBMBoosterRequest(
                    FleetDBMBoosterRequest.FleetMBoosterRequest(
                        FleetDBMBoosterRequest.FleetMBoosterRequest.FleetDBMBoosterRequestdata(
                            selectType, value, startDateValue, enddateValue, baseParamValue
                        )
                    )
                )
            )
        )
    }

    private fun callFleetDashboardApi() {
        isLoading = true
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val request = FleetDBDetailRequest(
            FleetDBDetailRequest.FleetDBRequest(
                FleetDBDetailRequest.FleetDBRequest.FleetDBRequestData(selectType, value, startDateValue, enddateValue)
            )
        )
        // The !! throws when the secure client is not set up.
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .getFleetDashboardData(token, secretKey, deviceId, request)
            .enqueue(object : Callback<FleetDBResponse> {
                override fun onResponse(call: Call<FleetDBResponse>, response: Response<FleetDBResponse>) {
                    isLoading = false
                    ProgressDialogUtils.getInstance().hideProgress()
                    val body = response.body()
                    // Only a successful reply with a responseObject fills the cache; otherwise the
                    // cache stays null and the next getGraphData call retries.
                    if (response.isSuccessful && body?.responseObject != null) {
                        vehicleDetails = body.responseObject.vehicleDetails
                        eligibleVehicle = body.responseObject.eligibleVehicles
                        setMBoosterData()
                        // Delivered here only if a tab registered while loading; otherwise
                        // getGraphData delivers later from the cache.
                        fleetDbInterface?.let { deliverGraphData(it) }
                    } else if (response.code() == 401) {
                        showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        // A failed or empty reply shows the server's message when the body carries
                        // one.
                        showShortToast(body?.message ?: getString(R.string.noDataFound))
                    }
                }

                override fun onFailure(call: Call<FleetDBResponse>, t: Throwable) {
                    // Resetting isLoading lets the next getGraphData call retry.
                    isLoading = false
                    ProgressDialogUtils.getInstance().hideProgress()
                    showShortToast(t.message ?: "")
                }
            })
    }

    /** The latest period's M Booster shares and eligible count, for the driving behaviour tab. */
    private fun setMBoosterData() {
        // With no day1, the map keeps whatever values it already had, including those of an
        // earlier reply.
        val day1 = vehicleDetails?.fleetResponses?.day1 ?: return
        mBoosterData["echoDrivePercent"] = day1.echoDrivePercent
        mBoosterData["echoDrivePlusPercent"] = day1.echoDrivePlusPercent
        mBoosterData["echoDrivePowerPercent"] = day1.echoDrivePowerPercent
        // The eligible count is converted to Double to fit the map's value type.
        mBoosterData["sizeOfEchoDrivePercent"] = day1.sizeOfEchoDrivePercent?.toDouble()
    }

    private fun deliverGraphData(receiver: FleetDbInterface) {
        val details = vehicleDetails ?: return
        // Only the first three legend labels are used; before any onApply the list is empty and
        // setDates is not called.
        if (legendList.size >= 3) receiver.setDates(legendList[0], legendList[1], legendList[2])
        // A copy of kpiList, so the tab can't change the activity's list.
        receiver.getFleetDbChartData(details.fleetResponses, ArrayList(kpiList), allKpies)
    }

    /** A tab asks for its charts; they come now if loaded, else when the reply arrives. */
    fun getGraphData(fleetDbInterface: FleetDbInterface) {
        // Stored even when delivered at once; if a request is in flight, onResponse delivers to
        // it.
        this.fleetDbInterface = fleetDbInterface
        if (vehicleDetails != null) deliverGraphData(fleetDbInterface)
        else if (!isLoading) callFleetDashboardApi()
    }

    /** A tab asks for the per-vehicle ranking of one KPI (chartType); the tab picks its list from these. */
    fun getPilotPerformanceData(chartType: Int, fleetDbInterface: FleetDbInterface) {
        this.fleetDbInterface = fleetDbInterface
        // performances is passed as is, so it is null if the reply hasn't arrived.
        fleetDbInterface.getViewPilotPerformanceData(chartType, vehicleDetails?.performances)
    }

    /** The rows of one ranking with a numeric value, back to the tab that asked for it. */
    fun getFilteredPilotPerformanceData(chartType: Int, pilotPerformance: ArrayList<ViewPilotPerformance>) {
        // For example, current "12.5" is kept while "" or "NA" is dropped; the result goes to the
        // last registered interface, which is none just after a tab switch.
        val rows = ArrayList(pilotPerformance.filter { it.current.toDoubleOrNull() != null })
        fleetDbInterface?.getFilteredPilotPerformanceData(chartType, rows)
    }

    fun initFilterInterface(filterInterface: FilterInterface) {
        // Filter changes in onApply reach this interface until the next tab switch.
        this.filterInterface = filterInterface
    }

    /** Opens the insights of one vehicle picked in a ranking. */
    fun showSpecificVehicle(regNo: String, chassisNo: String) {
        // Starts a new instance instead of refiltering this one; its onCreate sees
        // isComeFromVehicleUsage and chasisNumber and filters to that vehicle, labelled with regNo
        // or, if that is empty, the chassis number.
        startActivity(
            Intent(this, FleetDBActivity::class.java)
                .putExtra("isComeFromBottom", false)
                .putExtra("chasisNumber", chassisNo)
                .putExtra("vehicleRegNo", regNo)
                .putExtra("isComeFromVehicleUsage", true)
        )
    }

    override fun onApply(
        vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String, endDate: String,
        kpiList: ArrayList<String>, maxKpiSize: Int, baseParamValue: String, legendList: List<String>
    ) {
        // For example, 5 picked of 5, or none, gives "all"; 3 of 5 gives "".
        allKpies = if (kpiList.isEmpty() || kpiList.size == maxKpiSize) "all" else ""
        // Copied, so later changes to the caller's lists don't reach this screen.
        this.kpiList = ArrayList(kpiList)
        this.legendList = ArrayList(legendList)
        mPref.putInt("SELECTED_FILTER", selectedTab)
        selectType = AppFilterHelperMethod.getVehicleType(key)
        // Follows selectType: false only for type 2.
        isMultiVehicle = selectType != 2
        // A value shaped "name-id" searches by the id and shows the name.
        val shownVehicle: String
        // Splits at the last dash: "Truck-7-C100" shows "Truck-7" and searches "C100"; a value
        // without a dash is searched as is, with vehicleTxt shown.
        if (value.contains("-")) {
            shownVehicle = value.substringBeforeLast("-")
            this.value = value.substringAfterLast("-")
        } else {
            shownVehicle = vehicleTxt
            this.value = value
        }
        startDateValue = startDate
        enddateValue = endDate
        // An empty value or the text "null" keeps the previous base parameter.
        if (baseParamValue.isNotEmpty() && baseParamValue != "null") this.baseParamValue = baseParamValue
        // "Engine" is checked before "Fuel", so a value containing both gives 2; "Km Operated"
        // gives 1.
        baseParamType = when {
            this.baseParamValue.contains("Engine", true) -> 2
            this.baseParamValue.contains("Fuel", true) -> 3
            else -> 1
        }
        // savedValue keeps the full "name-id" value so the sheet can show it again.
        filterData.clear()
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)
        filterData.putString("baseParamValue", this.baseParamValue)
        filterData.putStringArrayList("kpiList", this.kpiList)
        findViewById<AppCompatTextView>(R.id.tvFilterVehicle).text = shownVehicle
        findViewById<AppCompatTextView>(R.id.tvFilterDuration).text = durationTxt

        // Only the tab on screen is told, through its own method; a number outside 1 to 5 tells
        // none.
        when (selectedTab) {
            1 -> filterInterface?.filterKpi(ArrayList(kpiList))
            2 -> filterInterface?.filterKpiFuel(ArrayList(kpiList))
            3 -> filterInterface?.filterKpiSafety(ArrayList(kpiList))
            4 -> filterInterface?.filterKpiDriverBehav(ArrayList(kpiList))
            5 -> filterInterface?.filterKpiEV(ArrayList(kpiList))
        }
        // reqData is rebuilt and every cache cleared before the reload and the driving behaviour
        // refresh, so getGraphData waits for the new reply and the refreshed tab uses the new
        // filter instead of stale results.
        buildRequestData()
        speedBandData = null
        gearData = null
        vehicleDetails = null
        eligibleVehicle = null
        callFleetDashboardApi()
        (supportFragmentManager.findFragmentByTag("fragmentTag") as? FleetDBDrivingBehaviourFragment)?.refreshPageData()
    }

    /**
     * Kept so a new driving behaviour fragment gets it through selectTab.
     */
    override fun onDataPass(list: ResponseObject1) {
        speedBandData = list
    }

    override fun onDataPassGear(list: ResponseObject) {
        gearData = list
    }
}

/** The value a KPI ranking is ordered by: the row's current value, non-numbers as 0. */
val ViewPilotPerformance.filterKPIValue: Double
    get() = current.toDoubleOrNull() ?: 0.0

/** The value the safety and EV rankings sort by: the same as filterKPIValue. */
val ViewPilotPerformance.value: Double
    get() = filterKPIValue
