/*
 * Serves as a shared base for the app's screens. It applies the saved language to the context both
 * when the context is attached and in onCreate, and it offers helpers that subclasses call for
 * headers, bottom navigation, dialogs, date formatting, dialing, progress display and preference
 * lookups. onCreate fills mcontext, mySharePreference and mPref, which later helpers read, so
 * subclasses must call super.onCreate before using them. setupActionBar and the bottom navigation
 * setup read intent extras and shared fields such as header, countvalue1 and currentPageName, and
 * most screens they start carry countvalue1 along. Nearly every helper swallows its own
 * exceptions, so a failing step ends only that helper silently instead of crashing the activity.
 */
package `in`.here.volvo.android.locale

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.GsonBuilder

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ServiceBookingDetailsModel
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.model.ResponseVehicleUsageTracker
import `in`.here.volvo.android.modelServer.PojovehicleUsageTracker
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.GPSTracker
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.SubscriptionManagement
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.hideKeyboard
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open so that screens can extend it; the open helpers below may be overridden per screen.
 */
open class BaseLocaleActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so it is null before then; getVECVSharedPrefManager and showShortToast
     * pass this value on as their context.
     */
    var mcontext: BaseLocaleActivity? = null
    var mySharePreference: MySharePreference? = null
    /**
     * Read with !! by setupActionBar and both bottom navigation setups; if onCreate has not run,
     * those helpers throw and their catch blocks end them early.
     */
    private var mPref: SharedPreferenceUtils? = null
    /**
     * Count carried between screens under the "countvalue" extra. setupActionBar copies it in from
     * the incoming intent, and the bell, bottom navigation and start helpers put it on the intents
     * they launch.
     */
    var countvalue1 = 0
    /**
     * The JvmName keeps this function from clashing on the JVM with the property's generated
     * getter of the same name.
     */
    @JvmName("countvalue1Fn") fun getCountvalue1() = countvalue1
    var isFleetMonitoringOpen1 = false
    /**
     * Renamed for the same reason: a plain name would clash with the property's generated setter.
     */
    @JvmName("setFleetMonitoringOpen1Fn") fun setFleetMonitoringOpen1(value: Boolean) { isFleetMonitoringOpen1 = value }
    /**
     * Loaded once in onCreate from PREF_IS_NON_CONNECTED_ONLY, defaulting to false when the key
     * was never stored.
     */
    var isNonConnectedOnly = false

    /**
     * Holds the last call enqueued by VehicleUsageTrackerAPI; each new call replaces it.
     */
    var vehUsagePojo: Call<ResponseVehicleUsageTracker>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // Must be assigned before the next lines, because getVECVSharedPrefManager builds its
            // helper from mcontext.
            mcontext = this

            mySharePreference = MySharePreference.getInstance(this)
            mPref = SharedPreferenceUtils(this)
            // Runs after mcontext is set; with a null mcontext, this read would get a preferences
            // helper with no context.
            isNonConnectedOnly = getVECVSharedPrefManager().getBoolean("PREF_IS_NON_CONNECTED_ONLY", false)
            // Needs mySharePreference from the line above; the !! throws if getInstance returned
            // null, and the catch then leaves the locale unchanged.
            LocaleHelper.setLocale(mcontext, mySharePreference!!.getLanguage())

        } catch (e: Exception) {
        }
    }


    /**
     * Runs before onCreate, so resources loaded during creation already use the language that
     * LocaleHelper.onAttach picks.
     */
    override fun attachBaseContext(base: Context) {
        try {
            super.attachBaseContext(LocaleHelper.onAttach(base))
        } catch (e: Exception) {
        }
    }

    /**
     * The bottom navigation setups compare this name to decide which tab gets a click listener, so
     * call this before them.
     */
    fun currentActivity(pageName: String) {
        currentPageName = pageName
    }

    fun getAddress(stringLatitude: String, stringLongitude: String) {
        try {
            val geocoder = Geocoder(this, Locale.getDefault())
            try {
                val addresses = geocoder.getFromLocation(
                    stringLatitude.toDouble(),
                    stringLongitude.toDouble(),
                    1
                )!! // Here 1 represent max location result to returned

                try {

                    // With no match, nothing is written and earlier values stay.
                    if (!addresses.isEmpty()) {
                        val lines = addresses[0].getAddressLine(0)
                        if (!lines.isNullOrEmpty()) {
                            address = lines
                            SharedPreferenceUtils.getInstance(this)
                                .putString(MyConstants.CURRENTADRESS, address)
                        }
                        val city = addresses[0].locality
                        if (!city.isNullOrEmpty()) {
                            SharedPreferenceUtils.getInstance(this).putString(MyConstants.CITY, city)
                        }
                        val state = addresses[0].adminArea
                        if (!state.isNullOrEmpty()) {
                            SharedPreferenceUtils.getInstance(this)
                                .putString(MyConstants.STATE, state)
                        }
                    }


                } catch (e: Exception) {
                    // Only failures while reading the returned address reach this toast; geocoder
                    // I/O failures are printed below instead.
                    Toast.makeText(
                        this,
                        resources.getString(R.string.error_occured_while_data_load),
                        Toast.LENGTH_SHORT
                    ).show()
                }


            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        } catch (e: Exception) {
        }
    }

    fun homestatus() {
        try {
            // Gated at Marshmallow, so older devices keep the theme's status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This flag must be set for statusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
                window.setTitleColor(ContextCompat.getColor(this, R.color.black_color))

            }


        } catch (e: Exception) {
        }
    }


    fun hideKeyboard(activity: Activity) {
        try {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = View(activity)
            }
            // Flag 0 asks for the keyboard to be hidden without any extra conditions.
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Request code 1 is the one handled here; results for any other code are ignored.
            if (requestCode == 1) {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Reads the position once, right after the grant, and stores it as strings for
                    // later screens. A denied or cancelled request leaves the previous LATITUDE
                    // and LONGITUDE values untouched.
                    val gps = GPSTracker(this, this)
                    val lat = gps.getLatitude().toString()
                    val longitude = gps.getLongitude().toString()
                    getVECVSharedPrefManager().putString(MyConstants.LATITUDE, lat)
                    getVECVSharedPrefManager().putString(MyConstants.LONGITUDE, longitude)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a full-screen dialog with the service_history_popup layout, with the header txt1 made
     * visible. setCancelable(false) blocks the back key and outside taps, so txt_go_back is the
     * only way to close it. showMessagePopup does the same with the dialogdate layout and hides
     * the header.
     */
    fun showMessagePopupWithAlert(message: String, context: Context) {
        try {
            val dialoge = Dialog(context)
            dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialoge.setCancelable(false)
            dialoge.setContentView(R.layout.service_history_popup)
            // A transparent window background lets the layout's own shape show, and MATCH_PARENT
            // stretches the window over the whole screen.
            dialoge.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialoge.window!!
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val txtheader = dialoge.findViewById<AppCompatTextView>(R.id.txt1)
            txtheader.setVisibility(View.VISIBLE)
            val txt = dialoge.findViewById<AppCompatTextView>(R.id.txt)
            txt.text = message
            val txt_go_back = dialoge.findViewById<AppCompatTextView>(R.id.txt_go_back)
            txt_go_back.setOnClickListener { dialoge.dismiss() }
            dialoge.show()
        } catch (e: Exception) {
        }
    }


    /**
     * Sends a usage event for featureId with the stored token and the decrypted device id. Both
     * callbacks are empty, so the result and any failure are discarded. If getApiClientSecure
     * returns null, no call is made and vehUsagePojo becomes null.
     */
    fun VehicleUsageTrackerAPI(featureId: String) {
        try {
            // The device id is stored encrypted and is decrypted here before it is sent.
            val DeviceId =
                OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(this).getString("deviceid", ""))
            val token = SharedPreferenceUtils.getInstance(this).getString("token", "")
            val reuestData =
                PojovehicleUsageTracker.Request.RequestData(featureId = featureId)
            val reuest = PojovehicleUsageTracker.Request(reuestData)
            val noti = PojovehicleUsageTracker(
                request = reuest
            )
            val apiInterface = ApiClient.getApiClientSecure()?.create(
                ApiInterface::class.java
            )
            vehUsagePojo = apiInterface?.VehicleUsageTracker(
                token, DeviceId, "API_PASSWORD_PLACEHOLDER", noti
            )
            vehUsagePojo?.enqueue(object : Callback<ResponseVehicleUsageTracker> {
                override fun onFailure(call: Call<ResponseVehicleUsageTracker>, t: Throwable) {}

                override fun onResponse(
                    call: Call<ResponseVehicleUsageTracker>,
                    response: Response<ResponseVehicleUsageTracker>
                ) {
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Treats timestamp as epoch milliseconds and formats it in the device time zone. For example,
     * "86400000" gives "1970-01-02" on a UTC device. Input that is not a number makes toLong
     * throw, and the function returns "".
     */
    fun getDateFromTimestamp(timestamp: String): String {
        var dateFromTimestamp = ""
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp.toLong()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = calendar.time
            dateFromTimestamp = simpleDateFormat.format(date)
        } catch (exception: Exception) {
        }
        return dateFromTimestamp
    }


    /**
     * Same conversion as getDateFromTimestamp with day first: "86400000" gives "02-01-1970" on a
     * UTC device, and unparsable input gives "".
     */
    fun getDateFromTimestamp1(timestamp: String): String {
        var dateFromTimestamp = ""
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp.toLong()
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
            val date = calendar.time
            dateFromTimestamp = simpleDateFormat.format(date)
        } catch (exception: Exception) {
        }
        return dateFromTimestamp
    }
    /**
     * Same conversion with slashes: "86400000" gives "02/01/1970" on a UTC device, and unparsable
     * input gives "".
     */
    fun getDateFromTimestamp2(timestamp: String): String {
        var dateFromTimestamp = ""
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp.toLong()
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            val date = calendar.time
            dateFromTimestamp = simpleDateFormat.format(date)
        } catch (exception: Exception) {
        }
        return dateFromTimestamp
    }

    /**
     * Goes through the ProgressDialogUtils singleton, so hideProgressDialog can close the dialog
     * from any screen that shares it.
     */
    fun showProgressDialog(context: Context) {
        try {
            ProgressDialogUtils.getInstance().showProgress(context, false)
        } catch (e: java.lang.Exception) {

        }
    }

    fun hideProgressDialog() {
        try {
            ProgressDialogUtils.getInstance().hideProgress()
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Wires a screen header. The title comes from the HEADER_VALUE extra or, without it, from the
     * current header field, and the count comes from the countvalue extra. When enableClickListern
     * is true, the bell opens BellIconInitActivity with that count. A header of "Back" switches to
     * vehicle mode: it shows the registration number and uses the live-cluster background.
     */
    open fun setupActionBar(headerLayout: View, intent: Intent, enableClickListern: Boolean = true) {
        try {


            // The role name is stored encrypted; the comparisons below need the decrypted value.
            val Rolename =
                OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))


            val ivBack = headerLayout.findViewById<ImageView>(R.id.ivBack)

            // Hides the keyboard first, so it does not stay open over the previous screen.
            ivBack.setOnClickListener { v: View? ->
                hideKeyboard()
                onBackPressed()
            }

            // Without the extra, header keeps its current value, which is "" by default.
            if (intent.hasExtra("HEADER_VALUE")) {
                header = intent.getStringExtra("HEADER_VALUE")!!
            }
            val txtheader = headerLayout.findViewById<TextView>(R.id.txtHeader)
            txtheader.text = header

            if (intent.hasExtra("countvalue")) {
                countvalue1 = intent.getIntExtra("countvalue", 0)
            }
            if (enableClickListern) {
                val ivBell = headerLayout.findViewById<ImageView>(R.id.ivBell)
                ivBell.setOnClickListener { v: View? -> startActivity(Intent(this, BellIconInitActivity::class.java).putExtra("countvalue", countvalue1)) }

            }

            if (header.equals("Back")) {
                // Falls back to the chassis number when regisNo is missing, empty or the text
                // "null". For example, regisNo "null" with chasyno "ABC123" shows "ABC123". If
                // chasyno is also missing, toString yields "null".
                registrationNo = if (((intent.getStringExtra("regisNo") == null) || intent.getStringExtra("regisNo").equals("") || intent.getStringExtra("regisNo").equals("null"))) {
                    intent.getStringExtra("chasyno").toString()
                } else
                    intent.getStringExtra("regisNo")!!

                // rlred is looked up in the activity's content, not in headerLayout. Roles "It"
                // and "Pd" always hide it; other roles hide it only when
                // MyConstants.notiCountVisit is set.
                if( Rolename.equals("It") || Rolename.equals("Pd")){
                    findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
                } else if (MyConstants.notiCountVisit) {
                    findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
                }

                findViewById<AppCompatTextView>(R.id.tv_registrationno).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_registrationno).text = registrationNo
                val color = ContextCompat.getColor(this, R.color.colorPrimaryDarkLiveCluster)
                findViewById<RelativeLayout>(R.id.layoutParent).setBackgroundColor(color)

            }
            else{if( Rolename.equals("It") || Rolename.equals("Pd")){
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            } else if (MyConstants.notiCountVisit) {
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            } }
            val ivNoti1 = headerLayout.findViewById<TextView>(R.id.tv_notiCount1)

            // Reads the count once during setup, so the badge does not update by itself
            // afterwards.
            ivNoti1.text = MyConstants.notiCount.toString()

        } catch (e: Exception) {

        }

    }

    /**
     * Builds a new preferences helper on mcontext at each call; open so that a subclass can supply
     * its own.
     */
    open fun getVECVSharedPrefManager(): SharedPreferenceUtils {
        return SharedPreferenceUtils(mcontext)
    }
    val VECVSharedPrefManager: SharedPreferenceUtils
        /**
         * The JvmName keeps this property's getter from clashing on the JVM with
         * getVECVSharedPrefManager().
         */
        @JvmName("vecvSharedPrefManager") get() = getVECVSharedPrefManager()

    open fun showShortToast(msg: String) {
        // Prefixing "" turns the message into a new string before it is shown.
        Toast.makeText(mcontext, "" + msg, Toast.LENGTH_SHORT).show()
    }

    fun getAppDeviceId(): String {
        // Decrypts the stored device id at each call; an id that was never stored is read as ""
        // before decryption.
        return OurServicesActivity.CryptoAES.decrypt(getVECVSharedPrefManager().getString("deviceid", ""))
    }


    fun getAppToken(): String {
        // Unlike the device id and email, the token is returned as stored, without decryption.
        return getVECVSharedPrefManager().getString("token", "")
    }

    /**
     * Returns user email stored in app.
     */
    fun getUSEREMAIL(): String {
        return OurServicesActivity.CryptoAES.decrypt(getVECVSharedPrefManager().getString("useremail", ""))
    }

    fun getSecretKey(): String {
        // Returns the shared constant directly; nothing is read from preferences.
        return MyConstants.VECV_SECRET_KEY
    }

    /**
     * Java-facing aliases for the getters above, each renamed with JvmName so that no two
     * generated getters share a name.
     */
    @JvmName("mySharePreferenceFn") fun getMySharePreference() = mySharePreference
    val vecvSharedPrefManager get() = getVECVSharedPrefManager()
    @get:JvmName("appTokenProperty") val appToken get() = getAppToken()
    @get:JvmName("appDeviceIdProperty") val appDeviceId get() = getAppDeviceId()

    fun getERollStatus(): Boolean {
        // Reports false when the enrolment flag was never stored.
        return getVECVSharedPrefManager().getBoolean(MyConstants.ENROLLSTATUS, false)

    }

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission. Without it, startActivity
     * throws SecurityException, which the catch swallows, so nothing happens. A null number only
     * shows a toast; an empty string passes the check and is still sent.
     */
    fun openCallerByNumber(number: String?) {
        try {
            if (number == null) {
                showShortToast("Invalid calling number - " + number)
            } else {
                val callIntent = Intent(Intent.ACTION_CALL)
                callIntent.data = Uri.parse("tel:" + number.trim())
                startActivity(callIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so it needs no call permission;
     * null input gets the same toast as openCallerByNumber.
     */
    fun openDialerByNumber(number: String?) {
        try {
            if (number == null) {
                showShortToast("Invalid calling number - " + number)
            } else {
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:" + number.trim())
                startActivity(dialIntent)
            }
        } catch (e: Exception) {
        }
    }

    fun showMessagePopup(message: String, context: Context) {
        try {
            val dialoge = Dialog(context)
            dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialoge.setCancelable(false)
            dialoge.setContentView(R.layout.dialogdate)
            dialoge.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialoge.window!!
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val txt1 = dialoge.findViewById<AppCompatTextView>(R.id.txt1)
            // Header hidden here, where showMessagePopupWithAlert shows it.
            txt1.visibility = View.GONE
            val txt = dialoge.findViewById<AppCompatTextView>(R.id.txt)
            txt.text = message
            val txt_go_back = dialoge.findViewById<AppCompatTextView>(R.id.txt_go_back)
            txt_go_back.setOnClickListener { v: View? -> dialoge.dismiss() }
            dialoge.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Sets up the bottom bar from module subscriptions. The bell shows only when subscribed. Help
     * and My Subscription stay visible but are dimmed to alpha 0.3 and disabled when not
     * subscribed, and a disabled view does not run its click listener. Home always opens the
     * dashboard.
     */
    open fun setupBottomNavigationControls(bottomView: View, context: Context, intent: Intent) {
        try {
            val Rolename =
                OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))


            // Roles "It" and "Pd" always hide rlred; for other roles, MyConstants.notiCountVisit
            // decides.
            if( Rolename.equals("It") || Rolename.equals("Pd")){
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            } else if (MyConstants.notiCountVisit) {
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            }
            if (SubscriptionManagement().ModuleLevelSubscription(
                    "Bell Icon",
                    this,
                    17010
                )
            ) {
                findViewById<ImageView>(R.id.ivNoti1).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivNoti1).visibility = View.GONE
            }

           if (SubscriptionManagement().ModuleLevelSubscription("Help and Support", this, 19010)) {
                findViewById<LinearLayout>(R.id.llHelp).isEnabled = true
                findViewById<LinearLayout>(R.id.llHelp).setAlpha(1f)
            } else {
                findViewById<LinearLayout>(R.id.llHelp).setAlpha(0.3f)
                findViewById<LinearLayout>(R.id.llHelp).isEnabled = false
            }
            if (SubscriptionManagement().ModuleLevelSubscription("My Subscription", this, 20010)) {
                findViewById<LinearLayout>(R.id.llMySubscriptions).setAlpha(1f)
                findViewById<LinearLayout>(R.id.llMySubscriptions).isEnabled = true
            } else {
                findViewById<LinearLayout>(R.id.llMySubscriptions).setAlpha(0.3f)
                findViewById<LinearLayout>(R.id.llMySubscriptions).isEnabled = false
            }
            // applicationContext is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
            // the dashboard from it.
            findViewById<LinearLayout>(R.id.llHome).setOnClickListener {
                val intent = Intent(applicationContext, DashBoardHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            // Only the first matching branch of this chain attaches a listener.
            if (currentPageName != "OurServiceActivity") {
                findViewById<LinearLayout>(R.id.llOurServices).setOnClickListener {
                    val intent = Intent(this, OurServicesActivity::class.java)
                    intent.putExtra("countvalue", countvalue1)
                    getString(R.string.our_services)
                    startActivity(intent)
                }
            } else if (currentPageName != "MySubscriptionsActivity") {
                findViewById<LinearLayout>(R.id.llMySubscriptions).setOnClickListener {
                    val intent = Intent(this, MySubscriptionActivity::class.java)
                    intent.putExtra("countvalue", countvalue1)
                    getString(R.string.my_subscriptions)
                    startActivity(intent)
                }
            } else if (currentPageName != "HelpAndSupportHomeActivity") {

                findViewById<LinearLayout>(R.id.llHelp).setOnClickListener { v: View? ->
                    val intent = Intent(this, OurServicesActivity::class.java)
                    intent.putExtra("countvalue", countvalue1)
                    getString(R.string.help_and_support)
                    startActivity(intent)
                }
            }
            // On click, hides the above-bar panels, tints the Knowledge Centre item and opens
            // HelpAndSupportHomeActivity with the count.
            findViewById<LinearLayout>(R.id.llHelp).setOnClickListener {
                findViewById<LinearLayout>(R.id.llECabinate).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutAboveCard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFleetManagemen).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutAboveFleet).visibility = View.GONE
                val ivKnowledgeCentre = findViewById<ImageView>(R.id.ivKnowledgeCentre)
                ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
                val tvKnowledgeCentre = findViewById<AppCompatTextView>(R.id.tvKnowledgeCentre)
                tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
                startActivity(Intent(this, HelpAndSupportHomeActivity::class.java).putExtra("countvalue", countvalue1))
            }
            // Opens MySubscriptionActivity with the count; while the tab is disabled, this
            // listener does not run.
            findViewById<LinearLayout>(R.id.llMySubscriptions).setOnClickListener {
                val intent = Intent(this, MySubscriptionActivity::class.java)
                intent.putExtra("countvalue", countvalue1)
                getString(R.string.my_subscriptions)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Variant of setupBottomNavigationControls that removes unsubscribed tabs with GONE instead of
     * dimming them, and hides rlred only for roles "It" and "Pd", without checking notiCountVisit.
     */
    open fun setupBottomNavigationControlsMain(context: Context, intent: Intent) {
        try {
            val Rolename =
                OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", ""))

            if( Rolename.equals("It") || Rolename.equals("Pd")){
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            }
             if (SubscriptionManagement().ModuleLevelSubscription(
                    "Bell Icon",
                    this, 17010
                )
            ) {
                findViewById<ImageView>(R.id.ivNoti1).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.ivNoti1).visibility = View.GONE
            }

            if (SubscriptionManagement().ModuleLevelSubscription(
                    "Help and Support",
                    this, 19010
                )
            ) {
                findViewById<LinearLayout>(R.id.llHelp).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llHelp).visibility = View.GONE
            }
            if (SubscriptionManagement().ModuleLevelSubscription(
                    "My Subscription",
                    this, 20010
                )
            ) {
                findViewById<LinearLayout>(R.id.llMySubscriptions).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llMySubscriptions).visibility = View.GONE
            }


            // The same NEW_TASK requirement as in the other setup applies, because the intent is
            // built on applicationContext.
            findViewById<LinearLayout>(R.id.llHome).setOnClickListener {
                val intent = Intent(applicationContext, DashBoardHomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            if (currentPageName != "OurServiceActivity") {
                findViewById<LinearLayout>(R.id.llOurServices).setOnClickListener{
                    val intent = Intent(this, OurServicesActivity::class.java)
                    intent.putExtra("countvalue", countvalue1)
                    getString(R.string.our_services)
                     startActivity(intent)
                }
            } else if (currentPageName != "MySubscriptionsActivity") {
                findViewById<LinearLayout>(R.id.llMySubscriptions).setOnClickListener{
                    val intent = Intent(this, MySubscriptionActivity::class.java)
                    intent.putExtra("countvalue", countvalue1)
                    getString(R.string.my_subscriptions)
                    startActivity(intent)
                }
            } else if (currentPageName != "HelpAndSupportHomeActivity") {
                findViewById<LinearLayout>(R.id.llHelp).setOnClickListener{
                    val intent = Intent(this, HelpAndSupportHomeActivity::class.java)
                    intent.putExtra("countvalue", countvalue1)
                    getString(R.string.help_and_support)
                    startActivity(intent)
                }
            }

            findViewById<LinearLayout>(R.id.llHelp).setOnClickListener{
                 findViewById<LinearLayout>(R.id.llECabinate).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutAboveCard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFleetManagemen).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutAboveFleet).visibility = View.GONE
                val ivKnowledgeCentre = findViewById<ImageView>(R.id.ivKnowledgeCentre)
                ivKnowledgeCentre.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
                val tvKnowledgeCentre = findViewById<AppCompatTextView>(R.id.tvKnowledgeCentre)
                tvKnowledgeCentre.setTextColor(resources.getColor(R.color.dark_blue))
                startActivity(Intent(this, HelpAndSupportHomeActivity::class.java).putExtra("countvalue", countvalue1))

            }
            // Besides opening the subscriptions screen, this marks the tab as selected by tinting
            // it red and the Help item blue-grey.
            findViewById<LinearLayout>(R.id.llMySubscriptions).setOnClickListener {
                findViewById<LinearLayout>(R.id.llECabinate).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutAboveCard).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llFleetManagemen).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutAboveFleet).visibility = View.GONE
                val ivHelp = findViewById<ImageView>(R.id.ivHelp)
                ivHelp.setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
                val tvHelp = findViewById<AppCompatTextView>(R.id.tvHelp)
                tvHelp.setTextColor(resources.getColor(R.color.dark_blue))
                val ivMySubscriptions = findViewById<ImageView>(R.id.ivMySubscriptions)
                ivMySubscriptions.setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                val tvMySubsciption =findViewById<AppCompatTextView>(R.id.tvMySubscriptions)
                tvMySubsciption.setTextColor(resources.getColor(R.color.red))
                startActivity(Intent(this, MySubscriptionActivity::class.java).putExtra("countvalue", countvalue1))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marks one bottom tab as selected with a blue-grey icon and dark blue text, and resets the
     * Home item to its red icon and primary-colored text. When llAboveLayoutItems is given, it
     * hides that layout and both above-bar panels; with null, those panels keep their current
     * visibility.
     */
    open fun changeBottomNavigationSelectionState(ivSelectedItem: ImageView, tvSelectedItem: AppCompatTextView, llAboveLayoutItems: LinearLayout?) {
        try {
            val color = ContextCompat.getColor(this, R.color.blue_grey)
            ivSelectedItem.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
            tvSelectedItem.setTextColor(resources.getColor(R.color.darkblue))
            val llHomeNew: ImageView = findViewById(R.id.ivHome)
            llHomeNew.setImageResource(R.drawable.homered)
            val tvHomeNew: AppCompatTextView = findViewById(R.id.tvHome)
            tvHomeNew.setTextColor(resources.getColor(R.color.colorPrimary))
            if (llAboveLayoutItems != null) {
                llAboveLayoutItems.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutAboveCard).setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.layoutAboveFleet).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }








    /**
     * Title shown by setupActionBar; "Back" selects the vehicle header mode.
     */
    var header = ""
    @JvmName("headerFn") fun getHeader() = header
    @JvmName("setHeaderFn") fun setHeader(value: String) { header = value }
    var isUptimeclick1 = true
    /**
     * Filled by setupActionBar in vehicle mode, from regisNo or, failing that, chasyno.
     */
    var registrationNo = ""
    var chasyNo = ""
    var currentPageName = ""
    /**
     * Last address line stored by getAddress; stays "" until a lookup returns a non-empty line.
     */
    var address = ""


    /**
     * Adds the count and HEADER_VALUE, which setupActionBar on the next screen reads to set its
     * title.
     */
    fun startActivitywithIntentExtras(intent: Intent, headerText: String) {
        try {
            intent.putExtra("countvalue", countvalue1)
            intent.putExtra("HEADER_VALUE", headerText)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the booking details into the extras a booking screen reads, along with fixed markers
     * such as KEY_CALLED_FROM "UPTIME_MODULE" and serviceTypeBook "book". When getVehicle()
     * returns null, every vehicle-based extra is put as null. The due date and address are turned
     * from null into empty strings.
     */
    fun startBookServiceActivity(intent: Intent, mServiceBookingDetailsModel: ServiceBookingDetailsModel) {
        try {
            intent.putExtra("KEY_CALLED_FROM", "UPTIME_MODULE")
            intent.putExtra("chassyNo", mServiceBookingDetailsModel.getVehicle()?.getChassisNo())
            intent.putExtra("vehicleRegNo", mServiceBookingDetailsModel.getVehicle()?.getRegNo())
            intent.putExtra("driverMobile", mServiceBookingDetailsModel.getDriverMobile())
            intent.putExtra("driverName", mServiceBookingDetailsModel.getDriverName())
            intent.putExtra("serviceTypeBook", "book")
            intent.putExtra("scr", "alerts")
            intent.putExtra("actualrun", "")
            intent.putExtra("toggle", "running")
            intent.putExtra("serviceType", mServiceBookingDetailsModel.getServiceType())
            intent.putExtra("hasTelematicsDevice", mServiceBookingDetailsModel.getVehicle()?.getHasTelematicsDevice())
            intent.putExtra("hasTelematicsSubscriptionActive", mServiceBookingDetailsModel.getVehicle()?.getHasTelematicsSubscriptionActive())
            intent.putExtra("odometer", mServiceBookingDetailsModel.getOdometerReading())
            intent.putExtra("lastDate", DateTimeUtils.timestampToDateCustom(mServiceBookingDetailsModel.getDateAndTimeOfServicing()))
            intent.putExtra("predicteddate", VECVTextUtils.getEmptyStringFromNull(mServiceBookingDetailsModel.getServiceDueDate()))
            intent.putExtra("modelNo", mServiceBookingDetailsModel.getVehicle()?.getModel())
            intent.putExtra("serviceCode", mServiceBookingDetailsModel.getServiceCenterCode())
            intent.putExtra("servicemob", mServiceBookingDetailsModel.getServiceCenterMobile())
            intent.putExtra("serviceName", mServiceBookingDetailsModel.getNameOfServiceCenter())
            intent.putExtra("countvalue", countvalue1)
            intent.putExtra("adress", VECVTextUtils.getEmptyStringFromNull(mServiceBookingDetailsModel.getServiceCenterAddress()))
            startActivity(intent)

        } catch (e: Exception) {
        }
    }









    /**
     * serializeNulls keeps null fields as JSON null instead of dropping them; a new Gson is built
     * at each call.
     */
    fun convertModeltoJson(data: Any?): String? {
        return GsonBuilder().serializeNulls().create().toJson(data)
    }

    /**
     * Returns the parsed object untyped, so callers cast it to the type they passed; Gson returns
     * null for null input.
     */
    fun parseJsonToAny(data: String?, type: Type?): Any? {
        return GsonBuilder().serializeNulls().create().fromJson(data, type)
    }

}
