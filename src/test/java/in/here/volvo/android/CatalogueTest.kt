package `in`.here.volvo.android

import android.widget.TextView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.productcatalogue.ProductCatalogueActivityNew
import `in`.here.volvo.android.productcatalogue.ProductCatalogueShowAllActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J49: the product catalogue, opened from the services hub once the persona grants trucks and buses. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun trucksAreFilteredDownToTheirProducts() {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        driver.waitFor("the persona") { prefs.getString(MyConstants.MARKETPLACEMAP, "").isNotEmpty() }
        driver.click(home, R.id.llOurServices)
        val hub = driver.next(home) as OurServicesActivity
        hub.navigatePage(hub.listData.single { it.title == "Marketplace" }.items.single { it.childTitle == "Our Products" }.childTitle)
        val catalogue = driver.next(hub) as ProductCatalogueActivityNew
        driver.waitFor("the categories") { catalogue.categoryList.isNotEmpty() }
        driver.click(catalogue, R.id.buses_ll)
        assertEquals(listOf("City Buses"), catalogue.categoryList)
        driver.click(catalogue, R.id.trucks_LL)
        assertEquals(listOf("Heavy Duty Trucks", "Light & Medium Duty trucks"), catalogue.categoryList)
        fun spinner(id: Int) = catalogue.findViewById<PowerSpinnerView>(id)
        spinner(R.id.spnr_product_cat).selectItemByIndex(0)
        spinner(R.id.spnr_product_subcat).selectItemByIndex(0)
        driver.waitFor("the options") { spinner(R.id.spnr_product_gvw).getSpinnerAdapter<String>().getItemCount() > 0 }
        spinner(R.id.spnr_product_gvw).selectItemByIndex(0)
        spinner(R.id.spnr_product_bodyType).selectItemByIndex(0)
        driver.click(catalogue, R.id.rlShowopTion)
        val trucks = driver.next(catalogue) as ProductCatalogueShowAllActivity
        val count = trucks.findViewById<TextView>(R.id.tvCount)
        driver.waitFor("the trucks") { count.text.isNotEmpty() }
        assertEquals(trucks.getString(R.string.showing) + " 1 " + trucks.getString(R.string.truck_option), count.text.toString())
        val sent = driver.backend.calls("product/getProductList").single().text()
        assertTrue(sent, sent.contains("CA-1001") && sent.contains("16020"))
    }
}
