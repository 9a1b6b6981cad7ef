/*
 * Shows one product's details, fetched by ID, in an overview tab and a gallery tab. onCreate reads
 * intent extras and preferences, shows a progress dialog and starts an asynchronous request. Its
 * callback fills the description, the specification web view, a card of up to five key-value pairs
 * and the gallery pager. It also stores the category, product and spec fields that the
 * "interested" buttons later forward to the sales enquiry screen. Download buttons may first ask
 * for storage permission, then queue the brochure with DownloadManager, and a receiver matches the
 * completion broadcast against the stored download ID. Fields such as catID, productUrl, pdflnk
 * and link360 start empty and change only on a successful response, so taps made before it arrives
 * see empty values.
 */
package `in`.here.volvo.android.productcatalogue

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.SlidingImageTruckDetail_Adapter
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseProductDetails
import `in`.here.volvo.android.modelServer.PojoResponseProductDetails
import `in`.here.volvo.android.sales_enquiry.SalesEnquiryActivity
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

import kotlinx.android.synthetic.main.activity_product_catalogue_details.*

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The PDF viewer's load-complete callback is implemented below, where it only writes a log line.
 */
class ProductCatalogueDetailsActivity : VECVBaseLocaleActivity(),
    OnLoadCompleteListener {

    /**
     * Read from the "countvalue" extra with a default of 0, and passed unchanged to the
     * notification screen and the sales enquiry screen.
     */
    var countvalue: Int = 0
    /**
     * Set from the ENROLLSTATUS preference in onCreate, with false when the preference is absent.
     */
    var enroll: Boolean = false
    /**
     * Holds the ID returned by the latest DownloadManager.enqueue call. The completion receiver
     * compares each broadcast's ID with this value, so only the most recently queued download is
     * acted on.
     */
    private var downloadID: Long = 0
    var mPref: SharedPreferenceUtils? = null
    /**
     * Retrofit call for the product details request, created and enqueued in
     * ApiToGetProductDetails.
     */
    var productPojo: Call<ResponseProductDetails>? = null
    /**
     * Session token read from preferences in initData and sent with the details request.
     */
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Decrypted in initData from the stored DEVICEID preference before it is sent with the
     * request.
     */
    var deviceId = ""
    /**
     * Starts from the "productId" extra and is sent in the request body. A non-empty productId in
     * the response then overwrites it.
     */
    var productId = ""

    /**
     * Gallery image URLs, appended in this order: exterior, interior, testimonials, technology,
     * main product image, then centre image. Nothing clears the list, and one request is made per
     * onCreate.
     */
    var productImageList = ArrayList<String>()

    /**
     * Starts from the "protype" extra. The response's productType replaces it when non-empty, and
     * it is forwarded to the enquiry screen as "protype".
     */
    var protype: String = ""
    /**
     * gvwValue and powerHpValue come from spec keys whose names contain "gvw" or "power". fuelType
     * comes only from the fifth key's value. All of them are forwarded to the enquiry screen.
     */
    var gvwValue = ""
    var powerHpValue = ""
    var fuelType = ""
    var productType = ""


    /**
     * Opened with ACTION_VIEW by both "more details" buttons. While it is empty, those buttons
     * show a toast instead.
     */
    var productUrl = ""
    /**
     * Read from the "categoryname" extra in initData and forwarded as-is to the enquiry screen.
     */
    var categoryname = ""

    /**
     * catID, subCatID, catName and subCatname are filled only from a successful response. They are
     * forwarded to the enquiry screen under the keys "catId", "subcatId", "catName" and
     * "subcatName".
     */
    var catID = ""
    var subCatID = ""
    /**
     * Notification badge text, copied from MyConstants.notiCount in initData.
     */
    var count = ""
    /**
     * Brochure link from the response. downloadPdf shows a toast instead of downloading while it
     * is empty.
     */
    var pdflnk = ""
    /**
     * Folder name for the 360 view, from the response. It controls whether the 360 button is shown
     * and is passed to LandScape360Activity and to the gallery adapter.
     */
    var link360 = ""
    var catName = ""
    var subCatname = ""

    /**
     * Receives DownloadManager completion broadcasts. It is registered in downloadPdf after each
     * enqueue.
     */
    private val onDownloadComplete = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // A broadcast without the ID extra yields -1. That never equals the initial downloadID
            // of 0, so such a broadcast is ignored.
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            //Checking the download status
            if (downloadID == referenceId) {
                loadPdf()
                // Hides the shared progress dialog once the matching download finishes.
                ProgressDialogUtils.getInstance().hideProgress()

            }
        }
    }

    /**
     * setContentView must run before any synthetic view property is touched. initData reads the
     * product ID and starts the request. initControl attaches listeners that read the fields when
     * tapped, so they pick up values the callback sets later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_catalogue_details)

        homestatus()
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)

        // getStringExtra returns a nullable String. If the extra exists but holds null, toString()
        // stores the text "null".
        if (intent.hasExtra("protype")) {
            protype = intent.getStringExtra("protype").toString()
        }

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        initData()
        initControl()
        setupBottomNavigationControls(bottomView, this, intent)
        setBottomView()


        // Opens on the overview tab with the same colours and backgrounds that the overview tab's
        // click handler applies. Fonts are left as the layout defines them.
        gallery_main_LL.visibility = View.GONE
        overview_main_LL.visibility = View.VISIBLE
        overview_LL.setBackgroundResource(R.drawable.bluebackleft)
        gallery_LL.setBackgroundResource(R.drawable.rightback)
        overview_tv.setTextColor(Color.parseColor("#ffffff"))
        gallery_tv.setTextColor(Color.parseColor("#747d92"))

    }

    /**
     * Greys the home icon and uses SRC_IN to tint the Our Services icon with colorPrimaryDark.
     * SRC_IN keeps the drawable's shape and alpha but replaces its colours.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))

        ivOurServices.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))


    }

    /**
     * Sets up the badge, the pager indicator, the request parameters and the opening analytics. It
     * ends by showing progress and starting the details request. It must run before any code that
     * dereferences mPref with !!.
     */
    private fun initData() {
        count = MyConstants.notiCount;
        txt_noti_count.text = count

        // The indicator radius is 4 dp converted to pixels. For example, a density of 2.0 gives a
        // radius of 8 px, and a density of 3.0 gives 12 px.
        val densities = this.resources.displayMetrics.density
        val radius = 4 * densities
        indicator.radius = radius;
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        if (intent.hasExtra("categoryname")) {
            categoryname = intent.getStringExtra("categoryname").toString()
        }

        // mPref is first created here. The click listeners and the 401 handling in the callback
        // dereference it with !!, so it relies on this line having run.
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        // The device ID is stored encrypted, so it is decrypted with CryptoAES before use. An
        // absent preference passes an empty string to decrypt.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
        // Must be read before ApiToGetProductDetails, because the request body is built from
        // productId when that method runs.
        if (intent.hasExtra("productId")) {
            productId = intent.getStringExtra("productId").toString()
        }




        // Records an Overview view in Matomo when the screen opens. The overview tab's click
        // handler sends the same call again.
        MatomoHelperMethod.sendDataToMatomo(getApplication() as MatomoApplication, this, "1001030",
            "Value Added Services-Product Catalogue", "Overview");

        // Sends the Overview event through ShareUtils with the shared preferences. Both tab click
        // handlers send this kind of event too.
        ShareUtils (this)
                .bindEvent(EventDescriptions.Value_Added_Services_Our_Products.getDes(), EventModals.Overview.getModal(), mPref)


        //startProgress
        ProgressDialogUtils.getInstance().showProgress(this, false)
        //API Call
        ApiToGetProductDetails()

    }

    /**
     * Wires every click handler. Each handler reads the activity fields when tapped, not when
     * attached, so values set by the network callback are used once they arrive.
     */
    private fun initControl() {
        // Overview tab. It shows the overview panel, hides the gallery and swaps backgrounds,
        // colours and fonts so that the bold, white-text tab is the active one. It then logs the
        // Overview analytics events.
        overview_LL.setOnClickListener {
            overview_main_LL.visibility = View.VISIBLE
            gallery_main_LL.visibility = View.GONE
            overview_LL.setBackgroundResource(R.drawable.bluebackleft)
            gallery_LL.setBackgroundResource(R.drawable.rightback)
            overview_tv.setTextColor(Color.parseColor("#ffffff"))
            gallery_tv.setTextColor(Color.parseColor("#747d92"))

            gallery_tv.typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular)
            overview_tv.typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
            //matomo overview

            ShareUtils(this)
                .bindEvent(EventDescriptions.Value_Added_Services_Our_Products.getDes(), EventModals.Overview.getModal(), mPref)



            MatomoHelperMethod.sendDataToMatomo(getApplication() as MatomoApplication, this, "1001030",
                "Value Added Services-Product Catalogue", "Overview");


        }
        //Download PDf
        download2_rl2.setOnClickListener {
            // Android 6 to 9 need the storage permission to save into Downloads; it is asked for first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) haveStoragePermission() else downloadPdf()


        }
        //Notifications
        ivNoti1.setOnClickListener {
            // Opens the notification screen and passes the badge count received in the intent.
            var intent = Intent(this, BellIconInitActivity::class.java);
            intent.putExtra("countvalue", countvalue);
            startActivity(intent)


        }

        //Download PDF
        download_rl.setOnClickListener {

            // Uses the same API 23–28 permission path as the other download button. Below API 23,
            // and on API 29 and above, it downloads directly. The Boolean returned by
            // haveStoragePermission is not used here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) haveStoragePermission() else downloadPdf();


        }

        //Interested Button
        btmAmInteresred.setOnClickListener {

            // An enquiry needs a stored latitude that is non-empty and not the text "0.0". For
            // example, "0.0" or an empty value shows the enable-location toast, while "1.5"
            // proceeds.
            if (SharedPreferenceUtils.getInstance(this).getString(MyConstants.LATITUDE, "").isNullOrEmpty() || SharedPreferenceUtils.getInstance(this).getString(MyConstants.LATITUDE, "").equals("0.0")) {
                Toast.makeText(this, getString(R.string.please_enable_loc), Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Logs the I_am_Interested event before opening the enquiry screen.
                ShareUtils(this)
                    .bindEvent(EventDescriptions.Value_Added_Services_Our_Products.getDes(), EventModals.I_am_Interested.getModal(), mPref)

                // Forwards the product context to SalesEnquiryActivity. Some keys differ from the
                // field names, for example fuelType goes under "fuelTypeValue" and subCatID under
                // "subcatId". Fields the response has not yet filled are sent as empty strings.
                startActivity(
                    Intent(this, SalesEnquiryActivity::class.java)
                        .putExtra("protype", protype)
                        .putExtra(
                            "catId",
                            catID
                        ).putExtra("subcatId", subCatID).putExtra("productId", productId).putExtra("gvwValue", gvwValue)
                        .putExtra(
                            "powerHpValue",
                            powerHpValue
                        )
                        .putExtra("fuelTypeValue", fuelType).putExtra("productType", productType)
                        .putExtra(
                            "countvalue",
                            countvalue
                        )
                        .putExtra("catName", catName)
                        .putExtra("subcatName", subCatname)
                        .putExtra("categoryname", categoryname)
                )

            }

        }

        // Second "interested" button. Its location check, analytics event and extras match
        // btmAmInteresred exactly, so a change to one should be made to both.
        imintersted.setOnClickListener {
            if (SharedPreferenceUtils.getInstance(this).getString(MyConstants.LATITUDE, "").isNullOrEmpty() || SharedPreferenceUtils.getInstance(this).getString(MyConstants.LATITUDE, "").equals("0.0")) {
                Toast.makeText(this, getString(R.string.please_enable_loc), Toast.LENGTH_SHORT)
                    .show()
            } else {
                ShareUtils(this)
                    .bindEvent(EventDescriptions.Value_Added_Services_Our_Products.getDes(), EventModals.I_am_Interested.getModal(), mPref)
                startActivity(
                    Intent(this, SalesEnquiryActivity::class.java)
                        .putExtra("protype", protype)
                        .putExtra(
                            "catId",
                            catID
                        ).putExtra("subcatId", subCatID).putExtra("productId", productId).putExtra("gvwValue", gvwValue)
                        .putExtra(
                            "powerHpValue",
                            powerHpValue
                        )
                        .putExtra("fuelTypeValue", fuelType).putExtra("productType", productType)
                        .putExtra(
                            "countvalue",
                            countvalue
                        )
                        .putExtra("catName", catName)
                        .putExtra("subcatName", subCatname)
                        .putExtra("categoryname", categoryname)
                )

            }

        }

        // Gallery tab, the mirror of the overview tab. It swaps visibility, backgrounds, colours
        // and bold font to the gallery side and logs Gallery analytics, which carry their own
        // Matomo code.
        gallery_LL.setOnClickListener {
            gallery_main_LL.visibility = View.VISIBLE
            overview_main_LL.visibility = View.GONE
            overview_LL.setBackgroundResource(R.drawable.leftback)
            gallery_LL.setBackgroundResource(R.drawable.bluebackright)
            overview_tv.setTextColor(Color.parseColor("#747d92"))
            gallery_tv.setTextColor(Color.parseColor("#ffffff"))

            gallery_tv.typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
            overview_tv.typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular)



            //matomo gallery
            ShareUtils(this)
                .bindEvent(EventDescriptions.Value_Added_Services_Our_Products.getDes(), EventModals.Gallery.getModal(), mPref)

            MatomoHelperMethod.sendDataToMatomo(getApplication() as MatomoApplication, this, "1001040",
                "Value Added Services-Product Catalogue", "Gallery");

        }

        rlmoredetails.setOnClickListener {
            // productUrl stays empty unless the response supplies one. No app opens an empty
            // link, so that shows a toast instead.
            if (productUrl.isEmpty()) {
                Toast.makeText(this, getString(R.string.view_not_available), Toast.LENGTH_SHORT).show()
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(productUrl)))
            }

        }
        // Second "more details" button, with the same empty-URL check and browser intent as
        // rlmoredetails.
        rlmoredetails1.setOnClickListener {
            if (productUrl.isEmpty()) {
                Toast.makeText(this, getString(R.string.view_not_available), Toast.LENGTH_SHORT).show()
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(productUrl)))
            }
        }
        //360view
        image360_rl.setOnClickListener {
            // With no 360 folder from the response, this shows a toast. Otherwise it opens
            // LandScape360Activity with the folder name under "360link". The callback also hides
            // this button when link360 is empty.
            if (link360.isNullOrEmpty()) {
                Toast.makeText(this, getString(R.string.view_not_available), Toast.LENGTH_SHORT).show()
            } else {
                startActivity(Intent(this, LandScape360Activity::class.java)
                    .putExtra("360link", link360))
            }
        }

        // The back icon routes through onBackPressed, so it behaves like the system back action.
        ivBack.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Builds the request from the current productId, token, secret key and device ID, then
     * enqueues it. Retrofit on Android delivers onResponse and onFailure on the main thread, which
     * lets the callback update views directly. Every branch of both callbacks hides the progress
     * dialog shown in initData.
     */
    private fun ApiToGetProductDetails() {

        //Request Data
        val requestData = PojoResponseProductDetails.Request.RequestData(productId)
        // The product ID is nested as RequestData inside Request inside the top-level request
        // object.
        val pojoResponseProductDetails = PojoResponseProductDetails(PojoResponseProductDetails.Request(requestData))

        //API Call
        productPojo = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .GetProductDetails(token, secretkey, deviceId, pojoResponseProductDetails)
        // Runs asynchronously. Each response writes into the same activity fields and views,
        // including the shared productImageList.
        productPojo!!.enqueue(object : Callback<ResponseProductDetails?> {
            override fun onResponse(call: Call<ResponseProductDetails?>, response: Response<ResponseProductDetails?>) {

                // isSuccessful covers HTTP 2xx only. Other codes go to the 401 or generic-error
                // handling below.
                if (response.isSuccessful) {

                    //stop progress
                    ProgressDialogUtils.getInstance().hideProgress()

                    val body = response.body()
                    // The body carries its own status code as a string, separate from the HTTP
                    // code. Anything other than "200" shows the no-data view. When responseObject
                    // or productData is null, no view is changed beyond the hidden progress.
                    if (body!!.statusCode.equals("200")) {
                        if (body!!.responseObject != null) {
                            if (body.responseObject.productData != null) {
                                tvnodataa.visibility = View.GONE
                                overview_main_LL.visibility = View.VISIBLE
                                // Each identifier is overwritten only when the response value is
                                // non-empty. An empty productType or productId therefore keeps the
                                // value that came from the intent.
                                if (!body!!.responseObject.productData.cateId.isNullOrEmpty()) {
                                    catID = body!!.responseObject.productData.cateId
                                }
                                if (!body!!.responseObject.productData.cateName.isNullOrEmpty()) {
                                    catName = body!!.responseObject.productData.cateName
                                }
                                if (!body!!.responseObject.productData.subcateName.isNullOrEmpty()) {
                                    subCatname = body!!.responseObject.productData.subcateName
                                }
                                if (!body!!.responseObject.productData.productType.isNullOrEmpty()) {
                                    // The same productType value feeds both protype and
                                    // productType, and both are sent to the enquiry screen under
                                    // different keys.
                                    protype = body!!.responseObject.productData.productType
                                }
                                if (!body!!.responseObject.productData.subcateId.isNullOrEmpty()) {
                                    subCatID = body!!.responseObject.productData.subcateId
                                }
                                if (!body!!.responseObject.productData.productId.isNullOrEmpty()) {
                                    productId = body!!.responseObject.productData.productId
                                }

                                // A non-empty brochure link enables downloadPdf. Without one, the
                                // download buttons show a toast.
                                if (!body!!.responseObject.productData.brochure.isNullOrEmpty()) {
                                    pdflnk = body!!.responseObject.productData.brochure.toString()
                                }


                                if (!body!!.responseObject.productData.productType.isNullOrEmpty()) {
                                  productType = body!!.responseObject.productData.productType.toString()
                                }


                                // Set before the visibility check just below and before the
                                // adapter is built, both of which read link360.
                                if (!body!!.responseObject.productData.folder_name_360.isNullOrEmpty()) {
                                    link360 = body!!.responseObject.productData.folder_name_360.toString()
                                }

                                //360View Details Here
                                if (link360.isNullOrEmpty()) {
                                    image360_rl.visibility = View.GONE
                                } else {
                                    image360_rl.visibility = View.VISIBLE
                                }


                                //setImage
                                if (!body!!.responseObject.productData.productImageUrl.isNullOrEmpty()) {
                                    // Loads the main product image into the overview header with
                                    // Glide, scoped to this activity.
                                    Glide.with(this@ProductCatalogueDetailsActivity)
                                        .load(body!!.responseObject.productData.productImageUrl)
                                        .into(productImage)
                                }

                                //description
                                if (!body!!.responseObject.productData.description.isNullOrEmpty()) {
                                    // The description arrives as HTML and is converted to styled
                                    // text, so tags render rather than show as text.
                                    tvDesc.text = Html.fromHtml(body!!.responseObject.productData.description)
                                }

                                //ProductNAme
                                if (!body!!.responseObject.productData.productName.isNullOrEmpty()) {
                                    // The product name fills both the body title and the toolbar
                                    // header.
                                    tvproductName.text = body!!.responseObject.productData.productName
                                }

                                //ProductNAme
                                if (!body!!.responseObject.productData.productName.isNullOrEmpty()) {
                                    tvHeader.text = body!!.responseObject.productData.productName
                                }


                                // With no specification, the whole specs section is hidden.
                                // Otherwise the HTML string is loaded into the web view.
                                if (body!!.responseObject.productData.specification.isNullOrEmpty()) {
                                    llSpecs.visibility = View.GONE
                                } else {
                                    llSpecs.visibility = View.VISIBLE
                                    // A null base URL and "text/html" with UTF-8 make the spec
                                    // string render as an HTML page. Relative links in it have no
                                    // base to resolve against.
                                    webView.loadDataWithBaseURL(
                                        null,
                                        body!!.responseObject.productData.specification!!,
                                        "text/html",
                                        "UTF-8",
                                        null
                                    );
                                    // The web view settings are applied after the load call has
                                    // been issued.
                                    webView.getSettings().setJavaScriptEnabled(true)
                                    webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                                    webView.setNestedScrollingEnabled(false)
                                    webView.setVerticalScrollBarEnabled(true)
                                }
                                //productUrl

                                if (!body!!.responseObject.productData.productUrl.isNullOrEmpty()) {
                                    // Stored for the two "more details" buttons. They keep showing
                                    // a toast until this is set.
                                    productUrl = body!!.responseObject.productData.productUrl
                                }
                                //Gallery Image
                                if (!body!!.responseObject.productData.productExterior.isNullOrEmpty()) {
                                    for (i in 0 until body!!.responseObject.productData.productExterior.size) {
                                        productImageList.add(body!!.responseObject.productData.productExterior.get(i).exterior_image_url)
                                    }
                                }
                                if (!body!!.responseObject.productData.productInterior.isNullOrEmpty()) {
                                    for (i in 0 until body!!.responseObject.productData.productInterior.size) {
                                        productImageList.add(body!!.responseObject.productData.productInterior.get(i).interior_image_url)
                                    }
                                }
                                if (!body!!.responseObject.productData.productTestmonials.isNullOrEmpty()) {
                                    for (i in 0 until body!!.responseObject.productData.productTestmonials.size) {
                                        productImageList.add(body!!.responseObject.productData.productTestmonials.get(i).testmonials_image_url)
                                    }
                                }
                                if (!body!!.responseObject.productData.productTechnology.isNullOrEmpty()) {
                                    for (i in 0 until body!!.responseObject.productData.productTechnology.size) {
                                        productImageList.add(body!!.responseObject.productData.productTechnology.get(i).technology_image_url)
                                    }
                                }
                                if (!body!!.responseObject.productData.productImageUrl.isNullOrEmpty()) {
                                    productImageList.add(body!!.responseObject.productData.productImageUrl)
                                }
                                if (!body!!.responseObject.productData.centreImageUrl.isNullOrEmpty()) {
                                    productImageList.add(body!!.responseObject.productData.centreImageUrl)
                                }

                                // The list can only be empty when both productImageUrl and
                                // centreImageUrl were empty, because either would have been
                                // appended above. So the single-image fallback loads a
                                // centreImageUrl that is null or empty.
                                if (productImageList.size == 0) {
                                    gallerypager.visibility = View.GONE
                                    galleryImg.visibility = View.VISIBLE

                                    //setImage
                                    Glide.with(this@ProductCatalogueDetailsActivity)
                                        .load(body!!.responseObject.productData.centreImageUrl)
                                        .into(galleryImg)
                                } else {
                                    gallerypager.visibility = View.VISIBLE
                                    galleryImg.visibility = View.GONE
                                }
                                // When productkey is null or empty, this block is skipped and
                                // cardDeatils keeps whatever visibility the layout gives it. The
                                // else branch further down only runs for an empty list, which this
                                // check already excludes.
                                if (!body!!.responseObject.productData.productkey.isNullOrEmpty()) {
                                    val productKey = body!!.responseObject.productData.productkey
                                    // Scans every key, lower-cased, for "power" and "gvw". A later
                                    // match overwrites an earlier one, so keys "Max Power" then
                                    // "Power Output" leave the second key's value. A name
                                    // containing both words sets both fields.
                                    for (l in productKey.indices) {

                                        if (!productKey.get(l).key_name.isNullOrEmpty()) {
                                            if (productKey.get(l).key_name.toLowerCase().contains("power")) {
                                                powerHpValue = productKey.get(l).key_value
                                            }
                                        }

                                        if (!productKey.get(l).key_name.isNullOrEmpty()) {
                                            if (productKey.get(l).key_name.toLowerCase().contains("gvw")) {
                                                gvwValue = productKey.get(l).key_value
                                            }
                                        }

                                    }



                                    // The card is filled by position, not by key name: key 0 goes
                                    // to proGVW and typ, key 1 to proEngine and tv2, key 2 to
                                    // proPower and tv3, key 3 to proTorque and tv4, and key 4 to
                                    // proTransmisiion and tv5.
                                    if (productKey.isNotEmpty()) {
                                        cardDeatils.visibility = View.VISIBLE
                                        // With one key, it is shown only if both its name and its
                                        // value are non-empty.
                                        if (productKey.size == 1) {
                                            if (!productKey.get(0).key_name.isNullOrEmpty()) {
                                                if (!productKey.get(0).key_value.isNullOrEmpty()) {
                                                    proGVW.text = productKey.get(0).key_value
                                                    typ.text = productKey.get(0).key_name

                                                }
                                            }
                                        } else if (productKey.size == 2) {
                                            // With two keys, key 1 is shown only when key 0 also
                                            // has a name and value. If key 0 is incomplete,
                                            // neither slot is written.
                                            if (!productKey.get(0).key_name.isNullOrEmpty()) {
                                                if (!productKey.get(0).key_value.isNullOrEmpty()) {
                                                    if (!productKey.get(1).key_name.isNullOrEmpty()) {
                                                        if (!productKey.get(1).key_value.isNullOrEmpty()) {
                                                            proEngine.text = productKey.get(1).key_value
                                                            tv2.text = productKey.get(1).key_name

                                                        }
                                                    }
                                                    proGVW.text = productKey.get(0).key_value
                                                    typ.text = productKey.get(0).key_name

                                                }
                                            }

                                        } else if (productKey.size == 3) {
                                            // Each slot requires every earlier slot to be
                                            // complete. For example, with 3 keys where key 1 has
                                            // an empty value, only key 0 is shown and key 2 is
                                            // skipped even if it is complete.
                                            if (!productKey.get(0).key_name.isNullOrEmpty()) {
                                                if (!productKey.get(0).key_value.isNullOrEmpty()) {

                                                    if (!productKey.get(1).key_name.isNullOrEmpty()) {
                                                        if (!productKey.get(1).key_value.isNullOrEmpty()) {


                                                            if (!productKey.get(2).key_name.isNullOrEmpty()) {
                                                                if (!productKey.get(2).key_value.isNullOrEmpty()) {
                                                                    proPower.text = productKey.get(2).key_value
                                                                    tv3.text = productKey.get(2).key_name

                                                                }
                                                            }


                                                            proEngine.text = productKey.get(1).key_value
                                                            tv2.text = productKey.get(1).key_name

                                                        }
                                                    }

                                                    proGVW.text = productKey.get(0).key_value
                                                    typ.text = productKey.get(0).key_name

                                                }
                                            }


                                        } else if (productKey.size == 4) {
                                            // With four keys the same chain extends one level.
                                            // proTorque is written only when keys 0 through 2 are
                                            // all complete.
                                            if (!productKey.get(0).key_name.isNullOrEmpty()) {
                                                if (!productKey.get(0).key_value.isNullOrEmpty()) {

                                                    if (!productKey.get(1).key_name.isNullOrEmpty()) {
                                                        if (!productKey.get(1).key_value.isNullOrEmpty()) {


                                                            if (!productKey.get(2).key_name.isNullOrEmpty()) {
                                                                if (!productKey.get(2).key_value.isNullOrEmpty()) {

                                                                    if (!productKey.get(3).key_name.isNullOrEmpty()) {
                                                                        if (!productKey.get(3).key_value.isNullOrEmpty()) {
                                                                            proTorque.text = productKey.get(3).key_value
                                                                            tv4.text = productKey.get(3).key_name

                                                                        }
                                                                    }

                                                                    proPower.text = productKey.get(2).key_value
                                                                    tv3.text = productKey.get(2).key_name

                                                                }
                                                            }


                                                            proEngine.text = productKey.get(1).key_value
                                                            tv2.text = productKey.get(1).key_name

                                                        }
                                                    }

                                                    proGVW.text = productKey.get(0).key_value
                                                    typ.text = productKey.get(0).key_name

                                                }
                                            }


                                        } else if (productKey.size >= 5) {
                                            // Five or more keys show only the first five, and any
                                            // keys beyond index 4 are ignored.
                                            if (!productKey.get(0).key_name.isNullOrEmpty()) {
                                                if (!productKey.get(0).key_value.isNullOrEmpty()) {

                                                    if (!productKey.get(1).key_name.isNullOrEmpty()) {
                                                        if (!productKey.get(1).key_value.isNullOrEmpty()) {


                                                            if (!productKey.get(2).key_name.isNullOrEmpty()) {
                                                                if (!productKey.get(2).key_value.isNullOrEmpty()) {

                                                                    if (!productKey.get(3).key_name.isNullOrEmpty()) {
                                                                        if (!productKey.get(3).key_value.isNullOrEmpty()) {

                                                                            if (!productKey.get(4).key_name.isNullOrEmpty()) {
                                                                                if (!productKey.get(4).key_value.isNullOrEmpty()) {
                                                                                    // fuelType is taken from the fifth key's value
                                                                                    // whatever that key is named, and only when all five
                                                                                    // leading keys have a name and value.
                                                                                    fuelType = productKey.get(4).key_value

                                                                                    proTransmisiion.text = productKey.get(4).key_value
                                                                                    tv5.text = productKey.get(4).key_name

                                                                                }
                                                                            }


                                                                            proTorque.text = productKey.get(3).key_value
                                                                            tv4.text = productKey.get(3).key_name

                                                                        }
                                                                    }

                                                                    proPower.text = productKey.get(2).key_value
                                                                    tv3.text = productKey.get(2).key_name

                                                                }
                                                            }


                                                            proEngine.text = productKey.get(1).key_value
                                                            tv2.text = productKey.get(1).key_name

                                                        }
                                                    }

                                                    proGVW.text = productKey.get(0).key_value
                                                    typ.text = productKey.get(0).key_name

                                                }
                                            }


                                        }


                                    } else {
                                        // Hides the details card when the key list is empty.
                                        cardDeatils.visibility = View.GONE


                                    }
                                }

                                // The adapter is built after all the gallery URLs are collected
                                // and also receives link360. It is attached even when the list is
                                // empty, and the indicator is then bound to the same pager.
                                val adapter = SlidingImageTruckDetail_Adapter(this@ProductCatalogueDetailsActivity, productImageList, link360)
                                pager.adapter = adapter
                                indicator.setViewPager(pager)

                            }
                        }
                    } else {
                        // A body status other than "200" hides the overview panel and shows the
                        // no-data text.
                        overview_main_LL.visibility = View.GONE
                        tvnodataa.visibility = View.VISIBLE
                    }
                } else {
                    //stop progress
                    ProgressDialogUtils.getInstance().hideProgress()

                    // HTTP 401 shows the session-expired dialog through CommonMethods, using
                    // mPref. Any other non-2xx code shows the generic message popup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@ProductCatalogueDetailsActivity, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                    } else {
                        openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // Network or conversion failures hide progress and show the throwable's message as a
            // toast.
            override fun onFailure(call: Call<ResponseProductDetails?>, t: Throwable) {
                //stop progress
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@ProductCatalogueDetailsActivity, t.message, Toast.LENGTH_SHORT).show()

            }
        })
    }

    /**
     * Shows message in a full-screen, transparent-background dialog. It cannot be cancelled with
     * back or an outside tap, so only the OK view dismisses it, and the caption view is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        // The window background is made transparent so the layout's own background shows, and the
        // layout is stretched to fill the screen.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val receipt_caption = dialog.findViewById(R.id.txt1) as AppCompatTextView
        val textView = dialog.findViewById(R.id.txt) as AppCompatTextView
        val ok = dialog.findViewById(R.id.txt_go_back) as AppCompatTextView

        receipt_caption.visibility = View.GONE
        textView.text = message
        ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * On API 23 and above, a granted permission starts the download at once and returns true.
     * Otherwise it requests WRITE_EXTERNAL_STORAGE with request code 1 and returns false, and the
     * download resumes in onRequestPermissionsResult. Below API 23 it returns true without
     * downloading, but both callers only call it on API 23–28.
     */
    fun haveStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                downloadPdf()
                true
            } else {
                Log.e("Permission error", "You have asked for permission")
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                false
            }
        } else {
            Log.e("Permission error", "You already have the permission")
            true
        }
    }

    /**
     * Code 1 is the only permission request this class makes, and only the first result is
     * checked. A grant starts the download, while a denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//the external permission
            downloadPdf()
        }
    }

    /**
     * Queues the brochure for download. Callers reach it either directly or after the storage
     * permission is confirmed.
     */
    private fun downloadPdf() {
        val downloadManager: DownloadManager = this
            .getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        // pdflnk stays empty until the response supplies a brochure. DownloadManager.Request
        // accepts only http and https URIs, so an empty link shows a toast instead.
        if (pdflnk.isEmpty()) {
            Toast.makeText(this, getString(R.string.view_not_available), Toast.LENGTH_SHORT).show()
            return
        }
        // The URI is parsed as-is, so pdflnk must be a full http or https link for DownloadManager
        // to accept it.
        val uri = Uri.parse(pdflnk)

        val request = DownloadManager.Request(uri)
        request.setVisibleInDownloadsUi(true)
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Saves into the public Downloads folder under the link's last path segment. For example,
        // a path ending in /docs/spec.pdf is saved as spec.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment())

        // Replaces any earlier ID, so only the most recently queued download's completion reaches
        // the receiver's matching branch.
        downloadID = downloadManager.enqueue(request)
        // The completion receiver is registered after each enqueue, so repeated taps register it
        // again each time.
        registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * Called by the PDF viewer library when a document finishes loading. The page count is not
     * used.
     */
    override fun loadComplete(nbPages: Int) {
        Log.e("onPageLoaded", "done")
    }

    var dummyPath = ""


    private fun loadPdf() {

    }

}
