/*
 * Shows the live status of a reported vehicle breakdown. It reads vehicle and ticket details from
 * the launching intent and fills the header labels. It then starts two secure Retrofit calls back
 * to back: vehicle details by chassis number, and breakdown status by ticket and chassis. Both
 * calls use the token, deviceId and secretkey fields loaded in iniT, and share one progress dialog
 * that each callback hides. Each status entry is mapped by ticket_status to a stage row, and
 * manageVanStatus marks the row of the list's last entry. Errors show a session-expired dialog on
 * HTTP 401 or a popup message otherwise.
 */
package `in`.here.volvo.android.breakdown.eosbreakdownstatus

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.breakdown.RequestBreakdownVehicleDetails
import `in`.here.volvo.android.breakdown.ResponseBreakdownVehicleDetails
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseEOSStatus
import `in`.here.volvo.android.modelServer.PojoEOSStatus
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Overrides setBottomView from VECVBaseLocaleActivity. All view lookups go through findViewById on
 * activity_breakdown_e_o_s_status, so every id used below must exist in that layout.
 */
class ActivityBreakdownEOSStatus : VECVBaseLocaleActivity() {

    /**
     * Read from preferences in iniT and passed as the second argument of both API calls; it stays
     * "" if no token is stored.
     */
    var token = ""
    /**
     * Stored encrypted in preferences and decrypted in iniT; if decryption throws, it becomes ""
     * and is still sent as the first argument of both calls.
     */
    var deviceId = ""
    /**
     * Passed unchanged as the third argument of both API calls.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Created in iniT; both 401 branches open the session dialog only when this is non-null.
     */
    var mPref: SharedPreferenceUtils? = null

    /**
     * Kept so onDestroy can cancel the status request; Retrofit reports a cancelled call through
     * onFailure, which here only hides the progress dialog.
     */
    var eosPojo: Call<ResponseEOSStatus>? = null
    /**
     * Handle for the vehicle-details request, kept for the same cancellation in onDestroy.
     */
    var breakdownVehicleDetailsPojo: Call<ResponseBreakdownVehicleDetails>? = null

    var enroll = false
    /**
     * Ticket from the "ticketId" extra; sent with the status request and shown in tvTickeid until
     * a status response replaces the label text (this field keeps the intent value).
     */
    var tickedid = ""
    /**
     * Set from the stage-1 entry's driverContactNo, keeping its previous value when that contact
     * is null.
     */
    var pilotNo = ""
    /**
     * Launch source from the "scr" extra; only the value "dashboard" selects the createdOn-based
     * "reported" line in iniT.
     */
    var scr = ""
    var count = ""
    /**
     * Chassis from the "chasyno" extra; the key for both requests and the fallback text when no
     * registration number is given.
     */
    var chassyNo = ""
    var modelNo = ""
    /**
     * Raw last-service value from the intent, formatted into date_tv in iniT and possibly replaced
     * by the vehicle-details response.
     */
    var lastService = ""


    /**
     * Notification count from the launching intent, forwarded unchanged when the bell opens
     * BellIconInitActivity.
     */
    var countvalue = 0


    /**
     * Runs every time the screen returns to the foreground, so usage is reported per visit rather
     * than once per creation.
     */
    override fun onResume() {
        super.onResume()
        // Calls VehicleUsageTrackerAPI with this screen's fixed code.
        VehicleUsageTrackerAPI("5020")
    }

    /**
     * Order matters: the layout must be set before iniT reads views and starts the requests, then
     * click listeners and the bottom bar are wired. Any exception skips the remaining steps
     * without crashing the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_breakdown_e_o_s_status)
        try {
            val sharedPreferenceUtils = SharedPreferenceUtils(this)
            enroll = sharedPreferenceUtils.getBoolean(MyConstants.ENROLLSTATUS, false)
            // Without the extra, countvalue stays 0.
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            iniT()
            viewInitialization()
            setupBottomNavigationControls(findViewById(R.id.bottomView),this, intent)
            setBottomView()
        } catch (e: Exception) {
            println("Exception: ${e.printStackTrace()}")
        }
    }

    /**
     * Sends a Matomo tracking event with fixed category and action strings on every start,
     * including returns from other screens.
     */
    override fun onStart() {
        super.onStart()
        MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,this,"401050",
            "Aftermarket-Live Repair Tracker", "Breakdown Reported")

    }

    /**
     * Cancels both in-flight requests before the activity is torn down, so their callbacks run as
     * failures instead of filling views.
     */
    override fun onDestroy() {
        breakdownVehicleDetailsPojo?.cancel()
        eosPojo?.cancel()
        super.onDestroy()
    }

    /**
     * Shows the bottom-bar variant that has a Home item, greys Home, and tints the Our Services
     * icon and label with colorPrimaryDark to mark it as the current section.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))

    }

    /**
     * Reads intent extras and preferences into the fields and fills the header. It builds the
     * "reported by" line and formats the last-service date. It then shows the progress dialog and
     * starts both requests, so it must run after setContentView.
     */
    @SuppressLint("SetTextI18n")
    private fun iniT() {
        // A null notiCount shows as "0".
        findViewById<TextView>(R.id.txt_noti_count).text = (MyConstants.notiCount ?: 0).toString()
        mPref = SharedPreferenceUtils(this)
        token = mPref?.getString("token", "") ?: ""
        // A missing "deviceid" preference decrypts from "", and any decrypt failure falls back to
        // "".
        deviceId =
            try {
                OurServicesActivity.CryptoAES.decrypt(
                    mPref?.getString("deviceid", "") ?: ""
                )
            } catch (e: Exception) {
                ""
            }
        findViewById<AppCompatTextView>(R.id.tvUserName).setText(getString(R.string.txt_eicher_on_road_serv))
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)

        try {
            // An empty value or the literal text "null" is shown as "-".
            if (intent.hasExtra("modelNo")) {
                modelNo = intent.getStringExtra("modelNo") ?: ""
                findViewById<AppCompatTextView>(R.id.veh_no_tv)
                    .setText(if (modelNo.isEmpty() || modelNo == "null") "-" else modelNo)

            }
            // Missing extras become "", which later selects the "no service" text and empty
            // request fields.
            lastService = intent.getStringExtra("lastService") ?: ""
            chassyNo = intent.getStringExtra("chasyno") ?: ""
            tickedid = intent.getStringExtra("ticketId") ?: ""

            // When the registration extra is empty or the literal "null", the label shows the
            // chassis number instead, for example an empty regisNo with chasyno "ABC123" displays
            // "ABC123".
            if (intent.hasExtra("regisNo")) {
                var proNo = intent.getStringExtra("regisNo") ?: ""
                if (proNo.isEmpty() || proNo == "null") proNo = chassyNo
                findViewById<AppCompatTextView>(R.id.pro_tv).setText(proNo)
            }
            findViewById<AppCompatTextView>(R.id.tvTickeid).setText(tickedid)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // From the dashboard, the report already exists, so its createdOn timestamp is shown;
        // otherwise the report is being made now and the current device time is used.
        scr = intent.getStringExtra("scr") ?: ""
        if (scr == "dashboard") {
            val createdOn = intent.getStringExtra("createdOn") ?: ""
            // An empty createdOn hides the label; a non-empty value without "T" leaves the label's
            // layout text as is.
            if (createdOn.isNotEmpty()) {
                if (createdOn.contains("T")) {
                    // The part before "T" is the date; the part after is split at "." so date[0]
                    // keeps the time without fractional seconds.
                    val createdDate = createdOn.split("T").toTypedArray()[0]
                    val date = createdOn.split("T").toTypedArray()[1].split(".").toTypedArray()

                    // The date is parsed as yyyy-MM-dd, reformatted with an English month
                    // abbreviation, and split at "-" so it can be reordered. A value like
                    // year-05-day becomes "day May year" followed by " at " and the time text.
                    val sdf = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                    val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    try {
                        val d = sdf1.parse(createdDate)
                        val output: String? = d?.let { sdf.format(it) }
                        val cre = output?.split("-")

                        // The first and last names are stored encrypted in preferences and
                        // decrypted here.
                        findViewById<AppCompatTextView>(R.id.tvReported).setText(
                            getString(R.string.reported_by) + ": " + OurServicesActivity.CryptoAES.decrypt(mPref?.getString(
                                "firstname",
                                ""
                            ) ?: "") + " " +
                                    OurServicesActivity.CryptoAES.decrypt(mPref?.getString("lastname", "") ?: "") + " on " + cre?.get(2) + " " + cre?.get(1) + " " + cre?.get(0) + " at " + date[0]
                        )
                    } catch (e: ParseException) {
                    }
                }
            } else {
                findViewById<AppCompatTextView>(R.id.tvReported).visibility = View.GONE
            }
        } else {
            // Uses the device clock in English formats, giving for example "09:05" and a
            // day-month-year string with an English month abbreviation.
            val currentTime: String =
                SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Date())
            val currentDate: String =
                SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date())

            findViewById<AppCompatTextView>(R.id.tvReported).setText(
                getString(R.string.reported_by) + ": " + OurServicesActivity.CryptoAES.decrypt(mPref?.getString("firstname", "") ?: "") + " " +
                        OurServicesActivity.CryptoAES.decrypt(mPref?.getString("lastname", "") ?: "") + " on " + currentDate + " at " + currentTime
            )
        }
        //Show date
        findViewById<AppCompatTextView>(R.id.date_tv).text =
            if (lastService.isEmpty()) getString(R.string.no_service) else {

                try {
                    if (lastService.contains("T")) {
                        val date = lastService.split("T").toTypedArray()[0]

                        val sdf = SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH)
                        val sdf1 = SimpleDateFormat(
                            "yyyy-MM-dd", Locale.ENGLISH
                        )
                        // parse returns a nullable Date, so the result is cast to Date before
                        // formatting.
                        val d1 = sdf1.parse(date) as Date
                        val output1: String = sdf.format(d1)
                        val cre = output1.split("-")
                        cre[2] + " " + cre[1] + " " + cre[0]
                    } else lastService
                } catch (e: ParseException) {
                    // A date part that fails to parse shows the "no service" string instead.
                    getString(R.string.no_service)
                }
            }
        // Shown before both requests; every callback path of each request hides it, so it closes
        // on whichever response arrives first.
        ProgressDialogUtils.getInstance().showProgress(this@ActivityBreakdownEOSStatus, false)

        // Both requests run concurrently and may finish in either order. The vehicle-details
        // response can overwrite veh_no_tv and date_tv set from the intent above.
        try {
            apiBreakdownVehicleDetails(chassyNo)
            apiEosStatus(tickedid, chassyNo)
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the back arrow, the two phone-number rows and the notification bell; the phone rows
     * read their label text at click time, so they dial whatever the status response last put
     * there.
     */
    private fun viewInitialization() {
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }


        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed; a SecurityException is ignored.
        findViewById<RelativeLayout>(R.id.mobile_no_rl).setOnClickListener {
            val uri =
                Uri.parse("tel:" + findViewById<AppCompatTextView>(R.id.mobile_no_tv).text.toString())
            val intent = Intent(Intent.ACTION_DIAL, uri)
            try {
                startActivity(intent)
            } catch (s: SecurityException) {
            }
        }
        // Dials the technician number, which the stage-3 entry may have filled with the dealer's
        // number as a fallback.
        findViewById<AppCompatTextView>(R.id.tvtechNumber).setOnClickListener {
            val uri = Uri.parse(
                "tel:" + findViewById<AppCompatTextView>(R.id.tvtechNumber).text.toString()
            )
            val intent = Intent(Intent.ACTION_DIAL, uri)
            try {
                startActivity(intent)
            } catch (s: SecurityException) {
            }
        }
        // Passes the notification count received at launch to the bell screen.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            try {
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wraps the chassis number in the nested request object and enqueues it on the secure client;
     * because of the ?. chain, a null client or call leaves the field null and nothing is
     * enqueued.
     */
    private fun apiBreakdownVehicleDetails(chasissNo: String) {
        val req = RequestBreakdownVehicleDetails(
            RequestBreakdownVehicleDetails.Request(
                RequestBreakdownVehicleDetails.Request.RequestData(
                    chasissNo
                )
            )
        )

        val api = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        breakdownVehicleDetailsPojo = api?.breakdownVehicleDetails(deviceId, token, secretkey, req)
        breakdownVehicleDetailsPojo?.enqueue(object : Callback<ResponseBreakdownVehicleDetails?> {
            override fun onResponse(
                call: Call<ResponseBreakdownVehicleDetails?>,
                response: Response<ResponseBreakdownVehicleDetails?>
            ) {
                // HTTP success still carries an application status in the body, compared as the
                // string "200".
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    try {
                        val restResponse = response.body()
                        if (restResponse?.statusCode == "200") {
                            if (response.body()?.responseObject != null) {
                                // Model and service date are refreshed only when the server's
                                // modelNo is non-empty; otherwise the intent-based values stay on
                                // screen.
                                if (!response.body()?.responseObject?.breakdownVehicleDetails?.modelNo.isNullOrEmpty() && !(response.body()?.responseObject?.breakdownVehicleDetails?.modelNo)?.isEmpty()!!) {
                                    findViewById<AppCompatTextView>(R.id.veh_no_tv)
                                        .setText(if (response.body()?.responseObject?.breakdownVehicleDetails?.modelNo.isNullOrEmpty()) "-" else response.body()?.responseObject?.breakdownVehicleDetails?.modelNo)
                                    // The server's lastService is formatted by
                                    // DateTimeUtils.timestampToDateCustom and replaces the date
                                    // derived from the intent.
                                    val date =
                                        response.body()?.responseObject?.breakdownVehicleDetails?.lastService.toString()
                                    if (date.isNotEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.date_tv).text =
                                            if (date.isEmpty()) getString(R.string.no_service) else DateTimeUtils.timestampToDateCustom(
                                                date
                                            )
                                    }
                                }
                            }

                        }
                        // handle status code others than 200
                        else {
                            // A non-200 application status shows the body's message in the popup;
                            // a null message shows nothing.
                            ProgressDialogUtils.getInstance().hideProgress()
                            val message = response.body()?.message
                            message?.let { openToastMessagePopup(it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // HTTP error: 401 opens the session-expired dialog with the stored
                    // preferences; other codes try to read a message from the error body.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        mPref?.let {
                            CommonMethods.dialogtokenPopup(
                                this@ActivityBreakdownEOSStatus, it,getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    } else {
                        // The error body is parsed by Gson into ErrorResponse. A missing message
                        // or a parse failure gives "Unknown error occurred", while an empty body
                        // leaves message as "", which the isNotBlank check keeps from showing.
                        val errorBody = response.errorBody()?.string()
                        var message: String? = ""
                        if (!errorBody.isNullOrEmpty()) {
                            message = try {
                                val errorResponse =
                                    Gson().fromJson(errorBody, ErrorResponse::class.java)
                                errorResponse.message
                                    ?: "Unknown error occurred"
                            } catch (e: Exception) {
                                "Unknown error occurred"
                            }
                        }
                        if (message?.isNotBlank() == true) {
                            openToastMessagePopup(message)
                        }
                    }
                }
            }

            // Network failures and cancellations from onDestroy only close the progress dialog; no
            // message is shown.
            override fun onFailure(call: Call<ResponseBreakdownVehicleDetails?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Requests the breakdown timeline. Note the request data takes the chassis first and the
     * ticket second. The response's status list decides which stage rows become visible.
     */
    private fun apiEosStatus(ticketId: String, chassisNo: String) {
        val req = PojoEOSStatus(
            PojoEOSStatus.Request(
                PojoEOSStatus.Request.RequestData(
                    chassisNo, ticketId
                )
            )
        )

        val api = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
        eosPojo = api?.BreakDownStatus(deviceId, token, secretkey, req)
        eosPojo?.enqueue(object : Callback<ResponseEOSStatus?> {
            override fun onResponse(
                call: Call<ResponseEOSStatus?>,
                response: Response<ResponseEOSStatus?>
            ) {
                // Any exception while filling rows is caught and printed; rows handled before it
                // stay visible and later entries are skipped.
                try {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        response.body()?.let {
                            // A non-200 application status shows the body's message in the popup.
                            if (it.statusCode == "200") {
                                it.responseObject?.let { response ->
                                    if (response.breakDownServiceStatus.isNullOrEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.eos_status_tv).visibility =
                                            View.GONE
                                        findViewById<AppCompatTextView>(R.id.tvViewdet).visibility =
                                            View.VISIBLE

                                        findViewById<LinearLayout>(R.id.llbreak1).visibility =
                                            View.VISIBLE

                                        manageVanStatus(
                                            true,
                                            findViewById(R.id.van_status_iv1),
                                            findViewById(R.id.van_status_view1)
                                        )
                                    } else {
                                        // The label is replaced with the ticket number from the
                                        // first entry, which may differ from the ticket passed in
                                        // the intent.
                                        findViewById<AppCompatTextView>(R.id.tvTickeid).text =
                                            response.breakDownServiceStatus[0].eos_ticket_number
                                        findViewById<AppCompatTextView>(R.id.eos_status_tv).visibility =
                                            View.VISIBLE
                                        findViewById<AppCompatTextView>(R.id.tvViewdet).visibility =
                                            View.GONE
                                        val size =
                                            response.breakDownServiceStatus.size
                                        // Each entry reveals its own stage row. isPositionLastItem
                                        // is true only for the final list index, so only that
                                        // entry's row is marked; for entries with statuses 1, 2, 3
                                        // all three rows show and only row 3 is marked. The marker
                                        // follows list position, not the highest status.
                                        for (i in 0 until response.breakDownServiceStatus.size) {
                                            val isPositionLastItem = i == size - 1
                                            val breakDownServiceStatus =
                                                response.breakDownServiceStatus[i]
                                            println("### eos-${breakDownServiceStatus.ticket_status}")
                                            // Statuses without a branch are ignored; if the last
                                            // entry has such a status, no row is marked.
                                            when (breakDownServiceStatus.ticket_status) {
                                                1 -> {
                                                    findViewById<LinearLayout>(R.id.llbreak1).visibility =
                                                        View.VISIBLE
                                                    // The time is split on spaces and its first two
                                                    // parts are rejoined. A value with fewer than two
                                                    // parts, including a null time whose toString is the
                                                    // single word "null", leaves the label's layout
                                                    // text.
                                                    val lastModifiedTime =
                                                        breakDownServiceStatus.last_modified_time.toString()
                                                            .split(" ")
                                                    if (lastModifiedTime.size >= 2)
                                                        findViewById<AppCompatTextView>(R.id.time_tv1122).text =
                                                            lastModifiedTime[0] + " " + lastModifiedTime[1]

                                                    pilotNo =
                                                        breakDownServiceStatus.breakdownDetails?.driverContactNo
                                                            ?: pilotNo

                                                    manageVanStatus(
                                                        isPositionLastItem,
                                                        findViewById(R.id.van_status_iv1),
                                                        findViewById(R.id.van_status_view1)
                                                    )

                                                }

                                                2 -> {
                                                    findViewById<LinearLayout>(R.id.llbreak2).visibility =
                                                        View.VISIBLE
                                                    val modified = breakDownServiceStatus.last_modified_time.toString().split(" ")

                                                    if (modified.size >= 2)
                                                        findViewById<AppCompatTextView>(R.id.time_tv11).text =
                                                            modified[0] + " " + modified[1]

                                                    // A null dealer leaves the name, address and phone
                                                    // labels with their layout text.
                                                    val dealer =
                                                        breakDownServiceStatus.dealer
                                                    if (dealer != null) {
                                                        findViewById<AppCompatTextView>(
                                                            R.id.company_name
                                                        ).text = dealer.dealerName

                                                        findViewById<AppCompatTextView>(R.id.address_tv).text =
                                                            dealer.address
                                                        // This number is what the mobile_no_rl row dials and
                                                        // the fallback for the technician number.
                                                        findViewById<AppCompatTextView>(R.id.mobile_no_tv).text =
                                                            dealer.contactNo
                                                    }

                                                    manageVanStatus(
                                                        isPositionLastItem,
                                                        findViewById(R.id.van_status_iv2),
                                                        findViewById(R.id.van_status_view2)
                                                    )
                                                }

                                                3 -> {
                                                    findViewById<LinearLayout>(R.id.llbreak3).visibility =
                                                        View.VISIBLE
                                                    // The fallbacks read the dealer labels, so they hold
                                                    // dealer data only if a status-2 entry came earlier
                                                    // in the list; otherwise they copy the layout text.
                                                    findViewById<AppCompatTextView>(R.id.techName_tv).text =
                                                        breakDownServiceStatus.technician_name
                                                            ?: findViewById<AppCompatTextView>(
                                                                R.id.company_name
                                                            ).text.toString()
                                                    findViewById<AppCompatTextView>(R.id.tvtechNumber).text =
                                                        breakDownServiceStatus.technician_number
                                                            ?: findViewById<AppCompatTextView>(
                                                                R.id.mobile_no_tv
                                                            ).text.toString()
                                                    val lastTime =
                                                        breakDownServiceStatus.last_modified_time.toString()
                                                            .split(" ")
                                                    if (lastTime.size >= 2)
                                                        findViewById<AppCompatTextView>(R.id.time_tv).text =
                                                            lastTime[0] + " " + lastTime[1]

                                                    manageVanStatus(
                                                        isPositionLastItem,
                                                        findViewById(R.id.van_status_iv3),
                                                        findViewById(R.id.van_status_view3)
                                                    )
                                                }

                                                4 -> {
                                                    findViewById<LinearLayout>(R.id.llbreak4).visibility =
                                                        View.VISIBLE
                                                    val lastModTime =
                                                        breakDownServiceStatus.last_modified_time.toString()
                                                            .split(" ")
                                                    if (lastModTime.size >= 2)
                                                        findViewById<AppCompatTextView>(R.id.time_tv2).text =
                                                            lastModTime[0] + " " + lastModTime[1]

                                                    manageVanStatus(
                                                        isPositionLastItem,
                                                        findViewById(R.id.van_status_iv5),
                                                        findViewById(R.id.van_status_view5)
                                                    )
                                                }

                                                5 -> {
                                                    findViewById<LinearLayout>(R.id.llbreak5).visibility =
                                                        View.VISIBLE

                                                    val lastModTime =
                                                        breakDownServiceStatus.last_modified_time.toString()
                                                            .split(" ")
                                                    if (lastModTime.size >= 2)
                                                        findViewById<AppCompatTextView>(R.id.time_tv3).text =
                                                            lastModTime[0] + " " + lastModTime[1]

                                                    manageVanStatus(
                                                        isPositionLastItem,
                                                        findViewById(R.id.van_status_iv6),
                                                        findViewById(R.id.van_status_view6)
                                                    )

                                                }
                                                // Status 9 uses the van_status_iv4 and
                                                // van_status_view4 views, while statuses 4 and 5 use
                                                // the views numbered 5 and 6.
                                                9->
                                                {
                                                    findViewById<LinearLayout>(R.id.llbreak9).visibility =
                                                        View.VISIBLE
                                                    val lastModTime =
                                                        breakDownServiceStatus.last_modified_time.toString()
                                                            .split(" ")
                                                    if (lastModTime.size >= 2)
                                                        findViewById<AppCompatTextView>(R.id.time_trip).text =
                                                            lastModTime[0] + " " + lastModTime[1]

                                                    manageVanStatus(
                                                        isPositionLastItem,
                                                        findViewById(R.id.van_status_iv4),
                                                        findViewById(R.id.van_status_view4)
                                                    )
                                                }
                                                else -> {}
                                            }
                                        }
                                    }
                                } ?: run {
                                    // A null responseObject with status "200" shows the body's
                                    // message.
                                    ProgressDialogUtils.getInstance().hideProgress()
                                    openToastMessagePopup(it.message)
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                openToastMessagePopup(it.message)
                            }
                        }
                    } else {
                        // HTTP errors go to handleErrorResponse for the 401 dialog or a message
                        // from the error body.
                        ProgressDialogUtils.getInstance().hideProgress()
                        handleErrorResponse(response)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Runs for network failures and for cancellation from onDestroy; it only closes the
            // progress dialog.
            override fun onFailure(call: Call<ResponseEOSStatus?>, t: Throwable) {
                try {
                    ProgressDialogUtils.getInstance().hideProgress()
                    t.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Marks a stage row as the latest reached by setting the blue bordered-circle icon and hiding
     * the paired view; a false flag changes nothing, so other rows keep their layout appearance.
     */
    fun manageVanStatus(
        isLastInd: Boolean,
        iv: ImageView,
        v: View
    ) {
        try {
            if (isLastInd) {
                iv.setImageResource(R.drawable.ic_border_circle_blue)
                v.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a message in the full-screen dialogdate layout with a transparent background. It
     * cannot be dismissed by back or an outside touch, only by the txt_go_back button, and the
     * secondary txt1 label is hidden.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(this@ActivityBreakdownEOSStatus)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 401 opens the session-expired dialog when preferences are loaded; any other code shows the
     * message extracted from the error body, when one is returned.
     */
    private fun handleErrorResponse(response: Response<ResponseEOSStatus?>) {
        if (response.code() == 401) {
            mPref?.let {
                CommonMethods.dialogtokenPopup(
                    this,
                    it, getString(R.string.invalid_session_expired_people_login_again)
                )
            }
        } else {
            val message = extractErrorMessage(response)
            message?.let { openToastMessagePopup(it) }
        }
    }

    /**
     * Returns "" when the error body is empty or cannot be parsed, the parsed message otherwise,
     * which is null when ErrorResponse has no message; parse exceptions are swallowed.
     */
    private fun extractErrorMessage(response: Response<ResponseEOSStatus?>): String? {
        var message: String? = ""
        try {
            val errorBody = response.errorBody()?.string()
            if (!errorBody.isNullOrEmpty())
                message = Gson().fromJson(errorBody, ErrorResponse::class.java).message
        } catch (_: Exception) {
        }
        return message
    }

}
