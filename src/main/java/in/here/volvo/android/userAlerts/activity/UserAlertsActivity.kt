package `in`.here.volvo.android.userAlerts.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fragment.BreakdownAlertFragment
import `in`.here.volvo.android.fragment.ELAlertFragment
import `in`.here.volvo.android.fragment.ReminderAlertFragment
import `in`.here.volvo.android.fragment.RenewalsAlertFragment
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseUpdateAlertCount
import `in`.here.volvo.android.modelServer.PojoUpdatealertcount
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.fragments.AllAlertFragment
import `in`.here.volvo.android.userAlerts.fragments.EicherLiveConsentFragment
import `in`.here.volvo.android.userAlerts.fragments.MaintainenceAlertFragment
import `in`.here.volvo.android.userAlerts.fragments.PendingPaymentFragment
import `in`.here.volvo.android.userAlerts.fragments.ServicesAlertFragment
import `in`.here.volvo.android.userAlerts.interfaces.EicherConsentInterface
import `in`.here.volvo.android.userAlerts.model.AlertSubtypeListModel
import `in`.here.volvo.android.userAlerts.model.alerts_del.AlertDeleteResponse
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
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

import org.json.JSONArray
import org.json.JSONObject
import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen listing user alerts as nine tabs; selectedIndex (0 to 8) picks the tab, its request and
 * its fragment.
 */
class UserAlertsActivity : VECVBaseLocaleActivity() {

    var selectedIndex = 0
    var response: UserAlertsResp? = null
    var responseType: AlertSubtypeListModel? = null
    var token: String = ""
    var deviceId: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"

    var mobNo: String = ""
    var mPref: SharedPreferenceUtils? = null

    var startDate: String = ""
    var endDate: String = ""
    var isselectedcheck: String = ""
    var alertresp: Call<ResponseUpdateAlertCount>? = null
    var countvalue: Int = 0

    /**
     * Fragment tags, index-aligned with selectedIndex, fragTabList and the fragment array in
     * processData; lookups in processForAppendData and processForRemoveData find fragments by
     * these tags, so all of them must be reordered together.
     */
    val fragListTags = arrayOf(
        "AllAlertFragment",
        "PendingPaymentFragment",
        "ELAlertFragment",
        "BreakdownAlertFragment",
        "ReminderAlertFragment",
        "RenewalsAlertFragment",
        "MaintainenceAlertFragment",
        "ServicesAlertFragment",
        "EicherLiveConsentFragment"
    )
    /**
     * alertType values sent to the subtype endpoint, read by selectedIndex, so the order must
     * match fragListTags.
     */
    val fragTabList = arrayOf(
        "all",
        "PAYMENT",
        "EL",
        "BREAKDOWN",
        "REMINDER",
        "RENEWAL",
        "UPTIME",
        "SERVICE",
        "EicherLiveConsent"
    )
    /**
     * Set from the launching intent; when true the screen opens on the consent tab instead of
     * "All".
     */
    var isEicherConsent = false
    var eicherConsentInterface: EicherConsentInterface? = null
    var isFleetMonitoringOpen = false
    var enroll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_alerts)

        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // Must be assigned before initView, which dereferences mPref with !!.
        mPref = SharedPreferenceUtils(this)


        // Stays 0 when the extra is absent.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        if (intent.hasExtra("isEicherConsent")) {
            isEicherConsent = intent.getBooleanExtra("isEicherConsent", false)
            ShareUtils(this).bindEvent(
                EventDescriptions.Alerts_Bell_Icon.des,
                EventModals.Eicher_Live_Consent.modal,
                mPref
            )
        }
        val llFrame = findViewById<FrameLayout>(R.id.ll_frmae)
        llFrame.visibility = View.GONE
        // Fills startDate and endDate up front so they hold a 30-day window before any services
        // request reads them.
        getStartEndDateForService()
        findViewById<AppCompatTextView>(R.id.tvUserName).text =
            resources.getString(R.string.user_alerts)
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)

        // initView loads token and deviceId, which every request header needs, so it must run
        // before the first tab load it triggers.
        initView()
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
        setBottomView()
    }

    private fun initView() {
        token =
            mPref!!.getString(
                "token",
                ""
            )
        // The stored device id is encrypted and is decrypted before use in request headers.
        deviceId =
            OurServicesActivity.CryptoAES.decrypt(
                mPref!!.getString(
                    "deviceid",
                    ""
                )
            )
        mobNo = mPref!!.getString("mobile", "")
        val ivNoti1 = findViewById<ImageView>(R.id.ivNoti1)
        ivNoti1.visibility = View.GONE

        manageView()
    }

    private fun manageView() {

        manageTabClickListeners()
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener { view -> onBackPressed() }

    }

    private fun manageTabClickListeners() {
        // Opening on the consent tab skips the alert request; the consent fragment is loaded at
        // once and gets its data through getEicherConsentData.
        if (isEicherConsent) {
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this@UserAlertsActivity,
                "1590",
                "Alerts-Bell Icon",
                "Eicher Live Consent"
            )

            // Deferred by 100 ms so the scroll runs after the strip has been laid out; before
            // layout there is no width to scroll through.
            findViewById<HorizontalScrollView>(R.id.horizontalScroll).postDelayed({
                findViewById<HorizontalScrollView>(R.id.horizontalScroll).fullScroll(View.FOCUS_RIGHT)
            }, 100)
            findViewById<RadioGroup>(R.id.userAlertRadioGroup).checkedRadioButtonId
            findViewById<RadioButton>(R.id.eicherConsentRadioBtn).isChecked = true
            selectedIndex = 8
            processData()
        } else {
            MatomoHelperMethod.sendDataToMatomo(
                application as MatomoApplication,
                this@UserAlertsActivity,
                "1510",
                "Alerts-Bell Icon",
                "All"
            )
            // Checking the button here fires no tab request because the group listener is attached
            // only further down; the initial load is started explicitly below.
            findViewById<RadioButton>(R.id.allRadioBtn).isChecked = true
            selectedIndex = 0
            ShareUtils(this).bindEvent(
                EventDescriptions.Alerts_Bell_Icon.des, EventModals.All.modal, mPref
            )
            // The "All" tab asks for newest first; the same two keys are used on tab switch and
            // after a delete.
            val tempParams = JSONObject()
            tempParams.put("sortBy", "creation_timestamp")
            tempParams.put("sortingOrder", "desc")
            prepareDataForServerAll(tempParams)
        }

        // Each tab switch sets selectedIndex before requesting, because the response handlers and
        // processData read it to choose the fragment.
        findViewById<RadioGroup>(R.id.userAlertRadioGroup).setOnCheckedChangeListener { radioGroup, checkedId ->

            when (checkedId) {
                R.id.allRadioBtn -> {
                    // Runs while selectedIndex still holds the tab being left, so it clears that
                    // tab's list; indexes 0, 6 and 8 clear nothing.
                    processForRemoveData()
                    // Removes every attached fragment before the new request, so no previous tab's
                    // list shows while loading.
                    clearFragment()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des,
                        EventModals.All.modal,
                        mPref
                    )
                    selectedIndex = 0
                    val tempParams = JSONObject()
                    tempParams.put("sortBy", "creation_timestamp")
                    tempParams.put("sortingOrder", "desc")
                    prepareDataForServerAll(tempParams)
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1510",
                        "Alerts-Bell Icon",
                        "All"
                    )
                }
                R.id.pendingPaymentRadioBtn -> {
                    selectedIndex = 1
                    clearFragment()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des, EventModals.Payment.modal, mPref
                    )
                    val tempParams = JSONObject()
                    // Narrows the payment tab to pending payments; the key is copied into
                    // requestData.
                    tempParams.put("paymentStatus", "Pending")
                    prepareDataForServerExclAll(
                        AppConstants.TAB_PAYMENT,
                        0,
                        false,
                        false,
                        tempParams
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1520",
                        "Alerts-Bell Icon",
                        "Payment"
                    )
                }

                R.id.eicherLiveRadioBtn -> {
                    selectedIndex = 2
                    clearFragment()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des, EventModals.Eicher_Live.modal, mPref
                    )
                    prepareDataForServerExclAll(AppConstants.TAB_EL, 0, false, false, JSONObject())
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1530",
                        "Alerts-Bell Icon",
                        "Eicher Live"
                    )
                }
                R.id.breakdownRadioBtn -> {
                    selectedIndex = 3
                    clearFragment()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des, EventModals.Breakdown.modal, mPref
                    )
                    prepareDataForServerExclAll(
                        AppConstants.TAB_BREAKDOWN,
                        0,
                        false,
                        false,
                        JSONObject()
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1540",
                        "Alerts-Bell Icon",
                        "Breakdown"
                    )
                }
                R.id.reminderRadioBtn -> {
                    selectedIndex = 4
                    clearFragment()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des, EventModals.Reminder.modal, mPref
                    )
                    prepareDataForServerExclAll(
                        AppConstants.TAB_REMINDER,
                        0,
                        false,
                        false,
                        JSONObject()
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1550",
                        "Alerts-Bell Icon",
                        "Reminder"
                    )
                }
                R.id.renewalsRadioBtn -> {
                    selectedIndex = 5
                    clearFragment()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des, EventModals.Renewal.modal, mPref
                    )
                    prepareDataForServerExclAll(
                        AppConstants.TAB_RENEWAL,
                        0,
                        false,
                        false,
                        JSONObject()
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1560",
                        "Alerts-Bell Icon",
                        "Renewal"
                    )
                }
                R.id.maintenanceAlertRadioBtn -> {
                    selectedIndex = 6
                    clearFragment()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des,
                        EventModals.Predictive_Uptime.modal,
                        mPref
                    )
                    prepareDataForServerExclAll(
                        AppConstants.TAB_UPTIME,
                        0,
                        false,
                        false,
                        JSONObject()
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1570",
                        "Alerts-Bell Icon",
                        "Predictive Uptime"
                    )
                }
                R.id.servicesRadioBtn -> {
                    selectedIndex = 7
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des,
                        EventModals.Services.modal,
                        mPref
                    )
                    // Recomputed on every visit so the window is measured from the time of the
                    // tap.
                    getStartEndDateForService()
                    val tempParams = JSONObject()
                    tempParams.put("startDateTime", startDate)
                    tempParams.put("endDateTime", endDate)
                    // Services use their own request with no date window of their own; the window
                    // comes only from tempParams.
                    prepareDataForUserAlertService(
                        AppConstants.TAB_SERVICE,
                        0,
                        false,
                        false,
                        tempParams
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1580",
                        "Alerts-Bell Icon",
                        "Services"
                    )
                }
                R.id.eicherConsentRadioBtn -> {
                    selectedIndex = 8
                    // No server request here; the consent fragment fetches its own data.
                    processData()
                    ShareUtils(this).bindEvent(
                        EventDescriptions.Alerts_Bell_Icon.des,
                        EventModals.Eicher_Live_Consent.modal,
                        mPref
                    )
                    MatomoHelperMethod.sendDataToMatomo(
                        application as MatomoApplication,
                        this@UserAlertsActivity,
                        "1590",
                        "Alerts-Bell Icon",
                        "Eicher Live Consent"
                    )
                }
            }
        }
    }

    /**
     * Skips the commit once the activity is finishing or the fragment manager is destroyed, since
     * responses can arrive after the user has left.
     */
    private fun loadFragment(fragment: Fragment, tagName: String?) {
        if (!isFinishing &&
            !this@UserAlertsActivity.supportFragmentManager.isDestroyed
        ) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, tagName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Builds the "All" request: first page of 20 over a window ending one day ahead.
     */
    fun prepareDataForServerAll(params: JSONObject, isAppending: Boolean = false) {
        val format = SimpleDateFormat("yyyyMMddHHmmss")

        var calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        val enddateformate = format.format(calendar.time)
        Log.d("Timeformat", "" + enddateformate)

        // Applied to the already advanced calendar, so the start is 6 days before now: end = now +
        // 1 day, start = now − 6 days.
        calendar.add(Calendar.DATE, -7)
        val startdateformate = format.format(calendar.time)
        Log.d("Timeformat", startdateformate.toString() + "")

        val reqData = JSONObject()
        reqData.put("startDateTime", startdateformate)
        reqData.put("endDateTime", enddateformate)
        reqData.put("pageNo", "0")
        reqData.put("limit", "20")

        // Copied after the defaults, so a key in params replaces startDateTime, endDateTime,
        // pageNo or limit; every value is sent as a string.
        val itr: Iterator<String> = params.keys()
        while (itr.hasNext()) {
            val key = itr.next()
            reqData.put(key, params.getString(key))
        }

        val request = JSONObject()
        request.put("requestData", reqData)
        val jsonObject = JSONObject()
        jsonObject.put("request", request)

        postDataToServer(jsonObject, MyConstants.ENDPOINT_ALL, isAppending)
    }

    /**
     * Builds a paged request for one alert type, 10 per page, with a window that depends on the
     * type.
     */
    fun prepareDataForServerExclAll(
        alertType: String, pageNo: Int, isAppending: Boolean, isClearFm: Boolean, params: JSONObject
    ) {
        val format = SimpleDateFormat("yyyyMMddHHmmss")

        var calendar = Calendar.getInstance()

        // Payment is the only type whose window ends now rather than one day ahead.
        if (alertType == AppConstants.TAB_PAYMENT) {
            calendar.add(Calendar.DATE, 0)
        } else {
            calendar.add(Calendar.DATE, 1)
        }
        val enddateformate = format.format(calendar.time)
        Log.d("Timeformat", "" + enddateformate)

        // Start is counted back from the end already set: reminder spans 30 days (now − 29 to now
        // + 1), renewal 90 days (now − 89 to now + 1), payment the last 4 hours, all others 7 days
        // (now − 6 to now + 1).
        if (alertType == AppConstants.TAB_REMINDER) {
            calendar.add(Calendar.DATE, -30)
        } else if (alertType == AppConstants.TAB_RENEWAL) {
            calendar.add(Calendar.DATE, -90)
        } else if (alertType == AppConstants.TAB_PAYMENT) {
            calendar.add(Calendar.HOUR, -4)

        } else {
            calendar.add(Calendar.DATE, -7)
        }
        val startdateformate = format.format(calendar.time)
        Log.d("Timeformat", startdateformate.toString() + "")

        val reqData = JSONObject()
        reqData.put("alertType", alertType)
        reqData.put("startDateTime", startdateformate)
        reqData.put("endDateTime", enddateformate)
        // Params are copied before type, pageNo and limit, so they can override alertType and the
        // dates but not those three.
        val itr: Iterator<String> = params.keys()
        while (itr.hasNext()) {
            val key = itr.next()
            reqData.put(key, params.getString(key))
        }
        reqData.put("type", "alert")
        reqData.put("pageNo", pageNo)
        reqData.put("limit", "10")

        val request = JSONObject()
        request.put("requestData", reqData)
        val jsonObject = JSONObject()
        jsonObject.put("request", request)

        println("##### request: $jsonObject")
        Log.d("##### request:", jsonObject.toString())
        Log.d("##### request:", "api:${MyConstants.ENDPOINT_ALERT_EXCLUDE_ALL}")
        postDataToServer(jsonObject, MyConstants.ENDPOINT_ALERT_EXCLUDE_ALL, isAppending, isClearFm)
    }

    /**
     * The only request without a built-in date window; the caller supplies startDateTime and
     * endDateTime in params.
     */
    fun prepareDataForUserAlertService(
        alertType: String, pageNo: Int, isAppending: Boolean, isServDuration: Boolean,
        params: JSONObject
    ) {
        val reqData = JSONObject()
        reqData.put("alertType", alertType)
        reqData.put("pageNo", pageNo)
        reqData.put("limit", "10")
        reqData.put("alertSubType", "")
        reqData.put("sortingOrder", "desc")
        // Copied last, so params decide the dates and may override any key set above.
        val itr: Iterator<String> = params.keys()
        while (itr.hasNext()) {
            val key = itr.next()
            reqData.put(key, params.getString(key))
        }

        val request = JSONObject()
        request.put("requestData", reqData)
        val jsonObject = JSONObject()
        jsonObject.put("request", request)

        postDataToServer(
            jsonObject,
            MyConstants.ENDPOINT_ALERT_EXCLUDE_ALL,
            isAppending,
            isServDuration
        )
    }

    /**
     * Posts an alert list request; isAppending sends the result to the open fragment's list,
     * otherwise the response is stored and the tab is reloaded.
     */
    fun postDataToServer(
        jsonObject: JSONObject,
        url: String,
        isAppending: Boolean,
        isServDuration: Boolean = false
    ) {

        val header = HashMap<String, String?>()
        header["authorization"] = token
        header["deviceId"] = deviceId
        header["secret-key"] = "YOUR_SECRET_KEY"
        header["Content-Type"] = "application/json"

        ProgressDialogUtils.getInstance().showProgress(this, false)
        val apiInterface = Rx2AndroidNetworking.post(url).addHeaders(header).addJSONObjectBody(
            jsonObject
        ).build()
        apiInterface.getObjectObservable(UserAlertsResp::class.java).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ resp: UserAlertsResp ->
            ProgressDialogUtils.getInstance().hideProgress()
            if (resp.status == true) {
                // Paging results go straight to the current tab's fragment without reloading it.
                if (isAppending) {
                    processForAppendData(resp, true, isServDuration)
                } else {
                    // Stored for the new fragment to read through getResp before
                    // callApiForTypeByAlerts recreates it.
                    response = resp
                    callApiForTypeByAlerts()
                }
            } else {
                // A false status discards the previous response, so the fragment loaded next reads
                // null from response.
                try {
                    response = null
                } catch (e: Exception) {
                }
                // A failed page request clears the current list only when isServDuration is true;
                // otherwise the list is left unchanged.
                if (isAppending) {
                    if (isServDuration) {
                        processForRemoveData()
                    }
                } else {
                    callApiForTypeByAlerts()
                }
            }
        }, { e: Throwable ->
            Log.e("UserAlert", "### Error: $e", e)
            ProgressDialogUtils.getInstance().hideProgress()
            // A network error on a page request leaves the list as it is, or clears it when
            // isServDuration is true; otherwise the response is discarded and the tab reloaded.
            if (isAppending) {
                if (isServDuration) {
                    processForRemoveData()
                }
            } else {
                response = null
                callApiForTypeByAlerts()
            }
        })
    }

    /**
     * Fetches the subtype list for the current tab, then always loads the tab's fragment, whether
     * the call succeeds, reports failure or errors.
     */
    fun callApiForTypeByAlerts() {
        val header = HashMap<String, String?>()
        header["authorization"] = token
        header["deviceId"] = deviceId
        header["secret-key"] = "YOUR_SECRET_KEY"
        header["Content-Type"] = "application/json"

        val reqData = JSONObject()
        // Uses selectedIndex as it stands when the call is made, so it must be set before the list
        // request.
        reqData.put("alertType", fragTabList[selectedIndex])

        val request = JSONObject()
        request.put("requestData", reqData)
        val jsonObject = JSONObject()
        jsonObject.put("request", request)

        ProgressDialogUtils.getInstance().showProgress(this, false)
        val apiInterface =
            Rx2AndroidNetworking.post(MyConstants.ENDPOINT_ALERT_SUB_TYPE).addHeaders(header)
                .addJSONObjectBody(jsonObject).build()
        apiInterface.getObjectObservable(AlertSubtypeListModel::class.java)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp: AlertSubtypeListModel ->
                ProgressDialogUtils.getInstance().hideProgress()
                if (resp.status == true) {
                    // Only a successful reply replaces responseType; after a failure the fragment
                    // sees the previous tab's subtypes, or null on the first call.
                    responseType = resp
                    processData()
                } else {
                    processData()
                }
            }, { e: Throwable ->
                Log.e("UserAlert", "### Error: $e", e)
                ProgressDialogUtils.getInstance().hideProgress()
                processData()
            })
    }

    /**
     * Forwards a page of results to the fragment found under the current tab's tag; when that
     * fragment is not attached the page is dropped. Index 8 is not handled and does nothing.
     */
    private fun processForAppendData(
        resp: UserAlertsResp, isAddAll: Boolean, isSetNewData: Boolean
    ) {
        if (selectedIndex == 0) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? AllAlertFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        } else if (selectedIndex == 1) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? PendingPaymentFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        } else if (selectedIndex == 2) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? ELAlertFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        } else if (selectedIndex == 3) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? BreakdownAlertFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        } else if (selectedIndex == 4) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? ReminderAlertFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        } else if (selectedIndex == 5) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? RenewalsAlertFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        } else if (selectedIndex == 6) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? MaintainenceAlertFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        } else if (selectedIndex == 7) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? ServicesAlertFragment)?.afterAppendApiCall(resp, isAddAll, isSetNewData)
        }

    }

    /**
     * Empties the current tab's list in place; indexes 0, 6 and 8 do nothing.
     */
    private fun processForRemoveData() {
        if (selectedIndex == 1) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? PendingPaymentFragment)?.clearList()
        } else if (selectedIndex == 2) {
            if (fragListTags[selectedIndex] != null) {
                val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
                (fragment as? ELAlertFragment)?.clearList()
            }
        } else if (selectedIndex == 3) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? BreakdownAlertFragment)?.clearList()
        } else if (selectedIndex == 4) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? ReminderAlertFragment)?.clearList()
        } else if (selectedIndex == 5) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? RenewalsAlertFragment)?.clearList()
        } else if (selectedIndex == 6) {
        } else if (selectedIndex == 7) {
            val fragment = supportFragmentManager.findFragmentByTag(fragListTags[selectedIndex])
            (fragment as? ServicesAlertFragment)?.clearList()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Creates a fresh fragment for the current tab and replaces whatever is shown, so it must run
     * after response and responseType are set.
     */
    private fun processData() {
        findViewById<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
        val fragList: Array<Fragment> = arrayOf(
            AllAlertFragment(),
            PendingPaymentFragment(),
            ELAlertFragment(),
            BreakdownAlertFragment(),
            ReminderAlertFragment(),
            RenewalsAlertFragment(),
            MaintainenceAlertFragment(),
            ServicesAlertFragment(),
            EicherLiveConsentFragment()
        )
        // The tag given here is what processForAppendData and processForRemoveData look up later.
        loadFragment(fragList[selectedIndex], fragListTags[selectedIndex])
    }

    /**
     * Throws if called while response is null, as it is after a failed list request.
     */
    @get:JvmName("respProp") val resp: UserAlertsResp get() = getResp()
    fun getResp(): UserAlertsResp {
        return response!!
    }

    /**
     * Throws if no subtype request has succeeded yet.
     */
    fun getSubtypeResp(): AlertSubtypeListModel {
        return responseType!!
    }

    /**
     * Each removal is its own asynchronous commit; plain commit throws once state has been saved,
     * so this is only called from tab clicks.
     */
    private fun clearFragment() {
        val fragmentList = supportFragmentManager.fragments
        for (f in fragmentList) {
            supportFragmentManager.beginTransaction().remove(f).commit()
        }
    }

    /**
     * Sets the services window: endDate one day ahead and startDate 29 days before now, 30 days in
     * all.
     */
    fun getStartEndDateForService() {
        val format = SimpleDateFormat("yyyyMMddHHmmss")

        var calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        endDate = format.format(calendar.time)
        Log.d("Timeformat", "" + endDate)

        calendar.add(Calendar.DATE, -30)
        startDate = format.format(calendar.time)
        Log.d("Timeformat", startDate.toString() + "")
    }

    /**
     * Deletes the alerts whose ids are in idJArr; alertType only selects what is reloaded
     * afterwards.
     */
    fun prepareDataToDelAlerts(alertType: String, idJArr: JSONArray) {
        val reqData = JSONObject()
        reqData.put("ids", idJArr)

        val request = JSONObject()
        request.put("requestData", reqData)
        val jsonObject = JSONObject()
        jsonObject.put("request", request)

        postDataToServerToDelAlerts(jsonObject, MyConstants.ENDPOINT_ALERT_DEL, alertType)
    }

    fun postDataToServerToDelAlerts(jsonObject: JSONObject, url: String, alertType: String) {

        val header = HashMap<String, String?>()
        header["authorization"] = token
        header["deviceId"] = deviceId
        header["secret-key"] = "YOUR_SECRET_KEY"
        header["Content-Type"] = "application/json"
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val apiInterface = Rx2AndroidNetworking.post(url).addHeaders(header).addJSONObjectBody(
            jsonObject
        ).build()
        apiInterface.getObjectObservable(AlertDeleteResponse::class.java).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ resp: AlertDeleteResponse ->
            ProgressDialogUtils.getInstance().hideProgress()
            println("Success$resp")
            // On success the list for alertType is fetched again from scratch; a network error
            // only hides the progress dialog.
            if (resp.status == true) {
                processDataAfterDel(alertType)
            } else {
                Toast.makeText(this, getString(R.string.some_err), Toast.LENGTH_SHORT).show()
            }
        }, { e: Throwable ->
            ProgressDialogUtils.getInstance().hideProgress()
        })
    }

    private fun processDataAfterDel(alertType: String) {
        // Compared case-insensitively, so any casing of the "All" tab constant reloads the "All"
        // request.
        if (alertType.equals(AppConstants.TAB_ALL, ignoreCase = true)) {
            val tempParams = JSONObject()
            tempParams.put("sortBy", "creation_timestamp")
            tempParams.put("sortingOrder", "desc")
            prepareDataForServerAll(tempParams)

        } else {
            // Reloads with pageNo -1 and isAppending false, so the response is stored and the
            // tab's fragment is recreated.
            prepareDataForServerExclAll(alertType, -1, false, false, JSONObject())
        }
    }

    /**
     * Runs on every resume, including returns from other screens, so the unread count is reset
     * each time.
     */
    override fun onResume() {
        super.onResume()
        ApiToUpdaAlertCount()
    }

    // resets the unread alert count on the server
    private fun ApiToUpdaAlertCount() {
        // The count sent is "0", which resets it rather than reading it.
        val reqData = PojoUpdatealertcount.Request.RequestData("0")
        val request = PojoUpdatealertcount.Request(reqData)
        val jsonObject = PojoUpdatealertcount(request)

        val apiInterface = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )

        alertresp = apiInterface.UpdateAlertCount(deviceId, token, secretkey, jsonObject)
        alertresp!!.enqueue(object : Callback<ResponseUpdateAlertCount?> {
            override fun onResponse(
                call: Call<ResponseUpdateAlertCount?>,
                response: Response<ResponseUpdateAlertCount?>
            ) {
                if (response.isSuccessful) {
                    // The body's statusCode is a string; only "200" clears the global notiCount
                    // shown elsewhere.
                    if (response.body()!!.statusCode == "200") {
                        MyConstants.notiCount = "0"


                    } else {
                        Toast.makeText(
                            this@UserAlertsActivity, response.body()!!.message, Toast.LENGTH_SHORT
                        ).show()

                    }

                } else {
                    // Non-2xx replies carry an ErrorBean in the error body; a 401 opens the token
                    // dialog, any other code the message popup.
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    val error = try {
                        gson.fromJson(
                            response.errorBody()?.charStream(), ErrorBean::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    val errorMessage = error?.message ?: response.message()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@UserAlertsActivity,
                            mPref!!,
                            errorMessage
                        )
                    } else {
                        openToastMessagePopup(errorMessage)
                    }
                }
                // Sent after any HTTP reply, successful or not, but not when the call fails
                // outright.
                VehicleUsageTrackerAPI("12020")

            }

            override fun onFailure(call: Call<ResponseUpdateAlertCount?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@UserAlertsActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Full-screen dialog with a transparent background showing message.
     */
    fun openToastMessagePopup(message: String) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the go-back button dismisses it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val txt1 = dialog.findViewById<AppCompatTextView>(R.id.txt1)
        txt1.visibility = View.GONE

        val txtMsg = dialog.findViewById<AppCompatTextView>(R.id.txt)
        txtMsg.text = message

        val txt_go_back = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txt_go_back.setOnClickListener {
            dialog.dismiss() }

        dialog.show()
    }

    /**
     * The callback is stored before the request starts so the response can be delivered to it.
     */
    fun getEicherConsentData(eicherConsentInterface: EicherConsentInterface) {
        this.eicherConsentInterface = eicherConsentInterface
        ApiToGetEicherLiveConsent()
    }

    private fun ApiToGetEicherLiveConsent() {

        val apiInterface = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
        val call = apiInterface.GetEicherLiveConsentVehicleList(deviceId, token, secretkey)


        call!!.enqueue(object : Callback<UserAlertsResp> {
            override fun onResponse(
                call: Call<UserAlertsResp>, consentResponse: Response<UserAlertsResp>
            ) {
                if (consentResponse.isSuccessful) {
                    // Only successful replies reach the callback; on error or failure it is never
                    // called.
                    eicherConsentInterface!!.getEicherConsent(consentResponse.body())
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    val error = try {
                        gson.fromJson(
                            consentResponse.errorBody()?.charStream(), ErrorBean::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    val errorMessage = error?.message ?: consentResponse.message()
                    if (consentResponse.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@UserAlertsActivity,
                            mPref!!,
                            errorMessage
                        )
                    } else {
                        openToastMessagePopup(errorMessage)
                    }
                }

            }

            override fun onFailure(call: Call<UserAlertsResp>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@UserAlertsActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun setBottomView() {

    }


}
