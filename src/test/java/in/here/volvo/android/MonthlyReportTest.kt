package `in`.here.volvo.android

import android.widget.TextView
import `in`.here.volvo.android.monthly_report.MonthlyReportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17: the monthly report screen offers the months the server has reports for, newest first. */
@RunWith(RobolectricTestRunner::class)
class MonthlyReportTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun latestReportMonthIsPreselected() {
        driver.signedIn()
        val screen = driver.start(MonthlyReportActivity::class.java)
        val month = screen.findViewById<TextView>(R.id.spinnerMontList)
        driver.waitFor("the month list") { month.text == "November 2026" }
        assertEquals("owner-token-5001", driver.backend.calls("reports/getMonthsList").single().header("authorization"))
    }
}
