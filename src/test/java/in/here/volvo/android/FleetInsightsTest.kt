package `in`.here.volvo.android

import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: fleet insights open on vehicle usage and show for how many vehicles each KPI applies and rank them. */
@RunWith(RobolectricTestRunner::class)
class FleetInsightsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun vehicleUsageShowsEligibleVehicles() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { SharedPreferenceUtils(driver.app).getString(MyConstants.FLEETMONITOTINGMAP, "").isNotEmpty() }
        val screen = driver.start(FleetDBActivity::class.java)
        val eligible = screen.findViewById<TextView>(R.id.tvTDTTotalElgVeh)
        driver.waitFor("the fleet insights") { eligible.text == "Parameter applicable for 3 vehicles" }
        assertEquals(5, screen.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertEquals(1, driver.backend.calls("eletl/fleet/insights").size)
        // The KPI's toggle turns its chart into the ranking of the vehicles.
        screen.findViewById<ToggleButton>(R.id.toggleTDT).performClick()
        val ranking = screen.findViewById<RecyclerView>(R.id.totalDistanceTravelledRecyclerView)
        driver.waitFor("the vehicle ranking") { ranking.adapter?.itemCount == 2 }
        assertTrue(ranking.isShown)
        assertTrue(driver.texts(screen).containsAll(listOf("KA01AB1234", "KA01AB5678")))
    }
}
