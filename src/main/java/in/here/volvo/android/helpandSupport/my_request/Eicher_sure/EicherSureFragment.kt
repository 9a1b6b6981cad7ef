/*
 * Shows a filtered list of "Eicher Sure" service requests and keeps it in sync with three filter
 * spinners: name, request type and status. Startup runs in a fixed order: the view is created, the
 * name list is fetched, and only when that response arrives does the first page of requests load.
 * Every request reads the shared fields selectedNameId, selectedCategory and selectedStatus, so a
 * spinner only has to update its field before it triggers a fetch. Scrolling to the bottom asks
 * for a larger list from offset 0 and replaces what is shown; the loading flag allows one such
 * request at a time. Fresh filter results either fill the adapter or swap the list for a no-data
 * message.
 */
package `in`.here.volvo.android.helpandSupport.my_request.Eicher_sure

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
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
import `in`.here.volvo.android.model.ResponseFilterNameList
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import kotlinx.android.synthetic.main.fragment_eicher_sure.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EicherSureFragment : Fragment(), ItemClickCallback {

    companion object {
        //TAG
        const val TAG = "MyRequestVehicleMasterFragment"

        /**
         * The instance always gets an empty argument Bundle, so no arguments are read back
         * anywhere.
         */
        fun newInstance() = EicherSureFragment().apply {
            arguments = Bundle()
        }
    }
    /**
     * The id is what goes into the request; an empty string means no name filter (spinner index
     * 0).
     */
    private var selectedName: String =""
    private var selectedNameId: String =""

    /**
     * Incremented by the scroll listener and by loadData. Only loadData's delayed call passes it
     * on to the request.
     */
    var page = 0
    private var isLoading = false
    /**
     * Shared by all three spinners. The category listener checks it, and the other two only set
     * it.
     */
    private var isSpinnerTouched: Boolean = false
    /**
     * Gate for scroll paging. The scroll listener clears it before sending a request, and both
     * callbacks of getServiceRequestWithProgress set it again.
     */
    var loading = true
    /**
     * Created without a Looper argument, so it posts to the thread that builds the fragment.
     * loadData uses it for its delayed call.
     */
    private var handler = Handler()
    var mPref: SharedPreferenceUtils? = null
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity

    /**
     * This reference can be replaced by the list inside a response, not only refilled, depending
     * on which loader ran last.
     */
    var serviceRequestList = ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>()

    //User Name
    private val username : String by lazy {
        // Resolved on first access through sharedUtils, which calls requireContext, so it must be
        // read only while the fragment is attached.
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("firstname",""))
    }

    var requestTypeList = kotlin.collections.ArrayList<String>()
    var statusList:List<String> = listOf()
    /**
     * filterNameList and filterNameIdList are parallel: index i in both describes the same person,
     * as built in setFilterNameList.
     */
    var filterNameList:List<String> = listOf()
    var filterNameIdList:List<String> = listOf()

    //Selected Item id and Name
    private var selectedCategory : String = ""
    /**
     * An empty string means no status filter. A selected "New" is rewritten to "Open" in place by
     * each loader, and that rewritten value stays for later requests.
     */
    private var selectedStatus : String = ""





    val mAdapter: EicherSureAdapter by lazy {
        // requireContext makes the first access fail if the fragment is detached; onViewCreated
        // touches it first.
        EicherSureAdapter(requireContext(), this)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // helpAndSupportAct stays unassigned under any other host, and reading it then throws
        // UninitializedPropertyAccessException.
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_eicher_sure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before init, because selectStatus hands this list to the spinner.
        statusList = listOf("All","New","In Progress","Closed")
        rcvDataList.adapter = mAdapter
        layoutManager = LinearLayoutManager(activity)
        rcvDataList.layoutManager = layoutManager
        setupRecyclerView()
        // The filter spinners are wired only after the adapter and scroll listener exist, because
        // their listeners fetch into mAdapter.
        init()
    }

    fun init() {
        // Asynchronous: the initial list load is started from its response, so the two spinner
        // set-ups below finish first.
        getFilterForNameList()
        selectStatus()
        getCatForHelpAndSupport()

    }

    override fun onPause() {
        // Closes any open spinner popup so it does not outlive the paused screen.
        spnrFilterByName.dismiss()
        spnrFilterByRequestType.dismiss()
        spnrFilterByStatus.dismiss()
        super.onPause()
    }

    var first = 0
    private fun getCatForHelpAndSupport(){

        // Rebuilt on every call. Index 0, "All", is the no-filter entry and is sent as an empty
        // category.
        requestTypeList = kotlin.collections.ArrayList()
        requestTypeList.add("All")
        requestTypeList.add("Exchange Used Trucks")
        requestTypeList.add("Buy Used Trucks")

        selectCategory()

    }

    private fun selectCategory() {
        // The synthetic view reference is null when no view exists, in which case the spinner is
        // left unconfigured.
        if (spnrFilterByRequestType != null){
            spnrFilterByRequestType.setItems(requestTypeList)
            spnrFilterByRequestType.selectItemByIndex(0)

            // Passes the event on to the view's own handler, so the spinner behaves as usual while
            // the shared flag records that a user touch came first.
            spnrFilterByRequestType.setOnTouchListener { v, event ->
                isSpinnerTouched = true
                v?.onTouchEvent(event)?:true
            }

            // The cast throws if the fragment has no activity at this point.
            spnrFilterByRequestType.lifecycleOwner = activity as LifecycleOwner
            spnrFilterByRequestType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedCategory = if(newIndex==0){
                    ""
                }
                else{
                    requestTypeList[newIndex]
                }


                // Only a selection that follows a touch fetches; the flag is then cleared.
                // Example: picking "Buy Used Trucks" (index 2) sets selectedCategory to that text
                // and requests 10 items.
                if(isSpinnerTouched) {
                    getFilterServiceRequest(0, 10)
                    isSpinnerTouched = false
                }

            }

            spnrFilterByRequestType.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByRequestType.dismiss()
            }
        }
    }

    private fun selectStatus() {
        if (spnrFilterByStatus != null){
            spnrFilterByStatus.setItems(statusList)
            spnrFilterByStatus.selectItemByIndex(0)

            spnrFilterByStatus.setOnTouchListener { v, event ->
                isSpinnerTouched = true
                v?.onTouchEvent(event)?:true
            }

            spnrFilterByStatus.lifecycleOwner = activity as LifecycleOwner
            // Unlike the category spinner, this listener fetches on every selection, whether or
            // not a touch came first. Index 0 maps to an empty status.
            spnrFilterByStatus.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedStatus = if(newIndex==0){
                    ""
                }
                else{
                    statusList[newIndex]
                }
                getFilterServiceRequest(0, 10)

            }

            spnrFilterByStatus.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByStatus.dismiss()
            }
        }

    }

    private fun setUpView(){
        // Called from setFilterNameList once the names have arrived; it is the first load of the
        // list.
        getServiceRequest(0,10)
    }

    private fun getServiceRequest(page: Int,size:Int) {

        // The spinner label "New" is sent as "Open". The field itself is overwritten, so later
        // requests also carry "Open".
        if(selectedStatus == "New"||selectedStatus == "new"){
            selectedStatus = "Open"
        }
        val generateAccessCodeRQObj = PojoGetServiceRequestNew.Request.RequestData(
            0,
            size,
            "Eicher Sure",selectedCategory,"",selectedStatus,selectedNameId
        )

        val pojoGetServiceRequest = PojoGetServiceRequestNew(
            PojoGetServiceRequestNew.Request(
                generateAccessCodeRQObj
            )
        )

        val serviceRequestNewService = apiService?.getServiceRequestNewService(
            deviceId,
            authorization,
            "API_KEY_PLACEHOLDER", pojoGetServiceRequest
        )
        serviceRequestNewService?.enqueue(object : Callback<ResponseGetServiceRequest?> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequest?>,
                response: Response<ResponseGetServiceRequest?>) {
                // When the HTTP call fails or the code is not "200", only the progress dialog is
                // hidden, and the list and its visibility stay as they were.
                if (response.isSuccessful) {

                    if (response.body()?.statusCode == "200") {

                        // When the safe call above matched "200", the body is non-null, which the
                        // !! here relies on.
                        if (response.body()!!.status) {

                            // Fills the adapter and may move the status spinner to match
                            // selectedStatus.
                            setinitialServiceRequestData(response.body())

                            if (ll_list_data_head != null)
                                ll_list_data_head.visibility = View.VISIBLE

                            if (rcvDataList != null)
                                rcvDataList.visibility = View.VISIBLE
                            if (txtVihicalNoDataFound != null)
                            txtVihicalNoDataFound.visibility = View.GONE

                        } else {
                            if (ll_list_data_head != null)
                                ll_list_data_head.visibility = View.GONE

                            if (rcvDataList != null)
                                rcvDataList.visibility = View.GONE

                            if (txtVihicalNoDataFound != null)
                                txtVihicalNoDataFound.visibility = View.VISIBLE
                        }
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(call: Call<ResponseGetServiceRequest?>, t: Throwable) {
                showToast(this@EicherSureFragment, t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Sends the same body as getServiceRequest. It stores the response list directly and does not
     * re-sync the status spinner; all three spinner listeners use it.
     */
    private fun getFilterServiceRequest(page: Int,size:Int) {

        if(selectedStatus == "New"||selectedStatus == "new"){
            selectedStatus = "Open"
        }
        val generateAccessCodeRQObj = PojoGetServiceRequestNew.Request.RequestData(
            0,
            size,
            "Eicher Sure",
            selectedCategory,
            "",
            selectedStatus,
            selectedNameId
        )

        val pojoGetServiceRequest = PojoGetServiceRequestNew(
            PojoGetServiceRequestNew.Request(
                generateAccessCodeRQObj
            )
        )

        val serviceRequestNewService = apiService?.getServiceRequestNewService(
            deviceId,
            authorization,
            "API_KEY_PLACEHOLDER", pojoGetServiceRequest
        )
        serviceRequestNewService?.enqueue(object : Callback<ResponseGetServiceRequest?> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequest?>,
                response: Response<ResponseGetServiceRequest?>
            ) {
                if (response.isSuccessful) {

                    if (response.body()?.statusCode == "200") {

                        if (response.body()!!.status) {
                            if (response.body()!!.responseObject != null) {
                                // The list reference is replaced by the server's list. The !!
                                // throws if responseObject is present but serviceRequest is null.
                                serviceRequestList =
                                    response.body()!!.responseObject.serviceRequest!!
                                mAdapter.setData(serviceRequestList)
                            } else {
                                mAdapter.setData(null)
                            }
                            // As in getServiceRequest, these views may be null once the view is
                            // gone.
                            ll_list_data_head?.visibility = View.VISIBLE
                            rcvDataList?.visibility = View.VISIBLE
                            txtVihicalNoDataFound?.visibility = View.GONE

                        }
                        else {
                            if(rcvDataList != null || ll_list_data_head != null || txtVihicalNoDataFound!=null) {
                                rcvDataList.visibility = View.GONE
                                ll_list_data_head.visibility = View.GONE
                                txtVihicalNoDataFound.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(call: Call<ResponseGetServiceRequest?>, t: Throwable) {
                showToast(this@EicherSureFragment, t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Used by scroll paging and loadData. The page argument is passed through to the request,
     * unlike the other two loaders.
     */
    private fun getServiceRequestWithProgress(page: Int,size:Int) {

        if(selectedStatus == "New"||selectedStatus == "new"){
            selectedStatus = "Open"
        }
        val generateAccessCodeRQObj = PojoGetServiceRequestNew.Request.RequestData(
            page,
            size,
            "Eicher Sure",selectedCategory,"",selectedStatus,selectedNameId
        )

        val pojoGetServiceRequest = PojoGetServiceRequestNew(
            PojoGetServiceRequestNew.Request(
                generateAccessCodeRQObj
            )
        )

        val serviceRequestNewService = apiService?.getServiceRequestNewService(
            deviceId,
            authorization,
            "API_KEY_PLACEHOLDER", pojoGetServiceRequest
        )
        serviceRequestNewService?.enqueue(object : Callback<ResponseGetServiceRequest?> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequest?>,
                response: Response<ResponseGetServiceRequest?>) {
                if (response.isSuccessful) {

                    if (response.body()?.statusCode == "200") {
                        // The status flag is not checked here, so a "200" body with a false status
                        // still replaces the list.
                        setServiceRequestData(response.body())
                    }
                }
                // Hides the inline bar that the scroll listener shows. The failure path also hides
                // the progress dialog.
                progressBarVehicalMaster?.visibility = View.INVISIBLE
                loading = true
            }

            override fun onFailure(call: Call<ResponseGetServiceRequest?>, t: Throwable) {
                showToast(this@EicherSureFragment, t.message ?: "")
                progressBarVehicalMaster?.visibility = View.INVISIBLE
                loading = true
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }
    private fun setupRecyclerView() {
        // The scroll listener reads the layoutManager field when it runs, so that field must stay
        // the manager actually attached to rcvDataList; the last assignment below keeps them
        // equal.
        layoutManager = LinearLayoutManager(activity)
        rcvDataList.layoutManager = layoutManager
        rcvDataList.itemAnimator = DefaultItemAnimator()

        //attach view adapter to view
        rcvDataList.adapter = mAdapter
        //pagination
        layoutManager = LinearLayoutManager(activity)
        rcvDataList.layoutManager = layoutManager
        rcvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls are checked.
                if (dy > 0) {
                    val visibleItemCount: Int = layoutManager.getChildCount()
                    totalItemCount = layoutManager.getItemCount()
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()

                    if (loading) {
                        // Example: 10 items loaded, first visible position 6 and 4 rows visible
                        // gives 6 + 4 >= 10, so the end has been reached.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            loading = false
                            page++
                            progressBarVehicalMaster.visibility = View.VISIBLE
                            // Asks again from offset 0 for everything loaded plus 10 more, for
                            // example size 20 after 10, and setServiceRequestData replaces the
                            // list.
                            getServiceRequestWithProgress(0,totalItemCount+10)
                        }
                    }
                }
            }
        })
    }
    /**
     * Updated on each downward scroll for use in the end-of-list check.
     */
    var totalItemCount = 0
    var pastVisiblesItems = 0
    var visibleItemCount = 0
    /**
     * With true it repeats the first 10-item load. Otherwise it waits 2000 ms on the main handler
     * and then asks for page+1 of 10; page is raised before the call.
     */
    fun loadData(isInitLoad: Boolean = false) {
        if (isInitLoad) {//Load Initail Data
            getServiceRequest(0,10)
        } else //Load Next Page Data
        {
            handler.postDelayed({
                val oldDataSize = serviceRequestList.size

                 getServiceRequestWithProgress(++page,10)

                isLoading = false

            }, 2000)
        }
    }

    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
    }


    /**
     * Refills the held list in place (clear then addAll) and hands it to the adapter. A null
     * responseObject clears the adapter with null.
     */
    private fun setServiceRequestData(response: ResponseGetServiceRequest?) {
        if (response?.responseObject!=null) {
            serviceRequestList.clear()
            serviceRequestList.addAll(response.responseObject.serviceRequest!!)
            mAdapter.setData(serviceRequestList)
        } else {
            mAdapter.setData(null)
        }
    }
    private fun setinitialServiceRequestData(response: ResponseGetServiceRequest?) {
        // A null response or responseObject takes the else branch and gives the adapter null.
        if (response?.responseObject!=null) {
            serviceRequestList = response.responseObject.serviceRequest!!
            mAdapter.setData(serviceRequestList)
            // Moves the status spinner to the index that matches selectedStatus, for example
            // "Closed" to 3. Both an empty status and "Open" match none of these branches, so the
            // spinner stays as it is.
            if (selectedStatus=="All")
                spnrFilterByStatus.selectItemByIndex(0)
            if (selectedStatus=="New")
                spnrFilterByStatus.selectItemByIndex(1)
            if (selectedStatus=="In Progress")
                spnrFilterByStatus.selectItemByIndex(2)
            if (selectedStatus=="Closed")
                spnrFilterByStatus.selectItemByIndex(3)
        } else {
            mAdapter.setData(null)
        }
    }


     private val sharedUtils: SharedPreferenceUtils by lazy {
         // Needs an attached context on first access. authorization and deviceId read through it,
         // so the first network call must come while attached.
         SharedPreferenceUtils(requireContext())
     }
     private val authorization:String by lazy {
         sharedUtils.getString("token","" )
     }
     private val deviceId:String by lazy {
         // The stored "deviceid" value goes through CryptoAES.decrypt before use as a request
         // header.
         OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", ""))
     }

     private val apiService: ApiInterface? by lazy {
         // When no client is returned this stays null, and the service-request loaders then skip
         // their calls through the safe calls.
         ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
     }


     /**
      * The ItemClickCallback hook has an empty body, so calls to it have no effect here.
      */
     override fun setOnClickListener(t: Any) {

     }
    /**
     * Picks a status from the list contents: any "Closed" entry gives "All" (index 0); otherwise
     * any "New" gives "Open" (index 1); with neither, the spinner moves to index 1 and
     * selectedStatus is left as it is. dataList must be non-null because of the !!.
     */
    fun checkVehicalData(dataList:List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?){
        if (spnrFilterByStatus!=null){
            if (dataList!!.filter { it.status == "New" }.isNotEmpty()){
                if (dataList.filter { it.status == "Closed" }.isNotEmpty()){
                    selectedStatus = "All"
                    spnrFilterByStatus.selectItemByIndex(0)
                }else{
                    selectedStatus = "Open"
                    spnrFilterByStatus.selectItemByIndex(1)
                }
            }else{
                if (dataList.filter { it.status == "Closed" }.isNotEmpty()){
                    selectedStatus = "All"
                    spnrFilterByStatus.selectItemByIndex(0)
                }else{
                    spnrFilterByStatus.selectItemByIndex(1)
                }
            }
        }
    }

    private fun getFilterForNameList(){
        // Builds its own client with !!, so a null client throws here instead of being skipped.
        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getFilterForNameList(deviceId, authorization, "API_KEY_PLACEHOLDER")
            .enqueue(object : Callback<ResponseFilterNameList?> {
                override fun onResponse(
                    call: Call<ResponseFilterNameList?>,
                    response: Response<ResponseFilterNameList?>
                ) {
                    if (response.isSuccessful) {
                        // The progress dialog is hidden on any successful HTTP reply, before the
                        // status code is checked.
                        ProgressDialogUtils.getInstance().hideProgress()

                        // Only a "200" code leads on to setFilterNameList and so to the initial
                        // list load; other codes leave the list empty until a spinner selection
                        // fetches.
                        if (response.body()!!.statusCode=="200"){
                            setFilterNameList(response.body()!!.responseObject)
                        }

                    } else if (isAdded) {
                        // isAdded guards the resources lookup, which needs an attached fragment.
                        showToast(
                            this@EicherSureFragment,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }


                // Failure shows a toast only, so the initial list load never starts.
                override fun onFailure(call: Call<ResponseFilterNameList?>, t: Throwable) {
                    if (isAdded) showToast(
                        this@EicherSureFragment,resources.getString(R.string.something_wrong_with_response))
                }
            })
    }

    private fun setFilterNameList(responseObject: ResponseFilterNameList.ResponseObject){

        val list = java.util.ArrayList<String>()
        val listId = java.util.ArrayList<String>()

        // A null name list returns before the spinner set-up and before setUpView, so no initial
        // load happens.
        responseObject.filterByNameResponse ?: return
        // Fills both lists at the same index, which keeps names and person ids aligned for the
        // name spinner.
        for (i in 0 until responseObject.filterByNameResponse.size){
            list.add(responseObject.filterByNameResponse[i].name)
            listId.add(responseObject.filterByNameResponse[i].personId)
        }
        filterNameList = list
        filterNameIdList = listId
        selectNameList()
        // The initial fetch starts only after the name spinner is set up, with selectedNameId
        // already cleared by selectNameList.
        setUpView()
    }

    private fun selectNameList() {
        if (spnrFilterByName != null){
            spnrFilterByName.setItems(filterNameList)
            spnrFilterByName.selectItemByIndex(0)
            // Cleared so the first request goes out with no name filter, matching index 0.
            selectedNameId=""

            // Sets the shared flag like the other spinners, though this spinner's listener does
            // not check it.
            spnrFilterByName.setOnTouchListener { v, event ->
                isSpinnerTouched = true
                v?.onTouchEvent(event)?:true
            }

            spnrFilterByName.lifecycleOwner = activity as LifecycleOwner
            spnrFilterByName.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedName = filterNameList[newIndex]
                // Index 0 is treated as no filter whatever the server's first name is. Other
                // indexes send the matching personId, for example index 2 sends
                // filterNameIdList[2].
                selectedNameId = if(newIndex==0){
                    ""
                }
                else{
                    filterNameIdList[newIndex]
                }
                // Fetches on every selection and starts again at size 10, dropping any paged-in
                // rows.
                getFilterServiceRequest(0, 10)

            }

            spnrFilterByName.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByName.dismiss()
            }
        }
    }
}
