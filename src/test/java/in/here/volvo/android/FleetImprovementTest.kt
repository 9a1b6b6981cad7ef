/*
 * Robolectric tests that drive the fleet improvement programme screens through the shared
 * AppDriver: each test signs in, starts a screen, clicks or types into its views, then waits on
 * view text or on the requests the backend recorded. The fleet score test walks from the programme
 * screen through the performance, fleet score, idling and pilot detail activities, taking each
 * next activity from the driver after a click. The private helpers fuelScore, pilotList and
 * pickScore let the pilot band and search tests reach a freshly shown pilot list fragment. dayCell
 * finds a calendar day view by reflection for the driver training request. The driver is stopped
 * after each test.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.productivityservices.driver_training.DriverTrainingPSActivity
import `in`.here.volvo.android.productivityservices.fleet_improvement.FleetImprovementActivity
import `in`.here.volvo.android.productivityservices.fleet_policy_for_service.FleetPolicyForServicePSActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.FSFuelMainFragment
import `in`.here.volvo.android.productivityservices.fleet_score_details.FSTripMainFragment
import `in`.here.volvo.android.productivityservices.fleet_score_details.FleetScoreDetailsActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.FuelIdlingActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.trip_idling.TripIdlingActivity
import `in`.here.volvo.android.productivityservices.perfom_excel.PerformExcelActivity
import `in`.here.volvo.android.productivityservices.piolot_score_details.PilotScoreDetailsActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** J52: enrolling in the fleet improvement programme sends an Enroll request and thanks the customer; "Find out more" shows the fleet's overall score, its score rows and policy cards, and leads to the fleet score, its trip tab and its idling details. */
@RunWith(RobolectricTestRunner::class)
class FleetImprovementTest {

    /**
     * JUnit builds the class anew for each test, so every test has its own AppDriver, and stop()
     * runs on it once the test ends.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun enrolSendsTheRequestAndThanks() {
        driver.signedIn()
        val screen = driver.start(FleetImprovementActivity::class.java)
        // Clicking enrol is expected to send the workflow request and then show a dialog whose
        // tvMsg holds the thanks text. The wait compares with the localised string rather than a
        // literal, so it holds in any app language.
        driver.click(screen, R.id.actionEnroll)
        val thanks = screen.getString(R.string.thanks_our_relatnshp_manager_will_reachu)
        driver.waitFor("the enrolment answer") {
            ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tvMsg)?.text?.toString() == thanks }
        }
        // single() fails the test if enrolment sent saveWorkFlow zero times or more than once. The
        // body must name the Enroll request type, and the authorization header must be exactly
        // owner-token-5001, with no scheme prefix.
        val sent = driver.backend.calls("workflow-services/saveWorkFlow").single()
        assertTrue(sent.text(), sent.text().contains("\"requestType\":\"Enroll\""))
        assertEquals("owner-token-5001", sent.header("authorization"))
    }

    @Test
    fun findOutMoreLeadsToTheFleetScoreAndItsIdlingDetails() {
        driver.signedIn()
        val programme = driver.start(FleetImprovementActivity::class.java)
        // Find out more opens PerformExcelActivity. The policy card adapter being set is taken as
        // the sign that the screen's data is in, before the score, the three overall rows and the
        // one policy card are read.
        driver.click(programme, R.id.actionFindOUtMore)
        val excel = driver.next(programme) as PerformExcelActivity
        val policies = excel.findViewById<RecyclerView>(R.id.rcFPSCard)
        driver.waitFor("the fleet policy cards") { policies.adapter != null }
        assertEquals("72", excel.findViewById<TextView>(R.id.tvProgress).text.toString())
        assertEquals(3, excel.findViewById<RecyclerView>(R.id.rcPerfExcOverAll).adapter!!.itemCount)
        assertEquals(1, policies.adapter!!.itemCount)
        // The fleet score tile opens FleetScoreDetailsActivity, whose segmented control the nested
        // helper below drives.
        driver.click(excel, R.id.rlFleetScore)
        val score = driver.next(excel) as FleetScoreDetailsActivity
        // First waits until getProductivityDetails has been called segment times, one call per
        // segment shown so far: segment 1 waits for the call made on opening, segment 2 for that
        // one plus the fuel segment's call. Then taps that child of the segmented control and
        // waits for the container to hold the expected tab fragment. It clicks the tab's
        // view-detail action (check fails if no listener took the click) and returns the activity
        // that click started.
        fun viewDetail(segment: Int, tab: Class<*>): Activity {
            driver.waitFor("the scores") { driver.backend.calls("productivity/getProductivityDetails").size == segment }
            driver.idle()
            score.findViewById<ViewGroup>(R.id.segmented_control).getChildAt(segment).performClick()
            driver.waitFor("the segment's tab") { tab.isInstance(score.supportFragmentManager.findFragmentById(R.id.container)) }
            val tabView = score.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
            check(tabView.findViewById<View>(R.id.actionFSViewDetail).performClick())
            return driver.next(score)
        }
        // Segment 1 is the fuel tab, whose detail is FuelIdlingActivity. Its score of 72 is waited
        // for before the yellow band is picked.
        val fuel = viewDetail(1, FSFuelMainFragment::class.java) as FuelIdlingActivity
        driver.waitFor("the fuel idling score") { fuel.findViewById<TextView>(R.id.tvProgress).text.toString() == "72" }
        driver.idle()
        fuel.findViewById<View>(R.id.rdYellow).performClick()
        // The first row of the yellow band's list opens the pilot detail, which must receive
        // DR-1002 as its pilot_veh_id extra.
        driver.row(fuel.findViewById(R.id.idProdRcView)).findViewById<View>(R.id.actionLayoutDetail).performClick()
        val pilot = driver.next(fuel) as PilotScoreDetailsActivity
        assertEquals("DR-1002", pilot.intent.getStringExtra("pilot_veh_id"))
        // The score activity is still alive under the pilot screen, so the helper can go on to
        // segment 2, the trip tab, whose detail is TripIdlingActivity.
        val trip = viewDetail(2, FSTripMainFragment::class.java) as TripIdlingActivity
        driver.waitFor("the trip idling score") { trip.findViewById<TextView>(R.id.tvProgress).text.toString() == "72" }
    }

    @Test
    fun fleetScoreTripTabShowsItsScoreAndCharts() {
        driver.signedIn()
        val screen = driver.start(FleetScoreDetailsActivity::class.java)
        // Waiting for exactly one productivity call before tapping a segment keeps the tap from
        // racing the opening load.
        driver.waitFor("the overall score") { driver.backend.calls("productivity/getProductivityDetails").size == 1 }
        driver.idle()
        screen.findViewById<ViewGroup>(R.id.segmented_control).getChildAt(2).performClick()
        driver.waitFor("the trip tab") { screen.supportFragmentManager.findFragmentById(R.id.container) is FSTripMainFragment }
        val trip = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        // The trip segment's request is the last one recorded. It carries scoreType as the string
        // 2, the same as the segment index tapped.
        assertTrue(driver.backend.calls("productivity/getProductivityDetails").last().text().contains("\"scoreType\":\"2\""))
        assertEquals("08 Dec-14 Dec 2026", trip.findViewById<TextView>(R.id.tvRoomPerc).text.toString())
        // The first data set of the first bar chart must stack three values in each bar.
        assertEquals(3, trip.findViewById<BarChart>(R.id.barChart1).data.getDataSetByIndex(0).stackSize)
        assertEquals(4, trip.findViewById<RecyclerView>(R.id.rcFSCruiseIdle).adapter!!.itemCount)
        // Row index 3, the last of the four cruise idle rows, is also asked of the driver, so that
        // row has to be reachable too.
        driver.row(trip.findViewById(R.id.rcFSCruiseIdle), 3)
    }

    @Test
    fun pilotScoreTripSegmentShowsThePilotsTripDetails() {
        driver.signedIn()
        // The pilot screen is opened directly with the extras it is given here: type Driver, pilot
        // id DR-1001 and a display name.
        val pilot = driver.start(PilotScoreDetailsActivity::class.java, Intent(driver.app, PilotScoreDetailsActivity::class.java)
            .putExtra("type", "Driver").putExtra("pilot_veh_id", "DR-1001").putExtra("name", "Suresh Patil"))
        driver.waitFor("the pilot's fuel details") { pilot.findViewById<TextView>(R.id.tvProgress2).text.toString() == "68" }
        // Child 1 of the second segmented control is the trip segment. After it, the score, the
        // tvSBName1 label and the cruise value must read 81, the non-stop drive string and 88.
        pilot.findViewById<ViewGroup>(R.id.segmented_control2).getChildAt(1).performClick()
        assertEquals(listOf("81", pilot.getString(R.string.non_stop_drive), "88"),
            listOf(R.id.tvProgress2, R.id.tvSBName1, R.id.tvCSVal).map { pilot.findViewById<TextView>(it).text.toString() })
    }

    /** The fuel score screen, once its first pilot list is shown. */
    private fun fuelScore(): FuelIdlingActivity {
        driver.signedIn()
        val fuel = driver.start(FuelIdlingActivity::class.java)
        // pilotList returns null until a fragment sits in the container, and the safe call keeps
        // the wait going until that fragment also has a view.
        driver.waitFor("the cruise list") { pilotList(fuel)?.view != null }
        return fuel
    }

    private fun pilotList(fuel: FuelIdlingActivity) = fuel.supportFragmentManager.findFragmentById(R.id.container)

    /** Picks the score tab [tab] and returns the pilot list that then replaces the shown one. */
    private fun pickScore(fuel: FuelIdlingActivity, tab: Int): View {
        // The shown fragment is kept so the wait can use identity (!==) to see a new fragment
        // replace it, and then also require the new one to have made its view. A tab that kept the
        // same fragment instance would never end the wait.
        val shown = pilotList(fuel)
        fuel.findViewById<View>(tab).performClick()
        driver.waitFor("the tab's pilot list") { pilotList(fuel).let { it !== shown && it?.view != null } }
        return pilotList(fuel)!!.requireView()
    }

    // On the fuel score's harsh acceleration list, a pilot with no score left the pilots after it out of their bands,
    // and a band of seven never paged to its end.
    @Test
    fun pilotBandsKeepEveryScoredPilot() {
        val list = pickScore(fuelScore(), R.id.rbHarshAcc)
        fun text(id: Int) = list.findViewById<TextView>(id).text.toString()
        // On the harsh acceleration list, the yellow band label must count five pilots before the
        // band is opened.
        assertEquals("5 Pilots", text(R.id.rdYellow))
        list.findViewById<View>(R.id.rdYellow).performClick()
        // Load more must be visible for that band. After it is clicked and the looper idles, the
        // selected count must read seven pilots and the button SHOW LESS, so paging reached the
        // band's end.
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.actionLoadMore).visibility)
        check(list.findViewById<View>(R.id.actionLoadMore).performClick())
        driver.idle()
        assertEquals(listOf("7 Pilots", "SHOW LESS"), listOf(text(R.id.tvSelectedPilot), text(R.id.btnLoadMore)))
    }

    // Typing in the fuel score's pilot search and then picking another score crashed the screen.
    @Test
    fun pilotSearchThenAnotherScore() {
        val fuel = fuelScore()
        // The search text is set straight on the field of the current pilot list, before another
        // score tab replaces that list.
        pilotList(fuel)!!.requireView().findViewById<TextView>(R.id.etSearchPiolot).text = "Suresh"
        pickScore(fuel, R.id.rbIdlingScore)
        // Moving the main looper's clock on by 300 ms runs any work posted with a delay after the
        // typing while the new list is shown. The new list's view must still be attached to the
        // window afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(pilotList(fuel)!!.requireView().isAttachedToWindow)
    }

    // The fleet policy screen showed the policy's type checked but unchecked its level.
    @Test
    fun fleetPolicyShowsItsLevelAndType() {
        driver.signedIn()
        val policy = driver.start(FleetPolicyForServicePSActivity::class.java)
        // responseFPS is the screen's field holding the policy answer. Once it is set, an idle
        // pass lets the radio buttons be bound before both are required to be checked.
        driver.waitFor("the fleet policy") { policy.responseFPS != null }
        driver.idle()
        assertEquals(listOf(true, true), listOf(R.id.rdVehLevel, R.id.rdModel).map { policy.findViewById<RadioButton>(it).isChecked })
    }

    // Turning the phone on the fleet improvement screen added its testimonials a second time.
    @Test
    fun rotationShowsTheTestimonialsOnce() {
        driver.signedIn()
        // The activity is built, set up and recreated in one chain, as turning the phone would do.
        // The new instance must hold exactly one fragment whose id is the container.
        val screen = Robolectric.buildActivity(FleetImprovementActivity::class.java).setup().recreate().get()
        driver.idle()
        assertEquals(1, screen.supportFragmentManager.fragments.count { it.id == R.id.container })
    }

    // A states answer without its list failed in the driver training screen's error handler instead of showing a message.
    @Test
    fun driverTrainingWithoutStatesShowsAMessage() {
        driver.signedIn()
        // After signing in, the token preference is overwritten with a -nostates variant. The test
        // relies on that variant to get a states answer without its list.
        SharedPreferenceUtils.getInstance(driver.app).putString("token", "owner-token-5001-nostates")
        val screen = driver.start(DriverTrainingPSActivity::class.java,
            Intent(driver.app, DriverTrainingPSActivity::class.java).putExtra("countvalue", 0))
        val message = screen.getString(R.string.something_went)
        driver.waitFor("the message") {
            // isShowing leaves out dialogs that were shown and then dismissed, so only a message
            // still on screen counts.
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.txt)?.text?.toString() == message }
        }
    }

    // The driver training calendar let days a month past a year ahead be picked, and a picked day went out a month early.
    @Test
    fun driverTrainingSendsThePickedDayWithinAYear() {
        driver.signedIn()
        val screen = driver.start(DriverTrainingPSActivity::class.java,
            Intent(driver.app, DriverTrainingPSActivity::class.java).putExtra("countvalue", 0))
        // The calendar's maximum date must be today one year on, built from the Calendar fields as
        // they stand.
        val calendar = screen.findViewById<MaterialCalendarView>(R.id.calender)
        val now = Calendar.getInstance()
        assertEquals(CalendarDay.from(now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)), calendar.maximumDate)
        val states = screen.findViewById<PowerSpinnerView>(R.id.spnrStatePS)
        // The state spinner must have items before one is picked, and the city list is waited for
        // only after a state is picked, so the two waits go in this order.
        driver.waitFor("the states") { states.getSpinnerAdapter<String>().getItemCount() > 0 }
        states.selectItemByIndex(0)
        val cities = screen.findViewById<PowerSpinnerView>(R.id.spnrCityPS)
        driver.waitFor("the cities") { cities.getSpinnerAdapter<String>().getItemCount() > 0 }
        cities.selectItemByIndex(0)
        // Driver count and address are filled before the request is sent. Today's cell is clicked
        // through dayCell, and check fails if that cell took no click.
        screen.findViewById<TextView>(R.id.etDriverCount).text = "3"
        screen.findViewById<TextView>(R.id.etAddress).text = "MG Road"
        check(dayCell(calendar, CalendarDay.today())!!.performClick())
        driver.click(screen, R.id.actionSendReq)
        driver.waitFor("the request") { driver.backend.calls("workflow-services/saveWorkFlow").isNotEmpty() }
        val sent = driver.backend.calls("workflow-services/saveWorkFlow").single().text()
        // Calendar.MONTH counts from 0, so 1 is added, and no field is zero padded. Month index 2
        // and day 5 give year-3-5 in the sent attributeValue.
        val today = "%d-%d-%d".format(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        assertTrue(sent, sent.contains("\"attributeValue\":\"$today\""))
    }

    /** The shown cell of [day] in the calendar's month pages. */
    private fun dayCell(v: View, day: CalendarDay): View? =
        if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { dayCell(v.getChildAt(it), day) }
        else v.takeIf { it.isShown && it.javaClass.simpleName == "DayView" &&
            it.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(it) == day }
}
