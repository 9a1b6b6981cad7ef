package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.vehicleImmobilizer.activity.VehicleImMobilizerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J36: the owner immobilizes a vehicle after confirming, and the pending command blocks a second one. */
@RunWith(RobolectricTestRunner::class)
class ImmobilizerTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun confirmedImmobilizeIsSentOnce() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") {
            SharedPreferenceUtils(driver.app).getString(MyConstants.MYORANIZATIONMAP, "").isNotEmpty()
        }
        val intent = Intent(driver.app, VehicleImMobilizerActivity::class.java).putExtra("countvalue", 2)
        val screen = driver.start(VehicleImMobilizerActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.rvVehicleImmoblize)
        driver.waitFor("the vehicles") { list.findViewHolderForAdapterPosition(0) != null }
        val action = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rlaction)
        check(action.performClick())
        driver.idle()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.findViewById<TextView>(R.id.txtDesc).text.contains("Immobilize vehicle KA01AB1234"))
        confirm.findViewById<View>(R.id.tvYes).performClick()
        driver.waitFor("the command") { !ProgressDialogUtils.getInstance().checkDialogShown() }
        val sent = driver.backend.calls("partner/immobilizer/vehicleImmobilize").single().text()
        assertTrue(sent, listOf("MC2A1BRC0NA000101", "DE-1001", "12.9716", "\"IMMOBILIZE\"").all { sent.contains(it) })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rlaction).performClick()
        driver.idle()
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }
}
