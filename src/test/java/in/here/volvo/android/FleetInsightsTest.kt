/*
 * Robolectric tests of the fleet insights screen. insights() signs in, opens the home until the
 * fleet monitoring persona preference is stored, then opens the insights screen and waits for its
 * eligible-vehicle line; every test starts from that point. The tests then switch tabs, toggle a
 * KPI, or drive the bottom filter sheet, and read the last eletl/fleet/insights request the
 * backend recorded to check the type and value it carries. inBengali wraps two tests so that the
 * app language and the default locale are switched and always put back, even when a check fails.
 */
package `in`.here.volvo.android

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import `in`.here.volvo.android.bottom_filter.BottomFilterFragment
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.MySharePreference
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: fleet insights open on vehicle usage, show for how many vehicles each KPI applies, rank them, and filter. */
@RunWith(RobolectricTestRunner::class)
class FleetInsightsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun insights(): FleetDBActivity {
        // The home is started first, and the wait lasts until the fleet monitoring persona
        // preference is non-empty, so the insights screen opens only after the persona is stored.
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { SharedPreferenceUtils(driver.app).getString(MyConstants.FLEETMONITOTINGMAP, "").isNotEmpty() }
        val screen = driver.start(FleetDBActivity::class.java)
        val eligible = screen.findViewById<TextView>(R.id.tvTDTTotalElgVeh)
        // The eligible line reading 3 vehicles is the sign that the first insights answer has been
        // bound.
        driver.waitFor("the fleet insights") { eligible.text == "Parameter applicable for 3 vehicles" }
        return screen
    }

    /** Runs [steps] with Bengali, an app language whose digits are not 0-9, then puts the language back. */
    private fun inBengali(steps: () -> Unit) {
        val language = MySharePreference.getInstance(driver.app)
        // Both the stored app language and the JVM default locale are saved, since setting the
        // language may change either. The finally block restores both, so later tests keep their
        // language even when steps fails.
        val before = language.language to Locale.getDefault()
        language.setLanguage("bn")
        try {
            steps()
        } finally {
            language.setLanguage(before.first)
            Locale.setDefault(before.second)
        }
    }

    @Test
    fun vehicleUsageShowsEligibleVehicles() {
        val screen = insights()
        // Five tabs and exactly one insights request are expected: opening the screen must not ask
        // twice.
        assertEquals(5, screen.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertEquals(1, driver.backend.calls("eletl/fleet/insights").size)
        // The KPI's toggle turns its chart into the ranking of the vehicles.
        screen.findViewById<ToggleButton>(R.id.toggleTDT).performClick()
        val ranking = screen.findViewById<RecyclerView>(R.id.totalDistanceTravelledRecyclerView)
        // After the toggle, the ranking must hold two vehicles, both registrations must appear
        // among the screen's texts, and its first row must be shown.
        driver.waitFor("the vehicle ranking") { ranking.adapter?.itemCount == 2 }
        assertTrue(driver.texts(screen).containsAll(listOf("KA01AB1234", "KA01AB5678")))
        assertTrue(driver.row(ranking).isShown)
    }

    @Test
    fun fuelTabRanksTheVehiclesByFuelEfficiency() {
        val screen = insights()
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        driver.waitFor("the fuel tab") { screen.findViewById<RecyclerView>(R.id.fuelEfficiencyRecyclerView) != null }
        val row = driver.row(screen.findViewById(R.id.fuelEfficiencyRecyclerView))
        // The row's top within its list plus the list's top within its parent gives the offset
        // that scrolls the row to the top of the main scroll view. After idling, the row must be
        // shown and have a visible rectangle.
        screen.findViewById<ScrollView>(R.id.mainsl).scrollTo(0, row.top + (row.parent as View).top)
        driver.idle()
        assertTrue(row.isShown && row.getGlobalVisibleRect(Rect()))
        assertTrue(driver.texts(screen).contains("KA01AB1234"))
    }

    @Test
    fun filterAsksForTheChosenVehicleAndDuration() {
        val screen = insights()
        driver.click(screen, R.id.btnFilter)
        val sheet = (screen.supportFragmentManager.findFragmentByTag(BottomFilterFragment.TAG) as DialogFragment).requireView()
        driver.applyFilter(sheet, vehicle = 1, duration = 1) // KA01AB5678, last 7 days
        // Applying the filter makes the second insights request; the first came when the screen
        // opened.
        driver.waitFor("the insights of the choice") { driver.backend.calls("eletl/fleet/insights").size == 2 }
        // end is yesterday and start is six days before it, seven days inclusive. Run on the 10th,
        // end is the 9th and start the 3rd, both sent as yyyyMMdd.
        val day = SimpleDateFormat("yyyyMMdd")
        val end = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        val start = (end.clone() as Calendar).apply { add(Calendar.DATE, -6) }
        val sent = driver.backend.calls("eletl/fleet/insights").last().text()
        // A vehicle filter goes as type 2 with the chassis number as its value, followed by the
        // dates in exactly this order.
        assertTrue(sent, sent.contains("\"type\":2,\"value\":\"XXXA1BRC0NA000102\",\"startDate\":\"${day.format(start.time)}\",\"endDate\":\"${day.format(end.time)}\""))
        assertEquals(listOf("KA01AB5678", "Last 7 Days"),
            listOf(R.id.tvFilterVehicle, R.id.tvFilterDuration).map { screen.findViewById<TextView>(it).text.toString() })
    }

    /** A sub group found with the search of the filter sheet's sub group list is asked for by its id, as one tapped in that list is (it went as a model of that name). */
    @Test
    fun subGroupPickedFromTheSearchIsAskedForByItsId() {
        val screen = insights()
        driver.click(screen, R.id.btnFilter)
        val sheet = (screen.supportFragmentManager.findFragmentByTag(BottomFilterFragment.TAG) as DialogFragment).requireView()
        fun tap(v: View) = check(v.performClick()).also { driver.idle() }
        val rows = sheet.findViewById<RecyclerView>(R.id.vehiclesListRecyclerView)
        // On each poll the filter-by list is reopened and its row 4 tapped, until the group list
        // holds two groups. scrollToPosition(4) brings row 4 into the laid-out rows first.
        driver.waitFor("the groups") { // tapped again until the group list has come in
            tap(sheet.findViewById(R.id.filterByTextView))
            val types = sheet.findViewById<RecyclerView>(R.id.sortRecyclerView).apply { scrollToPosition(4) }
            tap(driver.row(types, 4)) // View by group
            rows.adapter?.itemCount == 2
        }
        tap(driver.row(rows, 0)) // South, whose sub groups are then listed
        driver.waitFor("the sub groups of South") { sheet.findViewById<RecyclerView>(R.id.subGroupRecyclerView).adapter?.itemCount == 1 }
        // The search narrows the list to the City sub group, whose row is then tapped.
        sheet.findViewById<TextView>(R.id.searchByVINEditText).text = "cit"
        driver.idle()
        assertEquals(listOf("City"), driver.texts(driver.row(rows, 0)))
        tap(driver.row(rows, 0))
        repeat(2) { tap(sheet.findViewById(R.id.llFilterViewRight)) } // Done, then Apply
        driver.waitFor("the insights of the sub group") { driver.backend.calls("eletl/fleet/insights").size == 2 }
        val sent = driver.backend.calls("eletl/fleet/insights").last().text()
        // A sub group goes as type 6 with its id, 11, as the value.
        assertTrue(sent, sent.contains("\"type\":6,\"value\":\"11\""))
    }

    /** In Bengali the vehicle usage tab, where the insights open, and the fuel tab draw their bar charts (they stayed empty). */
    @Test
    fun fuelChartsAreDrawnInBengali() = inBengali {
        val screen = insights()
        val usage = listOf(R.id.totalDistanceTravelledBarChart, R.id.distanceTravelledBarChart, R.id.engineBarChart, R.id.stoppageBarChart)
        driver.waitFor("the vehicle usage charts") { usage.all { screen.findViewById<BarChart>(it)?.data != null } }
        // Each of the four vehicle usage charts must hold three entries, and so must the fuel
        // efficiency chart once its tab is picked.
        assertEquals(listOf(3, 3, 3, 3), usage.map { screen.findViewById<BarChart>(it).data.entryCount })
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        driver.waitFor("the fuel efficiency chart") { screen.findViewById<BarChart>(R.id.fuelEfficiencyBarChart)?.data != null }
        assertEquals(3, screen.findViewById<BarChart>(R.id.fuelEfficiencyBarChart).data.entryCount)
    }

    /** In Bengali the safety tab's over-speeding bars show the days' shares (they stayed at 0). */
    @Test
    fun safetyInsightsShowOverSpeedingInBengali() = inBengali {
        val screen = insights()
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val bars = listOf(R.id.overSpeedingCircularProgressBar1, R.id.overSpeedingCircularProgressBar2, R.id.overSpeedingCircularProgressBar3)
        // A bar missing from the view tree counts as 0, so the wait keeps going. All three bars
        // must show a share above 0.
        driver.waitFor("the over-speeding bars") { bars.all { (screen.findViewById<CircularProgressBar>(it)?.progress ?: 0f) > 0f } }
    }
}
