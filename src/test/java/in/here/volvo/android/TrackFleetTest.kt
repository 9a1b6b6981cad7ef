package `in`.here.volvo.android

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J11: the fleet map counts the vehicles by status and finds one by part of its registration. */
@RunWith(RobolectricTestRunner::class)
class TrackFleetTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun fleetIsCountedByStatusAndSearched() {
        driver.signedIn()
        val screen = driver.start(ActivityTrackFleet::class.java)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        driver.waitFor("the fleet") { text(R.id.tvMovingCount) == "1" }
        assertEquals(listOf("1", "1", "0"),
            listOf(R.id.tvIdlingCount, R.id.tvStoppedCount, R.id.tvNonCommunicableCount).map(::text))
        driver.type(screen, R.id.et_search_vehicle_map, "5678")
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rvSearchVehicle).adapter!!.itemCount)
    }
}
