package `in`.here.volvo.android

import `in`.here.volvo.android.otp.OTPActivity
import `in`.here.volvo.android.password.ResetPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J05: a customer who forgot the password asks for an OTP from the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun forgottenPasswordSendsAnOtpAndOpensTheOtpScreen() {
        val login = driver.next(driver.start(LauncherActivity::class.java))
        driver.click(login, R.id.tvForgotPassword)
        val reset = driver.next(login) as ResetPasswordActivity
        driver.type(reset, R.id.edMobile, "9000000001")
        driver.click(reset, R.id.btnProceed)
        driver.waitFor("the OTP") { shadowOf(reset).peekNextStartedActivity() != null }
        val otp = shadowOf(reset).nextStartedActivity
        assertEquals(OTPActivity::class.java.name, otp.component!!.className)
        assertEquals("forgot", otp.getStringExtra("screen"))
        val sent = driver.backend.calls("user/generateotp").single().text()
        assertTrue(sent, sent.contains("+919000000001") && sent.contains("forget"))
    }
}
