/*
 * Fetches fuel fill and drain events for a date range and filter from a secure Retrofit service,
 * then shows them as a RecyclerView list and as clustered Google Maps markers with popup detail
 * bubbles. onAttach captures the host activity. On its first start, onStart requests the map, sets
 * the range to yesterday and, after a one second delay, resets and fetches. onMapReady builds the
 * cluster manager and hands this fragment to the activity as the FuelManagementDataInterface.
 * Filter changes arrive through the interface methods and the refresh functions, and resetValue
 * clears the counters, map overlays and popup before each fetch. The response list is kept in
 * fuelResponseList, which the list, the map, "View All" and the two detail screens all reuse.
 */
package `in`.here.volvo.android.partnerfuelservice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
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
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import `in`.here.volvo.android.R
import `in`.here.volvo.android.partnerfuelservice.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.partnerfuelservice.interfaces.OnscrollUpdate
import `in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventRequest
import `in`.here.volvo.android.partnerfuelservice.model.FuelManagementEventResponse
import `in`.here.volvo.android.partnerfuelservice.model.Reports
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_all_fuel_mng.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import `in`.here.volvo.android.utils.clusterBubbleBack

/**
 * Serves three roles. It receives filter values as a FuelManagementDataInterface, reacts to the
 * toggleTDT switch as an OnCheckedChangeListener, and gets the map object as an
 * OnMapReadyCallback.
 */
class AllPartnerFuelMngFragment : Fragment(), FuelManagementDataInterface, CompoundButton.OnCheckedChangeListener,
    OnMapReadyCallback {
    /**
     * Taken from the host context in onAttach, so the host must implement OnscrollUpdate or the
     * cast throws. The touch listener tells it "VISIBLE" or "Gone" when the list is dragged.
     */
    lateinit var scrollUpdater: OnscrollUpdate
    /**
     * Set to true only after a successful response with at least one report. The list and map
     * toggles show content only while it is true; otherwise they call resetValue.
     */
    var isApiDataReceived = false
    /**
     * Built on the first paginated set after a reset and updated through refreshData after that.
     */
    var fuelManagementListAdapter: PartnerFuelManagementListAdapter? = null
    /**
     * Stays null until onMapReady. Until then setMapMarkers adds nothing and the reset methods
     * skip clearing clusters.
     */
    private var clusterManager: ClusterManager<Reports>? = null
    private val markers: MutableList<Marker> = ArrayList()
    private var mGoogleMap: GoogleMap? = null
    var selectedViewObject: Marker? = null
    /**
     * Derived from the response size in the fetch callback and compared with currentPagecount to
     * decide when pagination stops.
     */
    var totalPageCount: Int = 0
    var isPaginate = false
    /**
     * Holds only the most recent popup. showOverlayDialog replaces the reference, so callers
     * dismiss the old popup before showing a new one.
     */
    var overlayDialog: PopupWindow? = null
    /**
     * Number of reports last plotted. While it is zero, switching to the map recenters on the
     * fixed default point instead of keeping a fitted view.
     */
    var fuelFillCount = 0

    /**
     * Holds the coordinates of the reports that have both latitude and longitude. It feeds the
     * camera bounds and is cleared by every reset.
     */
    var geoCoordinatesList: ArrayList<LatLng> =
        ArrayList<LatLng>()

    /**
     * Last non-empty report list from the service. resetValue does not clear it, so "View All" and
     * later pages can replot it.
     */
    var fuelResponseList: ArrayList<Reports>? = null
    /**
     * Set in onAttach when the host is PartnerFuelManagementActivity. The rest of the class
     * assumes it is set, and several methods also cast activity to that type.
     */
    lateinit var fuelManagementActivity: PartnerFuelManagementActivity
    /**
     * Session token read from shared preferences in onViewCreated. It is sent with secretkey and
     * deviceId as the first three arguments of each fuel data request.
     */
    var token = ""
    /**
     * Stored encrypted in preferences and decrypted through OurServicesActivity.CryptoAES in
     * onViewCreated.
     */
    var deviceId = ""
    var secretkey = "YOUR_SECRET_KEY"
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Points back to this fragment once the view exists. onMapReady passes it to the activity,
     * which uses it to push filter values.
     */
    var fuelManagementDataInterface: FuelManagementDataInterface? = null



    var sortingType = ""
    /**
     * Sort key sent to the service. The spinner maps index 0, 1 and 2 to VEHICLE, VOLUME and
     * DATE_AND_TIME.
     */
    var sortingMethod = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Filter kind paired with value. isvalidate requires a non-empty value for types 2 to 5; the
     * starting type 1 needs none.
     */
    var type = 1
    var value = ""
    /**
     * The spinner only starts a fetch while this is false. refreshData and refreshDateValues set
     * it back to false.
     */
    var isFromReset = false
    /**
     * Held as yyyyMMdd text; the request appends a time of day to it.
     */
    var startDate = ""
    var endDate = ""
    var threshold = ""
    /**
     * True after each reset, so that the next paginated set builds a fresh adapter instead of
     * refreshing the old one.
     */
    var isApiCalledFirstTime = true
    var totalVol = 0.0
    var isViewAll = false
    /**
     * One more than the last completely visible list position. It is used to restore the scroll
     * position after the adapter refreshes.
     */
    var currentVisibleCountonList = 0
    /**
     * Page size used to work out totalPageCount.
     */
    var limit = 10
    /**
     * One-based page counter. It is raised on each end-of-scroll load and set back to 1 by
     * resetValue.
     */
    var currentPagecount = 1
    /**
     * Decides whether showDataAfterApiCall shows the map or the list once data arrives.
     */
    var isMapLLVisible = false
    /**
     * Makes onStart run the map setup and the first fetch only once for each fragment instance.
     */
    private var isFirstTime = true
    var totalCount = 0
    /**
     * Epoch time in whole seconds of the last page load, used to throttle end-of-scroll loads.
     */
    var prev: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    /**
     * Enabled or disabled by setFuelFillData depending on whether more pages remain.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    lateinit var llManager: LinearLayoutManager
    /**
     * Y position in pixels of the last ACTION_DOWN on the list, the start point for drag
     * detection.
     */
    var startY = 0

    /**
     * Formats the dates of the default range, which is yesterday for both start and end.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_all_fuel_mng, container, false)
    }

    /**
     * Tracks whether the header and the list/map toggle are shown, so each drag direction acts
     * only once until it reverses.
     */
    var isViewVisible = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fuelManagementDataInterface = this
        threshold = ""
        sortingType = ""
        sortingMethod = ""
        // Preferences need a context, so they are read here, after attachment.
        this.mPref = SharedPreferenceUtils(context)
        token = this.mPref!!.getString("token", "")
        // The stored device id is encrypted and has to be decrypted before use in requests.
        deviceId = OurServicesActivity.CryptoAES.decrypt(this.mPref!!.getString("deviceid", ""))
        // The synthetic view references used by viewInit resolve only once the view exists, so it
        // runs here and not in onCreateView.
        viewInit()
    }


    //viewinitailization
    private fun viewInit() {
        ivSensorE.setVisibility(View.GONE)
        tvSensorE.setVisibility(View.GONE)
        // Dragging the list hides or shows the header and the list/map toggle
        rvFuelMngEventlist.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The start of the gesture is recorded, and returning true keeps this listener
                    // receiving the MOVE events that follow.
                    startY = event.y.toInt()
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    val endY = event.y
                    // A downward drag of more than 120 px shows the header again. For example, a
                    // start of 300 and an end of 450 give -150.
                    if (startY - endY < -120f) {
                        if (!isViewVisible) {
                            scrollUpdater.scrollBehave("VISIBLE")
                            frameLayout.setVisibility(View.VISIBLE)
                            maptoggelLayout.setVisibility(View.VISIBLE)
                            isViewVisible = true
                        }
                    } else if (startY - endY > 120f) {
                        // Reached on an upward drag of more than 120 px, such as 450 to 300 giving
                        // 150. The header and toggle hide only if they are showing.
                        if (isViewVisible) {
                            scrollUpdater.scrollBehave("Gone")
                            frameLayout.setVisibility(View.GONE)
                            maptoggelLayout.setVisibility(View.GONE)
                            isViewVisible = false
                        }
                    }
                }
            }
            // Returning false lets every event except ACTION_DOWN go on to the RecyclerView's own
            // handling.
            false
        }
        tvInfo.setVisibility(View.VISIBLE)

        // The counter reads zero followed by the host's tab label until a response fills it in.
        tvTotalEvents.setText("0 " + (activity as PartnerFuelManagementActivity).tabType)
        val items = resources.getStringArray(R.array.fuelmanage_sortby)
        toggleTDT.setOnCheckedChangeListener(this)
        spnrSortBy.setItems(items.toMutableList())
        // Index 0 is selected at start, matching the VEHICLE default set just below.
        spnrSortBy.selectItemByIndex(0)
        sortingMethod = "VEHICLE"
        threshold = "0"
        // The info icon and the details row both open the same terms screen.
        tvInfo.setOnClickListener {
            fuelManagementActivity.startActivity(
                Intent(fuelManagementActivity, PartnerFuelManagemtTnCActivity::class.java)
            )
        }
        ll_view_details.setOnClickListener {
            fuelManagementActivity.startActivity(
                Intent(fuelManagementActivity, PartnerFuelManagemtTnCActivity::class.java)
            )
        }
        spnrSortBy.lifecycleOwner = activity
        spnrSortBy.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            when (newIndex) {
                0 ->
                    sortingMethod = "VEHICLE"
                1 ->
                    sortingMethod = "VOLUME"
                2 ->
                    sortingMethod = "DATE_AND_TIME"

            }
            // Fetches only when the filter is complete and isFromReset is false. resetValue runs
            // first, so the map and counters start empty before the new response arrives.
            if (isvalidate() && !isFromReset) {
                resetValue()
                ApiToGetFuelFillData()

            }
        }
        spnrSortBy.setOnSpinnerOutsideTouchListener { _, _ ->
            spnrSortBy.dismiss()
        }

        // Shows the list tab. With data already present it scrolls the list to the top and hides
        // the map; otherwise resetValue puts up the empty state.
        lllist.setOnClickListener {
            llType.setVisibility(View.VISIBLE)
            llFMViewAll.setVisibility(View.GONE)
            lllist.setBackgroundResource(R.drawable.bluebackleft)
            llmap.setBackgroundResource(R.drawable.greybackright)
            tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
            tvmap.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
            tvlist.typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_bold)
            tvmap.typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_regular)
            if (isApiDataReceived) {
                isMapLLVisible = false

                rvFuelMngEventlist.scrollToPosition(0)
                mapContainerLayout.setVisibility(View.GONE)
                lisview.setVisibility(View.VISIBLE)
            } else {
                resetValue()
            }
        }
        // Shows the map tab. With data present it reveals the map and recenters only when nothing
        // has been plotted; otherwise it resets.
        llmap.setOnClickListener {
            llType.setVisibility(View.VISIBLE)
            llFMViewAll.setVisibility(View.GONE)
            llmap.setBackgroundResource(R.drawable.bluebackright)
            lllist.setBackgroundResource(R.drawable.greybackleft)
            tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
            tvlist.typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_regular)
            tvmap.typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_bold)
            if (isApiDataReceived) {
                isMapLLVisible = true
                lisview.setVisibility(View.GONE)
                mapContainerLayout.setVisibility(View.VISIBLE)
                if (fuelFillCount == 0) moveToCenter()
            } else {
                resetValue()
            }
        }

        // "View All" replots the stored list after a one second progress spinner. Its empty ispad
        // argument means the list adapter and pagination state stay untouched.
        llFMViewAll.setOnClickListener {
            isViewAll = true
            ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
            Handler(Looper.getMainLooper()).postDelayed({
                ProgressDialogUtils.getInstance().hideProgress()
                if (fuelResponseList != null) {

                    setFuelFillData(fuelResponseList!!, "")
                }

            }, 1000)

        }

        // This manager is also read by the scroll listener to find the visible range.
        llManager = LinearLayoutManager(fuelManagementActivity, RecyclerView.VERTICAL, false)
        rvFuelMngEventlist.layoutManager = llManager
        recyclerViewScrollListener = object : RecyclerViewScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Uses the last completely visible position, so position 9 gives a count of 10.
                val firstVisisbleItemPos = llManager.findLastCompletelyVisibleItemPosition()
                currentVisibleCountonList = firstVisisbleItemPos + 1

            }

            override fun onEndOfScrollReached(
                recyclerView: RecyclerView
            ) {
                if (isPaginate) {
                    val current: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

                    // Loads a page only when more than 2 seconds have passed. With prev at 100, a
                    // current time of 102 is ignored and 103 loads.
                    if (current - prev > 2) {
                        prev = current
                        ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(Runnable {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // The page counter is raised and the listener is disabled before
                            // setPaginatedData, which enables the listener again unless this was
                            // the last page.
                            currentPagecount++
                            recyclerViewScrollListener!!.disableScrollListener()

                            setPaginatedData()
                        }, 1000)

                    }

                }

            }
        }
        rvFuelMngEventlist.addOnScrollListener(recyclerViewScrollListener!!)


    }

    //Method is To Validate
    fun isvalidate(): Boolean {
        // Checks types 2, 3, 4 and 5 in turn and requires a non-empty value for each, with a
        // matching toast. Any other type passes. An empty sortingMethod fails last. It returns at
        // the first failing rule, so only one toast appears.
        if (type != 0) {
            if (type == 2) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(
                        fuelManagementActivity,
                        resources.getString(R.string.please_select_vehicle)
                    )
                    return false
                }
            }
        }
        if (type != 0) {
            if (type == 3) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(
                        fuelManagementActivity,
                        resources.getString(R.string.please_select_model)
                    )
                    return false
                }
            }
        }
        if (type != 0) {
            if (type == 4) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(
                        fuelManagementActivity,
                        resources.getString(R.string.please_select_pilot)
                    )
                    return false
                }
            }
        }
        if (type != 0) {
            if (type == 5) {
                if (value.isEmpty()) {
                    CommonMethods.openToastMessagePopup(
                        fuelManagementActivity,
                        resources.getString(R.string.please_select_group)
                    )
                    return false
                }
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

    override fun onAttach(activity: Activity) {
        // The host must be a PartnerFuelManagementActivity and implement OnscrollUpdate for the
        // rest of this fragment to work.
        super.onAttach(activity)
        if (activity is PartnerFuelManagementActivity) {
            fuelManagementActivity = activity
        }
        scrollUpdater = context as OnscrollUpdate
    }

    //Method is To get Fuel Request Value
    override fun getStoppageidlingFuelRefillRequestValue(
        typ: Int, valu: String,
        startDateValue: String, enddate: String
    ) {
        Log.e("ValuestartDateValue", "${startDateValue}/////333${endDate}")

        // Stores the four incoming values and resets only when at least one differs from the
        // stored ones. No fetch starts here, because resetValue only clears state.
        if (type != typ || value != valu || this.startDate != startDateValue || endDate != enddate) {
            type = typ
            value = valu
            this.startDate = startDateValue
            this.endDate = enddate
            resetValue()

        }

    }

    //method is to rest
    override fun resetAdapter(typ: Int, valu: String) {
        // Same as the method above, but compares and stores only type and value and leaves the
        // dates alone.
        if (type != typ || value != valu) {
            value = valu
            type = typ
            resetValue()

        }


    }

    //Reset
    fun resetValue() {
        // Clears counters, pagination and the map, dismisses any popup and shows the empty state.
        // fuelResponseList and the adapter's contents are kept.
        totalCount = 0
        if (tvTotalEvents != null) tvTotalEvents.setText("0 " + (activity as PartnerFuelManagementActivity).tabType)
        totalVol = 0.0
        totalPageCount = 0
        currentPagecount = 1
        isPaginate = false
        isApiCalledFirstTime = true
        fuelFillCount = 0
        if (lisview != null) {
            lisview.setVisibility(View.VISIBLE)
        }
        mapContainerLayout.setVisibility(View.GONE)
        ll_no_data.setVisibility(View.VISIBLE)
        if (noDataFoundTv != null) noDataFoundTv.setVisibility(View.GONE)
        hideOverLayDialog()
        if (clusterManager != null) {
            // Items are cleared and then reclustered, so the renderer also removes the markers it
            // had drawn.
            clusterManager!!.clearItems()
            clusterManager!!.cluster()
        }
        mGoogleMap?.clear()

        geoCoordinatesList.clear()

    }

    fun resetMap() {
        // Does only the map part of resetValue and leaves counters and visibility as they are. It
        // runs before each replot, and any exception is swallowed.
        try {
            hideOverLayDialog()
            if (clusterManager != null) {
                clusterManager!!.clearItems()
                clusterManager!!.cluster()
            }
            mGoogleMap?.clear()

            geoCoordinatesList.clear()
        } catch (e: Exception) {

        }


    }


    private fun ApiToGetFuelFillData() {

        // The spinner is hidden again in both the response and the failure callbacks.
        ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
        val fuelType = (activity as PartnerFuelManagementActivity).fuelType

        val filterType: String
        // Maps fuelType 2 to all events and 1 to fills; every other value asks for drains.
        if (fuelType == 2) {
            filterType = "All"
        } else if (fuelType == 1) {
            filterType = "Fuel fill"
        } else {
            filterType = "Fuel drain"
        }
        Log.e("ValuestartDateValue", "${startDate}ApiToGetFuelFillData${endDate}")
        val vType = (activity as PartnerFuelManagementActivity).vehType

        // Each yyyyMMdd date gets a time of day, so the range runs from the start of startDate to
        // the last second of endDate, in descending order by sortingMethod.
        val requestValue = FuelManagementEventRequest.Request.RequestData(
            vType,
            value,
            startDate + "000000",
            endDate + "235959",
            filterType,
            false,
            10,
            0,
            "DESCENDING", sortingMethod
        )
        val requestData = FuelManagementEventRequest.Request(requestValue)
        val processCheckRequest = FuelManagementEventRequest(requestData)
        val partnerFuelService: Retrofit? = ApiClient.getApiClientSecure()
        val apiService: ApiInterface = partnerFuelService!!.create(ApiInterface::class.java)
        val call: Call<FuelManagementEventResponse> = apiService.getPartnerFuelServiceData(
            token,
            secretkey,
            deviceId,
            processCheckRequest
        )!!
        // Runs asynchronously, and Retrofit delivers the callbacks on the main thread, where they
        // change views directly.
        call.enqueue(object : Callback<FuelManagementEventResponse> {
            override fun onResponse(
                call: Call<FuelManagementEventResponse>,
                response: Response<FuelManagementEventResponse>
            ) {

                ProgressDialogUtils.getInstance().hideProgress()
                // Every outcome that does not produce at least one report ends in resetValue and
                // leaves isApiDataReceived false.
                if (response.isSuccessful) {

                    if (response.body()?.responseObject != null) {
                        rvFuelMngEventlist.smoothScrollToPosition(0)
                        if (response.body()?.responseObject!!.advanceFuelResponse != null) {
                            if (ll_no_data != null) {
                                ll_no_data.setVisibility(View.GONE)
                            }

                            val responseData: ArrayList<Reports> =
                                response.body()?.responseObject!!.advanceFuelResponse!!
                            // With reports present, this branch binds the detail-list button,
                            // stores the list, updates the counter and shows the first page.
                            if (responseData.size > 0) {

                                passDataToList(response.body()!!)
                                isApiDataReceived = true
                                fuelResponseList = responseData
                                tvTotalEvents.setText(
                                    fuelResponseList!!.size.toString() + " " + (activity as PartnerFuelManagementActivity).tabType
                                )
                                // For 25 reports this gives (25+10)/10 = 3, for 20 it also gives
                                // 3, and for 5 it gives 1.
                                totalPageCount = (fuelResponseList!!.size + limit) / limit
                                setPaginatedData()

                            } else {
                                totalPageCount = 0
                                isApiDataReceived = false
                                resetValue()
                            }
                        } else {
                            totalPageCount = 0
                            isApiDataReceived = false
                            resetValue()
                        }
                    } else {
                        totalPageCount = 0
                        isApiDataReceived = false
                        resetValue()
                    }
                }
                else {
                    totalPageCount = 0
                    ProgressDialogUtils.getInstance().hideProgress()
                    isApiDataReceived = false
                    resetValue()
                    // A 401 opens the session-expired dialog; any other HTTP error shows a generic
                    // toast.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(
                            fuelManagementActivity,
                            SharedPreferenceUtils(fuelManagementActivity),
                            getString(R.string.invalid_session_expired_people_login_again)
                        )
                    } else {
                        CommonMethods.openToastMessagePopup(
                            fuelManagementActivity,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }

                }
            }

            override fun onFailure(
                call: Call<FuelManagementEventResponse>,
                t: Throwable
            ) {
                // On a network failure the flags and the spinner are cleared, but no reset runs,
                // so any earlier list and map stay on screen.
                totalPageCount = 0
                ProgressDialogUtils.getInstance().hideProgress()
                isApiDataReceived = false

            }
        })
    }

    private fun setPaginatedData() {
        // Passes the whole stored list each time; currentPagecount only decides when pagination
        // stops. The list must be non-null here.
        val list: ArrayList<Reports> = fuelResponseList!!
        if (!list.isEmpty()) setFuelFillData(list, "Yes")
    }

    //Method is To set Fuel Response Data
    private fun setFuelFillData(reportList: ArrayList<Reports>?, ispad: String) {
        // A null or empty list skips plotting, but the layout and the expand button are still
        // updated below.
        if (reportList != null && reportList.size > 0) {

            fuelFillCount = reportList.size
            resetMap()
            for (i in 0 until reportList.size) {
                val fuelTheftViewsItem: Reports = reportList[i]
                // Only reports with both coordinates count toward the camera bounds, while every
                // report is still handed to the cluster manager.
                if (fuelTheftViewsItem.latitude != null && fuelTheftViewsItem.longitude != null) {
                    geoCoordinatesList.add(
                        LatLng(
                            fuelTheftViewsItem.latitude!!,
                            fuelTheftViewsItem.longitude!!
                        )
                    )
                }
                setMapMarkers(fuelTheftViewsItem)
            }


            // When CommonMethods returns a box and the map is ready, the camera fits it with 200
            // px padding after a 3 second delay.
            val boundbox = CommonMethods.calculateBounds(geoCoordinatesList)
            if (boundbox != null &&
                mGoogleMap != null
            ) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({

                    mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(boundbox, 200))
                }, 3000)


            }
            // Data that arrives before the map has no cluster manager yet: onMapReady fetches again.
            clusterManager?.cluster()
        }
        showDataAfterApiCall()

        // Only setPaginatedData passes a non-empty ispad, so only real page loads touch the
        // adapter and pagination.
        if (ispad.length > 0) {

            // The first set after a reset builds a new adapter in mode 3 with the current dates.
            // Later sets refresh it and scroll back; for example, 10 visible items return the list
            // to position 9.
            if (isApiCalledFirstTime) {
                isApiCalledFirstTime = false
                fuelManagementListAdapter = PartnerFuelManagementListAdapter(
                    fuelManagementActivity,
                    reportList,
                    3,
                    startDate,
                    endDate
                )
                rvFuelMngEventlist.setAdapter(fuelManagementListAdapter)
            } else {
                val currentIndex = currentVisibleCountonList
                fuelManagementListAdapter!!.refreshData(reportList, false)
                rvFuelMngEventlist.scrollToPosition(currentIndex - 1)
            }
            // With totalPageCount 3, pages 1 and 2 keep loading on end of scroll and page 3 turns
            // it off.
            if (currentPagecount == totalPageCount) {
                isPaginate = false
                recyclerViewScrollListener!!.disableScrollListener()
            } else {
                isPaginate = true
                recyclerViewScrollListener!!.enableScrollListener()
            }
        }
        // The map expand button is bound again so that it always opens the list just shown.
        passDataToOtherPage(reportList)

    }


    //Method is to pass data to another page
    fun passDataToList(resp: FuelManagementEventResponse) {
        // The whole response is serialized now, so the click listener opens the list screen with
        // the last successful response. Any serialization error shows an "Error" toast.
        try {
            var gson = Gson()
            var myJson = gson.toJson(resp)

            llAllFuelMList.setOnClickListener {
                var intent =
                    Intent(fuelManagementActivity, PartnerFuelManagementListActivity::class.java)
                intent.putExtra("fuel_mng_data", myJson)
                intent.putExtra("tab_type", (activity as PartnerFuelManagementActivity).tabType)
                fuelManagementActivity.startActivity(
                    intent
                )
            }
        } catch (e: Exception) {
            Toast.makeText(fuelManagementActivity, "Error", Toast.LENGTH_SHORT).show()
        }


    }

    fun passDataToOtherPage(list: MutableList<Reports>?) {
        // The JSON is fixed when the button is bound, but fuelType is read when the button is
        // clicked. Gson writes a null list as "null".
        try {

            val gson = Gson()
            val myJson = gson.toJson(list)

            ivExpandMap.setOnClickListener {
                val fuelType = (activity as PartnerFuelManagementActivity).fuelType
                val intent = Intent(
                    fuelManagementActivity,
                    PartnerFuelManagementMapActivity::class.java
                )
                intent.putExtra("fuel_mng_data", myJson)
                intent.putExtra("tab_index", fuelType)
                fuelManagementActivity.startActivity(intent)
            }
        } catch (e: Exception) {
            Toast.makeText(fuelManagementActivity, "Error", Toast.LENGTH_SHORT).show()
        }

    }

    //method is to set markers
    private fun setMapMarkers(fuelTheftViewsItem: Reports) {
        Info(fuelTheftViewsItem)
        // Plotted only through the cluster manager, so nothing is added before onMapReady has run.
        clusterManager?.addItem(fuelTheftViewsItem)
    }

    class Info(
        var fuelTheftViewsItem: Reports
    )

    //Method is To initialize Google Map
    private fun initialize() {
        /**
         * Looks up the map fragment among the child fragments; getMapAsync later calls onMapReady.
         * Nothing happens if the fragment is not found.
         */
        val mapfragment = childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
        mapfragment?.getMapAsync(this)


    }

    private fun animateCamera(latLng: LatLng, zoomLevel: Float) {
        // Jumps straight to the target with moveCamera, with no animation, and does nothing before
        // the map is ready.
        if (mGoogleMap != null) mGoogleMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                zoomLevel
            )
        )
    }

    private fun moveToCenter() {
        if (mGoogleMap != null) {
            // The marker options only carry the fixed position and zoom 7; no marker is added to
            // the map.
            val markerOption = MarkerOptions().position(LatLng(20.593683, 78.962883)).title("")
            animateCamera(markerOption.getPosition(), 7f)

        }

    }


    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored first because moveToCenter checks mGoogleMap.
        mGoogleMap = googleMap
        moveToCenter()
        tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
        // The clusterer is set up before the activity is asked for filter values, so any data
        // plotted afterwards has a cluster manager to receive it.
        setUpClusterer(googleMap)
        showMapType()
        // Relies on fuelManagementDataInterface having been set in onViewCreated.
        fuelManagementActivity.getValuesForEventsrequest(fuelManagementDataInterface!!)

        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings.isCompassEnabled = false
            mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
        }
    }

    //method to assign clusters to map
    private fun setUpClusterer(googleMap: GoogleMap) {
        // Builds the cluster manager with the custom renderer and routes clicks on clusters and on
        // single items to the two popup builders.
        clusterManager =
            ClusterManager(fuelManagementActivity, googleMap)
        clusterManager!!.renderer = CustomMarkerRenderer(
            fuelManagementActivity,
            mGoogleMap, clusterManager!!
        )

        clusterManager!!.setOnClusterClickListener { cluster: Cluster<Reports> ->
            refreshViewCluster(
                googleMap,
                context,
                cluster.items
            )
            // Returning true consumes the click, so the map does not also do its default marker
            // behaviour.
            true
        }
        clusterManager!!.setOnClusterItemClickListener { reports: Reports? ->

            refreshViewSmall(
                mGoogleMap, context, reports
            )
            true
        }
        // Camera idle events let the manager recluster after zooming. Marker clicks are routed
        // through it so that the listeners above fire.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
    }


    //method is to control layout visibility after apidata reeceived
    private fun showDataAfterApiCall() {
        // Restyles the toggle to match isMapLLVisible and shows the matching container. The list
        // case also scrolls to the top.
        if (!isMapLLVisible) {
            llType.setVisibility(View.VISIBLE)
            llFMViewAll.setVisibility(View.GONE)
            lllist.setBackgroundResource(R.drawable.bluebackleft)
            llmap.setBackgroundResource(R.drawable.greybackright)
            tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
            tvmap.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))

            rvFuelMngEventlist.scrollToPosition(0)
            mapContainerLayout.setVisibility(View.GONE)
            lisview.setVisibility(View.VISIBLE)
        } else {
            llType.setVisibility(View.VISIBLE)
            llFMViewAll.setVisibility(View.GONE)
            llmap.setBackgroundResource(R.drawable.bluebackright)
            lllist.setBackgroundResource(R.drawable.greybackleft)
            tvmap.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.white))
            tvlist.setTextColor(ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
            if (fuelFillCount == 0) moveToCenter()


            lisview.setVisibility(View.GONE)
            mapContainerLayout.setVisibility(View.VISIBLE)

        }

    }

    //method is to get map types
    private fun showMapType() {
        // The map-type menu opens and closes on tap. Satellite uses the hybrid type, which shows
        // imagery with labels. Traffic is the normal map with the traffic layer on, and every
        // other option turns that layer off.
        ll_choose_map.setOnClickListener {
            if (ll_map_type.getVisibility() == View.VISIBLE) ll_map_type.setVisibility(
                View.GONE
            ) else ll_map_type.setVisibility(
                View.VISIBLE
            )
        }
        tvNormalMap.setOnClickListener {
            mGoogleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            mGoogleMap?.setTrafficEnabled(false)
            resetChooseMapText()
            tvNormalMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            ll_map_type.setVisibility(View.GONE)
        }
        tvSatelliteMap.setOnClickListener {
            mGoogleMap?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
            mGoogleMap?.setTrafficEnabled(false)
            resetChooseMapText()
            tvSatelliteMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))

            ll_map_type.setVisibility(View.GONE)
        }
        tvTerrainMap.setOnClickListener {
            mGoogleMap?.setMapType(GoogleMap.MAP_TYPE_TERRAIN)
            mGoogleMap?.setTrafficEnabled(false)
            resetChooseMapText()
            tvTerrainMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))

            ll_map_type.setVisibility(View.GONE)
        }
        tvTrafficMap.setOnClickListener {
            mGoogleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            mGoogleMap?.setTrafficEnabled(true)
            resetChooseMapText()
            tvTrafficMap.setTextColor(resources.getColor(R.color.colorPrimaryDark))
            ll_map_type.setVisibility(View.GONE)
        }
    }

    private fun resetChooseMapText() {
        // Every option goes back to black, so only the choice made after this call is highlighted.
        tvNormalMap.setTextColor(resources.getColor(R.color.black))
        tvSatelliteMap.setTextColor(resources.getColor(R.color.black))
        tvTerrainMap.setTextColor(resources.getColor(R.color.black))
        tvTrafficMap.setTextColor(resources.getColor(R.color.black))
    }

    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                for (index in permissions.indices) {


                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {


                        ActivityCompat.shouldShowRequestPermissionRationale(
                            fuelManagementActivity,
                            permissions[index]
                        )
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * Closes any open popup, then shows a single-report bubble. Any exception from either step is
     * swallowed.
     */
    private fun refreshViewSmall(
        mGoogleMap: GoogleMap?, context: Context?,
        selected: Reports?
    ) {
        Log.d("map1", "4 $markers")
        try {
            hideOverLayDialog()
        } catch (e: Exception) {
        }
        try {
            if (selected != null) showOverlayDialog(
                createSmallInfoBubble(
                    context,
                    selected
                )
            )
        } catch (e: Exception) {
        }
    }


    private fun createSmallInfoBubble(
        context: Context?,
        info: Reports
    ): View {
        // Inflated with no parent, so the root's layout parameters are dropped and the popup
        // window sets the size.
        val infoBubble = LayoutInflater.from(context)
            .inflate(R.layout.dialog_partnerfuelservice_map, null)
        val vehOdometerLayout: LinearLayout = infoBubble.findViewById(R.id.vehOdometerLayout)
        val tvVehRegValue: TextView = infoBubble.findViewById(R.id.tvVehRegValue)
        val tvFmDateTime: TextView = infoBubble.findViewById(R.id.tvFmDateTime)
        val tvFmEndDateTime: TextView = infoBubble.findViewById(R.id.tvFmEndDateTime)
        val tvVolumePartner: TextView = infoBubble.findViewById(R.id.tvVolumePartner)
        val tvLocation: TextView = infoBubble.findViewById(R.id.tvLocation)
        val stoppageIdlingLayoutPart: LinearLayout = infoBubble.findViewById(R.id.stoppageIdlingLayoutPart)
        val ivEventTypeIndiPart: ImageView = infoBubble.findViewById(R.id.ivEventTypeIndiPart)
        val tvEventTypeStatusPart: TextView = infoBubble.findViewById(R.id.tvEventTypeStatusPart)
        val tvOdometerValue =
            infoBubble.findViewById<TextView>(R.id.tvOdometerValue)
        val customerLogLayout =
            infoBubble.findViewById<LinearLayout>(R.id.customerLogLayout)
        val tvCustomerLog = infoBubble.findViewById<TextView>(R.id.tvCustomerLog)
        val imgProviderBubblr = infoBubble.findViewById<ImageView>(R.id.imgProviderBubblr)

        // Tapping the details calls refreshViewCluster while this popup is showing, and that call
        // only dismisses the popup.
        stoppageIdlingLayoutPart.setOnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        }
        try {
            // Falls back to the chassis number when the registration number is null or empty.
            if (info.registrationNo != null && !info.registrationNo.isNullOrEmpty()) tvVehRegValue.text =
                " : " + info.registrationNo else tvVehRegValue.text = " : " + info.chassisNo
            // The odometer is converted to Double, comma-formatted and followed by " Km". A null
            // odometer shows "-" and leaves the row's visibility unchanged.
            if (info.odometer != null) {
                vehOdometerLayout.setVisibility(View.VISIBLE)
                tvOdometerValue.text = info.odometer?.toDouble()?.let {
                    AppHelperMethod.roundNumberWithCommaFormat(
                        it
                    )
                } + " Km"
            } else tvOdometerValue.text = "-"
            if (info.address != null) {
                tvLocation.text = info.address
            }
            // Event times are epoch-millisecond strings; getDateFromTimestamp1 turns unparsable
            // ones into an empty string.
            if (info.eventStartDateTime != null) tvFmDateTime.text =
                ": " + info.eventStartDateTime?.let { getDateFromTimestamp1(it) }
            if (info.eventEndDateTime != null) tvFmEndDateTime.text =
                ": " + info.eventEndDateTime?.let { getDateFromTimestamp1(it) }


            // A null volume shows "--". Values that already end in "L" are shown as is; all
            // others get " L" appended.
            if (info.fuelVolumeLtrs == null) tvVolumePartner.setText(" : --")
            else if (info.fuelVolumeLtrs!!.toString().trim()
                    .endsWith("L")
            ) tvVolumePartner.setText(" : " + info.fuelVolumeLtrs)
            else tvVolumePartner.setText(" : " + info.fuelVolumeLtrs.toString() + " L")
            // The partner needs an exact, case-sensitive match for the first logo; any other
            // value, null included, gets the second one.
            if (info.partner.equals("omnicomm", ignoreCase = false)) {
                imgProviderBubblr.setImageResource(R.drawable.omnicomm_logo)
            } else {
                imgProviderBubblr.setImageResource(R.drawable.ops_logo)
            }
            // The customer log row is filled only when a volume exists and fuelType is not 0;
            // otherwise it is hidden.
            val fuelType =
                (activity as PartnerFuelManagementActivity).fuelType
            if (info.fuelVolumeLtrs != null &&
                fuelType != 0
            ) {
                tvCustomerLog.text = info.fuelVolumeLtrs.toString() + " L"
            } else {
                customerLogLayout.setVisibility(View.GONE)
            }
            // Only the exact text "Fuel fill" counts as a refill; everything else, null included,
            // is shown as a drain.
            if (info.eventType != null && info.eventType.equals(
                    "Fuel fill",
                    ignoreCase = false
                )
            ) {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_green)
                tvEventTypeStatusPart.text = "Fuel Refill"
            } else {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_red)
                tvEventTypeStatusPart.text = "Fuel Drain"
            }
        } catch (e: Exception) {
        }
        return infoBubble
    }

    override fun onPause() {
        super.onPause()
        // Closes the popup so that it does not linger while the fragment is not in the foreground.
        hideOverLayDialog()
    }

    internal fun hideOverLayDialog() {
        if (overlayDialog != null) {
            if (overlayDialog!!.isShowing) {
                overlayDialog?.dismiss()
            }
        }
    }

    internal fun showOverlayDialog(popupView: View?) {

        // The popup spans the full width and wraps its height. Passing true makes it focusable.
        overlayDialog = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )
        overlayDialog?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
        overlayDialog?.isTouchable = true

    }

    /**
     * Acts as a toggle. If a popup is showing, it is dismissed and nothing else happens. Otherwise
     * the selected reports are shown in a cluster bubble. A null collection with no popup open
     * ends in the swallowed exception and shows nothing.
     */
    private fun refreshViewCluster(
        mGoogleMap: GoogleMap?, context: Context?,
        selected: Collection<Reports>?
    ) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog?.dismiss()
                    return
                }
            }
            val clusterSelectedItems =
                ArrayList<Reports>()
            // Copies the non-null items into an indexable list for the bubble's back and next
            // buttons.
            for (i in 0 until selected!!.size) {
                val item = selected.elementAt(i)
                if (item != null) clusterSelectedItems.add(item)
            }
            showOverlayDialog(
                createClusterInfoBubble(
                    fuelManagementActivity,
                    clusterSelectedItems
                )
            )
        } catch (e: Exception) {
        }
    }


    private fun createClusterInfoBubble(
        context: Context,
        info: ArrayList<Reports>
    ): View {
        // Builds a pager over the cluster's reports. It starts at the first item and shows a
        // position out of the total, with back and next buttons that move through the list.
        val infoBubble = LayoutInflater.from(context)
            .inflate(R.layout.partner_fuelmanagement_cluster_bubble_map, null)

        val stoppageIdlingLayoutPart: LinearLayout = infoBubble.findViewById(R.id.stoppageIdlingLayoutPart)
        val tvCurrentItemPostionPart = infoBubble.findViewById<TextView>(R.id.tvCurrentItemPostionPart)
        val tvTotalClusterItemValuePart =
            infoBubble.findViewById<TextView>(R.id.tvTotalClusterItemValuePart)
        val crossImgPart: LinearLayout = infoBubble.findViewById(R.id.crossImgPart)
        val backBtnPart = infoBubble.findViewById<Button>(R.id.backBtnPart)
        val nextBtnPart = infoBubble.findViewById<Button>(R.id.nextBtnPart)
        val ivEventTypeIndiPart = infoBubble.findViewById<ImageView>(R.id.ivEventTypeIndiPart)
        val imgProviderBubblr = infoBubble.findViewById<ImageView>(R.id.imgProviderBubblr)
        val tvEventTypeStatusPart =
            infoBubble.findViewById<TextView>(R.id.tvEventTypeStatusPart)

        // Through the toggle in refreshViewCluster, the cross only closes the open popup.
        crossImgPart.setOnClickListener {
            refreshViewCluster(mGoogleMap, context, null)
        }
        // A local counter captured by both button listeners, so each bubble keeps its own
        // position.
        var listIndex = 0
        tvCurrentItemPostionPart.text = (listIndex + 1).toString()
        tvTotalClusterItemValuePart.text = "" + info.size
        setInfoBubbleData(infoBubble, info, listIndex)
        // The back button starts dimmed because the bubble opens on the first item.
        backBtnPart.alpha = 0.5f
        backBtnPart.isClickable = false
        if (info[listIndex].eventType != null && info[listIndex].eventType.equals(
                "Fuel fill",
                ignoreCase = false
            )
        ) {
            ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_green)
            tvEventTypeStatusPart.text = "Fuel Refill"
        } else {
            ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_red)
            tvEventTypeStatusPart.text = "Fuel Drain"
        }

        if (info[listIndex].partner.equals("omnicomm", ignoreCase = false)) {
            imgProviderBubblr.setImageResource(R.drawable.omnicomm_logo)
        } else {
            imgProviderBubblr.setImageResource(R.drawable.ops_logo)
        }
        backBtnPart.setOnClickListener {
            // At index 0 the back button stays put. Otherwise it steps back, dims itself again on
            // reaching 0, and restores the next button.
            if (listIndex == 0) {
                backBtnPart.alpha = .5f
                backBtnPart.isClickable = false
            } else {
                listIndex -= 1
                if (listIndex == 0) {
                    backBtnPart.alpha = .5f
                    backBtnPart.isClickable = false
                }
                nextBtnPart.alpha = 1f
                nextBtnPart.isClickable = true
                tvCurrentItemPostionPart.text = (listIndex + 1).toString()
                setInfoBubbleData(infoBubble, info, listIndex)
            }
            if (info[listIndex].eventType != null && info[listIndex].eventType.equals(
                    "Fuel fill",
                    ignoreCase = false
                )
            ) {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_green)
                tvEventTypeStatusPart.text = "Fuel Refill"
            } else {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_red)
                tvEventTypeStatusPart.text = "Fuel Drain"
            }

        }
        nextBtnPart.setOnClickListener {
            // With 3 items, the index goes 0 to 1 to 2, and the next button dims once it reaches
            // 2, the last index.
            listIndex++
            if (listIndex == info.size - 1) {
                nextBtnPart.alpha = 0.5f
                nextBtnPart.isClickable = false
            }
            backBtnPart.alpha = 1f
            backBtnPart.isClickable = true
            tvCurrentItemPostionPart.text = (listIndex + 1).toString()
            setInfoBubbleData(infoBubble, info, listIndex)
            if (info[listIndex].eventType != null && info[listIndex].eventType.equals(
                    "Fuel fill",
                    ignoreCase = false
                )
            ) {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_green)
                tvEventTypeStatusPart.text = "Fuel Refill"
            } else {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_red)
                tvEventTypeStatusPart.text = "Fuel Drain"
            }
        }
        return infoBubble
    }

    private fun setInfoBubbleData(
        infoBubble: View,
        info: ArrayList<Reports>,
        pos: Int
    ) {
        // Fills the shared text fields for the item at pos, using the same display rules as the
        // single-report bubble.
        val tvVehRegValue: TextView = infoBubble.findViewById(R.id.tvVehRegValue)
        val tvFmDateTime: TextView = infoBubble.findViewById(R.id.tvFmDateTime)
        val tvFmEndDateTime: TextView = infoBubble.findViewById(R.id.tvFmEndDateTime)
        val tvVolumePartner: TextView = infoBubble.findViewById(R.id.tvVolumePartner)
        val tvLocation: TextView = infoBubble.findViewById(R.id.tvLocation)
        val ivEventTypeIndiPart: ImageView = infoBubble.findViewById(R.id.ivEventTypeIndiPart)
        val tvEventTypeStatusPart: TextView = infoBubble.findViewById(R.id.tvEventTypeStatusPart)
        val tvOdometerValue =
            infoBubble.findViewById<TextView>(R.id.tvOdometerValue)
        val customerLogLayout =
            infoBubble.findViewById<LinearLayout>(R.id.customerLogLayout)
        val tvCustomerLog = infoBubble.findViewById<TextView>(R.id.tvCustomerLog)

        try {

            if (info[pos].registrationNo != null && !info[pos].registrationNo.isNullOrEmpty()) tvVehRegValue.text =
                " : " + info[pos].registrationNo else tvVehRegValue.text = " : " + info[pos].chassisNo
            // The odometer is formatted and followed by " Km", or shows "-" when it is null.
            if (info[pos].odometer != null) tvOdometerValue.setText(info[pos].odometer?.toDouble()?.let {
                AppHelperMethod.roundNumberWithCommaFormat(
                    it
                )
            } + " Km") else tvOdometerValue.setText("-")
            if (info[pos].address != null) {
                tvLocation.text = info[pos].address
            }
            if (info[pos].eventStartDateTime != null) {

                tvFmDateTime.text = ": " + getDateFromTimestamp1(info[pos].eventStartDateTime!!)
            }
            if (info[pos].eventEndDateTime != null) tvFmEndDateTime.text =
                ": " + getDateFromTimestamp1(info[pos].eventEndDateTime!!)


            if (info[pos].fuelVolumeLtrs == null) tvVolumePartner.setText(" : --")
            else if (info[pos].fuelVolumeLtrs!!.toString().trim().endsWith("L")) {

                tvVolumePartner.setText(" : " + info[pos].fuelVolumeLtrs)
            } else tvVolumePartner.setText(
                " : " + info[pos].fuelVolumeLtrs.toString() + " L"
            )
            // fuelType is read from the host each time. The row hides when there is no volume or
            // fuelType is 0.
            val fuelType = (activity as PartnerFuelManagementActivity).fuelType
            if (info[pos].fuelVolumeLtrs != null && fuelType != 0) {
                tvCustomerLog.text = info[pos].fuelVolumeLtrs.toString() + " L"
            } else {
                customerLogLayout.setVisibility(View.GONE)
            }
            if (info[pos].eventType != null && info[pos].eventType.equals(
                    "Fuel fill",
                    ignoreCase = false
                )
            ) {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_green)
                tvEventTypeStatusPart.text = "Fuel Refill"
            } else {
                ivEventTypeIndiPart.setImageResource(R.drawable.ic_ellipse_red)
                tvEventTypeStatusPart.text = "Fuel Drain"
            }
        } catch (e: Exception) {
        }
    }

    /**
     * An inner class, so it can reach requireContext and fuelManagementActivity of the fragment.
     */
    inner class CustomMarkerRenderer(
        context: Context,
        map: GoogleMap?,
        clusterManager: ClusterManager<Reports>?
    ) :
        DefaultClusterRenderer<Reports>(context, map, clusterManager) {
        private var mContext: Context? = context
        override fun onBeforeClusterItemRendered(
            fuelTheftViewsItem: Reports,
            markerOptions: MarkerOptions
        ) {
            var bitmap: Bitmap? = null
            // Chooses the marker icon by event type: "Fuel fill" is green, a present but empty
            // type uses the sensor icon, and anything else, null included, is red.
            if (fuelTheftViewsItem.eventType != null && fuelTheftViewsItem.eventType.equals(
                    "Fuel fill",
                    ignoreCase = false
                )
            ) {
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_gas_station_green
                )
                if (drawable != null) bitmap = drawable.toBitmap()
            } else if (fuelTheftViewsItem.eventType != null && fuelTheftViewsItem.eventType.equals(
                    "",
                    ignoreCase = false
                )
            ) {
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_gas_station_sensor
                )
                if (drawable != null) bitmap = drawable.toBitmap()
            } else {
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_gas_station_red
                )
                if (drawable != null) bitmap = drawable.toBitmap()
            }
            // Each branch sets the bitmap only when its drawable resolves.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap!!))

        }

        /**
         * Draws the text in bold dark blue on a white circle of radius 38 px, so the bitmap is 76
         * px square. The text size is 16 times the screen density. Returns null if drawing fails.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var bitmap: Bitmap?
            try {
                val r = context.resources
                val density =
                    r.displayMetrics.density
                val sizeBase = 38 * 2
                val sizeStrock = 38
                val txtSize = 16
                bitmap =
                    createWhiteBItmapCircle(sizeStrock)
                val canvas = Canvas(bitmap)

                // Property
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = ContextCompat.getColor(context, R.color.dark_blue)
                paint.textSize = txtSize * density
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

                // Draw Text
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                // The x of 38 minus half the text width centres the text horizontally. The
                // baseline y is 76 - (19 + 1) = 56.
                canvas.drawText(
                    text,
                    (sizeStrock - bounds.width() / 2).toFloat(),
                    sizeBase - (sizeBase / 4 + 1).toFloat(),
                    paint
                )
            } catch (e: Exception) {
                bitmap = null
            }
            return bitmap
        }

        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val sizeBase = r * 2
            // Makes a 2r by 2r transparent ARGB bitmap with a filled white circle of radius r at
            // its centre.
            val bitmap = Bitmap.createBitmap(
                sizeBase,
                sizeBase,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = ContextCompat.getColor(
                fuelManagementActivity,
                R.color.white
            )
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(
                r.toFloat(),
                r.toFloat(),
                r.toFloat(),
                paint
            )
            return bitmap
        }

        override fun shouldRenderAsCluster(cluster: Cluster<Reports>): Boolean {
            // Two nearby reports still show as separate markers; three or more form a cluster.
            return cluster.size > 2
        }

        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }

        override fun getBucket(cluster: Cluster<Reports>): Int {
            // Using the exact size as the bucket makes the label show the true count, such as 57,
            // not a rounded range.
            return cluster.size
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs once per fragment instance. It starts the map, sets both dates to yesterday, and
        // after a one second delay resets and fetches that single day.
        if (isFirstTime) {
            Log.e("ValuestartDateValue", "${startDate}isFirstTime${endDate}")

            isFirstTime = false
            initialize()
            val current = Calendar.getInstance()
            current.add(Calendar.DATE, -1)
            startDate = dateFormat.format(current.time)
            endDate = dateFormat.format(current.time)
            val handler = Handler(Looper.getMainLooper())

            handler.postDelayed({
                resetValue()
                ApiToGetFuelFillData()
            }, 1000)

        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        // Does the same as the tab buttons: checked shows the list and unchecked shows the map,
        // each resetting when no data has been received.
        when (buttonView?.id) {
            R.id.toggleTDT -> {
                if (toggleTDT.isChecked) {
                    llType.setVisibility(View.VISIBLE)
                    llFMViewAll.setVisibility(View.GONE)

                    if (isApiDataReceived) {
                        isMapLLVisible = false

                        rvFuelMngEventlist.scrollToPosition(0)
                        mapContainerLayout.setVisibility(View.GONE)
                        lisview.setVisibility(View.VISIBLE)
                    } else {
                        resetValue()
                    }
                } else {
                    llType.setVisibility(View.VISIBLE)
                    llFMViewAll.setVisibility(View.GONE)
                    if (isApiDataReceived) {
                        isMapLLVisible = true

                        lisview.setVisibility(View.GONE)
                        mapContainerLayout.setVisibility(View.VISIBLE)
                        if (fuelFillCount == 0) moveToCenter()
                    } else {
                        resetValue()
                    }


                }

            }


        }


    }

    fun refreshData() {
        // When the host reports a filter reset, the dates go back to yesterday; otherwise
        // isFromReset is cleared so the spinner can fetch again.
        val fuelType = (activity as PartnerFuelManagementActivity).fuelType
        if ((activity as PartnerFuelManagementActivity).getIsRestFilter()) {
            val current = Calendar.getInstance()
            current.add(Calendar.DATE, -1)
            startDate = dateFormat.format(current.time)
            endDate = dateFormat.format(current.time)
            Log.e("resetvalllllll", "${startDate}refreshData${endDate}")
        } else {
            isFromReset = false

        }

        frameLayout.setVisibility(View.VISIBLE)
        maptoggelLayout.setVisibility(View.VISIBLE)
        // The legend follows fuelType: 0 shows drain only, 1 refill only, 2 both, and any other
        // value shows neither.
        when (fuelType) {
            0 -> {
                tvFuelDrain.setVisibility(View.VISIBLE)
                ivFuelDrain.setVisibility(View.VISIBLE)
                tvFuelRefill.setVisibility(View.GONE)
                ivFuelRefill.setVisibility(View.GONE)
            }
            1 -> {
                tvFuelDrain.setVisibility(View.GONE)
                ivFuelDrain.setVisibility(View.GONE)
                tvFuelRefill.setVisibility(View.VISIBLE)
                ivFuelRefill.setVisibility(View.VISIBLE)
            }
            2 -> {
                tvFuelDrain.setVisibility(View.VISIBLE)
                ivFuelDrain.setVisibility(View.VISIBLE)
                tvFuelRefill.setVisibility(View.VISIBLE)
                ivFuelRefill.setVisibility(View.VISIBLE)

            }
            else -> {
                tvFuelDrain.setVisibility(View.GONE)
                ivFuelDrain.setVisibility(View.GONE)
                tvFuelRefill.setVisibility(View.GONE)
                ivFuelRefill.setVisibility(View.GONE)
            }
        }
        // A valid filter puts the sort back to the first spinner entry and VEHICLE.
        if (isvalidate()) {
            spnrSortBy.selectItemByIndex(0)
            sortingMethod = "VEHICLE"
            threshold = "0"
        }

    }

    fun refreshDateValues(strDateParam: String, endDateParam: String) {
        // The given range is used unless the host reports a filter reset, in which case both dates
        // become yesterday.
        if ((activity as PartnerFuelManagementActivity).getIsRestFilter()) {
            val current = Calendar.getInstance()
            current.add(Calendar.DATE, -1)
            startDate = dateFormat.format(current.time)
            endDate = dateFormat.format(current.time)
        } else {
            this.startDate = strDateParam
            this.endDate = endDateParam
            isFromReset = false
        }

    }

    fun refreshDataVal(valu: String) {
        // Selects type 2 with the given value, without resetting or fetching.
        value = valu
        type = 2


    }

    fun getDateFromTimestamp1(timestamp: String): String {
        // Parses epoch milliseconds and formats them as "MMM dd, yyyy hh:mm aa", a 12-hour clock
        // with AM/PM, in the default locale and time zone. Non-numeric input returns an empty
        // string.
        return try {
            val cal =
                java.util.Calendar.getInstance()
            cal.timeInMillis = timestamp.toLong()
            val date = java.text.SimpleDateFormat(
                "MMM dd, yyyy hh:mm aa"
            ).format(
                cal.time
            )
            date
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    companion object {
        /** Back button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, fragment: AllPartnerFuelMngFragment, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // The items must be Reports, or reading them below throws a ClassCastException.
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<Reports>
            // clusterBubbleBack returns the index to show, and receives a callback that refills
            // the bubble through setInfoBubbleData for that index.
            val i = clusterBubbleBack(counter, firstButton, secondButton, label) { fragment.setInfoBubbleData(container, list, it) }
            // The two-argument equals is case-sensitive, so only the exact "Fuel fill" gives the
            // refill icon and label.
            val refill = list[i].eventType != null && list[i].eventType.equals("Fuel fill")
            icon.setImageResource(if (refill) R.drawable.ic_ellipse_green else R.drawable.ic_ellipse_red)
            valueView.text = if (refill) "Fuel Refill" else "Fuel Drain"
        }
    }
}
