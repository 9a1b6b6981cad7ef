/*
 * Launches FuelWithFilterActivity under Robolectric with the extras a view-on-graph action would
 * carry, then checks the drawn chart, the listed rows, the vehicle label and the request body sent
 * to the graph endpoint.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23: an AdBlue event's "view on graph" draws that vehicle's AdBlue level and lists the window's refills. */
@RunWith(RobolectricTestRunner::class)
class FuelGraphTest {

    private val driver = AppDriver()

    /**
     * Runs after every test, pass or fail, so the driver is stopped each time.
     */
    @After
    fun stop() = driver.stop()

    @Test
    fun adBlueEventOpensItsGraph() {
        driver.signedIn()
        val intent = Intent(driver.app, FuelWithFilterActivity::class.java)
            .putExtra("isFromViewOnGraph", "Yes").putExtra("isFromAdBlue", true)
            .putExtra("chasisNo", "XXXA1BRC0NA000101").putExtra("regNumberSel", "KA01AB1234")
            .putExtra("filterStartDate", "20261214").putExtra("filterEndDate", "20261214")
            .putExtra("sTime", "060000").putExtra("eTime", "120000")
        val screen = driver.start(FuelWithFilterActivity::class.java, intent)
        val events = screen.findViewById<RecyclerView>(R.id.rvEvents)
        val chart = screen.findViewById<LineChart>(R.id.chart)
        // Both must be non-null before the assertions below read chart.data and events.adapter.
        driver.waitFor("the AdBlue graph") { events.adapter != null && chart.data != null }
        assertEquals(5, chart.data.entryCount)
        assertEquals(1, events.adapter!!.itemCount)
        driver.row(events)
        assertEquals("KA01AB1234", screen.findViewById<TextView>(R.id.tvSelectedVehicle).text.toString())
        // single() fails if the endpoint was called zero times or more than once.
        val sent = driver.backend.calls("fleet/adblue/graph").single().text()
        // Each bound is the date extra joined to its time extra, so "20261214" plus "060000" gives
        // "20261214060000". The request body is also the failure message.
        assertTrue(sent, sent.contains("20261214060000") && sent.contains("20261214120000"))
    }
}
