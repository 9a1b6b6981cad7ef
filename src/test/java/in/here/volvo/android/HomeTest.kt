package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.manageTeam.ActivityManageTeam
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J08 the owner's home (cards; persona → access flags); J09 the services hub built from the persona; J37 the bell and the alerts inbox. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun home(): DashBoardHomeActivity {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        driver.waitFor("the persona and the bell count") {
            prefs.getString(MyConstants.BELLICONSMAP, "").isNotEmpty() &&
                home.findViewById<TextView>(R.id.txtNotiCount).text.toString() == "7"
        }
        return home
    }

    @Test
    fun homeShowsFleetCountPromotionsBookingsAndDocumentReminders() {
        val home = home()
        fun pages(id: Int) = home.findViewById<ViewPager>(id).adapter?.count ?: 0
        driver.waitFor("the cards") { pages(R.id.vpHomeDocuments) == 1 && pages(R.id.vpHomePromotion) == 2 }
        assertEquals("3 / 3", home.findViewById<TextView>(R.id.tvHomeVehicleCount).text.toString())
        assertEquals(1, pages(R.id.vpHomeMyBooking))
        val links = home.findViewById<RecyclerView>(R.id.rvHomeQuickLinks)
        assertEquals(3, links.adapter!!.itemCount)
        driver.row(links)
    }

    @Test
    fun ourServicesListsTheGroupsThePersonaGrantsAndOpensATappedService() {
        val home = home()
        driver.click(home, R.id.llOurServices)
        val services = driver.next(home) as OurServicesActivity
        val rows = services.findViewById<RecyclerView>(R.id.rvExpandList)
        fun row(position: Int): View { // scrolled to, as a person would
            rows.scrollToPosition(position)
            driver.idle()
            return rows.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()
        assertEquals(listOf("My Organization", "My Alerts", "Uptime Management", "Fleet Tracking"),
            (0..3).map { text(it, R.id.parent_Title) })
        assertTrue(services.listData.map { it.title }.contains("Fleet Monitoring"))
        check(row(0).performClick()) // the group opens
        driver.idle()
        assertEquals(listOf("Knowledge Center", "Manage Fleet", "Manage Team", "Vehicle Immobilizer"),
            (1..4).map { text(it, R.id.child) })
        check(row(3).findViewById<TextView>(R.id.child).performClick())
        assertTrue(driver.next(services) is ActivityManageTeam)
    }

    @Test
    fun bellOpensTheTelematicsAlertsTheHomeGrants() {
        val home = home()
        driver.click(home, R.id.ivNoti1)
        val bell = driver.next(home) as BellIconInitActivity
        val list = bell.findViewById<RecyclerView>(R.id.rvBellAlerts)
        driver.waitFor("the alerts") { list.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
        driver.row(list)
        val sent = driver.backend.calls("alert/bell/getAlerts").first().text()
        assertTrue(sent, sent.contains("\"EL\""))
    }

    @Test
    fun alertsInboxListsAllAlertsNewestFirst() {
        driver.signedIn()
        val inbox = driver.start(UserAlertsActivity::class.java,
            Intent(driver.app, UserAlertsActivity::class.java).putExtra("countvalue", 3))
        fun list() = inbox.findViewById<RecyclerView>(R.id.rcViewAlertAll)
        driver.waitFor("the alerts") { list()?.adapter != null }
        assertEquals(4, list().adapter!!.itemCount)
        driver.row(list())
        val rows = (0 until 4).map { list().scrollToPosition(it); driver.idle(); driver.texts(driver.row(list(), it)) }
        val breakdown = rows.single { "Breakdown reported" in it } // each card shows its own actions only
        assertTrue("$breakdown", "See map" in breakdown && listOf("Book serv", "Renew", "Make payment").none { it in breakdown })
        val service = rows.single { "Paid Service" in it }
        assertTrue("$service", "Book serv" in service && listOf("Call driver", "Renew", "Make payment").none { it in service })
        for ((title, own) in listOf("INS-44120" to "Renew", "AMC renewal" to "RENEW")) {
            val row = rows.single { title in it }
            assertTrue("$row", own in row && listOf("Book serv", "See map", "Make payment").none { it in row })
        }
        val sent = driver.backend.calls("alert/all").single().text()
        assertTrue(sent, sent.contains("\"sortingOrder\":\"desc\""))
    }
}
