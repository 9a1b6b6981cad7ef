/*
 * Displays the driver's alerts in three segmented tabs, fetching each tab's list from the server
 * and showing it in a fragment. A tab click sets selectedIndex and calls
 * prepareDataForServerExclAll, which builds a dated JSON request and passes it to
 * postDataToServer. On a successful reply the body is stored in response, and processData swaps in
 * the fragment picked by selectedIndex. Deleting alerts goes through prepareDataToDelAlerts and
 * postDataToServerToDelAlerts, which reload the same alert type on success. Each onResume also
 * sends a separate Retrofit call to update the alert count, and HTTP 401 errors on any of these
 * calls open the token dialog.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.androidnetworking.error.ANError
import com.google.gson.Gson
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.fragment.ReminderDriverAlertFragment
import `in`.here.volvo.android.fragment.BreakdownDriverAlertFragment
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseUpdateAlertCount
import `in`.here.volvo.android.modelServer.PojoUpdatealertcount
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.fragments.MaintainenceDriverAlertFragment
import `in`.here.volvo.android.userAlerts.model.alerts_del.AlertDeleteResponse
import `in`.here.volvo.android.userAlerts.model.usr_alerts.UserAlertsResp
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

class DriverDBAlertsActivity : VECVBaseLocaleActivity() {
    /**
     * On the JVM the property chassyNo already generates a getter named getChassyNo, so these
     * explicit functions need a different JVM name to avoid a signature clash.
     */
    @JvmName("chassyNoFn") fun getChassyNo() = chassyNo
    @JvmName("respFn") fun getResp() = resp

    var mPref: SharedPreferenceUtils? = null

    var selectedIndex: Int = 0
    var token=""
    var deviceId=""
    var mobNo=""
    var startDate: String = ""
    var endDate: String = ""
     var chassyNo=""
    var response: UserAlertsResp? = null
    var alertresp: Call<ResponseUpdateAlertCount>? = null
    private val disposables = CompositeDisposable()

    /**
     * Only valid after postDataToServer has stored a successful reply in response, because the !!
     * throws while response is still null.
     */
    val resp: UserAlertsResp
        get() = response!!

    /**
     * Only the alert-count call uses this field; both Rx POST methods put their own literal into
     * the secret-key header.
     */
    var secretkey = "YOUR_SECRET_KEY"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_d_b_alerts)
        findViewById<FrameLayout>(R.id.ll_frmae).visibility=View.GONE

        findViewById<AppCompatTextView>(R.id.tvUserName).text=getString(R.string.tvDriveralert)
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)

        initView()

    }

    private fun initView()
    {

        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The stored device id is decrypted by OurServicesActivity.CryptoAES before it is used as
        // the deviceId header in every request.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        mobNo = mPref!!.getString("mobile", "")

        // If the extra is absent, getStringExtra returns null and toString turns it into the text
        // "null".
        chassyNo=intent.getStringExtra("chassyNo").toString()

        // isVehicleListEmpty is overwritten only when the extra is present, so otherwise it keeps
        // its existing value.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            isVehicleListEmpty = intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
        }
            setupDriverBottomNavigationControls(this, intent)

        setBottomView()

        manageView()
    }

    private fun manageView() {
        manageTabClickListeners()
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener {
            onBackPressed()
        }

    }

    private fun manageTabClickListeners() {
        // The first load always shows the breakdown tab, so the index, the request type and the
        // highlighted segment are set together to stay in step.
        this.selectedIndex = 0
        prepareDataForServerExclAll(AppConstants.TAB_BREAKDOWN)
        findViewById<SegmentedControl>(R.id.segmented_control_driver).setSelectedSegment(0)
        findViewById<SegmentedControl>(R.id.segmented_control_driver).addOnSegmentClickListener { holder ->
            when (holder.column) {
                0 -> {
                    // selectedIndex must be set before the request, because processData reads it
                    // when the reply arrives to pick the fragment.
                    selectedIndex = 0
                    prepareDataForServerExclAll(AppConstants.TAB_BREAKDOWN)
                }
                1 -> {
                    selectedIndex = 1
                    prepareDataForServerExclAll(AppConstants.TAB_UPTIME)
                }
                2 -> {
                    selectedIndex = 2
                    prepareDataForServerExclAll(AppConstants.TAB_REMINDER)
                }
            }
        }
    }


    private fun loadFragment(fragment: Fragment) {
        val transcation = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the swap succeed even when the network reply arrives after
        // the activity state was saved, and without a back stack entry Back leaves the screen
        // instead of returning to the previous tab.
        transcation.replace(R.id.fragment_container_drv, fragment, "fragmentTag").disallowAddToBackStack().commitAllowingStateLoss()

    }


    private fun prepareDataForServerExclAll(type: String) {

        val timeStampFor = SimpleDateFormat("yyyyMMddHHmmss")
        val mCal = Calendar.getInstance()
        // The end of the window is one day after now, so alerts stamped later today still fall
        // inside it.
        mCal.add(Calendar.DATE, 1)
        val mCurrentFomantedTime = timeStampFor.format(mCal.time)
        Log.d("Timeformat", "$mCurrentFomantedTime")

        // reminders look back 30 days, the other tabs 7 days
        if (type == AppConstants.TAB_REMINDER)
            // The same Calendar is moved back from the shifted time, so the window starts 29 days
            // before today for reminders and 6 days before today otherwise. Both ends use the
            // 14-digit yyyyMMddHHmmss pattern.
            mCal.add(Calendar.DATE, -30)
        else
            mCal.add(Calendar.DATE, -7)
        // This is the start of the window, while mCurrentFomantedTime above holds the end.
        val mCurrentFormattedTime = timeStampFor.format(mCal.time)
        Log.d("Timeformat", "$mCurrentFormattedTime")

        // The body nests as {"request":{"requestData":{...}}}, and the delete request uses the
        // same wrapper.
        val requestData = JSONObject()
        requestData.put("alertType", type)
        requestData.put("startDateTime", mCurrentFormattedTime)
        requestData.put("endDateTime", mCurrentFomantedTime)
        requestData.put("duration", "0")
        // The role name is stored encrypted and is decrypted here, while the mobile number is sent
        // exactly as stored.
        requestData.put("reportedBy", OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename", "")))
        requestData.put("reporterMobile", mPref!!.getString("mobile", ""))
        val request = JSONObject()
        request.put("requestData", requestData)
        val realRequest = JSONObject()
        realRequest.put("request", request)
        this.postDataToServer(realRequest, MyConstants.ENDPOINT_ALERT_EXCLUDE_ALL)
    }


    /**
     * posting the data to server using Rx2AndroidNetworking with JSONObject
     * @param jsonObject request body
     * @param url endpoint to post to
     */
    fun postDataToServer(jsonObject: JSONObject, url: String) {

        // Old tab content is removed before the request, so a failed or empty reply leaves no
        // stale list on screen.
        clearFragment()

        val headersMap = HashMap<String, String>()
        headersMap.put("authorization", this.token)
        headersMap.put("deviceId", this.deviceId)
        headersMap.put("secret-key", "YOUR_SECRET_KEY")
        headersMap.put("Content-Type", "application/json")
        ProgressDialogUtils.getInstance().showProgress(this, false)

        // Adding the subscription to disposables lets onDestroy cancel it, so a late reply does
        // not update a destroyed activity.
        disposables.add(Rx2AndroidNetworking.post(url)
                .addHeaders(headersMap)
                .addJSONObjectBody(jsonObject) // posting json
                .build()
                .getObjectObservable(UserAlertsResp::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userResponse: UserAlertsResp ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("Success$userResponse")
                    // The comparison with true also sends a null status to the no-data branch.
                    if (userResponse.status == true) {
                        // The reply is stored before processData, because the new fragment is
                        // created right after it.
                        response = userResponse
                        processData()

                    } else {
                        Toast.makeText(this, resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show()
                        clearFragment()
                    }
                }) { error: Throwable ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The error body is parsed as JSON for its "message" field, with a generic text when that fails.
                    val code = (error as ANError).errorBody
                    val errorMsg = try { JSONObject(code).getString("message") } catch (e: Exception) { resources.getString(R.string.something_went) }
                    // A 401 means the token was rejected, so the token dialog is shown; any other
                    // error code shows its message in the popup.
                    if (error.errorCode == 401) {
                        CommonMethods.dialogtokenPopup(this, mPref!!, errorMsg)
                    } else {
                        openToastMessagePopup(errorMsg)
                    }
                    clearFragment()

                })
    }

    private fun processData() {
        findViewById<FrameLayout>(R.id.fragment_container_drv).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.tvNoData).visibility = View.GONE
        // The array order matches the segment columns: 0 breakdown, 1 uptime (maintenance
        // fragment), 2 reminder. For example, selectedIndex 2 loads ReminderDriverAlertFragment.
        loadFragment(arrayOf(BreakdownDriverAlertFragment(), MaintainenceDriverAlertFragment(), ReminderDriverAlertFragment())[selectedIndex])

    }

    private fun clearFragment() {
        // Each fragment is removed in its own transaction. With none attached, the loop does
        // nothing.
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }

    }
    /**
     * preparing data to delete alerts from userAlerts
     * @param idJArr ids of the alerts to delete
     */
    public fun prepareDataToDelAlerts(alertType: String, idJArr: JSONArray) {
        // Only the ids go to the server. alertType is passed along so that the matching list can
        // be fetched again after the delete.
        val requestData = JSONObject()
        requestData.put("ids", idJArr)
        val request = JSONObject()
        request.put("requestData", requestData)
        val realRequest = JSONObject()
        realRequest.put("request", request)
        this.postDataToServerToDelAlerts(realRequest, MyConstants.ENDPOINT_ALERT_DEL, alertType)
    }

    /**
     * posting data to del alerts using Rx2AndroidNetworking with JSONObject
     * @param jsonObject,url,alertType as parameter
     */
    fun postDataToServerToDelAlerts(jsonObject: JSONObject, url: String, alertType: String) {


        val headersMap = HashMap<String, String>()
        headersMap.put("authorization", this.token)
        headersMap.put("deviceId", this.deviceId)
        headersMap.put("secret-key", "YOUR_SECRET_KEY")
        headersMap.put("Content-Type", "application/json")
        ProgressDialogUtils.getInstance().showProgress(this, false)

        Rx2AndroidNetworking.post(url)
                .addHeaders(headersMap)
                .addJSONObjectBody(jsonObject) // posting json
                .build()
                .getObjectObservable(AlertDeleteResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userResponse: AlertDeleteResponse ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("Success$userResponse")
                    if (userResponse.status == true) {
                        // On success the list for alertType is fetched again, so alertType must be
                        // one of the tab type constants that prepareDataForServerExclAll accepts.
                        processDataAfterDel(alertType)
                    } else {
                        // On a failed status the list is not reloaded, so the alerts already shown
                        // stay on screen.
                        Toast.makeText(this, resources.getString(R.string.something_went), Toast.LENGTH_SHORT).show()
                    }
                }) { error: Throwable ->
                    ProgressDialogUtils.getInstance().hideProgress()

                    val code = (error as ANError).errorBody
                    val errorMsg = try { JSONObject(code).getString("message") } catch (e: Exception) { resources.getString(R.string.something_went) }
                    if (error.errorCode == 401) {
                        CommonMethods.dialogtokenPopup(this, mPref!!, errorMsg)
                    } else {
                        openToastMessagePopup(errorMsg)
                    }

                }
    }

    private fun processDataAfterDel(alertType: String) {
        prepareDataForServerExclAll(alertType)
    }

    override fun onDestroy() {
        // clear disposes the pending list requests but keeps the container usable.
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including the first one right after onCreate.
        ApiToUpdaAlertCount()
    }

    private fun ApiToUpdaAlertCount() {
        var req = PojoUpdatealertcount.Request(PojoUpdatealertcount.Request.RequestData("0"))
        var pojoUpdatealertcount = PojoUpdatealertcount(req)

        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)

        // Retrofit delivers the enqueued callbacks on the main thread, so the Toasts and dialogs
        // below can touch views directly.
        alertresp = apiService.UpdateAlertCount(deviceId, token, secretkey, pojoUpdatealertcount)
        alertresp!!.enqueue(object : Callback<ResponseUpdateAlertCount> {
            override fun onResponse(
                call: Call<ResponseUpdateAlertCount>,
                response: Response<ResponseUpdateAlertCount>
            ) {
                if (response.isSuccessful) {
                    // An HTTP success can still carry an application status other than "200". In
                    // that case the server's message is shown.
                    if (response.body()!!.statusCode != "200") {
                        Toast.makeText(this@DriverDBAlertsActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    // The error body is parsed into ErrorBean. A parse failure gives null, so the
                    // HTTP reason phrase from response.message() is used instead.
                    val error_res = try { gson.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                    val errorMessage = error_res?.message ?: response.message()

                    if (response.code() == 401) {
                        // A fresh SharedPreferenceUtils is passed here because this callback does
                        // not use mPref.
                        CommonMethods.dialogtokenPopup(
                            this@DriverDBAlertsActivity,
                            SharedPreferenceUtils(this@DriverDBAlertsActivity),
                            errorMessage
                        )
                    } else {
                        openToastMessagePopup(errorMessage)
                    }
                }
            }

            // onFailure covers network problems and errors while converting the body. It shows
            // only the throwable's message.
            override fun onFailure(call: Call<ResponseUpdateAlertCount>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@DriverDBAlertsActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds a full-screen, non-cancelable dialog with a transparent background, so only the
     * txt_go_back view can dismiss it. The secondary line txt1 is hidden and txt shows the
     * message.
     */
    fun openToastMessagePopup(message: String){
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.window!!

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        dialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.txt1).visibility=View.GONE

        dialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Highlights Home in the bottom bar with its red icon and primary-dark text. The breakdown,
     * entertainment and knowledge-centre icons are tinted blue_grey, and all other labels use
     * darkblue.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(ContextCompat.getColor(this!!, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.darkblue))

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered);
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(ContextCompat.getColor(this!!, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.darkblue))

        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(ContextCompat.getColor(this!!, R.color.blue_grey), android.graphics.PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.darkblue))
    }

}
