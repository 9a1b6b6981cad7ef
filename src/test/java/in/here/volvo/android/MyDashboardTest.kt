package `in`.here.volvo.android

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.my_dashboard.MyDashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15: My Dashboard shows the two static cards first, then the dynamic cards the server chose. */
@RunWith(RobolectricTestRunner::class)
class MyDashboardTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun dashboardShowsStaticThenDynamicCards() {
        driver.signedIn()
        val screen = driver.start(MyDashboardActivity::class.java,
            Intent(driver.app, MyDashboardActivity::class.java).putExtra("countvalue", 0))
        val cards = screen.findViewById<RecyclerView>(R.id.rcMyDashboard)
        driver.waitFor("the cards") { (cards.adapter?.itemCount ?: 0) == 3 }
        driver.row(cards)
        assertEquals(1, driver.backend.calls("fleetdashboard/getStaticsCards").size)
        assertEquals(1, driver.backend.calls("fleetdashboard/getDashboardCards").size)
    }
}
