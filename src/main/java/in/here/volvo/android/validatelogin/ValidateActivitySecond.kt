/*
 * Shows the saved email with its local part masked and lets the user enter a new address. Submit
 * encrypts and saves the address, sends customer id, email and mobile through UpdateEmailMobile,
 * and on a "200" status requests an OTP. Skip requests the OTP directly for the saved mobile.
 * SendOTP opens ValidateActivityThird on success, so both buttons can end on that screen. The
 * email and mobile fields are shared between these steps and their callbacks, and SendOTP reads
 * email at the moment it builds its request.
 */
package `in`.here.volvo.android.validatelogin

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.model.ResponseGenrateOTP
import `in`.here.volvo.android.modelServer.PojoSinupRequest
import `in`.here.volvo.android.newloginchanges.HelpActivity
import `in`.here.volvo.android.newloginchanges.model.PojoUpdateMobileEmail
import `in`.here.volvo.android.newloginchanges.model.ResponseSendOtp
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ValidateActivitySecond : BaseLocaleActivity() {
    /**
     * These hold the latest OTP and update calls; each button press replaces them with a new call.
     */
    var otpPojo: Call<ResponseGenrateOTP>? = null
    var updatePojo: Call<ResponseSendOtp>? = null
    /**
     * Sent with Build.ID as the first two arguments of UpdateEmailMobile.
     */
    var secretkey = "YOUR_SECRET_KEY"
    private var mPref: SharedPreferenceUtils? = null
    /**
     * Filled from preferences in iniT and UpdateEmailMobileApi. On the Skip path it keeps the
     * value iniT left, which stays empty when no email is saved.
     */
    var email = ""
    var mobile = ""
    var custid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_second)
        iniT()
        initControl()
    }


    private fun iniT() {
        mPref = SharedPreferenceUtils.getInstance(this@ValidateActivitySecond)

        // The field keeps its empty default unless the decrypted saved email has content.
        if(!CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTEMAIL, "")).isNullOrEmpty()){
            email = CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTEMAIL, ""))
        }
        if (email.isNotEmpty()) {
            // Mask the local part: keep the first two characters, star out the rest
            val es = email.split("@")
            // A value without an "@" gets an empty domain, and a local part shorter than two
            // characters is kept without stars.
            val domain = es.getOrElse(1) { "" }
            // For example, a local part "abcdef" (6 characters) gives "ab" plus 6-2 = 4 stars, so
            // "ab****@" plus the domain.
            val replaceString = es[0].take(2)+StringBuilder().run { repeat(es[0].length-2) { append("*") } }.toString()+"@"+domain

            // Only the first two pieces of the split are used, so "a@b@c" shows as "a@b": the
            // one-character local part gets no stars and the text after the second "@" is dropped.
            findViewById<AppCompatTextView>(R.id.tvEmail).setText(replaceString)
        } else {
            findViewById<AppCompatTextView>(R.id.tvEmail).setText("-")
        }
        findViewById<AppCompatTextView>(R.id.tvNew_help_vali1).setPaintFlags(findViewById<AppCompatTextView>(R.id.tvNew_help_vali1).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_vali1).setPaintFlags(findViewById<AppCompatTextView>(R.id.tv_new_sinup_vali1).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        findViewById<AppCompatEditText>(R.id.ed_email).addTextChangedListener(object : TextWatcher {


            override fun afterTextChanged(arg0: Editable) {
                // Submit is only enabled while an email is entered
                if (arg0.toString().length > 0) {
                    findViewById<AppCompatTextView>(R.id.btnEicherSbmit).setEnabled(true)
                    findViewById<AppCompatTextView>(R.id.btnEicherSbmit).setBackgroundResource(R.drawable.rectred)
                } else {
                    findViewById<AppCompatTextView>(R.id.btnEicherSbmit).setEnabled(false)
                    findViewById<AppCompatTextView>(R.id.btnEicherSbmit).setBackgroundResource(R.drawable.rectfaded)
                }

            }

            override fun beforeTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
    }

    private fun initControl() {
        findViewById<AppCompatTextView>(R.id.btnEicherSkp).setOnClickListener {
            // The mobile saved by the first screen is read fresh on each press and prefixed with
            // "+91" for SendOTP, whose callbacks hide the progress dialog shown here.
            mobile = CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTMOB, ""))
            ProgressDialogUtils.getInstance().showProgress(this@ValidateActivitySecond, false)
            SendOTP("+91"+mobile)
        }
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_vali1).setOnClickListener {
            val intent = Intent(this@ValidateActivitySecond, SignupActivity::class.java)

            startActivity(intent)
            // finish removes this screen after signup opens; the help link does not, so back from
            // help returns here.
            finish()
        }
        findViewById<AppCompatTextView>(R.id.tvNew_help_vali1).setOnClickListener {
            val intent = Intent(this@ValidateActivitySecond, HelpActivity::class.java)
            startActivity(intent)
        }
        findViewById<AppCompatTextView>(R.id.btnEicherSbmit).setOnClickListener {
            val email = findViewById<AppCompatEditText>(R.id.ed_email).getText().toString()
            // The address is saved before the request because UpdateEmailMobileApi reads it back
            // from preferences. It stays saved even if the update fails.
            mPref!!.putString(MyConstants.CUSTEMAIL, CryptoAES.encrypt(email))
            ProgressDialogUtils.getInstance().showProgress(this@ValidateActivitySecond, false)
            UpdateEmailMobileApi()
        }
    }

    /**
     * Sends customer id, email and mobile, all decrypted from preferences, and chains into SendOTP
     * only when the reply carries statusCode "200". Any other status shows the server's message in
     * the popup.
     */
    private fun UpdateEmailMobileApi() {
        val unique_id = Build.ID
        email = CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTEMAIL, ""))
        mobile = CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTMOB, ""))
        // The customer id is read under the literal key "custId" rather than a MyConstants entry.
        custid =CryptoAES.decrypt(mPref!!.getString("custId",""))
        val data = PojoUpdateMobileEmail.Request.RequestData(custid, email, mobile)
        val request = PojoUpdateMobileEmail.Request(data)
        val requestPojo = PojoUpdateMobileEmail(request)
        val apiService = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        updatePojo = apiService.UpdateEmailMobile(unique_id,secretkey, requestPojo)
        updatePojo!!.enqueue(object : Callback<ResponseSendOtp> {
            override fun onResponse(call: Call<ResponseSendOtp>, response: Response<ResponseSendOtp>) {
                if (response.isSuccessful) {

                    ProgressDialogUtils.getInstance().hideProgress()
                    try {
                        // A null body makes !! throw, and the catch turns that into the generic
                        // load-error toast instead of a crash.
                        if (response.body()!!.statusCode == "200") {
                            // mobile was set from preferences above, so the OTP goes to the saved
                            // number with "+91" in front.
                            SendOTP("+91"+mobile)
                        } else {
                            openToastMessagePopup(response.body()!!.message)
                        }

                    } catch (e: Exception) {
                        Toast.makeText(this@ValidateActivitySecond, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT).show()
                    }

                } else {
                    // A non-2xx HTTP status lands here and shows the generic something-went-wrong
                    // text.
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.something_went))
                }

            }

            // Retrofit calls this on network errors or when the response cannot be processed; the
            // throwable's message is shown as given.
            override fun onFailure(call: Call<ResponseSendOtp>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ValidateActivitySecond, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Shows the message in a full-screen dialog with a transparent background that back and
     * outside taps cannot cancel. txt_go_back is the only way to dismiss it, and txt1 is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        dialog.findViewById<AppCompatTextView>(R.id.txt1).setVisibility(View.GONE)
        dialog.findViewById<AppCompatTextView>(R.id.txt).setText(message)

        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()


    }
    /**
     * mob arrives with the "+91" prefix already added. It is sent to OTPGenerate with the literal
     * purpose "signup" and the current email field, with Build.SERIAL as the first argument.
     */
    private fun SendOTP(mob: String) {

        val serialNumber = Build.SERIAL

        val data = PojoSinupRequest.Request.RequestData(mob,"signup",email)
        val request = PojoSinupRequest.Request(data)
        val requestPojo = PojoSinupRequest(request)
        val apiService = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        otpPojo = apiService.OTPGenerate(serialNumber, requestPojo)
        otpPojo!!.enqueue(object : Callback<ResponseGenrateOTP> {
            override fun onResponse(call: Call<ResponseGenrateOTP>, response: Response<ResponseGenrateOTP>) {
                if (response.isSuccessful) {

                    ProgressDialogUtils.getInstance().hideProgress()
                    try {
                        // On "200", ValidateActivityThird receives the prefixed mobile and the
                        // email as extras. This screen is not finished, so back returns to it.
                        if (response.body()!!.statusCode == "200") {
                            val intent = Intent(this@ValidateActivitySecond, ValidateActivityThird::class.java)
                            intent.putExtra("mobile", mob)
                            intent.putExtra("email", email)
                            startActivity(intent)

                        } else {
                            // Other statuses show the server message in the popup and leave the
                            // user here to try again.
                            openToastMessagePopup(response.body()!!.message)
                        }

                    } catch (e: Exception) {
                        Toast.makeText(this@ValidateActivitySecond, resources.getString(R.string.error_occured_while_data_load), Toast.LENGTH_SHORT).show()
                    }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    openToastMessagePopup(resources.getString(R.string.something_went))
                }

            }

            override fun onFailure(call: Call<ResponseGenrateOTP>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ValidateActivitySecond, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
