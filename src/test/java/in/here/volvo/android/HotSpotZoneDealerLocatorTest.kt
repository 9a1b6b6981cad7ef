package `in`.here.volvo.android

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocatorDetails
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.hotspotzone.IdlingFragment
import `in`.here.volvo.android.locale.MySharePreference
import `in`.here.volvo.android.utils.MyConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.util.Locale

/** J19 hotspot zones and J48 the dealer locator: map screens that load their data once the map is ready. */
@RunWith(RobolectricTestRunner::class)
class HotSpotZoneDealerLocatorTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Signed in, with the persona's access flags read on the home: the hotspot screen's intent. */
    private fun hotspotIntent(): Intent {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { MyConstants.stoppageAccess }
        return Intent(driver.app, HotSpotZoneActivity::class.java).putExtra("countvalue", 0)
    }

    /** The first threshold submitted on [screen]'s open tab, and its two events listed. */
    private fun listed(screen: HotSpotZoneActivity, what: String) {
        screen.findViewById<PowerSpinnerView>(R.id.spnrThreshold).selectItemByIndex(0)
        driver.click(screen, R.id.submitBtn)
        val list = screen.findViewById<RecyclerView>(R.id.rvHotSpotZoneEventlist)
        driver.waitFor(what) { list.adapter?.itemCount == 2 }
        driver.row(list)
    }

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

    /** The phone's geocoder, which knows three towns. */
    @Implements(Geocoder::class)
    class ThreeTownGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> =
            listOfNotNull(mapOf("Bengaluru" to (12.97 to 77.59), "Mysuru" to (12.29 to 76.63), "Hassan" to (13.01 to 76.1))[name]
                ?.let { (lat, lng) -> Address(Locale.ENGLISH).apply { latitude = lat; longitude = lng } })
    }

    // A route searched from a start to one destination was drawn from the start back to itself, and one to two
    // destinations stopped at the first.
    @Test
    @Config(shadows = [ThreeTownGeocoder::class])
    fun routeSearchRunsFromTheStartToItsDestination() {
        driver.signedIn()
        val screen = driver.start(ActivityDealerLocator::class.java,
            Intent(driver.app, ActivityDealerLocator::class.java).putExtra("countvalue", 0).putExtra("screen", "OurServices"))
        driver.click(screen, R.id.iv_search_btn)
        val sheet = ShadowDialog.getLatestDialog()
        for (id in listOf(R.id.llClearEndLocationThird, R.id.llClearEndLocationSecond)) sheet.findViewById<View>(id).performClick()
        // The place picker answers the start row and the one destination row.
        for ((row, place) in listOf(0 to "Bengaluru", 1 to "Mysuru"))
            shadowOf(screen).callOnActivityResult(row, Activity.RESULT_OK, Intent().putExtra("address", place))
        sheet.findViewById<View>(R.id.rltvApply).performClick()
        driver.waitFor("the route") { driver.backend.calls("routing/7.2/calculateroute.json").isNotEmpty() }
        val query = driver.backend.calls("routing/7.2/calculateroute.json").single().query()
        assertTrue(query, query.contains("waypoint0=12.97,77.59&waypoint1=12.29,76.63"))
        // Searched again with a second destination row, the route runs on to it.
        driver.click(screen, R.id.iv_search_btn)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.llClearEndLocationThird).performClick()
        shadowOf(screen).callOnActivityResult(2, Activity.RESULT_OK, Intent().putExtra("address", "Hassan"))
        again.findViewById<View>(R.id.rltvApply).performClick()
        driver.waitFor("the second route") { driver.backend.calls("routing/7.2/calculateroute.json").size == 2 }
        val second = driver.backend.calls("routing/7.2/calculateroute.json")[1].query()
        assertTrue(second, second.endsWith("waypoint0=12.97,77.59&waypoint1=12.29,76.63&waypoint2=13.01,76.1"))
    }

    /** The phone's geocoder with no network: each lookup fails with an I/O error. */
    @Implements(Geocoder::class)
    class OfflineGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<Address> = throw IOException("Service not Available")
    }

    // Offline, clearing the first destination of a searched route looked its start up again, and the geocoder's
    // I/O error crashed the dealer locator.
    @Test
    @Config(shadows = [OfflineGeocoder::class])
    fun clearingTheFirstDestinationOfflineDoesNotCrash() {
        driver.signedIn()
        val screen = driver.start(ActivityDealerLocator::class.java,
            Intent(driver.app, ActivityDealerLocator::class.java).putExtra("countvalue", 0).putExtra("screen", "OurServices"))
        driver.click(screen, R.id.iv_search_btn)
        val sheet = ShadowDialog.getLatestDialog()
        for (id in listOf(R.id.llClearEndLocationThird, R.id.llClearEndLocationSecond)) sheet.findViewById<View>(id).performClick()
        for ((row, place) in listOf(0 to "Bengaluru", 1 to "Mysuru"))
            shadowOf(screen).callOnActivityResult(row, Activity.RESULT_OK, Intent().putExtra("address", place))
        sheet.findViewById<View>(R.id.rltvApply).performClick()
        driver.click(screen, R.id.iv_search_btn)
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.llClearEndLocationFirst).performClick()
        driver.idle()
        assertEquals(screen.getString(R.string.response_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, again.findViewById<View>(R.id.llEndLocationFirst).visibility)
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

    // "View by model" and "View by pilot" on the hotspot screen's own filter bar listed nothing: the dropdown
    // replies were only logged, and tapping the list did not open it.
    @Test
    fun filterBarListsTheModelsAndPilotsOfTheCustomer() {
        val screen = driver.start(HotSpotZoneActivity::class.java, hotspotIntent())
        // The dropdowns are asked for one after another: vehicles, models, pilots, then groups.
        driver.waitFor("the groups' answer") { screen.apiCallingCount == 4 }
        val list = screen.findViewById<RecyclerView>(R.id.vehiclesListRecyclerView)
        fun viewBy(position: Int): View {
            driver.click(screen, R.id.filterByTextView)
            driver.row(screen.findViewById(R.id.sortRecyclerView), position).performClick()
            driver.click(screen, R.id.listAccordingToFilterLayout)
            assertEquals(1, list.adapter?.itemCount ?: 0)
            return driver.row(list)
        }
        val model = viewBy(3)
        assertEquals(listOf("Hauler 20"), driver.texts(model))
        model.performClick()
        driver.idle()
        assertEquals(listOf("Ravi Kumar"), driver.texts(viewBy(1)))
    }

    // A persona with idling but no stoppage access crashed the screen as it opened.
    @Test
    fun idlingOnlyPersonaListsIdlings() {
        val intent = hotspotIntent()
        MyConstants.stoppageAccess = false
        MyConstants.idlingAccess = true
        val screen = driver.start(HotSpotZoneActivity::class.java, intent)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("fragmentTag") is IdlingFragment)
        listed(screen, "the idlings")
        val sent = driver.backend.calls("fleet/incident").single().text()
        assertTrue(sent, sent.contains("\"eventType\":\"IDLING\""))
    }

    // In an app language whose digits are not 0-9 (Bengali), the stoppage and idling totals crashed the screen.
    @Test
    fun stoppagesAndIdlingsAreListedInBengali() {
        val intent = hotspotIntent()
        val language = MySharePreference.getInstance(driver.app)
        val before = language.language to Locale.getDefault()
        language.setLanguage("bn")
        try {
            val screen = driver.start(HotSpotZoneActivity::class.java, intent)
            listed(screen, "the stoppages")
            screen.findViewById<View>(R.id.idlingRadioBtn).performClick()
            driver.idle()
            listed(screen, "the idlings")
            assertEquals(2, driver.backend.calls("fleet/incident").size)
        } finally {
            language.setLanguage(before.first)
            Locale.setDefault(before.second)
        }
    }

    // Leaving the screen while the fuel fills load crashed the app when they arrived.
    @Test
    fun leavingWhileFuelFillsLoadDoesNotCrash() {
        val controller = Robolectric.buildActivity(HotSpotZoneActivity::class.java, hotspotIntent()).setup()
        driver.idle()
        val screen = controller.get()
        screen.findViewById<View>(R.id.fuelFillRadioBtn).performClick()
        driver.idle()
        screen.findViewById<PowerSpinnerView>(R.id.spnrThreshold).selectItemByIndex(0)
        check(screen.findViewById<View>(R.id.submitBtn).performClick())
        // The answer is held on the main looper, not idled, until the screen is gone.
        val end = System.currentTimeMillis() + 10_000
        while (driver.backend.calls("fleet/fuel/refill").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(500)
        controller.pause().stop().destroy()
        driver.idle()
        assertEquals(1, driver.backend.calls("fleet/fuel/refill").size)
    }
}
