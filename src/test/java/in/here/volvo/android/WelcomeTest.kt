package `in`.here.volvo.android

import android.app.Activity
import `in`.here.volvo.android.login_sinup.SelectCustomerActivity
import `in`.here.volvo.android.survey.NewUserSurveyActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J03 welcome and first-time survey; J02 a dealer goes on from the welcome to choosing the customer. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun proceed(type: String): String {
        driver.signedIn()
        val prefs = SharedPreferenceUtils.getInstance(driver.app)
        for ((key, value) in listOf("firstname" to "Ravi", "lastname" to "Kumar", "CUSTOMER_TYPE" to type))
            prefs.putString(key, CryptoAES.encrypt(value))
        val welcome: Activity = driver.start(ActivityWelcomeScreen::class.java)
        assertTrue(driver.texts(welcome).contains("Ravi Kumar"))
        driver.click(welcome, R.id.btnLogin)
        driver.waitFor("the next screen") { shadowOf(welcome).peekNextStartedActivity() != null }
        return shadowOf(welcome).nextStartedActivity.component!!.className
    }

    @Test
    fun customerWithPendingSurveyIsSentToTheSurvey() {
        assertEquals(NewUserSurveyActivity::class.java.name, proceed("Customer"))
        assertEquals("owner-token-5001", driver.backend.calls("user/getSurveyStatus").single().header("authorization"))
    }

    @Test
    fun dealerGoesOnToChooseTheCustomer() {
        assertEquals(SelectCustomerActivity::class.java.name, proceed("Dealer"))
        assertTrue(driver.backend.calls("user/getSurveyStatus").isEmpty())
    }
}
