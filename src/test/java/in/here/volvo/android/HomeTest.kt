package `in`.here.volvo.android

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.skydoves.powerspinner.PowerSpinnerView
import com.sun.net.httpserver.HttpServer
import `in`.here.volvo.android.adapter.AdapterDashboardMyDocumentRemainder
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.breakdown.eosbreakdownstatus.ActivityBreakdownEOSStatus
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.CurrentChargeLevelActivity
import `in`.here.volvo.android.home.Current_Fuel_Level_Activity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.home.fragment.viewModel.ChargingStatusFragment
import `in`.here.volvo.android.manageTeam.ActivityManageTeam
import `in`.here.volvo.android.marketplace.ServicesOverviewActivity
import `in`.here.volvo.android.model.DocumentDetails
import `in`.here.volvo.android.promotion.DashBoardPromotionViewAllActivity
import `in`.here.volvo.android.promotion.DashboardPromotionDetailActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.uptime.IAmFacingAnIssueActivity
import `in`.here.volvo.android.userAlerts.activity.GiveEicherConsentActivity
import `in`.here.volvo.android.userAlerts.activity.UserAlertsActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** J08 the owner's home (cards; persona → access flags); J09 the services hub built from the persona; J37 the bell and the alerts inbox. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val driver = AppDriver()
    private var relay: HttpServer? = null

    @After
    fun stop() {
        driver.stop()
        relay?.stop(0)
    }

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

    /** The alerts inbox on its All tab, once the list has rows; signed in with [token] when given (it picks a stand-in data variant). */
    private fun inbox(token: String? = null): UserAlertsActivity {
        driver.signedIn()
        token?.let { SharedPreferenceUtils.getInstance(driver.app).putString("token", it) }
        val inbox = driver.start(UserAlertsActivity::class.java,
            Intent(driver.app, UserAlertsActivity::class.java).putExtra("countvalue", 3))
        driver.waitFor("the alerts of all types") { (inbox.findViewById<RecyclerView>(R.id.rcViewAlertAll)?.adapter?.itemCount ?: 0) > 0 }
        return inbox
    }

    /** The alerts inbox on the tab [tab], once its list [list] has rows; signed in with [token] when given. */
    private fun inboxTab(tab: Int, list: Int, token: String? = null): UserAlertsActivity {
        val inbox = inbox(token)
        inbox.findViewById<View>(tab).performClick() // a radio button: checked, no click listener of its own
        driver.idle()
        driver.waitFor("the tab's alerts") { (inbox.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0) > 0 }
        return inbox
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
        // Editing the reminded document handed the document screen an empty expiry date.
        check(home.findViewById<ViewPager>(R.id.vpHomeDocuments).findViewById<View>(R.id.tv_edit_document).performClick())
        val edit = shadowOf(home).nextStartedActivity
        assertEquals("05-01-2027", edit.getStringExtra("docexpiry"))
        assertEquals("05 Jan 2027", edit.getStringExtra("docexpiry1"))
    }

    /** A reminded document without an expiry date gets its page, with the date left blank. */
    @Test
    fun documentReminderWithoutAnExpiryDateIsShown() {
        val home = home()
        val pager = home.findViewById<ViewPager>(R.id.vpHomeDocuments)
        driver.waitFor("the reminders") { pager.adapter != null }
        pager.adapter = AdapterDashboardMyDocumentRemainder(home, listOf(DocumentDetails(301, documentType = "Insurance")), home)
        driver.idle()
        assertEquals(1, pager.childCount)
        assertEquals("", pager.getChildAt(0).findViewById<TextView>(R.id.tv_document_date).text.toString())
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
        list.scrollToPosition(1) // the fuel alert, swiped right past its left button, whose View Details is then tapped
        driver.row(list, 1)
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.width, list.height, android.graphics.Bitmap.Config.ARGB_8888))
        for ((action, x) in listOf(0 to 10f, 2 to 40f, 2 to 400f, 1 to 400f, 0 to 100f, 1 to 100f)) { // down, move, up
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, list.height / 2f, 0))
            list.draw(frame) // the swipe's frames, as the screen draws them
            driver.idle()
        }
        val fuel = driver.next(bell)
        assertTrue("$fuel", fuel is `in`.here.volvo.android.fuelmanagement.FuelManagementActivity && "KA01AB5678" in driver.texts(fuel))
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

    // Delete-all took its ids from a list nothing filled, so it asked to delete no alert at all.
    @Test
    fun deleteAllOnTheBreakdownTabDeletesTheListedAlerts() {
        val inbox = inboxTab(R.id.breakdownRadioBtn, R.id.rcViewAlertBD)
        assertEquals(2, inbox.findViewById<RecyclerView>(R.id.rcViewAlertBD).adapter!!.itemCount)
        driver.click(inbox, R.id.actionDelAllAlert)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.waitFor("the delete") { driver.backend.calls("notification/updateAlertReadStatus").isNotEmpty() }
        val sent = driver.backend.calls("notification/updateAlertReadStatus").single().text()
        assertTrue(sent, sent.contains("A-9005") && sent.contains("A-9002"))
    }

    // The type list was handed to the spinner while it held only "All", so no subtype could be picked.
    @Test
    fun reminderTypeListOffersTheSubtypesOfTheAlerts() {
        val inbox = inboxTab(R.id.reminderRadioBtn, R.id.rcViewAlertReminder)
        val type = inbox.findViewById<PowerSpinnerView>(R.id.spnrTypeAlert)
        assertEquals(2, (type.getSpinnerAdapter<CharSequence>() as RecyclerView.Adapter<*>).itemCount)
        type.selectItemByIndex(1)
        driver.waitFor("the reminders of the subtype") {
            driver.backend.calls("alert/alertsByType").any { it.text().contains("\"alertSubType\":\"DOCUMENT\"") }
        }
        assertEquals(View.VISIBLE, inbox.findViewById<View>(R.id.rcViewAlertReminder).visibility)
    }

    // Delete-all on the Services tab took its ids from a list nothing filled, so it asked to delete no alert.
    @Test
    fun deleteAllOnTheServicesTabDeletesTheListedAlerts() {
        val inbox = inboxTab(R.id.servicesRadioBtn, R.id.rcViewAlertService)
        driver.click(inbox, R.id.actionDelAllAlert)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.waitFor("the delete") { driver.backend.calls("notification/updateAlertReadStatus").isNotEmpty() }
        val sent = driver.backend.calls("notification/updateAlertReadStatus").single().text()
        assertTrue(sent, sent.contains("A-9001"))
    }

    // The All tab sent a sort only when none was chosen, so a chosen sort never reached the server.
    @Test
    fun sortChosenOnTheAllTabIsSent() {
        val inbox = inbox()
        inbox.findViewById<PowerSpinnerView>(R.id.spnrSortAlert).selectItemByIndex(1) // RegNo
        driver.waitFor("the sorted alerts") { driver.backend.calls("alert/all").size == 2 }
        val sent = driver.backend.calls("alert/all").last().text()
        assertTrue(sent, sent.contains("\"sortBy\":\"v.reg_no\""))
    }

    // Going back to All before the payment tab's list had come looked up the payment list that was not there yet: a crash.
    @Test
    fun allTabOpensWhileAnotherTabIsStillLoading() {
        val inbox = inbox()
        inbox.findViewById<View>(R.id.pendingPaymentRadioBtn).performClick() // a radio button: checked, no click listener of its own
        inbox.findViewById<View>(R.id.allRadioBtn).performClick() // before the payments arrive
        driver.waitFor("both tabs' answers and the All tab's list") {
            driver.backend.calls("alert/getAlertSubType").size == 3 &&
                inbox.supportFragmentManager.findFragmentByTag("AllAlertFragment")?.isAdded == true
        }
        assertTrue(inbox.findViewById<RadioButton>(R.id.allRadioBtn).isChecked)
        assertEquals(2, driver.backend.calls("alert/all").size)
    }

    // The search asserted that every alert had a registration number: one listed by its chassis number made the
    // filter fail, and the tab then showed no alert at all.
    @Test
    fun breakdownSearchFindsTheVehicleWhenAnotherAlertHasNoRegistration() {
        // alertsByType@5001-noreg: the two breakdowns, the second without a registration number
        val inbox = inboxTab(R.id.breakdownRadioBtn, R.id.rcViewAlertBD, token = "owner-token-5001-noreg")
        fun list() = inbox.findViewById<RecyclerView>(R.id.rcViewAlertBD)
        driver.waitFor("the breakdown alerts") { (list()?.adapter?.itemCount ?: 0) == 2 }
        val rows = (0 until 2).map { list().scrollToPosition(it); driver.idle(); driver.texts(driver.row(list(), it)) }
        assertTrue("$rows", rows.any { "XXXA1BRC0NA000102" in it }) // listed by its chassis number
        var tab: View = list()
        while (tab.findViewById<View>(R.id.etSearchAlerts) == null) tab = tab.parent as View
        tab.findViewById<TextView>(R.id.etSearchAlerts).text = "KA01AB1234"
        driver.waitFor("the search") { list().adapter?.itemCount != 2 }
        assertEquals("alerts found", 1, list().adapter!!.itemCount)
        assertTrue("KA01AB1234" in driver.texts(driver.row(list())))
    }

    /** An invoice that could not be saved was still reported as downloaded, once the progress had shown 10 s. */
    @Test
    fun pendingPaymentInvoiceThatCannotBeSavedIsReportedAsNotDownloaded() {
        val inbox = inbox(token = "owner-token-5001-payment") // all@5001-payment: one pending payment, job card JC-8801
        // A file where the download folder goes: the invoice cannot be written there.
        File(Environment.getExternalStorageDirectory(), "Download").writeText("")
        val before = ShadowDialog.getLatestDialog()
        check(driver.row(inbox.findViewById(R.id.rcViewAlertAll)).findViewById<View>(R.id.tvDownloadInvoice).performClick())
        fun popup() = ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }?.findViewById<TextView>(R.id.txt)
        driver.waitFor("the invoice's popup") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); popup() != null }
        assertEquals(1, driver.backend.calls("service/downloadServiceInvoiceMobile/JC-8801").size)
        assertEquals(driver.app.getString(R.string.something_went_wrong_please_try_again), popup()!!.text.toString())
    }

    @Test
    fun homeShowsTheCardsOfTheFirstCommitsAdapters() {
        val home = home()
        fun card(id: Int) = driver.texts(home.findViewById<View>(id).parent as View)
        driver.waitFor("the quick action, service alert, AMC renewal, consent, marketplace and events cards and the vehicle counts") {
            listOf(R.id.ivCross, R.id.vehiclno, R.id.tv_book_service, R.id.tv_give_consent).all { home.findViewById<View>(it)?.isShown == true } &&
                driver.texts(home).containsAll(listOf("Fuel card", "Live Cluster", "Breakdown: 1", "Workshop in service: 1"))
        }
        assertTrue("${card(R.id.ivCross)}", "Invite Driver" in card(R.id.ivCross))
        assertTrue("${card(R.id.vehiclno)}", card(R.id.vehiclno).containsAll(listOf("KA01AB1234", "Paid Service", "Cancel")))
        assertEquals(listOf("31 Jan, 2027", "Renew", "Expiring for 1 Vehicles"), card(R.id.tv_book_service))
        assertEquals(listOf("KA01EV0003", "Hauler 25 EV", "05 Nov, 2025", "Give consent"), card(R.id.tv_give_consent))
        driver.click(home, R.id.tv_book_service)
        assertTrue(driver.next(home) is IAmFacingAnIssueActivity)
        driver.click(home, R.id.tv_give_consent)
        driver.waitFor("the consent screen") { shadowOf(home).peekNextStartedActivity() != null }
        assertTrue(driver.next(home) is GiveEicherConsentActivity)
        driver.click(home, R.id.btn_viewer_DigitalService)
        assertTrue(driver.next(home) is ServicesOverviewActivity)
        fun listed(count: Int): View {
            driver.click(home, count)
            return driver.row(ShadowDialog.getLatestDialog().findViewById(R.id.rvHomeVehicleList))
        }
        assertTrue("KA01EV0003" in driver.texts(listed(R.id.tvHomeInServiceCount)))
        val breakdown = listed(R.id.tvHomeBreakdownCount)
        assertTrue("KA01AB5678" in driver.texts(breakdown))
        check(breakdown.findViewById<View>(R.id.ser_break_down_bt).performClick())
        assertTrue(driver.next(home) is ActivityBreakdownEOSStatus)
        driver.click(home, R.id.ivCross)
        fun paths() = driver.backend.calls().map { it.path() }
        driver.waitFor("the quick actions reloaded after the cross") {
            val disabled = paths().indexOf("user/disableQuickAction")
            disabled >= 0 && paths().lastIndexOf("dashboard/getDashboardVehicleCount") > disabled
        }
        assertTrue(driver.backend.calls("user/disableQuickAction").single().text().contains("\"QA-501\""))
    }

    // For a mixed EV and diesel fleet the second insight chart showed engine hours instead of fuel.
    @Test
    fun secondInsightChartShowsFuelAndOpensTheFuelTab() {
        val home = home()
        val pages = home.findViewById<ViewPager>(R.id.vpHomeFleetInsights)
        driver.waitFor("the fleet insights") { pages.adapter?.count == 7 }
        pages.setCurrentItem(2, false)
        driver.idle()
        val titles = (0 until pages.childCount).map(pages::getChildAt)
            .mapNotNull { page -> page.findViewById<TextView>(R.id.tv_fleet_title)?.let { it.text.toString() to page } }
        val fuel = titles.firstOrNull { it.first == "Fuel consumption per day" }?.second
        assertTrue("chart titles: ${titles.map { it.first }}", fuel != null)
        check(fuel!!.findViewById<View>(R.id.tv_view_detail).performClick())
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(FleetDBActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("isComeFromDashFuelCard", false))
    }

    // An answer with mid and adequate groups but no low group left the fuel level screen empty.
    @Test
    fun fuelLevelListsTheOtherGroupsWhenNoVehicleIsLow() {
        driver.signedIn()
        SharedPreferenceUtils.getInstance(driver.app).putString("token", "owner-token-5001-nolowfuel")
        val screen = driver.start(Current_Fuel_Level_Activity::class.java)
        driver.waitFor("the fuel levels") {
            driver.backend.calls("eletl/fleet/dashboard/insights").isNotEmpty() && !ProgressDialogUtils.getInstance().checkDialogShown()
        }
        assertEquals("2 Vehicles", screen.findViewById<TextView>(R.id.tv_total).text.toString())
        assertTrue("KA01AB5678" in driver.texts(driver.row(screen.findViewById(R.id.id_RecyclerView))))
    }

    // An electric fleet's details, with no fuel bands at all, left the charge level screen empty.
    @Test
    fun chargeLevelListsAnElectricFleetWithNoFuelBands() {
        driver.signedIn()
        val answer = JsonParser.parseString(File("stubs/backend/data/eletl/fleet/dashboard/insights.json").readText())
        val details = answer.asJsonObject.getAsJsonObject("responseObject").getAsJsonObject("vehicleDetails")
        listOf("lowFuelDetail", "modFuelDetail", "adqFuelDetail").forEach { details.remove(it) }
        val screen = driver.start(CurrentChargeLevelActivity::class.java, Intent(driver.app, CurrentChargeLevelActivity::class.java)
            .putExtra("vehicleDetails", Gson().fromJson(details, TodaysVehicleDetails::class.java)))
        assertEquals("1 Vehicles", screen.findViewById<TextView>(R.id.tv_total).text.toString())
        assertTrue("KA01EV0003" in driver.texts(driver.row(screen.findViewById(R.id.id_RecyclerView))))
    }

    // On a mixed EV and diesel fleet whose performance answer came before the vehicle counts, two pages showed instead of four.
    @Test
    fun mixedFleetShowsFourPerformancePagesWhenTheCountsComeLast() {
        val counts = CountDownLatch(1)
        relay = relayHolding("device/vehicle/count", counts)
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val pages = home.findViewById<ViewPager>(R.id.vpHomeTodayPerformance)
        driver.waitFor("today's performance") { pages.adapter != null }
        counts.countDown()
        driver.waitFor("the vehicle counts") { MyConstants.evCount == 1 }
        assertEquals(4, pages.adapter!!.count)
    }

    // The home recreated (rotation) while its charging status page was shown crashed the app.
    @Test
    fun chargingStatusPageSurvivesTheHomeBeingRecreated() {
        driver.signedIn()
        val home = Robolectric.buildActivity(DashBoardHomeActivity::class.java).setup()
        val pages = home.get().findViewById<ViewPager>(R.id.vpHomeTodayPerformance)
        driver.waitFor("the four performance pages") { pages.adapter?.count == 4 }
        pages.setCurrentItem(3, false)
        driver.idle()
        home.recreate()
        driver.waitFor("the charging status page again") { home.get().supportFragmentManager.fragments.any { it is ChargingStatusFragment } }
        val status = home.get().supportFragmentManager.fragments.filterIsInstance<ChargingStatusFragment>().single()
        driver.waitFor("the plugged-in count") { status.view?.findViewById<TextView>(R.id.tvPlugInCount)?.text == "1" }
    }

    // Tapping a view-all promotion with a description but no header, sub-header or link crashed the app.
    @Test
    fun viewAllCardWithoutHeaderOrLinkDoesNothing() {
        val screen = promotionsViewAll("""{"id":"503","title":"Tyre week","main_page_description":"Tyre checks at every dealer."}""")
        driver.row(screen.findViewById<RecyclerView>(R.id.verticalRecyclerView)).performClick()
        driver.idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    // A promotion with a sub-header but no header hid the sub-header on its detail screen.
    @Test
    fun promotionDetailShowsSubHeaderWithoutHeader() {
        val screen = promotionsViewAll("""{"id":"504","title":"Tyre week","header":"","sub_header":"Until 31 January",""" +
            """"main_page_description":"Tyre checks at every dealer.","detail_page_video":""}""")
        driver.row(screen.findViewById<RecyclerView>(R.id.verticalRecyclerView)).performClick()
        val detail = driver.next(screen) as DashboardPromotionDetailActivity
        val content = detail.findViewById<TextView>(R.id.contentTv)
        assertEquals("Until 31 January", content.text.toString())
        assertEquals(View.VISIBLE, content.visibility)
    }

    /** The promotions' view-all screen, listing [card] as the home's promotion card hands it over. */
    private fun promotionsViewAll(card: String): DashBoardPromotionViewAllActivity {
        driver.signedIn()
        return driver.start(DashBoardPromotionViewAllActivity::class.java,
            Intent(driver.app, DashBoardPromotionViewAllActivity::class.java).putExtra("training", "[$card]"))
    }

    /** The app's backend, from now on, is a relay to the stand-in that holds the answer to [path] until [open] opens. */
    private fun relayHolding(path: String, open: CountDownLatch): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { ex ->
            if (ex.requestURI.path.endsWith(path)) open.await(20, TimeUnit.SECONDS)
            val c = URL(driver.backend.url() + ex.requestURI.rawPath + (ex.requestURI.rawQuery?.let { "?$it" } ?: ""))
                .openConnection() as HttpURLConnection
            c.requestMethod = ex.requestMethod
            ex.requestHeaders.forEach { (k, v) -> v.forEach { c.addRequestProperty(k, it) } }
            val body = ex.requestBody.readAllBytes()
            if (body.isNotEmpty()) { c.doOutput = true; c.outputStream.use { it.write(body) } }
            val out = (if (c.responseCode >= 400) c.errorStream else c.inputStream)?.readAllBytes() ?: ByteArray(0)
            ex.responseHeaders.set("Content-Type", c.contentType ?: "application/json")
            ex.sendResponseHeaders(c.responseCode, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        System.setProperty("backend.url", "http://127.0.0.1:${server.address.port}")
        return server
    }
}
