/*
 * Shows a marketplace partner's profile and the other service solutions that partner offers,
 * starting from a ServiceSolutionModel passed in under "KEY_DATA". The activity builds its header
 * and bottom bar, then viewInitialization reads the model and starts two chained network calls.
 * The provider lookup stores the first matching ServiceProviderModel in a field, then triggers the
 * solutions search. The solutions search binds both the provider and the solution pager. One
 * progress dialog spans both calls and is hidden by whichever step ends the chain. Tapping a
 * solution in the pager reopens the marketplace detail screen through onClickExplore.
 */
package `in`.here.volvo.android.marketplace

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.viewpagerindicator.CirclePageIndicator
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceProvider
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceSolutions
import `in`.here.volvo.android.apimodel.responseobjects.ServiceProvidersResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceSolutionsResponseObject
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.adapter.ServiceOverviewRelatedServicesAdapter
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ServiceProviderModel

/**
 * Acts as the click listener for its own related-services pager adapter, so taps on a solution
 * page come back to onClickExplore.
 */
class PartnerOverviewActivity : VECVBaseLocaleActivity(), ServiceOverviewRelatedServicesAdapter.ClickListener {
    /**
     * Set once from the launching intent; the callbacks later read it to learn which provider name
     * to search solutions for.
     */
    var mServiceSolutionModel: ServiceSolutionModel? = null
    /**
     * Filled by the provider lookup with the first result, and stays null if that call returns no
     * data or fails, in which case setDataOnViews leaves the partner views untouched.
     */
    var mServiceProviderModel: ServiceProviderModel? = null

    /**
     * The order matters: the layout must be inflated before the header, bottom bar and views are
     * looked up by id, and the network chain starts last from viewInitialization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_overview)
        setupActionBar(findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)

        setBottomView()
        viewInitialization()
    }

    /**
     * Shows the bottom-bar variant that includes Home, with Home greyed out, and tints the "Our
     * Services" icon and label in the primary dark colour to mark that tab as current.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        val tvHome = findViewById<AppCompatTextView>(R.id.tvHome)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        val ivOurServices = findViewById<ImageView>(R.id.ivOurServices)
        ivOurServices.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        val tvOurServices = findViewById<AppCompatTextView>(R.id.tvOurServices)
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Reads the incoming model, starts the provider lookup when the model names a provider, and
     * wires the expand and website buttons.
     */
    private fun viewInitialization() {
        // Without this extra the field stays null and no network call is made, so the screen keeps
        // its layout defaults.
        if (intent.hasExtra("KEY_DATA")) {
            mServiceSolutionModel = intent.getSerializableExtra("KEY_DATA") as ServiceSolutionModel
        }
        // The listeners below capture this local snapshot rather than the field, so they see the
        // model as it was when the screen opened.
        val mServiceSolutionModel = mServiceSolutionModel
        if (mServiceSolutionModel != null) {
            if (mServiceSolutionModel != null) {
                // The provider name is the only input to the chain; it is passed here and read
                // again from the field when the second call starts.
                mServiceSolutionModel.serviceProvider?.let { _getServiceProvidersApi(it) }
            }
        }
        val ivExpand = findViewById<AppCompatImageView>(R.id.iv_expand)
        // Opens a read-more dialog titled with the provider name only when the long description is
        // non-null and has at least one character; an empty description makes the tap do nothing.
        ivExpand.setOnClickListener {
            if (mServiceSolutionModel!!.longServiceDescription != null && mServiceSolutionModel!!.longServiceDescription!!.length != 0) {
                AlertDialogGenerator.showReadMoreText(this@PartnerOverviewActivity,
                        mServiceSolutionModel!!.serviceProvider.toString() + "", mServiceSolutionModel!!.longServiceDescription.toString() + "")
            }
        }
        val tvGotoWebsite = findViewById<AppCompatButton>(R.id.btn_go_to_website)
        // Opens the partner's about page in whatever app handles ACTION_VIEW for that URI; a null
        // page shows a toast, and so does the case where no app can handle the link.
        tvGotoWebsite.setOnClickListener {
            if (mServiceSolutionModel!!.aboutPartnerPage != null) {
                val uri = Uri.parse(mServiceSolutionModel!!.aboutPartnerPage)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showShortToast("No Link Available")
                }
            } else {
                showShortToast("No Link Available")
            }
        }
    }

    /**
     * Binds logo, name, HTML-decoded description and pager heading from the provider lookup
     * result. It is called from every exit of the solutions search, so the partner block fills
     * whenever that second call ends.
     */
    private fun setDataOnViews(serviceProviderModel: ServiceProviderModel?) {
        Log.e("BottomFilterResponseAct", "partner" + Gson().toJson(serviceProviderModel))
        // The log line runs first, so even a null model is logged before the early return leaves
        // the views as they are.
        if (serviceProviderModel == null) return
        val ivPartnerLogo = findViewById<ImageView>(R.id.iv_partner_logo)
        ImageUtils.setImage(ivPartnerLogo, false, false, false, false,
                false, 0, serviceProviderModel.smallLogo)
        val tvPartnerName = findViewById<AppCompatTextView>(R.id.tv_partner_name)
        // A null provider name is passed to getStringNaFromNull rather than set on the view
        // directly.
        tvPartnerName.text = VECVTextUtils.getStringNaFromNull(serviceProviderModel.serviceProviderName)
        val tvServiceCompany = findViewById<AppCompatTextView>(R.id.tv_service_company)
        val serviceProviderDescription = serviceProviderModel.serviceProviderDescription
        // A null description clears the text instead of passing null into the HTML helper.
        tvServiceCompany.text = if (serviceProviderDescription != null) VECVTextUtils.setHTML_EncodedText(serviceProviderDescription) else null
        val tvVPHeader = findViewById<AppCompatTextView>(R.id.tv_vp_header)
        tvVPHeader.text = "Services Provided by " + serviceProviderModel.serviceProviderName
    }

    /**
     * Fills the swipeable pager of solutions and a "current/total" counter beside it.
     */
    private fun setServiceSolutionDataOnViews(dataItems: ArrayList<ServiceSolutionModel>) {
        val mPager = findViewById<EnhancedDynamicHeightViewPager>(R.id.pager)
        // This activity is passed both as the context and as the ClickListener, which routes page
        // taps to onClickExplore.
        mPager.setAdapter(ServiceOverviewRelatedServicesAdapter(this, dataItems, this, this))
        val indicator = findViewById<CirclePageIndicator>(R.id.indicator)
        val enhancedDynamicHeightViewPager = findViewById<EnhancedDynamicHeightViewPager>(R.id.pager)
        indicator.setViewPager(enhancedDynamicHeightViewPager)
        // The dot indicator is hidden only when there is exactly one page.
        if (dataItems.size == 1) {
            findViewById<CirclePageIndicator>(R.id.indicator).visibility = View.GONE
        }
        val ll_available_solutions_head = findViewById<LinearLayout>(R.id.ll_available_solutions_head)
        val tv_available_solution_count = findViewById<AppCompatTextView>(R.id.tv_available_solution_count)
        // With no items the heading row is hidden and the counter reads "0/0". Otherwise it starts
        // at the first page, so 4 items give "1/4".
        if (dataItems.size == 0) {
            ll_available_solutions_head.visibility = View.GONE
            tv_available_solution_count.text = "0/0"
        } else {
            ll_available_solutions_head.visibility = View.VISIBLE
            tv_available_solution_count.text = "1/" + dataItems.size
        }
        val finalTv_available_solution_count = tv_available_solution_count
        val pager = findViewById<EnhancedDynamicHeightViewPager>(R.id.pager)
        // Keeps the "current/total" counter in step with the visible page
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            // Positions are zero-based, so selecting position 2 of 4 items shows "3/4".
            override fun onPageSelected(position: Int) {
                finalTv_available_solution_count.text = (position + 1).toString() + "/" + dataItems.size
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
            ) {
            }
        })
    }

    /**
     * First step of the chain: looks up the provider by name and, when the response is successful,
     * hands off to _searchServiceSolutionApi without hiding the progress dialog.
     */
    private fun _getServiceProvidersApi(serviceProviderName: String) {
        // Shown here and hidden only by the second call or by this call's failure paths, so the
        // dialog covers both requests.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val searchRequestModel = CommonRequestModel(
                Request(
                        RequestDataServiceProvider(null, serviceProviderName, 1, null)
                )
        )
        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiInterface.getServiceProvidersApi(appToken, getSecretKey(),
                appDeviceId, searchRequestModel)
        Log.e("BottomFilterResponseAct", "partner1" + Gson().toJson(searchRequestModel))
        // The request runs asynchronously; the result arrives in onResponse or onFailure after
        // onCreate has returned.
        call!!.enqueue(object : Callback<ApiResponseSingleObject<ServiceProvidersResponseObject>> {
            override fun onResponse(call: Call<ApiResponseSingleObject<ServiceProvidersResponseObject>>,
                                    response: Response<ApiResponseSingleObject<ServiceProvidersResponseObject>>) {
                if (response.isSuccessful) {
                    // Status is compared as a string. Only a "200" status stores a provider; any
                    // other status shows the server message instead.
                    if (response.body()!!.statusCode == "200") {
                        val dataItems: List<ServiceProviderModel>? = response.body()!!.responseObject!!.serviceProviderDetails!!.data
                        if (dataItems != null && dataItems.isNotEmpty()) {
                            // Only the first match is kept, even if the search returns several
                            // providers.
                            mServiceProviderModel = dataItems[0]
                        }
                    } else {
                        showShortToast("" + response.body()!!.message)
                    }
                    // The solutions search starts on every successful HTTP response, whether or
                    // not a provider was stored, so the solution pager can fill even when the
                    // partner block stays empty.
                    if (mServiceSolutionModel != null) {
                        mServiceSolutionModel!!.serviceProvider?.let { _searchServiceSolutionApi(it) }
                    }
                } else {
                    // On an HTTP error the chain stops here, so neither setDataOnViews nor the
                    // solutions search runs.
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 shows the session-expired dialog, a 400 is silent, and any other code
                    // shows a generic error toast.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@PartnerOverviewActivity, vecvSharedPrefManager,
                                getString(R.string.invalid_session_expired_people_login_again))
                    } else if (response.code() != 400) {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // A transport failure also ends the chain with the partner views unbound; a throwable
            // with no message gives no toast.
            override fun onFailure(call: Call<ApiResponseSingleObject<ServiceProvidersResponseObject>>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (t.message != null) showShortToast(t.message!!)
            }
        })
    }

    /**
     * Second step: searches solutions filtered only by the provider name, with every other filter
     * left null or empty, then binds the whole screen.
     */
    private fun _searchServiceSolutionApi(serviceProvider: String) {
        val requestData = RequestDataServiceSolutions(
                null, null, null,
                null, null, null, null, null, null,
                "", serviceProvider, null, null, null
        )
        val request = Request(requestData)
        val searchRequestModel = CommonRequestModel(request)
        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiInterface.getOtherServicesProvidedByPartner(appToken,
                getSecretKey(), appDeviceId, searchRequestModel)
        call!!.enqueue(object : Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                                    response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>) {
                // The progress dialog is hidden on every path of this callback, ending the span
                // opened by the provider lookup.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Binding needs both the "200" status string and a true status flag. Otherwise
                    // only the server message is shown, and the partner block stays unbound on
                    // this path.
                    if (response.body()!!.statusCode == "200" && response.body()!!.status) {
                        val dataItems = response.body()!!.responseObject?.serviceSolutionDetails?.data
                        // The provider stored by the first call is bound here, after the solutions
                        // response arrives, so both parts of the screen appear together.
                        setDataOnViews(mServiceProviderModel)
                        if (dataItems != null) {
                            setServiceSolutionDataOnViews(dataItems)
                        } else {
                            findViewById<LinearLayout>(R.id.ll_available_solutions_head).visibility = View.GONE
                            findViewById<AppCompatTextView>(R.id.tv_available_solution_count).text = "0/0"
                        }
                    } else {
                        showShortToast("" + response.body()!!.message)
                    }
                } else {
                    // The partner block is still bound on an HTTP error, because the provider
                    // lookup has already succeeded by this point.
                    setDataOnViews(mServiceProviderModel)
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@PartnerOverviewActivity, vecvSharedPrefManager,
                                getString(R.string.invalid_session_expired_people_login_again))
                    } else if (response.code() != 400) {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // The partner block is still bound when this request fails, so a lookup that already
            // succeeded is not lost.
            override fun onFailure(call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                setDataOnViews(mServiceProviderModel)
                if (t.message != null) showShortToast(t.message!!)
            }
        })
    }

    /**
     * Opens the detail screen for the tapped solution, marked as coming from "CATALOGUE".
     */
    override fun onClickExplore(itemModel: ServiceSolutionModel) {
        val intent = Intent(this, FeaturedServicesActivity::class.java)
        intent.putExtra("KEY_CALLED_FROM", "CATALOGUE")
        // Uses the same "KEY_DATA" key this activity reads, so the model is passed on through the
        // intent as a Serializable.
        intent.putExtra("KEY_DATA", itemModel as Serializable)
        startActivitywithIntentExtras(intent, getString(R.string.marketplace))
    }
}
