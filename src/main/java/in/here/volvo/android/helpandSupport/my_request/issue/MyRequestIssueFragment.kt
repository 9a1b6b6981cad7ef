/*
 * Shows a paged list of the user's requests under four tabs (Sales, After Market, Eicher Live,
 * Other), with person, request-type and status filters, each fed by a Retrofit call. Start-up is a
 * chain: the name-list result triggers the Sales subcategory fetch, and that result fills the
 * request-type spinner and loads the first page. Tabs and spinners write shared fields
 * (selectedCategory, selectedSubCategory, selectedStatus, selectedNameId) that every request
 * builder reads. Sales and After Market use mSalesAdapter with pages of 10; Eicher Live and Other
 * use mAdapter with pages of 50.
 */
package `in`.here.volvo.android.helpandSupport.my_request.issue

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.CategoryRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.CategoryRequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoCategoryRequest
import `in`.here.volvo.android.model.ResponseCompalintSubcategory
import `in`.here.volvo.android.model.ResponseFilterNameList
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.model.ResponseGetServiceRequestSales
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestSales
import `in`.here.volvo.android.modelServer.PojoResponseSubCatComplaint
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_my_request_issue.*
import kotlinx.android.synthetic.main.fragment_my_request_issue.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registers itself as the ItemClickCallback handed to mAdapter, and the callback body further down
 * is empty.
 */
class MyRequestIssueFragment : Fragment(), ItemClickCallback {

  /**
   * Created on first use with requireContext(), so it must not be touched before the fragment is
   * attached; it shows the Eicher Live and Other rows held in dataMyList.
   */
  val mAdapter by lazy {
    MyRequestEicherAndOtherAdapter(requireContext(), this)
  }
  /**
   * Shows the Sales and After Market rows held in dataList; the sales result handlers swap it onto
   * rcvIssueList.
   */
  internal val mSalesAdapter by lazy {
    MyRequestIssueSalesAdapter(activity)
  }
  /**
   * Set only when the host is a HelpAndSupportHomeActivity; reading it under any other host throws
   * UninitializedPropertyAccessException.
   */
  lateinit var helpAndSupportAct: HelpAndSupportHomeActivity

  /**
   * Request-type spinner entries; when filled from a response it always starts with "All" at index
   * 0, and index 0 maps to an empty selectedSubCategory.
   */
  private var categoryList = listOf<String>()
  /**
   * Empty means no subcategory filter; it is reset to empty on every tab change.
   */
  private var selectedSubCategory: String = ""
  /**
   * Starts at "Sales" because the start-up chain loads through setUpView, which branches on this
   * value.
   */
  var selectedCategory: String = "Sales"
  /**
   * Status label sent as the filter; each request builder rewrites "New" to "Open", and the Eicher
   * Live tab turns "All" into an empty string.
   */
  internal var selectedStatus: String = "All"
  /**
   * Set by a touch on any of the three spinners and cleared by setUpFilterView, so only a user
   * pick, not a selectItemByIndex call from code, reloads the list.
   */
  private var isSpinnerIssueTouched: Boolean = false
  /**
   * The order matters because status-syncing code selects by index, e.g. index 1 for "Open" and 4
   * for "Closed".
   */
  var statusList = listOf<String>()
  /**
   * Parallel to filterNameIdList: the same index gives a person's name and id.
   */
  var filterNameList = listOf<String>()
  private var selectedName: String = ""
  var filterNameIdList = listOf<String>()
  /**
   * Empty means no person filter; the first spinner entry maps to empty.
   */
  private var selectedNameId: String = ""
  private val sharedUtils by lazy { SharedPreferenceUtils(requireContext()) }
  /**
   * Read once on first use, so a token saved later is not picked up by this fragment instance.
   */
  private val authorization by lazy { sharedUtils.getString("token", "") }
  /**
   * Read and decrypted once on first use, then sent as a header value on every request.
   */
  private val deviceId by lazy {
    OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", ""))
  }
  /**
   * May be null when getApiClientSecure returns null; the safe calls below then skip the request
   * and neither callback runs.
   */
  private val apiService by lazy {
    ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
  }
  private lateinit var layoutManager: LinearLayoutManager
  /**
   * Stops the scroll listener from asking for another page while one is in flight; both callbacks
   * of the "More" requests clear it.
   */
  private var isLoading: Boolean = false
  var loading = true
  var pastVisiblesItems = 0
  var visibleItemCount = 0
  var totalItemCount = 0
  /**
   * Zero-based page index; first-page loads reset it to 0, and the scroll listener increments it
   * before each next-page request.
   */
  var page = 0
  /**
   * Starts true so no paging happens until a first-page response says more pages exist.
   */
  internal var last = true


  companion object {
    const val TAG = "MyRequestIssueFragment"
    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads the arguments.
     */
    fun newInstance(): MyRequestIssueFragment {
      val args = Bundle()
      val fragment = MyRequestIssueFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_my_request_issue, container, false)
  }

  /**
   * Uses the deprecated Activity overload and keeps the host only when it is a
   * HelpAndSupportHomeActivity.
   */
  @Deprecated("Deprecated in Java")
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    if (activity is HelpAndSupportHomeActivity) {
      helpAndSupportAct = activity
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The index order must match the positions used by
    // setinitialServiceRequestRequestSaleAndAfterMarket and the two check methods.
    statusList = listOf("All", "New", "In Progress", "Hold", "Closed", "Reopen")
    // Branches on the checked button's label text, so the labels must match these strings exactly.
    // Each branch sets the layout weights and selectedCategory, starts that tab's load and then
    // redraws the icons through changeTab.
    requireView().radioGroup.setOnCheckedChangeListener { _, i ->
      val radioButton = radioGroup.findViewById<RadioButton>(i)
      when {
        // Eicher Live shows the request-type filter (two columns in the filter row, four in the
        // heading) and loads its category list; that result then loads the first page.
        radioButton.text.toString() == "Eicher Live" -> {
          ll_flt_by_req_status.weightSum = 2f
          ll_item_heading_view.weightSum = 4f
          spnrFilterByRequestType.visibility = View.VISIBLE
          tvIssueRequestType.visibility = View.VISIBLE
          setupEicherLive()
          changeTab(2)
        }

        // Sales restores "All" if Eicher Live had emptied the status, then fetches subcategories
        // with partner type "01"; the page load follows from that response through selectCategory
        // and setUpView.
        radioButton.text.toString() == "Sales" -> {
          ll_flt_by_req_status.weightSum = 2f
          ll_item_heading_view.weightSum = 4f
          spnrFilterByRequestType.visibility = View.VISIBLE
          tvIssueRequestType.visibility = View.VISIBLE
          selectedCategory = "Sales"
          if (selectedStatus.equals("")) {
            selectedStatus = "All"
          }
          // Reset so the next scroll-triggered request asks for page 1.
          page = 0
          getSalesAfterMarketCategoryList("01")
          changeTab(0)
          // Rebuilds the status spinner at index 0 but does not set selectedStatus itself.
          selectStatus()
        }
        // Same as Sales, but with partner type "02" and tab index 1.
        radioButton.text.toString() == "After Market" -> {
          ll_flt_by_req_status.weightSum = 2f
          spnrFilterByRequestType.visibility = View.VISIBLE
          ll_item_heading_view.weightSum = 4f
          tvIssueRequestType.visibility = View.VISIBLE
          selectedCategory = "After Market"
          if (selectedStatus.equals("")) {
            selectedStatus = "All"
          }
          page = 0
          getSalesAfterMarketCategoryList("02")
          changeTab(1)
          selectStatus()
        }

        else -> {
          // Other hides the request-type filter and narrows the rows to one filter column and
          // three heading columns. It loads directly with isFromFilter true instead of waiting on
          // a category fetch.
          ll_flt_by_req_status.weightSum = 1f
          spnrFilterByRequestType.visibility = View.GONE
          tvIssueRequestType.visibility = View.GONE
          ll_item_heading_view.weightSum = 3f
          // Only "All" remains, so any earlier subcategory list is dropped; the spinner itself is
          // not refilled here.
          categoryList = listOf<String>().plus("All")
          selectedCategory = "Other"
          if (selectedStatus.equals("")) {
            selectedStatus = "All"
          }
          getServiceRequest(selectedCategory, true)
          changeTab(3)
        }
      }
      // Runs after the branch has enqueued its request. Retrofit on Android delivers callbacks
      // later on the main thread, so these resets take effect before any result arrives, and
      // clearing both adapters empties the list while the new tab loads.
      selectedSubCategory = ""
      mSalesAdapter.setData(null, selectedCategory)
      mAdapter.setData(null, selectedCategory)
    }
    // Kept in a field because the scroll listener reads its child and item counts.
    layoutManager = LinearLayoutManager(activity)
    layoutManager.onSaveInstanceState()
    requireView().rcvIssueList.layoutManager = layoutManager

    requireView().rcvIssueList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls can trigger the next page.
        if (dy > 0) {


          val visibleItemCount = layoutManager.childCount;
          totalItemCount = layoutManager.itemCount;
          pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

          if (loading) {
            // Loads more once the last item is on screen. For example, 6 visible children from
            // position 14 with 20 items gives 6 + 14 = 20 ≥ 20, so page becomes 1, as long as the
            // server has not marked the last page and no load is running.
            if (visibleItemCount + pastVisiblesItems >= totalItemCount && !last && !isLoading) {
              isLoading = true
              loading = false
              page++
              progressBarIssue.visibility = View.VISIBLE
              // Sales and After Market page by 10 through the sales endpoint; Eicher Live and
              // Other page by 50 through the service request endpoint.
              if (selectedCategory == "Sales" || selectedCategory == "After Market") {
                getSalesAndAfterMarketRequestMore(selectedCategory, page)
              } else if (selectedCategory == "Other") {
                getServiceRequestMore(selectedCategory, page)
              } else if (selectedCategory == "Eicher Live") {
                getServiceRequestMore(selectedCategory, page)
              }
              loading = true
            }
          }
        }
      }

    })

    // Runs after the listeners are in place, because its chain ends in list loads that fill
    // rcvIssueList.
    init()
  }

  /**
   * Starts the start-up chain with the name-list request and sets up the status spinner in the
   * meantime. The request list loads only after the name and subcategory responses come back.
   */
  fun init() {

    getFilterForNameList()
    selectStatus()
  }

  /**
   * Closes any open spinner popup before the fragment pauses.
   */
  override fun onPause() {
    requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName).dismiss()
    requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType).dismiss()
    requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).dismiss()
    super.onPause()
  }

  /**
   * An "All" status becomes an empty string for this tab; the first page loads once the category
   * response arrives.
   */
  private fun setupEicherLive() {
    selectedCategory = "Eicher Live"
    if (selectedStatus.equals("All")) {
      selectedStatus = ""
    }
    getCategoryList()
  }

  /**
   * Fills the request-type spinner from categoryList at index 0 and wires touch, pick and
   * outside-touch handling. It then loads the first page for the current tab through setUpView,
   * even when the spinner is not found.
   */
  private fun selectCategory() {
    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType) != null) {
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType)
          .setItems(categoryList)
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType)
          .selectItemByIndex(0)
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType)
          .setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
              // Marks a user interaction and still forwards the event to the spinner, so the
              // spinner opens as usual.
              isSpinnerIssueTouched = true
              return v?.onTouchEvent(event) ?: true
            }
          })
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType)
          .lifecycleOwner = activity
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType)
          .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            selectedSubCategory = if (newIndex == 0) "" else categoryList[newIndex]
            // A pick made by code without a prior touch only updates the field.
            if (isSpinnerIssueTouched) {
              setUpFilterView(true)
            }
          }

      // Tapping outside the open popup closes it.
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType)
          .setOnSpinnerOutsideTouchListener { _, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByRequestType).dismiss()
          }
    }
    setUpView()
  }

  /**
   * Redraws the top icons of the four tab buttons: position 0 is Sales, 1 After Market, 2 Eicher
   * Live and 3 Other. In each case the chosen tab's button gets its active drawable and the others
   * get their inactive ones; any other position changes nothing.
   */
  fun changeTab(pos: Int) {

    when (pos) {
      0 -> {
        requireView().findViewById<RadioButton>(R.id.radioSales).setCompoundDrawablesWithIntrinsicBounds(
            null, requireActivity().resources.getDrawable(R.drawable.ic_sales_icon, null), null,
            null
        )
        requireView().findViewById<RadioButton>(R.id.radioAfterMarket)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                requireActivity().resources.getDrawable(
                    R.drawable.ic_aftermarket_help_and_sup, null
                ),
                null,
                null
            )
        requireView().findViewById<RadioButton>(R.id.radioEicherLive)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                requireActivity().resources.getDrawable(R.drawable.ic_live_gray_icon, null), null,
                null
            )
        requireView().findViewById<RadioButton>(R.id.radioOther)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_other, null), null, null
            )
      }
      1 -> {
        requireView().findViewById<RadioButton>(R.id.radioSales)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_sales_gray_icon, null),
                null, null
            )
        requireView().findViewById<RadioButton>(R.id.radioAfterMarket)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                requireActivity().resources.getDrawable(R.drawable.ic_aftermarket_icon, null), null,
                null
            )
        requireView().findViewById<RadioButton>(R.id.radioEicherLive)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                requireActivity().resources.getDrawable(R.drawable.ic_live_gray_icon, null), null,
                null
            )
        requireView().findViewById<RadioButton>(R.id.radioOther)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_other, null), null, null
            )
      }
      2 -> {
        requireView().findViewById<RadioButton>(R.id.radioSales)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_sales_gray_icon, null),
                null, null
            )
        requireView().findViewById<RadioButton>(R.id.radioAfterMarket)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                requireActivity().resources.getDrawable(R.drawable.ic_aftermarket, null), null, null
            )
        requireView().findViewById<RadioButton>(R.id.radioEicherLive)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_live_icon, null), null,
                null
            )
        requireView().findViewById<RadioButton>(R.id.radioOther)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_other, null), null, null
            )
      }
      3 -> {
        requireView().findViewById<RadioButton>(R.id.radioSales)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_sales_gray_icon, null),
                null, null
            )
        requireView().findViewById<RadioButton>(R.id.radioAfterMarket)
            .setCompoundDrawablesWithIntrinsicBounds(
                null,
                requireActivity().resources.getDrawable(R.drawable.ic_aftermarket, null), null, null
            )
        requireView().findViewById<RadioButton>(R.id.radioEicherLive)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_live_gray_icon, null),
                null, null
            )
        requireView().findViewById<RadioButton>(R.id.radioOther)
            .setCompoundDrawablesWithIntrinsicBounds(
                null, requireActivity().resources.getDrawable(R.drawable.ic_other_icon, null), null,
                null
            )
      }
    }
  }

  /**
   * Rebuilds the status spinner from statusList at index 0 with the same touch, pick and
   * outside-touch handling as the other spinners. It is called at start-up and on the Sales and
   * After Market tabs.
   */
  private fun selectStatus() {
    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus) != null) {
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).setItems(statusList)
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(0)
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus)
          .setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
              isSpinnerIssueTouched = true
              return v?.onTouchEvent(event) ?: true
            }
          })
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus)
          .lifecycleOwner = activity
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus)
          .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            selectedStatus = if (newIndex == 0) "All" else statusList[newIndex]
            if (isSpinnerIssueTouched) {
              setUpFilterView(true)
            }
          }
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus)
          .setOnSpinnerOutsideTouchListener { _, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).dismiss()
          }
    }
  }

  /**
   * Fetches request-type subcategories for a partner type ("01" for Sales, "02" for After Market,
   * as the tab handler passes them). Only a "200" status with at least one subcategory fills the
   * spinner. Since that path is also what loads the list, an empty or failed result leaves the tab
   * without a first page.
   */
  private fun getSalesAfterMarketCategoryList(partnerType: String) {
    val pojoResponse = PojoResponseSubCatComplaint(
        PojoResponseSubCatComplaint.Request(PojoResponseSubCatComplaint.Request.RequestData(partnerType))
    )
    // Builds a client on each call instead of using apiService, so a null client throws here
    // instead of being skipped.
    ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java).GetComplaintSubcategory(
        authorization, "YOUR_API_KEY", deviceId, pojoResponse
    ).enqueue(object : Callback<ResponseCompalintSubcategory> {
      override fun onResponse(
          call: Call<ResponseCompalintSubcategory>,
          response: Response<ResponseCompalintSubcategory>
      ) {
        // The view may be gone by the time the response arrives, and resources and showToast need
        // an attached fragment.
        if (view == null) return
        if (response.isSuccessful) {
          if (response.body()!!.statusCode == "200" && response.body()!!.responseObject.subCategory.isNotEmpty()) {
            setSubCategoryList(response.body()!!.responseObject.subCategory)
          }
        } else {
          val msg = resources.getString(R.string.something_wrong_with_response)
          showToast(this@MyRequestIssueFragment, msg)
        }
      }

      override fun onFailure(call: Call<ResponseCompalintSubcategory>, t: Throwable) {
        if (view == null) return
        val msg = resources.getString(R.string.something_wrong_with_response)
        showToast(this@MyRequestIssueFragment, msg)
      }

    })
  }

  /**
   * Builds ["All", codeValue...] in server order, so spinner index n > 0 is the subcategory at
   * response index n - 1.
   */
  private fun setSubCategoryList(response: List<ResponseCompalintSubcategory.ResponseObject.SubCategory>) {
    var codeValueList: MutableList<String> = mutableListOf()
    codeValueList.add("All")
    response.forEachIndexed { index, subCategory ->
      codeValueList.add(subCategory.codeValue)
    }
    categoryList = codeValueList
    selectCategory()
  }

  /**
   * Fetches the Eicher Live service categories; a successful reply with a live view fills the
   * request-type spinner and loads the first page.
   */
  private fun getCategoryList() {
    val request = EicherDemoCategoryRequest(
        CategoryRequest(CategoryRequestData("EICHER_LIVE_SERVICES"))
    )
    apiService?.getDemoCategory(authorization, "YOUR_API_KEY", deviceId, request)
        ?.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {
          override fun onResponse(
              call: Call<ResponseVehicleTypSoftOffer>, response: Response<ResponseVehicleTypSoftOffer>
          ) {
            if (response.isSuccessful && view != null) {
              setCategoryList(response.body())
            }
          }

          override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
            showToast(this@MyRequestIssueFragment, t.localizedMessage.toString())
          }
        })
  }

  /**
   * A null body leaves categoryList and the spinner unchanged and loads nothing. Otherwise "All"
   * goes first, followed by each option's code value.
   */
  private fun setCategoryList(response: ResponseVehicleTypSoftOffer?) {
    val list = mutableListOf<String>()
    if (response == null) return
    list.add("All")
    response.responseObject.options.forEach { list.add(it.codeValue) }
    categoryList = list
    selectCategory()
  }

  /**
   * Loads the first page in initial mode (isFromFilter false) for the current tab; a
   * selectedCategory other than the four tab names does nothing.
   */
  fun setUpView() {
    if (selectedCategory == "Sales" || selectedCategory == "After Market") {
      getSalesAndAfterMarketRequest(selectedCategory, false)
    } else if (selectedCategory == "Other") {
      getServiceRequest(selectedCategory, false)
    } else if (selectedCategory == "Eicher Live") {
      getServiceRequest(selectedCategory, false)
    }
  }

  /**
   * Reloads the first page after a user filter pick and clears the touch flag so that later
   * selections made by code do not reload. An unknown category leaves the flag set.
   */
  fun setUpFilterView(isFromFilter1: Boolean) {
    if (selectedCategory == "Sales" || selectedCategory == "After Market") {
      getSalesAndAfterMarketRequest(selectedCategory, isFromFilter1)
      isSpinnerIssueTouched = false
    } else if (selectedCategory == "Other") {
      getServiceRequest(selectedCategory, isFromFilter1)
      isSpinnerIssueTouched = false
    } else if (selectedCategory == "Eicher Live") {
      getServiceRequest(selectedCategory, isFromFilter1)
      isSpinnerIssueTouched = false
    }
  }

  /**
   * Loads page 0 with 10 rows for Sales or After Market using all current filters. The server's
   * last flag drives paging, and isFromFilter chooses between a plain refresh and the initial
   * path, which also syncs the status spinner.
   */
  private fun getSalesAndAfterMarketRequest(requestType: String, isFromFilter: Boolean) {
    page = 0
    // The spinner says "New" but the server filter is "Open". The field itself is rewritten, and
    // the initial handler maps "Open" back to spinner index 1.
    if (selectedStatus == "New" || selectedStatus == "new") {
      selectedStatus = "Open"
    }
    val body = PojoGetServiceRequestSales(
        PojoGetServiceRequestSales.Request(
            PojoGetServiceRequestSales.Request.RequestData(
                0, 10, requestType, selectedStatus, selectedNameId,
                selectedSubCategory
            )
        )
    )
    apiService?.GetServiceRequestSales(deviceId, authorization, "YOUR_API_KEY", body)
        ?.enqueue(object : Callback<ResponseGetServiceRequestSales> {
          override fun onResponse(
              call: Call<ResponseGetServiceRequestSales>,
              response: Response<ResponseGetServiceRequestSales>
          ) {
            if (response.isSuccessful && view != null) {
              if (response.body()?.statusCode == "200") {
                last = response.body()!!.responseObject.last
                if (isFromFilter) {
                  setServiceRequestSaleAndAfterMarket(response.body()!!.responseObject)
                } else {
                  setinitialServiceRequestRequestSaleAndAfterMarket(response.body()!!.responseObject)
                }
              }
            }
            // Runs on every response, including error replies and a detached view.
            ProgressDialogUtils.getInstance().hideProgress()
          }

          override fun onFailure(call: Call<ResponseGetServiceRequestSales>, t: Throwable) {
            showToast(this@MyRequestIssueFragment, t.message ?: "")
            ProgressDialogUtils.getInstance().hideProgress()
          }
        })
  }

  /**
   * Requests page pageno (size 10) with the same filters and appends the rows; both callbacks
   * clear isLoading so that scrolling can ask again.
   */
  private fun getSalesAndAfterMarketRequestMore(requestType: String, pageno: Int) {
    if (selectedStatus == "New" || selectedStatus == "new") {
      selectedStatus = "Open"
    }
    val body = PojoGetServiceRequestSales(
        PojoGetServiceRequestSales.Request(
            PojoGetServiceRequestSales.Request.RequestData(
                pageno, 10, requestType, selectedStatus, selectedNameId,
                selectedSubCategory
            )
        )
    )
    apiService?.GetServiceRequestSales(deviceId, authorization, "YOUR_API_KEY", body)
        ?.enqueue(object : Callback<ResponseGetServiceRequestSales> {
          override fun onResponse(
              call: Call<ResponseGetServiceRequestSales>,
              response: Response<ResponseGetServiceRequestSales>
          ) {
            isLoading = false
            if (response.isSuccessful && view != null) {
              if (response.body()?.statusCode == "200") {
                setServiceRequestSaleAndAfterMarketMore(response.body()!!.responseObject)
              }
            }
            // Keeps the previous value when there is no body, so a failed page does not reset
            // paging.
            last = response.body()?.responseObject?.last ?: last
            // Uses a safe call because the synthetic view lookup yields null once the fragment's
            // view is gone.
            progressBarIssue?.visibility = View.INVISIBLE
            ProgressDialogUtils.getInstance().hideProgress()
          }

          override fun onFailure(call: Call<ResponseGetServiceRequestSales>, t: Throwable) {
            isLoading = false
            showToast(this@MyRequestIssueFragment, t.message ?: "")
            ProgressDialogUtils.getInstance().hideProgress()
          }
        })
  }

  /**
   * First-page handler: replaces dataList with the content list and refreshes the adapter. It then
   * moves the status spinner to the index matching selectedStatus ("Open" to 1, "Closed" to 4, and
   * so on); a status that matches none of them, such as "", leaves the spinner where it is.
   * Finally it attaches mSalesAdapter to the list.
   */
  internal fun setinitialServiceRequestRequestSaleAndAfterMarket(response: ResponseGetServiceRequestSales.ResponseObject) {

    if (response.complaintEntities != null) {
      // Content must be non-null whenever complaintEntities is.
      dataList = response.complaintEntities.content!!
      mSalesAdapter.setData(dataList, selectedCategory)
      mSalesAdapter.notifyDataSetChanged()

      if (requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus) != null) {
        if (selectedStatus == "All") {
          requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(0)
        }
        if (selectedStatus == "Open") {
          requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(1)
        }
        if (selectedStatus == "In Progress") {
          requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(2)
        }
        if (selectedStatus == "Hold") {
          requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(3)
        }
        if (selectedStatus == "Closed") {
          requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(4)
        }
        if (selectedStatus == "Reopen") {
          requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(5)
        }
      }
    } else {
      mSalesAdapter.setData(null, selectedCategory)
    }
    if (requireView().findViewById<RecyclerView>(R.id.rcvIssueList) != null) requireView().findViewById<RecyclerView>(
        R.id.rcvIssueList
    ).adapter = mSalesAdapter
  }

  /**
   * Derives a status from the rows. Both "Open" and "Closed" present gives "All" (index 0), only
   * "Open" gives "Open" (index 1), only "Closed" gives "Closed" (index 4), and neither leaves the
   * status and spinner unchanged. Matching is exact and case-sensitive.
   */
  fun checkRequestSaleAndAfterMarketData(dataList: ArrayList<ResponseGetServiceRequestSales.ResponseObject.ComplaintEntities.ContentList>) {
    //check is it new or close

    //for open status data
    var listStatusOpen = dataList.filter {
      it.status.equals("Open")
    }

    if (listStatusOpen.size > 0) {
      // for close status data
      var listStatusClose = dataList.filter {
        it.status.equals("Closed")
      }
      if (listStatusClose.size > 0) {
        selectedStatus = "All"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(0)
      } else {
        selectedStatus = "Open"
        if (requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus) != null) {
          requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus)
              .selectItemByIndex(1)
        }
      }

    } else {
      var listStatusClose = dataList.filter {
        it.status.equals("Closed")
      }
      if (listStatusClose.size > 0) {
        selectedStatus = "Closed"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(4)
      }
    }
  }

  /**
   * Refresh handler: replaces the rows only when content is non-null and keeps the old rows when
   * content is null. It empties the adapter when complaintEntities itself is null, then attaches
   * mSalesAdapter.
   */
  internal fun setServiceRequestSaleAndAfterMarket(response: ResponseGetServiceRequestSales.ResponseObject) {

    if (response.complaintEntities != null) {
      if (response.complaintEntities.content != null) {
        // Empties the list object that dataList held until now, before the field is pointed at the
        // new content list.
        dataList.clear()
        dataList = response.complaintEntities.content!!
        mSalesAdapter.setData(dataList, selectedCategory)
        mSalesAdapter.notifyDataSetChanged()
      }
    } else {
      mSalesAdapter.setData(null, selectedCategory)
    }
    requireView().findViewById<RecyclerView>(R.id.rcvIssueList).adapter = mSalesAdapter
  }

  /**
   * Appends the page to dataList and passes the whole combined list to setMoreData. An empty page
   * changes nothing, and a missing complaintEntities empties the adapter.
   */
  private fun setServiceRequestSaleAndAfterMarketMore(response: ResponseGetServiceRequestSales.ResponseObject) {

    if (response.complaintEntities != null) {
      if (response.complaintEntities.content!!.size > 0) {
        dataList.addAll(response.complaintEntities.content!!)
        mSalesAdapter.setMoreData(dataList)
      }
    } else {
      mSalesAdapter.setData(null, selectedCategory)
    }
    requireView().findViewById<RecyclerView>(R.id.rcvIssueList).adapter = mSalesAdapter
  }

  /**
   * Rows shown by mSalesAdapter. After a first-page load it is the response's own content list,
   * and later pages are appended to it.
   */
  var dataList = ArrayList<ResponseGetServiceRequestSales.ResponseObject.ComplaintEntities.ContentList>()

  /**
   * Loads the first page of 50 for Eicher Live or Other. "Other" sends selectedCategory in the
   * field where Eicher Live sends selectedSubCategory, and each gets its own callback.
   */
  private fun getServiceRequest(requestType: String, isFromFilter: Boolean) {
    page = 0

    if (selectedStatus == "New" || selectedStatus == "new") {
      selectedStatus = "Open"
    }
    var call: Call<ResponseGetServiceRequest>? = null
    if (requestType.equals("Other")) {
      call = apiService?.GetServiceRequestNew(
          deviceId, authorization, "YOUR_API_KEY",
          PojoGetServiceRequestNew(
              PojoGetServiceRequestNew.Request(
                  PojoGetServiceRequestNew.Request.RequestData(
                      0, 50, requestType, selectedCategory, "", selectedStatus, selectedNameId
                  )
              )
          )
      )
    } else {
      if (selectedStatus == "New" || selectedStatus == "new") {
        selectedStatus = "Open"
      }
      call = apiService?.GetServiceRequestNew(
          deviceId, authorization, "YOUR_API_KEY",
          PojoGetServiceRequestNew(
              PojoGetServiceRequestNew.Request(
                  PojoGetServiceRequestNew.Request.RequestData(
                      0, 50, requestType, selectedSubCategory, "", selectedStatus, selectedNameId
                  )
              )
          )

      )
    }

    // The "Other" callback follows isFromFilter. It shows the no-data text when the status code is
    // not "200" or status is false.
    call?.enqueue(if (requestType.equals("Other")) object : Callback<ResponseGetServiceRequest> {
      override fun onResponse(
          call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>
      ) {
        if (response.isSuccessful && view != null) {
          if (response.body()?.statusCode == "200" && response.body()!!.status) {
            // A full page means more may follow: 50 rows gives last false, 37 gives last true, and
            // a missing list counts as 0.
            last = (response.body()!!.responseObject?.serviceRequest?.size ?: 0) < 50
            if (isFromFilter) {
              setServiceRequestData(response.body())
            } else {
              setinitialServiceRequestData(response.body())
            }
            requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rcvIssueList).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound).visibility =
                View.GONE
          } else {
            requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.rcvIssueList).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound).visibility =
                View.VISIBLE
          }
        }
        ProgressDialogUtils.getInstance().hideProgress()
      }

      override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
        showToast(this@MyRequestIssueFragment, t.message ?: "")
        ProgressDialogUtils.getInstance().hideProgress()
      }
    } else object : Callback<ResponseGetServiceRequest> {
      /**
       * The Eicher Live callback always takes the refresh path whatever isFromFilter is. It shows
       * the no-data text only when the code is "200" with status false; any other code leaves the
       * views as they were.
       */
      override fun onResponse(
          call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>
      ) {
        if (response.isSuccessful && view != null) {
          if (response.body()?.statusCode == "200") {
            if (response.body()!!.status) {
              last = (response.body()!!.responseObject?.serviceRequest?.size ?: 0) < 50
              setServiceRequestData(response.body())
              requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view).visibility =
                  View.VISIBLE
              requireView().findViewById<RecyclerView>(R.id.rcvIssueList).visibility = View.VISIBLE
              requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound).visibility =
                  View.GONE
            } else {
              requireView().findViewById<LinearLayout>(R.id.ll_item_heading_view).visibility =
                  View.GONE
              requireView().findViewById<RecyclerView>(R.id.rcvIssueList).visibility = View.GONE
              requireView().findViewById<AppCompatTextView>(R.id.txtNoDataFound).visibility =
                  View.VISIBLE
            }
          }
        }
        ProgressDialogUtils.getInstance().hideProgress()
      }

      override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
        showToast(this@MyRequestIssueFragment, t.message ?: "")
        ProgressDialogUtils.getInstance().hideProgress()
      }
    })
  }

  /**
   * Requests page pageno (size 50) for Eicher Live or Other, choosing the category field the same
   * way getServiceRequest does, and appends the rows; both callbacks clear isLoading.
   */
  private fun getServiceRequestMore(requestType: String, pageno: Int) {
    if (selectedStatus == "New" || selectedStatus == "new") {
      selectedStatus = "Open"
    }
    var call: Call<ResponseGetServiceRequest>? = null
    call = apiService?.GetServiceRequestNew(
        deviceId, authorization, "YOUR_API_KEY",
        PojoGetServiceRequestNew(
            PojoGetServiceRequestNew.Request(
                PojoGetServiceRequestNew.Request.RequestData(
                    pageno, 50, requestType,
                    if (requestType.equals("Other")) selectedCategory else selectedSubCategory, "",
                    selectedStatus, selectedNameId
                )
            )
        )

    )

    call?.enqueue(
        object : Callback<ResponseGetServiceRequest> {
          override fun onResponse(
              call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>
          ) {
            isLoading = false
            if (response.isSuccessful && view != null) {
              if (response.body()?.statusCode == "200" && response.body()?.status == true) {
                // Same full-page rule as the first page: fewer than 50 rows ends paging.
                last = (response.body()?.responseObject?.serviceRequest?.size ?: 0) < 50
                setServiceRequestDataMore(response.body())
              }
            }
            progressBarIssue?.visibility = View.INVISIBLE
            ProgressDialogUtils.getInstance().hideProgress()
          }

          override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
            isLoading = false
            showToast(this@MyRequestIssueFragment, t.message ?: "")
            ProgressDialogUtils.getInstance().hideProgress()
          }
        }
    )
  }

  /**
   * Replaces dataMyList only when the response holds at least one row, so an empty result keeps
   * the old rows on screen. A missing responseObject empties the adapter, and mAdapter is then
   * attached to the list.
   */
  internal fun setServiceRequestData(response: ResponseGetServiceRequest?) {

    if (response?.responseObject != null) {
      // serviceRequest must be non-null whenever responseObject is.
      if (response.responseObject!!.serviceRequest!!.size > 0) {
        dataMyList.clear()
        dataMyList = response.responseObject.serviceRequest!!
        mAdapter.setData(dataMyList, selectedCategory)
        mAdapter.notifyDataSetChanged()
      }
    } else {
      mAdapter.setData(null, selectedCategory)
    }
    requireView().findViewById<RecyclerView>(R.id.rcvIssueList).adapter = mAdapter
  }

  /**
   * Appends the page to dataMyList and hands the whole combined list to setMoreData. An empty page
   * changes nothing, and a missing responseObject empties the adapter.
   */
  private fun setServiceRequestDataMore(response: ResponseGetServiceRequest?) {

    if (response?.responseObject != null) {
      if (response.responseObject!!.serviceRequest!!.size > 0) {
        dataMyList.addAll(response.responseObject.serviceRequest!!)
        mAdapter.setMoreData(dataMyList)
      }
    } else {
      mAdapter.setData(null, selectedCategory)
    }
    requireView().findViewById<RecyclerView>(R.id.rcvIssueList).adapter = mAdapter
  }

  /**
   * Rows shown by mAdapter for Eicher Live and Other. After a refresh it is the response's own
   * list, and later pages are appended to it.
   */
  var dataMyList = ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>()

  /**
   * Fetches the person filter list; a "200" reply with a live view fills the name spinner and
   * continues the start-up chain.
   */
  private fun getFilterForNameList() {
    ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        .getFilterForNameList(deviceId, authorization, "YOUR_API_KEY")
        .enqueue(object : Callback<ResponseFilterNameList> {
          override fun onResponse(
              call: Call<ResponseFilterNameList>, response: Response<ResponseFilterNameList>
          ) {
            if (response.isSuccessful) {
              ProgressDialogUtils.getInstance().hideProgress()
              if (response.body()!!.statusCode == "200" && view != null) {
                setFilterNameList(response.body()!!.responseObject)
              }

            } else if (view != null) {
              val msg = resources.getString(R.string.something_wrong_with_response)
              showToast(this@MyRequestIssueFragment, msg)
            }
          }

          override fun onFailure(call: Call<ResponseFilterNameList>, t: Throwable) {
            if (view == null) return
            val msg = resources.getString(R.string.something_wrong_with_response)
            showToast(this@MyRequestIssueFragment, msg)
          }
        })
  }

  /**
   * Splits the server entries into parallel name and id lists, fills the name spinner and then
   * fetches the Sales subcategories. A null entry list stops here, and nothing further loads.
   */
  private fun setFilterNameList(responseObject: ResponseFilterNameList.ResponseObject) {
    var nameList: MutableList<String> = mutableListOf()
    var personList: MutableList<String> = mutableListOf()

    if (responseObject.filterByNameResponse == null) return
    responseObject.filterByNameResponse.forEach { filterByNameResponse ->
      nameList.add(filterByNameResponse.name)
      personList.add(filterByNameResponse.personId)
    }
    filterNameList = nameList
    filterNameIdList = personList
    selectNameList()
    getSalesAfterMarketCategoryList("01")

  }

  /**
   * Fills the person spinner at index 0 and clears selectedNameId, so each refill drops any
   * earlier person filter.
   */
  private fun selectNameList() {

    if (requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName) != null) {

      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName).setItems(filterNameList)
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName).selectItemByIndex(0)
      selectedNameId = ""
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName)
          .setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
              isSpinnerIssueTouched = true
              return v?.onTouchEvent(event) ?: true
            }
          })
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName)
          .lifecycleOwner = activity
      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName)
          .setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            selectedName = filterNameList[newIndex]
            selectedNameId = if (newIndex == 0) "" else filterNameIdList[newIndex]
            if (isSpinnerIssueTouched) {
              setUpFilterView(true)
            }
          }

      requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName)
          .setOnSpinnerOutsideTouchListener { _, _ ->
            requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByName).dismiss()
          }
    }
  }

  /**
   * The body is empty, so any call through this callback does nothing.
   */
  override fun setOnClickListener(data: Any) {

  }

  /**
   * Initial handler for the "Other" callback when isFromFilter is false. It replaces dataMyList
   * even with an empty list and refreshes mAdapter. Unlike setServiceRequestData it does not
   * assign mAdapter to rcvIssueList, so what appears depends on the adapter the list already
   * holds.
   */
  internal fun setinitialServiceRequestData(response: ResponseGetServiceRequest?) {
    if (response?.responseObject != null) {
      dataMyList.clear()
      // serviceRequest must be non-null whenever responseObject is.
      dataMyList = response.responseObject.serviceRequest!!
      mAdapter.setData(dataMyList, selectedCategory)
      mAdapter.notifyDataSetChanged()
    } else {
      mAdapter.setData(null, selectedCategory)
    }
  }

  /**
   * Works like checkRequestSaleAndAfterMarketData, but for service rows. Both "Open" and "Closed",
   * or only "Closed", give "All" at index 0; only "Open" gives "Open" at index 1. Neither moves
   * the spinner to index 1 without changing selectedStatus. equals with ignoreCase false is
   * case-sensitive.
   */
  fun checkVehicalData(dataList: List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>) {


    //check is it new or close

    //for open status data
    var listStatusOpen = dataList.filter {
      it.status.equals("Open", false)
    }

    if (listStatusOpen.size > 0) {
      // for close status data
      var listStatusClose: List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail> =
          dataList.filter {
            it.status.equals("Closed", false)
          }
      if (listStatusClose.size > 0) {
        selectedStatus = "All"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(0)
      } else {
        selectedStatus = "Open"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(1)
      }

    } else {
      var listStatusClose = dataList.filter {
        it.status.equals("Closed", false)
      }
      if (listStatusClose.size > 0) {
        selectedStatus = "All"
        requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(0)
      } else {
        requireView().findViewById<PowerSpinnerView>(R.id.spnrFilterByStatus).selectItemByIndex(1)
      }
    }
  }
}
