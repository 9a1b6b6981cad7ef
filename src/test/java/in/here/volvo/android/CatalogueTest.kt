/*
 * Tests the product catalogue. It covers filtering categories by trucks and buses, the list of
 * matching products, the details screen's download and more-details actions, and the sales enquiry
 * form. The first test reaches the catalogue through the home and the services hub, so the persona
 * answer sets the truck and bus flags. The other tests start a screen straight from an intent and
 * set a flag by hand where needed. The dropdowns are PowerSpinnerViews filled from server answers,
 * so each choice waits for the next spinner's adapter to fill before picking from it.
 */
package `in`.here.volvo.android

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.TextView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.productcatalogue.ProductCatalogueActivityNew
import `in`.here.volvo.android.productcatalogue.ProductCatalogueDetailsActivity
import `in`.here.volvo.android.productcatalogue.ProductCatalogueShowAllActivity
import `in`.here.volvo.android.sales_enquiry.SalesEnquiryActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** J49: the product catalogue, opened from the services hub once the persona grants trucks and buses. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    private val driver = AppDriver()

    @After
    fun stop() {
        // Both catalogue flags go back to false after the servers stop.
        // busesOnlyListsBusCategories sets one of them directly, and the home sets them from the
        // persona.
        driver.stop()
        MyConstants.productCatTruck = false
        MyConstants.productCatBuses = false
    }

    @Test
    fun trucksAreFilteredDownToTheirProducts() {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        // The MARKETPLACEMAP pref is written from the persona answer; once it is non-empty, that
        // answer has been handled before the services hub opens.
        driver.waitFor("the persona") { prefs.getString(MyConstants.MARKETPLACEMAP, "").isNotEmpty() }
        driver.click(home, R.id.llOurServices)
        val hub = driver.next(home) as OurServicesActivity
        // The hub's navigation is invoked with the title found in its own data rather than by
        // tapping a row. single throws unless exactly one Marketplace group holds exactly one "Our
        // Products" item.
        hub.navigatePage(hub.listData.single { it.title == "Marketplace" }.items.single { it.childTitle == "Our Products" }.childTitle)
        val catalogue = driver.next(hub) as ProductCatalogueActivityNew
        // The categories come from a server answer, so the list starts empty.
        driver.waitFor("the categories") { catalogue.categoryList.isNotEmpty() }
        driver.click(catalogue, R.id.buses_ll)
        // With both flags granted, tapping buses narrows the list to one category and tapping
        // trucks to two, compared in the served order.
        assertEquals(listOf("City Buses"), catalogue.categoryList)
        driver.click(catalogue, R.id.trucks_LL)
        assertEquals(listOf("Heavy Duty Trucks", "Light & Medium Duty trucks"), catalogue.categoryList)
        fun spinner(id: Int) = catalogue.findViewById<PowerSpinnerView>(id)
        // Category and subcategory are chosen by index 0. The GVW options are then fetched, which
        // is why the wait comes before picking GVW.
        spinner(R.id.spnr_product_cat).selectItemByIndex(0)
        spinner(R.id.spnr_product_subcat).selectItemByIndex(0)
        driver.waitFor("the options") { spinner(R.id.spnr_product_gvw).getSpinnerAdapter<String>().getItemCount() > 0 }
        spinner(R.id.spnr_product_gvw).selectItemByIndex(0)
        spinner(R.id.spnr_product_bodyType).selectItemByIndex(0)
        // rlShowopTion starts the product list with the chosen filters, and driver.next starts
        // that screen.
        driver.click(catalogue, R.id.rlShowopTion)
        val trucks = driver.next(catalogue) as ProductCatalogueShowAllActivity
        val count = trucks.findViewById<TextView>(R.id.tvCount)
        driver.waitFor("the trucks") { count.text.isNotEmpty() }
        // The count line joins the "showing" string, the number and the singular truck_option for
        // one match; the zero case further down uses the plural truck_options.
        assertEquals(trucks.getString(R.string.showing) + " 1 " + trucks.getString(R.string.truck_option), count.text.toString())
        // single() proves that only one product list request was made; its body must carry the
        // chosen category id and GVW value.
        val sent = driver.backend.calls("product/getProductList").single().text()
        assertTrue(sent, sent.contains("CA-1001") && sent.contains("16020"))
        // A choice that matched no truck left the count empty.
        spinner(R.id.spnr_product_cat).selectItemByIndex(1)
        spinner(R.id.spnr_product_subcat).selectItemByIndex(0)
        // The count of two getDropdownList calls only shows that the second request reached the
        // server. The hidden progress dialog is taken as the sign that its answer has been handled
        // before GVW is picked.
        driver.waitFor("the second options") {
            driver.backend.calls("product/getDropdownList").size == 2 && !ProgressDialogUtils.getInstance().checkDialogShown()
        }
        spinner(R.id.spnr_product_gvw).selectItemByIndex(0)
        spinner(R.id.spnr_product_bodyType).selectItemByIndex(0)
        driver.click(catalogue, R.id.rlShowopTion)
        // driver.next starts the newest activity the catalogue started, which is the second
        // product list, not the first one again.
        val none = driver.next(catalogue) as ProductCatalogueShowAllActivity
        val noneCount = none.findViewById<TextView>(R.id.tvCount)
        driver.waitFor("the count of none") { noneCount.text.isNotEmpty() }
        assertEquals(none.getString(R.string.showing) + " 0 " + none.getString(R.string.truck_options), noneCount.text.toString())
    }

    // With buses only granted, the category list opened with the truck categories.
    @Test
    fun busesOnlyListsBusCategories() {
        driver.signedIn()
        // Only the bus flag is set, with no persona loaded, so the categories shown must follow
        // from that flag alone.
        MyConstants.productCatBuses = true
        val catalogue = driver.start(ProductCatalogueActivityNew::class.java)
        driver.waitFor("the categories") { catalogue.categoryList.isNotEmpty() }
        assertEquals(listOf("City Buses"), catalogue.categoryList)
    }

    // Tapping download for a product without a brochure crashed the app.
    @Test
    fun downloadWithoutBrochureShowsItIsNotAvailable() {
        driver.signedIn()
        // The details screen starts straight from an intent carrying the product id and type;
        // PR-1001 is served without a brochure.
        val details = driver.start(ProductCatalogueDetailsActivity::class.java,
            Intent(driver.app, ProductCatalogueDetailsActivity::class.java).putExtra("productId", "PR-1001").putExtra("protype", "trucks"))
        driver.waitFor("the product") { details.findViewById<TextView>(R.id.tvproductName).text.toString() == "Hauler 20" }
        driver.click(details, R.id.download_rl)
        // ShadowToast gives the text of the latest toast; this fails if no toast was shown.
        assertEquals(details.getString(R.string.view_not_available), ShadowToast.getTextOfLatestToast())
    }

    // On Android 6 to 9, download without the storage permission went straight to Downloads, which the phone refuses.
    @Test
    fun downloadOnAndroid9AsksForStorageFirst() {
        driver.signedIn()
        val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // The driver granted every requested permission at start, so storage is denied again here
        // to make the app ask for it.
        shadowOf(driver.app).denyPermissions(storage)
        val details = driver.start(ProductCatalogueDetailsActivity::class.java,
            Intent(driver.app, ProductCatalogueDetailsActivity::class.java).putExtra("productId", "PR-1002").putExtra("protype", "trucks"))
        driver.waitFor("the product") { details.findViewById<TextView>(R.id.tvproductName).text.toString() == "Hauler 30" }
        // The shadow DownloadManager records each enqueued request without downloading.
        val downloads = shadowOf(details.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is switched to Android 9 only around the click. The finally block restores it
        // even if the click throws, so no later code sees the wrong level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            driver.click(details, R.id.download_rl)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // lastRequestedPermission records the app's requestPermissions call, which must ask for
        // storage alone.
        assertEquals(listOf(storage), shadowOf(details).lastRequestedPermission?.requestedPermissions?.toList())
        // No download may be enqueued while the permission is still pending.
        assertEquals(0, downloads.requestCount)
        shadowOf(driver.app).grantPermissions(storage)
        // Robolectric does not answer a permission request, so the grant is delivered by hand with
        // request code 1.
        details.onRequestPermissionsResult(1, arrayOf(storage), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Request ids 0 to 2 are looked up to catch every enqueued download. Exactly one must
        // exist, for the sample PDF on the local backend's URL.
        assertEquals(listOf(driver.backend.url() + "/files/sample.pdf"), (0L..2L).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it).uri.toString() })
    }

    // On a phone, tapping more details for a product without a web page crashed: no app opens an empty link.
    @Test
    fun moreDetailsWithoutPageShowsItIsNotAvailable() {
        driver.signedIn()
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a phone; without it Robolectric accepts any intent.
        shadowOf(driver.app).checkActivities(true)
        val details = driver.start(ProductCatalogueDetailsActivity::class.java,
            Intent(driver.app, ProductCatalogueDetailsActivity::class.java).putExtra("productId", "PR-1001").putExtra("protype", "trucks"))
        driver.waitFor("the product") { details.findViewById<TextView>(R.id.tvproductName).text.toString() == "Hauler 20" }
        driver.click(details, R.id.rlmoredetails)
        assertEquals(details.getString(R.string.view_not_available), ShadowToast.getTextOfLatestToast())
    }

    // The enquiry for a truck whose options had no seat ranges crashed the app.
    @Test
    fun truckEnquiryOpensWithoutSeatRanges() {
        driver.signedIn()
        // The enquiry opens straight from extras naming a truck product, including countvalue 0.
        val enquiry = driver.start(SalesEnquiryActivity::class.java, Intent(driver.app, SalesEnquiryActivity::class.java)
            .putExtra("protype", "trucks").putExtra("catId", "CA-9001").putExtra("subcatId", "SC-9001")
            .putExtra("productId", "P-9001").putExtra("gvwValue", "16020").putExtra("powerHpValue", "160")
            .putExtra("fuelTypeValue", "Diesel").putExtra("productType", "Truck").putExtra("countvalue", 0))
        val fuels = enquiry.findViewById<PowerSpinnerView>(R.id.spnrSelectTypes)
        driver.waitFor("the fuels") { fuels.getSpinnerAdapter<String>().getItemCount() > 0 }
        // The fuel spinner must hold exactly two options once filled.
        assertEquals(2, fuels.getSpinnerAdapter<String>().getItemCount())
        // With no location stored (none is until sign-in gets one), choosing a state and a city crashed the app.
        fun spinner(id: Int) = enquiry.findViewById<PowerSpinnerView>(id)
        // States, then cities, fill from answers in turn, so each pick waits for its spinner.
        driver.waitFor("the states") { spinner(R.id.spnrState).getSpinnerAdapter<String>().getItemCount() > 0 }
        spinner(R.id.spnrState).selectItemByIndex(0)
        driver.waitFor("the cities") { spinner(R.id.spnrCity).getSpinnerAdapter<String>().getItemCount() > 0 }
        spinner(R.id.spnrCity).selectItemByIndex(0)
        // The count of two includes a dealer request made before the city was chosen; the second
        // one follows the choice.
        driver.waitFor("the dealers of the city") { driver.backend.calls("networklocator/dealerLocator").size == 2 }
        // last() is the request sent after the city pick, which must carry the chosen city and
        // state.
        val sent = driver.backend.calls("networklocator/dealerLocator").last().text()
        assertTrue(sent, sent.contains("\"city\":\"Bengaluru\"") && sent.contains("\"state\":\"Karnataka\""))
    }
}
