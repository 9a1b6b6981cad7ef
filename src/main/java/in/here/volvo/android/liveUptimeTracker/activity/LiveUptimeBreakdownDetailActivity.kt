/*
 * Shows the detail screen for one roadside breakdown ticket and tracks its progress. Ticket
 * details arrive as intent extras and are shown in the header fields. The chassis and job card
 * number are then sent to a status service. Each returned status row reveals one timeline step,
 * and manageVanStatus marks the step of the row that is last in the list. The token and device id
 * read from preferences during setup are sent as request headers, so setup must finish before the
 * call is built.
 */
package `in`.here.volvo.android.liveUptimeTracker.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.liveUptimeTracker.ResponseUptimeBreakdown
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.modelServer.PojoEOSStatus
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_live_uptime_breakdown_detail.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback

/**
 * Every field except mPref starts with a default, so a missing intent extra leaves its value null
 * or empty, and the view code swaps in "-" or hides the row.
 */
class LiveUptimeBreakdownDetailActivity : VECVBaseLocaleActivity() {
    var jobCardNo: String? = null
    var regNo: String? = null
    var chassisNo: String? = null
    var model: String? = null
    /**
     * Read from the "countvalue" extra and passed unchanged to BellIconInitActivity when the bell
     * icon is tapped.
     */
    var countvalue: Int = 0
    /**
     * Stays null when the extra is absent, and the initiation date then shows "-". If the extra is
     * present, the getLongExtra default of 0 is never used.
     */
    var initiatedDateAndTime: Long? = null
    var status: String? = null
    var servicedBy: String? = null
    /**
     * Set in viewInitialization and later passed to the 401 session popup, so the network callback
     * relies on setup having run first.
     */
    lateinit var mPref: SharedPreferenceUtils
    var count: String = ""
    var token:String=""
    /**
     * Sent unchanged as one of the request headers for the status call.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var deviceId=""
    var selectedTab = "All"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_uptime_breakdown_detail)
        // Both steps share one try, so an exception during view setup also skips initControl and
        // leaves the back, bell and call buttons without listeners.
        try {
            viewInitialization()
            initControl()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun viewInitialization() {
        val mCtx = this
        mPref = SharedPreferenceUtils(mCtx)
        // The `!!` throws if the preference read returns null. The exception reaches the try in
        // onCreate and stops the rest of setup.
        token = mPref.getString("token", "")!!
        // The stored "deviceid" value goes through OurServicesActivity.CryptoAES.decrypt before
        // use, and the result is sent as the device id header in apiEosStatus.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", "")!!)
        // Throws when MyConstants.notiCount is null, which also ends setup through the try in
        // onCreate.
        count = MyConstants.notiCount!!
        tvHeader.text = "Acme On Road Service"
        txt_noti_count.text = count

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        try {
            if (intent.hasExtra("chassisNo")) {
                chassisNo = intent.getStringExtra("chassisNo")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            if (intent.hasExtra("model")) {
                model = intent.getStringExtra("model")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (intent.hasExtra("jobCardNo")) {
                jobCardNo = intent.getStringExtra("jobCardNo")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (intent.hasExtra("status")) {
                status = intent.getStringExtra("status")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (intent.hasExtra("servicedBy")) {
                servicedBy = intent.getStringExtra("servicedBy")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (intent.hasExtra("initiatedDateAndTime")) {
                initiatedDateAndTime = intent.getLongExtra("initiatedDateAndTime", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (intent.hasExtra("registrationNo")) {
                regNo = intent.getStringExtra("registrationNo")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The registration number is preferred, and the chassis number fills in when it is null or
        // empty.
        if (regNo.isNullOrEmpty()) {
            tvRegNo.text = chassisNo
        } else {
            tvRegNo.text = regNo
        }
        if (jobCardNo.isNullOrEmpty()) {
            tvJobCardNo.text = "-"
        } else {
            tvJobCardNo.text = jobCardNo
        }
        // Both the label and its value are hidden together, so no empty model row is shown.
        if (model.isNullOrEmpty()){
            tvModelview.visibility=View.GONE
            tvModel.visibility=View.GONE

        }else{
            tvModelview.visibility=View.VISIBLE
            tvModel.visibility=View.VISIBLE
            tvModel.text = model
        }
        if (status.isNullOrEmpty()){
            free_ser_tv.text="-"
        }else{
            free_ser_tv.text=status
        }
        if (servicedBy.isNullOrEmpty()){
            serviceBy.text="-"
        }else{
            serviceBy.text = servicedBy
        }


      // Stored as epoch milliseconds, so a value read from the extra is formatted, and an absent
      // extra shows "-".
      tvInitiationDate.text=initiatedDateAndTime?.let { convertTimestampToFormattedDate(it) } ?: "-"
        // Calls the base-class bottom navigation setup first and the override of setBottomView
        // second, so the tab highlighting set here is applied last.
        setupBottomNavigationControls(bottomView,mCtx,intent)
        setBottomView()

        try {
            // An empty job card number is sent as "" and a null chassis as "", so the request
            // always carries two non-null strings.
            var ticketNo = jobCardNo
            if (ticketNo.isNullOrEmpty()){
                ticketNo = ""
            }
            apiEosStatus(ticketNo, chassisNo ?: "")

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Treats the value as milliseconds since the epoch and formats it in the device locale with a
     * 12-hour clock. The pattern gives the full month name, the day without padding, the year,
     * then hour, minutes and AM/PM. Any exception gives the text "Invalid Date" in place of a
     * crash.
     */
    private fun convertTimestampToFormattedDate(timestamp: Long): String {
        return try {
            val date = Date(timestamp) // Convert Long to Date
            val dateFormat = SimpleDateFormat("MMMM d, yyyy, h:mm a", Locale.getDefault()) // Format
            dateFormat.format(date) // Return formatted string
        } catch (e: Exception) {
            e.printStackTrace()
            "Invalid Date" // Handle errors
        }
    }

    /**
     * Tints the Our Services tab icon and label with colorPrimaryDark and shows the home icon in
     * grey. It also makes the bottom bar variant that includes Home visible and hides the other
     * one.
     */
    override fun setBottomView() {
        try {
            ivHome.setImageResource(R.drawable.homegrey)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))
            rlbottomViewWithHome.visibility=View.VISIBLE
            rlbottomViewWithoutHome.visibility=View.GONE
            ivOurServices.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }catch (e: Exception)
        {
            e.printStackTrace()

        }
    }

    private fun initControl() {
        val mCtx = this

        ivBack.setOnClickListener {
            try {
                mCtx.onBackPressed()
            }
            catch (e: Exception)
            {
                e.printStackTrace()

            }
    }
        ivNoti1.setOnClickListener {

            try {
                var intent = Intent(mCtx, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                intent.putExtra("scr", "home")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reads the number from the receiver_contact text at tap time, so it dials whatever the
        // status response last wrote there. ACTION_DIAL only opens the dialer with the number
        // filled in and places no call.
        receiver_call.setOnClickListener {
            try {
                var number = findViewById<AppCompatTextView>(R.id.receiver_contact).text.toString()
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$number")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Wraps chassis and ticket id in the nested PojoEOSStatus request and posts it with the device
     * id, token and secret key headers. The response comes back asynchronously on the Retrofit
     * callback. When apiClientSecure is null, the safe calls skip the request and nothing is
     * shown. The surrounding try only covers building and enqueueing the call, not the callback
     * bodies.
     */
    private fun apiEosStatus(ticketId: String, chassis: String) {
        var eosRequest= PojoEOSStatus.Request.RequestData(chassis,ticketId)
        var req= PojoEOSStatus.Request(eosRequest)
        val eosStatus = PojoEOSStatus(req)


        try {
            val apiInterface =
                ApiClient.apiClientSecure?.create(ApiInterface::class.java)
            val registrationCall = apiInterface?.getUptimeBreakDownDetailStatus(deviceId,token,secretkey,eosStatus)

            registrationCall?.enqueue(object : Callback<ResponseUptimeBreakdown> {
                override fun onResponse(call: Call<ResponseUptimeBreakdown>, response: retrofit2.Response<ResponseUptimeBreakdown>) {
                    val mCtx = this@LiveUptimeBreakdownDetailActivity
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        val body = response.body()
                        if (body != null) {
                            val mPojo = body
                            // The status code is compared as the string "200". Any other value in
                            // a successful HTTP response shows the body's message in a popup.
                            if (mPojo.statusCode == "200") {
                                if (mPojo.responseObject != null) {
                                    val rsObj = mPojo.responseObject
                                    val listObj = rsObj?.breakDownServiceStatus
                                    // With no status rows, only step one is shown and it is marked
                                    // as the current step.
                                    if (listObj.isNullOrEmpty()){
                                        mCtx.findViewById<LinearLayout>(R.id.llbreak1).visibility = View.VISIBLE
                                        mCtx.manageVanStatus(true, (mCtx.findViewById<View>(R.id.van_status_iv1) as ImageView), mCtx.findViewById(R.id.van_status_view1))
                                    }else{
                                        // Rows are handled in list order. Each row reveals its own
                                        // step and writes its own time, so a status that appears
                                        // twice overwrites the earlier row's time.
                                        for (w in listObj) {
                                            val rowStatus = w.ticketStatus
                                            // Only the first two space-separated parts of
                                            // lastModifiedTime are shown, so "A B C" is displayed
                                            // as "A B". getOrNull keeps a value with fewer parts
                                            // from throwing.
                                            val localDateTime = w.lastModifiedTime.split(" ")
                                            // Status 1 to 5 map to llbreak1 to llbreak5 and status
                                            // 9 maps to llbreak9. The status markers do not follow
                                            // the same numbers: 4 uses van_status_iv5, 5 uses
                                            // van_status_iv6 and 9 uses van_status_iv4. Any other
                                            // status value is ignored.
                                            when (rowStatus) {
                                                1 -> {
                                                    mCtx.findViewById<LinearLayout>(R.id.llbreak1).visibility = View.VISIBLE
                                                    mCtx.findViewById<TextView>(R.id.time_tv1122).text= "${localDateTime.getOrNull(0)} ${localDateTime.getOrNull(1)}"
                                                    // Only the row equal to the list's last element gets
                                                    // the highlighted marker, and that is how the latest
                                                    // step is shown.
                                                    val isLastInd = w == listObj.last()
                                                    mCtx.manageVanStatus(isLastInd, (mCtx.findViewById<View>(R.id.van_status_iv1) as ImageView), mCtx.findViewById(R.id.van_status_view1))
                                                }
                                                2 -> {
                                                    mCtx.findViewById<LinearLayout>(R.id.llbreak2).visibility = View.VISIBLE
                                                    mCtx.findViewById<TextView>(R.id.time_tv11).text = "${localDateTime.getOrNull(0)} ${localDateTime.getOrNull(1)}"
                                                    // Dealer name, address and contact are filled in
                                                    // here, and step 3 falls back to these same views.
                                                    var dealerDetails=rsObj.dealerDetails
                                                    if (dealerDetails!=null){
                                                        mCtx.findViewById<TextView>(R.id.company_name).text=dealerDetails.dealerName
                                                        mCtx.findViewById<TextView>(R.id.address_tv).text=dealerDetails.address
                                                        mCtx.findViewById<TextView>(R.id.mobile_no_tv).text=dealerDetails.contactNo
                                                    }
                                                    val isLastInd = w == listObj.last()
                                                    mCtx.manageVanStatus(isLastInd, (mCtx.findViewById<View>(R.id.van_status_iv2) as ImageView), mCtx.findViewById(R.id.van_status_view2))
                                                }
                                                3 -> {
                                                    mCtx.findViewById<LinearLayout>(R.id.llbreak3).visibility = View.VISIBLE

                                                    // A null technician name falls back to the dealer
                                                    // name already in company_name. That text is present
                                                    // only if a status 2 row came earlier in the list.
                                                    mCtx.findViewById<TextView>(R.id.techName_tv).text =
                                                        if (w.technicianName != null) w.technicianName else
                                                            mCtx.findViewById<TextView>(R.id.company_name).text.toString()
                                                    // A null technician number falls back to
                                                    // mobile_no_tv in the same way, so it depends on a
                                                    // status 2 row having been processed first.
                                                    mCtx.findViewById<TextView>(R.id.tvtechNumber).text =
                                                        if (w.technicianNumber != null) w.technicianNumber else
                                                            mCtx.findViewById<TextView>(R.id.mobile_no_tv).text.toString()
                                                    mCtx.findViewById<TextView>(R.id.time_tv).text = "${localDateTime.getOrNull(0)} ${localDateTime.getOrNull(1)}"
                                                    val isLastInd = w == listObj.last()
                                                    mCtx.manageVanStatus(isLastInd, (mCtx.findViewById<View>(R.id.van_status_iv3) as ImageView), mCtx.findViewById(R.id.van_status_view3))
                                                }
                                                4 -> {
                                                    mCtx.findViewById<LinearLayout>(R.id.llbreak4).visibility = View.VISIBLE
                                                    mCtx.findViewById<TextView>(R.id.time_tv2).text = "${localDateTime.getOrNull(0)} ${localDateTime.getOrNull(1)}"
                                                    val isLastInd = w == listObj.last()
                                                    mCtx.manageVanStatus(isLastInd, (mCtx.findViewById<View>(R.id.van_status_iv5) as ImageView), mCtx.findViewById(R.id.van_status_view5))
                                                }
                                                5 -> {
                                                    mCtx.findViewById<LinearLayout>(R.id.llbreak5).visibility = View.VISIBLE
                                                    mCtx.findViewById<TextView>(R.id.time_tv3).text = "${localDateTime.getOrNull(0)} ${localDateTime.getOrNull(1)}"
                                                    val isLastInd = w == listObj.last()
                                                    mCtx.manageVanStatus(isLastInd, (mCtx.findViewById<View>(R.id.van_status_iv6) as ImageView), mCtx.findViewById(R.id.van_status_view6))
                                                }
                                                9 -> {
                                                    mCtx.findViewById<LinearLayout>(R.id.llbreak9).visibility = View.VISIBLE
                                                    mCtx.findViewById<TextView>(R.id.time_trip).text = "${localDateTime.getOrNull(0)} ${localDateTime.getOrNull(1)}"
                                                    val isLastInd = w == listObj.last()
                                                    mCtx.manageVanStatus(isLastInd, (mCtx.findViewById<View>(R.id.van_status_iv4) as ImageView), mCtx.findViewById(R.id.van_status_view4))
                                                }
                                            }}
                                    }

                                    // The call button and dealer block are shown only for a
                                    // non-empty contact number and hidden for an empty one. A null
                                    // contact or null dealerDetails leaves both at their layout
                                    // defaults.
                                    if (rsObj?.dealerDetails != null) {
                                        val contactNo = rsObj.dealerDetails?.contactNo
                                        if (contactNo != null) {
                                            if (contactNo.isNotEmpty()) {
                                                mCtx.findViewById<RelativeLayout>(R.id.receiver_call).visibility = View.VISIBLE
                                                mCtx.findViewById<RelativeLayout>(R.id.dealernamecode).visibility = View.VISIBLE
                                                mCtx.findViewById<TextView>(R.id.receiver_contact).text = contactNo
                                            } else {
                                                mCtx.findViewById<RelativeLayout>(R.id.receiver_call).visibility = View.GONE
                                                mCtx.findViewById<RelativeLayout>(R.id.dealernamecode).visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                mCtx.showMessagePopup(mPojo.message, mCtx)
                            }
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        when {
                            // A 401 status is treated as an expired session, and the user is asked
                            // to log in again through CommonMethods.dialogtokenPopup.
                            response.code() == 401 -> CommonMethods.dialogtokenPopup(mCtx, mPref, mCtx.getString(R.string.invalid_session_expired_people_login_again))
                            // A 404 response follows the same path as other error codes. The error
                            // body is parsed as JSON and its "message" is shown only when it is
                            // non-empty.
                            response.code() == 404 -> {
                                var message = ""
                                var jObjError: JSONObject? = null
                                try {
                                    // A body that is not valid JSON throws JSONException here, and
                                    // the outer catch returns without showing anything.
                                    jObjError = response.errorBody()?.string()?.let { JSONObject(it) }
                                    try {
                                        if (jObjError != null) {
                                            message = jObjError.getString("message")
                                        }
                                        if (message.isNotEmpty()) {
                                            mCtx.showMessagePopup(message, mCtx)
                                        }
                                    } catch (e: JSONException) {
                                    }
                                } catch (e: JSONException) {
                                    // Ends the callback quietly. At this point the progress dialog
                                    // has already been hidden above.
                                    return
                                }
                            }
                            else -> {
                                var message = ""
                                var jObjError: JSONObject? = null
                                try {
                                    jObjError = response.errorBody()?.string()?.let { JSONObject(it) }
                                    try {
                                        if (jObjError != null) {
                                            message = jObjError.getString("message")
                                        }
                                        if (message.isNotEmpty()) {
                                            mCtx.showMessagePopup(message, mCtx)
                                        }
                                    } catch (e: JSONException) {
                                    }
                                } catch (e: JSONException) {
                                    return
                                }
                            }
                        }
                    }
                }

                // On a network failure, the progress dialog is hidden and the failure is shown in
                // a popup.
                override fun onFailure(call: Call<ResponseUptimeBreakdown>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val mCtx = this@LiveUptimeBreakdownDetailActivity
                    mCtx.showMessagePopup(t.localizedMessage ?: t.toString(), mCtx)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Marks the step of the most recent ticket status
    fun manageVanStatus(isLastInd: Boolean, iv: ImageView, v: View) {
        if (isLastInd) {
            try {
                iv.setImageResource(R.drawable.ic_border_circle_blue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
