/*
 * Runs a six-box one-time-password screen. It reads email, mobile and an optional signupType from
 * the launching intent, shows the number the code went to and the app version, and starts a
 * 20-second countdown that hides the resend link. Digits arrive in one of two ways: typed, where
 * watchers move focus and enable submit only when every box is filled, or from an SMS receiver
 * registered in startSmsUserConsent, whose onOTPReceived callback fills the boxes. Submitting
 * joins the boxes and sends them to the validate endpoint through Retrofit. A 200 stores the token
 * and opens the welcome screen, 409 opens a dialog, and other outcomes show an error popup; the
 * progress dialog shown before each request is hidden in every response and failure callback.
 */
package `in`.here.volvo.android.newloginchanges

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.WelcomeFleetDetailsActivity
import `in`.here.volvo.android.databinding.ActivityOtpEicherLiveBinding
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseValidateOTP
import `in`.here.volvo.android.modelServer.PojoOTPRequest
import `in`.here.volvo.android.newloginchanges.model.PojoSendOtp
import `in`.here.volvo.android.newloginchanges.model.ResponseSendOtp
import `in`.here.volvo.android.otp.SMSReceiver
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.extentions.getString
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements SMSReceiver.OTPReceiveListener so the receiver created in startSmsUserConsent can
 * pass the message text back through onOTPReceived, or report through onOTPReceivedError and
 * onOTPTimeOut.
 */
class OTPActivityEicherLive : BaseLocaleActivity(), SMSReceiver.OTPReceiveListener {

    /**
     * Generated binding for the content layout. The edOtp1 to edOtp6 boxes and btsubmitotp are
     * reached through it, while other views in the same layout are looked up with findViewById;
     * binding.edOtp1 and R.id.ed_otp1 name the same view.
     */
    private lateinit var binding: ActivityOtpEicherLiveBinding
    /**
     * True only when the intent carried a non-empty signupType. It selects the validation
     * arguments in the submit handler: mobile unchanged with signupType, instead of a "+91" prefix
     * with "retail".
     */
    var ifFromSignupFlow: Boolean = false
    /**
     * Assigned in iniTcontrol. The validate callback dereferences it with !!, so iniTcontrol must
     * run before any submit.
     */
    private var mPref: SharedPreferenceUtils? = null
    /**
     * Hold the most recent send and validate calls; each new request replaces the stored call, and
     * the enqueue callbacks handle the results.
     */
    var otpPojo: Call<ResponseSendOtp>? = null
    var otpValidatePojo: Call<ResponseValidateOTP>? = null
    private var smsReceiver: SMSReceiver? = null

    /**
     * Each ot field mirrors one box as updated by the otpText watchers. Submit and setOtpInView
     * read the boxes directly rather than these strings.
     */
    var otpDigit1 = ""
    var otpDigit2 = ""
    var otpDigit3 = ""
    var otpDigit4 = ""
    var otpDigit5 = ""
    var otpDigit6 = ""
    /**
     * Concatenation of the six boxes, rebuilt on submit and after an SMS autofill.
     */
    var finalotp = ""
    var mobile = ""
    var email = ""
    /**
     * Passed as the second argument of every ApiInterface.SendOTP call.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var signupType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@OTPActivityEicherLive, R.layout.activity_otp_eicher_live
        )
        // Each extra is copied only when it is present and non-empty, so a missing or blank email
        // or mobile leaves the field as the empty string that the later branches test.
        if (this.intent.hasExtra("email") && !this.intent.getStringExtra("email").isNullOrEmpty()) {
            this.email = this.intent.getStringExtra("email")!!
        }
        if (this.intent.hasExtra("mobile") && !this.intent.getStringExtra("mobile").isNullOrEmpty()) {
            this.mobile = this.intent.getStringExtra("mobile")!!
        }
        // A non-empty signupType both marks the signup flow and supplies the type string sent for
        // validation.
        if (this.intent.hasExtra("signupType") && !this.intent.getStringExtra("signupType")
                .isNullOrEmpty()
        ) {
            this.ifFromSignupFlow = true
            this.signupType = this.intent.getStringExtra("signupType")!!
        }
        if (mobile != null) {
            var onlyMobileNumber = mobile
            // Strips the country prefix for display only; mobile itself keeps it, so the signup
            // path validates the number exactly as received. Example: "+919000000000" is shown as
            // "9000000000".
            if (mobile.startsWith("+91")) {
                onlyMobileNumber = mobile.replace("+91", "")
            }
            findViewById<AppCompatTextView>(R.id.tvotp_sentToEicherLive).text =
                getString(R.string.otp_sent_to) + " " + onlyMobileNumber;
        }

        //get app version from the installed package
        try {
            // Version name comes from the installed package. If the lookup fails, the stack trace
            // is printed and the version line keeps its layout text.
            val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            val version = pInfo.versionName
            findViewById<AppCompatTextView>(R.id.appversionOt).text =
                getString(R.string.app_version)+ ": " + version
        } catch (nnfe: PackageManager.NameNotFoundException) {
            nnfe.printStackTrace()
        }

        // Countdown of 20 seconds, ticking every second. It keeps the resend link disabled and
        // invisible and writes the remaining seconds beside it; onFinish reverses this.
        val counterOTP = object : CountDownTimer(20000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                findViewById<AppCompatTextView>(R.id.text_resend_otp).isEnabled = false
                findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.INVISIBLE);
                // Whole seconds are truncated and padded to two digits: 19400 ms gives "19", and
                // 7600 ms gives "7", shown as "07".
                val timesonds = (millisUntilFinished / 1000).toString()
                var s = timesonds
                if (timesonds.length == 1) s = "0$timesonds"
                findViewById<AppCompatTextView>(R.id.text_resend_otpText).text =
                    getString(R.string.text_resend_otp_time_in) + s

            }

            // Only here does the resend link become enabled and visible again. Nothing restarts
            // this timer after a resend, so the link stays usable from then on.
            override fun onFinish() {
                findViewById<AppCompatTextView>(R.id.text_resend_otp).isEnabled = true
                findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
                findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.VISIBLE);

            }
        }
        // The timer is started as a local object and not kept in a field, so no other method can
        // cancel or restart it.
        counterOTP.start()
        var emailLocal = ""
        // Both email branches build the masked address and then run the same three init calls and
        // return. When email is empty, control falls through to the identical calls at the end, so
        // the setup order is the same on every path.
        if (email.isNotEmpty() && mobile.isNotEmpty()) {
            val emailData = email.split("@")
            val localPart = emailData[0]
            val domain = emailData[1]
            var visiblePrefix = localPart.take(2)
            visiblePrefix = visiblePrefix + localPart.drop(2).take(1)
            val stars = StringBuilder()
            var k = 0
            // Appends one star per local-part character beyond the third; a local part of exactly
            // three characters gets no stars.
            while (k < localPart.length - 3) {
                stars.append('*')
                k++
            }
            emailLocal = "$visiblePrefix$stars@$domain"
            // Order matters. initViews starts SMS listening and attaches the button-enabling
            // watchers. iniTcontrol sets mPref and the click handlers. otpText then adds the
            // focus-moving watchers on the same boxes, so they run after the enabling ones.
            initViews()
            iniTcontrol()
            otpText()
            return
        } else if (email.isNotEmpty() && mobile.isEmpty()) {
            val emailData = email.split("@")
            val localPart = emailData[0]
            val domain = emailData[1]
            var visiblePrefix = localPart.take(2)
            visiblePrefix = visiblePrefix + localPart.drop(2).take(1)
            val stars = StringBuilder()
            var k = 0
            while (k < localPart.length - 3) {
                stars.append('*')
                k++
            }
            emailLocal = "$visiblePrefix$stars@$domain"
            initViews()
            iniTcontrol()
            otpText()
            return
        }
        initViews()
        iniTcontrol()
        otpText()
    }

    /**
     * Gets the shared-preference helper and wires every click handler. onCreate sends no request,
     * so in this screen the send endpoint is reached only through the resend link.
     */
    private fun iniTcontrol() {
        mPref = SharedPreferenceUtils.getInstance(this@OTPActivityEicherLive)

        // Submit checks again that all six boxes are non-empty before sending, because
        // setOtpInView can enable the button directly; otherwise it shows the error_otp snackbar.
        findViewById<AppCompatTextView>(R.id.btsubmitotp).setOnClickListener { view ->
            if (binding.edOtp1.getString().isNotEmpty() && binding.edOtp2.getString().isNotEmpty() && binding.edOtp3.getString()
                    .isNotEmpty() && binding.edOtp4.getString().isNotEmpty() && binding.edOtp5.getString()
                    .isNotEmpty() && binding.edOtp6.getString().isNotEmpty()
            ) {
                finalotp = binding.edOtp1.getString() + binding.edOtp2.getString() + binding.edOtp3.getString() + binding.edOtp4.getString() + binding.edOtp5.getString() + binding.edOtp6.getString()
                // The progress dialog stays up until one of GetOTPVAlidate's callbacks hides it.
                ProgressDialogUtils.getInstance().showProgress(this, false)
                // The signup flow sends mobile as received with signupType. The login flow
                // prefixes "+91" and sends "retail"; for example, mobile "9000000000" is validated
                // as "+919000000000".
                if (ifFromSignupFlow)
                    GetOTPVAlidate(mobile, finalotp, signupType)
                else
                    GetOTPVAlidate("+91" + mobile, finalotp, "retail")
            } else {
                Snackbar.make(view, resources.getString(R.string.error_otp), Snackbar.LENGTH_LONG)
                    .show()
            }
        }
        // Resend order: restart SMS listening, show progress, clear the six boxes, then call
        // SendOTP one second later, where its callbacks hide the progress. Clearing fires both
        // sets of watchers, so focus steps back through the boxes and the submit button is
        // disabled.
        findViewById<AppCompatTextView>(R.id.text_resend_otp).setOnClickListener {

            startSmsUserConsent()
            ProgressDialogUtils.getInstance().showProgress(this@OTPActivityEicherLive, false)
            binding.edOtp1.setText("")
            binding.edOtp2.setText("")
            binding.edOtp3.setText("")
            binding.edOtp4.setText("")
            binding.edOtp5.setText("")
            binding.edOtp6.setText("")
            // Handler() without an argument uses the calling thread's looper, here the main
            // thread, so SendOTP runs on the UI thread after the delay.
            Handler().postDelayed({
                SendOTP(email, mobile)
            }, 1000)
        }
        findViewById<ImageView>(R.id.ivBackOTPLogin)
            .setOnClickListener {
                finish()
            }
        // Opens signup and finishes this screen, so back does not return here.
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_otp).setOnClickListener {
            startActivity(Intent(this@OTPActivityEicherLive, SignupActivity::class.java))
            finish()
        }
        // Opens the PDF viewer with a fixed instructions URL and the ScreenAuth extra set to
        // "yes".
        findViewById<AppCompatTextView>(R.id.tvHowToSignupLive).setOnClickListener {
            startActivity(
                Intent(
                    this@OTPActivityEicherLive, PDFViewerActivity::class.java
                ).putExtra(
                    "URL", "https://files.example/In+app+sign+up+instructions.pdf"
                ).putExtra("ScreenAuth", "yes")
            )
        }
        // Opens the language picker with an empty roleName and "login" as scr; this screen stays
        // on the stack.
        findViewById<AppCompatTextView>(R.id.tvChangeLanguageOtpLive).setOnClickListener {
            val intent = Intent(
                this@OTPActivityEicherLive,
                ChangeLanguageUserActivity::class.java
            )
            intent.putExtra("roleName", "")
            intent.putExtra("scr", "login")
            startActivity(intent)
        }
        findViewById<AppCompatTextView>(R.id.tvNew_help_otp).setOnClickListener {
            startActivity(
                Intent(
                    this@OTPActivityEicherLive, HelpActivity::class.java
                )
            )
        }
    }

    //send otp api call
    private fun SendOTP(email: String, mobile: String) {
        // The request is nested three levels, RequestData(email, mobile) inside Request inside
        // PojoSendOtp, which is the shape ApiInterface.SendOTP takes.
        val data = PojoSendOtp.Request.RequestData(email, mobile)
        val request = PojoSendOtp.Request(data)
        val pojoSendOtp = PojoSendOtp(request)
        // Build.ID is the platform build identifier string; both requests pass it as their device
        // id argument.
        val deviceId = android.os.Build.ID
        // The !! makes a null client from ApiClient throw before any request is made.
        val apiClient = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        otpPojo = apiClient.SendOTP(deviceId, secretkey, pojoSendOtp)
        otpPojo!!.enqueue(object : Callback<ResponseSendOtp?> {

            override fun onResponse(
                call: Call<ResponseSendOtp?>,
                response: Response<ResponseSendOtp?>
            ) {

                // An exception escaping the branches below, such as a failed error-body parse, is
                // caught and shown as the generic load-error toast; the progress dialog has
                // already been hidden by then.
                try {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        try {
                            // statusCode is compared as a string. A body code of 200 starts a
                            // second 20-second timer, and any other code shows the body message in
                            // openToastMessagePopup. A null body throws inside the inner try and
                            // produces the generic load-error toast.
                            if (response.body()!!.statusCode.equals("200")) {
                                // Its ticks and finish only reattach the same help-link handler
                                // that iniTcontrol already set. It does not touch the resend link
                                // or counterOTP.
                                object : CountDownTimer(20000, 1000) {

                                    // Callback function, fired on regular interval

                                    override fun onTick(millisUntilFinished: Long) {

                                        findViewById<AppCompatTextView>(R.id.tvNew_help_otp)
                                            .setOnClickListener {
                                                startActivity(
                                                    Intent(
                                                        this@OTPActivityEicherLive, HelpActivity::class.java
                                                    )
                                                )
                                            }
                                    }

                                    override fun onFinish() {
                                        findViewById<AppCompatTextView>(R.id.tvNew_help_otp).setOnClickListener {
                                            startActivity(
                                                Intent(
                                                    this@OTPActivityEicherLive, HelpActivity::class.java
                                                )
                                            )
                                        }
                                    }
                                }.start()
                            } else {
                                openToastMessagePopup(response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            Toast.makeText(
                                this@OTPActivityEicherLive,
                                resources.getString(R.string.error_occured_while_data_load),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // For a non-2xx response, the progress dialog is hidden first, then the
                        // error body is read as an ErrorBean with Gson and its message is shown,
                        // so the dialog is gone even if parsing throws.
                        ProgressDialogUtils.getInstance().hideProgress()
                        val gson = Gson()
                        val errorBody = response.errorBody()
                        val errorMsg = gson.fromJson(errorBody?.charStream(), ErrorBean::class.java)
                        openToastMessagePopup(errorMsg.message)
                    }
                } catch (exception: Exception) {
                    Toast.makeText(
                        this@OTPActivityEicherLive,
                        resources.getString(R.string.error_occured_while_data_load),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On a network or conversion failure, hides the progress dialog and toasts the
            // throwable's message.
            override fun onFailure(call: Call<ResponseSendOtp?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@OTPActivityEicherLive, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    //validate otp api call
    private fun GetOTPVAlidate(
        mobile: String,
        finalotp: String,
        typeSingup: String
    ) {
        val deviceId = android.os.Build.ID
        // RequestData carries the number, the six-character code and the type, in that order,
        // wrapped the same way as the send request.
        val data = PojoOTPRequest.Request.RequestData(mobile, finalotp, typeSingup)

        val request = PojoOTPRequest.Request(data)
        val pojoOTPRequest = PojoOTPRequest(request)
        val apiClient = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        otpValidatePojo = apiClient.OTPValidate(deviceId, pojoOTPRequest)

        otpValidatePojo!!.enqueue(object : Callback<ResponseValidateOTP?> {
            override fun onResponse(
                call: Call<ResponseValidateOTP?>,
                response: Response<ResponseValidateOTP?>
            ) {
                // An exception in these branches, such as a null body or a missing responseObject,
                // is caught and shown as the generic load-error toast; the progress dialog has
                // already been hidden by that point.
                try {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A body code of 200 opens the welcome screen without finishing this one,
                        // so back returns here. 409 goes to dialogResetPassword, and any other
                        // code shows the body message.
                        if (response.body()!!.statusCode == "200") {
                            //store values in shared preference
                            mPref!!.putString("token", response.body()!!.responseObject.token)
                            mPref!!.putString(
                                "deviceid", response.body()!!.responseObject.userDetails.deviceId
                            )
                            // A null or empty last name is passed as an empty string, while
                            // firstName and roleName are passed as the body holds them.
                            val lastName: String = if (response.body()!!.responseObject.userDetails.lastName.isNullOrEmpty())
                                ""
                            else
                                response.body()!!.responseObject.userDetails.lastName!!
                            val intent = Intent(this@OTPActivityEicherLive, WelcomeFleetDetailsActivity::class.java)
                            intent.putExtra("firstName", response.body()!!.responseObject.userDetails.firstName)
                            intent.putExtra("lastName", lastName)
                            intent.putExtra("roleName", response.body()!!.responseObject.userDetails.roleName)
                            // custMobile and mobile both carry the number exactly as sent for
                            // validation, so on the login path they include the "+91" prefix.
                            intent.putExtra("custMobile", mobile)
                            intent.putExtra("customerId", response.body()!!.responseObject.userDetails.customerId)
                            intent.putExtra("personId", response.body()!!.responseObject.userDetails.personId)
                            intent.putExtra("vehiclecount", response.body()!!.responseObject.vehicleCount)
                            intent.putExtra("mobile", mobile)
                            startActivity(intent)
                        } else if (response.body()!!.statusCode == "409") {
                            // The 409 message is passed to dialogResetPassword, which decides the
                            // dialog text from it.
                            dialogResetPassword(response.body()!!.message)
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            openToastMessagePopup(response.body()!!.message)
                        }
                    } else {
                        // Non-2xx handling mirrors SendOTP: hide progress, parse the error body as
                        // ErrorBean, and show its message.
                        ProgressDialogUtils.getInstance().hideProgress()
                        val gson = Gson()
                        val errorBody = response.errorBody()
                        val errorMsg = gson.fromJson(errorBody?.charStream(), ErrorBean::class.java)
                        openToastMessagePopup(errorMsg.message)
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        this@OTPActivityEicherLive,
                        resources.getString(R.string.error_occured_while_data_load),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseValidateOTP?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@OTPActivityEicherLive, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Initialise Views
    private fun initViews() {
        // Underlines the resend, signup and help links by adding UNDERLINE_TEXT_FLAG to each
        // view's existing paint flags, keeping any flags already set.
        findViewById<AppCompatTextView>(R.id.text_resend_otp)
            .setPaintFlags(findViewById<AppCompatTextView>(R.id.text_resend_otp).paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_otp)
            .setPaintFlags(findViewById<AppCompatTextView>(R.id.tv_new_sinup_otp).paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<AppCompatTextView>(R.id.tvNew_help_otp)
            .setPaintFlags(findViewById<AppCompatTextView>(R.id.tvNew_help_otp).paintFlags or Paint.UNDERLINE_TEXT_FLAG)

        // Starts SMS listening as soon as the screen is built, before any resend.
        startSmsUserConsent() /*AutoRead sms otp*/

        // Each of the six watchers applies the same rule. The submit button is enabled with
        // rectred only when the edited box and the other five are all non-empty; the other five
        // are checked after trimming characters up to space. Otherwise it is disabled with
        // rectfaded, so clearing any single box disables submit.
        binding.edOtp1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().isNotEmpty() && binding.edOtp2.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp3.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp4.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp5.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp6.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    binding.btsubmitotp.setEnabled(true)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btsubmitotp.setEnabled(false)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })

        binding.edOtp2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().isNotEmpty() && binding.edOtp1.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp3.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp4.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp5.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp6.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    binding.btsubmitotp.setEnabled(true)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btsubmitotp.setEnabled(false)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })

        binding.edOtp3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().isNotEmpty() && binding.edOtp1.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp2.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp4.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp5.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp6.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    binding.btsubmitotp.setEnabled(true)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btsubmitotp.setEnabled(false)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })

        binding.edOtp4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().isNotEmpty() && binding.edOtp1.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp2.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp3.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp5.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp6.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    binding.btsubmitotp.setEnabled(true)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btsubmitotp.setEnabled(false)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })

        binding.edOtp5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().isNotEmpty() && binding.edOtp1.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp2.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp3.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp4.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp6.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    binding.btsubmitotp.setEnabled(true)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btsubmitotp.setEnabled(false)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })

        // The last box uses the same rule. With otpText's watcher on ed_otp6, it settles the
        // button state when the final digit is typed.
        binding.edOtp6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().isNotEmpty() && binding.edOtp1.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp2.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp3.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp4.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty() && binding.edOtp5.getText().toString()
                        .trim { it <= ' ' }.isNotEmpty()
                ) {
                    binding.btsubmitotp.setEnabled(true)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btsubmitotp.setEnabled(false)
                    binding.btsubmitotp.setBackgroundResource(R.drawable.rectfaded)
                }
            }
        })

    }

    // Function for set Edittext by user enter
    fun otpText() {
        // Moves focus forward when a box reaches exactly one character, and, for boxes two to six,
        // back one box when it becomes empty. The ot fields are updated from afterTextChanged,
        // except otpDigit6, which is set in onTextChanged.
        findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                otpDigit1 = arg0.toString()
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                // The first box has no backward move because there is no earlier box. The forward
                // move fires only at exactly one character, so a box holding more stays focused.
                if (findViewById<AppCompatEditText>(R.id.ed_otp1).length() == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                otpDigit2 = arg0.toString()
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp2).length() == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()
                }
                // Emptying this box, whether by delete or by setText(""), moves focus to the
                // previous box. This is why the bulk clears in the resend handler and
                // dialogResetPassword shift focus.
                if (findViewById<AppCompatEditText>(R.id.ed_otp2).length() == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                otpDigit3 = arg0.toString()
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp3).length() == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp4).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp3).length() == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                // otpDigit4 and otpDigit5 read the view's text rather than the Editable argument; both hold
                // the same content at this point.
                otpDigit4 = findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString()
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp4).length() == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp5).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp4).length() == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp5).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                otpDigit5 = findViewById<AppCompatEditText>(R.id.ed_otp5).text.toString()
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp5).length() == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp6).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp5).length() == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp4).requestFocus()
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp6).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {

            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            // The last box stores otpDigit6 and calls hideKeyboard instead of moving focus. Its
            // afterTextChanged is empty, so otpDigit6 keeps its old value when the box is emptied.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp6).length() == 1) {
                    otpDigit6 = findViewById<AppCompatEditText>(R.id.ed_otp6).text.toString()
                    hideKeyboard(this@OTPActivityEicherLive)
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp6).length() == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp5).requestFocus()
                }
            }
        })
    }

    //otp autoread from sms

    /**
     * Registers the SMS receiver for incoming messages and starts the SMS retriever.
     */
    private fun startSmsUserConsent() {
        // Each call unregisters any receiver still held, then creates a new SMSReceiver, points it
        // at this activity and registers it for SMS_RECEIVED broadcasts, storing it in
        // smsReceiver. It then asks SmsRetriever to start listening. The success and failure
        // listeners do nothing, and an exception during setup is only printed.
        try {
            if (smsReceiver != null) {
                this.unregisterReceiver(smsReceiver)
                smsReceiver = null
            }
            smsReceiver = SMSReceiver()
            smsReceiver!!.setOTPListener(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
            this.registerReceiver(smsReceiver, intentFilter)

            val task: Task<Void> = SmsRetriever.getClient(this).startSmsRetriever()
            task.addOnSuccessListener(
                OnSuccessListener {
                    // Successfully started retriever, expect broadcast intent
                })
            task.addOnFailureListener(
                OnFailureListener {

                    // Failed to start retriever
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Override methods of OTPReceiveListener
     */
    override fun onOTPReceived(otp: String) {
        // Shows the received text, fills the boxes, then unregisters the receiver. smsReceiver is
        // set to null so onDestroy does not unregister it a second time.
        showToast(getString(R.string.otp_received) + ": " + otp)
        setOtpInView(otp)
        if (smsReceiver != null) {
            this.unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    private fun setOtpInView(otp: String) {
        // Removes the "<#> " marker, splits on newlines, drops trailing empty lines and takes the
        // first line. Example: "<#> 123456\nmore text" becomes the first line "123456", which
        // fills the boxes in order.
        val replaced = otp.replace("<#> ", "")
        val sampleList = replaced.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toList()
        val sampleListfinal = sampleList.toTypedArray()
        val stringCut = sampleListfinal[0]
        val charArray = stringCut.toCharArray()
        // Only indices 0 to 5 map to boxes, so characters after the sixth are ignored, and a
        // shorter first line fills only the leading boxes. Each setText also fires the watchers,
        // moving focus and re-evaluating the button.
        for (element in charArray.indices) {
            when (element) {
                0 -> {
                    binding.edOtp1.setText(charArray[element].toString())
                }
                1 -> {
                    binding.edOtp2.setText(charArray[element].toString())
                }
                2 -> {
                    binding.edOtp3.setText(charArray[element].toString())
                }
                3 -> {
                    binding.edOtp4.setText(charArray[element].toString())
                }
                4 -> {
                    binding.edOtp5.setText(charArray[element].toString())
                }
                5 -> {
                    binding.edOtp6.setText(charArray[element].toString())
                    Toast.makeText(
                        this@OTPActivityEicherLive,
                        getString(R.string.now_call_validate_api),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Enables submit whatever number of boxes were filled, overriding the state the watchers
        // set during setText. Nothing is sent until the user taps submit, which checks all six
        // boxes again.
        binding.btsubmitotp.isEnabled = true
        binding.btsubmitotp.setBackgroundResource(R.drawable.rectred)

        finalotp =
            binding.edOtp1.getString() + binding.edOtp2.getString() + binding.edOtp3.getString() + binding.edOtp4.getString() + binding.edOtp5.getString() + binding.edOtp6.getString()
    }


    /**
     * Receiver errors are shown as a short toast; the receiver stays registered.
     */
    override fun onOTPReceivedError(error: String) {
        showToast(error)
    }

    override fun onOTPTimeOut() {
    }

    /**
     * Unregisters a receiver that is still held, meaning one not already released by
     * onOTPReceived.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (smsReceiver != null) {
            this.unregisterReceiver(smsReceiver)
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    //error message popup
    fun openToastMessagePopup(message: String) {
        val alertDialog: Dialog
        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        alertDialog.setCancelable(false)
        alertDialog.setContentView(R.layout.dialogdate)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        alertDialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        alertDialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        alertDialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    //alert popu for resend otp to account mobile number
    fun dialogResetPassword(message: String) {
        val alertDialog: Dialog
        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(R.layout.wrond_pass_otp)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        if (message.contains("User Already Registered.")) {
            alertDialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoType).text =
                getString(R.string.already_register_user)
        } else {
            alertDialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoType).text =
                getString(R.string.txt_otp_sent) + mobile
        }
        alertDialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoRem).visibility = View.GONE
        // OK dismisses the dialog, focuses the first box and clears all six so the user can enter
        // a fresh code.
        alertDialog.findViewById<AppCompatButton>(R.id.tvOkkWrong).setOnClickListener {
            alertDialog.dismiss()
            // Focus is requested before the boxes are cleared. Each clear then fires otpText's
            // watchers, which move focus back one box when a box empties, and the enabling
            // watchers disable the submit button.
            findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
            findViewById<AppCompatEditText>(R.id.ed_otp1).setText("")
            findViewById<AppCompatEditText>(R.id.ed_otp2).setText("")
            findViewById<AppCompatEditText>(R.id.ed_otp3).setText("")
            findViewById<AppCompatEditText>(R.id.ed_otp4).setText("")
            findViewById<AppCompatEditText>(R.id.ed_otp5).setText("")
            findViewById<AppCompatEditText>(R.id.ed_otp6).setText("")
        }
        alertDialog.show()
    }
}
