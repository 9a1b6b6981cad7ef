/*
 * Signs a dealer in from the launcher with the dealer choice, user id and password, and passes the
 * welcome screen. It lands on SelectCustomerActivity, which fills its name field with a first
 * customer once the load is done. The tests then type into that field letter by letter and either
 * pick a result or submit the typed name. They check what driver.backend recorded: the search
 * query, the access token request, and the persona request the home sends with the returned token.
 * Starts that follow server answers are awaited through after and driver.waitFor.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.login_sinup.SelectCustomerActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J02: a dealer signs in with user id and password, searches for a customer, picks one and acts for it. */
@RunWith(RobolectricTestRunner::class)
class SelectCustomerTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun after(from: Activity, what: String): Activity {
        // peekNextStartedActivity leaves the pending start in place for driver.next to take.
        driver.waitFor(what) { shadowOf(from).peekNextStartedActivity() != null }
        return driver.next(from)
    }

    @Test
    fun dealerSignsInAndActsForTheCustomerPicked() {
        val login = driver.next(driver.start(LauncherActivity::class.java))
        login.findViewById<View>(R.id.rb_dealer).performClick()
        driver.type(login, R.id.etUserId, "DLR2101")
        driver.type(login, R.id.ed_password, "secret123")
        // Checked with both fields filled, just before the click that submits them.
        assertTrue(login.findViewById<View>(R.id.btnLogin).isEnabled)
        driver.click(login, R.id.btnLogin)
        val welcome = after(login, "the dealer's sign-in")
        val signIn = driver.backend.calls("user/validateUser").single().text()
        // The sign-in body must carry the typed id, the password, and the Dealer role set by
        // rb_dealer.
        assertTrue(signIn, signIn.contains("DLR2101") && signIn.contains("secret123") && signIn.contains("Dealer"))
        driver.click(welcome, R.id.btnLogin)
        val screen = after(welcome, "the customer choice") as SelectCustomerActivity
        // No survey status may be asked for on the dealer's way to the customer choice.
        assertTrue(driver.backend.calls("user/getSurveyStatus").isEmpty())
        val name = screen.findViewById<TextView>(R.id.etCustomerName)
        // The name field is filled only after the first load. Clearing it earlier would be
        // overwritten by that load.
        driver.waitFor("the first customer") { name.text.isNotEmpty() }
        driver.click(screen, R.id.iv_clear)
        // Types L, Lo, Log, Logi in turn, so every edit fires the field's text change the way a
        // user's typing does.
        for (n in 1..4) driver.type(screen, R.id.etCustomerName, "Logi".take(n))
        val list = screen.findViewById<RecyclerView>(R.id.rcSearchCustName)
        // A view holder at position 1 means at least two results have been laid out.
        driver.waitFor("the customers found") { list.findViewHolderForAdapterPosition(1) != null }
        // last() is the search for all four letters. Earlier searches may have gone out for the
        // shorter prefixes.
        assertTrue(driver.backend.calls("workflow-services/customerDetailsForKam").last().query().contains("searchValue=Logi"))
        val row = driver.row(list, 1).findViewById<View>(R.id.tvTitle)
        // getGlobalVisibleRect returns false when the row is fully clipped or off screen. In that
        // case a user could not have tapped it.
        assertTrue("the row is on the screen", row.getGlobalVisibleRect(Rect()))
        row.performClick()
        driver.idle()
        assertEquals("Nila Hill Logistics", name.text.toString())
        driver.click(screen, R.id.btnSubmit)
        assertTrue(after(screen, "the customer's token") is DashBoardHomeActivity)
        val chosen = driver.backend.calls("user/getAccessToken").single().text()
        assertTrue(chosen, chosen.contains("\"C5002\""))
        // custId is stored encrypted, so it is decrypted with CryptoAES before the comparison.
        assertEquals("C5002", CryptoAES.decrypt(SharedPreferenceUtils.getInstance(driver.app).getString("custId", "")))
        driver.waitFor("the home's persona") { driver.backend.calls("subscription-management/fetch/access/persona").isNotEmpty() }
        // The persona request sent by the home must carry, in its authorization header, the token
        // issued for the chosen customer.
        assertEquals("dealer-for-C5002-token",
            driver.backend.calls("subscription-management/fetch/access/persona").first().header("authorization"))
    }

    @Test
    fun editingTheFilledInNameSearches() {
        val login = driver.next(driver.start(LauncherActivity::class.java))
        login.findViewById<View>(R.id.rb_dealer).performClick()
        driver.type(login, R.id.etUserId, "DLR2101")
        driver.type(login, R.id.ed_password, "secret123")
        driver.click(login, R.id.btnLogin)
        val welcome = after(login, "the dealer's sign-in")
        driver.click(welcome, R.id.btnLogin)
        val screen = after(welcome, "the customer choice") as SelectCustomerActivity
        val name = screen.findViewById<TextView>(R.id.etCustomerName)
        driver.waitFor("the first customer") { name.text.isNotEmpty() }
        // Counts the searches made so far, so the wait below ends only on the one the edit
        // triggers.
        val searches = driver.backend.calls("workflow-services/customerDetailsForKam").size
        // Dropping the last letter turns Kumar Logistics into Kumar Logistic. Only the word before
        // the space is checked in the query.
        driver.type(screen, R.id.etCustomerName, name.text.toString().dropLast(1))
        driver.waitFor("the search") { driver.backend.calls("workflow-services/customerDetailsForKam").size > searches }
        val query = driver.backend.calls("workflow-services/customerDetailsForKam").last().query()
        assertTrue(query, query.contains("searchValue=Kumar"))
    }

    // A name typed in full without a pick from the results sent the first customer's id, filled in at the load.
    @Test
    fun aTypedNameWithoutAPickSendsNoOtherCustomersId() {
        val login = driver.next(driver.start(LauncherActivity::class.java))
        login.findViewById<View>(R.id.rb_dealer).performClick()
        driver.type(login, R.id.etUserId, "DLR2101")
        driver.type(login, R.id.ed_password, "secret123")
        driver.click(login, R.id.btnLogin)
        val welcome = after(login, "the dealer's sign-in")
        driver.click(welcome, R.id.btnLogin)
        val screen = after(welcome, "the customer choice") as SelectCustomerActivity
        val name = screen.findViewById<TextView>(R.id.etCustomerName)
        // Waits for this exact name, so the field has been filled by the load before it is
        // cleared.
        driver.waitFor("the first customer") { name.text.toString() == "Kumar Logistics" }
        driver.click(screen, R.id.iv_clear)
        // Nila Hill Logistics is 19 characters long. The loop therefore types the whole name
        // letter by letter and picks no result.
        for (n in 1..19) driver.type(screen, R.id.etCustomerName, "Nila Hill Logistics".take(n))
        driver.click(screen, R.id.btnSubmit)
        driver.waitFor("the token request") { driver.backend.calls("user/getAccessToken").isNotEmpty() }
        val sent = driver.backend.calls("user/getAccessToken").single().text()
        // C5001 is the id the note above says was sent for the customer filled in at the load. The
        // token request must not carry it.
        assertFalse(sent, sent.contains("C5001"))
    }
}
