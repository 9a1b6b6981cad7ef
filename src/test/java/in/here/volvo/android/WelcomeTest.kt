/*
 * Robolectric tests of the welcome screen shown after sign-in and of the first-time survey. One
 * test answers both survey pages and reaches the home screen; two others stop the backend and
 * check how a failed survey-status request or a failed questions request is handled. Every test
 * signs in first. after() waits for a screen to start the next one, because those starts follow
 * backend replies.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.survey.NewUserSurveyActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J03: the welcome after sign-in, then the first-time survey answered on both pages, then the home. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /**
     * Waits until from has started an activity, then returns that activity through driver.next,
     * since a start that follows a backend reply comes later than the tap.
     */
    private fun after(from: Activity, what: String): Activity {
        driver.waitFor(what) { shadowOf(from).peekNextStartedActivity() != null }
        return driver.next(from)
    }

    @Test
    fun customerAnswersTheFirstTimeSurveyAndReachesTheHome() {
        driver.signedIn()
        val prefs = SharedPreferenceUtils.getInstance(driver.app)
        // The names are stored encrypted with CryptoAES, and the welcome must show them decrypted
        // and joined as "Ravi Kumar".
        for ((key, value) in listOf("firstname" to "Ravi", "lastname" to "Kumar", "CUSTOMER_TYPE" to "Customer"))
            prefs.putString(key, CryptoAES.encrypt(value))
        val welcome = driver.start(ActivityWelcomeScreen::class.java)
        assertTrue(driver.texts(welcome).contains("Ravi Kumar"))
        driver.click(welcome, R.id.btnLogin)
        val survey = after(welcome, "the survey status") as NewUserSurveyActivity
        // single also requires exactly one survey-status request, sent with the signed-in token as
        // its authorization header.
        assertEquals("owner-token-5001", driver.backend.calls("user/getSurveyStatus").single().header("authorization"))
        val answers = survey.findViewById<RecyclerView>(R.id.rcNewUserSurvey)
        // The answers arrive after the screen opens, and a view holder at adapter position 1 means
        // the answer to tap is bound.
        driver.waitFor("the questions") { answers.findViewHolderForAdapterPosition(1) != null }
        assertTrue(driver.texts(survey).contains("Hi Ravi Kumar, what do you mainly use your trucks for?"))
        val answer = driver.row(answers, 1)
        assertTrue("the answer is on the screen", answer.getGlobalVisibleRect(Rect()))
        answer.performClick()
        driver.click(survey, R.id.tvNextSurvey)
        assertEquals("Page 2/2", driver.texts(survey).single { it.startsWith("Page") })
        driver.click(survey, R.id.ivCardSurveyCheck3)
        driver.type(survey, R.id.etWhatsAppNo, "9000000055")
        assertTrue(survey.findViewById<View>(R.id.submitBtn).isEnabled)
        driver.click(survey, R.id.submitBtn)
        assertTrue(after(survey, "the survey saved") is DashBoardHomeActivity)
        // Spaces are stripped so the checks do not depend on how the body is laid out; both
        // answers and the WhatsApp number must be in it.
        val sent = driver.backend.calls("cmshandlear/loginSurvey").single().text().replace(" ", "")
        assertTrue(sent, sent.contains("""{"questionId":"1","answerId":"12"}""") &&
            sent.contains("""{"questionId":"2","answerId":"22"}""") && sent.contains(""""customerWhatsappNo":"9000000055""""))
    }

    // When the survey status call failed (offline), the login's progress dialog was never hidden.
    @Test
    fun surveyStatusFailureGoesHomeWithoutTheProgressDialog() {
        driver.signedIn()
        val prefs = SharedPreferenceUtils.getInstance(driver.app)
        for ((key, value) in listOf("firstname" to "Ravi", "lastname" to "Kumar", "CUSTOMER_TYPE" to "Customer"))
            prefs.putString(key, CryptoAES.encrypt(value))
        val welcome = driver.start(ActivityWelcomeScreen::class.java)
        // The backend stops only after the welcome is up, so only the requests from the login tap
        // onward fail.
        driver.backend.stop()
        driver.click(welcome, R.id.btnLogin)
        driver.waitFor("the survey status failure") { shadowOf(welcome).peekNextStartedActivity() != null }
        assertEquals(DashBoardHomeActivity::class.java.name, shadowOf(welcome).peekNextStartedActivity()!!.component!!.className)
        // Even after the failed call the home screen starts, and the progress dialog is no longer
        // shown.
        assertFalse(ProgressDialogUtils.getInstance().checkDialogShown())
    }

    // When the survey's questions could not be loaded (offline), the survey stayed empty without a word.
    @Test
    fun surveyQuestionsFailureSaysSo() {
        driver.signedIn()
        driver.backend.stop()
        val survey = driver.start(NewUserSurveyActivity::class.java)
        // The hidden dialog shows that the failed request has been handled before the toast is
        // checked.
        driver.waitFor("the questions' failure") { !ProgressDialogUtils.getInstance().checkDialogShown() }
        assertEquals(survey.getString(R.string.some_exception_occured), ShadowToast.getTextOfLatestToast())
    }
}
