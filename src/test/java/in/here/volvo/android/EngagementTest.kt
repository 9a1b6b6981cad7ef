/*
 * Checks the customer engagement screen against the sample backend. After a seeded sign-in the
 * screen is started directly, and each test waits for the average score before reading other
 * views. One test reads the summary texts, the three services, the seven daily bars and the
 * request's filter, then re-sorts the list. The other test reads the chart's date-range header.
 */
package `in`.here.volvo.android

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.customerIngagement.CustomerEngagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21: the engagement score shows the average, the days used, the services used (sortable) and the daily score bars. */
@RunWith(RobolectricTestRunner::class)
class EngagementTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun scoreOfTheLastFifteenDaysIsShown() {
        driver.signedIn()
        val screen = driver.start(CustomerEngagementActivity::class.java)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // The average text stays empty until the score arrives.
        driver.waitFor("the engagement score") { text(R.id.tv_totalengDes).isNotEmpty() }
        assertEquals(listOf("3.5", "5", "Days Used in 7 Days"),
            listOf(R.id.tv_totalengDes, R.id.tv_totalCountDayDes, R.id.scoreScoreGraphDays).map(::text))
        val services = screen.findViewById<RecyclerView>(R.id.rvUsesAll)
        assertEquals(3, services.adapter!!.itemCount)
        assertEquals(7, screen.findViewById<BarChart>(R.id.scoreScoreGraph).data.entryCount)
        val sent = driver.backend.calls("eletl/fleet/customer/engagement/score").first().text()
        // The first score request asks for All services.
        assertTrue(sent, sent.contains("\"All\""))
        // Index 2 is the third sort option; idling lets the list re-sort before its rows are read.
        screen.findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(2)
        driver.idle()
        assertEquals(listOf("Fleet Health", "Book a Service", "On-Road Breakdown"),
            (0..2).map { driver.row(services, it).findViewById<TextView>(R.id.tvLevel1).text.toString() })
    }

    // The score chart's range header showed a fixed year instead of the score days' year (9-15 Dec 2026).
    @Test
    fun rangeHeaderShowsTheYearOfTheScoreDays() {
        driver.signedIn()
        val screen = driver.start(CustomerEngagementActivity::class.java)
        driver.waitFor("the engagement score") { screen.findViewById<TextView>(R.id.tv_totalengDes).text.isNotEmpty() }
        val header = screen.findViewById<TextView>(R.id.tvDateChart).text.toString()
        // The header must end with the score days' month and year, Dec 2026, and must not contain
        // 2024.
        assertTrue(header, header.endsWith("Dec 2026") && !header.contains("2024"))
    }
}
