/*
 * Shows the confirmation screen after a request is raised, with the app version, a change-language
 * link, a sign-up help PDF link and an OK button. onCreate first reads the stored role name and
 * fills the version label, then onClick wires the three taps. The role name is passed on to the
 * language screen. Both OK and the system back key go through onBackPressed, which sends the user
 * to the login screen.
 */
package `in`.here.volvo.android.raiseRequestLoginSinup

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class RequestRaisedSubmitActivity : AppCompatActivity() {


    var rolename:String= ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_raised_submit)

        // Read once at creation, so a role stored later is not seen by the language link until the
        // screen is recreated.
        rolename = SharedPreferenceUtils.getInstance(this@RequestRaisedSubmitActivity)
            .getString("rolename", "")

        //set version name
        try {

            val packageName = this.packageName
            // The version name comes from this app's own package info, with no extra flags.
            val versionName = this.packageManager.getPackageInfo(packageName, 0).versionName

            var versionN = findViewById<AppCompatTextView>(R.id.appversion)
            val version = "${getString(R.string.app_version)}: $versionName"
            versionN.text = version

            //versionName is user visible name
        } catch (e: PackageManager.NameNotFoundException) {
            // If the lookup fails, only the stack trace is printed and the label keeps whatever
            // text the layout gives it.
            e.printStackTrace()
        }

        onClick()
    }

    private fun onClick() {


        findViewById<AppCompatTextView>(R.id.tvChangeLanguage).setOnClickListener {

            val intent = Intent(this,
                ChangeLanguageUserActivity::class.java)
            // ChangeLanguageUserActivity reads these extras under the keys "roleName" and "scr".
            intent.putExtra("roleName", rolename)
            intent.putExtra("scr", "login")
            startActivity(intent)

        }

        findViewById<AppCompatTextView>(R.id.tvHowToSignup).setOnClickListener {
            startActivity(
                Intent(this,
                PDFViewerActivity::class.java)
                    .putExtra("URL","https://files.example/signup-instructions.pdf")
                .putExtra("ScreenAuth","yes"))

        }
        findViewById<AppCompatTextView>(R.id.btnOk).setOnClickListener {
            // OK reuses the back handling, so both paths end at the login screen.
            onBackPressed()

        }

    }

    /**
     * Back does not return to the previous screen; it starts LoginActivity and finishes this one,
     * removing it from the back stack.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(this,  LoginActivity::class.java)
        )
        finish()
    }

}
