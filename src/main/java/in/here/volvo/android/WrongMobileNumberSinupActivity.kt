/*
 * Reads screenName, message and fromChesis from the intent into fields during onCreate. The retry
 * button's listener reads those fields at tap time to choose sign-in, sign-up by chassis or plain
 * sign-up, and then closes this screen. The other controls open the language, raise-request and
 * sign-up guide screens on top of this one.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle

import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.newloginchanges.LoginByReg_ChasisNoActivity
import `in`.here.volvo.android.raiseRequestLoginSinup.RaiseRequestMainActivity

import kotlinx.android.synthetic.main.activity_wrongnumber_login.*

/**
 * Sign-up counterpart of WrongMobileNumberLoginActivity (same layout). screenName "Wrong Signup
 * Number" and "Not Signup" offer signing up again (by chassis/registration when "fromChesis" was
 * set), "Password" leads back to sign in. A request can be raised from here too.
 */
class WrongMobileNumberSinupActivity : BaseLocaleActivity() {

    private var screenName: String = ""
    private var infoMsg: String = ""
    private var fromChesis = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_wrongnumber_login)
            homestatus()
            try {
                val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                // The version line is the app_version label, then ": " and the package's
                // versionName. If the package lookup fails, the line is left as the layout has it.
                appversion.text = getString(R.string.app_version) + ": " + pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (intent.hasExtra("screenName")) {
                // The hasExtra check comes first, and the !! then relies on the extra holding a
                // non-null string.
                screenName = intent.getStringExtra("screenName")!!
            }
            if (intent.hasExtra("message")) {
                infoMsg = intent.getStringExtra("message")!!
            }
            // SignupActivity passes a Boolean, LoginByReg_ChasisNoActivity the text "Yes".
            val chesis = intent.extras?.get("fromChesis")?.toString()
            // For example, a Boolean true gives "true" and a string "Yes" gives "Yes", both set
            // the flag. "yes", "false" or no extra leave it false.
            fromChesis = chesis == "true" || chesis == "Yes"

            btnInfo1.text = getString(R.string.signup_another_reg)
            if (infoMsg.isNotEmpty()) {
                textViewWrongInfo.text = infoMsg
            }

            btnInfo1.setOnClickListener {
                // "Password" is checked first, so it leads to sign-in even when fromChesis is set.
                if (screenName == "Password") {
                    startActivity(Intent(this, LoginActivity::class.java))
                } else if (fromChesis) {
                    startActivity(Intent(this, LoginByReg_ChasisNoActivity::class.java))
                } else {
                    startActivity(Intent(this, SignupActivity::class.java))
                }
                // Every branch finishes this screen, so going back from the next one skips it.
                finish()
            }

            tvChangeLanguageWrongAct.setOnClickListener {
                val intent = Intent(this, ChangeLanguageUserActivity::class.java)
                // The language screen gets an empty role name and scr "login".
                intent.putExtra("roleName", "")
                intent.putExtra("scr", "login")
                startActivity(intent)
            }

            btnRaiseRequestLogin.setOnClickListener {
                startActivity(Intent(this, RaiseRequestMainActivity::class.java))
            }

            tvHowToSignupWrongCred.setOnClickListener {
                // Opens the hosted sign-up guide in the PDF viewer, with ScreenAuth "yes".
                startActivity(Intent(this, PDFViewerActivity::class.java)
                    .putExtra("URL", "https://files.example/In+app+sign+up+instructions.pdf")
                    .putExtra("ScreenAuth", "yes"))
            }

            llBack.setOnClickListener {
                onBackPressed()
            }
        } catch (e: Exception) {
        }
    }

    // Back only finishes this screen. The llBack control uses the same path.
    override fun onBackPressed() {
        finish()
    }
}
