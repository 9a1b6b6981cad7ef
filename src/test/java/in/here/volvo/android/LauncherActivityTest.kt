/*
 * Checks where the launcher sends a user. Without the login flag it opens the sign-in screen, with
 * the customer choice ticked and the app version shown. With the flag set, it picks the next
 * screen from the stored, encrypted role name.
 */
package `in`.here.volvo.android

import android.widget.CheckBox
import android.widget.TextView
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /**
     * Starts a fresh launcher and returns the class name of the activity it asked to start, or
     * null if it started none.
     */
    private fun launchedScreen(): String? =
        shadowOf(driver.start(LauncherActivity::class.java)).nextStartedActivity.component?.className

    @Test
    fun signedOutUserGetsTheSignInScreen() {
        val login = driver.next(driver.start(LauncherActivity::class.java))
        assertTrue(login is LoginActivity)
        assertTrue(login.findViewById<CheckBox>(R.id.rb_customer).isChecked)
        assertEquals(login.getString(R.string.app_version) + ": 1.0", login.findViewById<TextView>(R.id.appversion).text)
    }

    @Test
    fun signedInUserIsRoutedByRole() {
        val prefs = SharedPreferenceUtils.getInstance(driver.app)
        prefs.putBoolean("IS_LOGIN", true)
        // The role is stored encrypted with the same CryptoAES helper the app uses, so the
        // launcher can read it back as Owner.
        prefs.putString("rolename", CryptoAES.encrypt("Owner"))
        assertEquals(ActivityWelcomeScreen::class.java.name, launchedScreen())
        // launchedScreen starts a new launcher on each call, so the changed role is read afresh.
        prefs.putString("rolename", CryptoAES.encrypt("Mechanic"))
        assertEquals(EicherDriverDBActivity::class.java.name, launchedScreen())
    }
}
