/*
 * Runs the six-box one-time-code screen for three flows chosen by the required "screen" extra:
 * "Login", "sinup" and "forgot". onCreate binds the layout and registers an SMS receiver. It then
 * reads the intent extras and wires two sets of text watchers, one for the proceed button's state
 * and one for moving focus between boxes, and finally binds the proceed and resend clicks. Proceed
 * joins the boxes into finalotp and either validates the code (GetOTPVAlidate) or logs in
 * (APIForLogin). Resend clears the boxes and, one second later, asks the server for a new code.
 * Each network callback hides the shared progress dialog, then stores user data through
 * SharedPreferenceUtils and opens the next activity, or shows a message dialog.
 */
package `in`.here.volvo.android.otp

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import `in`.here.volvo.android.ActivityWelcomeScreen
import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.WelcomeFleetDetailsActivity
import `in`.here.volvo.android.databinding.ActivityOtpBinding
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseGenrateOTP
import `in`.here.volvo.android.model.ResponseLoginNew
import `in`.here.volvo.android.model.ResponseValidateOTP
import `in`.here.volvo.android.model.ResposneValidateMobile
import `in`.here.volvo.android.modelServer.PojoLoginRequestWithOTP
import `in`.here.volvo.android.modelServer.PojoOTPRequest
import `in`.here.volvo.android.modelServer.PojoSinupRequest
import `in`.here.volvo.android.modelServer.PojoValidatedMobileRequest
import `in`.here.volvo.android.password.SetForgotPasswordActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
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
 * hand a received message back to this activity through onOTPReceived.
 */
class OTPActivity : BaseLocaleActivity(),SMSReceiver.OTPReceiveListener {
    /**
     * The currently registered receiver, or null. startSmsUserConsent replaces it, and
     * onOTPReceived unregisters it and sets it back to null.
     */
    private var smsReceiver: SMSReceiver? = null
    /**
     * The six box texts joined in order. setOtpInView and the proceed click both set it.
     * APIForLogin reads this field directly instead of taking the code as a parameter.
     */
    var finalotp=""
    /**
     * Value of the required "mobile" extra. It is shown in the sent-to label and the reset dialog
     * with any "+91" removed, and it is sent as-is to code generation, validation and the login
     * resend request.
     */
    var mobile=""
    /**
     * Value of the required "mobilenumber" extra. The login request prepends "+91" to it, and the
     * "mobile" preference stores this value passed through CryptoAES.encrypt.
     */
    var mobilenumber=""
    private var mPref: SharedPreferenceUtils? = null
    private lateinit var binding: ActivityOtpBinding
    /**
     * Retrofit call handles, one per request kind. Each new request overwrites the previous handle
     * in its field.
     */
    var authotpgeneratePojo: Call<ResposneValidateMobile>? = null
    var isFromLoginScreen = false
    /**
     * Optional "loginType" extra; it stays empty when the intent lacks it. It is passed to
     * APIForLogin as the type and decides in setNewLocale whether IS_SUBMITED is reset.
     */
    var loginType = ""
    var loginValidatePojo: Call<ResponseLoginNew>? = null
    var otpValidatePojo: Call<ResponseValidateOTP>? = null
    var otpPojo: Call<ResponseGenrateOTP>? = null
    /**
     * Mirrors of each box's text, refreshed by the focus watchers in otpText. Proceed and
     * setOtpInView read the boxes themselves, not these fields.
     */
    var otpDigit1 = ""
    var otpDigit2 = ""
    var otpDigit3 = ""
    var otpDigit4 = ""
    var otpDigit5 = ""
    var otpDigit6 = ""
    /**
     * Flow selector from the required "screen" extra. Any value other than "Login" or "forgot"
     * takes the signup path on both proceed and resend.
     */
    var screen = ""
    /**
     * Role name saved after a successful login whose role is not Pilot, Mechanic or Driver.
     */
    var roleNmae=""

    /**
     * The binding must exist before the calls below, because initViews, otpText and iniTcontrol
     * all look up views in this layout and attach listeners to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp)
        startSmsUserConsent()
        homestatus()
        initViews()
        otpText()
        iniTcontrol()
    }

    /**
     * Unregisters any earlier receiver before creating a new one, so repeated resend clicks never
     * leave two receivers registered at once. The new receiver listens for the SMS_RECEIVED
     * broadcast, and the Play services SmsRetriever client is started as well. Both task listeners
     * are empty, so the retriever's success or failure is never reported. Any exception here is
     * only printed, and manual entry in the boxes keeps working.
     */
    private fun startSmsUserConsent() {
        try {
            smsReceiver?.let { unregisterReceiver(it) }
            smsReceiver = SMSReceiver()
            smsReceiver?.setOTPListener(this)

            val intentFilter = IntentFilter()
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
            registerReceiver(smsReceiver, intentFilter)
            val task = SmsRetriever.getClient(this).startSmsRetriever()

            task.addOnSuccessListener {

            }
            task.addOnFailureListener {

            }
            Log.e("###SMSReceiver","onReceiveCalled111")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the received text in a toast and fills the boxes, then unregisters the receiver and
     * clears the field. Messages arriving after this are ignored until resend calls
     * startSmsUserConsent again. Clearing the field also makes the null-safe unregister in
     * onDestroy skip this receiver.
     */
    override fun onOTPReceived(otp: String) {
        showToast(resources.getString(R.string.otp_received)+": $otp")
        setOtpInView(otp)
        if(smsReceiver != null)
        {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    // The first non-empty line of the SMS carries the OTP digits, one per input field
    private fun setOtpInView(otp: String) {
        // Every "<#> " marker is removed first, then the text is split on newlines. Example: "<#>
        // 123456\nxyz" becomes "123456\nxyz", so lines[0] is "123456" and each character lands in
        // edOtp1 to edOtp6 in turn.
        val smsPrefix = "<#> "
        val otpNeeded = otp.replace(smsPrefix,"")
        // dropLastWhile removes only trailing empty lines, so lines[0] is whatever precedes the
        // first newline, even if that is blank. If nothing remains after stripping the marker, the
        // array is empty and lines[0] throws.
        val lines = otpNeeded.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Characters past the sixth have no branch and are skipped. A first line shorter than six
        // characters leaves the later boxes holding whatever they had before.
        for ((index, element) in lines[0].withIndex()) {
            when (index) {
                0 -> {
                    binding.edOtp1.setText(element.toString())
                }
                1 -> {
                    binding.edOtp2.setText(element.toString())
                }
                2 -> {
                    binding.edOtp3.setText(element.toString())
                }
                3 -> {
                    binding.edOtp4.setText(element.toString())
                }
                4 -> {
                    binding.edOtp5.setText(element.toString())
                }
                5 -> {
                    binding.edOtp6.setText(element.toString())
                    // Filling the sixth box only shows a toast. Validation still waits for the
                    // user to press proceed.
                    Toast.makeText(this,resources.getString(R.string.now_call_validate_api), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Enables proceed however many boxes were filled. The setText calls above have already
        // fired the state watchers, and this line overrides whatever they decided.
        binding.btnProceed.isEnabled = true
        binding.btnProceed.setBackgroundResource(R.drawable.rectred)
        // Rebuilt from the boxes rather than from the SMS text, so finalotp always matches what is
        // on screen, including digits typed earlier into boxes the message did not reach.
        finalotp = StringBuilder().append(getString(binding.edOtp1)).append(getString(binding.edOtp2)).append(getString(binding.edOtp3)).append(getString(binding.edOtp4)).append(getString(binding.edOtp5)).append(getString(binding.edOtp6)).toString()
    }

    /**
     * A timeout changes nothing on screen; the code can still be typed by hand.
     */
    override fun onOTPTimeOut() {
    }

    /**
     * Shows the receiver's error text as a toast; the boxes and the button are left untouched.
     */
    override fun onOTPReceivedError(error: String) {
        showToast(error)
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The three !! reads throw during onCreate if "screen", "mobile" or "mobilenumber" is missing
     * from the intent. "loginType" is checked with hasExtra first, so it may be absent.
     */
    private fun initViews() {
        mPref = SharedPreferenceUtils.getInstance(this)
        screen = intent.getStringExtra("screen")!!
        mobile = intent.getStringExtra("mobile")!!
        mobilenumber = intent.getStringExtra("mobilenumber")!!

        findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
        if (intent.hasExtra("loginType")) {
            loginType = intent.getStringExtra("loginType")!!
        }
        // mobile is a non-null String, so this block always runs. replace removes every "+91" in
        // the number. Example: "+911234567890" is shown as "1234567890".
        mobile?.let { number ->
            var mobileNumber = number
            if(number.startsWith("+91"))
                mobileNumber = number.replace("+91","")
            findViewById<AppCompatTextView>(R.id.tvotp_sentTo).setText(getString(R.string.otp_sent_to) + " " + mobileNumber)
        }
        // Opens PDFViewerActivity on a fixed sign-up instructions document, with the ScreenAuth
        // extra set to "yes".
        findViewById<AppCompatTextView>(R.id.tvHowToSignupOtp).setOnClickListener {
            startActivity(Intent(this,PDFViewerActivity::class.java).putExtra("URL","https://cdn.example/In+app+sign+up+instructions.pdf").putExtra("ScreenAuth","yes"))
        }
        // Opens the language screen with an empty roleName and scr set to "login". This activity
        // stays on the back stack underneath it.
        findViewById<AppCompatTextView>(R.id.tvChangeLanguageOtp).setOnClickListener {
            var intent =Intent(this,ChangeLanguageUserActivity::class.java)
            intent.putExtra("roleName","")
            intent.putExtra("scr","login")
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.ivBackOtp).setOnClickListener { finish() }
        // On each of the three known screens, a 20-second CountDownTimer ticking every second
        // hides and disables the resend link and shows the seconds left, padded to two digits.
        // Example: 7400 ms left gives 7400/1000 = 7, shown as "07". onFinish clears that text and
        // shows and enables the link again. For any other screen value no timer runs, and the link
        // keeps its layout state.
        if (screen.equals("Login")) {
            isFromLoginScreen = true
            findViewById<AppCompatTextView>(R.id.btnProceed).text = getString(R.string.veri_proceed)
            // The timer looks views up with findViewById on every tick rather than through the
            // binding. Both refer to the same views in this layout.
            object : CountDownTimer(20000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(false)
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.INVISIBLE)
                    var second = (millisUntilFinished / 1000).toString()
                    if (second.length == 1)
                    {
                        second = "0$second"
                    }
                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = getString(R.string.text_resend_otp_time_in)+second
                }
                override fun onFinish() {
                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(true)
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.VISIBLE)
                }
            }.start()
        }

        // Same 20-second resend countdown for the "sinup" screen. isFromLoginScreen is not set on
        // this path.
        if (screen.equals("sinup")) {
            findViewById<AppCompatTextView>(R.id.btnProceed).text = getString(R.string.veri_proceed)
            object : CountDownTimer(20000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(false)
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.INVISIBLE)
                    var second = (millisUntilFinished / 1000).toString()
                    if (second.length == 1)
                    {
                        second = "0$second"
                    }
                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = getString(R.string.text_resend_otp_time_in)+second
                }
                override fun onFinish() {
                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(true)
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.VISIBLE)
                }
            }.start()
        }
        // Same 20-second resend countdown for the "forgot" screen. The button label is set with
        // setText instead of the text property, with the same effect.
        if (screen.equals("forgot")) {
            findViewById<AppCompatTextView>(R.id.btnProceed).setText(getString(R.string.veri_proceed))
            object : CountDownTimer(20000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(false)
                        findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.INVISIBLE)
                    var second = (millisUntilFinished / 1000).toString()
                    if (second.length == 1)
                    {
                        second = "0$second"
                    }
                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = getString(R.string.text_resend_otp_time_in)+second
                }
                override fun onFinish() {
                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(true)
                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.VISIBLE)
                }
            }.start()
        }

        // Reads this app's own versionName from PackageManager for the version label. A
        // NameNotFoundException is only printed, and the label keeps its layout text.
        try {
            val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            val version = pInfo.versionName
            findViewById<AppCompatTextView>(R.id.appversion).setText(getString(R.string.app_version)+": "+version)
        }catch (e:PackageManager.NameNotFoundException){
            e.printStackTrace()
        }
        // The main header is visible only for "forgot". Both of the other branches hide it, so
        // "Login" needs no separate case.
        if (screen.equals("forgot")) {
            binding.tvMainHeader.visibility =View.VISIBLE
        } else if (screen.equals("Login")) {

            binding.tvMainHeader.visibility =View.GONE
        }else{
            binding.tvMainHeader.visibility =View.GONE
        }

        // Each of the six watchers in this block re-checks all six boxes after its own box
        // changes. Proceed is enabled with the red background only when every box holds text;
        // otherwise it is disabled and faded. The edited box is checked untrimmed while the others
        // are trimmed, so a lone space in the edited box counts as filled there. Example: typing
        // the last missing digit into edOtp3 while the other five hold digits enables the button;
        // clearing any box disables it again.
        binding.edOtp1.addTextChangedListener(object : TextWatcher {
            @Override
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().length > 0
                        && binding.edOtp2.getText().toString().trim().length > 0
                        && binding.edOtp3.getText().toString().trim().length > 0 && binding.edOtp4.getText().toString().trim().length > 0 && binding.edOtp5.getText().toString().trim().length > 0 && binding.edOtp6.getText().toString().trim().length > 0) {
                    binding.btnProceed.setEnabled(true)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btnProceed.setEnabled(false)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            @Override
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            @Override
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
        // Same enable rule, with edOtp2 as the box that changed.
        binding.edOtp2.addTextChangedListener(object : TextWatcher {
            @Override
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().length > 0
                        && binding.edOtp1.getText().toString().trim().length > 0
                        && binding.edOtp3.getText().toString().trim().length > 0 && binding.edOtp4.getText().toString().trim().length > 0 && binding.edOtp5.getText().toString().trim().length > 0 && binding.edOtp6.getText().toString().trim().length > 0) {
                    binding.btnProceed.setEnabled(true)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btnProceed.setEnabled(false)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            @Override
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {                              }

            @Override
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
        // Same enable rule, with edOtp3 as the box that changed.
        binding.edOtp3.addTextChangedListener(object : TextWatcher {
            @Override
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().length > 0
                        && binding.edOtp1.getText().toString().trim().length > 0
                        && binding.edOtp2.getText().toString().trim().length > 0
                        && binding.edOtp4.getText().toString().trim().length > 0 && binding.edOtp5.getText().toString().trim().length > 0 && binding.edOtp6.getText().toString().trim().length > 0) {
                    binding.btnProceed.setEnabled(true)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btnProceed.setEnabled(false)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            @Override
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            @Override
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
        // Same enable rule, with edOtp4 as the box that changed.
        binding.edOtp4.addTextChangedListener(object : TextWatcher {
            @Override
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().length > 0
                        && binding.edOtp1.getText().toString().trim().length > 0
                        && binding.edOtp2.getText().toString().trim().length > 0
                        && binding.edOtp3.getText().toString().trim().length > 0 && binding.edOtp5.getText().toString().trim().length > 0 && binding.edOtp6.getText().toString().trim().length > 0) {
                    binding.btnProceed.setEnabled(true)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btnProceed.setEnabled(false)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            @Override
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            @Override
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
        // Same enable rule, with edOtp5 as the box that changed.
        binding.edOtp5.addTextChangedListener(object : TextWatcher {
            @Override
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().length > 0
                        && binding.edOtp1.getText().toString().trim().length > 0
                        && binding.edOtp2.getText().toString().trim().length > 0
                        && binding.edOtp3.getText().toString().trim().length > 0 && binding.edOtp4.getText().toString().trim().length > 0 && binding.edOtp6.getText().toString().trim().length > 0) {
                    binding.btnProceed.setEnabled(true)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btnProceed.setEnabled(false)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            @Override
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            @Override
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
        // Same enable rule, with edOtp6 as the box that changed. Together the six watchers keep
        // the button state in step with whichever box is edited last.
        binding.edOtp6.addTextChangedListener(object : TextWatcher {

            @Override
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.toString().length > 0
                        && binding.edOtp1.getText().toString().trim().length > 0
                        && binding.edOtp2.getText().toString().trim().length > 0
                        && binding.edOtp3.getText().toString().trim().length > 0 && binding.edOtp4.getText().toString().trim().length > 0 && binding.edOtp5.getText().toString().trim().length > 0) {
                    binding.btnProceed.setEnabled(true)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectred)
                } else {
                    binding.btnProceed.setEnabled(false)
                    binding.btnProceed.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            @Override
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            @Override
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
    }

    /**
     * Binds the two actions that leave this screen's state: proceed sends the entered code, and
     * resend restarts SMS listening and requests a new code.
     */
    private fun iniTcontrol()
    {
        binding.btnProceed.setOnClickListener(object : View.OnClickListener {
            @Override
            override fun onClick(v: View) {
                // Re-checks all six boxes with the getString extension because setOtpInView can
                // enable the button while some boxes are still empty. If any box is empty, a
                // Snackbar with error_otp appears and nothing is sent.
                if (getString(binding.edOtp1).isNotEmpty()
                        && getString(binding.edOtp2).isNotEmpty()
                        && getString(binding.edOtp3).isNotEmpty()
                        && getString(binding.edOtp4).isNotEmpty()
                        && getString(binding.edOtp5).isNotEmpty()
                        && getString(binding.edOtp6).isNotEmpty()) {
                    // Concatenates the boxes in order. Example: boxes holding 1, 2, 3, 4, 5 and 6
                    // give "123456".
                    finalotp = StringBuilder().append(getString(binding.edOtp1)).append(getString(binding.edOtp2)).append(getString(binding.edOtp3)).append(getString(binding.edOtp4)).append(getString(binding.edOtp5)).append(getString(binding.edOtp6)).toString()

                    // "forgot" shows the progress dialog and validates with type "forget". A
                    // success response then opens SetForgotPasswordActivity.
                    if (screen.equals("forgot")) {
                        ProgressDialogUtils.getInstance().showProgress(this@OTPActivity, false)
                        GetOTPVAlidate(mobile, finalotp, "forget");
                    } else if(screen.equals("Login")){
                        ProgressDialogUtils.getInstance().showProgress(this@OTPActivity, false)
                        // Login sends the "mobilenumber" extra with "+91" prepended, not the
                        // "mobile" extra. APIForLogin reads the code from finalotp.
                        var mobileNumber = "+91$mobilenumber"

                        APIForLogin(mobileNumber,loginType)
                    }
                    else {
                        // Every other screen validates with type "signup" without showing the
                        // progress dialog here. The response handlers still call hideProgress.
                        GetOTPVAlidate(mobile, finalotp, "signup");
                    }
                } else {
                    Snackbar.make(v, resources.getString(R.string.error_otp), Snackbar.LENGTH_LONG).show()
                }
            }
        })
        // Resend re-arms SMS listening, shows progress, clears all six boxes and focuses the first
        // one. Clearing fires both watcher sets: proceed is disabled, and focus steps backward
        // through the boxes before the explicit requestFocus puts it on edOtp1.
        binding.textResendOtp.setOnClickListener(object : View.OnClickListener {
            @Override
            override fun onClick(v: View) {
                startSmsUserConsent()
                ProgressDialogUtils.getInstance().showProgress(this@OTPActivity, false)
                binding.edOtp1.setText("")
                binding.edOtp2.setText("")
                binding.edOtp3.setText("")
                binding.edOtp4.setText("")
                binding.edOtp5.setText("")
                binding.edOtp6.setText("")
                binding.edOtp1.requestFocus()
                // The one-second delayed post runs on the main looper, since the click arrives on
                // the main thread. "forgot" and every screen other than "Login" call GenrateOTP;
                // "Login" calls APIForAuthOTPTOMobileNumber.
                Handler().postDelayed({
                    if (screen.equals("forgot")) {

                        GenrateOTP(mobile, "forget");
                    } else if (screen.equals("Login")) {

                        APIForAuthOTPTOMobileNumber(mobile);
                    } else {
                        GenrateOTP(mobile, "signup");
                    }
                }, 1000)
            }
        })

    }

    /**
     * Wraps mobile, the code and the type in PojoOTPRequest and posts it through the non-secure
     * client, with Build.ID as the device id argument. On HTTP success with status "200", the
     * "sinup" screen with a responseObject stores the session data and opens
     * WelcomeFleetDetailsActivity with user details. "sinup" with a null responseObject opens that
     * screen with firstSignup "Yes". Any other screen opens SetForgotPasswordActivity.
     */
    private fun GetOTPVAlidate(mobile: String, finalotp: String, type: String) {
        var deviceId =  Build.ID

        val data = PojoOTPRequest.Request.RequestData(
                mobile,
                otp = finalotp,
                type
        )

        val request = PojoOTPRequest.Request(data)
        val otppojo = PojoOTPRequest(request)

        val apiInterface: ApiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        otpValidatePojo = apiInterface.OTPValidate(deviceId, otppojo)
        otpValidatePojo!!.enqueue(object : Callback<ResponseValidateOTP> {
            override fun onFailure(call: Call<ResponseValidateOTP>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress();
                Toast.makeText(this@OTPActivity, t.message, Toast.LENGTH_SHORT).show()

            }

            override fun onResponse(call: Call<ResponseValidateOTP>, response: Response<ResponseValidateOTP>) {

                if (response.isSuccessful()) {
                    ProgressDialogUtils.getInstance().hideProgress()
                        // body()!! throws if a successful HTTP response has an empty body.
                        val responseapi = response.body()!!
                        // Non-"200" status codes skip all storage and show the server message in
                        // the popup via the else branch below.
                        if (responseapi.statusCode.equals("200")) {

                            val responseObject = responseapi.responseObject
                            if (screen.equals("sinup")) {
                                // A null responseObject skips every preference write and takes the
                                // firstSignup branch further down.
                                if (responseapi.responseObject!=null)
                                {
                                    // In this branch only "deviceid" goes through
                                    // CryptoAES.encrypt. The token and every other field here are
                                    // stored as received.
                                    mPref!!.putString("token",responseapi.responseObject.token)

                                    if (responseObject.userDetails.customerMobile!=null)
                                    {
                                        mPref!!.putString("custmobile",responseObject.userDetails.customerMobile)
                                    }

                                    // additionalFlag is null-checked twice, once for each boolean,
                                    // before the !! dereferences.
                                    if (responseapi.responseObject.userDetails.additionalFlag!=null)
                                    {
                                        mPref!!.putBoolean(MyConstants.ISKAM,responseapi.responseObject.userDetails.additionalFlag!!.hasKam)
                                    }
                                    if (responseapi.responseObject.userDetails.additionalFlag!=null)
                                    {
                                        mPref!!.putBoolean(MyConstants.ENROLLSTATUS,responseapi.responseObject.userDetails.additionalFlag!!.enrollStatus)
                                    }
                                    if (responseapi.responseObject.userDetails.customerName!=null)
                                    {
                                        mPref!!.putString("customerName",responseapi.responseObject.userDetails.customerName)
                                    }
                                    if (responseapi.responseObject.userDetails.managerName!=null)
                                    {
                                        mPref!!.putString("managerName",responseapi.responseObject.userDetails.managerName)
                                    }
                                    if (responseapi.responseObject.userDetails.managerMobile!=null)
                                    {
                                        mPref!!.putString("managerMobile",responseapi.responseObject.userDetails.managerMobile)
                                    }

                                    if (responseapi.responseObject.userDetails.email!=null)
                                    {
                                        mPref!!.putString("useremail",responseapi.responseObject.userDetails.email!!)
                                    }

                                    if (responseapi.responseObject.userDetails.dob!=null)
                                    {
                                        mPref!!.putString("userdob",responseapi.responseObject.userDetails.dob!!)
                                    }

                                    if (responseapi.responseObject.userDetails.anniversary!=null)
                                    {
                                        mPref!!.putString("useranni",responseapi.responseObject.userDetails.anniversary!!)
                                    }

                                    if (responseapi.responseObject.userDetails.gender!=null)
                                    {
                                        mPref!!.putString("gender",responseapi.responseObject.userDetails.gender!!)
                                    }

                                    if (responseapi.responseObject.userDetails.address!=null)
                                    {
                                        mPref!!.putString("useradd",responseapi.responseObject.userDetails.address!!)
                                    }

                                    if (responseapi.responseObject.userDetails.profileImage!=null)
                                    {
                                        mPref!!.putString("profile",responseapi.responseObject.userDetails.profileImage!!)
                                    }


                                    if (responseapi.responseObject.userDetails.personMobile!=null)
                                    {
                                        mPref!!.putString("permob",responseapi.responseObject.userDetails.personMobile)
                                    }

                                    // The stored device id comes from the response's userDetails
                                    // here. APIForLogin instead encrypts the local Build.ID.
                                    mPref!!.putString("deviceid",OurServicesActivity.CryptoAES.encrypt(responseapi.responseObject.userDetails.deviceId))

                                    // A null or empty lastName becomes "", so the extra is always
                                    // a string.
                                    var lastName=responseObject.userDetails.lastName
                                    if (lastName.isNullOrEmpty())
                                        lastName=""
                                    // custMobile and mobile both carry the same "mobile" extra
                                    // value. This activity is not finished, so back returns here.
                                    startActivity(Intent(this@OTPActivity, WelcomeFleetDetailsActivity::class.java)
                                            .putExtra("firstName", responseObject.userDetails.firstName)
                                            .putExtra("lastName", lastName)
                                            .putExtra("roleName", responseObject.userDetails.roleName)
                                            .putExtra("custMobile", mobile)
                                            .putExtra("customerId", responseObject.userDetails.customerId)
                                            .putExtra("personId", responseObject.userDetails.personId)
                                            .putExtra("vehiclecount", responseObject.vehicleCount)
                                            .putExtra("mobile", mobile))
                                }
                                else
                                {
                                    // Only firstSignup and mobile are passed when the server
                                    // returns no responseObject.
                                    startActivity(Intent(this@OTPActivity, WelcomeFleetDetailsActivity::class.java)
                                            .putExtra("firstSignup", "Yes")
                                            .putExtra("mobile", mobile))
                                }
                                } else {
                            // Any screen value other than "sinup" reaching this point, including
                            // "forgot" and unknown values, goes to the password screen with the
                            // mobile extra.
                            startActivity(Intent(this@OTPActivity, SetForgotPasswordActivity::class.java).putExtra("mobile", mobile))
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The server's own message is shown in the full-screen popup; progress was
                        // hidden just above.
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                ProgressDialogUtils.getInstance().hideProgress()
                val gson = Gson()
                // Parses the error body with Gson. Any exception, including a missing body, yields
                // null, and then response.message(), the HTTP status text, is shown instead.
                val message = try { gson.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                openToastMessagePopup(message?.message ?: response.message())
            }
            }
        })
    }

    /**
     * Requests a new code using Build.SERIAL as the device id, unlike the other requests, which
     * send Build.ID. The third request field is sent empty. Status "200" restarts the resend
     * countdown and toasts the server message. "409" opens dialogResetPassword, and other codes
     * open the popup. HTTP errors are handled as in GetOTPVAlidate.
     */
    fun GenrateOTP(mobile: String, type: String) {
        var deviceId = Build.SERIAL
        val data = PojoSinupRequest.Request.RequestData(
                mobile,
                type,
                ""
        )

        val request = PojoSinupRequest.Request(data)
        val signuppojo = PojoSinupRequest(request)

        val apiInterface: ApiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        otpPojo = apiInterface.OTPGenerate(deviceId, signuppojo)
        otpPojo!!.enqueue(object : Callback<ResponseGenrateOTP> {
            override fun onFailure(call: Call<ResponseGenrateOTP>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress();
                Toast.makeText(this@OTPActivity, t.message, Toast.LENGTH_SHORT).show()


            }

            override fun onResponse(call: Call<ResponseGenrateOTP>, response: Response<ResponseGenrateOTP>) {
                if (response.isSuccessful()) {
                    ProgressDialogUtils.getInstance().hideProgress();

                    val responseapi = response.body()!!
                    if (responseapi.statusCode.equals("200")) {
                        // On the three known screens the resend link only becomes clickable when
                        // the previous countdown finishes. This therefore starts a fresh 20
                        // seconds rather than overlapping a running one.
                        object : CountDownTimer(20000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(false)
                                findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.INVISIBLE)
                                var second = (millisUntilFinished / 1000).toString()
                                if (second.length == 1)
                                {
                                    second = "0$second"
                                }
                                findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = getString(R.string.text_resend_otp_time_in)+second
                            }
                            override fun onFinish() {
                                findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
                                findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(true)
                                findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.VISIBLE)
                            }
                        }.start()
                        Toast.makeText(this@OTPActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()

                    } else {
                        val responseapi = response.body()!!
                        // 409: user already registered
                        if ( responseapi.statusCode.equals("409")) {
                            // The dialog checks the message text itself to choose between the
                            // already-registered wording and the code-sent wording.
                            dialogResetPassword(response.body()!!.message)

                        } else {
                            openToastMessagePopup(response.body()!!.message)
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress();
                    val gson = Gson()
                    val message = try { gson.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java) } catch (e: Exception) { null }
                    openToastMessagePopup(message?.message ?: response.message())
                }
            }
        })
    }


    /**
     * Shows message in a full-screen dialog built from the dialogdate layout, with a transparent
     * background and txt1 hidden. It cannot be cancelled with back or an outside touch; only
     * txt_go_back dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this@OTPActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1)!!.visibility =View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt)!!.setText(message)
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)!!.setOnClickListener(object : View.OnClickListener {
            @Override
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })

        dialog.show();
    }

    /**
     * Sends the "+91"-prefixed number and finalotp as PojoLoginRequestWithOTP. Both type branches
     * build the same client and call, so type only affects what is stored under MyConstants.TYPE
     * and never the request.
     */
    private fun APIForLogin(mobile: String, type: String) {
        var deviceId = Build.ID
        val data = PojoLoginRequestWithOTP.Request.RequestData(
                mobilenumber = mobile,
                otp = finalotp
        )

        val request = PojoLoginRequestWithOTP.Request(data)
        val loginPojoRequest = PojoLoginRequestWithOTP(request)


        val apiInterface: ApiInterface

        if (type.equals("Customer", ignoreCase = true)) {
            apiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)

            loginValidatePojo = apiInterface.LoginAPIWithOTP(deviceId, loginPojoRequest)
        } else {
            apiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)

            loginValidatePojo = apiInterface.LoginAPIWithOTP(deviceId, loginPojoRequest)

        }
        loginValidatePojo!!.enqueue(object : Callback<ResponseLoginNew> {
            override fun onResponse(call: Call<ResponseLoginNew>, response: Response<ResponseLoginNew>) {
                // A successful HTTP response with a null body only hides the progress dialog, and
                // no message is shown.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val responseBody = response.body()
                    if (responseBody != null) {
                    // Status "200" marks isUserLogin and stores the token. Most user fields go
                    // through CryptoAES.encrypt, while custId2 keeps the raw customerId. Optional
                    // fields are written only when present, so values from an earlier login stay
                    // in place when absent.
                    if (responseBody.statusCode == "200") {
                        // Any exception while storing, such as a null field reaching encrypt,
                        // shows the data-load toast and leaves the user on this screen.
                        try {
                            val pref = mPref
                            if (pref != null) {
                                pref.putBoolean("isUserLogin", true)
                                val userDetails = responseBody.responseObject.userDetails
                                pref.putString("token", responseBody.responseObject.token)
                                // Stores the encrypted local Build.ID that was sent with this
                                // request, not a value from the response.
                                pref.putString("deviceid", OurServicesActivity.CryptoAES.encrypt(deviceId))
                                    pref.putString(MyConstants.TYPE, type)
                                pref.putString("firstname", OurServicesActivity.CryptoAES.encrypt(userDetails.firstName))
                                pref.putString("lastname", OurServicesActivity.CryptoAES.encrypt(userDetails.lastName))
                                pref.putString("rolename", OurServicesActivity.CryptoAES.encrypt(userDetails.roleName))
                                pref.putString("mobile", OurServicesActivity.CryptoAES.encrypt(mobilenumber))
                                pref.putString("permob", OurServicesActivity.CryptoAES.encrypt(userDetails.personMobile))
                                    pref.putString("custId",OurServicesActivity.CryptoAES.encrypt(userDetails.customerId))
                                    pref.putString("custId2",userDetails.customerId)
                                    userDetails.eicherId?.let {
                                        pref.putString(MyConstants.CUSTEICHERID,it)
                                    }

                                pref.putString("personId", OurServicesActivity.CryptoAES.encrypt(userDetails.personId))
                                    pref.putString("custmobile", OurServicesActivity.CryptoAES.encrypt(userDetails.customerMobile))
                                    // The server language is applied only when the intent has no
                                    // "scr" extra and the value is non-empty, so setLanguage never
                                    // receives an empty name from here.
                                    if (!intent.hasExtra("scr")) {
                                        userDetails.language?.let { if (it.isNotEmpty()) setLanguage(it)  }
                                    }

                                userDetails.customerName?.let {
                                    pref.putString("customerName",OurServicesActivity.CryptoAES.encrypt(it))
                                }

                                userDetails.managerName?.let {
                                    pref.putString("managerName",OurServicesActivity.CryptoAES.encrypt(it))
                                }

                                userDetails.managerMobile?.let {
                                    pref.putString("managerMobile",OurServicesActivity.CryptoAES.encrypt(it))
                                }

                                // Both flags are written together only when additionalFlag is
                                // present; otherwise the earlier stored values remain.
                                userDetails.additionalFlag?.let {
                                    pref.putBoolean(MyConstants.ISKAM,it.hasKam)
                                    pref.putBoolean(MyConstants.ENROLLSTATUS,it.enrollStatus)

                                }

                                userDetails.email?.let {
                                    pref.putString("useremail",OurServicesActivity.CryptoAES.encrypt(it))
                                }
                                userDetails.dob?.let {
                                    pref.putString("userdob",OurServicesActivity.CryptoAES.encrypt(it))
                                }
                                userDetails.anniversary?.let {
                                    pref.putString("useranni",OurServicesActivity.CryptoAES.encrypt(it))
                                }
                                userDetails.gender?.let {
                                    pref.putString("gender",OurServicesActivity.CryptoAES.encrypt(it))
                                }
                                userDetails.address?.let {
                                    pref.putString("useradd",OurServicesActivity.CryptoAES.encrypt(it))
                                }
                                userDetails.profileImage?.let {
                                    pref.putString("profile",OurServicesActivity.CryptoAES.encrypt(it))
                                }
                                // Pilot, Mechanic and Driver roles, in any case, go to
                                // setNewLocaleDriver. Every other role is kept in roleNmae, and
                                // contacts are loaded unless MyConstants.IS_LOADING_FIRST_TIME is
                                // already true; then setNewLocale runs. Both paths finish this
                                // activity.
                                if (userDetails.roleName.equals("Pilot", ignoreCase = true) || userDetails.roleName.equals("Mechanic", ignoreCase = true) || userDetails.roleName.equals("Driver", ignoreCase = true)) {
                                    setNewLocaleDriver()
                                } else {
                                    roleNmae=userDetails.roleName
                                    if (!pref.getBoolean(MyConstants.IS_LOADING_FIRST_TIME, false)) {
                                        AppHelperMethod.loadContacts(this@OTPActivity)
                                    }
                                    setNewLocale()

                                }

                            }
                        } catch (e: Exception) {
                            Toast.makeText(this@OTPActivity, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT).show()
                        }

                    } else if (responseBody.statusCode == "409")
                    {
                        // Status "409" shows dialogResetPassword with the server message. A null
                        // message shows nothing.
                        val responseapi=responseBody.message
                        if (responseapi != null) {
                            dialogResetPassword(responseapi)
                        }
                    }

                    else {
                        // Any other status shows the popup, or nothing when the message is null.
                        val responseapi=responseBody.message
                        if (responseapi != null) {
                            openToastMessagePopup(responseapi)
                        }
                    }
                    }
                } else {
                    // A non-success HTTP response only hides progress here, without the error-body
                    // parsing the other requests do.
                    ProgressDialogUtils.getInstance().hideProgress();
                }
            }
            override fun onFailure(call: Call<ResponseLoginNew>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress();
                Toast.makeText(this@OTPActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Builds a full-screen, non-cancelable dialog from the wrond_pass_otp layout. The message must
     * contain the exact, case-sensitive text "User Already Registered." to get
     * already_register_user; any other message shows txt_otp_sent with the number, minus "+91".
     */
    fun dialogResetPassword(message: String) {
        val dialog = Dialog(this@OTPActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.wrond_pass_otp)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


        if (message.contains("User Already Registered."))
        {
            dialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoType)!!.setText(getString(R.string.already_register_user))
        }
        else {
            var mobileNumber = mobile
            if (mobile.startsWith("+91"))
                mobileNumber = mobile.replace("+91", "")

            dialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoType)!!.setText(getString(R.string.txt_otp_sent) + " " + mobileNumber)
        }
        dialog.findViewById<AppCompatTextView>(R.id.tvwrongInfoRem)!!.setVisibility(View.GONE)

        // OK dismisses the dialog and clears all six boxes so the user can type a new code.
        dialog.findViewById<AppCompatButton>(R.id.tvOkkWrong)!!.setOnClickListener(object : View.OnClickListener {
            @Override
            override fun onClick(v: View) {
                dialog.dismiss()
                // Each clear fires the watchers: proceed becomes disabled and focus steps
                // backward. The final requestFocus leaves the cursor in edOtp1.
                findViewById<AppCompatEditText>(R.id.ed_otp1).setText("")
                findViewById<AppCompatEditText>(R.id.ed_otp2).setText("")
                findViewById<AppCompatEditText>(R.id.ed_otp3).setText("")
                findViewById<AppCompatEditText>(R.id.ed_otp4).setText("")
                findViewById<AppCompatEditText>(R.id.ed_otp5).setText("")
                findViewById<AppCompatEditText>(R.id.ed_otp6).setText("")

                findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
            }
        })

        dialog.show();
    }

    /**
     * Adds a second watcher to each box, in addition to the button-state ones from initViews.
     * Focus moves forward when a box holds exactly one character and back when it becomes empty.
     * Example: typing "5" in edOtp3 moves focus to edOtp4, and deleting it returns focus to
     * edOtp2.
     */
    fun otpText() {
        findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The first box only moves forward; it has no previous box to step back to.
                if (findViewById<AppCompatEditText>(R.id.ed_otp1).text?.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()
                }
            }
            override fun afterTextChanged(s: Editable) {
                otpDigit1 = s.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp2).text?.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp2).text?.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                otpDigit2 = s.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp3).text?.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp4).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp3).text?.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                otpDigit3 = s.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp4).text?.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp5).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp4).text?.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Boxes four and five read the view's text instead of s; both give the same
                // content after the change.
                otpDigit4 = findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString()
            }

        })
        findViewById<AppCompatEditText>(R.id.ed_otp5).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp5).text?.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp6).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp5).text?.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp4).requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                otpDigit5 = findViewById<AppCompatEditText>(R.id.ed_otp5).text.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp6).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The last box calls hideKeyboard instead of moving focus. otpDigit6 is updated
                // only when it holds one character, so clearing it leaves the old value in the
                // field.
                if (findViewById<AppCompatEditText>(R.id.ed_otp6).text?.length == 1) {
                    otpDigit6 = findViewById<AppCompatEditText>(R.id.ed_otp6).text.toString()
                    hideKeyboard(this@OTPActivity)
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp6).text?.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp5).requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * When loginType is not "Customer", including the empty default, IS_SUBMITED is reset to
     * false. LOGIN_TIME is elapsedRealtime, which counts from device boot, so it is only
     * comparable with readings taken before the next reboot.
     */
    private fun setNewLocale() {
        if (!loginType.equals("Customer", ignoreCase = true))
        {
            mPref!!.putBoolean(MyConstants.IS_SUBMITED, false)
        }
        SharedPreferenceUtils.getInstance(this).putBoolean("IS_LOGIN", true)
        SharedPreferenceUtils.getInstance(this).putString("Type", loginType)
        SharedPreferenceUtils.getInstance(this).putLong("LOGIN_TIME", SystemClock.elapsedRealtime())

        // finish removes this screen, so back from the welcome screen does not return to code
        // entry.
        startActivity(Intent(this@OTPActivity, ActivityWelcomeScreen::class.java))
        finish()

    }


    /**
     * The driver path does not store "Type" and leaves IS_SUBMITED untouched, unlike setNewLocale.
     */
    private fun setNewLocaleDriver() {
        SharedPreferenceUtils.getInstance(this).putBoolean("IS_LOGIN", true)
        SharedPreferenceUtils.getInstance(this).putLong("LOGIN_TIME", SystemClock.elapsedRealtime())

        startActivity(Intent(this@OTPActivity, EicherDriverDBActivity::class.java))
        finish()

    }

    /**
     * Maps the server's language name, ignoring case, to a code. Hindi gives hi, Tamil ta, Telugu
     * te, Kannada kn, Malyalam ml, Bengali bn and Marathi mr; any other name gives en. Example:
     * "tamil" gives "ta". Every branch also stores the raw name under MyConstants.langkey.
     * Exceptions are swallowed, so a failure leaves the earlier language in place.
     */
    fun setLanguage(langkey: String) {
        try {
                if (langkey.equals("Hindi", ignoreCase = true)) {
                mySharePreference!!.setLanguage("hi")
                mPref!!.putString(MyConstants.langkey, langkey)

            } else if (langkey.equals("", ignoreCase = true)) {
                mySharePreference!!.setLanguage("en")
                mPref!!.putString(MyConstants.langkey, langkey)
            } else if (langkey.equals("Tamil", ignoreCase = true)) {
                mySharePreference!!.setLanguage("ta")
                mPref!!.putString(MyConstants.langkey, langkey)
            } else if (langkey.equals("Telugu", ignoreCase = true)) {
                mySharePreference!!.setLanguage("te")
                mPref!!.putString(MyConstants.langkey, langkey)

            } else if (langkey.equals("Kannada", ignoreCase = true)) {
                mySharePreference!!.setLanguage("kn")
                mPref!!.putString(MyConstants.langkey, langkey)

            } else if (langkey.equals("Malyalam", ignoreCase = true)) {
                mySharePreference!!.setLanguage("ml")
                mPref!!.putString(MyConstants.langkey, langkey)
            } else if (langkey.equals("Bengali", ignoreCase = true)) {
                mySharePreference!!.setLanguage("bn")
                mPref!!.putString(MyConstants.langkey, langkey)

            } else if (langkey.equals("Marathi", ignoreCase = true)) {
                mySharePreference!!.setLanguage("mr")
                mPref!!.putString(MyConstants.langkey, langkey)

            } else {
                mySharePreference!!.setLanguage("en")
                mPref!!.putString(MyConstants.langkey, langkey)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Resend on the login screen: posts the "mobile" extra as given, not the "+91"-prefixed
     * number, with Build.ID as the device id. Status "200" restarts the 20-second countdown
     * without a toast, "403" shows nothing, and other codes open the popup.
     */
    private fun APIForAuthOTPTOMobileNumber(mobile: String) {
        var deviceId = Build.ID

        val data = PojoValidatedMobileRequest.Request.RequestData(
                mobilenumber = mobile
        )

        val request = PojoValidatedMobileRequest.Request(data)
        val loginPojo = PojoValidatedMobileRequest(request)


        val apiInterface: ApiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        authotpgeneratePojo = apiInterface.loginAPIForOTPLogin(deviceId, loginPojo)
        authotpgeneratePojo!!.enqueue(object : Callback<ResposneValidateMobile> {
            override fun onResponse(call: Call<ResposneValidateMobile>, response: Response<ResposneValidateMobile>) {
                if (response.isSuccessful) {

                    ProgressDialogUtils.getInstance().hideProgress()
                    // body()!! is evaluated in each status check, so an empty successful body
                    // throws here.
                    if (response.body()!!.statusCode == "200") {
                        try {

                            object : CountDownTimer(20000, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(false)
                                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.INVISIBLE)
                                    var second = (millisUntilFinished / 1000).toString()
                                    if (second.length == 1)
                                    {
                                        second = "0$second"
                                    }
                                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = getString(R.string.text_resend_otp_time_in)+second
                                }
                                override fun onFinish() {
                                    findViewById<AppCompatTextView>(R.id.text_resend_otpText).text = ""
                                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setEnabled(true)
                                    findViewById<AppCompatTextView>(R.id.text_resend_otp).setVisibility(View.VISIBLE)
                                }
                            }.start()

                        } catch (e: Exception) {
                            Toast.makeText(this@OTPActivity, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT).show()
                        }
                    } else if(response.body()!!.statusCode == "403")
                    {
                        // no popup for 403
                    }
                    else {
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // HTTP errors show the generic something_went text rather than parsing the
                    // error body.
                    openToastMessagePopup(getString(R.string.something_went))
                }
            }

            override fun onFailure(call: Call<ResposneValidateMobile>, t: Throwable)
            {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@OTPActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Unregisters the receiver only if no code arrived, since onOTPReceived already unregistered
     * it and set the field to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        smsReceiver?.let { unregisterReceiver(smsReceiver) }

    }
}
