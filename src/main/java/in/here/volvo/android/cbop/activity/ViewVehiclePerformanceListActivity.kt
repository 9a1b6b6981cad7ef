/*
 * Shows a fleet uptime performance list in one of two modes, picked by the "IsToggle" extra:
 * workshop repairs split at 24 hours, or EOS service split at 3 hours. onCreate reads session
 * values from preferences and filter values from intent extras, sets the title and tab labels,
 * then starts getWorkshopDetailsList or getEOSDetailsList. Each fetch resets its lists and posts a
 * request built from those values and tabCheck, keeps both buckets from the reply, and binds the
 * bucket that tabCheck names through setAdapter or setAdapterEOS. The radio group set up by
 * tabsClick fetches again on the Less and Greater tabs and merges the cached buckets on the All
 * tab. Tapping a row opens LastServicesActivity with that row's chassis number.
 */
package `in`.here.volvo.android.cbop.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.adapter.AdapterEOSUptimeDetails
import `in`.here.volvo.android.cbop.adapter.WorkshopRepairDetailViewAdapter
import `in`.here.volvo.android.cbop.fleet_uptime_filter.model.WorkshopDetailRequest
import `in`.here.volvo.android.cbop.model.EOSDetailListResponse
import `in`.here.volvo.android.cbop.model.EOSDetailListResponse.ResponseObject.EosPerformanceDetailList.GreaterThan3Hr
import `in`.here.volvo.android.cbop.model.WorkshopRepairDetailListModelResponse
import `in`.here.volvo.android.cbop.model.WorkshopRepairDetailListModelResponse.ResponseObject.WorkshopRepairDetailList.LessThan24HrWorkshopRepairDetail
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.servicehistory.LastServicesActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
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

class ViewVehiclePerformanceListActivity : VECVBaseLocaleActivity() {
    /**
     * Built again on every setAdapter call, so it always holds the adapter last bound to
     * recyclerViewPerformance.
     */
    private var adapter: WorkshopRepairDetailViewAdapter? = null
    private var eosadapter: AdapterEOSUptimeDetails?=null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Read from preferences in onCreate and passed with token and secretkey as the first three
     * arguments of every API call here, so onCreate must set it before the first fetch.
     */
    var deviceId = ""
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    var regNo =""
    /**
     * Only the exact value "Less" picks the lower bucket, both in the request's reportsFor and in
     * the list shown; any other value, including the empty default, picks the greater bucket. For
     * example, with no "tabCheck" extra it stays "", so the request asks for "Greater than 24hr"
     * and the greater list is shown.
     */
    var tabCheck=""

    /**
     * Workshop buckets. Each fetch replaces them with new lists rather than clearing them in
     * place. allList is filled only when the All tab is chosen.
     */
    var lessThan24HrList= ArrayList<LessThan24HrWorkshopRepairDetail>()
    var greaterThan24HrList= ArrayList<LessThan24HrWorkshopRepairDetail>()
    var allList= ArrayList<LessThan24HrWorkshopRepairDetail>()
    /**
     * EOS buckets. Both hold GreaterThan3Hr items, whichever side of 3 hours they fall on.
     */
    var lessThan3HrList=ArrayList<GreaterThan3Hr>()
    var greaterThan3HrList=ArrayList<GreaterThan3Hr>()
    var allListEos=ArrayList<GreaterThan3Hr>()
    /**
     * Filter values copied from intent extras in onCreate and sent unchanged in each request; a
     * missing extra leaves the empty string.
     */
    var chassyNo=""
    var searchVal=""
    var startDate=""
    var endate=""
    var serviceType=""
     var vehicletype=""
    /**
     * Order matters here: the token, deviceId and filter extras are read before any fetch, because
     * the request is built from these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_vehicle_performance_list)
        try {
            mPref = SharedPreferenceUtils.getInstance(this)
            token = mPref?.getString("token", "") ?:""
            // The stored device id is passed through OurServicesActivity.CryptoAES.decrypt before
            // use; a missing preference hands it an empty string.
            deviceId = OurServicesActivity.CryptoAES.decrypt(
                mPref?.getString(
                    "deviceid", ""
                )?:""
            )
            findViewById<AppCompatImageView>(R.id.ivMenu).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)
            setupBottomNavigationControls(findViewById<View>(R.id.bottomView1), this, intent)
            setBottomView()
            viewInitialization()
            chassyNo=intent?.getStringExtra("chassyNo") ?: ""
            searchVal=intent?.getStringExtra("searchVal") ?: ""
            startDate=intent?.getStringExtra("startDate") ?: ""
            serviceType=intent?.getStringExtra("serviceType") ?: ""
            vehicletype=intent?.getStringExtra("vehicletype") ?: ""
            endate=intent?.getStringExtra("endate") ?: ""
            // Without this extra no tab is checked here and tabCheck stays "", so the first fetch
            // shows the greater bucket. The check set here does not trigger a fetch, because
            // tabsClick registers the listener only at the end of onCreate.
            if (intent.hasExtra("tabCheck")){
                tabCheck= intent?.getStringExtra("tabCheck") ?: ""
                if (tabCheck=="Less"){
                    findViewById<RadioButton>(R.id.rbLessThan).isChecked = true
                }else{
                    findViewById<RadioButton>(R.id.rbGreaterThan).isChecked = true
                }

            }
            // True selects workshop repair mode; false or a missing extra selects EOS mode. Each
            // mode shows one RecyclerView and hides the other, and logs its own Matomo and
            // ShareUtils event.
            if (intent.getBooleanExtra("IsToggle",false)){
                findViewById<AppCompatTextView>(R.id.tvUserName).text="Workshop repair Performance"
                MatomoHelperMethod.sendDataToMatomo(
                    application as MatomoApplication,this,"402060","Aftermarket-Fleet Uptime","Workshop Repair Performance")
                ShareUtils(this).bindEvent(EventDescriptions.Eicher_promise.des,EventModals.Workshop_Repair_Performance.modal,mPref)

                findViewById<RadioButton>(R.id.rbLessThan).text="Less than 24 Hrs"
                findViewById<RadioButton>(R.id.rbGreaterThan).text="Greater than 24 Hrs"

                findViewById<RecyclerView>(R.id.recyclerEOSPerformance).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerViewPerformance).visibility = View.VISIBLE
                ProgressDialogUtils.getInstance().showProgress(this, false)
                getWorkshopDetailsList()
            }else{
                findViewById<AppCompatTextView>(R.id.tvUserName).text="EOS Service Performance"
                MatomoHelperMethod.sendDataToMatomo(
                    application as MatomoApplication,this,"402070","Aftermarket-Fleet Uptime","EOS Service Performance")
                ShareUtils(this).bindEvent(EventDescriptions.Eicher_promise.des,EventModals.Eos_Service_Performance.modal,mPref)
                findViewById<RecyclerView>(R.id.recyclerEOSPerformance).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerViewPerformance).visibility = View.GONE
                findViewById<RadioButton>(R.id.rbLessThan).text="Less than 3 Hrs"
                findViewById<RadioButton>(R.id.rbGreaterThan).text="Greater than 3 Hrs"
                // For the "Accidental" service type no EOS fetch starts and no progress dialog is
                // shown; the list stays empty until the user picks a tab.
                if (serviceType!="Accidental"){
                    ProgressDialogUtils.getInstance().showProgress(this, false)
                    getEOSDetailsList()
                }

            }
            // The filter summary replaces the layout's text only when the extra is present and not
            // empty.
            val text=intent?.getStringExtra("FilterData") ?: ""
            if (!text.isNullOrEmpty()){
                findViewById<AppCompatTextView>(R.id.tvShowingResult).text = "Showing results for\n$text"
            }


            // Registered last, so the radio checks made above do not start a second fetch.
            tabsClick()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Attaches the tab listener. Less and Greater set tabCheck and fetch again in the current
     * mode. All makes no network call; it joins the two buckets from the last fetch.
     */
    private fun tabsClick() {
        findViewById<RadioGroup>(R.id.radio_group)?.setOnCheckedChangeListener { _, checkedId ->
            try {
                when (checkedId) {
                    R.id.rbAll -> {

                        // Scrolls the tab strip to its left edge, where the All tab sits.
                        findViewById<HorizontalScrollView>(R.id.horizontalScrollViewMenu)?.fullScroll(HorizontalScrollView.FOCUS_LEFT)

                        // Each fetch stores both buckets whichever tab asked for it, so All can
                        // join them right away. For example, 4 less-than rows and 2 greater-than
                        // rows give 6 rows, less-than first. Less, Greater and each fetch reset
                        // allList, so it starts empty when All is entered after them.
                        if (intent != null && intent.getBooleanExtra("IsToggle", false)) {
                            allList.addAll(ArrayList<LessThan24HrWorkshopRepairDetail>(this.lessThan24HrList).apply {
                                addAll(this@ViewVehiclePerformanceListActivity.greaterThan24HrList)
                            })
                            if (allList.isNotEmpty()) {
                                findViewById<RecyclerView>(R.id.recyclerViewPerformance)?.visibility = View.VISIBLE
                                setAdapter(allList)

                            }   else {
                                findViewById<RecyclerView>(R.id.recyclerViewPerformance)?.visibility = View.GONE
                            }
                        } else {
                            // Same joining for EOS mode, with the 3-hour buckets going into
                            // allListEos.
                            allListEos.addAll(ArrayList<GreaterThan3Hr>(this.lessThan3HrList).apply {
                                addAll(this@ViewVehiclePerformanceListActivity.greaterThan3HrList)
                            })
                            if (allListEos.isNotEmpty()) {
                                findViewById<RecyclerView>(R.id.recyclerEOSPerformance)?.visibility = View.VISIBLE
                                setAdapterEOS(allListEos)
                            } else {
                                findViewById<RecyclerView>(R.id.recyclerEOSPerformance)?.visibility = View.GONE
                            }
                        }

                    }

                    R.id.rbGreaterThan -> {
                        if (intent!= null && intent.getBooleanExtra("IsToggle", false)) {
                            // tabCheck must change before the fetch, since getWorkshopDetailsList
                            // reads it both for reportsFor and to pick the bucket it shows.
                            tabCheck = "Greater"
                            allList =ArrayList()
                            // Scrolls the tab strip to its right edge so the Greater tab stays
                            // visible. The Less branch does not scroll.
                            findViewById<HorizontalScrollView>(R.id.horizontalScrollViewMenu)?.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                            ProgressDialogUtils.getInstance().showProgress(this, false)
                            getWorkshopDetailsList()
                        }else {
                            tabCheck = "Greater"
                            allListEos=ArrayList()
                            findViewById<HorizontalScrollView>(R.id.horizontalScrollViewMenu)?.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                            ProgressDialogUtils.getInstance().showProgress(this, false)
                            getEOSDetailsList()

                        }

                    }

                    R.id.rbLessThan -> {
                        if (intent != null && intent.getBooleanExtra("IsToggle", false)) {
                            tabCheck = "Less"
                            allList =ArrayList()

                            ProgressDialogUtils.getInstance().showProgress(this, false)

                            getWorkshopDetailsList()
                        }else{
                            tabCheck = "Less"
                            allListEos=ArrayList()
                            ProgressDialogUtils.getInstance().showProgress(this, false)
                            getEOSDetailsList()
                        }

                    }
                }
            } catch (e: Exception) {
                // A failure inside the listener is printed and the tab change then has no effect
                // on the list.
                println("Exception: ${e.message}")
            }
        }
    }
    private fun viewInitialization() {
        // The back arrow in the header behaves like the system back action.
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Marks Our Services as the active bottom navigation item, greys the other items, and disables
     * the fleet uptime entry.
     */
    override fun setBottomView() {
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivFleetTracking)
            .setImageResource(R.drawable.trackgrey)
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
        findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<LinearLayout>(R.id.ll_fleet_uptime).isEnabled = false
    }
    /**
     * Resetting the three lists first means a bucket that the reply omits or leaves null shows as
     * empty, rather than keeping rows from an earlier fetch. The callback then fills both buckets
     * and binds the one tabCheck names.
     */
    private fun getWorkshopDetailsList() {
        lessThan24HrList=ArrayList()
        greaterThan24HrList=ArrayList()
        allList=ArrayList()
        val request = WorkshopDetailRequest(
            WorkshopDetailRequest.Request(
                WorkshopDetailRequest.Request.RequestData(
                    chassisNo = chassyNo,
                    endDate = endate,
                    export = false,
                    modelNo = "",
                    reportsFor = if (tabCheck=="Less") "Less than 24hr" else "Greater than 24hr",
                    searchValue = searchVal,
                    serviceType = serviceType,
                    showFor = true,
                    startDate = startDate,
                    type = "",
                    vehicleType = vehicletype,
                )
            )

            )


        // Every step of the chain is null-safe; if the client or service is null, call is null and
        // no request is queued.
        val call: Call<WorkshopRepairDetailListModelResponse>? =
            ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.getWorkshopDetailListData(deviceId, token, secretkey, request)
        call?.enqueue(object : Callback<WorkshopRepairDetailListModelResponse> {
            override fun onResponse(
                call: Call<WorkshopRepairDetailListModelResponse>,
                response: Response<WorkshopRepairDetailListModelResponse>
            ) {
                // Each outcome below hides the progress dialog that the caller showed before
                // calling this method.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // If the status code is not "200" or responseObject is null, nothing is bound,
                    // and the RecyclerView keeps its previous adapter and visibility.
                    if (response.body()?.statusCode == "200") {
                        if (response.body()?.responseObject != null) {


                            try {
                                response.body()?.responseObject?.workshopRepairDetailList?.apply {
                                    this.lessThan24HrWorkshopRepairDetails?.let {
                                        // This cast succeeds only when the parsed list is an
                                        // ArrayList; if it is not, the catch below logs the
                                        // failure and nothing is bound.
                                        lessThan24HrList = it as ArrayList<LessThan24HrWorkshopRepairDetail>
                                    }
                                    this.greaterThan24HrWorkshopRepairDetails?.let {
                                        greaterThan24HrList =
                                            it as ArrayList<LessThan24HrWorkshopRepairDetail>
                                    }
                                }
                                Log.d("tabcheck","1less" + greaterThan24HrList.size+" , "+lessThan24HrList.size)

                                // Shows the bucket for the current tab, or hides the RecyclerView
                                // when that bucket is empty.
                                if (tabCheck == "Less") {
                                    if (lessThan24HrList.isNotEmpty()) {
                                        findViewById<RecyclerView>(R.id.recyclerViewPerformance).visibility = View.VISIBLE
                                        Log.d("tabcheck","2less" + lessThan24HrList.size)
                                        setAdapter(lessThan24HrList)
                                    }else{
                                        findViewById<RecyclerView>(R.id.recyclerViewPerformance).visibility = View.GONE
                                    }
                                } else {
                                    if (greaterThan24HrList.isNotEmpty()) {
                                        findViewById<RecyclerView>(R.id.recyclerViewPerformance).visibility = View.VISIBLE
                                        Log.d("tabcheck","3less" + greaterThan24HrList.size)
                                        setAdapter(greaterThan24HrList)
                                    }else{
                                        findViewById<RecyclerView>(R.id.recyclerViewPerformance).visibility = View.GONE
                                    }
                                }

                            } catch (e: Exception) {
                                Log.e("WorkshopDetails", "Error parsing response", e)
                            }
                        }
                    }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // HTTP 401 opens the session-expired dialog through
                    // CommonMethods.dialogtokenPopup, and only when mPref was loaded.
                    if (response.code() == 401) {
                        mPref?.let {
                            CommonMethods.dialogtokenPopup(this@ViewVehiclePerformanceListActivity,
                                it,
                                getString(R.string.invalid_session_expired_people_login_again))
                        }
                    } else {
                        // The error body is read once into a string. A non-empty body that does not
                        // parse as ErrorResponse, or has a null message, falls back to
                        // "Unknown error occurred".
                        val jsonError = response.errorBody()?.string()
                        val errorMessage = if (!jsonError.isNullOrEmpty()) {
                            val gson = Gson()
                            val errorResponse = try {
                                gson.fromJson(jsonError, ErrorResponse::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            errorResponse?.message ?: "Unknown error occurred"
                        } else {
                            ""
                        }
                        // An empty error body gives a blank message, so no popup is shown.
                        if (errorMessage.isNotBlank()) {
                            openToastMessagePopup(errorMessage)
                        }

                    }
                }
            }

            override fun onFailure(
                call: Call<WorkshopRepairDetailListModelResponse>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // A network failure shows the throwable's message in a short toast.
                Toast.makeText(this@ViewVehiclePerformanceListActivity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })

    }
    /**
     * Follows the same flow as getWorkshopDetailsList, for the 3-hour EOS buckets. All response
     * handling sits inside one try block, so any exception there hides the progress dialog and
     * shows the generic response-error popup.
     */
    private fun getEOSDetailsList() {
        lessThan3HrList=ArrayList()
        greaterThan3HrList=ArrayList()
        allListEos=ArrayList()
        val request = WorkshopDetailRequest(
            WorkshopDetailRequest.Request(
                WorkshopDetailRequest.Request.RequestData(
                    chassisNo = chassyNo,
                    endDate = endate,
                    export = false,
                    modelNo = "",
                    reportsFor = if (tabCheck=="Less") "Less than 24hr" else "Greater than 24hr",
                    searchValue = searchVal,
                    serviceType = serviceType,
                    showFor = true,
                    startDate = startDate,
                    type = "",
                    vehicleType = vehicletype,
                )
            )

        )


        val call: Call<EOSDetailListResponse>? =
            ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.getEOSDetailListData(deviceId, token, secretkey, request)
        call?.enqueue(object : Callback<EOSDetailListResponse> {
            override fun onResponse(
                call: Call<EOSDetailListResponse>,
                response: Response<EOSDetailListResponse>
            ) {
                try {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Bodies that are null, that lack status "200" or that lack responseObject
                        // or eosPerformanceDetailList are ignored, and the list keeps its previous
                        // state.
                        if (response.body() != null && response.body()!!.statusCode.equals("200")) {
                            val responseObject = response.body()!!.responseObject
                            if (responseObject != null) {
                                val eosPerformanceDetailList = responseObject.eosPerformanceDetailList
                                if (eosPerformanceDetailList != null) {
                                    // An empty or null bucket from the server leaves the fresh
                                    // empty list set at the top of this method.
                                    if (!eosPerformanceDetailList.lessThan3HrList.isNullOrEmpty()) {
                                        lessThan3HrList = eosPerformanceDetailList.lessThan3HrList as ArrayList<GreaterThan3Hr>
                                    }
                                    if (!eosPerformanceDetailList.greaterThan3HrList.isNullOrEmpty()) {
                                        greaterThan3HrList = eosPerformanceDetailList.greaterThan3HrList as ArrayList<GreaterThan3Hr>
                                    }
                                    Log.d("tabcheck", "1 less " + greaterThan24HrList.size + " , " + lessThan24HrList.size)
                                    // Picks the bucket to show from tabCheck, as the workshop
                                    // fetch does; an empty bucket hides recyclerEOSPerformance.
                                    if (tabCheck == "Less") {
                                        if (lessThan3HrList.isNotEmpty()) {
                                            findViewById<RecyclerView>(R.id.recyclerEOSPerformance).visibility = View.VISIBLE
                                            Log.d("tabcheck", "2 less " + lessThan3HrList.size)
                                            setAdapterEOS(lessThan3HrList)
                                        } else {
                                            findViewById<RecyclerView>(R.id.recyclerEOSPerformance).visibility = View.GONE
                                        }
                                    } else {
                                        if (greaterThan3HrList.isNotEmpty()) {
                                            findViewById<RecyclerView>(R.id.recyclerEOSPerformance).visibility = View.VISIBLE
                                            Log.d("tabcheck", "3 less " + greaterThan3HrList.size)
                                            setAdapterEOS(greaterThan3HrList)
                                        } else {
                                            findViewById<RecyclerView>(R.id.recyclerEOSPerformance).visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // HTTP 401 opens the session-expired dialog; any other error code shows
                        // the server's message from the error body.
                        if (response.code() == 401) {
                            mPref?.let {
                                CommonMethods.dialogtokenPopup(
                                    this@ViewVehiclePerformanceListActivity,
                                    it,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        } else {
                            val jsonError = response.errorBody()?.string()
                            val errorMessage =if (!jsonError.isNullOrEmpty()) {
                                val gson = Gson()
                                val errorResponse =
                                    gson.fromJson(jsonError, ErrorResponse::class.java)
                                // A body that parses but has no message falls back to "Unknown
                                // error occurred".
                                errorResponse.message ?: "Unknown error occurred"
                            } else {
                                ""
                            }
                            if (errorMessage.isNotBlank()) {
                                this@ViewVehiclePerformanceListActivity.openToastMessagePopup(errorMessage)
                            }

                        }
                    }

                } catch (e: Exception) {
                    // Reached from any exception in this handler, including a failure to parse the
                    // error body, so the user still sees a message and the progress dialog is
                    // hidden.
                    e.printStackTrace()
                    ProgressDialogUtils.getInstance().hideProgress()
                    this@ViewVehiclePerformanceListActivity.openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(
                call: Call<EOSDetailListResponse>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // A network failure shows the throwable's message in a short toast.
                Toast.makeText(this@ViewVehiclePerformanceListActivity,t.message, Toast.LENGTH_SHORT).show()

            }
        })

    }
    /**
     * Creates a new adapter for the given list each time and binds it to recyclerViewPerformance.
     * The click handler captures this same list, so a row's position indexes the rows actually on
     * screen.
     */
    internal fun setAdapter(list: ArrayList<LessThan24HrWorkshopRepairDetail>) {
        try {
            adapter = WorkshopRepairDetailViewAdapter(
                this,
                list,
                object : WorkshopRepairDetailViewAdapter.ClickedPositionInterface {
                    override fun onPositionClicked(position: Int) {
                        try {
                            val intent = Intent(
                                this@ViewVehiclePerformanceListActivity,
                                LastServicesActivity::class.java
                            )
                            // A position at or past the end of the list is printed and ignored
                            // instead of opening the screen.
                            if (position < list.size) {
                                // A null chassis number is sent as "" under the "chassyNo" key,
                                // the same key this activity reads from its own extras.
                                val chassisNo = list[position].chassisNo ?: ""
                                intent.putExtra("chassyNo", chassisNo ?: "")
                                this@ViewVehiclePerformanceListActivity.startActivity(intent)
                            } else {
                                println("Index out of bounds: $position")
                            }
                        } catch (e: Exception) {
                            println("Exception while processing item click: ${e.message}")
                        }
                    }
                })

            findViewById<RecyclerView>(R.id.recyclerViewPerformance).apply {
                this.adapter = this@ViewVehiclePerformanceListActivity.adapter
            }
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            println("Exception while setting adapter: ${e.message}")
        }
    }
    /**
     * Binds the EOS list to recyclerEOSPerformance. An empty list leaves the current adapter in
     * place, which is why callers hide the view themselves when a bucket is empty.
     */
    internal fun setAdapterEOS(list: ArrayList<GreaterThan3Hr>) {
        try {
            if (list.isNotEmpty()) {
                eosadapter = AdapterEOSUptimeDetails(
                    this,
                    list,
                    object : AdapterEOSUptimeDetails.ClickedPositionInterface {
                        override fun onPositionClicked(position: Int) {
                            try {
                                val intent = Intent(
                                    this@ViewVehiclePerformanceListActivity,
                                    LastServicesActivity::class.java
                                )

                                // Ensure the position is within the list bounds
                                if (position >= 0 && position < list.size) {
                                    // The tapped row's chassis number goes to LastServicesActivity
                                    // under "chassyNo".
                                    val chassisNo = list[position].chassisNumber
                                    intent.putExtra("chassyNo", chassisNo)
                                    this@ViewVehiclePerformanceListActivity.startActivity(intent)
                                } else {
                                    Log.e("AdapterEOS", "Invalid position: $position")
                                }
                            } catch (e: Exception) {
                                Log.e("AdapterEOS", "Error in onPositionClicked: ${e.message}")
                            }
                        }
                    })

                findViewById<RecyclerView>(R.id.recyclerEOSPerformance).apply {
                    this.adapter = this@ViewVehiclePerformanceListActivity.eosadapter
                }
                eosadapter?.notifyDataSetChanged()
            } else {
                println("List is empty")
            }
        } catch (e: Exception) {
            println("Error in setAdapterEOS: ${e.message}")
        }
    }
    /**
     * Shows a message in a full-screen dialog with a transparent background. It cannot be
     * cancelled with back or an outside tap, so it closes only through the txt_go_back view.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)

            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // Hides the secondary text so that only the passed message shows in txt.
            dialog.findViewById<AppCompatTextView>(R.id.txt1)?.visibility = View.GONE
            dialog.findViewById<AppCompatTextView>(R.id.txt)?.text = message
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)?.setOnClickListener { dialog.dismiss() }

            dialog.show()
        } catch (e: Exception) {
            println("Error: ${e.message}")
        }
    }

}
