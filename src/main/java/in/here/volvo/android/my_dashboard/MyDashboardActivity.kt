/*
 * Shows a fleet dashboard as a list of cards for one date range and one vehicle filter. By default
 * the range is yesterday and the filter is all vehicles, or the single vehicle passed in the
 * launch intent. initView reads stored credentials and intent extras, fills filterData, then
 * starts two independent network calls: the card chain, and a dropdown call that only sets the
 * vehicle count label. The card chain runs in a fixed order: callApiToGetStaticCard, then
 * setStaticDataResponse, which refills listDynamic with up to two static cards, then
 * callApiToSavePersonalizeData, which appends the dynamic cards and refreshes the adapter.
 * Applying the bottom filter through onApply updates filterData and the labels, then reruns the
 * same chain.
 */
package `in`.here.volvo.android.my_dashboard

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragment
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.my_dashboard.adapter.MyDashboardCardsRcAdapter
import `in`.here.volvo.android.my_dashboard.model.dashboard.FinalDynamicCardMapItem
import `in`.here.volvo.android.my_dashboard.model.dashboard.MyDashboardRespModel
import `in`.here.volvo.android.my_dashboard.model.dashboard.MyDashboardStaticRespModel
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONObject
import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements BottomFilterFragment.BottomFilter so the filter sheet opened by showFragment can
 * report its selection back through onApply.
 */
class MyDashboardActivity : VECVBaseLocaleActivity(), BottomFilterFragment.BottomFilter {
    var startY: Int = 0
    var mydashboardAdapter: MyDashboardCardsRcAdapter? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Copied once from MyConstants.personalizeAccess in initView, so a later change to that
     * constant is not seen until the activity is recreated.
     */
    var personalizeAccess: Boolean = false
    /**
     * Sent as the authorization header on every request; read from preferences in initView before
     * any request is built.
     */
    private var token = ""
    /**
     * Holds the decrypted device id; it stays empty if decryption throws, and requests are then
     * sent with an empty deviceId header.
     */
    private var deviceId: String = ""
    /**
     * Produces eight-digit yyyyMMdd strings, using the default locale; the request builders append
     * a time of day to make them fourteen digits.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Always kept in yyyyMMdd form, because dashboardData and onApply append "000000" to it for
     * the request's startDate.
     */
    var startDateValue: String = ""
    /**
     * Gets "235959" appended when sent, so the end date covers the whole of that day.
     */
    var enddateValue: String = ""
    /**
     * JSON snapshot of listDynamic, refreshed after each adapter update and passed as the "data"
     * extra to PersonalizeConfigActivity.
     */
    var data: String = ""
    /**
     * The adapter is built once around this same list object and later only notified, so the list
     * must be cleared and refilled in place and never reassigned.
     */
    var listDynamic: ArrayList<FinalDynamicCardMapItem> = ArrayList()
    /**
     * Current filter state shared with BottomFilterFragment, under the keys savedKey, savedValue,
     * savedVehTxt and savedDuration, plus startDate and endDate once onApply has run.
     */
    val filterData = bundleOf()
    private var customerId: String = ""
    /**
     * True only while the screen shows the vehicle from the launch intent; onApply clears it, and
     * setDropDownData checks it before writing the count label.
     */
    private var isComeFromSpecificVehicle = false
    private var specificVehicleReg: String = ""
    private var specificVehicleChasis: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_my_dashboard)
            try {
                val pref = SharedPreferenceUtils(this)
                val custId = pref.getString("custId", "")
                // customerId is needed by callApiForDropdownData; if decryption fails it stays
                // empty and the dropdown call is still made.
                customerId = OurServicesActivity.CryptoAES.decrypt(custId)
            } catch (e: Exception) {

            }
            // initView runs before the bell listener below, and every exception from either of
            // them is swallowed by the outer catch.
            initView()
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                startActivity(
                    Intent(
                        this, BellIconInitActivity::class.java
                    ).putExtra("countvalue", MyConstants.notiCount)
                )
            }
        } catch (e: Exception) {

        }
    }

    private fun initView() {
        try {
            // default range: yesterday
            val calendar = Calendar.getInstance()
            // Moves the calendar back one day, so start and end both format to the same yesterday
            // date, for example one day's window from 000000 to 235959.
            calendar.add(Calendar.DATE, -1)
            try {
                enddateValue = "${dateFormat.format(calendar.time)}"
                startDateValue = "${dateFormat.format(calendar.time)}"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // setupBottomNavigationControls comes from the base activity; setBottomView,
            // overridden below, then sets the colours and icons for this screen.
            setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
            setBottomView()

            try {
                if (intent.hasExtra("isComeFromSpecificVehicle")) {
                    isComeFromSpecificVehicle = true
                    // Interpolating a missing extra yields the text "null" rather than a Kotlin
                    // null, which is why the check below compares against "null" as well as empty.
                    specificVehicleChasis = "${intent.getStringExtra("chasisNumber")}"
                    specificVehicleReg = "${intent.getStringExtra("vehicleRegNo")}"
                    // The registration number is preferred as the label; when it is absent the
                    // chassis number is shown instead.
                    if (specificVehicleReg.isNotEmpty() && specificVehicleReg != "null") {
                        findViewById<AppCompatTextView>(R.id.tvFilterVehicle).setText("${specificVehicleReg}")
                    } else {
                        findViewById<AppCompatTextView>(R.id.tvFilterVehicle).setText("${specificVehicleChasis}")
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val pref = SharedPreferenceUtils(this)
            // The !! throws if the stored value is null; that exception is caught by initView's
            // outer catch, and the rest of setup, including both API calls, is skipped.
            token = pref.getString("token", "")!!
            try {
                val encryptedDeviceId = pref.getString("deviceid", "")
                deviceId = OurServicesActivity.CryptoAES.decrypt(encryptedDeviceId)

            } catch (e: Exception) {

            }
            mPref = SharedPreferenceUtils(this)
            ShareUtils(this).bindEvent(
                EventDescriptions.Fleet_Monitoring_My_Dashboard.des,
                EventModals.My_Dashboard.modal,
                mPref
            )
            // A blank label is shown if the extra is missing.
            findViewById<AppCompatTextView>(R.id.tvHeader).text= "${resources.getString(R.string.tvMyDsbTitle)}"

            personalizeAccess = MyConstants.personalizeAccess

            findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
            findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener { showFragment() }
            findViewById<LinearLayout>(R.id.llPersonalize).setOnClickListener {
                try {
                    // Without access a popup is shown instead; the "data" extra holds whatever
                    // cards were last loaded, which may still be an empty JSON array.
                    if (personalizeAccess) {
                        val intent = Intent(this, PersonalizeConfigActivity::class.java)
                        intent.putExtra("data", data)
                        startActivity(intent)
                    } else {
                        CommonMethods.openToastMessagePopup(
                            this,
                            "Sorry you don't have\naccess to this module."
                        )
                    }
                } catch (e: Exception) {

                }
            }
            // A specific vehicle is stored as key "Vehicle" with the chassis as value, so the
            // filter sheet opens with that vehicle pre-selected.
            if (isComeFromSpecificVehicle == true) {
                filterData.apply {
                    putString("savedValue", "${specificVehicleChasis}")
                    putString("savedKey", "Vehicle")
                    putString("savedVehTxt", "${specificVehicleReg}")
                    // This label is later overwritten by onApply; setDropDownData skips it while
                    // isComeFromSpecificVehicle is true.
                    findViewById<AppCompatTextView>(R.id.txtVehicalCount).setText("Showing for 1 Vehicle")
                }
            } else {
                filterData.apply {
                    putString("savedVehTxt", "All Vehicles")
                    putString("savedKey", "")
                    putString("savedValue", "")
                }
            }
            filterData.apply {
                // The duration label matches the default range set at the top of initView; both
                // must change together.
                putString("savedDuration", "Yesterday")
            }

            // Starts the card chain; callApiForDropdownData runs independently, so either response
            // may arrive first.
            dashboardData()
            callApiForDropdownData(2, "Vehicle", "")

        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        try {
            super.onStart()
            // Reports this screen to the analytics helper on every start, including returns from
            // other activities; any failure is dropped.
            MatomoHelperMethod.sendDataToMatomo(
                getApplication() as MatomoApplication,
                this,
                "701010",
                "Fleet Monitoring-" + "My Dashboard", "My Dashboard"
            )
        } catch (e: Exception) {

        }
    }

    private fun dashboardData() {
        try {
            val jParams = JSONObject()
            // Builds the payload from the current dates and filter; prepareDataToGetDashboardData
            // then wraps it as {"request":{"requestData":{...}}}.
            jParams.put("startDate", "${startDateValue}000000")
            jParams.put("endDate", "${enddateValue}235959")
            if(isComeFromSpecificVehicle){
                if (filterData != null) {
                    // On the specific-vehicle path the chassis number is sent directly, not the
                    // saved filter value.
                    jParams.put("searchValue", "${specificVehicleChasis}")
                    jParams.put("searchKey", "Vehicle")
                }else{
                    jParams.put("searchValue", "")
                    jParams.put("searchKey", "")
                }
            }else{
                if (filterData != null) {
                    // A saved value holding a dash is sent as its second part only; for example
                    // "ABC-123" sends "123", and "A-B-C" sends "B".
                    if (filterData!!.get("savedValue").toString().contains("-", true)){
                        jParams.put("searchValue", "${filterData!!.get("savedValue").toString().split("-")[1]}")
                        jParams.put("searchKey", "${filterData!!.get("savedKey")}")
                    }else{
                        jParams.put("searchValue", "${filterData!!.get("savedValue")}")
                        jParams.put("searchKey", "${filterData!!.get("savedKey")}")
                    }
                } else {
                    jParams.put("searchValue", "")
                    jParams.put("searchValue", "")
                }
            }

            prepareDataToGetDashboardData(jParams)
        } catch (e: Exception) {

        }
    }

    /**
     * Called by BottomFilterFragment when a filter is applied; dates arrive as yyyyMMdd strings or
     * the text "null".
     */
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int
    ) {
        Log.e("appplllyyy", "$startDate" + "//" + endDate)
        // After this, the screen follows the chosen filter, and later dropdown responses may
        // update the count label again.
        isComeFromSpecificVehicle = false
        try {
            findViewById<AppCompatTextView>(R.id.tvFilterDuration).text = durationTxt
            // Picks the count label by key; any key other than the three listed, including an
            // empty one, uses the plural "Vehicles" wording.
            when (key) {
                "Vehicle" -> {
                    findViewById<AppCompatTextView>(R.id.txtVehicalCount).setText("Showing for " + vehicleCount + " Vehicle")
                }
                "Model" -> {
                    findViewById<AppCompatTextView>(R.id.txtVehicalCount).setText("Showing for " + vehicleCount + " Model")
                }
                "SubGroup" -> {
                    findViewById<AppCompatTextView>(R.id.txtVehicalCount).setText("Showing for " + vehicleCount + " SubGroup")
                }
                else -> {
                    findViewById<AppCompatTextView>(R.id.txtVehicalCount).setText("Showing for " + vehicleCount + " Vehicles")
                }
            }
            // When the fragment passes "null" as a date, the previous date is kept, so the
            // duration label can change while the range stays as it was.
            if(startDate!="null") startDateValue =  "$startDate"
            if(endDate!="null") enddateValue = "$endDate"
        } catch (e: Exception) {

        }



        // Saved even if the label updates above threw, so the next showFragment reopens the sheet
        // with this selection.
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDateValue)
        filterData.putString("endDate", enddateValue)


        try {
            val jParams = JSONObject()
            jParams.put("startDate", "${startDateValue}000000")
            jParams.put("endDate", "${enddateValue}235959")
            jParams.put("searchKey", key)

            // As in dashboardData, a value like "ABC-123" sends "123" as searchValue and shows
            // "ABC" as the vehicle label; a value with no dash is sent as is and labelled with
            // vehicleTxt.
            if (value.contains("-", true)) {
                val split = value.split("-")
                jParams.put("searchValue", split[1])
                findViewById<AppCompatTextView>(R.id.tvFilterVehicle).setText("${split[0]}")
            } else {
                findViewById<AppCompatTextView>(R.id.tvFilterVehicle).setText("${vehicleTxt}")
                jParams.put("searchValue", value)
            }

            // Unlike dashboardData, searchKey here is always the key the fragment passed.
            prepareDataToGetDashboardData(jParams)
        } catch (e: Exception) {

        }

    }

    /**
     * Wraps the parameters in the nested requestData and request objects and hands them to the
     * first call in the chain.
     */
    private fun prepareDataToGetDashboardData(jParams: JSONObject) {
        try {
            val jData = JSONObject()
            jData.put("requestData", jParams)

            val jRequest = JSONObject()
            jRequest.put("request", jData)
            callApiToGetStaticCard(jRequest)

        } catch (e: Exception) {

        }
    }

    /**
     * Second call in the chain; it receives the same request object as the static card call and is
     * reached only through setStaticDataResponse, which has already put the static cards into
     * listDynamic.
     */
    private fun callApiToSavePersonalizeData(jRequest: JSONObject) {
        try {
            val headers = HashMap<String, String>()
            headers["authorization"] = token
            headers["deviceId"] = deviceId
            headers["secret-key"] = getSecretKey()
            headers["Content-Type"] = "application/json"
            println("### req: $jRequest")

            // The post runs on an io thread and the callbacks run on the main thread, so the
            // adapter and views can be touched inside them.
            Rx2AndroidNetworking.post(MyConstants.ENDPOINT_MYDSB_DATA)
                .addHeaders(headers)
                .addJSONObjectBody(jRequest)
                .build()
                .getObjectObservable(MyDashboardRespModel::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        println("###jkhjhrespkkjhk" + Gson().toJson(response))
                        if (response.status == true) {
                            Log.e("showDashboardData", "true")

                            // showDashboardData appends the dynamic cards after the static ones
                            // already in listDynamic.
                            if (response != null && response.responseObject != null && response.responseObject.finalDynamicCardMap != null && response.responseObject.finalDynamicCardMap.size > 0) {
                                showDashboardData(response.responseObject.finalDynamicCardMap)
                                Log.e("showDashboardData", "true2")
                            }
                            else{
                                // When there are no dynamic cards, only the static cards are
                                // shown, and the snapshot and adapter are still refreshed so stale
                                // cards from a previous filter disappear.
                                data = Gson().toJson(listDynamic).toString()
                                if(mydashboardAdapter !=null){
                                    if (mydashboardAdapter != null) mydashboardAdapter!!.notifyDataSetChanged()
                                }else{
                                    mydashboardAdapter = MyDashboardCardsRcAdapter(this, listDynamic)
                                    findViewById<RecyclerView>(R.id.rcMyDashboard).adapter = mydashboardAdapter
                                }
                            }
                        } else {
                            showToast(resources.getString(R.string.not_a_proper_response))
                        }
                    },
                    { error ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        // On a network error the list keeps whatever setStaticDataResponse already
                        // put into it, but the adapter is not notified of that change.
                        showToast(resources.getString(R.string.not_a_proper_response))
                    })
        } catch (e: Exception) {

        }
    }

    /**
     * First call in the chain; it opens the progress dialog, which stays up until one of the hide
     * calls here or in callApiToSavePersonalizeData runs.
     */
    private fun callApiToGetStaticCard(jRequest: JSONObject) {
        try {
            val headers = HashMap<String, String>()
            headers["authorization"] = token
            headers["deviceId"] = deviceId
            headers["secret-key"] = getSecretKey()
            headers["Content-Type"] = "application/json"
            println("### req: $jRequest")
            ProgressDialogUtils.getInstance().showProgress(this, false)
            Rx2AndroidNetworking.post(MyConstants.ENDPOINT_STATIC_CARD)
                .addHeaders(headers)
                .addJSONObjectBody(jRequest)
                .build()
                .getObjectObservable(MyDashboardStaticRespModel::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        println("### resp: " + Gson().toJson(response))
                        // A false status or a missing responseObject ends the chain here, and no
                        // dynamic cards are requested.
                        if (response.status) {
                            if (response.responseObject != null) {
                                // Passes jRequest along so the second call uses exactly the same
                                // dates and filter.
                                setStaticDataResponse(response.responseObject, jRequest)
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }

                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            showToast(resources.getString(R.string.not_a_proper_response))
                        }
                    },
                    { error ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        showToast(resources.getString(R.string.not_a_proper_response))

                    })
        } catch (e: Exception) {

        }
    }

    /**
     * Appends items to listDynamic without clearing it, so it depends on setStaticDataResponse
     * having cleared the list first; null entries are skipped.
     */
    fun showDashboardData(fianDynamicList: List<FinalDynamicCardMapItem?>?) {
        try {
            fianDynamicList?.let {
                for (obj in fianDynamicList) {
                    obj?.let {
                        listDynamic.add(it)
                    }
                }
            }
            // The first call creates the adapter around listDynamic and attaches it; later calls
            // only notify it, because it already holds the same list.
            if(mydashboardAdapter !=null){
                if (mydashboardAdapter != null) mydashboardAdapter!!.notifyDataSetChanged()
            }else{
                mydashboardAdapter = MyDashboardCardsRcAdapter(this, listDynamic)
                findViewById<RecyclerView>(R.id.rcMyDashboard).adapter = mydashboardAdapter
            }


            // Taken after the adapter update, so PersonalizeConfigActivity receives the static and
            // dynamic cards in display order.
            data = Gson().toJson(listDynamic).toString()
        } catch (e: Exception) {

        }
    }

    /**
     * Rebuilds the front of the list from the static response: the distance card, and the
     * engine-hour card only when distance is present; every branch, including the catch, continues
     * the chain.
     */
    private fun setStaticDataResponse(responseObj: MyDashboardStaticRespModel.ResponseObject, jRequest: JSONObject) {
        try {

            if (listDynamic.size > 0) {
                // Clearing here, before either request's cards are added, stops results from an
                // earlier filter building up.
                listDynamic.clear()
            }
            // If fleetUtilization is null this line throws, and the catch below still makes the
            // dynamic card request, with listDynamic already cleared.
            val dailyOperations = responseObj.fleetUtilization.dailyOperations
            if (dailyOperations != null) {
                val dailyDistance = dailyOperations.dailyDistanceTravelledPerVehicle
                if (dailyDistance != null) {
                    // The title string here is the card's display label, passed in the fourth
                    // position alongside that metric's values.
                    listDynamic.add(FinalDynamicCardMapItem(
                        dailyDistance.casses,
                        dailyDistance.changeValue,
                        dailyDistance.uptimeDownTime,
                        "Daily Distance Travelled Per Vehicle",
                        dailyDistance.previousValue,
                        dailyDistance.currentValue
                    ))
                    val dailyEngineHr = dailyOperations.dailyEngineHrPerVehicle
                    if (dailyEngineHr != null) {
                        listDynamic.add(FinalDynamicCardMapItem(
                            dailyEngineHr.casses,
                            dailyEngineHr.changeValue,
                            dailyEngineHr.uptimeDownTime,
                            "Daily Engine Hr Per Vehicle",
                            dailyEngineHr.previousValue,
                            dailyEngineHr.currentValue
                        ))
                        callApiToSavePersonalizeData(jRequest)
                    } else {
                        callApiToSavePersonalizeData(jRequest)
                    }
                } else {
                    callApiToSavePersonalizeData(jRequest)
                }
            } else {
                callApiToSavePersonalizeData(jRequest)
            }

        } catch (e: Exception) {
            callApiToSavePersonalizeData(jRequest)
        }
    }

    fun showFragment() {
        try {
            // Opens the sheet with the current filterData so it can show the saved selection; the
            // tag is the fragment manager's lookup name.
            val fragment = BottomFilterFragment.newInstance(filterData)
            fragment.show(this.supportFragmentManager, "BootomFilterFragment")
        } catch (ex: Exception) {
        }
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Sets this screen's look on the bottom bar shown by setupBottomNavigationControls: tracking
     * and uptime icons tinted blue_grey, their labels and home in darkblue, and our services in
     * colorPrimaryDark.
     */
    override fun setBottomView() {
        try {

            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                    ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )

            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                    ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
                    ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            // Disables the refill item, so its clicks are ignored while this screen is shown.
            findViewById<LinearLayout>(R.id.ll_fleet_refil).isEnabled=false
        } catch (e: Exception) {

        }
    }
    /**
     * Fetches the subscription filter list only to count it for the vehicle label; it runs on
     * Retrofit's enqueue callbacks rather than Rx and shows no progress dialog.
     */
    private fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String)
    {
        try {
            val requestData = RequestSubscriptionDropDownValues.Request.RequestData(customerId,"7010",false,showFor)
            val request = RequestSubscriptionDropDownValues.Request(requestData)
            val requestValues = RequestSubscriptionDropDownValues(request)
            val apiService = ApiClient.apiClientSecure?.create(
                ApiInterface::class.java
            )
            var observable = apiService?.subscriptionDropDownAPI(
                token,
                "YOUR_SECRET_KEY",
                deviceId,
                requestValues
            )

            // Retrofit delivers these callbacks on the main thread on Android, which
            // setDropDownData depends on to update the label.
            observable?.enqueue(object :
                Callback<ResponseSubscriptionDropDownValue> {
                override fun onResponse(
                    call: Call<ResponseSubscriptionDropDownValue>,
                    response: Response<ResponseSubscriptionDropDownValue>
                ) {
                    try {
                        if (response.isSuccessful) {
                            if (response.body()?.responseObject != null) {
                                if (response.body()?.responseObject?.filterDetails != null) {
                                    setDropDownData(
                                        response.body()?.responseObject?.filterDetails,selectType)
                                }
                            }
                        } else if (response.code() == 401) {
                            // A 401 reply shows a session-expired toast; other error codes, and
                            // onFailure below, leave the screen unchanged.
                            showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<ResponseSubscriptionDropDownValue>,
                    t: Throwable
                ) {
                }
            })
        } catch (e: Exception) {

        }
    }
    private fun setDropDownData(allLists:  List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?,selectType:Int) {
        try {
            // The count comes from the number of filter entries, for example twelve entries give
            // "Showing for 12 Vehicles"; an empty list leaves the label as it was.
            if (allLists != null && !allLists.isEmpty() && !isComeFromSpecificVehicle) {
                findViewById<AppCompatTextView>(R.id.txtVehicalCount).setText("Showing for " + allLists.size+ " Vehicles")
            }
        } catch (e: Exception) {
        }
    }
}
