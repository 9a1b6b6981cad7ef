/*
 * Drives the soft-offer flow under Robolectric: a signed-in session opens the vehicle list, then
 * uses a row's popup action to reach SoftOfferActivity. It requests an extended warranty with the
 * first tenure, then checks both the workflow request the app saved and the ticket dialog.
 * AppDriver supplies the app, the backend whose calls are inspected, and the waiting and clicking
 * helpers; it is stopped after each test.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.softoffers.SoftOfferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J33: an extended warranty offer is requested for a fleet vehicle and its ticket shown. */
@RunWith(RobolectricTestRunner::class)
class SoftOfferTest {

    /**
     * JUnit builds one instance per test method, so each test gets a fresh driver and no recorded
     * calls carry over.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun extendedWarrantyRequestCarriesTheVehicleAndTenure() {
        driver.signedIn()
        val intent = Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0)
        val list = driver.start(VehicleListActivity::class.java, intent)
        val rows = list.findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the vehicles") { rows.findViewHolderForAdapterPosition(0) != null }
        check(driver.row(rows).findViewById<View>(R.id.rlclick).performClick())
        // check fails the test when performClick returns false, which it does when the view has no
        // click listener; the option is found in the last popup window Robolectric recorded.
        check(shadowOf(driver.app).latestPopupWindow.contentView.findViewById<View>(R.id.txtnew).performClick())
        val offer = driver.next(list) as SoftOfferActivity
        driver.click(offer, R.id.tvExtended)
        val regNo = offer.findViewById<TextView>(R.id.tvRegisNo).text.toString()
        check(regNo.isNotBlank()) { "no registration number shown" }
        offer.findViewById<PowerSpinnerView>(R.id.spnrTenureExtended).selectItemByIndex(0)
        driver.click(offer, R.id.tvdoneExtended)
        driver.waitFor("the ticket") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTicketId) != null }
        // single fails unless exactly one save-workflow request was made.
        val sent = driver.backend.calls("workflow-services/saveWorkFlow").single().text()
        // The body must contain each of the four expected strings; the failure message is the body
        // itself.
        assertTrue(sent, listOf("EXTENDED WARRANTY", "XXXA1BRC0NA000101", "2024-03-18", "1 year").all { sent.contains(it) })
        // The request carries the registration number the offer shows.
        assertTrue(sent, sent.contains("\"attributeKey\":\"registrationNo\",\"attributeValue\":\"$regNo\""))
        assertEquals("Request ID: TI-1001",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTicketId).text.toString())
    }
}
