/*
 * Robolectric tests of the vehicle comparison screen. A non-empty registration for the second
 * vehicle is the sign that the comparison answer has been applied, and comparison() bundles
 * sign-in, start and that wait. One test swaps the token to get a tie answer. Another switches the
 * default Locale and restores it in a finally block.
 */
package `in`.here.volvo.android

import android.os.Looper
import android.view.View
import android.widget.TextView
import `in`.here.volvo.android.performance_comparison.PerformanceComparisonActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** J16: opening the comparison shows the server's two vehicles side by side. */
@RunWith(RobolectricTestRunner::class)
class PerformanceComparisonTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun twoVehiclesAreComparedSideBySide() {
        driver.signedIn()
        val screen = driver.start(PerformanceComparisonActivity::class.java)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        driver.waitFor("the comparison") { text(R.id.tv_vehicle2_regNo).isNotEmpty() }
        assertEquals("KA01AB1234", text(R.id.tv_vehicle1_regNo))
        assertEquals("KA01AB5678", text(R.id.tv_vehicle2_regNo))
        assertEquals("Hauler 20", text(R.id.tv_vehicle1_modelNo))
    }

    private fun comparison(): PerformanceComparisonActivity {
        driver.signedIn()
        val screen = driver.start(PerformanceComparisonActivity::class.java)
        // The second vehicle's registration is filled last of the views checked, so its text marks
        // the answer as applied.
        driver.waitFor("the comparison") { screen.findViewById<TextView>(R.id.tv_vehicle2_regNo).text.isNotEmpty() }
        return screen
    }

    // On a phone whose numbers use a decimal comma, tapping L/hr crashed the app.
    @Test
    fun litresPerHourWithDecimalComma() {
        val screen = comparison()
        // The default Locale is shared across the whole JVM, so it is saved here and restored in
        // finally to keep it from leaking into later tests.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            driver.click(screen, R.id.ll_lHr)
            // The first vehicle's 6.8 L/hr must show with the German decimal comma.
            assertEquals("6,8", screen.findViewById<TextView>(R.id.tv_vehicle1_fuelEffeciency).text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    // On a coasting tie the vehicle with the lower km/l (9.5 against 10.25) was marked.
    @Test
    fun coastingTieGoesToTheHigherKmPerLitre() {
        driver.signedIn()
        // Set after signedIn(), so the comparison request carries this token and gets the tie
        // answer.
        SharedPreferenceUtils.getInstance(driver.app).putString("token", "owner-token-5001-tie")
        val screen = driver.start(PerformanceComparisonActivity::class.java)
        // Waits until the second vehicle's km/l shows 10.25.
        driver.waitFor("the comparison") { screen.findViewById<TextView>(R.id.tv_vehicle2_fuelEffeciency).text.toString() == "10.25" }
        // The first vehicle's coasting mark is hidden and the second's shown: the tie goes to the
        // higher km/l.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.img_fv_coastingChecked).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.img_sv_coastingChecked).visibility)
    }

    // The filter sheet's Odometer row did nothing when tapped.
    @Test
    fun filterOdometerRowOpensTheOdometerForm() {
        val screen = comparison()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        driver.click(screen, R.id.btnFilter)
        // The bottom sheet is found by its tag; requireView() throws if its view hasn't been
        // created.
        val sheet = screen.supportFragmentManager.findFragmentByTag("PerformanceBottomFilterFragment")!!.requireView()
        check(sheet.findViewById<View>(R.id.odometerLayout).performClick())
        driver.idle()
        // The centre title switches to the odometer string when the odometer form opens.
        assertEquals(screen.getString(R.string.odometer), sheet.findViewById<TextView>(R.id.llFilterViewCentre).text.toString())
    }
}
