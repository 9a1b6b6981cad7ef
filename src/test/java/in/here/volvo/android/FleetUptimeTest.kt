/*
 * Robolectric tests of the fleet uptime view of CBOPActivity, opened with the bottom screen extra
 * and the fleet uptime header, that check the delivery counts its two arc titles show. One test
 * picks a custom range on the filter sheet's range picker and reads the dates of the last
 * fleetUptimeOverViewCard request. Another keeps the ActivityController so it can recreate the
 * screen and check that the screen reaches the resumed state and shows its figures.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.cbop.activity.CBOPActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** J30: fleet uptime shows how many vehicles the workshops delivered within and after 24 hours. */
@RunWith(RobolectricTestRunner::class)
class FleetUptimeTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun workshopDeliveryCountsAreShown() {
        driver.signedIn()
        // The bottom screen extra and the fleet uptime header are what open the uptime view of
        // CBOPActivity here.
        val intent = Intent(driver.app, CBOPActivity::class.java).putExtra("screen", "bottom")
            .putExtra("HEADER_VALUE", driver.app.getString(R.string.fleet_uptime))
        val screen = driver.start(CBOPActivity::class.java, intent)
        driver.waitFor("the uptime figures") {
            // A missing title becomes the string null through the safe call, which never matches,
            // so the wait goes on until the view exists with the right count.
            screen.findViewById<TextView>(R.id.tvArcTitle1)?.text.toString() == "Delivery < 24 Hrs For\n4 Vehicle"
        }
        // Four vehicles were delivered within 24 hours and one after.
        assertEquals("Delivery > 24 Hrs For\n1 Vehicle", screen.findViewById<TextView>(R.id.tvArcTitle2).text.toString())
    }

    @Test
    fun customDayRangeReloadsTheFigures() {
        driver.signedIn()
        val intent = Intent(driver.app, CBOPActivity::class.java).putExtra("screen", "bottom")
            .putExtra("HEADER_VALUE", driver.app.getString(R.string.fleet_uptime))
        val screen = driver.start(CBOPActivity::class.java, intent)
        val delivered = screen.findViewById<TextView>(R.id.tvArcTitle1)
        driver.waitFor("the uptime figures") { delivered.text.toString() == "Delivery < 24 Hrs For\n4 Vehicle" }
        driver.click(screen, R.id.ivFilter)
        val sheet = ShadowDialog.getLatestDialog()
        // The duration list is opened, and its row 4, first scrolled into the laid-out rows, opens
        // the range picker dialog that is read next.
        sheet.findViewById<View>(R.id.durationTextView).performClick()
        driver.idle()
        val durations = sheet.findViewById<RecyclerView>(R.id.durationListRecyclerView)
        durations.scrollToPosition(4)
        driver.row(durations, 4).performClick()
        driver.idle()
        // The picker opens on yesterday's month; a week of the month before it is picked.
        val picker = ShadowDialog.getLatestDialog()
        val calendar = picker.findViewById<ViewGroup>(R.id.calendar)
        // Clicks the first calendar view whose text contains the given text: first the ‹ arrow to
        // the previous month, then 14 and 21 as the start and end of the range.
        fun tap(text: String) =
            ArrayList<View>().also { calendar.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        tap("\u2039")
        tap("14")
        tap("21")
        picker.findViewById<View>(R.id.selectRangeButton).performClick()
        // btnReset on the sheet applies the range here; the first arc title must then count two
        // vehicles.
        sheet.findViewById<View>(R.id.btnReset).performClick()
        driver.waitFor("the figures for the range") { delivered.text.toString() == "Delivery < 24 Hrs For\n2 Vehicle" }
        // The picker opens on yesterday's month and the arrow turns back once, so the expected
        // month is yesterday's month minus one. Run on 1 May, yesterday is in April, the picked
        // days are in March, and the prefix ends with -03-.
        val month = Calendar.getInstance().apply { add(Calendar.DATE, -1); add(Calendar.MONTH, -1) }
        val prefix = "%d-%02d-".format(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)
        val sent = driver.backend.calls("service/fleetUptimeOverViewCard").last().text()
        assertTrue(sent, sent.contains("\"startDate\":\"${prefix}14\"") && sent.contains("\"endDate\":\"${prefix}21\""))
    }

    // Turning the phone rebuilt the uptime tab, which could not be made again: the screen's creation failed half-way
    // (a phone stops the app there), so the turned screen never started, even though a new tab showed the figures.
    @Test
    fun uptimeFiguresShowAgainWhenThePhoneIsTurned() {
        driver.signedIn()
        val intent = Intent(driver.app, CBOPActivity::class.java).putExtra("screen", "bottom")
            .putExtra("HEADER_VALUE", driver.app.getString(R.string.fleet_uptime))
        // The controller is kept, not only the activity, so recreate() can rebuild the screen as
        // turning the phone would.
        val screen = Robolectric.buildActivity(CBOPActivity::class.java, intent).setup()
        driver.waitFor("the uptime figures") {
            screen.get().findViewById<TextView>(R.id.tvArcTitle1)?.text.toString() == "Delivery < 24 Hrs For\n4 Vehicle"
        }
        screen.recreate() // the phone is turned
        val turned = screen.get()
        // The recreated instance must reach RESUMED, meaning its creation ran to the end, and then
        // show the same four-vehicle title.
        assertEquals(Lifecycle.State.RESUMED, turned.lifecycle.currentState)
        driver.waitFor("the uptime figures again") {
            turned.findViewById<TextView>(R.id.tvArcTitle1)?.text.toString() == "Delivery < 24 Hrs For\n4 Vehicle"
        }
    }
}
