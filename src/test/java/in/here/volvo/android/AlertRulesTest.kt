package `in`.here.volvo.android

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.myalert.MyAlertActivity
import `in`.here.volvo.android.myalert.VehicleSelectionForMyAlertActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** J38: an owner sets the active days, hours and channels of a smart-solution alert rule for all vehicles. */
@RunWith(RobolectricTestRunner::class)
class AlertRulesTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The rule sheet of the smart-solution alert, reached from the home as the owner. */
    private fun ruleSheet(): BottomSheetDialog {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        // My Alerts reads the access that the persona grants and, for the tab it opens on, the connected count.
        driver.waitFor("the persona and the vehicle counts") {
            prefs.getString(MyConstants.MYALERTSMAP, "").isNotEmpty() && prefs.getInt(MyConstants.VEHICLE_CONNECTED_COUNT, 0) > 0
        }
        val alerts = driver.start(MyAlertActivity::class.java,
            Intent(driver.app, MyAlertActivity::class.java).putExtra("clickFrom", "home"))
        fun row() = alerts.findViewById<RecyclerView>(R.id.rvKPICategories)?.findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<RecyclerView>(R.id.rvMyAlertSubCategory)?.findViewHolderForAdapterPosition(0)?.itemView
        driver.waitFor("the first tab's alerts") { row() != null }
        alerts.findViewById<RadioButton>(R.id.radiosolution).performClick()
        // The first tab's rows stay on screen until the smart-solution list replaces them.
        driver.waitFor("the smart solution alerts") {
            row()?.findViewById<TextView>(R.id.tvMyAlertSubCategory)?.text.toString() == "Unauthorized Usage"
        }
        // The rows drop a tap in the first second of the clock, which a phone has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        row()!!.performClick()
        driver.waitFor("the saved rule") { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    @Test
    fun unauthorizedUsageRuleIsSavedWithDaysHoursAndChannels() {
        val sheet = ruleSheet()
        sheet.findViewById<Spinner>(R.id.spinnerEndTimeHr)!!.setSelection(7)
        sheet.findViewById<CheckBox>(R.id.cbSat)!!.isChecked = true
        sheet.findViewById<CheckBox>(R.id.cbBellIcon)!!.isChecked = true
        sheet.findViewById<Button>(R.id.btnApplyToAll)!!.performClick()
        driver.waitFor("the rule sent") { driver.backend.calls("alert/subscribeVehicleImmobilizerAlert").isNotEmpty() }
        val sent = driver.backend.calls("alert/subscribeVehicleImmobilizerAlert").single().text()
        assertTrue(sent, listOf("\"kpiID\":\"KP-3001\"", "\"daysActive\":\"Mon,Tue,Wed,Thu,Fri,Sat\"",
            "\"startTime\":\"220000\"", "\"endTime\":\"070000\"", "\"bellActive\":true", "\"pushActive\":true",
            "\"smsActive\":false").all { sent.contains(it) })
    }

    @Test
    fun ruleEndingWhenItStartsIsRefused() {
        val sheet = ruleSheet()
        sheet.findViewById<Spinner>(R.id.spinnerEndTimeHr)!!.setSelection(10)
        sheet.findViewById<Spinner>(R.id.spinnerEndTimeAM)!!.setSelection(1)
        sheet.findViewById<Button>(R.id.btnApplyToAll)!!.performClick()
        driver.idle()
        assertEquals("Start Time and End Time cannot be same",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDesc).text.toString())
        assertTrue(driver.backend.calls("alert/subscribeVehicleImmobilizerAlert").isEmpty())
    }

    // A rule starting at 12 PM was sent with the start time 24:00 instead of noon.
    @Test
    fun twelvePmStartIsSentAsNoon() {
        val sheet = ruleSheet()
        sheet.findViewById<Spinner>(R.id.spinnerStartTimeHr)!!.setSelection(12)
        sheet.findViewById<Button>(R.id.btnApplyToAll)!!.performClick()
        driver.waitFor("the rule sent") { driver.backend.calls("alert/subscribeVehicleImmobilizerAlert").isNotEmpty() }
        val sent = driver.backend.calls("alert/subscribeVehicleImmobilizerAlert").single().text()
        assertTrue(sent, sent.contains("\"startTime\":\"120000\"") && sent.contains("\"endTime\":\"060000\""))
    }

    // A rule the server refused to save was reported as saved.
    @Test
    fun ruleRefusedByServerIsNotShownAsSaved() {
        val sheet = ruleSheet()
        sheet.findViewById<Spinner>(R.id.spinnerEndTimeHr)!!.setSelection(8)
        sheet.findViewById<Button>(R.id.btnApplyToAll)!!.performClick()
        driver.waitFor("the answer shown") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDesc) != null }
        assertEquals("Alert Settings could not be updated. Please try again.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDesc).text.toString())
    }

    // The vehicle list of an alert rule crashed the app as its rows were built.
    @Test
    fun ruleForSelectedVehiclesListsThemAndIsSaved() {
        val sheet = ruleSheet()
        sheet.findViewById<Button>(R.id.btnApplyToSelected)!!.performClick()
        val vehicles = driver.start(VehicleSelectionForMyAlertActivity::class.java, shadowOf(driver.app).nextStartedActivity)
        val list = vehicles.findViewById<RecyclerView>(R.id.rvVehicleList)
        assertEquals(listOf("KA01AB1234", "KA01AB5678"),
            (0..1).map { driver.row(list, it).findViewById<TextView>(R.id.tvVehicleRegNum).text.toString() })
        driver.click(vehicles, R.id.btnDone)
        driver.waitFor("the answer shown") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDesc) != null }
        assertEquals("Alert Settings have successfully been updated.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDesc).text.toString())
    }
}
