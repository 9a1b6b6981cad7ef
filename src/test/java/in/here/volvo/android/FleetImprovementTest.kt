package `in`.here.volvo.android

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import `in`.here.volvo.android.productivityservices.fleet_improvement.FleetImprovementActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.FSTripMainFragment
import `in`.here.volvo.android.productivityservices.fleet_score_details.FleetScoreDetailsActivity
import `in`.here.volvo.android.productivityservices.piolot_score_details.PilotScoreDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J52: enrolling in the fleet improvement programme sends an Enroll request and thanks the customer; the fleet score's trip tab. */
@RunWith(RobolectricTestRunner::class)
class FleetImprovementTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun enrolSendsTheRequestAndThanks() {
        driver.signedIn()
        val screen = driver.start(FleetImprovementActivity::class.java)
        driver.click(screen, R.id.actionEnroll)
        val thanks = screen.getString(R.string.thanks_our_relatnshp_manager_will_reachu)
        driver.waitFor("the enrolment answer") {
            ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tvMsg)?.text?.toString() == thanks }
        }
        val sent = driver.backend.calls("workflow-services/saveWorkFlow").single()
        assertTrue(sent.text(), sent.text().contains("\"requestType\":\"Enroll\""))
        assertEquals("owner-token-5001", sent.header("authorization"))
    }

    @Test
    fun fleetScoreTripTabShowsItsScoreAndCharts() {
        driver.signedIn()
        val screen = driver.start(FleetScoreDetailsActivity::class.java)
        driver.waitFor("the overall score") { driver.backend.calls("productivity/getProductivityDetails").size == 1 }
        driver.idle()
        screen.findViewById<ViewGroup>(R.id.segmented_control).getChildAt(2).performClick()
        driver.waitFor("the trip tab") { screen.supportFragmentManager.findFragmentById(R.id.container) is FSTripMainFragment }
        val trip = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertTrue(driver.backend.calls("productivity/getProductivityDetails").last().text().contains("\"scoreType\":\"2\""))
        assertEquals("08 Dec-14 Dec 2026", trip.findViewById<TextView>(R.id.tvRoomPerc).text.toString())
        assertEquals(3, trip.findViewById<BarChart>(R.id.barChart1).data.getDataSetByIndex(0).stackSize)
        assertEquals(4, trip.findViewById<RecyclerView>(R.id.rcFSCruiseIdle).adapter!!.itemCount)
        driver.row(trip.findViewById(R.id.rcFSCruiseIdle), 3)
    }

    @Test
    fun pilotScoreTripSegmentShowsThePilotsTripDetails() {
        driver.signedIn()
        val pilot = driver.start(PilotScoreDetailsActivity::class.java, Intent(driver.app, PilotScoreDetailsActivity::class.java)
            .putExtra("type", "Driver").putExtra("pilot_veh_id", "DR-1001").putExtra("name", "Suresh Patil"))
        driver.waitFor("the pilot's fuel details") { pilot.findViewById<TextView>(R.id.tvProgress2).text.toString() == "68" }
        pilot.findViewById<ViewGroup>(R.id.segmented_control2).getChildAt(1).performClick()
        assertEquals(listOf("81", pilot.getString(R.string.non_stop_drive), "88"),
            listOf(R.id.tvProgress2, R.id.tvSBName1, R.id.tvCSVal).map { pilot.findViewById<TextView>(it).text.toString() })
    }
}
