/*
 * Runs the alerts screen, where a radio group of four tabs picks which category of KPI alerts is
 * fetched and shown in one container. onCreate reads the token and decrypted device id, and asks
 * the server for the immobilizer device count, which decides whether the solution tab is visible.
 * It then selects the first tab and builds the header map that every KPI request uses. Each
 * onResume and each tab change resets parentPosition and fragment, and getKpiList then fetches the
 * chosen type. The reply either loads the fresh fragment or, after refreshMyData has set
 * parentPosition, updates the current one in place, and typee holds the chosen tab so that replies
 * for other tabs are dropped.
 */
package `in`.here.volvo.android.myalert

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.EicherLive
import `in`.here.volvo.android.model.RequestEicherLiveConsent
import `in`.here.volvo.android.model.RequestEicherLiveData
import `in`.here.volvo.android.myalert.api.APICallBackResult
import `in`.here.volvo.android.myalert.api.MyAlertApiManager
import `in`.here.volvo.android.myalert.fragment.EicherLiveContactMyAlertFragment
import `in`.here.volvo.android.myalert.fragment.MyAlertEicherLiveFragment
import `in`.here.volvo.android.myalert.parser.KpiListResponseParser
import `in`.here.volvo.android.myalert.responsemodels.KPICategories
import `in`.here.volvo.android.myalert.responsemodels.KpiListResponse
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.ToastUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.vehicleImmobilizer.modelApi.deviceCount.DeviceCountRes
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also acts as the radio group's change listener, so onCheckedChanged runs whenever the checked
 * tab changes, whether from a tap or from setChecked in refreshMyData.
 */
class MyAlertActivity : VECVBaseLocaleActivity(), RadioGroup.OnCheckedChangeListener {

    /**
     * Row index passed to fragment.updateData. When it is null, the next accepted KPI reply loads
     * a new fragment; when it is set, the reply refreshes the fragment on screen. Only
     * refreshMyData sets it, and onResume and every tab change clear it.
     */
    var parentPosition: Int? = null

    companion object {
        /**
         * Kept in the companion, so the last tab name written here is shared by every instance of
         * the activity and by any caller of setRefreshPageFn.
         */
        var refreshPage: String? = null
        /**
         * The property already has a JVM setter named setRefreshPage, so this function needs a
         * different JVM name to avoid a signature clash.
         */
        @JvmName("setRefreshPageFn") fun setRefreshPage(value: String?) { refreshPage = value }
        /**
         * These values are sent as the type of a KPI request and are also compared with typee, so
         * the literals in onResume and onCheckedChanged must match them; onResume compares
         * ignoring case, but getKpiList compares exactly.
         */
        var TYPE_EICHER_LIVE = "EICHER LIVE"
        var TYPE_AFTER_MARKET = "AFTERMARKET"
        var TYPE_PAYMENTS = "PAYMENT"
        var TYPE_SOLUTION = "SMART SOLUTIONS"
    }

    val TAG = MyAlertActivity::class.java.name
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Request headers for every KPI call. initHeaders fills them in onCreate, which runs before
     * the first onResume, so no fetch goes out with an empty map.
     */
    var map: HashMap<String, String> = HashMap()
    var isSmartSolutionApplicable = false
    /**
     * The list fragment that replies load or update. onResume and each tab change replace it with
     * a new instance, so each tab starts from an unused fragment.
     */
    var fragment: MyAlertEicherLiveFragment? = MyAlertEicherLiveFragment()
    /**
     * Starts as the first tab's name, matching the radio checked in setupUiEventListeners, so the
     * reply to the first fetch in onResume passes the filter in getKpiList.
     */
    var typee = "EICHER LIVE"
    /**
     * Order matters here: tokenn and deviceId must be set before _getMobilzeDeviceCountApi reads
     * them, and the default tab is checked before the listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_alert)
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        mPref = SharedPreferenceUtils(this)
        tokenn = mPref.getString(MyConstants.TOKEN, "")
        // The stored id is decrypted here for the device count call; initHeaders decrypts it again
        // for the KPI header map.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
        setBottomView()
        setupActionBar(findViewById(R.id.headerLayout), intent)
        findViewById<AppCompatTextView>(R.id.tvHeader).text = resources.getString(R.string.my_alerts)
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { onBackPressed() }

        // The call is asynchronous, so the solution tab's visibility changes only when its reply
        // arrives, independently of the KPI fetch started in onResume.
        _getMobilzeDeviceCountApi();

        setupUiEventListeners()
        initHeaders()
        activityA = this

    }
    /**
     * Self-reference assigned at the end of onCreate; instance returns it and is therefore null
     * until then.
     */
    var activityA: MyAlertActivity? = null
    val instance: MyAlertActivity?
        get() {
            return activityA
        }

    override fun onResume() {
        super.onResume()

        // Sends the first tab's analytics event only when MyConstants.eicherliveAccessAlert is
        // set; tapping that tab sends the same event again.
        if (MyConstants.eicherliveAccessAlert){
            MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this,"301010","My-Alerts","My-Alerts-EicherLive")
        }

        // Clearing parentPosition and creating a new fragment makes any reply after returning to
        // the screen load a fresh fragment instead of updating an earlier one.
        parentPosition=null;
        fragment=null
        fragment = MyAlertEicherLiveFragment()


        // With at least one connected vehicle, every tab fetches KPIs. With none, the first tab
        // shows a contact fragment and only the other three tabs fetch. Example: a count of 0 with
        // the first tab checked sends no request at all, while a count of 2 calls
        // getKpiList(TYPE_EICHER_LIVE).
        if (mPref.getInt(MyConstants.VEHICLE_CONNECTED_COUNT, 0) > 0) {
            // The checked radio decides which tab is refreshed; the first onResume after onCreate
            // finds the first tab checked.
            if (findViewById<RadioButton>(R.id.radioAfterMarket).isChecked) {

                refreshPage= "AFTERMARKET"

                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.After_Markets.modal,mPref
                )
            } else if (findViewById<RadioButton>(R.id.radioPayments).isChecked) {
                refreshPage= "PAYMENT"
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Payments.modal,mPref
                )

            } else if (findViewById<RadioButton>(R.id.radiosolution).isChecked) {

                refreshPage= "SMART SOLUTIONS"
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Payments.modal,mPref
                )
            } else {
                refreshPage= "EICHER LIVE"
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Eicher_Live_plus.modal,mPref
                )

            }



            // The reply is used only if typee, last set by onCheckedChanged, names the same tab as
            // the type passed here.
            if (refreshPage.equals(
                    "AFTERMARKET",true
                )
            ) {
                getKpiList(
                    TYPE_AFTER_MARKET)
            } else if (refreshPage.equals(
                       "PAYMENT",true
                   )
            ) {
                getKpiList(
                    TYPE_PAYMENTS
                )
            }else if (refreshPage.equals(
                    "SMART SOLUTIONS",true
                )
            ) {
                getKpiList(
                    TYPE_SOLUTION
                )
            } else
                getKpiList(
                TYPE_EICHER_LIVE
            )
        } else {
            if (findViewById<RadioButton>(R.id.radioAfterMarket).isChecked) {
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.After_Markets.modal,mPref
                )
                refreshPage= "AFTERMARKET"


            } else if (findViewById<RadioButton>(R.id.radioPayments).isChecked) {
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Payments.modal,mPref
                )
                refreshPage= "PAYMENT"

            }else if (findViewById<RadioButton>(R.id.radiosolution).isChecked) {
                refreshPage= "SMART SOLUTIONS"
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Payments.modal,mPref
                )
            }
            else {
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Eicher_Live_plus.modal,mPref
                )
                refreshPage= "EICHER LIVE"

            }


            if (refreshPage.equals(
                    "AFTERMARKET",true
                )
            ) {
                getKpiList(TYPE_AFTER_MARKET)
            }else if (refreshPage.equals(
                   "PAYMENT",true
                )
            ) {
                getKpiList(TYPE_PAYMENTS)
            }else if (refreshPage.equals(
                   "SMART SOLUTIONS",true
                )
            ) {
                getKpiList(TYPE_SOLUTION)
            } else {
                // No request is made on this path. The replacement is not put on the back stack,
                // so back does not restore the previous list.
                val addPopupFragment = EicherLiveContactMyAlertFragment()
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.myAlertContainer, addPopupFragment,
                        "fragmentTag"
                    )
                    .disallowAddToBackStack()
                    .commit()
            }

        }
    }


    /*Radio Button Listeners*/
    private fun setupUiEventListeners() {
        // check() is called before the listener is attached, so selecting the default tab does not
        // trigger onCheckedChanged, and no fetch runs before initHeaders fills map.
        findViewById<RadioGroup>(R.id.radioGroupHeader).check(R.id.radioELivePlus)
        findViewById<RadioGroup>(R.id.radioGroupHeader).setOnCheckedChangeListener(this)
    }

    private fun initHeaders() {
        // Token and id are read from preferences again rather than taken from tokenn and deviceId,
        // so the KPI headers do not depend on those fields.
        val token = mPref.getString(MyConstants.TOKEN, "")
        val decryptedDeviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
        map["authorization"] = token
        map["deviceId"] = decryptedDeviceId
        map["secret-key"] = "<SECRET_KEY>"
        map["Content-Type"] = "application/json"
    }

    /**
     * Fetches KPIs for one tab type. Results are ignored when statusCode is not the string "200"
     * or responseObject is null, and when another tab was chosen before they came.
     */
    private fun getKpiList(type: String) {
        MyAlertApiManager.getMyAlertKpiList(map, this, type, object : APICallBackResult {
            override fun onSuccess(response: Any?) {
                Log.d(TAG, "onSuccess: " + Gson().toJson(response))
                // The cast throws if response is null or is not a KpiListResponse; the fields
                // below are read only after it succeeds.
                response as KpiListResponse
                // A late answer for the tab left would fill the chosen tab's fresh fragment.
                if (response.statusCode == "200" && type == typee) {
                    // A null responseObject skips the update, leaving the screen as it was.
                    response.responseObject?.let {
                        // Example: after refreshMyData(TYPE_PAYMENTS, "All selected", 3) with the
                        // payments radio already checked, parentPosition is 3 and this list goes
                        // to fragment.updateData for row 3. After a tab tap, parentPosition is
                        // null and loadFragment shows a new fragment instead.
                        var listOdKPIs = KpiListResponseParser.parseKPIListResponse(it.manageAlertKpiList)
                        if (parentPosition != null) {
                            fragment?.updateData(
                                listOdKPIs,
                                parentPosition!!
                            )
                        } else {
                            loadFragment(
                                type,
                                listOdKPIs
                            )
                        }

                    }
                }
            }

            // Every failure shows the same toast; nothing is retried, and the current fragment
            // stays.
            override fun onFailed(error: Throwable) {
                ToastUtils.show(this@MyAlertActivity, "Something went wrong (My Alert)", 1)
            }

        })
    }

    override fun setBottomView() {

        // Shows the bottom bar variant that has the home button and hides the other, then colours
        // the home and services items.
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)
        // SRC_IN tints only the icon's drawn pixels with colorPrimaryDark and keeps its
        // transparent areas.
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )

    }

    /**
     * Filled in onCreate and used only as an argument of the device count call.
     */
    var deviceId: String = ""
    var tokenn: String = ""
    /**
     * Sent as the secret-key argument of the device count call; KPI calls take their key from map
     * instead.
     */
    var secretkey = "<SECRET_KEY>"

    /**
     * parentPosition is set first, so an accepted reply updates the fragment in place. A null
     * isPage matches no branch, because String?.equals with ignoreCase returns false for null
     * against a non-null string, so only parentPosition changes.
     */
    fun refreshMyData(isPage: String?, vehicleType: String, parentPosition: Int) {
        this.parentPosition=parentPosition
        // The first tab always refetches. The other three fetch only when vehicleType equals "All
        // selected" ignoring case, and then check their radio.
        if (isPage.equals(TYPE_EICHER_LIVE,true)) {
            getKpiList(TYPE_EICHER_LIVE)
        } else if (isPage.equals(TYPE_AFTER_MARKET, true)) {
            refreshPage = isPage.toString()
            if (vehicleType.equals("All selected", true)) {
                getKpiList(TYPE_AFTER_MARKET)
            }
            // If this radio was not already checked, onCheckedChanged fires, clears
            // parentPosition, makes a new fragment and fetches again, so the reply loads a new
            // fragment. If the radio was already checked, no event fires.
            findViewById<RadioButton>(R.id.radioAfterMarket).setChecked(true)

        } else if (isPage.equals(TYPE_PAYMENTS, true)) {
            if (vehicleType.equals("All selected", true)) {
                getKpiList(TYPE_PAYMENTS)
            }
            refreshPage = isPage.toString()
            findViewById<RadioButton>(R.id.radioPayments).setChecked(true)


        }
        else if (isPage.equals(TYPE_SOLUTION, true)) {
            if (vehicleType.equals("All selected", true)) {
                getKpiList(TYPE_SOLUTION)
            }
            refreshPage = isPage.toString()
            findViewById<RadioButton>(R.id.radiosolution).setChecked(true)
        }
    }

    /**
     * Each branch scrolls the tab strip to one end and sets typee before fetching, so this tab's
     * reply passes the filter in getKpiList. It also resets parentPosition and fragment, logs the
     * tab event and sends an analytics event.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioELivePlus -> {
                findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(View.FOCUS_LEFT)
                typee = "EICHER LIVE"
                parentPosition=null;
                fragment=null
                fragment = MyAlertEicherLiveFragment()
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Eicher_Live_plus.modal,mPref
                )

                // Same rule as in onResume: without connected vehicles, the first tab shows the
                // contact fragment and makes no request.
                if (mPref.getInt(MyConstants.VEHICLE_CONNECTED_COUNT, 0) > 0){
                    getKpiList(
                        TYPE_EICHER_LIVE
                    )}
                else {

                    val addPopupFragment = EicherLiveContactMyAlertFragment()
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.myAlertContainer, addPopupFragment,
                            "fragmentTag"
                        )
                        .disallowAddToBackStack()
                        .commit()


                }
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this,"301010","My-Alerts","My-Alerts-EicherLive")
            }
            R.id.radioAfterMarket -> {
                findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(View.FOCUS_LEFT)
                typee = TYPE_AFTER_MARKET
                parentPosition=null;
                fragment=null
                fragment = MyAlertEicherLiveFragment()

                getKpiList(TYPE_AFTER_MARKET)

                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.After_Markets.modal,mPref
                )
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this,"301020","My-Alerts","My-Alerts-AfterMarket")
            }
            R.id.radioPayments -> {
                findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(View.FOCUS_RIGHT)
                typee = TYPE_PAYMENTS
                parentPosition=null;
                fragment=null

                fragment = MyAlertEicherLiveFragment()

                getKpiList(TYPE_PAYMENTS)
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Payments.modal,mPref
                )
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this,"301030","My-Alerts","My-Alerts-Payments")
            }
            R.id.radiosolution -> {
                parentPosition=null;
                typee = TYPE_SOLUTION
                findViewById<HorizontalScrollView>(R.id.hrzScrollMenu).fullScroll(View.FOCUS_RIGHT)
                fragment=null
                fragment = MyAlertEicherLiveFragment()
                getKpiList(TYPE_SOLUTION)
                ShareUtils(this).bindEvent(
                    EventDescriptions.My_Alerts_My_Alerts.des,
                    EventModals.Payments.modal,mPref
                )
                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this,"301040","My-Alerts","My-Alerts-Smart Solutions")
            }
        }
    }

    /**
     * Hands the parsed categories to the fragment as Gson JSON under "kpiCategories", with the tab
     * type under "pageType". The arguments are set before the transaction so the fragment can read
     * them once it is created. If fragment is null, nothing is shown.
     */
    private fun loadFragment(type: String, kpiCategories: KPICategories) {
        val bundle = Bundle()

        bundle.putString("kpiCategories", Gson().toJson(kpiCategories))
        bundle.putString("pageType", type)
        fragment?.arguments = bundle

        fragment?.let {
            // Replacing with the tag "fragmentTag" and no back stack entry keeps a single fragment
            // in myAlertContainer at a time.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.myAlertContainer, it, "fragmentTag")
                .disallowAddToBackStack().commit()
        }
    }


     /**
      * Uses the returned immobilizer device count, together with MyConstants.smartSolAlertAccess,
      * to decide whether the solution tab is visible. A progress dialog covers the request, and
      * every callback of the enqueued call hides it.
      */
     fun _getMobilzeDeviceCountApi() {
        val requestEicherLiveData = RequestEicherLiveData()

        val requestEicherLive = EicherLive(requestEicherLiveData)

        val requestEicherLiveConsent = RequestEicherLiveConsent(
            requestEicherLive

        )
        ProgressDialogUtils.getInstance().showProgress(this,false);
        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiInterface.getUpdtaedCountForMobilzeDeviceCount(
            tokenn,
            secretkey,
            deviceId,
            requestEicherLiveConsent
        )
        // Retrofit delivers these callbacks on the Android main thread, so the views can be
        // changed directly.
        call.enqueue(object : Callback<DeviceCountRes> {
            override fun onResponse(
                call: Call<DeviceCountRes>,
                response: Response<DeviceCountRes>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // If responseObject or vehicleCountResponse is null, the solution radio keeps
                    // the visibility the layout gave it.
                    if (response.body()!!.responseObject!=null&&response.body()!!.responseObject.vehicleCountResponse!=null){
                        // Example: a count of 2 with the access flag set shows the tab and sets
                        // isSmartSolutionApplicable. A count of 0, or the flag off, hides the tab.
                        if (response.body()!!.responseObject.vehicleCountResponse.vehicleImmobilizerDeviceCount>0)
                        {
                            if (MyConstants.smartSolAlertAccess){
                                isSmartSolutionApplicable=true
                                findViewById<RadioButton>(R.id.radiosolution).setVisibility(View.VISIBLE)

                            }else
                            {
                                findViewById<RadioButton>(R.id.radiosolution).setVisibility(View.GONE)
                            }
                        }
                        else
                        {findViewById<RadioButton>(R.id.radiosolution).setVisibility(View.GONE)

                        }

                    }





                }else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 status opens the session-expired dialog; any other error status only
                    // hides the progress.
                    if(response.code() == 401){
                        CommonMethods.dialogtokenPopup(this@MyAlertActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                    }
                }
            }

            // A network failure only hides the progress dialog, leaving the solution tab as the
            // layout set it.
            override fun onFailure(call: Call<DeviceCountRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

}
