/*
 * Drives the Manage Team screen under Robolectric through an AppDriver, then reads back the
 * request bodies its backend recorded. Each test reaches the screen through team(). That helper
 * signs in and starts the home. It waits until the persona is stored, and only then opens Manage
 * Team and waits for the pilot count. pilotAssignment() builds on team() to reach the pilot dates
 * dialog. The tests check view text, dialog state and the bodies sent to user/adduser and
 * vehicle/assignVehicle, and stop() ends the driver after every test.
 */
package `in`.here.volvo.android

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.inviteuser.ActivityInviteUser
import `in`.here.volvo.android.manageTeam.ActivityAssignManagerFleet
import `in`.here.volvo.android.manageTeam.ActivityAssignPilotFleetWithDate
import `in`.here.volvo.android.manageTeam.ActivityManageTeam
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** J34: the team is counted by role, a new manager is invited, a manager is assigned vehicles and a pilot is offered custom dates. */
@RunWith(RobolectricTestRunner::class)
class TeamTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own driver and nothing it
     * holds carries over.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Signs in, lets the home store the persona and its access flags (less the manager tab when [pilotOnly]),
     *  and opens Manage Team as Our Services does. */
    private fun team(pilotOnly: Boolean = false): ActivityManageTeam {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        // Starting Manage Team before the home has stored the persona would open it without the
        // persona and flags. The default here is an empty string, so the wait ends as soon as any
        // value is stored under MYORANIZATIONMAP.
        driver.waitFor("the persona") { SharedPreferenceUtils(driver.app).getString(MyConstants.MYORANIZATIONMAP, "").isNotEmpty() }
        // This is set after the wait, so the home has already written its own flags and this
        // cleared value is the one Manage Team sees when it opens.
        if (pilotOnly) MyConstants.myOrganisationManager = false
        val intent = Intent(driver.app, ActivityManageTeam::class.java).putExtra("countvalue", 2)
        val team = driver.start(ActivityManageTeam::class.java, intent)
        // The pilot count reading "(2)" marks the team answer as bound, so callers can read the
        // lists and counts straight away.
        driver.waitFor("the team") { team.findViewById<TextView>(R.id.tvPilotCount).text.toString() == "(2)" }
        return team
    }

    /** Opens the first pilot's assignment screen and taps its second vehicle, which opens the dates dialog. */
    private fun pilotAssignment(): RecyclerView {
        val team = team()
        driver.click(team, R.id.llpilotOwner)
        // With no index, row() gives the first row, so this is the first pilot's assign button.
        driver.row(team.findViewById(R.id.rvPilotList)).findViewById<View>(R.id.btnAssignFleet).performClick()
        val fleet = driver.next(team).findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the fleet") { (fleet.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView binds only rows that are laid out, so it scrolls first to give position 1
        // a view holder to click.
        fleet.scrollToPosition(1)
        driver.row(fleet, 1).findViewById<View>(R.id.rl).performClick()
        // This lets the click's posted work run, so the dates dialog is the latest dialog when
        // callers call ShadowDialog.getLatestDialog().
        driver.idle()
        // The fleet list is returned so a caller can tap the same row again after closing the
        // dialog.
        return fleet
    }

    @Test
    fun teamIsCountedAndAManagerInvited() {
        val team = team()
        // The count is shown in parentheses: one manager here, against two pilots.
        assertEquals("(1)", team.findViewById<TextView>(R.id.tvmanagerCount).text.toString())
        val managers = team.findViewById<RecyclerView>(R.id.rvManagerList)
        assertEquals(1, managers.adapter!!.itemCount)
        // The result is unused; the call only needs a first manager row to be reachable.
        driver.row(managers)
        driver.click(team, R.id.add_fab)
        // The cast fails the test if the add button opened any screen other than the invite form.
        val invite = driver.next(team) as ActivityInviteUser
        driver.type(invite, R.id.edfname, "Kiran")
        driver.type(invite, R.id.edlname, "Shetty")
        // Ten digits are typed without a country code; the body check below expects them sent as
        // +919000000014.
        driver.type(invite, R.id.edMobile, "9000000014")
        driver.click(invite, R.id.tvsendinvite)
        // The success dialog is told apart by its tvName view. The safe call covers the time
        // before any dialog has been shown, when getLatestDialog() returns null.
        driver.waitFor("the invite") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvName) != null }
        // single() also fails the test if the invite was sent zero times or more than once.
        val sent = driver.backend.calls("user/adduser").single().text()
        // The sent body is the assertion message, so a failure prints what went out; the name, the
        // prefixed number and the Manager role must all be in it.
        assertTrue(sent, sent.contains("Kiran") && sent.contains("+919000000014") && sent.contains("Manager"))
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvName).text.contains("Kiran Shetty"))
    }

    @Test
    fun managerIsAssignedTheWholeFleet() {
        val team = team()
        val managers = team.findViewById<RecyclerView>(R.id.rvManagerList)
        driver.row(managers).findViewById<View>(R.id.btnAssignFleet).performClick()
        val assign = driver.next(team) as ActivityAssignManagerFleet
        val fleet = assign.findViewById<RecyclerView>(R.id.rvAssignfleet)
        // The canned fleet has three vehicles, and the select and done taps wait until all three
        // are bound.
        driver.waitFor("the fleet") { fleet.adapter?.itemCount == 3 }
        driver.row(fleet)
        // rlSelect selects the whole list, so all three chassis numbers must reach the request.
        driver.click(assign, R.id.rlSelect)
        driver.click(assign, R.id.tvdone)
        driver.waitFor("the assignment") { driver.backend.calls("vehicle/assignVehicle").isNotEmpty() }
        val sent = driver.backend.calls("vehicle/assignVehicle").single().text()
        // The chassis numbers are expected comma-joined in list order, together with the manager's
        // +91 number and the role.
        assertTrue(sent, listOf("XXXA1BRC0NA000101,XXXA1BRC0NA000102,XXXE1ERC0PA000103", "+919000000011", "Manager").all { sent.contains(it) })
    }

    @Test
    fun pilotAssignmentOffersCustomDates() {
        val team = team()
        driver.click(team, R.id.llpilotOwner)
        driver.row(team.findViewById(R.id.rvPilotList)).findViewById<View>(R.id.btnAssignFleet).performClick()
        val assign = driver.next(team) as ActivityAssignPilotFleetWithDate
        val fleet = assign.findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the fleet") { (fleet.adapter?.itemCount ?: 0) > 0 }
        fleet.scrollToPosition(1)
        driver.row(fleet, 1).findViewById<View>(R.id.rl).performClick()
        // The dialog is read without idling first, so it is already the latest dialog right after
        // the click.
        val dialog = ShadowDialog.getLatestDialog()
        // The date range starts fixed: the start calendar stays disabled until the custom date
        // option is tapped.
        assertFalse(dialog.findViewById<View>(R.id.startcalendar).isEnabled)
        dialog.findViewById<View>(R.id.ivCustomDate).performClick()
        // After ivCustomDate is tapped, both the start and end calendars accept taps.
        assertTrue(listOf(R.id.startcalendar, R.id.endcalendar).all { dialog.findViewById<View>(it).isEnabled })
    }

    @Test
    fun pilotOnlyPersonaSeesItsPilots() {
        // With the manager flag cleared, the pilot list is the one shown, and it holds both
        // pilots.
        val pilots = team(pilotOnly = true).findViewById<RecyclerView>(R.id.rvPilotList)
        assertEquals(View.VISIBLE, pilots.visibility)
        assertEquals(2, pilots.adapter?.itemCount)
    }

    @Test
    fun pilotAssignmentDialogReopensAfterItIsClosed() {
        val fleet = pilotAssignment()
        // This advances the paused main looper by 500 ms of clock time, so work posted with a
        // delay up to then also runs.
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.CrossIV).performClick()
        settle()
        // The same row is tapped again after the close, to check that it still opens a dialog.
        driver.row(fleet, 1).findViewById<View>(R.id.rl).performClick()
        settle()
        val second = ShadowDialog.getLatestDialog()
        // The latest dialog must be a new instance, not the closed one, and it must be showing.
        assertNotSame(first, second)
        assertTrue(second.isShowing)
    }

    @Test
    fun pilotAssignmentRefusesAnEndBeforeTheStart() {
        pilotAssignment()
        val dialog = ShadowDialog.getLatestDialog()
        // Custom dates are switched on first, since otherwise the calendar buttons stay disabled.
        dialog.findViewById<View>(R.id.ivCustomDate).performClick()
        // pick() taps a calendar button, sets the picker to today plus daysAhead on the device
        // clock, confirms and idles. The DatePickerDialog cast fails if the tap opened no picker.
        fun pick(button: Int, daysAhead: Int) {
            dialog.findViewById<View>(button).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Calendar.add rolls over month and year, so 2 days ahead of the 30th of a 31-day
            // month gives the 1st of the next month.
            val day = Calendar.getInstance().apply { add(Calendar.DATE, daysAhead) }
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            driver.idle()
        }
        // End is set to 2 days ahead and start to 5 days ahead, so the end falls 3 days before the
        // start whatever times are picked.
        pick(R.id.endcalendar, 2)
        pick(R.id.startcalendar, 5)
        // Index 9 is picked on the start hour and index 10 on the end hour, with index 0 on every
        // minute and time field. Because the end day is already earlier, these times cannot make
        // the range valid.
        for ((id, index) in listOf(R.id.tvHour to 9, R.id.tvMinute to 0, R.id.tvTime to 0,
                R.id.tvEndHour to 10, R.id.tvEndMinute to 0, R.id.tvEndTime to 0))
            dialog.findViewById<PowerSpinnerView>(id).selectItemByIndex(index)
        driver.idle()
        dialog.findViewById<View>(R.id.btnAssign).performClick()
        driver.idle()
        // A refused range keeps the dialog open and shows the end-before-start toast.
        assertTrue(dialog.isShowing)
        assertEquals(driver.app.getString(R.string.end_time_should_notbe_smaller_than_start_time), ShadowToast.getTextOfLatestToast())
        // A real sleep followed by idle gives any request started off the main thread time to be
        // recorded before the check that none was sent.
        Thread.sleep(500)
        driver.idle()
        assertTrue(driver.backend.calls("vehicle/assignVehicle").isEmpty())
    }
}
