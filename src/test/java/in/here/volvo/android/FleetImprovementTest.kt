package `in`.here.volvo.android

import android.widget.TextView
import `in`.here.volvo.android.productivityservices.fleet_improvement.FleetImprovementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J52: enrolling in the fleet improvement programme sends an Enroll request and thanks the customer. */
@RunWith(RobolectricTestRunner::class)
class FleetImprovementTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun enrolSendsTheRequestAndThanks() {
        driver.signedIn()
        val screen = driver.start(FleetImprovementActivity::class.java)
        driver.click(screen, R.id.actionEnroll)
        val thanks = screen.getString(R.string.thanks_our_relatnshp_manager_will_reachu)
        driver.waitFor("the enrolment answer") {
            ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tvMsg)?.text?.toString() == thanks }
        }
        val sent = driver.backend.calls("workflow-services/saveWorkFlow").single()
        assertTrue(sent.text(), sent.text().contains("\"requestType\":\"Enroll\""))
        assertEquals("owner-token-5001", sent.header("authorization"))
    }
}
