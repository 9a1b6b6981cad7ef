/*
 * Drives the promise points screen in Robolectric through an AppDriver made per test and stopped
 * after each. Both tests sign in, start PromisePointsActivity and wait until the available points
 * read 42.5 before reading anything else, so every later check runs on a screen whose points have
 * arrived. The first test then checks the counts and dates beside the points and switches to the
 * points summary list. The second opens the filter dialog and its customer sheet.
 */
package `in`.here.volvo.android

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.promisepoints.activity.PromisePointsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J31: the promise points screen shows the customer's available, credited and debited points. */
@RunWith(RobolectricTestRunner::class)
class PromisePointsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun availablePointsAreShown() {
        driver.signedIn()
        val screen = driver.start(PromisePointsActivity::class.java)
        val points = screen.findViewById<TextView>(R.id.tv_available_points)
        // The wait polls the text instead of asserting at once, since the points are filled in
        // only after the screen's request is answered. The other views on the screen are read only
        // after this point.
        driver.waitFor("the points") { points.text.toString() == "42.5" }
        assertEquals("Showing for all 3 Vehicles", screen.findViewById<TextView>(R.id.tvCountAvailable).text.toString())
        assertEquals("450", screen.findViewById<TextView>(R.id.tv_credit_points).text.toString())
        assertEquals("01-12-2026", screen.findViewById<TextView>(R.id.tv_debit_points_date).text.toString())
        // The radio button swaps the view to the summary list. That list gets its adapter later,
        // hence the second wait.
        screen.findViewById<RadioButton>(R.id.pointsSummaryRadioBtn).performClick()
        val summary = screen.findViewById<RecyclerView>(R.id.rvListPoints)
        // driver.row needs an adapter to read a row from, so it is called only once one is set.
        driver.waitFor("the points summary") { summary.adapter != null }
        assertEquals("RE-1001", driver.row(summary).findViewById<TextView>(R.id.tvRegNo).text.toString())
    }

    // The filter's customer sheet stayed empty: its customer ids were never asked for.
    @Test
    fun customerSheetListsTheCustomerIds() {
        driver.signedIn()
        val screen = driver.start(PromisePointsActivity::class.java)
        val points = screen.findViewById<TextView>(R.id.tv_available_points)
        driver.waitFor("the points") { points.text.toString() == "42.5" }
        driver.click(screen, R.id.imgFilter)
        // performClick returns false when the customer row has no click listener, and check turns
        // that into a failure instead of a silent no-op.
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.rlcust).performClick())
        // Lets the click's follow-up work run, so the latest dialog read next is the customer
        // sheet with its list filled.
        driver.idle()
        val customers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_customers_filter)
        assertEquals("C5001", driver.row(customers).findViewById<TextView>(R.id.tvCustId).text.toString())
    }
}
