/*
 * Shows a fleet-improvement screen with a testimonials fragment, links to a details screen and the
 * notification screen, and an enroll action that posts a fixed JSON request to the enrolment
 * endpoint. initView reads the stored token and decrypted device id into fields, which
 * postDataToServer later sends as headers, so initView must run before any enroll tap. The request
 * runs on an IO thread through Rx, and its result is handled on the main thread, where the
 * progress dialog is hidden and one of two popups shows the outcome. Pending subscriptions are
 * held in a CompositeDisposable that is cleared in onDestroy.
 */
package `in`.here.volvo.android.productivityservices.fleet_improvement

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.androidnetworking.error.ANError
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.productivityservices.fleet_improvement.model.FleeImpEnrollResp
import `in`.here.volvo.android.productivityservices.perfom_excel.PerformExcelActivity
import `in`.here.volvo.android.productivityservices.perfom_excel.TestimonialsFragment
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class FleetImprovementActivity : VECVBaseLocaleActivity() {

    /**
     * Notification count taken from the launching intent under "countvalue"; it stays 0 when the
     * extra is absent and is forwarded unchanged to the bell screen.
     */
    var countvalue=0
    var mPref: SharedPreferenceUtils? = null
    val fragManager = supportFragmentManager
    var token = ""
    var deviceId=""
    /**
     * Collects each enroll request's subscription so onDestroy can drop the pending ones; clear
     * leaves the container reusable, unlike dispose.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fleet_improvement)
        if (intent.hasExtra("countvalue"))
            countvalue = intent.getIntExtra("countvalue", 0)
        findViewById<AppCompatTextView>(R.id.tvUserName).text= resources.getString(R.string.fleet_improvement)
        findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.ic_arrow_left_white)
        // setBottomView runs after the shared bottom navigation is set up, so its styling of this
        // screen's tab is applied last.
        initView()
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
        setBottomView()
    }

    /**
     * Switches to the bottom bar variant without the home item and tints the fleet-improvement
     * icon and label with the primary colour to mark it as the current tab.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivFleetImprovement).setImageResource(R.drawable.fleet_improvement_icon)
        findViewById<ImageView>(R.id.ivFleetImprovement).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvFleetImprovement).setTextColor(resources.getColor(R.color.colorPrimary))
    }

    private fun initView() {
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString(MyConstants.TOKEN,"")
        // The stored device id is decrypted once here and then reused as a request header by every
        // enroll call.
        deviceId=OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID,""))
        findViewById<AppCompatTextView>(R.id.actionFindOUtMore).setOnClickListener { startActivity(Intent(this, PerformExcelActivity::class.java)) }
        findViewById<AppCompatTextView>(R.id.actionEnroll).setOnClickListener {
            prepareDataForServer()
        }
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener{  //back press
            onBackPressed()
        }
        // The bell screen receives the forwarded count and "home" as its scr extra.
        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener { val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            intent.putExtra("scr", "home")
            startActivity(intent)}

        // Adds the testimonials fragment only when the container is empty, so after a
        // configuration change the restored fragment is kept instead of a second copy being
        // stacked on it.
        if (fragManager.findFragmentById(R.id.container) == null) {
            var fragTransaction = fragManager.beginTransaction()
            fragTransaction.add(R.id.container, TestimonialsFragment())
            fragTransaction.commit()
        }
    }

    /**
     * Builds the nested body {"request":{"requestData":{"workFlowHeader":{...}}}} with fixed
     * values; index is only passed through to postDataToServer, which does not read it.
     */
    private fun prepareDataForServer(index: Int = 0) {
        val workFlowHeader=JSONObject()
        workFlowHeader.put("requestType", "Enroll")
        workFlowHeader.put("requestDescription","requestDescription")
        val requestData =JSONObject()
        requestData.put("workFlowHeader", workFlowHeader)
        val request =JSONObject()
        request.put("requestData", requestData)
        val jsonObject =JSONObject()
        jsonObject.put("request", request)
        postDataToServer(jsonObject, index)
    }

    /**
     * Posts the body with the token and device id headers, shows the progress dialog, and parses
     * the reply into FleeImpEnrollResp.
     */
    fun postDataToServer(jsonObject: JSONObject,index: Int = 0) {

        var headers = HashMap<String, String>()
        headers.put("authorization", token)
        headers.put("deviceId",deviceId)
        headers.put("secret-key","YOUR_SECRET_KEY")
        headers.put("Content-Type", "application/json")
        ProgressDialogUtils.getInstance().showProgress(this@FleetImprovementActivity, true)
        disposables.add(Rx2AndroidNetworking.post(MyConstants.ENDPOINT_ENROLL)
            .addHeaders(headers)
            .addJSONObjectBody(jsonObject)
            .build()
            .getObjectObservable(FleeImpEnrollResp::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    println("SuccessFleetImprovement" + response)
                    // Comparing with true also sends a null status to the else branch, which then
                    // shows the server's message.
                    if (response.status==true) {

                        dialog(resources.getString(R.string.thanks_our_relatnshp_manager_will_reachu))

                    } else {
                        dialog(response.message!!)
                    }
                },
                { anError ->
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The "message" field of a JSON error body is shown, else a generic text, in
                    // both error branches below.
                    var error = anError as ANError
                    // If errorBody is null, toString yields "null", JSON parsing throws and the
                    // generic text is used; a body such as {"message":"Expired"} yields "Expired".
                    var errorstr = error!!.errorBody.toString()
                    var errormessage = try { JSONObject(errorstr!!).getString("message") } catch (e: Exception) { resources.getString(R.string.something_went) }

                    // A 401 goes to the shared token popup, which also receives the preferences
                    // object; every other code gets the plain error popup.
                    when (error!!.errorCode) {

                        401 -> {
                            CommonMethods.dialogtokenPopup(this, mPref!!,errormessage)
                        }
                        else -> openToastMessagePopup(errormessage)
                    }
                }))
    }

    /**
     * Non-cancelable, full-screen popup with a transparent window background, so only the layout's
     * own card shows. Only its OK button dismisses it, and it is used for both enroll outcomes.
     */
    private fun dialog(errormessage: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogkampopup)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window!!.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)

        dialog.findViewById<AppCompatTextView>(R.id.tvMsg).text=errormessage
        dialog.findViewById<AppCompatButton>(R.id.tvOkkam).setOnClickListener {

            dialog!!.dismiss()
        }
        dialog.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Error popup built on a different layout. Its secondary text line is hidden, and because the
     * dialog is not cancelable, only txt_go_back closes it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window!!.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog!!.dismiss()
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        //id for  when screen load
        VehicleUsageTrackerAPI("14010")
    }

    override fun onDestroy() {
        // Clearing before super disposes pending requests, so their success or error handlers
        // cannot open dialogs on a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
