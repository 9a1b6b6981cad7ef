/*
 * Abstract base for locale-aware screens that applies the stored language on attach and on create,
 * keeps a full-screen loader overlay that can be laid over the content root, and wires click
 * handlers on the owner and driver bottom navigation bars. onCreate must run first: it loads the
 * preference store and builds the loader that showProgress and hideProgress later add and remove,
 * guarded by a shared flag. Both navigation setup methods look views up by id in the current
 * layout, so they need a content view containing those ids. Subclasses supply setBottomView, which
 * several handlers and the selection-state method call to restyle the bar.
 */
package `in`.here.volvo.android.locale

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.driverdashboard.activity.ActivityDriverBreakdown
import `in`.here.volvo.android.driverdashboard.activity.ActivityDriverDetails
import `in`.here.volvo.android.driverdashboard.activity.CheckBreakdownStatusDriver
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.driverdashboard.activity.EntertainmentActivity
import `in`.here.volvo.android.e_cabinate.ECabinateDriverActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

@SuppressLint("CheckResult", "ClickableViewAccessibility")
abstract class VECVBaseLocaleActivity : BaseLocaleActivity()  {
    /**
     * Filled in initViews during onCreate; the owner navigation setup reads the encrypted role
     * name from it with a non-null assertion, so that setup must come after onCreate.
     */
    private var mPref: SharedPreferenceUtils? = null
    /**
     * The activity's content root, android.R.id.content, which is the parent the loader overlay is
     * added to and removed from.
     */
    private var mBaseView: ViewGroup? = null
    /**
     * Inflated once and reused, so every showProgress call adds the same view instance.
     */
    private var mLoaderView: View? = null
    /**
     * Guards the overlay so it is added at most once; adding a view that already has a parent
     * throws IllegalStateException, and removing it twice is avoided too.
     */
    private var mIsProgressShowing = false
    /**
     * Points at this activity once onCreate has run, and is null before then.
     */
    protected var mContext: VECVBaseLocaleActivity? = null
    /**
     * Read by the driver breakdown handler and passed to most driver screens under
     * MyConstants.ISVEHICLELISTEMPTY.
     */
    var isVehicleListEmpty = false
    @JvmName("isVehicleListEmptyFn") fun isVehicleListEmpty() = isVehicleListEmpty
    @JvmName("setVehicleListEmptyFn") fun setVehicleListEmpty(empty: Boolean) { isVehicleListEmpty = empty }

    /**
     * Order matters: super first, then the self reference, then the stored language is applied,
     * and only then are the preference store and loader view prepared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // Reapplies the language saved in MySharePreference on each create, in addition to the
        // wrapping done in attachBaseContext.
        LocaleHelper.setLocale(this, MySharePreference.getInstance(this).language)
        initViews()
    }

    private fun initViews() {
        mPref = SharedPreferenceUtils.getInstance(this)
        mBaseView = findViewById(android.R.id.content)
        // Inflated with a null parent so it stays detached until showProgress attaches it to the
        // content root.
        mLoaderView = View.inflate(this, R.layout.progress_dialog, null)
        try {
            // The loader overlay swallows all touches while it is shown
            mLoaderView!!.setOnTouchListener { v, event -> true }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the base context through LocaleHelper before super receives it, so resources resolve
     * in the chosen language from the first lookup.
     */
    override fun attachBaseContext(base: Context) {
        val localeUpdatedContext = LocaleHelper.onAttach(base)
        super.attachBaseContext(localeUpdatedContext)
    }

    /**
     * Wires the owner bottom bar: the bell icon, the red notification badge, Home, My
     * Subscriptions, Our Services and Help. The body sits in one try with an empty catch, so a
     * missing view id or a failed decrypt stops wiring every item after that point without any
     * error.
     */
    override fun setupBottomNavigationControls(
        bottomView: View,
        context: Context,
        intent: Intent
    ) {
        try {
            var context1: Context = this@VECVBaseLocaleActivity
            (findViewById(R.id.ivNoti1) as ImageView).setOnClickListener(View.OnClickListener {
                // The bell always opens BellIconInitActivity with a count of 0, whatever count the
                // other items pass.
                val intent = Intent(this@VECVBaseLocaleActivity, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", 0)
                startActivity(intent)
            })
            // The role name is stored encrypted under "rolename"; when the key is absent, the
            // empty default is what gets decrypted.
            val roleName = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))

            // For role names "It" and "Pd" the badge is always hidden; for other roles it is
            // hidden only once MyConstants.notiCountVisit is true, and otherwise its visibility
            // stays as the layout set it.
            if (roleName == "It" || roleName == "Pd") {
                (findViewById(R.id.rlred) as RelativeLayout).visibility = View.GONE
            }else{
                if (MyConstants.notiCountVisit) {
                    (findViewById(R.id.rlred) as RelativeLayout).visibility = View.GONE
                }
            }


            (findViewById(R.id.llHome) as LinearLayout).setOnClickListener(View.OnClickListener {
                // Built on the application context with FLAG_ACTIVITY_NEW_TASK, unlike the other
                // items, which use the activity as the intent's context.
                val intent = Intent(applicationContext, DashBoardHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            })
            (findViewById(R.id.llMySubscriptions) as LinearLayout).setOnClickListener(View.OnClickListener {
                // Called with false before leaving for My Subscriptions, as the Our Services and
                // Help items also do.
                setFleetMonitoringOpen1(false)
                val intent = Intent(context1, MySubscriptionActivity::class.java)
                // Forwards the inherited countvalue1 under the same "countvalue" key that the bell
                // uses.
                intent.putExtra("countvalue", countvalue1)
                val text = getString(R.string.my_subscriptions)
                startActivity(intent)
            })
            (findViewById(R.id.llOurServices) as LinearLayout).setOnClickListener(View.OnClickListener {
                setFleetMonitoringOpen1(false)
                val intent = Intent(context1, OurServicesActivity::class.java)
                intent.putExtra("countvalue", countvalue1)
                val text = getString(R.string.our_services)
                startActivity(intent)
            })
            (findViewById(R.id.llHelp) as LinearLayout).setOnClickListener(View.OnClickListener {
                (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
                (findViewById(R.id.llFleetManagemen) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.layoutAboveFleet) as ConstraintLayout).visibility = View.GONE
                (findViewById(R.id.FleetMonitoringSelection) as LinearLayout).visibility =
                    View.GONE
                // Before opening Help, this handler closes the E-Cabinate, fleet and
                // fleet-monitoring panels and resets the Fleet Monitoring, marketplace, Knowledge
                // Centre and Help icons to blue_grey with dark_blue labels.
                setFleetMonitoringOpen1(false)
                val mContext = this@VECVBaseLocaleActivity
                var mIntent: Intent? = null
                (findViewById(R.id.ivFleetMonitoring) as ImageView).setColorFilter(
                    ContextCompat.getColor(
                        mContext,
                        R.color.blue_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                (findViewById(R.id.tvFleetMonitoring) as AppCompatTextView).setTextColor(
                    resources.getColor(R.color.dark_blue)
                )
                (findViewById(R.id.iv_marketplace) as ImageView).setColorFilter(
                    ContextCompat.getColor(
                        mContext,
                        R.color.blue_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                (findViewById(R.id.tv_marketplace) as AppCompatTextView).setTextColor(
                    resources.getColor(R.color.dark_blue)
                )
                (findViewById(R.id.ivKnowledgeCentre) as ImageView).setColorFilter(
                    ContextCompat.getColor(
                        mContext,
                        R.color.blue_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                (findViewById(R.id.tvKnowledgeCentre) as AppCompatTextView).setTextColor(
                    resources.getColor(R.color.dark_blue)
                )
                (findViewById(R.id.ivHelp) as ImageView).setColorFilter(
                    ContextCompat.getColor(
                        mContext,
                        R.color.blue_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                (findViewById(R.id.tvHelp) as AppCompatTextView).setTextColor(
                    resources.getColor(R.color.dark_blue)
                )

                // The launch comes after the recoloring, so this screen's bar is already reset
                // when the user returns from Help.
                mIntent = Intent(mContext, HelpAndSupportHomeActivity::class.java)
                mIntent.putExtra("countvalue", countvalue1)
                startActivity(mIntent)
                // startActivity only queues the launch, so setBottomView runs right away on this
                // screen and lets the subclass reapply its own bar styling.
                setBottomView()
            })
        } catch (ex: Exception) {
        }
    }

    /**
     * Wires the driver bottom bar and the E-Cabinate panel items. Unlike the owner setup, nothing
     * here is wrapped in try, so a missing id throws, and context must be an Activity because the
     * breakdown item casts it.
     */
    fun setupDriverBottomNavigationControls(
        context: Context,
        intent: Intent
    ) {
        (findViewById(R.id.navigation_home) as LinearLayout).setOnClickListener(View.OnClickListener {
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            // Driver Home always opens EicherDriverDBActivity after hiding the E-Cabinate panel.
            val mIntent = Intent(this@VECVBaseLocaleActivity, EicherDriverDBActivity::class.java)
            startActivity(mIntent)
        })

        (findViewById(R.id.navigation_breakdown) as LinearLayout).setOnClickListener {
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            // When the flag is true, a popup is shown and no screen is opened.
            if (isVehicleListEmpty) {
                CommonMethods.dialogNoVehiclePopup(context as Activity)
            } else {

                // A stored breakdown reference decides the route: a non-empty value, for example
                // "BR12", opens the status screen, while an empty value, such as the "" default
                // when nothing is stored, opens ActivityDriverBreakdown to raise a new one.
                if (getVECVSharedPrefManager().getString(MyConstants.BREAKDOWNREFNUMBER, "") != null) {
                    val refNumber = getVECVSharedPrefManager().getString(MyConstants.BREAKDOWNREFNUMBER, "")
                    if (refNumber.isNotEmpty()) {
                        val intent = Intent(
                            this@VECVBaseLocaleActivity,
                            CheckBreakdownStatusDriver::class.java
                        )
                        // The status screen receives the assigned chassis, registration and model
                        // numbers plus the reference under "ticketId", each read fresh from the
                        // shared preference manager with an empty default.
                        intent.putExtra(
                            "chassyNo",
                            getVECVSharedPrefManager().getString(
                                MyConstants.ASSIGNEDCHASSISNUMBER,
                                ""
                            )
                        )
                        intent.putExtra(
                            "regNo", getVECVSharedPrefManager()
                                .getString(MyConstants.ASSIGNEDREGNUMBER, "")
                        )
                        intent.putExtra(
                            "ticketId", getVECVSharedPrefManager()
                                .getString(MyConstants.BREAKDOWNREFNUMBER, "")
                        )
                        intent.putExtra(
                            "model", getVECVSharedPrefManager()
                                .getString(MyConstants.ASSIGNEDMODELNUMBER, "")
                        )
                        // "scr" set to "driver" marks the caller for CheckBreakdownStatusDriver.
                        intent.putExtra("scr", "driver")
                        startActivity(intent)
                    } else {
                        val intent = Intent(
                            this@VECVBaseLocaleActivity,
                            ActivityDriverBreakdown::class.java
                        )
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent(this@VECVBaseLocaleActivity, ActivityDriverBreakdown::class.java)
                    startActivity(intent)
                }
            }

        }
         (findViewById(R.id.navigation_ecabinate) as LinearLayout).setOnClickListener(
             View.OnClickListener {

            // The E-Cabinate button toggles the panel and the card above it together: both become
            // visible when the panel is GONE, and both become GONE otherwise.
            if ((findViewById(R.id.llECabinate) as LinearLayout).visibility == View.GONE) {
                (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.VISIBLE
                (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.VISIBLE
            } else {
                (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            }
        })

        (findViewById(R.id.llECabVehicle) as LinearLayout).setOnClickListener(View.OnClickListener {
            // Each E-Cabinate item follows the same steps: restyle the bar, close the panel, load
            // one stored list by category key, serialize it to JSON and open
            // ECabinateDriverActivity with that list, a header string and the vehicle-list flag.
            setBottomView()
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            val mContext: Context = this@VECVBaseLocaleActivity
            var mIntent: Intent? = null

                mIntent = Intent(mContext, ECabinateDriverActivity::class.java)
                // "VEHICLE" selects which stored E-Cabinate list is sent; the other items use
                // "MAINTENANCE", "LIFETIME_SUPPORT" and "MAGAZINES_NEWSLETTERS".
                val beanList = SharedPreferenceUtils(mContext).getECabinateList("VEHICLE")
                val gson = Gson()
                // The explicit TypeToken gives Gson the full List<ECabDataResponse> type, so the
                // elements are serialized as that class and not from the runtime type alone.
                val json: String = gson.toJson(
                    beanList,
                    object : TypeToken<List<ECabDataResponse>>() {}.type
                )
                // The receiver gets the list as a JSON string under "ECAB_LIST_DATA", and "dash"
                // set to "driver" marks the caller.
                mIntent.putExtra("ECAB_LIST_DATA", json)
                mIntent.putExtra("dash", "driver")
                mIntent.putExtra("HEADER_VALUE", getString(R.string.tvVehicle))
                mIntent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty)
                startActivity(mIntent)
        })
        (findViewById(R.id.llECabMaintenance) as LinearLayout).setOnClickListener(View.OnClickListener {
            setBottomView()
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            val mContext: Context = this@VECVBaseLocaleActivity
            lateinit var mIntent: Intent
                mIntent = Intent(mContext, ECabinateDriverActivity::class.java)
                // Same flow as the vehicle item, with the maintenance list and the tvMaintenance
                // header.
                val beanList = SharedPreferenceUtils(mContext).getECabinateList("MAINTENANCE")
                val gson = Gson()
                val json: String = gson.toJson(
                    beanList,
                    object : TypeToken<List<ECabDataResponse>>() {}.type
                )
                mIntent.putExtra("ECAB_LIST_DATA", json)
                mIntent.putExtra("dash", "driver")
                mIntent.putExtra("HEADER_VALUE", getString(R.string.tvMaintenance))
                mIntent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty)
                startActivity(mIntent)
        })
        (findViewById(R.id.llECabLifetimeSupport) as LinearLayout).setOnClickListener(View.OnClickListener {
            setBottomView()
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            val mContext: Context = this@VECVBaseLocaleActivity
            lateinit var mIntent: Intent
                mIntent = Intent(mContext, ECabinateDriverActivity::class.java)
                // Same flow, with the lifetime-support list and the tvLifetimeSupportSolutions
                // header.
                val beanList = SharedPreferenceUtils(mContext).getECabinateList("LIFETIME_SUPPORT")
                val gson = Gson()
                val json: String = gson.toJson(
                    beanList,
                    object : TypeToken<List<ECabDataResponse>>() {}.type
                )
                mIntent.putExtra("ECAB_LIST_DATA", json)
                mIntent.putExtra("dash", "driver")
                mIntent.putExtra("HEADER_VALUE", getString(R.string.tvLifetimeSupportSolutions))
                mIntent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty)
                startActivity(mIntent)
        })
        (findViewById(R.id.llECabMagazines) as LinearLayout).setOnClickListener(View.OnClickListener {
            setBottomView()
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            val mContext: Context = this@VECVBaseLocaleActivity
            lateinit var mIntent: Intent
                mIntent = Intent(mContext, ECabinateDriverActivity::class.java)
                // Same flow, with the magazines and newsletters list and the
                // tvMagazinesNewsletters header.
                val beanList =
                    SharedPreferenceUtils(mContext).getECabinateList("MAGAZINES_NEWSLETTERS")
                val gson = Gson()
                val json: String = gson.toJson(
                    beanList,
                    object : TypeToken<List<ECabDataResponse>>() {}.type
                )
                mIntent.putExtra("ECAB_LIST_DATA", json)
                mIntent.putExtra("dash", "driver")
                mIntent.putExtra("HEADER_VALUE", getString(R.string.tvMagazinesNewsletters))
                mIntent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty)
                startActivity(mIntent)
        })

        (findViewById(R.id.navigation_entertainment) as LinearLayout).setOnClickListener(View.OnClickListener {
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE
            val mContext: Context = this@VECVBaseLocaleActivity
            lateinit var mIntent: Intent
                // Entertainment gets only the vehicle-list flag, with no list data.
                mIntent = Intent(mContext, EntertainmentActivity::class.java)
                mIntent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty)
            startActivity(mIntent)
        })

        (findViewById(R.id.navigation_driver_location) as LinearLayout).setOnClickListener {
            (findViewById(R.id.llECabinate) as LinearLayout).visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility = View.GONE

            // The driver location item opens ActivityDriverDetails with the vehicle-list flag
            // after closing the E-Cabinate panel.
            val mIntent = Intent(this@VECVBaseLocaleActivity, ActivityDriverDetails::class.java)
            mIntent.putExtra(MyConstants.ISVEHICLELISTEMPTY, isVehicleListEmpty)
            startActivity(mIntent)
        }
    }

    /**
     * Marks one item as selected and resets Home to colorPrimary. setBottomView runs after this
     * recoloring, so any styling the subclass applies there overrides it. The above-layout panels
     * close only when a panel is passed in.
     */
    override fun changeBottomNavigationSelectionState(
        ivSelectedItem: ImageView,
        tvSelectedItem: AppCompatTextView,
        llAboveLayoutItems: LinearLayout?
    ) {
        val context: Context = this
        ivSelectedItem.setColorFilter(
            ContextCompat.getColor(context, R.color.blue_grey),
            PorterDuff.Mode.SRC_IN
        )
        tvSelectedItem.setTextColor(context.resources.getColor(R.color.darkblue))
        (findViewById(R.id.ivHome) as ImageView).setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.colorPrimary
            ), PorterDuff.Mode.SRC_IN
        )
        (findViewById(R.id.tvHome) as AppCompatTextView).setTextColor(
            context.resources.getColor(R.color.colorPrimary)
        )
        setBottomView()
        // A null panel means there is nothing above the bar to close, so the shared card and fleet
        // panels are also left as they are.
        if (llAboveLayoutItems != null) {
            llAboveLayoutItems.visibility = View.GONE
            (findViewById(R.id.layoutAboveCard) as ConstraintLayout).visibility =
                View.GONE
            (findViewById(R.id.layoutAboveFleet) as ConstraintLayout).visibility =
                View.GONE
        }
    }

        /**
         * Hides the soft keyboard for the focused view. With no focus, a fresh View is never
         * attached, so its window token is null, and the catch absorbs any failure either way.
         */
        open fun hideKeyboard() {
            try {
                val view = this.currentFocus
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    if (view != null) view.windowToken else View(this).windowToken,
                    0
                )
            } catch (ex: Exception) {
            }
        }

        /**
         * Hides the keyboard first, then attaches the touch-blocking loader over the content root;
         * repeated calls while it is shown do nothing.
         */
        open fun showProgress() {
            try {

                hideKeyboard()
                if (!mIsProgressShowing) {
                    // mBaseView is null only before initViews has run; the flag turns true
                    // whenever this branch runs.
                    if (mBaseView != null) mBaseView!!.addView(mLoaderView)
                    mIsProgressShowing = true
                }
            } catch (ex: Exception) {
            }
        }

        /**
         * Pairs with showProgress through the flag, so extra hide calls, or a hide with no earlier
         * show, leave the view tree unchanged.
         */
        open fun hideProgress() {
            try {
                if (mIsProgressShowing) {
                    if (mBaseView != null) mBaseView!!.removeView(mLoaderView)
                    mIsProgressShowing = false
                }
            } catch (ex: Exception) {
            }
        }


        // Shows the badge image for the subscription plan, hides it for unknown plans
        fun subscriptionImageSet(planName: String, gpsDeviceImageView: ImageView): ImageView{

            // Matching is exact and case-sensitive: "GOLD" shows the gold icon, but "gold" or ""
            // falls to else and hides the view. Glide loads on the application context, so the
            // request is not tied to this activity's lifecycle. The same view is returned for
            // chaining.
            try {
                when(planName){
                    "SILVER"->{
                        gpsDeviceImageView.visibility = View.VISIBLE
                        Glide.with(applicationContext).load(R.drawable.latest_gpsicon).into(gpsDeviceImageView)
                    }
                    "GOLD"->{
                        gpsDeviceImageView.visibility = View.VISIBLE
                        Glide.with(applicationContext).load(R.drawable.new_eicher_gold).into(gpsDeviceImageView)
                    }
                    "PLATINUM" ->{
                        gpsDeviceImageView.visibility = View.VISIBLE
                        Glide.with(applicationContext).load(R.drawable.latest_platinumicon).into(gpsDeviceImageView);
                    }
                    else ->{
                        gpsDeviceImageView.visibility = View.GONE
                    }
                }

            }catch (e: Exception){}
            return gpsDeviceImageView
        }

    /**
     * Called from the Help handler, every E-Cabinate item and
     * changeBottomNavigationSelectionState, so each subclass must be able to restyle its bar at
     * any of those points.
     */
    abstract fun setBottomView()
    }
