package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J32: Manage Fleet lists the customer's vehicles with the count shown of the total. */
@RunWith(RobolectricTestRunner::class)
class VehicleListTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun fleetVehiclesAreListed() {
        driver.signedIn()
        val intent = Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0)
        val screen = driver.start(VehicleListActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the vehicles") { list.adapter?.itemCount == 3 }
        assertEquals("Showing 3 out of 3 vehicles", screen.findViewById<TextView>(R.id.totalcount).text.toString())
    }
}
