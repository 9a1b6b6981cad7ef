/*
 * Runs the login screen for three kinds of account, picked with radio buttons: Customer, Dealer
 * and VECV. A customer first has a 10-digit number checked by the server, then logs in on a second
 * step with a password or a one-time code; a dealer or VECV user logs in directly with a user ID
 * and password. Screen wiring waits for a Dexter permission check, and a fine-location grant also
 * starts Play services location updates that are saved to preferences. On a successful login the
 * token and user details are stored, mostly encrypted with OurServicesActivity.CryptoAES, and the
 * user goes to the driver dashboard or the welcome screen by role. The click handlers, text
 * watchers and network callbacks share the fields type, isPasswordClick, isNextViewOn,
 * isPassOtpViewOn and mobileForLogin to know which step is showing.
 */
package `in`.here.volvo.android.login_sinup

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.gamooga.targetact.client.TargetActClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.ActivityWelcomeScreen
import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.WrongMobileNumberLoginActivity
import `in`.here.volvo.android.WrongMobileNumberSinupActivity
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseLoginNew
import `in`.here.volvo.android.model.ResposneValidateMobile
import `in`.here.volvo.android.modelServer.PojoLoginRequest
import `in`.here.volvo.android.modelServer.PojoValidatedMobileRequest
import `in`.here.volvo.android.otp.OTPActivity
import `in`.here.volvo.android.password.ResetPasswordActivity
import `in`.here.volvo.android.profile.apimanager.ProfileApiManager
import `in`.here.volvo.android.profile.model.ProfileGetModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_login.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is also the Play services location listener and connection callback target, so
 * getMyLocation and onDestroy pass `this` when they register and remove updates.
 */
class LoginActivity : BaseLocaleActivity(), LocationListener,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * True while the customer's second step is in password mode and false in OTP mode. The two
     * mode buttons set it, and btnLogin reads it to pick between the password login call and the
     * OTP request.
     */
    var isPasswordClick = true
    var mobileValidatePojo: Call<ResposneValidateMobile>? = null
    /**
     * Holds the OTP request call built in apiForAuthOtpToMobileNumber, which is enqueued straight
     * after it is assigned.
     */
    var authotpgeneratePojo: Call<ResposneValidateMobile>? = null
    /**
     * Set by the first back press and cleared by a delayed handler 2000 ms later, so only a second
     * press inside that window closes the app.
     */
    var doubleBackToExitPressedOnce = false
    /**
     * Holds the login call that apiForLogin builds in its first try block and enqueues in its
     * second, so the two blocks share it through this field.
     */
    var loginValidatePojo: Call<ResponseLoginNew>? = null
    /**
     * Created in initViews, which runs only from the permission callback, so it is null until
     * Dexter reports back; the code that uses it with !! sits inside try blocks.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * One of "Customer", "Dealer" or "VECV", or null before any radio click or login press. The
     * password watcher treats null or blank the same as "Customer".
     */
    var type: String? = null
    /**
     * The bare 10-digit number a customer entered, saved when the number is sent for checking. It
     * later becomes "+91" plus this value for the password login and is also passed unprefixed to
     * the OTP screen.
     */
    var mobileForLogin: String? = null
    /**
     * Last fix seen, from getLastLocation or onLocationChanged; it may stay null when the provider
     * has no fix yet.
     */
    private var mylocation: Location? = null
    /**
     * Built and connected lazily by getMyLocation, disconnected in onDestroy.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Request code given to startResolutionForResult and matched in onActivityResult, so the two
     * must stay equal.
     */
    private val REQUEST_CHECK_SETTINGS_GPS = 1
    /**
     * Request headers for the profile call. apiForLogin fills them on a successful login just
     * before it calls callApiProfileDetails, so that order must hold.
     */
    var map: HashMap<String, String> = HashMap()
    /**
     * Role name from the last non-driver login, sent to the language screen as the "roleName"
     * extra; empty until such a login has succeeded.
     */
    var roleNmae: String = ""
    /**
     * Only shows the version and checks the Customer radio here; every listener is attached later
     * by callApiAfterPermission once Dexter answers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_login)
            try {
                // The flags value 0 asks for basic package info only. If the version name is null
                // or empty, the version label keeps whatever text the layout gives it.
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                val version = pInfo?.versionName
                if (!version.isNullOrEmpty()) {
                    appversion.text = getString(R.string.app_version) + ": " + version
                }

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Customer is the default role at launch, but type stays null until a radio is clicked
            // or login is pressed.
            rb_customer.isChecked = true
            // Must run after setContentView, because its callbacks touch the views through
            // synthetic properties.
            callApiAfterPermission()



        } catch (e: Exception) {

        }
    }

    /**
     * Requests camera, contacts, fine location and SMS in a single Dexter check. Both callbacks
     * call initViews and initControl, so the screen gets its listeners whatever the user answers.
     * After continuePermissionRequest, Dexter also reports the final outcome through
     * onPermissionsChecked.
     */
    private fun callApiAfterPermission() {
        try {
            Dexter.withContext(this).withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECEIVE_SMS
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // start location updates if fine location was granted
                    try {
                        // Only the granted list is read; a denied fine-location permission skips
                        // getMyLocation and the screen still sets up.
                        val permissionResponse = report.getGrantedPermissionResponses()
                        if (permissionResponse.isNotEmpty()) {
                            val length = report.getGrantedPermissionResponses().size
                            // Walks every granted response and starts location when one names
                            // ACCESS_FINE_LOCATION. For example, with CAMERA and
                            // ACCESS_FINE_LOCATION granted the size is 2, and only the second
                            // entry calls getMyLocation.
                            for (i in 0 until length) {
                                if (report.grantedPermissionResponses[i].requestedPermission.name.equals(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        ignoreCase = true
                                    )
                                ) {
                                    getMyLocation()

                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Views are set up after the location step, so mPref exists before the first
                    // location fix can arrive through onLocationChanged.
                    initViews()
                    initControl()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // continue the request and set up the screen anyway
                    token.continuePermissionRequest()


                    initViews()
                    initControl()

                }
            }).check()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the preference helper and attaches the watchers that enable btnLogin only for valid
     * input. A later radio click or login press overwrites CUSTOMER_TYPE again.
     */
    private fun initViews() {
        try {
            mPref = SharedPreferenceUtils(this)
            // Stores the encrypted "Customer" as the default account type, matching the radio
            // checked in onCreate.
            mPref!!.putString("CUSTOMER_TYPE", OurServicesActivity.CryptoAES.encrypt("Customer"))
            // Writes ISFINGERENABLE back with its own value, or "" when it is missing, so the key
            // is present after this screen opens.
            mPref!!.putString(
                MyConstants.ISFINGERENABLE,
                mPref!!.getString(MyConstants.ISFINGERENABLE, "") ?: ""
            )
            // Mobile watcher: btnLogin is enabled only when the field holds exactly 10 characters.
            // Nine characters give enabled = false and alpha 0.3; the background is set the same
            // in both branches.
            ed_mobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                }

                override fun afterTextChanged(arg0: Editable) {
                    try {
                        // The clear icon appears as soon as the text is non-blank and hides again
                        // when the field is emptied, including by crossLogin.
                        crossLogin.visibility = if (arg0.isBlank()) View.GONE else View.VISIBLE
                        if (arg0.isNotEmpty() && arg0.length == 10) {
                            btnLogin.setBackgroundResource(R.drawable.rect_red_bordered)
                            btnLogin.isEnabled = true
                            btnLogin.alpha = 1f

                        } else {
                            btnLogin.isEnabled = false
                            btnLogin.alpha = 0.3f
                            btnLogin.setBackgroundResource(R.drawable.rect_red_bordered)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })

            ed_password.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                }

                override fun afterTextChanged(arg0: Editable) {
                    try {
                        // The button needs a password of at least 6 characters plus either a
                        // 10-character mobile (Customer or no type yet) or a non-blank user ID
                        // (Dealer or VECV). Example: type "Dealer", user ID "D100", password
                        // "abc123" enables it; the password "abc12" disables it.
                        val isDropdownSelected = type == "Customer" || type.isNullOrBlank()
                        val password = arg0.isNotEmpty() && arg0.length >= 6
                        val mobile =
                            ed_mobile.text.toString().trim().isNotEmpty() && ed_mobile.text?.length == 10
                        val userId = etUserId.text.toString().trim().isNotEmpty()

                        if (password && ((isDropdownSelected && mobile) || (!isDropdownSelected && userId))) {
                            btnLogin.setBackgroundResource(R.drawable.rect_red_bordered)
                            btnLogin.isEnabled = true
                            btnLogin.alpha = 1f
                        } else {
                            btnLogin.isEnabled = false
                            btnLogin.alpha = 0.3f
                            btnLogin.setBackgroundResource(R.drawable.rect_red_bordered)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            })
            etUserId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(cs: CharSequence, p1: Int, p2: Int, p3: Int) {

                }

                // User-ID watcher for the Dealer and VECV modes: it toggles the end clear icon and
                // enables btnLogin when the ID is not empty and the trimmed password has at least
                // 6 characters.
                override fun afterTextChanged(arg0: Editable) {
                    try {
                        // The drawables are cleared first so the end slot holds the cross icon
                        // only while the text is non-blank.
                        etUserId.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)

                        if (arg0.isBlank()) {
                            etUserId.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        } else {
                            val drawable =
                                ContextCompat.getDrawable(this@LoginActivity, R.drawable.ic_cross_circle)
                            etUserId.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                drawable,
                                null
                            )

                        }
                        // This test is isNotEmpty while the icon test above is isBlank, so an ID
                        // of only spaces has no icon but can still enable the button when the
                        // password is long enough.
                        if (arg0.isNotEmpty()) {
                            val password = ed_password.text?.toString()?.trim()
                            val userId = !password.isNullOrEmpty()
                            // Elvis binds tighter than >=, so a null password counts as length 0
                            // and fails the 6-character minimum.
                            val isMinLengthMet = password?.length ?: 0 >= 6

                            if (userId && isMinLengthMet) {
                                btnLogin.setBackgroundResource(R.drawable.rect_red_bordered)
                                btnLogin.isEnabled = true
                                btnLogin.alpha = 1f
                            } else {
                                btnLogin.isEnabled = false
                                btnLogin.alpha = 0.3f
                                btnLogin.setBackgroundResource(R.drawable.rect_red_bordered)
                            }
                        } else {
                            btnLogin.isEnabled = false
                            btnLogin.alpha = 0.3f
                            btnLogin.setBackgroundResource(R.drawable.rect_red_bordered)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })

            // Turns the end drawable set by the watcher into a clear button: an ACTION_UP within
            // the drawable's width of the field's right edge empties the text.
            etUserId.setOnTouchListener { _, event ->
                try {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // compoundDrawablesRelative is ordered start, top, end, bottom, so index 2
                        // is the end slot the watcher fills.
                        val drawableRight = etUserId.compoundDrawablesRelative[2] // Index 2 is the end drawable
                        if (drawableRight != null &&
                            event.rawX >= (etUserId.right - drawableRight.bounds.width()) // Check if touch is within the drawable bounds
                        ) {
                            // Clearing the text fires the watcher, which removes the icon and
                            // disables btnLogin.
                            etUserId.text?.clear() // Clear the EditText text
                            return@setOnTouchListener true // Consume the touch event
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@setOnTouchListener false // Let other touch events pass through
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches the click handlers. The three radio handlers switch role layouts, the mode buttons
     * switch the customer's second step, and btnLogin validates input and starts the matching
     * network call.
     */
    private fun initControl() {
        try {

            // Setting the text to empty also fires the mobile watcher, which disables btnLogin.
            crossLogin.setOnClickListener {
                try {
                    ed_mobile.setText("")
                    crossLogin.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // The "scr" extra set to "login" marks that the language screen was opened from here.
            tvChangeLanguage.setOnClickListener {
                try {
                    val intent = Intent(this, ChangeLanguageUserActivity::class.java)
                    intent.putExtra("roleName", roleNmae)
                    intent.putExtra("scr", "login")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Opens the PDF viewer on a remote sign-up guide; the "ScreenAuth" extra is passed as
            // "yes".
            tvHowToSignup.setOnClickListener {
                try {

                    startActivity(
                        Intent(this, PDFViewerActivity::class.java).putExtra(
                            "URL",
                            "https://docs.example/In+app+sign+up+instructions.pdf"
                        ).putExtra("ScreenAuth", "yes")
                    )


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            tvForgotPassword.setOnClickListener {
                try {

                    startActivity(Intent(this, ResetPasswordActivity::class.java))


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            btnSingup.setOnClickListener {
                try {
                    val intent = Intent(this, SignupActivity::class.java)
                    startActivity(intent)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            ivBack.setOnClickListener {
                try {

                    onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Password mode for the customer's second step: shows the password field and
            // forgot-password row and relabels the title and button for logging in.
            btnPasswordView.setOnClickListener {
                try {
                    btnPasswordView.setBackgroundResource(R.drawable.white_corner_view)
                    btnOTPView.setBackgroundResource(R.drawable.gray_corner_view)
                    etPasswordLayout.visibility = View.VISIBLE
                    rlForgotPass.visibility = View.VISIBLE
                    tvEnterPass.visibility = View.VISIBLE
                    tvMobileText.visibility = View.GONE
                    rlmobileForLogin.visibility = View.GONE
                    rlsignup.visibility = View.GONE
                    layViewCeprator.visibility = View.GONE
                    btnLogin.text = getString(R.string.tvLogin)
                    isPasswordClick = true
                    // Lets the number be edited again after OTP mode had locked it.
                    ed_mobile.isEnabled = true
                    tvTitle.text = getString(R.string.password_linked_acc)
                    btnPasswordView.setTextColor(resources.getColor(R.color.black))
                    btnOTPView.setTextColor(resources.getColor(R.color.warm_grey))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // OTP mode: hides the password input, relabels the button to send a code and clears
            // isPasswordClick so btnLogin asks for an OTP.
            btnOTPView.setOnClickListener {
                try {
                    btnPasswordView.setBackgroundResource(R.drawable.gray_corner_view)
                    btnOTPView.setBackgroundResource(R.drawable.white_corner_view)
                    etPasswordLayout.visibility = View.GONE
                    tvEnterPass.visibility = View.GONE
                    rlmobileForLogin.visibility = View.VISIBLE
                    tvMobileText.visibility = View.VISIBLE
                    rlsignup.visibility = View.GONE
                    layViewCeprator.visibility = View.GONE
                    val spinrer =
                        ed_mobile.findViewById<PowerSpinnerView>(R.id.endAmPmDropdown)
                    // The number is locked because the OTP branch of btnLogin reads it from
                    // ed_mobile, so it must stay the number that was checked.
                    ed_mobile.isEnabled = false
                    rlForgotPass.visibility = View.GONE
                    tvTitle.text = getString(R.string.six_digit_otp_sent)
                    btnLogin.text = getString(R.string.send_otptvsendotp)
                    isPasswordClick = false
                    btnPasswordView.setTextColor(resources.getColor(R.color.warm_grey))
                    btnOTPView.setTextColor(resources.getColor(R.color.black))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Three paths. On the customer's second step it logs in with a password or requests an
            // OTP. With Dealer or VECV chosen it checks the user ID and password and logs in.
            // Otherwise it checks the customer number and asks the server to validate it.
            btnLogin.setOnClickListener {
                try {
                    // isPassOtpViewOn is set only after the server accepts the number, so this
                    // branch is the customer's second step; a radio click clears it again.
                    if (isPassOtpViewOn && type.equals("Customer")) {
                        if (isPasswordClick) {
                            val password = ed_password.text.toString().trim()
                            if (password.isEmpty()) {
                                openToastMessagePopup(resources.getString(R.string.error_password))
                            } else if (password.length < 6) {
                                openToastMessagePopup(resources.getString(R.string.error_valid_password))
                            } else {
                                ProgressDialogUtils.getInstance().showProgress(this, false)
                                // The number is sent with a "+91" prefix; mobileForLogin
                                // "9000000000" becomes "+919000000000". The bare number is passed
                                // as mob for the reset-password dialog.
                                apiForLogin("+91$mobileForLogin", password, mobileForLogin ?: "", type ?: "")
                            }
                        } else {
                            // ed_mobile is disabled in OTP mode, so its text is still the number
                            // that was validated.
                            val mobileNo = ed_mobile.text.toString().trim()
                            ProgressDialogUtils.getInstance().showProgress(this, false)
                            apiForAuthOtpToMobileNumber("+91$mobileNo")
                        }
                    } else {
                        // Order matters: dealer, then VECV, then anything else falls to the
                        // customer path, so an unchecked group acts as Customer.
                        when {
                            rb_dealer.isChecked -> {
                                val dealerId = etUserId.text.toString().trim()
                                // type is set here as well as in the radio handler, so login works
                                // even when the radio state was restored without a click.
                                type = "Dealer"
                                if (mPref != null) mPref!!.putString(
                                    "CUSTOMER_TYPE",
                                    OurServicesActivity.CryptoAES.encrypt(type ?: "")
                                )

                                val password = ed_password.text.toString().trim()
                                // The checks run in order and only the first failure is shown:
                                // empty ID, then empty password, then a password under 6
                                // characters.
                                when {
                                    dealerId.isEmpty() -> openToastMessagePopup(getString(R.string.enter_user_id))
                                    password.isEmpty() -> openToastMessagePopup(resources.getString(R.string.error_password))
                                    password.length < 6 -> openToastMessagePopup(
                                        resources.getString(
                                            R.string.error_valid_password
                                        )
                                    )

                                    else -> {
                                        ProgressDialogUtils.getInstance().showProgress(this, false)
                                        // The user ID fills both the mobile and mob parameters;
                                        // apiForLogin reads the ID from etUserId again for
                                        // non-customer requests.
                                        apiForLogin(dealerId, password, dealerId, type ?: "")
                                    }
                                }
                            }


                            // Same flow as Dealer with type "VECV", which makes apiForLogin use
                            // the dealer and VECV endpoint.
                            rb_vecv.isChecked -> {
                                val dealerId = etUserId.text.toString().trim()
                                type = "VECV"
                                if (mPref != null) mPref!!.putString(
                                    "CUSTOMER_TYPE",
                                    OurServicesActivity.CryptoAES.encrypt(type ?: "")
                                )
                                val password = ed_password.text.toString().trim()

                                when {
                                    dealerId.isEmpty() -> openToastMessagePopup(getString(R.string.enter_user_id))
                                    password.isEmpty() -> openToastMessagePopup(resources.getString(R.string.error_password))
                                    password.length < 6 -> openToastMessagePopup(
                                        resources.getString(
                                            R.string.error_valid_password
                                        )
                                    )

                                    else -> {
                                        ProgressDialogUtils.getInstance().showProgress(this, false)
                                        apiForLogin(dealerId, password, dealerId, type ?: "")
                                    }
                                }
                            }

                            else -> {
                                // First customer step: the number is trimmed, checked and sent for
                                // validation, and the password step opens only if the server
                                // accepts it.
                                val mobileNo = ed_mobile.text.toString().trim()
                                type = "Customer"
                                if (mPref != null) mPref!!.putString(
                                    "CUSTOMER_TYPE",
                                    OurServicesActivity.CryptoAES.encrypt(type ?: "")
                                )
                                // An empty number gets error_mobile and anything that is not
                                // exactly 10 digits gets error_valid_mobile. "98765 4321" keeps
                                // its inner space after trim and fails.
                                when {
                                    mobileNo.isEmpty() -> openToastMessagePopup(resources.getString(R.string.error_mobile))
                                    !isValidMobile(mobileNo) -> openToastMessagePopup(resources.getString(R.string.error_valid_mobile))
                                    // type was set to "Customer" just above, so this branch runs
                                    // whenever the number passes the two checks.
                                    type.equals("Customer") -> {
                                        mobileForLogin = mobileNo
                                        ProgressDialogUtils.getInstance()
                                            .showProgress(this, false)
                                        apiForValidatedMobileNumber("+91$mobileNo")
                                    }
                                }
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                    // Any exception thrown while handling the click, for example from a missing
                    // view, ends in the same generic popup.
                    e.printStackTrace()
                    openToastMessagePopup("An unexpected error occurred. Please try again.")
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    openToastMessagePopup("An unexpected error occurred. Please try again.")
                } catch (e: Exception) {
                    e.printStackTrace()
                    openToastMessagePopup("An unexpected error occurred. Please try again.")
                }
            }

            //customer
            rb_customer.setOnClickListener {
                // Resets to the first customer step: the mobile field and sign-up row show,
                // password inputs hide and both step flags clear so btnLogin validates the number
                // again.
                try {
                    if (rb_customer.isChecked) {
                        type = "Customer"
                    }
                    ed_mobile.isVisible = true
                    etUserId.visibility = View.GONE
                    tvForgotPassword.isVisible = true
                    ccp1.visibility = View.VISIBLE
                    viiew.visibility = View.VISIBLE
                    tvsinup.visibility = View.VISIBLE
                    tvEnterPass.visibility = View.GONE
                    etPasswordLayout.visibility = View.GONE
                    tvTitle.text = getString(R.string.text_new_header_login)
                    btnLogin.text = getString(R.string.btnProceed)
                    rlsignup.visibility = View.VISIBLE
                    tvMobileText.visibility = View.VISIBLE
                    tvMobileText.text = "Mobile Number"
                    layViewCeprator.visibility = View.VISIBLE
                    rlmobileForLogin.visibility = View.VISIBLE
                    llPassOtpView.visibility = View.GONE
                    ivBack.visibility = View.GONE
                    ed_mobile.isEnabled = true
                    // With both flags false, back press uses the double-press exit and btnLogin
                    // runs the validation branch.
                    isNextViewOn = false
                    isPassOtpViewOn = false
                    // Clearing the number fires the mobile watcher, leaving btnLogin disabled
                    // until 10 characters are typed.
                    ed_mobile.setText("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            //dealer
            rb_dealer.setOnClickListener {
                // Switches to the dealer layout with user ID and password inputs and no sign-up or
                // forgot-password rows.
                try {
                    if (rb_dealer.isChecked) {
                        // The three field resets at the end of this handler fire their watchers,
                        // which turn btnLogin off again until the ID and password are valid.
                        btnLogin.isEnabled = true
                        btnLogin.alpha = 1f
                        type = "Dealer"
                    }
                    ed_mobile.visibility = View.GONE
                    etUserId.isVisible = true
                    tvForgotPassword.visibility = View.GONE
                    ccp1.visibility = View.GONE
                    viiew.visibility = View.GONE
                    tvsinup.visibility = View.GONE
                    tvEnterPass.visibility = View.VISIBLE
                    etPasswordLayout.visibility = View.VISIBLE
                    tvTitle.text = getString(R.string.login_using_dealer_header)
                    rlsignup.visibility = View.GONE
                    tvMobileText.visibility = View.VISIBLE
                    tvMobileText.text = "User ID:"
                    layViewCeprator.visibility = View.GONE
                    rlmobileForLogin.visibility = View.VISIBLE
                    llPassOtpView.visibility = View.GONE
                    ivBack.visibility = View.GONE
                    isNextViewOn = false
                    isPassOtpViewOn = false
                    // All three fields are emptied so input from another role cannot carry over
                    // into this login.
                    etUserId.text = Editable.Factory.getInstance().newEditable("")
                    ed_password.text = Editable.Factory.getInstance().newEditable("")
                    ed_mobile.text = Editable.Factory.getInstance().newEditable("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // VECV layout, the same as Dealer except for its title and label text.
            rb_vecv.setOnClickListener {
                try {
                    if (rb_vecv.isChecked) {
                        btnLogin.isEnabled = true
                        btnLogin.alpha = 1f
                        type = "VECV"
                    }
                    tvForgotPassword.visibility = View.GONE
                    ed_mobile.visibility = View.GONE
                    etUserId.visibility = View.VISIBLE
                    ccp1.visibility = View.GONE
                    viiew.visibility = View.GONE
                    tvsinup.visibility = View.GONE
                    tvEnterPass.visibility = View.VISIBLE
                    etPasswordLayout.visibility = View.VISIBLE
                    tvTitle.text = getString(R.string.text_new_header_login)
                    rlsignup.visibility = View.GONE
                    tvMobileText.visibility = View.VISIBLE
                    tvMobileText.text = "Acme User ID:"
                    layViewCeprator.visibility = View.GONE
                    rlmobileForLogin.visibility = View.VISIBLE
                    llPassOtpView.visibility = View.GONE
                    ivBack.visibility = View.GONE
                    isNextViewOn = false
                    isPassOtpViewOn = false
                    // As in the dealer handler, these resets fire the watchers after btnLogin was
                    // enabled above, so the button ends up disabled.
                    etUserId.text = Editable.Factory.getInstance().newEditable("")
                    ed_password.text = Editable.Factory.getInstance().newEditable("")
                    ed_mobile.text = Editable.Factory.getInstance().newEditable("")

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fetches the profile with the headers in map and, when the response carries a non-empty
     * eicherId, stores it encrypted. Failures are only printed and do not affect the login flow.
     */
    private fun callApiProfileDetails() {
        try {
            // Uses the map filled by apiForLogin; the call is asynchronous and apiForLogin keeps
            // running while it is in flight.
            ProfileApiManager.getProfileDetails(map, this@LoginActivity,
                object : ProfileApiManager.APICallBackResult {
                    override fun onSuccess(response: Any?) {
                        try {
                            val pojoRes =
                                response as? ProfileGetModel  // Safe cast to avoid ClassCastException
                            // A response of another type makes the safe cast give null, so nothing
                            // is stored.
                            val data = pojoRes?.responseObject?.userDetails
                            if (data != null) {
                                val eicherId = data.eicherId
                                if (!eicherId.isNullOrEmpty()) {
                                    mPref?.putString(
                                        "eicherId",
                                        OurServicesActivity.CryptoAES.encrypt(eicherId)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            println("callApiProfileDetailsError processing response")
                        }
                    }

                    override fun onFailed(error: Throwable) {
                        println("callApiProfileDetailsAPI call failed" + error)
                    }
                })
        } catch (e: Exception) {
            println("callApiProfileDetailsError calling API " + e)
        }
    }

    /**
     * True once the customer's number has been accepted; back press then relaunches the login
     * screen instead of counting toward exit.
     */
    var isNextViewOn = false
    /**
     * Gates the second-step branch of btnLogin; set together with isNextViewOn and cleared by
     * every radio handler.
     */
    var isPassOtpViewOn = false

    /**
     * Asks the server whether the customer number may log in. A "200" reveals the password step,
     * while error messages send the user to a wrong-number or not-signed-up screen or show a
     * popup.
     */
    private fun apiForValidatedMobileNumber(mobile: String) {
        try {
            // Build.ID is passed as the device id for this request.
            val deviceId = Build.ID
            val requestData = PojoValidatedMobileRequest.Request.RequestData(mobile)
            val request = PojoValidatedMobileRequest.Request(requestData)
            val pojoLoginRequest = PojoValidatedMobileRequest(request)
            val call = ApiClient.getApiClientNonSecure()
                ?.create(ApiInterface::class.java)?.ValidatedMobileAPIForLogin(
                deviceId,
                pojoLoginRequest
            )
            // Callbacks run on the main thread, which lets them change views directly.
            call?.enqueue(object : Callback<ResposneValidateMobile?> {
                override fun onResponse(
                    call: Call<ResposneValidateMobile?>,
                    response: Response<ResposneValidateMobile?>
                ) {
                    try {
                        // HTTP success still carries an application status in the body, which the
                        // when below checks as a string.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val pojoRes = response.body()
                            // Status comparisons are on strings, so the numeric 200 would not
                            // match. "403" shows nothing, and a null body falls to else with a
                            // null message, which also shows nothing.
                            when (pojoRes?.statusCode) {
                                "200" -> {
                                    // Raising both flags makes back press restart the screen and
                                    // routes the next btnLogin press to the password or OTP
                                    // branch.
                                    isNextViewOn = true
                                    isPassOtpViewOn = true
                                    rlsignup.visibility = View.GONE
                                    tvMobileText.visibility = View.GONE
                                    layViewCeprator.visibility = View.GONE
                                    rlmobileForLogin.visibility = View.GONE
                                    llPassOtpView.visibility = View.VISIBLE
                                    ivBack.visibility = View.VISIBLE
                                    tvEnterPass.visibility = View.VISIBLE
                                    etPasswordLayout.visibility = View.VISIBLE
                                    rlForgotPass.visibility = View.VISIBLE
                                    btnLogin.text = getString(R.string.tvLogin)
                                    tvTitle.text = getString(R.string.password_linked_acc)
                                }

                                "403" -> {

                                }

                                else -> {
                                    // "registered" is tested before "linked to", so a message
                                    // containing both opens the wrong-login screen. Both screens
                                    // get the raw number from ed_mobile without the prefix.
                                    val message = pojoRes?.message
                                    if (message != null) {
                                        if (message.contains("registered")) {
                                            val intent = Intent(
                                                this@LoginActivity,
                                                WrongMobileNumberLoginActivity::class.java
                                            )
                                            intent.putExtra(
                                                "screenName",
                                                "Wrong Login Number"
                                            )
                                            intent.putExtra("message", message)
                                            intent.putExtra(
                                                "mobile",
                                                ed_mobile.text.toString()
                                            )
                                            startActivity(intent)
                                        } else if (message.contains("linked to")) {
                                            val intent = Intent(
                                                this@LoginActivity,
                                                WrongMobileNumberSinupActivity::class.java
                                            )
                                            intent.putExtra(
                                                "screenName",
                                                "Not Signup"
                                            )
                                            intent.putExtra("message", message)
                                            intent.putExtra(
                                                "mobile",
                                                ed_mobile.text.toString()
                                            )
                                            startActivity(intent)
                                        } else {
                                            openToastMessagePopup(message)
                                        }
                                    }
                                }
                            }


                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            var text = ""
                            // The error body is a stream that can be read only once, so it is read
                            // into a string before Gson parses the message.
                            val jsonString = response.errorBody()?.string()
                            if (!jsonString.isNullOrEmpty()) {
                                text = Gson().fromJson(
                                    jsonString,
                                    ErrorResponse::class.java
                                ).message.toString()
                            }


                            if (text != null) {
                                if (!text.isBlank()) {
                                    openToastMessagePopup(text)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        openToastMessagePopup("An unexpected error occurred. Please try again.")
                    }
                }

                // Network or parsing failures show the throwable's message in a short toast.
                override fun onFailure(call: Call<ResposneValidateMobile?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@LoginActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Asks the server to send an OTP to the checked number. A "200" opens OTPActivity with the
     * prefixed number, the bare number, the screen name and the login type.
     */
    private fun apiForAuthOtpToMobileNumber(mobile: String) {
        try {
            val deviceId = Build.ID
            val requestData = PojoValidatedMobileRequest.Request.RequestData(mobile)
            val request = PojoValidatedMobileRequest.Request(requestData)
            val pojoLoginRequest = PojoValidatedMobileRequest(request)
            authotpgeneratePojo = ApiClient.getApiClientNonSecure()
                ?.create(ApiInterface::class.java)?.loginAPIForOTPLogin(
                deviceId,
                pojoLoginRequest
            )
            authotpgeneratePojo?.enqueue(object : Callback<ResposneValidateMobile?> {
                override fun onResponse(
                    call: Call<ResposneValidateMobile?>,
                    response: Response<ResposneValidateMobile?>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            val pojoRes = response.body()
                            // "403" shows nothing; other statuses go through the same message
                            // routing as number validation, with a fallback text when the message
                            // is blank.
                            if (pojoRes?.statusCode == "200") {
                                val intentToOtp = Intent(this@LoginActivity, OTPActivity::class.java)
                                intentToOtp.putExtra("mobile", mobile)
                                // mobileForLogin is the bare number saved in the validation step,
                                // while "mobile" is the prefixed form sent to the server.
                                intentToOtp.putExtra("mobilenumber", mobileForLogin)
                                intentToOtp.putExtra("screen", "Login")
                                intentToOtp.putExtra("loginType", type)
                                startActivity(intentToOtp)
                            } else if (pojoRes?.statusCode != "403") {
                                val message = pojoRes?.message
                                if (!message.isNullOrBlank()) {
                                    if (message.contains("registered")) {
                                        val intent = Intent(
                                            this@LoginActivity,
                                            WrongMobileNumberLoginActivity::class.java
                                        )
                                        intent.putExtra(
                                            "screenName",
                                            "Wrong Login Number"
                                        )
                                        intent.putExtra("message", message)
                                        intent.putExtra(
                                            "mobile",
                                            ed_mobile.text.toString()
                                        )
                                        startActivity(intent)
                                    } else if (message.contains("linked to")) {
                                        val intent = Intent(
                                            this@LoginActivity,
                                            WrongMobileNumberSinupActivity::class.java
                                        )
                                        intent.putExtra(
                                            "screenName",
                                            "Not Signup"
                                        )
                                        intent.putExtra("message", message)
                                        intent.putExtra(
                                            "mobile",
                                            ed_mobile.text.toString()
                                        )
                                        startActivity(intent)
                                    } else {
                                        openToastMessagePopup(message)
                                    }
                                } else {
                                    openToastMessagePopup("Unknown error occurred")
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            try {
                                val errorBodyString = response.errorBody()?.string()
                                if (!errorBodyString.isNullOrEmpty()) {
                                    // getString throws when the body has no "message" key; the
                                    // inner catch then prints the error and no popup appears.
                                    val jsonObject = JSONObject(errorBodyString)
                                    val errorMessage = jsonObject.getString("message")
                                    openToastMessagePopup(errorMessage)
                                } else {
                                    openToastMessagePopup("Unknown error occurred")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<ResposneValidateMobile?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@LoginActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Finishes a non-driver login: marks the session as logged in, records its type and start
     * time, and opens the welcome screen.
     */
    private fun setNewLocale() {
        try {
            // Only non-customer logins reset IS_SUBMITED to false, and only when mPref exists.
            if (!type.equals(
                    "Customer",
                    ignoreCase = true
                )
            ) mPref?.putBoolean(MyConstants.IS_SUBMITED, false)
            // Written through SharedPreferenceUtils.getInstance rather than mPref.
            val prefs = SharedPreferenceUtils.getInstance(this)
            prefs.putBoolean("IS_LOGIN", true)
            prefs.putString("Type", type)
            // elapsedRealtime counts milliseconds since boot, so this value resets after a reboot.
            prefs.putLong("LOGIN_TIME", SystemClock.elapsedRealtime())
            // finish removes the login screen from the back stack.
            startActivity(Intent(this, ActivityWelcomeScreen::class.java))
            finish()
        } catch (e: NullPointerException) {
            println("setNewLocaleNullPointerException: ${e.message}")
        } catch (e: Exception) {
            println("setNewLocaleException: ${e.message}")
        }
    }

    /**
     * Driver-role counterpart of setNewLocale: it sets the same login flag and time but writes no
     * "Type" and opens the driver dashboard.
     */
    private fun setNewLocaleDriver() {
        try {
            val prefs = SharedPreferenceUtils.getInstance(this)
            prefs.putBoolean("IS_LOGIN", true)
            prefs.putLong("LOGIN_TIME", SystemClock.elapsedRealtime())
            startActivity(Intent(this, EicherDriverDBActivity::class.java))
            finish()
        } catch (e: NullPointerException) {
            println("setNewLocaleDriver NullPointerException: ${e.message}")
        } catch (e: Exception) {
            println("setNewLocaleDriver Exception: ${e.message}")
        }
    }

    /**
     * Used for every error here: a full-screen dialog that only its "yes" view can close, since
     * back and outside taps are disabled.
     */
    fun openToastMessagePopup(message: String?) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val title = dialog.findViewById<TextView>(R.id.title)
            val no = dialog.findViewById<TextView>(R.id.no)
            val yes = dialog.findViewById<TextView>(R.id.yes)

            // A null message shows "Unknown error" instead of an empty title.
            title.text = message ?: "Unknown error"
            no.isVisible = false
            yes.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: NullPointerException) {
            println("openToastMessagePopup NullPointerException: ${e.message}")
        } catch (e: IndexOutOfBoundsException) {
            println("openToastMessagePopup IndexOutOfBoundsException: ${e.message}")
        } catch (e: Exception) {
            println("openToastMessagePopup Exception: ${e.message}")
        }
    }

    /**
     * Shown for login status "402" or "403": a fixed prompt to enter the correct password above
     * the server's message.
     */
    fun dialogResetPassword(message: String, username: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.wrond_pass_otp)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val tvSubTitle = dialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoType)
            tvSubTitle.text = getString(R.string.enter_corrct_pass)
            val tvDataInfo = dialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoRem)
            tvDataInfo.text = message
            // The OK button is the only way out because the dialog is not cancelable.
            val okWrong: AppCompatButton = dialog.findViewById(R.id.tvOkkWrong)
            okWrong.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {

        }
    }

    /**
     * On the customer's second step, back reloads a fresh login screen. Otherwise two presses
     * within 2000 ms close every activity in the task, for example at 0 s and 1.5 s; presses at 0
     * s and 2.5 s only show the toast twice.
     */
    override fun onBackPressed() {
        try {
            // A new instance starts with every flag at its default, which brings the customer back
            // to the first step.
            if (isNextViewOn) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                // On a second press finishAffinity runs, and the lines below still execute before
                // the activity goes away.
                if (doubleBackToExitPressedOnce) {

                    finishAffinity()
                }
                this.doubleBackToExitPressedOnce =
                    true
                showToast(
                    this,
                    getString(R.string.back_press_exit_line)
                )
                // Runs on the main looper after 2000 ms and clears the flag, so the exit window
                // closes.
                Handler().postDelayed(
                    { doubleBackToExitPressedOnce = false },
                    2000
                )
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Saves each fix as latitude and longitude strings. If mPref is still null, the exception is
     * caught and the fix is kept only in mylocation.
     */
    override fun onLocationChanged(location: Location) {
        try {
            mylocation = location
            val latitude = location.latitude
            val longitude = location.longitude
            mPref!!.putString(MyConstants.LATITUDE, latitude.toString())
            mPref!!.putString(MyConstants.LONGITUDE, longitude.toString())
        } catch (e: Exception) {

        }
    }

    /**
     * Play services calls this once the connection made in getMyLocation completes, and the second
     * pass then requests updates.
     */
    override fun onConnected(bundle: Bundle?) {
        getMyLocation()
    }

    override fun onConnectionSuspended(i: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }

    /**
     * Updates are removed only on a connected client, since removal needs a live connection; the
     * client is then disconnected before the activity's own teardown.
     */
    override fun onDestroy() {
        try {
            googleApiClient?.let {
                if (it.isConnected) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(it, this)
                }
                it.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    // Get location through gps
    private fun getMyLocation() {
        // Checks the fine-location permission again before each location call, because the Play
        // services calls need it to be granted.
        try {
            // The client is built and connected on first use. Location updates start only once it
            // is connected, and onConnected calls this method again at that point.
            if (this.googleApiClient == null) {
                this.googleApiClient = GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build()
            }
            // Copied to a local val so Kotlin can smart-cast the nullable field.
            val googleApiClient = this.googleApiClient
            if (googleApiClient != null) {
                // Skips connect while a connection is already under way, so repeat calls do not
                // start a second attempt.
                if (!googleApiClient.isConnected && !googleApiClient.isConnecting) {
                    googleApiClient.connect()
                }
                if (googleApiClient.isConnected) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The last known fix may be null when the provider has none yet; updates
                        // fill it in later.
                        mylocation =
                            LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                        // Asks for high-accuracy fixes every 3000 ms, with the fastest rate also
                        // set to 3000 ms.
                        val locationRequest = LocationRequest()
                        locationRequest.interval = 3000
                        locationRequest.fastestInterval = 3000
                        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        val builder = LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest)
                        // Marks the settings check so the system dialog for turning location on is
                        // always shown.
                        builder.setAlwaysShow(true)
                        // Updates are requested before the settings check; if location is off,
                        // fixes start after the user turns it on.
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                            googleApiClient,
                            locationRequest,
                            this
                        )
                        // The settings check runs asynchronously and reports through the result
                        // callback below.
                        val result =
                            LocationServices.SettingsApi.checkLocationSettings(
                                googleApiClient,
                                builder.build()
                            )
                        result.setResultCallback { result ->
                            val status: Status = result.status
                            // Only SUCCESS and RESOLUTION_REQUIRED are handled; other status codes
                            // do nothing.
                            when (status.statusCode) {
                                LocationSettingsStatusCodes.SUCCESS -> {
                                    if (ContextCompat.checkSelfPermission(
                                            this,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        )
                                        == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        // Location is known to be on at this point, so the last
                                        // fix is read once more.
                                        mylocation =
                                            LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                                    }
                                }

                                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                    try {
                                        // Opens the system dialog to turn on location; the answer
                                        // comes back in onActivityResult with
                                        // REQUEST_CHECK_SETTINGS_GPS.
                                        status.startResolutionForResult(
                                            this,
                                            REQUEST_CHECK_SETTINGS_GPS
                                        )
                                    } catch (e: IntentSender.SendIntentException) {

                                    }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Call back after gps settings resolution
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the user accepts the location dialog, getMyLocation runs again. Requesting updates
        // again with the same listener replaces the earlier request rather than adding a second
        // one.
        super.onActivityResult(requestCode, resultCode, data)
        // Check for the integer request code originally supplied to startResolutionForResult().
        when (requestCode) {
            // A refused dialog leaves things as they are, and the app carries on without a
            // location.
            REQUEST_CHECK_SETTINGS_GPS -> if (resultCode == Activity.RESULT_OK) {
                getMyLocation()
            }

            else -> {
            }
        }
    }

    /**
     * Maps a language name to a two-letter code, case-insensitively, and stores it. "tamil" gives
     * "ta", and any unlisted name, such as "French", gives "en".
     */
    fun setLanguage(langkey: String) {
        try {
            val langCode = when {
                langkey.equals("Hindi", true) -> "hi"
                langkey.equals("English", true) -> "en"
                langkey.equals("Tamil", true) -> "ta"
                langkey.equals("Telugu", true) -> "te"
                langkey.equals("Kannada", true) -> "kn"
                langkey.equals("Malyalam", true) -> "ml"
                langkey.equals("Bengali", true) -> "bn"
                langkey.equals("Marathi", true) -> "mr"
                else -> "en"
            }
            // The code goes to the base activity's language preference, while mPref keeps the name
            // as it was given.
            getMySharePreference()!!.setLanguage(langCode)
            mPref!!.putString(MyConstants.langkey, langkey)
        } catch (e: Exception) {

        }
    }

    /**
     * Accepts exactly ten ASCII digits with no prefix: "0123456789" passes, while "+919000000000"
     * and "900000000" fail.
     */
    private fun isValidMobile(mobile: String): Boolean {
        val mobilePattern = "^[0-9]{10}$".toRegex()
        return mobile.matches(mobilePattern)
    }

    /**
     * Builds and sends the login request, then stores the session and routes by role. mobile is
     * prefixed for customers and is the user ID otherwise, and mob is used only in the
     * reset-password dialog.
     */
    private fun apiForLogin(mobile: String, password: String, mob: String, type: String) {
        val deviceId = Build.ID
        try {
            // Customers send only the prefixed mobile and password. Dealer and VECV requests send
            // an empty mobile, the password, the type and the trimmed user ID read from etUserId.
            val requestData: PojoLoginRequest.Request.RequestData = if (type.equals(
                    "Customer",
                    true
                )
            ) {
                PojoLoginRequest.Request.RequestData(mobile, password, "", "")
            } else {
                PojoLoginRequest.Request.RequestData(
                    "",
                    password,
                    type,
                    etUserId.text.toString().trim())
            }
            val request = PojoLoginRequest.Request(requestData)
            val pojoLoginRequest = PojoLoginRequest(request)
            println("BottomFilterResponseAction---1")

            // Customers go to LoginAPI; every other type goes to DealerVecvLoginAPI.
            loginValidatePojo =
                if (type.equals(
                        "Customer",
                        true
                    )
                ) ApiClient.getApiClientNonSecure()
                    ?.create(ApiInterface::class.java)?.LoginAPI(deviceId, pojoLoginRequest)
                else ApiClient.getApiClientNonSecure()
                    ?.create(ApiInterface::class.java)?.DealerVecvLoginAPI(
                        deviceId,
                        pojoLoginRequest
                    )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Sending is in its own try, apart from building, and uses whatever call the field
            // holds at this point.
            loginValidatePojo?.enqueue(object : Callback<ResponseLoginNew?> {
                override fun onResponse(
                    call: Call<ResponseLoginNew?>,
                    response: Response<ResponseLoginNew?>
                ) {
                    try {
                        // body() is null for a non-2xx response, which is then handled by
                        // handleErrorResponse.
                        val pojoRes = response.body()

                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // An application status of "200" means the login succeeded; everything
                            // up to the navigation stores session data.
                            if (pojoRes?.statusCode == "200") {
                                mPref!!.putBoolean("isUserLogin", true)
                                mPref!!.putString("token", pojoRes.responseObject.token)
                                mPref!!.putString("deviceid", OurServicesActivity.CryptoAES.encrypt(deviceId))
                                // Headers for the profile call are filled before
                                // callApiProfileDetails runs, because it reads this map.
                                map["authorization"] = pojoRes.responseObject.token
                                map["deviceId"] = deviceId
                                map["secret-key"] = "YOUR_SECRET_KEY"
                                map["Content-Type"] = "application/json"
                                // The profile request runs in the background while the remaining
                                // fields are written and the next screen opens.
                                callApiProfileDetails()
                                // The type is stored as plain text here, while most other fields
                                // below are encrypted.
                                mPref!!.putString(MyConstants.TYPE, type)
                                mPref!!.putString(
                                    "firstname", OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.firstName)
                                )
                                mPref!!.putString(
                                    "lastname", OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.lastName)
                                )
                                mPref!!.putString(
                                    "rolename", OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.roleName)
                                )
                                // For customers this stores the "+91" form; for dealer and VECV
                                // users it stores the user ID.
                                mPref!!.putString("mobile", OurServicesActivity.CryptoAES.encrypt(mobile))
                                mPref!!.putString(
                                    "permob",
                                    OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.personMobile)
                                )

                                // The stored personMobile is decrypted and its "+91" removed
                                // before identifying the user to TargetActClient; "+919000000000"
                                // becomes "9000000000".
                                TargetActClient.getInstance()
                                    .identify(mPref?.getString("permob", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }?.replace("+91",""))

                                // Only the Owner and Manager roles, in any case, get
                                // SELECT_CUSTOMER_ID and CUSTOMER_NAME. A null customer name
                                // writes null for CUSTOMER_NAME.
                                if (pojoRes.responseObject.userDetails.roleName.equals("Owner", true) || pojoRes.responseObject.userDetails.roleName.equals("Manager", true)) {
                                    mPref!!.putString(
                                        "SELECT_CUSTOMER_ID",
                                        OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.customerId)
                                    )
                                    mPref!!.putString(
                                        "CUSTOMER_NAME",
                                        pojoRes.responseObject.userDetails.customerName?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                // custId and custId2 hold the same encrypted customer ID.
                                mPref!!.putString(
                                    "custId", OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.customerId)
                                )
                                println("###_SELECT_CUSTOMER_ID:" + OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("custId", "")))
                                mPref!!.putString(
                                    "custId2", OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.customerId)
                                )

                                // This eicherId is written here and may be written again by the
                                // profile response if that holds a non-empty one.
                                if (pojoRes.responseObject.userDetails.eicherId != null) {
                                    mPref!!.putString(
                                        "eicherId", pojoRes.responseObject.userDetails.eicherId?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }

                                mPref!!.putString(
                                    "personId", OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.personId)
                                )
                                mPref!!.putString(
                                    "custmobile",
                                    OurServicesActivity.CryptoAES.encrypt(pojoRes.responseObject.userDetails.customerMobile)
                                )

                                // The server's language is applied only when this activity's
                                // launch intent has no "scr" extra; otherwise the current language
                                // choice is left as it is.
                                if (!intent.hasExtra("scr")) {
                                    if (!pojoRes.responseObject.userDetails.language.isNullOrEmpty()) {
                                        setLanguage(pojoRes.responseObject.userDetails.language!!)
                                    }
                                }

                                if (pojoRes.responseObject.userDetails.customerName != null) {
                                    mPref!!.putString(
                                        "customerName", pojoRes.responseObject.userDetails.customerName?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.managerName != null) {
                                    mPref!!.putString(
                                        "managerName", pojoRes.responseObject.userDetails.managerName?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.managerMobile != null) {
                                    mPref!!.putString(
                                        "managerMobile",
                                        pojoRes.responseObject.userDetails.managerMobile?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }

                                // hasKam and enrollStatus are stored only when the flag object is
                                // present; otherwise the previous values remain.
                                if (pojoRes.responseObject.userDetails.additionalFlag != null) {
                                    mPref!!.putBoolean(
                                        MyConstants.ISKAM,
                                        pojoRes.responseObject.userDetails.additionalFlag!!.hasKam
                                    )
                                    mPref!!.putBoolean(
                                        MyConstants.ENROLLSTATUS,
                                        pojoRes.responseObject.userDetails.additionalFlag!!.enrollStatus
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.email != null) {
                                    mPref!!.putString(
                                        "useremail", pojoRes.responseObject.userDetails.email?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.dob != null) {
                                    mPref!!.putString(
                                        "userdob", pojoRes.responseObject.userDetails.dob?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.anniversary != null) {
                                    mPref!!.putString(
                                        "useranni", pojoRes.responseObject.userDetails.anniversary?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.gender != null) {
                                    mPref!!.putString(
                                        "gender", pojoRes.responseObject.userDetails.gender?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.address != null) {
                                    mPref!!.putString(
                                        "useradd", pojoRes.responseObject.userDetails.address?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }
                                if (pojoRes.responseObject.userDetails.profileImage != null) {
                                    mPref!!.putString(
                                        "profile", pojoRes.responseObject.userDetails.profileImage?.let { OurServicesActivity.CryptoAES.encrypt(it) }
                                    )
                                }

                                // Exact-case comparisons: "Pilot", "Mechanic" and the three listed
                                // spellings of driver open the dashboard. "PILOT" or "Driver "
                                // would take the welcome-screen path.
                                if (pojoRes.responseObject.userDetails.roleName == "Pilot" ||
                                    pojoRes.responseObject.userDetails.roleName == "Mechanic" ||
                                    pojoRes.responseObject.userDetails.roleName == "Driver" ||
                                    pojoRes.responseObject.userDetails.roleName == "DRIVER" ||
                                    pojoRes.responseObject.userDetails.roleName == "driver"
                                ) {
                                    setNewLocaleDriver()
                                } else {
                                    // Set only on this path, just before setNewLocale finishes the
                                    // screen.
                                    roleNmae = pojoRes.responseObject.userDetails.roleName
                                    setNewLocale()
                                }
                            } else {
                                // "403" and "402" show the password dialog and stop. When their
                                // message is null they stop without showing anything.
                                if (pojoRes?.statusCode != null) {
                                    if (pojoRes.statusCode == "403") {
                                        if (pojoRes.message != null) {
                                            dialogResetPassword(pojoRes.message!!, mob)
                                        }
                                        return
                                    } else if (pojoRes.statusCode == "402") {
                                        if (pojoRes.message != null) {
                                            dialogResetPassword(pojoRes.message!!, mob)
                                        }
                                        return
                                    }
                                }
                                // The same message routing as in number validation, with the raw
                                // text of ed_mobile passed on.
                                if (pojoRes?.message != null && pojoRes.message!!.contains("registered")) {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        WrongMobileNumberLoginActivity::class.java
                                    )
                                    intent.putExtra(
                                        "screenName",
                                        "Wrong Login Number"
                                    )
                                    intent.putExtra("message", pojoRes.message)
                                    intent.putExtra("mobile", ed_mobile.text.toString())
                                    startActivity(intent)
                                } else if ((pojoRes?.message != null) && pojoRes.message!!.contains(
                                        "linked to"
                                    )
                                ) {
                                    val intent = Intent(
                                        this@LoginActivity,
                                        WrongMobileNumberSinupActivity::class.java
                                    )
                                    intent.putExtra("screenName", "Not Signup")
                                    intent.putExtra("message", pojoRes.message)
                                    intent.putExtra("mobile", ed_mobile.text.toString())
                                    startActivity(intent)
                                } else {
                                    // With a successful HTTP response but a null body, the !!
                                    // throws and the outer catch only prints it; the progress
                                    // dialog is already hidden.
                                    openToastMessagePopup(pojoRes!!.message)
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Non-2xx responses are handed over with their error body still
                            // unread.
                            handleErrorResponse(response)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseLoginNew?>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@LoginActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * A 401 shows the session-expired popup through CommonMethods.dialogtokenPopup, but only when
     * mPref exists. Any other code shows the parsed server message, and nothing when none can be
     * parsed.
     */
    private fun handleErrorResponse(response: Response<ResponseLoginNew?>) {
        try {
            // The 401 check runs before the body is read, so the body stays unread on that path.
            if (response.code() == 401) {
                Log.e("chk_", "20")
                if (mPref != null) {
                    CommonMethods.dialogtokenPopup(
                        this,
                        mPref!!,
                        getString(R.string.invalid_session_expired_people_login_again)
                    )
                }
                return
            } else {
                // extractErrorMessage consumes the error body, so the response cannot be parsed
                // again after this.
                val errorMessage = extractErrorMessage(response)
                if (errorMessage != null) {
                    Log.e("chk_", "Error: $errorMessage")
                    openToastMessagePopup(errorMessage)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Reads the error body once and parses it as ErrorResponse. An empty body, a null message or
     * malformed JSON all give null.
     */
    private fun extractErrorMessage(response: Response<ResponseLoginNew?>): String? {
        return try {
            // string() consumes the body stream, so this is the only read.
            val errorJson = response.errorBody()?.string()
            if (!errorJson.isNullOrEmpty()) {
                Gson().fromJson(errorJson, ErrorResponse::class.java).message
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("chk_", "Error parsing error response", e)
            null
        }
    }

}
