/*
 * Drives the customer sign-in journey from LauncherActivity, whose first started screen is the
 * login. The login screen takes a mobile number and checks it; a second tap on the login button
 * then submits either a password or asks for an OTP, which a separate screen collects digit by
 * digit. Each path must end on the welcome screen, and the recorded request bodies must carry the
 * number with its +91 prefix.
 */
package `in`.here.volvo.android

import android.widget.TextView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.otp.OTPActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J01: a customer signs in with mobile number and password, or with an OTP, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * A fresh driver for each test, since JUnit 4 builds a new instance of the class per test.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /**
     * The login button is tapped twice: first to check the number, which shows the password/OTP
     * choice, then to send the password. Sign-in counts as done when the login screen finishes.
     */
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
        // The number is typed without a country code; the body checked below carries it as
        // +919000000001.
        val login = signIn("9000000001")
        assertTrue(driver.next(login) is ActivityWelcomeScreen)
        assertTrue(SharedPreferenceUtils.getInstance(driver.app).getBoolean("IS_LOGIN", false))
        val sent = driver.backend.calls("user/login").single().text()
        assertTrue(sent, sent.contains("+919000000001") && sent.contains("secret123"))
    }

    @Test
    fun ownerSignedInWithAnOtpSeesTheNumberInTheDrawer() {
        val login = driver.next(driver.start(LauncherActivity::class.java)) as LoginActivity
        driver.type(login, R.id.ed_mobile, "9000000001")
        driver.click(login, R.id.btnLogin)
        driver.waitFor("the mobile number check") { login.isPassOtpViewOn }
        driver.click(login, R.id.btnOTPView)
        driver.click(login, R.id.btnLogin)
        driver.waitFor("the OTP screen") { shadowOf(login).peekNextStartedActivity() != null }
        val otp = driver.next(login) as OTPActivity
        // Each OTP box gets one digit, 1 through 6, which makes the 123456 checked in the request.
        listOf(R.id.ed_otp1, R.id.ed_otp2, R.id.ed_otp3, R.id.ed_otp4, R.id.ed_otp5, R.id.ed_otp6)
            .forEachIndexed { i, id -> driver.type(otp, id, "${i + 1}") }
        driver.click(otp, R.id.btnProceed)
        driver.waitFor("sign-in") { otp.isFinishing }
        assertTrue(driver.next(otp) is ActivityWelcomeScreen)
        val sent = driver.backend.calls("user/authenticateByOtp").single().text()
        assertTrue(sent, sent.contains("+919000000001") && sent.contains("123456"))
        // A home screen started afresh shows the number without its +91 prefix.
        val home = driver.start(DashBoardHomeActivity::class.java)
        assertEquals("9000000001", home.findViewById<TextView>(R.id.tv_mobile_name).text.toString())
    }

    @Test
    fun shortMobileNumberIsRefusedWithoutCallingTheServer() {
        val login = driver.next(driver.start(LauncherActivity::class.java)) as LoginActivity
        // Five digits is too short, so the error dialog is read at once with no wait and the
        // validation endpoint must have no calls.
        driver.type(login, R.id.ed_mobile, "12345")
        driver.click(login, R.id.btnLogin)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(login.getString(R.string.error_valid_mobile), dialog.findViewById<TextView>(R.id.title).text)
        assertEquals(0, driver.backend.calls("user/validateMobileNo").size)
    }
}
