package `in`.here.volvo.android

import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.helper.SearchAdapter
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.login_sinup.SelectCustomerActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J02: a signed-in dealer searches for a customer, picks it and gets a token to act for it. */
@RunWith(RobolectricTestRunner::class)
class SelectCustomerTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun dealerFindsACustomerAndActsForIt() {
        driver.signedIn()
        SharedPreferenceUtils.getInstance(driver.app).putString("SELECT_CUSTOMER_ID", "")
        val screen = driver.start(SelectCustomerActivity::class.java)
        for (n in 1..4) driver.type(screen, R.id.etCustomerName, "Kuma".take(n))
        val list = screen.findViewById<RecyclerView>(R.id.rcSearchCustName)
        driver.waitFor("the customers found") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Kuma", driver.backend.calls("workflow-services/customerDetailsForKam").last().query()
            .split("&").single { it.startsWith("searchValue=") }.substringAfter("="))
        val adapter = list.adapter as SearchAdapter
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 0)
        row.tvTitle.performClick()
        driver.click(screen, R.id.btnSubmit)
        driver.waitFor("the customer's token") { screen.isFinishing }
        assertEquals(DashBoardHomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val sent = driver.backend.calls("user/getAccessToken").single().text()
        assertTrue(sent, sent.contains("C5001"))
        assertEquals("dealer-for-C5001-token", SharedPreferenceUtils.getInstance(driver.app).getString("token", ""))
    }
}
