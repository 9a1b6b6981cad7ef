package `in`.here.volvo.android

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.knowledgecenter.KnowledgeCenterActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: the document library (e-cabinet) and the Knowledge Center, opened from the services hub. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun hub(): OurServicesActivity {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        driver.waitFor("the persona and the library") {
            prefs.getString("MYORANIZATIONMAP", "").isNotEmpty() && prefs.getString("VEHICLE", "").isNotEmpty()
        }
        driver.click(home, R.id.llOurServices)
        return driver.next(home) as OurServicesActivity
    }

    @Test
    fun vehicleDocumentsAreTabbedBySection() {
        val hub = hub()
        hub.navigatePage("Vehicle")
        val library = driver.next(hub) as ECabinateActivity
        assertEquals("Vehicle", library.findViewById<TextView>(R.id.tvHeader).text.toString())
        assertEquals(2, library.findViewById<RecyclerView>(R.id.rvTabs).adapter!!.itemCount)
        assertEquals(1, library.findViewById<RecyclerView>(R.id.rvMaintenance).adapter!!.itemCount)
    }

    @Test
    fun knowledgeCenterOpensOnTheFirstCategory() {
        val hub = hub()
        hub.navigatePage("Knowledge Center")
        val center = driver.next(hub) as KnowledgeCenterActivity
        val count = center.findViewById<TextView>(R.id.txt_childcount)
        driver.waitFor("the articles") { count.text.toString() == "1 Result" }
        assertEquals(2, center.findViewById<RecyclerView>(R.id.recyclerview_cat).adapter!!.itemCount)
        assertEquals(3, center.findViewById<RecyclerView>(R.id.recyclerview_subcat).adapter!!.itemCount)
    }
}
