package `in`.here.volvo.android

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import `in`.here.volvo.android.fleetdashboard.FleetDBActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: fleet insights open on vehicle usage and show for how many vehicles each KPI applies. */
@RunWith(RobolectricTestRunner::class)
class FleetInsightsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun vehicleUsageShowsEligibleVehicles() {
        driver.signedIn()
        val screen = driver.start(FleetDBActivity::class.java)
        val eligible = screen.findViewById<TextView>(R.id.tvTDTTotalElgVeh)
        driver.waitFor("the fleet insights") { eligible.text == "Parameter applicable for 3 vehicles" }
        assertEquals(5, screen.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertEquals(1, driver.backend.calls("eletl/fleet/insights").size)
    }
}
