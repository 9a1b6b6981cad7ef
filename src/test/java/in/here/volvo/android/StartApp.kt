package `in`.here.volvo.android

import android.app.Activity
import `in`.here.volvo.android.login_sinup.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the host's part. Starts the launcher under Robolectric against the backend
 * stand-in, signs in as the sample owner, and prints and saves (target/screens/) each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val driver = AppDriver(File("target/backend-record.jsonl"))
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
            driver.waitFor("the mobile number check") { login.isPassOtpViewOn }
            driver.click(login, R.id.btnPasswordView)
            driver.type(login, R.id.ed_password, "secret123")
            show(login)
            driver.click(login, R.id.btnLogin)
            driver.waitFor("sign-in") { login.isFinishing }
            val welcome = driver.next(login)
            show(welcome)
            println("== requests the app made:")
            driver.backend.calls().forEach { println("   ${it.method()} ${it.path()} -> ${it.status()}") }
        } finally {
            driver.stop()
        }
    }
}
