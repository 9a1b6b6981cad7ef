/*
 * Lets a user, identified by the mobile number in the launching intent, choose a new password that
 * must rate "Strong" and must be confirmed with a captcha, then sends it to the server. onCreate
 * inflates the layout, reads the number and sets up the captcha, then wires the watchers. Each
 * keystroke re-rates the password and sets pwdStatus, and pwdStatus decides whether Next is
 * enabled. A correct captcha opens a confirmation dialog, and its button is what calls
 * ApiForgotPasswordAPi. A server status of "200" leads to LoginActivity; any other outcome shows a
 * popup or a toast.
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
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.captchacode.PasswordStrength
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.model.ResponseUpdatePassword
import `in`.here.volvo.android.modelServer.PojoLoginRequest
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_set_forgot_password.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetForgotPasswordActivity : BaseLocaleActivity() {
/**
 * Filled from the "mobile" intent extra in iniT; it is shown on screen and sent as the account
 * identifier in the update request.
 */
var mobile = ""
/**
 * Holds the Retrofit call that was last enqueued; each submission replaces it with a new call.
 */
var updateResponse : Call<ResponseUpdatePassword>? = null
/**
 * True only after the last strength check rated the password "Strong"; it gates both the enabling
 * of Next and its click handler.
 */
var pwdStatus = false

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_set_forgot_password)
homestatus()


// iniT and managePasswordCaptcha must run after setContentView, because the synthetic view
// properties they use resolve against the inflated layout.
iniT();

managePasswordCaptcha()
}
    private fun iniT(){
        // The !! throws if the activity is started without a "mobile" extra, so every caller must
        // supply one.
        mobile = intent.getStringExtra("mobile")!!
        tvmobile.text= mobile

        // Sets the captcha length to six characters; the type and text-style values below are
        // passed to the captcha view as given.
        captchaImageView.setCaptchaLength(6)
        captchaImageView.setCaptchaType(3)
        captchaImageView.setTextStyle(101)
    }

    private fun ApiForgotPasswordAPi(mobile: String, password: String) {
        // Build.ID is the device's build identifier, so every user on the same build sends the
        // same value here.
        val reqInstanceId = Build.ID
        // Wraps the mobile number and new password in the login request shape; the two empty
        // strings fill its remaining fields.
        val pojoLoginRequest = PojoLoginRequest(PojoLoginRequest.Request(PojoLoginRequest.Request.RequestData(mobile, password,"","")))



        // The !! throws if the non-secure client factory returns null.
        val apiInterface = ApiClient.getApiClientNonSecure()!!.create(ApiInterface::class.java)
        updateResponse = apiInterface.UpdatePassword(reqInstanceId,pojoLoginRequest)
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so they can touch views and dialogs directly.
        updateResponse!!.enqueue(object : Callback<ResponseUpdatePassword?> {
            override fun onResponse(
                call: Call<ResponseUpdatePassword?>,
                response: Response<ResponseUpdatePassword?>
            ) {

                // isSuccessful only means an HTTP 2xx status; the body's own statusCode is then
                // checked as the string "200", so an HTTP 200 carrying another code shows the
                // server's message.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    // body()!! throws if a successful response arrives with an empty body.
                    if (response.body()!!.statusCode =="200"){
                        dialogopen()
                    }
                    else{
                        openToastMessagePopup(response.body()!!.message)
                    }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A non-2xx response shows a generic message instead of any server text.
                    openToastMessagePopup(getString(R.string.something_went))
                }
            }

            // Reached on network errors or when the response cannot be converted; the progress
            // dialog must be hidden on this path too.
            override fun onFailure(call: Call<ResponseUpdatePassword?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@SetForgotPasswordActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Success dialog; because it cannot be cancelled, OK is the only way out of it.
     */
    private fun dialogopen() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_change_password)
        val window = dialog!!.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvOk = dialog.findViewById<AppCompatButton>(R.id.tvOk)


        tvOk.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this@SetForgotPasswordActivity, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            // finish() closes this screen after LoginActivity starts.
            finish()
        }
        dialog.show()
    }
    /**
     * Full-screen popup that reuses the dialogdate layout: it hides txt1, puts the message in txt,
     * and its txt_go_back view only dismisses the popup.
     */
    fun openToastMessagePopup(message :String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog!!.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Applied after setContentView so the transparent dialog window fills the whole screen.
        dialog!!.getWindow()!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )



        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility= View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text=message


        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    private fun managePasswordCaptcha() {

        // Next starts disabled and stays so until a password rates "Strong".
        btnNext.isEnabled = false
        btnNext.setBackgroundResource(R.drawable.rectfaded)

        ed_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            // The strength widgets are made visible before updatePasswordStrengthView runs,
            // because that method returns early while password_strength is not visible.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


                password_strength.setVisibility(View.VISIBLE)
                bar1.setVisibility(View.VISIBLE)
                bar2.setVisibility(View.VISIBLE)
                bar3.setVisibility(View.VISIBLE)
                pwdInstructions.setVisibility(View.VISIBLE)




                updatePasswordStrengthView(s.toString())

            }

            // Runs after onTextChanged, so pwdStatus already reflects the new text; for example,
            // "abc" rates Weak, pwdStatus becomes false and Next stays faded.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 0 && pwdStatus) {

                    btnNext.setEnabled(true)
                    btnNext.setBackgroundResource(R.drawable.rectred)


                } else {


                    btnNext.setEnabled(false)
                    btnNext.setBackgroundResource(R.drawable.rectfaded)

                }
            }
        })
        captchaInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                arg0: CharSequence,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence,
                arg1: Int,
                arg2: Int,
                arg3: Int
            ) {
            }

            // Applies the same password-only rule; the captcha text never affects whether Next is
            // enabled, only the click handler checks it.
            override fun afterTextChanged(arg0: Editable) {
                if (ed_password.text.toString().length > 0 && pwdStatus) {
                    btnNext.setEnabled(true)
                    btnNext.setBackgroundResource(R.drawable.rectred)
                    } else {
                    btnNext.setEnabled(false)
                    btnNext.setBackgroundResource(R.drawable.rectfaded)
                    }
            }
        })
        btnNext.setOnClickListener {
            // pwdStatus is checked again on click, so an enabled-looking button still refuses a
            // password that has not rated Strong.
            if (pwdStatus) {
                // trim { it <= ' ' } strips leading and trailing spaces and control characters, so
                // input made only of spaces counts as empty.
                if (captchaInput.getText().toString().trim { it <= ' ' }.length > 0) {

                    var captchaCode = captchaImageView.getCaptchaCode()

                    // Captcha check ignores surrounding whitespace and letter case
                    if (captchaCode.trim { it <= ' ' }.equals(
                            captchaInput.getText().toString().trim { it <= ' ' }, ignoreCase = true
                        )
                    ) {
                        dialogcaptcha(getString(R.string.pswd_and_captch_entered_successfully))

                    } else {
                        Toast.makeText(this, getString(R.string.incorrect_captcha), Toast.LENGTH_SHORT).show()
                        // A wrong entry brings a new code, so the user must read the captcha
                        // again; the typed input is not cleared.
                        captchaImageView.regenerate()
                    }
                } else {
                    Toast.makeText(this, getString(R.string.please_enter_captcha), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, getString(R.string.please_enetr_password), Toast.LENGTH_SHORT).show()
            }
        }
        regen.setOnClickListener { captchaImageView.regenerate() }

    }

    /**
     * Rates the password and paints the three bars and the label to match, and it is the only
     * place that sets pwdStatus.
     */
    private fun updatePasswordStrengthView(password: String) {
        if (password_strength.getVisibility() != View.VISIBLE) return

        if (password.length == 0) {
            password_strength.setText("")
            bar1.setBackgroundResource(R.color.colorLightGrey)
            bar2.setBackgroundResource(R.color.colorLightGrey)
            bar3.setBackgroundResource(R.color.colorLightGrey)
            pwdStatus = false
            return
        }

        // The label returned by PasswordStrength is compared with the literal strings "Weak",
        // "Medium" and "Strong", and is then replaced by the matching string resource.
        val strength: PasswordStrength = PasswordStrength.calculateStrength(password)
        password_strength.setText(strength.getText(this))
        password_strength.setTextColor(strength.getColor())

        // Weak and Medium both leave pwdStatus false and keep the instructions visible; only the
        // Strong branch enables submission.
        if (strength.getText(this) == "Weak") {


            bar1.setBackgroundResource(R.color.red)
            bar2.setBackgroundResource(R.color.red)
            bar3.setBackgroundResource(R.color.red)


            password_strength.setText(getString(R.string.password_strength_weak))
            password_strength.setTextColor(getResources().getColor(R.color.red))
            pwdInstructions.setVisibility(View.VISIBLE)
            pwdStatus = false


        } else if (strength.getText(this) == "Medium") {


            bar1.setBackgroundResource(R.color.yellow)
            bar2.setBackgroundResource(R.color.yellow)
            bar3.setBackgroundResource(R.color.yellow)
            password_strength.setText(getString(R.string.password_strength_medium))
            password_strength.setTextColor(getResources().getColor(R.color.yellow))
            pwdInstructions.setVisibility(View.VISIBLE)
            pwdStatus = false

        } else if (strength.getText(this) == "Strong") {


            bar1.setBackgroundResource(R.color.greencolor)
            bar2.setBackgroundResource(R.color.greencolor)
            bar3.setBackgroundResource(R.color.greencolor)
            password_strength.setText(getString(R.string.password_strength_strong))
            password_strength.setTextColor(getResources().getColor(R.color.greencolor))
            // The instructions are hidden only when the password is Strong.
            pwdInstructions.setVisibility(View.GONE)
            pwdStatus = true
        } else {

            bar1.setBackgroundResource(R.color.colorLightGrey)
            bar2.setBackgroundResource(R.color.colorLightGrey)
            bar3.setBackgroundResource(R.color.colorLightGrey)
            pwdStatus = false
        }


    }

    
    /**
     * Confirmation shown after the captcha matches; its button is the only path that sends the
     * update request.
     */
    fun dialogcaptcha(message :String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCancelable(false)




        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog!!.getWindow()!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )



        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message


        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {
            dialog.dismiss()
            // Progress is shown before the request, and every callback branch in
            // ApiForgotPasswordAPi hides it.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            // The password is read from the field at click time, so the value sent is whatever the
            // field holds when the dialog button is pressed.
            ApiForgotPasswordAPi(mobile, ed_password.text.toString())
        }
        dialog.show()
    }

}
