package `in`.here.volvo.android

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.MySharePreference
import `in`.here.volvo.android.uptime.CaseDetailsActivity
import `in`.here.volvo.android.uptime.FleetHealthActivity
import `in`.here.volvo.android.uptime.LocateHelpMapActivity
import `in`.here.volvo.android.uptime.WatchImageActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import playservices.PlayServicesStandIn
import java.util.Locale

/** J26: fleet health counts the home's uptime cases by card, filters by a card and opens each case as its own, the case the help near the vehicle, and each service alert a booking for its vehicle. */
@RunWith(RobolectricTestRunner::class)
class FleetHealthTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun stopNowCaseIsFilteredAndOpened() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        driver.waitFor("the persona and the uptime cases") {
            prefs.getString(MyConstants.UPTIMEMANAGEMENTMAP, "").isNotEmpty() &&
                prefs.getString("PREF_UPTIME_DETAILS_OBJECT", "").isNotEmpty()
        }
        val intent = Intent(driver.app, FleetHealthActivity::class.java)
            .putExtra("HEADER_VALUE", driver.app.getString(R.string.fleet_health))
        val health = driver.start(FleetHealthActivity::class.java, intent)
        fun size() = health.findViewById<TextView>(R.id.tv_list_size).text.toString()
        assertEquals("5 Cases", size())
        driver.click(health, R.id.cv_stop_now)
        assertEquals("1 Stop Now Cases", size())
        driver.row(health.findViewById(R.id.rv_fleet_health)).findViewById<View>(R.id.ll_view_status).performClick()
        val case = driver.next(health) as CaseDetailsActivity
        driver.waitFor("the case") { case.findViewById<TextView>(R.id.tv_case_id).text.toString() == "UC-6101" }
        assertEquals("Case Created", case.findViewById<TextView>(R.id.tv_awaiting_action).text.toString())

        // The recommended action's image opens the viewer on the document link itself (it was handed "Showing Image - " before the link)
        driver.waitFor("the case's recommended action") { (case.findViewById<ViewPager>(R.id.pager).adapter?.count ?: 0) > 0 }
        val image = case.findViewById<ViewPager>(R.id.pager).findViewById<View>(R.id.ll_image)
        assertEquals(View.VISIBLE, image.visibility)
        check(image.performClick())
        driver.idle()
        val viewer = driver.next(case)
        assertEquals(WatchImageActivity::class.java, viewer.javaClass)
        assertEquals(driver.backend.url() + "/files/sample.pdf", viewer.intent.getStringExtra("d_URL"))

        // Locate help: the help near the vehicle, within the radius the filter sheet applies
        val options = case.findViewById<RecyclerView>(R.id.rv_casehelp_options)
        val option = (0 until options.adapter!!.itemCount).map { driver.row(options, it) }
            .single { it.findViewById<TextView>(R.id.tv_option_title).text == driver.app.getString(R.string.loc_help_lines) }
        check(option.findViewById<View>(R.id.cv_help_option).performClick())
        val help = driver.next(case) as LocateHelpMapActivity
        driver.waitFor("the help near the vehicle") { driver.backend.calls("uptime/locateHelp").isNotEmpty() }
        // On a phone-sized window the list lies below the map and the tabs: the screen scrolls its first row into the window.
        val first = driver.row(help.findViewById(R.id.rv_locate_help))
        first.requestRectangleOnScreen(Rect(0, 0, first.width, first.height), true)
        driver.idle()
        val seen = Rect()
        assertTrue("the first help row is in the window", first.getGlobalVisibleRect(seen) && seen.height() == first.height)
        // A workshop's marker opens its popup (its layout could not be built, so none showed). The stand-in map has no
        // taps of its own: its marker-click listener calls just this with the tapped marker.
        val map = Shadow.extract<PlayServicesStandIn.MapFragment>(help.supportFragmentManager.findFragmentById(R.id.map_frag_locate_help))
        help.onClickMapMarker(map.markers().first { it.tag != null })
        driver.idle()
        assertEquals("Deccan Trucks", ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title)?.text?.toString())
        ShadowDialog.getLatestDialog().dismiss()
        driver.click(help, R.id.iv_filter)
        help.findViewById<SeekBar>(R.id.seekbar_for_radius).progress = 20
        driver.click(help, R.id.btn_apply_filter)
        driver.waitFor("the help within 20 km") { driver.backend.calls("uptime/locateHelp").size == 2 }
        assertTrue(driver.backend.calls("uptime/locateHelp")[1].text().contains("\"radius\":\"20\""))
        // Only the dealers, applied: once their help arrived, closing the filter again still names just them (it said all were shown)
        driver.click(help, R.id.iv_filter)
        help.findViewById<CheckBox>(R.id.cb_retailer).performClick()
        help.findViewById<CheckBox>(R.id.cb_vehicle).performClick()
        driver.click(help, R.id.btn_apply_filter)
        fun message() = help.findViewById<TextView>(R.id.tv_filter_text).text.toString()
        val applied = message()
        assertEquals("Showing the nearby Dealers within 20 Km.", applied)
        driver.waitFor("the dealers within 20 km") { driver.backend.calls("uptime/locateHelp").size == 3 }
        driver.waitFor("the retailers no longer counted") { help.findViewById<TextView>(R.id.tv_retailers_count).text.toString() == "0" }
        driver.click(help, R.id.iv_filter)
        driver.click(help, R.id.iv_close)
        assertEquals(applied, message())

        // Each case opens its own details: the Visit Soon case is UC-6102, on its own vehicle
        driver.click(health, R.id.cv_stop_now)
        driver.click(health, R.id.cv_visit_soon)
        assertEquals("1 Visit Soon Cases", size())
        driver.row(health.findViewById(R.id.rv_fleet_health)).findViewById<View>(R.id.ll_view_status).performClick()
        val visit = driver.next(health) as CaseDetailsActivity
        driver.waitFor("the Visit Soon case") { visit.findViewById<TextView>(R.id.tv_case_id).text.toString() == "UC-6102" }
        assertEquals("XXXA1BRC0NA000101", visit.findViewById<TextView>(R.id.tv_chassis_no).text.toString())
        assertEquals("KA01AB1234", visit.findViewById<TextView>(R.id.tv_reg_no).text.toString())

        // Each service alert shows its vehicle's last service and odometer, and books a service for that vehicle
        driver.click(health, R.id.cv_visit_soon)
        driver.click(health, R.id.cv_service_alert)
        val rows = health.findViewById<RecyclerView>(R.id.rv_fleet_health)
        val alert = (0 until rows.adapter!!.itemCount).map { driver.row(rows, it) }
            .single { it.findViewById<TextView>(R.id.tv_reg_no).text == "KA01AB1234" }
        assertEquals("Last Service", alert.findViewById<TextView>(R.id.tv_last_date_label).text.toString())
        assertEquals("84,210 Km", alert.findViewById<TextView>(R.id.tv_resolution_status).text.toString())
        alert.findViewById<View>(R.id.ll_view_status).performClick()
        driver.waitFor("Book Service") { shadowOf(health).peekNextStartedActivity() != null }
        assertTrue(driver.backend.calls("uptime/getBookingDetails").single().text().contains("XXXA1BRC0NA000101"))
        val book = driver.next(health) as BookServiceActivity
        assertEquals("XXXA1BRC0NA000101", book.intent.getStringExtra("chassyNo"))
    }

    // In an app language whose digits are not 0-9 (Bengali), a workshop's popup crashed on its rounded distance.
    @Test
    fun helpNearTheVehicleShowsItsDistanceInBengali() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        driver.waitFor("the persona and the uptime cases") {
            prefs.getString(MyConstants.UPTIMEMANAGEMENTMAP, "").isNotEmpty() &&
                prefs.getString("PREF_UPTIME_DETAILS_OBJECT", "").isNotEmpty()
        }
        val language = MySharePreference.getInstance(driver.app)
        val before = language.language to Locale.getDefault()
        language.setLanguage("bn")
        try {
            val intent = Intent(driver.app, FleetHealthActivity::class.java)
                .putExtra("HEADER_VALUE", driver.app.getString(R.string.fleet_health))
            val health = driver.start(FleetHealthActivity::class.java, intent)
            driver.click(health, R.id.cv_stop_now)
            driver.row(health.findViewById(R.id.rv_fleet_health)).findViewById<View>(R.id.ll_view_status).performClick()
            val case = driver.next(health) as CaseDetailsActivity
            val options = case.findViewById<RecyclerView>(R.id.rv_casehelp_options)
            driver.waitFor("the help options") { (options.adapter?.itemCount ?: 0) > 0 }
            val option = (0 until options.adapter!!.itemCount).map { driver.row(options, it) }
                .single { it.findViewById<TextView>(R.id.tv_option_title).text == case.getString(R.string.loc_help_lines) }
            check(option.findViewById<View>(R.id.cv_help_option).performClick())
            val help = driver.next(case) as LocateHelpMapActivity
            driver.row(help.findViewById(R.id.rv_locate_help))
            // The stand-in map has no taps of its own: its marker-click listener calls just this with the tapped marker.
            val map = Shadow.extract<PlayServicesStandIn.MapFragment>(help.supportFragmentManager.findFragmentById(R.id.map_frag_locate_help))
            help.onClickMapMarker(map.markers().first { it.tag != null })
            driver.idle()
            val popup = ShadowDialog.getLatestDialog()
            assertEquals("Deccan Trucks", popup?.findViewById<TextView>(R.id.tv_title)?.text?.toString())
            assertEquals("1.2 kms. Away from your location", popup?.findViewById<TextView>(R.id.tv_distance)?.text?.toString())
        } finally {
            language.setLanguage(before.first)
            Locale.setDefault(before.second)
        }
    }

    // A case whose service is already booked still offered Book Service: the booked label was never put on it.
    @Test
    fun bookedCaseShowsItsServiceBooked() {
        driver.signedIn()
        val case = driver.start(CaseDetailsActivity::class.java, Intent(driver.app, CaseDetailsActivity::class.java)
            .putExtra("caseno", "UC-6104").putExtra("KEY_SEVERITY", "Visit Soon"))
        driver.waitFor("the case") { case.findViewById<TextView>(R.id.tv_case_id).text.toString() == "UC-6104" }
        val options = case.findViewById<RecyclerView>(R.id.rv_casehelp_options)
        val titles = (0 until options.adapter!!.itemCount)
            .map { driver.row(options, it).findViewById<TextView>(R.id.tv_option_title).text.toString() }
        assertEquals(listOf("Live Cluster", "Booked Service", "Locate\nHelp"), titles)
    }
}
