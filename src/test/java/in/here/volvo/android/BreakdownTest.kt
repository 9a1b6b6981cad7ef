package `in`.here.volvo.android

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.breakdown.manager.ActivityBreakdownVehicleList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J27: reporting a breakdown starts by finding the vehicle by registration or chassis number. */
@RunWith(RobolectricTestRunner::class)
class BreakdownTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun searchNarrowsTheFleetToMatchingVehicles() {
        driver.signedIn()
        val screen = driver.start(ActivityBreakdownVehicleList::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rvvehiclelist)
        driver.waitFor("the vehicles") { list.adapter?.itemCount == 3 }
        driver.type(screen, R.id.edSearchVehicle, "ab")
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(2, list.adapter!!.itemCount)
    }
}
