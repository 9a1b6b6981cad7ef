package `in`.here.volvo.android

import android.widget.TextView
import `in`.here.volvo.android.performance_comparison.PerformanceComparisonActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J16: opening the comparison shows the server's two vehicles side by side. */
@RunWith(RobolectricTestRunner::class)
class PerformanceComparisonTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun twoVehiclesAreComparedSideBySide() {
        driver.signedIn()
        val screen = driver.start(PerformanceComparisonActivity::class.java)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        driver.waitFor("the comparison") { text(R.id.tv_vehicle2_regNo).isNotEmpty() }
        assertEquals("KA01AB1234", text(R.id.tv_vehicle1_regNo))
        assertEquals("KA01AB5678", text(R.id.tv_vehicle2_regNo))
        assertEquals("Hauler 20", text(R.id.tv_vehicle1_modelNo))
    }
}
