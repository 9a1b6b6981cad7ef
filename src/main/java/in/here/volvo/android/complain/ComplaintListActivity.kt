/*
 * Shows the user's complaints in two tabs: complaints whose status is "open", and all the others,
 * each sorted newest first. onCreate reads preferences and sets up the screen in iniT, which also
 * shows a progress dialog and starts one asynchronous request. The callback splits the returned
 * complaints into listPending and listResolved and fills the pending list, which is the tab
 * selected at start. The tab click handlers set up in viewInitialization re-sort whichever list
 * was filled and swap in a fresh adapter, so tapping a tab before the response arrives only shows
 * the no-data text. An HTTP 401 opens a session-expired popup, and any other unsuccessful response
 * opens a blocking message dialog.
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterComplaintListPending
import `in`.here.volvo.android.adapter.AdapterComplaintListResolved
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseComplaintList
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A screen built on the locale-aware base activity; the bottom navigation comes from
 * setupBottomNavigationControls, and this class styles it through setBottomView.
 */
class ComplaintListActivity : VECVBaseLocaleActivity() {
    /**
     * Read from preferences in iniT and sent with the complaint-list request.
     */
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Stored encrypted in preferences under "deviceid" and decrypted in iniT before it is used in
     * the request.
     */
    var deviceId = ""
    var type = ""
    /**
     * Notification count text shown in the header badge, copied from MyConstants.notiCount.
     */
    var count = ""
    private var mAdapter: AdapterComplaintListPending? = null
    private var pending_rv: RecyclerView? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Complaints whose status, lower-cased, equals "open"; filled only in the response callback
     * and read by the pending tab.
     */
    val listPending = ArrayList<ResponseComplaintList.ResponseObject.Complaint>()
    /**
     * Every complaint whose status is anything other than "open", for example "closed" or
     * "resolved".
     */
    val listResolved = ArrayList<ResponseComplaintList.ResponseObject.Complaint>()
    /**
     * Taken from the launching intent's "countvalue" extra (0 if absent) and passed on to the
     * screens opened from here.
     */
    var countvalue:Int=0
    var enroll = false
    /**
     * Holds the in-flight Retrofit call created by ApiTogetComplaintList.
     */
    var complaintResponse: Call<ResponseComplaintList>? = null

 var isFleetMonitoringOpen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_list)

        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // iniT must run before viewInitialization, because the click handlers dereference
        // pending_rv with !!, and iniT is what assigns it.
        homestatus()
        iniT()
        viewInitialization()

        setupBottomNavigationControls(
            findViewById(R.id.bottomView),
            this,
            this@ComplaintListActivity.intent
        )
        setBottomView()
    }


    /**
     * Shows the bottom bar variant that includes Home, leaves Home grey and tints the Help icon
     * and label with colorPrimary, marking this screen as part of Help.
     */
    override fun setBottomView() {
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<ImageView>(R.id.ivHelp).setImageResource(R.drawable.help_icon)
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            ), PorterDuff.Mode.SRC_IN
        )

        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun viewInitialization() {
        findViewById<LinearLayout>(R.id.pending_LL).setOnClickListener {
            type = "pending"
            // The two tabs share one tvNodata view, so each handler hides the other tab's list
            // before deciding what to show.
            findViewById<RecyclerView>(R.id.resolved_rv).visibility = View.GONE
            // The pattern matches strings such as "14:30:00 05-06-2024" once
            // AppHelperMethod.formatService2 has converted createdOn.
            val format1 = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
            // Newest complaints first
            val sorderData =
                ArrayList(listPending.sortedByDescending { format1.parse(AppHelperMethod.formatService2(it.createdOn)) })

            // An empty list shows the shared no-data text in place of the recycler.
            if (sorderData.isEmpty()) {
                findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                pending_rv!!.visibility = View.GONE
            } else {
                pending_rv!!.visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.GONE
                // A new adapter is built on every tap from a freshly sorted copy, so listPending
                // itself keeps its arrival order.
                mAdapter = AdapterComplaintListPending(this@ComplaintListActivity, sorderData)
                pending_rv!!.adapter = mAdapter
            }
            findViewById<LinearLayout>(R.id.resolved_LL).setBackgroundResource(R.drawable.rightback)
            findViewById<LinearLayout>(R.id.pending_LL).setBackgroundResource(R.drawable.bluebackleft)
            // Restyles the tab headers so the tapped tab has the blue background and white text.
            findViewById<AppCompatTextView>(R.id.resolved_tv).setTextColor(Color.parseColor("#343845"))
            findViewById<AppCompatTextView>(R.id.pending_tv).setTextColor(Color.parseColor("#ffffff"))
        }

        findViewById<LinearLayout>(R.id.resolved_LL).setOnClickListener {
            type = "resolved"
            pending_rv!!.visibility = View.GONE
            val format = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
            // Same newest-first order as the pending tab: of two complaints on the same day
            // created at 09:15:00 and 14:30:00, the 14:30:00 one is listed first.
            val sorderData =
                ArrayList(listResolved.sortedByDescending { format.parse(AppHelperMethod.formatService2(it.createdOn)) })
            if (sorderData.isEmpty()) {
                findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.resolved_rv).visibility = View.GONE
            } else {
                listResolved.reverse()
                findViewById<RecyclerView>(R.id.resolved_rv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.GONE
                // The adapter receives the sorted copy, not listResolved.
                val resolvedAdapter = AdapterComplaintListResolved(this@ComplaintListActivity, sorderData)
                findViewById<RecyclerView>(R.id.resolved_rv).adapter = resolvedAdapter
            }
            findViewById<LinearLayout>(R.id.resolved_LL).setBackgroundResource(R.drawable.bluebackright)
            findViewById<LinearLayout>(R.id.pending_LL).setBackgroundResource(R.drawable.leftback)
            findViewById<AppCompatTextView>(R.id.resolved_tv).setTextColor(Color.parseColor("#ffffff"))
            findViewById<AppCompatTextView>(R.id.pending_tv).setTextColor(Color.parseColor("#343845"))
        }

        findViewById<AppCompatTextView>(R.id.tvNewComplain).setOnClickListener {
            // Passes countvalue on and finishes this screen, so it leaves the back stack.
            startActivity(Intent(this, NewcomplainActivity::class.java).putExtra("countvalue",countvalue))
            finish()
        }

        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            // The menu icon is turned into a white back arrow in iniT, so it behaves as back.
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            // Opens notifications without finishing, so back returns to this list.
            startActivity(Intent(this, BellIconInitActivity::class.java).putExtra("countvalue",countvalue))
        }
    }

    private fun iniT() {
        findViewById<AppCompatTextView>(R.id.tvUserName).text = resources.getString(R.string.feedback_list)
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).text=count
        // countvalue keeps its default of 0 when the extra is missing.
        if (intent.hasExtra("countvalue"))
        {
            countvalue = intent.getIntExtra("countvalue", 0)

        }

        findViewById<AppCompatImageView>(R.id.ivMenu).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)
        pending_rv = findViewById(R.id.pending_rv)
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")!!
        // The stored device id is decrypted with OurServicesActivity.CryptoAES before use.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", "")!!)
        val pending_LL = findViewById<LinearLayout>(R.id.pending_LL)
        val resolved_LL = findViewById<LinearLayout>(R.id.resolved_LL)
        val resolved_tv = findViewById<TextView>(R.id.resolved_tv)
        val pending_tv = findViewById<TextView>(R.id.pending_tv)
        // Initial tab styling matches the pending tab being selected, the same state the pending
        // click handler produces.
        resolved_LL.setBackgroundResource(R.drawable.rightback)
        pending_LL.setBackgroundResource(R.drawable.bluebackleft)
        resolved_tv.setTextColor(Color.parseColor("#343845"))
        pending_tv.setTextAppearance(this, R.style.fontForTabRegular)
        resolved_tv.setTextAppearance(this, R.style.fontForTabRegular)
        // Set after setTextAppearance, so the style applied on the line above cannot replace the
        // white colour.
        pending_tv.setTextColor(Color.parseColor("#ffffff"))

        // Shown here and hidden in the request callbacks, on both the success path and the failure
        // path.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        ApiTogetComplaintList(token, secretkey, deviceId)

        ShareUtils(this).bindEvent(
            EventDescriptions.Value_Added_Services_Help_And_Support.des,
            EventModals.Your_Feedback.modal, mPref
        )
    }

    /**
     * Posts the request and handles the reply on the callback: a successful body with statusCode
     * "200" is split by status into the two lists, and then the pending tab is drawn from
     * listPending.
     */
    private fun ApiTogetComplaintList(token: String, secretkey: String, deviceId: String) {
        val api = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        complaintResponse = api.GetComplaintList(token, secretkey, deviceId)
        complaintResponse!!.enqueue(object : Callback<ResponseComplaintList> {
            override fun onResponse(
                call: Call<ResponseComplaintList>,
                response: Response<ResponseComplaintList>
            ) {
                if (response.isSuccessful) {
                    // Hidden as soon as any HTTP-successful reply arrives, before the body's own
                    // status code is checked.
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The status code in the body is a string, so it is compared with "200" and
                    // "404" as text.
                    if (response.body()!!.statusCode == "200") {
                        if (response.body()!!.responseObject != null) {
                            // A null or empty complaintList adds nothing, so the empty check below
                            // then shows the no-data text.
                            if (!response.body()!!.responseObject.complaintList.isNullOrEmpty()) {
                                val res = response.body()!!.responseObject.complaintList
                                val size = res.size
                                for (i in 0 until size) {
                                    // Lower-casing with the default locale makes "Open" and "OPEN"
                                    // count as pending as well.
                                    if (res[i].status.lowercase(Locale.getDefault()) == "open") {
                                        listPending.add(res[i])
                                    } else {
                                        listResolved.add(res[i])
                                    }
                                }
                            }
                            if (listPending.isEmpty()) {
                                findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                                pending_rv!!.visibility = View.GONE
                            } else {
                                val format1 = SimpleDateFormat("HH:mm:ss dd-MM-yyyy")
                                val sorderData = ArrayList(listPending.sortedByDescending {
                                    format1.parse(
                                        AppHelperMethod.formatService2(it.createdOn)
                                    )
                                })
                                findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.GONE
                                pending_rv!!.visibility = View.VISIBLE
                                // The layout manager and animator are attached only here, when
                                // there is at least one pending complaint in the response.
                                val mLayoutManager =
                                    LinearLayoutManager(this@ComplaintListActivity.applicationContext)
                                pending_rv!!.layoutManager = mLayoutManager
                                pending_rv!!.itemAnimator = DefaultItemAnimator()
                                mAdapter =
                                    AdapterComplaintListPending(
                                        this@ComplaintListActivity,
                                        sorderData
                                    )
                                pending_rv!!.adapter = mAdapter
                            }
                        } else {
                            findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                            pending_rv!!.visibility = View.GONE
                        }
                    } else if (response.body()!!.statusCode == "404") {
                        findViewById<AppCompatTextView>(R.id.tvNodata).visibility = View.VISIBLE
                        pending_rv!!.visibility = View.GONE
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // An expired or invalid token gets the session popup through
                    // CommonMethods.dialogtokenPopup, with mPref passed along.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@ComplaintListActivity, mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }

                // Runs after every HTTP response, successful or not, but not when the request
                // fails in onFailure.
                VehicleUsageTrackerAPI("17010")
            }

            // Network or conversion failures only hide the progress dialog and toast the
            // throwable's message; the lists stay empty.
            override fun onFailure(call: Call<ResponseComplaintList>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ComplaintListActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows a message in the dialogdate layout as a full-screen dialog on a transparent
     * background, with the secondary text line txt1 hidden.
     */
    fun openToastMessagePopup(message: String) {
        val toastMessageDialog = Dialog(this@ComplaintListActivity)
        toastMessageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside taps do not close it; only the txt_go_back
        // listener dismisses it.
        toastMessageDialog.setCancelable(false)
        toastMessageDialog.setContentView(R.layout.dialogdate)
        toastMessageDialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        toastMessageDialog.window!!
            .setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        toastMessageDialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        toastMessageDialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        toastMessageDialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
            .setOnClickListener { toastMessageDialog.dismiss() }
        toastMessageDialog.show()
    }

}
