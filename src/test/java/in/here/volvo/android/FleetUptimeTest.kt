package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import `in`.here.volvo.android.cbop.activity.CBOPActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J30: fleet uptime shows how many vehicles the workshops delivered within and after 24 hours. */
@RunWith(RobolectricTestRunner::class)
class FleetUptimeTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun workshopDeliveryCountsAreShown() {
        driver.signedIn()
        val intent = Intent(driver.app, CBOPActivity::class.java).putExtra("screen", "bottom")
            .putExtra("HEADER_VALUE", driver.app.getString(R.string.fleet_uptime))
        val screen = driver.start(CBOPActivity::class.java, intent)
        driver.waitFor("the uptime figures") {
            screen.findViewById<TextView>(R.id.tvArcTitle1)?.text.toString() == "Delivery < 24 Hrs For\n4 Vehicle"
        }
        assertEquals("Delivery > 24 Hrs For\n1 Vehicle", screen.findViewById<TextView>(R.id.tvArcTitle2).text.toString())
    }
}
