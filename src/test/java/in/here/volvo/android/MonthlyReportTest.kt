/*
 * Robolectric tests that open the monthly report screen in fleet or vehicle mode, chosen by its
 * "screen" extra, and check both what the screen shows and the requests the backend recorded. Each
 * test signs in and starts the home screen first, then waits on an access flag in MyConstants
 * before the report screen is opened. The fleet test depends on step order: the month list must
 * arrive before the download tap, the request's dialog must be closed before the generated-reports
 * dialog opens, and the content resolver must be primed before the download icon is tapped. The
 * last test recreates the activity to check that the chosen month survives.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.monthly_report.MonthlyReportActivity
import `in`.here.volvo.android.utils.MyConstants
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/** J17: the monthly fleet report is requested for the latest month, then downloaded as a PDF to Downloads; a vehicle report for a vehicle picked from the list. */
@RunWith(RobolectricTestRunner::class)
class MonthlyReportTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver.
     */
    private val driver = AppDriver()

    /**
     * Runs after every test, failed ones included, so the driver is stopped even when an assertion
     * throws.
     */
    @After
    fun stop() = driver.stop()

    @Test
    fun fleetReportIsRequestedThenSavedToDownloads() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        // The report screen is started only once the home screen has set the fleet-report flag in
        // the shared MyConstants state.
        driver.waitFor("the persona") { MyConstants.fleetReportAccess }
        val screen = driver.start(MonthlyReportActivity::class.java, // as the services hub starts it
            Intent(driver.app, MonthlyReportActivity::class.java).putExtra("countvalue", 0).putExtra("screen", "llFleetReport"))
        val month = screen.findViewById<TextView>(R.id.spinnerMontList)
        // The first month shown, "November 2026", is the one the request dates asserted below are
        // derived from.
        driver.waitFor("the month list") { month.text == "November 2026" }
        // single() also fails if the months list was requested more than once; the header must
        // carry the signed-in owner's token.
        assertEquals("owner-token-5001", driver.backend.calls("reports/getMonthsList").single().header("authorization"))

        driver.click(screen, R.id.btn_downl)
        // Returns a view only from the newest dialog and only while it is showing, so a dismissed
        // dialog counts as absent.
        fun dialogView(id: Int) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)
        driver.waitFor("the request's answer") { dialogView(R.id.txt_go_backInfo) != null }
        val sent = driver.backend.calls("reports/monthlyReport").single().text()
        // The month's bounds go out as yyyyMMddHHmmss strings, from the first second to the last:
        // November 2026 gives 20261101000000 and 20261130235959. The sent body is the assertion
        // message, so a failure prints it.
        assertTrue(sent, sent.contains("\"20261101000000\"") && sent.contains("\"20261130235959\""))
        // check() fails the test when no click listener handled the tap.
        check(dialogView(R.id.txt_go_backInfo)!!.performClick())

        driver.click(screen, R.id.rlGenerateReport)
        fun rows() = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.llRecyclerView)
        // A bound view holder at position 0 means at least one generated report has arrived and
        // been laid out.
        driver.waitFor("the generated reports") { rows()?.findViewHolderForAdapterPosition(0) != null }
        val row = driver.row(rows()!!)
        assertEquals("Monthly fleet report - November 2026", row.findViewById<TextView>(R.id.tvReportName).text.toString())
        val pdf = ByteArrayOutputStream()
        // The id counter and the registered stream go together: the test expects the app's insert
        // into the Downloads collection to yield the URI ending in /1, so the bytes the app writes
        // there land in pdf.
        shadowOf(screen.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(screen.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), pdf)
        check(row.findViewById<android.view.View>(R.id.ivDownload).performClick())
        driver.waitFor("the download") { dialogView(R.id.tvTitle)?.text == "Successfully Downloaded!!" }
        // Exactly one download request is expected for the tapped row.
        assertEquals(1, driver.backend.calls("reports/downloadReport/8201").size)
        // Only inserts into the Downloads collection are considered, and there must be exactly
        // one.
        val saved = shadowOf(screen.contentResolver).insertStatements
            .single { it.uri.toString().startsWith("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}") }.contentValues
        assertTrue(saved.toString(), saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Monthly_Fleet_Report_") &&
            saved.getAsString(MediaStore.MediaColumns.MIME_TYPE) == "application/pdf")
        // The saved bytes must match the data file for the download path byte for byte.
        assertArrayEquals(File("stubs/backend/data/reports/downloadReport/_.pdf").readBytes(), pdf.toByteArray())
    }

    @Test
    fun vehicleReportIsRequestedForTheVehiclePickedFromTheList() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { MyConstants.vehicleReportAccess }
        val screen = driver.start(MonthlyReportActivity::class.java,
            Intent(driver.app, MonthlyReportActivity::class.java).putExtra("countvalue", 0).putExtra("screen", "llVehicleReport"))
        // The vehicle list fills in asynchronously; both entries must be there before the search
        // field is tapped to show them.
        driver.waitFor("the vehicles") { screen.vehiclesListString.size == 2 }
        driver.click(screen, R.id.searchByVINEditText)
        // Position 1 is the second vehicle in the list.
        val vehicle = driver.row(screen.findViewById(R.id.vehiclesListRecyclerView), 1)
        assertEquals("KA01AB5678", vehicle.findViewById<TextView>(R.id.textView).text.toString())
        check(vehicle.performClick())
        driver.click(screen, R.id.btn_downl)
        driver.waitFor("the vehicle report") { driver.backend.calls("reports/vehicleReport").isNotEmpty() }
        val sent = driver.backend.calls("reports/vehicleReport").single().text()
        // Both the identifier and the registration of the picked row must appear in the same
        // request body.
        assertTrue(sent, sent.contains("XXXA1BRC0NA000102") && sent.contains("KA01AB5678"))
    }

    @Test
    fun monthPickedBeforeTheScreenTurnsIsTheMonthRequested() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { MyConstants.fleetReportAccess }
        // Built with Robolectric's controller rather than driver.start, because the test needs the
        // controller to call recreate().
        val screen = Robolectric.buildActivity(MonthlyReportActivity::class.java,
            Intent(driver.app, MonthlyReportActivity::class.java).putExtra("countvalue", 0).putExtra("screen", "llFleetReport")).setup()
        val month = screen.get().findViewById<PowerSpinnerView>(R.id.spinnerMontList)
        driver.waitFor("the month list") { month.text == "November 2026" }
        // Index 1 is the month after the first, October 2026.
        month.selectItemByIndex(1)
        // Lets the posted selection work run, so it is applied before the activity is recreated.
        driver.idle()
        screen.recreate() // the phone is turned
        // recreate() replaces the instance, so every later lookup uses the new activity from
        // get().
        val turned = screen.get()
        // The restored text shows at once; the month's dates are set when the list's answer arrives.
        driver.waitFor("the month list again") {
            // A non-empty startDateValue shows that the months answer has been applied on the new
            // instance, not just the restored text.
            turned.startDateValue.isNotEmpty() && turned.findViewById<TextView>(R.id.spinnerMontList).text == "October 2026" }
        driver.click(turned, R.id.btn_downl)
        driver.waitFor("the report request") { driver.backend.calls("reports/monthlyReport").isNotEmpty() }
        val sent = driver.backend.calls("reports/monthlyReport").single().text()
        // October's bounds, 20261001000000 to 20261031235959, prove the picked month was sent
        // rather than the latest one.
        assertTrue(sent, sent.contains("\"20261001000000\"") && sent.contains("\"20261031235959\""))
    }
}
