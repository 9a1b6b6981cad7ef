/*
 * Hosts the My Subscriptions screen, a horizontal row of filter chips (upcoming, AMC, insurance,
 * live, extended warranty, smart solution) above a container that shows one fragment at a time.
 * onCreate copies the access flags from MyConstants and starts an asynchronous device count
 * request. It then picks the first tab by a fixed priority and registers a click listener on each
 * of the six chips. A permitted selection restyles the chips and swaps the fragment through
 * loadFragment. The device count callback later adjusts the smart solution chip and three cards,
 * and sets isSmartSolutionApplicable, which that chip's click handler reads.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.commercial.activity.fragment.UpcomingActionsFragment
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.EicherLive
import `in`.here.volvo.android.model.RequestEicherLiveConsent
import `in`.here.volvo.android.model.RequestEicherLiveData
import `in`.here.volvo.android.mySubcription.fragment.AMCFragment
import `in`.here.volvo.android.mySubcription.fragment.EicherLiveFragment
import `in`.here.volvo.android.mySubcription.fragment.ExtendedWarntyFragment
import `in`.here.volvo.android.mySubcription.fragment.InsuranceFragment
import `in`.here.volvo.android.mySubcription.fragment.SmartsolutionFragment
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.deviceCount.DeviceCountRes
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds all of its state in the fields below, which onCreate fills before any listener or network
 * callback can read them. setBottomView overrides an inherited member.
 * setupBottomNavigationControls, currentActivity and VehicleUsageTrackerAPI are called without
 * being declared in this class. Only super.onCreate receives savedInstanceState, so a recreated
 * activity works out every flag and the starting tab again from MyConstants and preferences.
 */
class MySubscriptionActivity : VECVBaseLocaleActivity(), View.OnClickListener {
    /**
     * Copied from MyConstants.upcomingAccess in onCreate. Only the start-up tab choice reads this
     * copy. The upcoming chip's click handler reads MyConstants.upcomingAccess again, so a later
     * change to the constant affects clicks but not the initial tab.
     */
    var upcomingAccess = false
    /**
     * amcAccess, insuranceAccess and eicherLiveAccess follow the same pattern: these copies drive
     * the start-up priority, while the AMC, insurance and live chip handlers read the MyConstants
     * values at click time. The payment path in onCreate is the one start-up check that reads
     * MyConstants.eicherLiveAccess directly.
     */
    var amcAccess = false
    var insuranceAccess = false
    var eicherLiveAccess = false
    /**
     * Unlike the four flags above, extendedWarSubscriptionAcess and smartSolSubscriptionAcess are
     * also read from these fields by their chip click handlers. They are assigned only in
     * onCreate, so clicks see the values captured when the screen was created.
     */
    var extendedWarSubscriptionAcess=false
    var smartSolSubscriptionAcess=false
    /**
     * Starts false. Only the device count callback sets it, to true, when the immobilizer count is
     * positive or smartSolSubscriptionAcess is true. Until a successful response arrives, the
     * smart solution chip opens its tab only through smartSolSubscriptionAcess.
     */
    var isSmartSolutionApplicable=false
    /**
     * Assigned first inside onCreate's try block. The 401 branch of the device count callback uses
     * it, which is only reachable after that assignment because the request is started later in
     * onCreate.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Session token from the "token" preference, or empty when the key is absent. It is the first
     * argument of the device count request, so it must be read before _getMobilzeDeviceCountApi
     * runs.
     */
    var tokenn = ""
    /**
     * Passed unchanged as the second argument of the device count request. No code in this class
     * assigns it another value.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Holds the result of CryptoAES.decrypt applied to the stored "deviceid" preference. It is the
     * third argument of the device count request.
     */
    var deviceId = ""

    /**
     * Builds the screen in a fixed order: layout, preferences and identifiers, access flags, the
     * device count request, the initial tab, chip listeners, header and bell, then bottom
     * navigation. The initial tab is the first true flag in the order upcoming, AMC, insurance,
     * live, extended warranty, smart solution. A "where" extra overrides that whole order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every step sits in one try block with an empty catch. An exception at any step, such as
        // a view id missing from the layout, abandons every later step, including the click
        // listeners, and shows nothing to the user.
        try {
            setContentView(R.layout.activity_my_subscriptions)
            mPref = SharedPreferenceUtils(this)
            // Read before the device count request below, which sends this value with every call.
            tokenn = mPref.getString("token", "")
            // The preference holds the encrypted form. Decrypting it here, before the request
            // below, lets the request carry the decrypted identifier. If decrypt throws, the rest
            // of onCreate is skipped through the outer catch.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
            // Snapshot of the shared access flags. The chain of else-if branches below reads these
            // copies, so their values at this moment decide the first tab.
            upcomingAccess = MyConstants.upcomingAccess
            amcAccess = MyConstants.amcAccess
            insuranceAccess = MyConstants.insuranceAccess
            eicherLiveAccess = MyConstants.eicherLiveAccess
            extendedWarSubscriptionAcess=MyConstants.extendedWarSubscriptionAcess
            smartSolSubscriptionAcess=MyConstants.smartSolSubscriptionAcess
            // Started after tokenn and deviceId are set and before any view is configured. The
            // call is only enqueued, so its callback runs later on the main thread. There it can
            // override the smart solution chip visibility chosen by the start-up branches below.
            _getMobilzeDeviceCountApi()
            // Writes "All" under the FILTER_STATUS_EICHER key each time this activity is created,
            // replacing whatever value that key held before.
            mPref.putString(MyConstants.FILTER_STATUS_EICHER, "All")
            // Hands the Aftermarket_Fleet_Uptime description, the My_Subscriptions modal name and
            // the preferences to ShareUtils.bindEvent, once per onCreate.
            ShareUtils(this).bindEvent(
                EventDescriptions.Aftermarket_Fleet_Uptime.des,
                EventModals.My_Subscriptions.modal, mPref
            )
            // A "where" extra of any value takes this path and skips the whole access-based
            // priority chain. Only the value "payment", compared case-insensitively, can load a
            // fragment here. Any other value still restyles the chips below but commits no
            // fragment.
            if (intent != null && intent.hasExtra("where")) {
                // getStringExtra can return null; Kotlin's String?.equals then yields false, so a
                // null "where" value is handled like any non-payment value.
                if (intent.getStringExtra("where").equals("payment", ignoreCase = true)) {
                    // Reads MyConstants.eicherLiveAccess directly. Within this same onCreate call
                    // it holds the value just copied into eicherLiveAccess.
                    if (MyConstants.eicherLiveAccess) {
                        // With access, the live chip and the container are both shown before
                        // EicherLiveFragment is committed into the container.
                        findViewById<LinearLayout>(R.id.Livefilter_chip).visibility =View.VISIBLE
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        loadFragment(EicherLiveFragment())
                    } else {
                        // Without live access, the live chip and the whole container are hidden,
                        // so returning from payment shows no tab content.
                        findViewById<LinearLayout>(R.id.Livefilter_chip).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                    }
                }
                // fullScroll is posted so it runs after the scroll view has been laid out. During
                // onCreate the view has no measured size, so an immediate scroll would have no
                // effect. FOCUS_RIGHT brings the far end of the chip row into view.
                findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).post { findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(HorizontalScrollView.FOCUS_RIGHT) }
                // These styles apply for every "where" value. The live chip is marked checked with
                // a #FFFFFF label, while AMC, upcoming and insurance are unchecked with #838da6
                // labels. The extended warranty and smart solution chips are not restyled on this
                // path.
                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.check_box)
                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#FFFFFF"))
            } else if (upcomingAccess) {
                // renewalcount comes from preferences with default 0, so a missing key behaves
                // like zero renewals. Example: renewalcount 3 shows and selects the upcoming chip
                // and loads UpcomingActionsFragment. Renewalcount 0 hides the upcoming chip and
                // falls back to the AMC tab.
                if (mPref.getInt("renewalcount",0)>0){
                    // The container is made visible before the commit. Otherwise its visibility is
                    // whatever the layout inflated.
                    findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                    // Selection styling sets check_box on the chosen chip and uncheck_box on the
                    // other five. Labels follow, #FFFFFF for the chosen chip and #838da6 for the
                    // rest. This pattern recurs in the branches and handlers below.
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                    // Commits through loadFragment, which replaces whatever the container holds,
                    // so only the last loadFragment call made during onCreate is displayed.
                    loadFragment(UpcomingActionsFragment())
                }else{
                    // With no pending renewals, the upcoming chip is removed from the row, the AMC
                    // chip is selected and AMCFragment is loaded.
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                    // The container is shown after the styling but before the commit, so the AMC
                    // fragment has a visible host.
                    findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                    loadFragment(AMCFragment())
                }
            } else if (amcAccess) {
                findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE

                // Here upcomingAccess is false, since a true value would have selected the branch
                // above, so the upcoming chip is hidden and AMC becomes the selected tab.
                if (!upcomingAccess) {
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                    // The AMC chip gets check_box and a #FFFFFF label while the other five are
                    // unchecked. This is the same chip styling the AMC click handler applies.
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                    findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                    loadFragment(AMCFragment())
                } else {
                    if (mPref.getInt("renewalcount",0)>0){
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                        findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                        findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                        loadFragment(UpcomingActionsFragment())
                    }else{
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                        findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        loadFragment(AMCFragment())
                    }
                }
            }else if (insuranceAccess) {
                findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.VISIBLE

                // Both this test and the next hold on entry, because either flag being true would
                // have selected an earlier branch.
                if (!upcomingAccess) {
                    if (!amcAccess) {
                        // The upcoming and AMC chips are removed from the row, and the container
                        // is shown before the styling and commit.
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        // Only the insurance chip gets check_box and the #FFFFFF label.
                        findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.check_box)
                        findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#FFFFFF"))
                        findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                        loadFragment(InsuranceFragment())
                    } else {
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE

                        if (!upcomingAccess) {
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            loadFragment(AMCFragment())
                        } else {
                            if (mPref.getInt("renewalcount",0)>0){
                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                loadFragment(UpcomingActionsFragment())
                            }else{
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                loadFragment(AMCFragment())
                            }
                        }
                    }
                } else {
                    if (mPref.getInt("renewalcount",0)>0){
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE

                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                        findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                        findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                        loadFragment(UpcomingActionsFragment())
                    }

                }
            } else if (eicherLiveAccess) {
                findViewById<LinearLayout>(R.id.Livefilter_chip).visibility = View.VISIBLE

                if (!upcomingAccess) {
                    if (!amcAccess) {
                        if (!insuranceAccess) {

                            // These three chips are set GONE, so the row starts at the live chip.
                            findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.GONE
                            // The container is shown; the commit below then replaces anything it
                            // held.
                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            // Only the live chip is marked checked and gets the #FFFFFF label.
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                            loadFragment(EicherLiveFragment())
                        } else {
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)

                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                            loadFragment(InsuranceFragment())
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE

                        if (!upcomingAccess) {
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            loadFragment(AMCFragment())
                        } else {
                            if (mPref.getInt("renewalcount",0)>0){
                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                loadFragment(UpcomingActionsFragment())
                            }else{
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                loadFragment(AMCFragment())
                            }
                        }
                    }
                } else {
                    if (mPref.getInt("renewalcount",0)>0){
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE

                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                        findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)

                        findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                        findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                        loadFragment(UpcomingActionsFragment())
                    }
                }
            }else if (extendedWarSubscriptionAcess) {
                // Shown before the nested checks, so the extended chip is visible whichever
                // sub-case runs.
                findViewById<LinearLayout>(R.id.exdendedfilter_chip).visibility = View.VISIBLE
                if (!upcomingAccess) {
                    if (!amcAccess) {
                        if (!insuranceAccess) {
                            if(!eicherLiveAccess) {

                                // All four higher-priority chips are removed from the row. The
                                // smart solution chip's visibility is not set here, so it depends
                                // on the inflated layout and on the device count callback.
                                findViewById<LinearLayout>(R.id.amccfilter_chip).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.Livefilter_chip).visibility =
                                    View.GONE


                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(
                                    R.drawable.uncheck_box
                                )
                                // The extended chip is checked; every other chip, smart solution
                                // included, is unchecked.
                                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(
                                    R.drawable.check_box
                                )

                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(
                                    R.drawable.uncheck_box
                                )
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(
                                    R.drawable.uncheck_box
                                )
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(
                                    R.drawable.uncheck_box
                                )
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(
                                    R.drawable.uncheck_box
                                )
                                findViewById<TextView>(R.id.txt_amc).setTextColor(
                                    Color.parseColor(
                                        "#838da6"
                                    )
                                )
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(
                                    Color.parseColor(
                                        "#838da6"
                                    )
                                )
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(
                                    Color.parseColor(
                                        "#838da6"
                                    )
                                )
                                findViewById<TextView>(R.id.txt_live).setTextColor(
                                    Color.parseColor(
                                        "#838da6"
                                    )
                                )
                                findViewById<TextView>(R.id.txt_exdended).setTextColor(
                                    Color.parseColor(
                                        "#FFFFFF"
                                    )
                                )
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(
                                    Color.parseColor(
                                        "#838da6"
                                    )
                                )
                                loadFragment(ExtendedWarntyFragment())
                            }else{


                                findViewById<LinearLayout>(R.id.Livefilter_chip).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.GONE
                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                                loadFragment(EicherLiveFragment())
                            }

                        } else {
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                            loadFragment(InsuranceFragment())
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE

                        if (!upcomingAccess) {
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)

                            findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            loadFragment(AMCFragment())
                        } else {
                            if (mPref.getInt("renewalcount",0)>0){
                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                loadFragment(UpcomingActionsFragment())
                            }else{
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                loadFragment(AMCFragment())
                            }
                        }
                    }
                } else {
                    if (mPref.getInt("renewalcount",0)>0){
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                        findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)

                        findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                        findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                        loadFragment(UpcomingActionsFragment())
                    }

                }


            } else if (smartSolSubscriptionAcess) {
                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).visibility = View.VISIBLE
                if (!upcomingAccess) {
                    if (!amcAccess) {
                        if (!insuranceAccess) {
                            if(!eicherLiveAccess) {
                                if(!extendedWarSubscriptionAcess) {

                                    // Every other chip is hidden, so the smart solution chip
                                    // stands alone in the row.
                                    findViewById<LinearLayout>(R.id.amccfilter_chip).visibility =
                                        View.GONE
                                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility =
                                        View.GONE
                                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility =
                                        View.GONE
                                    findViewById<LinearLayout>(R.id.Livefilter_chip).visibility =
                                        View.GONE
                                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).visibility =
                                        View.GONE
                                    // llMobilzeCardCardSmart is shown for the smart solution tab.
                                    // Every other chip's click handler sets it back to GONE, and
                                    // the smart solution handler sets it VISIBLE.
                                    findViewById<RelativeLayout>(R.id.llMobilzeCardCardSmart).visibility =
                                        View.VISIBLE
                                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).visibility =
                                        View.VISIBLE


                                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(
                                        R.drawable.uncheck_box
                                    )
                                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(
                                        R.drawable.check_box
                                    )
                                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(
                                        R.drawable.uncheck_box
                                    )
                                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(
                                        R.drawable.uncheck_box
                                    )
                                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(
                                        R.drawable.uncheck_box
                                    )
                                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(
                                        R.drawable.uncheck_box
                                    )
                                    findViewById<TextView>(R.id.txt_amc).setTextColor(
                                        Color.parseColor(
                                            "#838da6"
                                        )
                                    )
                                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(
                                        Color.parseColor(
                                            "#838da6"
                                        )
                                    )
                                    findViewById<TextView>(R.id.txt_insurance).setTextColor(
                                        Color.parseColor(
                                            "#838da6"
                                        )
                                    )
                                    findViewById<TextView>(R.id.txt_live).setTextColor(
                                        Color.parseColor(
                                            "#838da6"
                                        )
                                    )
                                    findViewById<TextView>(R.id.txt_exdended).setTextColor(
                                        Color.parseColor(
                                            "#838da6"
                                        )
                                    )
                                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(
                                        Color.parseColor(
                                            "#FFFFFF"
                                        )
                                    )
                                    // Here the smart solution chip is selected before the device
                                    // count response. The callback keeps it visible whatever the
                                    // count, because smartSolSubscriptionAcess is true.
                                    loadFragment(SmartsolutionFragment())
                                }else{



                                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.Livefilter_chip).visibility = View.GONE


                                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.check_box)

                                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#FFFFFF"))
                                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                    loadFragment(ExtendedWarntyFragment())

                                }
                            }else{


                                findViewById<LinearLayout>(R.id.Livefilter_chip).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.GONE
                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                                loadFragment(EicherLiveFragment())
                            }

                        } else {
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                            loadFragment(InsuranceFragment())
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE

                        if (!upcomingAccess) {
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                            findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                            findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                            findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                            loadFragment(AMCFragment())
                        } else {
                            if (mPref.getInt("renewalcount",0)>0){
                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                loadFragment(UpcomingActionsFragment())
                            }else{
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                                findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                                findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                                loadFragment(AMCFragment())
                            }
                        }
                    }
                } else {
                    if (mPref.getInt("renewalcount",0)>0){
                        findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                        findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)

                        findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                        findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                        findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                        loadFragment(UpcomingActionsFragment())
                    }
                }
            }

            // If no access flag is true and no "where" extra was given, none of the branches above
            // ran and no fragment has been loaded, yet the listeners below are still registered.
            // Each handler checks access at click time. When access is denied, it hides its own
            // chip and the whole container.
            findViewById<LinearLayout>(R.id.upcomingfilter_chip).setOnClickListener {
                // Reads MyConstants.upcomingAccess at click time rather than the copied field.
                // Unlike start-up, it does not check renewalcount, so a click opens the upcoming
                // tab even with zero renewals.
                if (MyConstants.upcomingAccess) {
                    // Scrolls the chip row to its left end. The AMC and insurance handlers do the
                    // same, the smart solution and extended warranty handlers scroll right, and
                    // the live handler does not scroll.
                    findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(HorizontalScrollView.FOCUS_LEFT)
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.llMobilzeCardCardSmart).visibility =View.GONE
                    findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    // loadFragment adds nothing to the back stack, so Back does not step through
                    // earlier tabs.
                    loadFragment(UpcomingActionsFragment())
                }else{
                    // Hiding the container removes the content from view, but the fragment already
                    // in it stays attached.
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                }
            }

            findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setOnClickListener {
                // Uses the field copied in onCreate and the flag set by the device count
                // callback, not MyConstants.
                if (smartSolSubscriptionAcess || isSmartSolutionApplicable) {
                    // Scrolls to the right end of the chip row and shows llMobilzeCardCardSmart,
                    // which the other five chip handlers hide.
                    findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                    findViewById<RelativeLayout>(R.id.llMobilzeCardCardSmart).visibility =View.VISIBLE
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#FFFFFF"))
                    loadFragment(SmartsolutionFragment())
                }else{
                    // With both smartSolSubscriptionAcess and isSmartSolutionApplicable false, the
                    // click removes the chip and hides the container.
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                }
            }

            // Same pattern as the upcoming handler, gated by MyConstants.amcAccess read at click
            // time.
            findViewById<LinearLayout>(R.id.amccfilter_chip).setOnClickListener {

                if (MyConstants.amcAccess) {
                    findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(HorizontalScrollView.FOCUS_LEFT)
                    findViewById<RelativeLayout>(R.id.llMobilzeCardCardSmart).visibility =View.GONE
                    findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                    loadFragment(AMCFragment())
                }else{
                    findViewById<LinearLayout>(R.id.amccfilter_chip).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                }
            }

            // Gated by MyConstants.insuranceAccess at click time. Besides the scroll and hiding
            // the smart card, it restyles all six chips before committing InsuranceFragment.
            findViewById<LinearLayout>(R.id.Insurancefilter_chip).setOnClickListener {
                if (MyConstants.insuranceAccess) {
                    findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(HorizontalScrollView.FOCUS_LEFT)
                    findViewById<RelativeLayout>(R.id.llMobilzeCardCardSmart).visibility =View.GONE
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)

                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                    loadFragment(InsuranceFragment())
                }else{
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                }
            }

            // Gated by MyConstants.eicherLiveAccess at click time; this handler leaves the row's
            // scroll position unchanged.
            findViewById<LinearLayout>(R.id.Livefilter_chip).setOnClickListener {
                if (MyConstants.eicherLiveAccess) {
                    findViewById<LinearLayout>(R.id.Livefilter_chip).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.llMobilzeCardCardSmart).visibility =View.GONE

                    findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                    loadFragment(EicherLiveFragment())
                }else{
                    // The container is hidden before the chip, the reverse of the other handlers.
                    // Both changes take effect in the same layout pass.
                    findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.Livefilter_chip).visibility = View.GONE
                }

            }

            // Checks the extendedWarSubscriptionAcess field copied in onCreate, not MyConstants. A
            // change to the constant after this screen opened therefore has no effect on this tab
            // until the activity is created again.
            findViewById<LinearLayout>(R.id.exdendedfilter_chip).setOnClickListener {
                if (extendedWarSubscriptionAcess) {
                    findViewById<RelativeLayout>(R.id.llMobilzeCardCardSmart).visibility =View.GONE
                    findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                    findViewById<LinearLayout>(R.id.filter_chipSmartSolution).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.check_box)
                    findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                    findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.txt_smartSolution).setTextColor(Color.parseColor("#838da6"))

                    loadFragment(ExtendedWarntyFragment())
                } else {
                    findViewById<FrameLayout>(R.id.container).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.exdendedfilter_chip).visibility = View.GONE
                }
            }

            // The back arrow calls the overridden onBackPressed below, so it follows the same
            // back-stack logic as the system Back button.
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
            findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.my_subscriptions)
            currentActivity("MySubscriptionsActivity")
            // Shows MyConstants.notiCount as read now. This class does not refresh the label
            // later.
            findViewById<TextView>(R.id.txt_noti_count).text = MyConstants.notiCount
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                // The count is read again when the bell is tapped and passed as the "countvalue"
                // extra to BellIconInitActivity.
                val bellIntent = Intent(this, BellIconInitActivity::class.java)
                bellIntent.putExtra("countvalue", MyConstants.notiCount)
                startActivity(bellIntent)

            }
            // Bottom navigation is set up with the bottomView root, this activity and the
            // launching intent. setBottomView runs afterwards, so its styling is applied on top of
            // that setup.
            setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
            setBottomView()
        } catch (e: Exception) {
        }
    }

    /**
     * Selects a tab by its display title. The argument is compared case-insensitively with the
     * string resources for AMC renewals, live renewals, insurance renewals and extended warranty,
     * so it must match the current locale's text. A title that matches none of them changes
     * nothing. The upcoming and smart solution tabs cannot be chosen through this method.
     */
    fun callFragment(isFragmentName: String) {
        try {
            if (isFragmentName.equals(getString(R.string.amc_renewals), ignoreCase = true)) {
                // Only the background and label colour of five chips change. The smart solution
                // chip, chip visibility, the container and llMobilzeCardCardSmart are left as they
                // are.
                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.check_box)
                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                loadFragment(AMCFragment())
            } else if (isFragmentName.equals(getString(R.string.eicher_live_renewals), ignoreCase = true)) {
                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.check_box)

                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                loadFragment(EicherLiveFragment())
            } else if (isFragmentName.equals(getString(R.string.insurance_renewals), ignoreCase = true)) {
                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.check_box)
                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#838da6"))
                loadFragment(InsuranceFragment())
            } else if (isFragmentName.equals(getString(R.string.extended_war), ignoreCase = true)) {
                findViewById<LinearLayout>(R.id.amccfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.upcomingfilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Insurancefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.Livefilter_chip).setBackgroundResource(R.drawable.uncheck_box)
                findViewById<LinearLayout>(R.id.exdendedfilter_chip).setBackgroundResource(R.drawable.check_box)
                findViewById<TextView>(R.id.txt_amc).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_upcoming).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_insurance).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_live).setTextColor(Color.parseColor("#838da6"))
                findViewById<TextView>(R.id.txt_exdended).setTextColor(Color.parseColor("#FFFFFF"))
                loadFragment(ExtendedWarntyFragment())
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Highlights the My Subscriptions item of the bottom bar: its icon and label use
     * colorPrimaryDark, while home and help keep their inactive tints. The bottom bar variant that
     * includes the home button is shown and the other variant is hidden.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

            // SRC_IN replaces the icon's colours with the tint while keeping its alpha shape.
            findViewById<ImageView>(R.id.ivHelp).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.twilightBlue_text))

            findViewById<ImageView>(R.id.ivMySubscriptions).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            // A disabled view does not deliver clicks, so taps on the item for this screen are
            // ignored.
            findViewById<LinearLayout>(R.id.llMySubscriptions).isEnabled = false

        } catch (e: Exception) {
        }
    }

    /**
     * Every fragment switch in this class goes through here. replace removes whatever the
     * container holds, so the tag "fragmentTag" finds the latest fragment. disallowAddToBackStack
     * means these switches never create back stack entries.
     */
    private fun loadFragment(fragment: Fragment) {
        try {
            // commit is asynchronous: the fragment is attached when the transaction executes, not
            // when this call returns. An exception, such as a commit after the state has been
            // saved, is caught and ignored, and the tab does not change.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "fragmentTag")
                .disallowAddToBackStack().commit()
        } catch (e: Exception) {
        }
    }

    /**
     * loadFragment never adds to the back stack, so entries exist only if other transactions put
     * them there. In that case one entry is popped and the header and bottom bar are restored.
     * Otherwise the activity handles Back normally.
     */
    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
            // popBackStack is asynchronous, so the header text and bottom bar are reset before the
            // popped fragment is actually removed.
            findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.my_subscriptions)

            setBottomView()
        } else {
            super.onBackPressed()

        }
    }

    /**
     * Required by View.OnClickListener. The body does nothing; chip clicks are handled by the
     * lambdas registered in onCreate.
     */
    override fun onClick(v: View) {}
    /**
     * Shows a full-screen dialog from dialogdate with the message in txt and txt1 hidden.
     * setCancelable(false) blocks Back and outside taps, so txt_go_back is the only way to close
     * it.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            // The transparent background and MATCH_PARENT size make only dialogdate's own views
            // visible across the whole window. If window were null, the exception would be caught
            // and no dialog shown.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Passes id straight to VehicleUsageTrackerAPI. Any exception it throws is swallowed, so
     * callers get no failure signal.
     */
    fun callSaveUsage(id: String) {
        try {
            VehicleUsageTrackerAPI(id)
        } catch (e: java.lang.Exception) {
        }
    }

    // Shows the smart solution chip and the digital lock, immobilizer and reefer van cards based on the device count and access flags.
    fun _getMobilzeDeviceCountApi() {
        // If building the client or the call throws, no request is sent. The digital lock,
        // immobilizer and reefer van cards then keep their inflated visibility.
        try {
            // The request body is three nested wrappers around a RequestEicherLiveData built with
            // its no-argument constructor; none of its fields is set here.
            val requestEicherLiveData = RequestEicherLiveData()
            val requestEicherLive = EicherLive(requestEicherLiveData)
            val requestEicherLiveConsent = RequestEicherLiveConsent(requestEicherLive)
            // Each step is null-safe. If getApiClientSecure or create yields null, call is null
            // and the enqueue below does not run. The arguments go in the order tokenn, secretkey,
            // deviceId, request body.
            val call: Call<DeviceCountRes>? = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)?.getUpdtaedCountForMobilzeDeviceCount(tokenn, secretkey, deviceId, requestEicherLiveConsent)
            // enqueue sends the request on a background thread and returns at once. Retrofit on
            // Android delivers onResponse and onFailure on the main thread, which the view updates
            // below rely on.
            call?.enqueue(object : Callback<DeviceCountRes?> {
                override fun onResponse(call: Call<DeviceCountRes?>, response: Response<DeviceCountRes?>) {
                    // Only a 2xx response with a body updates views. A 401 opens the session
                    // dialog, and any other status is ignored.
                    if (response.isSuccessful && response.body() != null) {
                        // responseObject and vehicleCountResponse must both be non-null. If either
                        // is missing, no view changes and isSmartSolutionApplicable stays false.
                        if (response.body() != null && response.body()?.responseObject != null && response.body()!!.responseObject.vehicleCountResponse!=null) {

                            // A positive immobilizer device count shows the Smart Solution chip
                            // even when smartSolSubscriptionAcess is false. isSmartSolutionApplicable
                            // lets its click handler open the tab in that case.
                            if (response.body()!!.responseObject.vehicleCountResponse.vehicleImmobilizerDeviceCount>0){
                                isSmartSolutionApplicable=true
                                findViewById<LinearLayout>(R.id.filter_chipSmartSolution).visibility = View.VISIBLE
                            }else {
                                    // Example: count 0 with smartSolSubscriptionAcess true still
                                    // shows the chip and sets the flag. Count 0 with it false
                                    // hides the chip.
                                    if(smartSolSubscriptionAcess) {
                                        isSmartSolutionApplicable = true
                                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution)?.visibility = View.VISIBLE
                                    }else{
                                        findViewById<LinearLayout>(R.id.filter_chipSmartSolution)?.visibility = View.GONE
                                    }
                            }

                            // The three card toggles read MyConstants when the response arrives
                            // and ignore the device count. They run only when the response passed
                            // the checks above.
                            if (MyConstants.digitalLockViewAccess) {

                                findViewById<LinearLayout>(R.id.llDigitalCard).visibility = View.VISIBLE

                            } else {

                                findViewById<LinearLayout>(R.id.llDigitalCard).visibility = View.GONE

                            }
                            // llMobilzeCardCard is a different view from llMobilzeCardCardSmart,
                            // which only the start-up smart solution branch and the chip handlers
                            // toggle.
                            if (MyConstants.vehicleImmobilizerViewAccess) {

                                findViewById<LinearLayout>(R.id.llMobilzeCardCard)?.visibility = View.VISIBLE

                            } else {
                                findViewById<LinearLayout>(R.id.llMobilzeCardCard)?.visibility = View.GONE
                            }
                            if (MyConstants.reeferVanViewAccess) {

                                findViewById<LinearLayout>(R.id.llRefvanCard)?.visibility = View.VISIBLE

                            } else {
                                findViewById<LinearLayout>(R.id.llRefvanCard)?.visibility = View.GONE
                            }
                        }
                    } else if (response.code() == 401) {
                        // Shows CommonMethods.dialogtokenPopup with this activity, the preferences
                        // and the localized session-expired message; no view on this screen is
                        // changed.
                        CommonMethods.dialogtokenPopup(this@MySubscriptionActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                    }
                }

                // Network failures are ignored. isSmartSolutionApplicable stays false, and the
                // chip and cards keep the visibility they already had.
                override fun onFailure(call: Call<DeviceCountRes?>, t: Throwable) {}
            })
        } catch (e: Exception) {
        }
    }

}
