package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J34: the team is counted by role, a new manager is invited, a manager is assigned vehicles and a pilot is offered custom dates. */
@RunWith(RobolectricTestRunner::class)
class TeamTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Signs in, lets the home store the persona and its access flags, and opens Manage Team as Our Services does. */
    private fun team(): ActivityManageTeam {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { SharedPreferenceUtils(driver.app).getString(MyConstants.MYORANIZATIONMAP, "").isNotEmpty() }
        val intent = Intent(driver.app, ActivityManageTeam::class.java).putExtra("countvalue", 2)
        val team = driver.start(ActivityManageTeam::class.java, intent)
        driver.waitFor("the team") { team.findViewById<TextView>(R.id.tvPilotCount).text.toString() == "(2)" }
        return team
    }

    @Test
    fun teamIsCountedAndAManagerInvited() {
        val team = team()
        assertEquals("(1)", team.findViewById<TextView>(R.id.tvmanagerCount).text.toString())
        val managers = team.findViewById<RecyclerView>(R.id.rvManagerList)
        assertEquals(1, managers.adapter!!.itemCount)
        driver.row(managers)
        driver.click(team, R.id.add_fab)
        val invite = driver.next(team) as ActivityInviteUser
        driver.type(invite, R.id.edfname, "Kiran")
        driver.type(invite, R.id.edlname, "Shetty")
        driver.type(invite, R.id.edMobile, "9000000014")
        driver.click(invite, R.id.tvsendinvite)
        driver.waitFor("the invite") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvName) != null }
        val sent = driver.backend.calls("user/adduser").single().text()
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
        driver.waitFor("the fleet") { fleet.adapter?.itemCount == 3 }
        driver.row(fleet)
        driver.click(assign, R.id.rlSelect)
        driver.click(assign, R.id.tvdone)
        driver.waitFor("the assignment") { driver.backend.calls("vehicle/assignVehicle").isNotEmpty() }
        val sent = driver.backend.calls("vehicle/assignVehicle").single().text()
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
        val dialog = ShadowDialog.getLatestDialog()
        assertFalse(dialog.findViewById<View>(R.id.startcalendar).isEnabled)
        dialog.findViewById<View>(R.id.ivCustomDate).performClick()
        assertTrue(listOf(R.id.startcalendar, R.id.endcalendar).all { dialog.findViewById<View>(it).isEnabled })
    }
}
