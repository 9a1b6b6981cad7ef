/*
 * Shows fuel refill and drain events for a chosen filter and date range, either as a paged list or
 * as clustered markers on a Google map. Popup bubbles describe one event or step through a
 * cluster. The host activity pushes filter values through the data interface methods, which reset
 * the screen only when something changed; a spinner choice or refreshData then validates the
 * filter and sends one request, and the whole result is kept in fuelResponseList. setPaginatedData
 * slices that list into pages of limit items, and setFuelFillData feeds each slice to the list
 * adapter, the coordinate list and the cluster manager. The cluster manager only exists once
 * onMapReady has run, so items handed over before then do not reach the map.
 */
package `in`.here.volvo.android.fuelmanagement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventRequest
import `in`.here.volvo.android.fuelmanagement.model.FuelManagementEventResponse
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.hotspotzone.TermsOfServiceActivity
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_all_fuel_mng.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import `in`.here.volvo.android.utils.clusterBubbleBack

/**
 * Implements the data interface so the host activity can push filter changes into it, and the map
 * callback so it learns when the Google map exists. Nearly every method wraps its body in a catch
 * that ignores the exception, so a failing step ends that method without any message to the user.
 */
class FuelRefillFragment : Fragment(), FuelManagementDataInterface, OnMapReadyCallback {

    /**
     * Vertical layout manager of the event list. It is created in viewInit, and the scroll
     * listener reads it to find the last fully visible row.
     */
    lateinit var llManager: LinearLayoutManager
    var fuelManagementListAdapter: FuelManagementListAdapter? = null
    /**
     * Positions of every loaded event that has both a latitude and a longitude; setMapBounds fits
     * the camera to them. setFuelFillData grows it one batch at a time, so it only covers the
     * pages loaded so far. resetValue and resetMap clear it.
     */
    var geoCoordinatesList: ArrayList<LatLng> = ArrayList()
    private var mapFragment: SupportMapFragment? = null
    /**
     * True while the map half of the list/map toggle is shown. showDataAfterApiCall uses it to
     * keep the same half visible after new data arrives.
     */
    var isMapLLVisible: Boolean = false
    /**
     * The complete event list from the last successful, non-empty response. Pages are sliced from
     * it locally, so scrolling never sends another request.
     */
    var fuelResponseList : List<FuelTheftViewsItem>?=null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Set to this fragment in onViewCreated and handed to the activity in onMapReady.
     */
    var fuelManagementDataInterface: FuelManagementDataInterface? = null
    /**
     * Number of events handed to the list and map so far. Zero means nothing is loaded, and the
     * map toggle then centres the camera instead of fitting bounds.
     */
    var fuelFillCount: Int = 0
    var token: String = ""
    var deviceId: String = ""
    /**
     * Sent with the token and the device id on every request made by ApiToGetFuelFillData.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var sortingType: String = ""
    var sortingMethod: String = ""
    /**
     * Filter kind chosen in the activity. isvalidate requires a non-empty value for kinds 2 to 5
     * and accepts any other kind, including 0 and this default of 1, without one.
     */
    var type: Int = 1
    var value: String = ""
    /**
     * Filter dates from the activity. They are sent with time-of-day suffixes and also passed to
     * the list adapter.
     */
    var startDate: String = ""
    var endDate: String = ""
    var threshold: String = ""
    /**
     * True until the first page of a result is shown. setFuelFillData then builds a new adapter,
     * and later pages are appended through refreshData. resetValue sets it back, so the next
     * result starts a fresh adapter.
     */
    var isApiCalledFirstTime: Boolean = true
    var totalCount: Int = 0
    var totalVol: Double = 0.0
    /**
     * Number of pages of limit items in fuelResponseList, computed in the response handler. Paging
     * stops once currentPagecount reaches it.
     */
    var totalPageCount: Int = 0
    /**
     * Page size for local slicing. currentPagecount starts at 1, so page n ends at index n times
     * limit.
     */
    var limit = 10
    var currentPagecount = 1
    /**
     * Whether reaching the end of the list may load another page. setFuelFillData sets it after
     * each batch, and resetValue clears it.
     */
    var isPaginate: Boolean = false
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    var mPref: SharedPreferenceUtils? = null
    /**
     * Time in whole seconds of the last accepted end-of-scroll trigger; triggers less than three
     * seconds after it are ignored. It starts at construction time, so an end-of-scroll within the
     * first two seconds after that is ignored as well.
     */
    var prev: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    /**
     * One past the last completely visible row. After a page is appended, the list scrolls back to
     * that row.
     */
    var currentVisibleCountonList = 0
    /**
     * True once a non-empty result is loaded. Both toggles switch views only when it is set;
     * otherwise they reset the screen to its empty state.
     */
    var isApiDataReceived = false
    /**
     * Assigned in onAttach when the host is a FuelManagementActivity. Many handlers and helpers
     * read it, so in any other host it stays uninitialised.
     */
    lateinit var fuelManagementActivity: FuelManagementActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout whose views the rest of the fragment reaches through the synthetic
        // accessors on requireView().
        return inflater.inflate(R.layout.fragment_all_fuel_mng, container, false)

    }

    /**
     * Starts loading the map once the activity exists. The map is a child fragment found by id in
     * the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            initialize()
        } catch (e: Exception) {

        }
    }

    /**
     * Reads the session token and the decrypted device id from shared preferences before wiring
     * the views; both are sent with each request. The filter fields are cleared here, and viewInit
     * then sets the default sort method and threshold.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            fuelManagementDataInterface = this
            threshold = ""
            sortingType = ""
            sortingMethod = ""
            mPref =
                SharedPreferenceUtils(
                    context
                )
            // The !! throws if the preference lookup yields null; the catch below then skips the
            // rest of this setup, including viewInit.
            token = mPref!!.getString("token", "")!!
            deviceId =
                OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            viewInit()
        } catch (e: Exception) {

        }
    }

    /**
     * Wires the sort spinner, the info and details links, the list/map toggle, the view-all
     * control and the paging scroll listener. It relies on onAttach having run, because the
     * handlers read fuelManagementActivity.
     */
    private fun viewInit() {
        try {
            requireView().tvInfo.visibility = View.VISIBLE
            requireView().tvTotalEvents.text =
                "0 " + (activity as FuelManagementActivity).getTabType()
            val sortByOptions = resources.getStringArray(R.array.fuelmanage_sortby)
            requireView().spnrSortBy.setItems(sortByOptions.toMutableList())
            // Index 0 is the vehicle sort, so sortingMethod is set to match it directly below.
            requireView().spnrSortBy.selectItemByIndex(0)
            sortingMethod = "VEHICLE"
            threshold = "0"

            requireView().tvInfo.setOnClickListener {
                fuelManagementActivity.startActivity(Intent(fuelManagementActivity, FuelManagemtTnCActivity::class.java))
            }

            requireView().ll_view_details.setOnClickListener {
                fuelManagementActivity.startActivity(Intent(fuelManagementActivity, TermsOfServiceActivity::class.java))
            }
            requireView().spnrSortBy.lifecycleOwner = activity
            // Maps spinner indices 0, 1 and 2 to the server sort keys; any other index keeps the
            // previous key. If the filter is valid, the current result is cleared and fetched
            // again in the new order.
            requireView().spnrSortBy.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->

                when (newIndex) {
                    0
                    -> sortingMethod = "VEHICLE"

                    1
                    -> sortingMethod = "VOLUME"
                    2
                    -> sortingMethod = "DATE_AND_TIME"
                }
                if (isvalidate()) {
                    resetValue()
                    ApiToGetFuelFillData()
                }

            }

            requireView().spnrSortBy.setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().spnrSortBy.dismiss()
            }
            // List half of the toggle. It restyles both halves, then either shows the loaded list
            // from its first row or, with no data loaded, resets the screen to the empty state.
            requireView().lllist.setOnClickListener {
                requireView().llType.visibility = View.VISIBLE
                requireView().llFMViewAll.visibility = View.GONE
                requireView().lllist.setBackgroundResource(R.drawable.bluebackleft)
                requireView().llmap.setBackgroundResource(R.drawable.greybackright)
                requireView().tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity!!, R.color.white))
                requireView().tvmap.setTextColor(
                    ContextCompat.getColor(
                        fuelManagementActivity!!,
                        R.color.colorLightGrey
                    )
                )
                requireView().tvlist.typeface =
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_bold)
                requireView().tvmap.typeface =
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_regular)
                if (isApiDataReceived) {
                    isMapLLVisible = false
                    requireView().rvFuelMngEventlist.scrollToPosition(0)
                    requireView().mapContainerLayout.visibility = View.GONE
                    requireView().lisview.visibility = View.VISIBLE
                } else {
                    resetValue()

                }
            }

            // Map half of the toggle. It uses the same restyling with the colours and fonts
            // swapped. With data loaded it shows the map container and positions the camera.
            requireView().llmap.setOnClickListener {
                requireView().llType.visibility = View.GONE
                requireView().llFMViewAll.visibility = View.VISIBLE
                requireView().llmap.setBackgroundResource(R.drawable.bluebackright)
                requireView().lllist.setBackgroundResource(R.drawable.greybackleft)
                requireView().tvmap.setTextColor(ContextCompat.getColor(fuelManagementActivity!!, R.color.white))
                requireView().tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity!!, R.color.colorLightGrey))

                requireView().tvlist.setTypeface(
                    ResourcesCompat.getFont(
                        fuelManagementActivity, R.font
                            .montserrat_regular
                    )
                )
                requireView().tvmap.setTypeface(
                    ResourcesCompat.getFont(
                        fuelManagementActivity, R.font
                            .montserrat_bold
                    )
                )
                if (isApiDataReceived) {
                    isMapLLVisible = true
                    requireView().lisview.visibility = View.GONE
                    requireView().mapContainerLayout.visibility = View.VISIBLE
                    // With nothing loaded, the camera is centred. Otherwise bounds are attempted
                    // from the collected coordinates.
                    if (fuelFillCount == 0) {
                        moveToCenter()
                    } else {
                        setMapBounds()
                    }
                } else {
                    resetValue()
                }
            }

            // Shows a progress dialog for one second, then loads every remaining page at once. It
            // then gives the expand-map control the whole result instead of only the last batch.
            requireView().llFMViewAll.setOnClickListener {
                isViewAll = true
                ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Setting the counter to the last page makes setFuelFillData turn pagination
                    // off after the remaining rows are handed over in one batch.
                    currentPagecount = totalPageCount
                    setPaginatedData(true)
                    passDataToOtherPage(fuelResponseList)
                }, 1000)
            }

            llManager =
                LinearLayoutManager(fuelManagementActivity, LinearLayoutManager.VERTICAL, false)
            requireView().rvFuelMngEventlist.layoutManager = llManager

            // Records the last fully visible row on each scroll and loads the next page when the
            // end of the list is reached.
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    currentVisibleCountonList = llManager.findLastCompletelyVisibleItemPosition() + 1
                }

                // Paging is gated by isPaginate and by a throttle. With prev at 100, a trigger at
                // 102 is ignored because 2 is not greater than 2, and one at 103 is accepted and
                // becomes the new prev.
                override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                    if (isPaginate) {
                        val timeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        val sinceLastTrigger = timeSeconds - prev
                        if (sinceLastTrigger > 2) {
                            prev = timeSeconds
                            ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                ProgressDialogUtils.getInstance().hideProgress()
                                currentPagecount += 1
                                // The listener is disabled before the page is added;
                                // setFuelFillData enables it again only if more pages remain.
                                recyclerViewScrollListener!!.disableScrollListener()
                                setPaginatedData(true)
                            }, 1000)

                        }
                    }
                }
            }

            requireView().rvFuelMngEventlist.addOnScrollListener(recyclerViewScrollListener!!)
        } catch (e: Exception) {

        }
    }

    var isViewAll: Boolean = false
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Checks that the filter is complete before a request. Kinds 2, 3, 4 and 5 each need a value
     * and show their own prompt when it is empty, and a sort method is always required. The first
     * failing check shows one popup and returns false.
     */
    fun isvalidate(): Boolean {

        if (type != 0 && type == 2) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity,
                    resources.getString(R.string.please_select_vehicle)
                )
                return false
            }

        }

        if (type != 0 && type == 3) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity,
                    resources.getString(R.string.please_select_model)
                )
                return false
            }

        }


        if (type != 0 && type == 4) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity,
                    resources.getString(R.string.please_select_pilot)
                )
                return false
            }

        }




        if (type != 0 && type == 5) {
            if (value.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity,
                    resources.getString(R.string.please_select_group)
                )
                return false
            }

        }

        if (sortingMethod.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity,
                resources.getString(R.string.please_select_sortby)
            )
            return false
        }
        return true
    }


    /**
     * Stores the host activity. If the host is not a FuelManagementActivity, the lateinit field
     * stays unset.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            if (activity is FuelManagementActivity) {
                fuelManagementActivity = activity
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Called by the activity with the full filter. Only a change to at least one of the four
     * values resets the screen; identical repeated calls keep the loaded data. No request is sent
     * here: fetching happens through the spinner or refreshData.
     */
    override fun getStoppageidlingFuelRefillRequestValue(
        type: Int,
        value: String, startDate: String, enddate: String
    ) {
        try {
            if (this.type != type || this.value != value || this.startDate != startDate || this.endDate != enddate) {
                this.type = type
                this.value = value
                this.startDate = startDate
                this.endDate = enddate
                resetValue()

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Same change check, for the kind and the value only; the dates are left as they are.
     */
    override fun resetAdapter(type: Int, value: String) {
        try {
            if (this.type != type || this.value != value) {
                this.value = value
                this.type = type
                resetValue()


            }

        } catch (e: Exception) {

        }
    }

    /**
     * Returns the screen to its empty state. Counters and paging go back to their starting values,
     * the list container shows the no-event message, any bubble closes, and markers, clusters and
     * coordinates are removed. The adapter object stays, but isApiCalledFirstTime makes the next
     * result replace it.
     */
    fun resetValue() {
        try {
            totalCount = 0
            if (requireView().tvTotalEvents != null) {
                // The event count reads 0 followed by the activity's tab type.
                requireView().tvTotalEvents.text =
                    "0 " + (activity as FuelManagementActivity).getTabType()
            }
            totalVol = 0.0
            totalPageCount = 0
            currentPagecount = 1
            isPaginate = false
            isApiCalledFirstTime = true
            isApiDataReceived = false
            fuelFillCount = 0
            requireView().lisview.visibility = View.VISIBLE
            requireView().mapContainerLayout.visibility = View.GONE
            requireView().pleaseSelectFilter.visibility = View.VISIBLE
            requireView().pleaseSelectFilter.text =
                resources.getString(
                    R.string.txt_no_event_det_range
                )
            if (requireView().noDataFoundTv != null) {
                requireView().noDataFoundTv.visibility = View.GONE
            }
            hideOverLayDialog()
            // Clearing items alone leaves the drawn markers; cluster() re-renders so they
            // disappear.
            if (clusterManager != null) {
                clusterManager!!.clearItems()
                clusterManager!!.cluster()
            }
            if (mGoogleMap != null) {
                mGoogleMap!!.clear()
            }
            geoCoordinatesList.clear()
        } catch (e: Exception) {

        }
    }

    /**
     * Clears only the map side: the bubble, cluster items, drawn markers and coordinates. Counts,
     * paging flags and the list are left untouched.
     */
    fun resetMap() {
        try {
            hideOverLayDialog()
            if (clusterManager != null) {
                clusterManager!!.clearItems()
                clusterManager!!.cluster()
            }
            if (mGoogleMap != null) {
                mGoogleMap!!.clear()
            }
            geoCoordinatesList.clear()
        } catch (e: Exception) {

        }
    }

    /**
     * Dismisses an open bubble so it does not stay on screen while the fragment is paused.
     */
    override fun onPause() {
        try {
            hideOverLayDialog()
        } catch (e: Exception) {

        }

        super.onPause()
    }


    /**
     * Sends one request for the whole filtered range and handles the answer in the callback. The
     * vehicle kind and fuel type come from the activity, the value and dates from the filter
     * fields. The order is always descending on the chosen sort key.
     */
    private fun ApiToGetFuelFillData() {
        try {
            ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
            // The suffixes run from 000000 on the start day to 235959 on the end day, so both days
            // are fully included.
            val request = FuelManagementEventRequest.Request.RequestData(
                (activity as FuelManagementActivity).getVehType(),
                value, "$startDate" + "000000", "$endDate" + "235959",
                "", "0", 0,
                0, "DESCENDING", sortingMethod, (activity as FuelManagementActivity).getFuelType()
            )
            val fuelRequest = FuelManagementEventRequest(FuelManagementEventRequest.Request(request))

            val call = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
                ?.getFuellManagementTabData(token, secretkey, deviceId, fuelRequest)
            call?.enqueue(object : Callback<FuelManagementEventResponse> {
                override fun onResponse(
                    call: Call<FuelManagementEventResponse>,
                    response: Response<FuelManagementEventResponse>
                ) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A successful, fully populated, non-empty answer loads page one and
                        // returns. Every other successful answer falls through to the reset below.
                        if (response.isSuccessful) {
                            if (response.body() != null &&
                                response.body()!!.getResponseObject() != null &&
                                response.body()!!.getResponseObject()!!.getReports() != null &&
                                response.body()!!.getResponseObject()!!.getReports()!!.getFuelTheftViews() != null
                            ) {
                                requireView().pleaseSelectFilter.visibility = View.GONE
                                if (response.body()!!.getResponseObject()!!.getReports()!!.getFuelTheftViews()!!.size > 0) {
                                    // Points the all-events control at this whole response before
                                    // the list is paged.
                                    passDataToList(response.body()!!)
                                    isApiDataReceived = true
                                    fuelResponseList = response.body()!!.getResponseObject()!!.getReports()!!.getFuelTheftViews()
                                    requireView().tvTotalEvents.text =
                                        response.body()!!.getResponseObject()!!.getReports()!!
                                            .getFuelTheftViews()!!.size.toString() +" "+(activity as FuelManagementActivity).getTabType()
                                    // Number of local pages of `limit` items, counted as (size +
                                    // limit - 1) / limit. For example, 25 events with limit 10 give
                                    // 34 / 10 = 3 pages.
                                    totalPageCount =
                                        (response.body()!!.getResponseObject()!!.getReports()!!
                                            .getFuelTheftViews()!!.size + limit - 1) / limit
                                    setPaginatedData()
                                    return
                                }
                            }
                            // Reached when a report part is missing or the event list is empty;
                            // the screen goes to its empty state.
                            totalPageCount = 0
                            isApiDataReceived = false
                            resetValue()
                        } else {
                            totalPageCount = 0
                            ProgressDialogUtils.getInstance().hideProgress()
                            isApiDataReceived = false
                            resetValue()
                            // Code 401 opens the session popup; any other error code shows the
                            // generic message.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    fuelManagementActivity!!,
                                    SharedPreferenceUtils(fuelManagementActivity),
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            } else {
                                CommonMethods.openToastMessagePopup(
                                    fuelManagementActivity!!,
                                    resources.getString(R.string.something_wrong_with_response)
                                )
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                // On a network failure the progress dialog is hidden and a message is shown. The
                // screen is not reset here.
                override fun onFailure(call: Call<FuelManagementEventResponse>, t: Throwable) {
                    totalPageCount = 0
                    ProgressDialogUtils.getInstance().hideProgress()
                    isApiDataReceived = false
                    try {
                        CommonMethods.openToastMessagePopup(
                            fuelManagementActivity,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    } catch (e: Exception) {

                    }
                }
            })
        } catch (e: Exception) {

        }

    }

    /**
     * Slices the next page out of fuelResponseList. The start is 0 for the first page, or the
     * adapter's item count when paging; the end is currentPagecount times limit, capped at the
     * list size. With 25 events and a limit of 10, pages 1, 2 and 3 give 0–10, 10–20 and 20–25, as
     * long as the adapter holds every row passed so far.
     */
    private fun setPaginatedData(isFromPagination: Boolean = false) {
        try {
            var startingIndex = 0
            if (isFromPagination && fuelManagementListAdapter != null) {
                startingIndex = fuelManagementListAdapter!!.itemCount
            }

            val endingIndex = if (fuelResponseList!!.size > currentPagecount * limit) {
                currentPagecount * limit

            } else {
                fuelResponseList!!.size
            }

            setFuelFillData(fuelResponseList!!.subList(startingIndex, endingIndex))

        } catch (e: Exception) {

        }
    }

    /**
     * Adds one batch everywhere it appears: coordinates and cluster items for the map, then rows
     * for the list. The first batch after a reset creates the adapter; later batches go to
     * refreshData, and the list scrolls back to the last row the user saw. Paging stays on until
     * currentPagecount equals totalPageCount, so with 3 pages it stops after the third slice.
     */
    private fun setFuelFillData(resp : List<FuelTheftViewsItem>?) {
        try {
            if (resp != null && resp.size > 0) {
                // The batch is counted before the rest of the method runs, so showDataAfterApiCall
                // below sees the new total.
                fuelFillCount += resp.size
                for ( i in resp.indices) {

                    val dtFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // Events lacking either coordinate still go to the cluster manager, but they
                    // are left out of the bounds calculation.
                    if (resp[i].latitude != null) {
                        if (resp[i].longitude != null) {
                            geoCoordinatesList.add(LatLng(resp[i].latitude!!, resp[i].longitude!!))
                        }
                    }
                    setMapMarkers(resp[i])
                }
            }
            showDataAfterApiCall()
            if (isApiCalledFirstTime) {
                isApiCalledFirstTime = false

                fuelManagementListAdapter = FuelManagementListAdapter(
                    fuelManagementActivity!!, resp!!.toMutableList(),
                    3, startDate, endDate
                )
                requireView().rvFuelMngEventlist.adapter = fuelManagementListAdapter
            } else {
                // The row count is read before refreshData, so the scroll below targets the row
                // that was last fully visible.
                val position = currentVisibleCountonList
                fuelManagementListAdapter!!.refreshData(resp,false)
                requireView().rvFuelMngEventlist.scrollToPosition(position - 1)
            }
            if (currentPagecount == totalPageCount) {
                isPaginate = false
                recyclerViewScrollListener!!.disableScrollListener()
            } else {
                isPaginate = true
                recyclerViewScrollListener!!.enableScrollListener()
            }
            // Each call replaces the expand-map click handler, so the map screen receives
            // whichever list was passed last.
            passDataToOtherPage(resp)
            // Re-clusters once per batch so the newly added items show on the map.
            clusterManager!!.cluster()
        } catch (e: Exception) {

        }
    }

    /**
     * Serialises the whole response to JSON with Gson and attaches it, with the tab type, to the
     * all-events control that opens the list screen. Each call replaces the previous handler.
     */
    fun passDataToList(resp: FuelManagementEventResponse) {
        try {
            val gson = Gson()
            val myJson = gson.toJson(resp)
            requireView().llAllFuelMList.setOnClickListener {
                val i = Intent(fuelManagementActivity!!, FuelManagementListActivity::class.java)
                i.putExtra("fuel_mng_data", myJson)
                i.putExtra("tab_type", (activity as FuelManagementActivity).getTabType())
                fuelManagementActivity.startActivity(i)
            }
        } catch (e: Exception) {
            Toast.makeText(fuelManagementActivity, "Error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does the same for the expand-map control. A tap checks the all-events radio button in the
     * activity and opens the map screen with the given events and the fuel type as tab index.
     */
    private fun passDataToOtherPage(resp: List<FuelTheftViewsItem>?) {
        try {
            val gson = Gson()
            val myJson = gson.toJson(resp)
            requireView().ivExpandMap.setOnClickListener {
                (requireActivity() as FuelManagementActivity).findViewById<RadioButton>(R.id.rbAllFM).isChecked = true
                val i = Intent(fuelManagementActivity, FuelManagementMapActivity::class.java)
                i.putExtra("fuel_mng_data", myJson)
                i.putExtra("tab_index", (activity as FuelManagementActivity).getFuelType())
                fuelManagementActivity.startActivity(i)
            }
        } catch (e: Exception) {
            Toast.makeText(fuelManagementActivity, "Error", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Created in setUpClusterer once the map is ready. Until then it is null, and adding markers
     * fails inside setMapMarkers' catch.
     */
    private var clusterManager: ClusterManager<FuelTheftViewsItem>? = null



    /**
     * Draws a single event with a green pump icon for event type 1 and a red one for any other
     * type. Only groups of three or more become clusters, and cluster labels show the exact count.
     */
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<FuelTheftViewsItem>?
    ) : DefaultClusterRenderer<FuelTheftViewsItem>(
        context,
        map, clusterManager
    ) {
        private var mContext: Context? = null
        override fun onBeforeClusterItemRendered(
            item: FuelTheftViewsItem,
            markerOptions: MarkerOptions
        ) {
            try {
                var icon: Bitmap? = null
                if (item.eventType == 1) {
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_gas_station_green)?.toBitmap()
                } else {
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_gas_station_red)?.toBitmap()
                }
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon!!))

            } catch (e: Exception) {
            }
        }


        /**
         * Builds a 76 by 76 px white disc (radius 38) and draws the label on it in bold dark blue.
         * The text size is 16 times the screen density, for example 32 px at density 2. The text
         * is centred at x = 38 minus half its width, its baseline sits at 76 minus 20 = 56 px, and
         * any exception returns null.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            try {
                val res = context.resources
                val scale = res.displayMetrics.density
                val radius: Int = 38
                val bmp = createWhiteBItmapCircle(radius)
                // Draw the text
                val canvas = Canvas(bmp)
                val textPainter = Paint(Paint.ANTI_ALIAS_FLAG)
                textPainter.color = ContextCompat.getColor(context, R.color.dark_blue)
                textPainter.textSize = 16 * scale
                textPainter.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                textPainter.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
                val textBounds = Rect()
                textPainter.getTextBounds(text, 0, text.length, textBounds)
                canvas.drawText(
                    text,
                    (radius - textBounds.width() / 2).toFloat(),
                    2 * radius - 20.toFloat(),

                    textPainter
                )
                return bmp
            } catch (e: Exception) {
                return null
            }


        }

        /**
         * Returns a square ARGB bitmap with side 2r and a filled white circle touching all four
         * edges.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val bm = Bitmap.createBitmap(2 * r, 2 * r, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            val whiteTransparentPainter = Paint()
            whiteTransparentPainter.color =  ContextCompat.getColor(fuelManagementActivity, R.color.white)
            whiteTransparentPainter.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), whiteTransparentPainter)
            return bm
        }

        /**
         * Clusters only when there are more than two items, so a pair of nearby events still shows
         * as two separate markers.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<FuelTheftViewsItem>): Boolean {
            return cluster.size > 2
        }

        protected override fun getClusterText(bucket: Int): String {
            return "${bucket}"
        }

        /**
         * Returning the exact size as the bucket keeps the label from being rounded to the
         * library's default buckets, so a cluster of seven reads 7.
         */
        protected override fun getBucket(cluster: Cluster<FuelTheftViewsItem>): Int {
            return cluster.size
        }

        init {
            mContext = context
        }
    }

    /**
     * Adds the event to the cluster manager; the map shows it once cluster() runs after the batch.
     */
    private fun setMapMarkers(response: FuelTheftViewsItem) {
        try {
            Info(response)
            clusterManager!!.addItem(response)
        } catch (e: Exception) {

        }
    }

    /**
     * Finds the child map fragment and requests the map asynchronously, so onMapReady runs when
     * the map is available. It is called again after a permission result.
     */
    private fun initialize() {
        try {
            mapFragment = childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        } catch (e: Exception) {

        }
    }

    /*
     *  Animate camera to navigate camera to specific position (latitude, longitude)
     *  @param latLng
     *          - position where camera has to navigate
     */
    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        // Uses moveCamera, so the view jumps without animation. It does nothing until onMapReady
        // has stored the map.
        try {
            if (null != mGoogleMap)
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        } catch (e: Exception) {

        }
    }

    /**
     * Puts the camera on a fixed coordinate at zoom 7. The marker options only carry the position;
     * no marker is added.
     */
    private fun moveToCenter() {
        try {
            if (mGoogleMap != null) {
                val options =
                    MarkerOptions().position(LatLng(20.5936830, 78.9628830)).title("")
                animateCamera(options.position, 7f)

            }
        } catch (e: Exception) {

        }
    }


    /* (non-Javadoc)
     * @see com.google.android.gms.maps.OnMapReadyCallback#onMapReady(com.google.android.gms.maps.GoogleMap)
     */
    override fun onMapReady(googleMap: GoogleMap) {

        // Stores the map, centres it, wires the map type chooser with the normal type highlighted,
        // and asks the activity for filter values through the data interface. Compass and toolbar
        // are turned off. The cluster manager is created last, in setUpClusterer.
        try {
            mGoogleMap = googleMap
            moveToCenter()
            requireView().tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            showMapType()
            fuelManagementActivity.getValuesForEventsrequest(fuelManagementDataInterface!!)
            if (mGoogleMap != null) {
                mGoogleMap!!.uiSettings.isCompassEnabled = false
                mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
            }
            setUpClusterer(googleMap)
        } catch (e: Exception) {

        }
    }


    /**
     * Computes bounds around the collected coordinates. When both the bounds and the map exist,
     * the camera moves to them with 200 px padding once the map has finished loading. Setting the
     * loaded callback again replaces the previous one.
     */
    private fun setMapBounds(waitTime: Long = 1000) {
        try {
            val bounds: LatLngBounds? = CommonMethods.calculateBounds(geoCoordinatesList)
            if (bounds != null && mGoogleMap != null) {
                mGoogleMap!!.setOnMapLoadedCallback {
                    mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
                }
            }

        } catch (e: Exception) {

        }
    }


    /**
     * Creates the cluster manager with the custom renderer and routes map events to it. A cluster
     * tap opens the paged bubble and a marker tap the small bubble; returning true marks the tap
     * as handled, so the map's own marker behaviour does not run.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {
        try {
            clusterManager =
                ClusterManager<FuelTheftViewsItem>(fuelManagementActivity, googleMap)
            clusterManager!!.renderer = CustomMarkerRenderer(fuelManagementActivity, mGoogleMap, clusterManager)
            clusterManager!!.setOnClusterClickListener(ClusterManager.OnClusterClickListener<FuelTheftViewsItem> { cluster ->
                refreshViewCluster(mGoogleMap, context, cluster.items)
                true
            })
            clusterManager!!.setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<FuelTheftViewsItem> { item ->
                refreshViewSmall(mGoogleMap, context, item)
                true
            })

            // Point the map's listeners at the listeners implemented by the cluster
            // manager.
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Restyles the toggle to match isMapLLVisible after data arrives and shows the matching
     * container. The list goes back to its first row; the map is centred when nothing has been
     * loaded.
     */
    private fun showDataAfterApiCall() {
        try {
            if (!isMapLLVisible) {
                requireView().llType.visibility = View.VISIBLE
                requireView().llFMViewAll.visibility = View.GONE
                requireView().lllist.setBackgroundResource(R.drawable.bluebackleft)
                requireView().llmap.setBackgroundResource(R.drawable.greybackright)
                requireView().tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().tvmap.setTextColor(
                    ContextCompat.getColor(
                        fuelManagementActivity,
                        R.color.colorLightGrey
                    )
                )
                requireView().rvFuelMngEventlist.scrollToPosition(0)
                requireView().mapContainerLayout.visibility = View.GONE
                requireView().lisview.visibility = View.VISIBLE
            } else {
                requireView().llType.visibility = View.GONE
                requireView().llFMViewAll.visibility = View.VISIBLE
                requireView().llmap.setBackgroundResource(R.drawable.bluebackright)
                requireView().lllist.setBackgroundResource(R.drawable.greybackleft)
                    requireView().tvmap.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))

                    if (fuelFillCount == 0) {
                        moveToCenter()
                    }
                requireView().lisview.visibility = View.GONE
                requireView().mapContainerLayout.visibility = View.VISIBLE
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Below method is used to show type type for map .
     */
    private fun showMapType() {
        // A tap on the chooser shows or hides the list of types. Each option sets the map type and
        // traffic layer, turns every label black, highlights the chosen one and closes the list.
        // Satellite uses the hybrid type, which adds labels over the imagery; traffic uses the
        // normal type with the traffic layer on.
        try {
            requireView().ll_choose_map.setOnClickListener {
                if (requireView().ll_map_type.visibility == View.VISIBLE) {
                    requireView().ll_map_type.visibility = View.GONE
                } else {
                    requireView().ll_map_type.visibility = View.VISIBLE
                }
            }
            requireView().tvNormalMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                requireView().tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().ll_map_type.visibility = View.GONE
            }
            requireView().tvSatelliteMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                resetChooseMapText()
                requireView().tvSatelliteMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().ll_map_type.visibility = View.GONE
            }
            requireView().tvTerrainMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
                resetChooseMapText()
                requireView().tvTerrainMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().ll_map_type.visibility = View.GONE
            }
            requireView().tvTrafficMap.setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = true
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                requireView().tvTrafficMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().ll_map_type.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Below method is used to reset the text color
     */
    private fun resetChooseMapText() {
        // Leaves only the label the caller colours next highlighted.
        try {
            requireView().tvNormalMap.setTextColor(resources.getColor(R.color.black))
            requireView().tvSatelliteMap.setTextColor(resources.getColor(R.color.black))
            requireView().tvTerrainMap.setTextColor(resources.getColor(R.color.black))
            requireView().tvTrafficMap.setTextColor(resources.getColor(R.color.black))
        } catch (e: Exception) {

        }
    }

    /**
     * For request code 1, shows a long toast for each denied permission the system would still
     * give a rationale for, then starts loading the map again whatever the outcome. Other codes go
     * to the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {

            for (index in permissions.indices) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(fuelManagementActivity, permissions[index]!!)) {
                        Toast.makeText(
                            fuelManagementActivity,
                            getString(R.string.required_permission) + " " + permissions[index] + " " + getString(R.string.not_granted),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            initialize()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
    }

    class Info(var fuelTheftViewsItem: FuelTheftViewsItem)

    /**
     * Draws the same disc and label as the renderer's version, but colours the label with
     * theme_blue through Resources.getColor.
     */
    fun createClusterViewImage(context: Context, text: String): Bitmap? {
        try {
            val res = context.resources
            val scale = res.displayMetrics.density
            val radius: Int = 38
            val bmp = createWhiteBItmapCircle(radius)
            // Draw the text
            val canvas = Canvas(bmp)
            val textPainter = Paint(Paint.ANTI_ALIAS_FLAG)
            textPainter.color = res.getColor(R.color.theme_blue)
            textPainter.textSize = 16 * scale
            textPainter.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            textPainter.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            val textBounds = Rect()
            textPainter.getTextBounds(text, 0, text.length, textBounds)
            canvas.drawText(
                text,
                (radius - textBounds.width() / 2).toFloat(),
                2 * radius - 20.toFloat(),

                textPainter
            )
            return bmp
        } catch (e: Exception) {
            return null
        }


    }

    fun createWhiteBItmapCircle(r: Int): Bitmap {
        val bm = Bitmap.createBitmap(2 * r, 2 * r, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val whiteTransparentPainter = Paint()
        whiteTransparentPainter.color = ContextCompat.getColor(fuelManagementActivity,R.color.white)
        whiteTransparentPainter.style = Paint.Style.FILL_AND_STROKE
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), whiteTransparentPainter)
        return bm
    }

    /**
     * Decodes the resource and makes a mutable copy, ARGB_8888 when the bitmap reports no config.
     * It scales the copy to 30 by 30 px and draws it on a 60 by 60 transparent bitmap, spanning x
     * 15 to 45 and y 10 to 40. Returns null if any step throws, for example when the resource
     * cannot be decoded.
     */
    fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
        try {
            val res = context.resources
            val scale = res.displayMetrics.density
            val srcBmp = BitmapFactory.decodeResource(res, resourceId)
            val bm = srcBmp.copy(srcBmp.config ?: Bitmap.Config.ARGB_8888, /*Use whatever format your bitmap has.*/
                true
            )

            val resizedBitmap = Bitmap.createScaledBitmap(bm, 30, 30, false)
            val radius: Int = 30
            val circleImage = createTransparentBitmapCircle(radius)
            val canvas = Canvas(circleImage)

            canvas.drawBitmap(
            resizedBitmap,
            null,//Required as no masks
            Rect(
                radius - resizedBitmap.width / 2,
                10,
                radius - resizedBitmap.width / 2 + resizedBitmap.width,
                10 + resizedBitmap.height
            ),
            null
        );

            val textPainter = Paint(Paint.ANTI_ALIAS_FLAG)

            textPainter.color = Color.BLACK
            textPainter.textSize = 4 * scale
            textPainter.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            return circleImage
        } catch (exception: Exception) {
            return null
        }
    }

    /**
     * Returns a square bitmap with side 2r and a circle drawn with a transparent fill.
     */
    fun createTransparentBitmapCircle(r: Int): Bitmap {
        val bm = Bitmap.createBitmap(2 * r, 2 * r, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        val whiteTransparentPainter = Paint()
        whiteTransparentPainter.color = Color.TRANSPARENT
        whiteTransparentPainter.style = Paint.Style.FILL
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), whiteTransparentPainter)
        return bm
    }

    /**
     * Closes any open bubble first, then shows the small bubble for the tapped event. Each step
     * has its own catch, so a failed dismissal does not stop the new bubble.
     */
    private fun refreshViewSmall(map: GoogleMap?, context: Context?, selected: FuelTheftViewsItem?) {
        try {
            hideOverLayDialog()
        } catch (e: Exception) {
        }
        if (selected != null) {
            try {
                showOverlayDialog(
                    createSmallInfoBubble(
                        context,
                        selected
                    )
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Inflates the single-event bubble and fills it from one item. The vehicle line shows the
     * registration number and falls back to the chassis number when that is empty. The driver row
     * shows the raw event time; the date row reformats it from the 24-hour pattern to a month name
     * and 12-hour clock, so 14:30 shows as 02:30 PM. If filling throws, the partly filled view is
     * still returned.
     */
    private fun createSmallInfoBubble(context: Context?, info: FuelTheftViewsItem): View? {
        val smallInfoBubble: View = LayoutInflater.from(context).inflate(R.layout.fuelmanagement_info_bubble, null)
        try {
            val driverLayout = smallInfoBubble.findViewById(R.id.driverLayout) as LinearLayout
            val vehOdometerLayout = smallInfoBubble.findViewById(R.id.vehOdometerLayout) as LinearLayout
            val fuelConsumptionLayout = smallInfoBubble.findViewById(R.id.fuelConsumptionLayout) as LinearLayout
            val smallItemLay = smallInfoBubble.findViewById(R.id.stoppageIdlingLayout) as LinearLayout
            val detailLayout = smallInfoBubble.findViewById(R.id.detailLayout) as LinearLayout
            val vehicleNumberTv = smallInfoBubble.findViewById(R.id.vehicleNumberTv) as TextView
            val driverTv = smallInfoBubble.findViewById(R.id.driverTv) as TextView
            val dateTimeTv = smallInfoBubble.findViewById(R.id.dateTimeTv) as TextView
            val vehicleSpeedTv = smallInfoBubble.findViewById(R.id.vehicleSpeedTv) as TextView
            val addressTv = smallInfoBubble.findViewById(R.id.addressTv) as TextView
            val closeArea = smallInfoBubble.findViewById(R.id.closeArea) as LinearLayout
            val eventImg = smallInfoBubble.findViewById(R.id.eventImg) as ImageView
            val eventTypeBTn = smallInfoBubble.findViewById(R.id.eventTypeBTn) as TextView
            val vehDistanceTraveledTv = smallInfoBubble.findViewById(R.id.vehDistanceTraveledTv) as TextView
            val vehFuelConsumptionTv = smallInfoBubble.findViewById(R.id.vehFuelConsumptionTv) as TextView
            val customerLogLayout =
                smallInfoBubble.findViewById<LinearLayout>(R.id.customerLogLayout)
            val tvCustomerLog =
               smallInfoBubble.findViewById<TextView>(R.id.tvCustomerLog)

            smallItemLay!!.visibility = View.GONE
            detailLayout!!.visibility = View.VISIBLE
            // While the bubble is showing, refreshViewCluster dismisses it and returns before it
            // uses the null selection.
            closeArea!!.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            if (!TextUtils.isEmpty(info.registrationNo)) {
                vehicleNumberTv!!.text = " : " + info.registrationNo
            } else {
                vehicleNumberTv!!.text = " : " + info.chassisNo
            }
            if (info.eventDateTime != null) {
                if (!TextUtils.isEmpty(info.eventDateTime)) {
                    driverLayout!!.visibility = View.VISIBLE
                    driverTv!!.text = " : " + info.eventDateTime
                } else {
                    driverLayout!!.visibility = View.GONE
                }
            } else {
                driverLayout!!.visibility = View.GONE
            }
            if (info.odometer != null) {
                vehOdometerLayout!!.visibility = View.VISIBLE
                vehDistanceTraveledTv!!.text = AppHelperMethod.roundNumberWithCommaFormat(info.odometer)+ " Km"
            } else {
                vehOdometerLayout!!.visibility = View.GONE
            }

            val dtFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dtFormat1 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            if (info.eventDateTime != null && info.eventDateTime!!.length > 0) {
                val date: Date = dtFormat.parse(info.eventDateTime)
                dateTimeTv!!.text = " : " + dtFormat1.format(date)
            } else {
                dateTimeTv.text = " : --"
            }
            if (info.address != null) {
                addressTv!!.text = info.address
            }
            // Refills show fuelAmount and drains show drainAmount. " L" is added unless the
            // trimmed value already ends with L, so 40 becomes " : 40 L" and "40 L" is kept as it
            // is.
            if(info.eventType==1){
                if(info.fuelAmount!!.trim().endsWith("L")){
                    vehicleSpeedTv!!.text = " : " + info.fuelAmount }
                else{
                    vehicleSpeedTv!!.text = " : " + info.fuelAmount + " L"
                }
            }
            else {
                if(info.drainAmount!!.trim().endsWith("L")){
                    vehicleSpeedTv!!.text = " : " + info.drainAmount
                }
                else {
                    vehicleSpeedTv!!.text = " : " + info.drainAmount + " L"
                }
            }
            // The consumption and customer log rows appear only for refills, and only when the
            // field is set and the activity's fuel type is not 0.
            if (info.eventType == 1) {
                eventImg.setImageResource(R.drawable.ic_ellipse_green)
                eventTypeBTn!!.text = "Fuel Refill"
                val fuelType = (activity as FuelManagementActivity).getFuelType()
                if (info.fuelConsumption != null && (fuelType!=0)) {
                    fuelConsumptionLayout.visibility = View.VISIBLE
                    vehFuelConsumptionTv!!.text = AppHelperMethod.roundNumberWithCommaFormat(info.fuelConsumption) + " L"
                } else {
                    fuelConsumptionLayout.visibility = View.GONE
                }

                if (info.customerRefill != null && (fuelType!=0)) {
                    customerLogLayout.visibility = View.VISIBLE
                    tvCustomerLog.text= info.customerRefill +" L"
                }
                else{
                    customerLogLayout.visibility = View.GONE
                }
            } else {
                eventImg.setImageResource(R.drawable.ic_ellipse_red)
                eventTypeBTn!!.text = "Fuel Drain"
                fuelConsumptionLayout.visibility = View.GONE
                customerLogLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        return smallInfoBubble
    }

    internal fun hideOverLayDialog() {
        try {
            if (overlayDialog != null && overlayDialog!!.isShowing()) {
                overlayDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Creates a focusable, full-width popup around the given view and shows it 60 px below the
     * llmain1 view. The field is overwritten, so callers dismiss the previous popup first.
     */
    internal fun showOverlayDialog(popupView: View?) {
        try {
            overlayDialog = PopupWindow(
                popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true
            )
            overlayDialog?.showAsDropDown(requireView().llmain1 , 0, 60, Gravity.LEFT)
            overlayDialog?.setTouchable(true)
            popupView?.setClickable(true)
        } catch (e: java.lang.Exception) {
        }
    }


    var overlayDialog: PopupWindow? = null

    var selectedViewObject: Marker? = null


    /**
     * Works as a toggle: while a bubble is showing, the call only closes it. Otherwise it copies
     * the non-null items and shows the paged cluster bubble for them. The close buttons call it
     * with null and rely on the first branch.
     */
    private fun refreshViewCluster(map: GoogleMap?, context: Context?, selected: Collection<FuelTheftViewsItem?>?) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing()) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val mSelectedItems: ArrayList<FuelTheftViewsItem> = ArrayList()
            for (i in 0 until selected!!.size) {
                if (selected.elementAt(i) != null) {
                    mSelectedItems.add(selected.elementAt(i)!!)
                }
            }
            showOverlayDialog(createClusterInfoBubble(fuelManagementActivity, mSelectedItems))
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Shows item 1 of n and steps through the cluster with back and next. currentPos is a local
     * captured by both handlers, so each bubble keeps its own position. For three items it starts
     * at 1 of 3 with back dimmed; two nexts reach 3 of 3 and dim next, and back then returns to 2
     * of 3 and enables next again.
     */
    private fun createClusterInfoBubble(context: Context, info: ArrayList<FuelTheftViewsItem>): View? {
        var currentPos = 0
        val clusterInfoBubble: View = LayoutInflater.from(context).inflate(R.layout.fuelmanagement_cluster_bubble, null)
        try {
            val smallItemLay = clusterInfoBubble.findViewById(R.id.stoppageIdlingLayout) as LinearLayout
            val detailLayout = clusterInfoBubble.findViewById(R.id.detailLayout) as LinearLayout
            val currentItemNoTv =
                clusterInfoBubble.findViewById(R.id.tvCurrentItemPostion) as TextView
            val clusterTotalItemTv =
                clusterInfoBubble.findViewById(R.id.tvTotalClusterItemValue) as TextView
            val closeArea = clusterInfoBubble.findViewById(R.id.closeArea) as LinearLayout
            val backBtn = clusterInfoBubble.findViewById(R.id.backBtn) as Button
            val nextBtn = clusterInfoBubble.findViewById(R.id.nextBtn) as Button
            val eventImg = clusterInfoBubble.findViewById(R.id.eventImg) as ImageView
            val eventTypeBTn = clusterInfoBubble.findViewById(R.id.eventTypeBTn) as TextView
            val vehDistanceTraveledTv = clusterInfoBubble.findViewById(R.id.vehDistanceTraveledTv) as TextView
            closeArea!!.setOnClickListener {
                refreshViewCluster(mGoogleMap, context, null)
            }
            detailLayout!!.visibility = View.VISIBLE
            smallItemLay!!.visibility = View.GONE
            currentItemNoTv!!.text = (currentPos + 1).toString()
            clusterTotalItemTv!!.text = "" + info.size
            setInfoBubbleData(clusterInfoBubble, info, currentPos)
            backBtn!!.alpha = 0.5f
            backBtn.isClickable = false
            if (info[currentPos].eventType == 1) {
                eventImg.setImageResource(R.drawable.ic_ellipse_green)
                eventTypeBTn!!.text = "Fuel Refill"
            } else {
                eventImg.setImageResource(R.drawable.ic_ellipse_red)
                eventTypeBTn!!.text = "Fuel Drain"
            }
            // At the first item, back only dims itself again. Otherwise it steps back, dims itself
            // on reaching the first item, and re-enables next.
            backBtn!!.setOnClickListener {
                if (currentPos == 0) {
                    backBtn.alpha = 0.5f
                    backBtn.isClickable = false
                } else {
                    currentPos--
                    if (currentPos == 0) {
                        backBtn.alpha = 0.5f
                        backBtn.isClickable = false
                    }
                    nextBtn?.alpha = 1f
                    nextBtn?.isClickable = true
                    currentItemNoTv.text = (currentPos + 1).toString()
                    setInfoBubbleData(clusterInfoBubble, info, currentPos)
                }
                if (info[currentPos].eventType == 1) {
                    eventImg.setImageResource(R.drawable.ic_ellipse_green)
                    eventTypeBTn!!.text = "Fuel Refill"
                } else {
                    eventImg.setImageResource(R.drawable.ic_ellipse_red)
                    eventTypeBTn!!.text = "Fuel Drain"
                }
            }
            nextBtn?.setOnClickListener {
                // Next steps forward, dims itself on reaching the last index (size minus 1), and
                // enables back again.
                currentPos++
                if (currentPos == info.size - 1) {
                    nextBtn.alpha = 0.5f
                    nextBtn.isClickable = false
                }
                backBtn.alpha = 1F
                backBtn.isClickable = true
               currentItemNoTv.text = (currentPos + 1).toString()
                setInfoBubbleData(clusterInfoBubble, info, currentPos)
                if (info[currentPos].eventType == 1) {
                    eventImg.setImageResource(R.drawable.ic_ellipse_green)
                    eventTypeBTn!!.text = "Fuel Refill"
                } else {
                    eventImg.setImageResource(R.drawable.ic_ellipse_red)
                    eventTypeBTn!!.text = "Fuel Drain"
                }
            }
        } catch (e: java.lang.Exception) {
        }
        return clusterInfoBubble
    }

    /**
     * Fills the cluster bubble's detail views for the item at postion, using the same rules as the
     * small bubble. Rows with missing data are hidden. The address text is written only when the
     * item has one, so stepping to an item without an address leaves the previous text.
     */
    private fun setInfoBubbleData(
        smallItem: View,
        info: ArrayList<FuelTheftViewsItem>,
        postion: Int
    ) {
        try {
            val driverLayout = smallItem.findViewById(R.id.driverLayout) as LinearLayout
            val vehOdometerLayout = smallItem.findViewById(R.id.vehOdometerLayout) as LinearLayout
            val vehicleNumberTv = smallItem.findViewById(R.id.vehicleNumberTv) as TextView
            val driverTv = smallItem.findViewById(R.id.driverTv) as TextView
            val dateTimeTv = smallItem.findViewById(R.id.dateTimeTv) as TextView
            val vehicleSpeedTv = smallItem.findViewById(R.id.vehicleSpeedTv) as TextView
            val addressTv = smallItem.findViewById(R.id.addressTv) as TextView
            val vehDistanceTraveledTv = smallItem.findViewById(R.id.vehDistanceTraveledTv) as TextView

            val fuelConsumptionLayout = smallItem.findViewById(R.id.fuelConsumptionLayout) as LinearLayout
            val vehFuelConsumptionTv = smallItem.findViewById(R.id.vehFuelConsumptionTv) as TextView
            val customerLogLayout =
                smallItem.findViewById<LinearLayout>(R.id.customerLogLayout)
            val tvCustomerLog =
                smallItem.findViewById<TextView>(R.id.tvCustomerLog)

            if (!TextUtils.isEmpty(info[postion].registrationNo)) {
                vehicleNumberTv!!.text = " : " + info[postion].registrationNo
            } else {
                vehicleNumberTv!!.text = " : " + info[postion].chassisNo
            }
            if (!TextUtils.isEmpty(info[postion].eventDateTime)) {
                driverLayout!!.visibility = View.VISIBLE
                driverTv!!.text = " : " + info[postion].eventDateTime
            } else {
                driverLayout!!.visibility = View.GONE
            }
            if (info[postion].odometer != null) {
                vehOdometerLayout!!.visibility = View.VISIBLE
                vehDistanceTraveledTv!!.text = AppHelperMethod.roundNumberWithCommaFormat(info[postion].odometer) + " Km"
            } else {
                vehOdometerLayout!!.visibility = View.GONE
            }


            val dtFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val dtFormat1 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            if (info[postion].eventDateTime != null && info[postion].eventDateTime!!.length > 0) {
                val date: Date = dtFormat.parse(info[postion].eventDateTime)
                dateTimeTv!!.text = " : " + dtFormat1.format(date)
            } else {
                dateTimeTv.text = " : --"
            }
            if (info[postion].address != null) {
                addressTv!!.text = info[postion].address
            }
            if(info[postion].eventType==1){
                if(info[postion].fuelAmount!!.trim().endsWith("L")){
                vehicleSpeedTv!!.text = " : " + info[postion].fuelAmount
            }
                else{
                    vehicleSpeedTv!!.text = " : " + info[postion].fuelAmount + " L"
                }
                val fuelType = (activity as FuelManagementActivity).getFuelType()
                if (info[postion].fuelConsumption != null && (fuelType!=0)) {
                    fuelConsumptionLayout.visibility = View.VISIBLE
                    vehFuelConsumptionTv!!.text = AppHelperMethod.roundNumberWithCommaFormat(info[postion].fuelConsumption)+ " L"
                } else {
                    fuelConsumptionLayout.visibility = View.GONE
                }



            // The customer log uses the same fuel type rule as the consumption row.
            if (info[postion].customerRefill != null && (fuelType!=0)) {
                customerLogLayout.visibility = View.VISIBLE
                tvCustomerLog.text= info[postion].customerRefill +" L"
            }
            else{
                customerLogLayout.visibility = View.GONE
            }
        }
        else {
                if(info[postion].drainAmount!!.trim().endsWith("L")){
                    vehicleSpeedTv!!.text = " : " + info[postion].drainAmount
                }
                else {
                    vehicleSpeedTv!!.text = " : " + info[postion].drainAmount + " L"
                }
            fuelConsumptionLayout.visibility = View.GONE
            customerLogLayout.visibility = View.GONE
        }
        } catch (e: Exception) {


        }
    }

    /**
     * Public entry point for a fresh fetch: validates the filter, clears the screen, then requests
     * the data. Nothing is fetched when validation fails.
     */
    fun refreshData() {
        try {
            if (isvalidate()) {
                resetValue()
                ApiToGetFuelFillData()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Holds a handler that can be called without a fragment reference stored in the bubble.
     */
    companion object {
        /** Back button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, fragment: FuelRefillFragment, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // The item list arrives untyped and is cast unchecked to events.
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<FuelTheftViewsItem>
            // The shared counter and both buttons go to clusterBubbleBack with a callback that
            // refills the bubble for an index. The index it returns then picks the icon and title
            // below.
            val i = clusterBubbleBack(counter, firstButton, secondButton, label) { fragment.setInfoBubbleData(container, list, it) }
            when (list[i].eventType) {
                1 -> { icon.setImageResource(R.drawable.ic_ellipse_green); valueView.text = "Fuel Refill" }
                else -> { icon.setImageResource(R.drawable.ic_ellipse_red); valueView.text = "Fuel Drain" }
            }
        }
    }
}
