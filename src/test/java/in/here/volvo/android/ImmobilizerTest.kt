/*
 * Drives the vehicle-immobilizer screen end to end under Robolectric, against the driver's
 * backend, which records each request so the tests can check what was sent. Every test goes
 * through open() first: it signs in, starts the home screen, waits for the organization map in
 * preferences, and only then launches the immobilizer screen with its intent extra. One test
 * confirms an immobilize command and checks that a second tap brings no new confirmation. One
 * checks that the history request spans all of yesterday. One picks a pilot on the vehicle filter
 * sheet and checks the pick reaches the screen's chips.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.vehicleImmobilizer.activity.VehicleImMobilizerActivity
import `in`.here.volvo.android.vehicleImmobilizer.filter.BottomFilterImmobilizeVeh
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/** J36: the owner immobilizes a vehicle after confirming (a pending command blocks another) and reads the history. */
@RunWith(RobolectricTestRunner::class)
class ImmobilizerTest {

    /**
     * Each test instance gets its own driver, and stop() runs after every test to tear down what
     * that driver started.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun open(): VehicleImMobilizerActivity {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        // The immobilizer screen starts only after this preference is non-empty, so the screen is
        // tied to the home screen having stored the organization map first.
        driver.waitFor("the persona") {
            SharedPreferenceUtils(driver.app).getString(MyConstants.MYORANIZATIONMAP, "").isNotEmpty()
        }
        val intent = Intent(driver.app, VehicleImMobilizerActivity::class.java).putExtra("countvalue", 2)
        return driver.start(VehicleImMobilizerActivity::class.java, intent)
    }

    @Test
    fun confirmedImmobilizeIsSentOnce() {
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.rvVehicleImmoblize)
        driver.waitFor("the vehicles") { list.findViewHolderForAdapterPosition(0) != null }
        val action = driver.row(list).findViewById<View>(R.id.rlaction)
        // check throws if performClick returns false, which happens when no click listener handled
        // the tap on the row's action.
        check(action.performClick())
        driver.idle()
        // The confirmation is read as the most recently created dialog, so any other dialog the
        // tap opened would be read in its place.
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.findViewById<TextView>(R.id.txtDesc).text.contains("Immobilize vehicle KA01AB1234"))
        confirm.findViewById<View>(R.id.tvYes).performClick()
        // the row greys out once the command is answered (the home's own answers also hide the progress)
        fun label() = driver.row(list).findViewById<TextView>(R.id.tvVehicleImmmobilizeAction).currentTextColor
        driver.waitFor("the command's answer") { label() == screen.getColor(R.color.colorfadedred) }
        // single() fails unless exactly one immobilize request was recorded, which is what proves
        // the command was sent once.
        val sent = driver.backend.calls("partner/immobilizer/vehicleImmobilize").single().text()
        // The body is passed as the assertion message, so a failure prints what was actually sent,
        // and every listed value must appear somewhere in it.
        assertTrue(sent, listOf("XXXA1BRC0NA000101", "DE-1001", "12.9716", "\"IMMOBILIZE\"").all { sent.contains(it) })
        driver.row(list).findViewById<View>(R.id.rlaction).performClick()
        driver.idle()
        // No new dialog is expected here, so the latest dialog is still the answered confirmation,
        // which must no longer show; a fresh confirmation would make this false.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun historyCoversYesterdayWholeDay() {
        val screen = open()
        // the tabs share one first-page flag, so the vehicles' answer is awaited before switching
        driver.waitFor("the vehicles") { (screen.findViewById<RecyclerView>(R.id.rvVehicleImmoblize).adapter?.itemCount ?: 0) > 0 }
        screen.findViewById<View>(R.id.rbVehicleSummary).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.rvVehicleSummary)
        driver.waitFor("the history") { list.adapter?.itemCount == 2 }
        // Fetching the row at position 1 makes the test depend on the second history entry being
        // laid out and bound.
        driver.row(list, 1)
        // This gives yesterday as yyyyMMdd; Calendar.add rolls across months and years, so a run
        // on the first of a month gives the last day of the month before.
        val day = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
        val sent = driver.backend.calls("partner/immobilizer/immobilizeVehicles/summary").single().text()
        // The day with 000001 appended and the day with 235959 appended must both be in the body,
        // so the range covers the whole day from 00:00:01 to 23:59:59.
        assertTrue(sent, sent.contains("${day}000001") && sent.contains("${day}235959"))
    }

    // On the immobilizer's vehicle filter sheet, a pilot could not be picked: only a vehicle row took a tap.
    @Test
    fun pilotPickedOnTheVehicleFilterSheetIsApplied() {
        val screen = open()
        driver.waitFor("the vehicles") { (screen.findViewById<RecyclerView>(R.id.rvVehicleImmoblize).adapter?.itemCount ?: 0) > 0 }
        // These arguments open the sheet with an empty saved key and value, as if nothing had been
        // filtered yet.
        val filter = BottomFilterImmobilizeVeh.newInstance(bundleOf("savedVehTxt" to "All Vehicles", "savedKey" to "",
            "savedValue" to "", "vehicleCount" to 0, "filterFinalS" to 1))
        filter.show(screen.supportFragmentManager, BottomFilterImmobilizeVeh.TAG)
        driver.idle()
        // The dropdowns are asked for in turn: vehicles (twice), models, pilots, then groups.
        driver.waitFor("the pilots") { filter.ApiCallingCount == 5 }
        val sheet = filter.requireView()
        // Each tap must be handled by a listener and is followed by idle(), so the resulting
        // layout and posted work finish before the next lookup.
        fun tap(v: View) = check(v.performClick()).also { driver.idle() }
        tap(sheet.findViewById(R.id.filterByTextView))
        val types = sheet.findViewById<RecyclerView>(R.id.sortRecyclerView)
        // Scrolling first lays out position 4, so its row can be fetched.
        types.scrollToPosition(4)
        tap(driver.row(types, 4)) // View by pilot
        tap(driver.row(sheet.findViewById(R.id.vehiclesListRecyclerView)))
        tap(sheet.findViewById(R.id.llFilterViewRight)) // Done
        // After Done, the sheet's filter label must show the name of the pilot picked from the
        // first row of the list.
        assertEquals("Ravi Kumar", sheet.findViewById<TextView>(R.id.filterByTextView).text.toString())
        tap(sheet.findViewById(R.id.llFilterViewRight)) // Apply
        // Apply must carry that same name onto the screen as its first filter chip.
        assertEquals("Ravi Kumar", screen.findViewById<TagContainerLayout>(R.id.filter_chip_group).getTagText(0))
    }
}
