package `in`.here.volvo.android

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Binder
import android.os.Parcel
import android.view.View
import android.widget.TextView
import com.google.android.gms.common.GoogleApiAvailabilityLight
import `in`.here.volvo.android.driverdashboard.activity.ActivityDriverBreakdown
import `in`.here.volvo.android.driverdashboard.activity.DrivenDetailsActivity
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.userAlerts.activity.CheckBreakDownStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J53-J55: the driver's app, reached by signing in as the sample driver. */
@RunWith(RobolectricTestRunner::class)
class DriverTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** The phone has Play services: the client library's own certificate, and a location service that answers nothing. */
    private fun playServices() {
        val gms = "com.google.android.gms"
        val certs = Class.forName("$gms.common.zzi").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val cert = Class.forName("$gms.common.zzd").getDeclaredMethod("zza").apply { isAccessible = true }.invoke(certs[0]) as ByteArray
        for (name in listOf(gms, "com.android.vending")) shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
        })
        val location = Binder().apply { attachInterface(null, "$gms.location.internal.IGoogleLocationManagerService") }
        val broker = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("$gms.common.internal.IGmsServiceBroker")
                val callbacks = Parcel.obtain()
                callbacks.writeInterfaceToken("$gms.common.internal.IGmsCallbacks")
                callbacks.writeInt(0)
                callbacks.writeStrongBinder(location)
                callbacks.writeInt(0)
                data.readStrongBinder().transact(1, callbacks, Parcel.obtain(), 0)
                reply?.writeNoException()
                return true
            }
        }
        shadowOf(driver.app).setComponentNameAndServiceForBindService(ComponentName(gms, "broker"), broker)
    }

    private fun dashboard(): EicherDriverDBActivity {
        playServices()
        val login = driver.next(driver.start(LauncherActivity::class.java)) as LoginActivity
        driver.type(login, R.id.ed_mobile, "9000000002")
        driver.click(login, R.id.btnLogin)
        driver.waitFor("the mobile number check") { login.isPassOtpViewOn }
        driver.click(login, R.id.btnPasswordView)
        driver.type(login, R.id.ed_password, "secret123")
        driver.click(login, R.id.btnLogin)
        driver.waitFor("sign-in") { login.isFinishing }
        val home = driver.next(login) as EicherDriverDBActivity
        val score = home.findViewById<TextView>(R.id.overallScoreTextView)
        driver.waitFor("the driver's score") { score.text.toString() == "82" }
        return home
    }

    @Test
    fun driverSeesScoreAndDistance() {
        val home = dashboard()
        fun text(id: Int) = home.findViewById<TextView>(id).text.toString()
        assertEquals("November 2026", text(R.id.performancePeriodTextView))
        assertEquals("186 " + home.getString(R.string.txt_km), text(R.id.totalDistanceTravelledTextView))
        assertEquals("KA01AB1234", text(R.id.regNumTv))
        assertEquals(home.getString(R.string.on_track), text(R.id.thumbsUpValue))
    }

    /** Reports a breakdown from the driver's home; the report is refused until the form is filled. */
    private fun report(issue: String): ActivityDriverBreakdown {
        val home = dashboard()
        driver.click(home, R.id.navigation_breakdown)
        val report = driver.next(home) as ActivityDriverBreakdown
        driver.click(report, R.id.tvReport)
        assertEquals(0, driver.backend.calls("breakdown/save").size)
        driver.type(report, R.id.tvodometer, "84210")
        driver.type(report, R.id.tvNatureprob, "Engine")
        driver.type(report, R.id.tvissues, issue)
        driver.click(report, R.id.tvReport)
        return report
    }

    @Test
    fun driverReportsABreakdownAndGetsItsTicket() {
        val report = report("Overheats on climbs")
        driver.waitFor("the ticket") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTicketid) != null }
        assertEquals(report.getString(R.string.ticket_id) + ":- BD-7003",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTicketid).text.toString())
        val sent = driver.backend.calls("breakdown/save").single().text()
        assertTrue(sent, sent.contains("Overheats on climbs") && sent.contains("84210"))
    }

    @Test
    fun aBreakdownAlreadyReportedIsFollowedOnItsStatusScreen() {
        val report = report("Stalled again")
        driver.waitFor("the answer") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvOkk) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOkk).performClick()
        val status = driver.next(report) as CheckBreakDownStatus
        val ticket = status.findViewById<TextView>(R.id.tvTickeid)
        driver.waitFor("the status") { ticket.text.toString() == "EO-7004" }
        assertEquals("Sri Motors", status.findViewById<TextView>(R.id.company_name).text.toString())
    }

    @Test
    fun drivenDistanceAndMovingTimeAreShown() {
        val home = dashboard()
        driver.click(home, R.id.viewDetails_rl)
        val details = driver.next(home) as DrivenDetailsActivity
        val kms = details.findViewById<TextView>(R.id.textKms)
        driver.waitFor("the insight") { kms.text.toString() == "412 " + details.getString(R.string.txt_km) }
        assertEquals("11:20 " + details.getString(R.string.txt_hrs), details.findViewById<TextView>(R.id.texthrs).text.toString())
        val sent = driver.backend.calls("productivity/vehicleDriverInsightDetails").single().text()
        assertTrue(sent, sent.contains("MC2A1BRC0NA000101"))
    }
}
