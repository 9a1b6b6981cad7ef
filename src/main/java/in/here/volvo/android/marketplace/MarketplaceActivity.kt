/*
 * Builds the marketplace landing screen. onCreate sets up the header and bottom navigation, shows
 * or hides the catalogue and services A to Z cards from access flags, and logs a landing event.
 * viewInitialization starts the promotional banner request and wires three buttons, each of which
 * logs an event and opens another activity. A successful banner response fills mPromotionalBanners
 * and the pager with its indicator. Tapping a banner calls back into onClickBanner, which opens
 * FeaturedServicesActivity.
 */
package `in`.here.volvo.android.marketplace

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataPromotionalBanners
import `in`.here.volvo.android.apimodel.responseobjects.PromotionalCardsResponseObject
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.adapter.MarketplaceBanners_Adapter
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_marketplace.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.PromotionalBannerModel

class MarketplaceActivity : VECVBaseLocaleActivity(), MarketplaceBanners_Adapter.ClickListener {

    /**
     * Read from MyConstants in onCreate. Only decides whether the catalogue card is visible.
     */
    var catalogueAccess: Boolean = false
    /**
     * Read from MyConstants in onCreate. Only decides whether the services A to Z card is visible.
     */
    var servicesA_ZAccess: Boolean = false
    var mPref: SharedPreferenceUtils? = null

    /**
     * Each successful banner response is appended to this list, which then backs the pager
     * adapter.
     */
    var mPromotionalBanners = ArrayList<PromotionalBannerModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketplace)
        setupActionBar(findViewById<View>(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
        setBottomView()
        viewInitialization()
        mPref = SharedPreferenceUtils(this)
        catalogueAccess = MyConstants.getCatalogueAccess()
        servicesA_ZAccess = MyConstants.getServicesA_ZAccess()
        ShareUtils(this).bindEvent(EventDescriptions.Marketplace.des, EventModals.Marketplace_Landing_Page.modal, mPref)
        // The two flags act independently. For example, catalogueAccess false with
        // servicesA_ZAccess true hides the catalogue card and shows the services card.
        if (catalogueAccess) {
            cv_catalogue.visibility = View.VISIBLE
            if (servicesA_ZAccess) {
                cv_servicesa2z.visibility = View.VISIBLE
            } else {
                cv_servicesa2z.visibility = View.GONE
            }
        } else {
            cv_catalogue.visibility = View.GONE
            if (servicesA_ZAccess) {
                cv_servicesa2z.visibility = View.VISIBLE
            } else {
                cv_servicesa2z.visibility = View.GONE
            }
        }
    }

    /**
     * Highlights Our Services as the current tab by tinting its icon and label with
     * colorPrimaryDark. It also shows the bottom bar variant that includes Home.
     */
    override fun setBottomView() {
        /*  Change the color of images according to the current page's menu name */
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN)
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    private fun viewInitialization() {
        // The request starts before mPref is assigned in onCreate. Only the click handlers below
        // read mPref, and they run after onCreate has finished.
        _getPromotionalBannersApi()

        tv_catalogue.setOnClickListener {
            startActivitywithIntentExtras(Intent(this@MarketplaceActivity, CatalogueActivity::class.java), getString(R.string.marketplace))
            ShareUtils(this).bindEvent(EventDescriptions.Marketplace.des, EventModals.Catalogue.modal, mPref)
        }
        tv_service_a2z.setOnClickListener {
            ShareUtils(this).bindEvent(EventDescriptions.Marketplace.des, EventModals.Services_A_to_Z.modal, mPref)
            startActivitywithIntentExtras(Intent(this@MarketplaceActivity, ServicesAtoZActivity::class.java), getString(R.string.marketplace))
        }
        btn_view_partner_service.setOnClickListener {
            ShareUtils(this).bindEvent(EventDescriptions.Marketplace.des, EventModals.Partner_Services_Support.modal, mPref)
            startActivitywithIntentExtras(Intent(this@MarketplaceActivity, PartnerServiceSupportActivity::class.java), getString(R.string.partner_services_support))
        }

    }


    /**
     * API call for Promotional banners
     */
    private fun _getPromotionalBannersApi() {
        // Every branch of both callbacks hides this progress dialog again.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        // Requests banners for the Marketplace page only.
        val cmnModelObj = CommonRequestModel(Request(RequestDataPromotionalBanners("Marketplace")))
        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getPromotionalBannersApi(appToken, getSecretKey(), appDeviceId, cmnModelObj).enqueue(object : Callback<ApiResponseSingleObject<PromotionalCardsResponseObject>> {
            override fun onResponse(call: Call<ApiResponseSingleObject<PromotionalCardsResponseObject>>, response: Response<ApiResponseSingleObject<PromotionalCardsResponseObject>>) {
                if (response.isSuccessful()) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Banners appear only when the HTTP call succeeds, statusCode equals the
                    // string "200", status is true and the list is non-empty. Every other outcome
                    // leaves ll_banners hidden.
                    if (response.body()!!.statusCode == "200" && response.body()!!.status) {
                        val responseObject = response.body()!!.responseObject
                        val dataResponse = if (responseObject != null) responseObject.dataResponse else null
                        if (dataResponse != null && dataResponse.size > 0) {
                            ll_banners.visibility = View.VISIBLE
                            mPromotionalBanners.addAll(dataResponse)
                            // The indicator is attached after the adapter is set, so it tracks the
                            // pages just loaded.
                            pager.adapter = MarketplaceBanners_Adapter(this@MarketplaceActivity, mPromotionalBanners, this@MarketplaceActivity, this@MarketplaceActivity)
                            indicator.setViewPager(pager)
                        } else {
                            ll_banners.visibility = View.GONE
                        }
                    } else {
                        ll_banners.visibility = View.GONE
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Only a 401 gets extra handling, a session-expired dialog. Other HTTP errors
                    // just close the progress dialog.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@MarketplaceActivity, vecvSharedPrefManager, this@MarketplaceActivity.getString(R.string.invalid_session_expired_people_login_again))
                    }
                }
            }

            // On a network or conversion failure, a toast shows the throwable's message. If the
            // message is null, nothing is shown.
            override fun onFailure(call: Call<ApiResponseSingleObject<PromotionalCardsResponseObject>>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                val message = t.message
                if (message != null)
                    showShortToast(message)
            }
        })
    }

    /**
     * Banners with a null or empty internalAppPage do nothing when tapped. Otherwise the text
     * after the last dot becomes KEY_DATA, so "a.b.Offers" yields "Offers". A value with no dot is
     * passed whole.
     */
    override fun onClickBanner(itemModel: PromotionalBannerModel) {
        val mIntent = Intent(this, FeaturedServicesActivity::class.java)
        // Tells FeaturedServicesActivity that this launch came from a banner.
        mIntent.putExtra("KEY_CALLED_FROM", "BANNERS")
        if (!itemModel.internalAppPage.isNullOrEmpty()) {
            val screen = itemModel.internalAppPage!!.split(".")
            mIntent.putExtra("KEY_DATA", screen[screen.size - 1])
            startActivitywithIntentExtras(mIntent, getString(R.string.marketplace))
        }
    }

}
