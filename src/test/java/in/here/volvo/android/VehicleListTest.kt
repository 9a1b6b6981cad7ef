/*
 * Robolectric tests that walk from the Manage Fleet list into a vehicle's details screen and check
 * its quick links, offers, alert cards, filter sheet and back navigation. JUnit builds a new
 * instance for each test, so each test gets its own AppDriver, which stop() ends afterwards. The
 * list, the offers and the alert pages fill in only after replies arrive, so every read waits
 * first on the view it needs. details() holds the shared path: sign in, start the list with
 * countvalue 0, wait for three rows, tap one and return the screen it opened.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.manageFleet.VehicleDetailActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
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

/** J32: Manage Fleet lists the customer's vehicles with the count shown of the total; a vehicle opens its details. */
@RunWith(RobolectricTestRunner::class)
class VehicleListTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The details of the vehicle in row [position] of Manage Fleet, signed in with [token] when given. */
    private fun details(position: Int, token: String? = null): VehicleDetailActivity {
        driver.signedIn()
        // The token is stored after signedIn and before the screen starts, so it is the value
        // under "token" when the screen's requests go out; with null, whatever signedIn left there
        // stays.
        token?.let { SharedPreferenceUtils.getInstance(driver.app).putString("token", it) }
        val screen = driver.start(VehicleListActivity::class.java,
            Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0))
        val list = screen.findViewById<RecyclerView>(R.id.rvAssignfleet)
        // The adapter fills only once the vehicles arrive, and waiting for exactly three also
        // limits position to 0, 1 or 2.
        driver.waitFor("the vehicles") { list.adapter?.itemCount == 3 }
        // RecyclerView creates views only for rows in sight, so the list scrolls to the row before
        // the row is fetched.
        list.scrollToPosition(position)
        // performClick returns false when the row has no click listener, and check then fails the
        // test at the tap itself.
        check(driver.row(list, position).findViewById<View>(R.id.lltouchLayout).performClick())
        return driver.next(screen) as VehicleDetailActivity
    }

    @Test
    fun fleetVehiclesAreListedAndOneOpensItsDetails() {
        driver.signedIn()
        val intent = Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0)
        val screen = driver.start(VehicleListActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the vehicles") { list.adapter?.itemCount == 3 }
        assertEquals("KA01AB1234", driver.row(list).findViewById<TextView>(R.id.tv1).text.toString())
        assertEquals("Showing 3 out of 3 vehicles", screen.findViewById<TextView>(R.id.totalcount).text.toString())
        check(driver.row(list).findViewById<View>(R.id.lltouchLayout).performClick())
        val details = driver.next(screen)
        // Reads a text view in the default row of the details list whose view id is given; here
        // list is an id, not a RecyclerView.
        fun text(list: Int, id: Int) = driver.row(details.findViewById(list)).findViewById<TextView>(id).text.toString()
        assertEquals(driver.app.getString(R.string.fleetdash), text(R.id.eicherQuickLinksRecyclerView, R.id.title))
        val offers = details.findViewById<RecyclerView>(R.id.softOfferRecyclerView)
        // The offers adapter is set only once they load, and reading a row before that would find
        // no view.
        driver.waitFor("the vehicle's offers") { offers.adapter != null }
        assertEquals("AMC", text(R.id.softOfferRecyclerView, R.id.titleValue))
        // The recent alerts: the service card shows its own action and none of another kind's.
        val alerts = details.findViewById<ViewPager>(R.id.vpVdAlert)
        // A ViewPager keeps as children only the current page and its neighbours, one on each side
        // by default, so once both cards have loaded they are both children.
        driver.waitFor("the vehicle's alert cards") { alerts.childCount == 2 }
        // The test does not rely on card order: the service card is the one whose texts include
        // "Paid Service", and first() throws NoSuchElementException when no card does.
        val service = (0 until alerts.childCount).map { driver.texts(alerts.getChildAt(it)) }.first { "Paid Service" in it }
        // in on a list matches whole elements, so "Book serv" must be exactly one of the card's
        // texts and no other kind's action may be among them; on failure the message lists the
        // card's texts.
        assertTrue(service.toString(), "Book serv" in service && listOf("Renew", "Call driver", "See map").none { it in service })
    }

    // The filter sheet's back arrow closed Manage Fleet instead of returning to the sheet's first level.
    @Test
    fun sheetBackArrowStaysOnTheScreen() {
        driver.signedIn()
        val screen = driver.start(VehicleListActivity::class.java,
            Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0))
        val list = screen.findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the vehicles") { list.adapter?.itemCount == 3 }
        driver.click(screen, R.id.btnFilter_vla)
        // The filter sheet is a dialog, so it is found as the latest dialog shown rather than
        // among the activity's views.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TextView>(R.id.filterByTextView).performClick()
        driver.idle()
        sheet.findViewById<View>(R.id.llFilterViewLeft).performClick()
        driver.idle()
        // The screen is not finishing, so the back arrow left Manage Fleet open; the done button
        // reading the apply string is what marks the sheet's first level here.
        assertFalse(screen.isFinishing)
        assertEquals(driver.app.getString(R.string.apply), sheet.findViewById<TextView>(R.id.btnDone).text.toString())
    }

    // A payment alert among the vehicle's recent alerts crashed the details screen.
    @Test
    fun aPaymentAlertAmongTheRecentAlertsLeavesTheDetailsShown() {
        // Row 2 is the vehicle whose recent alerts include the payment alert; the texts of both
        // cards are pooled, whatever their order.
        val details = details(2)
        val alerts = details.findViewById<ViewPager>(R.id.vpVdAlert)
        driver.waitFor("the vehicle's alert cards") { alerts.childCount == 2 }
        val texts = (0 until alerts.childCount).flatMap { driver.texts(alerts.getChildAt(it)) }
        assertTrue(texts.toString(), "First Free Service" in texts)
        assertFalse(details.isFinishing)
    }

    // Book service on a service alert with no dealer yet crashed the app.
    @Test
    fun bookServiceOnAnAlertWithNoDealerOpensTheBooking() {
        val details = details(1)
        val alerts = details.findViewById<ViewPager>(R.id.vpVdAlert)
        driver.waitFor("the vehicle's alert card") { alerts.childCount == 1 }
        check(alerts.getChildAt(0).findViewById<View>(R.id.actionBookServT2).performClick())
        driver.idle()
        // peekNextStartedActivity reads the started intent without consuming it; a null intent
        // already fails the className check before book!! is reached.
        val book = shadowOf(details).peekNextStartedActivity()
        assertEquals(BookServiceActivity::class.java.name, book?.component?.className)
        assertEquals("XXXA1BRC0NA000102", book!!.getStringExtra("chassyNo"))
    }

    // A service alert without its report date showed no odometer and its Book service did nothing; a stoppage alert
    // without one showed no vehicle.
    @Test
    fun alertsWithoutAReportDateStillShowAndBook() {
        val details = details(0, token = "owner-token-5001-undated")
        val alerts = details.findViewById<ViewPager>(R.id.vpVdAlert)
        driver.waitFor("the vehicle's alert cards") { alerts.childCount == 2 }
        val cards = (0 until alerts.childCount).map(alerts::getChildAt)
        // single throws unless exactly one card has the Book service action, so the other card,
        // found by identity, is the stoppage card.
        val service = cards.single { it.findViewById<View>(R.id.actionBookServT2) != null }
        assertEquals("78400Kms", service.findViewById<TextView>(R.id.tvDistanceInKmsT2).text.toString())
        assertEquals("KA01AB1234", cards.single { it !== service }.findViewById<TextView>(R.id.tvTruckNoT6).text.toString())
        check(service.findViewById<View>(R.id.actionBookServT2).performClick())
        driver.idle()
        val book = shadowOf(details).peekNextStartedActivity()
        assertEquals(BookServiceActivity::class.java.name, book?.component?.className)
        // This is chassis 101, against 102 for row 1, so the booking takes the chassis of the
        // card's own vehicle.
        assertEquals("XXXA1BRC0NA000101", book!!.getStringExtra("chassyNo"))
    }

    // Back from a renewal offer opened on the details closed the whole details screen.
    @Test
    fun backFromARenewalOfferReturnsToTheDetails() {
        val details = details(1)
        val offers = details.findViewById<RecyclerView>(R.id.softOfferRecyclerView)
        driver.waitFor("the vehicle's offers") { offers.adapter != null }
        val renew = driver.row(offers).findViewById<TextView>(R.id.statusText)
        assertEquals(driver.app.getString(R.string.renew), renew.text.toString())
        check(renew.performClick())
        driver.idle()
        // The offer opens inside the same details activity: its header changes and no new activity
        // starts, so back must restore the header, not close the screen.
        assertEquals("I NEED A NEW SERVICE", details.findViewById<TextView>(R.id.tvHeader).text.toString())
        details.onBackPressed()
        driver.idle()
        assertFalse(details.isFinishing)
        assertEquals(driver.app.getString(R.string.txt_veh_details).uppercase(),
            details.findViewById<TextView>(R.id.tvHeader).text.toString())
    }
}
