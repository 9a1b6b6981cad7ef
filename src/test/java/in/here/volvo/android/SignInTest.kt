package `in`.here.volvo.android

import android.widget.TextView
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J01: a customer signs in with mobile number and password against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun signIn(mobile: String): LoginActivity {
        val login = driver.next(driver.start(LauncherActivity::class.java)) as LoginActivity
        driver.type(login, R.id.ed_mobile, mobile)
        driver.click(login, R.id.btnLogin)
        driver.waitFor("the mobile number check") { login.isPassOtpViewOn }
        driver.click(login, R.id.btnPasswordView)
        driver.type(login, R.id.ed_password, "secret123")
        driver.click(login, R.id.btnLogin)
        driver.waitFor("sign-in") { login.isFinishing }
        return login
    }

    @Test
    fun ownerSignsInAndReachesTheWelcomeScreen() {
        val login = signIn("9000000001")
        assertTrue(driver.next(login) is ActivityWelcomeScreen)
        assertTrue(SharedPreferenceUtils.getInstance(driver.app).getBoolean("IS_LOGIN", false))
        val sent = driver.backend.calls("user/login").single().text()
        assertTrue(sent, sent.contains("+919000000001") && sent.contains("secret123"))
    }

    @Test
    fun shortMobileNumberIsRefusedWithoutCallingTheServer() {
        val login = driver.next(driver.start(LauncherActivity::class.java)) as LoginActivity
        driver.type(login, R.id.ed_mobile, "12345")
        driver.click(login, R.id.btnLogin)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(login.getString(R.string.error_valid_mobile), dialog.findViewById<TextView>(R.id.title).text)
        assertEquals(0, driver.backend.calls("user/validateMobileNo").size)
    }
}
