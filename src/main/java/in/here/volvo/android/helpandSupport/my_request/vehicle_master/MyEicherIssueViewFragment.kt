/*
 * Shows the user's service requests of type "Eicher Issue" in a paged list and lets the user
 * filter them by person name, request category and status through three dropdown spinners.
 * `onViewCreated` fills the status list and wires the list, then `init` starts two network calls
 * and fills the status spinner straight away. When the name list arrives, it fills the name
 * spinner and triggers the first list load. Spinner selections write `selectedNameId`,
 * `selectedCategory` and `selectedStatus`, which every request builder reads, and then call
 * `getFilterServiceRequest`, which replaces the adapter's data. Scrolling to the end sets
 * `loading` to false until the larger request finishes, which stops repeated requests.
 */
package `in`.here.volvo.android.helpandSupport.my_request.vehicle_master

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.helpandSupport.myEicherIssue.CatDetailResponseInMyEicher
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Option
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.HelpAndSupportCatRequest
import `in`.here.volvo.android.model.ResponseFilterNameList
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.model.ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew.Request
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew.Request.RequestData
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_my_request_vehicle_master.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The adapter receives this fragment as its `ItemClickCallback`; the `setOnClickListener` callback
 * below has an empty body, so item clicks do nothing here.
 */
class MyEicherIssueViewFragment : Fragment(), ItemClickCallback {

    /**
     * The touch listeners on all three spinners set this flag. Only the category listener reads
     * and clears it, so a category selection reloads the list only after a touch.
     */
    private var isSpinnerTouched: Boolean = false
    /**
     * Assigned only when the host is a `HelpAndSupportHomeActivity`; under any other host it stays
     * unset, and reading it would throw.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    var first = 0

    companion object {
        const val TAG = "MyRequestVehicleMasterFragment"
        /**
         * Sent with every request made in this fragment.
         */
        private const val KEY = "YOUR_API_KEY"
        /**
         * The argument bundle is left empty; the fragment reads no arguments.
         */
        fun newInstance(): MyEicherIssueViewFragment {
            val args = Bundle()
            val fragment = MyEicherIssueViewFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_my_request_vehicle_master, container, false)
    }

    /**
     * Order matters: `statusList` must be set before `init` calls `selectStatus`, and the recycler
     * must be set up before any response can call `mAdapter.setData`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A spinner index maps to this list's entry; index 0, "All", is turned into an empty
        // status, meaning no status filter.
        statusList = listOf("All", "New", "In Progress", "Hold", "Closed", "Reopen")
        rcvDataList.adapter = mAdapter
        layoutManager = LinearLayoutManager(activity as Context)
        rcvDataList.layoutManager = layoutManager
        setupRecyclerView()
        init()
    }

    var catListForSelection: ArrayList<Option> = ArrayList()
    /**
     * `selectStatus` runs synchronously, but the name and category spinners are filled later in
     * network callbacks, in whatever order the responses arrive.
     */
    fun init() {
        getFilterForNameList()
        selectStatus()
        getCatForHelpAndSupport()
    }


    /**
     * Closes any open dropdown popup before the fragment leaves the foreground.
     */
    override fun onPause() {
        spnrFilterByName.dismiss()
        spnrFilterByRequestType.dismiss()
        spnrFilterByStatus.dismiss()
        super.onPause()
    }

    /**
     * Fetches the category options for "MY_EICHER_ISSUE" and fills the request-type spinner from
     * them. A failed call is ignored, so the spinner stays empty.
     */
    fun getCatForHelpAndSupport() {

        // `Build.ID`, the platform build identifier, is sent in the parameter slot named
        // `manufacturer`.
        val manufacturer = Build.ID
        // The token is read as stored, while `deviceId` and `firstname` are passed through
        // `CryptoAES.decrypt`.
        val token = SharedPreferenceUtils.getInstance(activity as Context)
            .getString("token", "")
        val requestData =
            HelpAndSupportCatRequest.Request.RequestData("MY_EICHER_ISSUE")

        val catForHelpAndSupportRequest =
            HelpAndSupportCatRequest(HelpAndSupportCatRequest.Request(requestData))

        // Throws if `getApiClientSecure()` returns null, whereas the lazy `apiService` property
        // skips the call in that case.
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)

        val call = apiService.getCatForHelpAndSupport(
            token,
            KEY,
            manufacturer, catForHelpAndSupportRequest
        )
        call!!.enqueue(object : Callback<CatDetailResponseInMyEicher> {
            override fun onResponse(
                call: Call<CatDetailResponseInMyEicher>,
                response: Response<CatDetailResponseInMyEicher>
            ) {
                // Rebuilds the list with "All" first and then each option's `codeValue` in order,
                // so spinner index n > 0 matches `catListForSelection[n - 1]`. For example,
                // options [A, B] give ["All", A, B].
                if (response.isSuccessful) {
                    requestTypeList.clear()
                    val dataList = response.body()

                    // When `responseObject` is null, the list has already been cleared but the
                    // spinner is not refreshed.
                    if (dataList?.responseObject != null) {
                        catListForSelection = response.body()!!.responseObject.options

                        val categories: List<String> = ArrayList()
                        requestTypeList.add("All")
                        for (i in 0 until catListForSelection.size) {
                            requestTypeList.add(catListForSelection[i].codeValue)
                        }
                        selectCategory()
                    }
                }

            }

            override fun onFailure(
                call: Call<CatDetailResponseInMyEicher>,
                t: Throwable
            ) {
            }
        }
        )
    }

    // Select the request type category
    private fun selectCategory() {
        // This runs from a network callback, and the synthetic view lookup yields null once the
        // fragment's view is gone.
        if (spnrFilterByRequestType != null) {
            spnrFilterByRequestType.setItems(requestTypeList)
            spnrFilterByRequestType.selectItemByIndex(0)
            spnrFilterByRequestType.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    isSpinnerTouched = true
                    // Passes the event on to the view's own touch handling so the dropdown still
                    // opens; the flag is set first so the selection that follows counts as
                    // user-made.
                    return v?.onTouchEvent(event) ?: true
                }
            })
            // The cast throws if the host activity is not a `LifecycleOwner`; a `FragmentActivity`
            // host is one.
            spnrFilterByRequestType.lifecycleOwner = activity as LifecycleOwner
            // Index 0 clears the category filter; otherwise the key is taken one slot back.
            // Picking index 2 with options [A, B] selects B's `keyCode`, and the list then reloads
            // the first 10 rows.
            spnrFilterByRequestType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedCategory =
                    if (newIndex == 0) "" else catListForSelection[newIndex - 1].keyCode
                if (isSpinnerTouched) {
                    getFilterServiceRequest(0, 10)
                    isSpinnerTouched = false
                }
            }
            // A touch outside the open popup closes it.
            spnrFilterByRequestType.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByRequestType.dismiss()
            }

        }
    }


    private fun selectStatus() {
        // Unlike the category spinner, every status selection reloads the list, whether or not it
        // followed a touch.
        if (spnrFilterByStatus != null) {
            spnrFilterByStatus.setItems(statusList)
            spnrFilterByStatus.selectItemByIndex(0)
            spnrFilterByStatus.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    isSpinnerTouched = true
                    return v?.onTouchEvent(event) ?: true
                }
            })
            spnrFilterByStatus.lifecycleOwner = activity as LifecycleOwner
            // Index 1 stores "New", which the request builders rewrite to "Open" before sending;
            // index 0 stores "" to mean all statuses.
            spnrFilterByStatus.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedStatus = if (newIndex == 0) "" else statusList[newIndex]
                getFilterServiceRequest(0, 10)
            }
            spnrFilterByStatus.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByStatus.dismiss()
            }

        }
    }


    var requestTypeList = ArrayList<String>()
    var statusList: List<String> = emptyList()
    /**
     * These lazy values call `requireContext()` on first use, so they must first be read while the
     * fragment is attached. After that they are cached for the fragment's lifetime.
     */
    private val sharedUtils: SharedPreferenceUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }

    /**
     * Stored values are decrypted on first read, with "" passed in when the key is missing.
     */
    private val username: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname", ""))
    }
    private val authorization: String by lazy {
        sharedUtils.getString("token", "")
    }

    private val deviceId: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", ""))
    }

    /**
     * First created in `onViewCreated`, which gives it this fragment as its click callback.
     */
    val mAdapter: MyEicherIssueAdapter by lazy {
        MyEicherIssueAdapter(requireContext(), this)
    }

    var mPref: SharedPreferenceUtils? = null

    /**
     * When `getApiClientSecure()` returns null this is null too, and the `?.` calls below then
     * send no request and hide no progress dialog.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
    }

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Some paths replace this reference with the response's list, and others clear and refill it
     * in place.
     */
    var serviceRequestList = ArrayList<ServiceRequestDetail>()


    /**
     * Runs only after the name list arrives, so the first load starts with an empty
     * `selectedNameId`.
     */
    private fun setUpView() {
        getServiceRequest(0, 10)
    }

    /**
     * The no-argument `Handler` binds to the looper of the thread that builds the fragment, so
     * posted work runs there.
     */
    private var handler: Handler = Handler()
    private var isLoading: Boolean = false

    /**
     * An empty string in any of these filter fields means "no filter" for that field in the
     * request.
     */
    private var selectedCategory: String = ""
    private var selectedStatus: String = ""
    private var selectedName: String = ""
    private var selectedNameId: String = ""
    /**
     * Loads the first list. The first `RequestData` argument is always 0 and `page` is ignored. A
     * false `status` shows the "no data" text, a non-200 reply leaves the views as they are, and
     * the progress dialog is hidden in every response case.
     */
    private fun getServiceRequest(page: Int, size: Int) {
        // "New" is sent to the server as "Open"
        if (selectedStatus == "New" || selectedStatus == "new"){
            selectedStatus = "Open"
        }

        // Arguments are positional: `getServiceRequestWithProgress` passes `page` in the first
        // slot, and the third names the request type.
        val requestData = RequestData(
            0, size, "Eicher Issue", selectedCategory, "", selectedStatus, selectedNameId
        )
        val pojoDealerRequest = PojoGetServiceRequestNew(Request(requestData))

        val call = apiService?.getMyEicherServiceRequestNew(
            deviceId, authorization, KEY, pojoDealerRequest
        )

        call?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onResponse(
                call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>,
            ) {
                // The reply must be HTTP success and also carry the string status code "200".
                if (response.isSuccessful && response.body()?.statusCode == "200") {
                    if (response.body()!!.status) {
                        setinitialServiceRequestData(response.body())
                        if (ll_list_data_head != null){
                            ll_list_data_head.visibility = View.VISIBLE
                        }
                        if (rcvDataList != null) {
                            rcvDataList.visibility = View.VISIBLE
                        }
                        if (txtVihicalNoDataFound != null) {
                            txtVihicalNoDataFound.visibility = View.GONE
                        }
                    } else {
                        if (ll_list_data_head != null){
                            ll_list_data_head.visibility = View.GONE
                        }
                        if (rcvDataList != null) {
                            rcvDataList.visibility = View.GONE
                        }
                        if (txtVihicalNoDataFound != null) {
                            txtVihicalNoDataFound.visibility = View.VISIBLE
                        }
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    var filterNameList = listOf<String>()
    var filterNameIdList = listOf<String>()
    /**
     * Used by all three spinner listeners. It replaces the adapter's data with at most `size` rows
     * from the start. A null `responseObject` clears the adapter but still shows the list views.
     */
    private fun getFilterServiceRequest(page: Int, size: Int) {
        if (selectedStatus == "New" || selectedStatus == "new"){
            selectedStatus = "Open"
        }
        val requestData = RequestData(0, size, "Eicher Issue", selectedCategory, "",
            selectedStatus, selectedNameId)
        val pojoDealerRequest = PojoGetServiceRequestNew(Request(requestData))

        val call = apiService?.getMyEicherServiceRequestNew(
            deviceId, authorization, KEY, pojoDealerRequest
        )

        call?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onResponse(
                call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>,
            ) {
                if (response.isSuccessful && response.body()?.statusCode == "200") {
                    if (response.body()!!.status) {
                        if (response.body()!!.responseObject != null){
                            // Throws if `serviceRequest` is null while `responseObject` is
                            // present.
                            serviceRequestList = response.body()!!.responseObject.serviceRequest!!
                            mAdapter.setData(serviceRequestList)
                        } else { mAdapter.setData(null) }
                                        // The views change only when all three still exist.
                                        if (ll_list_data_head != null && rcvDataList != null && txtVihicalNoDataFound != null) {
                                        ll_list_data_head.visibility = View.VISIBLE
                                        rcvDataList.visibility = View.VISIBLE
                                        txtVihicalNoDataFound.visibility = View.GONE
                                        }
                    } else {
                        if (rcvDataList != null || ll_list_data_head != null || txtVihicalNoDataFound != null) {
                            rcvDataList.visibility = View.GONE
                            ll_list_data_head.visibility = View.GONE
                            txtVihicalNoDataFound.visibility = View.VISIBLE
                        }
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * The only path that sends `page`. Both success and failure set `loading` back to true and
     * hide the footer progress bar, which re-arms the scroll trigger.
     */
    private fun getServiceRequestWithProgress(page: Int, size: Int) {
        if (selectedStatus == "New" || selectedStatus == "new"){
            selectedStatus = "Open"
        }
        val requestData = RequestData(
            page, size, "Eicher Issue", selectedCategory, "", selectedStatus, selectedNameId
        )
        val pojoDealerRequest = PojoGetServiceRequestNew(Request(requestData))

        val call = apiService?.getMyEicherServiceRequestNew(
            deviceId, authorization, KEY, pojoDealerRequest
        )

        call?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
                progressBarVehicalMaster?.visibility = View.INVISIBLE
                loading = true
            }

            override fun onResponse(
                call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>,
            ) {
                if (response.isSuccessful && response.body()?.statusCode == "200") {
                    // `setServiceRequestData` replaces the whole list, which suits the scroll
                    // trigger's request for every row so far plus 10 more.
                    setServiceRequestData(response.body())
                }
                progressBarVehicalMaster?.visibility = View.INVISIBLE
                loading = true
            }
        })
    }

    /**
     * Scroll paging state: `loading` true means a new request may start, and `page` counts scroll
     * and delayed loads.
     */
    var page = 0
    var loading = true
    var pastVisiblesItems = 0
    var totalItemCount = 0
    /**
     * The listener reads the `layoutManager` field each time it runs, so it uses the last instance
     * assigned here, which is the one attached to the recycler.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(activity as Context)
        rcvDataList.layoutManager = layoutManager
        rcvDataList.itemAnimator = DefaultItemAnimator()
        rcvDataList.adapter = mAdapter
        layoutManager = LinearLayoutManager(activity as Context)
        rcvDataList.layoutManager = layoutManager
        rcvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is checked only on downward scrolls.
                if (dy > 0) { //check for scroll down
                    val visibleItemCount: Int = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()
                    if (loading) {
                        // Example: with 10 items, 6 visible and the first visible at position 4, 6
                        // + 4 >= 10, so one request for 20 rows from offset 0 is sent. `loading`
                        // stays false until it returns.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            loading = false
                            page++
                            progressBarVehicalMaster.visibility = View.VISIBLE
                            getServiceRequestWithProgress(0,totalItemCount+10)
                        }
                    }
                }
            }
        })
    }


    /**
     * With `isInitLoad` true, loads the first 10 rows at once. Otherwise it waits 2000 ms on the
     * handler's thread and then requests the next page.
     */
    fun loadData(isInitLoad: Boolean = false) {
        if (isInitLoad) {
            getServiceRequest(0, 10)
        } else {
            handler.postDelayed({
                val currentIndex: Int = serviceRequestList.size
                // The pre-increment means a page value of 0 requests page 1. The reply replaces
                // the list rather than appending to it.
                getServiceRequestWithProgress(++page, 10)
                isLoading = false
            }, 2000)
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

    }

    override fun setOnClickListener(t: Any) {

    }

    /**
     * Clears and refills the list in place. If `getServiceRequest` earlier took the response's
     * list by reference, that same list object is cleared. `newItem!!` throws when
     * `serviceRequest` is null.
     */
    private fun setServiceRequestData(response: ResponseGetServiceRequest?) {
        if (response?.responseObject != null) {
            serviceRequestList.clear()
            val newItem = response.responseObject.serviceRequest
            serviceRequestList.addAll(newItem!!)
            mAdapter.setData(serviceRequestList)
        } else { mAdapter.setData(null) }
    }
    // set First time Service request Data
    private fun setinitialServiceRequestData(response: ResponseGetServiceRequest?) {
        if (response?.responseObject != null) {
            val newItem = response.responseObject.serviceRequest
            serviceRequestList = newItem!!
            mAdapter.setData(serviceRequestList)

             // "Hold", "Open" and "" have no branch here, so the spinner is left where it is.
             // Because "New" has already been rewritten to "Open", that branch matches only if a
             // later step sets "New" back.
             if (selectedStatus == "All"){
                spnrFilterByStatus.selectItemByIndex(0)
            }
            if (selectedStatus == "New"){
                spnrFilterByStatus.selectItemByIndex(1)
            }
            if (selectedStatus == "In Progress"){
                spnrFilterByStatus.selectItemByIndex(2)
            }
            if (selectedStatus == "Closed"){
                spnrFilterByStatus.selectItemByIndex(4)

            }
            if (selectedStatus == "Reopen"){
                spnrFilterByStatus.selectItemByIndex(5)
            }
        } else { mAdapter.setData(null) }
    }


    /**
     * Sets the status spinner from the contents of `dataList`. Any "Closed" item selects index 0
     * ("All"). Otherwise it selects index 1, and `selectedStatus` becomes "Open" only when some
     * item is "New". For example, [New, New] gives index 1 and "Open", and [Hold] gives index 1
     * with the status unchanged.
     */
    fun checkVehicalData(dataList: List<ServiceRequestDetail>?){
        if(spnrFilterByStatus!= null){
            val openList = ArrayList<ServiceRequestDetail>()
            // Throws when `dataList` is null and the spinner exists. The `equals` calls pass
            // `false` for ignoreCase, so the match is case-sensitive.
            for (i in dataList!!){
                if (i.status.equals("New",false)){
                    openList.add(i)
                }
            }
            if (openList.size > 0){
                val closedList = ArrayList<ServiceRequestDetail>()
                for (i in dataList){
                    if (i.status.equals("Closed",false)){
                        closedList.add(i)
                    }
                }
                if (closedList.size>0){
                    selectedStatus = "All"
                    spnrFilterByStatus.selectItemByIndex(0)
                }else {
                    selectedStatus = "Open"
                    spnrFilterByStatus.selectItemByIndex(1)
                }
            } else {
                val closedList = ArrayList<ServiceRequestDetail>()
                for (i in dataList){
                    if (i.status.equals("Closed",false)){
                        closedList.add(i)
                    }
                }
                if (closedList.size>0){
                    selectedStatus = "All"
                    spnrFilterByStatus.selectItemByIndex(0)
                }else {
                    spnrFilterByStatus.selectItemByIndex(1)
                }

            }
        }
    }



        /* Get the Name for User */

        private fun getFilterForNameList() {
        // Fetches the person names for the name filter. Its success path is the only place in this
        // code that fills the name spinner and starts the first list load.
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiService.getFilterForNameList(deviceId, authorization, KEY)
        call.enqueue(object : Callback<ResponseFilterNameList> {
            override fun onResponse(
                call: Call<ResponseFilterNameList>,
                response: retrofit2.Response<ResponseFilterNameList>,
            ) {
                // Throws if a successful reply has no body. The progress dialog is hidden only on
                // HTTP success.
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode == "200") {
                        setFilterNameList(response.body()!!.responseObject)
                    }
                } else if (isAdded) {
                    showToast(resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(call: Call<ResponseFilterNameList>, t: Throwable) {
                // `resources` needs an attached fragment, so the toast is shown only while
                // `isAdded`.
                if (isAdded) showToast(resources.getString(R.string.something_wrong_with_response))
            }
        })
    }

    // Set name list for vehical
    private fun setFilterNameList(responseObject: ResponseFilterNameList.ResponseObject) {
        // Builds two parallel lists in which a name and its `personId` share an index.
        val list = ArrayList<String>()
        val listId = ArrayList<String>()
        // With no names returned, neither the name spinner nor the first list load is set up.
        if (responseObject.filterByNameResponse == null) return
        val filterList = responseObject.filterByNameResponse
        for (i in 0 until filterList.size) {
            val item = filterList[i]
            val name = item.name
            list.add(name)
            val id = item.personId
            listId.add(id)
        }
        filterNameList = list
        filterNameIdList = listId
        // The spinner must be filled before `setUpView` starts the first load.
        selectNameList()
        setUpView()

    }

    // Select the name of person
    private fun selectNameList() {
        // Fills the name spinner and reloads the list on every selection, whether or not it
        // followed a touch.
        if (spnrFilterByName != null) {
            spnrFilterByName.setItems(filterNameList)
            spnrFilterByName.selectItemByIndex(0)
            // Cleared to match index 0, which is treated as "no name filter" whatever name sits
            // there.
            selectedNameId = ""
            spnrFilterByName.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    isSpinnerTouched = true
                    return v?.onTouchEvent(event) ?: true
                }
            })
            spnrFilterByName.lifecycleOwner = activity as LifecycleOwner
            // For example, index 2 sends `filterNameIdList[2]`, the id paired with the name at
            // that index, while index 0 sends "".
            spnrFilterByName.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedName = filterNameList[newIndex]
                selectedNameId = if (newIndex == 0) "" else filterNameIdList[newIndex]
                getFilterServiceRequest(0, 10)
            }
            spnrFilterByName.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByName.dismiss()
            }

        }
    }

}
