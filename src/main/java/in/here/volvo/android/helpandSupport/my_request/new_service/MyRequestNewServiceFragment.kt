/*
 * Shows the user's service requests in a paged RecyclerView and narrows them with a radio group
 * and five drop-down spinners for service type, name, request type, status and marketplace status.
 * Setup runs as a chain of calls: onViewCreated fills the static lists and wires the list, then
 * the name-list fetch fills the name spinner and starts the category fetch, whose result fills the
 * request-type spinner and loads the first ten requests. After that, each filter change writes one
 * of the shared fields selectedServiceType, selectedCategory, selectedStatus or selectedNameId,
 * and the data is then fetched again from position 0 with those fields. The
 * isSpinnerNewServiceTouched flag lets a selection made by the user start a reload, while a
 * selection set from code does not. Scrolling to the bottom asks for a larger page from the start
 * and replaces the adapter contents.
 */
package `in`.here.volvo.android.helpandSupport.my_request.new_service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.CategoryRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.CategoryRequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoCategoryRequest
import `in`.here.volvo.android.model.ResponseFilterNameList
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.model.ResponseVehicleTypSoftOffer
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_my_request_new_service.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the item click callback of its own adapter, but the callback body is empty.
 */
class MyRequestNewServiceFragment : Fragment(), ItemClickCallback {

    companion object {
        const val TAG = "MyRequestNewServiceFragment"
        /**
         * Arguments are an empty bundle, and isFragmentLoaded is set to true here even before
         * attach; onResume and onPause toggle it afterwards.
         */
        fun newInstance(): MyRequestNewServiceFragment {
            val args = Bundle()
            val fragment = MyRequestNewServiceFragment()
            fragment.arguments = args
            fragment.isFragmentLoaded =true
            return fragment
        }
    }

    /**
     * Assigned only when the host is a HelpAndSupportHomeActivity; with any other host, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    /**
     * Set true by newInstance and onResume and false in onPause; changeTab resets the spinners
     * only while this is true.
     */
    var isFragmentLoaded=false

    /**
     * Assigned in onViewCreated before the scroll listener is added, because the listener reads
     * it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Both counters are refreshed on every downward scroll and are used only for the end-of-list
     * check.
     */
    var pastVisiblesItems = 0
    var totalItemCount = 0
    /**
     * Decrypted once, on first use, from the stored "rolename" value; "Manager" and "Owner" change
     * how name positions map to person ids.
     */
    private val roleName: String by lazy {  OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("rolename", "")) }

    /**
     * An empty string sends no category or status filter, which is what the "All" entry at index 0
     * of each spinner maps to.
     */
    private var selectedCategory = ""
    private var selectedStatus = ""
    /**
     * Starts as the value for the Soft Products tab; the server gets "Service Request" for that
     * tab, not its label.
     */
    private var selectedServiceType = "Service Request"

    var serviceTypeList: List<String> = emptyList()
    var requestTypeList: List<String> = emptyList()
    var statusList: List<String> = emptyList()
    var statusListMp: List<String> = emptyList()

    /**
     * Parallel to filterNameIdList; for Manager or Owner the id list has one extra leading ""
     * entry, so name index k lines up with id index k + 1.
     */
    var filterNameList: List<String> = emptyList()
    var filterNameIdList: List<String> = emptyList()
    private var selectedName = ""
    private var selectedNameId = ""

    var page = 0
    /**
     * True while no load-more call is pending; the scroll listener sets it false when it fires,
     * and both load-more callbacks set it back to true.
     */
    var loading = true

    /**
     * Created lazily with requireContext(), so first use must come after attach; onViewCreated is
     * its first use.
     */
    val mAdapter: MyRequestNewServiceAdapter by lazy { MyRequestNewServiceAdapter(requireContext(), this) }

    /**
     * Set true by the touch listeners of the service-type, request-type and status spinners, so
     * their selection listeners can tell a user choice from a programmatic selectItemByIndex; the
     * request-type, status and soft-category paths clear it after reloading.
     */
    private var isSpinnerNewServiceTouched = false

    private val sharedUtils: SharedPreferenceUtils by lazy { SharedPreferenceUtils(requireContext()) }
    /**
     * The !! asserts a stored token; if none is stored as a non-null value, the first request
     * throws NullPointerException.
     */
    private val authorization: String by lazy {  sharedUtils.getString("token", "")!! }
    private val deviceId: String by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * Nullable: if no client is returned, every ?.-chained call below makes no request and runs no
     * callback.
     */
    private val apiService by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }

    /**
     * Keeps a typed reference to the host only when it is a HelpAndSupportHomeActivity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_request_new_service, container, false)

    }

    override fun onResume() {
        super.onResume()
        isFragmentLoaded = true
    }

    /**
     * The adapter is set before selectSoftCategoryMp and before any fetch, so responses always
     * find a bound list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        serviceTypeList = listOf("Soft Products", "Marketplace Services")
        statusList = listOf("All", "New", "In Progress", "Hold", "Closed", "Reopen")
        statusListMp = listOf("All")
        if(roleName=="Product Manager" || roleName=="Owner" || roleName=="Manager") {
            selectedStatus = ""
        }else{
            selectedStatus = ""
        }

        rcvDataList.adapter = mAdapter
        // The marketplace status spinner gets its single "All" entry here; it is hidden until the
        // Marketplace Services radio button is chosen.
        selectSoftCategoryMp()
        // Must be assigned before the scroll listener below can fire, since onScrolled reads it.
        layoutManager = LinearLayoutManager(activity as Context)
        rcvDataList.layoutManager = layoutManager

        // The radio button is matched by its text, so each branch depends on the label text
        // exactly; each branch sets the service type, swaps which spinner is visible, resets the
        // tabs and reloads the list.
        radioGroup.setOnCheckedChangeListener { _, i ->
            val rb: RadioButton = radioGroup.findViewById(i)
            if (rb.text.toString() == "Soft Products") {
                selectedServiceType = "Service Request"
                spnrFilterByStatusMp.visibility = View.GONE
                spnrFilterByRequestType.visibility = View.VISIBLE

                changeTab(0)
                getFilterServiceRequest()

            } else if (rb.text.toString() == "Marketplace Services") {
                selectedServiceType="Marketplace Services"
                // Rebinds the marketplace status spinner, whose selection listener is empty, so
                // only the service type changes the request on this tab.
                selectCategorySecond()
                spnrFilterByStatusMp.visibility = View.VISIBLE
                spnrFilterByRequestType.visibility = View.GONE
                changeTab(1)

                getFilterServiceRequest()

            }
        }

        // Loads more only on downward scrolls once the last visible row reaches the item count.
        // Example: childCount 5, first visible position 5, itemCount 10 gives 5 + 5 >= 10, so
        // loading becomes false and getServiceRequestMore(20) asks for 20 items from position 0.
        rcvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val visibleItemCount: Int = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()
                    if (loading) {
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            loading = false
                            page++
                            progressBarNewService.visibility = View.VISIBLE
                            getServiceRequestMore(totalItemCount + 10)
                        }
                    }
                }
            }
        })


        // The name-list fetch is asynchronous and starts the chain that loads the first data; the
        // service-type and status spinners are set up right away while it runs.
        getFilterForNameList()
        selectServiceType()
        selectStatus()

    }

    /**
     * Closes any open popup of each spinner and clears isFragmentLoaded before the fragment
     * pauses.
     */
    override fun onPause() {
        spnrFilterByServiceType.dismiss()
        spnrFilterByName.dismiss()
        spnrFilterByRequestType.dismiss()
        spnrFilterByStatus.dismiss()
        spnrFilterByStatusMp.dismiss()
        isFragmentLoaded = false
        super.onPause()
    }

    /**
     * Requests the "SOFT_OFFER" categories; a successful response hides the progress dialog and
     * fills the request-type spinner, an unsuccessful one does nothing, and a failure shows a
     * toast.
     */
    private fun getCategoryList() {
        val categoryRequest = EicherDemoCategoryRequest(CategoryRequest(CategoryRequestData("SOFT_OFFER")))
        apiService?.getDemoCategory(authorization, "cep@123", deviceId, categoryRequest)?.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {
            override fun onResponse(call: Call<ResponseVehicleTypSoftOffer>, response: Response<ResponseVehicleTypSoftOffer>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    setCategoryList(response.body())
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                showToast(this@MyRequestNewServiceFragment, t.localizedMessage.toString())
            }
        })
    }

    /**
     * Same request as getCategoryList, but it passes on whether the user touched a spinner so the
     * result can decide whether to reload the list; it does not hide the progress dialog.
     */
    private fun getSoftCategoryList(isSpinnerNewServiceTouchedData : Boolean) {
        val categoryRequest = EicherDemoCategoryRequest(CategoryRequest(CategoryRequestData("SOFT_OFFER")))
        apiService?.getDemoCategory(authorization, "cep@123", deviceId, categoryRequest)?.enqueue(object : Callback<ResponseVehicleTypSoftOffer> {
            override fun onResponse(call: Call<ResponseVehicleTypSoftOffer>, response: Response<ResponseVehicleTypSoftOffer>) {
                if (response.isSuccessful) {
                    setSoftCategoryList(response.body(),isSpinnerNewServiceTouchedData)
                }
            }

            override fun onFailure(call: Call<ResponseVehicleTypSoftOffer>, t: Throwable) {
                showToast(this@MyRequestNewServiceFragment, t.localizedMessage.toString())
            }
        })
    }

    /**
     * Puts "All" at index 0 and then the server codes in order, so spinner index i > 0 maps to
     * requestTypeList[i]; a null body returns and keeps the old list.
     */
    private fun setCategoryList(response: ResponseVehicleTypSoftOffer?) {
        val dataList = ArrayList<String>()
        if (response == null) return

        dataList.add("All")
        for (data in response.responseObject.options) {
            dataList.add(data.codeValue)
        }

        requestTypeList = dataList
        selectCategory()
    }

    /**
     * Builds the same "All"-first list as setCategoryList, but then resets the request-type
     * spinner without re-wiring its listeners.
     */
    private fun setSoftCategoryList(response: ResponseVehicleTypSoftOffer?,isSpinnerNewServiceTouchedData : Boolean) {
        val dataList = ArrayList<String>()
        if (response == null) return

        dataList.add("All")
        for (data in response.responseObject.options) {
            dataList.add(data.codeValue)
        }

        requestTypeList = dataList
        selectSoftCategory(isSpinnerNewServiceTouchedData)

    }


    /**
     * Index 0 sends "Service Request" and index 1 sends "Marketplace Services". Choosing index 1
     * collapses the request types to "All" and reloads only after a user touch; any other index
     * fetches the soft categories again.
     */
    private fun selectServiceType() {
        if (spnrFilterByServiceType != null) {
            spnrFilterByServiceType.setItems(serviceTypeList)
            spnrFilterByServiceType.selectItemByIndex(0)

            // Returns the view's own onTouchEvent result so the spinner still handles the touch,
            // or true when the view is null.
            spnrFilterByServiceType.setOnTouchListener { v, event ->
                isSpinnerNewServiceTouched = true
                v?.onTouchEvent(event) ?: true
            }
            // The host activity must be a LifecycleOwner, or this cast throws ClassCastException.
            spnrFilterByServiceType.lifecycleOwner = activity as LifecycleOwner
            spnrFilterByServiceType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedServiceType = if (newIndex.equals(0)) "Service Request" else serviceTypeList[newIndex]
                if (newIndex.equals(1)) {
                    requestTypeList = listOf("All")
                    spnrFilterByRequestType.setItems(requestTypeList)
                    if (isSpinnerNewServiceTouched) {
                        getFilterServiceRequest()
                    }
                }else{
                    getSoftCategoryList(isSpinnerNewServiceTouched)
                }
            }
            spnrFilterByServiceType.setOnSpinnerOutsideTouchListener { instance, event ->
                spnrFilterByServiceType.dismiss()
            }

        }
    }

    /**
     * Runs once categories arrive. It shows the list with "All" selected, wires the request-type
     * listener, and ends with setUpView, which loads the first page of the setup chain.
     */
    private fun selectCategory() {
        if (spnrFilterByRequestType != null) {
            spnrFilterByRequestType.setItems(requestTypeList)
            spnrFilterByRequestType.selectItemByIndex(0)
            spnrFilterByRequestType.setOnTouchListener { v, event ->
                isSpinnerNewServiceTouched = true
                v?.onTouchEvent(event) ?: true
            }
            spnrFilterByRequestType.lifecycleOwner = activity as LifecycleOwner
            spnrFilterByRequestType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedCategory = if (newIndex.equals(0)) "" else requestTypeList[newIndex]
                if (isSpinnerNewServiceTouched) {
                    getFilterServiceRequest()
                    isSpinnerNewServiceTouched = false
                }
            }
            spnrFilterByRequestType.setOnSpinnerOutsideTouchListener { instance, event ->
                spnrFilterByRequestType.dismiss()
            }
        }

        setUpView()
    }

    /**
     * Resets the marketplace status spinner to its only entry, "All"; the empty selection listener
     * means a choice there sends no new request.
     */
    private fun selectCategorySecond() {
        if (spnrFilterByStatusMp != null) {
            spnrFilterByStatusMp.selectItemByIndex(0)
            spnrFilterByStatusMp.setOnTouchListener { v, event ->
                v?.onTouchEvent(event) ?: true
            }
            spnrFilterByStatusMp.lifecycleOwner = activity as LifecycleOwner
            spnrFilterByStatusMp.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

            }
            spnrFilterByStatusMp.setOnSpinnerOutsideTouchListener { instance, event ->
                spnrFilterByStatusMp.dismiss()
            }
        }
    }


    /**
     * Resets the request types to "All" after a category refresh and reloads the list only if the
     * refresh came from a user touch.
     */
    private fun selectSoftCategory(isSpinnerNewServiceTouchedData : Boolean) {
        if (spnrFilterByRequestType != null) {
            spnrFilterByRequestType.setItems(requestTypeList)
            spnrFilterByRequestType.selectItemByIndex(0)
            if (isSpinnerNewServiceTouchedData) {
                getFilterServiceRequest()
                isSpinnerNewServiceTouched = false
            }
        }
    }

    private fun selectSoftCategoryMp() {
        if (spnrFilterByStatusMp != null) {
            spnrFilterByStatusMp.setItems(statusListMp)
            spnrFilterByStatusMp.selectItemByIndex(0)
        }
    }

    /**
     * Maps index 0 ("All") to an empty status and any other index to its label; no initial index
     * is selected here.
     */
    private fun selectStatus() {
        if (spnrFilterByStatus != null) {
            spnrFilterByStatus.setItems(statusList)

            spnrFilterByStatus.setOnTouchListener { v, event ->
                isSpinnerNewServiceTouched = true
                v?.onTouchEvent(event) ?: true
            }

            spnrFilterByStatus.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedStatus = if (newIndex.equals(0)) "" else statusList[newIndex]
                if (isSpinnerNewServiceTouched) {
                    getFilterServiceRequest()
                    isSpinnerNewServiceTouched = false
                }
            }
            spnrFilterByStatus.setOnSpinnerOutsideTouchListener { instance, event ->
                spnrFilterByStatus.dismiss()
            }

        }
    }

    /**
     * Used both for the first load and after a name selection; it sends the first-page request,
     * which also resets the status spinner.
     */
    private fun setUpView() {
        getServiceRequest()
    }

    private fun getServiceRequest() {
        // The status label "New" goes to the server as "Open"; the field itself is overwritten, so
        // later requests also send "Open".
        if(selectedStatus=="New" || selectedStatus=="new"){
            selectedStatus="Open"
        }

        // Always asks for 10 items starting at position 0, with whatever filters the shared fields
        // hold now.
        val requestData = PojoGetServiceRequestNew.Request.RequestData(0,
            10, selectedServiceType, selectedCategory, "", selectedStatus, selectedNameId)
        val requestParams = PojoGetServiceRequestNew.Request(requestData)
        val eicherDemo = PojoGetServiceRequestNew(requestParams)

        apiService?.getServiceRequestNewService(deviceId, authorization, "cep@123", eicherDemo)?.enqueue(
            object : Callback<ResponseGetServiceRequest> {
                override fun onResponse(call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>) {
                    if (response.isSuccessful) {
                        // The list is shown only when the HTTP call succeeded, statusCode is "200"
                        // and status is true; status false shows the no-data text, and any other
                        // outcome leaves the views as they were.
                        if (response.body()?.statusCode == "200") {
                            try {
                                if (response.body()!!.status) {
                                    // Unlike the filter path, this also puts the status spinner
                                    // back on index 0.
                                    setinitialServiceRequestData(response.body())
                                    rcvDataList.visibility = View.VISIBLE
                                    ll_list_data_head_view.visibility = View.VISIBLE
                                    txtNewServiceNoDataFound.visibility = View.GONE
                                } else {
                                    ll_list_data_head_view.visibility = View.GONE
                                    rcvDataList.visibility = View.GONE
                                    txtNewServiceNoDataFound.visibility = View.VISIBLE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The progress dialog is hidden on every onResponse path, whether the data was
                    // used or not.
                    ProgressDialogUtils.getInstance().hideProgress()
                }

                override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                    showToast(this@MyRequestNewServiceFragment, t.message?:"")
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }
        )
    }


    /**
     * Sends the same first-page request as getServiceRequest but stores the result without
     * touching the status spinner, so the status selection that started the reload is kept.
     */
    private fun getFilterServiceRequest() {
        if(selectedStatus=="New" || selectedStatus=="new"){
            selectedStatus="Open"
        }

        val requestData = PojoGetServiceRequestNew.Request.RequestData(0,
            10, selectedServiceType, selectedCategory, "", selectedStatus, selectedNameId)
        val requestParams = PojoGetServiceRequestNew.Request(requestData)
        val eicherDemo = PojoGetServiceRequestNew(requestParams)

        apiService?.getServiceRequestNewService(deviceId, authorization, "cep@123", eicherDemo)?.enqueue(
            object : Callback<ResponseGetServiceRequest> {
                override fun onResponse(call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>) {
                    if (response.isSuccessful) {
                        if (response.body()?.statusCode == "200") {
                            if (response.body()!!.status) {
                                setServiceRequestData(response.body())
                                rcvDataList.visibility = View.VISIBLE
                                ll_list_data_head_view.visibility = View.VISIBLE
                                txtNewServiceNoDataFound.visibility = View.GONE
                                ProgressDialogUtils.getInstance().hideProgress()
                                // Each return comes after the dialog is hidden, so the
                                // fall-through hide below runs only for unsuccessful or non-"200"
                                // responses.
                                return
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                ll_list_data_head_view.visibility = View.GONE
                                rcvDataList.visibility = View.GONE
                                txtNewServiceNoDataFound.visibility = View.VISIBLE
                                return
                            }
                        }
                    }
                    ProgressDialogUtils.getInstance().hideProgress()
                }

                override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    showToast(this@MyRequestNewServiceFragment, t.message?:"")
                }
            }
        )
    }

    /**
     * size is the total number of rows wanted from position 0, so the adapter gets one longer list
     * in place of an appended page; a non-"200" reply keeps the old data.
     */
    private fun getServiceRequestMore(size: Int) {
        if(selectedStatus=="New" || selectedStatus=="new"){
            selectedStatus="Open"
        }

        val requestData = PojoGetServiceRequestNew.Request.RequestData(0, size, selectedServiceType,
                        selectedCategory, "", selectedStatus, selectedNameId
                )
        val requestParams = PojoGetServiceRequestNew.Request(requestData)
        val eicherDemo = PojoGetServiceRequestNew(requestParams)

        apiService?.getServiceRequestNewService(deviceId, authorization, "cep@123", eicherDemo)?.enqueue(
            object : Callback<ResponseGetServiceRequest> {
                override fun onResponse(call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>) {
                    if (response.isSuccessful) {
                        if (response.body()?.statusCode == "200") {
                            setServiceRequestData(response.body())
                        }
                    }
                    // Both callbacks hide the footer progress bar and set loading back to true,
                    // which re-arms the scroll listener even after a failure.
                    progressBarNewService.visibility = View.INVISIBLE
                    ProgressDialogUtils.getInstance().hideProgress()
                    loading = true
                }

                override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                    showToast(this@MyRequestNewServiceFragment, t.message?:"")
                    ProgressDialogUtils.getInstance().hideProgress()
                    progressBarNewService.visibility = View.INVISIBLE
                    loading = true
                }
            }
        )
    }



    /**
     * A null responseObject clears the adapter by passing null; with data, the status spinner is
     * put back on "All".
     */
    private fun setinitialServiceRequestData(response: ResponseGetServiceRequest?) {

        if (response?.responseObject != null) {
            mAdapter.setData(response.responseObject.serviceRequest,selectedServiceType)
            spnrFilterByStatus.selectItemByIndex(0)
        } else {
            mAdapter.setData(null,selectedServiceType)

        }
    }



    /**
     * Sets the status filter from the statuses in dataList: New and Closed together give "All"
     * (index 0, status ""), New alone gives index 1 and "Open", Closed alone gives index 4 and
     * "Closed", and neither gives index 1 without changing selectedStatus. The !! means a null
     * list throws NullPointerException.
     */
    fun checkNewServiceData(dataList: List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?) {

        if (spnrFilterByStatus != null) {


            val filterNewList = dataList!!.filter { it.status.equals("New") } as ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>
            if (filterNewList.size >0) {

                val filterNewList = dataList.filter { it.status.equals("Closed") } as ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>
                if (filterNewList.size > 0) {
                    selectedStatus=""
                    spnrFilterByStatus.selectItemByIndex(0)

                } else{
                    selectedStatus="Open"
                    spnrFilterByStatus.selectItemByIndex(1)
                }
            }
            else {
                val filterNewList = dataList.filter { it.status.equals("Closed") } as ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>
                if (filterNewList.size > 0) {
                    selectedStatus="Closed"
                    spnrFilterByStatus.selectItemByIndex(4)

                } else{
                    spnrFilterByStatus.selectItemByIndex(1)
                }
            }
        }

    }

    /**
     * Replaces the adapter data with the server list, or with null when responseObject is missing;
     * spinner selections stay as they are.
     */
    private fun setServiceRequestData(response: ResponseGetServiceRequest?) {
        if (response?.responseObject != null) {
            mAdapter.setData(response.responseObject.serviceRequest,selectedServiceType)

        } else {
            mAdapter.setData(null,selectedServiceType)
        }
    }


    /**
     * Builds its own client with !!, so a missing client throws here instead of skipping the call.
     * A "200" reply fills the name spinner and continues the setup chain; the isAdded checks keep
     * resources from being read after the fragment is detached.
     */
    private fun getFilterForNameList() {
        val apiService = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        apiService.getFilterForNameList(deviceId, authorization, "cep@123")
            .enqueue(object : Callback<ResponseFilterNameList> {
                override fun onResponse(
                    call: Call<ResponseFilterNameList>,
                    response: Response<ResponseFilterNameList>
                ) {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body()!!.statusCode == "200") {
                            setFilterNameList(response.body()!!.responseObject)
                        }
                    } else if (isAdded) {
                        showToast(
                            this@MyRequestNewServiceFragment,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }

                override fun onFailure(
                    call: Call<ResponseFilterNameList>,
                    t: Throwable
                ) {
                    if (!isAdded) return
                    showToast(
                        this@MyRequestNewServiceFragment,
                        resources.getString(R.string.something_wrong_with_response)
                    )
                }
            })
    }


    /**
     * With no filterByNameResponse this returns before getCategoryList, so the category fetch and
     * the first data load do not run.
     */
    private fun setFilterNameList(response: ResponseFilterNameList.ResponseObject) {
        val dataList = ArrayList<String>()
        val dataListId = ArrayList<String>()

        if (response.filterByNameResponse == null) {
            return
        }

        val filterByNameResponse = response.filterByNameResponse

        // Managers and owners get an empty id in front of the person ids
       if(roleName.equals("Manager") || roleName.equals("Owner")){
            dataListId.add("")
        }

        for (i in filterByNameResponse.indices) {
            val filterName = filterByNameResponse[i]
            dataList.add(filterName.name)
            dataListId.add(filterName.personId)
        }

        // Both lists are replaced together so their indices stay aligned for the selection
        // listener.
        filterNameList = dataList
        filterNameIdList = dataListId

        // The name spinner is set up before the category fetch starts; the category response is
        // what loads the first data.
        selectNameList()

        getCategoryList()

    }


    /**
     * Both role branches start on index 0, which sends no person filter, and every name choice
     * reloads the first page through setUpView.
     */
    private fun selectNameList() {
        if (spnrFilterByName != null) {
            spnrFilterByName.setItems(filterNameList)

         if(roleName.equals("Manager") || roleName.equals("Owner")) {
                for (i in filterNameList.indices) {
                }
                spnrFilterByName.selectItemByIndex(0)
                spnrFilterByName.lifecycleOwner = activity as LifecycleOwner
                spnrFilterByName.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedName = filterNameList[newIndex]
                    // Index k > 0 reads id k + 1 because of the extra leading "". Example: names
                    // [A, B, C] and ids ["", a, b, c] give B (index 1) id b from position 2.
                    selectedNameId = if (newIndex.equals(0)) "" else filterNameIdList[newIndex + 1]
                    setUpView()
                }

            }else{
                spnrFilterByName.selectItemByIndex(0)
                selectedNameId =""
                spnrFilterByName.lifecycleOwner = activity as LifecycleOwner
                spnrFilterByName.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                    selectedName = filterNameList[newIndex]
                    // Without the leading "", ids line up with names by index. Example: ids [a, b,
                    // c] and choosing index 1 gives b, while index 0 always gives "".
                    selectedNameId = if (newIndex.equals(0)) "" else filterNameIdList[newIndex]
                    setUpView()
                }
            }

            spnrFilterByName.setOnSpinnerOutsideTouchListener { instance, event ->
                spnrFilterByName.dismiss()
            }
        }
    }

 /**
  * While the fragment is resumed it resets every spinner to index 0. It then sets the top icons:
  * pos 0 uses the full sales icon and the plain aftermarket icon, pos 1 uses the gray sales icon
  * and the aftermarket icon, and any other value leaves both icons unchanged.
  */
 fun changeTab(pos : Int){
     if(isFragmentLoaded){
     spnrFilterByName.selectItemByIndex(0)
     spnrFilterByRequestType.selectItemByIndex(0)
     spnrFilterByStatus.selectItemByIndex(0)
     if(spnrFilterByStatusMp!=null) {
         spnrFilterByStatusMp.selectItemByIndex(0)
     }
  }
     when(pos){
         0 ->{
             radioSoft.setCompoundDrawablesWithIntrinsicBounds(
                 null,
                 requireActivity().resources.getDrawable(R.drawable.ic_sales_icon, null),
                 null,
                 null
             )

             radioMarketPlaces.setCompoundDrawablesWithIntrinsicBounds(
                 null,
                 requireActivity().resources.getDrawable(R.drawable.ic_aftermarket_help_and_sup, null),
                 null,
                 null
             )
         }
         1 ->{
             radioSoft.setCompoundDrawablesWithIntrinsicBounds(
                 null,
                 requireActivity().resources.getDrawable(R.drawable.ic_sales_gray_icon, null),
                 null,
                 null
             )

             radioMarketPlaces.setCompoundDrawablesWithIntrinsicBounds(
                 null,
                 requireActivity().resources.getDrawable(R.drawable.ic_aftermarket_icon, null),
                 null,
                 null
             )
         }
     }


 }






    /**
     * Does nothing, so item click callbacks routed to this fragment have no effect.
     */
    override fun setOnClickListener(t: Any) {
    }

}
