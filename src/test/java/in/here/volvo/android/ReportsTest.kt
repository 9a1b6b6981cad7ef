/*
 * Opens ReportsActivity the way the home does. It signs in, starts DashBoardHomeActivity, waits
 * until the home has stored a FLEETMONITOTINGMAP preference, then starts the reports screen with
 * countvalue 3. For the e-mail schedule tests it adds the callEmailScheduleFragment extra. Each
 * test works the screen, its ReportBottomFilterFragment sheet or its follow-on forms, and checks
 * the request bodies driver.backend recorded. The group-list test points the backend.url system
 * property at a server that refuses every request, and sets it back at the end.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.reports.ReportsActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

/** J18: telematics reports (tabs granted by the owner's subscription through the home), their filter and e-mail schedules. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun reports(extra: String? = null): ReportsActivity {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        // Orders the two screens: the reports screen starts only once the home has stored a
        // non-empty value under this key.
        driver.waitFor("the persona") { prefs.getString(MyConstants.FLEETMONITOTINGMAP, "").isNotEmpty() }
        val intent = Intent(driver.app, ReportsActivity::class.java).putExtra("countvalue", 3)
        // extra is null for the plain screen. "EmailSchedule" opens the screen on its e-mail
        // schedule list.
        extra?.let { intent.putExtra("callEmailScheduleFragment", it) }
        return driver.start(ReportsActivity::class.java, intent)
    }

    private fun row(list: RecyclerView, id: Int): View {
        // The view holder at position 0 is null until the list has laid that row out. The !! turns
        // that case into a test failure.
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
    }

    private fun sheet(screen: ReportsActivity): View {
        driver.click(screen, R.id.btnFilter)
        // The cast fails if no fragment has this tag. requireView throws if the sheet has no view
        // yet.
        return (screen.supportFragmentManager.findFragmentByTag("ReportBottomFilterFragment") as DialogFragment).requireView()
    }

    /**
     * check fails when the view has no click listener. idle then runs the click's follow-up before
     * the next step.
     */
    private fun tap(v: View) = check(v.performClick()).also { driver.idle() }

    @Test
    fun lifeTimeReportIsRequestedListedAndDownloaded() {
        val screen = reports()
        driver.click(screen, R.id.btnDownloadPDF)
        driver.waitFor("the report list") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.llRecyclerView)?.adapter != null }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.llRecyclerView)
        // The lifetime report list holds two rows and is fetched by a single request.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(1, driver.backend.calls("reports/life/time/excel/reports").size)
        // The download icon on row 0 must lead to a request for report 8101.
        row(list, R.id.ivDownload).performClick()
        // The wait needs both the download request and the success dialog's title before it ends.
        driver.waitFor("the download") { driver.backend.calls("reports/downloadReport/8101").isNotEmpty() &&
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitle)?.text == "Successfully Downloaded!!" }
    }

    @Test
    fun vehicleSummaryIsRequestedForTheFilterApplied() {
        val screen = reports()
        screen.findViewById<View>(R.id.radioVehicleSummery).performClick()
        driver.click(screen, R.id.btnFilter)
        val sheet = (screen.supportFragmentManager.findFragmentByTag("ReportBottomFilterFragment") as DialogFragment).requireView()
        // Vehicle 0 and duration 2 are the choices named in the trailing note. The expected range
        // below is built from that duration.
        driver.applyFilter(sheet, vehicle = 0, duration = 2) // KA01AB1234, last 7 days
        driver.click(screen, R.id.btnDownloadPDF)
        driver.waitFor("the summary request") { driver.backend.calls("eletl/reports/vehicle/summary").isNotEmpty() }
        val day = SimpleDateFormat("yyyyMMdd")
        // Last 7 days ends yesterday and starts six days before that. For example, on the 15th the
        // range runs from the 8th to the 14th, sent as yyyyMMdd with 000000 and 235959 appended.
        val end = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        val start = (end.clone() as Calendar).apply { add(Calendar.DATE, -6) }
        val sent = driver.backend.calls("eletl/reports/vehicle/summary").single().text()
        for (part in listOf("KA01AB1234", "${day.format(start.time)}000000", "${day.format(end.time)}235959"))
            assertTrue(sent, sent.contains(part))
    }

    @Test
    fun scheduledReportIsListedAndRemoved() {
        val screen = reports("EmailSchedule")
        val count = screen.findViewById<TextView>(R.id.tvShowingEmailSchedule)
        // The count label changing to one schedule signals that the schedule list has arrived.
        driver.waitFor("the e-mail schedules") { count.text == "1 Email Scheduled" }
        row(screen.findViewById(R.id.rvemailList), R.id.ivDelete).performClick()
        // btnText confirms the removal in the dialog. The request that follows must contain 9101.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnText).performClick()
        driver.waitFor("the removal") { count.text == "0 Email Scheduled" }
        val sent = driver.backend.calls("fleetdashboard/removeScheduledReport").single().text()
        assertTrue(sent, sent.contains("9101"))
    }

    // A filter applied without touching its duration (shown as Today) asked for yesterday's summary.
    @Test
    fun vehicleSummaryFilterKeepsTodayByDefault() {
        val screen = reports()
        screen.findViewById<View>(R.id.radioVehicleSummery).performClick()
        val sheet = sheet(screen)
        // The sheet is touched only after four vehicle dropdown requests have been seen.
        driver.waitFor("the vehicles") { driver.backend.calls("subscription-management/vehicle/dropdown/list").size == 4 }
        tap(sheet.findViewById(R.id.filterByTextView))
        // Row 1 of the filter types opens the vehicle list, and row 0 of that list is then ticked.
        tap(driver.row(sheet.findViewById(R.id.sortRecyclerView), 1))
        tap(driver.row(sheet.findViewById(R.id.vehiclesListRecyclerView), 0))
        tap(sheet.findViewById(R.id.llFilterViewRight)) // Done
        tap(sheet.findViewById(R.id.llFilterViewRight)) // Apply
        driver.click(screen, R.id.btnDownloadPDF)
        driver.waitFor("the summary request") { driver.backend.calls("eletl/reports/vehicle/summary").isNotEmpty() }
        // The duration was never touched, so the range must span today, from 000000 to 235959.
        val today = SimpleDateFormat("yyyyMMdd").format(Date())
        val sent = driver.backend.calls("eletl/reports/vehicle/summary").single().text()
        for (part in listOf("KA01AB1234", "${today}000000", "${today}235959"))
            assertTrue(sent, sent.contains(part))
    }

    // Back from the vehicle list did nothing once the duration list had been opened and closed.
    @Test
    fun backFromVehicleListAfterDurationList() {
        val sheet = sheet(reports())
        driver.waitFor("the vehicles") { driver.backend.calls("subscription-management/vehicle/dropdown/list").size == 4 }
        // The duration list is opened and left before the vehicle list. This is the order under
        // test.
        tap(sheet.findViewById(R.id.durationTextView))
        tap(sheet.findViewById(R.id.llFilterViewLeft)) // back to all filters
        tap(sheet.findViewById(R.id.filterByTextView))
        tap(driver.row(sheet.findViewById(R.id.sortRecyclerView), 1))
        tap(sheet.findViewById(R.id.llFilterViewLeft)) // back to the filter types
        // A visible sortByCard means back returned to the filter types.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.sortByCard).visibility)
    }

    // A WhatsApp report after No, then Yes, was sent with an empty mobile number instead of the owner's.
    @Test
    fun whatsAppAfterNoThenYesSendsOwnNumber() {
        // btnRecieveEmail starts the request form as the next activity. also keeps the screen as
        // the click's target while passing it on to driver.next.
        val form = driver.next(reports().also { driver.click(it, R.id.btnRecieveEmail) })
        // Ticks WhatsApp, answers No, then Yes, all before one idle. The final Yes must bring back
        // the owner's number.
        for (id in listOf(R.id.chWhatsApp, R.id.rvNo, R.id.rvYes)) form.findViewById<View>(id).performClick()
        driver.idle()
        driver.click(form, R.id.btnSave)
        driver.waitFor("the report request") { driver.backend.calls("reports/life/time/excel/reports").isNotEmpty() }
        val sent = driver.backend.calls("reports/life/time/excel/reports").single().text()
        // The number must be sent in full, with its country prefix.
        assertTrue(sent, sent.contains("\"mobileNo\":\"+919000000001\""))
    }

    // A new schedule at 3 PM was saved with hour 3.
    @Test
    fun newScheduleKeepsAfternoonHour() {
        val screen = reports("EmailSchedule")
        driver.click(screen, R.id.btnEmailSchedule)
        val first = driver.next(screen)
        driver.click(first, R.id.btnNext)
        val second = driver.next(first)
        // The time spinner's item at index 15 is the 3 PM entry. The saved hour must therefore be
        // 15, not 3.
        second.findViewById<PowerSpinnerView>(R.id.spnrTime).selectItemByIndex(15)
        driver.type(second, R.id.textInputEditText, "asha@example.com;")
        driver.click(second, R.id.btnSubmit)
        driver.waitFor("the new schedule") { driver.backend.calls("fleetdashboard/saveFleetReport").isNotEmpty() }
        val sent = driver.backend.calls("fleetdashboard/saveFleetReport").single().text()
        assertTrue(sent, sent.contains("\"reportHour\":15"))
    }

    // Editing a stored schedule showed its recipient cut short ("ravi.kumar@example.co") and reset its dates to today.
    @Test
    fun editedScheduleKeepsRecipientAndDates() {
        val screen = reports("EmailSchedule")
        // Row 0's schedule icon opens the stored schedule for editing, through the same two
        // screens a new schedule uses.
        driver.row(screen.findViewById(R.id.rvemailList)).findViewById<View>(R.id.ivSchedule).performClick()
        val first = driver.next(screen)
        driver.click(first, R.id.btnNext)
        val second = driver.next(first)
        // The first chip holds the stored recipient, which must keep its full domain.
        val chip = second.findViewById<ChipGroup>(R.id.chipGroup).getChildAt(0) as Chip
        assertEquals("ravi.kumar@example.com", chip.text.toString())
        driver.click(second, R.id.btnSubmit)
        driver.waitFor("the update") { driver.backend.calls("fleetdashboard/updateFleetMonitoringReport").isNotEmpty() }
        val sent = driver.backend.calls("fleetdashboard/updateFleetMonitoringReport").single().text()
        // The stored start date must go back unchanged, rather than being replaced by today's.
        assertTrue(sent, sent.contains("\"reportStartDate\":\"1796083200000\""))
    }

    // A group list refused after the filter sheet had been closed crashed the app as it went to say so.
    @Test
    fun groupListRefusedAfterTheSheetClosed() {
        val screen = reports()
        // A second server started on an empty temp directory, which answers 404 to everything, as
        // the note says.
        val refusing = BackendStandIn(Files.createTempDirectory("no-data"), 0, null).start() // 404 to every request
        // From here on, backend.url points at the refusing server. It is set back to
        // driver.backend's URL before that server stops.
        System.setProperty("backend.url", refusing.url())
        check(screen.findViewById<View>(R.id.btnFilter).performClick())
        // Makes the sheet show, so the dismissal below has a fragment to act on. The second call
        // makes the dismissal take effect before the group list answer arrives.
        screen.supportFragmentManager.executePendingTransactions()
        (screen.supportFragmentManager.findFragmentByTag("ReportBottomFilterFragment") as DialogFragment).dismiss()
        screen.supportFragmentManager.executePendingTransactions()
        // The fleet client's OkHttp dispatcher reports zero running calls only once the refused
        // call is done. idle then runs what that call's answer posted to the main thread.
        val http = ApiClient.getApiClientFleet()!!.callFactory() as OkHttpClient
        driver.waitFor("the refused group list") {
            refusing.calls("admin/api/v1/group-operation").isNotEmpty() && http.dispatcher().runningCallsCount() == 0 }
        driver.idle()
        // Reaching this point without a crash, and with no sheet present, is what the test checks.
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("ReportBottomFilterFragment"))
        System.setProperty("backend.url", driver.backend.url())
        refusing.stop()
    }

    // A day-wise report list answer without reports crashed in its callback, so the list never opened.
    @Test
    fun dayWiseReportListWithoutReportsShowsNotFound() {
        val screen = reports()
        screen.findViewById<View>(R.id.radioDayWiseReport).performClick()
        // Lets the switch to the day-wise tab settle before the download is asked for.
        driver.idle()
        driver.click(screen, R.id.btnDownloadPDF)
        // A visible not-found view marks the empty answer as handled, and the list then has no
        // adapter.
        driver.waitFor("the report list") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvRecordNotFound)?.visibility == View.VISIBLE }
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.llRecyclerView).adapter)
    }

    // The filter's day picker reached back a year (twelve months from a fixed date) however many months it asked for.
    @Test
    fun dayPickerReachesBackTheElevenMonthsItAsksFor() {
        val sheet = sheet(reports())
        tap(sheet.findViewById(R.id.durationTextView))
        // Row 1 of the duration list is Select day, which opens the single-selection calendar
        // dialog.
        tap(driver.row(sheet.findViewById(R.id.durationListRecyclerView), 1)) // Select day
        val calendar = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.singleSelectioncalendar)
        // Flattens the calendar into its text views in layout order. The steps below use index 0
        // as previous month, 1 as the month title and 2 as next month.
        fun cells(v: View): List<TextView> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { cells(v.getChildAt(it)) } else listOfNotNull(v as? TextView)
        // Twenty-four presses are more than the months the picker offers, so it ends on the
        // earliest month it shows.
        repeat(24) { cells(calendar)[0].performClick() } // back to the first month shown
        fun pickable() = cells(calendar).filter { it.hasOnClickListeners() && it.text.toString().toIntOrNull() != null }
        // A month with no pickable day has its earliest day in the following month, so one step
        // forward is taken.
        if (pickable().isEmpty()) cells(calendar)[2].performClick()
        val month = SimpleDateFormat("MMMM yyyy").parse(cells(calendar)[1].text.toString())
        // The earliest day is the first numbered cell with a click listener, placed in the month
        // the title names.
        val earliest = month.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(pickable().first().text.toString().toInt())
        // Eleven months are 334 to 338 days, whichever they are.
        val back = ChronoUnit.DAYS.between(earliest, LocalDate.now())
        assertTrue("$earliest is $back days back", back in 334..338)
    }
}
