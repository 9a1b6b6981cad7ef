/*
 * Drives the breakdown flow from search to filing or status. Each test signs in and opens the
 * home, which fetches the persona and turns on MyConstants.breakdownAccess. It then opens the
 * breakdown vehicle list and narrows it by typed text. search builds that narrowed list screen,
 * and tapRow opens whatever activity the single remaining row starts: the filing form for one
 * vehicle, the status screen for another. One test checks that an incomplete form sends nothing
 * and then reads the saved request; the other reads the status screen's ticket, names, time and
 * stage marks.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.breakdown.eosbreakdownstatus.ActivityBreakdownEOSStatus
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownManager
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.utils.MyConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J27: the owner finds the vehicle, files its breakdown with the details, and follows a reported one on its status screen. */
@RunWith(RobolectricTestRunner::class)
class BreakdownTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own driver,
     * whose init starts the servers and resets the app's statics.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The breakdown vehicle list, once the home has granted the persona's breakdown access, searched for [text]. */
    private fun search(text: String): ActivityBreakdownVehicleList {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        // The vehicle list is started only after the home's persona answer has set the breakdown
        // flag.
        driver.waitFor("the persona") { MyConstants.breakdownAccess }
        val screen = driver.start(ActivityBreakdownVehicleList::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvvehiclelist)
        // The unfiltered list holds three vehicles in the served data. Waiting for that count
        // means the search runs over the full list, not over an adapter still empty.
        driver.waitFor("the vehicles") { list.adapter?.itemCount == 3 }
        driver.type(screen, R.id.edSearchVehicle, text)
        return screen
    }

    /** Taps the only row the search left. */
    private fun tapRow(screen: Activity): Activity {
        val list = screen.findViewById<RecyclerView>(R.id.rvvehiclelist)
        // Together with the count check below, tapRow fails at once if the search left no row or
        // several rows, rather than tapping the wrong vehicle.
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(1, list.adapter!!.itemCount)
        // The click goes to llList inside the row, not to the row view itself.
        driver.row(list).findViewById<View>(R.id.llList).performClick()
        // driver.next fails if the tap started nothing; otherwise it starts the intent's class, so
        // the cast at each call site checks which screen the vehicle led to.
        return driver.next(screen)
    }

    @Test
    fun ownerFilesABreakdownForTheChosenVehicle() {
        val screen = search("ab")
        // "ab" matches two of the three vehicles. Typing "1234" then replaces the text and leaves
        // one.
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rvvehiclelist).adapter!!.itemCount)
        driver.type(screen, R.id.edSearchVehicle, "1234")
        val form = tapRow(screen) as ActivityBreakdownManager
        val location = form.findViewById<TextView>(R.id.tvbreakdownloc)
        val pilot = form.findViewById<TextView>(R.id.tvDrivername)
        // The position and pilot fill in from answers that arrive after the form opens, so the
        // test waits for their values rather than reading them at once.
        driver.waitFor("the vehicle's position and pilot") {
            location.text.toString() == "45 Tumkur Road, Bengaluru" && pilot.text.toString() == "Suresh Patil"
        }
        driver.click(form, R.id.btnBook)
        // Book was tapped with odometer, nature and issue still empty, and no save request may
        // follow.
        assertEquals(0, driver.backend.calls("breakdown/save").size)
        driver.type(form, R.id.tvodometer, "84250")
        driver.type(form, R.id.tvNatureProb, "Engine")
        driver.type(form, R.id.tvissue, "Stops on climbs")
        driver.click(form, R.id.btnBook)
        // The ticket dialog appears only once the save answer is handled.
        driver.waitFor("the ticket") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTicketid) != null }
        assertEquals(form.getString(R.string.ticket_id) + ":- BD-7003",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTicketid).text.toString())
        // single() also proves that the earlier refused tap sent nothing later on.
        val sent = driver.backend.calls("breakdown/save").single().text()
        // Besides the typed fields, the body must carry values the form gathered itself: from the
        // vehicle, from the signed-in prefs (the permob number) and from the server's position and
        // pilot answers.
        assertTrue(sent, listOf("XXXA1BRC0NA000101", "KA01AB1234", "84250", "Engine", "Stops on climbs",
            "+919000000001", "Suresh Patil", "45 Tumkur Road, Bengaluru", "12.9716", "ENGLISH").all { sent.contains(it) })
    }

    @Test
    fun aReportedVehicleShowsItsBreakdownStatus() {
        val screen = search("5678")
        val status = tapRow(screen) as ActivityBreakdownEOSStatus
        val ticket = status.findViewById<TextView>(R.id.tvTickeid)
        // The ticket id is the readiness signal for the whole status answer; the other fields are
        // read only after it shows.
        driver.waitFor("the status") { ticket.text.toString() == "EO-7002" }
        fun text(id: Int) = status.findViewById<TextView>(id).text.toString()
        assertEquals("Deccan Trucks", text(R.id.company_name))
        assertEquals("Anil Rao", text(R.id.techName_tv))
        assertEquals("14-12-2026 10:05", text(R.id.time_tv))
        // The stage reached last carries the current-stage mark; the earlier ones keep theirs.
        fun mark(id: Int) = status.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }
        assertEquals(R.drawable.ic_border_circle_blue, mark(R.id.van_status_iv3))
        assertNotEquals(R.drawable.ic_border_circle_blue, mark(R.id.van_status_iv1))
        assertEquals(View.GONE, status.findViewById<View>(R.id.van_status_view3).visibility)
    }
}
