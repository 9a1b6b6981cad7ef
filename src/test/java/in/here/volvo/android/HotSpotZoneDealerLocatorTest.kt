package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocatorDetails
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.utils.MyConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J19 hotspot zones and J48 the dealer locator: map screens that load their data once the map is ready. */
@RunWith(RobolectricTestRunner::class)
class HotSpotZoneDealerLocatorTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun eachTabListsItsEventsWhenThePersonaGrantsThem() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { MyConstants.stoppageAccess }
        val screen = driver.start(HotSpotZoneActivity::class.java,
            Intent(driver.app, HotSpotZoneActivity::class.java).putExtra("countvalue", 0))
        fun listed(what: String) {
            screen.findViewById<PowerSpinnerView>(R.id.spnrThreshold).selectItemByIndex(0)
            driver.click(screen, R.id.submitBtn)
            val list = screen.findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist)
            driver.waitFor(what) { list.adapter?.itemCount == 2 }
            driver.row(list)
        }
        listed("the stoppages")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cardviewNoAccessPersona).visibility)
        val sent = driver.backend.calls("fleet/incident").single().text()
        assertTrue(sent, sent.contains("\"eventType\":\"STOPPAGE\"") && sent.contains("\"threshold\":\"30\""))
        // Each tab resets the filter of the others, whether or not their fragment is on screen.
        for ((tab, what) in listOf(R.id.idlingRadioBtn to "the idlings", R.id.fuelFillRadioBtn to "the fuel fills",
                R.id.stoppageRadioBtn to "the stoppages again")) {
            screen.findViewById<View>(tab).performClick()
            driver.idle()
            listed(what)
        }
        assertTrue(driver.backend.calls("fleet/incident")[1].text().contains("\"eventType\":\"IDLING\""))
        assertEquals(1, driver.backend.calls("fleet/fuel/refill").size)
        // A stoppage's View detail shows it on the zone map, with its vehicle and driver.
        driver.row(screen.findViewById(R.id.rvHotSpotZoneEventlist)).findViewById<View>(R.id.llViewDetail).performClick()
        assertTrue(driver.texts(driver.next(screen)).containsAll(listOf(" : KA01AB1234", " : Suresh Patil")))
    }

    @Test
    fun workshopsAreListedAndOneOpens() {
        driver.signedIn()
        val screen = driver.start(ActivityDealerLocator::class.java,
            Intent(driver.app, ActivityDealerLocator::class.java).putExtra("countvalue", 0).putExtra("screen", "OurServices"))
        val list = screen.findViewById<RecyclerView>(R.id.rvdealerloactor)
        driver.waitFor("the dealers") { list.adapter?.itemCount == 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lll).performClick()
        val details = driver.next(screen) as ActivityDealerLocatorDetails
        assertEquals("Sri Motors", details.findViewById<TextView>(R.id.tvDealerName).text.toString())
    }

    // The hotspot filter sheet's Filter by row consumed the tap without opening the vehicle options.
    @Test
    fun tappingFilterByOpensTheVehicleOptions() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { MyConstants.stoppageAccess }
        val screen = driver.start(HotSpotZoneActivity::class.java,
            Intent(driver.app, HotSpotZoneActivity::class.java).putExtra("countvalue", 0))
        driver.click(screen, R.id.ivFilterHotspot)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TextView>(R.id.filterByTextView).performClick()
        driver.idle()
        assertEquals(driver.app.getString(R.string.vehicles), sheet.findViewById<TextView>(R.id.llFilterViewCentre).text.toString())
        assertEquals(driver.app.getString(R.string.done), sheet.findViewById<TextView>(R.id.btnReset).text.toString())
    }
}
