/*
 * Shows a two-column grid of service solutions fetched from the server, with one top sheet holding
 * three chip filter groups (service owner, type of service, applications), a second top sheet for
 * sort options, and a text search applied by the grid adapter. onCreate wires the views first and
 * then starts two requests: filter options, which fill the type-of-service and applications chip
 * lists, and service solutions, which fill mItems and filteredItemsList. Chip taps only flip
 * FilterOptionItemModel.isChecked, and the apply button reads those flags into the next request.
 * Each response clears and refills the two item lists in place and then notifies the adapter that
 * was built with them.
 */
package `in`.here.volvo.android.marketplace

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.techisfun.android.topsheet.TopSheetBehavior
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestData
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceSolutions
import `in`.here.volvo.android.apimodel.responseobjects.FilterResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.ServiceSolutionsResponseObject
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.marketplace.adapter.CatalogueFilterItemsAdapter
import `in`.here.volvo.android.marketplace.adapter.Catalogue_Adapter
import `in`.here.volvo.android.marketplace.model.FilterOptionItemModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionCategoryDataModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionDetailsModel
import `in`.here.volvo.android.marketplace.model.ServiceSolutionModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.viewgenerators.AlertDialogGenerator
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_catalogue.*

import org.matomo.sdk.extra.MatomoApplication

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for both the catalogue grid and all three filter chip adapters, so
 * item taps and chip taps all come back to this activity.
 */
class CatalogueActivity : VECVBaseLocaleActivity(), Catalogue_Adapter.ClickListener,
    CatalogueFilterItemsAdapter.ItemClickListener {

    /**
     * Each filter adapter is created once in viewInitialization with a type tag ("marketplace",
     * "typeofservice", "applications"), and onItemClicked switches on that tag to find the
     * matching chip list.
     */
    lateinit var mMarketPlaceAdapter: CatalogueFilterItemsAdapter
    lateinit var mApplicationsAdapter: CatalogueFilterItemsAdapter
    lateinit var mServiceAdapter: CatalogueFilterItemsAdapter
    private lateinit var ttsearch: TopSheetBehavior<View>
    /**
     * Behavior of the sort sheet; assigned in viewInitialization before any listener reads it.
     */
    private lateinit var ttsort: TopSheetBehavior<View>

    /**
     * Chip lists for the three filter groups. The owner list is replaced once with a fixed set;
     * the other two are filled in place when filter options arrive, so their adapters keep
     * pointing at the same list objects. filterItemClickChanges and allCheckedInFilters treat
     * index 0 of each list as the "All" chip.
     */
    private var mMarketPlaceFilters = ArrayList<FilterOptionItemModel>()
    private var mTypeOfServiceFilters = ArrayList<FilterOptionItemModel>()
    private var mApplicationsFilters = ArrayList<FilterOptionItemModel>()
    /**
     * Sort value sent with the service-solutions request: "Promotion", "Subscribed" or empty for
     * none. The apply and clear buttons reset it to empty.
     */
    var mSortBy = ""
    /**
     * Read by _searchServiceSolutionApi as the search text it sends.
     */
    var mSearchString = ""

    /**
     * First category entry from the filter-options response. getFilterModelsByType inserts "All"
     * at index 0 of its typeOfServices and applications lists before turning them into chips.
     */
    private var mFiltersObj: ServiceSolutionCategoryDataModel? = null
    /**
     * Every response clears both lists and fills them with the same server items. The header total
     * uses mItems.size, while search counts come from the adapter.
     */
    var mItems = arrayListOf<ServiceSolutionModel>()
    var filteredItemsList = arrayListOf<ServiceSolutionModel>()
    lateinit var catalogue_Adapter: Catalogue_Adapter
    /**
     * Views must exist before viewInitialization attaches adapters and listeners, and the adapters
     * must exist before either response can call notifyDataSetChanged on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalogue)

        setupActionBar(headerLayout, intent)
        setupBottomNavigationControls(bottomView, this, intent)
        setBottomView()
        viewInitialization()

        // The two requests run at the same time. The first service-solutions request sends empty
        // type-of-service and application selections, because those chip lists stay empty until
        // the filter-options response fills them.
        _getFilterOptionsApi()
        _getServiceSolutionsApi()

    }

    /**
     * Sends a screen-view event to Matomo each time the activity becomes visible, including when
     * the user returns from a detail screen.
     */
    override fun onStart() {
        super.onStart()

        MatomoHelperMethod.sendDataToMatomo(
            application as MatomoApplication,
            this,
            "902020",
            "Marketplace-Catalogue",
            "Catalogue"
        )
    }


    /**
     * Greys out Home and highlights the Our Services tab. It shows the bottom-bar variant that
     * includes Home and hides the one without it.
     */
    override fun setBottomView() {
        ivHome.setImageResource(R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(R.color.darkblue))
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivOurServices.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), android.graphics.PorterDuff.Mode.SRC_IN
        );
        tvOurServices.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }


    /**
     * Sets up the grid and the chip lists, then attaches every click, sort and search listener. It
     * ends by drawing the initial filter badge.
     */
    private fun viewInitialization() {
        // Vertical grid with two items per row.
        val glm = GridLayoutManager(rv_catalogue.context, 2, GridLayoutManager.VERTICAL, false)
        rv_catalogue.layoutManager = glm
        catalogue_Adapter = Catalogue_Adapter(this, mItems, filteredItemsList, this)
        rv_catalogue.adapter = catalogue_Adapter

        // Each chip list gets its own Flexbox manager laid out in rows, so chips of different
        // widths wrap onto as many lines as they need.
        val layoutManagerMarketPlace = FlexboxLayoutManager(this)
        val layoutManagerService = FlexboxLayoutManager(this)
        val layoutManagerApplication = FlexboxLayoutManager(this)
        layoutManagerMarketPlace.flexDirection = FlexDirection.ROW
        layoutManagerService.flexDirection = FlexDirection.ROW
        layoutManagerApplication.flexDirection = FlexDirection.ROW
        rv_marketplace.layoutManager = layoutManagerMarketPlace
        rv_service.layoutManager = layoutManagerService
        rv_applications.layoutManager = layoutManagerApplication

        // The owner group is built locally with "All" checked. The type-of-service and
        // applications adapters start on empty lists that the filter-options response fills in
        // place.
        mMarketPlaceFilters = getFilterModelsByType("SERVICE_OWNER")
        mMarketPlaceAdapter = CatalogueFilterItemsAdapter(
            this,
            mMarketPlaceFilters,
            this,
            "marketplace"
        )
        rv_marketplace.adapter = mMarketPlaceAdapter


        mServiceAdapter = CatalogueFilterItemsAdapter(
            this,
            mTypeOfServiceFilters,
            this,
            "typeofservice"
        )
        rv_service.adapter = mServiceAdapter


        mApplicationsAdapter = CatalogueFilterItemsAdapter(
            this,
            mApplicationsFilters,
            this,
            "applications"
        )
        rv_applications.adapter = mApplicationsAdapter

        // The filter sheet is kept non-hideable, so it can only move between collapsed and
        // expanded and cannot be dismissed completely.
        val topSheetBehavior = TopSheetBehavior.from<View>(top_sheet)
        topSheetBehavior?.let {
            it.isHideable = false
        }

        iv_close.setOnClickListener {
            topSheetBehavior?.state = TopSheetBehavior.STATE_COLLAPSED
        }
        // Clearing the search text first fires the TextWatcher, which runs the adapter filter with
        // an empty string, so the new results are not narrowed by old search text. It also drops
        // any sort value, then requests with the current chip selections and redraws the badge.
        btn_apply_filter.setOnClickListener {
            et_search.setText("")
            topSheetBehavior?.state = TopSheetBehavior.STATE_COLLAPSED
            mSortBy=""
            _getServiceSolutionsApi()
            setFilterCount()
        }
        // resetFilters leaves only "All" checked in each group, so getSelectedFilterByType gives
        // empty lists and the request carries no filter selections. resetFilters already refreshes
        // the badge.
        btn_clear_filter.setOnClickListener {
            et_search.setText("")
            topSheetBehavior?.state = TopSheetBehavior.STATE_COLLAPSED
            resetFilters()
            mSortBy=""
            _getServiceSolutionsApi()
        }

        // Opening the filter sheet hides the search box so the two panels are never shown
        // together.
        ll_filer.setOnClickListener {
            topSheetBehavior?.state = TopSheetBehavior.STATE_EXPANDED
            topSheetBehavior?.isHideable = false
            ll_search_box.visibility = View.GONE
        }

        val view = findViewById<View>(R.id.top_sheet_sort)
        ttsort = TopSheetBehavior.from<View>(view)
        // Any sort choice first resets every filter chip, so sorting always applies to an
        // unfiltered catalogue. Matching is done on the radio button's displayed text. "Promoted"
        // sends "Promotion", "Subscribed" sends "Subscribed", "Most Viewed" switches to a separate
        // request, and any other label sends an empty sort. Renaming or translating these labels
        // changes which branch runs.
        rb_group_sort.setOnCheckedChangeListener { group, checkedId ->
            resetFilters()
            val button = group.findViewById<View>(checkedId) as RadioButton
            when {
                button.text == "Promoted" -> {
                    mSortBy= "Promotion"
                }
                button.text == "Subscribed" -> {
                    mSortBy= "Subscribed"
                }
                else -> {
                    mSortBy= ""
                }
            }
            if (button.text == "Most Viewed") {
                _getMostViewedApi()
            } else {
                _getServiceSolutionsApi()
            }
            ttsort.state = TopSheetBehavior.STATE_COLLAPSED
        }
        // Tapping the sort sheet's own view also collapses it.
        view.setOnClickListener {
            ttsort.state = TopSheetBehavior.STATE_COLLAPSED
        }

        // Opening the sort sheet clears the search text, which through the TextWatcher restores
        // the full list, and hides the search box.
        ll_sort_by.setOnClickListener {
            et_search.setText("")
            ttsort.state = TopSheetBehavior.STATE_EXPANDED
            ttsort.isHideable = false
            ll_search_box.visibility = View.GONE
        }

        // Runs the adapter filter on every keystroke and updates the result count after each
        // change.
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // When the field is empty, the count shows the full list size without waiting for
                // the filter.
                if (s == null || s.isEmpty()) {
                    tv_total_results.text =
                        VECVTextUtils.getStringFromInt(mItems.size) + " Solutions"
                } else {

                    // The filtered count is read 100 ms later instead of right away, giving the
                    // filter started in onTextChanged time to publish its result.
                    Handler().postDelayed({
                        val filteredItemsCount = catalogue_Adapter.getFilteredItemListCount()
                        tv_total_results.text =
                            VECVTextUtils.getStringFromInt(filteredItemsCount) + " Solutions"
                        if (filteredItemsCount == 0) {
                            // Only one "No Data Found" dialog is shown at a time. Pressing OK
                            // clears the field, so a later empty result can show the dialog again.
                            if (mNoSearchDataDialog == null) {
                                mNoSearchDataDialog = AlertDialogGenerator.showCustomMessageDialog(
                                    this@CatalogueActivity,
                                    "No Data Found",
                                    object : AlertDialogGenerator.OkClickListener {
                                        override fun onItemOk() {
                                            mNoSearchDataDialog = null
                                        }
                                    })
                            }
                        }
                    }, 100L)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                catalogue_Adapter.getFilter().filter(s)
            }
        })

        // On the keyboard's search action, this re-runs the filter, hides the box, updates the
        // count and hides the keyboard. Returning true consumes the action; any other action
        // returns false and gets its default handling.
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                catalogue_Adapter.filter.filter(VECVTextUtils.getEmptyStringFromNull(et_search.text.toString()))
                ll_search_box.visibility = View.GONE
                setSearchResultCount()
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    et_search.windowToken,
                    0
                )
                return@OnEditorActionListener true
            }
            false
        })

        // Same steps as the keyboard search action, except that the keyboard is left open.
        iv_search_btn.setOnClickListener {
            catalogue_Adapter.filter.filter(VECVTextUtils.getEmptyStringFromNull(et_search.text.toString()))
            ll_search_box.visibility = View.GONE
            setSearchResultCount()
        }

        iv_close_search.setOnClickListener {
            et_search.clear()
        }
        // Toggles the search box. When opening, it focuses the field and forces the soft keyboard
        // up.
        ll_search.setOnClickListener {
            if (ll_search_box.visibility != View.VISIBLE) {
                ll_search_box.visibility = View.VISIBLE
                et_search.requestFocus()
                et_search.isFocusableInTouchMode = true
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm!!.showSoftInput(et_search, InputMethodManager.SHOW_FORCED)
            } else {
                ll_search_box.visibility = View.GONE
            }
        }

        // At this point only the owner "All" chip is checked, so the badge shows 1. Once filter
        // options load, each group has "All" checked and the badge shows 3.
        setFilterCount()
    }

    private fun closeKeyBoard() {
        // Hide the keyboard from the view that currently has focus, if any
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * With text in the field, the count is read from the adapter after a 500 ms delay so the
     * filter can finish. With an empty field, the total is shown at once from mItems.
     */
    fun setSearchResultCount(){
        if (et_search?.text != null && et_search.text.isNotEmpty()) {
            Handler().postDelayed({
                val filteredItemsCount = catalogue_Adapter.getFilteredItemListCount()
                tv_total_results.text =
                    VECVTextUtils.getStringFromInt(filteredItemsCount) + " Solutions"
            }, 500)
        }else {
            tv_total_results.text =
                VECVTextUtils.getStringFromInt(mItems.size) + " Solutions"
        }
    }

    /**
     * Holds the no-results dialog while it is open, so repeated keystrokes do not stack more
     * dialogs.
     */
    private var mNoSearchDataDialog: Dialog? = null
    /**
     * Counts every checked chip in all three groups, including each group's "All" chip, and hides
     * the badge only at zero. Example: with filter options loaded, owner on "All" (1), two
     * type-of-service entries ticked (2) and applications on "All" (1), the badge reads 4.
     */
    private fun setFilterCount() {
        var mCount = 0
        mMarketPlaceFilters.forEach { mItem ->
            if (mItem.isChecked) {
                mCount++
            }
        }
        mTypeOfServiceFilters.forEach { mItem ->
            if (mItem.isChecked) {
                mCount++
            }
        }
        mApplicationsFilters.forEach { mItem ->
            if (mItem.isChecked) {
                mCount++
            }
        }

        if (mCount == 0) {
            rl_filter_count.visibility = View.GONE
        } else {
            rl_filter_count.visibility = View.VISIBLE
        }
        tv_filter_count.text = "" + mCount
    }

    /**
     * Checks only chips whose name is exactly "All" and clears the rest. Each adapter is then
     * redrawn and the badge is recounted.
     */
    private fun resetFilters() {
        mMarketPlaceFilters.forEach {
            it.isChecked = it.tabName == "All"
        }
        mMarketPlaceAdapter.notifyDataSetChanged()

        mTypeOfServiceFilters.forEach {
            it.isChecked = it.tabName == "All"
        }
        mServiceAdapter.notifyDataSetChanged()

        mApplicationsFilters.forEach {
            it.isChecked = it.tabName == "All"
        }
        mApplicationsAdapter.notifyDataSetChanged()
        setFilterCount()
    }

    private fun resetSorting() {
        rb_group_sort.check(R.id.rb_latest)
    }

    /**
     * Only "SERVICE_OWNER" builds and returns a new list. "TYPE_OF_SERVICE" and "APPLICATIONS"
     * fill the matching field in place from mFiltersObj and return the empty mTemp, and so does
     * any other type string. The return value is therefore used only for the owner group.
     */
    private fun getFilterModelsByType(type: String): ArrayList<FilterOptionItemModel> {
        var mTemp: ArrayList<FilterOptionItemModel> = ArrayList<FilterOptionItemModel>()
        when (type) {
            "SERVICE_OWNER" -> {
                mTemp.add(FilterOptionItemModel("All", true))
                mTemp.add(FilterOptionItemModel("Eicher", false))
                mTemp.add(FilterOptionItemModel("Partner", false))
            }
            "TYPE_OF_SERVICE" -> {
                mApplicationsFilters.clear()
                if (mFiltersObj != null) {
                    if (mFiltersObj != null && mFiltersObj!!.typeOfServices != null && mFiltersObj!!.typeOfServices.size > 0) {
                        // "All" is inserted at index 0 of the server's own list, and the contains
                        // check stops a repeated call from adding it twice.
                        if (!mFiltersObj!!.typeOfServices.contains("All")) {
                            mFiltersObj!!.typeOfServices.add(0, "All")
                        }

                        // Each name becomes one chip, with "All" checked and every other entry
                        // unchecked. Duplicate names in the server list become separate chips.
                        mFiltersObj!!.typeOfServices.forEach {
                            if (it == "All") {
                                val item =
                                    FilterOptionItemModel(
                                        "" + it,
                                        true
                                    )
                                mTypeOfServiceFilters.add(item)
                            } else {
                                val item = FilterOptionItemModel(
                                    "" + it,
                                    false
                                )
                                mTypeOfServiceFilters.add(item)
                            }
                        }
                    }
                }
                // Rows were appended to the list the adapter already holds, so a full redraw is
                // enough.
                rv_service.adapter?.notifyDataSetChanged()
            }
            "APPLICATIONS" -> {
                // The list is cleared first, so loading filter options again replaces the
                // application chips instead of appending copies.
                mApplicationsFilters.clear()
                if (mFiltersObj != null) {
                    // "All" is placed at index 0 here too, where filterItemClickChanges and
                    // allCheckedInFilters expect it.
                    if (!mFiltersObj!!.applications.contains("All")) {
                        mFiltersObj!!.applications.add(0, "All")
                    }
                    if (mFiltersObj != null && mFiltersObj!!.applications != null && mFiltersObj!!.applications.size > 0) {
                        mFiltersObj!!.applications.forEach {
                            if (it == "All") {
                                val item =
                                    FilterOptionItemModel(
                                        "" + it,
                                        true
                                    )
                                mApplicationsFilters.add(item)
                            } else {
                                val item = FilterOptionItemModel(
                                    "" + it,
                                    false
                                )
                                mApplicationsFilters.add(item)
                            }
                        }
                    }
                }
                rv_applications.adapter?.notifyDataSetChanged()
            }
        }
        return mTemp
    }

    /**
     * Returns the names of the checked chips, leaving out "All". A group with only "All" checked
     * therefore contributes an empty list. Example: [All=false, A=true, B=false] gives ["A"], and
     * [All=true, A=false] gives [].
     */
    private fun getSelectedFilterByType(mFilterTypeArray: ArrayList<FilterOptionItemModel>): ArrayList<String> {
        val mTemp = ArrayList<String>()
        mFilterTypeArray.forEach { item ->
            if (item.isChecked) {
                if (item.tabName != "All") {
                    mTemp.add(item.tabName)
                }
            }
        }
        return mTemp
    }

    /**
     * Sends the current chip selections and mSortBy, then replaces the grid contents with the
     * response. Arguments are positional: type of service, application, service owner, three
     * nulls, then sort.
     */
    private fun _getServiceSolutionsApi() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val requestData =
            RequestDataServiceSolutions(
                getSelectedFilterByType(mTypeOfServiceFilters),//typeofservices
                getSelectedFilterByType(mApplicationsFilters),//application
                getSelectedFilterByType(mMarketPlaceFilters)//serviceowner
                ,null
                ,null
                ,null
                ,mSortBy
            )

        val commonRequestModel = CommonRequestModel(Request(requestData))
        // Passes the app token, the secret key and the device id from the base activity with every
        // request. The `!!` throws if no secure client is returned.
        val call =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
                .getServiceSolution(
                    appToken,
                    getSecretKey(),
                    appDeviceId,
                    commonRequestModel
                )
        call.enqueue(object : Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                // Success needs an HTTP 2xx code, a body statusCode of the string "200" and status
                // true. The `!!` throws if a successful response has no body.
                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200" && response.body()!!.status) {
                        // Both lists are emptied before the data is checked, so a successful reply
                        // without data leaves the grid empty.
                        mItems.clear()
                        filteredItemsList.clear()

                        val responseObj: ServiceSolutionDetailsModel? =
                            response.body()!!.responseObject.serviceSolutionDetails
                        if (responseObj != null && responseObj.data != null) {
                            mItems.addAll(responseObj.data)
                            filteredItemsList.addAll(responseObj.data)
                        }
                        // An empty result under the "Subscribed" sort gets its own message and
                        // dialog. Every other empty result shows the generic no-data text.
                        if (mItems.size == 0) {
                            if (mSortBy.equals("Subscribed", true)) {
                                tv_no_data.text = "No service is currently subscribed"

                                AlertDialogGenerator.showCustomMessageDialog(
                                    this@CatalogueActivity,
                                    "No service is currently subscribed",
                                    object : AlertDialogGenerator.OkClickListener {
                                        override fun onItemOk() {

                                        }
                                    })
                            }else{
                                tv_no_data.text = resources.getString(R.string.no_data_found)
                            }
                            tv_no_data.visibility = View.VISIBLE
                            rv_catalogue.visibility = View.GONE

                        } else {
                            // The no-data text is restored to the generic message so that an
                            // earlier "Subscribed" message does not reappear on a later empty
                            // result.
                            tv_no_data.text = resources.getString(R.string.no_data_found)
                            tv_no_data.visibility = View.GONE
                            rv_catalogue.visibility = View.VISIBLE
                        }
                        // The total reflects the whole server result, not any search narrowing.
                        rv_catalogue.adapter?.notifyDataSetChanged()
                        tv_total_results.text = "" + mItems.size + " Solutions"
                    } else {
                        showShortToast("" + response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // 401 opens the session-expired popup, 400 is ignored silently, and any other
                    // error code shows a generic toast. The current grid is left unchanged.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@CatalogueActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() != 400) {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            // On network or conversion failure, a toast appears only if the throwable has a
            // message. The previous catalogue stays on screen.
            override fun onFailure(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                throwable: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                throwable.message?.let { showShortToast(it) }
            }
        })
    }

    /**
     * Requests the most-viewed solutions for the stored customer id. That id is read from shared
     * preferences and passed through OurServicesActivity.CryptoAES.decrypt before it is sent.
     */
    private fun _getMostViewedApi() {
        ProgressDialogUtils.getInstance().showProgress(this, false)

        var mCustId=vecvSharedPrefManager.getString("custId", "")!!
        mCustId=OurServicesActivity.CryptoAES.decrypt(mCustId)
        val requestData =
            RequestDataServiceSolutions(customerId=mCustId,route="Service Solution")

        val commonRequestModel = CommonRequestModel(Request(requestData))
        val call =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
                .getMostViewedDetailsApi(
                    appToken,
                    getSecretKey(),
                    appDeviceId,
                    commonRequestModel
                )
        call.enqueue(object : Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200" && response.body()!!.status) {
                        mItems.clear()
                        filteredItemsList.clear()

                        var temp = arrayListOf<ServiceSolutionModel>()

                        // Each most-viewed entry is copied into a ServiceSolutionModel using nine
                        // fields. Any other model fields keep their constructor defaults.
                        var models=response.body()!!.responseObject?.mostViewedDetails
                        if(!models.isNullOrEmpty()) {
                            for (mmodel in models) {
                                var model= ServiceSolutionModel(
                                    id= mmodel.id,
                                    serviceName = mmodel.serviceName,
                                    serviceProvider = mmodel.serviceProvider,
                                    smallLogo = mmodel.smallLogo,
                                    shortServiceDescription =mmodel.shortServiceDescription,
                                    longServiceDescription=mmodel.longServiceDescription,
                                    servicePlanYearlyCost = mmodel.servicePlanYearlyCost,
                                    servicePlan=mmodel.servicePlan,
                                    typeOfService = mmodel.typeOfService
                                )
                                temp.add(model)
                            }
                        }
                        // Filters are reset and search text is cleared so the new list is not
                        // narrowed by stale chips or text. Clearing the text fires the TextWatcher
                        // while mItems is still empty, so it briefly writes "0 Solutions". The
                        // total set below overwrites it once the lists are filled.
                        resetFilters()
                        et_search.setText("")
                        mItems.addAll(temp)
                        filteredItemsList.addAll(temp)
                        catalogue_Adapter.notifyDataSetChanged()
                        if (mItems.size == 0) {
                            tv_no_data.text = resources.getString(R.string.no_data_found)
                            tv_no_data.visibility = View.VISIBLE
                            rv_catalogue.visibility = View.GONE
                        } else {
                            tv_no_data.visibility = View.GONE
                            rv_catalogue.visibility = View.VISIBLE
                        }
                        tv_total_results.text = "" + mItems.size + " Solutions"
                    } else {
                        showShortToast("" + response.body()!!.message)
                        tv_no_data.visibility = View.VISIBLE
                        rv_catalogue.visibility = View.GONE
                        tv_total_results.text = "0 Solutions"
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@CatalogueActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() != 400) {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                throwable: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                throwable.message?.let { showShortToast(it) }
            }
        })
    }
    /**
     * Sends only the search string, in the ninth position, with every other field null and an
     * empty final value. On success it resets the filter chips and replaces the grid contents.
     */
    private fun _searchServiceSolutionApi() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val requestData =
            RequestDataServiceSolutions(
                null, null, null, null, null, null, null, null,
                VECVTextUtils.getEmptyStringFromNull(mSearchString), null, ""
            )

        val commonRequestModel = CommonRequestModel(Request(requestData))
        val call =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
                .getSearchServiceSolution(
                    appToken,
                    getSecretKey(),
                    appDeviceId,
                    commonRequestModel
                )
        call.enqueue(object : Callback<ApiResponseSingleObject<ServiceSolutionsResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                response: Response<ApiResponseSingleObject<ServiceSolutionsResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200" && response.body()!!.status) {
                        mItems.clear()
                        filteredItemsList.clear()

                        val responseObj: ArrayList<ServiceSolutionModel>? =
                            response.body()!!.responseObject?.serviceSolutionDetails?.data
                        // Filters are reset because the search result does not reflect any chip
                        // selection.
                        resetFilters()
                        if (responseObj != null) {
                            mItems.addAll(responseObj)
                            filteredItemsList.addAll(responseObj)
                            catalogue_Adapter.notifyDataSetChanged()
                        }
                        if (mItems.size == 0) {
                            tv_no_data.visibility = View.VISIBLE
                            rv_catalogue.visibility = View.GONE

                        } else {
                            tv_no_data.visibility = View.GONE
                            rv_catalogue.visibility = View.VISIBLE
                        }
                        tv_total_results.text = "" + mItems.size + " Solutions"
                    } else {
                        showShortToast("" + response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@CatalogueActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() != 400) {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<ServiceSolutionsResponseObject>>,
                throwable: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                throwable.message?.let { showShortToast(it) }
            }
        })
    }


    /**
     * Fetches the filter categories with an empty request body. On success it builds the
     * type-of-service and application chips and then recounts the badge.
     */
    private fun _getFilterOptionsApi() {
        val commonRequestModel = CommonRequestModel(Request(RequestData()))

        val call =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).getFilterOptionsApi(
                appToken,
                getSecretKey(),
                appDeviceId,
                commonRequestModel
            )
        call.enqueue(object : Callback<ApiResponseSingleObject<FilterResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<FilterResponseObject>>,
                response: Response<ApiResponseSingleObject<FilterResponseObject>>
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (response.isSuccessful) {
                    if (response.body()!!.statusCode == "200" && response.body()!!.status) {
                        val responseObj: ArrayList<ServiceSolutionCategoryDataModel>? =
                            response.body()!!.responseObject?.serviceSolutionCategory?.data
                        if (responseObj != null && responseObj.size > 0) {
                            // Only the first category entry is used; any further entries are
                            // ignored.
                            mFiltersObj = responseObj[0]

                            getFilterModelsByType("TYPE_OF_SERVICE")
                            getFilterModelsByType("APPLICATIONS")
                            setFilterCount()
                        }
                    } else {
                        showShortToast("" + response.body()!!.message)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            this@CatalogueActivity,
                            vecvSharedPrefManager,
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else if (response.code() != 400) {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<FilterResponseObject>>,
                throwable: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                throwable.message?.let { showShortToast(it) }
            }
        })
    }

    /**
     * Opens the detail screen with the tapped item and a caller tag. The Serializable cast throws
     * at runtime if ServiceSolutionModel does not implement Serializable.
     */
    override fun onClickCalatogueItem(itemModel: ServiceSolutionModel) {
        val it = Intent(this, FeaturedServicesActivity::class.java)
        it.putExtra("KEY_CALLED_FROM", "CATALOGUE")
        it.putExtra("KEY_DATA", itemModel as Serializable?)
        startActivitywithIntentExtras(it, getString(R.string.marketplace))
    }

    /**
     * The tag passed to each adapter picks the chip list, and unknown tags are ignored. The whole
     * adapter is redrawn because one tap can change several chips, for example checking or
     * unchecking "All".
     */
    override fun onItemClicked(
        vh: RecyclerView.ViewHolder?,
        item: FilterOptionItemModel,
        pos: Int,
        type: String
    ) {
        when (type) {
            "marketplace" -> {
                filterItemClickChanges(item, pos, mMarketPlaceFilters)
                mMarketPlaceAdapter.notifyDataSetChanged()
            }
            "typeofservice" -> {
                filterItemClickChanges(item, pos, mTypeOfServiceFilters)
                mServiceAdapter.notifyDataSetChanged()
            }
            "applications" -> {
                filterItemClickChanges(item, pos, mApplicationsFilters)
                mApplicationsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Flips the tapped chip and then keeps the group consistent. Example with [All, A, B] starting
     * at [T,F,F]: tapping A gives [F,T,F], and tapping B then selects every specific entry, so the
     * group collapses back to [T,F,F]. Tapping A again from [F,T,F] leaves nothing selected, which
     * also returns to "All". Tapping "All" always ends at [T,F,F].
     */
    fun filterItemClickChanges(
        item: FilterOptionItemModel,
        pos: Int,
        mList: ArrayList<FilterOptionItemModel>
    ) {
        mList[pos].isChecked = !mList[pos].isChecked
        if (item.tabName == "All") {
            allCheckedInFilters(mList)
        } else {
            var mCountSelected = 0
            mList.forEach { mItem ->
                if (mItem.tabName != "All" && mItem.isChecked) {
                    mCountSelected++
                }
            }

            // Every specific entry checked, or none checked, means the same as "All". Otherwise
            // "All" at index 0 is unchecked so it never sits alongside specific choices.
            if (mCountSelected == mList.size - 1 || mCountSelected == 0) {
                allCheckedInFilters(mList)
            } else {
                mList[0].isChecked = false
            }
        }
    }

    /**
     * Checks index 0 and clears every other chip, assuming the "All" chip sits at index 0 as
     * getFilterModelsByType arranges.
     */
    fun allCheckedInFilters(mList: ArrayList<FilterOptionItemModel>) {
        for ((i, item) in mList.withIndex()) {
            if (i == 0) item.isChecked = true
            else item.isChecked = false
        }
    }
}
