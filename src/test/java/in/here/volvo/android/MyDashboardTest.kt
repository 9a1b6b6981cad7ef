/*
 * Robolectric tests of the dashboard screen, checked through its card RecyclerView and the backend
 * calls it makes. Cards load in two requests, static cards and then dynamic cards; the tests count
 * each request and check that the ProgressDialogUtils dialog is not left showing. dashboardOf
 * opens a single vehicle's dashboard, and its chassis value picks the answer a test relies on,
 * such as a static answer without fleet utilization or a refused one. The Personalize tests start
 * the home screen first and wait for the personalize access flag before opening the dashboard.
 */
package `in`.here.volvo.android

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.my_dashboard.MyDashboardActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J15: My Dashboard shows the two static cards first, then the dynamic cards the server chose; Personalize's Apply saves the picked cards and goes back to it. */
@RunWith(RobolectricTestRunner::class)
class MyDashboardTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The dashboard of one vehicle, [chassis]: the stand-in answers it with that vehicle's static cards. */
    private fun dashboardOf(chassis: String) = driver.start(MyDashboardActivity::class.java,
        Intent(driver.app, MyDashboardActivity::class.java).putExtra("countvalue", 0)
            .putExtra("isComeFromSpecificVehicle", true).putExtra("chasisNumber", chassis))

    @Test
    fun dashboardShowsStaticThenDynamicCards() {
        driver.signedIn()
        val screen = driver.start(MyDashboardActivity::class.java,
            Intent(driver.app, MyDashboardActivity::class.java).putExtra("countvalue", 0))
        val cards = screen.findViewById<RecyclerView>(R.id.rcMyDashboard)
        // 3 is the expected total: the two static cards plus one dynamic card; the ?: 0 covers the
        // adapter not being set yet.
        driver.waitFor("the cards") { (cards.adapter?.itemCount ?: 0) == 3 }
        driver.row(cards)
        // Each endpoint is called exactly once, so neither load is repeated or skipped.
        assertEquals(1, driver.backend.calls("fleetdashboard/getStaticsCards").size)
        assertEquals(1, driver.backend.calls("fleetdashboard/getDashboardCards").size)
    }

    @Test
    fun applySavesThePickedCardAndReturnsToTheDashboard() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        // Personalize depends on this flag, which the home screen sets before the dashboard is
        // opened.
        driver.waitFor("the persona") { MyConstants.personalizeAccess }
        val screen = driver.start(MyDashboardActivity::class.java,
            Intent(driver.app, MyDashboardActivity::class.java).putExtra("countvalue", 0))
        driver.waitFor("the cards") { (screen.findViewById<RecyclerView>(R.id.rcMyDashboard).adapter?.itemCount ?: 0) == 3 }
        driver.click(screen, R.id.llPersonalize)
        // next() yields the activity that the Personalize tap started from the dashboard.
        val personalize = driver.next(screen)
        // Tapping the first group row lists that group's cards in rcSubCategoryCards.
        driver.row(personalize.findViewById(R.id.rcSubCategory)).performClick()
        val card = personalize.findViewById<RecyclerView>(R.id.rcSubCategoryCards)
        assertEquals(listOf("Distance travelled"), driver.texts(driver.row(card)))
        driver.row(card).performClick()
        // Lets the card selection settle before Apply is tapped.
        driver.idle()
        driver.click(personalize, R.id.actionApply)
        // Apply is expected to start MyDashboardActivity, and the test waits until that start is
        // queued.
        driver.waitFor("the return to My Dashboard") { shadowOf(personalize).peekNextStartedActivity() != null }
        assertEquals(MyDashboardActivity::class.java.name, shadowOf(personalize).nextStartedActivity.component!!.className)
        val sent = JSONObject(driver.backend.calls("dashboard/createCustomerCard").single().text())
        // The body nests the picked ids under request.requestData.masterIdList, and only the one
        // picked card is expected there.
        assertEquals("[1001]", sent.getJSONObject("request").getJSONObject("requestData").getJSONArray("masterIdList").toString())
    }

    // Static cards without the fleet utilization section never brought the dynamic cards, and the progress dialog stayed up.
    @Test
    fun dynamicCardsLoadWithoutFleetUtilization() {
        driver.signedIn()
        val cards = dashboardOf("CHNOFU").findViewById<RecyclerView>(R.id.rcMyDashboard)
        // Without fleet utilization, the expected single item is the dynamic card itself.
        driver.waitFor("the dynamic card") { (cards.adapter?.itemCount ?: 0) == 1 }
        assertEquals(listOf("Fuel card", "12"), driver.texts(driver.row(cards)))
        // The progress dialog must be gone once the dynamic cards have loaded.
        assertFalse(ProgressDialogUtils.getInstance().checkDialogShown())
    }

    // A refused static-card request left the progress dialog up for good.
    @Test
    fun refusedStaticCardsCloseTheProgressDialog() {
        driver.signedIn()
        val screen = dashboardOf("CHFAIL")
        val message = screen.getString(R.string.not_a_proper_response)
        // The refusal shows up as a toast with the not_a_proper_response text.
        driver.waitFor("the message") { ShadowToast.getTextOfLatestToast() == message }
        assertFalse(ProgressDialogUtils.getInstance().checkDialogShown())
        // No dynamic-cards request is expected, so a refused static answer ends the chain.
        assertEquals(0, driver.backend.calls("fleetdashboard/getDashboardCards").size)
    }

    // Personalize opened from a dashboard with no cards listed no card groups.
    @Test
    fun personalizeListsTheGroupsWhenTheDashboardHasNoCards() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { MyConstants.personalizeAccess }
        val screen = dashboardOf("CHFAIL")
        // Any toast means the static answer has been handled before Personalize is tapped.
        driver.waitFor("the static cards' answer") { ShadowToast.shownToastCount() > 0 }
        driver.click(screen, R.id.llPersonalize)
        val personalize = driver.next(screen)
        driver.row(personalize.findViewById(R.id.rcSubCategory)).performClick()
        driver.idle()
        // The groups still list the same card as on the normal path.
        assertEquals(listOf("Distance travelled"), driver.texts(driver.row(personalize.findViewById(R.id.rcSubCategoryCards))))
    }
}
