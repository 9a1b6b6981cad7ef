/*
 * Robolectric tests that start AlertDashboardActivity through AppDriver after signing in, then
 * wait for the header to read "2 Alerts" before acting. The first test checks the alert log
 * request and that selecting the second tab sends another. The second opens the filter sheet and
 * checks that tapping its duration row shows the list.
 */
package `in`.here.volvo.android

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import `in`.here.volvo.android.alertDashboard.activity.AlertDashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20: the alert dashboard lists yesterday's driving-behaviour alerts, and a tab switch reloads by type. */
@RunWith(RobolectricTestRunner::class)
class AlertDashboardTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun alertLogIsListedPerAlertType() {
        driver.signedIn()
        val screen = driver.start(AlertDashboardActivity::class.java)
        val count = screen.findViewById<TextView>(R.id.tvAlertCount)
        // Waiting on the header text lets the asynchronous load finish before the adapter is read.
        driver.waitFor("the alert log") { count.text == "2 Alerts" }
        val alerts = screen.findViewById<RecyclerView>(R.id.rvAlerts)
        assertEquals(2, alerts.adapter!!.itemCount)
        driver.row(alerts, 1)
        // single() fails unless exactly one alertLog request was sent. Its body must name Driving
        // Behaviour, and its authorization header must carry the signed-in owner's token.
        val sent = driver.backend.calls("alert/dashboard/alertLog").single()
        assertTrue(sent.text(), sent.text().contains("Driving Behaviour"))
        assertEquals("owner-token-5001", sent.header("authorization"))
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The tab change must send a second alertLog request whose body names "Fuel" in quotes.
        driver.waitFor("the fuel alerts") { driver.backend.calls("alert/dashboard/alertLog").size == 2 }
        assertTrue(driver.backend.calls("alert/dashboard/alertLog")[1].text().contains("\"Fuel\""))
    }

    // The filter sheet's duration row consumed the tap without opening the duration list.
    @Test
    fun durationRowOpensTheDurationList() {
        driver.signedIn()
        val screen = driver.start(AlertDashboardActivity::class.java)
        val count = screen.findViewById<TextView>(R.id.tvAlertCount)
        driver.waitFor("the alert log") { count.text == "2 Alerts" }
        driver.click(screen, R.id.btnFilter)
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.durationListCard).visibility)
        // check fails the test when performClick reports that no click listener ran.
        check(sheet.findViewById<View>(R.id.durationTextView).performClick())
        driver.idle()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.durationListCard).visibility)
    }
}
