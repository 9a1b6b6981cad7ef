/*
 * Shows a message screen after a failed login or password step and offers a way back to
 * LoginActivity. onCreate reads screenName, mobile and message from the intent, chooses the main
 * button label from screenName, shows the message, and then wires the language, raise-request,
 * sign-up help and back controls. Only the exact screenName values "Wrong Login Number" and
 * "Password" set the texts and give the main button an action. Any other value leaves the layout
 * defaults in place and makes taps on that button do nothing.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.raiseRequestLoginSinup.RaiseRequestMainActivity

import kotlinx.android.synthetic.main.activity_wrongnumber_login.*

class WrongMobileNumberLoginActivity : BaseLocaleActivity()  {

    // These fields stay empty unless the matching extra key exists in the launching intent.
    private var screenName: String = ""
    private var mobile: String = ""
    private var infoMsg: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            setContentView(R.layout.activity_wrongnumber_login)
            homestatus()
            try {
                val pInfo: PackageInfo =packageManager.getPackageInfo(packageName, 0)
                val version: String = pInfo.versionName
                appversion.text =getString(R.string.app_version) + ": " + version
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (intent.hasExtra("screenName")){
                screenName = intent.getStringExtra("screenName")!!
            }
            if (intent.hasExtra("mobile")){
                mobile = intent.getStringExtra("mobile")!!
            }
            if (intent.hasExtra("message")){
                infoMsg = intent.getStringExtra("message")!!
            }
            // Removes the country prefix; for example, "+919876543210" becomes "9876543210". Note
            // that replace removes every occurrence of "+91", not only the leading one.
            if(mobile!!.startsWith("+91")){
                mobile = mobile.replace("+91","")
            }

            // The comparisons are exact and case-sensitive, so a value such as "password" matches
            // neither branch.
            if (screenName == "Wrong Login Number") {
                btnInfo1.text = getString(R.string.login_another_number)
                textViewWrongInfo.text = infoMsg
            } else if (screenName == "Password") {
                btnInfo1.text = getString(R.string.signup_another_reg)
                textViewWrongInfo.text = infoMsg
            }

            // Both branches open LoginActivity and finish this screen so it is removed from the
            // back stack. An unmatched screenName makes the tap do nothing.
            btnInfo1.setOnClickListener(View.OnClickListener {

                if (screenName == "Wrong Login Number") {
                    startActivity(Intent(this@WrongMobileNumberLoginActivity,LoginActivity::class.java))
                    finish()
                }else if(screenName == "Password"){
                    startActivity(Intent(this@WrongMobileNumberLoginActivity,LoginActivity::class.java))
                    finish()
                }
            })

            tvChangeLanguageWrongAct.setOnClickListener {
                val intent = Intent(this@WrongMobileNumberLoginActivity, ChangeLanguageUserActivity::class.java)
                // The language screen receives an empty roleName and the scr value "login".
                intent.putExtra("roleName", "")
                intent.putExtra("scr", "login")
                startActivity(intent)
            }

            btnRaiseRequestLogin.setOnClickListener {
                startActivity(Intent(this@WrongMobileNumberLoginActivity, RaiseRequestMainActivity::class.java))
            }

            // Opens PDFViewerActivity with a fixed document address in URL and ScreenAuth set to
            // "yes".
            tvHowToSignupWrongCred.setOnClickListener (View.OnClickListener {
                startActivity(Intent(this@WrongMobileNumberLoginActivity, PDFViewerActivity::class.java)
                    .putExtra("URL","https://files.example/In+app+sign+up+instructions.pdf")
                    .putExtra("ScreenAuth","yes"))
            })

            // Routes the on-screen back control through onBackPressed so it behaves the same as
            // the system back key.
            llBack.setOnClickListener {
                onBackPressed()
            }

        }catch (e: Exception){
        }

    }

    // Closes only this activity without starting another one, so the user returns to whatever
    // screen lies beneath it in the task.
    override fun onBackPressed() {
        finish()
    }

}
