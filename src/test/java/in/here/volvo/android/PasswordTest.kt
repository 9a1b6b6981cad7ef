/*
 * Robolectric test that walks the forgotten-password journey across the login, reset, OTP,
 * new-password and login screens in turn. At each step it types through the driver, taps, waits
 * for the next activity to be started and takes it with driver.next, then checks the body recorded
 * for the endpoint that step called. The number is typed without a country code and is expected in
 * every request as +919000000001. tapDialog closes, in order, the two dialogs that follow the
 * password submission.
 */
package `in`.here.volvo.android

import android.os.Looper
import android.view.View
import android.widget.TextView
import `in`.here.volvo.android.captchacode.CaptchaImageView
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.otp.OTPActivity
import `in`.here.volvo.android.password.ResetPasswordActivity
import `in`.here.volvo.android.password.SetForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J05: a customer who forgot the password gets an OTP, sets a new password and signs in with it. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Taps [id] in the dialog the screen shows once [what] has arrived. */
    private fun tapDialog(what: String, id: Int) {
        // isShown needs the view and its ancestors to be visible, so a dialog that exists but
        // isn't showing yet doesn't pass.
        driver.waitFor(what) { ShadowDialog.getLatestDialog()?.findViewById<View>(id)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        // Lets the click's posted work run before the next wait.
        driver.idle()
    }

    @Test
    fun forgottenPasswordIsResetThroughTheOtpAndUsedToSignIn() {
        // The launcher starts the login screen, which next() returns.
        val login = driver.next(driver.start(LauncherActivity::class.java))
        driver.click(login, R.id.tvForgotPassword)
        val reset = driver.next(login) as ResetPasswordActivity
        driver.type(reset, R.id.edMobile, "9000000001")
        driver.click(reset, R.id.btnProceed)
        driver.waitFor("the OTP") { shadowOf(reset).peekNextStartedActivity() != null }
        val asked = driver.backend.calls("user/generateotp").single().text()
        // The request must carry the number with +91 and the "forget" purpose.
        assertTrue(asked, asked.contains("+919000000001") && asked.contains("forget"))
        val otp = driver.next(reset) as OTPActivity
        // Once the resend countdown had run out, its last second stayed shown beside the resend link.
        assertTrue(otp.findViewById<TextView>(R.id.text_resend_otpText).text.isNotEmpty())
        // Moves the paused main looper's clock on by 21 seconds, so the resend countdown runs out
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertTrue(otp.findViewById<View>(R.id.text_resend_otp).isShown)
        assertEquals("", otp.findViewById<TextView>(R.id.text_resend_otpText).text.toString())
        // Types 1 through 6 into the six boxes, which makes up the 123456 asserted below.
        listOf(R.id.ed_otp1, R.id.ed_otp2, R.id.ed_otp3, R.id.ed_otp4, R.id.ed_otp5, R.id.ed_otp6)
            .forEachIndexed { i, id -> driver.type(otp, id, "${i + 1}") }
        driver.click(otp, R.id.btnProceed)
        driver.waitFor("the OTP check") { shadowOf(otp).peekNextStartedActivity() != null }
        val sentOtp = driver.backend.calls("user/validateotp").single().text()
        assertTrue(sentOtp, sentOtp.contains("+919000000001") && sentOtp.contains("123456") && sentOtp.contains("forget"))

        val newPassword = driver.next(otp) as SetForgotPasswordActivity
        driver.type(newPassword, R.id.ed_password, "Nova@2468")
        // The code is read back from the captcha view, so the typed answer always matches.
        driver.type(newPassword, R.id.captchaInput, newPassword.findViewById<CaptchaImageView>(R.id.captchaImageView).captchaCode)
        driver.click(newPassword, R.id.btnNext)
        tapDialog("the captcha check", R.id.txt_go_back)
        tapDialog("the password saved", R.id.tvOk)
        val saved = driver.backend.calls("user/updatepassword").single()
        // The password update must go out as a PUT.
        assertEquals("PUT", saved.method())
        assertTrue(saved.text(), saved.text().contains("+919000000001") && saved.text().contains("Nova@2468"))

        val again = driver.next(newPassword) as LoginActivity
        driver.type(again, R.id.ed_mobile, "9000000001")
        driver.click(again, R.id.btnLogin)
        // The number check switches the login screen into its password/OTP view; btnPasswordView
        // then picks password entry.
        driver.waitFor("the mobile number check") { again.isPassOtpViewOn }
        driver.click(again, R.id.btnPasswordView)
        driver.type(again, R.id.ed_password, "Nova@2468")
        driver.click(again, R.id.btnLogin)
        // The login screen finishing is the sign that sign-in succeeded.
        driver.waitFor("sign-in") { again.isFinishing }
        val signIn = driver.backend.calls("user/login").single().text()
        assertTrue(signIn, signIn.contains("+919000000001") && signIn.contains("Nova@2468"))
    }
}
