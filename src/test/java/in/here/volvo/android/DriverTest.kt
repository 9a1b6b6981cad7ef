/*
 * Drives the driver's side of the app end to end under Robolectric. Each test signs in or seeds a
 * stored login, clicks through the real activities, and checks both the views shown and the
 * request bodies recorded by the driver's backend. The dashboard helper performs the two-step
 * sign-in and returns only once the home's score reads 82, so every test built on it begins on a
 * loaded home. The last tests bind adapters directly to a bare RecyclerView to check row binding
 * without any screen.
 */
package `in`.here.volvo.android

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarChart
import `in`.here.volvo.android.driverdashboard.activity.ActivityDriverBreakdown
import `in`.here.volvo.android.driverdashboard.activity.ActivityDriverDetails
import `in`.here.volvo.android.driverdashboard.activity.DriverDBAlertsActivity
import `in`.here.volvo.android.driverdashboard.activity.DriverScoreDetailsActivity
import `in`.here.volvo.android.driverdashboard.activity.DrivenDetailsActivity
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.driverdashboard.activity.TrainingDetailActivity
import `in`.here.volvo.android.driverdashboard.adapter.FocusAreaDriverRcAdapter
import `in`.here.volvo.android.driverdashboard.adapter.RouteDetailAdapter
import `in`.here.volvo.android.driverdashboard.fragment.ReminderDriverAlertFragment
import `in`.here.volvo.android.driverdashboard.model.focus_area.OnTrackItem
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.model.directionapi.Maneuver
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.userAlerts.activity.CheckBreakDownStatus
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J53-J55: the driver's app, reached by signing in as the sample driver. */
@RunWith(RobolectricTestRunner::class)
class DriverTest {

    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own driver
     * and its own recorded backend calls.
     */
    private val driver = AppDriver()

    /**
     * Runs after every test, including failed ones, so whatever the driver started is stopped
     * before the next test begins.
     */
    @After
    fun stop() = driver.stop()

    /**
     * The login screen must switch to its password view (isPassOtpViewOn) before btnPasswordView
     * is clicked. btnLogin is therefore clicked twice: first to check the mobile number, then to
     * sign in with the password.
     */
    private fun dashboard(): EicherDriverDBActivity {
        // The launcher leads to the login screen; the cast fails the test if any other activity
        // follows.
        val login = driver.next(driver.start(LauncherActivity::class.java)) as LoginActivity
        driver.type(login, R.id.ed_mobile, "9000000002")
        driver.click(login, R.id.btnLogin)
        driver.waitFor("the mobile number check") { login.isPassOtpViewOn }
        driver.click(login, R.id.btnPasswordView)
        driver.type(login, R.id.ed_password, "secret123")
        driver.click(login, R.id.btnLogin)
        // The next started activity is read only after login is finishing, so the cast below sees
        // the screen that sign-in opened.
        driver.waitFor("sign-in") { login.isFinishing }
        val home = driver.next(login) as EicherDriverDBActivity
        val score = home.findViewById<TextView>(R.id.overallScoreTextView)
        // The score arrives asynchronously. Reaching 82, the score the test backend serves for
        // this driver, marks the home as loaded.
        driver.waitFor("the driver's score") { score.text.toString() == "82" }
        return home
    }

    /** Signed in from the launcher, the driver's home shows the driver, the score card within the window and the
     *  vehicle, and stores where the phone is. */
    @Test
    fun driverSeesScoreAndDistance() {
        val home = dashboard()
        val card = Rect()
        // getGlobalVisibleRect returns false when no part of the card is visible, and it fills
        // card with the visible bounds.
        assertTrue(home.findViewById<View>(R.id.score_details_rl).getGlobalVisibleRect(card))
        // The card's top must lie above the window's bottom edge, so it starts within the first
        // screenful; the rect is the failure message.
        assertTrue("$card", card.top < home.window.decorView.height)
        // With an empty default, a missing latitude key also fails the comparison.
        assertEquals("12.9716", SharedPreferenceUtils(home).getString(MyConstants.LATITUDE, ""))
        fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
        assertEquals("November 2026", text(R.id.performancePeriodTextView))
        // The distance is the number, a space and the localised km suffix, so the expectation is
        // built from the same string resource.
        assertEquals("186 " + home.getString(R.string.txt_km), text(R.id.totalDistanceTravelledTextView))
        assertEquals("KA01AB1234", text(R.id.regNumTv))
        assertEquals(home.getString(R.string.on_track), text(R.id.thumbsUpValue))
        assertEquals("Suresh Patil", text(R.id.userNameTextView))
    }

    /** The home's bottom bar opens the route screen, its SOS button the contacts, and a promotion card its training. */
    @Test
    fun driverOpensRouteSosAndTraining() {
        val home = dashboard()
        driver.click(home, R.id.navigation_driver_location)
        // The route screen is only checked here; the following clicks still target home.
        val route = driver.next(home) as ActivityDriverDetails
        assertEquals(route.getString(R.string.txt_pilot_route), route.findViewById<TextView>(R.id.tvHeader).text.toString())
        driver.click(home, R.id.sosButton)
        // The latest dialog is the one the SOS button opened, and its contacts list is expected to
        // yield a row.
        driver.row(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.sosListRecyclerView))
        val pager = home.findViewById<ViewPager>(R.id.driverDashboardPager)
        // The pager holds two cards once loaded. The training card is then picked by its title,
        // not by position, so the children's order is not assumed.
        driver.waitFor("the promotion cards") { pager.childCount == 2 }
        (0 until pager.childCount).map(pager::getChildAt)
            .first { it.findViewById<TextView>(R.id.titleTv).text.toString() == "Driver training" }.performClick()
        val training = driver.next(home) as TrainingDetailActivity
        assertEquals("Driver training", training.findViewById<TextView>(R.id.tvHeader).text.toString())
        // The training screen shows its video card.
        assertEquals(View.VISIBLE, training.findViewById<View>(R.id.cardviewYoutube).visibility)
    }

    /** Reports a breakdown from the driver's home, once the screen shows the driver's vehicle; the report is
     *  refused until the form is filled. */
    private fun report(issue: String): ActivityDriverBreakdown {
        val home = dashboard()
        driver.click(home, R.id.navigation_breakdown)
        val report = driver.next(home) as ActivityDriverBreakdown
        // The screen asks for the driver's vehicle half a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val vehicle = report.findViewById<TextView>(R.id.tv1)
        driver.waitFor("the driver's vehicle") { vehicle.text.toString() == "KA01AB1234" }
        // Reporting with the form still empty must send nothing; the next line checks that no
        // breakdown/save call was recorded.
        driver.click(report, R.id.tvReport)
        assertEquals(0, driver.backend.calls("breakdown/save").size)
        // Odometer, nature of problem and issue are filled in. The issue text lets each caller
        // find its own report in the sent body.
        driver.type(report, R.id.tvodometer, "84210")
        driver.type(report, R.id.tvNatureprob, "Engine")
        driver.type(report, R.id.tvissues, issue)
        driver.click(report, R.id.tvReport)
        // Returns without waiting for an answer; each caller waits for the dialog it expects.
        return report
    }

    /**
     * The saved report comes back as ticket BD-7003, shown in a dialog as the ticket label, ":- "
     * and the id.
     */
    @Test
    fun driverReportsABreakdownAndGetsItsTicket() {
        val report = report("Overheats on climbs")
        // The safe calls cover the time before any dialog, or one without a ticket field, is
        // showing.
        driver.waitFor("the ticket") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTicketid) != null }
        assertEquals(report.getString(R.string.ticket_id) + ":- BD-7003",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTicketid).text.toString())
        // single() fails unless exactly one save was sent, which also confirms that the empty-form
        // click sent none.
        val sent = driver.backend.calls("breakdown/save").single().text()
        assertTrue(sent, sent.contains("Overheats on climbs") && sent.contains("84210"))
        assertTrue(sent, sent.contains("\"vehicleChassisNo\":\"XXXA1BRC0NA000101\"")
            && sent.contains("\"vehicleRegistrationNumber\":\"KA01AB1234\"") && sent.contains("\"reportedBy\":\"Pilot\""))
    }

    /**
     * For this issue the answer is a dialog with an OK button. OK opens the status screen of
     * ticket EO-7004, served by Sri Motors and reported by the driver.
     */
    @Test
    fun aBreakdownAlreadyReportedIsFollowedOnItsStatusScreen() {
        val report = report("Stalled again")
        driver.waitFor("the answer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvOkk) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOkk).performClick()
        val status = driver.next(report) as CheckBreakDownStatus
        val ticket = status.findViewById<TextView>(R.id.tvTickeid)
        driver.waitFor("the status") { ticket.text.toString() == "EO-7004" }
        assertEquals("Sri Motors", status.findViewById<TextView>(R.id.company_name).text.toString())
        assertEquals(status.getString(R.string.reported_by) + ": Suresh Patil",
            status.findViewById<TextView>(R.id.tvReportedd).text.toString())
    }

    /** J55: the bell opens the driver's alerts on the Breakdown tab, which lists only the breakdowns of the driver's
     *  vehicle; Check status follows that breakdown's ticket. The Reminder and Maintenance tabs list theirs. */
    @Test
    fun driverFollowsABreakdownAlertToItsStatus() {
        val home = dashboard()
        val reg = home.findViewById<TextView>(R.id.regNumTv)
        // Waiting for the registration ensures the home knows the vehicle before the alerts open,
        // since the breakdown tab lists only that vehicle's breakdowns.
        driver.waitFor("the driver's vehicle") { reg.text.toString() == "KA01AB1234" }
        driver.click(home, R.id.ivNoti1)
        val alerts = driver.next(home) as DriverDBAlertsActivity
        // The test treats a set adapter as the tab having loaded its alerts.
        driver.waitFor("the breakdown alerts") { alerts.findViewById<RecyclerView>(R.id.rcViewAlertBD)?.adapter != null }
        val list = alerts.findViewById<RecyclerView>(R.id.rcViewAlertBD)
        driver.row(list)
        // By now exactly one alertsByType request has been sent, and it asks for BREAKDOWN.
        val sent = driver.backend.calls("alert/alertsByType").single().text()
        assertTrue(sent, sent.contains("\"alertType\":\"BREAKDOWN\""))
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        // The whole list must be a single row, holding the title and description of the driver's
        // own breakdown.
        assertEquals(listOf("Breakdown reported" to "Tyre burst on NH 48 near Nelamangala"),
            (0 until list.adapter!!.itemCount).map { driver.row(list, it) }.map { text(it, R.id.tvTitleT4) to text(it, R.id.tvDescrT4) })
        // Returns those of the given words found among the row's texts, in the given order.
        // Comparing the result with a one-item list checks that only that action shows.
        fun shown(row: View, vararg words: String) = words.filter { it in driver.texts(row) }
        assertEquals(listOf("Check status"), shown(driver.row(list), "Check status", "Renew", "Make payment", "Book serv"))
        // "See map" appears exactly once in the row.
        assertEquals(1, driver.texts(driver.row(list)).count { it == "See map" })
        driver.row(list).findViewById<View>(R.id.actionCheckStatusT4).performClick()
        val status = driver.next(alerts) as CheckBreakDownStatus
        val ticket = status.findViewById<TextView>(R.id.tvTickeid)
        driver.waitFor("the status") { ticket.text.toString() == "EO-7004" }
        val asked = driver.backend.calls("breakdown/getBreakDownStatus").single().text()
        // The status request must name both the breakdown's ticket BD-7004 and the vehicle's
        // chassis number.
        assertTrue(asked, asked.contains("BD-7004") && asked.contains("XXXA1BRC0NA000101"))
        assertEquals(status.getString(R.string.reported_by) + ": Suresh Patil",
            status.findViewById<TextView>(R.id.tvReportedd).text.toString())
        // The Reminder segment lists the reminders, each with its own action.
        alerts.findViewById<ViewGroup>(R.id.segmented_control_driver).getChildAt(2).performClick()
        driver.waitFor("the reminders") { alerts.findViewById<RecyclerView>(R.id.rcViewAlertReminder)?.adapter != null }
        assertEquals(listOf("Renew"), shown(driver.row(alerts.findViewById(R.id.rcViewAlertReminder)), "Renew", "Check status", "Book serv"))
        // The Reminder tab sends a further alertsByType request, so the latest one must ask for
        // REMINDER.
        assertTrue(driver.backend.calls("alert/alertsByType").last().text().contains("\"alertType\":\"REMINDER\""))
        // The Maintenance segment lists the alerts of the driver's vehicle. It filtered them into a list it never
        // created, so it never showed an alert.
        alerts.findViewById<ViewGroup>(R.id.segmented_control_driver).getChildAt(1).performClick()
        // Runs the work posted by the tab switch before polling starts.
        driver.idle()
        driver.waitFor("the maintenance tab") {
            // The header counts 2 alerts, yet only one row is expected in the list below.
            alerts.findViewById<TextView>(R.id.tvNoOfAlert1)?.text.toString() == "2 alerts" &&
                alerts.findViewById<RecyclerView>(R.id.rcViewAlertMntnc)?.adapter != null
        }
        val maintenance = alerts.findViewById<RecyclerView>(R.id.rcViewAlertMntnc)
        val end = System.currentTimeMillis() + 3_000 // the adapter's filter publishes from its own thread
        // Polls for up to 3 seconds, idling the main looper each time so that published results
        // reach the list. It stops as soon as a row appears.
        while (maintenance.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) { driver.idle(); Thread.sleep(20) }
        assertEquals("maintenance alerts listed", 1, maintenance.adapter!!.itemCount)
        assertEquals("Battery health low", driver.row(maintenance).findViewById<TextView>(R.id.tvTitleT3).text.toString())
    }

    @Test
    fun drivenDistanceAndMovingTimeAreShown() {
        // The details screen asks for the vehicle's insight by chassis number and shows 412 km
        // driven and an 11:20 moving time.
        val home = dashboard()
        driver.click(home, R.id.viewDetails_rl)
        val details = driver.next(home) as DrivenDetailsActivity
        val kms = details.findViewById<TextView>(R.id.textKms)
        // The distance is compared with the localised km suffix appended, as on the home.
        driver.waitFor("the insight") { kms.text.toString() == "412 " + details.getString(R.string.txt_km) }
        assertEquals("11:20 " + details.getString(R.string.txt_hrs), details.findViewById<TextView>(R.id.texthrs).text.toString())
        val sent = driver.backend.calls("productivity/vehicleDriverInsightDetails").single().text()
        assertTrue(sent, sent.contains("XXXA1BRC0NA000101"))
    }

    /** A driver of role "Driver" found the breakdown report blocked behind its progress, with no address. */
    @Test
    fun aDriverRoleCanReportABreakdown() {
        // Seeds a login instead of signing in. Each profile value is stored encrypted with the
        // app's CryptoAES under its key, and the device id is the encrypted build ID.
        val prefs = SharedPreferenceUtils.getInstance(driver.app)
        prefs.putBoolean("IS_LOGIN", true)
        prefs.putString("token", "driver-token-1002")
        prefs.putString("deviceid", CryptoAES.encrypt(android.os.Build.ID))
        for ((key, value) in listOf("rolename" to "Driver", "firstname" to "Suresh", "lastname" to "Patil",
                "custId" to "C5001", "custId2" to "C5001", "mobile" to "9000000002", "permob" to "+919000000002",
                "personId" to "P1002", "custmobile" to "+919000000001"))
            prefs.putString(key, CryptoAES.encrypt(value))
        // The current address is stored in plain text and is what the report screen is expected to
        // show.
        prefs.putString(MyConstants.CURRENTADRESS, "MG Road, Bengaluru")
        // With IS_LOGIN set, the launcher goes straight to the driver home.
        val home = driver.next(driver.start(LauncherActivity::class.java)) as EicherDriverDBActivity
        val reg = home.findViewById<TextView>(R.id.regNumTv)
        driver.waitFor("the driver's vehicle") { reg.text.toString() == "KA01AB1234" }
        driver.waitFor("the alert count") {
            // Each poll advances the main looper by 100 ms so that delayed work runs. The wait
            // ends once the alert count has been requested and no progress dialog remains.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            driver.backend.calls("alert/getPersonAlertCount").isNotEmpty() && !ProgressDialogUtils.getInstance().checkDialogShown()
        }
        driver.click(home, R.id.navigation_breakdown)
        val report = driver.next(home) as ActivityDriverBreakdown
        // This is the same half-second delay the report screen takes before asking for the
        // vehicle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        driver.idle()
        // No progress dialog may remain after the screen settles, and the address field must show
        // the stored address.
        assertFalse(ProgressDialogUtils.getInstance().checkDialogShown())
        assertEquals("MG Road, Bengaluru", report.findViewById<TextView>(R.id.tvadd).text.toString())
    }

    /** The score card opens the overall score, whose stacked bar shows the bands 0-40, 40-70 and 70-100 as 40, 30
     *  and 30 wide (the third was 100 - 30 = 70 wide, the bar 140 on a 0-100 scale). */
    @Test
    fun overallScoreBarShowsTheThreeBandsWithinTheScale() {
        val home = dashboard()
        driver.click(home, R.id.score_details_rl)
        val details = driver.next(home) as DriverScoreDetailsActivity
        // The score tab is the fragment in the details screen's container; requireView throws if
        // that fragment has no view yet.
        val tab = details.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val bar = tab.findViewById<BarChart>(R.id.barChart1)
        driver.waitFor("the overall score") { bar.data != null }
        assertEquals("72", tab.findViewById<TextView>(R.id.tvProgress).text.toString())
        // The single stacked entry's y values are the band widths: 40-0=40, 70-40=30 and
        // 100-70=30, which sum to the 100 scale.
        assertEquals(listOf(40f, 30f, 30f), bar.data.getDataSetByIndex(0).getEntryForIndex(0).yVals.toList())
    }

    /** A focus area's chart shows the last period's value and then the current period's. */
    @Test
    fun focusAreaChartShowsLastAndCurrentPeriods() {
        // A bare list gives the adapter a parent to inflate into, so no activity is needed.
        val list = RecyclerView(driver.app).apply { layoutManager = LinearLayoutManager(driver.app) }
        val adapter = FocusAreaDriverRcAdapter(driver.app,
            listOf(OnTrackItem(lastPeriodValue = 12, details = "Keep engine speed in the green band.", currentPeriodValue = 30, target = 42.5)), null)
        // Calling createViewHolder and then bindViewHolder imitates the list binding position 0.
        // The horizontal chart's first data set holds the bars.
        val bars = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.horzChartFAD.data.getDataSetByIndex(0)
        // The bars come in entry order: last period 12, then current 30. The target 42.5 is not
        // among them.
        assertEquals(listOf(12f, 30f), (0 until bars.entryCount).map { bars.getEntryForIndex(it).y })
    }

    /**
     * A route row collapsed for an undefined maneuver shows again when it is reused for a turn, and
     * reused for a turn on an unnamed road it keeps no earlier road name.
     */
    @Test
    fun aRouteRowReusedAfterAnUndefinedManeuverShowsTheTurn() {
        val list = RecyclerView(driver.app).apply { layoutManager = LinearLayoutManager(driver.app) }
        val adapter = RouteDetailAdapter(driver.app, listOf(Maneuver(action = "depart"), Maneuver(action = "UNDEFINED"),
            Maneuver(instruction = "Turn right onto NH 48", length = 1450, action = "QUITE_RIGHT", roadName = "NH 48"),
            Maneuver(instruction = "Keep left", length = 300, action = "LEFT", roadName = ""),
            Maneuver(action = "arrive")), "MG Road", "Tumkur Road")
        // One holder is bound in turn to positions 1, 2 and 3, imitating recycling: the UNDEFINED
        // maneuver, then the named turn, then the unnamed keep-left.
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 1)
        adapter.bindViewHolder(row, 2)
        // After rebinding to the turn, the row is visible again at wrap-content height, so the
        // collapse from position 1 does not carry over.
        assertEquals(View.VISIBLE, row.itemView.visibility)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.layoutParams.height)
        assertEquals("NH 48", row.itemView.findViewById<TextView>(R.id.roadNameTv).text.toString())
        adapter.bindViewHolder(row, 3)
        // An empty road name must clear the text rather than leave NH 48 from the previous bind.
        assertEquals("", row.itemView.findViewById<TextView>(R.id.roadNameTv).text.toString())
    }

    /** The driver reminder fragment's factory makes the driver reminder fragment. */
    @Test
    fun reminderFactoryMakesTheDriverReminderFragment() {
        val fragment: Fragment = ReminderDriverAlertFragment.newInstance()
        // The check is on the exact class, so a subclass would fail it.
        assertEquals(ReminderDriverAlertFragment::class.java, fragment.javaClass)
    }
}
