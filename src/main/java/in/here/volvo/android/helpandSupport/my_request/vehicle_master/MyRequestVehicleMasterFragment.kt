/*
 * Lists the signed-in user's vehicle-mapping service requests in a paged RecyclerView, filtered by
 * three dropdowns for request type, status and name. Startup runs in a chain: onViewCreated fills
 * the fixed filter lists and the RecyclerView, then fetches the name filter list. Only when that
 * response arrives does setFilterNameList fill the name dropdown and trigger the first list load.
 * Each filter change re-queries the first ten rows, and scrolling to the bottom reloads from the
 * start with ten more rows. All queries share the selectedCategory, selectedStatus and
 * selectedNameId fields.
 */
package `in`.here.volvo.android.helpandSupport.my_request.vehicle_master

import android.app.Activity
import android.os.Bundle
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
import `in`.here.volvo.android.model.ResponseFilterNameList
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import kotlinx.android.synthetic.main.fragment_my_request_vehicle_master.view.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives item callbacks from its own adapter, because the adapter is built with this fragment as
 * its ItemClickCallback.
 */
class MyRequestVehicleMasterFragment : Fragment(),
    ItemClickCallback {

    // RecyclerView
    val mAdapter: MyRequestVehicleMasterAdapter by lazy {
        // Created on first access, which happens in onViewCreated, so requireContext() is valid by
        // then.
        MyRequestVehicleMasterAdapter(requireContext(), this)
    }
    var mPref: SharedPreferenceUtils? = null
    private val sharedUtils: SharedPreferenceUtils by lazy { SharedPreferenceUtils(requireContext()) }
    /**
     * The token and the decrypted device id are read once per fragment instance, so later changes
     * to those preferences are not seen until a new fragment is created.
     */
    private val authorization: String by lazy { sharedUtils.getString("token", "") }
    private val deviceId: String by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * When the secure client is null this stays null, and every list request made through it is
     * skipped with no callback and no UI change.
     */
    private val apiService: ApiInterface? by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }
    /**
     * Set by any spinner touch, but only the request-type listener checks and clears it, so
     * programmatic selections there do not trigger a fetch.
     */
    private var isSpinnerTouched = false

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Gates infinite scroll: false while a larger reload is in flight, and set back to true in
     * both callbacks of getServiceRequestWithProgress.
     */
    var loading = true
    var pastVisiblesItems: Int = 0
    var totalItemCount: Int = 0
    var first = 0
    var page: Int = 0
    /**
     * The response handlers either replace this reference with the response's own list or clear
     * and refill it in place, depending on the handler.
     */
    var serviceRequestList = ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>()
    var requestTypeList: ArrayList<String> = ArrayList()
    var statusList: List<String> = emptyList()
    /**
     * Parallel lists: position i in filterNameList is the label shown for id i in
     * filterNameIdList, so the spinner index selects from both.
     */
    var filterNameList: List<String> = emptyList()
    var filterNameIdList: List<String> = emptyList()

    /**
     * Assigned only when the host is a HelpAndSupportHomeActivity; reading it under any other host
     * throws UninitializedPropertyAccessException.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity

    private var selectedCategory = ""
    private var selectedStatus = ""
    private var selectedName = ""
    private var selectedNameId = ""


    companion object {
        const val TAG = "MyRequestVehicleMasterFragment"
        /**
         * Attaches an empty arguments Bundle; nothing is read back from it.
         */
        fun newInstance(): MyRequestVehicleMasterFragment {
            val args = Bundle()
            val fragment = MyRequestVehicleMasterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_request_vehicle_master, container, false)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first so that recreating the view does not append the three entries a second
        // time.
        requestTypeList.clear()
        requestTypeList.add("All")
        requestTypeList.add("Add Vehicle")
        requestTypeList.add("Remove Vehicle")

        // Index order matters: setinitialServiceRequestData selects these positions by number, for
        // example index 2 for "In Progress".
        statusList = listOf("All","New", "In Progress", "Hold", "Closed", "Reopen")
        requireView().rcvDataList.adapter = mAdapter
        layoutManager = LinearLayoutManager(activity)
        requireView().rcvDataList.layoutManager = layoutManager
        setupRecyclerView()
        // Must run after the RecyclerView and the lists above are ready, because the spinners are
        // filled from them and the name callback later loads into mAdapter.
        init()
    }

    fun init() {
        getFilterForNameList()
        selectCategory()
        selectStatus()
    }

    override fun onPause() {
        // Closes any open dropdown before the fragment pauses.
        requireView().spnrFilterByName.dismiss()
        requireView().spnrFilterByRequestType.dismiss()
        requireView().spnrFilterByStatus.dismiss()
        super.onPause()
    }

    private fun selectCategory() {
        if (requireView().spnrFilterByRequestType != null) {
            requireView().spnrFilterByRequestType.setItems(requestTypeList)
            // Selected before the listener is attached, so this default does not trigger a
            // request.
            requireView().spnrFilterByRequestType.selectItemByIndex(0) // Default
            requireView().spnrFilterByRequestType.setOnTouchListener { v, event ->
                isSpinnerTouched = true
                v?.onTouchEvent(event) ?: true
            }
            requireView().spnrFilterByRequestType.lifecycleOwner = activity as LifecycleOwner
            requireView().spnrFilterByRequestType.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                selectedCategory = if (newIndex == 0) "" else requestTypeList[newIndex]
                // Only a user touch leads to a fetch, and the flag is reset afterwards so the next
                // programmatic selection is ignored.
                if (isSpinnerTouched) {
                    getFilterServiceRequest(0, 10)
                    isSpinnerTouched = false
                }
            }
            requireView().spnrFilterByRequestType.setOnSpinnerOutsideTouchListener { _: View, _: MotionEvent ->
                requireView().spnrFilterByRequestType.dismiss()
            }
        }
    }

    private fun selectStatus() {
        if (requireView().spnrFilterByStatus != null) {
            requireView().spnrFilterByStatus.setItems(statusList)
            requireView().spnrFilterByStatus.selectItemByIndex(0) // Default
            requireView().spnrFilterByStatus.setOnTouchListener { v, event ->
                isSpinnerTouched = true
                v?.onTouchEvent(event) ?: true
            }
            requireView().spnrFilterByStatus.lifecycleOwner = activity as LifecycleOwner
            requireView().spnrFilterByStatus.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                selectedStatus = if (newIndex == 0) "" else statusList[newIndex]
                getFilterServiceRequest(0, 10)
            }
            requireView().spnrFilterByStatus.setOnSpinnerOutsideTouchListener { _: View, _: MotionEvent ->
                requireView().spnrFilterByStatus.dismiss()
            }
        }
    }

    private fun setUpView() {
        getServiceRequest(0, 10)
    }

    private fun getServiceRequest(page: Int, pageSize: Int) {
        // "New" is shown in the dropdown but sent as "Open". This overwrites selectedStatus
        // itself, so later checks see "Open".
        if (selectedStatus == "New" || selectedStatus == "new")
            selectedStatus = "Open"

        // The row offset is always 0 and pageSize is the row count; the request type is fixed to
        // "Vehicle Mapping" and the three filter fields come from the spinners.
        val requestData = PojoGetServiceRequestNew.Request.RequestData(
            0,pageSize, "Vehicle Mapping",
            selectedCategory, "", selectedStatus, selectedNameId)
        val request = PojoGetServiceRequestNew.Request(requestData)
        val pojoGetServiceRequestNew = PojoGetServiceRequestNew(request)
        val call =
            apiService?.GetServiceRequestNew(deviceId, authorization, "YOUR_API_SECRET", pojoGetServiceRequestNew)
        call?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequest>,
                response: Response<ResponseGetServiceRequest>
            ) {
                // The view check keeps requireView() from throwing when the response arrives after
                // the view has been destroyed.
                if (response.isSuccessful && view != null) {
                    if (response.body()?.statusCode == "200") {
                        // A 200 statusCode with status false is treated as no results: the header
                        // and list are hidden and the no-data text is shown.
                        if (response.body()!!.status) {
                            setinitialServiceRequestData(response.body())
                            requireView().ll_list_data_head?.visibility = View.VISIBLE
                            requireView().rcvDataList?.visibility = View.VISIBLE
                            requireView().txtVihicalNoDataFound?.visibility = View.GONE
                        } else {
                            requireView().ll_list_data_head?.visibility = View.GONE
                            requireView().rcvDataList?.visibility = View.GONE
                            requireView().txtVihicalNoDataFound?.visibility = View.VISIBLE
                        }
                    }
                }
                // Runs on every response, including unsuccessful HTTP codes, which otherwise
                // change nothing on screen.
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * Same request as getServiceRequest, used by the filter listeners. It loads the result into
     * the adapter directly and does not re-sync the status spinner.
     */
    private fun getFilterServiceRequest(page: Int, pageSize: Int) {
        if (selectedStatus == "New" || selectedStatus == "new")
            selectedStatus = "Open"

        val requestData = PojoGetServiceRequestNew.Request.RequestData(
            0,pageSize, "Vehicle Mapping",
            selectedCategory, "", selectedStatus, selectedNameId)
        val request = PojoGetServiceRequestNew.Request(requestData)
        val pojoGetServiceRequestNew = PojoGetServiceRequestNew(request)
        val call =
            apiService?.GetServiceRequestNew(deviceId, authorization, "YOUR_API_SECRET", pojoGetServiceRequestNew)
        call?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequest>,
                response: Response<ResponseGetServiceRequest>
            ) {
                if (response.isSuccessful && view != null) {
                    if (response.body()?.statusCode == "200") {
                        if (response.body()!!.status) {
                            if (response.body()!!.responseObject != null) {
                                // The not-null assertion throws if responseObject is present but
                                // serviceRequest is null.
                                serviceRequestList = response.body()!!.responseObject.serviceRequest!!
                                mAdapter.setData(serviceRequestList)
                            } else {
                                // A missing responseObject still leaves the list and header
                                // visible, only with null data in the adapter.
                                mAdapter.setData(null)
                            }
                            requireView().ll_list_data_head.visibility = View.VISIBLE
                            requireView().rcvDataList.visibility = View.VISIBLE
                            requireView().txtVihicalNoDataFound.visibility = View.GONE
                        } else {
                            if (requireView().rcvDataList != null || requireView().ll_list_data_head != null || requireView().txtVihicalNoDataFound != null){
                                requireView().rcvDataList.visibility = View.GONE
                                requireView().ll_list_data_head.visibility = View.GONE
                                requireView().txtVihicalNoDataFound.visibility = View.VISIBLE
                            }

                        }
                    }
                }
                ProgressDialogUtils.getInstance().hideProgress()
            }

            override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
            }
        })
    }

    /**
     * The infinite-scroll request. It sends its page argument as the offset and, unlike the other
     * two requests, does not change visibility on a false status.
     */
    private fun getServiceRequestWithProgress(page: Int, pageSize: Int) {
        if (selectedStatus == "New" || selectedStatus == "new")
            selectedStatus = "Open"

        val requestData = PojoGetServiceRequestNew.Request.RequestData(
            page,pageSize, "Vehicle Mapping",
            selectedCategory, "", selectedStatus, selectedNameId)
        val request = PojoGetServiceRequestNew.Request(requestData)
        val pojoGetServiceRequestNew = PojoGetServiceRequestNew(request)
        val call =
            apiService?.GetServiceRequestNew(deviceId, authorization, "YOUR_API_SECRET", pojoGetServiceRequestNew)
        call?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onResponse(
                call: Call<ResponseGetServiceRequest>,
                response: Response<ResponseGetServiceRequest>
            ) {
                // No view check is needed here: setServiceRequestData only touches the adapter,
                // and the progress bar is reached through the nullable view.
                if (response.isSuccessful) {
                    if (response.body()?.statusCode == "200") {
                        setServiceRequestData(response.body())
                    }
                }
                view?.progressBarVehicalMaster?.visibility = View.INVISIBLE
                // Re-enables scroll loading whatever the outcome, so a failed reload can be
                // retried by scrolling again.
                loading = true
            }

            override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                showToast(t.message ?: "")
                ProgressDialogUtils.getInstance().hideProgress()
                view?.progressBarVehicalMaster?.visibility = View.INVISIBLE
                loading = true
            }
        })
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(activity)
        requireView().rcvDataList.layoutManager = layoutManager
        requireView().rcvDataList.itemAnimator = DefaultItemAnimator()
        requireView().rcvDataList.adapter = mAdapter

        layoutManager = LinearLayoutManager(activity)
        requireView().rcvDataList.layoutManager = layoutManager

        // Infinite scroll: when scrolling down reaches the last loaded row, the whole list is
        // fetched again with ten more rows.
        requireView().rcvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                if (dy > 0) //check for scroll down
                {
                    val visibleItemCount: Int = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()
                    if ( loading ) {
                        // Example: 10 rows loaded, 5 visible, first visible at position 5 gives 5
                        // + 5 >= 10, so a request for 20 rows from offset 0 is sent.
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            // Cleared before the request so that further scroll events do not send
                            // duplicate reloads while this one is pending.
                            loading = false
                            page++
                            requireView().progressBarVehicalMaster.visibility = View.VISIBLE
                            // Reload from the start with a larger page size
                            getServiceRequestWithProgress(0, totalItemCount + 10)
                        }
                    }
                }
            }
        })
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

    }

    /**
     * Item clicks reported by the adapter end here with no action.
     */
    override fun setOnClickListener(t: Any) {
    }

    /**
     * Refills the existing list object in place rather than swapping references. A null
     * responseObject passes null to the adapter.
     */
    private fun setServiceRequestData(data: ResponseGetServiceRequest?) {
        if (data?.responseObject != null) {
            serviceRequestList.clear()
            serviceRequestList.addAll(data.responseObject.serviceRequest!!)
            mAdapter.setData(serviceRequestList)
        } else {
            mAdapter.setData(null)
        }
    }

    /**
     * Used for the first load. It adopts the response's list and moves the status dropdown to the
     * entry matching selectedStatus.
     */
    private fun setinitialServiceRequestData(data: ResponseGetServiceRequest?) {
        if (data?.responseObject != null) {
            serviceRequestList = data.responseObject.serviceRequest!!
            mAdapter.setData(serviceRequestList)


            // Maps status text to dropdown positions; "Hold" and "Open" have no branch, so the
            // dropdown stays where it was for them.
            if (selectedStatus == "All")
                requireView().spnrFilterByStatus.selectItemByIndex(0)

            if (selectedStatus == "New")
                requireView().spnrFilterByStatus.selectItemByIndex(1)

            if (selectedStatus == "In Progress")
                requireView().spnrFilterByStatus.selectItemByIndex(2)

            if (selectedStatus == "Closed")
                requireView().spnrFilterByStatus.selectItemByIndex(4)

            if (selectedStatus == "Reopen")
                requireView().spnrFilterByStatus.selectItemByIndex(5)
        } else {
            mAdapter.setData(null)
        }
    }

    private fun getFilterForNameList() {
        // Builds its own service instead of using apiService, so a null secure client throws here
        // at startup.
        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getFilterForNameList(deviceId, authorization, "YOUR_API_SECRET")
            .enqueue(object : Callback<ResponseFilterNameList> {
                override fun onResponse(
                    call: Call<ResponseFilterNameList>,
                    response: Response<ResponseFilterNameList>
                ) {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // The not-null assertion on the body throws if a successful response has
                        // an empty body.
                        if (response.body()!!.statusCode == "200" && view != null) {
                            setFilterNameList(response.body()!!.responseObject)
                        }
                    } else if (isAdded) {
                        // isAdded guards resources, which throws once the fragment is detached.
                        showToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }

                override fun onFailure(call: Call<ResponseFilterNameList>, t: Throwable) {
                    if (isAdded) showToast(resources.getString(R.string.something_wrong_with_response))
                }
            })
    }

    private fun setFilterNameList(responseObject: ResponseFilterNameList.ResponseObject) {
        val nameList = ArrayList<String>()
        val nameIdList = ArrayList<String>()

        // With no name entries the method stops here, so the name dropdown stays empty and the
        // initial list load in setUpView never runs.
        if(responseObject.filterByNameResponse == null) return

        responseObject.filterByNameResponse.forEach {
            nameList.add(
                it.name
            )
            nameIdList.add(
                it.personId
            )
        }

        filterNameList = nameList
        filterNameIdList = nameIdList
        // The dropdown is filled first, because setUpView's response handler works with the
        // spinners and the current filter fields.
        selectNameList()
        setUpView()
    }

    private fun selectNameList() {
        if (requireView().spnrFilterByName != null) {
            requireView().spnrFilterByName.setItems(filterNameList)
            requireView().spnrFilterByName.selectItemByIndex(0) // Default
            // Reset along with the default selection so that the first load is not filtered by a
            // name left from an earlier list.
            selectedNameId = ""
            requireView().spnrFilterByName.setOnTouchListener { v, event ->
                isSpinnerTouched = true
                v?.onTouchEvent(event) ?: true
            }
            requireView().spnrFilterByName.lifecycleOwner = activity as LifecycleOwner
            requireView().spnrFilterByName.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                selectedName = filterNameList[newIndex]
                // Index 0 sends an empty id; any other index sends the id at the same position as
                // the chosen name.
                selectedNameId = if (newIndex == 0) "" else filterNameIdList[newIndex]
                getFilterServiceRequest(0, 10)
            }
            requireView().spnrFilterByName.setOnSpinnerOutsideTouchListener { _: View, _: MotionEvent ->
                requireView().spnrFilterByName.dismiss()
            }
        }
    }
}
