/*
 * Robolectric tests of the profile, the app language and logout. Language tests pick a radio
 * button, save, close the confirmation dialog, then read the activity that was started next and
 * the stored language code. stop() resets the stored language to "en" before stopping the driver,
 * since the language is kept in preferences and would otherwise carry into the next test. Tokens
 * written into SharedPreferenceUtils pick the account that the recorded authorization headers, and
 * the answers to them, belong to.
 */
package `in`.here.volvo.android

import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import `in`.here.volvo.android.driverdashboard.activity.EicherDriverDBActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.MySharePreference
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.profile.ProfileActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** J07: the signed-in owner opens the profile from the home drawer and sees the details the server holds; app language. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val driver = AppDriver()

    @After
    fun stop() {
        // Runs before driver.stop(), so the reset uses the driver's app context while it is still
        // set up.
        MySharePreference.getInstance(driver.app).language = "en"
        driver.stop()
    }

    /** Picks Hindi on the language screen opened with [scr] and closes the confirmation; returns what it started. */
    private fun chooseHindi(scr: String): Intent {
        // roleName and scr decide where the screen goes after saving: "home" leads to
        // DashBoardHomeActivity and "login" to LoginActivity.
        val screen = driver.start(ChangeLanguageUserActivity::class.java,
            Intent(driver.app, ChangeLanguageUserActivity::class.java).putExtra("roleName", "Owner").putExtra("scr", scr))
        screen.findViewById<RadioButton>(R.id.rbHindi).performClick()
        driver.click(screen, R.id.btnSaveLang)
        // The confirmation counts as shown once the latest dialog has its txt view.
        driver.waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_go_back).performClick()
        // The code "hi" must be stored as soon as the confirmation is closed.
        assertEquals("hi", MySharePreference.getInstance(driver.app).language)
        // nextStartedActivity takes the queued intent, so each call to chooseHindi reads the start
        // its own save caused.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun profileShowsTheOwnersDetails() {
        driver.signedIn()
        val profile = driver.start(ProfileActivity::class.java,
            Intent(driver.app, ProfileActivity::class.java).putExtra("countvalue", 0))
        val email = profile.findViewById<TextView>(R.id.edemaildctr)
        driver.waitFor("the profile") { email.text.isNotEmpty() }
        assertEquals("ravi.kumar@example.com", email.text.toString())
        assertEquals("Ravi Kumar", profile.findViewById<TextView>(R.id.ednamedctr).text.toString())
        // The profile request must carry the signed-in owner's token.
        assertEquals("owner-token-5001", driver.backend.calls("user/getProfileDetails").single().header("authorization"))
        // A WhatsApp number other than the mobile number showed neither Yes nor No chosen.
        SharedPreferenceUtils.getInstance(driver.app).putString("token", "owner-token-5007")
        val other = driver.start(ProfileActivity::class.java,
            Intent(driver.app, ProfileActivity::class.java).putExtra("countvalue", 0))
        val otherEmail = other.findViewById<TextView>(R.id.edemaildctr)
        driver.waitFor("the other profile") { otherEmail.text.isNotEmpty() }
        assertEquals("+919000000007", other.findViewById<TextView>(R.id.edWhatsappNumber).text.toString())
        // No must be checked and Yes unchecked for a differing number.
        assertTrue(other.findViewById<CheckBox>(R.id.checkNoWhatsapp).isChecked)
        assertFalse(other.findViewById<CheckBox>(R.id.checkYesWhatsapp).isChecked)
    }

    @Test
    fun languageChosenFromTheHomeDrawerIsSavedOnTheServer() {
        driver.signedIn()
        val home = chooseHindi("home")
        assertEquals(DashBoardHomeActivity::class.java.name, home.component!!.className)
        // The home screen is started with the lang extra "change".
        assertEquals("change", home.getStringExtra("lang"))
        val call = driver.backend.calls("user/updatePreferLanguage").single()
        assertTrue(call.text(), call.text().contains("Hindi"))
        // The update goes out under the owner's token.
        assertEquals("owner-token-5001", call.header("authorization"))
    }

    @Test
    fun languageChosenBeforeSigningInStaysOnThePhone() {
        assertEquals(LoginActivity::class.java.name, chooseHindi("login").component!!.className)
        // calls() with no path returns every recorded call; an empty list means nothing was sent
        // before sign-in.
        assertTrue(driver.backend.calls().isEmpty())
    }

    @Test
    fun driverChangesTheLanguageFromTheSidebar() {
        val prefs = SharedPreferenceUtils.getInstance(driver.app)
        // The driver's session is set up by hand rather than with signedIn(): the driver token,
        // plus a device id in the form CryptoAES.encrypt gives for Build.ID.
        prefs.putString("token", "driver-token-1002")
        prefs.putString("deviceid", CryptoAES.encrypt(android.os.Build.ID))
        // The extras mark the screen as opened from the driver dashboard with a non-empty vehicle
        // list.
        val screen = driver.start(ActivityChangeLanguage::class.java, Intent(driver.app, ActivityChangeLanguage::class.java)
            .putExtra(MyConstants.ISVEHICLELISTEMPTY, false).putExtra("comeFromDriverDashboard", true))
        screen.findViewById<RadioButton>(R.id.rbTamil).performClick()
        driver.click(screen, R.id.btnSaveLang)
        driver.waitFor("the confirmation") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_go_back).performClick()
        // Saving from the driver sidebar returns to the driver dashboard.
        assertEquals(EicherDriverDBActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val call = driver.backend.calls("user/updatePreferLanguage").single()
        assertTrue(call.text(), call.text().contains("Tamil"))
        assertEquals("driver-token-1002", call.header("authorization"))
        // Tamil is stored as "ta" once the update has been sent under the driver's token.
        assertEquals("ta", MySharePreference.getInstance(driver.app).language)
    }

    @Test
    fun ownerLogsOutFromTheHomeDrawer() {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        driver.click(home, R.id.tvLogout)
        // Confirms the logout alert with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.waitFor("the logout") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_go_back) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_go_back).performClick()
        // generateSequence keeps taking started activities until none are left; last() is the
        // final one, and it throws if nothing was started.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.last()
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        assertEquals("", SharedPreferenceUtils.getInstance(driver.app).getString("token", ""))
        // Exactly one logout request, sent under the owner's token.
        assertEquals("owner-token-5001", driver.backend.calls("user/logout").single().header("authorization"))
    }
}
