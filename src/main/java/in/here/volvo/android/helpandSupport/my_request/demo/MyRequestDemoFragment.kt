/*
 * Shows a list of demo service requests and lets the user narrow it by requester name, category
 * and status through three spinners. On view creation it picks a default status from the decrypted
 * role, sets up infinite scroll, then starts three independent steps: the name-filter call, the
 * segment (category) call and the status spinner setup. Each branch of the name-filter callbacks
 * ends by starting the first list fetch through setUpView(false). Spinner selections made after a
 * user touch refetch through setUpView(true). The fields selectedCategory, selectedStatus and
 * filterNameIdItem are shared state read by both the first-page and scroll fetches, and an empty
 * string in any of them means no filter.
 */
package `in`.here.volvo.android.helpandSupport.my_request.demo

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.manageFleet.model.Option
import `in`.here.volvo.android.manageFleet.model.RequestGetSegmentList
import `in`.here.volvo.android.manageFleet.model.ResponseGetSegmentList
import `in`.here.volvo.android.model.ResponseFilterNameList
import `in`.here.volvo.android.model.ResponseGetServiceRequest
import `in`.here.volvo.android.modelServer.PojoGetServiceRequestNew
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_my_request_demo.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyRequestDemoFragment : Fragment(), ItemClickCallback {

    /**
     * Set by any spinner touch and never reset. Until it is true, spinner selection events only
     * record the filter and do not refetch, so selection events that arrive before the user
     * touches a spinner do not trigger extra requests.
     */
    private var isSpinnerDemoTouched: Boolean = false
    /**
     * Created in onViewCreated. The scroll listener reads the child count, item count and first
     * visible position from it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Reset to 0 after each successful first-page fetch and incremented on each scroll-triggered
     * load. The requests themselves do not send it.
     */
    var page: Int = 0
    /**
     * Last values sampled by the scroll listener. totalItemCount also sets the size of the next
     * load.
     */
    var pastVisiblesItems: Int = 0
    var totalItemCount: Int = 0
    /**
     * Raw options from the segment call. segementStringList holds the deduplicated codeValue
     * labels shown in the category spinner, with "All" at index 0.
     */
    var segementList = ArrayList<Option>()
    var segementStringList = ArrayList<String>()
    /**
     * Empty means no category filter. Set from the category spinner, where index 0 ("All") maps to
     * empty.
     */
    private var selectedCategory: String = ""
    /**
     * Empty means no status filter. onViewCreated sets "Open" for the manager-like roles before
     * any fetch starts.
     */
    private var selectedStatus: String = ""
    var requestTypeList: List<String> = emptyList()
    var statusList: List<String> = emptyList()

    /**
     * Filled by setFilterNameList and read by index in the name spinner listener.
     */
    var filterNameList: List<String> = emptyList()
    var filterNameIdList: List<String> = emptyList()
    private var filterNameItem: String = ""
    /**
     * Person ID sent as the name filter in every service request fetch. Empty means no name
     * filter.
     */
    private var filterNameIdItem: String = ""

    /**
     * Lazy, so it is only read once the fragment has a context. selectNameList compares it against
     * the name entries to preselect the user.
     */
    private val username: String by lazy {
        sharedUtils.getString("firstname", "")
    }
    /**
     * Decrypted once on first use. It decides the default status filter, whether the name list
     * gets an "All" entry and whether the user is preselected by name.
     */
    private val roleName: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("rolename", ""))
    }
    val mAdapter: MyRequestDemoAdapter by lazy {
        MyRequestDemoAdapter(requireContext(), this)
    }
    /**
     * requireContext throws before the fragment is attached, so this value and the lazy values
     * built on it must only be touched from onViewCreated onward.
     */
    private val sharedUtils: SharedPreferenceUtils by lazy { SharedPreferenceUtils(requireContext()) }
    private val authorization: String by lazy { sharedUtils.getString("token", "") }
    private val deviceId: String by lazy { OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", "")) }
    /**
     * Null when apiClientSecure is null. The two list fetches then skip the call through their
     * safe calls.
     */
    private val apiService: ApiInterface? by lazy {
        ApiClient.apiClientSecure?.create(ApiInterface::class.java)
    }


    @SuppressLint("StaticFieldLeak")
    companion object {
        const val TAG = "MyRequestDemoFragment"

        /**
         * Returns a fresh fragment with an empty arguments bundle; no state is passed in.
         */
        fun newInstance(): MyRequestDemoFragment {
            val args = Bundle()
            val fragment = MyRequestDemoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_request_demo, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestTypeList = listOf("All", "ABC", "Alex Test", "Category", "FAQ", "Manager", "Managing Account", "Manual Test", "Jordan", "Test Category", "Testing", "Testinggg")
        statusList = listOf("All", "Open", "Closed")
        rcvDataList.adapter = mAdapter

        if (roleName == "Product Manager" || roleName == "Owner" || roleName == "Manager") {
            selectedStatus = "Open"
        } else {
            selectedStatus = ""
        }

        //1st time pagination

        layoutManager = LinearLayoutManager(activity)
        rcvDataList.layoutManager = layoutManager

        // Loads more only on a downward scroll, when the last loaded item is visible and no load
        // is running. Example: with 10 items loaded and 6 visible from position 4, 6 + 4 >= 10, so
        // loading is cleared and getServiceRequestMore(20) refetches from offset 0 with room for
        // 20 rows.
        rcvDataList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    val visibleItemCount = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition()
                    if (loading) {
                        if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            loading = false
                            page += 1
                            progressBarDemoRequest.visibility = View.VISIBLE
                            getServiceRequestMore(totalItemCount + 10)
                        }
                    }
                }
            }
        })

        // These three calls run independently. The first list fetch starts from the name-filter
        // callback, not here.
        getFilterForNameList()
        ApiToGetSegmentList()
        selectStatus()

    }

    /**
     * Closes any open spinner popups before the fragment pauses.
     */
    override fun onPause() {
        spnrFilterByName.dismiss()
        spnrFilterByRequestType.dismiss()
        spnrFilterByStatus.dismiss()
        super.onPause()
    }

    /**
     * Called from the segment callback with the shared label list, and the listener indexes that
     * same list. Index 0 ("All") maps to no category and any other index to its label. A refetch
     * happens only once a spinner has been touched.
     */
    private fun selectCategory(segementStringList: ArrayList<String>) {
        if (spnrFilterByRequestType != null) {
            @Suppress("UNCHECKED_CAST")
            spnrFilterByRequestType.setItems<String>(segementStringList)
            spnrFilterByRequestType.selectItemByIndex(0)

            // Records that the user touched a spinner, then forwards the event to the view so the
            // spinner still handles it.
            spnrFilterByRequestType.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    isSpinnerDemoTouched = true
                    return v?.onTouchEvent(event) ?: true
                }
            })

            spnrFilterByRequestType.lifecycleOwner = activity
            spnrFilterByRequestType.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedCategory = if (newIndex == 0) "" else segementStringList[newIndex]
                if (isSpinnerDemoTouched) {
                    setUpView(true)
                }
            }
            // A touch outside the open popup closes it.
            spnrFilterByRequestType.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByRequestType.dismiss()
            }
        }
    }

    /**
     * Runs synchronously in onViewCreated, after selectedStatus has its role default. A selected
     * index of 0 clears the status filter, and indices 1 and 2 send "Open" or "Closed".
     */
    private fun selectStatus() {
        if (spnrFilterByStatus != null) {
            @Suppress("UNCHECKED_CAST")
            spnrFilterByStatus.setItems<String>(statusList)
            // Index 1 is "Open", index 0 is "All".
            spnrFilterByStatus.selectItemByIndex(if (selectedStatus == "Open") 1 else 0)

            spnrFilterByStatus.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    isSpinnerDemoTouched = true
                    return v?.onTouchEvent(event) ?: true
                }
            })

            spnrFilterByStatus.lifecycleOwner = activity
            spnrFilterByStatus.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                selectedStatus = if (newIndex == 0) "" else statusList[newIndex]
                if (isSpinnerDemoTouched) {
                    setUpView(true)
                }
            }
            spnrFilterByStatus.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByStatus.dismiss()
            }
        }
    }

    /**
     * Single entry point for first-page fetches. isFilter only picks which adapter setter runs,
     * and both setters pass the data to the adapter the same way.
     */
    private fun setUpView(isFilter: Boolean) {
        getServiceRequest(isFilter)
    }

    /**
     * Always asks for offset 0 and 10 rows with the current filters, so a filter change restarts
     * the list. The blocking progress dialog is hidden in both callbacks.
     */
    private fun getServiceRequest(isFilter: Boolean) {
        val requestData = PojoGetServiceRequestNew.Request.RequestData(
            0,
            10,
            "Demo Request",
            selectedCategory,
            "",
            selectedStatus,
            filterNameIdItem
        )
        val request = PojoGetServiceRequestNew.Request(requestData)
        val paras = PojoGetServiceRequestNew(request)
        val callService = apiService?.GetServiceRequestNew(deviceId, authorization, "RESOURCE_KEY_PLACEHOLDER", paras)
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        callService?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onResponse(call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>) {
                // The response can arrive after the view is destroyed, when the synthetic view
                // references would be null, so only the dialog is cleared.
                if (view == null) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    return
                }
                if (response.isSuccessful) {
                    // A 200 statusCode with status false is treated as an empty result and shows
                    // the no-data text. Other status codes leave the views as they were.
                    if (response.body()?.statusCode == "200") {
                        page = 0
                        if (response.body()!!.status) {

                            if (isFilter) {
                                setServiceRequestData(response.body())
                            } else {
                                setinitialServiceRequestData(response.body())
                            }

                            rcvDataList.visibility = View.VISIBLE

                            llDemoFilter.visibility = View.VISIBLE
                            llDemoRequest.visibility = View.VISIBLE
                            spnrFilterByName.visibility = View.VISIBLE
                            txtDemoNoDataFound.visibility = View.GONE
                        } else {
                            llDemoRequest.visibility = View.GONE
                            rcvDataList.visibility = View.GONE
                            txtDemoNoDataFound.visibility = View.VISIBLE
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
     * Refetches from offset 0 with a larger size, with the current category, status and name
     * filters.
     */
    private fun getServiceRequestMore(size: Int) {
        val data = PojoGetServiceRequestNew.Request.RequestData(
            0,
            size,
            "Demo Request",
            selectedCategory,
            "",
            selectedStatus,
            filterNameIdItem
        )
        val request = PojoGetServiceRequestNew.Request(data)
        val paras = PojoGetServiceRequestNew(request)
        val callService = apiService?.GetServiceRequestNew(deviceId, authorization, "RESOURCE_KEY_PLACEHOLDER", paras)
        // The result goes to setServiceRequestData as one full list covering rows 0 to size, not
        // as a page to add on.
        callService?.enqueue(object : Callback<ResponseGetServiceRequest> {
            override fun onResponse(call: Call<ResponseGetServiceRequest>, response: Response<ResponseGetServiceRequest>) {
                if (response.isSuccessful) {
                    if (response.body()?.statusCode == "200") {
                        setServiceRequestData(response.body())
                    }

                }
                progressBarDemoRequest?.visibility = View.INVISIBLE
                // Re-arms the scroll listener whatever the outcome, so a failed load can be
                // retried by scrolling again.
                loading = true
            }

            override fun onFailure(call: Call<ResponseGetServiceRequest>, t: Throwable) {
                showToast(t.message ?: "")
                progressBarDemoRequest?.visibility = View.INVISIBLE
                loading = true
            }

        })

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setServiceRequestData(response: ResponseGetServiceRequest?) {
        // Passes the serviceRequest list on, or null when the response or its responseObject is
        // missing.
        if (response?.responseObject != null) {
            response.responseObject.let { mAdapter.setData(it.serviceRequest) }
        } else {
            mAdapter.setData(null)
        }
    }

    /**
     * Each callback branch ends in setUpView(false), either directly or through setFilterNameList.
     * The first list fetch therefore waits until the name filter is known or the call has failed.
     */
    private fun getFilterForNameList() {
        ApiClient.apiClientSecure!!.create(
            ApiInterface::class.java
        ).getFilterForNameList(deviceId, authorization, "RESOURCE_KEY_PLACEHOLDER").enqueue(object : Callback<ResponseFilterNameList> {
            override fun onResponse(call: Call<ResponseFilterNameList>, response: Response<ResponseFilterNameList>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body()!!.statusCode.equals("200"))
                        setFilterNameList(response.body()!!.responseObject)
                    else
                        setUpView(false)
                } else {
                    showToast(resources.getString(R.string.something_wrong_with_response))
                    setUpView(false)
                }
            }

            override fun onFailure(call: Call<ResponseFilterNameList>, t: Throwable) {
                showToast(
                    resources.getString(R.string.something_wrong_with_response)
                )
                setUpView(false)
            }

        })
    }

    private fun ApiToGetSegmentList() {

        // Asks for segments of the KNOWLEDGE_BASE type; the resulting labels feed the category
        // spinner.
        val requestData = RequestGetSegmentList.Request.RequestData("KNOWLEDGE_BASE")
        val request = RequestGetSegmentList.Request(requestData)
        val paras = RequestGetSegmentList(request)

        val callService = ApiClient.apiClientSecure!!.create(ApiInterface::class.java).GetSegmentList(deviceId, authorization, "RESOURCE_KEY_PLACEHOLDER", paras)
        callService!!.enqueue(object : Callback<ResponseGetSegmentList> {
            override fun onResponse(call: Call<ResponseGetSegmentList>, response: Response<ResponseGetSegmentList>) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val responseObject = response.body()!!.responseObject
                    val options = responseObject.options
                    // Both lists are cleared first so a repeated response does not stack labels.
                    // With no options, the category spinner is never filled.
                    segementList.clear()
                    segementStringList.clear()
                    if (options != null && !options.isEmpty()) {
                        segementList = options as ArrayList
                        segementStringList.add("All")
                        // Keeps only non-empty, first-seen codeValues after "All". Example:
                        // codeValues FAQ, empty, FAQ, Billing give All, FAQ, Billing.
                        for (i in 0 until segementList.size) {
                            if (segementList[i].codeValue != null && segementList[i].codeValue!!.length != 0 && !segementStringList.contains(segementList[i].codeValue)) {
                                segementStringList.add(segementList[i].codeValue!!)
                            }
                        }

                        if (segementStringList.isNotEmpty())
                            selectCategory(segementStringList)
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<ResponseGetSegmentList>, t: Throwable) {
                showToast(R.string.something_wrong_with_response)
            }

        })
    }

    var loading = true

    /**
     * Names and person IDs are parallel lists, so index i in one matches index i in the other.
     * Only Manager and Owner get a leading "All" entry with an empty ID. The first service request
     * fetch runs after the name filter is chosen, or without a name filter when no name list arrives.
     */
    private fun setFilterNameList(responseObject: ResponseFilterNameList.ResponseObject) {
        val nameList = ArrayList<String>()
        val nameIdList = ArrayList<String>()
        // Without a name list, the fetch runs with no name filter and the name spinner stays
        // empty.
        if (responseObject.filterByNameResponse == null) {
            setUpView(false)
            return
        }
        val list = responseObject.filterByNameResponse
        if (roleName == "Manager" || roleName == "Owner") {
            nameList.add("All")
            nameIdList.add("")
        }
        for (i in list.indices) {
            nameList.add(list[i].name)
            nameIdList.add(list[i].personId)
        }
        filterNameList = nameList
        filterNameIdList = nameIdList
        // The spinner and filterNameIdItem are set before the fetch, so the first request already
        // carries the preselected person.
        selectNameList()
        setUpView(false)
    }

    private fun selectNameList() {
        if (spnrFilterByName != null) {
            @Suppress("UNCHECKED_CAST")
            spnrFilterByName.setItems<String>(filterNameList)

            if (roleName == "Manager" || roleName == "Owner") {
                var partialFound = false
                // Example: username Dev with entries All, Devika, Dev first selects Devika as a
                // partial match, then Dev as the exact match, and stops. With no match, nothing is
                // preselected here and filterNameIdItem keeps its previous value.
                for (i in filterNameList.indices) {
                    // An exact match of the user's first name wins; otherwise the first entry
                    // that contains it.
                    if (filterNameList[i].trim() == username.trim()) {
                        spnrFilterByName.selectItemByIndex(i)
                        filterNameIdItem = filterNameIdList[i]
                        break
                    } else if (!partialFound && username.isNotBlank() && filterNameList[i].trim().contains(username.trim())) {
                        spnrFilterByName.selectItemByIndex(i)
                        filterNameIdItem = filterNameIdList[i]
                        partialFound = true
                    }
                }
            } else {
                // Other roles start at index 0 with no name filter ID.
                spnrFilterByName.selectItemByIndex(0)
                filterNameIdItem = ""
            }

            spnrFilterByName.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    isSpinnerDemoTouched = true
                    return v?.onTouchEvent(event) ?: true
                }
            })

            spnrFilterByName.lifecycleOwner = activity
            spnrFilterByName.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
                filterNameItem = filterNameList[newIndex]
                // Index 0 always clears the ID filter. For managers and owners, index 0 is the
                // "All" entry.
                filterNameIdItem = if (newIndex == 0) "" else filterNameIdList[newIndex]
                if (isSpinnerDemoTouched) {
                    setUpView(true)
                }
            }
            spnrFilterByName.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                spnrFilterByName.dismiss()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setinitialServiceRequestData(response: ResponseGetServiceRequest?) {
        if (response?.responseObject != null) {
            response.responseObject.let { mAdapter.setData(it.serviceRequest) }
        } else {
            mAdapter.setData(null)
        }
    }

    /**
     * Required by ItemClickCallback; does nothing.
     */
    override fun setOnClickListener(t: Any) {

    }

    /**
     * Moves the status spinner to match the given list. If both Open and Closed are present it
     * selects index 0 and sets "All"; only Open selects index 1; only Closed selects index 2;
     * neither leaves it unchanged. The list must be non-null whenever the status spinner exists.
     */
    fun checkNewServiceData(dataList: List<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>?) {
        Log.d("QWETRT", dataList.toString())
        if (spnrFilterByStatus != null) {
            if (dataList!!.any { it.status == "Open" }) {
                if (dataList.any { it.status == "Closed" }) {
                    selectedStatus = "All"
                    spnrFilterByStatus.selectItemByIndex(0)
                } else {
                    selectedStatus = "Open"
                    spnrFilterByStatus.selectItemByIndex(1)
                }
            } else {
                // Collects the Closed entries. A non-empty result here means the list has closed
                // requests but no open ones.
                val data = ArrayList<ResponseGetServiceRequest.ResponseObject.ServiceRequestDetail>()

                for (item in dataList) {
                    if (item.status == "Closed") {
                        data.add(item)
                    }
                }
                if (data.size > 0) {
                    selectedStatus = "Closed"
                    spnrFilterByStatus.selectItemByIndex(2)
                }
            }
        }
    }
}
