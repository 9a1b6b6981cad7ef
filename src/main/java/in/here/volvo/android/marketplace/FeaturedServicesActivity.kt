/*
 * Shows the details of one marketplace service solution and lets the user act on it. onCreate sets
 * up the header and bottom bar and the click handlers, then loads the service by id from the
 * intent. The id arrives either as a Serializable model (the "CATALOGUE" path) or as a string (the
 * "BANNERS" path). A successful lookup stores the first returned item in mServiceSolutionModel,
 * fills the views, and posts a most-viewed record. It then asks for other services under the same
 * name and shows them in a pager, leaving out the current one. The button handlers read
 * mServiceSolutionModel through !!, so a lookup must have finished before any of them is tapped. A
 * separate call copies the customer's details into preferences.
 */
package `in`.here.volvo.android.marketplace

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.viewpagerindicator.CirclePageIndicator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataSaveMostViewed2
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataSendEmail
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceSolutions
import `in`.here.volvo.android.apimodel.responseobjects.SendEmailResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceSolutionsResponseObject
import `in`.here.volvo.android.heightwrappingviewpager.EnhancedDynamicHeightViewPager
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.CustomerDeatilReq
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Responses.userDetailRes.UserDetailRes
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.NewServiceViewPagerFragment
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.adapter.ServiceOverviewRelatedServicesAdapter
import `in`.here.volvo.android.marketplace.model.MostViewedRequestModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionDetailsModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ImageUtils
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVPermissionManager
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.image.FileUtil
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.Serializable
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Implements the adapter's ClickListener so that a tap on a related service in the pager comes
 * back to onClickExplore.
 */
class FeaturedServicesActivity : VECVBaseLocaleActivity(), ServiceOverviewRelatedServicesAdapter.ClickListener {

    /**
     * Assigned in onCreate before any other method runs. The button handlers and
     * getUserDetailHelpAndSupport write to it through the same preference wrapper.
     */
    lateinit var mPref: SharedPreferenceUtils
    /**
     * Stays null until one of the two id lookups succeeds, which sets it to the first item of the
     * returned data list. It is read by every button handler, by the related-services filter and
     * by both download methods.
     */
    var mServiceSolutionModel: ServiceSolutionModel? = null
    /**
     * Records which file the user asked for, so that onRequestPermissionsResult can start that
     * same download once storage permission is granted. The empty string means nothing is pending.
     * The values must match the exact spellings compared there, including
     * "DOWNLOAD_ACTIVATION_PROCSS".
     */
    var mDownloadType: String = ""
    /**
     * The layout must be set before any findViewById call. mPref must be assigned before
     * viewInitialization and the customer-detail request, because both use it. The service lookup
     * and the customer-detail call run in parallel, and neither waits for the other.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_featured_services)
        mPref = SharedPreferenceUtils(this)
        setupActionBar(findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        setBottomView()
        viewInitialization()
        // A missing key gives the empty default, and that empty string is still sent as the
        // request id.
        val featureId = mPref!!.getString("SELECT_CUSTOMER_ID","")
        getUserDetailHelpAndSupport(featureId)
    }



    /**
     * Highlights the our-services tab in the colorPrimaryDark tint and greys the home icon. It
     * shows the bottom-bar variant that includes home and hides the one without it.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * Chooses the lookup from KEY_CALLED_FROM. If the key is missing or holds any other value, no
     * lookup runs and mServiceSolutionModel stays null.
     */
    private fun viewInitialization() {
        if (intent.hasExtra("KEY_CALLED_FROM")) {
            if (intent.getStringExtra("KEY_CALLED_FROM") == "CATALOGUE") {
                // Expects KEY_DATA to hold a ServiceSolutionModel. Only its id is used here,
                // converted to text by concatenation; for example, id 42 becomes "42". The full
                // record is then fetched again from the server.
                val data: ServiceSolutionModel = intent.getSerializableExtra("KEY_DATA") as ServiceSolutionModel
                _getServiceSolutionByIdApi("" + data.id)
            } else if (intent.getStringExtra("KEY_CALLED_FROM") == "BANNERS") {
                if (intent.hasExtra("KEY_DATA")) {
                    val data: String? = intent.getStringExtra("KEY_DATA")
                    // A banner with a null or empty id closes the screen at once instead of
                    // calling the server.
                    if (data.isNullOrEmpty()) {
                        onBackPressed()
                    } else {
                        _getServiceSolutionByIdFromBannerApi("" + data)
                    }
                } else {
                    onBackPressed()
                }
            }
        }


        // Stores the chosen service in preferences, with the digital-service flag set to "TRUE"
        // and the subscription flag cleared. It then opens the new-service request flow as a
        // fragment over this screen. serviceOwner must be non-empty, because its first entry is
        // read twice.
        findViewById<AppCompatButton>(R.id.btn_interested).setOnClickListener {
            mPref!!.putString("MYSUBSCRIPTIONACTIVE", "")
            mPref!!.putString("DIGITALSERVICEACTIVE", "TRUE")
            mPref!!.putString("OWNER",mServiceSolutionModel!!.serviceOwner[0])
            mPref!!.putString("SERVICE_NAME",mServiceSolutionModel!!.serviceName)
            mPref!!.putString("PROVIDER",mServiceSolutionModel!!.serviceProvider)
            mPref!!.putString("PROVIDERID",mServiceSolutionModel!!.id.toString())

            // Passes the same four values to the fragment as arguments, so the fragment gets them
            // both from its arguments and from the preferences written just above.
            val bundle = Bundle()
            bundle.putString("typeOfServiceProvider", mServiceSolutionModel!!.serviceOwner[0])
            bundle.putString("serviceName", mServiceSolutionModel!!.serviceName)
            bundle.putString("serviceProvider", mServiceSolutionModel!!.serviceProvider)
            bundle.putString("serviceProviderId", mServiceSolutionModel!!.id.toString())

            // The fragment is added on top of contnr_feature_service rather than replacing its
            // contents. addToBackStack lets the back button remove it again. commit must come
            // last.
            val ft: FragmentTransaction? = this.supportFragmentManager.beginTransaction()
            val fragmentA = NewServiceViewPagerFragment()

            fragmentA.arguments = bundle


            if (ft != null) {
                ft.add(R.id.contnr_feature_service, fragmentA)
            }
            if (ft != null) {
                ft.addToBackStack(null)
            }
            if (ft != null) {
                ft.commit()
            }



            // Renames the shared header while the fragment is open. onResume puts "MARKETPLACE"
            // back whenever the activity resumes.
            val tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
            if (tvHeader != null) {
                tvHeader.text = "I NEED A NEW SERVICE"
            }

            VehicleUsageTrackerAPI("47130")
        }


        // Uses the same null-or-"false" rule as setDataOnViews, so this toast appears only if the
        // button is still visible. Unlike the activation-process button, this path starts the
        // download without a storage permission check.
        findViewById<AppCompatButton>(R.id.btn_download_brochure).setOnClickListener {
            if (mServiceSolutionModel!!.uploadBrochure == null
                || mServiceSolutionModel!!.uploadBrochure == "false"
            ) {
                showShortToast("No Brochure Available")
            } else {
                // Set before the download so that a later permission result can repeat the same
                // request.
                mDownloadType = "DOWNLOAD_BROCHURE"
                downloadBrochureFile()
            }

        }

        findViewById<AppCompatButton>(R.id.btn_activation_process).setOnClickListener {
            if (mServiceSolutionModel!!.uploadActivationProcess == null
                || mServiceSolutionModel!!.uploadActivationProcess == "false"
            ) {
                showShortToast("No Activation Process Available")
            } else {
                mDownloadType = "DOWNLOAD_ACTIVATION_PROCSS"
                // Request code 1001 must match the value checked in onRequestPermissionsResult.
                // When the check returns false, the download does not start here; it waits for
                // that callback, which reads mDownloadType.
                val readPermissionGranted = VECVPermissionManager.checkPermission(
                    this@FeaturedServicesActivity,
                    1001,
                    "App requires read and write storage permissions",
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                if (readPermissionGranted) {
                    downloadActivationProcessFile()
                }
            }
        }

        // Sends the whole model to the partner screen as a Serializable. The cast allows a null
        // model.
        findViewById<AppCompatButton>(R.id.btn_services_by_partner).setOnClickListener {
            val intent = Intent(this@FeaturedServicesActivity, PartnerOverviewActivity::class.java)
            intent.putExtra("KEY_DATA", mServiceSolutionModel as Serializable?)
            val title = getString(R.string.partner_overview)
            startActivitywithIntentExtras(intent, title)
        }

        // Sends only the service name, through a safe call, so a null model or a null name passes
        // null as the extra.
        findViewById<AppCompatButton>(R.id.btn_about_service).setOnClickListener {
            val intent = Intent(this@FeaturedServicesActivity, ServicesOverviewActivity::class.java)
            intent.putExtra("KEY_SERVICE_NAME", mServiceSolutionModel?.serviceName)
            val title = getString(R.string.service_overview)
            startActivitywithIntentExtras(intent, title)

        }

        // Opens a dialog with the provider as its title and the long description as its body. Both
        // values go through VECVTextUtils.getStringNaFromNull first. setDataOnViews hides this
        // icon when the long description is null or empty.
        findViewById<AppCompatImageView>(R.id.iv_expand).setOnClickListener {
            AlertDialogGenerator.showReadMoreText(
                this,
                VECVTextUtils.getStringNaFromNull(mServiceSolutionModel!!.serviceProvider),
                VECVTextUtils.getStringNaFromNull(mServiceSolutionModel!!.longServiceDescription)
            )
        }
    }

    private fun downloadBrochureFile() {
        var url = ""
        var folderName = ""
        var title = "Downloading Brochure"
        var entryName = ""
        if (mServiceSolutionModel!!.uploadBrochure != null && mServiceSolutionModel!!.serviceProvider != null) {
            url = mServiceSolutionModel!!.uploadBrochure!!
            // A URL with no "/" splits into a single piece, so the whole string becomes the file
            // name.
            entryName = mServiceSolutionModel!!.uploadBrochure!!.split("/").toTypedArray().last()
            folderName = mServiceSolutionModel!!.serviceProvider!!
            FileUtil.downloadTask(this@FeaturedServicesActivity, url, entryName, folderName, title)
        }
        // This sits outside the if block, so the toast shows whether or not downloadTask was
        // called.
        showShortToast("Downloading File...")
    }

    /**
     * Works the same way as downloadBrochureFile, but uses uploadActivationProcess as the URL. The
     * file name is its last path segment and the folder is the provider name.
     */
    private fun downloadActivationProcessFile() {
        var url = ""
        var entryName = ""
        var folderName = ""
        var title = "Downloading Activation Process"
        if (mServiceSolutionModel!!.uploadActivationProcess != null && mServiceSolutionModel!!.serviceProvider != null) {
            url = mServiceSolutionModel!!.uploadActivationProcess!!
            entryName =
                mServiceSolutionModel!!.uploadActivationProcess!!.split("/").toTypedArray().last()
            folderName = mServiceSolutionModel!!.serviceProvider!!
            FileUtil.downloadTask(this@FeaturedServicesActivity, url, entryName, folderName, title)
        }
        // Also outside the if block, so it runs even when no download was queued.
        showShortToast("Downloading File...")
    }

    /**
     * Fills the detail views from one model. A null model leaves the views untouched and sends no
     * most-viewed record. The buttons are only ever hidden here, never shown again, because each
     * instance of the screen displays a single service.
     */
    private fun setDataOnViews(serviceSolutionModel: ServiceSolutionModel?) {
        if (serviceSolutionModel != null) {

            // _saveMostViewed API
            _saveMostViewed(serviceSolutionModel)

            findViewById<AppCompatTextView>(R.id.tv_header_featured_service).text = serviceSolutionModel.serviceName

            // For example, a service named "Fleet Edge" gives the button text "ABOUT Fleet Edge".
            findViewById<AppCompatButton>(R.id.btn_about_service).text = "ABOUT " + serviceSolutionModel.serviceName

            // Shows the yearly cost with the rupee sign. For example, a cost of 1200 shows "₹ 1200
            // / yr". A null cost shows "₹ null / yr", because of string concatenation.
            findViewById<AppCompatTextView>(R.id.tv_price_featured_service).text =
                "\u20B9 " + serviceSolutionModel.servicePlanYearlyCost + " / yr"
            val ivService = findViewById<AppCompatImageView>(R.id.iv_service)
            ImageUtils.setImage(
                ivService, false, false, false,
                false, false, 0, serviceSolutionModel.largeLogo, null, null
            )
            findViewById<AppCompatTextView>(R.id.tv_service_company).text = serviceSolutionModel.serviceProvider
            // Renders the short description as HTML. API 24 and above use the mode-taking
            // overload, while older versions use the one-argument form, which API 24 deprecates.
            findViewById<AppCompatTextView>(R.id.tv_short_description).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Html.fromHtml(serviceSolutionModel.shortServiceDescription, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(serviceSolutionModel.shortServiceDescription)
            }
            if (serviceSolutionModel.longServiceDescription.isNullOrEmpty()) {
                findViewById<AppCompatImageView>(R.id.iv_expand).visibility = View.GONE
            }

            // The server uses the literal string "false" for "no file", so that value hides the
            // button just as null does.
            if (serviceSolutionModel.uploadActivationProcess == null
                || serviceSolutionModel.uploadActivationProcess == "false"
            ) {
                findViewById<AppCompatButton>(R.id.btn_activation_process).visibility = View.GONE
            }

            if (serviceSolutionModel.uploadBrochure == null
                || serviceSolutionModel.uploadBrochure == "false"
            ) {
                findViewById<AppCompatButton>(R.id.btn_download_brochure).visibility = View.GONE
            }
        }
    }

    /**
     * Binds the related services to the pager, passing the activity for three of the adapter's
     * four constructor arguments. It also sets up the dot indicator and the "n of total" counter.
     */
    private fun setServiceSolutionDataOnViews(dataItems: ArrayList<ServiceSolutionModel>) {
        findViewById<EnhancedDynamicHeightViewPager>(R.id.pager).adapter = ServiceOverviewRelatedServicesAdapter(
            this,
            dataItems,
            this,
            this
        )
        findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(findViewById<EnhancedDynamicHeightViewPager>(R.id.pager))
        // With a single page there is nothing to swipe to, so the dots are hidden.
        if (dataItems.size == 1) {
            findViewById<CirclePageIndicator>(R.id.indicator).visibility = View.GONE
        }
        // An empty list hides the whole related-solutions section. The counter still gets "0 of 0"
        // in case it is read elsewhere.
        if (dataItems.size == 0) {
            findViewById<LinearLayout>(R.id.ll_related_solutions).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tv_related_solutions_count).text = "0 of 0"
        } else {
            findViewById<LinearLayout>(R.id.ll_related_solutions).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tv_related_solutions_count).text =
                "1 of " + dataItems.size
        }
        // Keeps the counter in step with swipes, converting the zero-based position. For example,
        // moving to position 2 of 3 items shows "3 of 3". Each call adds another listener, and
        // every added listener updates the same text.
        findViewById<EnhancedDynamicHeightViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    findViewById<AppCompatTextView>(R.id.tv_related_solutions_count).text =
                        (position + 1).toString() + " of " + dataItems.size
                }
            })
    }

    /**
     * Banner variant of the id lookup. It shows the progress dialog first. Unlike
     * _getServiceSolutionByIdApi, it closes the screen when the server returns no data or a
     * non-success status, because a banner gives no other content to fall back on.
     */
    private fun _getServiceSolutionByIdFromBannerApi(id: String) {
        ProgressDialogUtils.getInstance().showProgress(this, false)

        // The id goes in the sixth argument of RequestDataServiceSolutions, and every other filter
        // is null.
        val serviceSolutionRequest = CommonRequestModel(
            Request(
                RequestDataServiceSolutions(
                    null,
                    null,
                    null,
                    null,
                    null,
                    id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        )

        // Sends the token, the secret key and the device id from the base activity as the first
        // three arguments, with the request body last.
        val call = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getServiceSolutions(appToken, getSecretKey(), appDeviceId, serviceSolutionRequest)
        call.enqueue(object :
            Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                // The progress dialog is hidden separately in each branch, before any toast or
                // navigation.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Success needs both the string statusCode "200" and the boolean status to be
                    // true. Failing either one shows the server's message and closes the screen.
                    if (response.body()!!.statusCode == "200"
                        && response.body()!!.status
                    ) {
                        val model: ServiceSolutionDetailsModel? =
                            response.body()!!.responseObject.serviceSolutionDetails
                        // Only the first element of data is used. Any further matches for the id
                        // are ignored.
                        if (model?.data != null && model.data?.isNotEmpty()!!) {
                            mServiceSolutionModel = model.data?.get(0)
                            setDataOnViews(model.data?.get(0))

                            // The service name is passed as the companyName filter for the related
                            // lookup. If the name is null, the related section is never filled.
                            if (model.data?.get(0)!!.serviceName != null) {
                                _getRelatedServiceSolutionsApi(model.data?.get(0)!!.serviceName!!)
                            }
                        } else {
                            onBackPressed()
                        }
                    } else {
                        showShortToast("" + response.body()!!.message)
                        onBackPressed()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 401 opens the session-expired dialog. A 400 does nothing further. Any
                    // other HTTP error shows a generic toast and leaves the screen.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@FeaturedServicesActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() == 400) {
                    } else {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                        onBackPressed()
                    }
                }
            }

            // Network or parsing failures hide the dialog and show the exception text if there is
            // any. The screen stays open with empty views.
            override fun onFailure(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (t.message != null) {
                    showShortToast("" + t.message)
                }
            }
        })
    }

    /**
     * Catalogue variant of the id lookup, reached from a catalogue item or from onClickExplore. It
     * does not show the progress dialog itself. It does not close the screen on empty data or on a
     * non-success status, where it only shows a toast.
     */
    private fun _getServiceSolutionByIdApi(id: String) {
        val serviceSolutionRequest = CommonRequestModel(
            Request(
                RequestDataServiceSolutions(
                    null,
                    null,
                    null,
                    null,
                    null,
                    id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        )

        val call = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
            .getServiceSolutions(appToken, getSecretKey(), appDeviceId, serviceSolutionRequest)
        call.enqueue(object :
            Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                // Hides the dialog as soon as any HTTP response arrives, successful or not.
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200"
                        && response.body()!!.status
                    ) {
                        val model: ServiceSolutionDetailsModel? =
                            response.body()!!.responseObject.serviceSolutionDetails
                        // As in the banner variant, only the first returned item becomes the
                        // current service.
                        if (model?.data != null && model.data?.isNotEmpty()!!) {
                            mServiceSolutionModel = model.data?.get(0)
                            setDataOnViews(model.data?.get(0))

                            if (model.data?.get(0)!!.serviceName != null) {
                                _getRelatedServiceSolutionsApi(model.data?.get(0)!!.serviceName!!)
                            }
                        }
                    } else {
                        showShortToast("" + response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@FeaturedServicesActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() == 400) {
                    } else {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                        onBackPressed()
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (t.message != null) {
                    showShortToast("" + t.message)
                }
            }
        })
    }

    /**
     * Asks for other services matching companyName, sent as the tenth argument with an empty
     * string in the eleventh. The current service is then removed from the result before the pager
     * is filled.
     */
    private fun _getRelatedServiceSolutionsApi(companyName: String) {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val serviceSolutionRequest = CommonRequestModel(
            Request(
                RequestDataServiceSolutions(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    companyName,
                    "",
                    null,
                    null,
                    null
                )
            )
        )

        val call = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
            .getOtherServicesProvidedByPartner(
                appToken,
                getSecretKey(),
                appDeviceId,
                serviceSolutionRequest
            )
        call.enqueue(object :
            Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                // A successful response whose data list is null leaves the related section as laid
                // out. Nothing is hidden or counted in that case.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200"
                        && response.body()!!.status
                    ) {
                        val model: ServiceSolutionsResponseObject? =
                            response.body()!!.responseObject
                        if (model?.serviceSolutionDetails?.data != null) {
                            val dataItems: ArrayList<ServiceSolutionModel> = ArrayList()

                            // Leaves out the entry with the same id as the service being shown.
                            // For example, ids 5, 7 and 9 with current id 7 give a pager of 5 and
                            // 9. If that leaves nothing, setServiceSolutionDataOnViews hides the
                            // section.
                            for (i in model.serviceSolutionDetails?.data!!) {
                                if (i.id != mServiceSolutionModel?.id) {
                                    dataItems.add(i)
                                }
                            }
                            setServiceSolutionDataOnViews(dataItems)
                        }
                    } else {
                        showShortToast("" + response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@FeaturedServicesActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() == 400) {
                    } else {
                        // Unlike the id lookups, an HTTP error here keeps the screen open, because
                        // the main details are already shown.
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (t.message != null) {
                    showShortToast("" + t.message)
                }
            }
        })
    }


    /**
     * Posts the viewed service so it can appear in a most-viewed list. The request copies the
     * model's descriptive fields, adds custId from vecvSharedPrefManager, and tags the record
     * "Service Solution". A successful result is only logged, and nothing on screen changes.
     */
    private fun _saveMostViewed(serviceSolutionModel: ServiceSolutionModel) {
        val mostViewedRequest = CommonRequestModel(
            Request(
                RequestDataSaveMostViewed2(
                    MostViewedRequestModel(
                        serviceSolutionModel.id,
                        serviceSolutionModel.serviceName,
                        serviceSolutionModel.serviceProvider,
                        serviceSolutionModel.servicePlan,
                        serviceSolutionModel.servicePlanYearlyCost,
                        serviceSolutionModel.shortServiceDescription,
                        serviceSolutionModel.longServiceDescription,
                        serviceSolutionModel.typeOfService,
                        serviceSolutionModel.application,
                        vecvSharedPrefManager.getString("custId", ""),
                        serviceSolutionModel.smallLogo,
                        "Service Solution"
                    )
                )
            )
        )


        val call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>> =
            ApiClient.getApiClientSecure()!!.create(
                ApiInterface::class.java
            )
                .saveMostViewed(appToken, getSecretKey(), appDeviceId, mostViewedRequest)
        call.enqueue(object :
            Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Only statusCode is checked here; the boolean status flag is not used.
                    if (response.body()!!.statusCode == "200") {
                        Timber.d("Most Viewed Saved Successfully")
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@FeaturedServicesActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() == 400) {
                    } else {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (t.message != null) {
                    showShortToast("" + t.message)
                }
            }
        })
    }

    private fun _sendEmailApi() {
        val firstName = CryptoAES.decrypt(mPref!!.getString("firstname", ""))
        val mobileNumber = CryptoAES.decrypt(mPref!!.getString("permob", "")).ifEmpty { "N/A" }
        val body: String = "Dear Team \n" +
                "Customer " + firstName + " has enquired for " + mServiceSolutionModel?.serviceProvider + " from " + mServiceSolutionModel?.serviceName + " \n" +
                "you can contact the customer as per the details provided below to close enquiry\n" +
                "Customer Name : " + firstName + "\n" +
                "Customer Phone Number : " + mobileNumber
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val sendEmailRequestModel = CommonRequestModel(
            Request(
                RequestDataSendEmail(
                    getUSEREMAIL(),
                    body,
                    "Service MarketPlace : Service request"
                )
            )
        )
        val requestLog = "### email req: " + Gson().toJson(sendEmailRequestModel)
        println(requestLog)
        val call: Call<SendEmailResponseObject> = ApiClient.getApiClientSecure()!!.create(
            ApiInterface::class.java
        )
            .sendEmailApi(appToken, getSecretKey(), appDeviceId, sendEmailRequestModel)
        call.enqueue(object : Callback<SendEmailResponseObject> {
            override fun onResponse(
                call: Call<SendEmailResponseObject>,
                response: Response<SendEmailResponseObject>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        AlertDialogGenerator.showTickDialog(
                            "Your request has been captured. Our Team will reach out to you within 48 hours",
                            this@FeaturedServicesActivity
                        )
                    } else {
                        showShortToast("" + response.body()!!.message)
                        onBackPressed()
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@FeaturedServicesActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() == 400) {
                    } else {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                        onBackPressed()
                    }
                }
            }

            override fun onFailure(call: Call<SendEmailResponseObject>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (t.message != null) {
                    showShortToast("" + t.message)
                }
            }
        })
    }

    /**
     * Handles only request code 1001, which both the activation-process button and the snackbar
     * retry use. An empty grantResults array counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            var readAndWritePermissionGranted = true
            if (grantResults.isNotEmpty()) {
                // The pending download starts at the first granted result; denied ones before it are remembered
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        readAndWritePermissionGranted = false
                        continue
                    }
                    if (mDownloadType.isNotEmpty()) {
                        if (mDownloadType == "DOWNLOAD_BROCHURE") {
                            downloadBrochureFile()
                        } else if (mDownloadType == "DOWNLOAD_ACTIVATION_PROCSS") {
                            downloadActivationProcessFile()
                        }
                    }
                    break
                }
                // The snackbar appears when some result before the first granted one was denied.
                // For example, [DENIED, GRANTED] starts the download and also shows the snackbar.
                // [GRANTED, DENIED] starts the download with no snackbar, because the loop stops
                // at the first grant.
                if (!readAndWritePermissionGranted) {
                    handleDeniedPermissionRequest(permissions)
                }
            } else {
                handleDeniedPermissionRequest(permissions)
            }
        }
    }

    /**
     * Shows a long snackbar in colorPrimary with black text and a RETRY action. The action asks
     * again for the same permissions under request code 1001, so the answer comes back to
     * onRequestPermissionsResult with mDownloadType still set.
     */
    private fun handleDeniedPermissionRequest(permissions: Array<String>) {
        val snackbarText = SpannableStringBuilder("Permission request was denied.")
        val snackbar: Snackbar = Snackbar.make(findViewById(android.R.id.content), snackbarText, Snackbar.LENGTH_LONG)

        // Change background color of Snack Bar
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))

        // Change text color
        val snackTextView: TextView = snackbarView.findViewById(R.id.snackbar_text)
        snackTextView.setTextColor(ContextCompat.getColor(this, R.color.black))
        snackbar.setAction("RETRY"
        ) {
            // Runtime permission requests exist only from API 23 (M), so RETRY does nothing on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                VECVPermissionManager.checkPermission(this,
                    1001,
                    "App requires read and write storage permissions",
                    *permissions
                )
            }
        }
            .setActionTextColor(resources.getColor(R.color.black)).show()
    }

    /**
     * Opens a new instance of this same activity on the "CATALOGUE" path, so a related service
     * loads through _getServiceSolutionByIdApi. Each tap adds another screen on top of the current
     * one.
     */
    override fun onClickExplore(itemModel: ServiceSolutionModel) {
        val intent = Intent(this, FeaturedServicesActivity::class.java)
        intent.putExtra("KEY_CALLED_FROM", "CATALOGUE")
        intent.putExtra("KEY_DATA", itemModel as Serializable)
        val title = getString(R.string.marketplace)
        startActivitywithIntentExtras(intent, title)
    }

    /**
     * Runs after onCreate and every time the activity returns to the foreground. This resets the
     * header to "MARKETPLACE", replacing the text the interested handler set.
     */
    override fun onResume() {
        super.onResume()
        val tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
        if (tvHeader != null) {
            tvHeader.text = "MARKETPLACE"
        }
    }

    /**
     * Fetches the customer record for featureId and copies the non-null fields into preferences
     * under fixed keys. A null field leaves whatever value was stored before. It uses a token from
     * SharedPreferenceUtils.getInstance and Build.ID in place of the base activity's appToken and
     * appDeviceId.
     */
    private fun getUserDetailHelpAndSupport(featureId:String) {
        val deviceId = Build.ID
        val secretKey = "YOUR_SECRET_KEY"
        val token = SharedPreferenceUtils.getInstance(this).getString("token", "")

        val responseData = CustomerDeatilReq.Request.RequestData(featureId)
        val request = CustomerDeatilReq.Request(responseData)
        val requestData = CustomerDeatilReq(request)
        val apiClientSecure = ApiClient.getApiClientSecure()
        val apiInterface = apiClientSecure!!.create(ApiInterface::class.java)
        // The !! means a null Call from the interface throws here, before any request is sent.
        val caller = apiInterface.getCustomerDetailInHelpAndSupport(token,secretKey,deviceId,requestData)!!
        caller.enqueue(object : Callback<UserDetailRes>{
            override fun onResponse(call: Call<UserDetailRes>, response: Response<UserDetailRes>) {
                if(response.isSuccessful){
                    val userDetailRes = response.body()
                    // Each nested object is checked for null before use, so a partial response
                    // saves only the fields it holds.
                    if(userDetailRes?.responseObject != null){

                        if(response.body()!!.responseObject.customerDetailsResponse != null){
                            if(response.body()!!.responseObject.customerDetailsResponse.customerName != null){
                                mPref!!.putString("customername",response.body()!!.responseObject.customerDetailsResponse.customerName)
                            }
                            if(response.body()!!.responseObject.customerDetailsResponse.city != null){
                                mPref!!.putString("citydetail",response.body()!!.responseObject.customerDetailsResponse.city)
                            }
                            if(response.body()!!.responseObject.customerDetailsResponse.address != null){
                                mPref!!.putString("addressdetail",response.body()!!.responseObject.customerDetailsResponse.address)
                            }
                            if(response.body()!!.responseObject.customerDetailsResponse.email != null){
                                mPref!!.putString("emaildetail",response.body()!!.responseObject.customerDetailsResponse.email)
                            }
                            if(response.body()!!.responseObject.customerDetailsResponse.mobileNo != null){
                                mPref!!.putString("contactdetail",response.body()!!.responseObject.customerDetailsResponse.mobileNo)
                            }
                            if(response.body()!!.responseObject.customerDetailsResponse.state != null){
                                mPref!!.putString("statedetail",response.body()!!.responseObject.customerDetailsResponse.state)
                            }
                        }
                    }
                }
            }

            // Failures are ignored. No message appears, and the preferences keep their earlier
            // values.
            override fun onFailure(call: Call<UserDetailRes>, t: Throwable) {

            }

        })
    }

}
