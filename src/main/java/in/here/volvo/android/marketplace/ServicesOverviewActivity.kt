/*
 * Shows one service offering, found by a name passed in the launching intent, with a swipeable
 * pager of related solutions below it. On create, the screen sets up the header and bottom
 * navigation, then starts two independent secure requests with the same name. The offering search
 * fills the title, short description and read-more text, then sends a third request that records
 * the offering as most viewed. The solution search fills the pager and its "current/total"
 * counter. Only the offering search shows the shared progress dialog, but every callback path
 * hides it, so whichever response arrives first dismisses it.
 */
package `in`.here.volvo.android.marketplace

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.viewpagerindicator.CirclePageIndicator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestData
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataSaveMostViewedServiceOffering
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceSolutions
import `in`.here.volvo.android.apimodel.responseobjects.ServiceSolutionsResponseObject
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.adapter.ServiceOverviewRelatedServicesAdapter
import `in`.here.volvo.android.marketplace.model.ServiceOfferingItem
import `in`.here.volvo.android.marketplace.model.MostViewedServiceOfferingRequestModel
import `in`.here.volvo.android.marketplace.model.ServiceOfferingRespModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the adapter's click listener so each pager page can report an Explore tap back here
 * through onClickExplore.
 */
class ServicesOverviewActivity : VECVBaseLocaleActivity(),ServiceOverviewRelatedServicesAdapter.ClickListener {

    /**
     * Highlights this screen's entries in the bottom bar: it greys the home icon, tints the
     * our-services icon and label, and swaps to the bottom-bar variant that includes home.
     * onCreate calls it right after setupBottomNavigationControls.
     */
    override fun setBottomView() {

        val ivHome = findViewById<View>(R.id.ivHome) as ImageView
        ivHome.setImageResource(R.drawable.homegrey)
        val tvHep = findViewById<View>(R.id.tvHome) as AppCompatTextView
        tvHep.setTextColor(resources.getColor(R.color.darkblue))

        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility=View.GONE

        val ivourservies = findViewById<View>(R.id.ivOurServices) as ImageView

        ivourservies.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )

        val tvOurServices = findViewById<View>(R.id.tvOurServices) as AppCompatTextView
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))

    }

    /**
     * Long description of the current offering. It is written by setServicefferingDataOnViews and
     * read only when the expand icon is tapped, so it holds whatever the latest offering response
     * set.
     */
    var mLongDesc : String? = ""

    /**
     * setContentView must run first because every later step looks views up with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services_overview)
        setupActionBar(findViewById(R.id.headerLayout),intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView),this,intent)
        setBottomView()
        viewInitialization()
    }

    private fun viewInitialization() {

        // Without this extra no request is sent, and the header and pager keep their layout
        // defaults. When the extra is present, both searches start back to back and may finish in
        // either order.
        if (intent.hasExtra("KEY_SERVICE_NAME")){
            intent.getStringExtra("KEY_SERVICE_NAME")?.let { _searchServiceOfferingByTitleApi(it)
            _searchServiceSolutionApi(it)}
        }

        // The title and long description are read at tap time, not when the listener is set, so
        // the dialog shows the values the offering response has filled in by then.
        findViewById<AppCompatImageView>(R.id.iv_expand).setOnClickListener { AlertDialogGenerator.showReadMoreText(this@ServicesOverviewActivity,findViewById<AppCompatTextView>(R.id.tv_header_featured_service).text.toString(), ""+mLongDesc) }
    }


    /**
     * Fills the header from the first matching offering; a null offering leaves every view
     * unchanged.
     */
    private fun setServicefferingDataOnViews(offering: ServiceOfferingItem?) {
        if (offering!=null){
            findViewById<AppCompatTextView>(R.id.tv_header_featured_service).setText(offering.title)
            // The short description goes through the HTML helper before display; when it is null,
            // the safe call passes null to setText.
            findViewById<AppCompatTextView>(R.id.tv_service_short_desc).setText(offering.serviceDescriptionShort?.let { VECVTextUtils.setHTML_EncodedText(it) })
             mLongDesc = offering.serviceDescriptionLong
            // The read-more icon is hidden only when there is no long description, either null or
            // zero length. INVISIBLE keeps its layout space, and nothing shown here makes it
            // visible again.
            if (offering.serviceDescriptionLong == null || offering.serviceDescriptionLong?.length==0){
                findViewById<AppCompatImageView>(R.id.iv_expand).visibility=View.INVISIBLE
            }
        }
    }

    /**
     * Binds the solutions to the pager and keeps the counter label in step with the selected page.
     * For example, with 3 items the label starts at "1/3", and selecting position 2 makes it
     * "3/3".
     */
    private fun setServiceSolutionDataOnViews(dataItems: ArrayList<ServiceSolutionModel>) {

        findViewById<EnhancedDynamicHeightViewPager>(R.id.pager).adapter =
            ServiceOverviewRelatedServicesAdapter(
                this,
                dataItems,
                this,
                this
            )
        // The adapter is set on the pager first, so the indicator can read the page count when it
        // is bound.
        findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(findViewById(R.id.pager))
        // One page needs no dots. The caller sets the indicator's visibility again afterwards, so
        // its value is the one that stays.
        if (dataItems.size==1){
            findViewById<CirclePageIndicator>(R.id.indicator).visibility=View.GONE
        }
        // An empty list shows "0/0" instead of "1/0".
        if (dataItems.size == 0){
            findViewById<AppCompatTextView>(R.id.tv_available_solution_count).setText("0/0")
        }else{
            findViewById<AppCompatTextView>(R.id.tv_available_solution_count).setText("1/${dataItems.size}")
        }

        // The listener captures dataItems, so the total in the label is always the size of the
        // list this call received.
        findViewById<EnhancedDynamicHeightViewPager>(R.id.pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // position is zero-based, so 1 is added to show a one-based page number.
                override fun onPageSelected(position: Int) {
                    findViewById<AppCompatTextView>(R.id.tv_available_solution_count).setText("${position+1}/${dataItems.size}")
                }
            })

    }

    /**
     * Looks up offerings whose title matches serviceName and shows the first one. The request
     * carries the name in the ninth argument, an empty string in the last and null in all the
     * others.
     */
    private fun _searchServiceOfferingByTitleApi(serviceName:String) {
        ProgressDialogUtils.getInstance().showProgress(this, false)

        val requestDataServiceOffering = RequestDataServiceSolutions(null,null,null,null,null,null,null,null,serviceName,null,"")
        val requestModel = Request(requestDataServiceOffering)
        val getProjectListRequestModel = CommonRequestModel(requestModel)
        // The !! throws if the secure client has not been created, before any request is sent.
        val apiService: ApiInterface = ApiClient.apiClientSecure!!.create(ApiInterface::class.java)

        apiService.searchServiceOfferingByTitle(getAppToken(),getSecretKey(),getAppDeviceId(),getProjectListRequestModel).enqueue(object :
            Callback<ServiceOfferingRespModel> {
            override fun onResponse(
                call: Call<ServiceOfferingRespModel>,
                response: Response<ServiceOfferingRespModel>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A success needs both the string status code "200" and a status flag that is
                    // exactly true; comparing with == true also rejects a null flag.
                    if (response.body()!!.statusCode.equals("200") && response.body()!!.status==true) {


                        // Only the first item is used. A null chain or an empty list leaves the
                        // header untouched and records nothing.
                        response.body()!!.responseObject?.serviceOfferingDetails?.data?.let {
                            if (it.size>0) {
                                setServicefferingDataOnViews(it[0])
                                // The offering is recorded as most viewed only after it has been
                                // shown.
                                _SaveMostViewOffering(it[0])
                            }
                        }
                    } else {
                        // The HTTP call succeeded but the API reported an error, so the server's
                        // own message is shown.
                        showShortToast(""+response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // 401 opens the session-expired dialog, 400 stays silent, and any other HTTP
                    // error shows a generic toast.
                    if (response.code()==401){
                        CommonMethods.dialogtokenPopup(this@ServicesOverviewActivity,getVECVSharedPrefManager(),getString(R.string.invalid_session_expired_people_login_again))
                    }else if (response.code()==400){
                        // bad request: no message is shown
                    }else{
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }

                }
            }

            // Network or parsing failure. A toast appears only when the throwable has a message.
            override fun onFailure(call: Call<ServiceOfferingRespModel>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                t.message?.let { showShortToast(it) }
            }

        })
    }

    /**
     * Reports the displayed offering to the most-viewed service, tagged with the type "Service
     * Offering" and the decrypted customer id from shared preferences.
     */
    private fun _SaveMostViewOffering(itemModel: ServiceOfferingItem) {


        val decryptedId = OurServicesActivity.CryptoAES.decrypt( getVECVSharedPrefManager().getString("custId", ""))
        // The id, title, comparison chart and short description must all be non-null. If any of
        // them is null, this throws before any request is sent. A missing long description is
        // left out of the request.
        val _id = itemModel.id!!
        val svtitle = itemModel.title!!
        val sEcomparisonChart = itemModel.offerComparisonChart!!
        val svlongdesc = itemModel.serviceDescriptionLong
        val svshortdesc = itemModel.serviceDescriptionShort!!
        val sSolutionCount = itemModel.solutionCount

        // The long description and solution count go into the request as they stand, without the
        // !! checks applied to the other fields.
        val reqData = MostViewedServiceOfferingRequestModel(_id, svtitle, sEcomparisonChart, svlongdesc, svshortdesc, decryptedId, "Service Offering", sSolutionCount)
        val dataObjRequest: RequestData = RequestDataSaveMostViewedServiceOffering(reqData)
        val request = Request(dataObjRequest)
        val commonRequest = CommonRequestModel(request)
        val apiService: ApiInterface = ApiClient.apiClientSecure!!.create(ApiInterface::class.java)

        apiService.saveMostViewedServiceOffering(getAppToken(),getSecretKey(),getAppDeviceId(),commonRequest).enqueue(object :
            Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                // A successful response is not read; the only effect is hiding the progress
                // dialog.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Same HTTP error handling as the offering search: session dialog on 401,
                    // silence on 400, generic toast otherwise.
                    if (response.code()==401){
                        CommonMethods.dialogtokenPopup(this@ServicesOverviewActivity,getVECVSharedPrefManager(),getString(R.string.invalid_session_expired_people_login_again))
                    }else if (response.code()==400){
                        // bad request: no message is shown
                    }else{
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }

                }
            }

            // A failure here only hides the dialog and toasts the message, if there is one; the
            // header stays filled in.
            override fun onFailure(call:Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                t.message?.let { showShortToast(it) }
            }

        })
    }

    /**
     * Fetches the related solutions for serviceName, which goes in the tenth argument. It does not
     * show the progress dialog itself and relies on the one the offering search started.
     */
    private fun _searchServiceSolutionApi(serviceName: String) {
        val requestData = RequestDataServiceSolutions(null,null,null,null,null,null,null,null,null,serviceName,"")
        val requestModel = Request(requestData)
        val commonModel = CommonRequestModel(requestModel)
        val apiService: ApiInterface = ApiClient.apiClientSecure!!.create(ApiInterface::class.java)

        apiService.getOtherServicesProvidedByPartner(getAppToken(),getSecretKey(),getAppDeviceId(),commonModel).enqueue(object :
            Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // status is read here without a null check, unlike the offering search's ==
                    // true comparison.
                    if (response.body()!!.statusCode.equals("200") && response.body()!!.status) {


                        val dataItems = response.body()!!.responseObject?.serviceSolutionDetails?.data
                        // The pager and its header are shown only for a non-empty list. The
                        // visibility is set after binding, so it overrides the indicator choice
                        // made inside setServiceSolutionDataOnViews.
                        if (dataItems != null && dataItems.size>0) {
                            setServiceSolutionDataOnViews(dataItems)
                            findViewById<LinearLayout>(R.id.ll_pager_header).visibility=View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_vp).visibility=View.VISIBLE
                            // a single solution needs no page indicator
                            findViewById<CirclePageIndicator>(R.id.indicator).visibility=if (dataItems.size>1) View.VISIBLE else View.GONE
                        }else{
                            // A null or empty list hides the whole related-solutions section,
                            // including the indicator.
                            findViewById<LinearLayout>(R.id.ll_pager_header).visibility=View.GONE
                            findViewById<RelativeLayout>(R.id.rl_vp).visibility=View.GONE
                            findViewById<CirclePageIndicator>(R.id.indicator).visibility=View.GONE
                        }
                    } else {
                        // The API reported an error, so its message is shown; the section keeps
                        // its layout visibility.
                        showShortToast(""+response.body()!!.message)
                    }
                } else {
                    // Same HTTP error handling as the other two requests.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code()==401){
                        CommonMethods.dialogtokenPopup(this@ServicesOverviewActivity,getVECVSharedPrefManager(),getString(R.string.invalid_session_expired_people_login_again))
                    }else if (response.code()==400){
                        // bad request: no message is shown
                    }else{
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }

                }
            }

            // Network failure: the dialog is hidden and the section stays as it was in the layout.
            override fun onFailure(call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                t.message?.let { showShortToast(it) }
            }

        })
    }

    /**
     * Opens the featured-services screen for the tapped solution. It marks the caller as
     * "CATALOGUE" and passes the solution model itself as an extra, so ServiceSolutionModel must
     * be a type putExtra accepts.
     */
    override fun onClickExplore(itemModel: ServiceSolutionModel) {
        val intent = Intent(this,FeaturedServicesActivity::class.java)
        intent.putExtra("KEY_CALLED_FROM","CATALOGUE")
        intent.putExtra("KEY_DATA",itemModel)
        // The marketplace string goes to the base-class launcher together with the intent.
        startActivitywithIntentExtras(intent,getString(R.string.marketplace))
    }
}
