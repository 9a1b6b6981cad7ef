/*
 * Books a new service visit for one vehicle, or reschedules an existing booking, as the
 * "serviceTypeBook" extra says ("book" or "rebook"). onCreate reads the extras and works out the
 * bookable date window. It then calls iniT, which fills the vehicle, dealer and date views and
 * installs the tab and calendar listeners, and then viewInitialization, which wires the buttons.
 * Shared fields such as serviceType, dateServer and the dealer fields are written by those
 * listeners, by nearByDealers and by onActivityResult, and read by the book button before it calls
 * apiToBookService or apiToReBookService. The Google API client path stores coordinates in
 * preferences, and iniT later reads them for the dealer lookup.
 */
package `in`.here.volvo.android.bookservice

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.VehicleDetailsModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceBookingDetails
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityBookServiceNewBinding
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ModelHearByDealers
import `in`.here.volvo.android.model.ResponseBookService
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.model.ResponsevehicleMetric
import `in`.here.volvo.android.modelServer.PojoBookService
import `in`.here.volvo.android.modelServer.PojoGetNerarByDealers
import `in`.here.volvo.android.modelServer.PojoRescheduleBookService
import `in`.here.volvo.android.modelServer.PojoVehicleTypeSoftOfer
import `in`.here.volvo.android.modelServer.PojovehicleMetric
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ClearDayDecorator
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.CurrentDayDecorator2
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the GoogleApiClient connection callbacks and the fused-location LocationListener, so
 * setUpGClient and getMyLocation can pass this activity itself as the callback target.
 */
class BookServiceActivity : VECVBaseLocaleActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Set by DataBindingUtil.setContentView in onCreate. viewInitialization reads it, so that
     * method must not run earlier or the lateinit access fails.
     */
    private lateinit var binding: ActivityBookServiceNewBinding
    /**
     * Holds the most recent book or reschedule call. Both apiToBookService and apiToReBookService
     * overwrite it, so only the last request is reachable through this field.
     */
    var bookresponse: Call<ResponseBookService>? = null
    /**
     * Assigned only inside the "book" and "rebook" branches of iniT, just before prepareData or
     * prepareRebookData read it. Those functions index it in step with arr_level, so the two
     * arrays need the same length, four here.
     */
    lateinit var codeId: Array<String?>
    /**
     * Read from the "countvalue" extra and passed on unchanged to the notification screen and to
     * every dealer-search screen this activity starts.
     */
    var countvalue: Int = 0
    var dealerList: Call<ModelHearByDealers>? = null
    var enroll: Boolean = false
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Together with hasTelematicsSubscriptionActive, this flag decides whether getVehicleMetric
     * fills the actual-run field. On its own it also picks which plan badge stays visible at the
     * end of iniT.
     */
    var hasTelematicsDevice: Boolean = false
    var hasTelematicsSubscriptionActive: Boolean = false
    var mPref: SharedPreferenceUtils? = null
    /**
     * Null until _getBookingDetailsApi gets a "200" answer. While it is null, the tab listener
     * skips its engine-hours logic.
     */
    var mVehicleDetailModel: VehicleDetailsModel? = null
    private var mylocation: Location? = null
    var serviceTypesResponse: Call<ResponseVehicleTypSoftOffer>? = null
    var vehiclemetricpojo: Call<ResponsevehicleMetric>? = null

    /**
     * The service date in the form sent to the server. Empty means no date has been chosen, and
     * the book button refuses to submit then. The calendar listener writes "yyyy-MM-dd
     * T00:00:00.000" (with a space), and the rebook setup writes "yyyy-MM-ddT00:00:00.000+00:00".
     * isTodayOrTomorrow reads only the first ten characters, so it handles both shapes.
     */
    var dateServer: String = ""
    /**
     * Paired index by index with codeId in prepareData and prepareRebookData. Index 0 gives the
     * level code ("201", "level1") and index 3 gives ("303", "level2").
     */
    var arr_level: Array<String> = arrayOf<String>("level1", "level2", "level2", "level2")
    /**
     * Holds "Running Repair" on the running-repair tab, otherwise the scheduled service type from
     * the spinner or the intent. It is sent in both request bodies, and the book button stops with
     * a snackbar while it is empty.
     */
    private var serviceType: String = ""
    var levelcode_array: ArrayList<PojoBookService.Request.RequestData.LevelCode> =
        ArrayList<PojoBookService.Request.RequestData.LevelCode>()
    var relevelcode_array: ArrayList<PojoRescheduleBookService.Request.RequestData.LevelCode> =
        ArrayList<PojoRescheduleBookService.Request.RequestData.LevelCode>()

    /**
     * Request code shared by the dealer-search, city-wise, nearby and edit screens.
     * onActivityResult copies the chosen dealer from whichever of them returns.
     */
    val RC_LOCATION: Int = 3001
    /**
     * Passed with deviceId and secretkey to each ApiInterface call here except
     * _getBookingDetailsApi, which takes its credentials from appDeviceId, appToken and
     * getSecretKey().
     */
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"

    var driverName: String = ""
    var driverMobile: String = ""


    var serviceTypeBook: String = ""
    var servicemob: String = ""
    var comments: String = ""
    var bookingReferenceNo: String = ""

    var lastDate: String = ""

    /**
     * currentdate and nextdate hold today and tomorrow as "dd MMM yyyy" strings, computed once in
     * onCreate. The calendar listener and isTodayOrTomorrow both compare against them, so "today"
     * stays the day the screen was created.
     */
    var currentdate: String = ""
    var nextdate: String = ""
    /**
     * The reporting time slot, "09:30" by default. The two pairs of slot images in
     * viewInitialization switch it between "09:30" and "02:30".
     */
    var selecttime: String = "09:30"

    var deviceId: String = ""
    var modelNo: String = ""
    var scr: String = ""
    /**
     * startBookingDate is two days after today and endBookingDate is sixteen days after today,
     * both as "dd MMM yyyy". The calendar listener accepts only days between them, both ends
     * included.
     */
    var startBookingDate: String = ""
    var endBookingDate: String = ""
    var toggle: String = ""
    var count: String = ""
    var actualrun: String = ""
    var custType: String = ""
    /**
     * REQUEST_CHECK_SETTINGS_GPS and REQUEST_CODE_ASK_PERMISSIONS are both 1. They arrive through
     * different callbacks (onActivityResult and onRequestPermissionsResult), so they are never
     * compared with each other.
     */
    private val REQUEST_CHECK_SETTINGS_GPS: Int = 1
    /**
     * Used by checkPermissions. onRequestPermissionsResult has no branch for 2, so that result
     * reaches its else branch and the super call, after its common granted-permission check.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS: Int = 2
    private val REQUEST_CODE_ASK_PERMISSIONS: Int = 1
    /**
     * "GOLD", "PLATINUM" and "SILVER" pick the badge image in onCreate. "SILVER" also leaves the
     * actual-run field blank in every path that fills it.
     */
    var planName: String = ""
    /**
     * Identifies the vehicle in each request body built here and is forwarded as "chassyno" to the
     * dealer-search screens. It is also the fallback text when there is no registration number.
     */
    var chassyNo: String = ""
    /**
     * Rebook-only date extra, expected as "dd-MM-yyyy". iniT reverses its three dash-separated
     * parts into "yyyy-MM-dd" before parsing.
     */
    var servicedate: String = ""
    /**
     * Odometer text from the intent. iniT shows it in kilometres and, in the engine-hours case, in
     * hours. Both booking calls send it as their odometer argument, separate from the edited
     * actual-run value.
     */
    var odometer: String = ""
    var vehicleRegNo: String = ""

    /**
     * The setup after the base-class call sits in one try block. An exception at any step skips
     * everything after it, including iniT and viewInitialization, and leaves the screen without
     * its listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below, because the views exist only once this layout
        // is inflated.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_service_new)
        VehicleUsageTrackerAPI("20102080")
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // The cast requires the Application object to be a MatomoApplication. It runs outside the
        // try block, so a failing cast ends onCreate.
        MatomoHelperMethod.sendDataToMatomo(
            this.getApplication() as MatomoApplication, this,
            "401030", "Aftermarket-Fleet Health", "Schedule Service"
        )
        val bottomView: View = findViewById<View>(R.id.bottomView)


        val intent: Intent = getIntent()
        setupBottomNavigationControls(bottomView, this, intent)
        // Overridden below to highlight the services item in the bottom bar instead of home.
        setBottomView()


        try {
            setUpGClient()
            // Falls back to "0" when no notification count has been stored yet.
            count = MyConstants.notiCount ?: "0"
            findViewById<TextView>(R.id.txt_noti_count).setText(count)
            planName = getIntent().getStringExtra("planName") ?: ""

            // Any other plan value, including the empty default for a missing extra, hides both
            // badges. The end of iniT may show one of them again when the vehicle has a telematics
            // device.
            when (planName) {
                "GOLD" -> {
                    Glide.with(getApplicationContext())
                        .load(R.drawable.new_eicher_gold)
                        .into(findViewById<ImageView>(R.id.ivEicherliveRunning))
                    Glide.with(getApplicationContext())
                        .load(R.drawable.new_eicher_gold)
                        .into(findViewById<ImageView>(R.id.ivEicherlive))
                }

                "PLATINUM" -> {
                    Glide.with(getApplicationContext())
                        .load(R.drawable.latest_platinumicon)
                        .into(findViewById<ImageView>(R.id.ivEicherliveRunning))
                    Glide.with(getApplicationContext())
                        .load(R.drawable.latest_platinumicon)
                        .into(findViewById<ImageView>(R.id.ivEicherlive))
                }

                "SILVER" -> {
                    Glide.with(getApplicationContext())
                        .load(R.drawable.latest_gpsicon)
                        .into(findViewById<ImageView>(R.id.ivEicherliveRunning))
                    Glide.with(getApplicationContext())
                        .load(R.drawable.latest_gpsicon)
                        .into(findViewById<ImageView>(R.id.ivEicherlive))
                }

                else -> {
                    findViewById<AppCompatImageView>(R.id.ivEicherlive)
                        .setVisibility(View.GONE)
                    findViewById<AppCompatImageView>(R.id.ivEicherliveRunning)
                        .setVisibility(View.GONE)
                }
            }

            homestatus()

            // Left as "" when the extra is absent. An empty value or the text "null" is also
            // stored as "".
            getIntent().getStringExtra("actualrun")?.let { run ->
                actualrun = run.takeIf { it.isNotEmpty() && it != "null" } ?: ""
            }

            countvalue = getIntent().getIntExtra("countvalue", 0)


            serviceType = getIntent().getStringExtra("serviceType") ?: ""
            serviceTypeBook = getIntent().getStringExtra("serviceTypeBook") ?: ""
            // serviceTypeBook selects the mode in iniT: "book" or "rebook", and any other value
            // sets up neither. toggle "schedule" opens the scheduled tab, and any other value
            // opens running repair.
            toggle = getIntent().getStringExtra("toggle") ?: ""

            mPref = SharedPreferenceUtils(this)

            token = mPref?.getString("token", "") ?: ""
            // deviceId and custType are stored enciphered and go through
            // OurServicesActivity.CryptoAES.decrypt. token is stored as plain text.
            deviceId = mPref?.getString("deviceid", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) } ?: ""
            custType = mPref?.getString("CUSTOMER_TYPE", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) } ?: ""

            // The setChecked calls in these branches run before iniT installs the tab listener, so
            // they change the switch without running its handler. That is why each branch sets the
            // fonts, frames and serviceType by hand.
            if (serviceTypeBook == "book") {
                if (toggle == "schedule") {
                    // With the "scc" extra, the spinner stays enabled for the user to pick a type.
                    // Without it, the spinner shows the serviceType extra and is locked.
                    val scc = getIntent().hasExtra("scc")
                    if (scc) {
                        findViewById<PowerSpinnerView>(R.id.spnrService).setEnabled(true)
                        val regularFont =
                            ResourcesCompat.getFont(this, R.font.montserrat_regular)
                        val boldFont = ResourcesCompat.getFont(this, R.font.montserrat_bold)
                        findViewById<TextView>(R.id.schedule_service).setTypeface(boldFont)
                        findViewById<TextView>(R.id.running_repair).setTypeface(regularFont)

                        findViewById<FrameLayout>(R.id.frame_servicetype).setVisibility(View.VISIBLE)
                        findViewById<FrameLayout>(R.id.framelayout_runningrepair)
                            .setVisibility(View.VISIBLE)
                        findViewById<FrameLayout>(R.id.frame_date_notselect)
                            .setVisibility(View.GONE)
                        findViewById<FrameLayout>(R.id.frame_date_select)
                            .setVisibility(View.GONE)

                        findViewById<AppCompatToggleButton>(R.id.tvToggle).setChecked(true)
                    } else {
                        findViewById<PowerSpinnerView>(R.id.spnrService).setText(serviceType)
                        findViewById<PowerSpinnerView>(R.id.spnrService).setEnabled(false)
                        val regularFont =
                            ResourcesCompat.getFont(this, R.font.montserrat_regular)
                        val boldFont = ResourcesCompat.getFont(this, R.font.montserrat_bold)
                        findViewById<TextView>(R.id.schedule_service).setTypeface(boldFont)
                        findViewById<TextView>(R.id.running_repair).setTypeface(regularFont)

                        findViewById<FrameLayout>(R.id.frame_servicetype)
                            .setVisibility(View.VISIBLE)
                        findViewById<FrameLayout>(R.id.framelayout_runningrepair)
                            .setVisibility(View.VISIBLE)
                        findViewById<FrameLayout>(R.id.frame_date_notselect)
                            .setVisibility(View.GONE)
                        findViewById<FrameLayout>(R.id.frame_date_select)
                            .setVisibility(View.GONE)

                        findViewById<AppCompatToggleButton>(R.id.tvToggle).setChecked(true)
                    }
                    // Records a schedule-service analytics event through ShareUtils, on the
                    // scheduled tab only.
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Uptime_Management_Fleet_Health.des,
                        EventModals.Schedule_Service.modal,
                        mPref
                    )
                } else {
                    findViewById<AppCompatToggleButton>(R.id.tvToggle).setChecked(false)
                    // Set explicitly because setChecked(false) above does not reach the tab
                    // listener, which is not installed yet.
                    serviceType = "Running Repair"
                    val regularFont =
                        ResourcesCompat.getFont(this, R.font.montserrat_regular)
                    val boldFont = ResourcesCompat.getFont(this, R.font.montserrat_bold)
                    findViewById<TextView>(R.id.schedule_service).setTypeface(regularFont)
                    findViewById<TextView>(R.id.running_repair).setTypeface(boldFont)
                    findViewById<FrameLayout>(R.id.frame_servicetype)
                        .setVisibility(View.GONE)
                    findViewById<FrameLayout>(R.id.framelayout_runningrepair)
                        .setVisibility(View.VISIBLE)
                    findViewById<FrameLayout>(R.id.frame_date_notselect)
                        .setVisibility(View.GONE)
                    findViewById<FrameLayout>(R.id.frame_date_select)
                        .setVisibility(View.GONE)
                }
            }

            modelNo = getIntent().getStringExtra("modelNo") ?: ""
            scr = getIntent().getStringExtra("scr") ?: ""

            MyConstants.bookServiceAccess = true
            if (!MyConstants.bookServiceAccess) {
                findViewById<RelativeLayout>(R.id.btnBook).setEnabled(false)
                findViewById<RelativeLayout>(R.id.btnBook)
                    .setBackgroundResource(R.drawable.rectfaded)
            } else {
                findViewById<RelativeLayout>(R.id.btnBook).setEnabled(true)
                findViewById<RelativeLayout>(R.id.btnBook)
                    .setBackgroundResource(R.drawable.rectred)
            }


            // Worked example: for a screen created on day 1 of a 31-day month, the dates are day 1
            // (current), day 2 (next), day 3 (start) and day 17 (end). Calendar.add carries into
            // the next month when the count passes the month's end.
            val calendar: Calendar = Calendar.getInstance()
            val dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            currentdate = dateFormat.format(calendar.getTime())
            calendar.add(Calendar.DAY_OF_YEAR, 1)

            nextdate = dateFormat.format(calendar.getTime())

            calendar.add(Calendar.DAY_OF_YEAR, 1)
            startBookingDate = dateFormat.format(calendar.getTime())

            calendar.add(Calendar.DAY_OF_YEAR, 14)
            endBookingDate = dateFormat.format(calendar.getTime())

            // Single selection lets the listener treat each tap as the one chosen day.
            findViewById<MaterialCalendarView>(R.id.calendarView)
                .setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE)

            // Today gets the highlight decorator first. On the first tap, while prevYear is still
            // -1, the calendar listener adds a clearing decorator for it.
            val today = CalendarDay.today()
            findViewById<MaterialCalendarView>(R.id.calendarView)
                .addDecorators(CurrentDayDecorator2(this@BookServiceActivity, today))
            findViewById<MaterialCalendarView>(R.id.calendarView)
                .setCurrentDate(today)
            // iniT must come first: it reads the extras and sets the fields and listeners that
            // viewInitialization's handlers depend on.
            iniT()
            viewInitialization()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Swallows any lookup error, so a layout without these bottom-bar views does not stop
     * onCreate.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
                getResources().getColor(R.color.darkblue)
            )
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome)
                .setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome)
                .setVisibility(View.GONE)
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                getResources().getColor(R.color.colorPrimaryDark)
            )
            findViewById<LinearLayout>(R.id.llRunningRepair).setEnabled(false)
        } catch (_: Exception) {
        }
    }

    /**
     * Reads the remaining extras into fields, fills the vehicle summary and starts the
     * booking-details request. It then sets up the views for book or rebook mode and installs the
     * tab and calendar listeners.
     */
    private fun iniT() {
        // Checked means the scheduled tab and unchecked means running repair. Both sides clear
        // dateServer, so a date chosen on one tab has to be chosen again on the other before
        // booking.
        findViewById<AppCompatToggleButton>(R.id.tvToggle).setOnCheckedChangeListener { compoundButton, b ->
            try {
                if (b) {
                    dateServer = ""
                    serviceType = ""
                    // Restores the last scheduled type from the spinner or the intent. If none has
                    // been chosen, it stays empty and the book button asks for a service type.
                    serviceType = spinnersvhedule

                    findViewById<FrameLayout>(R.id.frame_servicetype)
                        .setVisibility(View.VISIBLE)
                    val boldFont =
                        ResourcesCompat.getFont(this, R.font.montserrat_bold)
                    val regularFont = ResourcesCompat.getFont(this, R.font.montserrat_regular)
                    findViewById<TextView>(R.id.schedule_service).setTypeface(boldFont)
                    findViewById<TextView>(R.id.running_repair).setTypeface(regularFont)

                    findViewById<FrameLayout>(R.id.framelayout_runningrepair)
                        .setVisibility(View.VISIBLE)
                    findViewById<FrameLayout>(R.id.frame_date_notselect)
                        .setVisibility(View.GONE)
                    findViewById<FrameLayout>(R.id.frame_date_select)
                        .setVisibility(View.GONE)

                    if (mVehicleDetailModel != null) {
                        try {
                            // Engine hours are shown only for vehicles whose productSegment is
                            // "TIPP" with mileageUnit "H", and only when the toggle extra was
                            // "schedule". This reads the intent value, not the current switch
                            // position.
                            if (mVehicleDetailModel!!.productSegment == "TIPP" && mVehicleDetailModel!!.mileageUnit == "H") {
                                if (toggle == "schedule") {
                                    findViewById<TextView>(R.id.textEnginehours)
                                        .setVisibility(View.VISIBLE)
                                    findViewById<TextView>(R.id.tvengineHours)
                                        .setVisibility(View.VISIBLE)
                                    findViewById<TextView>(R.id.tvengineHours).setText(odometer + " Hrs")
                                }
                            } else {
                                findViewById<TextView>(R.id.textEnginehours).setVisibility(View.GONE)
                                findViewById<TextView>(R.id.tvengineHours).setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Running repair never shows engine hours, whatever the vehicle.
                    findViewById<TextView>(R.id.textEnginehours).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tvengineHours).setVisibility(View.GONE)
                    dateServer = ""
                    serviceType = "Running Repair"
                    val regularFont =
                        ResourcesCompat.getFont(this, R.font.montserrat_regular)
                    val boldFont = ResourcesCompat.getFont(this, R.font.montserrat_bold)
                    findViewById<TextView>(R.id.schedule_service).setTypeface(regularFont)
                    findViewById<TextView>(R.id.running_repair).setTypeface(boldFont)
                    findViewById<FrameLayout>(R.id.frame_servicetype)
                        .setVisibility(View.GONE)
                    findViewById<FrameLayout>(R.id.framelayout_runningrepair)
                        .setVisibility(View.VISIBLE)
                    findViewById<FrameLayout>(R.id.frame_date_notselect)
                        .setVisibility(View.GONE)
                    findViewById<FrameLayout>(R.id.frame_date_select)
                        .setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each extra is read in its own try block. A failure on one leaves the others intact and
        // resets only that field to "".
        try {
            val mobile = getIntent().getStringExtra("driverMobile")
            driverMobile = if (mobile.isNullOrEmpty()) "" else mobile
        } catch (e: Exception) {
            driverMobile = ""
            e.printStackTrace()
        }
        try {
            val name = getIntent().getStringExtra("driverName")
            driverName = if (name.isNullOrEmpty()) "" else name
        } catch (e: Exception) {
            driverName = ""
            e.printStackTrace()
        }
        try {
            chassyNo = getIntent().getStringExtra("chassyNo") ?: ""
        } catch (e: Exception) {
            chassyNo = ""
            e.printStackTrace()
        }
        try {
            vehicleRegNo = getIntent().getStringExtra("vehicleRegNo") ?: ""
        } catch (e: Exception) {
            vehicleRegNo = ""
            e.printStackTrace()
        }
        try {
            odometer = getIntent().getStringExtra("odometer") ?: ""
        } catch (e: Exception) {
            odometer = ""
            e.printStackTrace()
        }
        try {
            // Empty odometer text, or the text "null", is shown as "0" followed by the kms string
            // in both summary views.
            if (!odometer.isNullOrEmpty() && odometer != "null") {
                findViewById<TextView>(R.id.tvEstimatedRun).setText(
                    odometer + " " + getString(
                        R.string.kms
                    )
                )
                findViewById<TextView>(R.id.tvEstimatedRun1).setText(
                    odometer + " " + getString(
                        R.string.kms
                    )
                )
            } else {
                findViewById<TextView>(R.id.tvEstimatedRun).setText(
                    "0" + " " + getString(
                        R.string.kms
                    )
                )
                findViewById<TextView>(R.id.tvEstimatedRun1).setText(
                    "0" + " " + getString(
                        R.string.kms
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            findViewById<AppCompatTextView>(R.id.tvVehicleNumber).setText(modelNo)
            findViewById<TextView>(R.id.tvVehicleNumber1).setText(modelNo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The registration number is preferred. When it is empty or the text "null", the
            // chassis number is shown in its place.
            if (!vehicleRegNo.isNullOrEmpty() && vehicleRegNo != "null") {
                findViewById<AppCompatTextView>(R.id.tvVehicleType).setText(vehicleRegNo)
                findViewById<TextView>(R.id.tvVehicleType1).setText(vehicleRegNo)
            } else {
                findViewById<AppCompatTextView>(R.id.tvVehicleType).setText(chassyNo)
                findViewById<TextView>(R.id.tvVehicleType1).setText(chassyNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<AppCompatTextView>(R.id.tvVehicleType).setText("")
            findViewById<TextView>(R.id.tvVehicleType1).setText("")
        }

        try {
            hasTelematicsDevice =
                getIntent().getBooleanExtra("hasTelematicsDevice", false)
        } catch (e: java.lang.Exception) {
            hasTelematicsDevice = false
            e.printStackTrace()
        }

        try {
            hasTelematicsSubscriptionActive =
                getIntent().getBooleanExtra("hasTelematicsSubscriptionActive", false)
        } catch (e: java.lang.Exception) {
            hasTelematicsSubscriptionActive = false
            e.printStackTrace()
        }
        try {
            // Example: a value "yyyy-MM-ddTHH:mm:ss" shows only the part before "T". A value
            // without "T" is shown as received. A missing or "null" value shows the no-service
            // text.
            lastDate = getIntent().getStringExtra("lastDate") ?: ""

            if (!lastDate.isNullOrEmpty() && lastDate != "null") {
                if (scr == "alerts") {
                    findViewById<TextView>(R.id.tvLastService).setText(lastDate)
                }

                // This check runs on the alerts path too, so it sets tvLastService again right
                // after the alerts line above.
                if (lastDate.contains("T")) {
                    val datePart = lastDate.split("T").toTypedArray()[0]
                    findViewById<TextView>(R.id.tvLastService).setText(datePart)
                    findViewById<TextView>(R.id.tvlastservice1).setText(datePart)
                } else {
                    findViewById<TextView>(R.id.tvLastService).setText(lastDate)
                    findViewById<TextView>(R.id.tvlastservice1).setText(lastDate)
                }
            } else {
                findViewById<TextView>(R.id.tvLastService).setText(
                    getString(
                        R.string.no_service
                    )
                )
                findViewById<TextView>(R.id.tvlastservice1).setText(
                    getString(
                        R.string.no_service
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            // Runs in both modes, before the mode-specific setup. Its answer arrives later on the
            // main thread and may update the engine-hours rows.
            _getBookingDetailsApi()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (serviceTypeBook == "book") {
            try {
                findViewById<FrameLayout>(R.id.frame_book_ref_no)
                    .setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.layoutTop)
                    .setVisibility(View.VISIBLE)
                findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setText(getString(R.string.tvBookService))
                findViewById<AppCompatTextView>(R.id.butoonbook)
                    .setText(getString(R.string.tvBookService))
                // Both modes use the same four codes. prepareData pairs them with arr_level into
                // levelcode_array, which apiToBookService sends.
                codeId = arrayOf<String?>("201", "301", "302", "303")
                findViewById<AppCompatEditText>(R.id.tvActualRun).setEnabled(true)
                findViewById<EditText>(R.id.edtComments).setEnabled(true)
                prepareData()
                // Empty only on the scheduled tab with no serviceType extra, because the
                // running-repair path has already set "Running Repair". In that case there is no
                // preset dealer, so one is taken from the dealer locator's extras or looked up.
                if (serviceType.isEmpty()) {
                    var servicetype: String? = getIntent().getStringExtra("from")
                    println("ssadasdasdasdasd" + serviceType + "///")
                    // Coming from the dealer locator, the dealer arrives in the extras
                    // "serviceCode", "serviceMobile", "serviceName" and "address".
                    if (servicetype == "dealerlocator") {
                        serviceCode = getIntent().getStringExtra("serviceCode") ?: ""
                        servicemob = getIntent().getStringExtra("serviceMobile") ?: ""
                        serviceName = getIntent().getStringExtra("serviceName") ?: ""
                        adress = getIntent().getStringExtra("address") ?: ""

                        findViewById<TextView>(R.id.tvServiceName).setText(serviceName)
                        findViewById<TextView>(R.id.tvServiceAddress).setText(adress)

                        findViewById<TextView>(R.id.tvServiceCode).setText(
                            getString(R.string.dealer_code) + "- " + serviceCode
                        )
                        if (servicemob.isEmpty()) {
                            findViewById<TextView>(R.id.tvContactDealer).setVisibility(
                                View.GONE
                            )
                        } else {
                            findViewById<TextView>(R.id.tvContactDealer).setVisibility(
                                View.VISIBLE
                            )
                            findViewById<TextView>(R.id.tvContactDealer).setText(
                                getString(R.string.contact_number) + ":- " + servicemob
                            )
                        }
                    } else {
                        // The coordinates come from preferences written by onLocationChanged,
                        // possibly in an earlier session. Without both values no lookup happens,
                        // the dealer fields stay empty and the book button asks for a service
                        // centre.
                        val lati = mPref?.getString(MyConstants.LATITUDE, "")
                        val longi = mPref?.getString(MyConstants.LONGITUDE, "")

                        println("ssadasdasdasdasd" + lati + "///" + longi + "////" + chassyNo)


                        if (!lati.isNullOrEmpty() && !longi.isNullOrEmpty()) {
                            ProgressDialogUtils.getInstance().showProgress(this, false)
                            nearByDealers(chassyNo, lati, longi)
                        }
                    }
                    // This is only a display default. dateServer stays empty, so the user must
                    // still pick a day in the calendar before booking.
                    val calendar: Calendar = Calendar.getInstance()
                    val dateFormat: SimpleDateFormat =
                        SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    val formattedDate: String = dateFormat.format(calendar.getTime())

                    findViewById<AppCompatTextView>(R.id.tvDate).setText(formattedDate)
                } else {
                    if (scr == "alerts") {
                        // A missing extra turns into the text "null" through toString(). The tab
                        // listener would copy that text into serviceType when the scheduled tab is
                        // checked.
                        spinnersvhedule = getIntent().getStringExtra("serviceType").toString()
                        val predicteddate =
                            getIntent().getStringExtra("predicteddate").toString()
                        // Worked example: "YYYY0307" gives year YYYY, month 3 and day 7, the
                        // string "YYYY-3-7", then "YYYY-Mar-07", shown reordered as "07 Mar YYYY".
                        if (predicteddate.length == 8) {
                            // Convert yyyyMMdd format to yyyy-MMM-dd
                            try {
                                val year = predicteddate.substring(0, 4).toInt()
                                val month = predicteddate.substring(4, 6).toInt()
                                val day = predicteddate.substring(6, 8).toInt()

                                // Create a string in yyyy-MM-dd format
                                val formattedDate = "$year-$month-$day"

                                // Create SimpleDateFormat objects for input and output formats
                                val inputFormat: SimpleDateFormat =
                                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                val outputFormat: SimpleDateFormat =
                                    SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                                // SimpleDateFormat accepts one-digit month and day fields here, so
                                // "YYYY-3-7" parses even though the pattern says "MM" and "dd".
                                val date = inputFormat.parse(formattedDate)
                                val outputDate = date?.let { outputFormat.format(it) }
                                // The three dash-separated parts are written back in reverse
                                // order, day first, to match the "dd MMM yyyy" form used elsewhere
                                // on screen.
                                val split = outputDate?.split("-")
                                findViewById<AppCompatTextView>(R.id.tvDate).setText(
                                    split?.get(2) + " " + split?.get(1) + " " + split?.get(0)
                                )
                            } catch (e: ParseException) {
                            }
                        } else {
                            // An alerts value that is not eight characters long shows today's
                            // date, which the code below may replace.
                            val calendar: Calendar = Calendar.getInstance()
                            val dateFormat: SimpleDateFormat =
                                SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                            val formattedDate: String = dateFormat.format(calendar.getTime())

                            findViewById<AppCompatTextView>(R.id.tvDate).setText(formattedDate)
                        }
                    }
                    // Runs on every path with a preset service type, alerts included, and sets the
                    // scheduled type that the tab listener restores.
                    spinnersvhedule = getIntent().getStringExtra("serviceType").toString()
                    val predicteddate =
                        getIntent().getStringExtra("predicteddate").toString()
                    if (predicteddate.contains("T")) {
                        // Split the string into date and time parts
                        val datePart = predicteddate.split("T").toTypedArray()[0]

                        // Create SimpleDateFormat objects for input and output formats
                        val inputFormat: SimpleDateFormat =
                            SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                        val outputFormat: SimpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                        try {
                            // Parse the input date string into a Date object
                            val date = outputFormat.parse(datePart)
                            // The names are swapped in use here: outputFormat ("yyyy-MM-dd")
                            // parses the date part and inputFormat ("yyyy-MMM-dd") renders it. So
                            // "YYYY-03-07T10:00" ends up as "07 Mar YYYY".
                            val outputDate = date?.let { inputFormat.format(it) }
                            val split = outputDate?.split("-")
                            findViewById<AppCompatTextView>(R.id.tvDate).setText(
                                split?.get(2) + " " + split?.get(1) + " " + split?.get(0)
                            )
                        } catch (e: ParseException) {
                            println("ParseException" + e.message)
                        }
                    } else if (scr != "alerts" || predicteddate.length != 8) {
                        // A value with no "T" is shown exactly as received, except an eight-digit
                        // one that the alerts branch above has already formatted.
                        findViewById<AppCompatTextView>(R.id.tvDate).setText(predicteddate)
                    }



                    // When both telematics flags are set, a progress dialog is shown and
                    // getVehicleMetric fills the actual run. Otherwise "SILVER" leaves the field
                    // blank and other plans show the actualrun extra.
                    if (hasTelematicsDevice && hasTelematicsSubscriptionActive) {
                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        getVehicleMetric()
                    } else if (planName == "SILVER") {
                        findViewById<AppCompatEditText>(R.id.tvActualRun).setText("")
                    } else {
                        findViewById<AppCompatEditText>(R.id.tvActualRun).setText(actualrun)
                    }

                    // Each dealer field is replaced only when its extra is present. The keys here
                    // are "servicemob" and "adress", unlike "serviceMobile" and "address" on the
                    // dealer-locator path above.
                    if (getIntent().hasExtra("serviceCode")) {
                        serviceCode = getIntent().getStringExtra("serviceCode") ?: ""
                    }
                    if (getIntent().hasExtra("servicemob")) {
                        servicemob = getIntent().getStringExtra("servicemob") ?: ""
                    }
                    if (getIntent().hasExtra("serviceName")) {
                        serviceName = getIntent().getStringExtra("serviceName") ?: ""
                    }
                    if (getIntent().hasExtra("adress")) {
                        adress = getIntent().getStringExtra("adress") ?: ""
                    }

                    findViewById<TextView>(R.id.tvServiceName).setText(serviceName)
                    findViewById<TextView>(R.id.tvServiceAddress).setText(adress)

                    findViewById<TextView>(R.id.tvServiceCode).setText(
                        getString(R.string.dealer_code) + "- " + serviceCode
                    )
                    // A dealer without a mobile number hides the contact line rather than showing
                    // an empty label.
                    if (servicemob.isEmpty()) {
                        findViewById<TextView>(R.id.tvContactDealer).setVisibility(View.GONE)
                    } else {
                        findViewById<TextView>(R.id.tvContactDealer).setVisibility(
                            View.VISIBLE
                        )
                        findViewById<TextView>(R.id.tvContactDealer).setText(
                            getString(R.string.contact_number) + ":- " + servicemob
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (serviceTypeBook == "rebook") {
            try {
                findViewById<ImageView>(R.id.ivedit).setAlpha(0.3f)
                findViewById<TextView>(R.id.tvNearbyVehicle).setAlpha(0.3f)
                findViewById<TextView>(R.id.tvCityWise).setAlpha(0.3f)
                findViewById<FrameLayout>(R.id.frame_book_ref_no)
                    .setVisibility(View.VISIBLE)
                findViewById<ConstraintLayout>(R.id.layoutTop)
                    .setVisibility(View.GONE)

                findViewById<FrameLayout>(R.id.frame_date_notselect)
                    .setVisibility(View.VISIBLE)
                findViewById<FrameLayout>(R.id.framelayout_runningrepair)
                    .setVisibility(View.GONE)
                // A missing "bookId" throws here. The catch below then skips the rest of the
                // rebook setup, leaving dateServer empty and the dealer fields unset.
                findViewById<TextView>(R.id.tvBookRefNo).setText(
                    getIntent().getStringExtra("bookId") ?: throw NullPointerException("Book ID is null")
                )

                // Example: "07-03-YYYY" becomes "YYYY-03-07". A missing extra becomes "null",
                // which gives "--null". Parsing that throws a ParseException, caught below, so
                // dateServer and tvDate keep their earlier values.
                servicedate = getIntent().getStringExtra("servicedate").toString()
                val temp = servicedate.split("-")
                val s =
                    (temp.getOrNull(2) ?: "") + "-" + (temp.getOrNull(1) ?: "") + "-" + (temp.getOrNull(0) ?: "")

                val inputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val inputFormatServer = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)


                try {
                    val date = outputFormat.parse(s)
                    if (date != null) {
                        // "hh" is a 12-hour field, so midnight formats as "12". Only the part
                        // before the space is kept, giving "YYYY-03-07T00:00:00.000+00:00".
                        val outputDate = inputFormatServer.format(date)
                        val spl = outputDate.split(" ").toTypedArray()
                        // Filling dateServer here lets a reschedule be sent with the original date
                        // unchanged, as long as that date is not today or tomorrow.
                        dateServer = (spl.getOrNull(0) ?: "") + "T00:00:00.000+00:00"

                        val outputDate1 = inputFormat.format(date)
                        val split = outputDate1.split("-").toTypedArray()
                        val returnString =
                            (split.getOrNull(2) ?: "") + " " + (split.getOrNull(1) ?: "") + " " + (split.getOrNull(
                                0
                            )
                                ?: "")

                        findViewById<AppCompatTextView>(R.id.tvDate).setText(returnString)
                    }
                } catch (e: ParseException) {

                }
                codeId = arrayOf<String?>("201", "301", "302", "303")
                relevelcode_array = prepareRebookData()
                // Sent in the reschedule body to identify the booking being moved.
                bookingReferenceNo = getIntent().getStringExtra("bookingReferenceNo") ?: ""
                findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setText(getString(R.string.reschedule_service))
                findViewById<AppCompatTextView>(R.id.butoonbook)
                    .setText(getString(R.string.reschedule_service))

                serviceName = getIntent().getStringExtra("serviceName") ?: ""
                serviceCode = getIntent().getStringExtra("serviceCode") ?: ""
                adress = getIntent().getStringExtra("address") ?: ""
                // Rebook reads the dealer from "serviceName", "serviceCode", "address" and
                // "servicemobile", which differ from some of the keys used in book mode.
                servicemob = getIntent().getStringExtra("servicemobile") ?: ""
                comments = getIntent().getStringExtra("comments") ?: ""

                // In rebook mode the comment and the actual run are shown read-only, and the book
                // button still sends the text shown.
                findViewById<EditText>(R.id.edtComments).setText(comments)
                findViewById<EditText>(R.id.edtComments).setEnabled(false)
                findViewById<TextView>(R.id.tvServiceAddress).setText(adress)
                findViewById<TextView>(R.id.tvServiceName).setText(serviceName)
                findViewById<TextView>(R.id.tvServiceCode).setText(
                    getString(R.string.dealer_code) + "- " + serviceCode
                )
                findViewById<AppCompatEditText>(R.id.tvActualRun).setEnabled(false)

                if (hasTelematicsDevice && hasTelematicsSubscriptionActive) {
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    getVehicleMetric()
                } else if (planName == "SILVER") {
                    findViewById<AppCompatEditText>(R.id.tvActualRun).setText("")
                } else {
                    findViewById<AppCompatEditText>(R.id.tvActualRun).setText(actualrun)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The chosen day reaches dateServer and tvDate only through this listener.
        findViewById<MaterialCalendarView>(R.id.calendarView)
            .setOnDateChangedListener { widget: MaterialCalendarView?, date: CalendarDay, selected: Boolean ->
                // The calendar counts months from 0 (January is 0); the date string counts from 1.
                val s = date.getYear().toString() + "-" + (date.getMonth() + 1) + "-" + date.getDay()

                // Clears the previous highlight by adding a ClearDayDecorator. On the first tap,
                // while prevYear is -1, that is today; after that it is the day stored from the
                // last tap.
                if (prevYear == -1) {
                    val prev = CalendarDay.today()
                    widget!!.addDecorator(ClearDayDecorator(this@BookServiceActivity, prev))
                }

                if (prevYear != -1) {
                    val prev = CalendarDay.from(prevYear, prevMonth, prevDay)
                    widget!!.addDecorator(ClearDayDecorator(this@BookServiceActivity, prev))
                }
                try {
                    // Stored before any range check, so a rejected day also becomes the one
                    // cleared on the next tap.
                    prevYear = date.getYear()
                    prevMonth = date.getMonth()
                    prevDay = date.getDay()


                    val today = CalendarDay.from(date.getYear(), date.getMonth(), date.getDay())

                    // Mark and select the chosen day
                    findViewById<MaterialCalendarView>(R.id.calendarView)
                        .addDecorators(CurrentDayDecorator2(this@BookServiceActivity, today))
                    findViewById<MaterialCalendarView>(R.id.calendarView).setSelectedDate(today)


                    val inputFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val inputFormatServer =
                        SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)

                    // Example: day 7 with month index 2 gives s "YYYY-3-7", parsed as that date. A
                    // null parse result returns before dateServer or tvDate change.
                    val date = outputFormat.parse(s) ?: return@setOnDateChangedListener
                    val outputDate = inputFormatServer.format(date)

                    val spl = outputDate.split(" ").toTypedArray()
                    // Set before the range checks below, so it holds the tapped day even when a
                    // dialog rejects it. The book button repeats only the today/tomorrow check,
                    // through isTodayOrTomorrow.
                    dateServer = (spl.getOrNull(0) ?: "") + " T00:00:00.000"


                    // Reordering the "yyyy-MMM-dd" form gives "07 Mar YYYY", the same shape as
                    // currentdate and nextdate, so the string comparison below works.
                    val outputDate1 = inputFormat.format(date)
                    val split = outputDate1.split("-").toTypedArray()
                    val returnString =
                        (split.getOrNull(2) ?: "") + " " + (split.getOrNull(1) ?: "") + " " + (split.getOrNull(0)
                            ?: "")

                    // Today and tomorrow are caught by text comparison before any parsing. Both
                    // get the day-after-tomorrow-to-fifteen-days message.
                    if (returnString == currentdate || returnString == nextdate) {
                        val string = getString(R.string.please_select_any_date_from_day_after_tomorrow_till_next15)
                        dateDialog(string)
                    } else {
                        // Days before startBookingDate get the past-dates message and days after
                        // endBookingDate get the range message. Both ends count as valid.
                        val sdf2 = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                        val startDate = sdf2.parse(startBookingDate) ?: return@setOnDateChangedListener
                        val selectedDate = sdf2.parse(returnString) ?: return@setOnDateChangedListener
                        val endDate = sdf2.parse(endBookingDate) ?: return@setOnDateChangedListener

                        // Compare to check date range
                        if (selectedDate.before(startDate)) {
                            val string = getString(R.string.past_dates_cannot_be_selected_for_booking_service)
                            dateDialog(string)
                        } else if (selectedDate.after(endDate)) {
                            val string = getString(R.string.please_select_any_date_from_day_after_tomorrow_till_next15)
                            dateDialog(string)
                        } else {
                            findViewById<AppCompatTextView>(R.id.tvDate).setText(returnString)

                            // On the scheduled tab, an accepted day hides the calendar frame and
                            // shows frame_date_notselect again, the reverse of the ivcalendar
                            // click. On the running-repair tab the frames stay as they are.
                            if (serviceType != "Running Repair") {
                                findViewById<FrameLayout>(R.id.frame_date_notselect)
                                    .setVisibility(View.VISIBLE)
                                findViewById<FrameLayout>(R.id.frame_date_select)
                                    .setVisibility(View.GONE)
                            }
                        }
                    }
                } catch (e: ParseException) {
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        // Decided once, from serviceType as set up above. Later tab switches do not change which
        // badge is visible.
        if (hasTelematicsDevice) {
            try {
                if (serviceType == "Running Repair") {
                    findViewById<AppCompatImageView>(R.id.ivEicherliveRunning)
                        .setVisibility(View.VISIBLE)
                    findViewById<AppCompatImageView>(R.id.ivEicherlive)
                        .setVisibility(View.GONE)
                } else {
                    findViewById<AppCompatImageView>(R.id.ivEicherliveRunning)
                        .setVisibility(View.GONE)
                    findViewById<AppCompatImageView>(R.id.ivEicherlive)
                        .setVisibility(View.VISIBLE)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * serviceCode, adress, serviceName and servicemob describe the chosen dealer. They are written
     * from the intent, by nearByDealers and by onActivityResult, and sent in both request bodies.
     * A blank serviceName or "No Data Found" blocks booking.
     */
    var serviceCode: String = ""
    var adress: String = ""
    private var serviceName: String = ""
    /**
     * -1 in prevYear means no day has been tapped yet. In that case the calendar listener clears
     * today's highlight instead of a stored day.
     */
    var prevYear: Int = -1
    var prevMonth: Int = -1
    var prevDay: Int = -1


    /**
     * The last scheduled type chosen in the spinner or passed in. The tab listener copies it back
     * into serviceType when the scheduled tab is checked again.
     */
    var spinnersvhedule: String = ""

    /**
     * Wires the spinner, the time-slot images, navigation, the dealer-selection controls and the
     * book button. Call it only after binding and iniT have run.
     */
    private fun viewInitialization() {

        val serviceListSpinner = findViewById<PowerSpinnerView>(R.id.spnrService)
        // Ties the spinner's popup to this activity's lifecycle.
        serviceListSpinner.lifecycleOwner = this

        // Each choice updates both serviceType, which is sent, and spinnersvhedule, which survives
        // a switch to running repair and back.
        serviceListSpinner.setOnSpinnerItemSelectedListener<String> { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
            serviceType = newItem
            spinnersvhedule = newItem
        }


        // There are two separate pairs of slot images, one pair per layout section, and both set
        // selecttime. Clicking one pair does not repaint the other, so the sections can show
        // different choices while selecttime holds the last click.
        binding.cbunselect.setOnClickListener {
            selecttime = "02:30"
            binding.cbSelect.setImageResource(R.drawable.cbuncheck)
            binding.cbunselect.setImageResource(R.drawable.cbcheck)
            binding.tvevening.setTextColor(resources.getColor(R.color.darkblue))
            binding.tvmorning.setTextColor(resources.getColor(R.color.colorLightGrey))

            binding.tvVehiclereporting.setTextColor(resources.getColor(R.color.colorLightGrey))
            binding.tvVehiclereporting1.setTextColor(resources.getColor(R.color.colorBlackLogin))

        }

        binding.cbSelect.setOnClickListener {
            selecttime = "09:30"
            binding.cbunselect.setImageResource(R.drawable.cbuncheck)
            binding.cbSelect.setImageResource(R.drawable.cbcheck)
            binding.tvmorning.setTextColor(resources.getColor(R.color.darkblue))
            binding.tvevening.setTextColor(resources.getColor(R.color.colorLightGrey))
            binding.tvVehiclereporting.setTextColor(resources.getColor(R.color.colorBlackLogin))
            binding.tvVehiclereporting1.setTextColor(resources.getColor(R.color.colorLightGrey))
        }

        binding.cbunselect1.setOnClickListener {
            selecttime = "02:30"
            binding.cbSelect1.setImageResource(R.drawable.cbuncheck)
            binding.cbunselect1.setImageResource(R.drawable.cbcheck)
            binding.tvevening1.setTextColor(resources.getColor(R.color.darkblue))
            binding.tvmorning1.setTextColor(resources.getColor(R.color.colorLightGrey))

            binding.tvVehiclereportingg.setTextColor(resources.getColor(R.color.colorLightGrey))
            binding.tvVehiclereporting11.setTextColor(resources.getColor(R.color.colorBlackLogin))
        }

        binding.cbSelect1.setOnClickListener {
            selecttime = "09:30"
            binding.cbunselect1.setImageResource(R.drawable.cbuncheck)
            binding.cbSelect1.setImageResource(R.drawable.cbcheck)
            binding.tvmorning1.setTextColor(resources.getColor(R.color.darkblue))
            binding.tvevening1.setTextColor(resources.getColor(R.color.colorLightGrey))
            binding.tvVehiclereportingg.setTextColor(resources.getColor(R.color.colorBlackLogin))
            binding.tvVehiclereporting11.setTextColor(resources.getColor(R.color.colorLightGrey))
        }


        findViewById<ImageView>(R.id.ivBack).setOnClickListener { v: View? -> onBackPressed() }


        // Opens the notification screen with the count read in onCreate.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener { view: View? ->
            val intent1: Intent = Intent(
                this@BookServiceActivity,
                BellIconInitActivity::class.java
            )
            intent1.putExtra("countvalue", countvalue)
            startActivity(intent1)
        }
        // The three dealer-finding controls each ask for fine location through Dexter. Only a
        // grant opens the screen, whose result comes back with RC_LOCATION; a denial does nothing.
        binding.tvNearbyVehicle.setOnClickListener {
            try {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(Nearby()).check()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.tvCityWise.setOnClickListener {
            try {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(City()).check()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.ivedit.setOnClickListener {
            try {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(Edit()).check()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Unlike the three controls above, this one needs no location permission, and it does
        // nothing in rebook mode.
        binding.tvFindDealers.setOnClickListener {
            try {
                if (serviceTypeBook != "rebook") {
                    val intent2 = Intent(this, ActivityDealerSearch::class.java)
                    intent2.putExtra("chassyno", chassyNo)
                    intent2.putExtra("type", "")
                    intent2.putExtra("countvalue", countvalue)
                    startActivityForResult(intent2, RC_LOCATION)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The checks run in a fixed order: dealer, actual run, date, comment, service type, then
        // today/tomorrow. The first failure shows a snackbar and returns. Only then is a progress
        // dialog shown and one request sent, whose callbacks hide the dialog.
        findViewById<RelativeLayout>(R.id.btnBook).setOnClickListener { view: View ->
            try {
                if (serviceName.isBlank() || serviceName == "No Data Found") {
                    Snackbar.make(
                        view,
                        getString(R.string.please_select_service_centre),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                if (findViewById<AppCompatEditText>(R.id.tvActualRun).text.isNullOrBlank()) {
                    Snackbar.make(
                        view,
                        getString(R.string.please_enter_actual_run),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                if (dateServer.isEmpty()) {
                    Snackbar.make(
                        view,
                        getString(R.string.please_select_any_date_from_day_after_tomorrow_till_next15),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                // isNullOrBlank rejects a comment made only of spaces, so the trimmed comment
                // below is never empty.
                if (findViewById<EditText>(R.id.edtComments).text.isNullOrBlank()) {
                    Snackbar.make(
                        view,
                        getString(R.string.please_enter_comment),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                if (serviceType.isEmpty()) {
                    Snackbar.make(
                        view,
                        getString(R.string.service_type),
                        Snackbar.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }

                val comments = findViewById<EditText>(R.id.edtComments).text.toString().trim()
                val serverDate = dateServer

                if (serviceTypeBook == "rebook") {
                    if (isTodayOrTomorrow(serverDate)) {
                        Snackbar.make(
                            view,
                            getString(R.string.please_select_any_date_from_day_after_tomorrow_till_next15),
                            Snackbar.LENGTH_LONG
                        ).show()
                        return@setOnClickListener
                    }

                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    // The first argument is the odometer extra and the second is the trimmed
                    // actual-run text the user sees. The request sends both.
                    apiToReBookService(
                        odometer,
                        findViewById<AppCompatEditText>(R.id.tvActualRun).text.toString().trim(),
                        comments,
                        serverDate
                    )
                } else {
                    if (isTodayOrTomorrow(serverDate)) {
                        Snackbar.make(
                            view,
                            getString(R.string.please_select_any_date_from_day_after_tomorrow_till_next15),
                            Snackbar.LENGTH_LONG
                        ).show()
                        return@setOnClickListener
                    }

                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    apiToBookService(
                        odometer,
                        findViewById<AppCompatEditText>(R.id.tvActualRun).text.toString().trim(),
                        comments,
                        serverDate
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Opens the calendar frame and hides the running-repair frame; this is how a date is
        // picked on the running-repair tab.
        binding.framelayoutRunningrepairr.setOnClickListener {
            findViewById<FrameLayout>(R.id.frame_date_select)
                .setVisibility(View.VISIBLE)
            findViewById<FrameLayout>(R.id.framelayout_runningrepair)
                .setVisibility(View.GONE)
        }
        // Swaps the date summary frame for the calendar frame. An accepted scheduled date swaps
        // them back.
        findViewById<ImageView>(R.id.ivcalendar).setOnClickListener {
            findViewById<FrameLayout>(R.id.frame_date_notselect)
                .setVisibility(View.GONE)
            findViewById<FrameLayout>(R.id.frame_date_select)
                .setVisibility(View.VISIBLE)
        }
    }

    /**
     * Opens the edit-service-centre screen after fine location is granted. City and Nearby below
     * follow the same pattern for their own screens.
     */
    private inner class Edit : PermissionListener {

        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {
            try {
                val intent = Intent(this@BookServiceActivity, EditServiceCenterActivity::class.java)
                intent.putExtra("chassyno", chassyNo)
                intent.putExtra("type", "")
                intent.putExtra("countvalue", countvalue)
                startActivityForResult(intent, RC_LOCATION)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }


        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {
        }

        override fun onPermissionRationaleShouldBeShown(
            permissionRequest: PermissionRequest?,
            permissionToken: PermissionToken?
        ) {
            // Continues straight to the system prompt without showing a custom rationale.
            run { permissionToken?.continuePermissionRequest() }
        }
    }

    private inner class City : PermissionListener {

        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {
            try {
                val intent =
                    Intent(this@BookServiceActivity, CityWiseEarcherActivity::class.java)
                intent.putExtra("chassyno", chassyNo)
                intent.putExtra("type", "")
                intent.putExtra("countvalue", countvalue)
                startActivityForResult(intent, RC_LOCATION)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {}
        override fun onPermissionRationaleShouldBeShown(
            permissionRequest: PermissionRequest?,
            permissionToken: PermissionToken?
        ) {
            run { permissionToken?.continuePermissionRequest() }
        }
    }

    private inner class Nearby : PermissionListener {

        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {
            try {
                val intent =
                    Intent(this@BookServiceActivity, NearByEarcherActivityii::class.java)
                intent.putExtra("chassyno", chassyNo)
                intent.putExtra("type", "")
                intent.putExtra("countvalue", countvalue)
                startActivityForResult(intent, RC_LOCATION)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {}
        override fun onPermissionRationaleShouldBeShown(
            permissionRequest: PermissionRequest?,
            permissionToken: PermissionToken?
        ) {
            run { permissionToken?.continuePermissionRequest() }
        }
    }

    /**
     * Sends the reschedule request with the dealer fields, dates, driver details and
     * bookingReferenceNo. It only enqueues the call; the callback handles the result on the main
     * thread.
     */
    private fun apiToReBookService(
        odometer: String,
        currentOdoMeterReading: String,
        comments: String,
        serverDate: String
    ) {
        try {
            // custId and roleName are read enciphered and decrypted. A missing preference becomes
            // "" in the request.
            val custId = mPref?.getString("custId", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }
            val roleName = mPref?.getString("rolename", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }

            val vehicle =
                PojoRescheduleBookService.Request.RequestData.VehicleService.Vehicle(chassyNo)

            // The arguments are positional, so they must keep the VehicleService constructor's
            // order. This variant takes bookingReferenceNo before the vehicle, which the booking
            // variant does not.
            val vehicleService = PojoRescheduleBookService.Request.RequestData.VehicleService(
                currentOdoMeterReading, serverDate, "",
                driverMobile, driverName, serviceName, odometer,
                serviceCode, serviceType, adress, servicemob, comments,
                bookingReferenceNo, vehicle
            )

            val requestData = PojoRescheduleBookService.Request.RequestData(
                roleName ?: "", custId ?: "", relevelcode_array, vehicleService
            )

            val request = PojoRescheduleBookService.Request(requestData)
            val bookService = PojoRescheduleBookService(request)

            // If getApiClientSecure() returns null, the ?. chain leaves bookresponse null and no
            // request is sent.
            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            bookresponse =
                apiInterface?.ReScheduleBookServiceAPI(deviceId, token, secretkey, bookService)

            bookresponse?.enqueue(object : Callback<ResponseBookService> {
                override fun onResponse(
                    call: Call<ResponseBookService>,
                    response: Response<ResponseBookService>
                ) {
                    try {
                        // Success needs both an HTTP 2xx and statusCode "200" in the body. If
                        // status is true, the success dialog opens with the reference from the
                        // response; if false, the server's message is shown.
                        if (response.isSuccessful && response.body()?.statusCode == "200") {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if ((response.body()?.status == true)) {
                                dialogOpen(
                                    serviceName,
                                    response.body()?.responseObject?.bookingReferenceNo ?: ""
                                )
                            } else {
                                dialogNoService(response.body()?.message ?: "")
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Every other outcome, 400 included, goes to handleErrorResponse here.
                            handleErrorResponse(response)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A network failure only hides the progress dialog; no message is shown.
                override fun onFailure(call: Call<ResponseBookService>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // API to Book New Service
    private fun apiToBookService(
        odometer: String,
        currentOdoMeterReading: String,
        comments: String,
        serverDate: String
    ) {
        // Same flow as apiToReBookService with the new-booking body. An HTTP 400 is reported as
        // "Bad Request" without reading the error body.
        try {
            val custId = mPref?.getString("custId", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }
            val roleName = mPref?.getString("rolename", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }

            val vehicle = PojoBookService.Request.RequestData.VehicleService.Vehicle(chassyNo)

            val vehicleService = PojoBookService.Request.RequestData.VehicleService(
                currentOdoMeterReading, serverDate, "", driverMobile,
                driverName, serviceName, odometer, serviceCode,
                serviceType, adress, servicemob, comments, vehicle
            )

            val endUser = PojoBookService.Request.RequestData(
                roleName ?: "", custId ?: "", levelcode_array, vehicleService
            )
            val request = PojoBookService.Request(endUser)
            val bookService = PojoBookService(request)

            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            bookresponse = apiInterface?.BookServiceAPI(deviceId, token, secretkey, bookService)

            bookresponse?.enqueue(object : Callback<ResponseBookService> {
                override fun onResponse(
                    call: Call<ResponseBookService>,
                    response: Response<ResponseBookService>
                ) {
                    try {
                        if (response.isSuccessful && response.body()?.statusCode == "200") {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if ((response.body()?.status == true)) {
                                dialogOpen(
                                    serviceName,
                                    response.body()?.responseObject?.bookingReferenceNo ?: ""
                                )
                            } else {
                                dialogNoService(response.body()?.message ?: "")
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 400) {
                                CommonMethods.openToastMessagePopup(
                                    this@BookServiceActivity,
                                    "Bad Request"
                                )
                            } else {
                                handleErrorResponse(response)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                override fun onFailure(call: Call<ResponseBookService>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A 401 opens the session-expired dialog, which needs mPref. Any other error shows the message
     * from the error body.
     */
    private fun handleErrorResponse(response: Response<ResponseBookService>) {
        if (response.code() == 401) {
            if (mPref != null) {
                CommonMethods.dialogtokenPopup(
                    this@BookServiceActivity,
                    mPref!!,
                    getString(R.string.invalid_session_expired_people_login_again)
                )
            }
        } else {
            // extractErrorMessage returns "" when the body is empty or cannot be parsed. Only a
            // parsed message of null skips the popup, so an unreadable error still opens an empty
            // popup.
            val errorMessage = extractErrorMessage(response)
            if (errorMessage != null) {
                openToastMessagePopup(errorMessage)
            }
        }
    }

    private fun extractErrorMessage(response: Response<ResponseBookService>): String? {
        var errorMessage: String? = ""
        try {
            // string() consumes the error body, so it can be read only once per response.
            val responseString = response.errorBody()?.string()
            if (!responseString.isNullOrEmpty()) {
                errorMessage = Gson().fromJson(responseString, ErrorResponse::class.java).message
            }
        } catch (_: Exception) {
        }
        return errorMessage
    }

    /**
     * Asks the fleet client for the vehicle's metrics by chassis number. The answer fills the
     * actual-run field and stores the vehicle's coordinates in preferences.
     */
    private fun getVehicleMetric() {
        try {
            val reqdata = PojovehicleMetric.Request.RequestData(chassyNo)
            val requestdata = PojovehicleMetric.Request(reqdata)
            val pojovehicleMetric = PojovehicleMetric(requestdata)
            println("NearByDealerData2- " + Gson().toJson(pojovehicleMetric))

            // Uses getApiClientFleet rather than the secure client used by the booking calls.
            val apiInterface = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
            vehiclemetricpojo =
                apiInterface?.GetVehicleMetric(deviceId, token, secretkey, pojovehicleMetric)


            vehiclemetricpojo?.enqueue(object : Callback<ResponsevehicleMetric> {
                override fun onResponse(
                    call: Call<ResponsevehicleMetric>,
                    response: Response<ResponsevehicleMetric>
                ) {
                    try {
                        // Only the HTTP result is checked here, not the body's statusCode.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A successful response without a responseObject changes nothing apart
                            // from hiding the progress dialog.
                            if (response.body()?.responseObject != null) {
                                val distance = response.body()?.responseObject?.vehicleDetails?.totalDistance
                                // A missing distance or one of exactly 0.0 clears the field. A
                                // non-zero distance is shown truncated to an integer, so 12345.9
                                // is shown as "12345", except on the SILVER plan, which always
                                // clears it.
                                if (distance != null && distance != 0.0) {
                                    if (planName == "SILVER") {
                                        findViewById<AppCompatEditText>(R.id.tvActualRun).setText(
                                            ""
                                        )
                                    } else {
                                        findViewById<AppCompatEditText>(R.id.tvActualRun).setText(
                                            response.body()?.responseObject?.vehicleDetails?.totalDistance?.toInt().toString()
                                        )
                                    }
                                } else {
                                    findViewById<AppCompatEditText>(R.id.tvActualRun).setText("")
                                }
                                // The coordinates are saved as text under MyConstants.dealerlat
                                // and dealerlongi, separate from the LATITUDE and LONGITUDE keys
                                // written by onLocationChanged.
                                response.body()?.responseObject?.vehicleDetails?.latitude?.let {
                                    mPref?.putString(
                                        MyConstants.dealerlat, it.toString()
                                    )
                                }
                                response.body()?.responseObject?.vehicleDetails?.longitude?.let {
                                    mPref?.putString(
                                        MyConstants.dealerlongi, it.toString()
                                    )
                                }
                            }
                        } else {
                            // Any non-2xx answer hides the progress dialog and goes to the metric
                            // error handler.
                            ProgressDialogUtils.getInstance().hideProgress()
                            handleErrorResponseMetric(response)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponsevehicleMetric>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same handling as handleErrorResponse, for the metric response type.
     */
    private fun handleErrorResponseMetric(response: Response<ResponsevehicleMetric>) {
        if (response.code() == 401) {
            if (mPref != null) {
                CommonMethods.dialogtokenPopup(
                    this@BookServiceActivity,
                    mPref!!,
                    getString(R.string.invalid_session_expired_people_login_again)
                )
            }
        } else {
            val errorMessage = extractErrorMessageMetric(response)
            if (errorMessage != null) {
                openToastMessagePopup(errorMessage)
            }
        }
    }

    private fun extractErrorMessageMetric(response: Response<ResponsevehicleMetric>): String? {
        var errorMessage: String? = ""
        try {
            val responseString = response.errorBody()?.string()
            if (!responseString.isNullOrEmpty()) {
                errorMessage = Gson().fromJson(responseString, ErrorResponse::class.java).message
            }
        } catch (_: Exception) {
        }
        return errorMessage
    }

    // Compares the day part of a server date with today and tomorrow.
    private fun isTodayOrTomorrow(serverDate: String): Boolean {
        // Example: with nextdate "08 Mar YYYY", the server form "YYYY-03-08" equals take(10) of
        // "YYYY-03-08 T00:00:00.000", so the result is true.
        val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val displayFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        // take(10) keeps "yyyy-MM-dd" from either dateServer shape. A shorter string is compared
        // as it is and matches neither day.
        val day = serverDate.take(10)
        return listOf(currentdate, nextdate).any { d ->
            displayFormat.parse(d)?.let { serverFormat.format(it) } == day
        }
    }

    // Prepare Data for Book Service Level Code1
    private fun prepareData(): ArrayList<PojoBookService.Request.RequestData.LevelCode> {
        // The list is rebuilt on each call, so calling it again replaces the level codes rather
        // than adding more.
        levelcode_array = ArrayList<PojoBookService.Request.RequestData.LevelCode>()
        try {
            // Loops over arr_level's indices. A shorter codeId throws, and the catch keeps the
            // entries built so far.
            for (i in arr_level.indices) {
                val bservice =
                    PojoBookService.Request.RequestData.LevelCode(codeId[i] ?: "", arr_level[i])
                levelcode_array.add(bservice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return levelcode_array
    }

    // Prepare Data for Re-Book Service Level Code2
    private fun prepareRebookData(): ArrayList<PojoRescheduleBookService.Request.RequestData.LevelCode> {
        // Returns a new list, which the caller stores in relevelcode_array.
        val list =
            ArrayList<PojoRescheduleBookService.Request.RequestData.LevelCode>()
        try {
            for (i in arr_level.indices) {
                val bservice = PojoRescheduleBookService.Request.RequestData.LevelCode(
                    codeId[i] ?: "", arr_level[i]
                )
                list.add(bservice)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Shows the non-cancelable success dialog. Its OK button opens the dashboard and finishes this
     * activity, so the user cannot go back to the submitted form.
     */
    private fun dialogOpen(
        serviceName: String?,
        bookingReferenceNo: String?
    ) {
        val dialog = Dialog(this@BookServiceActivity)
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_book_service)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            if (serviceTypeBook == "rebook") {
                val res = (getResources().getString(R.string.service_reschedule_successfully) + ".")
                dialog.findViewById<AppCompatTextView>(R.id.txtschdule).setText(res)
            } else {
                dialog.findViewById<AppCompatTextView>(R.id.txtschdule).setText(
                    getResources().getString(R.string.service_booked_succesfully)
                )
            }
            val resID = getResources().getString(R.string.service_id)
            val service = dialog.findViewById<AppCompatTextView>(R.id.serviceId)
            // An empty reference shows the label followed by " -".
            service.setText(if (bookingReferenceNo.isNullOrEmpty()) "$resID -" else "$resID $bookingReferenceNo")
            dialog.findViewById<AppCompatTextView>(R.id.tvservicename)
                .setText(serviceName ?: "Service Name Unavailable")

            val phoneLabel = getResources().getString(R.string.phone_number)
            // The phone line is built from servicemob even when it is empty.
            val phoneNumber = "$phoneLabel - $servicemob"
            dialog.findViewById<AppCompatTextView>(R.id.tvservicemobile)
                .setText(phoneNumber)

            dialog.findViewById<AppCompatButton>(R.id.tvOkbook)
                .setOnClickListener { v: View? ->
                    dialog.dismiss()
                    startActivity(
                        Intent(
                            this@BookServiceActivity,
                            DashBoardHomeActivity::class.java
                        )
                    )
                    finish()
                }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the stored booking details for this chassis number to learn the vehicle's segment
     * and mileage unit, which decide whether engine hours are shown.
     */
    private fun _getBookingDetailsApi() {
        try {
            val apiToReq =
                CommonRequestModel(Request(RequestDataServiceBookingDetails(null, chassyNo, 1, null)))

            println("NearByDealerData1- " + Gson().toJson(apiToReq))

            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            // The credentials here come from appDeviceId, appToken and getSecretKey(), with "" for
            // a null, rather than from the deviceId, token and secretkey fields.
            val call = apiInterface?.getBookingDetailsApi(
                appDeviceId ?: "", appToken ?: "", getSecretKey() ?: "", apiToReq
            )


            call?.let { apiCall ->
                apiCall.enqueue(object : Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
                    override fun onResponse(
                        call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                        response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>
                    ) {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body()?.statusCode == "200") {
                                mVehicleDetailModel =
                                    response.body()?.responseObject?.bookServiceDetails?.vehicleDetails

                                // Applies the same engine-hours rule as the tab listener once the
                                // details arrive.
                                if (mVehicleDetailModel != null) {
                                    try {
                                        if (mVehicleDetailModel!!.productSegment == "TIPP" && mVehicleDetailModel!!.mileageUnit == "H") {
                                            if (toggle == "schedule") {
                                                findViewById<TextView>(R.id.textEnginehours).setVisibility(
                                                    View.VISIBLE
                                                )
                                                findViewById<TextView>(R.id.tvengineHours).setVisibility(
                                                    View.VISIBLE
                                                )
                                                findViewById<TextView>(R.id.tvengineHours).setText(
                                                    odometer + " Hrs"
                                                )
                                            }
                                        } else {
                                            findViewById<TextView>(R.id.textEnginehours).setVisibility(
                                                View.GONE
                                            )
                                            findViewById<TextView>(R.id.tvengineHours).setVisibility(
                                                View.GONE
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                // A body status other than "200" shows the server message in a
                                // short toast. The "" + concatenation turns a null message into
                                // the text "null".
                                showShortToast("" + response.body()?.message)
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Only a 401 is reported. Other HTTP errors end silently once the
                            // progress dialog is hidden.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@BookServiceActivity, vecvSharedPrefManager, getString(
                                        R.string.invalid_session_expired_people_login_again
                                    )
                                )
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                        t: Throwable
                    ) {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Handles two results: the location-settings prompt started by getMyLocation, and the dealer
     * picked on a dealer-selection screen.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
                when (resultCode) {
                    RESULT_OK -> {
                        getMyLocation()
                    }

                    // Refusing the location-settings prompt closes this screen.
                    RESULT_CANCELED -> finish()
                    else -> {
                    }
                }
            } else if (requestCode == RC_LOCATION) {
                // resultCode is not checked. Any returned Intent replaces all four dealer fields,
                // with "" for missing extras.
                if (data != null) {
                    hideKeyboard(this@BookServiceActivity)
                    serviceName = data.getStringExtra("serviceName") ?: ""
                    serviceCode = data.getStringExtra("serviceCode") ?: ""
                    adress = data.getStringExtra("address") ?: ""
                    servicemob = data.getStringExtra("servicemobile") ?: ""
                    findViewById<TextView>(R.id.tvServiceAddress).setText(adress)
                    findViewById<TextView>(R.id.tvServiceName).setText(serviceName)
                    findViewById<TextView>(R.id.tvServiceCode).setText(
                        getResources().getString(R.string.dealer_code) + "- " + serviceCode
                    )
                    if (!servicemob.isBlank()) {
                        findViewById<TextView>(R.id.tvContactDealer).setVisibility(
                            View.VISIBLE
                        )
                        findViewById<TextView>(R.id.tvContactDealer).setText(
                            getResources().getString(R.string.contact_number) + ":- " + servicemob
                        )
                    } else {
                        findViewById<TextView>(R.id.tvContactDealer).setVisibility(View.GONE)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Looks up dealers for the vehicle near the given coordinates and takes the first one as the
     * preselected service centre.
     */
    private fun nearByDealers(
        chassyNo: String,
        lat: String?,
        longi: String?
    ) {
        try {
            // Coordinates that are null or not numbers are sent as 0.0.
            val requestData =
                PojoGetNerarByDealers.Request.RequestData(
                    chassyNo,
                    lat?.toDoubleOrNull() ?: 0.0,
                    longi?.toDoubleOrNull() ?: 0.0
                )
            val request = PojoGetNerarByDealers.Request(requestData)
            val pojogetnearbydealer = PojoGetNerarByDealers(request)
            println("NearByDealerData- " + Gson().toJson(pojogetnearbydealer))

            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)

            dealerList = apiInterface?.GetLastVistedDealers(
                deviceId, token, secretkey, pojogetnearbydealer
            )

            dealerList?.enqueue(object : Callback<ModelHearByDealers> {
                override fun onResponse(
                    call: Call<ModelHearByDealers>,
                    response: Response<ModelHearByDealers>
                ) {
                    // All four conditions must hold. A non-empty list also makes get(0) below
                    // valid.
                    if (response.isSuccessful && response.body() != null &&
                        response.body()?.statusCode == "200" &&
                        !response.body()?.responseObject?.serviceCenters.isNullOrEmpty()
                    ) {
                        try {
                            val dealer =
                                response.body()?.responseObject?.serviceCenters?.get(0)

                            serviceCode = dealer?.serviceCenterCode ?: ""
                            servicemob = dealer?.serviceCenterMobile ?: ""
                            // A missing name or address is replaced with the tvNodataeicher text.
                            serviceName =
                                dealer?.nameOfServiceCenter ?: resources.getString(R.string.tvNodataeicher)
                            adress =
                                dealer?.serviceCenterAddress ?: resources.getString(R.string.tvNodataeicher)
                        } catch (_: Exception) {
                        }

                        // UI Updates
                        findViewById<TextView>(R.id.tvServiceName).setText(serviceName)
                        findViewById<TextView>(R.id.tvServiceAddress).setText(adress)

                        // When no code comes back, the dealer-code line is left as it was.
                        if (serviceCode.isNotEmpty()) {
                            findViewById<TextView>(R.id.tvServiceCode).setText(
                                resources.getString(R.string.dealer_code) + "- " + serviceCode
                            )
                        }

                        if (servicemob.isEmpty()) {
                            findViewById<TextView>(R.id.tvContactDealer).setVisibility(
                                View.GONE
                            )
                        } else {
                            findViewById<TextView>(R.id.tvContactDealer).setVisibility(
                                View.VISIBLE
                            )
                            findViewById<TextView>(R.id.tvContactDealer).setText(
                                resources.getString(R.string.contact_number) + ":- " + servicemob
                            )
                        }
                        // The success path returns here, before the hideProgress call below, which
                        // runs only for the other outcomes.
                        return
                    }
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        if (mPref != null) {
                            CommonMethods.dialogtokenPopup(
                                this@BookServiceActivity,
                                mPref!!,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    } else {
                        // A parsed error without a message shows "Unknown error occurred". An
                        // empty error body leaves errorMessage blank, and no popup appears.
                        var errorMessage = ""
                        try {
                            val responseString = response.errorBody()?.string()
                            if (!responseString.isNullOrEmpty()) {
                                errorMessage = Gson().fromJson(
                                    responseString, ErrorResponse::class.java
                                ).message ?: "Unknown error occurred"
                            }

                            if (errorMessage.isNotBlank()) {
                                openToastMessagePopup(errorMessage)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }

                override fun onFailure(call: Call<ModelHearByDealers>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a non-cancelable dialog with the given message; its go-back text dismisses it.
     */
    private fun dateDialog(date: String) {

        try {
            val dialog = Dialog((this@BookServiceActivity))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val findViewById =
                dialog.findViewById<AppCompatTextView>(R.id.txt)
            findViewById.setText(date)

            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
                .setOnClickListener { view: View? -> dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the server's refusal message in a full-screen, non-cancelable dialog.
     */
    private fun dialogNoService(message: String) {
        try {
            val dialog = Dialog(this@BookServiceActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_ticket)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.findViewById<AppCompatTextView>(R.id.tvNameeticket).setText(message)
            dialog.findViewById<AppCompatButton>(R.id.tvOkkticket)
                .setOnClickListener { v: View? -> dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the service types for the given option code into the spinner. onResume calls it every
     * time the screen resumes.
     */
    private fun apiToGetServiceType(getAPI: String) {
        try {
            val reqdata = PojoVehicleTypeSoftOfer.Request.RequestData(
                getAPI
            )
            val requestdata = PojoVehicleTypeSoftOfer.Request(reqdata)
            val pojovehicletypesoftoffer =
                PojoVehicleTypeSoftOfer(requestdata)

            val apiInterface = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            // This call takes token, secretkey and deviceId in that order, unlike the deviceId,
            // token, secretkey order of the other calls here.
            serviceTypesResponse =
                apiInterface?.GetService_TypeCategory(
                    token, secretkey,
                    deviceId, pojovehicletypesoftoffer
                )

            serviceTypesResponse?.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {
                override fun onResponse(
                    call: Call<ResponseVehicleTypSoftOffer>,
                    response: Response<ResponseVehicleTypSoftOffer>
                ) {
                    try {
                        if (response.isSuccessful) {
                            // The list is emptied on each HTTP success, so repeated resumes do not
                            // stack duplicate items. Options without a codeValue are skipped.
                            serviceTypeList = ArrayList()
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body() != null && response.body()?.statusCode == "200") {
                                if (response.body()?.responseObject != null &&
                                    !response.body()?.responseObject?.options.isNullOrEmpty()
                                ) {
                                    response.body()?.responseObject!!.options?.let {
                                        it.forEach { option ->
                                            option.codeValue?.let { serviceTypeList.add(it) }
                                        }
                                    }
                                    // The spinner's items change only when at least one option
                                    // came back; otherwise the earlier items stay.
                                    findViewById<PowerSpinnerView>(R.id.spnrService)
                                        .setItems(serviceTypeList)
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                Toast.makeText(
                                    this@BookServiceActivity,
                                    response.body()?.message ?: "Unknown error occurred",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                if (mPref != null) {
                                    CommonMethods.dialogtokenPopup(
                                        this@BookServiceActivity,
                                        mPref!!,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            } else {
                                var errorMessage = ""
                                val responseString = response.errorBody()?.string()
                                if (!responseString.isNullOrEmpty()) {
                                    errorMessage = Gson().fromJson(
                                        responseString,
                                        ErrorResponse::class.java
                                    ).message ?: "Unknown error occurred"
                                }

                                if (errorMessage.isNotBlank()) {
                                    openToastMessagePopup(errorMessage)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        openToastMessagePopup("An unexpected error occurred")
                    }
                }

                override fun onFailure(
                    call: Call<ResponseVehicleTypSoftOffer>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup("Network request failed")
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
            openToastMessagePopup("An unexpected error occurred")
        }
    }

    var serviceTypeList: ArrayList<String> = ArrayList()

    /**
     * Shows a full-screen, non-cancelable dialog from the dialogdate layout with the secondary
     * text hidden. The error paths throughout the activity use it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog((this@BookServiceActivity))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val text = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        text.visibility = View.GONE
        val findViewById = dialog.findViewById<AppCompatTextView>(R.id.txt)
        findViewById.text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
            .setOnClickListener { view: View? -> dialog.dismiss() }
        dialog.show()
    }

    @Synchronized
    private fun setUpGClient() {
        try {
            googleApiClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0 /* clientId */, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build()
            googleApiClient?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Connection failures are ignored, so no location is collected and nothing is shown.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    /**
     * Stores each new fix in preferences as text. iniT reads these values on a later start to look
     * up nearby dealers.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            try {
                this.mylocation = location
                val lat = location.latitude
                val lon = location.longitude
                if (mPref != null) {
                    mPref!!.putString(MyConstants.LATITUDE, lat.toString())
                    mPref!!.putString(MyConstants.LONGITUDE, lon.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both connecting and suspension lead to the permission check, which either requests the
     * permission or starts location updates.
     */
    override fun onConnected(bundle: Bundle?) {
        checkPermissions()
    }

    override fun onConnectionSuspended(i: Int) {
        checkPermissions()
    }

    /**
     * Requires a connected client and a granted fine-location permission; otherwise it returns
     * without doing anything.
     */
    private fun getMyLocation() {
        try {
            val client = googleApiClient
            if (client != null) {
                if (client.isConnected) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        mylocation =
                            LocationServices.FusedLocationApi.getLastLocation(client)
                        // Requests high-accuracy updates every 3000 ms, delivered to
                        // onLocationChanged. Each call registers this activity again.
                        val locationRequest = LocationRequest.create()
                        locationRequest.setInterval(3000)
                        locationRequest.setFastestInterval(3000)
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        val builder = LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest)
                        builder.setAlwaysShow(true)
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                            client, locationRequest, this
                        )
                        val result =
                            LocationServices.SettingsApi.checkLocationSettings(
                                client,
                                builder.build()
                            )
                        // The settings result arrives asynchronously. RESOLUTION_REQUIRED starts
                        // the system prompt, whose answer comes back through onActivityResult with
                        // REQUEST_CHECK_SETTINGS_GPS.
                        result.setResultCallback { result1: LocationSettingsResult ->
                            try {
                                val status: Status = result1.status
                                when (status.statusCode) {
                                    LocationSettingsStatusCodes.SUCCESS -> {
                                        // All location settings are satisfied. You can initialize location
                                        // requests here
                                        if (ContextCompat.checkSelfPermission(
                                                this@BookServiceActivity,
                                                Manifest.permission.ACCESS_FINE_LOCATION
                                            ) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                            mylocation =
                                                LocationServices.FusedLocationApi.getLastLocation(
                                                    client
                                                )
                                        }
                                    }
                                    // Location settings are not satisfied, ask the user to change them
                                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                        try {
                                            // Show the dialog by calling startResolutionForResult(), and check the result
                                            // in onActivityResult().

                                            status.startResolutionForResult(
                                                this@BookServiceActivity,
                                                REQUEST_CHECK_SETTINGS_GPS
                                            )
                                        } catch (e: IntentSender.SendIntentException) {
                                            e.printStackTrace()
                                        }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } catch (se: SecurityException) {
            se.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When fine location is missing, asks for it with REQUEST_ID_MULTIPLE_PERMISSIONS; otherwise
     * goes straight to getMyLocation.
     */
    private fun checkPermissions() {
        try {
            val permissionLocation = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            val listPermissionsNeeded: MutableList<String> = ArrayList()
            if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
                if (listPermissionsNeeded.isNotEmpty()) {
                    ActivityCompat.requestPermissions(
                        this,
                        listPermissionsNeeded.toTypedArray(),
                        REQUEST_ID_MULTIPLE_PERMISSIONS
                    )
                }
            } else {
                getMyLocation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        try {
            // Runs for every request code: whenever fine location is now granted, location
            // collection starts.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                getMyLocation()
            }
            // Only REQUEST_CODE_ASK_PERMISSIONS gets the per-permission loop. The i <
            // grantResults.size test keeps it within both arrays.
            when (requestCode) {
                REQUEST_CODE_ASK_PERMISSIONS -> {
                    var i = 0
                    while (i < permissions.size) {
                        try {
                            if (i < grantResults.size && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    permissions[i]
                                )
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                        i++
                    }
                }

                else -> super.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onStop and onDestroy both disconnect the client, which enableAutoManage also manages. The ?.
     * guard covers a failed setUpGClient.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            googleApiClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            googleApiClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the service types on every resume, including the first start after onCreate and
     * returns from the dealer screens.
     */
    override fun onResume() {
        super.onResume()
        try {
            apiToGetServiceType("SRVC_TYP")
        } catch (_: Exception) {
        }
    }
}
