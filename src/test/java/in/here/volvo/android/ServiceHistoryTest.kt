package `in`.here.volvo.android

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.servicehistory.LastServicesActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J29: a vehicle's service history lists its closed job cards. */
@RunWith(RobolectricTestRunner::class)
class ServiceHistoryTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun vehicleServiceHistoryListsClosedJobCards() {
        driver.signedIn()
        val intent = Intent(driver.app, LastServicesActivity::class.java).putExtra("chassyNo", "XXXA1BRC0NA000101")
        val screen = driver.start(LastServicesActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.rvlastService)
        driver.waitFor("the job cards") { list.adapter?.itemCount == 2 }
        driver.row(list, 1)
        val sent = driver.backend.calls("service/getClosedJobCardHeader").single().text()
        assertTrue(sent, sent.contains("XXXA1BRC0NA000101") && sent.contains("lifetime"))
    }
}
