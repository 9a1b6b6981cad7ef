package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.uptime.CaseDetailsActivity
import `in`.here.volvo.android.uptime.FleetHealthActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J26: fleet health counts the home's uptime cases by card, filters by a card and opens a case. */
@RunWith(RobolectricTestRunner::class)
class FleetHealthTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun stopNowCaseIsFilteredAndOpened() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        driver.waitFor("the persona and the uptime cases") {
            prefs.getString(MyConstants.UPTIMEMANAGEMENTMAP, "").isNotEmpty() &&
                prefs.getString("PREF_UPTIME_DETAILS_OBJECT", "").isNotEmpty()
        }
        val intent = Intent(driver.app, FleetHealthActivity::class.java)
            .putExtra("HEADER_VALUE", driver.app.getString(R.string.fleet_health))
        val health = driver.start(FleetHealthActivity::class.java, intent)
        fun size() = health.findViewById<TextView>(R.id.tv_list_size).text.toString()
        assertEquals("5 Cases", size())
        driver.click(health, R.id.cv_stop_now)
        assertEquals("1 Stop Now Cases", size())
        val list = health.findViewById<RecyclerView>(R.id.rv_fleet_health)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_view_status).performClick()
        val case = driver.next(health) as CaseDetailsActivity
        driver.waitFor("the case") { case.findViewById<TextView>(R.id.tv_case_id).text.toString() == "UC-6101" }
        assertEquals("Case Created", case.findViewById<TextView>(R.id.tv_awaiting_action).text.toString())
    }
}
