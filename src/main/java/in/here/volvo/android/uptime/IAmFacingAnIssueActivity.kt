/*
 * Shows the report-an-issue screen. It fills the description from intent extras, then requests the
 * user's profile and copies the name, phone and email into the form fields. initParams must run
 * before the profile request, because it fills the shared map with the headers that the request is
 * given. The header and bottom navigation are set up by inherited calls, and then
 * viewInitialization and setBottomView restyle the issue-type row and the bottom bar. A touch
 * listener on the description keeps a scrolling parent from taking its gestures.
 */
package `in`.here.volvo.android.uptime

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.profile.apimanager.ProfileApiManager
import `in`.here.volvo.android.profile.model.ProfileGetModel
import `in`.here.volvo.android.profile.model.UserDetails
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/**
 * IAmFacingAnIssueActivity
 * This class include all Operations on IAmFacingAnIssueActivity ie. only handling view and handling touch events.
 */

class IAmFacingAnIssueActivity : VECVBaseLocaleActivity() {
    /**
     * Issue type read from the KEY_ISSUE_TYPE extra; it becomes the text "null" when the extra is
     * absent, since toString is applied to a null string.
     */
    private var mIssueType: String? = null
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Request headers built by initParams and handed to ProfileApiManager.getProfileDetails; it
     * would still be empty if that call ran first.
     */
    var map: HashMap<String, String> = HashMap()

    /**
     * Value of the isContact extra; it selects the description text in onCreate and stays empty
     * when the extra is missing.
     */
    var openedFrom = ""
    /**
     * Value of the TickerValue extra, shown in the description for the Ticker and Renewal cases.
     */
    var tickerChassiNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iam_facing_an_issue)
        initParams()

        setupActionBar(findViewById(R.id.headerLayout), intent)
        // hasExtra guards each read, so a missing extra keeps the empty default instead of
        // becoming the text "null".
        if (intent.hasExtra("isContact")) {
            openedFrom = intent.getStringExtra("isContact").toString()
        }
        if (intent.hasExtra("TickerValue")) {
            tickerChassiNo = intent.getStringExtra("TickerValue").toString()
        }
        // Not focusable, so the description can be touched and scrolled but cannot take keyboard
        // focus for editing.
        findViewById<TextInputEditText>(R.id.tv_des).isFocusable = false
        // Example: isContact "Renewal" with TickerValue "ABC" shows ABC. Any value other than the
        // three listed leaves the field as the layout set it.
        when (openedFrom) {
            "Ticker" -> {
                (findViewById<TextInputEditText>(R.id.tv_des)).setText("" + tickerChassiNo)
            }
            "Contact" -> {
                (findViewById<TextInputEditText>(R.id.tv_des)).setText("Learn more about Eicher Live +.")
            }
            "Renewal" -> {
                (findViewById<TextInputEditText>(R.id.tv_des)).setText("" + tickerChassiNo)
            }
        }
        // Keep the parent from intercepting scroll gestures while the description is touched
        findViewById<TextInputEditText>(R.id.tv_des).setOnTouchListener(View.OnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking the action removes the pointer-index bits, so ACTION_UP is matched however
            // it is packed; only then may the parent intercept again.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event unconsumed, so the text field still runs its own
            // touch handling.
            false
        })
        // Sends the request with the headers in map; the form is filled only from the success
        // callback.
        ProfileApiManager.getProfileDetails(map, this, object : ProfileApiManager.APICallBackResult {
            override fun onSuccess(response: Any?) {
                // The cast expects the manager to deliver a ProfileGetModel; any other type throws
                // ClassCastException here.
                val result = response as ProfileGetModel
                result.responseObject?.userDetails
                val details = result.responseObject?.userDetails
                // A missing responseObject or userDetails leaves the form fields unchanged.
                if (details != null) {
                    showData(details)
                }
            }

            override fun onFailed(error: Throwable) {
            }
        })

        setupBottomNavigationControls(
            findViewById(R.id.bottomView),
            this@IAmFacingAnIssueActivity,
            intent
        )
        viewInitialization()
        setBottomView()
    }

    /**
     * Copies the profile's first name, last name, mobile number and email into the matching form
     * fields; it is called from the profile success callback.
     */
    fun showData(userDetails: UserDetails) {
        (findViewById<AppCompatEditText>(R.id.tv_first_name)).setText(userDetails.firstName.toString())
        (findViewById<AppCompatEditText>(R.id.tv_last_name)).setText(userDetails.lastName.toString())
        (findViewById<AppCompatEditText>(R.id.tv_last_name)).setText(userDetails.lastName.toString())
        (findViewById<AppCompatEditText>(R.id.tv_phone_no)).setText(userDetails.customerMobile.toString())
        Log.d("TAG", "showData: " + userDetails.email)
        Log.d("TAG", "showData: " + userDetails)
        (findViewById<AppCompatEditText>(R.id.tv_email_address)).setText(userDetails.email.toString())
    }

    /**
     * Shows the bottom bar variant that includes Home, and tints the Help tab with
     * colorPrimaryDark to mark it as the current section.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.ivHelp)
            .setColorFilter(
                ContextCompat.getColor(
                    this@IAmFacingAnIssueActivity,
                    R.color.colorPrimaryDark
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        findViewById<AppCompatTextView>(R.id.tvHelp)
            .setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Builds the request headers from the stored token, the device id decrypted from preferences,
     * a secret key and the JSON content type; missing preferences are read as empty strings.
     */
    private fun initParams() {
        mPref = SharedPreferenceUtils(this)
        val mAuthToken = mPref.getString("token", "") //here you get  token
        val deviceId = mPref.getString("deviceid", "") //need to get device ID
        val mDeviceId: String = OurServicesActivity.CryptoAES.decrypt(deviceId)
        map.put("authorization", mAuthToken)
        map.put("deviceId", mDeviceId)
        map.put("secret-key", "YOUR_SECRET_KEY")
        map.put("Content-Type", "application/json")
    }

    /**
     * Method use to initialize layout of view
     *
     * @return void
     */
    private fun viewInitialization() {

        // toString turns an absent extra into the text "null", which matches no branch in
        // setSelectedStateOfIssueType.
        mIssueType = intent.getStringExtra("KEY_ISSUE_TYPE").toString()
        setSelectedStateOfIssueType(mIssueType)

    }

    /**
     * Method use to change the selected state of report issue type items
     *
     * @param   issueType as String
     * @return void
     */
    private fun setSelectedStateOfIssueType(issueType: String?) {
        // Only ISSUE_TYPE_OTHERS changes the view: the other row turns text_blue, and the Help
        // icon and label turn white. Any other value leaves the layout unchanged.
        when (issueType) {
            "ISSUE_TYPE_OTHERS" -> {
                findViewById<LinearLayout>(R.id.ll_other)
                    .setBackgroundColor(resources.getColor(R.color.text_blue))
                findViewById<ImageView>(R.id.ivHelp)
                    .setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)
                findViewById<AppCompatTextView>(R.id.tvHelp)
                    .setTextColor(resources.getColor(R.color.white))
            }
        }
    }
}
