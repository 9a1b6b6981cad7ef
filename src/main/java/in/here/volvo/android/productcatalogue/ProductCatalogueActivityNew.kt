/*
 * Shows a product catalogue split into a truck tab and a bus tab. On create it reads the session
 * token and the decrypted device id from preferences, then fetches all categories and
 * subcategories in one call and fills the category spinner and category list for the active tab.
 * Picking a category narrows the subcategory spinner to that category's id, and picking a
 * subcategory clears the four filter fields and fetches their options for that subcategory. The
 * tab lives in proType and type, and the selection fields are shared across listeners until the
 * show-options button checks them and passes every one to ProductCatalogueShowAllActivity. A
 * public method also loads product details for one subcategory into a pager, indicator and
 * empty-state label supplied by the caller.
 */
package `in`.here.volvo.android.productcatalogue

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.viewpagerindicator.CirclePageIndicator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterProductCategory
import `in`.here.volvo.android.adapter.SlidingImagePC_Adapter
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseProductCatSubcat
import `in`.here.volvo.android.model.ResponseProductDropDownData
import `in`.here.volvo.android.model.ResponseSubcategoryDetaildata
import `in`.here.volvo.android.modelServer.PojoProductDropdownData
import `in`.here.volvo.android.modelServer.PojoSubCatDeatailData
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_product_catalogue_new.*

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Overrides the base activity's setBottomView hook and calls setupBottomNavigationControls on
 * itself, so the bottom bar is driven by the locale base activity.
 */
class ProductCatalogueActivityNew : VECVBaseLocaleActivity() {

    /**
     * Assigned in onCreate and read with !! by the click listeners and every 401 branch, so none
     * of them may run before onCreate.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Session token read once in onCreate and sent with each of the three API calls; it stays
     * empty when the preference is missing.
     */
    var token: String = ""
    /**
     * Sent with the token and device id on each of the three API calls in this class.
     */
    var secretkey: String = "SECRET_KEY_PLACEHOLDER"
    /**
     * Holds the device id after CryptoAES decryption; the stored preference value is not used
     * directly.
     */
    var deviceId: String = ""
    /**
     * Handle of the category/subcategory request, kept as a field once it has been enqueued.
     */
    var productPojo: Call<ResponseProductCatSubcat>? = null
    /**
     * Filled from the category response: entries whose productType is exactly "trucks" go here,
     * and every other entry goes to produCatBusList.
     */
    var produCatTruckList: ArrayList<ResponseProductCatSubcat.ResponseObject.CategoryData> = ArrayList()
    var produCatBusList: ArrayList<ResponseProductCatSubcat.ResponseObject.CategoryData> = ArrayList()
    /**
     * Resolved by matching the chosen category name against the active tab's list; it stays empty
     * when no name matches.
     */
    var catId: String = ""
    /**
     * Receives the subcategory spinner's text, so it holds the chosen subcategory name; the
     * show-options check and the show-all screen both read it.
     */
    var subcatid: String = ""
    /**
     * Holds the subcategories of every category together; the category listener filters them by
     * cateId to build the subcategory spinner.
     */
    var productSubcatist: ArrayList<ResponseProductCatSubcat.ResponseObject.SubcategoryData> = ArrayList()
    /**
     * Either "trucks" or "bus"; it selects which category list is searched, which filters are
     * validated, and what the adapters receive.
     */
    var proType: String = "trucks"
    /**
     * Names shown in the category spinner. A tab tap replaces it with a fresh list, while the
     * category response only appends to it.
     */
    var categoryList: ArrayList<String> = ArrayList()
    var subcategoryList: ArrayList<String> = ArrayList()
    /**
     * Name of the chosen category; an empty value makes the show-options check stop at its first
     * step.
     */
    var catname: String = ""
    /**
     * These four filter strings start empty and are cleared whenever a new subcategory is picked;
     * an empty value means the user has not chosen that filter yet.
     */
    var gvwval: String = ""
    var bodytype: String = ""
    var seatRange: String = ""
    var fuelType: String = ""
    var gvwPojo: Call<ResponseProductDropDownData>? = null
    var countvalue: Int = 0
    var enroll: Boolean = false
    var values: java.util.ArrayList<String> = ArrayList()
    /**
     * Set alongside proType each time and passed on as a separate extra.
     */
    var type: String = ""
    /**
     * Badge count copied from MyConstants.notiCount when the screen opens; later changes to that
     * value are not shown here.
     */
    var count: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_catalogue_new)
        homestatus()

        enroll =
            SharedPreferenceUtils(this@ProductCatalogueActivityNew).getBoolean(MyConstants.ENROLLSTATUS, false)
        count = MyConstants.notiCount

        tvHeader.text = resources.getString(R.string.product_catalogue)
        txt_noti_count.text = count

        // Without the extra, countvalue keeps its default of 0, and that 0 is what the bell and
        // show-all screens receive.
        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        mPref = SharedPreferenceUtils(this@ProductCatalogueActivityNew)
        token = mPref!!.getString(MyConstants.TOKEN, "")

        // The device id is stored encrypted and is decrypted once here before any request uses it.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        proType = "trucks"
        type = "trucks"

        // Listeners are wired before any data arrives; until the response fills them, the tab
        // handlers work on empty lists and build empty spinners.
        onClick()

        this.setupBottomNavigationControls(findViewById(R.id.bottomView), this@ProductCatalogueActivityNew, intent)

        setBottomView()
        // The progress dialog shown here is hidden by whichever callback branch of
        // ApiToGetProductCatSubcat runs.
        ProgressDialogUtils.getInstance().showProgress(this@ProductCatalogueActivityNew, false)
        // The call is enqueued before the tab flags below are read, but Retrofit on Android
        // delivers the callback later on the main thread. The proType chosen below is therefore
        // the one the response handler sees when it decides which names go into categoryList.
        ApiToGetProductCatSubcat()




        // When both flags are set, trucks become the active tab and the bus block below only makes
        // its tab visible. Buses become active only when the truck flag is false, for example
        // truck=false and bus=true gives proType "bus".
        if (MyConstants.productCatTruck) {
            proType = "trucks"
            type = "trucks"
            trucks_LL.visibility = View.VISIBLE
            trucks_LL.setBackgroundResource(R.drawable.bluebackleft)
            buses_ll.setBackgroundResource(R.drawable.rightback)
            tvTruck.setTextColor(getResources().getColor(R.color.white_color))
            tvBuses.setTextColor(getResources().getColor(R.color.blue_grey))
            ivTruck.setImageResource(R.drawable.truck_white)
            ivbus.setImageResource(R.drawable.bus_grey)
            ivbus.setColorFilter(
                ContextCompat.getColor(
                    this@ProductCatalogueActivityNew,
                    R.color.blue_grey
                )
            )
            Log.d("usage", "trucks1")
            // Records the same truck-tab event, and the Matomo hit below, that a tap on the truck
            // tab sends.
            ShareUtils(this).bindEvent(
                EventDescriptions.Value_Added_Services_Our_Products.getDes(),
                EventModals.Trucks.getModal(),
                mPref
            )
            MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,this@ProductCatalogueActivityNew, "1001010",
                "Value Added Services-Product Catalogue","Trucks")

        } else {
            // The truck flag being false removes the truck tab from the layout entirely.
            trucks_LL.visibility = View.GONE
        }

        if (MyConstants.productCatBuses) {
            buses_ll.visibility = View.VISIBLE

            // These bus defaults apply only when the truck tab is unavailable, so the screen never
            // starts on buses while trucks are offered.
            if (!MyConstants.productCatTruck) {
                Log.d("usage", "buses1")
                proType = "bus"
                type = "bus"
                // Bus products are filtered by seat range and fuel, so those rows replace the GVW
                // and body type rows.
                rlSeat.visibility = View.VISIBLE
                rlFuel.visibility = View.VISIBLE
                rlgvw.visibility = View.GONE
                rlbodytype.visibility = View.GONE

                spnr_product_gvw.clearSelectedItem()
                spnr_product_bodyType.clearSelectedItem()
                spnr_product_fuelType.clearSelectedItem()
                spnr_product_seatrange.clearSelectedItem()
                spnr_product_subcat.clearSelectedItem()
                spnr_product_cat.clearSelectedItem()


                buses_ll.setBackgroundResource(R.drawable.bluebackright)
                trucks_LL.setBackgroundResource(R.drawable.leftback)
                tvBuses.setTextColor(getResources().getColor(R.color.white_color))
                tvTruck.setTextColor(getResources().getColor(R.color.blue_grey))
                ivTruck.setImageResource(R.drawable.truck_grey)
                ivbus.setImageResource(R.drawable.bus_grey)
                ivbus.setColorFilter(
                    ContextCompat.getColor(
                        this@ProductCatalogueActivityNew,
                        R.color.white_color
                    )
                )
                ShareUtils(this).bindEvent(
                    EventDescriptions.Value_Added_Services_Our_Products.getDes(),
                    EventModals.Buses.getModal(),
                    mPref
                )

                MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,this@ProductCatalogueActivityNew, "1001020",
                    "Value Added Services-Product Catalogue","Buses")
            }

        } else {
            // The bus flag being false removes the bus tab from the layout entirely.
            buses_ll.visibility = View.GONE
        }
    }

    /**
     * Shows the bottom bar variant that includes Home, with Home in its plain state and Our
     * Services tinted as the active item.
     */
    override fun setBottomView() {
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE

        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        ivOurServices.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Wires the header buttons, both tab switches, the show-options check and all six spinners.
     * The spinner listeners write into the shared selection fields that the show-options check
     * later reads.
     */
    private fun onClick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // Opens the notification screen and forwards the count received by this screen.
        ivNoti1.setOnClickListener {
            val intent = Intent(this, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)

        }

        // The truck tab rebuilds the category names from the truck list, restyles both tabs,
        // rebuilds the category adapter, clears every spinner and swaps the visible filter rows to
        // GVW and body type.
        trucks_LL.setOnClickListener {
            proType = "trucks"
            // A new list replaces the names of the previous tab instead of adding to them.
            categoryList = ArrayList();
            for (i in produCatTruckList.indices) {
                if(produCatTruckList[i].productType == "trucks")
                categoryList.add(produCatTruckList[i].cateName)
            }

            spnr_product_cat.setItems(categoryList)

            type = "trucks"
            trucks_LL.setBackgroundResource(R.drawable.bluebackleft)
            buses_ll.setBackgroundResource(R.drawable.rightback)
            tvTruck.setTextColor(getResources().getColor(R.color.white_color))
            tvBuses.setTextColor(getResources().getColor(R.color.blue_grey))
            ivTruck.setImageResource(R.drawable.truck_white)
            ivbus.setImageResource(R.drawable.bus_grey)
            ivbus.setColorFilter(ContextCompat.getColor(this@ProductCatalogueActivityNew, R.color.blue_grey))


            // The adapter is recreated with both lists and the current proType so that the list
            // below the filters matches the tab just chosen.
            rvproductCatlist.adapter = AdapterProductCategory(
                this@ProductCatalogueActivityNew,
                this@ProductCatalogueActivityNew,
                produCatTruckList,
                produCatBusList,
                proType,
                productSubcatist
            )
            spnr_product_gvw.clearSelectedItem()
            spnr_product_bodyType.clearSelectedItem()
            spnr_product_fuelType.clearSelectedItem()
            spnr_product_seatrange.clearSelectedItem()
            spnr_product_subcat.clearSelectedItem()
            spnr_product_cat.clearSelectedItem()

            // Trucks are filtered by GVW and body type, and the seat and fuel rows are hidden.
            rlSeat.visibility = View.GONE
            rlFuel.visibility = View.GONE
            rlgvw.visibility = View.VISIBLE
            rlbodytype.visibility = View.VISIBLE

            Log.d("usage", "trucks1")
            ShareUtils(this@ProductCatalogueActivityNew).bindEvent(
                EventDescriptions.Value_Added_Services_Our_Products.getDes(),
                EventModals.Trucks.getModal(),
                mPref
            )

            MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,this@ProductCatalogueActivityNew, "1001010",
                "Value Added Services-Product Catalogue","Trucks")


        }
        // The bus tab mirrors the truck handler, but its spinner names come only from bus-list
        // entries whose productType is exactly "buses".
        buses_ll.setOnClickListener {
            categoryList = ArrayList();
            proType = "bus"
            for (i in produCatBusList.indices) {
                if (produCatBusList[i].productType == "buses")
                categoryList.add(produCatBusList[i].cateName)
            }

            spnr_product_cat.setItems(categoryList)


            type = "bus"
            // Buses are filtered by seat range and fuel, and the GVW and body type rows are
            // hidden.
            rlSeat.visibility = View.VISIBLE
            rlFuel.visibility = View.VISIBLE
            rlgvw.visibility = View.GONE
            rlbodytype.visibility = View.GONE

            spnr_product_gvw.clearSelectedItem()
            spnr_product_bodyType.clearSelectedItem()
            spnr_product_fuelType.clearSelectedItem()
            spnr_product_seatrange.clearSelectedItem()
            spnr_product_subcat.clearSelectedItem()
            spnr_product_cat.clearSelectedItem()

            buses_ll.setBackgroundResource(R.drawable.bluebackright)
            trucks_LL.setBackgroundResource(R.drawable.leftback)
            tvBuses.setTextColor(getResources().getColor(R.color.white_color))
            tvTruck.setTextColor(getResources().getColor(R.color.blue_grey))
            ivTruck.setImageResource(R.drawable.truck_grey)
            ivbus.setImageResource(R.drawable.bus_grey)
            ivbus.setColorFilter(ContextCompat.getColor(this@ProductCatalogueActivityNew, R.color.white_color))

            rvproductCatlist.adapter = AdapterProductCategory(
                this@ProductCatalogueActivityNew,
                this@ProductCatalogueActivityNew,
                produCatTruckList,
                produCatBusList,
                proType,
                productSubcatist
            )

            Log.d("usage", "buses1")
            ShareUtils(this@ProductCatalogueActivityNew).bindEvent(
                EventDescriptions.Value_Added_Services_Our_Products.getDes(),
                EventModals.Buses.getModal(),
                mPref
            )
            MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,this@ProductCatalogueActivityNew, "1001020",
                "Value Added Services-Product Catalogue","Buses")

        }

        // Validates in a fixed order and stops at the first empty field with a snackbar: category,
        // then subcategory, then GVW and body type for trucks or fuel and seat range for buses.
        // For example, a truck selection with a category, a subcategory and a body type but no GVW
        // shows the GVW message.
        rlShowopTion.setOnClickListener {
            if (proType.equals("trucks")) {
                if (catname.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_category),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else if (subcatid.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_sub_category),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else if (gvwval.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_gvw_range),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else if (bodytype.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_body_type),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else {
                    // All ten extras are sent whatever the tab; filters that belong to the other
                    // tab carry whatever those fields currently hold.
                    val intent = Intent(this, ProductCatalogueShowAllActivity::class.java)
                    intent.putExtra("catId", catId)
                    intent.putExtra("subcatid", subcatid)
                    intent.putExtra("bodytype", bodytype)
                    intent.putExtra("gvwval", gvwval)
                    intent.putExtra("seatRange", seatRange)
                    intent.putExtra("fuelType", fuelType)
                    intent.putExtra("catname", catname)
                    intent.putExtra("proType", proType)
                    intent.putExtra("type", type)
                    intent.putExtra("countvalue", countvalue)
                    startActivity(intent)
                }
            } else {
                // The bus branch checks fuel type before seat range, so a missing fuel type is
                // reported first.
                if (catname.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_category),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else if (subcatid.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_sub_category),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else if (fuelType.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_fuel_type),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else if (seatRange.isEmpty()) {
                    val snack: Snackbar =
                        Snackbar.make(
                            it,
                            getString(R.string.please_select_seat_range),
                            Snackbar.LENGTH_LONG
                        )
                    snack.show()
                } else {
                    val intent = Intent(this, ProductCatalogueShowAllActivity::class.java)
                    intent.putExtra("catId", catId)
                    intent.putExtra("subcatid", subcatid)
                    intent.putExtra("bodytype", bodytype)
                    intent.putExtra("gvwval", gvwval)
                    intent.putExtra("seatRange", seatRange)
                    intent.putExtra("fuelType", fuelType)
                    intent.putExtra("catname", catname)
                    intent.putExtra("proType", proType)
                    intent.putExtra("type", type)
                    intent.putExtra("countvalue", countvalue)
                    startActivity(intent)
                }

            }

        }

        spnr_product_cat.lifecycleOwner = this
        // Resets catId and subcatid before the lookup, so the show-options check requires a fresh
        // subcategory choice. With duplicate names, the last match in the active list wins.
        // Subcategories are then kept by cateId; for example, with catId "5" and subcategories
        // (5,X), (7,Y), (5,Z), the spinner shows X and Z.
        spnr_product_cat.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            catname = newItem
            catId = ""
            subcatid = ""
            spnr_product_subcat.clearSelectedItem()
            if (proType.equals("trucks")) {
                for (i in produCatTruckList.indices) {
                    if (newItem.equals(produCatTruckList[i].cateName)) {
                        catId = produCatTruckList[i].cateId
                    }
                }
            } else {
                for (i in produCatBusList.indices) {
                    if (newItem.equals(produCatBusList[i].cateName)) {
                        catId = produCatBusList[i].cateId
                    }
                }
            }
            subcategoryList = ArrayList();
            for (j in productSubcatist.indices) {

                if (catId.equals(productSubcatist[j].cateId)) {
                    subcategoryList.add(productSubcatist[j].subcateName)
                }

            }
            spnr_product_subcat.setItems(subcategoryList)

        }


        spnr_product_subcat.lifecycleOwner = this
        // A new subcategory clears all four filter spinners and their fields and then fetches the
        // filter options for it. The progress dialog stays up until that request's callback hides
        // it.
        spnr_product_subcat.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            spnr_product_gvw.clearSelectedItem()
            spnr_product_bodyType.clearSelectedItem()
            spnr_product_fuelType.clearSelectedItem()
            spnr_product_seatrange.clearSelectedItem()
            gvwval = ""
            bodytype = ""
            fuelType = ""
            seatRange = ""
            subcatid = newItem
            ProgressDialogUtils.getInstance().showProgress(this@ProductCatalogueActivityNew, false)
            // Sends the category id and name together with the subcategory name, the same value
            // stored in subcatid.
            ApiGetDropDownData(catId, catname, newItem)
        }
        // These four listeners only copy the chosen text into the field that the show-options
        // check reads.
        spnr_product_gvw.lifecycleOwner = this
        spnr_product_gvw.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            gvwval = newItem
        }
        spnr_product_bodyType.lifecycleOwner = this
        spnr_product_bodyType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            bodytype = newItem
        }
        spnr_product_fuelType.lifecycleOwner = this
        spnr_product_fuelType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            fuelType = newItem
        }
        spnr_product_seatrange.lifecycleOwner = this
        spnr_product_seatrange.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            seatRange = newItem
        }


    }


    /**
     * Fetches every category and subcategory in one request, splits the categories by productType,
     * fills the category spinner for the active tab and builds the category list adapter. On a 401
     * it shows the session-expired dialog, and any other HTTP error opens the message popup.
     */
    private fun ApiToGetProductCatSubcat() {

        // The lists are emptied before the request, so a failed or rejected response leaves them
        // empty.
        produCatBusList.clear()
        produCatTruckList.clear()
        productSubcatist.clear()
        // A secure client is created for each request, and the device id, token and secret key are
        // passed in this order.
        val mApiClient = ApiClient.getApiClientSecure()!!
        val apiInterface = mApiClient.create(ApiInterface::class.java)
        productPojo = apiInterface.getProductCat_Subcat(deviceId, token, secretkey)
        productPojo!!.enqueue(object : Callback<ResponseProductCatSubcat> {
            // On a network failure only the throwable's message is shown, and the lists stay
            // empty.
            override fun onFailure(call: Call<ResponseProductCatSubcat>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ProductCatalogueActivityNew, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ResponseProductCatSubcat>,
                                    response: Response<ResponseProductCatSubcat>) {
                if (response.isSuccessful) {
                    // Fresh lists replace the cleared ones before they are filled from the body.
                    produCatBusList = ArrayList()
                    produCatTruckList = ArrayList()
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The status code in the body is compared as the string "200"; any other value
                    // shows the body's message in a toast.
                    if (response.body()!!.statusCode.equals("200")) {
                        if (response.body()!!.responseObject != null) {
                            // The subcategories replace the local list and are also copied into
                            // the shared static list in MyConstants.
                            if (!response.body()!!.responseObject.subcategoryData.isNullOrEmpty()) {
                                productSubcatist =
                                    response.body()!!.responseObject.subcategoryData as ArrayList<ResponseProductCatSubcat.ResponseObject.SubcategoryData>
                                MyConstants.produCatalogueSubCatList.clear()
                                MyConstants.produCatalogueSubCatList.addAll(productSubcatist)


                            }
                            if (!response.body()!!.responseObject.categoryData.isNullOrEmpty()) {
                                if (!response.body()!!.responseObject.categoryData.isNullOrEmpty()) {
                                    // Categories are used only when subcategories were also
                                    // received; without subcategories neither the spinner nor the
                                    // adapter is filled.
                                    if (!productSubcatist.isNullOrEmpty()) {

                                        tvNoData.visibility = View.GONE
                                        mainLayout.visibility = View.VISIBLE
                                        MyConstants.produCatalogueCatList.clear()
                                        // Each category goes into the shared MyConstants category
                                        // list and into one of the two local lists. For example,
                                        // [T1 trucks, B1 buses, B2 buses] with proType "bus" gives
                                        // trucks [T1], buses [B1, B2] and spinner names [B1, B2].
                                        for (i in response.body()!!.responseObject.categoryData.indices) {
                                            if (response.body()!!.responseObject.categoryData[i].productType == "trucks") {
                                                produCatTruckList.add(response.body()!!.responseObject.categoryData[i])
                                                // Only names of the selected tab seed the category
                                                // spinner. The other tab's names are added when it is tapped.
                                                if (proType == "trucks")
                                                categoryList.add(response.body()!!.responseObject.categoryData[i].cateName)
                                                MyConstants.produCatalogueCatList.add(response.body()!!.responseObject.categoryData[i])

                                            } else {
                                                produCatBusList.add(response.body()!!.responseObject.categoryData[i])
                                                if (proType == "bus" && response.body()!!.responseObject.categoryData[i].productType == "buses")
                                                categoryList.add(response.body()!!.responseObject.categoryData[i].cateName)
                                                MyConstants.produCatalogueCatList.add(response.body()!!.responseObject.categoryData[i])
                                            }
                                        }

                                        // The spinner and the adapter are set once, after the loop
                                        // has sorted every category.
                                        spnr_product_cat.setItems(categoryList)
                                        rvproductCatlist.adapter = AdapterProductCategory(
                                            this@ProductCatalogueActivityNew,
                                            this@ProductCatalogueActivityNew,
                                            produCatTruckList,
                                            produCatBusList,
                                            proType,
                                            productSubcatist
                                        )


                                    }
                                }

                            }
                        } else {
                            // A body without a response object shows the no-data label in place of
                            // the main layout.
                            tvNoData.visibility = View.VISIBLE
                            mainLayout.visibility = View.GONE
                        }

                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(this@ProductCatalogueActivityNew, response.body()!!.message, Toast.LENGTH_SHORT)
                            .show()

                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 is treated as an expired session and handed to the shared token
                    // dialog; any other HTTP error gets the generic popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@ProductCatalogueActivityNew,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

        })
    }

    /**
     * Shows a full-screen dialog with a transparent background, reusing the dialogdate layout with
     * its first text hidden and the message in the second. It cannot be cancelled, so only the
     * go-back text closes it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        dialog.findViewById<AppCompatTextView>(R.id.txt1).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.txt).text = message
        dialog.findViewById<AppCompatTextView>(R.id.txt_go_back).setOnClickListener {

            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Fetches the filter options for one subcategory and loads each non-empty list into its
     * spinner. A missing or empty list leaves that spinner's items untouched.
     */
    private fun ApiGetDropDownData(catId: String, catname: String, subcatName: String) {
        // The body is nested three levels: request data inside a request inside the outer object.
        val requestData =
            PojoProductDropdownData.Request.RequestData(catId, catname, subcatName)
        val request = PojoProductDropdownData.Request(requestData)
        val requestBody = PojoProductDropdownData(request)
        val mApiClient = ApiClient.getApiClientSecure()!!
        val apiInterface = mApiClient.create(ApiInterface::class.java)
        // This endpoint takes token, secret key and device id in that order, unlike the category
        // call, which starts with the device id.
        gvwPojo = apiInterface.GetProductDropDown(token,
            secretkey,
            deviceId,
            requestBody)
        gvwPojo!!.enqueue(object : Callback<ResponseProductDropDownData> {
            override fun onFailure(call: Call<ResponseProductDropDownData>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ProductCatalogueActivityNew, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ResponseProductDropDownData>,
                                    response: Response<ResponseProductDropDownData>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Null entries are filtered out of each list before it is handed to its
                    // spinner.
                    if (response.body()!!.responseObject != null) {

                        if (!response.body()!!.responseObject.bodyTypeData.isNullOrEmpty()) {
                            spnr_product_bodyType.setItems(response.body()!!.responseObject.bodyTypeData!!.filterNotNull())
                        }
                        if (!response.body()!!.responseObject.gvwData.isNullOrEmpty()) {
                            spnr_product_gvw.setItems(response.body()!!.responseObject.gvwData!!.filterNotNull())
                        }
                        if (!response.body()!!.responseObject.fuellistData.isNullOrEmpty()) {
                            spnr_product_fuelType.setItems(response.body()!!.responseObject.fuellistData!!.filterNotNull())
                        }
                        if (!response.body()!!.responseObject.seatRangeData.isNullOrEmpty()) {
                            spnr_product_seatrange.setItems(response.body()!!.responseObject.seatRangeData!!.filterNotNull())
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 shows the session-expired dialog, and any other HTTP error shows the
                    // message popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@ProductCatalogueActivityNew,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Holds the call and the product list from the most recent pager request; each new call
     * replaces pagerDataList.
     */
    var pagerResponse: Call<ResponseSubcategoryDetaildata>? = null;
    var pagerDataList: ArrayList<ResponseSubcategoryDetaildata.ResponseObject.ProductData> = ArrayList()
    /**
     * Public entry that loads the products of one subcategory into views owned by the caller. On
     * success it binds a SlidingImagePC_Adapter to the given pager and its indicator, and on a
     * non-"200" status it hides them and shows the no-product label. Each callback branch hides
     * the shared progress dialog.
     */
    fun ApiToGetProductSubCatPagerDetails(catId: String, subCatid: String, trailerPager: ViewPager, trailerIndicator: CirclePageIndicator,
                                          proType: String,tvNoProduct:AppCompatTextView,categoryname:String) {
        pagerDataList = ArrayList()
        // The body carries only the category id and subcategory id; proType and categoryname are
        // passed on to the pager adapter.
        val requestData =
            PojoSubCatDeatailData.Request.RequestData(catId, subCatid)

        val request = PojoSubCatDeatailData.Request(requestData)
        val requestBody = PojoSubCatDeatailData(request)
        val mApiClient = ApiClient.getApiClientSecure()!!
        val apiInterface = mApiClient.create(ApiInterface::class.java)
        pagerResponse = apiInterface.GetSubCatProductDetails(token,
            secretkey,
            deviceId,
            requestBody)
        pagerResponse!!.enqueue(object : Callback<ResponseSubcategoryDetaildata> {
            override fun onFailure(call: Call<ResponseSubcategoryDetaildata>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ProductCatalogueActivityNew, t.message, Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<ResponseSubcategoryDetaildata>,
                                    response: Response<ResponseSubcategoryDetaildata>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    if (response.body()!!.statusCode.equals("200")) {
                        if (response.body()!!.responseObject != null) {

                            // A non-empty product list shows the pager and indicator and hides the
                            // no-product label.
                            if (!response.body()!!.responseObject.productDataList.isNullOrEmpty()) {
                                pagerDataList =
                                    response.body()!!.responseObject.productDataList as ArrayList<ResponseSubcategoryDetaildata.ResponseObject.ProductData>

                                if (response.body()!!.responseObject.productDataList.isEmpty()){
                                    trailerIndicator.visibility= View.GONE
                                    trailerPager.visibility= View.GONE
                                    tvNoProduct.visibility=View.VISIBLE
                                }else{
                                    tvNoProduct.visibility=View.GONE
                                    trailerPager.visibility= View.VISIBLE
                                    trailerIndicator.visibility= View.VISIBLE
                                }



                                // The adapter receives the response list together with the
                                // caller's proType and category name.
                                trailerPager.adapter = SlidingImagePC_Adapter(
                                    this@ProductCatalogueActivityNew,
                                    this@ProductCatalogueActivityNew,
                                    response.body()!!.responseObject.productDataList as ArrayList<ResponseSubcategoryDetaildata.ResponseObject.ProductData>,
                                    proType,
                                    categoryname
                                )
                                // The indicator is attached after the adapter has been set,
                                // because CirclePageIndicator needs a pager that already has an
                                // adapter.
                                trailerIndicator.setViewPager(trailerPager)
                            }
                        }
                    }else{
                        // Any status other than "200" hides the pager and indicator and shows the
                        // no-product label in their place.
                        trailerIndicator.visibility= View.GONE
                        trailerPager.visibility= View.GONE
                        tvNoProduct.visibility=View.VISIBLE
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 shows the session-expired dialog, and any other HTTP error shows the
                    // message popup; the pager views are not changed.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@ProductCatalogueActivityNew,
                            mPref!!,
                            getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

        })
    }
}
