/*
 * Exercises the services hub's e-cabinet and Knowledge Center screens. hub() signs in, starts the
 * home screen, waits until both the organization map and the vehicle entry are stored, then opens
 * the hub. tap() finds a hub row by its text and clicks it, and shown() keeps only the texts
 * actually visible on screen. Each test walks the hub's group and page rows to its screen, then
 * checks the tabs, categories, card dates or progress overlay that appear there.
 */
package `in`.here.volvo.android

import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.e_cabinate.ECabinateActivity
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.knowledgecenter.KnowledgeCenterActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J10: the document library (e-cabinet) and the Knowledge Center, opened from the services hub. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private fun hub(): OurServicesActivity {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        // Both preferences must be filled before the hub is opened; waiting on only one could open
        // it before the other is stored.
        driver.waitFor("the persona and the library") {
            prefs.getString("MYORANIZATIONMAP", "").isNotEmpty() && prefs.getString("VEHICLE", "").isNotEmpty()
        }
        driver.click(home, R.id.llOurServices)
        return driver.next(home) as OurServicesActivity
    }

    /** Taps the hub's group or page row that shows [text] in its view [id], scrolled to as a person would. */
    private fun tap(hub: OurServicesActivity, id: Int, text: String) {
        val rows = hub.findViewById<RecyclerView>(R.id.rvExpandList)
        // Each row is scrolled to before it is read, because a RecyclerView binds only rows near
        // the visible area; firstNotNullOf throws if no row shows the text.
        val label = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            driver.row(rows, position).findViewById<TextView>(id).takeIf { it.text.toString() == text }
        }
        // A page row's label takes the click itself, while a group row is clicked through the
        // label's parent view; check fails if the click is not handled.
        check(if (id == R.id.child) label.performClick() else (label.parent as View).performClick())
        driver.idle()
    }

    /** The texts of [views] that show on the screen. */
    private fun shown(views: List<TextView>) = views.filter { it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }

    @Test
    fun smartSolutionsVehicleListsItsDocumentsTabbedBySection() {
        val hub = hub()
        tap(hub, R.id.parent_Title, "Smart Solutions")
        tap(hub, R.id.child, "Vehicle")
        val library = driver.next(hub) as ECabinateActivity
        assertEquals("Vehicle", library.findViewById<TextView>(R.id.tvHeader).text.toString())
        val tabs = library.findViewById<RecyclerView>(R.id.rvTabs)
        fun tab(position: Int) = driver.row(tabs, position).findViewById<RadioButton>(R.id.radioBtn)
        fun documents() = library.findViewById<RecyclerView>(R.id.rvMaintenance).let { list ->
            (0 until list.adapter!!.itemCount).map { driver.row(list, it).findViewById<Button>(R.id.tabButton) }
        }
        // Only the first two tab rows are read, and both must be on screen in this order.
        assertEquals(listOf("Manuals", "Videos"), shown((0..1).map(::tab)))
        assertEquals(listOf("Owner's manual"), shown(documents()))
        // Selecting the second tab must replace the document list with that section's documents.
        check(tab(1).performClick())
        assertEquals(listOf("Daily checks"), shown(documents()))
    }

    @Test
    fun knowledgeCenterOpensOnTheFirstCategory() {
        val hub = hub()
        tap(hub, R.id.parent_Title, "My Organization")
        tap(hub, R.id.child, "Knowledge Center")
        val center = driver.next(hub) as KnowledgeCenterActivity
        val count = center.findViewById<TextView>(R.id.txt_childcount)
        // The count label changing to one result signals that the first category's articles have
        // loaded.
        driver.waitFor("the articles") { count.text.toString() == "1 Result" }
        val categories = center.findViewById<RecyclerView>(R.id.recyclerview_cat)
        assertEquals(listOf("Vehicle care", "Fuel saving"),
            shown((0..1).map { driver.row(categories, it).findViewById(R.id.txt_cat) }))
        // Fetching the third subcategory row makes the test depend on that row being laid out.
        driver.row(center.findViewById(R.id.recyclerview_subcat), 2)
    }

    /** An article whose date can't be read, bound to a card that showed another article, kept that article's date. */
    @Test
    fun anArticleWithoutAReadableDateShowsNoOtherArticlesDate() {
        val hub = hub()
        tap(hub, R.id.parent_Title, "My Organization")
        tap(hub, R.id.child, "Knowledge Center")
        val center = driver.next(hub) as KnowledgeCenterActivity
        val count = center.findViewById<TextView>(R.id.txt_childcount)
        driver.waitFor("the articles") { count.text.toString() == "1 Result" }
        // Switching to the second category must yield two articles.
        check(driver.row(center.findViewById(R.id.recyclerview_cat), 1).performClick())
        driver.waitFor("the fuel saving articles") { count.text.toString() == "2 Results" }
        val cards = center.findViewById<RecyclerView>(R.id.recyclerview_cards)
        // Binding the second card here gives the list a card that has already shown a dated
        // article, which the next filter can reuse.
        driver.row(cards, 1)
        // The third subcategory narrows the list to a single article, whose date cannot be read.
        check(driver.row(center.findViewById(R.id.recyclerview_subcat), 2).performClick())
        driver.waitFor("the engine article") { count.text.toString() == "1 Result" }
        // The extra idle() lets the list rebind its cards after the count changes.
        driver.idle()
        val card = driver.row(cards)
        assertEquals("Engine", card.findViewById<TextView>(R.id.txt_header1).text.toString())
        // INVISIBLE rather than GONE keeps the date's space in the card's layout while showing no
        // date.
        assertEquals(View.INVISIBLE, card.findViewById<View>(R.id.txt_lastupdate).visibility)
    }

    /** A manual that can't be fetched shows its error and takes away the progress overlay shown while it was asked
     *  for (the overlay stayed on the viewer for good). */
    @Test
    fun aManualThatCannotBeFetchedLeavesNoProgressOverlay() {
        val hub = hub()
        tap(hub, R.id.parent_Title, "Smart Solutions")
        tap(hub, R.id.child, "Vehicle")
        val library = driver.next(hub) as ECabinateActivity
        // The first document's button opens the viewer, which starts fetching the manual.
        check(driver.row(library.findViewById(R.id.rvMaintenance)).findViewById<Button>(R.id.tabButton).performClick())
        driver.next(library) as PDFViewerActivity
        // A toast reading error marks the end of the failed download.
        driver.waitFor("the download's end") { ShadowToast.getTextOfLatestToast() == "error" }
        // The shared progress dialog must be gone once the error is shown.
        assertFalse(ProgressDialogUtils.getInstance().checkDialogShown())
    }
}
