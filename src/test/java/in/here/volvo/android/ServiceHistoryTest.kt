package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.servicehistory.LastServicesActivity
import `in`.here.volvo.android.servicehistory.adapter.ModelsOrVehiclesBottomFilterAdapter
import `in`.here.volvo.android.servicehistory.filter.BottomFilterServiceHistory
import `in`.here.volvo.android.servicehistory.filter.Model.FilterModel1
import `in`.here.volvo.android.servicehistory.filter.ModelsOrVehiclesFilterListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar

/** J29: a vehicle's service history lists its closed job cards, and its filter narrows them. */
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

    /** Last 6 months picked in the filter's duration tab and applied: the list is asked again for it, and the chip starts five months back. */
    @Test
    fun lastSixMonthsIsPickedAndApplied() {
        driver.signedIn()
        val intent = Intent(driver.app, LastServicesActivity::class.java).putExtra("chassyNo", "XXXA1BRC0NA000101")
        val screen = driver.start(LastServicesActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.rvlastService)
        driver.waitFor("the job cards") { list.adapter?.itemCount == 2 }
        driver.click(screen, R.id.btnFilter)
        val sheet = (screen.supportFragmentManager.findFragmentByTag("searchBy") as BottomFilterServiceHistory).requireView()
        // The duration tab lists Lifetime, Last 1 month, Last 6 months, Specific date, Month range.
        check(driver.row(sheet.findViewById(R.id.rvDurationList), 2).performClick())
        driver.idle()
        check(sheet.findViewById<TextView>(R.id.btn_apply_Service_history).performClick())
        val now = Calendar.getInstance()
        val start = (now.clone() as Calendar).apply { add(Calendar.MONTH, -5) }
        fun label(c: Calendar) = SimpleDateFormat("MMMM").format(c.time) + " '" + c.get(Calendar.YEAR).toString().takeLast(2)
        val expected = label(start) + " - " + label(now)
        driver.waitFor("the filtered job cards") { driver.backend.calls("service/getClosedJobCardHeader").size == 2 }
        driver.waitFor("the chip $expected") { driver.texts(screen).contains(expected) }
        val sent = driver.backend.calls("service/getClosedJobCardHeader").last().text()
        assertTrue(sent, sent.contains("last6Month"))
    }

    // Filtering the models list emptied the list the adapter was built on, so a reset to it showed no rows.
    @Test
    fun modelsListFilteredAndResetShowsEveryModel() {
        val models = arrayListOf(FilterModel1("FM 420", false, false), FilterModel1("FH 520", false, false))
        val adapter = ModelsOrVehiclesBottomFilterAdapter(driver.app, models, ModelsOrVehiclesFilterListener(models))
        adapter.filterList(arrayListOf(models[1]))
        assertEquals(1, adapter.itemCount)
        adapter.refreshData(models)
        assertEquals(2, adapter.itemCount)
    }
}
