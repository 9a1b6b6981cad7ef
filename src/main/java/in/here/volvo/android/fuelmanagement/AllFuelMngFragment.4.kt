package `in`.here.volvo.android.fuelmanagement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventResponse
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllFuelMngFragment : Fragment(), FuelManagementDataInterface,
    CompoundButton.OnCheckedChangeListener, OnMapReadyCallback {
    lateinit var fuelManagementActivity: FuelManagementActivity
    private var fuelFillCount: Int = 0
    private var totalPageCount: Int = 0
    private var currentPagecount: Int = 0
    private var limit: Int = 0
    private var totalCount: Int = 0
    private var fuelManagementListAdapter: FuelManagementListAdapter? = null
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    private var fuelResponseList: ArrayList<FuelTheftViewsItem>? = null
    private var type: Int = 0
    private lateinit var value: String
    private lateinit var startDate: String
    private lateinit var endDate: String
    private var token: String = ""
    private var secretkey: String = "YOUR_SECRET_KEY"
    private var deviceId: String = ""
    private lateinit var sortingMethod: String
    private var isApiCalledFirstTime: Boolean = false
    private lateinit var dateFormat: SimpleDateFormat
    private var geoCoordinatesList: ArrayList<LatLng> = ArrayList()
    private var isPaginate = false
    private var mPref: SharedPreferenceUtils? = null
    private var mGoogleMap: GoogleMap? = null
    private var currentVisibleCountonList: Int = 0
    private lateinit var clusterManager: ClusterManager<FuelTheftViewsItem>
    private var isTextShowing: Boolean = false
    private var isTextShowingBlue: Boolean = false

    // Loads fuel fill events, either for the vehicle the screen was opened with or for the current filter.
    private fun ApiToGetFuelFillData(vehilceReg: String) {
        try {
            // Clears the stored fuel date before every request, whichever branch builds it.
            mPref!!.putString(MyConstants.FUELDATETOAPI, "")
            ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
            var request: FuelManagementEventRequest? = null
            // The specific-vehicle request is sent only once. The flag is cleared here, so later
            // loads fall through to the filter-based request.
            if ((activity as FuelManagementActivity).isComeFromSpecificVehicle) {
                (activity as FuelManagementActivity).isComeFromSpecificVehicle =
                    false
                request = FuelManagementEventRequest(
                    FuelManagementEventRequest.Request(
                        FuelManagementEventRequest.Request.RequestData(
                            (activity as FuelManagementActivity).vehType,
                            vehilceReg,
                            "${startDate}000000",
                            "${endDate}235959",
                            "",
                            "0",
                            0,
                            0,
                            "DESCENDING",
                            sortingMethod,
                            (activity as FuelManagementActivity).fuelType )))
            } else {
                // This branch forces type 1 with an empty value, and both bounds become yesterday,
                // so the request covers one full day. tabChanges itself is not cleared here.
                if ((activity as FuelManagementActivity).tabChanges) {
                    // After a tab change the range is reset to the previous day.
                    type = 1
                    value = ""
                    val startcal: Calendar = Calendar.getInstance()
                    val endCal = Calendar.getInstance()
                    startcal.add(Calendar.DATE, -1)
                    startDate = dateFormat.format(startcal.time)
                    endCal.add(Calendar.DATE, -1)
                    endDate = dateFormat.format(endCal.time)
                } else {
                    type = (activity as FuelManagementActivity).vehType
                }
                request = FuelManagementEventRequest(
                    FuelManagementEventRequest.Request(
                        FuelManagementEventRequest.Request.RequestData(
                            type,
                            value,
                            "${startDate}000000",
                            "${endDate}235959",
                            "",
                            "0",
                            0,
                            0,
                            "DESCENDING",
                            sortingMethod,
                            (activity as FuelManagementActivity).fuelType )))
            }
            val call = ApiClient.getApiClientSecure()
                ?.create(ApiInterface::class.java)
                ?.getFuellManagementTabData(
                    token,
                    secretkey,
                    deviceId,
                    request!!)
            // Every callback body is wrapped in a try whose catch is empty. If the view is already
            // gone, requireView throws and the rest of the handling is silently skipped.
            call?.enqueue(object : Callback<FuelManagementEventResponse?> {
                override fun onResponse(
                    call: Call<FuelManagementEventResponse?>,
                    response: Response<FuelManagementEventResponse?>,
                ) {
                    try {
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        if (response.isSuccessful) {
                            if (response.body() != null
                                && response.body()?.responseObject != null
                                && response.body()?.responseObject?.reports != null
                            ) {
                                if (requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist) != null) {
                                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                                        .smoothScrollToPosition(0)
                                }
                                if (response.body()?.responseObject?.reports?.fuelTheftViews != null) {
                                    if (requireView().findViewById<LinearLayout>(R.id.ll_no_data) != null
                                        && requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility != View.GONE) {
                                        requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility =
                                            View.GONE
                                    }
                                    // A present but empty fuelTheftViews list is handled like
                                    // missing data: page count 0, no data flag, and reset values.
                                    if (response.body()?.responseObject?.reports?.fuelTheftViews != null && !response.body()?.responseObject?.reports?.fuelTheftViews.isNullOrEmpty()) {
                                        response.body()?.let {
                                            passDataToList(
                                                it)
                                        }
                                        setApiDataReceived(true)
                                        setFuelResponseList(
                                            response.body()?.responseObject?.reports?.fuelTheftViews)
                                        if (requireView().findViewById<TextView>(R.id.tvTotalEvents) != null) {
                                            if (!(activity as FuelManagementActivity).tabType.isNullOrEmpty()) {
                                                requireView().findViewById<TextView>(R.id.tvTotalEvents)
                                                    .text =
                                                    ("${
                                                        getFuelResponseList()?.size
                                                    } ${((activity as FuelManagementActivity).tabType)}")
                                            }
                                        }
                                        // The page count uses integer division of the loaded size
                                        // by the limit. For example, 40 events with a limit of 20
                                        // give 2 pages. A limit of 0 throws here, and the empty
                                        // catch skips paging and the rlLegacy update.
                                        setTotalPageCount(
                                            (getFuelResponseList()?.size ?: getLimit()) / getLimit())
                                        setPaginatedData()
                                    } else {
                                        setTotalPageCount(0)
                                        setApiDataReceived(false)
                                        resetValue()
                                    }
                                } else {
                                    setTotalPageCount(0)
                                    setApiDataReceived(false)
                                    resetValue()
                                }
                            } else {
                                setTotalPageCount(0)
                                setApiDataReceived(false)
                                try {
                                    resetValue()
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        } else {
                            setTotalPageCount(0)
                            ProgressDialogUtils.getInstance()
                                .hideProgress()
                            setApiDataReceived(false)
                            resetValue()

                            // A 401 also shows the session-expired dialog, after the list has
                            // already been reset.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(fuelManagementActivity as Activity,
                                    SharedPreferenceUtils(fuelManagementActivity as Context),
                                    this@AllFuelMngFragment.getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                        // rlLegacy is made visible after every handled response, successful or
                        // not, but never from onFailure.
                        if (requireView().findViewById<RelativeLayout>(R.id.rlLegacy) != null) {
                            requireView().findViewById<RelativeLayout>(R.id.rlLegacy).visibility =
                                View.VISIBLE
                        }
                    } catch (e: Exception) {

                    }
                }

                // A network failure does not call resetValue, so any list already shown stays on
                // screen.
                override fun onFailure(call: Call<FuelManagementEventResponse?>, t: Throwable) {
                    try {
                        setTotalPageCount(0)
                        ProgressDialogUtils.getInstance()
                            .hideProgress()
                        setApiDataReceived(false)
                    } catch (e: Exception) {

                    }
                }
            })
        } catch (e: Exception) {

        }
    }

    fun getTotalCount(): Int {
        return totalCount
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    // Hands the next slice of the loaded events, up to the current page, to the list.
    private fun setPaginatedData(isFromPagination: Boolean = false) {
        try {
            // When paginating, the slice starts after the rows the adapter already holds, so only
            // new rows are appended. Any other call starts again from 0.
            val start = if (isFromPagination && fuelManagementListAdapter != null) {
                fuelManagementListAdapter!!.itemCount
            } else {
                0
            }

            // end is min(size, currentPagecount * limit). With 45 events and a limit of 20, page 2
            // ends at 40 and page 3 ends at 45.
            val end = if (fuelResponseList != null && fuelResponseList?.size!! > currentPagecount * limit) {
                currentPagecount * limit
            } else {
                fuelResponseList?.size ?: 0
            }

            // subList returns a view of fuelResponseList, not a copy. If start exceeds end it
            // throws, and nothing is added.
            val paginateList = fuelResponseList?.subList(
                start, end)
            // The fragment may have been detached while the response was pending, so rows are
            // pushed only while it is still added.
            if (!paginateList.isNullOrEmpty() && isAdded && activity != null) {
                setFuelFillData(paginateList, "Yes")
            }
        } catch (ex: Exception) {

        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setFuelFillData(fuelFillsList: List<FuelTheftViewsItem>?, isAddInList: String) {
        try {
            if (!fuelFillsList.isNullOrEmpty()) {
                // fuelFillCount accumulates across pages and is never reset in this method.
                fuelFillCount += fuelFillsList.size
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                for (i in fuelFillsList.indices) {
                    // Items deserialized by Gson can be null despite the declared type, so they
                    // are skipped.
                    if (fuelFillsList[i] == null) {
                        continue
                    }
                    val fuelTheftViewsItem = fuelFillsList[i]
                    // Only items with both coordinates add to geoCoordinatesList. Every item is
                    // still passed to setMapMarkers.
                    if (fuelTheftViewsItem.latitude != null && fuelTheftViewsItem.longitude != null) {
                        geoCoordinatesList.add(LatLng(fuelTheftViewsItem.latitude!!.toDouble(),
                            fuelTheftViewsItem.longitude!!.toDouble()))
                    }
                    setMapMarkers(fuelTheftViewsItem)
                }
                // Clustering runs only once the map exists. Markers added before that are not
                // clustered here.
                if (mGoogleMap != null) {
                    clusterManager.cluster()
                }
            }
            showDataAfterApiCall()
            if (isAddInList.isNotEmpty()) {
                if (!fuelFillsList.isNullOrEmpty()) {
                    for (item in 0..fuelFillsList.size - 1) {
                        // The refill legend is shown if any row has approxRefill == 1. Nothing in
                        // this method hides it again.
                        if (fuelFillsList[item].approxRefill != null && fuelFillsList[item].approxRefill == 1) {
                            requireView().findViewById<TextView>(R.id.t_static).visibility =
                                View.VISIBLE
                            isTextShowing = true
                        }
                    }
                }
                if (!fuelFillsList.isNullOrEmpty()) {
                    for (item in 0..fuelFillsList.size - 1) {
                        // The same rule applies to the blue legend when batteryCutOffLtrs == 1.
                        if (fuelFillsList[item].batteryCutOffLtrs != null && fuelFillsList[item].batteryCutOffLtrs == 1) {
                            requireView().findViewById<TextView>(R.id.t_high_blue).visibility =
                                View.VISIBLE
                            isTextShowingBlue = true
                        }
                    }
                }

                // The first load after a fresh request builds a new adapter. Later pages append
                // through refreshData. isApiCalledFirstTime must therefore be set to true before a
                // new query, or old rows stay in the list.
                if (isApiCalledFirstTime) {
                    isApiCalledFirstTime = false
                    fuelManagementListAdapter = FuelManagementListAdapter(
                        fuelManagementActivity as Activity,
                        fuelFillsList?.toMutableList(),
                        3, startDate, endDate)
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).adapter =
                        fuelManagementListAdapter
                } else {
                    // The visible position is read before the refresh, so the list can scroll back
                    // to the row the user last saw.
                    val visibleItemCount = currentVisibleCountonList
                    fuelManagementListAdapter?.refreshData(fuelFillsList, false)
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                        .scrollToPosition(visibleItemCount - 1)
                }

                // Paging stops once the current page equals the total page count. Otherwise the
                // scroll listener stays armed for the next page.
                if (currentPagecount == totalPageCount) {
                    isPaginate = false
                    recyclerViewScrollListener?.disableScrollListener()
                } else {
                    isPaginate = true
                    recyclerViewScrollListener?.enableScrollListener()
                }
            }
            // Other pages always receive the adapter's whole list, not just the slice added here.
            passDataToOtherPage(fuelManagementListAdapter?.getListData())
        } catch (ex: Exception) {

        }
    }

    fun passDataToList(resp: FuelManagementEventResponse) {
        try {
            val gson = Gson()
            // The JSON snapshot is taken when the response arrives. Clicks keep sending it until a
            // later response replaces the listener.
            var json = gson.toJson(resp)
            requireView().findViewById<FrameLayout>(R.id.llAllFuelMList)
                .setOnClickListener { view: View? ->
                    try {
                        if (view != null) {
                            fuelManagementActivity.onItemClicked(
                                view, json, this)
                        }
                    } catch (ex: Exception) {
                    }
                }
        } catch (ex: Exception) {
        }
    }

}
