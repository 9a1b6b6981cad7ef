package `in`.here.volvo.android

import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.SubscriptionManagement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The module gate every screen asks before showing a feature, read from the persona maps the home stores. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionGateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferenceUtils(app)

    private fun open(module: String, page: Int) = SubscriptionManagement().ModuleLevelSubscription(module, app, page)

    private fun page(id: Int, active: Boolean) = """{"pageId":$id,"subscriptionActive":$active}"""

    @Test
    fun gateOpensOnlyForAnActiveStoredPage() {
        assertEquals(false, open("Bell Icon", 17010))
        prefs.putString("BELLICONSMAP", "[${page(17010, false)},${page(17010, true)}]")
        assertEquals(listOf(true, false), listOf(open("Bell Icon", 17010), open("Bell Icon", 17020)))
        prefs.putString("HELPANDSUPPORTMAP", "[${page(19010, false)}]")
        assertEquals(false, open("Help and Support", 19010))
    }

    @Test
    fun myOrganizationOpensOnManageFleetOrTeamWhateverThePage() {
        prefs.putString("MYORANIZATIONMAP", "[${page(2030, true)}]")
        assertEquals(false, open("My Organization", 2030))
        prefs.putString("MYORANIZATIONMAP", "[${page(2020, true)}]")
        assertEquals(true, open("My Organization", 2040))
    }
}
