/*
 * Drives the sign-up journeys reached from the login screen's sign-up button: by mobile number
 * with OTP and password, by telematics ID, and by registration number. Small helpers chain the
 * screens: signup() opens the form, choose() picks a search method, after() waits for whatever a
 * screen starts and returns it, and enterOtp() fills six boxes before submitting. Every journey
 * runs through these helpers, with the results checked against the screens reached and the request
 * bodies the backend recorded.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.login_sinup.SignupActivity
import `in`.here.volvo.android.newloginchanges.ActivityEicherIdNotFound
import `in`.here.volvo.android.newloginchanges.ActivityUserRecord
import `in`.here.volvo.android.newloginchanges.OTPActivityEicherLive
import `in`.here.volvo.android.password.FinalSinupDoneActivity
import `in`.here.volvo.android.password.ResetPasswordActivity
import `in`.here.volvo.android.password.SetPasswordActivity
import `in`.here.volvo.android.password.SetPasswordActivity2
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J04: a fleet customer signs up from the sign-in screen by mobile number, telematics ID or registration number. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * A fresh driver for each test, as JUnit 4 builds a new instance of the class per test.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /**
     * Waits until from has started an activity and returns it, for steps that reach the next
     * screen only after a server answer.
     */
    private fun after(from: Activity, what: String): Activity {
        driver.waitFor(what) { shadowOf(from).peekNextStartedActivity() != null }
        return driver.next(from)
    }

    /**
     * The launcher's first started screen is the login, whose sign-up button opens the form.
     */
    private fun signup(): SignupActivity {
        val login = driver.next(driver.start(LauncherActivity::class.java))
        driver.click(login, R.id.btnSingup)
        return driver.next(login) as SignupActivity
    }

    /** Asks to sign up [mobile] with the terms accepted; returns what the number check opened. */
    private fun signUpWith(mobile: String): Activity {
        val signup = signup()
        driver.type(signup, R.id.ed_mobile, mobile)
        // Ticking the terms box comes before the sign-up tap.
        driver.click(signup, R.id.cbSinupUncheck)
        driver.click(signup, R.id.btnSinup)
        return after(signup, "the number check")
    }

    /**
     * The submit button's id differs between the OTP screens, so the caller passes it; the digits
     * are always 1 through 6, giving 123456.
     */
    private fun enterOtp(screen: Activity, submit: Int): Activity {
        listOf(R.id.ed_otp1, R.id.ed_otp2, R.id.ed_otp3, R.id.ed_otp4, R.id.ed_otp5, R.id.ed_otp6)
            .forEachIndexed { i, id -> driver.type(screen, id, "${i + 1}") }
        driver.click(screen, submit)
        return after(screen, "the OTP check")
    }

    private fun choose(a: Activity, id: Int) {
        // Picking a radio button opens that method's search screen; idling lets it start before
        // driver.next reads it.
        a.findViewById<RadioButton>(id).performClick()
        driver.idle()
    }

    private fun searchTelematicsId(id: String): Activity {
        val signup = signup()
        choose(signup, R.id.rb_eicherliveid)
        val search = driver.next(signup)
        driver.type(search, R.id.edsearchval, id)
        driver.click(search, R.id.btnEicherSubmit)
        return after(search, "the telematics account")
    }

    private fun otpScreenFor(id: String): Activity {
        val record = searchTelematicsId(id)
        // Confirming the found record leads to the OTP screen.
        driver.click(record, R.id.btnEicherSubmitRecord)
        return after(record, "the OTP")
    }

    /** Taps the dialog's [id] once the screen shows it, and returns what that started. */
    private fun tapDialog(from: Activity, what: String, id: Int): Activity {
        // isShown is true only when the view and all its ancestors are visible, so the tap waits
        // until the dialog is actually on screen.
        driver.waitFor(what) { ShadowDialog.getLatestDialog()?.findViewById<View>(id)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        driver.idle()
        return driver.next(from)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun customerSignsUpByMobileNumberAndSetsAPassword() {
        // This number leads through the OTP to the welcome screen, which greets Ravi Kumar and
        // counts three vehicles.
        val welcome = enterOtp(signUpWith("9000000001"), R.id.btnProceed)
        assertEquals(listOf("Hi, Ravi Kumar", "3"), listOf(text(welcome, R.id.tvName), text(welcome, R.id.tvVehicleCount)))
        driver.click(welcome, R.id.btnProceed)
        val password = driver.next(welcome) as SetPasswordActivity
        driver.type(password, R.id.edpassword, "Abc@1234")
        driver.click(password, R.id.btnNext)
        val confirm = driver.next(password) as SetPasswordActivity2
        driver.type(confirm, R.id.edRepassword, "Abc@1234")
        driver.click(confirm, R.id.btnNextReset)
        // Creating the account needs a server answer, hence the wait instead of driver.next.
        val done = after(confirm, "the account") as FinalSinupDoneActivity
        driver.click(done, R.id.btnProcceddash)
        assertTrue(driver.texts(driver.next(done)).contains("Ravi Kumar"))
        val home = driver.start(DashBoardHomeActivity::class.java)
        assertEquals("9000000001", home.findViewById<TextView>(R.id.tv_mobile_name).text.toString())
        val otp = driver.backend.calls("user/validateotp").single().text()
        // The OTP check must carry the prefixed number, the code and the signup purpose.
        assertTrue(otp, otp.contains("+919000000001") && otp.contains("123456") && otp.contains("signup"))
        val sent = driver.backend.calls("user/signup").single().text()
        assertTrue(sent, sent.contains("+919000000001") && sent.contains("Ravi") && sent.contains("Abc@1234"))
    }

    @Test
    fun customerFoundByTelematicsIdConfirmsTheRecordWithAnOtp() {
        val record = searchTelematicsId("ravi.kumar@example.com") as ActivityUserRecord
        // The header shows only the last four digits of the number, the rest masked.
        assertTrue(text(record, R.id.tv_main_header).contains("******0001"))
        driver.click(record, R.id.btnEicherSubmitRecord)
        // This path submits with btsubmitotp and ends on the fleet details welcome.
        assertTrue(enterOtp(after(record, "the OTP"), R.id.btsubmitotp) is WelcomeFleetDetailsActivity)
        assertTrue(driver.backend.calls("user/searchElUser").single().text().contains("ravi.kumar@example.com"))
        val otp = driver.backend.calls("user/validateotp").single().text()
        // Here the number must appear as a quoted JSON string, along with the retail purpose.
        assertTrue(otp, otp.contains("\"+919000000001\"") && otp.contains("retail"))
    }

    @Test
    fun unknownTelematicsIdIsNotFound() {
        // This number finds no telematics account, so the not-found screen opens.
        assertTrue(searchTelematicsId("9000000099") is ActivityEicherIdNotFound)
    }

    @Test
    fun customerFoundByRegistrationNumberIsShownTheRecord() {
        val signup = signup()
        choose(signup, R.id.rbregisno)
        val search = driver.next(signup)
        driver.type(search, R.id.edtext, "KA01AB1234")
        driver.click(search, R.id.btnrgnosub)
        val record = after(search, "the vehicle's owner")
        assertEquals("KA01AB1234", text(record, R.id.tvNumberValue))
        // The two requests spell the search type differently, REGNo and REGNO, and each is checked
        // as sent.
        assertTrue(driver.backend.calls("user/validateUserSignup").single().text().contains("REGNo"))
        assertTrue(driver.backend.calls("user/searchElUser").single().text().contains("REGNO"))
    }

    @Test
    fun registeredNumberIsNotSentAnOtp() {
        val wrong = signUpWith("9000000002")
        // A number already registered goes to the wrong-number screen and is never sent an OTP.
        assertTrue(wrong is WrongMobileNumberSinupActivity)
        assertTrue(text(wrong, R.id.textViewWrongInfo).contains("already registered"))
        assertTrue(driver.backend.calls("user/generateotp").isEmpty())
    }

    @Test
    fun passwordMustBeStrongAndConfirmedExactly() {
        val intent = Intent(driver.app, SetPasswordActivity::class.java)
        // Every key in this list gets the same value.
        for (key in listOf("firstName", "lastName", "roleName", "mobile", "custMobile", "customerId", "personId"))
            intent.putExtra(key, "+919000000001")
        val password = driver.start(SetPasswordActivity::class.java, intent)
        val next = password.findViewById<View>(R.id.btnNext)
        // Without a capital letter the password leaves Next disabled; Abc@1234 passes.
        driver.type(password, R.id.edpassword, "abc@1234")
        assertFalse(next.isEnabled)
        driver.type(password, R.id.edpassword, "Abc@1234")
        assertTrue(next.isEnabled)
        driver.click(password, R.id.btnNext)
        val confirm = driver.next(password)
        // The confirmation differs by one trailing digit, so nothing may reach the backend;
        // calls() with no path counts every request.
        driver.type(confirm, R.id.edRepassword, "Abc@12345")
        driver.click(confirm, R.id.btnNextReset)
        assertTrue(driver.backend.calls().isEmpty())
    }

    // An account whose e-mail has a local part shorter than three letters crashed the OTP screen as it opened.
    @Test
    fun shortEmailReachesTheOtpScreen() {
        // The local part ab is two letters long.
        val otp = otpScreenFor("ab@example.com")
        assertTrue(otp is OTPActivityEicherLive)
        assertTrue(text(otp, R.id.tvotp_sentToEicherLive).contains("9000000001"))
    }

    // An OTP check answered with 409 and no account in it showed nothing: the already-registered dialog never came.
    @Test
    fun otpCheckAnsweredWith409ShowsTheDialog() {
        val otp = otpScreenFor("ravi.kumar@example.com")
        // The digits go in reverse, giving 654321 instead of the 123456 the other tests send.
        listOf(R.id.ed_otp1, R.id.ed_otp2, R.id.ed_otp3, R.id.ed_otp4, R.id.ed_otp5, R.id.ed_otp6)
            .forEachIndexed { i, id -> driver.type(otp, id, "${6 - i}") }
        driver.click(otp, R.id.btsubmitotp)
        driver.waitFor("the 409 dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvOkkWrong)?.isShown == true }
        assertEquals(otp.getString(R.string.already_register_user),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvwrongInfoType).text.toString())
        // No token may be stored when this dialog is the outcome.
        assertEquals("", SharedPreferenceUtils.getInstance(driver.app).getString("token", ""))
    }

    // A telematics search for an already registered mobile offered a reset without that number filled in.
    @Test
    fun registeredMobileIsFilledInOnTheResetScreen() {
        val signup = signup()
        choose(signup, R.id.rb_eicherliveid)
        val search = driver.next(signup)
        // This number is already registered, so the search offers a password reset in a dialog.
        driver.type(search, R.id.edsearchval, "9000000066")
        driver.click(search, R.id.btnEicherSubmit)
        val reset = tapDialog(search, "the reset offer", R.id.txt_go_back)
        assertTrue(reset is ResetPasswordActivity)
        assertEquals("9000000066", text(reset, R.id.edMobile))
    }

    // Searching an already registered mobile again from the not-found screen offered a reset without that number filled in.
    @Test
    fun registeredMobileSearchedFromNotFoundIsFilledInOnTheResetScreen() {
        val notFound = searchTelematicsId("9000000099") as ActivityEicherIdNotFound
        // The not-found screen has its own ID field and submit button, and the same registered
        // number must reach the reset screen filled in.
        driver.type(notFound, R.id.ed_id, "9000000066")
        driver.click(notFound, R.id.btnEicherSubmit)
        val reset = tapDialog(notFound, "the reset offer", R.id.txt_go_back)
        assertTrue(reset is ResetPasswordActivity)
        assertEquals("9000000066", text(reset, R.id.edMobile))
    }
}
