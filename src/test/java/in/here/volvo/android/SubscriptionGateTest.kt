package `in`.here.volvo.android

import com.google.android.material.tabs.TabLayout
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.SubscriptionManagement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gates every screen asks before showing a feature: the module gate read from the persona maps the home
 * stores, and the access flags and tabs the home and fleet insights take from the persona's pages.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionGateTest {

    private val driver = AppDriver()
    private val app = driver.app
    private val prefs = SharedPreferenceUtils(app)

    @After
    fun stop() = driver.stop()

    private fun open(module: String, page: Int) = SubscriptionManagement().ModuleLevelSubscription(module, app, page)

    private fun page(id: Int, active: Boolean) = """{"pageId":$id,"subscriptionActive":$active}"""

    @Test
    fun gateOpensOnlyForAnActiveStoredPage() {
        assertEquals(false, open("Bell Icon", 17010))
        prefs.putString("BELLICONSMAP", "[${page(17010, false)},${page(17010, true)}]")
        assertEquals(listOf(true, false), listOf(open("Bell Icon", 17010), open("Bell Icon", 17020)))
        prefs.putString("HELPANDSUPPORTMAP", "[${page(19010, false)}]")
        assertEquals(false, open("Help and Support", 19010))
    }

    @Test
    fun myOrganizationOpensOnManageFleetOrTeamWhateverThePage() {
        prefs.putString("MYORANIZATIONMAP", "[${page(2030, true)}]")
        assertEquals(false, open("My Organization", 2030))
        prefs.putString("MYORANIZATIONMAP", "[${page(2020, true)}]")
        assertEquals(true, open("My Organization", 2040))
    }

    /** The stand-in's persona for this manager closes Fleet Insights and Monthly Report and opens Reports for viewing only. */
    @Test
    fun pagesWithoutTabsAreOpenedOrClosedByTheirOwnPermissions() {
        driver.signedIn()
        prefs.putString("token", "manager-token-5003")
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { prefs.getString(MyConstants.FLEETMONITOTINGMAP, "").isNotEmpty() }
        assertEquals(listOf(false, true, false),
            listOf(MyConstants.monthlyReportAccess, MyConstants.emailSchAccess, MyConstants.emailSchAccessEdit))
        val insights = driver.start(FleetDBActivity::class.java)
        assertEquals(0, insights.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }
}
