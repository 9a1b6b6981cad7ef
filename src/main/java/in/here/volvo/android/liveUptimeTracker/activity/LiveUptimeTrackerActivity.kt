/*
 * Shows the Live Uptime Tracker screen: it fetches tracker details from the secure API, sorts them
 * into All, In Service and Breakdown lists, and displays one list at a time in a shared
 * RecyclerView. onCreate first runs viewInitialization, which reads session values from
 * preferences, shows a progress dialog and enqueues the request. It then runs initControl, which
 * wires the back, notification and three tab click handlers. The response callback fills the three
 * list fields and opens the tab named by the "tracker" intent extra, and the tab handlers later
 * rebuild the adapter from those same fields. A selected tab is marked by making its CardView
 * visible and hiding the other two, and both paths send the same analytics events for a tab.
 */
package `in`.here.volvo.android.liveUptimeTracker.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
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
import `in`.here.volvo.android.liveUptimeTracker.RequestLiveUptimeTracker
import `in`.here.volvo.android.liveUptimeTracker.ResponseLiveUptimeTracker
import `in`.here.volvo.android.liveUptimeTracker.ResponseLiveUptimeTracker.ResponseObject.LiveUptimeTrackerDetail
import `in`.here.volvo.android.liveUptimeTracker.adapter.AdapterLiveUptimeTracker
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LiveUptimeTrackerActivity : VECVBaseLocaleActivity() {
    /**
     * Created in viewInitialization before any other use; the tab handlers and the response
     * callback pass it to ShareUtils.bindEvent, so they rely on viewInitialization having run
     * first.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Tab to open once data arrives, copied from the "tracker" intent extra. "All" and "Breakdown"
     * pick those tabs, and any other value, including the empty default, picks In Service; the
     * comparison is case-sensitive.
     */
    var tracker: String = ""
    /**
     * Notification count taken from MyConstants.notiCount when the screen is built and written
     * into txt_noti_count; nothing in this class refreshes it afterwards.
     */
    var count = ""
    /**
     * Rebuilt on every tab switch rather than updated, and set to null when the chosen list has
     * not been loaded, which leaves the RecyclerView without an adapter.
     */
    var adapterLiveUpTime: AdapterLiveUptimeTracker? = null
    /**
     * Read from the "countvalue" extra and forwarded unchanged to BellIconInitActivity under the
     * same key.
     */
    var countvalue: Int = 0
    /**
     * Session token read from preferences and sent with deviceId and secretkey on the tracker
     * request.
     */
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    var deviceId = ""
    /**
     * Holds "All", "In-Service" or "Break-Down" and is passed to each new adapter; these spellings
     * differ from the serviceCategory values "In Service" and "Breakdown" used for sorting.
     */
    var selectedTab = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_uptime_tracker)
        // Both steps share one try, so an exception in viewInitialization skips initControl and
        // leaves the back, notification and tab views without click listeners.
        try {
            viewInitialization()
            initControl()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The three lists stay null until a response with statusCode "200" arrives, and each such
     * response replaces all three with new lists. A null list therefore means no data yet, while
     * an empty list means the server returned no matching details.
     */
    var allList: ArrayList<LiveUptimeTrackerDetail>? = null
    var breakdownList: ArrayList<LiveUptimeTrackerDetail>? = null
    var inServiceList: ArrayList<LiveUptimeTrackerDetail>? = null
    /**
     * Marks Home in grey with dark blue text, shows the bottom bar variant that has a Home button
     * and hides the other one. It then tints the Our Services icon and label with
     * colorPrimaryDark.
     */
    override fun setBottomView() {
        try {
            /*Bottom View*/
            this.findViewById<ImageView>(R.id.ivHome)
                .setImageResource(R.drawable.homegrey)

            this.findViewById<AppCompatTextView>(R.id.tvHome)
                .setTextColor(resources.getColor(R.color.darkblue))

            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome)
                .visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome)
                .visibility = View.GONE
            /*Bottom View*/

            this.findViewById<ImageView>(R.id.ivOurServices)
                .setColorFilter(
                    ContextCompat.getColor(this, R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_IN
                )
            this.findViewById<AppCompatTextView>(R.id.tvOurServices)
                .setTextColor(
                    resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs once from onCreate, and the order matters: mPref, token and deviceId must be set before
     * getLiveUptimeTrackerData builds its request at the end.
     */
    private fun viewInitialization() {
        val context: Context = this

        mPref = SharedPreferenceUtils(context)
        // Values are read with an empty-string default, and the stored device id is decrypted with
        // OurServicesActivity.CryptoAES before it is sent with the request.
        token = mPref.getString("token", "")

        /*get device Id*/
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))
        count = MyConstants.notiCount

        /*Header View*/
        findViewById<AppCompatTextView>(R.id.tvHeader).text =
            getString(R.string.liveuptime_repair)


        // hasExtra only checks the key, so the !! throws if the extra holds a non-String value,
        // and onCreate's catch then skips initControl.
        if (this.intent.hasExtra("tracker")) {
            tracker = intent.getStringExtra("tracker")!!
        }

        findViewById<TextView>(R.id.txt_noti_count).setText(count)


        if (this.intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // setBottomView runs after the base class sets up the bottom navigation, so its colours
        // and visibility are applied last.
        setupBottomNavigationControls(findViewById(R.id.bottomView), context, intent)

        setBottomView()

        // Shown before the request is enqueued; every branch of the response and failure
        // callbacks, and the catch in getLiveUptimeTrackerData, hides it again.
        ProgressDialogUtils.getInstance().showProgress(context, true)

        /*Get Live Uptime Tracker Data*/
        getLiveUptimeTrackerData()
    }

    /**
     * Registers click handlers only. The tab handlers read whatever the lists hold at click time,
     * so tapping a tab before the response arrives finds them null.
     */
    private fun initControl() {
        /*Back Press*/
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            try {
                onBackPressed()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /*notification click*/
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            try {
                // Opens the notification screen with the forwarded count and "home" under "scr";
                // this activity is not finished and stays on the back stack.
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                intent.putExtra("scr", "home")
                startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Handler for the All tab. It toggles tvNoData, logs the event, rebuilds the adapter and
        // updates both tv_list_size and tvCountAll from allList. While allList is null, Kotlin's
        // toString on the null size writes the text "null" into both labels.
        findViewById<RelativeLayout>(R.id.rlAllLayout).setOnClickListener {
            try {
                /*All Layout*/

                if (allList == null || allList!!.isEmpty()) {
                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                }
                // Unlike the other two tabs, All calls VehicleUsageTrackerAPI with its own code
                // instead of MatomoHelperMethod.sendDataToMatomo.
                VehicleUsageTrackerAPI("401010")
                ShareUtils(this).bindEvent(
                    EventDescriptions.Aftermarket_Live_Uptime_Tracker.des,
                    EventModals.All.modal,
                    mPref
                )

                selectedTab = "All"

                // A null list yields a null adapter, which empties the RecyclerView instead of
                // leaving the previous tab's rows on screen.
                adapterLiveUpTime = if (allList != null) {
                    AdapterLiveUptimeTracker(
                        this,
                        allList!!,
                        selectedTab
                    )
                } else {
                    null
                }
                findViewById<RecyclerView>(R.id.rvLiveUptimeTracker)
                    .adapter = adapterLiveUpTime

                findViewById<AppCompatTextView>(R.id.tv_list_size).text =
                    allList?.size.toString()

                findViewById<AppCompatTextView>(R.id.tvCountAll).text = allList?.size.toString()

                // Only the selected tab's CardView is VISIBLE; INVISIBLE rather than GONE keeps
                // the other cards' space in the layout.
                findViewById<CardView>(R.id.cvInServiceLayout).visibility = View.INVISIBLE
                findViewById<CardView>(R.id.cvBreakdownLayout).visibility = View.INVISIBLE
                findViewById<CardView>(R.id.cvAllLayout).visibility = View.VISIBLE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Handler for the In Service tab. It follows the same steps as All but is backed by
        // inServiceList, sends the Matomo event "401040" and updates the tvCountInService label.
        findViewById<RelativeLayout>(R.id.rlInServiceLayout).setOnClickListener {
            try {
                ShareUtils(this).bindEvent(
                    EventDescriptions.Aftermarket_Live_Uptime_Tracker.des,
                    EventModals.In_Service.modal,
                    mPref
                )

                if (inServiceList == null || inServiceList!!.isEmpty()) {
                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                }

                /*Matomo Start*/
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                    this, "401040", "Aftermarket-Live Repair Tracker", "In Service")

                /*Matomo End*/

                selectedTab = "In-Service"

                adapterLiveUpTime = if (inServiceList != null) {
                    AdapterLiveUptimeTracker(
                        this,
                        inServiceList!!,
                        selectedTab
                    )
                } else {
                    null
                }
                findViewById<RecyclerView>(R.id.rvLiveUptimeTracker)
                    .adapter = adapterLiveUpTime


                findViewById<AppCompatTextView>(R.id.tv_list_size).text =
                    inServiceList?.size.toString()

                findViewById<AppCompatTextView>(R.id.tvCountInService).text =
                    inServiceList?.size.toString()

                findViewById<CardView>(R.id.cvInServiceLayout).visibility = View.VISIBLE
                findViewById<CardView>(R.id.cvBreakdownLayout).visibility = View.INVISIBLE
                findViewById<CardView>(R.id.cvAllLayout).visibility = View.INVISIBLE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Handler for the Breakdown tab. It follows the same steps but is backed by breakdownList,
        // sends the Matomo event "401050" and updates the tvCountBreakdown label.
        findViewById<RelativeLayout>(R.id.rlBreakdownLayout).setOnClickListener {
            try {
                /*Breakdown Layout*/

                if (breakdownList == null || breakdownList!!.isEmpty()) {
                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                }

                ShareUtils(this).bindEvent(
                    EventDescriptions.Aftermarket_Live_Uptime_Tracker.des,
                    EventModals.Breakdown_Reported.modal,
                    mPref
                )

                /*Matomo Start*/
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                    this, "401050", "Aftermarket-Live Repair Tracker", "Breakdown Reported")
                /*Matomo End*/

                selectedTab = "Break-Down"

                adapterLiveUpTime = if (breakdownList != null) {
                    AdapterLiveUptimeTracker(
                        this,
                        breakdownList!!,
                        selectedTab
                    )
                } else {
                    null
                }

                findViewById<RecyclerView>(R.id.rvLiveUptimeTracker)
                    .adapter = adapterLiveUpTime


                findViewById<AppCompatTextView>(R.id.tv_list_size).text =
                    breakdownList?.size.toString()

                findViewById<AppCompatTextView>(R.id.tvCountBreakdown).text =
                    breakdownList?.size.toString()

                findViewById<CardView>(R.id.cvInServiceLayout).visibility = View.INVISIBLE
                findViewById<CardView>(R.id.cvBreakdownLayout).visibility = View.VISIBLE
                findViewById<CardView>(R.id.cvAllLayout).visibility = View.INVISIBLE
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /*Get Live Uptime Tracker Data*/
    private fun getLiveUptimeTrackerData() {
        // Enqueues one request and returns at once, so the lists are filled later in onResponse
        // rather than by the time viewInitialization returns.
        try {
            // The request body carries the fixed values 1 and an empty string, wrapped twice into
            // the model that is sent.
            val request = RequestLiveUptimeTracker.Request(
                RequestLiveUptimeTracker.Request.RequestData(1, "")
            )

            val requestModel = RequestLiveUptimeTracker(request)
            // If getApiClientSecure returns null, apiInterface and call are null and nothing is
            // enqueued. The progress dialog shown by viewInitialization is then not hidden by this
            // method.
            val apiInterface =
                ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)

            val call = apiInterface?.getLiveUptimeTrackerData(deviceId, token, secretkey, requestModel)

            call?.enqueue(object : Callback<ResponseLiveUptimeTracker> {
                override fun onResponse(
                    call: Call<ResponseLiveUptimeTracker>,
                    response: Response<ResponseLiveUptimeTracker>
                ) {
                    // There are three outcomes. An HTTP success with statusCode "200" fills the
                    // lists, an HTTP success with any other statusCode shows the body's message,
                    // and an HTTP error shows the response's status message. Each one hides the
                    // progress dialog.
                    if (response.isSuccessful) {
                        if (response.body()?.statusCode == "200") {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Fresh lists are created on every successful response, so a repeated
                            // call never appends duplicates to earlier results.
                            allList = arrayListOf()
                            breakdownList = arrayListOf()
                            inServiceList = arrayListOf()

                            /*Sort details by service category; every detail also goes to the full list*/
                            response.body()?.responseObject?.liveUptimeTrackerDetails?.forEach {
                                // Matching is exact and case-sensitive, and a category other than
                                // "In Service" or "Breakdown" is counted only in All. Example:
                                // categories "In Service", "Breakdown" and "Closed" give counts of
                                // All 3, In Service 1 and Breakdown 1.
                                when(it.serviceCategory){
                                    "In Service" -> {inServiceList?.add(it)}
                                    "Breakdown" -> {breakdownList?.add(it)}
                                }
                                allList?.add(it)
                            }

                            // All three tab counters are set here, so they show totals even for
                            // tabs that are not opened.
                            findViewById<AppCompatTextView>(R.id.tvCountAll).text = allList?.size.toString()
                            findViewById<AppCompatTextView>(R.id.tvCountBreakdown).text = breakdownList?.size.toString()
                            findViewById<AppCompatTextView>(R.id.tvCountInService).text = inServiceList?.size.toString()

                            // Opens the initial tab named by tracker. Each branch repeats the
                            // matching click handler's steps, except that the adapter is replaced
                            // only when its list is non-null, which here always holds because the
                            // lists were just created.
                            if (tracker.equals("All")) {
                                ShareUtils(this@LiveUptimeTrackerActivity).bindEvent(
                                    EventDescriptions.Aftermarket_Live_Uptime_Tracker.des,
                                    EventModals.All.modal,
                                    mPref
                                )

                                // The list was just rebuilt, so this check reduces to whether the
                                // response held any details.
                                if (allList == null || allList!!.isEmpty()) {
                                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                                } else {
                                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                                }

                                VehicleUsageTrackerAPI("401010")
                                selectedTab = "All"

                                if (allList != null) {
                                    adapterLiveUpTime = AdapterLiveUptimeTracker(
                                        this@LiveUptimeTrackerActivity,
                                        allList!!,
                                        selectedTab
                                    )

                                    findViewById<RecyclerView>(R.id.rvLiveUptimeTracker).adapter = adapterLiveUpTime
                                }

                               // This branch updates tv_list_size but not the tab counters, since
                               // those were set above for all three lists.
                               findViewById<AppCompatTextView>(R.id.tv_list_size).text = allList?.size.toString()
                                findViewById<CardView>(R.id.cvInServiceLayout).visibility = View.INVISIBLE
                                findViewById<CardView>(R.id.cvBreakdownLayout).visibility = View.INVISIBLE
                                findViewById<CardView>(R.id.cvAllLayout).visibility = View.VISIBLE

                            } else if (tracker.equals("Breakdown")) {
                                // Breakdown branch: it sends the same analytics as tapping the
                                // Breakdown tab, including the Matomo event "401050".
                                ShareUtils(this@LiveUptimeTrackerActivity).bindEvent(EventDescriptions.Aftermarket_Live_Uptime_Tracker.des, EventModals.Breakdown_Reported.modal, mPref)

                                /*Matomo Start*/
                                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                                    this@LiveUptimeTrackerActivity, "401050", "Aftermarket-Live Repair Tracker", "Breakdown Reported")
                                /*Matomo End*/

                                if (breakdownList == null || breakdownList!!.isEmpty()) {
                                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                                } else {
                                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                                }

                                selectedTab = "Break-Down"

                                if (breakdownList != null) {
                                    adapterLiveUpTime = AdapterLiveUptimeTracker(
                                        this@LiveUptimeTrackerActivity,
                                        breakdownList!!,
                                        selectedTab
                                    )

                                    findViewById<RecyclerView>(R.id.rvLiveUptimeTracker).adapter = adapterLiveUpTime
                                }

                                findViewById<AppCompatTextView>(R.id.tv_list_size).text = breakdownList?.size.toString()
                                findViewById<CardView>(R.id.cvInServiceLayout).visibility = View.INVISIBLE
                                findViewById<CardView>(R.id.cvBreakdownLayout).visibility = View.VISIBLE
                                findViewById<CardView>(R.id.cvAllLayout).visibility = View.INVISIBLE

                            } else {
                                // Fallback branch: any tracker value other than "All" or
                                // "Breakdown", including the empty default when the extra is
                                // absent, opens In Service and sends its events.
                                ShareUtils(this@LiveUptimeTrackerActivity).bindEvent(EventDescriptions.Aftermarket_Live_Uptime_Tracker.des, EventModals.In_Service.modal, mPref)

                                /*Matomo Start*/
                                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                                    this@LiveUptimeTrackerActivity, "401040", "Aftermarket-Live Repair Tracker", "In Service")

                                if (inServiceList == null || inServiceList!!.isEmpty()) {
                                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.VISIBLE
                                } else {
                                    findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
                                }

                                selectedTab = "In-Service"

                                if (inServiceList != null) {
                                    adapterLiveUpTime = AdapterLiveUptimeTracker(
                                        this@LiveUptimeTrackerActivity,
                                        inServiceList!!,
                                        selectedTab
                                    )

                                    findViewById<RecyclerView>(R.id.rvLiveUptimeTracker).adapter = adapterLiveUpTime
                                }

                                findViewById<AppCompatTextView>(R.id.tv_list_size).text = inServiceList?.size.toString()
                                findViewById<CardView>(R.id.cvInServiceLayout).visibility = View.VISIBLE
                                findViewById<CardView>(R.id.cvBreakdownLayout).visibility = View.INVISIBLE
                                findViewById<CardView>(R.id.cvAllLayout).visibility = View.INVISIBLE
                            }
                        } else {
                            // statusCode is compared as the string "200". Any other value, or a
                            // missing body, lands here and shows the body's message or "Unknown
                            // error", and the lists keep their previous contents.
                            ProgressDialogUtils.getInstance().hideProgress()
                            showMessagePopup(
                                response.body()?.message ?: "Unknown error",
                                this@LiveUptimeTrackerActivity
                            )
                        }
                    } else {
                        // For an HTTP error the body is not read. response.message() is the HTTP
                        // reason phrase, which can be empty, hence the fallback text.
                        ProgressDialogUtils.getInstance().hideProgress()
                        showMessagePopup(
                            response.message().ifEmpty { "Unknown error" },
                            this@LiveUptimeTrackerActivity
                        )
                    }
                }

                // A network failure hides the progress dialog and shows the error message. The lists
                // keep whatever they held, which is null if no response has succeeded.
                override fun onFailure(call: Call<ResponseLiveUptimeTracker>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    showMessagePopup(t.message ?: "Unknown error", this@LiveUptimeTrackerActivity)

                }

            })
        } catch (ex: java.lang.Exception) {
            // Catches exceptions thrown while building or enqueuing the request, not those raised
            // later inside the callbacks.
            ex.printStackTrace()
            ProgressDialogUtils.getInstance().hideProgress()
            showMessagePopup(ex.message ?: "Unknown error", this)
        }
    }
}
