/*
 * Robolectric tests of the fuel event, partner fuel and EV charging screens. Each test signs in,
 * starts a screen and drives its views and filter sheets, then checks shown text, chart entries
 * and the bodies of the requests the backend recorded. Several screens load a second after
 * opening, so waitLoaded moves the main looper's clock on at each poll, and several waits also
 * read the OkHttp dispatcher so that no request is still running when views are checked. Shared
 * helpers open the fuel events screen once its persona is stored, open its filter sheet or filter
 * bar, pick filter rows, turn the range picker to a day and read a sheet's first model. One test
 * serves its own dropdown answer from a second backend and sets the backend.url property back at
 * its end.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import co.lujun.androidtagview.TagContainerLayout
import com.cep.calendardayrangepicker.customviews.DateRangeCalendarView
import com.github.mikephil.charting.charts.LineChart
import `in`.here.volvo.android.fleetdashboard.chargemanagement.ChargingSummaryActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.VehicleChargeGraphActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.VehiclePluggedInActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.InsightAdapter
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.VehiclePlugInAdapter
import `in`.here.volvo.android.fleetdashboard.chargemanagement.fragement.EVInsightFragment
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInData
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.fuelmanagement.FuelManagementDetailActivity
import `in`.here.volvo.android.fuelmanagement.FuelManagemtTnCActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.partnerfuelservice.PartnerFuelManagementActivity
import `in`.here.volvo.android.partnerfuelservice.PartnerFuelManagementDetailActivity
import `in`.here.volvo.android.partnerfuelservice.PartnerFuelManagementListActivity
import `in`.here.volvo.android.partnerfuelservice.graph.PartnerFuelWithFilterActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** J22 fuel refill/drain events and the refill confirmation, J24 partner fuel service and its graph, J25 EV charging summary, graph and plugged-in vehicles. */
@RunWith(RobolectricTestRunner::class)
class FuelChargingTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** These screens load their list a second after they open: the looper's clock is moved on while waiting. */
    private fun waitLoaded(what: String, done: () -> Boolean) = driver.waitFor(what) {
        // At 200 ms per poll, about five polls cover the one-second delay before the list loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    private fun <T : FragmentActivity> open(type: Class<T>) =
        driver.start(type, Intent(driver.app, type).putExtra("countvalue", 3))

    @Test
    fun fuelEventsAreListedOnTheGrantedTabsAndARefillIsConfirmed() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        driver.waitFor("the persona") { prefs.getString(MyConstants.FUELMANAGEMENTMAP, "").isNotEmpty() }
        val screen = open(FuelManagementActivity::class.java)
        val total = screen.findViewById<TextView>(R.id.tvTotalEvents)
        // startsWith with the trailing space accepts 2 followed by a word, but not 20 or 21.
        waitLoaded("the fuel events") { total.text.startsWith("2 ") }
        val list = screen.findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
        assertEquals(2, list.adapter!!.itemCount)
        // Both the All and AdBlue tabs must be visible, as granted by the persona stored above.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rbAllFM).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rbAdblue).visibility)
        // The first event's view-detail opens the detail screen, where the customer log is set to
        // 175 through the edit dialog.
        driver.row(list).findViewById<View>(R.id.llViewDetail).performClick()
        val detail = driver.next(screen)
        driver.click(detail, R.id.ivEditCustLog)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.etCustLog).text = "175"
        dialog.findViewById<View>(R.id.tvUpdateCustLog).performClick()
        val log = detail.findViewById<TextView>(R.id.tvCustLog1)
        // The shown log reads 175 L once the update answer is in. The single update request must
        // name the event's chassis and 175.
        driver.waitFor("the refill confirmation") { log.text == "175 L" }
        val sent = driver.backend.calls("eletl/fuel/theft/customer/refill/update").single().text()
        assertTrue(sent, sent.contains("XXXA1BRC0NA000101") && sent.contains("175"))
        // Another event opened next shows its own customer log, not the one just updated.
        val other = """{"eventDateTime":"2026-12-12 10:05:00","eventType":1,"registrationNo":"KA01AB5678","chassisNo":"XXXA1BRC0NA000102","customerRefill":"40","fuelAmount":"60"}"""
        val next = driver.start(FuelManagementDetailActivity::class.java,
            Intent(driver.app, FuelManagementDetailActivity::class.java).putExtra("fuel_mng_data", other))
        val reg = next.findViewById<TextView>(R.id.tvVehRegNum1)
        driver.waitFor("the other event's fields") { reg.text.isNotEmpty() }
        assertEquals("40 L", next.findViewById<TextView>(R.id.tvCustLog1).text.toString())
    }

    /** The fuel terms opened from My Alert, as its view-details link opens them, are asked for as My Alert's. */
    @Test
    fun fuelTermsOpenedFromMyAlertAskForTheMyAlertTerms() {
        driver.signedIn()
        driver.start(FuelManagemtTnCActivity::class.java,
            Intent(driver.app, FuelManagemtTnCActivity::class.java).putExtra("isComeFromAlert", true))
        driver.waitFor("the terms") { driver.backend.calls("fleet/terms/and/conditions").isNotEmpty() }
        // With the alert flag set, exactly one terms request is sent, and it names MY_ALERT as its
        // module.
        val sent = driver.backend.calls("fleet/terms/and/conditions").single().text()
        assertTrue(sent, sent.contains("\"moduleName\":\"MY_ALERT\""))
    }

    @Test
    fun drainCardOfTheHomeAsksForTheDrainsOfTheSevenDaysToYesterday() {
        driver.signedIn()
        val screen = driver.start(FuelManagementActivity::class.java,
            Intent(driver.app, FuelManagementActivity::class.java).putExtra("DASHBORD_FUEL_KEY", "Drain"))
        waitLoaded("the drain events") { driver.backend.calls("eletl/fuel/theft/refill/or/drain").isNotEmpty() }
        // day(7) to day(1) are the seven days ending yesterday, with 000000 and 235959 added to
        // cover whole days. The card's request must also carry fuelEventType 0, and the screen
        // must label the choice.
        fun day(back: Int) = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().apply { add(Calendar.DATE, -back) }.time)
        val sent = driver.backend.calls("eletl/fuel/theft/refill/or/drain").single().text()
        assertTrue(sent, sent.contains("\"startDate\":\"${day(7)}000000\",\"endDate\":\"${day(1)}235959\"") &&
            sent.contains("\"fuelEventType\":0"))
        assertTrue(driver.texts(screen).containsAll(listOf("Last 7 Days", "Fuel Drain")))
    }

    @Test
    fun partnerFuelDeliveriesAreCounted() {
        driver.signedIn()
        val screen = open(PartnerFuelManagementActivity::class.java)
        val total = screen.findViewById<TextView>(R.id.tvTotalEvents)
        waitLoaded("the partner fuel events") { total.text.startsWith("1 ") }
        val sent = driver.backend.calls("eletl/advanced/partner/fuel/service").single().text()
        // The partner service is first asked for All events. The filter sheet's first model is
        // reached through its filter-by row 2.
        assertTrue(sent, sent.contains("\"All\""))
        driver.click(screen, R.id.btnFilterPart)
        assertEquals("Hauler 20", firstModel(screen, "BootomFilterFragment", 2))
    }

    @Test
    fun viewOnGraphOfAPartnerDeliveryPlotsItsVehiclesFuelLevel() {
        driver.signedIn()
        val event = """{"eventType":"Fuel fill","registrationNo":"KA01AB1234","chassisNo":"XXXA1BRC0NA000101","eventStartDateTime":"1797324000000"}"""
        val screen = driver.start(PartnerFuelWithFilterActivity::class.java, Intent(driver.app, PartnerFuelWithFilterActivity::class.java)
            .putExtra("isFromViewOnGraph", "Yes").putExtra("startDate", "20261215").putExtra("endDate", "20261215")
            .putExtra("chasisNo", "XXXA1BRC0NA000101").putExtra("fuel_mng_data", event))
        val chart = screen.findViewById<LineChart>(R.id.lineChart)
        driver.waitFor("the partner fuel graph") { chart.data != null }
        // The first data set's first three y values must equal 62, 58 and 172.
        assertEquals(listOf(62f, 58f, 172f), (0 until 3).map { chart.data.dataSets[0].getEntryForIndex(it).y })
        val sent = driver.backend.calls("fleet/partner/fuel/graph").single().text()
        // The request must name the chassis and start at the startDate extra with 000000 added.
        assertTrue(sent, sent.contains("XXXA1BRC0NA000101") && sent.contains("\"startDate\":\"20261215000000\""))
    }

    @Test
    fun chargeEventsOfTheEvAreListed() {
        driver.signedIn()
        val screen = open(ChargingSummaryActivity::class.java)
        val total = screen.findViewById<TextView>(R.id.tvTotalEvent)
        // Exactly 2 Events and two rows are expected. The first row shows the registration, start
        // and end state of charge and the charging time, and only one summary request may have
        // been made.
        waitLoaded("the charge summary") { total.text == "2 Events" }
        val list = screen.findViewById<RecyclerView>(R.id.rvChargingSummary)
        assertEquals(2, list.adapter!!.itemCount)
        val row = driver.row(list)
        assertEquals(listOf("KA01EV0003", "22", "90", "02:05:00"),
            listOf(R.id.tvVehicleName, R.id.tvStartSoc, R.id.tvEndSoc, R.id.tvChargingTime)
                .map { row.findViewById<TextView>(it).text.toString() })
        assertEquals(1, driver.backend.calls("fleetdashboard/getChargeSummary").size)
    }

    /** The home once its EV insights are in, with the insight list card of [EVInsightFragment] shown over it. */
    private fun evInsightList(): Pair<ActivityController<DashBoardHomeActivity>, EVInsightFragment> {
        driver.signedIn()
        val home = Robolectric.buildActivity(DashBoardHomeActivity::class.java).setup()
        // evInsightList on the home being non-null marks the EV insights as in. The fragment is
        // then given the home and position 2 and added over the content with commitNow, so its
        // view exists when the helper returns.
        driver.waitFor("the EV insights") { home.get().evInsightList != null }
        val insights = EVInsightFragment(home.get(), 2)
        home.get().supportFragmentManager.beginTransaction().add(android.R.id.content, insights).commitNow()
        driver.idle()
        return home to insights
    }

    @Test
    fun evInsightListUpdatedToNoVehiclesShowsNoRows() {
        val list = evInsightList().second.requireView().findViewById<RecyclerView>(R.id.rvEvInsight)
        // One row is shown first. After updateList with an empty list and an idle pass, no rows
        // may remain.
        assertEquals(1, list.childCount)
        (list.adapter as InsightAdapter).updateList(ArrayList())
        driver.idle()
        assertEquals(0, list.childCount)
    }

    @Test
    fun evInsightListIsShownAgainWhenTheHomeIsRecreated() {
        // After recreate, the fragment manager must hold exactly one EVInsightFragment, still at
        // position 2, with its power consumption card visible.
        val home = evInsightList().first.recreate()
        driver.idle()
        val insights = home.get().supportFragmentManager.fragments.filterIsInstance<EVInsightFragment>().single()
        assertEquals(2, insights.position)
        assertEquals(View.VISIBLE, insights.requireView().findViewById<View>(R.id.cardPowerConsumption).visibility)
    }

    @Test
    fun chargeEventOpensTheStateOfChargeGraphOfItsVehicle() {
        driver.signedIn()
        val event = """[{"chassisNo":"XXXE1ERC0PA000103","regNo":"KA01EV0003","startSoc":22,"endSoc":90,"chargeTime":125}]"""
        val screen = driver.start(VehicleChargeGraphActivity::class.java, Intent(driver.app, VehicleChargeGraphActivity::class.java)
            .putExtra("listOfChargeSummary", event).putExtra("position", 0))
        val chart = screen.findViewById<LineChart>(R.id.lineChart)
        driver.waitFor("the charge graph") { chart.data != null }
        // Four state-of-charge values are plotted, and the first is shown as 22%.
        assertEquals(listOf(22f, 48f, 90f, 71f), (0 until 4).map { chart.data.dataSets[0].getEntryForIndex(it).y })
        assertEquals("22%", screen.findViewById<TextView>(R.id.tvFuelLevel).text.toString())
        // The reading's eDateTime is in epoch millis.
        assertEquals(SimpleDateFormat("dd MMM yyyy hh:mm a").format(Date(1797408600000L)),
            screen.findViewById<TextView>(R.id.tvGraphTime).text.toString())
        val sent = driver.backend.calls("fleet/getChargingGraphData").single().text()
        assertTrue(sent, sent.contains("XXXE1ERC0PA000103"))
    }

    @Test
    fun pluggedInEvsAreListed() {
        driver.signedIn()
        val screen = driver.start(VehiclePluggedInActivity::class.java)
        val count = screen.findViewById<TextView>(R.id.tvVehicleCount)
        // The wait expects the exact text 1 Vehicles.
        driver.waitFor("the plugged-in list") { count.text == "1 Vehicles" }
        val list = screen.findViewById<RecyclerView>(R.id.rvPluggedData)
        val row = driver.row(list)
        assertEquals(listOf("KA01EV0003", "31", "46", "45"),
            listOf(R.id.tvVehicleName, R.id.tvStartSoc, R.id.tvEndSoc, R.id.tvChargingTime)
                .map { row.findViewById<TextView>(it).text.toString() })
        // A later answer is listed as the screen lists one, its rows merged after the shown ones (the list's layout threw).
        val adapter = list.adapter as VehiclePlugInAdapter
        // The adapter that held one row is given two, the first again the shown vehicle. It must
        // end with two items and two rows in this order, so that vehicle is not listed twice.
        adapter.updateList(arrayListOf(PlugInData("XXXE1ERC0PA000103", "KA01EV0003", "31", "46", "45"),
            PlugInData("XXXE1ERC0PA000104", "KA01EV0004", "20", "64", "80")))
        driver.idle()
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("KA01EV0003", "KA01EV0004"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvVehicleName).text.toString() })
    }

    /** The first row of the model list on the filter sheet [tag], whose filter-by row [row] is "View by model". */
    private fun firstModel(screen: FragmentActivity, tag: String, row: Int): String {
        // On each poll the helper reopens the filter-by list and picks the given row, until the
        // model list has items, since the models arrive after the sheet opens. The result of
        // driver.idle() is dropped; only the item count decides.
        val sheet = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        val models = sheet.findViewById<RecyclerView>(R.id.vehiclesListRecyclerView)
        driver.waitFor("the models on the filter sheet") { // tapped again until the model list has come in
            sheet.findViewById<View>(R.id.filterByTextView).performClick()
            driver.row(sheet.findViewById(R.id.sortRecyclerView), row).performClick()
            driver.idle().let { (models.adapter?.itemCount ?: 0) > 0 }
        }
        return driver.texts(driver.row(models)).first()
    }

    /** Taps a day on the range picker, first turning its months with the arrows to the day's month. */
    private fun tapDay(calendar: DateRangeCalendarView, day: Calendar) {
        // Collects all TextViews under the calendar, depth first. Index 1 is taken as the month
        // title, between the two arrows at 0 and 2.
        fun cells(v: View): List<TextView> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { cells(v.getChildAt(it)) } else listOfNotNull(v as? TextView)
        val month = SimpleDateFormat("MMMM yyyy")
        // The shown month title is parsed to the first day of that month at midnight. A day before
        // it taps the previous arrow and any later day taps the next, until the title matches the
        // day's month. single fails unless exactly one clickable cell shows the day's number.
        while (cells(calendar)[1].text != month.format(day.time))
            cells(calendar)[if (day.time.before(month.parse(cells(calendar)[1].text.toString()))) 0 else 2].performClick()
        cells(calendar).single { it.hasOnClickListeners() && it.text == day.get(Calendar.DATE).toString() }.performClick()
    }

    @Test
    fun chargeSummaryAsksForTheRangePickedOnTheCalendar() {
        driver.signedIn()
        val screen = driver.start(ChargingSummaryActivity::class.java)
        driver.click(screen, R.id.btnFilter)
        // On this sheet, the model view is row 1 of the filter-by list.
        assertEquals("Hauler 20", firstModel(screen, "BottomFilterPlugInFragment", 1))
        val sheet = (screen.supportFragmentManager.findFragmentByTag("BottomFilterPlugInFragment") as DialogFragment).requireView()
        sheet.findViewById<View>(R.id.durationTextView).performClick()
        val durations = sheet.findViewById<RecyclerView>(R.id.durationListRecyclerView)
        durations.scrollToPosition(4)
        driver.idle()
        driver.row(durations, 4).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // end is yesterday and start is three days before it, four days inclusive. Run on the
        // 10th, the range is the 6th to the 9th.
        val end = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        val start = (end.clone() as Calendar).apply { add(Calendar.DATE, -3) }
        tapDay(picker.findViewById(R.id.calendar), start)
        tapDay(picker.findViewById(R.id.calendar), end)
        picker.findViewById<View>(R.id.selectRangeButton).performClick()
        repeat(2) { sheet.findViewById<View>(R.id.btnReset).performClick() } // Done (back to the sheet), then Apply
        fun day(c: Calendar) = SimpleDateFormat("yyyyMMdd").format(c.time)
        val range = "\"startDate\":\"${day(start)}000000\",\"endDate\":\"${day(end)}235959\""
        // any is used rather than last, since other summary requests are recorded too; one of them
        // must carry this exact range.
        waitLoaded("the charge summary of the range") {
            driver.backend.calls("fleetdashboard/getChargeSummary").any { it.text().contains(range) }
        }
    }

    /** The fuel events screen, opened once the persona that grants its tabs is in. */
    private fun openFuelEvents(): FuelManagementActivity {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        // The persona preference must be stored before the screen opens, as the earlier test's tab
        // checks rely on it.
        driver.waitFor("the persona") { prefs.getString(MyConstants.FUELMANAGEMENTMAP, "").isNotEmpty() }
        return open(FuelManagementActivity::class.java)
    }

    /** The fuel events screen's filter sheet, opened once the events are in and then its vehicles. */
    private fun openFuelFilterSheet(): View {
        val screen = openFuelEvents()
        val total = screen.findViewById<TextView>(R.id.tvTotalEvents)
        waitLoaded("the fuel events") { total.text.startsWith("2 ") }
        driver.click(screen, R.id.btnFilter)
        val sheet = (screen.supportFragmentManager.findFragmentByTag("BootomFilterFragment") as DialogFragment).requireView()
        // The Retrofit client's call factory is cast to OkHttpClient to read its dispatcher. The
        // sheet counts as ready once a dropdown request containing Vehicle was recorded and no
        // call is still running.
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        driver.waitFor("the vehicles of the sheet") {
            driver.backend.calls("subscription-management/vehicle/dropdown/list").any { it.text().contains("Vehicle") } && http.dispatcher().runningCallsCount() == 0 }
        driver.idle()
        return sheet
    }

    /** The fuel events screen once its own filter bar has the vehicles, models, pilots and groups. */
    private fun openFuelFilterBar(): FuelManagementActivity {
        val screen = openFuelEvents()
        // onStart's vehicle request and the chain of vehicles, models, pilots and groups
        driver.waitFor("the dropdown lists") { driver.backend.calls("subscription-management/vehicle/dropdown/list").size == 5 }
        driver.idle()
        return screen
    }

    /** Picks row [position] of the "filter by" list on the fuel events screen's own filter bar. */
    private fun pickFilterBy(screen: FuelManagementActivity, position: Int) {
        driver.click(screen, R.id.filterByTextView)
        driver.row(screen.findViewById(R.id.sortRecyclerView), position).performClick()
        driver.idle()
    }

    /**
     * check fails the test if no listener took the click; the idle then lets the click's work run.
     */
    private fun tap(v: View) = check(v.performClick()).also { driver.idle() }

    private fun fuelCalls() = driver.backend.calls("eletl/fuel/theft/refill/or/drain")

    /** "Last 7 days" picked on the fuel filter sheet asks for the seven days to yesterday (it asked for three). */
    @Test
    fun lastSevenDaysOnTheFuelFilterSheetAsksForTheSevenDaysToYesterday() {
        val sheet = openFuelFilterSheet()
        // The count taken before the change lets the wait look for a new fuel request, not the one
        // sent on opening.
        val before = fuelCalls().size
        tap(sheet.findViewById(R.id.durationTextView))
        tap(driver.row(sheet.findViewById(R.id.durationListRecyclerView), 1))
        repeat(2) { tap(sheet.findViewById(R.id.btnReset)) } // Done, then Apply
        fun day(back: Int) = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().apply { add(Calendar.DATE, -back) }.time)
        waitLoaded("the fuel events of the last 7 days") { fuelCalls().size > before }
        val sent = fuelCalls().last().text()
        // The newest fuel request must cover day(7) to day(1), the seven days ending yesterday, as
        // whole days.
        assertTrue(sent, sent.contains("\"startDate\":\"${day(7)}000000\",\"endDate\":\"${day(1)}235959\""))
    }

    /** A vehicle tapped in the searched list of the fuel filter sheet is the one asked for, not the one at that row of the full list. */
    @Test
    fun vehiclePickedFromTheSearchOnTheFuelFilterSheetIsTheOneAskedFor() {
        val sheet = openFuelFilterSheet()
        val before = fuelCalls().size
        tap(sheet.findViewById(R.id.filterByTextView))
        tap(driver.row(sheet.findViewById(R.id.sortRecyclerView), 1)) // View by vehicle
        // Searching 5678 must leave one vehicle, whose row 0 is tapped. The request must then
        // carry KA01AB5678 and not KA01AB1234.
        sheet.findViewById<EditText>(R.id.searchByVINEditText).setText("5678")
        driver.idle()
        val vehicles = sheet.findViewById<RecyclerView>(R.id.vehiclesListRecyclerView)
        driver.waitFor("the searched vehicle") { vehicles.adapter?.itemCount == 1 }
        tap(driver.row(vehicles, 0))
        repeat(2) { tap(sheet.findViewById(R.id.btnReset)) } // Done, then Apply
        waitLoaded("the fuel events of the vehicle") { fuelCalls().size > before }
        val sent = fuelCalls().last().text()
        assertTrue(sent, sent.contains("KA01AB5678") && !sent.contains("KA01AB1234"))
    }

    /** "View by model" on the fuel events screen's filter bar lists the customer's models (the list stayed empty). */
    @Test
    fun viewByModelOnTheFuelFilterBarListsTheModelsOfTheCustomer() {
        val screen = openFuelFilterBar()
        pickFilterBy(screen, 2)
        driver.click(screen, R.id.listAccordingToFilterLayout)
        val models = screen.findViewById<RecyclerView>(R.id.vehiclesListRecyclerView)
        // After row 2, the model view, is picked on the filter bar, exactly one item must be
        // listed.
        assertEquals(1, models.adapter?.itemCount ?: 0)
        assertEquals("Ravi Kumar", driver.row(models).findViewById<TextView>(R.id.textView).text.toString())
    }

    /** A vehicle picked on the filter bar while the AdBlue tab is shown is taken, without closing the app. */
    @Test
    fun vehiclePickedOnTheAdBlueTabDoesNotCloseTheApp() {
        val screen = openFuelFilterBar()
        screen.findViewById<View>(R.id.rbAdblue).performClick() // checks the tab; a radio button has no click listener
        driver.idle()
        pickFilterBy(screen, 1)
        driver.type(screen, R.id.searchByVINEditText, "KA01AB1234")
        driver.row(screen.findViewById(R.id.vehiclesListRecyclerView)).performClick()
        // 400 ms of looper time lets the delayed work after the pick run. The search field must
        // then show the registration followed by the chassis in brackets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("KA01AB1234 (XXXA1BRC0NA000101)", screen.findViewById<EditText>(R.id.searchByVINEditText).text.toString())
    }

    /** The cross of the filter bar's vehicle search clears the search and hides the vehicle list. */
    @Test
    fun crossOfTheFuelFilterBarClearsTheVehicleSearch() {
        val screen = openFuelFilterBar()
        pickFilterBy(screen, 1)
        driver.type(screen, R.id.searchByVINEditText, "KA01")
        // The cross must both empty the field and set the vehicle list card to GONE.
        driver.click(screen, R.id.crossLayout)
        assertEquals("", screen.findViewById<EditText>(R.id.searchByVINEditText).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.vehiclesListCard).visibility)
    }

    /** The detail of a fuel event that has no position still shows its fields (they were all skipped), its customer log too (it was blank). */
    @Test
    fun detailOfAFuelEventWithNoPositionShowsItsFields() {
        driver.signedIn()
        val event = """{"eventDateTime":"2026-12-14 08:20:00","eventType":1,"registrationNo":"KA01AB1234","chassisNo":"XXXA1BRC0NA000101","driverName":"Suresh Patil","fuelAmount":"180","customerRefill":"150","approxRefill":180,"address":"Indian Oil, Hebbal, Bengaluru","odometer":84120.0}"""
        val detail = driver.start(FuelManagementDetailActivity::class.java,
            Intent(driver.app, FuelManagementDetailActivity::class.java).putExtra("fuel_mng_data", event))
        val reg = detail.findViewById<TextView>(R.id.tvVehRegNum1)
        driver.waitFor("the event's fields") { reg.text.isNotEmpty() }
        // Registration and volume come from the event's fields. The log shown must be the event's
        // own customerRefill of 150.
        assertEquals("KA01AB1234", reg.text.toString())
        assertEquals("180 L", detail.findViewById<TextView>(R.id.tvVolume1).text.toString())
        // No customer log has been updated on this phone yet: the server's log is shown.
        assertEquals("150 L", detail.findViewById<TextView>(R.id.tvCustLog1).text.toString())
    }

    /** On the charging filter sheet, after the duration list was opened and left, the left arrow leaves a model list for the filter types. */
    @Test
    fun leftArrowLeavesTheModelListAfterTheDurationListWasOpened() {
        driver.signedIn()
        val screen = driver.start(ChargingSummaryActivity::class.java)
        driver.click(screen, R.id.btnFilter)
        val sheet = (screen.supportFragmentManager.findFragmentByTag("BottomFilterPlugInFragment") as DialogFragment).requireView()
        // The duration list is opened and left by the left arrow before the model view is picked,
        // the order this test checks.
        tap(sheet.findViewById(R.id.durationTextView))
        tap(sheet.findViewById(R.id.llFilterViewLeft))
        tap(sheet.findViewById(R.id.filterByTextView))
        tap(driver.row(sheet.findViewById(R.id.sortRecyclerView), 1))
        val title = sheet.findViewById<TextView>(R.id.llFilterViewCentre)
        // The centre title names the model view; the left arrow must return to the vehicles title
        // with the filter-type card visible.
        assertEquals(screen.getString(R.string.view_by_model), title.text.toString())
        tap(sheet.findViewById(R.id.llFilterViewLeft))
        assertEquals(screen.getString(R.string.vehicles), title.text.toString())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.sortByCard).visibility)
    }

    // On the partner fuel filter sheet, once the duration list was left with Done, the left arrow did nothing on a model list.
    @Test
    fun partnerSheetLeftArrowAfterDurationDone() {
        driver.signedIn()
        val screen = open(PartnerFuelManagementActivity::class.java)
        waitLoaded("the partner fuel events") { screen.findViewById<TextView>(R.id.tvTotalEvents).text.startsWith("1 ") }
        driver.click(screen, R.id.btnFilterPart)
        val sheet = (screen.supportFragmentManager.findFragmentByTag("BootomFilterFragment") as DialogFragment).requireView()
        tap(sheet.findViewById(R.id.durationTextView))
        // Here the duration list is left with Done, not the arrow, and row 2 is the model view on
        // this sheet.
        tap(sheet.findViewById(R.id.btnReset)) // Done
        tap(sheet.findViewById(R.id.filterByTextView))
        tap(driver.row(sheet.findViewById(R.id.sortRecyclerView), 2)) // View by model
        val title = sheet.findViewById<TextView>(R.id.llFilterViewCentre)
        assertEquals(screen.getString(R.string.view_by_model), title.text.toString())
        tap(sheet.findViewById(R.id.llFilterViewLeft))
        assertEquals(screen.getString(R.string.vehicles), title.text.toString())
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.sortByCard).visibility)
    }

    // "View by model" on the partner fuel screen's own filter bar listed no models: the dropdown replies were dropped.
    @Test
    fun partnerFilterBarListsTheModelsOfTheCustomer() {
        driver.signedIn()
        val screen = open(PartnerFuelManagementActivity::class.java)
        // The dropdowns are asked for one after another: vehicles, models, pilots, then groups.
        driver.waitFor("the groups") { driver.backend.calls("vehicle/getFilterDropDownDetails").any { it.text().contains("\"Group\"") } }
        // Once the Group request is recorded, an idle pass lets the replies bind before row 2, the
        // model view, is picked; exactly one model must then be listed.
        driver.idle()
        driver.click(screen, R.id.filterByTextView)
        driver.row(screen.findViewById(R.id.sortRecyclerView), 2).performClick() // View by model
        driver.click(screen, R.id.listAccordingToFilterLayout)
        val models = screen.findViewById<RecyclerView>(R.id.vehiclesListRecyclerView)
        assertEquals(1, models.adapter?.itemCount ?: 0)
        assertEquals(listOf("Hauler 20"), driver.texts(driver.row(models)))
    }

    // Reset on the partner fuel graph's filter sheet added the filter chips again beside the old ones.
    @Test
    fun partnerGraphResetShowsEachChipOnce() {
        driver.signedIn()
        val event = """{"eventType":"Fuel fill","registrationNo":"KA01AB1234","chassisNo":"XXXA1BRC0NA000101","eventStartDateTime":"1797324000000"}"""
        val screen = driver.start(PartnerFuelWithFilterActivity::class.java, Intent(driver.app, PartnerFuelWithFilterActivity::class.java)
            .putExtra("isFromViewOnGraph", "Yes").putExtra("startDate", "20261215").putExtra("endDate", "20261215")
            .putExtra("chasisNo", "XXXA1BRC0NA000101").putExtra("fuel_mng_data", event))
        driver.waitFor("the partner fuel graph") { screen.findViewById<LineChart>(R.id.lineChart).data != null }
        driver.click(screen, R.id.imgFil)
        // Reset on the filter dialog makes the second graph request. The wait also needs no
        // running HTTP call, so the chips are read after the answer is bound.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvApplyFilterRest))
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        driver.waitFor("the graph of the reset") {
            driver.backend.calls("fleet/partner/fuel/graph").size == 2 && http.dispatcher().runningCallsCount() == 0 }
        driver.idle()
        val chips = screen.findViewById<TagContainerLayout>(R.id.filter_chip_groupPart)
        // The chips must be Odometer, the event's day and the registration, each exactly once and
        // in that order.
        assertEquals(listOf("Odometer", "15 Dec 2026", "KA01AB1234"), (0 until chips.childCount).map { chips.getTagText(it) })
    }

    // Opened for one of the customer's two vehicles, the partner fuel graph's duration chip read Today while its graph was of yesterday.
    @Test
    fun partnerGraphForOneVehicleNamesTheDayItShows() {
        driver.signedIn()
        // A temporary directory holds only the vehicle dropdown answer, with two vehicles. A
        // second backend serves it, and the backend.url property points at that server until the
        // end of the test.
        val data = Files.createTempDirectory("two-vehicles")
        Files.createDirectories(data.resolve("vehicle"))
        Files.writeString(data.resolve("vehicle/getFilterDropDownDetails.json"), """{"status":true,"responseObject":{"dropDownHelpers":[""" +
            """{"name":"KA01AB1234","value":"XXXA1BRC0NA000101"},{"name":"KA01AB5678","value":"XXXA1BRC0NA000102"}]}}""")
        val stand = BackendStandIn(data, 0, null).start() // the graph itself goes unanswered
        System.setProperty("backend.url", stand.url())
        val screen = driver.start(PartnerFuelWithFilterActivity::class.java, Intent(driver.app, PartnerFuelWithFilterActivity::class.java)
            .putExtra("isComeFromSpecificVehicle", "Yes").putExtra("chasisNumber", "XXXA1BRC0NA000101").putExtra("vehicleRegNo", "KA01AB1234"))
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        driver.waitFor("the vehicles and the graph") { stand.calls("vehicle/getFilterDropDownDetails").isNotEmpty() &&
            stand.calls("fleet/partner/fuel/graph").isNotEmpty() && http.dispatcher().runningCallsCount() == 0 }
        driver.idle()
        // Yesterday's yyyyMMdd, with 000000 and 235959 added, is the whole-day range the single
        // graph request must carry, and the duration chip must read Yesterday.
        val yesterday = SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
        val sent = stand.calls("fleet/partner/fuel/graph").single().text()
        assertTrue(sent, sent.contains("\"startDate\":\"${yesterday}000000\"") && sent.contains("\"endDate\":\"${yesterday}235959\""))
        val chips = screen.findViewById<TagContainerLayout>(R.id.filter_chip_groupPart)
        assertEquals(listOf("Odometer", "Yesterday", "KA01AB1234"), (0 until chips.childCount).map { chips.getTagText(it) })
        System.setProperty("backend.url", driver.backend.url())
        stand.stop()
    }

    // A partner fuel delivery without a volume closed the app as the list showed it.
    @Test
    fun partnerDeliveryWithoutVolumeIsListed() {
        driver.signedIn()
        // The event has no volume field, so its row must show - as the duration volume.
        val events = """{"responseObject":{"advanceFuelResponse":[{"eventType":"Fuel fill","registrationNo":"KA01AB1234","chassisNo":"XXXA1BRC0NA000101"}]}}"""
        val screen = driver.start(PartnerFuelManagementListActivity::class.java, Intent(driver.app, PartnerFuelManagementListActivity::class.java)
            .putExtra("tab_type", "Total Events").putExtra("fuel_mng_data", events))
        val row = driver.row(screen.findViewById(R.id.rvHotSpotZoneEventlist))
        assertEquals("-", row.findViewById<TextView>(R.id.txtDurationVolumeValue).text.toString())
    }

    // A refill logged on a partner delivery with no registration was sent with the chassis number "null".
    @Test
    fun partnerRefillWithoutRegistrationSendsTheChassis() {
        driver.signedIn()
        // The event has no registrationNo, so the refill update must carry its chassisNo value.
        val event = """{"eventType":"Fuel fill","chassisNo":"XXXA1BRC0NA000101","fuelVolumeLtrs":150,"eventStartDateTime":"1797324000000"}"""
        val detail = driver.start(PartnerFuelManagementDetailActivity::class.java,
            Intent(driver.app, PartnerFuelManagementDetailActivity::class.java).putExtra("fuel_mng_data", event))
        driver.click(detail, R.id.ivEditCustLogPart)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.etCustLog).text = "175"
        dialog.findViewById<View>(R.id.tvUpdateCustLog).performClick()
        driver.waitFor("the refill confirmation") { detail.findViewById<TextView>(R.id.tvCustLog1).text == "175 L" }
        val sent = driver.backend.calls("eletl/fuel/theft/customer/refill/update").single().text()
        assertTrue(sent, sent.contains("\"chassisNo\":\"XXXA1BRC0NA000101\""))
    }
}
