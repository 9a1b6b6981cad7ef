package `in`.here.volvo.android.password

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import androidx.databinding.DataBindingUtil
import `in`.here.volvo.android.ActivityWelcomeScreen
import `in`.here.volvo.android.ChangeLanguageUserActivity
import `in`.here.volvo.android.R
import `in`.here.volvo.android.databinding.ActivityFinalSinupDoneBinding
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/**
 * Last sign-up step, shown once the password is set: the account is ready. Proceeding marks the
 * user signed in and opens the welcome screen; changing the language first goes through the
 * language screen in its sign-up mode, which ends on the welcome screen too.
 */
class FinalSinupDoneActivity : BaseLocaleActivity() {

    private lateinit var binding: ActivityFinalSinupDoneBinding
    private var roleName = ""
    private var firstName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_final_sinup_done)
        homestatus()
        roleName = intent.getStringExtra("roleName") ?: ""
        firstName = intent.getStringExtra("firstName") ?: ""
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            binding.appversion.text = getString(R.string.app_version) + ": " + pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        binding.tviid.text = getString(R.string.txt_hi) + ", " + firstName

        binding.btnProcceddash.setOnClickListener {
            val prefs = SharedPreferenceUtils.getInstance(this)
            prefs.putBoolean("IS_LOGIN", true)
            prefs.putLong("LOGIN_TIME", SystemClock.elapsedRealtime())
            startActivity(Intent(this, ActivityWelcomeScreen::class.java))
            finishAffinity()
        }
        binding.tvChangeLanguageFinal.setOnClickListener {
            val intent = Intent(this, ChangeLanguageUserActivity::class.java)
            intent.putExtra("roleName", roleName)
            intent.putExtra("scr", "sinup")
            startActivity(intent)
        }
        binding.tvHowToSignupRegFinal.setOnClickListener {
            startActivity(Intent(this, PDFViewerActivity::class.java)
                .putExtra("URL", "https://cdn.example/In+app+sign+up+instructions.pdf")
                .putExtra("ScreenAuth", "yes"))
        }
    }

    // Sign-up is complete, so Back does not return to the password screens.
    override fun onBackPressed() {
    }
}
