/*
 * Shows the progress of one breakdown ticket to a driver. onCreate reads the device id and token
 * from preferences and the vehicle and ticket details from the launching intent, fills the header,
 * styles the bottom navigation, then calls ApiEosStatus. The request is kept in eosPojo so
 * onDestroy can cancel it. Its callback turns each returned status entry into a visible timeline
 * section. HTTP errors go to a token popup on 401 and to openToastMessagePopup otherwise.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseEOSStatus
import `in`.here.volvo.android.modelServer.PojoEOSStatus
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckBreakdownStatusDriver : VECVBaseLocaleActivity() {
    var token:String=""
     var secretkey="YOUR_SECRET_KEY"
    var tickedid: String = ""
    var pilotNo: String = ""
    /**
     * Keeps 0 unless the intent carries a "countvalue" extra.
     */
    var countvalue: Int =0
    /**
     * Holds the in-flight status request so onDestroy can cancel it; null until ApiEosStatus runs.
     */
    var eosPojo: Call<ResponseEOSStatus>?=null
    var deviceId: String = ""
    var mPref: SharedPreferenceUtils? = null
var model:String=""
    var scr:String=""
    /**
     * Cancelling makes Retrofit call onFailure with isCanceled true, which returns before showing
     * a Toast on this closing activity.
     */
    override fun onDestroy() {
        eosPojo?.cancel()
        super.onDestroy()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_breakdown_status_driver)
        mPref = SharedPreferenceUtils(this@CheckBreakdownStatusDriver)
        // Both values are read once here and passed with every status request; a missing key gives
        // an empty string.
        token = mPref!!.getString(MyConstants.TOKEN, "")!!
        deviceId = mPref!!.getString(MyConstants.DEVICEID, "")!!

        // Any of these extras may be null when the caller did not supply them.
        val vehicleChassisNo= intent.getStringExtra("chassyNo")
        val vehicleRegistrationNo= intent.getStringExtra("regNo")
        val tkectid= intent.getStringExtra("ticketId")
        if(intent.hasExtra("countvalue")){
            countvalue= intent.getIntExtra("countvalue",0)
        }
        if(intent.hasExtra("model")){
            // Calling toString() on a null extra yields the text "null", so that literal is
            // treated like an empty model and shown as "-".
            model= intent.getStringExtra("model").toString()
            if(model.isEmpty() || model.equals("null")){
                findViewById<AppCompatTextView>(R.id.veh_no_tv).text ="-"
            }else{
                findViewById<AppCompatTextView>(R.id.veh_no_tv).text =model
            }
        }
        // The registration number wins when present; when it is missing or the literal "null", the
        // chassis number is shown instead.
        if (!vehicleRegistrationNo.isNullOrEmpty() && (!vehicleRegistrationNo.equals("null"))) {
            findViewById<AppCompatTextView>(R.id.pro_tv).text=vehicleRegistrationNo
        } else {
            findViewById<AppCompatTextView>(R.id.pro_tv).text =vehicleChassisNo
        }
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)){
            // The flag is only read when the extra exists, so the default of false never replaces
            // an earlier value.
            isVehicleListEmpty = intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
        }
        findViewById<View>(R.id.bottomView).visibility = View.VISIBLE
        setupDriverBottomNavigationControls(this, intent)
        // setBottomView runs after the navigation controls are set up, so the styling for this
        // screen is applied last.
        setBottomView()
        // The ticket id is shown here at once; if the server returns status entries, tvTickeid is
        // later replaced by the first entry's eos_ticket_number.
        tickedid=tkectid!!

        findViewById<AppCompatTextView>(R.id.tvTickeid).setText(tickedid)
        // First and last names are stored encrypted, so each is decrypted separately and joined
        // with single spaces after the reported_by text.
        findViewById<AppCompatTextView>(R.id.tvReportedd).setText(getResources().getString(R.string.reported_by)+" "+CryptoAES.decrypt(mPref!!.getString("firstname",""))+
                " "+CryptoAES.decrypt(mPref!!.getString("lastname","")))
                // The request starts only after the header views are filled, and it needs a
                // non-null chassis number.
                this@CheckBreakdownStatusDriver.ApiEosStatus(tickedid,vehicleChassisNo!!)
    }
    /**
     * Marks the breakdown tab as current with colorPrimaryDark and draws every other tab in
     * blue_grey icons with darkblue labels.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<ImageView>(R.id.ivHome).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))



        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)


        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.darkblue))


        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.darkblue))

        // Disabling the breakdown tab stops it from reopening the screen the user is already on.
        findViewById<LinearLayout>(R.id.navigation_breakdown).isEnabled = false


    }
    /**
     * Nests the chassis number and ticket id into RequestData, Request and PojoEOSStatus, then
     * sends them with the device id, token and secretkey through the secure client.
     */
    private fun ApiEosStatus(tickedId: String, chasisNo: String)
    {
        val requestdata: PojoEOSStatus.Request.RequestData = PojoEOSStatus.Request.RequestData(
            chasisNo,
            tickedId
        )
        val request1: PojoEOSStatus.Request = PojoEOSStatus.Request(requestdata)
        val rqstDay: PojoEOSStatus = PojoEOSStatus(request1)
        eosPojo = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .BreakDownStatus(deviceId, token, secretkey, rqstDay)
        // The call runs asynchronously; Retrofit on Android delivers both callbacks on the main
        // thread, so the views can be touched directly.
        eosPojo !!.enqueue(object : Callback<ResponseEOSStatus> {
            override fun onResponse(
                call: Call<ResponseEOSStatus>,
                response: Response<ResponseEOSStatus>
            ) {
                // isSuccessful covers only HTTP 2xx. The body's own statusCode is compared with
                // the string "200" as a separate check.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode.equals("200"))
                    {
                        // No status entries yet: the status label is hidden, the details link is
                        // shown, and only the first timeline section is made visible.
                        if (response.body()!!.responseObject.breakDownServiceStatus.isEmpty()) {
                            findViewById<AppCompatTextView>(R.id.eos_status_tv).visibility = View.GONE
                            findViewById<AppCompatTextView>(R.id.tvViewdet).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llbreak1).visibility = View.VISIBLE

                        } else {
                            if (!response.body()!!.responseObject.breakDownServiceStatus.isEmpty()) {
                                // The server's ticket number replaces the one passed in the
                                // intent.
                                findViewById<AppCompatTextView>(R.id.tvTickeid).text =
                                    response.body()!!.responseObject.breakDownServiceStatus[0].eos_ticket_number
                            }
                            findViewById<AppCompatTextView>(R.id.eos_status_tv).visibility = View.VISIBLE
                            findViewById<AppCompatTextView>(R.id.tvViewdet).visibility = View.GONE

                            // Each ticket status code reveals its own stage of the breakdown timeline
                            for (i in 0 until response.body()!!.responseObject.breakDownServiceStatus.size) {

                                // Entries are not required to arrive in status order. When two
                                // entries share a status, the later one overwrites the earlier
                                // one's text.
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status == 1) {
                                    findViewById<LinearLayout>(R.id.llbreak1).visibility = View.VISIBLE
                                    // The timestamp is split on spaces and the first two tokens
                                    // are kept: "X Y Z" is shown as "X Y". It needs at least two
                                    // tokens.
                                    val  time = response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(" ")
                                    findViewById<AppCompatTextView>(R.id.time_tv1122).text = time[0]+" "+time[1]
                                    // pilotNo is filled from the contact number only when the
                                    // entry carries a driver name.
                                    if(response.body()!!.responseObject.breakDownServiceStatus[i].breakdownDetails.driverName!=null)
                                    {
                                        pilotNo = response.body()!!.responseObject.breakDownServiceStatus[i].breakdownDetails.driverContactNo

                                    }
                                }
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status == 2) {
                                    findViewById<LinearLayout>(R.id.llbreak2).visibility =
                                        View.VISIBLE
                                    val time = response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(" ")
                                    findViewById<AppCompatTextView>(R.id.time_tv11).text = time[0] + " " + time[1]

                                    // Dealer name, address and number are shown only when the
                                    // entry has a dealer. The status 3 section falls back to these
                                    // views.
                                    if (response.body()!!.responseObject.breakDownServiceStatus[i].dealer != null)
                                    {
                                        findViewById<AppCompatTextView>(R.id.company_name).text =
                                            response.body()!!.responseObject.breakDownServiceStatus[i].dealer!!.dealerName
                                        findViewById<AppCompatTextView>(R.id.address_tv).text =
                                            response.body()!!.responseObject.breakDownServiceStatus[i].dealer!!.address
                                        findViewById<AppCompatTextView>(R.id.mobile_no_tv).text =
                                            response.body()!!.responseObject.breakDownServiceStatus[i].dealer!!.contactNo
                                    }
                                }
                                // Status 9 has its own section and time label, time_trip, separate
                                // from the numbered time views.
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status == 9) {
                                    findViewById<LinearLayout>(R.id.llbreak9).visibility = View.VISIBLE

                                    val  time = response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(" ")
                                    findViewById<AppCompatTextView>(R.id.time_trip).text = time[0]+" "+time[1]
                                }
                                // If the technician's name or number is empty, the text already in
                                // company_name or mobile_no_tv is copied. That text is the
                                // dealer's only if a status 2 entry came earlier in the list;
                                // otherwise the layout's initial text is used.
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status == 3)
                                {
                                    findViewById<LinearLayout>(R.id.llbreak3).visibility = View.VISIBLE

                                    val technicianName=response.body()!!.responseObject.breakDownServiceStatus[i].technician_name
                                    if(!technicianName.isNullOrEmpty())
                                    {
                                        findViewById<AppCompatTextView>(R.id.techName_tv).text = response.body()!!.responseObject.breakDownServiceStatus[i].technician_name
                                    }
                                    else
                                    {
                                        findViewById<AppCompatTextView>(R.id.techName_tv).text =findViewById<AppCompatTextView>(R.id.company_name).text.toString()
                                    }
                                    val technicianNumber=response.body()!!.responseObject.breakDownServiceStatus[i].technician_number
                                    if(!technicianNumber.isNullOrEmpty())
                                    {
                                        findViewById<AppCompatTextView>(R.id.tvtechNumber).text =
                                            response.body()!!.responseObject.breakDownServiceStatus[i].technician_number
                                    }
                                    else
                                    {
                                        findViewById<AppCompatTextView>(R.id.tvtechNumber).text =
                                            findViewById<AppCompatTextView>(R.id.mobile_no_tv).text.toString()
                                    }
                                    val  time = response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(" ")
                                    findViewById<AppCompatTextView>(R.id.time_tv).text = time[0]+" "+time[1]
                                }
                                // Statuses 4 and 5 only reveal their section and show the trimmed
                                // timestamp.
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status == 4) {
                                    findViewById<LinearLayout>(R.id.llbreak4).visibility = View.VISIBLE
                                    val  time = response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(" ")
                                    findViewById<AppCompatTextView>(R.id.time_tv2).text = time[0]+" "+time[1]
                                }
                                if (response.body()!!.responseObject.breakDownServiceStatus[i].ticket_status == 5) {
                                    findViewById<LinearLayout>(R.id.llbreak5).visibility = View.VISIBLE
                                    val  time = response.body()!!.responseObject.breakDownServiceStatus[i].last_modified_time.split(" ")
                                    findViewById<AppCompatTextView>(R.id.time_tv3).text = time[0]+" "+time[1]
                                }
                            }
                        }
                    }else{
                        // The HTTP call succeeded but the server's status code was not "200", so
                        // the server's message is shown in a short Toast.
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@CheckBreakdownStatusDriver,response.body()!!.message,Toast.LENGTH_SHORT).show()
                    }


                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Tries to parse the error body as an ErrorBean. Any parse exception gives
                    // null, so the message falls back to the HTTP reason phrase.
                    val g = Gson()
                    val errorBean: ErrorBean? = try {
                        g.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    val errorMessage = errorBean?.message ?: response.message()
                    // A 401 goes to the shared token popup, which receives the preferences; every
                    // other error code opens this screen's message dialog.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@CheckBreakdownStatusDriver, mPref!!, errorMessage)
                    } else {
                        openToastMessagePopup(errorMessage)
                    }

                }

            }

            // The progress indicator is hidden before the cancel check, so it is cleared even when
            // onDestroy cancelled the call.
            override fun onFailure(call: Call<ResponseEOSStatus>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (call.isCanceled) return
                Toast.makeText(this@CheckBreakdownStatusDriver , t.message,Toast.LENGTH_SHORT).show()
            }

        })
    }
    /**
     * Shows the message in a dialog built from the dialogdate layout with the secondary line
     * hidden. Back presses and outside taps cannot close it, so the go-back text is the only way
     * out.
     */
    fun openToastMessagePopup(message:String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.window
        // The transparent background and MATCH_PARENT size let the layout itself draw the
        // full-screen popup.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility=View.GONE
        val txt = dialog.findViewById(R.id.txt) as AppCompatTextView
        val txt_go_back = dialog.findViewById(R.id.txt_go_back) as AppCompatTextView

        txt.text=message
        txt_go_back.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        }
}
