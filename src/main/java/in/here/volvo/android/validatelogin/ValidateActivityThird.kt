/*
 * Runs the OTP entry step of a signup flow: it shows where the code was sent, collects one
 * character in each of six fields, and submits the joined code for validation. onCreate masks the
 * stored email and mobile for the header text, then initViews, initControl and otpText attach SMS
 * retrieval, click handlers and two sets of text watchers to the six fields. A code arrives either
 * by typing or through SMSReceiver calling onOTPReceived, which fills the fields. The submit
 * button joins them and calls GetOTPVAlidate, whose successful reply is written to
 * SharedPreferenceUtils before WelcomeFleetDetailsActivity starts, while resend clears the fields
 * and calls GenrateOTP after a delay. The only shared state is smsReceiver: startSmsUserConsent
 * registers it, resend replaces it, and onOTPReceived or onDestroy unregisters it.
 */
package `in`.here.volvo.android.validatelogin

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.WelcomeFleetDetailsActivity
import `in`.here.volvo.android.databinding.ActivityValidateThirdBinding
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseGenrateOTP
import `in`.here.volvo.android.model.ResponseValidateOTP
import `in`.here.volvo.android.modelServer.PojoOTPRequest
import `in`.here.volvo.android.modelServer.PojoSinupRequest
import `in`.here.volvo.android.newloginchanges.HelpActivity
import `in`.here.volvo.android.otp.SMSReceiver
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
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
 * hand results back through onOTPReceived, onOTPReceivedError and onOTPTimeOut.
 */
class ValidateActivityThird : BaseLocaleActivity(), SMSReceiver.OTPReceiveListener{
    private lateinit var binding: ActivityValidateThirdBinding
    /**
     * Null whenever no receiver is registered. startSmsUserConsent, onOTPReceived and onDestroy
     * each test or reset it so one instance is not unregistered twice, which the platform rejects
     * with an IllegalArgumentException.
     */
    private var smsReceiver: SMSReceiver? = null
    /**
     * Copies of each field's text, written by the otpText watchers. The submit path reads the
     * fields directly instead of these.
     */
    var otpDigit1:String ="";
    var otpDigit2:String ="";
    var otpDigit3:String ="";
    var otpDigit4:String ="";
    var otpDigit5:String ="";
    var otpDigit6:String ="";
    /**
     * Holds the most recent generate call; each resend replaces the reference.
     */
    var otpPojo: Call<ResponseGenrateOTP>? = null
    var otpValidatePojo: Call<ResponseValidateOTP>? = null
    private var mPref: SharedPreferenceUtils? = null
    /**
     * Read once in onCreate. mobile is later sent with a +91 prefix to both generate and validate,
     * and email goes into the generate request body.
     */
    var email:kotlin.String = ""
    var mobile:kotlin.String = ""
    /**
     * The six digits joined in field order; set by setOtpInView and rebuilt on every submit click.
     */
    var finalotp = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_third)
        mPref = SharedPreferenceUtils.getInstance(this)
        // Both values come from preferences through CryptoAES.decrypt; a missing key reads as the
        // default passed to getString.
        email= CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTEMAIL,""))
        mobile=CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTMOB,""))
        // The header has three variants: both values present, mobile only, or email only. The
        // first two return early after the init calls. The email-only case and the case where both
        // are empty fall through to the same init calls at the end; when both are empty the header
        // keeps its layout text.
        if (email.isNotEmpty() && mobile.isNotEmpty() ){
                    // Keep the first three characters of the email's local part and mask the rest
                    val extractEmail=email.split("@")
                    val emailone=extractEmail[0]
                    val emailTwo=extractEmail[1]
                    val first = emailone[0].toString() + emailone[1]+ emailone[2]

                    val builder=StringBuilder()
                    for (i in  0..emailone.length-4) builder.append('*')
                    val masked="$first${builder}@$emailTwo"
            // Needs a mobile of at least ten characters and shows indices 0, 1, 8 and 9 only, so
            // "9876543210" appears as "98 ******10".
            binding.tvotpHeader.text = (getString(R.string.please_enter_otp_send_on)+" "+mobile[0]+mobile[1]+" ******"+mobile[8] +  mobile[9] + getString(R.string.and) + masked)
            initViews()
            initControl()
            otpText()
            return
                }

                else if (email.isEmpty() && mobile.isNotEmpty() ){
                    // Uses the same mobile masking without the email part, and needs the same
                    // ten-character minimum.
                    binding.tvotpHeader.text = (getString(R.string.please_enter_otp_send_on)+" "+mobile[0]+mobile[1]+" ******"+mobile[8] +  mobile[9])
                    initViews()
            initControl()
            otpText()
            return
                }
                else{
                    // Uses the same email masking as the first branch. There is no return here, so
                    // the shared init calls below run for this case too.
                    if (email.isNotEmpty() && mobile.isEmpty() ){
                        val extractEmail=email.split("@")
                        val emailone=extractEmail[0]
                        val emailTwo=extractEmail[1]
                        val first = emailone[0].toString() + emailone[1]+ emailone[2]
                        val builder=StringBuilder()
                        for (i in  0..emailone.length-4) builder.append('*')
                        val masked="$first${builder}@$emailTwo"
                        binding.tvotpHeader.text = (getString(R.string.please_enter_otp_send_on)+" $masked")
                    }
                }

        // Reached only for the email-only case and when both values are empty.
        initViews()

        initControl()

        otpText()
    }

    /**
     * Starts SMS retrieval, underlines the four link labels and attaches the first watcher to each
     * digit field. Each watcher enables the submit button only when its own field and the other
     * five are all non-empty.
     */
    private fun initViews() {

        startSmsUserConsent()

        // OR-ing in UNDERLINE_TEXT_FLAG keeps any paint flags the layout already set.
        findViewById<AppCompatTextView>(R.id.tvNew_help_vali2).paintFlags = findViewById<AppCompatTextView>(R.id.tvNew_help_vali2).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_vali2).paintFlags = findViewById<AppCompatTextView>(R.id.tv_new_sinup_vali2).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.tvNotNumber_val).paintFlags = findViewById<AppCompatTextView>(R.id.tvNotNumber_val).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.text_resend_otp_vali).paintFlags = findViewById<AppCompatTextView>(R.id.text_resend_otp_vali).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Six near-identical watchers follow. Any empty field disables the submit button and sets
        // the faded background. The edit that fills the last empty field enables it with the red
        // background. Example: with fields 1-5 filled, typing into 6 enables it, and clearing
        // field 3 afterwards disables it again.
        binding.edOtp1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {

                if (arg0.toString().isNotEmpty()) {


                    if (!binding.edOtp2.text.toString().trim().isEmpty()) {


                        if (!binding.edOtp3.text.toString().trim().isEmpty()) {


                            if (!binding.edOtp4.text.toString().trim().isEmpty()) {

                                if (!binding.edOtp5.text.toString().trim().isEmpty()) {

                                    if (!binding.edOtp6.text.toString().trim().isEmpty()) {

                                        binding.btnEicherFinalsub!!.isEnabled = true
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectred)
                                    } else {
                                        binding.btnEicherFinalsub!!.isEnabled = false
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                    }

                                } else {
                                    binding.btnEicherFinalsub!!.isEnabled = false
                                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                }

                            } else {
                                binding.btnEicherFinalsub!!.isEnabled = false
                                binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                            }
                        } else {
                            binding.btnEicherFinalsub!!.isEnabled = false
                            binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                        }
                    } else {
                        binding.btnEicherFinalsub!!.isEnabled = false
                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                    }
                } else {
                    binding.btnEicherFinalsub!!.isEnabled = false
                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            // Only afterTextChanged does work; these two empty methods exist because TextWatcher
            // requires them.
            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
        // This watcher checks field 2's own text and then fields 1 and 3-6 in turn.
        binding.edOtp2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {

                if (arg0.toString().isNotEmpty())
                {


                    if (!binding.edOtp1!!.text.toString().trim().isEmpty())
                    {

                        if (!binding.edOtp3!!.text.toString().trim().isEmpty())
                        {

                            if (!binding.edOtp4!!.text.toString().trim().isEmpty())
                            {

                                if (!binding.edOtp5!!.text.toString().trim().isEmpty())
                                {

                                    if (!binding.edOtp6!!.text.toString().trim().isEmpty())
                                    {

                                        binding.btnEicherFinalsub!!.isEnabled = true
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectred)
                                    }
                                    else
                                    {
                                        binding.btnEicherFinalsub!!.isEnabled = false
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                    }

                                }
                                else
                                {
                                    binding.btnEicherFinalsub!!.isEnabled = false
                                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                }

                            }
                            else
                            {
                                binding.btnEicherFinalsub!!.isEnabled = false
                                binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                            }
                        }
                        else
                        {
                            binding.btnEicherFinalsub!!.isEnabled = false
                            binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                        }
                    }
                    else
                    {
                        binding.btnEicherFinalsub!!.isEnabled = false
                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                    }
                }
                else
                {
                    binding.btnEicherFinalsub!!.isEnabled = false
                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                }

            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
        binding.edOtp3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {

                if (arg0.toString().isNotEmpty())
                {


                    if (!binding.edOtp1!!.text.toString().trim().isEmpty())
                    {

                        if (!binding.edOtp2!!.text.toString().trim().isEmpty())
                        {

                            if (!binding.edOtp4!!.text.toString().trim().isEmpty())
                            {

                                if (!binding.edOtp5!!.text.toString().trim().isEmpty())
                                {

                                    if (!binding.edOtp6!!.text.toString().trim().isEmpty())
                                    {

                                        binding.btnEicherFinalsub!!.isEnabled = true
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectred)
                                    }
                                    else
                                    {
                                        binding.btnEicherFinalsub!!.isEnabled = false
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                    }

                                }
                                else
                                {
                                    binding.btnEicherFinalsub!!.isEnabled = false
                                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                }

                            }
                            else
                            {
                                binding.btnEicherFinalsub!!.isEnabled = false
                                binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                            }
                        }
                        else
                        {
                            binding.btnEicherFinalsub!!.isEnabled = false
                            binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                        }
                    }
                    else
                    {
                        binding.btnEicherFinalsub!!.isEnabled = false
                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                    }
                }
                else
                {
                    binding.btnEicherFinalsub!!.isEnabled = false
                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
        binding.edOtp4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {

                if (arg0.toString().isNotEmpty())
                {


                    if (!binding.edOtp1!!.text.toString().trim().isEmpty())
                    {

                        if (!binding.edOtp2!!.text.toString().trim().isEmpty())
                        {

                            if (!binding.edOtp3!!.text.toString().trim().isEmpty())
                            {

                                if (!binding.edOtp5!!.text.toString().trim().isEmpty())
                                {

                                    if (!binding.edOtp6!!.text.toString().trim().isEmpty())
                                    {

                                        binding.btnEicherFinalsub!!.isEnabled = true
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectred)
                                    }
                                    else
                                    {
                                        binding.btnEicherFinalsub!!.isEnabled = false
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                    }

                                }
                                else
                                {
                                    binding.btnEicherFinalsub!!.isEnabled = false
                                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                }

                            }
                            else
                            {
                                binding.btnEicherFinalsub!!.isEnabled = false
                                binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                            }
                        }
                        else
                        {
                            binding.btnEicherFinalsub!!.isEnabled = false
                            binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                        }
                    }
                    else
                    {
                        binding.btnEicherFinalsub!!.isEnabled = false
                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                    }
                }
                else
                {
                    binding.btnEicherFinalsub!!.isEnabled = false
                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
        binding.edOtp5!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {

                if (arg0.toString().isNotEmpty())
                {


                    if (!binding.edOtp1!!.text.toString().trim().isEmpty())
                    {

                        if (!binding.edOtp2!!.text.toString().trim().isEmpty())
                        {

                            if (!binding.edOtp3!!.text.toString().trim().isEmpty())
                            {

                                if (!binding.edOtp4!!.text.toString().trim().isEmpty())
                                {

                                    if (!binding.edOtp6!!.text.toString().trim().isEmpty())
                                    {

                                        binding.btnEicherFinalsub!!.isEnabled = true
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectred)
                                    }
                                    else
                                    {
                                        binding.btnEicherFinalsub!!.isEnabled = false
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                    }

                                }
                                else
                                {
                                    binding.btnEicherFinalsub!!.isEnabled = false
                                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                }

                            }
                            else
                            {
                                binding.btnEicherFinalsub!!.isEnabled = false
                                binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                            }
                        }
                        else
                        {
                            binding.btnEicherFinalsub!!.isEnabled = false
                            binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                        }
                    }
                    else
                    {
                        binding.btnEicherFinalsub!!.isEnabled = false
                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                    }
                }
                else
                {
                    binding.btnEicherFinalsub!!.isEnabled = false
                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                }
            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
        // The last watcher compares field 6 with fields 1-5. When it enables the button, the
        // otpText watcher added afterwards on this field hides the keyboard.
        binding.edOtp6!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {

                if (arg0.toString().isNotEmpty())
                {


                    if (!binding.edOtp1!!.text.toString().trim().isEmpty())
                    {

                        if (!binding.edOtp2!!.text.toString().trim().isEmpty())
                        {

                            if (!binding.edOtp3!!.text.toString().trim().isEmpty())
                            {

                                if (!binding.edOtp4!!.text.toString().trim().isEmpty())
                                {

                                    if (!binding.edOtp5!!.text.toString().trim().isEmpty())
                                    {

                                        binding.btnEicherFinalsub!!.isEnabled = true
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectred)
                                    }
                                    else
                                    {
                                        binding.btnEicherFinalsub!!.isEnabled = false
                                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                    }

                                }
                                else
                                {
                                    binding.btnEicherFinalsub!!.isEnabled = false
                                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                                }

                            }
                            else
                            {
                                binding.btnEicherFinalsub!!.isEnabled = false
                                binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                            }
                        }
                        else
                        {
                            binding.btnEicherFinalsub!!.isEnabled = false
                            binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                        }
                    }
                    else
                    {
                        binding.btnEicherFinalsub!!.isEnabled = false
                        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                    }
                }
                else
                {
                    binding.btnEicherFinalsub!!.isEnabled = false
                    binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectfaded)
                }

            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

            }
        })
    }

    /**
     * Wires click handlers for submit, resend and the three navigation links.
     */
    private fun initControl()
    {


        // The code is built from the six fields in order. It is not taken from the otpDigit1..otpDigit6
        // copies.
        findViewById<AppCompatTextView>(R.id.btnEicherFinalsub).setOnClickListener{
            finalotp = binding.edOtp1.getString() + binding.edOtp2.getString() + binding.edOtp3.getString() + binding.edOtp4.getString() + binding.edOtp5.getString() + binding.edOtp6.getString()
            // The progress dialog shown here stays up until GetOTPVAlidate hides it, which happens
            // in each of its callback branches.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            GetOTPVAlidate("+91$mobile",finalotp)
        }
        // Opens HelpActivity on top of this screen, which stays on the back stack.
        findViewById<AppCompatTextView>(R.id.tvNotNumber_val).setOnClickListener {

            startActivity(Intent(this, HelpActivity::class.java))
        }
        // Resend starts a fresh SMS listener before a new code is requested. That way the listener
        // is already waiting when the new message arrives. Each call unregisters the old
        // smsReceiver and replaces it with a new instance.
        findViewById<AppCompatTextView>(R.id.text_resend_otp_vali).setOnClickListener {
            startSmsUserConsent();
            ProgressDialogUtils.getInstance().showProgress(this, false)

            // Each setText fires both watcher sets. The submit button therefore ends disabled, and
            // focus steps back through the fields as they empty.
            binding.edOtp1!!.setText("")
            binding.edOtp2!!.setText("")
            binding.edOtp3!!.setText("")
            binding.edOtp4!!.setText("")
            binding.edOtp5!!.setText("")
            binding.edOtp6!!.setText("")

            // The no-argument Handler binds to the looper of the thread that creates it, here the
            // main thread. The request starts 1000 ms later, and the progress dialog shown above
            // stays up until GenrateOTP's callback hides it.
            Handler().postDelayed({
                GenrateOTP("+91$mobile","signup")
            },1000)
        }
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_vali2).setOnClickListener {

            // finish() removes this screen, so pressing back in signup does not return here,
            // unlike the help links.
            startActivity(Intent(this, SignupActivity::class.java))
            finish()


        }
        // Opens the same help screen as tvNotNumber_val, and this screen again stays underneath.
        findViewById<AppCompatTextView>(R.id.tvNew_help_vali2).setOnClickListener{
            startActivity(Intent(this, HelpActivity::class.java))

        }

    }
    /**
     * Requests a new code for the given number and filter type. The result is only reported to the
     * user; nothing is stored.
     */
    fun GenrateOTP(mobile: String, fileterType: String) {
        // Build.ID is passed as the deviceId argument of OTPGenerate.
        val deviceId = Build.ID
        val pojoRequest: PojoSinupRequest = PojoSinupRequest(
            PojoSinupRequest.Request(
                PojoSinupRequest.Request.RequestData(
                    mobile, fileterType,email
                )
            )
        )
        val apiService: ApiInterface =
            ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        otpPojo = apiService.OTPGenerate( deviceId, pojoRequest)
        // By default Retrofit on Android runs the call off the main thread and delivers onResponse
        // or onFailure back on it, so these callbacks can show toasts and dialogs directly.
        otpPojo!!.enqueue(object : Callback<ResponseGenrateOTP?> {
            override fun onResponse(
                call: Call<ResponseGenrateOTP?>,
                response: Response<ResponseGenrateOTP?>
            ) {
                // isSuccessful covers only HTTP 2xx. The body's statusCode string is then compared
                // with "200" separately, so a 2xx reply carrying another statusCode shows the
                // server message in the popup rather than a toast.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val responseObject = response.body()!!
                    if (responseObject.statusCode == "200") {
                        Toast.makeText(
                            this@ValidateActivityThird, response.body()!!
                                .message, Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // For non-2xx replies the error body is parsed as ErrorBean. A missing or
                    // unparsable body throws inside the try and becomes null, and the popup then
                    // falls back to the HTTP reason phrase from response.message().
                    val gson = Gson()
                    val errResp = try {
                        gson.fromJson<ErrorBean>(
                            response.errorBody()?.charStream(),
                            ErrorBean::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }

                    openToastMessagePopup(errResp?.message ?: response.message())
                }
            }

            override fun onFailure(
                call: Call<ResponseGenrateOTP?>,
                t: Throwable
            ) {
                // Network and conversion failures arrive here instead of onResponse; the toast
                // shows the throwable's message.
                ProgressDialogUtils.getInstance().hideProgress()

                Toast.makeText(this@ValidateActivityThird, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Moves focus between the six fields and keeps otpDigit1..otpDigit6 in step with their text. These
     * watchers run after the enable-check watchers from initViews, because they are added to the
     * same fields later.
     */
    fun otpText()
    {

        findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Field 1 only moves focus forward, because there is no earlier field to return to
                // on delete.
                if (findViewById<AppCompatEditText>(R.id.ed_otp1).text!!.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                otpDigit1 = s.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Length 1 moves focus forward and length 0 moves it back, so deleting walks
                // backward through the fields one at a time.
                if (findViewById<AppCompatEditText>(R.id.ed_otp2).text!!.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp2).text!!.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {
                otpDigit2 = s.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp3).text!!.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp4).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp3).text!!.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp2).requestFocus()
                }
            }
            override fun afterTextChanged(s: Editable) {
                otpDigit3 = s.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp4).text!!.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp5).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp4).text!!.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp3).requestFocus()
                }
            }
            override fun afterTextChanged(s: Editable) {
                // Fields 4 and 5 read the view instead of s; inside afterTextChanged both hold the
                // same text.
                otpDigit4= findViewById<AppCompatEditText>(R.id.ed_otp4).text.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp5).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (findViewById<AppCompatEditText>(R.id.ed_otp5).text!!.length == 1) {
                    findViewById<AppCompatEditText>(R.id.ed_otp6).requestFocus()
                }
                if (findViewById<AppCompatEditText>(R.id.ed_otp5).text!!.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp4).requestFocus()
                }
            }
            override fun afterTextChanged(s: Editable) {
                otpDigit5 = findViewById<AppCompatEditText>(R.id.ed_otp5).text.toString()
            }
        })
        findViewById<AppCompatEditText>(R.id.ed_otp6).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // On the last field, a typed character hides the keyboard instead of moving focus.
                // otpDigit6 is only updated here, not in afterTextChanged.
                if (findViewById<AppCompatEditText>(R.id.ed_otp6).text!!.length == 1) {
                    otpDigit6= findViewById<AppCompatEditText>(R.id.ed_otp6).text.toString()
                  hideKeyboard(this@ValidateActivityThird)
                }
                // Clearing the last field moves focus back to field 5, the same backward step the
                // other fields take.
                if (findViewById<AppCompatEditText>(R.id.ed_otp6).text!!.length == 0) {
                    findViewById<AppCompatEditText>(R.id.ed_otp5).requestFocus()
                }

            }
            override fun afterTextChanged(s: Editable) {
            }
        })
    }


    /**
     * Validates the joined code for otpMobile using the fixed type "signup". On success it writes
     * the user profile to preferences and opens WelcomeFleetDetailsActivity.
     */
    private fun GetOTPVAlidate(otpMobile: String, finalotp: String) {
        val deviceId = Build.ID
        val pojoRequest = PojoOTPRequest(PojoOTPRequest.Request(PojoOTPRequest.Request.RequestData(otpMobile,finalotp,"signup")))
        val apiService = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        // Build.ID again fills the deviceId argument, and the new call replaces any earlier
        // reference in otpValidatePojo.
        otpValidatePojo = apiService.OTPValidate( deviceId, pojoRequest)
        otpValidatePojo!!.enqueue(object : Callback<ResponseValidateOTP?> {
            override fun onResponse(call: Call<ResponseValidateOTP?>, response: Response<ResponseValidateOTP?>) {
                if (response.isSuccessful) {
                    // Progress is hidden before statusCode is checked, so every 2xx path already
                    // has it closed, including the path with a null responseObject.
                    ProgressDialogUtils.getInstance().hideProgress()
                    val validateResponse = response.body()!!
                    if (validateResponse.statusCode == "200") {

                        val validateResponse = response.body()!!
                        val validdUser = validateResponse.responseObject
                        // A reply with statusCode "200" but no responseObject shows the generic
                        // error popup and stays on this screen.
                        if (response.body()!!.responseObject != null) {
                            // The token goes to putString without CryptoAES.encrypt, unlike the
                            // profile strings written below.
                            mPref!!.putString("token", response.body()!!.responseObject.token)
                            // When customerMobile is null, the let yields null and that null is
                            // what putString receives.
                            mPref!!.putString(
                                "custmobile",
                                validdUser.userDetails.customerMobile?.let {
                                    CryptoAES.encrypt(
                                        it
                                    )
                                })
                            // Each optional field is written only when it is non-null, so a value
                            // missing from this reply leaves whatever that key already held.
                            if (response.body()!!.responseObject.userDetails.additionalFlag!=null)  mPref!!.putBoolean(MyConstants.ISKAM,response.body()!!.responseObject.userDetails.additionalFlag!!.hasKam)
                            if (response.body()!!.responseObject.userDetails.additionalFlag!=null)  mPref!!.putBoolean(MyConstants.ENROLLSTATUS,response.body()!!.responseObject.userDetails.additionalFlag!!.enrollStatus)
                            if (response.body()!!.responseObject.userDetails.customerName!=null)   mPref!!.putString("customerName",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.customerName!!))
                            if (response.body()!!.responseObject.userDetails.managerName!=null)   mPref!!.putString("managerName",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.managerName!!))
                            if (response.body()!!.responseObject.userDetails.managerMobile!=null)   mPref!!.putString("managerMobile",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.managerMobile!!))
                            if (response.body()!!.responseObject.userDetails.email!=null)   mPref!!.putString("useremail",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.email!!))
                            if (response.body()!!.responseObject.userDetails.dob!=null)   mPref!!.putString("userdob",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.dob!!))
                            if (response.body()!!.responseObject.userDetails.anniversary!=null)   mPref!!.putString("useranni",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.anniversary!!))
                            if (response.body()!!.responseObject.userDetails.gender!=null)   mPref!!.putString("gender",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.gender!!))
                            if (response.body()!!.responseObject.userDetails.address!=null)   mPref!!.putString("useradd",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.address!!))
                            if (response.body()!!.responseObject.userDetails.profileImage!=null)  mPref!!.putString("profile",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.profileImage!!))

                            // personMobile and deviceId are written on every successful reply, and
                            // personMobile is asserted non-null with !!.
                            mPref!!.putString("permob",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.personMobile!!))
                            mPref!!.putString("deviceid",CryptoAES.encrypt(response.body()!!.responseObject.userDetails.deviceId))

                                    var lName = ""
                                    // Null and empty last names both become "" in the extra.
                                    lName = if (validdUser.userDetails.lastName == null || validdUser.userDetails.lastName!!.isEmpty()) {
                                        ""
                                    } else {
                                        validdUser.userDetails.lastName.toString()
                                    }

                                    // custMobile and mobile both carry otpMobile, including its
                                    // +91 prefix. This activity is not finished, so pressing back
                                    // from the next screen returns here.
                                    val nextScreenIntent = Intent(this@ValidateActivityThird, WelcomeFleetDetailsActivity::class.java)
                                    nextScreenIntent.putExtra("firstName",validdUser.userDetails.firstName)
                                    nextScreenIntent.putExtra("lastName", lName)
                                    nextScreenIntent.putExtra("roleName",validdUser.userDetails.roleName)
                                    nextScreenIntent.putExtra("custMobile",otpMobile)
                                    nextScreenIntent.putExtra("customerId",validdUser.userDetails.customerId)
                                    nextScreenIntent.putExtra("personId",validdUser.userDetails.personId)
                                    nextScreenIntent.putExtra("vehiclecount",validdUser.vehicleCount)
                                    nextScreenIntent.putExtra("mobile", otpMobile)
                                    startActivity(nextScreenIntent)
                        } else {
                            openToastMessagePopup(getString(R.string.something_wrong_with_response))
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        openToastMessagePopup(response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Uses the same error-body fallback as GenrateOTP: the parsed ErrorBean
                    // message if present, otherwise the HTTP reason phrase.
                    val gson = Gson()
                    val errResp = try {
                        gson.fromJson(
                            response.errorBody()?.charStream(),
                            ErrorBean::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    openToastMessagePopup(errResp?.message ?: response.message())
                }
            }

            // Network and conversion failures are shown as a short toast after the progress dialog
            // is hidden.
            override fun onFailure(call: Call<ResponseValidateOTP?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ValidateActivityThird, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows message in a full-screen dialog over a transparent window. Because of
     * setCancelable(false), neither back nor an outside tap closes it; only txt_go_back does.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val timeLbl = dialog.findViewById(R.id.txt) as AppCompatTextView
        val txt1 = dialog.findViewById(R.id.txt1) as AppCompatTextView
        // The dialogdate layout's second text view is hidden so only the message shows.
        txt1.setVisibility(View.GONE)
        timeLbl.text = message
        val submit = dialog.findViewById(R.id.txt_go_back) as AppCompatTextView
        submit!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // SMS consent functions

    private fun startSmsUserConsent() {
        // Any current receiver is unregistered before a new one is created, so repeated resends
        // keep a single registration. startSmsRetriever asks Play services to deliver the next
        // matching SMS through SMS_RETRIEVED_ACTION; SMSReceiver handles that broadcast and
        // reports back through this activity's listener methods. Any exception is printed and
        // swallowed, which leaves manual entry as the only path.
        try {
            smsReceiver?.let { unregisterReceiver(it) }
            smsReceiver = SMSReceiver()
            smsReceiver!!.setOTPListener(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            this.registerReceiver(smsReceiver, intentFilter)
            val task = SmsRetriever.getClient(this).startSmsRetriever()
            // Both task listeners are empty, so nothing happens whether retrieval starts or fails
            // to start.
            task.addOnSuccessListener { aVoid: Void? -> }
            task.addOnFailureListener { e: Exception -> }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows the received code, fills the fields, then unregisters and clears smsReceiver so
     * onDestroy skips it. A later resend registers a new receiver.
     */
    override fun onOTPReceived(otp: String) {
        showToast(resources.getString(R.string.otp_received) + ": " + otp)
        setOtpInView(otp)
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    private fun setOtpInView(otpMessage: String) {
        // Strips "<#> ", keeps the first line and spreads its characters over the fields. Example:
        // "<#> 482913\nxyz" leaves "482913", so field 1 gets '4' and field 6 gets '3'. Characters
        // past the sixth are ignored, and a shorter code leaves the later fields as they were.
        val otp = otpMessage.replace("<#> ", "").split("\n".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0].toCharArray()

        for (i in otp.indices) {
            when(i)
            {
                // Each setText fires both watcher sets, so focus advances as each digit lands.
                0 -> binding.edOtp1.setText(otp[i].toString())
                1 -> binding.edOtp2.setText(otp[i].toString())
                2 -> binding.edOtp3.setText(otp[i].toString())
                3 -> binding.edOtp4.setText(otp[i].toString())
                4 -> binding.edOtp5.setText(otp[i].toString())
                5 -> {
                    binding.edOtp6.setText(otp[i].toString())
                    Toast.makeText(
                        this,
                        resources.getString(R.string.now_call_validate_api),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
           }
        // The button is enabled here however many digits were placed. The submit click rebuilds
        // finalotp from the fields, so the value set below is replaced when the button is pressed.
        binding.btnEicherFinalsub!!.isEnabled = true
        binding.btnEicherFinalsub!!.setBackgroundResource(R.drawable.rectred)
        finalotp = binding.edOtp1.getString() + binding.edOtp2.getString() + binding.edOtp3.getString() + binding.edOtp4.getString() + binding.edOtp5.getString() + binding.edOtp6.getString()
    }
    /**
     * A timeout from the receiver is ignored; the user can still type the code or press resend.
     */
    override fun onOTPTimeOut() {}
    override fun onOTPReceivedError(error: String) {
        // Error text from the receiver is shown as a toast, and the receiver stays registered.
        showToast(error)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only a receiver that is still registered, because onOTPReceived nulls the
        // field after its own unregister.
        if (smsReceiver != null) unregisterReceiver(smsReceiver)
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
