package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.trackfleet.ActivityTrackVehicleDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12: one vehicle's trip playback loads its trace and shows the track points and odometer span. */
@RunWith(RobolectricTestRunner::class)
class TrackVehicleTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun vehicleTraceIsShown() {
        driver.signedIn()
        val screen = driver.start(ActivityTrackVehicleDetails::class.java,
            Intent(driver.app, ActivityTrackVehicleDetails::class.java).putExtra("HEADER_VALUE", "KA01AB1234")
                .putExtra("PAGE", "Yes").putExtra("KEY_REGISTRATION_NO", "KA01AB1234")
                .putExtra("KEY_CHASSIS_NO", "MC2A1BRC0NA000101"))
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        val points = screen.findViewById<RecyclerView>(R.id.rv_track_points)
        driver.waitFor("the trace") { points.adapter?.itemCount == 2 }
        assertEquals(listOf("84,200", "84,218"), listOf(text(R.id.tv_start_odometer), text(R.id.tv_end_odometer)))
        val sent = driver.backend.calls("fleet/vehicle/trace").first().text()
        assertTrue(sent, sent.contains("MC2A1BRC0NA000101"))
    }
}
