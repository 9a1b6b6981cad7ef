/*
 * Builds the services screen from subscription lists cached in shared preferences as JSON. Each
 * category becomes a group card whose children are its active pages. setParentData appends groups
 * to listData in a fixed order, wraps each group in its own OurServiceAnimAdapter and joins them
 * through a ConcatAdapter on an expandable RecyclerView. Tapping a group or a child passes its
 * title to navigatePage, which matches the title against known page names to pick the screen to
 * open, usually adding connectCount as the "countvalue" extra. The nested CryptoAES object
 * encrypts user values with a salted, password-derived AES key for one externally opened link.
 */
package `in`.here.volvo.android.ui_ux.ourservices.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.activity.AlertDashboardActivity
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import `in`.here.volvo.android.cbop.activity.CBOPActivity
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.ChargingSummaryActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.VehicleChargeGraphActivity
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterActivity
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.knowledgecenter.KnowledgeCenterActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.manageTeam.ActivityManageTeam
import `in`.here.volvo.android.marketplace.MarketplaceActivity
import `in`.here.volvo.android.monthly_report.MonthlyReportActivity
import `in`.here.volvo.android.myDocuments.activity.DocumentsActivity
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.my_dashboard.MyDashboardActivity
import `in`.here.volvo.android.myalert.MyAlertActivity
import `in`.here.volvo.android.partnerfuelservice.PartnerFuelManagementActivity
import `in`.here.volvo.android.partnerfuelservice.graph.PartnerFuelWithFilterActivity
import `in`.here.volvo.android.performance_comparison.PerformanceComparisonActivity
import `in`.here.volvo.android.productcatalogue.ProductCatalogueActivityNew
import `in`.here.volvo.android.promisepoints.activity.PromisePointsActivity
import `in`.here.volvo.android.reports.ReportsActivity
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.ui_ux.ExpandableItemAnimator
import `in`.here.volvo.android.ui_ux.models.GroupInfo
import `in`.here.volvo.android.ui_ux.ourservices.adapter.ExpandablesListAdapter
import `in`.here.volvo.android.ui_ux.ourservices.adapter.OurServiceAnimAdapter
import `in`.here.volvo.android.ui_ux.ourservices.modal.ChildData
import `in`.here.volvo.android.uptime.FleetHealthActivity
import `in`.here.volvo.android.uptime.NCFleetHealthActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.vehicleImmobilizer.activity.VehicleImMobilizerActivity

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.matomo.sdk.extra.MatomoApplication

/**
 * Screen listing every service the user is subscribed to. It extends BaseLocaleActivity, which
 * supplies the action bar, the bottom navigation helpers, currentActivity, isNonConnectedOnly and
 * startActivitywithIntentExtras used below.
 */
class OurServicesActivity : BaseLocaleActivity() {


    lateinit var adapter: ExpandablesListAdapter
    /**
     * Groups in display order, filled only by setParentData. The order of the add calls sets the
     * card order, and the card position sets the alternating background.
     */
    val listData = ArrayList<GroupInfo>()
    /**
     * Sent as the "countvalue" extra by most navigatePage branches; no code in this class assigns
     * it.
     */
    var connectCount = 0
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Copied from MyConstants in onCreate. The "Alert Dashboard" child is only offered while this
     * is above zero, so a later change to the constant is not seen until the screen is created
     * again.
     */
    var alertConnectedVehCount = 0
    var smartSolutionVehicle = 0
    /**
     * Allow-list for the Fleet Monitoring group: an active monitoring page whose trimmed name is
     * not exactly one of these strings (case-sensitive) is neither shown nor counted.
     */
    val fleetArray = arrayOf(
        "My Dashboard",
        "Fleet Insights",
        "Performance Comparison",
        "Monthly Report",
        "Reports",
        "Hotspot Zone",
        "Alert Dashboard",
    )


    /**
     * Wires the shared header and bottom bar, then builds the service list. Any exception in this
     * setup is caught and ignored, so the activity stays open with whatever was built before the
     * failure.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_our_services)

            // Must run after setContentView, because it looks up the bottom bar views in the
            // layout inflated just above.
            setBottomView()
            currentActivity("OurServiceActivity")
            setupBottomNavigationControls(
                findViewById(R.id.bottomView),
                this,
                intent
            )
            // mPref has to exist before setParentData runs, since every group is read through it;
            // if it were not set, the lateinit access would throw inside setParentData's try and
            // the list would stay empty.
            mPref = SharedPreferenceUtils(this)
            // Both counts are snapshots of the shared constants taken at creation time.
            alertConnectedVehCount = MyConstants.ALERT_DASHBOARD_CONNECTED_VEH_COUNT
            smartSolutionVehicle = MyConstants.SMART_SOLUTION_COUT
            // Fills listData and attaches the RecyclerView adapter; it must follow the preference
            // setup above.
            setParentData()
            setupActionBar(findViewById(R.id.headerLayout), intent)
            findViewById<AppCompatTextView>(R.id.tvHeader).text =
                resources.getString(R.string.our_services)
            setupBottomNavigationControls(
                findViewById(R.id.bottomView),
                this,
                intent
            )
            // The header back arrow behaves the same as the system back action.
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Adds one GroupInfo per category in this order: My Organization, My Alerts, Uptime
     * Management, Fleet Tracking, fuel and/or charging depending on vehicle counts, Fleet
     * Monitoring, Smart Solutions, Marketplace. A category is skipped when none of its pages is
     * active. Each child gets a flag that is true only when it came from the last index of its
     * source list. Example: three pages with only index 2 active give one child flagged true; with
     * only index 0 active, the one child is flagged false.
     */
    private fun setParentData() {
        try {
            //My Organization

            val strOtherData = mPref!!.getString(MyConstants.MYORANIZATIONMAP, "")


            val childList = ArrayList<ChildData>()
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds MyOrganization objects rather than untyped maps.
            val items_other = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MyOrganization>>() {}.type
            // A missing preference returns the "" default; Gson returns null for empty input, and
            // the elvis turns that into an empty list, so the group is skipped instead of failing.
            val list_other: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MyOrganization> = Gson().fromJson(strOtherData, items_other) ?: ArrayList()
            val count1 = list_other.size

            var count=0
            // Only pages whose subscriptionActive is exactly true count; false and null are both
            // treated as inactive.
            for (j in 0 until count1) {
                if (list_other.get(j).subscriptionActive==true) {
                    count++
                    if (j==list_other.size-1)
                        // pageName.toString() turns a null name into the text "null" rather than
                        // throwing.
                        childList.add(ChildData(list_other.get(j).pageName.toString(), true))
                    else
                        childList.add(ChildData(list_other.get(j).pageName.toString(), false))
                }
            }
            // count equals childList.size here, because every active page adds exactly one child.
            if(count>0) {
                if (childList.size > 1) {
                    // sortBy is stable and compares titles with case-sensitive String ordering, so
                    // uppercase initials sort before lowercase ones.
                    childList.sortBy { it.childTitle }
                }
                listData.add(
                    GroupInfo(
                        "My Organization", childList,
                        R.drawable.ic_img_my_organization,
                        R.drawable.ic_bg_gray_our_services
                    )
                )
            }




            //My Alerts

            val strAlertData = mPref!!.getString(MyConstants.MYALERTSMAP, "")

            // My Alerts is a group without children: it is shown when at least one alert page is
            // active.
            val items_alert = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MyAlert>>() {}.type
            val list_alert: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.MyAlert> = Gson().fromJson(strAlertData, items_alert) ?: ArrayList()

            // The break after the first active entry keeps the group from being added once per
            // active alert page.
            for (j in list_alert.indices) {
                if (list_alert.get(j).subscriptionActive==true) {

                    listData.add(
                        GroupInfo(
                            "My Alerts", ArrayList(),

                            R.drawable.ic_img_my_alerts,
                            R.drawable.ic_bg_gray_our_services
                        )
                    )
                    break
                }
            }




            // Uptime Management children come from two sources: selected tabs of two specific
            // pages, and every active page itself.
            val strUptimeData = mPref!!.getString(MyConstants.UPTIMEMANAGEMENTMAP, "")

            val items_uptime = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.UptimeManagement>>() {}.type
            val list_uptime: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.UptimeManagement> = Gson().fromJson(strUptimeData, items_uptime) ?: ArrayList()
            val childList_uptime=ArrayList<ChildData>()
            val count2 = list_uptime.size
            var count_uptime=0
            // Example: an active page with pageId 4010 named "Fleet Health" whose tabs 401020 and
            // 401030 both have viewAccess yields "On-Road Breakdown", "Book a Service" and "Fleet
            // Health". After the sort below they read "Book a Service", "Fleet Health", "On-Road
            // Breakdown".
            for (j in 0 until count2) {
                if (list_uptime.get(j).subscriptionActive==true) {
                    count_uptime++
                    val innercount=list_uptime.get(j).tabs.size
                    // Tabs are checked in stored order. A tab without viewAccess, or with an id
                    // not listed in the when blocks, adds nothing.
                    for(k in 0 until innercount){
                        val tabid=list_uptime.get(j).tabs.get(k).pageTabId
                        val viewAccess=list_uptime.get(j).tabs.get(k).viewAccess
                        // Both the id and the exact name must match; a page matching neither pair
                        // contributes only its own entry added after this loop.
                        if(list_uptime.get(j).pageId==4010&&list_uptime.get(j).pageName.equals("Fleet Health")){
                            when(tabid){
                                // These tab titles must match the strings navigatePage checks, or
                                // tapping them opens nothing.
                                401020->
                                    if(viewAccess)
                                        childList_uptime.add(
                                            ChildData(
                                                "On-Road Breakdown",
                                                if (j == list_uptime.size - 1) true else false
                                            )
                                        )
                                401030->
                                    if(viewAccess)
                                        childList_uptime.add(
                                            ChildData(
                                                "Book a Service",
                                                if (j == list_uptime.size - 1) true else false
                                            )
                                        )
                            }

                        } else if(list_uptime.get(j).pageId==4020&&list_uptime.get(j).pageName.equals("Fleet Uptime")){
                            when(tabid){

                                402040->
                                    if(viewAccess)
                                        childList_uptime.add(
                                            ChildData(
                                                "Promise Points",
                                                if (j == list_uptime.size - 1) true else false
                                            )
                                        )
                            }
                        }

                    }
                    // The page itself is added after its tabs, so it appears even when no tab
                    // qualifies.
                    childList_uptime.add(
                        ChildData(
                            list_uptime.get(j).pageName,
                            if (j == list_uptime.size - 1) true else false
                        )
                    )
                }
            }


            // count_uptime counts active pages, and each active page adds at least one child, so a
            // shown group is never empty.
            if(count_uptime>0) {
                if(childList_uptime.size>1) {
                    childList_uptime.sortBy { it.childTitle }
                }
                listData.add(
                    GroupInfo(
                        "Uptime Management", childList_uptime,
                        R.drawable.ic_img_uptime_management,
                        R.drawable.ic_bg_gray_our_services
                    )
                )
            }


            // Unlike the other categories, this read is guarded with isNullOrBlank instead of an
            // elvis fallback on the parse result.
            val strFleetTracking = mPref!!.getString(MyConstants.FLEETTRACKINGMAP, "")
            if (!strFleetTracking.isNullOrBlank()) {
                val fleetTrackingString= mPref!!.getString(MyConstants.FLEETTRACKINGMAP, "")

                val items_fleet = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetTracking>>() {}.type


                // Any stored JSON that is not a list of FleetTracking objects makes fromJson
                // throw, which ends setParentData through its catch, leaving all later groups out.
                val list_fleet: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetTracking> = Gson().fromJson(fleetTrackingString, items_fleet)
                val childlist_fleet = ArrayList<ChildData>()
                val count1 = list_fleet.size
                var counts = 0

                // counts includes active pages of any name, but only pages named exactly "Track"
                // become children; one active page with another name therefore adds the group with
                // an empty child list.
                for (j in 0 until count1) {
                    if (list_fleet.get(j).subscriptionActive == true) {
                        counts++
                        if (list_fleet.get(j).pageName.equals("Track")) {
                            childlist_fleet.add(
                                ChildData(
                                    list_fleet.get(j).pageName.toString(),
                                    if (j == list_fleet.size - 1) true else false
                                )
                            )
                        }
                    }
                }

                if (counts > 0) {

                    listData.add(
                        GroupInfo(
                            "Fleet Tracking", childlist_fleet,
                            R.drawable.ic_img_fleet_tracking,
                            R.drawable.ic_bg_gray_our_services
                        )
                    )
                }
            }


            // Chooses the energy groups from vehicle counts. Both EV and CNG counts above zero:
            // Fuel then Charging, in stored order. EV only: Charging alone. Otherwise, including
            // CNG only or neither: Fuel alone. Example: EV 3 and CNG 0 takes the second branch; EV
            // 0 and CNG 5 takes the last.
            if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0 && MyConstants.ALERT_DASHBOARD_CNG_VEH_COUNT > 0) {
                //Fuel Management

                val strFuelData = mPref!!.getString(MyConstants.FUELMANAGEMENTMAP, "")

                // Fuel Management in the mixed-fleet branch keeps the stored page order; no
                // reordering is applied.
                val items_fuel = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement>>() {}.type
                val list_fuel: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement> = Gson().fromJson(strFuelData, items_fuel) ?: ArrayList()
                val childList_fuel = ArrayList<ChildData>()
                val count1 = list_fuel.size

                var count = 0
                for (j in 0 until count1) {
                    if (list_fuel.get(j).subscriptionActive == true) {
                        count++
                        childList_fuel.add(
                            ChildData(
                                list_fuel.get(j).pageName.toString(),
                                if (j == list_fuel.size - 1) true else false
                            )
                        )
                    }
                }

                if (count > 0) {
                    listData.add(
                        GroupInfo(
                            "Fuel Management", childList_fuel,
                            R.drawable.ic_img_fuel_management,
                            R.drawable.ic_bg_gray_our_services
                        )
                    )
                }
                //Charging Management
                val strChargingData = mPref!!.getString(MyConstants.CHARGINGMANAGEMENTMAP, "")

                // Charging Management for the mixed fleet; the children are built exactly as in
                // the EV-only branch but without the reversal done there.
                val items_charging = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ChargingManagement>>() {}.type
                val list_charging: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ChargingManagement> = Gson().fromJson(strChargingData, items_charging) ?: ArrayList()
                val childList_charging = ArrayList<ChildData>()
                val count_charging = list_charging.size
                var countch = 0
                for (j in 0 until count_charging) {
                    if (list_charging.get(j).subscriptionActive == true) {
                        countch++
                        childList_charging.add(
                            ChildData(
                                list_charging.get(j).pageName.toString(),
                                if (j == list_charging.size - 1) true else false
                            )
                        )
                    }
                }

                if (countch > 0) {
                    listData.add(
                        GroupInfo(
                            "Charging Management", childList_charging,
                            R.drawable.ic_img_charge_management_blue,
                            R.drawable.ic_bg_gray_our_services
                        )
                    )
                }

            } else  if (MyConstants.ALERT_DASHBOARD_EV_VEH_COUNT > 0) {
                //Charging Management
                val strChargingData = mPref!!.getString(MyConstants.CHARGINGMANAGEMENTMAP, "")

                // EV-only fleet: only Charging Management is considered; fuel pages are not read
                // at all.
                val items_charging =
                    object :
                        TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ChargingManagement>>() {}.type
                val list_charging: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ChargingManagement> =
                    Gson().fromJson(strChargingData, items_charging) ?: ArrayList()
                val childList_charging = ArrayList<ChildData>()
                val count_charging = list_charging.size
                var countch = 0
                for (j in 0 until count_charging) {
                    if (list_charging.get(j).subscriptionActive == true) {
                        countch++

                        childList_charging.add(
                            ChildData(
                                list_charging.get(j).pageName.toString(),
                                if (j == list_charging.size - 1) true else false
                            )
                        )

                    }
                }
                // When the graph entry comes first (title compared ignoring case), reversing the
                // whole list moves it to the end. With two entries, [Charge & Discharge Graph,
                // Charging Summary] becomes [Charging Summary, Charge & Discharge Graph]; with
                // three, the middle entry stays where it is.
                if (childList_charging.size > 0 && childList_charging[0].childTitle.equals(
                        "Charge & Discharge Graph",
                        true
                    )
                ) {
                    childList_charging.reverse()
                }



                // countch counts active pages and each adds one child, so a shown group always has
                // children.
                if (countch > 0) {
                    listData.add(
                        GroupInfo(
                            "Charging Management", childList_charging,
                            R.drawable.ic_img_charge_management_blue,
                            R.drawable.ic_bg_gray_our_services
                        )
                    )
                }

            } else {
                //Fuel Management

                val strFuelData = mPref!!.getString(MyConstants.FUELMANAGEMENTMAP, "")

                // Fuel Management for every fleet without EV vehicles.
                val items_fuel = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement>>() {}.type
                val list_fuel: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FuelManagement> = Gson().fromJson(strFuelData, items_fuel) ?: ArrayList()
                val childList_fuel = ArrayList<ChildData>()
                val count = list_fuel.size

                var count1 = 0
                for (j in 0 until count) {
                    if (list_fuel.get(j).subscriptionActive == true) {
                        count1++
                        childList_fuel.add(
                            ChildData(
                                list_fuel.get(j).pageName.toString(),
                                if (j == list_fuel.size - 1) true else false
                            )
                        )



                    }
                }
                // The same reordering as for charging: a list starting with "Fuel Graph" (ignoring
                // case) is reversed so the graph moves last.
                if (childList_fuel.size > 0 && childList_fuel[0].childTitle.equals(
                        "Fuel Graph",
                        true
                    )
                ) {
                    childList_fuel.reverse()
                }

                if (count1 > 0) {
                    listData.add(
                        GroupInfo(
                            "Fuel Management", childList_fuel,
                            R.drawable.ic_img_fuel_management,
                            R.drawable.ic_bg_gray_our_services
                        )
                    )
                }
            }



            //Fleet Monitoring

            val strMonitoringData = mPref!!.getString(MyConstants.FLEETMONITOTINGMAP, "")

            // Fleet Monitoring filters active pages through fleetArray and treats "Alert
            // Dashboard" specially.
            val items_monitoring =
                object :
                    TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetMonitoring>>() {}.type
            val list_monitoring: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetMonitoring> =
                Gson().fromJson(strMonitoringData, items_monitoring) ?: ArrayList()
            val childList_monitoring = ArrayList<ChildData>()
            val monitoringCount = list_monitoring.size
            var activeMonitoringCount = 0
            for (j in 0 until monitoringCount) {

                if (list_monitoring[j].subscriptionActive == true) {
                    // Names are trimmed before the allow-list check and are also shown trimmed, so
                    // "Reports " with a trailing space still matches.
                    var pageEndPoint = list_monitoring[j].pageName.trim().toString()
                    if (fleetArray.contains(pageEndPoint)) {
                        // The counter goes up before the Alert Dashboard check, so a whitelisted
                        // page can be counted yet add no child.
                        activeMonitoringCount++
                        if ((pageEndPoint == "Alert Dashboard")) {
                            // Alert Dashboard is only offered while at least one connected vehicle
                            // is reported for it.
                            if (alertConnectedVehCount > 0) {
                                childList_monitoring.add(
                                    ChildData(
                                        "Alert Dashboard",
                                        if (j == list_monitoring.size - 1) true else false
                                    )
                                )
                            }
                        } else {
                            childList_monitoring.add(
                                ChildData(
                                    pageEndPoint,
                                    if (j == list_monitoring.size - 1) true else false
                                )
                            )
                        }
                    }
                }
            }
            // Both checks are needed: if the only active whitelisted page is "Alert Dashboard"
            // with a zero vehicle count, activeMonitoringCount is 1 but the child list is empty,
            // and the group is left out.
            if (activeMonitoringCount > 0 && childList_monitoring.isNotEmpty()) {
                listData.add(
                    GroupInfo(
                        "Fleet Monitoring", childList_monitoring,
                        R.drawable.ic_img_fleet_monitoring,
                        R.drawable.ic_bg_gray_our_services
                    )
                )
            }

            //Smart Solutions
            val strSmartData = mPref!!.getString(MyConstants.SMARTSOLUTIONSMAP, "")

            // Smart Solutions lists every active page unfiltered and in stored order.
            val items_smart =
                object :
                    TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.SmartSolution>>() {}.type
            val list_smart: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.SmartSolution> =
                Gson().fromJson(strSmartData, items_smart) ?: ArrayList()
            val childList_smart = ArrayList<ChildData>()
            val smartCount = list_smart.size
            var activeSmartCount = 0
            for (j in 0 until smartCount) {
                if (list_smart.get(j).subscriptionActive == true) {
                    activeSmartCount++
                    childList_smart.add(
                        ChildData(
                            list_smart.get(j).pageName.toString(),
                            if (j == list_smart.size - 1) true else false
                        )
                    )
                }
            }
            if (activeSmartCount > 0) {
                listData.add(

                    GroupInfo(
                        "Smart Solutions", childList_smart,
                        R.drawable.smart_solution_img,
                        R.drawable.ic_bg_gray_our_services
                    )


                )
            }

            //Marketplace
            val strMarketplaceData = mPref!!.getString(MyConstants.MARKETPLACEMAP, "")

            // Marketplace follows the same rule; its child titles are matched by navigatePage, for
            // example "Digital Services" or "Locate a Dealer".
            val items_marketplace =
                object :
                    TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.Marketplace>>() {}.type
            val list_marketplace: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.Marketplace> =
                Gson().fromJson(strMarketplaceData, items_marketplace) ?: ArrayList()
            val childList_marketplace = ArrayList<ChildData>()
            val marketplaceCount = list_marketplace.size
            var activeMarketplaceCount = 0
            for (j in 0 until marketplaceCount) {

                if (list_marketplace.get(j).subscriptionActive == true) {
                    activeMarketplaceCount++
                    childList_marketplace.add(
                        ChildData(
                            list_marketplace.get(j).pageName.toString(),
                            if (j == list_marketplace.size - 1) true else false
                        )
                    )
                }
            }
            if (activeMarketplaceCount > 0) {
                listData.add(

                    GroupInfo(
                        "Marketplace", childList_marketplace,
                        R.drawable.ic_img_marketplace,
                        R.drawable.ic_bg_gray_our_services
                    )


                )
            }

            // count_temp goes up before the parity test, so the 1st, 3rd, 5th… groups are gray and
            // the 2nd, 4th… are white, overriding the background given when each GroupInfo was
            // built.
            var count_temp = 0
            // The value passed only sets the initial capacity; the list starts empty and gets one
            // adapter per group.
            var ourServicesadapter = ArrayList<OurServiceAnimAdapter>(listData.size)
            listData.forEach() {
                count_temp++
                if (count_temp % 2 == 0) {
                    it.setBackground(
                        R.drawable.ic_bg_white_our_services
                    )
                } else {
                    it.setBackground(
                        R.drawable.ic_bg_gray_our_services
                    )
                }

                // Each group gets its own adapter, and both a child tap and a parent tap go to
                // navigatePage with the tapped title, so a parent title can also open a screen
                // when it matches a branch there.
                ourServicesadapter.add(

                    OurServiceAnimAdapter(it,
                        object : OurServiceAnimAdapter.OnChildSelection {
                            override fun onSelectChild(value: String) {
                                navigatePage(value)
                            }

                            override fun onSelectParent(value: String) {
                                navigatePage(value)
                            }
                        }
                    )

                )

            }

            // Assembling ConcatAdapter
            val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build()

            // Concatenates the per-group adapters in listData order; isolateViewTypes(true) keeps
            // each sub-adapter's view types separate, so ViewHolders are not shared between
            // groups.
            val concatAdapter = ConcatAdapter(
                config,
                ourServicesadapter
            )


            // Inside apply, adapter resolves to the RecyclerView's own property, so the activity's
            // adapter field is not assigned by this block.
            findViewById<RecyclerView>(R.id.rvExpandList).apply {
                layoutManager = LinearLayoutManager(context)
                // The custom animator handles the changes made when a group expands or collapses.
                itemAnimator = ExpandableItemAnimator()
                adapter = concatAdapter
            }


        } catch (e: Exception) {
        }


    }

    /**
     * Maps a page title to a screen. Branches are tested top to bottom and the first match wins; a
     * title matching no branch does nothing. Most comparisons are exact and case-sensitive, so a
     * title produced in setParentData must be spelled the same here. Most targets get connectCount
     * as "countvalue".
     */
    fun navigatePage(pageName: String) {
        // Compared ignoring case, so this branch also takes "Vehicle Immobilizer".
        if (pageName.equals("Vehicle immobilizer", true)) {
            val intent = Intent(this, VehicleImMobilizerActivity::class.java)

            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Manage Fleet") {
            val intent = Intent(this, VehicleListActivity::class.java)

            intent.putExtra("countvalue", connectCount)
            startActivity(intent)

        } else if (pageName.contains("My Alerts"))
        {
            // Uses contains, so any title holding "My Alerts", the group title included, opens the
            // alerts screen with "clickFrom" set to "home".
            startActivity(Intent(this, MyAlertActivity::class.java).putExtra("clickFrom","home"))
        }
        else if (pageName == "Knowledge Center")
        {
            startActivity(Intent(this, KnowledgeCenterActivity::class.java).putExtra("clickFrom","home"))
        }
        else if (pageName == "Vehicle Immobilizer") {
            // Same destination and extras as the case-insensitive branch above.
            val intent = Intent(this, VehicleImMobilizerActivity::class.java)

            intent.putExtra("countvalue", connectCount)
            startActivity(intent)


        } else if (pageName == "Manage Team") {
            // Opens the team screen with the same count extra as the fleet screens.
            val intent = Intent(this, ActivityManageTeam::class.java)

            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Book a Service") {
            // Opens the same vehicle list as "Manage Fleet" but with "screen" = "bottom", the only
            // extra that tells the two entry points apart.
            val intent = Intent(this, VehicleListActivity::class.java)

            intent.putExtra("countvalue", connectCount)
            intent.putExtra("screen", "bottom")
            startActivity(intent)
        } else if (pageName == "On-Road Breakdown") {
            // Reached from the "On-Road Breakdown" tab child added under Uptime Management.
            startActivity(
                Intent(
                    this,
                    ActivityBreakdownVehicleList::class.java
                ).putExtra("countvalue", connectCount)
            )
        } else if (pageName == "Promise Points") {
            // Reached from the "Promise Points" tab child of the "Fleet Uptime" page.
            startActivity(
                Intent(this, PromisePointsActivity::class.java).putExtra(
                    "countvalue",
                    connectCount
                )
            )
        } else if (pageName == "Digital Services") {
            // The VEHICLE e-cabinet list is serialized to one JSON string with Gson and passed as
            // an extra; the receiver has to parse it back as a List of ECabDataResponse.
            val eCablist = mPref.getECabinateList("VEHICLE")

            val eCabList = Gson().toJson(
                eCablist,
                object :
                    TypeToken<List<ECabDataResponse>>() {}.getType()
            )

            val intent = Intent(this, MarketplaceActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", eCabList)
            intent.putExtra("HEADER_VALUE", getString(R.string.marketplace))
            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Fleet Health") {

            // The inherited isNonConnectedOnly flag chooses between the two fleet-health screens;
            // both are started through the shared helper with the same localized title.
            if (isNonConnectedOnly) {
                val intent = Intent(this, NCFleetHealthActivity::class.java)
                startActivitywithIntentExtras(
                    intent,
                    getString(R.string.fleet_health)
                )
            }

            else {
                val intent = Intent(this, FleetHealthActivity::class.java)
                startActivitywithIntentExtras(
                    intent,
                    getString(R.string.fleet_health)
                )
            }


        } else if (pageName == "Commercial") {
            val intent = Intent(this, MySubscriptionActivity::class.java)

            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Fleet Uptime") {


            // "screen" = "bottom" is put on the intent before it is handed to the shared start
            // helper.
            val intent = Intent(this, CBOPActivity::class.java)
            intent.putExtra("screen", "bottom")
            startActivitywithIntentExtras(
                intent,
                getString(R.string.fleet_uptime)
            )
        }
        else if (pageName == "Track") {



            // Reads the stored latitude as a string. An empty value or exactly "0.0" shows a toast
            // asking for location; only then is tracking blocked. The check is a string compare,
            // so "0" or "0.00" pass through. The tracking screen gets a fixed "countvalue" of 1
            // rather than connectCount.
            SharedPreferenceUtils.getInstance(this)
                .getString(MyConstants.LATITUDE, "").also {
                    if (it.isNullOrEmpty() || SharedPreferenceUtils.getInstance(this@OurServicesActivity)
                            .getString(MyConstants.LATITUDE, "") == "0.0"
                    ) {
                        Toast.makeText(
                            this@OurServicesActivity,
                            getString(R.string.please_enable_loc),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    else
                        startActivity(
                            Intent(
                                this,
                                ActivityTrackFleet::class.java
                            )
                                .putExtra("countvalue", 1)
                        )
            }
        } else if (pageName == "Fuel Refill & Drain") {

            // The preference is reset before startActivity, so the fuel screen starts with the
            // stored value already at "0".
            mPref.putString(MyConstants.CUSTOMER_LOG_VALUE, "0")

            startActivity(
                Intent(this, FuelManagementActivity::class.java).putExtra(
                    "countvalue",
                    connectCount
                )
            )
        } else if (pageName == "Fuel Graph") {

            // The fuel graph opens its own screen; in the non-EV branch of setParentData, this
            // child was moved to the end of its group.
            startActivity(
                Intent(this, FuelWithFilterActivity::class.java).putExtra(
                    "countvalue",
                    connectCount
                )
            )
        } else if (pageName == "Partner Fuel Services") {

            // The two partner fuel entries mirror the fuel ones but open the partner screens.
            startActivity(
                Intent(
                    this,
                    PartnerFuelManagementActivity::class.java
                ).putExtra("countvalue", connectCount)
            )
        } else if (pageName == "Partner Fuel Graph") {

            startActivity(
                Intent(
                    this,
                    PartnerFuelWithFilterActivity::class.java
                ).putExtra("countvalue", connectCount)
            )
        } else if (pageName == "Hotspot Zone") {

            startActivity(
                Intent(this, HotSpotZoneActivity::class.java).putExtra(
                    "countvalue",
                    connectCount
                )
            )
        }
        else if (pageName == "Monthly Report") {

            // Besides the count, passes "screen" = "llFleetReport" to the monthly report.
            startActivity(
                Intent(this, MonthlyReportActivity::class.java)
                    .putExtra("countvalue", connectCount)
                    .putExtra("screen", "llFleetReport")
            )
        } else if (pageName == "Alert Dashboard") {

            startActivity(
                Intent(this, AlertDashboardActivity::class.java).putExtra(
                    "countvalue",
                    connectCount
                )
            )
        } else if (pageName == "Fleet Insights") {

            startActivity(
                Intent(this, FleetDBActivity::class.java).putExtra(
                    "countvalue",
                    connectCount
                )
            )
        } else if (pageName == "Reports") {

            startActivity(
                Intent(this, ReportsActivity::class.java).putExtra(
                    "countvalue",
                    connectCount
                )
            )
        } else if (pageName == "My Dashboard") {

            startActivity(
                Intent(
                    this,
                    MyDashboardActivity::class.java
                ).putExtra("countvalue", connectCount)
            )
        } else if (pageName == "Performance Comparison") {

            // Opened with no extras, unlike the other monitoring pages.
            startActivity(
                Intent(
                    this,
                    PerformanceComparisonActivity::class.java
                )
            )
        }  else if (pageName == "My Dashboard") {

            startActivity(
                Intent(
                    this,
                    MyDashboardActivity::class.java
                ).putExtra("countvalue", connectCount)
            )


        } else if (pageName == "Performance Comparison") {
            startActivity(
                Intent(this, PerformanceComparisonActivity::class.java)
            )
        } else if (pageName == "Manage Groups") {
            // No screen is opened for this page
        } else if (pageName == "Our Products") {

            // Product catalogue, given the usual count extra.
            val intent =Intent(this, ProductCatalogueActivityNew::class.java)
            intent.putExtra("countvalue",connectCount)
            startActivity(intent)
        }
        else if (pageName == "Locate a Dealer") {
            // Passes "screen" = "OurServices" so the dealer locator knows which screen opened it.
            val intent = Intent(this, ActivityDealerLocator::class.java)
            intent.putExtra("countvalue", connectCount)
            intent.putExtra("screen", "OurServices")
            startActivity(intent)
        } else if (pageName == "Vehicle") {


            // The four e-cabinet entries share one pattern: report usage with a page code, fetch
            // the matching e-cabinet list by category key, serialize it with Gson, and open
            // ECabinateActivity with a localized header. Only the code, key and header differ.
            VehicleUsageTrackerAPI("28010")
            val eCablist = mPref.getECabinateList("VEHICLE")

            val eCabList = Gson().toJson(
                eCablist,
                object :
                    TypeToken<List<ECabDataResponse>>() {}.getType()
            )

            val intent = Intent(this, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", eCabList)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Maintenance") {

            // Same pattern with the MAINTENANCE list.
            VehicleUsageTrackerAPI("35010")
            val eCablist = mPref.getECabinateList("MAINTENANCE")

            val eCabList = Gson().toJson(
                eCablist,
                object :
                    TypeToken<List<ECabDataResponse>>() {}.getType()
            )

            val intent = Intent(this, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", eCabList)
            intent.putExtra("HEADER_VALUE", getString(R.string.tvMaintenance))
            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Lifetime Support Solutions") {

            // Same pattern with the LIFETIME_SUPPORT list.
            VehicleUsageTrackerAPI("36010")
            val eCablist = mPref.getECabinateList("LIFETIME_SUPPORT")

            val eCabList = Gson().toJson(
                eCablist,
                object :
                    TypeToken<List<ECabDataResponse>>() {}.getType()
            )

            val intent = Intent(this, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", eCabList)
            intent.putExtra(
                "HEADER_VALUE",
                getString(R.string.tvLifetimeSupportSolutions)
            )
            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Magazines & Newsletters") {

            // Same pattern with the MAGAZINES_NEWSLETTERS list.
            VehicleUsageTrackerAPI("37010")
            val eCablist = mPref.getECabinateList("MAGAZINES_NEWSLETTERS")

            val eCabList = Gson().toJson(
                eCablist,
                object :
                    TypeToken<List<ECabDataResponse>>() {}.getType()
            )

            val intent = Intent(this, ECabinateActivity::class.java)
            intent.putExtra("ECAB_LIST_DATA", eCabList)
            intent.putExtra(
                "HEADER_VALUE",
                getString(R.string.tvMagazinesNewsletters)
            )
            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "My Documents") {
            // Documents screen; it gets only the count extra.
            val intent = Intent(this, DocumentsActivity::class.java)

            intent.putExtra("countvalue", connectCount)
            startActivity(intent)
        } else if (pageName == "Eicher e-shoppe") {
            // Records an analytics event before leaving the app. The cast requires the application
            // object to be a MatomoApplication, otherwise it throws.
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this,
                "902010",
                "Marketplace-Marketplace",
                "E - Shoppe"
            )
            var ecriptMobile: String
            // A number stored with a "+91" prefix is sent without it: "+91" followed by ten digits
            // gives just the ten digits. Other numbers are sent exactly as stored.
            if ((mPref.getString("permob", "")).startsWith("+91")) {
                ecriptMobile = (mPref.getString(
                    "permob",
                    ""
                )).substring(3, ((mPref.getString("permob", "")).length))
                // Each encrypt call uses a fresh random salt, so the same number gives a different
                // ciphertext every time.
                ecriptMobile = CryptoAES.encrypt(ecriptMobile)
            } else {
                ecriptMobile = ((mPref.getString(
                    "permob",
                    ""
                )))
                ecriptMobile = CryptoAES.encrypt(ecriptMobile)
            }
            val pId: String =
                mPref.getString("personId", "")
            // The person id is encrypted the same way, with its own salt.
            val encryptPersonaId = CryptoAES.encrypt(pId)
            // Uri.encode is needed because Base64 output can contain '+', '/' and '='; unencoded,
            // a '+' in a query string is read as a space.
            val url =
                "https://parts-shop.example/ssologin/?mobile_no=${Uri.encode(ecriptMobile)}&token=YOUR_SSO_TOKEN&person_id=${Uri.encode(encryptPersonaId)}"

            // ACTION_VIEW hands the URL to whatever app handles web links, normally the browser,
            // so the page opens outside this app.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } else if (pageName.equals("Charging Summary", true)) {
            // Titles are compared ignoring case for the charging screens.
            startActivity(Intent(this, ChargingSummaryActivity::class.java))
        } else if (pageName.equals("Charge and Discharge Graph", true) || pageName.equals("Charge & Discharge Graph", true)) {
            // Both spellings of the graph title open the same screen, covering "and" and "&" in
            // stored page names.
            startActivity(Intent(this, VehicleChargeGraphActivity::class.java))
        }

    }

    /**
     * Marks the services tab as selected in the shared bottom bar. It shows the variant that has a
     * Home button and hides the other. The views are looked up in the current layout, so it must
     * run after setContentView.
     */
    fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        // SRC_IN tints every opaque pixel of the icon with the primary-dark color, keeping only
        // the icon's shape.
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * encrypt outputs Base64 (no line breaks) of "Salted__" + an 8-byte random salt + AES/CBC
     * ciphertext. The key and IV come from secretKeyStr and that salt. decrypt reads the salt back
     * from the same place, derives the same key and IV, and returns "" on any failure.
     */
    object CryptoAES {

        /**
         * Sizes are in bits: 256 gives the 32-byte key and 128 the 16-byte IV that encrypt and
         * decrypt allocate.
         */
        private const val KEY_SIZE = 256
        private const val IV_SIZE = 128
        /**
         * Transformation string passed to Cipher.getInstance: AES in CBC mode with block padding.
         */
        private const val HASH_CIPHER = "AES/CBC/PKCS7Padding"
        private const val AES = "AES"
        /**
         * An 8-character ASCII marker written at the front of every output; decrypt skips it by
         * fixed offset without checking it.
         */
        private const val APPEND = "Salted__"
        /**
         * Digest used for the single derivation round of the 8-argument generateKeyAndIV.
         */
        private const val KDF_DIGEST = "MD5"

        /**
         * Password for key derivation; decrypt can only recover text encrypted with the same
         * value.
         */
        const val secretKeyStr = "<SECRET_KEY>"

        // Encrypt
        fun encrypt(plainText: String): String {
            // Generate salt - each encryption call has own salt
            val salt = generateSalt(8)
            // generateKeyAndIV fills these two arrays in place; their sizes must be at least
            // KEY_SIZE/8 and IV_SIZE/8 bytes, or the copy into them throws.
            val key = ByteArray(32)
            val iv = ByteArray(16)
            generateKeyAndIV(secretKeyStr.toByteArray(Charsets.UTF_8), KEY_SIZE, IV_SIZE, salt, key, iv)
            val keySpec = SecretKeySpec(key, AES)
            val cipher: Cipher = Cipher.getInstance(HASH_CIPHER)
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            // Padding rounds the output up to a whole 16-byte block and adds a full block for
            // exact multiples: 10 bytes give 16, 16 bytes give 32.
            val encrypted: ByteArray = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
            // Concatenate salt + encrypted data
            val preFix = APPEND.toByteArray(Charsets.UTF_8)
            // Example: a 10-character number gives 8 + 8 + 16 = 32 bytes, which Base64 turns into
            // 44 characters.
            val cipherText = ByteArray(preFix.size + salt.size + encrypted.size)
            System.arraycopy(preFix, 0, cipherText, 0, preFix.size)
            System.arraycopy(salt, 0, cipherText, preFix.size, salt.size)
            System.arraycopy(encrypted, 0, cipherText, preFix.size + salt.size, encrypted.size)

            // NO_WRAP keeps the result on one line, so it can be placed in a URL parameter without
            // stray newlines.
            val encode: ByteArray = Base64.encode(cipherText, Base64.NO_WRAP)
            return String(encode, Charsets.UTF_8)
        }

        // Decrypt
        fun decrypt(cipherText: String): String {
            // Blank input returns an empty string without attempting to decode.
            if (cipherText.isBlank())
                return ""
            try {
                // Decode base64 and extract salt + encrypted content
                val ciphertextBytes: ByteArray =
                    Base64.decode(cipherText, Base64.NO_WRAP)
                // Input that decodes to no bytes also returns an empty string.
                if (ciphertextBytes.isEmpty())
                    return "";
                // copyOfRange's end index is exclusive, so this takes bytes 8 to 15, the salt
                // encrypt wrote after the marker.
                val salt = Arrays.copyOfRange(
                    ciphertextBytes,
                    8,
                    16
                ) // Extract salt (bytes 8 to 16)
                // Everything after the 16-byte header is ciphertext; an input shorter than that
                // makes this copy throw, and the catch below turns it into "".
                val encrypted =
                    Arrays.copyOfRange(
                        ciphertextBytes,
                        16,
                        ciphertextBytes.size
                    ) // Extract encrypted data (bytes > 16)
                val key = ByteArray(32)
                val iv = ByteArray(16)
                generateKeyAndIV(
                    secretKeyStr.toByteArray(Charsets.UTF_8),
                    KEY_SIZE,
                    IV_SIZE,
                    salt,
                    key,
                    iv
                ) // Generate key and IV using salt
                val cipher: Cipher = Cipher.getInstance(HASH_CIPHER)
                // The salt from the input yields the same key and IV that encrypt derived, which
                // is what lets CBC decryption succeed.
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, AES), IvParameterSpec(iv)) // Decrypt the message
                // doFinal also strips the padding; a padding check failure throws, and the
                // handlers below return "".
                val decrypted: ByteArray = cipher.doFinal(encrypted)
                return String(decrypted, Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                // Invalid Base64 raises IllegalArgumentException from decode and lands here; all
                // other failures go to the general handler.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Derives a key and an initialization vector (IV) from the given password and salt,
         * using a single MD5 round, in the manner of OpenSSL's EVP_BytesToKey function.
         * @param keySize the size of the key in bits
         * @param ivSize the size of the IV in bits
         * @param resultKey receives the derived key
         * @param resultIv receives the derived IV
         * @return all derived bytes
         */
        @Throws(NoSuchAlgorithmException::class)
        private fun generateKeyAndIV(
            password: ByteArray,
            keySize: Int,
            ivSize: Int,
            salt: ByteArray,
            resultKey: ByteArray,
            resultIv: ByteArray
        ): ByteArray {
            // Fixes the round count at 1 and the digest at MD5 for both encrypt and decrypt, so
            // the two always derive the same bytes from the same salt.
            return generateKeyAndIV(
                password,
                keySize,
                ivSize,
                salt,
                1,
                KDF_DIGEST,
                resultKey,
                resultIv
            )
        }

        /**
         * Derives a key and an initialization vector (IV) from the given password and salt,
         * in the manner of OpenSSL's EVP_BytesToKey function.
         * @param keySize the size of the key in bits
         * @param ivSize the size of the IV in bits
         * @param iterations the number of digestion rounds
         * @param algorithm the message digest algorithm to use for digestion
         * @param resultKey receives the derived key
         * @param resultIv receives the derived IV
         * @return all derived bytes
         */
        @Throws(NoSuchAlgorithmException::class)
        private fun generateKeyAndIV(
            password: ByteArray,
            keySize: Int,
            ivSize: Int,
            salt: ByteArray,
            iterations: Int,
            algorithm: String,
            resultKey: ByteArray,
            resultIv: ByteArray
        ): ByteArray {
            // Sizes are counted in 4-byte words: 256 bits give 8 key words and 128 bits give 4 IV
            // words, 12 words or 48 bytes in total.
            val keyWords = keySize / 32
            val ivWords = ivSize / 32
            val totalWords = keyWords + ivWords
            val generatedData = ByteArray(totalWords * 4)
            val md: MessageDigest = MessageDigest.getInstance(algorithm)
            // Null on the first pass so the first digest covers only password and salt; each later
            // pass prefixes the previous digest.
            var block: ByteArray? = null
            var generatedWords = 0
            // Repeat until sufficient data has been generated
            while (generatedWords < totalWords) {
                // Digest data (last digest if available, password data, salt)
                if (block != null)
                    md.update(block)
                md.update(password)
                // digest(salt) adds the salt and finishes the hash. With MD5 (16 bytes) and 48
                // bytes needed, three passes run: D1 = MD5(password+salt), D2 =
                // MD5(D1+password+salt), D3 = MD5(D2+password+salt).
                block = md.digest(salt)
                md.reset()
                // Additional rounds
                for (i in 1 until iterations) {
                    // Re-hashes the block for each extra round; with iterations 1 this loop does
                    // not run.
                    block = md.digest(block!!)
                    md.reset()
                }
                val digest = block!!
                // The min keeps the last copy inside the buffer when the size needed is not a
                // multiple of the digest length; with the sizes used here, 48 bytes split exactly
                // into three 16-byte digests.
                System.arraycopy(digest, 0, generatedData, generatedWords * 4, Math.min(
                    digest.size, (totalWords - generatedWords) * 4))
                // Each MD5 pass adds 16 / 4 = 4 words, so the loop stops after 12 words.
                generatedWords += digest.size / 4
            }

            // The first keyWords*4 bytes form the key and the next ivWords*4 the IV; in the
            // example, key = D1 followed by D2 and IV = D3.
            System.arraycopy(generatedData, 0, resultKey, 0, keyWords * 4)
            System.arraycopy(generatedData, keyWords * 4, resultIv, 0, ivWords * 4)
            return generatedData
        }

        /**
         * Generates a random salt value with the given size.
         * @param size the size of the salt value to generate
         * @return the random salt value with the given size
         */
        private fun generateSalt(size: Int): ByteArray {
            // Called with 8 from encrypt, matching the 8-byte salt slot that decrypt reads back
            // from bytes 8 to 15.
            val b = ByteArray(size)
            SecureRandom().nextBytes(b)
            return b
        }
    }
}
