/*
 * Shows the in-service details of one vehicle and lists the job-card steps already reached for its
 * chassis. onCreate inflates the layout, then viewInitialization copies preferences and Intent
 * extras into fields, fills the header views, styles the bottom bar and starts the job-card
 * request, and initControl attaches the back, bell and dial handlers. The asynchronous callback
 * later writes into the same views: it shows or hides the dealer contact row, chooses between the
 * in-progress and completed cards, and gives the RecyclerView the filled steps. Almost every step
 * has its own try/catch, so a failing view lookup or extra only prints a stack trace and the
 * following steps still run.
 */
package `in`.here.volvo.android.liveUptimeTracker.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageFleet.adapter.InServiceAdapter
import `in`.here.volvo.android.manageFleet.model.OpenJobCardByChassisResponse
import `in`.here.volvo.android.manageFleet.model.PojoFleetManager
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveUptimeInServiceDetailActivity : VECVBaseLocaleActivity() {

    /**
     * Notification count taken from the launching Intent's "countvalue" extra, left at 0 when that
     * extra is absent, and passed unchanged to the bell screen.
     */
    var countvalue = 0

    /**
     * Notification count text from MyConstants, shown in txt_noti_count; it is kept separate from
     * countvalue and is not sent to the bell screen.
     */
    var count : String = ""

    /**
     * Read from the "token" preference with an empty default, and sent with deviceId and secretkey
     * as the credentials of the job-card request.
     */
    var token : String = ""
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Passed as the third argument of GetOpenJobCardByChassis; unlike token and deviceId, it is
     * not read from preferences.
     */
    var secretkey : String = "YOUR_SECRET_KEY"
    /**
     * Filled by decrypting the "deviceid" preference with OurServicesActivity.CryptoAES in
     * viewInitialization.
     */
    var deviceId : String  = ""
    var selectedTab : String = "All"
    /**
     * Key of the job-card request: while it is null, apiToGetInServiceData builds no request and
     * sends nothing.
     */
    var chassisNo:String?=null
    var model:String?=null
    var status:String?=null
    /**
     * Epoch milliseconds, since it is passed to Date(long); it stays null when the extra is
     * missing, and the date view then shows "-".
     */
    var initiatedDateAndTime:Long?=null
    var servicedBy:String?=null
    var regNo:String?=null

    /**
     * setContentView must come before viewInitialization, because every findViewById there needs
     * the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_uptime_in_service_detail)
        try {
            viewInitialization()
            initControl()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    private fun initControl() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener{
            try {
                onBackPressed()
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener{
            try {
                val intent = Intent(this, BellIconInitActivity::class.java)
                // Passes on the count received from the Intent rather than the count text shown in
                // the header.
                intent.putExtra("countvalue", countvalue)
                intent.putExtra("scr", "home")
                startActivity(intent)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

        findViewById<RelativeLayout>(R.id.receiver_call).setOnClickListener {
            try {
                // The number is read from the view text that the job-card callback fills. If the
                // response has not arrived yet, whatever text the layout holds is dialed.
                val contactNumber=findViewById<AppCompatTextView>(R.id.receiver_contact).text.toString()
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val dialIntent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$contactNumber")
                }
                startActivity(dialIntent)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }

    }

    /**
     * Shows the bottom-bar variant that has a home entry and tints the Our Services icon and
     * label. It runs after setupBottomNavigationControls in viewInitialization, so this styling is
     * applied last.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)

            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN

            )
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    private fun viewInitialization(){
        try {
            mPref = SharedPreferenceUtils(this)
            token = mPref.getString("token", "")
            // If decryption throws, the catch below also skips the count and header lines, so the
            // header text and badge keep their layout defaults.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
            count = MyConstants.Companion.getNotiCount()
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHeader).setText(getString(R.string.workshop_in_service))
            findViewById<TextView>(R.id.txt_noti_count).setText(count)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            // Each extra is read only when present, so a missing one leaves its field at the
            // declared default (0 or null), and each read has its own try so one failure does not
            // stop the others.
            if(intent.hasExtra("countvalue")){
                countvalue = intent.getIntExtra("countvalue", 0)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        try {
            if(intent.hasExtra("chassisNo")){
                 chassisNo = intent.getStringExtra("chassisNo")
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            if(intent.hasExtra("model")){
                model = intent.getStringExtra("model")
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            if(intent.hasExtra("status")){
                status = intent.getStringExtra("status")
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            if(intent.hasExtra("servicedBy")){
                servicedBy = intent.getStringExtra("servicedBy")
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            // The 0 default is never used, because hasExtra already guards the read.
            if(intent.hasExtra("initiatedDateAndTime")){
                initiatedDateAndTime = intent.getLongExtra("initiatedDateAndTime",0)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            if(intent.hasExtra("registrationNo")){
                regNo = intent.getStringExtra("registrationNo")
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }



        try {
            // The registration number is preferred and the chassis number is the fallback; if both
            // are null the view is given null and shows no text.
            if (regNo.isNullOrEmpty()){
                findViewById<AppCompatTextView>(R.id.tvRegNo).text = chassisNo
            }else{
                findViewById<AppCompatTextView>(R.id.tvRegNo).text = regNo
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        try {
            // The separator view and the model text are hidden or shown together, so no separator
            // is left standing without a model next to it.
            if (model.isNullOrEmpty()){
                findViewById<View>(R.id.tvModelview).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvModel).visibility = View.GONE
            }else{
                findViewById<View>(R.id.tvModelview).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvModel).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvModel).text = model
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            if (status.isNullOrEmpty()){
                findViewById<AppCompatTextView>(R.id.free_ser_tv).text = "-"
            }else{
                findViewById<AppCompatTextView>(R.id.free_ser_tv).text = status
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        try {
            if (servicedBy.isNullOrEmpty()){
                findViewById<AppCompatTextView>(R.id.serviceBy).text = "-"
            }else{
                findViewById<AppCompatTextView>(R.id.serviceBy).text = servicedBy
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }

        try {
            // A present timestamp is formatted, and a missing one shows "-".
            findViewById<AppCompatTextView>(R.id.tvInitiationDate).text = initiatedDateAndTime?.let {
                convertTimestampToFormattedDate(it)
            } ?: "-"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            // Bottom navigation is wired first, setBottomView then restyles it, and only then is
            // the request enqueued.
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
            apiToGetInServiceData()
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Formats epoch milliseconds in the device's time zone and locale. For example, 0 gives
     * "January 1, 1970, 12:00 AM" on an English device set to UTC. A new SimpleDateFormat is made
     * for each call, so no formatter instance is shared.
     */
    private fun convertTimestampToFormattedDate(timestamp: Long): String {
        return try {
            val date = Date(timestamp)
            val sdf = SimpleDateFormat("MMMM d, yyyy, h:mm a", Locale.getDefault())
            sdf.format(date)
        } catch (e: Exception) {
            "Invalid date"
        }
    }

    /**
     * Builds a PojoFleetManager request from chassisNo and enqueues GetOpenJobCardByChassis. When
     * chassisNo is null, or the secure client comes back null, the call stays null and nothing is
     * sent, so the job-card views keep their layout state.
     */
    private fun apiToGetInServiceData() {
        try {

            var request = chassisNo?.let {
                PojoFleetManager(PojoFleetManager.Request(PojoFleetManager.Request.RequestData(it)))
            }
            val client = if (request != null) {
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            } else {
                null
            }
            val call = if (request != null && client != null) {
                client.GetOpenJobCardByChassis(deviceId, token, secretkey, request)

            } else {
                null
            }
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can write to the views directly.
            call?.enqueue(object : Callback<OpenJobCardByChassisResponse> {
                override fun onResponse(
                    call: Call<OpenJobCardByChassisResponse>,
                    response: Response<OpenJobCardByChassisResponse>
                ) {
                    try {
                        // Only the first job-card header result is used. The let block returns the
                        // filtered step list, so data is null when the body, response object or
                        // result list is missing or empty.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val stepsFilled = mutableListOf<String>()
                            val data = response.body()?.getResponseObject()?.getJobCardHeaderResults()?.firstOrNull()?.let { result ->
                                val dealerNo = result.getDealerContact()?.takeIf { it.isNotEmpty() }
                                if (dealerNo != null) {
                                    findViewById<RelativeLayout>(R.id.receiver_call).visibility = View.VISIBLE
                                    findViewById<RelativeLayout>(R.id.dealernamecode).visibility = View.VISIBLE
                                    findViewById<AppCompatTextView>(R.id.receiver_contact).text = dealerNo
                                }

                                if (dealerNo == null) {
                                    findViewById<RelativeLayout>(R.id.receiver_call).visibility = View.GONE
                                    findViewById<RelativeLayout>(R.id.dealernamecode).visibility = View.GONE
                                }
                                // The job-card card is shown whenever a first result exists, even
                                // if none of its steps are filled.
                                findViewById<CardView>(R.id.card2).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.serviceIdValue).text = result.getJcNo()
                                // A null last job-card number shows "-", while getJcNo is written
                                // as returned.
                                findViewById<AppCompatTextView>(R.id.tvJobCardNo).text = result.getLastJobCardNumber()?:"-"
                                // A non-null T6 is what marks the job as completed, and each
                                // branch shows exactly one of the two status cards.
                                if (result.getT6() != null) {
                                    findViewById<CardView>(R.id.cardInProgress).visibility = View.GONE
                                    findViewById<CardView>(R.id.cardCompleted).visibility = View.VISIBLE
                                } else {
                                    findViewById<CardView>(R.id.cardCompleted).visibility = View.GONE
                                    findViewById<CardView>(R.id.cardInProgress).visibility = View.VISIBLE
                                }
                                // Only the steps that already have a timestamp are listed
                                stepsFilled.apply {
                                    // Steps are added in the order T0, T1, T2, T4, T5, T6, and a
                                    // null step becomes "" so the filter drops it. For example, T0
                                    // and T1 set with the rest null gives a two-item list.
                                    add(result.getT0() ?: "")
                                    add(result.getT1() ?: "")
                                    add(result.getT2() ?: "")
                                    add(result.getT4() ?: "")
                                    add(result.getT5() ?: "")
                                    add(result.getT6() ?: "")
                                }.filter { it.isNotEmpty() }


                            }
                            data?.let { filledSteps ->
                                val adapter = InServiceAdapter(this@LiveUptimeInServiceDetailActivity, ArrayList(filledSteps))
                                findViewById<RecyclerView>(R.id.inServiceRecyclerView).adapter = adapter
                            }

                            // Without a first result, the job-card card is hidden.
                            if (data == null) {
                                findViewById<CardView>(R.id.card2).visibility = View.GONE
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            when (response.code()) {
                                404 -> {
                                    // The error body can be read only once. If it is not valid
                                    // JSON the callback returns without a popup, and if the JSON
                                    // has no "message", getString throws and no popup is shown
                                    // either. A null body gives a popup with an empty message.
                                    var jsonObject: JSONObject? = null
                                    val errorText = response.errorBody()?.string()
                                    if (errorText != null) {
                                        try {
                                            jsonObject = JSONObject(errorText)
                                        } catch (e: JSONException) {
                                            return
                                        }
                                    }
                                    try {
                                        var message = ""
                                        if (jsonObject != null)
                                            message = jsonObject.getString("message")
                                        showMessagePopup(message, this@LiveUptimeInServiceDetailActivity)
                                    } catch (e: JSONException) {
                                    }
                                }
                                401 -> {
                                    // An expired or invalid session is handed to CommonMethods
                                    // with the preferences, and no error body is read.
                                    CommonMethods.dialogtokenPopup(
                                        this@LiveUptimeInServiceDetailActivity,
                                        mPref,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                                else -> {
                                    // Every other status code is handled exactly like 404.
                                    var jsonObject: JSONObject? = null
                                    val errorText = response.errorBody()?.string()
                                    if (errorText != null) {
                                        try {
                                            jsonObject = JSONObject(errorText)
                                        } catch (e: JSONException) {
                                            return
                                        }
                                    }
                                    try {
                                        var message = ""
                                        if (jsonObject != null)
                                            message = jsonObject.getString("message")
                                        showMessagePopup(message, this@LiveUptimeInServiceDetailActivity)
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // On a network failure or an exception while sending, only the progress dialog is
                // hidden, and no message is shown.
                override fun onFailure(call: Call<OpenJobCardByChassisResponse?>, t: Throwable) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
