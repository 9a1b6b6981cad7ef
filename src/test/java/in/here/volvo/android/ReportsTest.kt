package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.reports.ReportsActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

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
        driver.waitFor("the persona") { prefs.getString(MyConstants.FLEETMONITOTINGMAP, "").isNotEmpty() }
        val intent = Intent(driver.app, ReportsActivity::class.java).putExtra("countvalue", 3)
        extra?.let { intent.putExtra("callEmailScheduleFragment", it) }
        return driver.start(ReportsActivity::class.java, intent)
    }

    private fun row(list: RecyclerView, id: Int): View {
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
    }

    @Test
    fun lifeTimeReportIsRequestedListedAndDownloaded() {
        val screen = reports()
        driver.click(screen, R.id.btnDownloadPDF)
        driver.waitFor("the report list") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.llRecyclerView)?.adapter != null }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.llRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(1, driver.backend.calls("reports/life/time/excel/reports").size)
        row(list, R.id.ivDownload).performClick()
        driver.waitFor("the download") { driver.backend.calls("reports/downloadReport/8101").isNotEmpty() &&
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitle)?.text == "Successfully Downloaded!!" }
    }

    @Test
    fun vehicleSummaryIsRequestedForTheFilterApplied() {
        val screen = reports()
        screen.findViewById<View>(R.id.radioVehicleSummery).performClick()
        driver.click(screen, R.id.btnFilter)
        val sheet = (screen.supportFragmentManager.findFragmentByTag("ReportBottomFilterFragment") as DialogFragment).requireView()
        driver.applyFilter(sheet, vehicle = 0, duration = 2) // KA01AB1234, last 7 days
        driver.click(screen, R.id.btnDownloadPDF)
        driver.waitFor("the summary request") { driver.backend.calls("eletl/reports/vehicle/summary").isNotEmpty() }
        val day = SimpleDateFormat("yyyyMMdd")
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
        driver.waitFor("the e-mail schedules") { count.text == "1 Email Scheduled" }
        row(screen.findViewById(R.id.rvemailList), R.id.ivDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnText).performClick()
        driver.waitFor("the removal") { count.text == "0 Email Scheduled" }
        val sent = driver.backend.calls("fleetdashboard/removeScheduledReport").single().text()
        assertTrue(sent, sent.contains("9101"))
    }
}
