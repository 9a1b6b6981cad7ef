/*
 * Shows a searchable, sortable list of service offerings and opens an overview screen for the
 * chosen one. Two loaders fill the list: one fetches the full offering list, the other fetches
 * most-viewed entries for the stored customer and converts them to the same item type. Both
 * loaders clear and refill the two shared lists in place and then notify the adapter. Search text
 * goes to the adapter's filter, and the result count is read back after a short delay. A radio
 * group in a top sheet picks which loader runs, and every reload clears the search text.
 */
package `in`.here.volvo.android.marketplace

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import com.github.techisfun.android.topsheet.TopSheetBehavior

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestData
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataMostViewedServiceOffering
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceSolutions
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.adapter.A2ZServices_Adapter
import `in`.here.volvo.android.marketplace.model.ServiceOfferingItem
import `in`.here.volvo.android.marketplace.model.ServiceOfferingRespModel
import `in`.here.volvo.android.marketplace.model.ServiceOfferingResponseObject
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_services_ato_zactivity.*

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the adapter's ClickListener so that taps on a row's explore action come back to
 * onClickExplore.
 */
class ServicesAtoZActivity : VECVBaseLocaleActivity(), A2ZServices_Adapter.ClickListener {
    /**
     * Built in viewInitialization. Every listener dereferences it with !!, so no text or click
     * event may reach those listeners before viewInitialization has run.
     */
    var a2ZServices_Adapter: A2ZServices_Adapter? = null
    /**
     * Non-null while the "No Data Found" dialog is open, which stops a second one from stacking.
     * Only the dialog's OK callback sets it back to null.
     */
    var mNoSearchDataDialog: Dialog? = null
    private var ttsearch: TopSheetBehavior<View>? = null
    /**
     * Assigned in viewInitialization. Touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ttsort: TopSheetBehavior<View>
    /**
     * Both loaders reset this and servicename to empty after a successful response.
     */
    var sortBy = ""
    var servicename = ""
    /**
     * Both lists are passed to the adapter's constructor. The loaders never reassign them; they
     * clear and refill them and then call notifyDataSetChanged. mItems.size is the count shown
     * when the search box is empty.
     */
    var mItems = ArrayList<ServiceOfferingItem>()
    var filteredItemsList = ArrayList<ServiceOfferingItem>()

    /**
     * setContentView must come first because the synthetic view references below resolve against
     * this layout. Listeners are wired before the first load, so the initial screen shows the full
     * offering list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services_ato_zactivity)
        setupActionBar(headerLayout, this@ServicesAtoZActivity.intent)
        setupBottomNavigationControls(bottomView, this, this@ServicesAtoZActivity.intent)
        setBottomView()
        viewInitialization()
        _getServiceOfferingApi()
    }

    /**
     * Runs each time the screen becomes visible, including on return from the overview screen, so
     * Matomo gets one screen event per visit.
     */
    override fun onStart() {
        super.onStart()
        MatomoHelperMethod.sendDataToMatomo(
            this@ServicesAtoZActivity.application as MatomoApplication,
            this@ServicesAtoZActivity,
            "901010",
            "Marketplace-Services A to Z",
            "Services A to Z"
        )

    }

    /**
     * Shows the bottom bar variant that includes Home, and tints the Our Services tab to mark it
     * as the current section.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))

    }

    /**
     * Creates the adapter over the shared lists and wires the sort sheet, the search box and the
     * search buttons.
     */
    private fun viewInitialization() {
        a2ZServices_Adapter = A2ZServices_Adapter(
            this@ServicesAtoZActivity,
            mItems,
            filteredItemsList,
            this@ServicesAtoZActivity
        )
        rv_atoz.adapter = a2ZServices_Adapter
        ttsort = TopSheetBehavior.from(top_sheet_sort)
        // Runs when a different radio button is checked. It reloads from the matching endpoint,
        // clears the search text so no old query filters the new data, then collapses the sort
        // sheet.
        rb_group_sort.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById(checkedId) as RadioButton
            // The button is chosen by its visible label. Any label other than this exact literal
            // falls through to the full A-to-Z reload.
            if (radioButton.text == "Most Viewed") {
                _getMostViewedServiceOffering()
            } else {
                _getServiceOfferingApi()
            }
            // Setting empty text triggers the TextWatcher below, which runs filter("") and shows
            // the count from mItems.size.
            et_search.setText("")
            ttsort.state = TopSheetBehavior.STATE_COLLAPSED
        }
        top_sheet_sort.setOnClickListener {
            ttsort.state = TopSheetBehavior.STATE_COLLAPSED
        }
        // Opening the sort sheet also clears the search and hides the search box, so only one
        // panel is open at a time.
        ll_sort_bys.setOnClickListener {
            et_search.setText("")
            ttsort.state = TopSheetBehavior.STATE_EXPANDED
            ttsort.isHideable = true
            ll_search_box.visibility = View.GONE
        }

        // onTextChanged issues the filter on every edit; afterTextChanged then updates the count
        // label and, if needed, the no-results dialog.
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                // A query is present. onTextChanged has already started the filter for it, so the
                // count is read 100 ms later rather than at once. The label shows whatever count
                // the adapter reports at that moment.
                if (p0 != null && p0.isNotEmpty()) {
                    // Give the adapter's filter time to publish its results before reading the count
                    val handler = Handler()
                    // The no-argument Handler is bound to the current thread's looper. This
                    // listener runs on the main thread, so the delayed block may touch views.
                    handler.postDelayed({
                        val filteredItemListCount =
                            a2ZServices_Adapter!!.getFilteredItemListCount()

                        tv_total_services.text =
                            "${
                                VECVTextUtils.getStringFromInt(filteredItemListCount)
                            } Services"


                        // The dialog opens only for zero matches and only when none is already
                        // showing. For example, typing "x", "xy", "xyz" with no matches produces
                        // one dialog, not three.
                        if (filteredItemListCount == 0) {
                            if (mNoSearchDataDialog == null) {
                                mNoSearchDataDialog =
                                    AlertDialogGenerator.showCustomMessageDialog(
                                        this@ServicesAtoZActivity,
                                        "No Data Found",
                                        object : AlertDialogGenerator.OkClickListener {

                                            override fun onItemOk() {
                                                // Clearing the reference lets a later zero-result
                                                // search open the dialog again.
                                                mNoSearchDataDialog = null

                                            }
                                        })
                            }
                        }
                    }, 100)


                } else {
                    // The box is empty, so the count comes straight from the full list. For
                    // example, 25 loaded items show "25 Services" without waiting.
                    tv_total_services.text =
                        "${VECVTextUtils.getStringFromInt(mItems.size)} Services"
                }
            }


            // Fires for typed edits and for programmatic setText(""), so every clear elsewhere in
            // this class also resets the adapter's filter.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                a2ZServices_Adapter!!.filter.filter(p0)

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // The keyboard's search action filters with the current text, hides the search box,
        // updates the count and hides the keyboard. Returning true consumes the action; any other
        // action returns false and is left to the default handling.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId === EditorInfo.IME_ACTION_SEARCH) {

                a2ZServices_Adapter!!.filter.filter(
                    VECVTextUtils.getEmptyStringFromNull(
                        et_search.text.toString()
                    )
                )
                ll_search_box.visibility = View.GONE
                setSearchResultCount()
                closeKeyBoard()
                val imm =
                    getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(et_search.windowToken, 0)
                return@setOnEditorActionListener true
            }
            false
        }
        // Clearing the text triggers the watcher, which restores the full list and count. The
        // search box itself stays visible.
        iv_close_searchs.setOnClickListener {

            et_search.setText("")
        }
        // Does the same as the keyboard search action, but leaves the keyboard as it is.
        iv_search_btns.setOnClickListener {
            a2ZServices_Adapter!!.filter.filter(
                VECVTextUtils.getEmptyStringFromNull(
                    et_search.text.toString()
                )
            )
            ll_search_box.visibility = View.GONE
            setSearchResultCount()


        }
        // Toggles the search box. When showing it, focus is requested before the keyboard is
        // forced open so that typing goes into et_search.
        ll_searchs.setOnClickListener {

            if (ll_search_box.visibility == View.VISIBLE) {
                ll_search_box.visibility = View.GONE
            } else {
                ll_search_box.visibility = View.VISIBLE
                et_search.requestFocus()
                et_search.isFocusableInTouchMode = true
                val imm =
                    getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED)
            }

        }
    }

    /**
     * Hides the keyboard for whichever view currently has focus. If nothing has focus, it does
     * nothing.
     */
    private fun closeKeyBoard() {
        val view = this.currentFocus
        if (view != null) {
            val imm =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Uses the same count logic as the watcher but waits 500 ms and never opens the no-results
     * dialog. An empty or null text shows the mItems count at once.
     */
    fun setSearchResultCount() {
        if (et_search.text != null && et_search.text!!.isNotEmpty()) {

            val handler = Handler()
            handler.postDelayed({

                val filteredItemListCount = a2ZServices_Adapter!!.getFilteredItemListCount()
                tv_total_services.text =
                    "${VECVTextUtils.getStringFromInt(filteredItemListCount)} Services"

            }, 500)
        } else {
            tv_total_services.text = "${VECVTextUtils.getStringFromInt(mItems.size)} Services"
        }
    }

    /**
     * Loads the full offering list. A progress dialog is shown first and hidden on every response
     * or failure path. The request body is built with the fixed argument values shown.
     */
    private fun _getServiceOfferingApi() {
        ProgressDialogUtils.getInstance().showProgress(this@ServicesAtoZActivity, false)
        val commonRequestModel: CommonRequestModel
        val request = Request(RequestDataServiceSolutions(null, null,null,null,null,null,
            "","",null,null,
            null,null,null,null))
        commonRequestModel = CommonRequestModel(request)
        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getServiceOffering(
                appToken,
                getSecretKey(),
                appDeviceId,
                commonRequestModel
            )
            .enqueue(object : Callback<ServiceOfferingRespModel> {
                override fun onResponse(
                    call: Call<ServiceOfferingRespModel>,
                    response: Response<ServiceOfferingRespModel>
                ) {
                    // A 2xx HTTP code is not enough. The body must also carry statusCode "200" and
                    // status true, and body() is dereferenced with !! on the assumption that a
                    // successful response has a body.
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body()!!.statusCode == "200" && response.body()!!.status == true) {
                            sortBy = ""
                            servicename = ""


                            var shopActiveOffersDatas =
                                response.body()!!.responseObject?.serviceOfferingDetails?.data
                            // This "Solutions" label is temporary; both branches below overwrite
                            // it with a "Services" count. For example, 12 items briefly show "12
                            // Solutions", then "12 Services".
                            tv_total_services.text = "${shopActiveOffersDatas?.size} Solutions"

                            // Clearing before adding stops a reload from duplicating rows. A null
                            // data list leaves both lists empty.
                            mItems.clear()
                            filteredItemsList.clear()
                            if (shopActiveOffersDatas != null) {
                                mItems.addAll(shopActiveOffersDatas)
                                filteredItemsList.addAll(shopActiveOffersDatas)
                            }
                            rv_atoz.adapter?.notifyDataSetChanged()
                            // A null or empty list hides the RecyclerView, shows the no-data text
                            // and sets the count to "0 Services".
                            if (shopActiveOffersDatas == null || shopActiveOffersDatas.size == 0) {
                                tv_no_data.visibility = View.VISIBLE
                                rv_atoz.visibility = View.GONE
                                tv_total_services.text =
                                    "0 Services"
                            } else {
                                tv_no_data.visibility = View.GONE
                                rv_atoz.visibility = View.VISIBLE
                                tv_total_services.text =
                                    "${shopActiveOffersDatas.size} Services"

                            }

                        } else {
                            // An application-level failure shows the server's message and switches
                            // to the empty state. Previous items stay in the lists but are hidden.
                            showShortToast("" + response.body()!!.message)
                            tv_no_data.visibility = View.VISIBLE
                            rv_atoz.visibility = View.GONE
                            tv_total_services.text = "0 Services"
                        }


                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // HTTP 401 opens the session-expired dialog through CommonMethods. HTTP
                        // 400 shows nothing. Any other non-2xx code shows a generic error toast.
                        // The list is left unchanged in every case.
                        if (response.code() === 401) {
                            val message =
                                getString(R.string.invalid_session_expired_people_login_again)
                            CommonMethods.dialogtokenPopup(
                                this@ServicesAtoZActivity,
                                vecvSharedPrefManager,
                                message
                            )
                        } else if (response.code() !== 400) {
                            val strError = resources.getString(R.string.something_wrong_with_response)
                            showShortToast(strError)
                        }
                    }
                }

                // On a transport failure the progress dialog is hidden and the throwable's message
                // is shown, if it has one. The current list stays on screen.
                override fun onFailure(call: Call<ServiceOfferingRespModel>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()

                    val strError = t.message
                    if (strError != null) {
                        showShortToast(strError)
                    }
                }
            })

    }

    /**
     * Loads most-viewed offerings for the customer. The customer id is read from shared
     * preferences under "custId" (empty if missing), decrypted with OurServicesActivity.CryptoAES,
     * and sent with the "Service Offering" label.
     */
    private fun _getMostViewedServiceOffering() {
        ProgressDialogUtils.getInstance().showProgress(this@ServicesAtoZActivity, false)
        val encryptedCustomerId = vecvSharedPrefManager.getString(
            "custId",
            ""
        )
        val decryptedCustomerId = OurServicesActivity.CryptoAES.decrypt(encryptedCustomerId)
        var requestData: RequestData = RequestDataMostViewedServiceOffering(decryptedCustomerId,"Service Offering")
        val request = Request(requestData)
        val commonRequestModel: CommonRequestModel = CommonRequestModel(request)

        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getMostViewedServiceOfferingsApi(
                appToken,
                getSecretKey(),
                appDeviceId,
                commonRequestModel
            )
            .enqueue(object : Callback<ApiResponseSingleObject<ServiceOfferingResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<ServiceOfferingResponseObject>>,
                    response: Response<ApiResponseSingleObject<ServiceOfferingResponseObject>>
                ) {
                    // The progress dialog is hidden as soon as any response arrives, before the
                    // status is checked.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body()!!.statusCode == "200" && response.body()!!.status == true) {
                            sortBy = ""
                            servicename = ""

                            val mostViewedDetails =
                                response.body()!!.responseObject?.mostViewedDetails

                            // Built fresh on each response. A null or empty detail list leaves it
                            // empty, which leads to the no-data state below.
                            val mostViewedListArray = ArrayList<ServiceOfferingItem>()
                            if (mostViewedDetails != null && mostViewedDetails.isNotEmpty()) {
                                for (serviceDetail in mostViewedDetails) {
                                    val id = serviceDetail.id
                                    val serviceTitle = serviceDetail.title
                                    val serviceViewCount = serviceDetail.count
                                    val offerComparisonChart =
                                        serviceDetail.offerComparisonChart
                                    val serviceDescriptionShort =
                                        serviceDetail.serviceDescriptionShort
                                    val serviceDescriptionLong =
                                        serviceDetail.serviceDescriptionLong
                                    val solutionsCount = serviceDetail.solutionCount
                                    // Each most-viewed entry becomes a ServiceOfferingItem so the same
                                    // adapter can display it; the view count is the first
                                    // constructor argument.
                                    mostViewedListArray.add(
                                        ServiceOfferingItem(
                                            serviceViewCount,
                                            id,
                                            serviceTitle,
                                            serviceDescriptionShort,
                                            solutionsCount,
                                            serviceDescriptionLong,
                                            offerComparisonChart
                                        )
                                    )
                                }
                            }
                            mItems.clear()
                            filteredItemsList.clear()
                            // The search is cleared between emptying and refilling the lists, so
                            // the new most-viewed list is shown unfiltered.
                            et_search.setText("")
                            mItems.addAll(mostViewedListArray)
                            filteredItemsList.addAll(mostViewedListArray)
                            rv_atoz.adapter?.notifyDataSetChanged()


                            // Visibility depends on the converted list; the count below reads
                            // mItems, which now holds the same entries. For example, 3 entries
                            // show "3 Services".
                            if (mostViewedListArray.size==0) {
                                tv_no_data.visibility = View.VISIBLE
                                rv_atoz.visibility = View.GONE
                            } else {
                                tv_no_data.visibility = View.GONE
                                rv_atoz.visibility = View.VISIBLE
                            }
                            tv_total_services.text = "${mItems.size} Services"
                        } else {
                            // The same failure handling as the full-list loader: toast the body
                            // message, hide the list and show "0 Services".
                            showShortToast("" + response.body()!!.message)
                            tv_no_data.visibility = View.VISIBLE
                            rv_atoz.visibility = View.GONE
                            tv_total_services.text = "0 Services"

                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Error codes are handled the same way as in _getServiceOfferingApi: 401
                        // shows the session dialog, 400 shows nothing, and anything else shows a
                        // generic toast.
                        if (response.code() === 401) {
                            val message =
                                getString(R.string.invalid_session_expired_people_login_again)
                            CommonMethods.dialogtokenPopup(
                                this@ServicesAtoZActivity,
                                vecvSharedPrefManager,
                                message
                            )
                        } else if (response.code() !== 400) {
                            val strError = resources.getString(R.string.something_wrong_with_response)
                            showShortToast(strError)
                        }
                    }
                }

                // A transport failure keeps whatever list is showing. A toast appears only when
                // the throwable has a message.
                override fun onFailure(call: Call<ApiResponseSingleObject<ServiceOfferingResponseObject>>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val strError = t.message
                    if (strError != null) {
                        this@ServicesAtoZActivity.showShortToast(strError)
                    }
                }
            })

    }

    /**
     * Called by the adapter for an explore tap. The item's title is passed under
     * "KEY_SERVICE_NAME". A null item still opens ServicesOverviewActivity, just without that
     * extra.
     */
    override fun onClickExplore(itemModel: ServiceOfferingItem?) {
        val intent =
            Intent(this@ServicesAtoZActivity, ServicesOverviewActivity::class.java)
        if (itemModel != null) {
            intent.putExtra("KEY_SERVICE_NAME", itemModel.title)
        }
        startActivitywithIntentExtras(intent, getString(R.string.service_overview))

    }

}
