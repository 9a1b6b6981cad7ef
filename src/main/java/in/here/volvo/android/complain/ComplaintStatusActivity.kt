/*
 * Shows the status of one complaint. onCreate reads the session token and the decrypted device id
 * from shared preferences, and the complaint id and vehicle details from the launching intent,
 * then sends one secured Retrofit request. Its asynchronous callback fills the first detail block
 * from the first result entry and, when there is a second entry, shows a second block with that
 * entry's closing date and remarks. Server timestamps are turned into day-first text by splitting
 * strings. A 401 opens the session-expired popup, other HTTP errors open a full-screen message
 * dialog, and network failures show a toast.
 */
package `in`.here.volvo.android.complain

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseComplaintStatus
import `in`.here.volvo.android.modelServer.PojoComplaintStatus
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ComplaintStatusActivity : VECVBaseLocaleActivity() {
    var isFleetMonitoringOpen = false
    /**
     * Holds the call built in APiToGetComplaintStatus so it can be enqueued right after it is
     * created.
     */
    var complaintResponse: Call<ResponseComplaintStatus>? = null
    /**
     * Notification count from the launching intent. It stays 0 when the extra is absent and is
     * forwarded to BellIconInitActivity when the bell is tapped.
     */
    var countvalue = 0

    var mPref: SharedPreferenceUtils? = null
    /**
     * Filled from the intent with toString, so a missing extra becomes the text "null" rather than
     * a Kotlin null.
     */
    var compId: String = ""
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""
    var enroll:Boolean=false
    /**
     * Copy of MyConstants.notiCount shown in the toolbar badge.
     */
    var count:String=""



    /**
     * The layout must be set before any findViewById call. The preferences and intent extras are
     * read before the request because the request uses compId, token and deviceId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_status)
        homestatus()
        setToolBar()
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this@ComplaintStatusActivity, intent)
        setBottomView()

        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        // The device id is stored encrypted and is decrypted with OurServicesActivity.CryptoAES
        // before it is sent with the request.
        deviceId= OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)


        compId = intent.getStringExtra("compId").toString()

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // The registration and chassis numbers are optional extras. When they are absent, the
        // views keep the text from the layout.
        if(intent.hasExtra("resgistrno")){

            var regsiterno=intent.getStringExtra("resgistrno")
            findViewById<AppCompatTextView>(R.id.veh_no_tv).setText(regsiterno)
        }

        if(intent.hasExtra("chassyno")){

            var chassyno=intent.getStringExtra("chassyno")
            findViewById<AppCompatTextView>(R.id.pro_tv).setText(chassyno)
        }

        APiToGetComplaintStatus()

    }
    /**
     * Marks the help tab as active and switches to the bottom bar variant without a home button.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Wraps compId in the nested request objects and sends it with token, secretkey and deviceId.
     * The views change only later, inside the callback.
     */
    private fun APiToGetComplaintStatus(){

        val requestData = PojoComplaintStatus.Request.RequestData(compId!!)
        val request = PojoComplaintStatus.Request(requestData)
        val pojoComplaintStatus=PojoComplaintStatus(request)


        complaintResponse = ApiClient.getApiClientSecure()!!
            .create(ApiInterface::class.java)
            .GetComplaintStatus( token!!,secretkey!!,deviceId!!,pojoComplaintStatus)

        complaintResponse!!.enqueue(object : Callback<ResponseComplaintStatus> {
            override fun onResponse(loginApiCall: Call<ResponseComplaintStatus>, response: Response<ResponseComplaintStatus>) {

                // Views are filled only when the HTTP call succeeds, statusCode equals the string
                // "200" and the result list is not empty.
                if (response.isSuccessful){

                        ProgressDialogUtils.getInstance().hideProgress()

                        var responsestring=response.body()!!

                    if (responsestring.statusCode == "200"){

                        if (response.body()!!.responseObject != null){

                             if (!response.body()!!.responseObject.result.isNullOrEmpty()){

                                // The size of the result list picks the blocks. One entry shows
                                // only llbreak1. Two entries show both blocks and fill time_tv and
                                // tvad from the second entry. Larger lists leave both blocks as
                                // the layout sets them but still fill the first block.
                                if(response.body()!!.responseObject.result.size==1){

                                    findViewById<LinearLayout>(R.id.llbreak1).setVisibility(View.VISIBLE)
                                    findViewById<LinearLayout>(R.id.llbreak2).setVisibility(View.GONE)

                                }else if(response.body()!!.responseObject.result.size==2){

                                    findViewById<LinearLayout>(R.id.llbreak2).setVisibility(View.VISIBLE)
                                    findViewById<LinearLayout>(R.id.llbreak1).setVisibility(View.VISIBLE)

                                    val closdate=response.body()!!.responseObject.result.get(1).compClosDate

                                    if (!closdate.isNullOrEmpty()){

                                        // "yyyy-MM-dd HH:mm:ss.S" is shown as "dd-MM-yyyy HH:mm"
                                        var breakdategot=closdate.split(" ")

                                        // The date part split on "-" gives year, month and day,
                                        // which are joined in reverse as day-month-year.
                                        var date=breakdategot.get(0).split("-")
                                        var restoft=date[2]+"-"+date[1]+"-"+date[0]

                                        // Seconds and fractions are dropped: the time part is
                                        // split on "." and then ":", and only hours and minutes
                                        // are kept.
                                        var time=breakdategot.get(1).split(".")
                                        var again=time.get(0).split(":")

                                        findViewById<AppCompatTextView>(R.id.time_tv).setText(restoft+" "+again.get(0)+":"+again.get(1))
                                    }

                                    findViewById<AppCompatTextView>(R.id.tvad).setText(response.body()!!.responseObject.result.get(1).remarks)
                                }

                                // The first entry's createdOn goes into company_name after the
                                // same day-first reshaping used for the closing date.
                                if (!response.body()!!.responseObject.result.get(0).createdOn.isNullOrEmpty()){


                                    val data=response.body()!!.responseObject.result.get(0).createdOn

                                    var breakdate=data.split(" ")

                                    var date=breakdate.get(0).split("-")

                                    var reston=date[2]+"-"+date[1]+"-"+date[0]


                                    var time=breakdate.get(1).split(".")
                                    var again=time.get(0).split(":")


                                    findViewById<AppCompatTextView>(R.id.company_name).setText(reston+" "+again.get(0)+":"+again.get(1))
                                }

                                 // The first entry's complaintRemarks is shown whether or not
                                 // createdOn was present.
                                 findViewById<AppCompatTextView>(R.id.address_tv).setText(response.body()!!.responseObject.result.get(0).complaintRemarks)

                             }
                        }

                    }else{

                        // A non-"200" statusCode only hides the progress dialog and shows no
                        // message.
                        ProgressDialogUtils.getInstance().hideProgress()
                    }

                }
                else if (response.code()== 401) {

                    // The preferences are passed so the session popup can act on the stored
                    // session.
                    CommonMethods.dialogtokenPopup(this@ComplaintStatusActivity,mPref!!,getString(R.string.invalid_session_expired_people_login_again))

                } else{

                    val string = resources.getString(R.string.something_wrong_with_response)
                    openToastMessagePopup(string)
                }

            }


            // Runs on network or conversion errors. It hides the progress dialog and shows the
            // throwable's message as a toast.
            override fun onFailure(call: Call<ResponseComplaintStatus>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ComplaintStatusActivity, t.message, Toast.LENGTH_SHORT).show()
            }

        } )
    }


    private fun setToolBar() {

        findViewById<AppCompatTextView>(R.id.tvUserName).setText(resources.getString(R.string.feedback_status))

        count = MyConstants.notiCount
        // notiCount is read once, during onCreate, so the badge does not change while this screen
        // is open.
        findViewById<TextView>(R.id.txt_noti_count).setText(count)

        findViewById<AppCompatImageView>(R.id.ivMenu).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)
        // The menu icon acts as a back button.
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener { view -> onBackPressed() }



        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener(View.OnClickListener {

            // countvalue is read when the bell is tapped, not when the listener is set, so it
            // carries the value loaded from the intent later in onCreate.
            var i = Intent(this,BellIconInitActivity::class.java)
            i.putExtra("countvalue",countvalue)
            startActivity(i)
        })
    }

    /**
     * Shows a full-screen dialog that cannot be cancelled, with a transparent background. Only the
     * go-back text closes it, and the secondary text txt1 is hidden.
     */
    fun openToastMessagePopup(message:String){

        val dialogout = Dialog(this)
        dialogout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogout.setCancelable(false)
        dialogout.setContentView(R.layout.dialogdate)
        dialogout.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialogout.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT);

        val txt = dialogout.findViewById<AppCompatTextView>(R.id.txt)
        val txt_go_back = dialogout.findViewById<AppCompatTextView>(R.id.txt_go_back)

        val txt1 = dialogout.findViewById<AppCompatTextView>(R.id.txt1)

        txt1.visibility=View.GONE

        txt.setText(message)

        txt_go_back.setOnClickListener{
            dialogout.dismiss()
        }
        dialogout.show()

    }


}
