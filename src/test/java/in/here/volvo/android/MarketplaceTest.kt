/*
 * Covers the marketplace reached from the services hub: banners and a featured service's
 * downloads, the catalogue and A–Z lists with their filter and sort top sheets, a partner's
 * service page, and a service overview opened directly. marketplace() signs in, waits until the
 * marketplace map is stored, opens the hub and navigates it to the Digital Services page. The
 * backend records each request, so the tests wait on request counts and inspect request bodies as
 * well as views. sortSheet() checks that a top sheet opens fully and collapses once a sort choice
 * is made.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.techisfun.android.topsheet.TopSheetBehavior
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.marketplace.CatalogueActivity
import `in`.here.volvo.android.marketplace.FeaturedServicesActivity
import `in`.here.volvo.android.marketplace.MarketplaceActivity
import `in`.here.volvo.android.marketplace.PartnerServiceSupportActivity
import `in`.here.volvo.android.marketplace.ServicesAtoZActivity
import `in`.here.volvo.android.marketplace.ServicesOverviewActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration

/** J50: the marketplace from the services hub: banners, the featured service's files, catalogue, A–Z, partners. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun marketplace(): MarketplaceActivity {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        // The hub is opened only after this map is stored, because navigatePage is called on it
        // right after it starts.
        driver.waitFor("the persona") { prefs.getString(MyConstants.MARKETPLACEMAP, "").isNotEmpty() }
        driver.click(home, R.id.llOurServices)
        val hub = driver.next(home) as OurServicesActivity
        hub.navigatePage("Digital Services")
        return driver.next(hub) as MarketplaceActivity
    }

    /** Opens the sheet with [opener], checks it shows, then closes it by choosing [choice] of the sort group. */
    private fun sortSheet(screen: Activity, opener: Int, choice: String) {
        val sheet = screen.findViewById<View>(R.id.top_sheet_sort)
        driver.click(screen, opener)
        // An open sheet is both in the expanded state and at a translationY of 0.
        assertEquals(TopSheetBehavior.STATE_EXPANDED, TopSheetBehavior.from(sheet).state)
        assertEquals(0f, sheet.translationY)
        val group = screen.findViewById<RadioGroup>(R.id.rb_group_sort)
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.single { it.text == choice }.performClick()
        driver.idle()
        assertEquals(TopSheetBehavior.STATE_COLLAPSED, TopSheetBehavior.from(sheet).state)
        // A collapsed sheet is moved above its resting place, so its translationY is negative.
        assertTrue(sheet.translationY < 0)
    }

    @Test
    fun featuredServiceBrochureAndActivationProcessDownload() {
        val market = marketplace()
        val pager = market.findViewById<ViewPager>(R.id.pager)
        // An adapter count of 2 signals that both banners have arrived.
        driver.waitFor("the banners") { pager.adapter?.count == 2 }
        // At least one card request must name the marketplace in its body.
        assertTrue(driver.backend.calls("cmshandlear/getPromotionalCardDetails").any { it.text().contains("Marketplace") })
        pager.getChildAt(0).findViewById<View>(R.id.cv_banneritem).performClick()
        val featured = driver.next(market) as FeaturedServicesActivity
        // The featured screen's service model is set once its details arrive, and the buttons are
        // tapped only after that.
        driver.waitFor("the service") { featured.mServiceSolutionModel != null }
        driver.click(featured, R.id.btn_download_brochure)
        driver.click(featured, R.id.btn_activation_process)
        val downloads = shadowOf(featured.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Requests are looked up by ids 0 to 2, and mapNotNull drops ids with no request, so the
        // equality below also proves that only two downloads were queued.
        val links = (0L..2L).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it).uri.toString() }
        assertEquals(List(2) { driver.backend.url() + "/files/sample.pdf" }, links)
        // The first link is fetched over the network and must return the same bytes as the file on
        // disk.
        assertArrayEquals(File("stubs/backend/data/files/sample.pdf").readBytes(), URL(links[0]).readBytes())
    }

    @Test
    fun catalogueAndAtoZOpenTheirSheets() {
        val market = marketplace()
        driver.click(market, R.id.tv_catalogue)
        val catalogue = driver.next(market) as CatalogueActivity
        val grid = catalogue.findViewById<RecyclerView>(R.id.rv_catalogue)
        // A single solution in the grid means the first load has finished.
        driver.waitFor("the solutions") { grid.adapter!!.itemCount == 1 }
        assertEquals("Fuel card", driver.row(grid).findViewById<TextView>(R.id.tv_service).text.toString())
        val filters = catalogue.findViewById<View>(R.id.top_sheet)
        driver.click(catalogue, R.id.ll_filer)
        // A translationY of 0 means the filter sheet has opened.
        assertEquals(0f, filters.translationY)
        // The third chip of the filter list is the Partner filter.
        val partner = driver.row(catalogue.findViewById(R.id.rv_marketplace), 2).findViewById<TextView>(R.id.tv_flexboxitem)
        assertEquals("Partner", partner.text.toString())
        partner.performClick()
        driver.click(catalogue, R.id.btn_apply_filter)
        assertTrue(filters.translationY < 0)
        // The second recorded request is the one sent by Apply, after the initial load.
        driver.waitFor("the filtered solutions") { driver.backend.calls("cmshandlear/v2/serviceSolution").size == 2 }
        // The latest request body must carry the chosen filter.
        assertTrue(driver.backend.calls("cmshandlear/v2/serviceSolution").last().text().contains("Partner"))
        sortSheet(catalogue, R.id.ll_sort_by, "Most Viewed")
        // Choosing Most Viewed switches the request to the most-viewed endpoint, which must be
        // called once.
        driver.waitFor("the most viewed") { driver.backend.calls("cmshandlear/getMostViewedDetails").size == 1 }

        // The A–Z entry is clicked on the marketplace activity, not on the catalogue now in front
        // of it.
        driver.click(market, R.id.tv_service_a2z)
        val atoz = driver.next(market) as ServicesAtoZActivity
        val list = atoz.findViewById<RecyclerView>(R.id.rv_atoz)
        driver.waitFor("the services") { list.adapter!!.itemCount == 1 }
        assertEquals("Fuel card", driver.row(list).findViewById<TextView>(R.id.tv_header_featured_service).text.toString())
        sortSheet(atoz, R.id.ll_sort_bys, "Most Viewed")
        driver.waitFor("the most viewed") { driver.backend.calls("cmshandlear/getMostViewedServiceOffering").size == 1 }
    }

    @Test
    fun partnerServicesShowTheProvider() {
        val market = marketplace()
        driver.click(market, R.id.btn_view_partner_service)
        val partner = driver.next(market) as PartnerServiceSupportActivity
        // mSelectedProvider is set once the provider arrives, so the views are read only after
        // that.
        driver.waitFor("the provider") { partner.mSelectedProvider != null }
        assertEquals("FuelDrop Partners", partner.findViewById<TextView>(R.id.tv_service_provider).text.toString())
        // The pager holds exactly one child view.
        assertEquals(1, partner.findViewById<ViewPager>(R.id.pager).childCount)

        // A question's arrow opens and closes its answer, and the FAQs' and the videos' "+" close and open their parts;
        // each opening asks the scroll view to bring it into view, and the screen keeps running.
        fun tap(v: View) { check(v.performClick()); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val faq = driver.row(partner.findViewById(R.id.rv_faqs))
        assertEquals("How do I book a service?", faq.findViewById<TextView>(R.id.tv_question).text.toString())
        val answer = faq.findViewById<TextView>(R.id.tv_answer)
        // The answer starts hidden, so the first tap shows it and the second hides it again.
        for (shown in listOf(true, false)) {
            tap(faq.findViewById(R.id.iv_expand_faq))
            assertEquals(shown, answer.visibility == View.VISIBLE)
        }
        assertEquals("Open Book a Service, pick a vehicle, a dealer and a slot.", answer.text.toString())
        // Both parts start open, so for each one the first tap on its plus hides it and the second
        // shows it.
        for ((plus, part) in listOf(R.id.iv_show_faqs to R.id.ll_faqs, R.id.iv_show_videos to R.id.ll_video_container)) {
            for (shown in listOf(false, true)) {
                tap(partner.findViewById(plus))
                assertEquals(shown, partner.findViewById<View>(part).visibility == View.VISIBLE)
            }
        }
        // The screen must still be running after all the toggles.
        assertTrue(!partner.isFinishing && !partner.isDestroyed)
    }

    @Test
    fun offeringWithoutLongDescriptionIsShownAndRecorded() {
        driver.signedIn()
        // The overview is opened directly, with only a service name in its intent.
        val intent = Intent(driver.app, ServicesOverviewActivity::class.java).putExtra("KEY_SERVICE_NAME", "Tyre care")
        val overview = driver.start(ServicesOverviewActivity::class.java, intent)
        // The screen records the view as most viewed, and waiting on that request makes sure
        // loading has finished.
        driver.waitFor("the most-viewed record") { driver.backend.calls("cmshandlear/saveMostViewedServiceOffering").isNotEmpty() }
        assertEquals("Tyre care", overview.findViewById<TextView>(R.id.tv_header_featured_service).text.toString())
        // With no long description, the expand arrow stays INVISIBLE.
        assertEquals(View.INVISIBLE, overview.findViewById<View>(R.id.iv_expand).visibility)
        val sent = driver.backend.calls("cmshandlear/saveMostViewedServiceOffering").single().text()
        // The save request must not include the long description's key.
        assertFalse(sent, sent.contains("service_description_long"))
    }
}
