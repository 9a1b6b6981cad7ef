/*
 * Shows a list of service partners fetched from a secure API and lets the user pick one from a
 * spinner to see its details, logo, videos and FAQs. The activity's onCreate builds the views and
 * wires up the listeners, then starts the request. A successful response fills the providers list
 * and the spinner's names. The spinner's selection listener finds the matching provider and passes
 * it to setDataOnViews, which fills the card and shows or hides each section. The website and
 * helpline buttons read the currently selected provider.
 */
package `in`.here.volvo.android.marketplace

import android.content.Intent
import android.graphics.Point
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestData
import `in`.here.volvo.android.apimodel.responseobjects.ServiceProvidersResponseObject
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.adapter.PartnerServicesVideosPagerAdapter
import `in`.here.volvo.android.marketplace.adapter.ServiceProviderFAQs_Adapter
import `in`.here.volvo.android.marketplace.model.ServiceProviderFaqs
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.activity_partner_service_support.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ServiceProviderModel

/**
 * Acts as its own click listener for both the video pager adapter and the FAQ adapter, so their
 * item callbacks land in onClickPlayVideo and onClickFAQ.
 */
class PartnerServiceSupportActivity : VECVBaseLocaleActivity(), PartnerServicesVideosPagerAdapter.ClickListener,
    ServiceProviderFAQs_Adapter.ClickListener {

    /**
     * Replaced wholesale by each successful response; the spinner listener searches this field, so
     * it always sees the latest list.
     */
    var mServiceProvidersList: ArrayList<ServiceProviderModel> = ArrayList()
    /**
     * Set only by the spinner listener; both buttons read it to decide what to open or dial.
     */
    var mSelectedProvider: ServiceProviderModel? = null
    /**
     * The same list instance is handed to the FAQ adapter, so it must be changed in place rather
     * than reassigned.
     */
    var mServiceProviderFaqs: ArrayList<ServiceProviderFaqs> = ArrayList()
    /**
     * Built in the same order as mServiceProvidersList, one name per provider, and fed to the
     * spinner.
     */
    private val mServiceProviderNamesList: ArrayList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_service_support)
        setupActionBar(findViewById(R.id.headerLayout),intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView),this,intent)
        setBottomView()
        viewInitialization()
        // Runs after viewInitialization so the spinner listener and FAQ adapter already exist when
        // the response arrives.
        _getServiceProvidersApi()


    }

    override fun onStart() {
        super.onStart()
    }

    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE

        ivOurServices.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        // When the activity is opened with a "dash" extra, the bottom navigation and the frame are
        // hidden entirely.
        if (intent.hasExtra("dash")) {
            bottomView.visibility = View.GONE
            ll_frmae.visibility = View.GONE
        }

    }

    private fun viewInitialization() {
        spnr_service_provider.lifecycleOwner = this
        // The provider is found by matching names, not indices. The loop does not break, so if two
        // providers share a name, the views are filled once per match and the last match stays
        // selected.
        spnr_service_provider.setOnSpinnerItemSelectedListener<String>{ oldIndex, oldItem, newIndex, newItem ->
            for (item in mServiceProvidersList) {
                if(newItem == item.serviceProviderName) {
                    mSelectedProvider = item
                    setDataOnViews(mSelectedProvider!!)
                }
            }
        }

        btn_website.setOnClickListener {
            // Assumes a provider has already been chosen through the spinner.
            if(mSelectedProvider!!.serviceProviderWebsiteLink.isNullOrEmpty()){
                showShortToast("No Link Available");
            } else {
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(mSelectedProvider!!.serviceProviderWebsiteLink?.let { VECVTextUtils.checkAndAddHTTPs(it) })
                        )
                    )
                } catch (e: Exception) {
                    showShortToast("Invalid Link");
                }
            }
        }


        btn_helpline.setOnClickListener {
            if( mSelectedProvider?.serviceProviderHelpDeskNumber.isNullOrEmpty()){
                showShortToast("Contact Number Not Available")

            }else{
                openDialerByNumber(mSelectedProvider?.serviceProviderHelpDeskNumber)
            }

        }

        iv_show_videos.setOnClickListener {
            // Toggles the videos section. The icon switches between minus (open) and add (closed).
            if(ll_video_container.visibility == View.GONE){
                ll_video_container.visibility = View.VISIBLE
                iv_show_videos.setImageDrawable(resources.getDrawable(R.drawable.ic_minus))
                // Define the code block to be executed
                val r = Runnable {
                    nestedScrollView.requestChildFocus(ll_all_views, ll_videos)
                }
                // The 500 ms delay gives the newly visible container time to be laid out before
                // the scroll view is asked to bring the videos block into view.
                Handler().postDelayed(r, 500)

            }else{
                ll_video_container.visibility = View.GONE
                iv_show_videos.setImageDrawable(resources.getDrawable(R.drawable.add_icon))

            }
        }

        iv_show_faqs.setOnClickListener {
            if(ll_faqs.visibility == View.GONE){
                ll_faqs.visibility = View.VISIBLE
                iv_show_faqs.setImageDrawable(resources.getDrawable(R.drawable.ic_minus))
                val r = Runnable {
                    nestedScrollView.requestChildFocus(ll_all_views, ll_faq)
                }
                Handler().postDelayed(r, 500)

            }else{
                ll_faqs.visibility = View.GONE
                iv_show_faqs.setImageDrawable(resources.getDrawable(R.drawable.add_icon))
            }
        }

        // The adapter starts empty and is filled later by setDataOnViews through the shared
        // mServiceProviderFaqs list.
        rv_faqs.adapter = ServiceProviderFAQs_Adapter(
            this,
            mServiceProviderFaqs, this
        )

    }
    /**
     * Called for each newly selected provider; it makes the card visible and rebuilds every
     * section from that provider alone.
     */
    private fun setDataOnViews(mSelectedProvider: ServiceProviderModel) {
        cv_partner_service.setVisibility(View.VISIBLE)
        tv_service_provider.text = VECVTextUtils.getStringDashFromNull(mSelectedProvider.serviceProviderName)
        ImageUtils.setImage(iv_logo, url = mSelectedProvider.largeLogo)
        tv_descr.text = VECVTextUtils.setHTML_EncodedText("" +(mSelectedProvider.serviceProviderDescription))
        tv_support_email.text = VECVTextUtils.getStringDashFromNull(mSelectedProvider.serviceProviderEmailId)
        tv_help_no.text = VECVTextUtils.getStringDashFromNull(mSelectedProvider.serviceProviderHelpDeskNumber)
        // Only the start time decides the "-" fallback. For example, "09:00" and "18:00" give
        // "09:00 To 18:00", while a missing start time shows just "-".
        if(mSelectedProvider.serviceProviderFromTime.isNullOrEmpty()){
            tv_time.setText("-")
        }else{
            tv_time.setText("" + VECVTextUtils.getStringNaFromNull(mSelectedProvider.serviceProviderFromTime)+" To "+VECVTextUtils.getStringNaFromNull(mSelectedProvider.serviceProviderToTime))
        }

        // The buttons are hidden when there is nothing to act on, which matches the checks in
        // their click listeners.
        if(mSelectedProvider.serviceProviderHelpDeskNumber.isNullOrEmpty()){
            btn_helpline.visibility = View.GONE
        }else{
            btn_helpline.visibility = View.VISIBLE
        }
        if(mSelectedProvider.serviceProviderWebsiteLink.isNullOrEmpty()){
            btn_website.visibility = View.GONE
        }else{
            btn_website.visibility = View.VISIBLE
        }
        if(mSelectedProvider.serviceProviderRelatedVideos.isNullOrEmpty()){
            ll_videos.visibility = View.GONE

        }else{

            ll_videos.visibility = View.VISIBLE
            // A new pager adapter is created for each selection, and the indicator is re-bound to
            // the pager so its page count follows the new list.
            pager.adapter = PartnerServicesVideosPagerAdapter(
                this,
                mSelectedProvider.serviceProviderRelatedVideos!!,
                this, this
            )
            indicator.setViewPager(pager)
        }

        if(mSelectedProvider.serviceProviderFaqs.isNullOrEmpty()){
            // Unlike the videos block, the FAQ block keeps its space when empty because it uses
            // INVISIBLE rather than GONE.
            ll_faq.visibility = View.INVISIBLE

        }else{
            ll_faq.visibility = View.VISIBLE
            // Clearing and refilling the shared list in place, then notifying, updates the adapter
            // built in viewInitialization without replacing it.
            mServiceProviderFaqs.clear()
            mServiceProviderFaqs.addAll(mSelectedProvider.serviceProviderFaqs!!)
            rv_faqs.getAdapter()?.notifyDataSetChanged();
        }

    }

    /**
     * Tapping a video does nothing here.
     */
    override fun onClickPlayVideo(youtubeLink: String) {

    }

    private fun _getServiceProvidersApi() {
        // The progress dialog is hidden on every path below: a successful HTTP response, an error
        // code, or a transport failure.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val commonRequestModel = CommonRequestModel(Request(RequestData()))
        val retrofit = ApiClient.getApiClientSecure()!!
        retrofit.create(ApiInterface::class.java).getServiceProvidersApi(appToken,getSecretKey(),appDeviceId,body = commonRequestModel)
            .enqueue(object :
                Callback<ApiResponseSingleObject<ServiceProvidersResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<ServiceProvidersResponseObject>>,
                    response: Response<ApiResponseSingleObject<ServiceProvidersResponseObject>>
                ) {
                    if (response.isSuccessful()) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // An HTTP success can still carry an application-level failure; only the
                        // status string "200" in the body is treated as data, and any other status
                        // shows the body's message.
                        if (response.body()!!.statusCode.equals("200")) {
                            mServiceProvidersList = response.body()!!.responseObject.serviceProviderDetails!!.data
                            mServiceProviderNamesList.clear()
                            if(mServiceProvidersList.size>0){

                                for (i in mServiceProvidersList.indices) {
                                    mServiceProviderNamesList.add("" + mServiceProvidersList[i].serviceProviderName)

                                }
                                spnr_service_provider.setItems(mServiceProviderNamesList)
                                // The last provider is chosen by default. For example, with 3
                                // providers, index 2 is selected.
                                spnr_service_provider.selectItemByIndex(mServiceProvidersList.size-1)
                            }
                        } else {
                            showShortToast("" + response.body()!!.message)

                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A 401 is treated as an expired session and shows the re-login popup. A
                        // 400 is ignored silently, and any other code shows a generic error.
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(this@PartnerServiceSupportActivity,vecvSharedPrefManager,getString(R.string.invalid_session_expired_people_login_again))

                        } else if (response.code() == 400) {

                        } else {
                            showShortToast(resources.getString(R.string.something_wrong_with_response))
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ApiResponseSingleObject<ServiceProvidersResponseObject>>,
                    t: Throwable
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The toast appears only when the throwable has a message.
                    t.message?.let { showShortToast(it) }
                }
            })
    }

    /**
     * The 200 ms delay lets the tapped FAQ item finish its own change before the scroll view
     * brings that item into view.
     */
    override fun onClickFAQ(itemModel: ServiceProviderFaqs, holder: ServiceProviderFAQs_Adapter.ItemViewHolder) {
        val r = Runnable {
            nestedScrollView.requestChildFocus(holder.ll_faq_item, holder.ll_faq_item)
        }
        Handler().postDelayed(r, 200)
    }

     /**
      * Scrolls vertically so the top of the view lines up with the top of the scroll view's
      * content; the horizontal offset is computed but not used.
      */
     private fun scrollToView(scrollViewParent: NestedScrollView, view: View) {
        // Get deep child offset.
        val offset = Point()
        getDeepChildOffset(scrollViewParent, view.parent, view, offset)

        // Scroll to child.
        scrollViewParent.smoothScrollTo(0, offset.y)
    }

    /**
     * Walks upward from child, adding each view's left and top edges until the parent reached is
     * mainParent. For this to end, mainParent must be an ancestor of child.
     */
    private fun getDeepChildOffset(
        mainParent: ViewGroup,
        parent: ViewParent,
        child: View,
        accumulatedOffset: Point
    ) {
        val parentGroup = parent as ViewGroup
        // For example, a child with top 40 inside a group whose top is 120 within mainParent gives
        // an accumulated y of 160.
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        // The check runs after adding the child's offset, so the direct child of mainParent is
        // counted but mainParent's own position is not.
        if (parentGroup == mainParent) {
            return
        }
        getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
    }
}
