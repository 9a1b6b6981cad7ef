package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import `in`.here.volvo.android.profile.ProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J07: the signed-in owner opens the profile from the home drawer and sees the details the server holds. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun profileShowsTheOwnersDetails() {
        driver.signedIn()
        val profile = driver.start(ProfileActivity::class.java,
            Intent(driver.app, ProfileActivity::class.java).putExtra("countvalue", 0))
        val email = profile.findViewById<TextView>(R.id.edemaildctr)
        driver.waitFor("the profile") { email.text.isNotEmpty() }
        assertEquals("ravi.kumar@example.com", email.text.toString())
        assertEquals("Ravi Kumar", profile.findViewById<TextView>(R.id.ednamedctr).text.toString())
        assertEquals("owner-token-5001", driver.backend.calls("user/getProfileDetails").single().header("authorization"))
    }
}
