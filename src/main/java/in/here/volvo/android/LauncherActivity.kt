package `in`.here.volvo.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.SharedPreferenceUtils

/** The app's start: opens the screen that the sign-in flow routes a user of the stored state to. */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = SharedPreferenceUtils.getInstance(this)
        val role = CryptoAES.decrypt(prefs.getString("rolename", ""))
        val next = when {
            !prefs.getBoolean("IS_LOGIN", false) -> LoginActivity::class.java
            role in DRIVER_ROLES -> EicherDriverDBActivity::class.java
            else -> ActivityWelcomeScreen::class.java
        }
        startActivity(Intent(this, next))
        finish()
    }

    companion object {
        // The roles LoginActivity sends to the driver dashboard.
        val DRIVER_ROLES = listOf("Pilot", "Mechanic", "Driver", "DRIVER", "driver")
    }
}
