/*
 * Runs the owner's home screen. onCreate reads the token, decrypted device id and names from
 * preferences, builds the toolbar and drawer, then starts a batch of independent requests. Their
 * callbacks fill cards or shared state in whatever order they answer. That state is connectCount,
 * the companion's charge levels, the MyConstants counts and flags, and preferences read by other
 * screens. getVehicleCounts and showTodayPerformance redraw each other's pages when they answer
 * second, and getPromotions always chains getECabinateData. savePersona stores the persona reply
 * and sets access flags through accessRules, which clearSession resets. Most callbacks swallow
 * errors, leaving that card hidden.
 */
package `in`.here.volvo.android.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.Gson
import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterDashBoardPromotion
import `in`.here.volvo.android.adapter.AdapterDashboarEicherLiveCOnsent
import `in`.here.volvo.android.adapter.AdapterDashboardAMCRenewalAlert
import `in`.here.volvo.android.adapter.AdapterDashboardFleetInsights
import `in`.here.volvo.android.adapter.AdapterDashboardMarketPlace
import `in`.here.volvo.android.adapter.AdapterDashboardMyBooking
import `in`.here.volvo.android.adapter.AdapterDashboardMyDocumentRemainder
import `in`.here.volvo.android.adapter.AdapterDashboardNewOnMyEicher
import `in`.here.volvo.android.adapter.AdapterDashboardTodayPerformance
import `in`.here.volvo.android.adapter.AdapterServiceAlertBooking
import `in`.here.volvo.android.adapter.QuickLinksAdapter
import `in`.here.volvo.android.adapter.SlidingImage_Adapter
import `in`.here.volvo.android.apimodel.DashBoardCountApiResponse
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.LandingPage
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestData
import `in`.here.volvo.android.apimodel.responseobjects.DeactivateResponseObject
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import `in`.here.volvo.android.complain.ComplaintListActivity
import `in`.here.volvo.android.databinding.ActivityDashBoardHomeBinding
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.e_cabinate.model.ECabinateRequest
import `in`.here.volvo.android.e_cabinate.model.ECabinateResponse
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeRequest
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.EVCheck
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.EVInsightModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.EvInsight
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.InsightModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInResponse
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInResponseObject
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestChargeModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestDataCharge
import `in`.here.volvo.android.fleetdashboard.model.FleetDBDetailRequest
import `in`.here.volvo.android.fleetdashboard.model.TodaysPerformanceResponse
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.home.popup.Adapter_InService
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.knowledgecenter.KnowledgeCenterActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.manageTeam.ActivityManageTeam
import `in`.here.volvo.android.marketplace.ServicesOverviewActivity
import `in`.here.volvo.android.model.RequestAMCRenewalAlert
import `in`.here.volvo.android.model.ResponseAmcRenewalAlert
import `in`.here.volvo.android.model.ResponseDashBoardVehicleCount
import `in`.here.volvo.android.model.ResponseEicherLiveConsent
import `in`.here.volvo.android.model.ResponseQuickAction
import `in`.here.volvo.android.model.ResponseServiceAlerts
import `in`.here.volvo.android.modelServer.PojoDashVehicleCount
import `in`.here.volvo.android.modelServer.PojoQuickAction
import `in`.here.volvo.android.modelServer.PojoServiceAlerts
import `in`.here.volvo.android.modelServer.bellIconModel.BellIconResponse
import `in`.here.volvo.android.model.EicherLive
import `in`.here.volvo.android.model.RequestEicherLiveConsent
import `in`.here.volvo.android.model.RequestEicherLiveData
import `in`.here.volvo.android.model.RequestMarketPlace
import `in`.here.volvo.android.model.RequestMyBookingData
import `in`.here.volvo.android.model.RequestMyBookong
import `in`.here.volvo.android.model.RequestObjMyBooking
import `in`.here.volvo.android.model.ResponseEventList
import `in`.here.volvo.android.model.ResponseFleetDate
import `in`.here.volvo.android.model.ResponseFleetInsight
import `in`.here.volvo.android.model.ResponseLogout
import `in`.here.volvo.android.model.ResponseMarketPlace
import `in`.here.volvo.android.model.ResponseMyBooking
import `in`.here.volvo.android.model.ResponseMyDocumentRemainder
import `in`.here.volvo.android.model.ResponsePromotionCardDetails
import `in`.here.volvo.android.model.ResponseSuccess
import `in`.here.volvo.android.model.ResponseUpcomingActions
import `in`.here.volvo.android.modelServer.PojoResponsePromotion
import `in`.here.volvo.android.myDocuments.DocumentDeleteRequest
import `in`.here.volvo.android.myDocuments.activity.DocumentsActivity
import `in`.here.volvo.android.my_dashboard.MyDashboardActivity
import `in`.here.volvo.android.myalert.MyAlertActivity
import `in`.here.volvo.android.productcatalogue.ProductCatalogueActivityNew
import `in`.here.volvo.android.profile.ProfileActivity
import `in`.here.volvo.android.promotion.DashBoardPromotionViewAllActivity
import `in`.here.volvo.android.quickLinks.apimanager.QuickLinkApiManager
import `in`.here.volvo.android.quickLinks.models.PersonalisedQuickLinkResponse
import `in`.here.volvo.android.quickLinks.models.PersonlizedQuickLink
import `in`.here.volvo.android.reports.ReportsActivity
import `in`.here.volvo.android.reports.api.APICallBackResult
import `in`.here.volvo.android.reports.api.ReportsApiManager
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.uptime.FleetHealthActivity
import `in`.here.volvo.android.uptime.model.RequestFleetHealthTab
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The owner's home, opened after sign-in (welcome screen, survey, customer selection) and from the
 * Home tab. It fetches the persona (subscription and role access) and stores each module's pages
 * under the preference keys the hub and the screens read, sets the MyConstants access flags from
 * it, and shows the home cards: quick links, today's performance, fleet insights, bookings,
 * document reminders and promotions. The toolbar opens the drawer and the bell; the bottom bar
 * leads to Our Services, My Subscriptions and Help.
 */
class DashBoardHomeActivity : BaseLocaleActivity() {

    lateinit var binding: ActivityDashBoardHomeBinding
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Session token, read once in onCreate. Every request sends it, either as an argument or as
     * the authorization header built by headers().
     */
    var tokenn = ""
    /**
     * Device id decrypted from preferences in onCreate; every request carries it.
     */
    var deviceId_2 = ""
    /**
     * Sent unchanged as the secret key with every request.
     */
    var secretkey = "YOUR_SECRET_KEY"

    /** Connected vehicles of the fleet; passed on as "countvalue" to the screens opened from here. */
    var connectCount = 0
    /**
     * evInsight, evInsightList and pluginResponseObject are filled only by getEvInsights. That
     * runs only when the fleet has at least one EV, so for other fleets these stay null.
     */
    var evInsight: EvInsight? = null
    var evInsightList: ArrayList<InsightModel>? = null
    var pluginResponseObject: PlugInResponseObject? = null
    /**
     * Kept so getVehicleCounts can rebuild the performance pages when the counts arrive after the
     * performance data.
     */
    private var todayDetails: TodaysVehicleDetails? = null
    /**
     * The list the quick-link row currently shows; replaced on every onResume.
     */
    private var quickLinks = ArrayList<PersonlizedQuickLink>()
    /**
     * Null when the secure client cannot be built. Every request below is then skipped by its safe
     * call, and its card stays hidden.
     */
    private var apiInterface: ApiInterface? = null

    /**
     * Companion fields are shared by every instance and last as long as the process. Each
     * successful getEvInsights answer overwrites them, and they are 0 until one arrives.
     */
    companion object {
        // Charge-level bands of the EV fleet, read by EVCurrentChargeLevelFragment.
        var lowCurrentLevel = 0
        var moderateCurrentLevel = 0
        var adeqCurrentLevel = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding must set the content view first, because every later step reads views
        // through binding or findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dash_board_home)
        homestatus()
        // mPref is lateinit, so it must be set before setupToolbar and setupDrawer, which read and
        // decrypt the stored names. Calling them earlier would throw.
        mPref = SharedPreferenceUtils(this)
        tokenn = mPref.getString(MyConstants.TOKEN, "")
        deviceId_2 = CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
        // The client is built once here, and all the loaders below share it.
        apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        currentActivity("DashBoardHomeActivity")

        setupToolbar()
        setupDrawer()
        // When the screen is opened with DeactivateAccount set to Yes, it shows the given
        // description with the logout key, so the popup's button ends the session.
        if (intent.getStringExtra("DeactivateAccount") == "Yes") {
            openToastMessagePopup(intent.getStringExtra("DeactivationDescription"), "logout")
        }
        // The loaders are only started here, and their answers come back in any order. Access
        // flags from the persona may therefore be set after some cards are already drawn.
        getPersonaData()
        getVehicleCounts()
        getBellCount()
        getMobilizeDeviceCount()
        getSubscriptionPlanCount()
        getRenewalCounts()
        getUptimeAlerts()
        getTodayPerformance()
        getMyBookings()
        getQuickActions()
        getServiceAlerts()
        getAmcRenewalAlerts()
        getConsentVehicles()
        getDocumentReminders()
        getPromotions()
        getMarketPlace()
        getEvents()
        getVehiclesInBreakdownAndService()
    }

    override fun onResume() {
        super.onResume()
        // Other screens may change MyConstants.notiCount, so the toolbar badge is copied from it
        // again on each return.
        binding.layoutCommonToolbar.txtNotiCount.text = MyConstants.notiCount
        // Quick links load here rather than in onCreate, so the row is rebuilt from the server on
        // every return to this screen.
        getPersonalisedQuickLinks()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer. Only the next press leaves, and finishAffinity then
        // finishes this activity together with those below it in the task.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finishAffinity()
        }
    }

    /**
     * Header map for the managers that take headers as a map (ReportsApiManager,
     * QuickLinkApiManager). The apiInterface calls take token, key and device id as separate
     * arguments instead. The map is built fresh on each call from the current field values.
     */
    private fun headers(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["authorization"] = tokenn
        map["deviceId"] = deviceId_2
        map["secret-key"] = secretkey
        map["Content-Type"] = "application/json"
        return map
    }

    private fun setupToolbar() {
        val firstName = CryptoAES.decrypt(mPref.getString("firstname", ""))
        val lastName = CryptoAES.decrypt(mPref.getString("lastname", ""))
        // The names are stored encrypted and are decrypted first. The greeting is the txt_hi
        // string, a comma, then the first and last name.
        binding.layoutCommonToolbar.tvUserName.text = getString(R.string.txt_hi) + ", " + firstName + " " + lastName
        binding.layoutCommonToolbar.ivMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.layoutCommonToolbar.ivNoti1.setOnClickListener {
            MyConstants.notiCountVisit = true
            // connectCount goes along as countvalue; it is 0 until getVehicleCounts has answered.
            startActivity(Intent(this, BellIconInitActivity::class.java).putExtra("countvalue", connectCount))
        }
        // The persona has not arrived yet at this point, so the bottom bar is built from the
        // existing access state. refreshSubscriptionViews builds it again once the persona is
        // stored.
        setupBottomNavigationControlsMain(this, intent)
    }

    /** The bottom bar and the bell depend on the persona, so they are set again once it arrives. */
    private fun refreshSubscriptionViews() {
        setupBottomNavigationControlsMain(this, intent)
        // connectCount may still be 0 here if the vehicle counts have not come back;
        // getVehicleCounts writes countvalue1 again when they do.
        countvalue1 = connectCount
    }

    private fun setupDrawer() {
        binding.drawerLayout.addDrawerListener(DashBoardDrawerToggle(this, binding.drawerLayout))
        val drawer = binding.navigationView
        val firstName = CryptoAES.decrypt(mPref.getString("firstname", ""))
        val lastName = CryptoAES.decrypt(mPref.getString("lastname", ""))
        // Each drawer view is looked up with a safe call, so an id missing from the layout is
        // skipped instead of failing.
        drawer.findViewById<TextView>(R.id.main_profile_name)?.text = "$firstName $lastName"
        drawer.findViewById<TextView>(R.id.tvUserName)?.text = "$firstName $lastName"
        drawer.findViewById<TextView>(R.id.tv_mobile_name)?.text = CryptoAES.decrypt(mPref.getString("mobile", ""))
        val profile = CryptoAES.decrypt(mPref.getString("profile", ""))
        val ivProfilePic = drawer.findViewById<ImageView>(R.id.ivProfilePic)
        // Glide is only asked to load when a decrypted profile address exists and the image view
        // is present.
        if (profile.isNotEmpty() && ivProfilePic != null) {
            Glide.with(this).load(profile).into(ivProfilePic)
        }
        // getPackageInfo can throw for an unknown package. The error is swallowed and the label
        // keeps its layout text.
        try {
            drawer.findViewById<TextView>(R.id.appversion)?.text =
                getString(R.string.app_version) + ": " + packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
        }
        // Every drawer destination receives connectCount as countvalue.
        onDrawerItem(R.id.tvedit) { startActivity(Intent(this, ProfileActivity::class.java).putExtra("countvalue", connectCount)) }
        onDrawerItem(R.id.tvMangaeVehicle) { startActivity(Intent(this, VehicleListActivity::class.java).putExtra("countvalue", connectCount)) }
        onDrawerItem(R.id.tvUseraccount) { startActivity(Intent(this, ActivityManageTeam::class.java).putExtra("countvalue", connectCount)) }
        onDrawerItem(R.id.tvLocator) {
            startActivity(Intent(this, ActivityDealerLocator::class.java).putExtra("countvalue", connectCount).putExtra("screen", "home"))
        }
        onDrawerItem(R.id.tvproductCat) { startActivity(Intent(this, ProductCatalogueActivityNew::class.java).putExtra("countvalue", connectCount)) }
        onDrawerItem(R.id.tvComplaintModule) { startActivity(Intent(this, ComplaintListActivity::class.java).putExtra("countvalue", connectCount)) }
        onDrawerItem(R.id.tvAddDocument) { startActivity(Intent(this, DocumentsActivity::class.java).putExtra("countvalue", connectCount)) }
        onDrawerItem(R.id.tvChangeLanguage) {
            val intent = Intent(this, ChangeLanguageUserActivity::class.java)
            // The stored role name is decrypted before it is passed, and scr is set to home.
            intent.putExtra("roleName", CryptoAES.decrypt(mPref.getString("rolename", "")))
            intent.putExtra("scr", "home")
            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        }
        // The e-cabinet header does not use onDrawerItem: it leaves the drawer open and only
        // toggles its sub-list between visible and gone.
        drawer.findViewById<View>(R.id.tvECabinate)?.setOnClickListener {
            val items = drawer.findViewById<View>(R.id.eCabinateLayout) ?: return@setOnClickListener
            items.visibility = if (items.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Each sub-item passes three things: a category key that must match one getECabinateData
        // saves under, a header text, and a feature id for VehicleUsageTrackerAPI.
        onDrawerItem(R.id.tvVehicle) { openECabinate("VEHICLE", getString(R.string.tvVehicle), "28010") }
        onDrawerItem(R.id.tvMaintenance) { openECabinate("MAINTENANCE", getString(R.string.tvMaintenance), "35010") }
        onDrawerItem(R.id.tvLifetimeSupportSolutions) {
            openECabinate("LIFETIME_SUPPORT", getString(R.string.tvLifetimeSupportSolutions), "36010")
        }
        onDrawerItem(R.id.tvMagazinesNewsletters) {
            openECabinate("MAGAZINES_NEWSLETTERS", getString(R.string.tvMagazinesNewsletters), "37010")
        }
        onDrawerItem(R.id.tvLogout) { dialogLogout() }
        onDrawerItem(R.id.tvDeactivate) { dialogDeactivate() }
    }

    /**
     * Shared click setup for drawer rows. The drawer closes before the action runs, so coming back
     * to this screen shows it closed. An id missing from the drawer layout gets no listener.
     */
    private fun onDrawerItem(id: Int, action: () -> Unit) {
        binding.navigationView.findViewById<View>(id)?.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            action()
        }
    }

    private fun openECabinate(key: String, header: String, featureId: String) {
        // The feature id goes to VehicleUsageTrackerAPI before the screen opens.
        VehicleUsageTrackerAPI(featureId)
        val intent = Intent(this, ECabinateActivity::class.java)
        // The list is read from preferences at tap time. If getECabinateData has not stored that
        // category yet, whatever getECabinateList returns for the key is sent as JSON.
        intent.putExtra("ECAB_LIST_DATA", Gson().toJson(mPref.getECabinateList(key)))
        intent.putExtra("HEADER_VALUE", header)
        intent.putExtra("countvalue", connectCount)
        startActivity(intent)
    }

    // ---------------------------------------------------------------- persona and access

    private fun getPersonaData() {
        // This request goes through ReportsApiManager with the header map, not through
        // apiInterface.
        ReportsApiManager.getPersonaData(headers(), object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                val persona = response as ResponsePersonaModule
                // A reply without subscriptionRoleAccess stores nothing and leaves every flag as
                // it was. A reply with it replaces all module lists and flags, then rebuilds the
                // bottom bar.
                persona.responseObject?.subscriptionRoleAccess?.let {
                    savePersona(it)
                    refreshSubscriptionViews()
                }
            }

            override fun onFailed(error: Throwable) {
                // A failure shows a short toast, but only when the error has a message.
                error.message?.let { showShortToast(it) }
            }
        })
    }

    /**
     * Stores each module's page list as JSON under the key its readers use, then sets the access
     * flags from the pages the subscription keeps active.
     */
    fun savePersona(access: ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess) {
        // linkedMapOf keeps the listed order, so modules are stored and their flags set in this
        // order. Each key is the module name that AccessRule.module is compared with. Each value
        // pairs the preference key with that module's page list from the reply.
        val modules = linkedMapOf<String, Pair<String, List<Any>?>>(
            "Bell Icon" to (MyConstants.BELLICONSMAP to access.bellIcon),
            "Help and Support" to (MyConstants.HELPANDSUPPORTMAP to access.helpAndSupport),
            "My Subscription" to (MyConstants.MYSUBSCRIPTIONMAP to access.mySubscription),
            "Uptime Management" to (MyConstants.UPTIMEMANAGEMENTMAP to access.uptimeManagement),
            "Fleet Monitoring" to (MyConstants.FLEETMONITOTINGMAP to access.fleetMonitoring),
            "Fleet Tracking" to (MyConstants.FLEETTRACKINGMAP to access.fleetTracking),
            "Fuel Management" to (MyConstants.FUELMANAGEMENTMAP to access.fuelManagement),
            "My Organization" to (MyConstants.MYORANIZATIONMAP to access.myOrganization),
            "My Alerts" to (MyConstants.MYALERTSMAP to access.myAlerts),
            "Charging Management" to (MyConstants.CHARGINGMANAGEMENTMAP to access.chargingManagement),
            "Smart Solutions" to (MyConstants.SMARTSOLUTIONSMAP to access.smartSolutions),
            "Marketplace" to (MyConstants.MARKETPLACEMAP to access.marketplace),
            "Landing Page" to (MyConstants.LANDINGPAGEMAP to access.landingPage),
            "Knowledge Center" to (MyConstants.KNOWLEDGECENTERMAP to access.knowledgeCenter),
            "Value Added Services" to (MyConstants.VALUEADDEDSERVICEMAP to access.valueAddedServices),
            "Customer Engagement Score" to ("CUSTOMERENGAGEMENTMAP" to access.customerEngagementScore)
        )
        val gson = Gson()
        // Every flag is cleared before any module is applied. A module or page the new reply no
        // longer grants therefore ends with its flags false instead of keeping an earlier true.
        for (rule in accessRules) rule.set(false, false)
        for ((module, entry) in modules) {
            // A missing module list is stored as an empty JSON array, so readers of that key
            // always find an array.
            val json = gson.toJson(entry.second ?: emptyList<Any>())
            mPref.putString(entry.first, json)
            // The list goes through JSON and back so that its untyped elements become LandingPage
            // objects, using the type from PersonaAccessLandingPageType.
            val pages: ArrayList<LandingPage?>? = gson.fromJson(json, PersonaAccessLandingPageType().type)
            setAccessFlags(module, pages)
        }
    }

    /**
     * One access flag: set from the tabs of the module's pages whose name contains [page] ("" for
     * any page) and whose tab name contains [tab]. Where the page lists no tabs, or the rule's [tab]
     * is empty, the page's own view and edit permissions decide.
     */
    private class AccessRule(val module: String, val page: String, val tab: String, val set: (Boolean, Boolean) -> Unit)

    /**
     * setAccessFlags searches this table once per active page, in list order. Names match by
     * substring on lower-case text: a tab called Vehicle Summary under a page whose name contains
     * reports sets vehSummaryAccess through the summary rule. When several pages or tabs match one
     * rule, the last one applied decides the flag. Each lambda receives view access first and edit
     * access second, and some ignore one of them.
     */
    private val accessRules = listOf(
        AccessRule("Uptime Management", "", "book a service") { v, _ -> MyConstants.bookServiceAccess = v },
        AccessRule("Uptime Management", "", "breakdown") { v, _ -> MyConstants.breakdownAccess = v },
        AccessRule("Uptime Management", "", "booking") { v, _ -> MyConstants.myBookingsAccess = v },
        AccessRule("Uptime Management", "fleet uptime", "eos") { v, _ -> MyConstants.eosKey = v },
        AccessRule("Uptime Management", "fleet uptime", "workshop") { v, _ -> MyConstants.workshopKey = v },
        AccessRule("Uptime Management", "", "predictive") { v, _ -> MyConstants.predectiveUptimeAccess = v },
        AccessRule("Fleet Monitoring", "hotspot", "idling") { v, _ -> MyConstants.idlingAccess = v },
        AccessRule("Fleet Monitoring", "hotspot", "stoppage") { v, _ -> MyConstants.stoppageAccess = v },
        AccessRule("Fleet Monitoring", "monthly report", "") { v, _ -> MyConstants.monthlyReportAccess = v },
        AccessRule("Fleet Monitoring", "monthly report", "fleet") { v, _ -> MyConstants.fleetReportAccess = v },
        AccessRule("Fleet Monitoring", "monthly report", "vehicle") { v, _ -> MyConstants.vehicleReportAccess = v },
        AccessRule("Fleet Monitoring", "my dashboard", "personali") { v, _ -> MyConstants.personalizeAccess = v },
        AccessRule("Fleet Monitoring", "reports", "lifetime") { v, _ -> MyConstants.lifetimeAccess = v },
        AccessRule("Fleet Monitoring", "reports", "summary") { v, _ -> MyConstants.vehSummaryAccess = v },
        AccessRule("Fleet Monitoring", "reports", "day") { v, _ -> MyConstants.daywiseAccess = v },
        AccessRule("Fleet Monitoring", "reports", "custom") { v, _ -> MyConstants.customParamAccess = v },
        AccessRule("Fleet Monitoring", "reports", "email") { v, e ->
            MyConstants.emailSchAccess = v
            // A rule that writes two flags puts the view permission into the access flag and the
            // edit permission into the edit flag.
            MyConstants.emailSchAccessEdit = e
        },
        AccessRule("Fleet Monitoring", "reports", "telematics") { v, _ -> MyConstants.telematicsAccess = v },
        AccessRule("Fleet Monitoring", "fleet insights", "driving") { v, _ -> MyConstants.drivingbehAccess = v },
        AccessRule("My Subscription", "", "upcoming") { v, _ -> MyConstants.upcomingAccess = v },
        AccessRule("My Subscription", "", "amc") { v, e ->
            MyConstants.amcAccess = v
            MyConstants.amcEditAccessSub = e
        },
        AccessRule("My Subscription", "", "insurance") { v, e ->
            MyConstants.insuranceAccess = v
            MyConstants.insEditAccwssSub = e
        },
        AccessRule("My Subscription", "", "live") { v, e ->
            MyConstants.eicherLiveAccess = v
            MyConstants.eicherLiveSubeditAccess = e
        },
        AccessRule("My Subscription", "", "extended") { v, e ->
            MyConstants.extendedWarSubscriptionAcess = v
            MyConstants.extendedWarSubscriptionEditAcess = e
        },
        AccessRule("My Subscription", "", "smart") { v, e ->
            MyConstants.smartSolSubscriptionAcess = v
            MyConstants.smartSolSubscriptionEditAcess = e
        },
        AccessRule("My Subscription", "", "payment") { v, e ->
            MyConstants.paymentAccess = v
            MyConstants.paymentAccessEdit = e
        },
        AccessRule("Smart Solutions", "", "digital lock") { v, _ -> MyConstants.digitalLockViewAccess = v },
        AccessRule("Smart Solutions", "", "immobili") { v, _ -> MyConstants.vehicleImmobilizerViewAccess = v },
        AccessRule("Smart Solutions", "", "reefer") { v, _ -> MyConstants.reeferVanViewAccess = v },
        AccessRule("Smart Solutions", "", "alert") { v, e ->
            MyConstants.smartSolAlertAccess = v
            MyConstants.smartSolAlertEditAccess = e
        },
        AccessRule("My Organization", "vehicle immobilizer", "mobiliz") { v, _ -> MyConstants.smartSolutionMobilizeAccess = v },
        AccessRule("My Organization", "vehicle immobilizer", "summary") { v, _ -> MyConstants.smartSolutionSummaryAccess = v },
        AccessRule("My Organization", "manage team", "manager") { v, e ->
            MyConstants.myOrganisationManager = v
            // The manager and pilot rules only match pages whose name contains manage team, so a
            // team tab on another My Organization page changes neither flag.
            MyConstants.managerEdit = e
        },
        AccessRule("My Organization", "manage team", "pilot") { v, e ->
            MyConstants.myOrganisationPilot = v
            MyConstants.pilotEdit = e
        },
        AccessRule("Marketplace", "", "catalogue") { v, _ -> MyConstants.catalogueAccess = v },
        AccessRule("Marketplace", "", "a to z") { v, _ -> MyConstants.servicesA_ZAccess = v },
        AccessRule("Marketplace", "our products", "truck") { v, _ -> MyConstants.productCatTruck = v },
        AccessRule("Marketplace", "our products", "bus") { v, _ -> MyConstants.productCatBuses = v },
        AccessRule("My Alerts", "", "live") { v, e ->
            MyConstants.eicherliveAccessAlert = v
            MyConstants.eicherliveAccessAlertEdit = e
        },
        AccessRule("My Alerts", "", "geofence") { v, _ -> MyConstants.geofenceAccess = v },
        AccessRule("Help and Support", "", "getting started") { v, _ -> MyConstants.gettingStartAccess = v },
        AccessRule("Help and Support", "", "raise") { v, _ -> MyConstants.raiseReqAccess = v },
        AccessRule("Help and Support", "", "contact") { v, _ -> MyConstants.contactUsAccess = v },
        AccessRule("Help and Support", "", "my request") { v, _ -> MyConstants.myReqAccess = v },
        AccessRule("Help and Support", "", "sales") { _, e -> MyConstants.salesEdit = e },
        AccessRule("Help and Support", "", "after") { v, e ->
            MyConstants.afterMarketAcess = v
            MyConstants.afterMarketEdit = e
            // Both after-market edit flags take the same edit permission.
            MyConstants.afterMarketAcessEdit = e
        },
        AccessRule("Help and Support", "", "soft product") { _, e -> MyConstants.softProductEdit = e },
        AccessRule("Help and Support", "", "marketplace") { _, e -> MyConstants.marketPlaceEdit = e },
        AccessRule("Help and Support", "", "issue") { v, _ -> MyConstants.myEicherIssuesAccess = v },
        AccessRule("Help and Support", "", "add vehicle") { v, _ -> MyConstants.addVehicle = v },
        AccessRule("Help and Support", "", "remove vehicle") { v, _ -> MyConstants.removeVehicle = v },
        AccessRule("Help and Support", "", "mobile") { v, _ -> MyConstants.updateNumber = v },
        AccessRule("Bell Icon", "", "live") { v, e ->
            MyConstants.eicherliveAccessBell = v
            MyConstants.eicherliveEditAccessBell = e
        },
        AccessRule("Bell Icon", "", "consent") { v, e ->
            MyConstants.consentAccessBell = v
            MyConstants.consentEditAccessBell = e
        },
        AccessRule("Bell Icon", "", "smart") { v, e ->
            MyConstants.smartSolAccessBell = v
            MyConstants.smartSolEditAccessbell = e
        },
        AccessRule("Bell Icon", "", "payment") { v, e ->
            MyConstants.paymentAccessBell = v
            MyConstants.paymentEditAccessBell = e
        },
        AccessRule("Bell Icon", "", "after") { v, e ->
            MyConstants.afterMarketAcessBell = v
            MyConstants.afterMarketEditAcessBell = e
        },
        AccessRule("Fuel Management", "refill", "fuel") { v, _ -> MyConstants.fuel = v },
        AccessRule("Fuel Management", "refill", "adblue") { v, _ -> MyConstants.adBlue = v },
        AccessRule("Charging Management", "charging summary", "") { v, _ -> MyConstants.chargingSummaryViewAccess = v },
        AccessRule("Charging Management", "charging summary", "summary") { v, _ -> MyConstants.chargingSummaryTabAccess = v },
        AccessRule("Charging Management", "charge and discharge", "") { v, _ -> MyConstants.chargAndDischargeGraphViewAccess = v },
        AccessRule("Charging Management", "charge and discharge", "graph") { v, _ ->
            MyConstants.chargAndDischargeGraphTabViewAccess = v
        },
        AccessRule("Fleet Tracking", "", "live location") { v, e ->
            MyConstants.shareLiveLoc = v
            MyConstants.shareLiveLocEditAccess = e
        },
        AccessRule("Fleet Tracking", "", "current location") { v, e ->
            MyConstants.shareCurrentLoc = v
            MyConstants.shareCurrentLocEditAccess = e
        },
        AccessRule("Fleet Tracking", "", "cluster") { v, _ -> MyConstants.liveCluster = v },
        AccessRule("Customer Engagement Score", "", "all") { v, _ -> MyConstants.custEngageAll = v },
        AccessRule("Customer Engagement Score", "", "portal") { v, _ -> MyConstants.custEngagePortal = v },
        AccessRule("Customer Engagement Score", "", "app") { v, _ -> MyConstants.custEngageApp = v }
    )

    /**
     * Worked case: module Uptime Management, with an active page named Fleet Uptime whose tabs are
     * EOS and Workshop. The lower-case name contains both the empty page text and fleet uptime, so
     * all six Uptime rules are tried. The eos rule finds the EOS tab and sets eosKey from its view
     * access, and workshop does the same. book a service, breakdown, booking and predictive find
     * no tab, so their flags stay false from the reset in savePersona.
     */
    private fun setAccessFlags(module: String, pages: ArrayList<LandingPage?>?) {
        pages?.forEach { page ->
            if (page == null || !page.subscriptionActive) return@forEach
            // Locale.ROOT keeps lower-casing independent of the device language, so matching gives
            // the same result on every locale.
            val pageName = (page.pageName ?: "").lowercase(Locale.ROOT)
            val tabs = page.tabs ?: emptyList()
            for (rule in accessRules) {
                // A rule with an empty page text matches every page of the module, because every
                // string contains the empty string.
                if (rule.module != module || !pageName.contains(rule.page)) continue
                // An empty rule tab, or a page without tabs, falls back to the page's own view and
                // edit permissions. For a tabless Help and Support page, every Help and Support
                // rule therefore takes the page's permissions.
                if (rule.tab.isEmpty() || tabs.isEmpty()) {
                    rule.set(page.viewPermission, page.editPermission)
                    continue
                }
                // Every matching tab is applied in turn, so when several tabs contain the rule
                // text, the last one wins.
                tabs.filter { (it.tabName ?: "").lowercase(Locale.ROOT).contains(rule.tab) }
                    .forEach { rule.set(it.viewAccess, it.editAccess) }
            }
        }
    }

    // ---------------------------------------------------------------- counts

    /** Connected, EV and CNG vehicle counts, which decide the cards and the hub's groups. */
    private fun getVehicleCounts() {
        val request = RequestChargeModel(ChargeRequest(RequestDataCharge()))
        apiInterface?.checkEV(tokenn, secretkey, deviceId_2, request)?.enqueue(object : Callback<EVCheck> {
            override fun onResponse(call: Call<EVCheck>, response: Response<EVCheck>) {
                try {
                    if (response.isSuccessful) {
                        // A null body throws on the non-null assertion inside the try. The catch
                        // swallows it, and no count changes.
                        val counts = response.body()!!.vehicleCountResponse.evVehicleResponse
                        // connectCount feeds countvalue1 and the countvalue extra of every screen
                        // opened from here.
                        connectCount = counts.connectedVehicleCount
                        countvalue1 = connectCount
                        MyConstants.ALERT_DASHBOARD_CONNECTED_VEH_COUNT = counts.connectedVehicleCount
                        // The connected count is also written to preferences, so it outlasts this
                        // screen and the process.
                        mPref.putInt(MyConstants.VEHICLE_CONNECTED_COUNT, counts.connectedVehicleCount)
                        MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT = counts.evVehicleCount
                        // The non-EV count adds CNG and diesel vehicles together: 3 CNG and 2
                        // diesel give 5.
                        MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT = counts.cngVehicleCount + counts.dieselVehicleCount
                        MyConstants.evCount = counts.evVehicleCount
                        // evCount and fuelCngCount hold the same EV and non-EV counts under other
                        // MyConstants names.
                        MyConstants.fuelCngCount = counts.cngVehicleCount + counts.dieselVehicleCount
                        // the insight pages depend on these counts, whichever answer came first
                        findViewById<ViewPager>(R.id.vpHomeFleetInsights).adapter?.notifyDataSetChanged()
                        // If the performance data came first, its pages are rebuilt now that the
                        // EV and CNG counts are known, since those counts decide between 2 and 4
                        // pages.
                        todayDetails?.let { showTodayPerformance(it) }
                        // True only when the fleet has vehicles but none are connected: 0 of 5
                        // gives true, while 0 of 0 and 2 of 5 give false.
                        mPref.putBoolean(
                            "PREF_IS_NON_CONNECTED_ONLY",
                            counts.connectedVehicleCount == 0 && counts.totalVehicleCount > 0
                        )
                        // Shown as connected over total, for example 3 / 5.
                        findViewById<TextView>(R.id.tvHomeVehicleCount).text =
                            "${counts.connectedVehicleCount} / ${counts.totalVehicleCount}"
                        // The EV insight and plug-in lists are requested only when at least one EV
                        // exists.
                        if (counts.evVehicleCount > 0) {
                            getEvInsights()
                        }
                    } else if (response.code() == 401) {
                        // An HTTP 401 answer shows the session-expired popup from CommonMethods.
                        CommonMethods.dialogtokenPopup(this@DashBoardHomeActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                    }
                } catch (e: Exception) {
                }
            }

            // Network failures are ignored, and the count label keeps its layout text.
            override fun onFailure(call: Call<EVCheck>, t: Throwable) {
            }
        })
    }

    private fun getMobilizeDeviceCount() {
        val request = RequestEicherLiveConsent(EicherLive(RequestEicherLiveData()))
        // MobilizeDeviceCountCallback handles the whole answer.
        apiInterface?.getUpdtaedCountForMobilzeDeviceCount(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(MobilizeDeviceCountCallback())
    }

    private fun getSubscriptionPlanCount() {
        // Both request fields are sent as empty strings, and SubscriptionPlanCountCallback handles
        // the reply.
        val request = RequestSubscriptionCount(
            RequestSubscriptionCount.Request(RequestSubscriptionCount.Request.RequestData("", ""))
        )
        apiInterface?.getSubsciptionPlanCount(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(SubscriptionPlanCountCallback())
    }

    /** Renewals due by kind, which My Subscriptions' Upcoming tab shows (it opens only when some are due). */
    private fun getRenewalCounts() {
        apiInterface?.getUpComingActionsData(tokenn, secretkey, deviceId_2, RequestMyBookong(RequestObjMyBooking(RequestMyBookingData())))
            ?.enqueue(object : Callback<ResponseUpcomingActions> {
                override fun onResponse(call: Call<ResponseUpcomingActions>, response: Response<ResponseUpcomingActions>) {
                    try {
                        if (response.isSuccessful) {
                            val counts = response.body()!!.responseObject
                            // A missing count becomes 0 before conversion, so the total stays
                            // defined. For example, 2 AMC, no insurance count and 1 live gives a
                            // RENEWALCOUNT of 3.
                            val amc = (counts.amcReminderCount ?: 0).toInt()
                            val insurance = (counts.insuranceCount ?: 0).toInt()
                            val live = (counts.eicherLiveCount ?: 0).toInt()
                            mPref.putInt(MyConstants.AMC_REMINDER_COUNT, amc)
                            mPref.putInt(MyConstants.INSURANCE_COUNT, insurance)
                            mPref.putInt(MyConstants.EICHER_LIVE_COUNT, live)
                            mPref.putInt(MyConstants.RENEWALCOUNT, amc + insurance + live)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseUpcomingActions>, t: Throwable) {
                }
            })
    }

    /**
     * Service alerts, then the uptime alert lists; FleetHealthDetailsCallback stores both for the
     * fleet health screen.
     */
    private fun getUptimeAlerts() {
        val request = RequestFleetHealthTab(RequestFleetHealthTab.Request(RequestFleetHealthTab.Request.RequestData(false, "")))
        apiInterface?.getUptimeServiceAlertDetailApi(deviceId_2, tokenn, secretkey, request)
            ?.enqueue(object : Callback<ResponseServiceAlertsFleetHealth> {
                override fun onResponse(call: Call<ResponseServiceAlertsFleetHealth>, response: Response<ResponseServiceAlertsFleetHealth>) {
                    // The list starts empty and stays empty if the body is missing, so the second
                    // request still runs, with no service alerts.
                    val serviceAlerts = ArrayList<ResponseServiceAlertsFleetHealth.ResponseObject.ServiceAlert>()
                    try {
                        response.body()?.responseObject?.serviceAlert?.let { serviceAlerts.addAll(it) }
                    } catch (e: Exception) {
                    }
                    // The uptime alert request is chained inside the first callback, so it never
                    // runs if the service alert request fails outright.
                    apiInterface?.getUptimeAlertDataApi(deviceId_2, tokenn, secretkey)
                        ?.enqueue(FleetHealthDetailsCallback(serviceAlerts, this@DashBoardHomeActivity))
                }

                override fun onFailure(call: Call<ResponseServiceAlertsFleetHealth>, t: Throwable) {
                }
            })
    }

    private fun getBellCount() {
        apiInterface?.getbellIconCount(deviceId_2, tokenn, secretkey)?.enqueue(object : Callback<BellIconResponse> {
            override fun onResponse(call: Call<BellIconResponse>, response: Response<BellIconResponse>) {
                try {
                    if (response.isSuccessful) {
                        // The count is kept as text in MyConstants, so onResume can put the same
                        // value back on the badge.
                        MyConstants.notiCount = response.body()!!.responseObject.bellAlertCount.toString()
                        binding.layoutCommonToolbar.txtNotiCount.text = MyConstants.notiCount
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BellIconResponse>, t: Throwable) {
            }
        })
    }

    private fun getEvInsights() {
        // Page 1 with a limit of 10. The same request object is sent to both lists below.
        val request = RequestChargeModel(ChargeRequest(RequestDataCharge(pageNo = "1", limit = "10")))
        apiInterface?.getChargeInsightList(tokenn, secretkey, deviceId_2, request)?.enqueue(object : Callback<EVInsightModel> {
            override fun onResponse(call: Call<EVInsightModel>, response: Response<EVInsightModel>) {
                try {
                    if (response.isSuccessful) {
                        evInsight = response.body()!!.evInsight
                        evInsightList = evInsight?.vehicleConsumePowerList
                        // Each level falls back to 0 when the insight or the field is missing.
                        lowCurrentLevel = evInsight?.lowCurrentLevel ?: 0
                        moderateCurrentLevel = evInsight?.moderateCurrentLevel ?: 0
                        adeqCurrentLevel = evInsight?.adeqCurrentLevel ?: 0
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<EVInsightModel>, t: Throwable) {
            }
        })
        // Sent alongside the insight request; neither waits for the other.
        apiInterface?.getChargePlugInList(tokenn, secretkey, deviceId_2, request)?.enqueue(object : Callback<PlugInResponse> {
            override fun onResponse(call: Call<PlugInResponse>, response: Response<PlugInResponse>) {
                try {
                    if (response.isSuccessful) {
                        pluginResponseObject = response.body()!!.plugInResponseObject
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<PlugInResponse>, t: Throwable) {
            }
        })
    }

    // ---------------------------------------------------------------- cards

    private fun getPersonalisedQuickLinks() {
        QuickLinkApiManager.getPersonalisedQuickLinks(headers(), this, object : QuickLinkApiManager.APICallBackResult {
            override fun onSuccess(response: Any) {
                // A reply without the list is handled as an empty list.
                val links = (response as PersonalisedQuickLinkResponse).responseObject?.personlizedQuickLink
                showQuickLinks(links ?: ArrayList())
            }

            override fun onFailed(error: Throwable) {
                // On failure the row is still built, from an empty server list.
                showQuickLinks(ArrayList())
            }
        })
    }

    private fun showQuickLinks(links: ArrayList<PersonlizedQuickLink>) {
        // The row shows whatever getDefaultQuickLinkData returns for the server list, and that
        // result is also kept in quickLinks.
        quickLinks = getDefaultQuickLinkData(links)
        val rvQuickLinks = findViewById<RecyclerView>(R.id.rvHomeQuickLinks)
        // The layout manager and adapter are created anew on each call, which happens on every
        // onResume.
        rvQuickLinks.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvQuickLinks.adapter = QuickLinksAdapter(this, quickLinks, object : QuickLinksAdapter.OnQuickLinkSelection {
            override fun onQuickLinkSelected(tag: String) {
                // The tag is trimmed so that surrounding spaces in the server value do not miss a
                // match in openQuickLink.
                openQuickLink(tag.trim())
            }
        })
    }

    /** Quick links that the row does not open itself; anything else leads to the services hub. */
    private fun openQuickLink(tag: String) {
        val target = when (tag) {
            QuickTags.MANAGE_FLEET.value -> Intent(this, VehicleListActivity::class.java)
            QuickTags.MANAGE_TEAM.value -> Intent(this, ActivityManageTeam::class.java)
            // Book a service opens the vehicle list with screen set to bottom. My Alerts and
            // Knowledge Center get clickFrom set to home.
            QuickTags.BOOK_A_SERVICE.value -> Intent(this, VehicleListActivity::class.java).putExtra("screen", "bottom")
            QuickTags.ON_ROAD_BREAKDOWN.value -> Intent(this, ActivityBreakdownVehicleList::class.java)
            QuickTags.FLEET_HEALTH.value -> Intent(this, FleetHealthActivity::class.java)
            QuickTags.MY_DASHBOARD.value -> Intent(this, MyDashboardActivity::class.java)
            QuickTags.REPORTS.value -> Intent(this, ReportsActivity::class.java)
            QuickTags.HOTSPOT_ZONE.value -> Intent(this, HotSpotZoneActivity::class.java)
            QuickTags.FUEL_REFILL_AND_DRAIN.value -> Intent(this, FuelManagementActivity::class.java)
            QuickTags.MY_ALERTS.value -> Intent(this, MyAlertActivity::class.java).putExtra("clickFrom", "home")
            QuickTags.KNOWLEDGE_CENTER.value -> Intent(this, KnowledgeCenterActivity::class.java).putExtra("clickFrom", "home")
            else -> Intent(this, OurServicesActivity::class.java)
        }
        // Every target gets connectCount as countvalue.
        startActivity(target.putExtra("countvalue", connectCount))
    }

    private fun getTodayPerformance() {
        // Locale.ENGLISH keeps the digits in plain ASCII whatever the device language.
        val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val start = Calendar.getInstance()
        // The window covers seven calendar days: from six days before today at 000000 to today at
        // 235959. Each end is written as yyyyMMdd followed by that time.
        start.add(Calendar.DATE, -6)
        val data = FleetDBDetailRequest.FleetDBRequest.FleetDBRequestData(
            1, "", format.format(start.time) + "000000", format.format(Calendar.getInstance().time) + "235959"
        )
        val request = FleetDBDetailRequest(FleetDBDetailRequest.FleetDBRequest(data))
        apiInterface?.getFleetInsightData(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(object : Callback<TodaysPerformanceResponse> {
                override fun onResponse(call: Call<TodaysPerformanceResponse>, response: Response<TodaysPerformanceResponse>) {
                    try {
                        if (response.isSuccessful) {
                            // A null body throws inside the try and is swallowed, so the
                            // performance card stays hidden.
                            showTodayPerformance(response.body()!!.responseObject.vehicleDetails)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TodaysPerformanceResponse>, t: Throwable) {
                }
            })
    }

    private fun showTodayPerformance(details: TodaysVehicleDetails) {
        // Cached for getVehicleCounts, which calls this again if the counts arrive later.
        todayDetails = details
        val adapter = AdapterDashboardTodayPerformance(supportFragmentManager, this, details, details.fuelResponse ?: ArrayList())
        // Four pages only when the fleet has both EVs and CNG or diesel vehicles, otherwise two.
        // Both counts are 0 until getVehicleCounts answers, so a first build may give two pages
        // and the rebuild from getVehicleCounts four.
        val pages = if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT > 0) 4 else 2
        // One blank Fragment with an empty title is added per page.
        for (i in 0 until pages) adapter.add(Fragment(), "")
        findViewById<ViewPager>(R.id.vpHomeTodayPerformance).adapter = adapter
        findViewById<LinearLayout>(R.id.llHomeTodayPerformance).visibility = View.VISIBLE

        // The fleet insight pager is rebuilt from the same details each time, so a later call
        // replaces both cards.
        findViewById<ViewPager>(R.id.vpHomeFleetInsights).adapter =
            AdapterDashboardFleetInsights(this, fleetInsight(details), details)
        findViewById<LinearLayout>(R.id.llHomeFleetInsights).visibility = View.VISIBLE
    }

    /** The fleet insight charts: km, fuel and engine hours of the last three days, oldest first. */
    private fun fleetInsight(details: TodaysVehicleDetails): ResponseFleetInsight {
        // day4, day3, day2 in that order put the oldest day at x = 0 and the latest of the three
        // at x = 2. A missing day plots as 0.
        val days = listOf(details.fleetResponses?.day4, details.fleetResponses?.day3, details.fleetResponses?.day2)
        val km = ArrayList<BarEntry>()
        val fuel = ArrayList<BarEntry>()
        val engine = ArrayList<BarEntry>()
        days.forEachIndexed { i, day ->
            km.add(BarEntry(i.toFloat(), (day?.totalDistanceTravelled ?: 0.0).toFloat()))
            fuel.add(BarEntry(i.toFloat(), (day?.totalFuelConsumed ?: 0.0).toFloat()))
            engine.add(BarEntry(i.toFloat(), (day?.totalEngineHours ?: 0.0).toFloat()))
        }
        val format = SimpleDateFormat("dd MMM", Locale.ENGLISH)
        val date = Calendar.getInstance()
        val dates = ArrayList<String>()
        // Walks back from today one day per step: dates[0] is yesterday, dates[1] two days ago and
        // dates[2] three days ago, each as dd MMM.
        for (i in 1..3) {
            date.add(Calendar.DATE, -1)
            dates.add(format.format(date.time))
        }
        // day1 comes first, then day2, day3 and day4 (the chart days reversed). The three value
        // lists built from it each hold four entries, with 0.0 for a missing day.
        val allDays = listOf(details.fleetResponses?.day1) + days.reversed()
        return ResponseFleetInsight(
            ResponseFleetDate(dates[0], dates[1], dates[2]),
            km, fuel, engine,
            ArrayList(allDays.map { it?.totalDistanceTravelled ?: 0.0 }),
            ArrayList(allDays.map { it?.totalFuelConsumed ?: 0.0 }),
            ArrayList(allDays.map { it?.totalEngineHours ?: 0.0 }),
            details.todaysDataAvailabelity
        )
    }

    private fun getMyBookings() {
        apiInterface?.getMyBookingData(tokenn, secretkey, deviceId_2, RequestMyBookong(RequestObjMyBooking(RequestMyBookingData())))
            ?.enqueue(object : Callback<ResponseMyBooking> {
                override fun onResponse(call: Call<ResponseMyBooking>, response: Response<ResponseMyBooking>) {
                    try {
                        val bookings = response.body()?.responseObject?.serviceBookingList
                        // The card is only ever made visible here; an empty or failed reply leaves
                        // it as the layout set it.
                        if (response.isSuccessful && !bookings.isNullOrEmpty()) {
                            findViewById<ViewPager>(R.id.vpHomeMyBooking).adapter =
                                AdapterDashboardMyBooking(this@DashBoardHomeActivity, bookings, this@DashBoardHomeActivity)
                            findViewById<LinearLayout>(R.id.llHomeMyBooking).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseMyBooking>, t: Throwable) {
                }
            })
    }

    /** Quick actions (invite a role, give consent) from the vehicle-count answer's invite roles. */
    private fun getQuickActions() {
        // Customer id, role name and mobile number are stored encrypted and are decrypted here
        // before they are sent.
        val token = PojoDashVehicleCount.Request.RequestData.TokenDetails(
            CryptoAES.decrypt(mPref.getString("custId", "")), CryptoAES.decrypt(mPref.getString("rolename", ""))
        )
        val request = PojoDashVehicleCount(PojoDashVehicleCount.Request(
            PojoDashVehicleCount.Request.RequestData(CryptoAES.decrypt(mPref.getString("mobile", "")), token)
        ))
        apiInterface?.GetVehicleCountDashboardOwner(deviceId_2, tokenn, secretkey, request)
            ?.enqueue(object : Callback<ResponseDashBoardVehicleCount> {
                override fun onResponse(call: Call<ResponseDashBoardVehicleCount>, response: Response<ResponseDashBoardVehicleCount>) {
                    try {
                        val roles = response.body()?.responseObject?.inviteRoleList
                        val card = findViewById<LinearLayout>(R.id.llHomeQuickActions)
                        // Unlike most cards, this one is hidden on an empty reply, so reloading
                        // after the last action is dismissed removes the card.
                        if (response.isSuccessful && !roles.isNullOrEmpty()) {
                            findViewById<ViewPager>(R.id.vpHomeQuickActions).adapter = SlidingImage_Adapter(
                                this@DashBoardHomeActivity, ArrayList(roles), object : SlidingImage_Adapter.ClickListener {
                                    // The cross on a card sends that action's id to
                                    // disableQuickAction.
                                    override fun onClickInvite(quickActionableId: String) = disableQuickAction(quickActionableId)
                                }, this@DashBoardHomeActivity
                            )
                            card.visibility = View.VISIBLE
                        } else {
                            card.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseDashBoardVehicleCount>, t: Throwable) {
                }
            })
    }

    /** The quick action's cross: hides that action for good, then reloads the card. */
    private fun disableQuickAction(quickActionableId: String) {
        val request = PojoQuickAction(PojoQuickAction.Request(PojoQuickAction.Request.RequestData(quickActionableId)))
        // A progress dialog covers the screen until the answer, and every path closes it.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.DiableQuickAction(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(object : Callback<ResponseQuickAction> {
                override fun onResponse(call: Call<ResponseQuickAction>, response: Response<ResponseQuickAction>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Success needs both a 2xx answer and statusCode 200 in the body. The card is
                    // then reloaded, which redraws or hides it.
                    if (response.isSuccessful && response.body()?.statusCode == "200") {
                        getQuickActions()
                    } else if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@DashBoardHomeActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                    }
                }

                override fun onFailure(call: Call<ResponseQuickAction>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A failure shows the error text as a toast when there is one.
                    t.message?.let { showShortToast(it) }
                }
            })
    }

    private fun getServiceAlerts() {
        val token = PojoServiceAlerts.Request.RequestData.TokenDetails(
            CryptoAES.decrypt(mPref.getString("custId", "")), CryptoAES.decrypt(mPref.getString("rolename", ""))
        )
        apiInterface?.ServiceAlertsOwnerAPi(deviceId_2, tokenn, secretkey, PojoServiceAlerts(PojoServiceAlerts.Request(PojoServiceAlerts.Request.RequestData(token))))
            ?.enqueue(object : Callback<ResponseServiceAlerts> {
                override fun onResponse(call: Call<ResponseServiceAlerts>, response: Response<ResponseServiceAlerts>) {
                    try {
                        val alerts = response.body()?.responseObject?.serviceAlertDetails
                        if (response.isSuccessful && !alerts.isNullOrEmpty()) {
                            findViewById<ViewPager>(R.id.vpHomeServiceAlerts).adapter =
                                AdapterServiceAlertBooking(this@DashBoardHomeActivity, ArrayList(alerts), this@DashBoardHomeActivity)
                            findViewById<LinearLayout>(R.id.llHomeServiceAlerts).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseServiceAlerts>, t: Throwable) {
                }
            })
    }

    private fun getAmcRenewalAlerts() {
        // The request asks only for renewal alerts of type AMC.
        val request = RequestAMCRenewalAlert(RequestAMCRenewalAlert.RequestAMC(RequestAMCRenewalAlert.RequestAMC.RequestAMCAlertData("AMC")))
        apiInterface?.amcRenewalAlertData(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(object : Callback<ResponseAmcRenewalAlert> {
                override fun onResponse(call: Call<ResponseAmcRenewalAlert>, response: Response<ResponseAmcRenewalAlert>) {
                    try {
                        val renewals = response.body()?.responseObject?.renewalHelperDetails
                        if (response.isSuccessful && !renewals.isNullOrEmpty()) {
                            findViewById<ViewPager>(R.id.vpHomeAmcRenewal).adapter =
                                AdapterDashboardAMCRenewalAlert(this@DashBoardHomeActivity, renewals, this@DashBoardHomeActivity)
                            findViewById<LinearLayout>(R.id.llHomeAmcRenewal).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseAmcRenewalAlert>, t: Throwable) {
                }
            })
    }

    /** Vehicles awaiting the owner's telematics consent. */
    private fun getConsentVehicles() {
        apiInterface?.getEicherLiveConsentData(tokenn, secretkey, deviceId_2, RequestEicherLiveConsent(EicherLive(RequestEicherLiveData())))
            ?.enqueue(object : Callback<ResponseEicherLiveConsent> {
                override fun onResponse(call: Call<ResponseEicherLiveConsent>, response: Response<ResponseEicherLiveConsent>) {
                    try {
                        // Null entries are dropped before the empty check, so a list holding only
                        // nulls leaves the card hidden.
                        val vehicles = response.body()?.responseObject?.consentVehicleHelpers?.filterNotNull()
                        if (response.isSuccessful && !vehicles.isNullOrEmpty()) {
                            findViewById<ViewPager>(R.id.vpHomeConsent).adapter =
                                AdapterDashboarEicherLiveCOnsent(this@DashBoardHomeActivity, vehicles, this@DashBoardHomeActivity, mPref)
                            findViewById<LinearLayout>(R.id.llHomeConsent).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseEicherLiveConsent>, t: Throwable) {
                }
            })
    }

    private fun getDocumentReminders() {
        apiInterface?.myDocumementRemaindrData(tokenn, secretkey, deviceId_2)
            ?.enqueue(object : Callback<ResponseMyDocumentRemainder> {
                override fun onResponse(call: Call<ResponseMyDocumentRemainder>, response: Response<ResponseMyDocumentRemainder>) {
                    try {
                        val documents = response.body()?.responseObject?.documentDetails
                        val card = findViewById<LinearLayout>(R.id.llHomeDocuments)
                        if (response.isSuccessful && !documents.isNullOrEmpty()) {
                            findViewById<ViewPager>(R.id.vpHomeDocuments).adapter =
                                AdapterDashboardMyDocumentRemainder(this@DashBoardHomeActivity, documents, this@DashBoardHomeActivity)
                            card.visibility = View.VISIBLE
                        } else {
                            card.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseMyDocumentRemainder>, t: Throwable) {
                }
            })
    }

    /** Removes a reminded document (card delete button), then reloads the reminders. */
    fun callApiToDelteDocument(documentId: Int) {
        val request = DocumentDeleteRequest(DocumentDeleteRequest.Request(DocumentDeleteRequest.Request.RequestData(documentId)))
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.RequestDeleteDocument(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(object : Callback<ResponseSuccess> {
                override fun onResponse(call: Call<ResponseSuccess>, response: Response<ResponseSuccess>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The reminders reload only when the body reports statusCode 200.
                    if (response.isSuccessful && response.body()?.statusCode == "200") {
                        getDocumentReminders()
                    } else if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@DashBoardHomeActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                    }
                }

                override fun onFailure(call: Call<ResponseSuccess>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.message?.let { showShortToast(it) }
                }
            })
    }

    private fun getPromotions() {
        // The promotion request sends four empty filter strings.
        val request = PojoResponsePromotion(PojoResponsePromotion.Request(PojoResponsePromotion.Request.RequestData("", "", "", "")))
        apiInterface?.GetpromotionalDashboardbanner(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(object : Callback<ResponsePromotionCardDetails> {
                override fun onResponse(call: Call<ResponsePromotionCardDetails>, response: Response<ResponsePromotionCardDetails>) {
                    try {
                        val promotions = response.body()?.responseObject?.dataResponse
                        if (response.isSuccessful && !promotions.isNullOrEmpty()) {
                            // The same copy feeds the card adapter and, as JSON under training,
                            // the view-all screen.
                            val list = ArrayList(promotions)
                            findViewById<ViewPager>(R.id.vpHomePromotion).adapter =
                                AdapterDashBoardPromotion(this@DashBoardHomeActivity, list, connectCount)
                            // The view-all listener is set only when there are promotions.
                            findViewById<AppCompatTextView>(R.id.tvHomePromotionViewAll).setOnClickListener {
                                startActivity(
                                    Intent(this@DashBoardHomeActivity, DashBoardPromotionViewAllActivity::class.java)
                                        .putExtra("training", Gson().toJson(list))
                                        .putExtra("countvalue", connectCount)
                                )
                            }
                            findViewById<LinearLayout>(R.id.llHomePromotion).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    } finally {
                        // finally runs getECabinateData after the promotions answer whatever
                        // happened, including an empty list or an exception. onFailure calls it
                        // too, so each getPromotions call leads to exactly one e-cabinet request.
                        getECabinateData()
                    }
                }

                override fun onFailure(call: Call<ResponsePromotionCardDetails>, t: Throwable) {
                    getECabinateData()
                }
            })
    }

    /** Stores the document library by category; the drawer, the hub and promotions open it. */
    private fun getECabinateData() {
        val request = ECabinateRequest(ECabinateRequest.Request(ECabinateRequest.Request.RequestData("", "")))
        apiInterface?.getECabinateData(tokenn, secretkey, deviceId_2, request)?.enqueue(object : Callback<ECabinateResponse> {
            override fun onResponse(call: Call<ECabinateResponse>, response: Response<ECabinateResponse>) {
                try {
                    // A null body throws on the assertion and is swallowed. Nothing is stored, so
                    // preferences keep the lists from an earlier run.
                    if (response.isSuccessful && response.body()!!.statusCode == "200") {
                        val items = response.body()!!.responseObject.dataResponse ?: ArrayList()
                        // Items are grouped by exact match on the lower-cased level_one_cat;
                        // categories other than the four below are not stored.
                        fun category(name: String): List<ECabDataResponse> =
                            items.filter { it.level_one_cat.lowercase(Locale.ROOT) == name }
                        // These four keys are the ones openECabinate reads for the drawer items.
                        mPref.saveECabinateList("VEHICLE", category("vehicle"))
                        mPref.saveECabinateList("MAINTENANCE", category("maintenance"))
                        mPref.saveECabinateList("LIFETIME_SUPPORT", category("lifetime support solutions"))
                        mPref.saveECabinateList("MAGAZINES_NEWSLETTERS", category("magazines & newsletters"))
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ECabinateResponse>, t: Throwable) {
            }
        })
    }

    private fun getMarketPlace() {
        // Page 1 with empty filters.
        val request = RequestMarketPlace(RequestMarketPlace.MarketRequest(
            RequestMarketPlace.MarketRequest.MarketRequestData("", ArrayList(), ArrayList(), "1", "", "")))
        apiInterface?.getMarketPlaceData(tokenn, secretkey, deviceId_2, request)
            ?.enqueue(object : Callback<ResponseMarketPlace> {
                override fun onResponse(call: Call<ResponseMarketPlace>, response: Response<ResponseMarketPlace>) {
                    try {
                        val services = response.body()?.responseObject?.serviceSolutionDetails?.data
                        if (response.isSuccessful && !services.isNullOrEmpty()) {
                            findViewById<ViewPager>(R.id.vpHomeMarketPlace).adapter =
                                AdapterDashboardMarketPlace(this@DashBoardHomeActivity, services, this@DashBoardHomeActivity)
                            findViewById<LinearLayout>(R.id.llHomeMarketPlace).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseMarketPlace>, t: Throwable) {
                }
            })
    }

    /**
     * Events card, shown only when the list is not empty, like the bookings card.
     */
    private fun getEvents() {
        apiInterface?.getEventData(tokenn, secretkey, deviceId_2)?.enqueue(object : Callback<ResponseEventList> {
            override fun onResponse(call: Call<ResponseEventList>, response: Response<ResponseEventList>) {
                try {
                    val events = response.body()?.responseObject?.eventEntityList
                    if (response.isSuccessful && !events.isNullOrEmpty()) {
                        findViewById<ViewPager>(R.id.vpHomeEvents).adapter =
                            AdapterDashboardNewOnMyEicher(this@DashBoardHomeActivity, events, this@DashBoardHomeActivity)
                        findViewById<LinearLayout>(R.id.llHomeEvents).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ResponseEventList>, t: Throwable) {
            }
        })
    }

    /** The breakdown and in-service counts; each opens a dialog listing those vehicles. */
    private fun getVehiclesInBreakdownAndService() {
        apiInterface?.getDashboardDataApi(deviceId_2, tokenn, secretkey, CommonRequestModel(Request(RequestData())))
            ?.enqueue(object : Callback<DashBoardCountApiResponse> {
                override fun onResponse(call: Call<DashBoardCountApiResponse>, response: Response<DashBoardCountApiResponse>) {
                    try {
                        if (response.isSuccessful) {
                            val data = response.body()!!.responseObject
                            val breakdown = findViewById<TextView>(R.id.tvHomeBreakdownCount)
                            // A missing count object shows 0 for both counts.
                            breakdown.text = "${getString(R.string.breakdown)}: ${data.dashboardVehicleCount?.breakDownVehicleCount ?: 0}"
                            breakdown.setOnClickListener {
                                // The dialog lists the vehicles from this reply, so later taps
                                // show the same data until the screen reloads.
                                showVehicles(R.string.breakdown) {
                                    // The breakdown adapter receives the open dialog and the
                                    // source tag home.
                                    AdapterBreakDown(data.breakDownList, this@DashBoardHomeActivity, this@DashBoardHomeActivity, it, "home")
                                }
                            }
                            val inService = findViewById<TextView>(R.id.tvHomeInServiceCount)
                            inService.text = "${getString(R.string.workshop_in_service)}: ${data.dashboardVehicleCount?.inServiceVehicleCount ?: 0}"
                            inService.setOnClickListener {
                                showVehicles(R.string.workshop_in_service) {
                                    // The in-service adapter receives the token, device id and the
                                    // connectCount current at tap time.
                                    Adapter_InService(data.jobCardHeaderResults, this@DashBoardHomeActivity, tokenn, deviceId_2, connectCount)
                                }
                            }
                            // The card shows once a successful reply is parsed, even when both
                            // counts are 0.
                            findViewById<LinearLayout>(R.id.llHomeBreakdownAndService).visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<DashBoardCountApiResponse>, t: Throwable) {
                }
            })
    }

    private fun showVehicles(title: Int, adapter: (androidx.appcompat.app.AlertDialog) -> RecyclerView.Adapter<*>) {
        // The dialog layout's root must be a RecyclerView, or this cast throws.
        val list = layoutInflater.inflate(R.layout.dialog_home_vehicle_list, null) as RecyclerView
        // The dialog is built and shown first, then handed to the factory, so the adapter is
        // created with the live dialog and attached afterwards.
        list.adapter = adapter(androidx.appcompat.app.AlertDialog.Builder(this).setTitle(title).setView(list).show())
    }

    /** Opens the marketplace overview of the service picked on a marketplace card. */
    fun showMarketPlace(serviceName: String) {
        startActivity(
            Intent(this, ServicesOverviewActivity::class.java)
                .putExtra("KEY_SERVICE_NAME", serviceName)
                .putExtra("countvalue", connectCount)
        )
    }

    // ---------------------------------------------------------------- charts

    fun setConditionForBarChart(chart: BarChart) {
        // Strips the chart down to bare bars: no touch, zoom, legend, grid, axis labels or
        // description. Both y axes start at 0, so bar heights are measured from zero. Any
        // exception is swallowed and the chart keeps its earlier settings.
        try {
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.setTouchEnabled(false)
            chart.description.isEnabled = false
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.legend.isEnabled = false
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.setDrawLabels(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.setDrawLabels(false)
            chart.axisRight.setDrawAxisLine(false)
            chart.xAxis.setDrawGridLines(false)
            chart.xAxis.setDrawLabels(false)
            chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            chart.axisLeft.axisMinimum = 0f
            chart.axisRight.axisMinimum = 0f
            chart.invalidate()
        } catch (e: Exception) {
        }
    }

    /** Draws one bar per day; [digit] is the number of decimals shown above the bars. */
    fun setBarChartData(chart: BarChart, values: ArrayList<BarEntry>, digit: Int) {
        drawBars(chart, values, digit, ContextCompat.getColor(this, R.color.colorPrimary))
    }

    /** Same as setBarChartData for the EV charge-level bars (low, moderate, adequate). */
    fun setBarChartDataEV(chart: BarChart, values: ArrayList<BarEntry>, digit: Int) {
        drawBars(chart, values, digit, ContextCompat.getColor(this, R.color.red))
    }

    private fun drawBars(chart: BarChart, values: ArrayList<BarEntry>, digit: Int, color: Int) {
        try {
            // A single data set with an empty label. The legend is turned off in
            // setConditionForBarChart, so the label never shows.
            val set = BarDataSet(values, "")
            set.setDrawValues(true)
            set.color = color
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)
            val data = BarData(dataSets)
            // DefaultValueFormatter rounds the value labels to digit decimals: with digit 1, 12.34
            // shows as 12.3.
            data.setValueFormatter(DefaultValueFormatter(digit))
            data.setValueTextSize(10f)
            // Each bar takes 0.3 of one x unit, so entries at x = 0, 1 and 2 stand apart with wide
            // gaps.
            data.barWidth = 0.3f
            chart.data = data
            chart.invalidate()
        } catch (e: Exception) {
        }
    }

    // ---------------------------------------------------------------- session

    /**
     * Message dialog. With key "logout" its button ends the session (keeping the walkthrough,
     * language and fingerprint settings) and opens sign-in; any other key only closes it.
     */
    fun openToastMessagePopup(message: String?, key: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back or an outside tap cannot close it; only the button does.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The layout's secondary text is hidden and the message goes into the main text; a null
        // message leaves it empty.
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            // Dismissed before clearSession, because clearSession finishes the activity.
            dialog.dismiss()
            if (key == "logout") {
                clearSession()
            }
        }
        dialog.show()
    }

    private fun clearSession() {
        // The values that must survive are read before the clear and written back afterwards.
        val isWalkthroughVisited = mPref.getBoolean(MyConstants.IS_WALKTHROUGH_VISITED, false)
        val isHomeVisited = mPref.getBoolean(MyConstants.IS_HOME_VISITED, false)
        val language = mPref.getString(MyConstants.langkey, "")
        val isFingerprint = mPref.getString(MyConstants.ISFINGERENABLE, "")
        mPref.clear()
        mPref.putBoolean("isUserLogin", false)
        mPref.putBoolean(MyConstants.IS_WALKTHROUGH_VISITED, isWalkthroughVisited)
        mPref.putBoolean(MyConstants.IS_HOME_VISITED, isHomeVisited)
        mPref.putString(MyConstants.langkey, language)
        mPref.putString(MyConstants.ISFINGERENABLE, isFingerprint)
        // MyConstants flags last for the whole process, so they are cleared here as well as in
        // preferences. Otherwise the next sign-in would start with this session's access.
        for (rule in accessRules) rule.set(false, false)
        startActivity(Intent(this, LoginActivity::class.java).putExtra("scr", "home"))
        // finishAffinity closes this activity and those below it in the task, so back from sign-in
        // cannot return to the home screen.
        finishAffinity()
    }

    private fun dialogLogout() {
        AlertDialog.Builder(this)
            .setMessage("Are you sure you want to logout?")
            .setPositiveButton(R.string.tvok) { _, _ -> logout() }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private fun logout() {
        // Both callbacks close the progress dialog before any popup or toast.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.LogoutAPI(tokenn, secretkey, deviceId_2)?.enqueue(object : Callback<ResponseLogout> {
            override fun onResponse(call: Call<ResponseLogout>, response: Response<ResponseLogout>) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Any 2xx answer counts as signed out. The server message is shown with the logout
                // key, or empty text if the body is null.
                if (response.isSuccessful) {
                    openToastMessagePopup(response.body()?.message, "logout")
                } else if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(this@DashBoardHomeActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                } else {
                    // Other errors show the generic message with an empty key, so the session is
                    // kept.
                    openToastMessagePopup(getString(R.string.something_wrong_with_response), "")
                }
            }

            override fun onFailure(call: Call<ResponseLogout>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@DashBoardHomeActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun dialogDeactivate() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.tvAlert))
            .setMessage("Are you sure you want to deactivate your account?")
            .setPositiveButton(R.string.tvok) { _, _ -> deactivate() }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private fun deactivate() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        apiInterface?.deactivateUser(tokenn, secretkey, deviceId_2, CommonRequestModel(Request(RequestData())))
            ?.enqueue(object : Callback<DeactivateResponseObject> {
                override fun onResponse(call: Call<DeactivateResponseObject>, response: Response<DeactivateResponseObject>) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Deactivation needs both a 2xx answer and statusCode 200; only then does the
                    // popup end the session.
                    if (response.isSuccessful && response.body()?.statusCode == "200") {
                        openToastMessagePopup(response.body()?.message, "logout")
                    } else if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@DashBoardHomeActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        // Otherwise the server's message is shown if present, else the generic
                        // text, and the session stays.
                        openToastMessagePopup(response.body()?.message ?: getString(R.string.something_wrong_with_response), "")
                    }
                }

                override fun onFailure(call: Call<DeactivateResponseObject>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@DashBoardHomeActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
