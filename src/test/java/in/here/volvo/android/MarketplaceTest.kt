package `in`.here.volvo.android

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import `in`.here.volvo.android.marketplace.MarketplaceActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J50: the marketplace landing page shows the server's marketplace banners. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun marketplaceBannersAreShown() {
        driver.signedIn()
        val intent = Intent(driver.app, MarketplaceActivity::class.java)
            .putExtra("HEADER_VALUE", driver.app.getString(R.string.marketplace))
        val screen = driver.start(MarketplaceActivity::class.java, intent)
        val pager = screen.findViewById<ViewPager>(R.id.pager)
        driver.waitFor("the banners") { pager.adapter?.count == 2 }
        val sent = driver.backend.calls("cmshandlear/getPromotionalCardDetails").single().text()
        assertTrue(sent, sent.contains("Marketplace"))
    }
}
