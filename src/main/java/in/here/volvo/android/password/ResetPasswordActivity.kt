/*
 * Shows a mobile number field whose Proceed button is enabled and red only while the trimmed text
 * has 10 characters, and faded otherwise. Proceed shows a progress dialog and sends an OTP request
 * for the number with +91 prepended; both callbacks hide the progress first. A "200" statusCode
 * opens OTPActivity with the number, the returned OTP and screen "forgot". Any other outcome shows
 * openToastMessagePopup with a message from the reply body, the error body, the failure or a
 * generic string.
 */
package `in`.here.volvo.android.password

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.model.ResponseGenrateOTP
import `in`.here.volvo.android.modelServer.PojoSinupRequest
import `in`.here.volvo.android.otp.OTPActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forgotten password, first step: asks for the registered mobile number, requests an OTP of type
 * "forget" and opens the OTP screen in its "forgot" mode, which leads on to SetForgotPasswordActivity.
 * A "mobileNo" extra (with or without +91) fills the number in.
 */
class ResetPasswordActivity : BaseLocaleActivity() {

    /**
     * Holds the latest OTP call; generateOtp sets it each time it runs.
     */
    var otpPojo: Call<ResponseGenrateOTP>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        homestatus()

        val edMobile = findViewById<AppCompatEditText>(R.id.edMobile)
        val btnProceed = findViewById<AppCompatTextView>(R.id.btnProceed)
        if (!intent.getStringExtra("mobileNo").isNullOrEmpty()) {
            // Every "+91" is removed, so a prefilled "+91" followed by ten digits leaves just the
            // ten digits.
            edMobile.setText(intent.getStringExtra("mobileNo")!!.replace("+91", ""))
        }
        // The prefilled text was set before the watcher was added, so the initial button state is
        // set here by hand.
        setProceedState(btnProceed, edMobile.text.toString().trim().length == 10)
        edMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // trim drops only outer spaces: ten digits with a trailing space enable Proceed,
                // while eleven digits do not.
                setProceedState(btnProceed, s.toString().trim().length == 10)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        btnProceed.setOnClickListener {
            val mobile = edMobile.text.toString().trim()
            if (mobile.length == 10) {
                ProgressDialogUtils.getInstance().showProgress(this, false)
                generateOtp(mobile)
            } else {
                Toast.makeText(this, getString(R.string.error_valid_mobile), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setProceedState(btnProceed: AppCompatTextView, enabled: Boolean) {
        btnProceed.isEnabled = enabled
        btnProceed.setBackgroundResource(if (enabled) R.drawable.rectred else R.drawable.rectfaded)
    }

    private fun generateOtp(mobile: String) {
        val data = PojoSinupRequest.Request.RequestData("+91$mobile", "forget", "")
        // Build.ID, the platform build label, is passed as the first argument along with the
        // request body.
        val apiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        otpPojo = apiInterface.OTPGenerate(Build.ID, PojoSinupRequest(PojoSinupRequest.Request(data)))
        otpPojo!!.enqueue(object : Callback<ResponseGenrateOTP> {
            override fun onFailure(call: Call<ResponseGenrateOTP>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ResetPasswordActivity, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ResponseGenrateOTP>, response: Response<ResponseGenrateOTP>) {
                ProgressDialogUtils.getInstance().hideProgress()
                try {
                    if (response.isSuccessful) {
                        // statusCode is compared as the text "200"; an HTTP success carrying any
                        // other code shows the body's message.
                        if (response.body()!!.statusCode == "200") {
                            val intent = Intent(this@ResetPasswordActivity, OTPActivity::class.java)
                            intent.putExtra("mobile", "+91$mobile")
                            // OTPActivity gets the number both with and without +91, plus the OTP
                            // from responseObject.outputOtp.
                            intent.putExtra("otp", response.body()!!.responseObject.outputOtp.otp)
                            intent.putExtra("mobilenumber", mobile)
                            intent.putExtra("screen", "forgot")
                            startActivity(intent)
                        } else {
                            openToastMessagePopup(response.body()!!.message)
                        }
                    } else {
                        // Non-2xx replies are read as ErrorBean JSON. An exception here, or from a
                        // null body in the branch above, lands in the catch and shows the generic
                        // text.
                        val message = Gson().fromJson(response.errorBody()?.charStream(), ErrorBean::class.java)
                        openToastMessagePopup(message.message)
                    }
                } catch (e: Exception) {
                    openToastMessagePopup(getString(R.string.something_went))
                }
            }
        })
    }

    fun openToastMessagePopup(message: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The popup is not cancelable, so only the go-back text closes it. The window fills the
        // screen with a transparent background so only the layout's own drawing shows, and txt1 is
        // hidden so only txt carries the message.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
