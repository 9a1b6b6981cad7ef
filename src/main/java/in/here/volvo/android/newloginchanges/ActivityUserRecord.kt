/*
 * Shows the contact details held for a user in masked form and lets them request a one-time
 * password to confirm them. onCreate runs iniT, which reads the intent extras into the email,
 * mobile and signupType fields and builds the masked header text, and then iniTcontrol, which
 * wires the buttons. Tapping submit while key is "y" shows a progress dialog and calls SendOTP.
 * Its asynchronous callback hides the dialog again and either opens OTPActivityEicherLive with the
 * same extras or shows an error through openToastMessagePopup. The pending call is kept in
 * userRecordPojo so that onDestroy can cancel it.
 */
package `in`.here.volvo.android.newloginchanges

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.newloginchanges.model.PojoSendOtp
import `in`.here.volvo.android.newloginchanges.model.ResponseSendOtp
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityUserRecord : BaseLocaleActivity() {
    var ifFromSignupFlow = false
    /**
     * Holds the latest OTP request so onDestroy can cancel it, and is replaced each time SendOTP
     * runs.
     */
    var userRecordPojo: Call<ResponseSendOtp>? = null
    var email = ""
    var mobile = ""
    /**
     * Gate for the submit button: only "y" sends the request. Tapping ivmale sets it to "y" and
     * tapping ivFemale sets it to "n".
     */
    var key = "y"
    var secretkey = "<SECRET_KEY>"
    /**
     * Masked form of email, filled by iniT when email is non-empty and otherwise left empty.
     */
    var finalemail = ""
    /**
     * Copied from the signupType extra and passed on unchanged to OTPActivityEicherLive.
     */
    var signupType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_record)
        iniT()
        iniTcontrol()
    }

    private fun iniT() {
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_record).paintFlags =
            findViewById<AppCompatTextView>(R.id.tv_new_sinup_record).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.tvNew_help_record).paintFlags =
            findViewById<AppCompatTextView>(R.id.tvNew_help_record).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // An extra that is absent, null or empty leaves its field at the empty default, and which
        // fields are empty later picks the header variant.
        if (intent.hasExtra("email")) {
            if (intent.getStringExtra("email") != null && intent.getStringExtra("email")!!
                    .isNotEmpty()
            ) {
                email = intent.getStringExtra("email")!!
            }
        }
        if (intent.hasExtra("mobile")) {
            if (intent.getStringExtra("mobile") != null && intent.getStringExtra("mobile")!!
                    .isNotEmpty()
            ) {
                mobile = intent.getStringExtra("mobile")!!
            }
        }
        // A non-empty signupType also sets ifFromSignupFlow to true.
        if (intent.hasExtra("signupType")) {
            if (intent.getStringExtra("signupType") != null && intent.getStringExtra("signupType")!!
                    .isNotEmpty()
            ) {
                ifFromSignupFlow = true
                signupType = intent.getStringExtra("signupType")!!
            }
        }
        // A missing package only skips the version label, and the rest of setup continues.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            findViewById<AppCompatTextView>(R.id.appversionRecord).text =
                getString(R.string.app_version) + ": " + versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        run {
            // The number row needs both extras, and with either one missing the row is hidden. Any
            // value other than "regno" is labelled as a chassis number.
            if (intent.hasExtra("number") && intent.hasExtra("value")) {
                var number = intent.getStringExtra("number")
                val spName = intent.getStringExtra("value")
                findViewById<RelativeLayout>(R.id.layoutNumber).visibility = View.VISIBLE
                if (spName == "regno")
                    findViewById<AppCompatTextView>(R.id.tvNumber).text = getString(R.string.registration_num) + ":"
                else
                    findViewById<AppCompatTextView>(R.id.tvNumber).text = getString(R.string.chassis_num) + ":"
                if (number != null) {
                    // Only a leading "+91" triggers the strip, but replace then removes every
                    // occurrence of it, not just the first.
                    if (number.startsWith("+91"))
                        number = number.replace("+91", "")
                }
                findViewById<AppCompatTextView>(R.id.tvNumberValue).text = "" + number
            } else {
                findViewById<RelativeLayout>(R.id.layoutNumber).visibility = View.GONE
            }
        }
        // Picks one of three header texts by which of email and mobile are present. With both
        // empty, the header keeps the text from the layout.
        if (email.isNotEmpty() && mobile.isNotEmpty()) {
            // split gives the part before the first "@" as first and the part after it as last.
            val splitarray = email.split("@")
            val first = splitarray[0]
            val last = splitarray[1]
            var newEmail = ""
            if (first.length >= 3) {
                newEmail = first[0].toString() + first[1].toString() + first[2].toString()
            } else if (first.length >= 2)
                newEmail = first[0].toString() + first[1].toString()
            else if (first.length >= 1) newEmail = first[0].toString()

            val lengthLeft = first.length - 3
            val newNotFound = StringBuilder()
            var j = 0
            while (j < lengthLeft) {
                newNotFound.append('*')
                j++
            }

            var newphone = mobile
            // For +919876543210, newphone becomes 9876543210.
            if (newphone.startsWith("+91")) newphone = newphone.replace("+91", "")
            finalemail = newEmail + newNotFound + "@" + last
            // Because replace already removed every "+91", this branch is reached only for a
            // number holding "+91" somewhere other than at the start. Such numbers are shown with
            // the prefix added and the characters at positions 6 to 9 of the raw mobile.
            if (newphone.contains("+91")) {
                findViewById<AppCompatTextView>(R.id.tv_main_header).text = (getString(R.string.our_record_show_your_num_is) + " " +
                        "+91" + "******" + mobile[6] + mobile[7] + mobile[8] + mobile[9] + " " +
                        getString(R.string.and_email_id_is) + " " + finalemail + " ." + getString(R.string.validate_through_otp))
            } else {
                // Shows six stars and the characters at positions 6 to 9 of newphone, so
                // 9876543210 appears as ******3210. This relies on newphone having at least ten
                // characters.
                findViewById<AppCompatTextView>(R.id.tv_main_header).text = (getString(R.string.our_record_show_your_num_is) + " " +
                        "******" + newphone[6] + newphone[7] + newphone[8] + newphone[9] + " " +
                        getString(R.string.and_email_id_is) + " " + finalemail + " ." + getString(R.string.validate_through_otp))
            }
        } else if (email.isNotEmpty() && mobile.isEmpty()) {
            // Same masking as the combined case above, with no phone part in the header.
            val splitarray = email.split("@")
            val first = splitarray[0]
            val last = splitarray[1]
            // Keep at most the first three characters of the local part visible
            var newEmail = ""
            if (first.length >= 3) {
                newEmail = first[0].toString() + first[1].toString() + first[2].toString()
            } else if (first.length >= 2)
                newEmail = first[0].toString() + first[1].toString()
            else if (first.length >= 1) newEmail = first[0].toString()
            val lengthLeft = first.length - 3
            val newNotFound = StringBuilder()
            var j = 0
            while (j < lengthLeft) {
                newNotFound.append('*')
                j++
            }

            finalemail = newEmail + newNotFound + "@" + last
            findViewById<AppCompatTextView>(R.id.tv_main_header).text = getString(R.string.our_records_show_your) + " " +
                    getString(R.string.email_id_is) + " " + finalemail + " ." + getString(R.string.validate_through_otp)
        } else if (email.isEmpty() && mobile.isNotEmpty()) {
            // Same phone masking as the combined case, with a full stop in place of the email
            // part.
            var newphone = mobile
            if (newphone.startsWith("+91")) newphone = newphone.replace("+91", "")
            if (newphone.contains("+91")) {
                findViewById<AppCompatTextView>(R.id.tv_main_header).text = getString(R.string.our_record_show_your_num_is) + " " +
                        "+91" + "******" + mobile[6] + mobile[7] + mobile[8] + mobile[9] +
                        "." + getString(R.string.validate_through_otp)
            } else {
                findViewById<AppCompatTextView>(R.id.tv_main_header).text = getString(R.string.our_record_show_your_num_is) + " " +
                        "******" + newphone[6] + newphone[7] + newphone[8] + newphone[9] +
                        "." + getString(R.string.validate_through_otp)

            }
        }
    }

    private fun iniTcontrol() {
        // The progress dialog is shown here and hidden in every callback path of SendOTP. Nothing
        // is sent while key is "n".
        findViewById<AppCompatTextView>(R.id.btnEicherSubmitRecord).setOnClickListener {
            if (key == "y") {
                ProgressDialogUtils.getInstance().showProgress(this, false)
                SendOTP(email, mobile)
            }
        }
        findViewById<AppCompatTextView>(R.id.tvHowToSignupRecord).setOnClickListener {
            val intent = Intent(this, PDFViewerActivity::class.java)
            // ScreenAuth is passed as "yes" to PDFViewerActivity alongside the document URL.
            intent.putExtra("URL", "https://files.example/In+app+sign+up+instructions.pdf")
            intent.putExtra("ScreenAuth", "yes")
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.ivBackUserRecord).setOnClickListener {
            finish()
        }
        findViewById<AppCompatImageView>(R.id.ivmale).setOnClickListener {
            key = "y"
            findViewById<AppCompatImageView>(R.id.ivmale).setImageResource(R.drawable.selected_uptime)
            findViewById<AppCompatImageView>(R.id.ivFemale).setImageResource(R.drawable.unselected_uptime)
        }
        // Sets key to "n", then opens LoginByReg_ChasisNoActivity when the launching intent had an
        // scr extra, and HelpActivity otherwise. key stays "n" on return until ivmale is tapped
        // again, so submit does nothing until then.
        findViewById<AppCompatImageView>(R.id.ivFemale).setOnClickListener {
            key = "n"
            if(intent.hasExtra("scr")) {
                val intent = Intent(this@ActivityUserRecord, LoginByReg_ChasisNoActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this@ActivityUserRecord, HelpActivity::class.java)
                startActivity(intent)
            }

            findViewById<AppCompatImageView>(R.id.ivmale).setImageResource(R.drawable.unselected_uptime)
            findViewById<AppCompatImageView>(R.id.ivFemale).setImageResource(R.drawable.selected_uptime)
        }
        findViewById<AppCompatTextView>(R.id.tv_new_sinup_record).setOnClickListener {
            val callIntent = Intent(this@ActivityUserRecord, SignupActivity::class.java)
            startActivity(callIntent)
            // finish removes this screen, so going back from signup does not return here.
            finish()
        }
        findViewById<AppCompatTextView>(R.id.tvNew_help_record).setOnClickListener {
            val intent = Intent(this@ActivityUserRecord, HelpActivity::class.java)
            startActivity(intent)
        }
        findViewById<AppCompatTextView>(R.id.btnSingInRecord).setOnClickListener {
            val callIntent = Intent(this@ActivityUserRecord, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task, so LoginActivity becomes its only
            // activity.
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(callIntent)
        }
    }

    /**
     * Wraps email and mobile in the nested PojoSendOtp request and sends it with Build.ID and
     * secretkey through the non-secure API client. The reply is handled in the Retrofit callback
     * below.
     */
    private fun SendOTP(email: String, mobile: String) {
        val requestData = PojoSendOtp.Request.RequestData(
            email,
            mobile
        )
        val request = PojoSendOtp.Request(requestData)
        val pojo = PojoSendOtp(request)
        val ID = Build.ID
        val apiClient = ApiClient.getApiClientNonSecure()!!
        val apiInterface = apiClient.create(ApiInterface::class.java)
        userRecordPojo = apiInterface.SendOTP(ID, secretkey, pojo)
        // enqueue returns at once, and the screen waits behind the progress dialog until one of
        // the callbacks runs.
        userRecordPojo!!.enqueue(object : Callback<ResponseSendOtp> {
            override fun onResponse(
                call: Call<ResponseSendOtp>,
                response: Response<ResponseSendOtp>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    try {
                        // Only the string "200" in the body counts as success. Any other status
                        // shows the server's message in the popup.
                        if (response.body()!!.statusCode == "200") {
                            val intent = Intent(
                                this@ActivityUserRecord,
                                OTPActivityEicherLive::class.java
                            )
                            // The unmasked email and mobile are forwarded, not finalemail.
                            intent.putExtra("mobile", mobile)
                            intent.putExtra("email", email)
                            intent.putExtra("signupType", signupType)
                            startActivity(intent)
                        } else {
                            openToastMessagePopup(response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        // A null body or any other exception in the block above ends here with a
                        // generic toast instead of a popup.
                        Toast.makeText(
                            this@ActivityUserRecord,
                            this@ActivityUserRecord.resources.getString(R.string.error_occured_while_data_load),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    // An error body that is missing or cannot be parsed as ErrorBean gives null,
                    // so the HTTP status message is shown instead.
                    val bean = try {
                        gson.fromJson(response.errorBody()?.charStream(), ErrorBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    openToastMessagePopup(bean?.message ?: response.message())
                }
            }

            override fun onFailure(call: Call<ResponseSendOtp>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Calls cancelled by onDestroy also end here, and this check keeps them from
                // showing a toast.
                if (!call.isCanceled) Toast.makeText(this@ActivityUserRecord, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun onDestroy() {
        // A request still pending here is cancelled, so its reply is not acted on for a screen
        // being destroyed.
        userRecordPojo?.cancel()
        super.onDestroy()
    }

    /**
     * Shows message in a full-screen dialog with a transparent background, built from dialogdate.
     * It cannot be dismissed with back or an outside tap, only with txt_go_back. txt1 is hidden so
     * that only txt carries the message.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        dialog.findViewById<View>(R.id.txt1).visibility = View.GONE
        val txt = dialog.findViewById<AppCompatTextView>(R.id.txt)
        txt.text = message
        val txt_go_back = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)
        txt_go_back.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
