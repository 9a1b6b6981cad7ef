/*
 * Walks an unregistered mobile number from the launcher through the sign-in screen and the
 * wrong-number screen. It then fills the two-step request form, reaches a confirmation that
 * returns to LoginActivity, and checks the raiseRequest body the backend received. after is used
 * where a server answer must come before the next screen starts. driver.next is used directly
 * where a click starts the next screen at once.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.view.View
import android.widget.TextView
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.raiseRequestLoginSinup.RaiseRequestQueryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J06: a number the server doesn't know leads, without signing in, to a query raised with customer care. */
@RunWith(RobolectricTestRunner::class)
class RaiseRequestTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /**
     * peekNextStartedActivity leaves the pending start in place, so driver.next can still take it
     * once the wait ends.
     */
    private fun after(from: Activity, what: String): Activity {
        driver.waitFor(what) { shadowOf(from).peekNextStartedActivity() != null }
        return driver.next(from)
    }

    @Test
    fun unregisteredNumberRaisesAQuery() {
        // The launcher moves on to the sign-in screen without any input.
        val login = driver.next(driver.start(LauncherActivity::class.java))
        driver.type(login, R.id.ed_mobile, "9000000099")
        driver.click(login, R.id.btnLogin)
        // The number check is a server call, so the wrong-number screen can only be taken once its
        // start has been seen.
        val wrong = after(login, "the number check")
        assertEquals("This mobile number is not registered with us", wrong.findViewById<TextView>(R.id.textViewWrongInfo).text)
        driver.click(wrong, R.id.btnRaiseRequestLogin)
        val main = driver.next(wrong)
        driver.type(main, R.id.edName, "Suresh Rao")
        driver.type(main, R.id.edemail, "suresh@example.com")
        driver.type(main, R.id.ed_mobile, "9000000099")
        driver.click(main, R.id.rbQuery)
        driver.click(main, R.id.btnNext)
        // The cast fails the test if the form's next screen is not the query step.
        val query = driver.next(main) as RaiseRequestQueryActivity
        driver.type(query, R.id.etQuery, "My number changed")
        // Erasing the name of the filled-in form left Submit enabled.
        val submit = query.findViewById<View>(R.id.btnSubmit)
        // Submit must be enabled with every field filled. That way, the disabled state after the
        // erase can only come from the empty name.
        assertTrue(submit.isEnabled)
        driver.type(query, R.id.edName, "")
        assertFalse(submit.isEnabled)
        driver.type(query, R.id.edName, "Suresh Rao")
        driver.click(query, R.id.btnSubmit)
        val done = after(query, "the request")
        driver.click(done, R.id.btnOk)
        assertTrue(driver.next(done) is LoginActivity)
        // single fails unless exactly one request went out. Passing the body as the assertion
        // message prints it whenever a value is missing.
        val sent = driver.backend.calls("workflow-services/raiseRequest").single().text()
        assertTrue(sent, listOf("Suresh Rao", "9000000099", "suresh@example.com", "My number changed").all { sent.contains(it) })
    }
}
