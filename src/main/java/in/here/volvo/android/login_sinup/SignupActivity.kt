/*
 * Runs the signup screen, where a mobile number and a terms checkbox must both be valid before the
 * signup button works. Pressing the button starts two network calls in sequence. The first asks
 * the server whether the number may register, and only a body status of "200" leads to the second,
 * which requests an OTP and opens OTPActivity with the number and the returned OTP. Statuses "202"
 * and "409", or a message containing "Not Valid", reset the form and open
 * WrongMobileNumberSinupActivity; other answers appear in openToastMessagePopup. The fields
 * isCheck and isFromChesis hold state shared between the UI listeners and the response handlers.
 */
package `in`.here.volvo.android.login_sinup

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.TermsConditionActivity
import `in`.here.volvo.android.WrongMobileNumberSinupActivity
import `in`.here.volvo.android.databinding.ActivityNewSignupBinding
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseGenrateOTP
import `in`.here.volvo.android.model.ResposneValidateMobile
import `in`.here.volvo.android.modelServer.PojoMobileRegisterValidOrNot
import `in`.here.volvo.android.modelServer.PojoSinupRequest
import `in`.here.volvo.android.newloginchanges.ActivityEicherLiveIdLogin
import `in`.here.volvo.android.newloginchanges.LoginByReg_ChasisNoActivity
import `in`.here.volvo.android.otp.OTPActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.extentions.getString
import `in`.here.volvo.android.utils.isValidMobile
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity whose button, checkbox and response handlers all read the same binding and flag fields,
 * so those must be set up in onCreate before any listener can fire.
 */
class SignupActivity : BaseLocaleActivity() {

    /**
     * Assigned first thing in onCreate; every listener and callback below reads views through it,
     * so touching it before setContentView would throw.
     */
    private lateinit var binding: ActivityNewSignupBinding

    /**
     * 1 while the ticked terms image is shown, 0 otherwise; the button is enabled only when this
     * is 1 and the field holds exactly 10 characters, and every rejection path in the validate
     * callback sets it back to 0.
     */
    var isCheck = 0
    /**
     * Set by the radio group and sent to WrongMobileNumberSinupActivity as the "fromChesis" extra
     * when a number is rejected.
     */
    private var isFromChesis = false
    var mPref: SharedPreferenceUtils? = null
    /**
     * Holds the validate-number call built in APIForValidatedMobileNumber; it is replaced on every
     * signup press.
     */
    var mobileValidatePojo: Call<ResposneValidateMobile>? = null
    /**
     * Holds the OTP call built in SinupApi, replaced each time that method runs.
     */
    var otpPojo: Call<ResponseGenrateOTP>? = null

    /**
     * Filled from Build.SERIAL in onCreate and sent with the OTP request; the validate request
     * uses Build.ID instead.
     */
    var device_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_new_signup)
            device_id = Build.SERIAL
            mPref = SharedPreferenceUtils(this)

            try {
                // Reads this app's own versionName for the version label; if the package lookup
                // fails, only the stack trace is printed and the label keeps its layout text.
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                val version = pInfo.versionName
                findViewById<AppCompatTextView>(R.id.appversion).text =
                    getString(R.string.app_version) + ": " + version
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // The three radio choices decide where the user goes: the first and third open other
            // login screens, the middle one keeps signup by mobile.
            findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_eicherliveid -> {
                        startActivity(
                                Intent(this@SignupActivity, ActivityEicherLiveIdLogin::class.java)
                        )
                    }
                    // Choosing mobile only clears the flag and stays on this screen.
                    R.id.rbmobile -> isFromChesis = false
                    // The flag is set before the registration/chassis login screen opens, so a
                    // later rejection of a number still reports where the user came from.
                    R.id.rbregisno -> {
                        isFromChesis = true
                        startActivity(
                                Intent(this@SignupActivity, LoginByReg_ChasisNoActivity::class.java)
                        )
                    }
                }
            }
            // Both setup steps sit inside the outer try, so an exception in either one silently
            // leaves the remaining listeners unset.
            iniT()
            initControl()
        } catch (e: Exception) {
        }
    }

    private fun iniT() {
        try {
            // Writes an empty string under ISCOMINGFIRSTTIME each time this screen is created.
            mPref?.putString(MyConstants.ISCOMINGFIRSTTIME, "")
            // OR keeps the existing paint flags and only adds underlining to the terms link.
            binding.tvTerms.setPaintFlags(binding.tvTerms.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG);
            binding.edMobile.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(arg0: Editable) {
                    // The clear icon follows the trimmed text: "   " hides it, while " 9" shows
                    // it.
                    if (arg0.toString().trim { it <= ' ' }.length > 0) findViewById<AppCompatImageView>(
                                    R.id.crossSinup
                            ).visibility =
                            View.VISIBLE else findViewById<AppCompatImageView>(
                                    R.id.crossSinup
                            ).visibility = View.GONE
                    // Enabling uses the untrimmed length, so exactly 10 characters are needed:
                    // "987654321" (9) always disables, and 10 characters enable only when isCheck
                    // is 1.
                    if (arg0.toString().length > 0 && arg0.length == 10) {
                        if (isCheck == 1) {
                            binding.btnSinup.alpha = 1.0f
                            binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                            binding.btnSinup.setEnabled(true)
                        } else {
                            binding.btnSinup.alpha = 0.4f
                            binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                            binding.btnSinup.setEnabled(false)
                        }
                    } else {
                        binding.btnSinup.alpha = 0.4f
                        binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                        binding.btnSinup.setEnabled(false)
                    }
                }

                override fun beforeTextChanged(
                        cs: CharSequence, arg1: Int, arg2: Int, arg3: Int
                ) {
                }

                override fun onTextChanged(
                        cs: CharSequence, arg1: Int, arg2: Int, arg3: Int
                ) {
                }
            })
        } catch (e: Exception) {
        }
    }

    private fun initControl() {
        try {
            // Setting empty text also fires the watcher above, which disables the signup button.
            findViewById<AppCompatImageView>(R.id.crossSinup).setOnClickListener {
                findViewById<AppCompatEditText>(R.id.ed_mobile).setText("")
                findViewById<AppCompatEditText>(
                        R.id.ed_mobile
                ).hint = resources.getString(R.string.hint_mobile)
                findViewById<AppCompatImageView>(R.id.crossSinup).visibility = View.GONE
            }
            // Tapping the unticked image ticks the box; the button is re-evaluated here only when
            // the field already has 10 characters, otherwise the watcher's disabled state stays.
            binding.cbSinupUncheck.setOnClickListener {
                isCheck = 1
                binding.cbSinupCheck.visibility = View.VISIBLE
                binding.cbSinupUncheck.visibility = View.GONE

                if (binding.edMobile.text.toString().trim { it <= ' ' }.length > 0) {
                    if (binding.edMobile.text!!.length == 10) {
                        if (isCheck == 1) {
                            binding.btnSinup.alpha = 1.0f
                            binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                            binding.btnSinup.setEnabled(true)
                        } else {
                            binding.btnSinup.setEnabled(false)
                            binding.btnSinup.alpha = 0.4f
                            binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                        }
                    }
                }
            }
            // Tapping the ticked image unticks the box and disables the button if the field holds
            // 10 characters; shorter input is already disabled by the watcher.
            binding.cbSinupCheck.setOnClickListener {
                isCheck = 0
                binding.cbSinupCheck.visibility = View.GONE
                binding.cbSinupUncheck.visibility = View.VISIBLE
                if (binding.edMobile.text.toString().trim { it <= ' ' }.length > 0) {
                    if (binding.edMobile.text!!.length == 10) {
                        if (isCheck == 0) {
                            binding.btnSinup.setEnabled(false)
                            binding.btnSinup.alpha = 0.4f
                            binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                        } else {
                            binding.btnSinup.alpha = 1.0f
                            binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                            binding.btnSinup.setEnabled(true)
                        }
                    }
                }
            }
            // Checks run in order: empty field, then isValidMobile, then the checkbox; the first
            // failure shows a Snackbar and stops, so no request is sent.
            binding.btnSinup.setOnClickListener { v ->
                val mobileNo = binding.edMobile.text
                        .toString()
                        .trim { it <= ' ' }
                if (mobileNo.getString().length == 0)
                        Snackbar.make(v, resources.getString(R.string.error_mobile), Snackbar.LENGTH_LONG)
                                .show() else if (!mobileNo.getString().isValidMobile) Snackbar.make(
                        v,
                        resources.getString(R.string.error_valid_mobile),
                        Snackbar.LENGTH_LONG
                )
                    .show() else {
                    if (isCheck == 0) Snackbar.make(
                            v,
                            resources.getString(R.string.error_check_checkbox),
                            Snackbar.LENGTH_LONG
                    ).show() else {
                        // The progress dialog shown here is hidden by the validate callback when
                        // the server answers or the call fails.
                        ProgressDialogUtils.getInstance().showProgress(this@SignupActivity, false)
                        // The "+91" prefix is added here, so the validate call and the later
                        // SinupApi both receive the prefixed string, while OTPActivity's raw extra
                        // comes from the field.
                        APIForValidatedMobileNumber("+91$mobileNo")
                    }
                }
            }
            // Opens LoginActivity without finishing this screen, unlike onBackPressed.
            findViewById<AppCompatTextView>(R.id.btnSingIn).setOnClickListener {
                startActivity(Intent(this@SignupActivity, LoginActivity::class.java))
            }
            findViewById<AppCompatTextView>(R.id.tvChangeLanguageSignup).setOnClickListener {
                val intentmodel =
                        Intent(
                                this@SignupActivity,
                                ChangeLanguageUserActivity::class.java
                        )
                // LoginActivity-style extras: an empty role and "login" as the calling screen.
                intentmodel.putExtra("roleName", "")
                intentmodel.putExtra("scr", "login")
                startActivity(intentmodel)
            }

            binding.tvTerms.setOnClickListener {
                startActivity(Intent(this@SignupActivity, TermsConditionActivity::class.java))
            }

            // Opens the fixed signup-instructions PDF under the "URL" extra.
            findViewById<AppCompatTextView>(R.id.tvHowToSignupSinup).setOnClickListener {
                startActivity(
                        Intent(this@SignupActivity, PDFViewerActivity::class.java).putExtra(
                                "URL",
                                "https://docs.example/In+app+sign+up+instructions.pdf"
                        )
                )
            }

        } catch (e: Exception) {
        }
    }

    // Checks whether the number may sign up; on success requests the signup OTP
    private fun APIForValidatedMobileNumber(mobileNo: String) {
        try {
            // Build.ID is sent as the first argument of the validate call, not device_id.
            val id = Build.ID
            // Wraps the prefixed number with the type "MOBILE" in the nested request layers that
            // the API expects.
            val requestData = PojoMobileRegisterValidOrNot.Request.RequestData(
                    mobileNo,
                    "MOBILE"
            )

            val request = PojoMobileRegisterValidOrNot.Request(requestData)
            val PojoResponse = PojoMobileRegisterValidOrNot(request)
            // If the client or the call comes back null, the safe calls skip enqueue without any
            // error.
            val apiClient = ApiClient.getApiClientNonSecure()?.create(ApiInterface::class.java)
            mobileValidatePojo = apiClient?.ValidatedMobileForSignup(id, PojoResponse)
            mobileValidatePojo?.enqueue(object : Callback<ResposneValidateMobile> {
                override fun onResponse(
                        call: Call<ResposneValidateMobile>, response: Response<ResposneValidateMobile>
                ) {
                    try {
                        // The progress dialog is hidden in both branches before the body is
                        // inspected.
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Branch order matters: "200" continues to the OTP step, a null body
                            // gives the generic popup, then "202", "409" and a "Not Valid" message
                            // redirect, and any other non-null message is shown in the popup.
                            if (response.body() != null && response.body()!!.statusCode == "200") {
                                try {
                                    // The same prefixed number is passed on, so SinupApi's request
                                    // carries "+91" plus the 10 digits.
                                    SinupApi(mobileNo)
                                } catch (ex: Exception) {
                                    Toast.makeText(
                                            this@SignupActivity, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else if (response.body() == null) {
                                openToastMessagePopup(this@SignupActivity.getString(R.string.something_went))
                            } else if (response.body()!!.statusCode == "202") {
                                // Status "202" unticks the box, disables the button and hands the
                                // server message, the raw field text and isFromChesis to the
                                // wrong-number screen.
                                binding.cbSinupCheck.visibility = View.GONE
                                binding.cbSinupUncheck.visibility = View.VISIBLE
                                isCheck = 0
                                binding.btnSinup.setEnabled(false)
                                binding.btnSinup.alpha = 0.4f
                                binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                                val i =
                                        Intent(this@SignupActivity, WrongMobileNumberSinupActivity::class.java)
                                i.putExtra("screenName", "Wrong Signup Number")
                                i.putExtra("message", response.body()!!.message)
                                i.putExtra("mobile", binding.edMobile.text.toString())
                                i.putExtra("fromChesis", isFromChesis)
                                startActivity(i)
                            } else if (response.body()!!.statusCode == "409") {
                                binding.cbSinupCheck.visibility = View.GONE
                                binding.cbSinupUncheck.visibility = View.VISIBLE
                                isCheck = 0
                                binding.btnSinup.setEnabled(false)
                                binding.btnSinup.alpha = 0.4f
                                binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                                val i =
                                        Intent(this@SignupActivity, WrongMobileNumberSinupActivity::class.java)
                                i.putExtra("screenName", "Wrong Signup Number")
                                i.putExtra("message", response.body()!!.message)
                                i.putExtra("mobile", binding.edMobile.text.toString())
                                i.putExtra("fromChesis", isFromChesis)
                                startActivity(i)
                            } else if (response.body()!!.message != null && response.body()!!.message.contains(
                                            "Not Valid"
                                    )
                            ) {
                                binding.cbSinupCheck.visibility = View.GONE
                                binding.cbSinupUncheck.visibility = View.VISIBLE
                                isCheck = 0
                                binding.btnSinup.setEnabled(false)
                                binding.btnSinup.alpha = 0.4f
                                binding.btnSinup.setBackgroundResource(R.drawable.rect_red_bordered)
                                val i =
                                        Intent(this@SignupActivity, WrongMobileNumberSinupActivity::class.java)
                                i.putExtra("screenName", "Wrong Signup Number")
                                i.putExtra("message", response.body()!!.message)
                                i.putExtra("mobile", binding.edMobile.text.toString())
                                i.putExtra("fromChesis", isFromChesis)
                                startActivity(i)
                            } else if (response.body()!!.message != null) {
                                openToastMessagePopup(response.body()!!.message)
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A non-2xx reply shows the generic string; the error body is not read
                            // here, unlike in SinupApi.
                            openToastMessagePopup(this@SignupActivity.getString(R.string.something_went))
                        }
                    } catch (e: Exception) {
                    }
                }

                // Covers transport failures; the throwable's message is shown as it comes.
                override fun onFailure(call: Call<ResposneValidateMobile>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@SignupActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    // Requests the signup OTP and opens the OTP screen
    fun SinupApi(mobile: String) {
        try {
            // Marks the OTP request as "signup" and passes an empty third field.
            val requestData = PojoSinupRequest.Request.RequestData(mobile, "signup", "")
            val request = PojoSinupRequest.Request(requestData)
            val pojoResponse = PojoSinupRequest(request)
            val apiClient = ApiClient.getApiClientNonSecure()?.create(ApiInterface::class.java)
            // The OTP call sends device_id, the Build.SERIAL value captured in onCreate.
            otpPojo = apiClient?.OTPGenerate(device_id, pojoResponse)
            otpPojo?.enqueue(object : Callback<ResponseGenrateOTP> {
                override fun onResponse(
                        call: Call<ResponseGenrateOTP>, response: Response<ResponseGenrateOTP>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            try {
                                // On "200", OTPActivity gets the prefixed and raw numbers read
                                // from the field, not from the mobile parameter, plus the OTP from
                                // responseObject.outputOtp and screen "sinup".
                                if (response.body() != null && response.body()!!.statusCode == "200") {
                                    val intent =
                                            Intent(this@SignupActivity, OTPActivity::class.java)
                                    intent.putExtra("mobile", "+91" + binding.edMobile.text)
                                    intent.putExtra("otp", response.body()!!.responseObject.outputOtp.otp)
                                    intent.putExtra("mobilenumber", binding.edMobile.text.toString())
                                    intent.putExtra("screen", "sinup")
                                    startActivity(intent)
                                } else {
                                    // If the body is null, this dereference throws and the inner
                                    // catch shows error_occured_while_data_load instead.
                                    openToastMessagePopup(response.body()!!.message)
                                }
                            } catch (ex: Exception) {
                                Toast.makeText(
                                        this@SignupActivity, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // On a non-2xx reply the error body is parsed as ErrorBean, and the
                            // popup falls back to something_went when the bean or its message is
                            // null.
                            val gson = Gson()
                            val res = gson.fromJson(
                                    response.errorBody()?.charStream(), ErrorBean::class.java
                            )
                            openToastMessagePopup(res?.message ?: this@SignupActivity.getString(R.string.something_went))
                        }
                    } catch (e: Exception) {
                    }
                }

                // A transport failure hides the dialog again and toasts the throwable's message.
                override fun onFailure(call: Call<ResponseGenrateOTP>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@SignupActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a message in a full-screen dialog using the dialogdate layout; it hides txt1, puts the
     * text in txt, and only txt_go_back closes it, since back and outside taps are disabled.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            // The transparent background together with MATCH_PARENT lets the layout draw its own
            // overlay across the whole screen.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val txtMsg = dialog.findViewById(R.id.txt1) as AppCompatTextView
            txtMsg.visibility = View.GONE
            val txtMsg1 = dialog.findViewById(R.id.txt) as AppCompatTextView
            txtMsg1.text = message
            val txtGoBack =
                    dialog.findViewById(R.id.txt_go_back) as AppCompatTextView
            txtGoBack.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * When the user comes back from another login screen, mobile is selected again; if the
     * selection changes, the group listener fires and sets isFromChesis to false.
     */
    override fun onResume() {
        super.onResume()
        (findViewById(R.id.rbmobile) as RadioButton).setChecked(
                true
        )
    }

    /**
     * Back always goes forward to LoginActivity and finishes this screen, instead of returning to
     * whatever opened signup.
     */
    override fun onBackPressed() {
        val intent = Intent(this@SignupActivity, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }
}
