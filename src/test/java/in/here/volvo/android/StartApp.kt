/*
 * Walks the app from the launcher as a signed-in owner under Robolectric with native graphics,
 * saving a numbered screenshot and printing the visible texts of each screen reached. At the end
 * it lists every request the app made. The login screen takes a mobile number, waits for the
 * number check to switch on the password view, then takes a password. The home is started next so
 * it stores the persona the later screens read. The try-finally stops the driver whether the walk
 * passes or fails.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: the host's part. Starts the launcher under Robolectric against the backend
 * stand-in, signs in as the sample owner, and prints and saves (target/screens/) each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val driver = AppDriver(File("target/backend-record.jsonl"))
    /**
     * Counts screens shown so far; with the pre-increment below, the first file is named
     * 1-LoginActivity.png.
     */
    private var shot = 0

    private fun show(activity: Activity) {
        val file = File("target/screens/${++shot}-${activity.javaClass.simpleName}.png")
        driver.screenshot(activity, file)
        println("== ${activity.javaClass.name} (screenshot $file)")
        driver.texts(activity).forEach { println("   $it") }
    }

    @Test
    fun start() {
        try {
            val launcher = driver.start(LauncherActivity::class.java)
            val login = driver.next(launcher) as LoginActivity
            show(login)
            driver.type(login, R.id.ed_mobile, "9000000001")
            driver.click(login, R.id.btnLogin)
            // isPassOtpViewOn turning true marks the end of the number check; only then is the
            // password view tapped.
            driver.waitFor("the mobile number check") { login.isPassOtpViewOn }
            driver.click(login, R.id.btnPasswordView)
            driver.type(login, R.id.ed_password, "secret123")
            show(login)
            driver.click(login, R.id.btnLogin)
            // isFinishing turning true is taken as sign-in done, after which the next screen is
            // taken.
            driver.waitFor("sign-in") { login.isFinishing }
            val welcome = driver.next(login)
            show(welcome)
            val prefs = SharedPreferenceUtils.getInstance(driver.app)
            // Both values default to empty strings, so a sign-in that stored neither prints a lone
            // comma.
            println("== where the phone is, as sign-in stored it: " +
                "${prefs.getString(MyConstants.LATITUDE, "")},${prefs.getString(MyConstants.LONGITUDE, "")}")
            // The services hub, the vehicle list and the fuel events, as the signed-in owner opens them from the home.
            val home = driver.start(DashBoardHomeActivity::class.java)
            val stored = SharedPreferenceUtils(driver.app)
            // The home is left only after it has stored the fuel-management persona map, because
            // the screens opened next read the stored persona.
            driver.waitFor("the persona") { stored.getString(MyConstants.FUELMANAGEMENTMAP, "").isNotEmpty() }
            driver.click(home, R.id.llOurServices)
            show(driver.next(home))
            // Started directly rather than from the home, with the same countvalue extra the
            // soft-offer test passes.
            val vehicles = driver.start(VehicleListActivity::class.java,
                Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0))
            driver.waitFor("the vehicles") { (vehicles.findViewById<RecyclerView>(R.id.rvAssignfleet).adapter?.itemCount ?: 0) > 0 }
            show(vehicles)
            val fuel = driver.start(FuelManagementActivity::class.java,
                Intent(driver.app, FuelManagementActivity::class.java).putExtra("countvalue", 3))
            driver.waitFor("the fuel events") {
                // Each poll advances the main looper by 200 ms so delayed UI work on the fuel
                // screen can run before the total-events text is read again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                fuel.findViewById<TextView>(R.id.tvTotalEvents).text.isNotEmpty()
            }
            show(fuel)
            println("== requests the app made:")
            // Prints method, path and status for each recorded call, in the order the backend
            // returns them.
            driver.backend.calls().forEach { println("   ${it.method()} ${it.path()} -> ${it.status()}") }
        } finally {
            driver.stop()
        }
    }
}
