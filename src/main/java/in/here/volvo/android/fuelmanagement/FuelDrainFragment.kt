/*
 * Shows fuel refill and drain events for a chosen filter and date range, both as a paged list and
 * as clustered markers on a Google Map. The host FuelManagementActivity is stored in onAttach.
 * onViewCreated reads the token and device id and wires the views, and onActivityCreated requests
 * the map. Once the map is ready, the activity is handed this fragment as a
 * FuelManagementDataInterface, and its callbacks store the filter and reset the screen. A fetch
 * runs from refreshData or from a sort selection. It keeps the whole result in fuelResponseList.
 * setPaginatedData then gives it to setFuelFillData in slices of `limit`, which appends list rows
 * and cluster items. The counters and flags it uses are cleared together by resetValue. Tapping a
 * marker or cluster opens a PopupWindow bubble that describes the event or events.
 */
package `in`.here.volvo.android.fuelmanagement

import android.Manifest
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
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.skydoves.powerspinner.PowerSpinnerView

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
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import `in`.here.volvo.android.utils.clusterBubbleBack

/**
 * Implements FuelManagementDataInterface so the host activity can push filter changes back into
 * this fragment, and OnMapReadyCallback so getMapAsync in initialize can deliver the map to
 * onMapReady.
 */
class FuelDrainFragment : Fragment(), FuelManagementDataInterface, OnMapReadyCallback {
    private var mapFragment: SupportMapFragment? = null
    /**
     * Set to this in onViewCreated and passed to the activity in onMapReady with `!!`, so
     * onViewCreated must run before the map becomes ready.
     */
    var fuelManagementDataInterface: FuelManagementDataInterface? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Null until setUpClusterer runs from onMapReady. resetValue and resetMap check it for null,
     * while setMapMarkers and setFuelFillData use it with `!!`.
     */
    private var clusterManager: ClusterManager<FuelTheftViewsItem>? = null
    /**
     * Holds the position of each loaded event that has both a latitude and a longitude.
     * setMapBounds fits the camera to these, and resetValue and resetMap empty the list.
     */
    var geoCoordinatesList = ArrayList<LatLng>()
    /**
     * Read from preferences in onViewCreated and sent as the first argument of every fuel event
     * request.
     */
    var token = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Set in onAttach only when the host is a FuelManagementActivity. Click handlers, popups and
     * Toasts all use it as their context.
     */
    lateinit var fuelManagementActivity: FuelManagementActivity
    /**
     * Compared with the request code in onRequestPermissionsResult to tell this fragment's
     * permission result apart from others.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1
    private val RUNTIME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Decrypted from the stored "deviceid" preference in onViewCreated and sent with every
     * request.
     */
    var deviceId = ""
    /**
     * Passed unchanged as the second argument of getFuellManagementTabData.
     */
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Filter value for the current `type`. It is set through the interface callbacks, and
     * isvalidate requires it to be non-empty for types 2 to 5.
     */
    var value = ""
    /**
     * Range bounds, set by getStoppageidlingFuelRefillRequestValue. ApiToGetFuelFillData appends
     * 000000 to the start and 235959 to the end before sending.
     */
    var startDate = ""
    var endDate = ""
    var threshold = ""
    /**
     * True after every reset. The next setFuelFillData then builds a new adapter instead of adding
     * to the old one, and sets this back to false.
     */
    var isApiCalledFirstTime = true
    var fuelManagementListAdapter: FuelManagementListAdapter? = null
    /**
     * Page size for client-side paging of the fetched list. The request itself asks for
     * everything, with limit 0 and pageNo 0.
     */
    var limit = 10
    /**
     * One-based number of pages shown so far. It goes up by one per end-of-scroll load, jumps to
     * totalPageCount on View All, and returns to 1 on reset.
     */
    var currentPagecount = 1
    /**
     * Time of the last end-of-scroll load, in whole seconds. A new load needs more than 2 seconds
     * to have passed since this.
     */
    var prev: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    var isViewAll = false

    /**
     * The bubble shown last. Each showOverlayDialog replaces the reference, so callers dismiss the
     * old window first through hideOverLayDialog or the toggle in refreshViewCluster.
     */
    var overlayDialog: PopupWindow? = null
    var selectedViewObject: Marker? = null
    /**
     * Number of events passed to setFuelFillData since the last reset. Zero makes the map tab and
     * showDataAfterApiCall centre on the default point instead of fitting the bounds.
     */
    var fuelFillCount = 0
    /**
     * True while the map pane is the selected tab. showDataAfterApiCall reads it to keep the same
     * pane after new data arrives.
     */
    var isMapLLVisible = false
    var totalVol = 0.0
    var totalCount = 0
    /**
     * Number of pages in fuelResponseList for the current `limit`. Reaching it in setFuelFillData
     * stops further paging.
     */
    var totalPageCount = 0
    /**
     * Full event list from the last successful non-empty response. Paging, View All and the page
     * count all read from it.
     */
    var fuelResponseList: List<FuelTheftViewsItem>? = null
    /**
     * True while more pages remain. onEndOfScrollReached ignores the end of the list while it is
     * false.
     */
    var isPaginate = false
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * Count of rows up to the last fully visible one. After new rows are appended, setFuelFillData
     * scrolls back to that row.
     */
    var currentVisibleCountonList = 0
    lateinit var llManager: LinearLayoutManager
    /**
     * True only after a non-empty response. While it is false, tapping either tab calls resetValue
     * instead of switching panes.
     */
    var isApiDataReceived = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_fuel_mng, container, false)
    }

    /**
     * The map is looked up here, after the view and its child fragments exist. getMapAsync later
     * calls back into onMapReady.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            initialize()

        } catch (e: Exception) {
        }
    }

    /**
     * fuelManagementDataInterface is set before anything else so that onMapReady can hand it to
     * the activity. The preferences give the token and the encrypted device id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            fuelManagementDataInterface = this

            // Cleared here and then given their starting values in viewInit: sortingMethod becomes
            // VEHICLE and threshold becomes "0".
            threshold = ""
            sortingType = ""
            sortingMethod = ""
            mPref = SharedPreferenceUtils(context)
            token = mPref!!.getString("token", "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))

            viewInit()
        } catch (e: Exception) {
        }
    }

    /**
     * Wires every control in the layout once: sort spinner, list and map tabs, View All, info
     * links and the paged list's scroll listener. Every click handler reads and changes the
     * fragment's shared paging and visibility fields.
     */
    private fun viewInit() {
        try {
            requireView().findViewById<ImageView>(R.id.tvInfo).visibility = View.VISIBLE
            // The counter starts at "0 " followed by the activity's tab label. It is replaced with
            // the real count after a successful fetch.
            requireView().findViewById<TextView>(R.id.tvTotalEvents).text = "0 "+(activity as FuelManagementActivity).getTabType()
            val data = resources.getStringArray(R.array.fuelmanage_sortby)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setItems(data.toMutableList())
            // Index 0 corresponds to VEHICLE, which is set on the next line, so the shown item and
            // sortingMethod agree from the start.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
            sortingMethod = "VEHICLE"
            threshold = "0"

            requireView().findViewById<ImageView>(R.id.tvInfo).setOnClickListener {
                fuelManagementActivity.startActivity(Intent(fuelManagementActivity, FuelManagemtTnCActivity::class.java))
            }

            requireView().findViewById<LinearLayout>(R.id.ll_view_details).setOnClickListener {
                fuelManagementActivity.startActivity(Intent(fuelManagementActivity, TermsOfServiceActivity::class.java))
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).lifecycleOwner = activity as LifecycleOwner
            // Maps spinner index 0, 1 and 2 to VEHICLE, VOLUME and DATE_AND_TIME. Any other index
            // keeps the previous method. A valid filter then starts a fresh fetch from an empty
            // state.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                if (newIndex == 0) {
                    sortingMethod = "VEHICLE"
                } else if (newIndex == 1) {
                    sortingMethod = "VOLUME"
                } else if (newIndex == 2) {
                    sortingMethod = "DATE_AND_TIME"
                }
                if(isvalidate()){
                    resetValue()
                    ApiToGetFuelFillData()
                }
            }
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setOnSpinnerOutsideTouchListener { _, _ ->
                requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).dismiss()
            }

            // List tab: restyles both tabs. With data loaded it shows the list pane from the top.
            // Without data, resetValue shows the list pane with the no-events message instead.
            requireView().findViewById<LinearLayout>(R.id.lllist).setOnClickListener(View.OnClickListener {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_bold)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_regular)

                if(isApiDataReceived){
                    isMapLLVisible = false
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).scrollToPosition(0)
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
                }else{
                    resetValue()
                }

            })

            // Map tab: restyles both tabs. With data loaded it shows the map and centres it on the
            // default point when nothing was loaded, or fits it to the loaded coordinates
            // otherwise. Without data it resets.
            requireView().findViewById<LinearLayout>(R.id.llmap).setOnClickListener(View.OnClickListener {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_regular)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).typeface = ResourcesCompat.getFont(fuelManagementActivity, R.font.montserrat_bold)

                if(isApiDataReceived){
                    isMapLLVisible = true

                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE

                    if(fuelFillCount == 0)
                        moveToCenter()
                    else
                        setMapBounds()
                }else{
                    resetValue()
                }

            })

            requireView().findViewById<LinearLayout>(R.id.llFMViewAll).setOnClickListener {
                isViewAll = true
                ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
                // After a one-second progress display, the rows not yet shown go to
                // `setFuelFillData`. Setting the page to the last page makes `isPaginate` false
                // there, so scrolling stops loading more.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        ProgressDialogUtils.getInstance().hideProgress()
                        currentPagecount = totalPageCount
                        setPaginatedData(true)
                        // The expand-map button is bound to the full fetched list here, not just
                        // to the slice that setFuelFillData bound it to.
                        passDataToOtherPage(fuelResponseList)
                    },
                    1000
                )
            }

            // Kept in a field because the scroll listener below asks it for the last fully visible
            // position.
            llManager = LinearLayoutManager(fuelManagementActivity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).setLayoutManager(llManager)

            // Loads the next page when the user reaches the bottom. With isPaginate set, a time
            // more than 2 seconds after prev (for example prev 100, now 103, but not now 102)
            // shows a progress for one second. It then moves to the next page and hands it over.
            // The listener is turned off first, and setFuelFillData turns it back on unless the
            // last page was reached.
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Adding 1 turns the position into a count. For example, position 9 fully
                    // visible gives 10 rows.
                    currentVisibleCountonList = llManager.findLastCompletelyVisibleItemPosition() + 1
                }

                override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                    if (isPaginate) {
                        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        if ((now - prev) > 2) {
                            prev = now
                            ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)
                            Handler(Looper.getMainLooper()).postDelayed({
                                ProgressDialogUtils.getInstance().hideProgress()
                                currentPagecount++
                                recyclerViewScrollListener!!.disableScrollListener()
                                setPaginatedData(true)
                            }, 1000)
                        }
                    }
                }
            }

            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).addOnScrollListener(recyclerViewScrollListener!!)

        } catch (e: Exception) {
        }
    }

     /**
      * Checks the filter before a fetch. Types 2, 3, 4 and 5 each need a non-empty value and show
      * their own message when it is missing. Other types, including the default 1 and 0, need
      * none. Finally a sort method must be set. Returns false right after showing the first
      * message that applies.
      */
     fun isvalidate(): Boolean {
        try {
            if (type != 0) {
                if (type == 2) {
                    if (value.isEmpty()){
                        CommonMethods.openToastMessagePopup(fuelManagementActivity, resources.getString(R.string.please_select_vehicle))
                        return false
                    }
                }
            }

            if (type != 0) {
                if (type == 3) {
                    if (value.isEmpty()){
                        CommonMethods.openToastMessagePopup(fuelManagementActivity, resources.getString(R.string.please_select_model))
                        return false
                    }
                }
            }

            if (type != 0) {
                if (type == 4) {
                    if (value.isEmpty()){
                        CommonMethods.openToastMessagePopup(fuelManagementActivity, resources.getString(R.string.please_select_pilot))
                        return false
                    }
                }
            }

            if (type != 0) {
                if (type == 5) {
                    if (value.isEmpty()) {
                        CommonMethods.openToastMessagePopup(fuelManagementActivity, resources.getString(R.string.please_select_group))
                        return false
                    }
                }
            }

            if (sortingMethod.isEmpty()){
                CommonMethods.openToastMessagePopup(fuelManagementActivity, resources.getString(R.string.please_select_sortby))
                return false
            }
        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Stores the host only when it is a FuelManagementActivity. With any other host the lateinit
     * field stays unset.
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
     * Called by the activity with the current filter and dates. Only when one of the four differs
     * does it store them and reset the screen. It does not fetch, so new data comes from
     * refreshData or a sort selection.
     */
    override fun getStoppageidlingFuelRefillRequestValue(type: Int, value: String, startDate: String, enddate: String) {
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
     * Same as getStoppageidlingFuelRefillRequestValue but for type and value only. The stored
     * dates are kept.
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
     * Starts at 1, a type that isvalidate lets through without a value.
     */
    var type = 1
    /**
     * Returns the screen to its empty state. Paging counters and flags are cleared, the counter
     * shows zero, the list pane with the no-events text is shown, and any bubble is closed.
     * Cluster items, map markers and coordinates are also removed. fuelResponseList and the old
     * adapter stay in place, but the next setFuelFillData builds a new adapter because
     * isApiCalledFirstTime is true again.
     */
    fun resetValue(){
        try {
            totalCount = 0
            if(requireView().findViewById<TextView>(R.id.tvTotalEvents) != null)
                requireView().findViewById<TextView>(R.id.tvTotalEvents).text = "0 "+(activity as FuelManagementActivity).getTabType()
            totalVol = 0.0
            totalPageCount = 0
            currentPagecount = 1
            isPaginate = false
            isApiCalledFirstTime = true
            isApiDataReceived = false
            fuelFillCount = 0
            requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.pleaseSelectFilter).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.pleaseSelectFilter).text = resources.getString(R.string.txt_no_event_det_range)
            if(requireView().findViewById<TextView>(R.id.noDataFoundTv) != null)
                requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility = View.GONE
            hideOverLayDialog()

            if(clusterManager != null) {
                // cluster() after clearItems makes the renderer drop the markers of the removed
                // items right away.
                clusterManager!!.clearItems()
                clusterManager!!.cluster()
            }

            if(mGoogleMap != null)
                // Removes everything still drawn on the map, including markers the cluster
                // renderer added.
                mGoogleMap!!.clear()

            // Emptied so that setMapBounds does not fit the camera to events from an earlier
            // fetch.
            geoCoordinatesList.clear()

        }catch (e: Exception){
        }
    }


    /**
     * Clears the bubble, cluster items, map drawings and coordinates like resetValue, but leaves
     * the paging state and the views alone.
     */
    private fun resetMap(){
        try {

            hideOverLayDialog()

            if (clusterManager != null) {
                clusterManager!!.clearItems()
                clusterManager!!.cluster()
            }

            if(mGoogleMap != null)
                mGoogleMap!!.clear()

            geoCoordinatesList.clear()

        }catch (e: Exception){
        }
    }

    /**
     * Closes the bubble so the PopupWindow is not left attached while the fragment is off screen.
     */
    override fun onPause() {
        super.onPause()
        hideOverLayDialog()
    }

    var sortingType = ""
    var sortingMethod = ""

    /**
     * Fetches every event for the range in one request. threshold "0", limit 0, pageNo 0,
     * DESCENDING and an empty eventType are fixed. The vehicle type and fuel type come from the
     * activity, while the value, dates and sort method come from this fragment. Paging is then
     * done locally from fuelResponseList.
     */
    private fun ApiToGetFuelFillData(){
        try {
            ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity, false)

            val vehType = (activity as FuelManagementActivity).getVehType()
            // Local copies capture the filter as it is when the request is built, before the
            // asynchronous call.
            val value = value
            // The six-digit suffixes make the range run from 000000 on the start date to 235959 on
            // the end date.
            val strDate = "${startDate}000000"
            val enDate = "${endDate}235959"
            val sortmeth = sortingMethod
            val fulType = (activity as FuelManagementActivity).getFuelType()

            val getFuelRefill= FuelManagementEventRequest.Request.RequestData(
                type = vehType,
                value = value,
                startDate = strDate,
                endDate = enDate,
                eventType = "",
                threshold = "0",
                limit = 0,
                pageNo = 0,
                sortingType = "DESCENDING",
                sortingMethod = sortmeth,
                fuelEventType = fulType
            )

            val mRequest = FuelManagementEventRequest(
                request = FuelManagementEventRequest.Request(
                    requestData = getFuelRefill
                )
            )

            val apiService = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val call = apiService?.getFuellManagementTabData(token, secretkey, deviceId, mRequest)

            // Retrofit on Android delivers these callbacks on the main thread, so the view updates
            // inside them run on the UI thread.
            call?.enqueue(object :Callback<FuelManagementEventResponse>{
                override fun onResponse(call: Call<FuelManagementEventResponse>, response: Response<FuelManagementEventResponse>) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.isSuccessful){

                            // A missing body, responseObject, reports or fuelTheftViews is handled
                            // the same way as an empty result: the screen is reset.
                            if (response.body() != null && response.body()?.responseObject != null && response.body()?.responseObject!!.reports != null && response.body()?.responseObject!!.reports?.fuelTheftViews != null){

                                requireView().findViewById<TextView>(R.id.pleaseSelectFilter).visibility = View.GONE
                                val list = response.body()?.responseObject!!.reports?.fuelTheftViews!!

                                if(list.isNotEmpty()){
                                    // Binds the full list button to the whole response before the
                                    // list is stored and the first page is shown.
                                    passDataToList(response.body()!!)

                                    isApiDataReceived = true
                                    fuelResponseList = list
                                    requireView().findViewById<TextView>(R.id.tvTotalEvents).text = "${fuelResponseList!!.size} "+(activity as FuelManagementActivity).getTabType()
                                    // Integer division. For example, 25 events with `limit` 10
                                    // give (25 + 10 - 1) / 10 = 3 pages.
                                    totalPageCount = (fuelResponseList!!.size + limit - 1) / limit
                                    // Called without arguments, so the first slice runs from 0 to
                                    // the smaller of `limit` and the list size.
                                    setPaginatedData()
                                }else{
                                    // An empty event list resets the screen, which leaves the
                                    // no-events message visible.
                                    totalPageCount = 0
                                    isApiDataReceived = false
                                    resetValue()
                                }

                            }else{
                                totalPageCount = 0
                                isApiDataReceived = false
                                resetValue()
                            }
                        }else{
                            // On an HTTP error the screen is reset first. A 401 then opens the
                            // session-expired dialog, and any other code shows the generic error
                            // popup.
                            totalPageCount = 0
                            ProgressDialogUtils.getInstance().hideProgress()
                            isApiDataReceived = false
                            resetValue()
                            if(response.code() == 401){
                                // A new preferences object for the dialog. It hides the mPref
                                // field inside this block.
                                val mPref = SharedPreferenceUtils(fuelManagementActivity)
                                CommonMethods.dialogtokenPopup(fuelManagementActivity, mPref, getString(R.string.invalid_session_expired_people_login_again))
                            } else {
                                val message = resources.getString(R.string.something_wrong_with_response)
                                CommonMethods.openToastMessagePopup(fuelManagementActivity, message)
                            }
                        }
                    }catch (e: Exception){
                    }
                }

                // Transport failures clear the progress and the received flag and show a generic
                // error popup. The previous results, if any, stay on screen.
                override fun onFailure(call: Call<FuelManagementEventResponse>, t: Throwable) {
                    totalPageCount = 0
                    ProgressDialogUtils.getInstance().hideProgress()
                    isApiDataReceived = false
                    try {
                        CommonMethods.openToastMessagePopup(fuelManagementActivity, resources.getString(R.string.something_wrong_with_response))
                    } catch (e: Exception) {
                    }
                }

            })
        } catch (e: Exception) {
        }
    }

    /**
     * Picks the next slice of fuelResponseList. From is the adapter's current row count when
     * paging and 0 otherwise, and to is the smaller of currentPagecount × limit and the list size.
     * With 25 events and limit 10, page 1 gives 0..10 and page 2 gives 10..20. Page 3, or View All
     * while 10 rows are shown, gives the rest up to 25.
     */
    private fun setPaginatedData(isFromPagination: Boolean = false) {
        try {
            var fromPosition = 0
            var toPosition: Int
            if (isFromPagination) fromPosition = fuelManagementListAdapter?.itemCount ?: 0
            val list = fuelResponseList!!
            toPosition = if (list.size > (currentPagecount * limit)) currentPagecount * limit else list.size
            setFuelFillData(list.subList(fromPosition, toPosition))
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Adds one slice to both views. It counts the events, records coordinates, adds cluster items
     * and reclusters, and restores the selected pane. It then builds the adapter or hands it the
     * slice, decides whether more pages remain, and binds the expand-map button to this slice.
     */
    private fun setFuelFillData(list: List<FuelTheftViewsItem>?) {
        try {
            if (list != null && list.size > 0) {
                fuelFillCount += list.size
                 for (i in list.indices) {
                     SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                     // Events with either coordinate missing are left out of the bounds but are
                     // still given to the cluster manager.
                     if(list[i].latitude != null && list[i].longitude != null)
                         geoCoordinatesList.add(LatLng(list[i].latitude!!, list[i].longitude!!))

                     setMapMarkers(list[i])
                 }
            }

            // Reclusters once after the whole slice is added, rather than once per item.
            if (mGoogleMap != null)
                clusterManager!!.cluster()

            showDataAfterApiCall()

            if (isApiCalledFirstTime) {
                isApiCalledFirstTime = false
                // First slice after a reset: a new adapter replaces any earlier one. The slice is
                // non-null here because ApiToGetFuelFillData only reaches this path with a
                // non-empty list.
                fuelManagementListAdapter = FuelManagementListAdapter(fuelManagementActivity, list!!.toMutableList(), 3, startDate, endDate)
                requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).adapter = fuelManagementListAdapter
            } else {
                // The row count is read before the adapter changes so the list can return to the
                // row that was last fully visible.
                val visibleCount = currentVisibleCountonList
                fuelManagementListAdapter!!.refreshData(list, false)
                requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).scrollToPosition(visibleCount - 1)
            }

            // With 3 pages, the third slice sets isPaginate to false and turns the scroll listener
            // off. Any earlier page turns both on.
            if (currentPagecount == totalPageCount) {
                isPaginate = false
                recyclerViewScrollListener!!.disableScrollListener()
            } else {
                isPaginate = true
                recyclerViewScrollListener!!.enableScrollListener()
            }
            passDataToOtherPage(list)
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Serialises the whole response with Gson once per fetch and rebinds the list button. The
     * button then opens FuelManagementListActivity with that JSON under "fuel_mng_data" and the
     * activity's tab label under "tab_type".
     */
    fun passDataToList(resp: FuelManagementEventResponse){
        try {
            val gson = Gson()
            val myJson = gson.toJson(resp)

            requireView().findViewById<FrameLayout>(R.id.llAllFuelMList).setOnClickListener {
                val intent = Intent(fuelManagementActivity, FuelManagementListActivity::class.java)
                intent.putExtra("fuel_mng_data", myJson)
                intent.putExtra("tab_type", (activity as FuelManagementActivity).getTabType())
                fuelManagementActivity.startActivity(intent)
            }

        }catch (e: Exception){
            Toast.makeText(fuelManagementActivity, "Error", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Serialises the given events with Gson and rebinds the expand-map card. The card opens
     * FuelManagementMapActivity with the JSON under "fuel_mng_data" and the activity's fuel type
     * under "tab_index". Each call replaces the previous listener, so the card carries the list
     * from the last call.
     */
    fun passDataToOtherPage(list: List<FuelTheftViewsItem>?){
        try {
            val gson = Gson()
            val myJson = gson.toJson(list)

            requireView().findViewById<CardView>(R.id.ivExpandMap).setOnClickListener {
                val fuelType = (activity as FuelManagementActivity).getFuelType()
                val intent = Intent(fuelManagementActivity, FuelManagementMapActivity::class.java)
                intent.putExtra("fuel_mng_data", myJson)
                intent.putExtra("tab_index", fuelType)
                fuelManagementActivity.startActivity(intent)
            }

        }catch (e: Exception){
            Toast.makeText(fuelManagementActivity, "Error", Toast.LENGTH_SHORT).show()
        }
    }


    class Info(var fuelTheftViewsItem: FuelTheftViewsItem)

    /**
     * Adds one event to the cluster manager. The marker appears once setFuelFillData calls
     * cluster().
     */
    private fun setMapMarkers(fuelTheftViewsItem: FuelTheftViewsItem){
        try {

            val info = Info(fuelTheftViewsItem)

            clusterManager!!.addItem(fuelTheftViewsItem)

        }catch (e: Exception){
        }
    }

    /**
     * Finds the map fragment nested in this fragment's layout and asks it for the map. It runs
     * again after a permission result.
     */
    private fun initialize() {
        try {
            mapFragment = childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?
            mapFragment?.getMapAsync(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Moves the camera at once with moveCamera, without animation, to the point and zoom given. It
     * does nothing before the map is ready.
     */
    private fun animateCamera(latLng: LatLng?, zoomLevel: Float) {
        try {
            if (mGoogleMap != null)
                mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
        } catch (e: Exception) {
        }
    }

    /**
     * Centres the camera on a fixed point at zoom 7. The MarkerOptions only carry the position; no
     * marker is added to the map.
     */
    private fun moveToCenter() {
        try {
            if (mGoogleMap != null) {
                val markerOptions = MarkerOptions()
                val latitude = 20.593683
                val longitude = 78.962883
                markerOptions.position(LatLng(latitude, longitude)).title("")
                animateCamera(markerOptions.position, 7f)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Store the map first, because the steps that follow read mGoogleMap. The activity is asked
     * for filter values before the clusterer exists. A reset triggered at that point therefore
     * skips the cluster manager through its null check.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mGoogleMap = googleMap
            moveToCenter()
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
            showMapType()
            fuelManagementActivity.getValuesForEventsrequest(fuelManagementDataInterface!!)
            setUpClusterer(googleMap)
            if (mGoogleMap != null) {
                mGoogleMap!!.uiSettings.isCompassEnabled = false
                mGoogleMap!!.uiSettings.isMapToolbarEnabled = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fits the camera to the loaded coordinates with 200 px of padding. The move waits for the
     * map-loaded callback because bounds need the map's size. If calculateBounds returns null, the
     * camera stays where it is.
     */
    private fun setMapBounds(){
        try {

            val latLngBounds = CommonMethods.calculateBounds(geoCoordinatesList)

            if(latLngBounds != null){
                if(mGoogleMap != null){
                    mGoogleMap!!.setOnMapLoadedCallback {
                        if(mGoogleMap != null)
                            mGoogleMap!!.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200))
                    }
                }
            }

        }catch (e: Exception){
        }
    }

    /**
     * Creates the cluster manager with the custom renderer. A cluster tap opens the pager bubble
     * and a single marker tap opens the one-event bubble. Both listeners return true, so the map's
     * default marker handling does not run. The manager is registered as the camera-idle listener,
     * so clusters are rebuilt after zooming, and as the marker-click listener, so taps reach the
     * listeners above.
     */
    private fun setUpClusterer(googleMap: GoogleMap) {
        try {
            clusterManager = ClusterManager(fuelManagementActivity, googleMap)
            clusterManager!!.renderer = CustomMarkerRenderer(fuelManagementActivity, mGoogleMap, clusterManager!!)

            clusterManager!!.setOnClusterClickListener {
                refreshViewCluster(mGoogleMap, context, it.items)
                true
            }

            clusterManager!!.setOnClusterItemClickListener {
                refreshViewSmall(mGoogleMap, context, it)
                true
            }

            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)

        } catch (e: Exception) {
        }
    }

    /**
     * Restores the tab styling and visible pane from isMapLLVisible after each slice. Unlike the
     * tab click handlers it does not change the tab fonts.
     */
    private fun showDataAfterApiCall() {
        try {
            if (!isMapLLVisible) {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.bluebackleft)
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.greybackright)
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).scrollToPosition(0)
                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llmap).setBackgroundResource(R.drawable.bluebackright)
                requireView().findViewById<LinearLayout>(R.id.lllist).setBackgroundResource(R.drawable.greybackleft)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.white))
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity, R.color.colorLightGrey))
                // With no events loaded, the map view falls back to the default centre.
                if (fuelFillCount == 0)
                    moveToCenter()
                requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Draws each single event as a gas-station icon, green for eventType 1 and red for every other
     * value, including null. Three or more items are drawn as a cluster, and the label shows the
     * exact count.
     */
    inner class CustomMarkerRenderer(context: Context, map: GoogleMap?, clusterManager: ClusterManager<FuelTheftViewsItem>) :
        DefaultClusterRenderer<FuelTheftViewsItem>(context, map, clusterManager) {
        private var mContext: Context = context
        override fun onBeforeClusterItemRendered(fuelTheftViewsItem: FuelTheftViewsItem, markerOptions: MarkerOptions) {
            val bitmapDraw = if(fuelTheftViewsItem.eventType != null && fuelTheftViewsItem.eventType == 1)
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_gas_station_green)?.toBitmap()
            else
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_gas_station_red)?.toBitmap()

            // fromBitmap needs a bitmap, so a drawable that cannot be loaded throws here.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapDraw!!))
        }

        /**
         * Draws text in the renderer's dark blue onto a white 76×76 circle from
         * createWhiteBItmapCircle(38). The text is centred horizontally with x = 38 − width/2, so
         * text 20 px wide starts at 28. The baseline is at 56 (76 − 20). Any exception gives null.
         */
        fun createClusterViewImage(context: Context, text: String): Bitmap? {
            var clusterImage: Bitmap? = null
            try {
                val resources = context.resources
                val scale = resources.displayMetrics.density
                clusterImage = createWhiteBItmapCircle(38)
                val canvas = Canvas(clusterImage)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = ContextCompat.getColor(context, R.color.dark_blue)
                paint.textSize = 16 * scale
                paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
                val bounds = Rect()
                paint.getTextBounds(text, 0, text.length, bounds)
                val x = 38 - bounds.width() / 2
                val y = 76 - 20
                canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
            } catch (e: java.lang.Exception) {
                clusterImage = null
            }
            return clusterImage
        }

        /**
         * Returns a 2r-sided ARGB square with a filled white circle of radius r at its centre. r
         * 38 gives 76×76.
         */
        fun createWhiteBItmapCircle(r: Int): Bitmap {
            val i = r * 2
            val bitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = ContextCompat.getColor(fuelManagementActivity, R.color.white)
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
            return bitmap
        }

        override fun shouldRenderAsCluster(cluster: Cluster<FuelTheftViewsItem>): Boolean {
            //cluster only when more than 2 items overlap
            return cluster.size > 2
        }

        /**
         * getBucket returns the exact size, so a cluster of 7 is labelled "7" instead of falling
         * into one of the base renderer's rounded buckets.
         */
        override fun getClusterText(bucket: Int): String {
            return bucket.toString()
        }




        override fun getBucket(cluster: Cluster<FuelTheftViewsItem>): Int {
            return cluster.size
        }
    }

    /**
     * Same drawing as the renderer's version, but the text colour is theme_blue.
     */
    fun createClusterViewImage(context: Context, text: String): Bitmap? {
        var clusterImage: Bitmap? = null
        try {
            val resources = context.resources
            val scale = resources.displayMetrics.density
            clusterImage = createWhiteBItmapCircle(38)
            val canvas = Canvas(clusterImage)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = resources.getColor(R.color.theme_blue)
            paint.textSize = 16 * scale
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            val x = 38 - bounds.width() / 2
            val y = 76 - 20
            canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
        } catch (e: java.lang.Exception) {
            clusterImage = null
        }
        return clusterImage
    }

    /**
     * Same as the renderer's white circle: r 38 gives a 76×76 bitmap.
     */
    fun createWhiteBItmapCircle(r: Int): Bitmap {
        val i = r * 2
        val bitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = ContextCompat.getColor(fuelManagementActivity, R.color.white)
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return bitmap
    }

    /**
     * Decodes the resource, makes a mutable copy and scales it to 30×30. It draws it into a 60×60
     * bitmap from createTransparentBitmapCircle(30), with its top edge 10 px down. The target rect
     * is 15,10 to 45,40, which centres it horizontally. If decoding yields null, the copy throws
     * and the method returns null.
     */
    fun createCircleImage(context: Context, resourceId: Int): Bitmap? {
        var clusterImage: Bitmap? = null
        try {
            val resources = context.resources
            val scale = resources.displayMetrics.density
            val srcBitmap = BitmapFactory.decodeResource(resources, resourceId)
            var logoImage = srcBitmap.copy(srcBitmap.config ?: Bitmap.Config.ARGB_8888, true)
            logoImage = Bitmap.createScaledBitmap(logoImage, 30, 30, false)
            clusterImage = createTransparentBitmapCircle(30)
            val canvas = Canvas(clusterImage)
            val rectF = Rect(30 - logoImage.width / 2, 10, 30 - logoImage.width / 2 + logoImage.width, logoImage.height + 10)
            canvas.drawBitmap(logoImage, null, rectF, null)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 4 * scale
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)
        } catch (e: java.lang.Exception) {
            clusterImage = null
        }
        return clusterImage
    }

    /**
     * Same shape as createWhiteBItmapCircle, but drawn with a fully transparent colour, so the
     * returned 2r square stays transparent.
     */
    fun createTransparentBitmapCircle(r: Int): Bitmap {
        val i = r * 2
        val bitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = Color.TRANSPARENT
        paint.style = Paint.Style.FILL
        canvas.drawCircle(r.toFloat(), r.toFloat(), r.toFloat(), paint)
        return bitmap
    }

    /**
     * Dismisses the bubble only when one exists and is showing. Otherwise it does nothing.
     */
    internal fun hideOverLayDialog() {
        try {
            if (overlayDialog != null) if (overlayDialog!!.isShowing) overlayDialog!!.dismiss()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Builds a new focusable PopupWindow as wide as the screen and as tall as its content. It
     * shows it below llmain1, moved 60 px down and aligned left.
     */
    internal fun showOverlayDialog(popupView: View?) {
        try {
            overlayDialog = PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
            overlayDialog?.showAsDropDown(requireView().findViewById(R.id.llmain1), 0, 60, Gravity.LEFT)
            if(overlayDialog != null)
                overlayDialog!!.isTouchable = true
            popupView?.isClickable = true
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Closes any open bubble, then shows the one-event bubble for the tapped marker.
     */
    private fun refreshViewSmall(map: GoogleMap?, context: Context?, selected: FuelTheftViewsItem?) {
        try {
            hideOverLayDialog()

        } catch (e: java.lang.Exception) {
        }
        try {
            if (selected != null) {
                showOverlayDialog(createSmallInfoBubble(context, selected))
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Works as a toggle. While a bubble is showing, it is dismissed and nothing else happens. The
     * close buttons pass null and only exist on a showing bubble, so they always end in this early
     * return before selected is read.
     */
    private fun refreshViewCluster(map: GoogleMap?, context: Context?, selected: Collection<FuelTheftViewsItem?>?) {
        try {
            if (overlayDialog != null) {
                if (overlayDialog!!.isShowing) {
                    overlayDialog!!.dismiss()
                    return
                }
            }
            val arrayList = ArrayList<FuelTheftViewsItem>()
            // Null entries are dropped, so the pager only walks real events.
            for (fuelTheftViewsItem in selected!!) {
                if (fuelTheftViewsItem != null)
                    arrayList.add(fuelTheftViewsItem)
            }
            showOverlayDialog(createClusterInfoBubble(fuelManagementActivity, arrayList))

        } catch (e: java.lang.Exception) {
        }
    }
    /**
     * Inflates the single-event bubble without a parent and fills it. The title shows the
     * registration number, or the chassis number if there is none. It also shows time, odometer,
     * address and amount, plus refill-only rows. If a step throws, the view is still returned with
     * the fields set so far.
     */
    private fun createSmallInfoBubble(context: Context?, info: FuelTheftViewsItem): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fuelmanagement_info_bubble, null)
        try {
            val llTitle = view.findViewById<LinearLayout>(R.id.driverLayout)
            val llSnippet = view.findViewById<LinearLayout>(R.id.vehOdometerLayout)
            val llFuelConsumptionLayout = view.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
            val llStoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            val llBasicBubble = view.findViewById<LinearLayout>(R.id.basicInfoLayout)
            val tvBasicBubbleTitle = view.findViewById<TextView>(R.id.tvDriver)
            val tvBasicBubbleSubtitle = view.findViewById<TextView>(R.id.tvTime)
            val tvBasicBubbleSnippet = view.findViewById<TextView>(R.id.tvDuration)
            val tvBasicQty = view.findViewById<TextView>(R.id.tvLoad)
            val tvBasicAddress = view.findViewById<TextView>(R.id.tvAddress)
            val tvBasicOdometer = view.findViewById<TextView>(R.id.tvOdometer)
            val llClosePopup = view.findViewById<LinearLayout>(R.id.llClosePopup)
            val ivInfoIcon = view.findViewById<ImageView>(R.id.ivInfoIcon)
            val tvInfoTitle = view.findViewById<TextView>(R.id.tvInfoTitle)
            val tvFuelConsumedQty = view.findViewById<TextView>(R.id.tvFuelConsumedQty)
            val llCustomerLog = view.findViewById<LinearLayout>(R.id.customerLogLayout)
            val tvCustomerLog = view.findViewById<TextView>(R.id.tvCustomerLog)

            llStoppageIdlingLayout.visibility = View.GONE
            llBasicBubble.visibility = View.VISIBLE
            llClosePopup.setOnClickListener { refreshViewCluster(mGoogleMap, context, null) }
            if (info.registrationNo.isNullOrEmpty()) {
                tvBasicBubbleTitle.text = " : " + info.chassisNo
            } else {
                tvBasicBubbleTitle.text = " : " + info.registrationNo
            }

            // The raw event time goes into its own row, and that row is hidden when the value is
            // null or empty.
            if(!info.eventDateTime.isNullOrEmpty()){
                if(!TextUtils.isEmpty(info.eventDateTime)){
                    llTitle.visibility = View.VISIBLE
                    tvBasicBubbleSnippet.text = " : " + info.eventDateTime
                }else{
                    llTitle.visibility = View.GONE
                }
            }else{
                llTitle.visibility = View.GONE
            }

            if (info.odometer != null) {
                llSnippet.visibility = View.VISIBLE
                tvBasicOdometer.text = AppHelperMethod.roundNumberWithCommaFormat(info.odometer!!) + " Km"
            } else {
                llSnippet.visibility = View.GONE
            }

            // The event time is read with the first pattern and shown with the second. A value
            // that does not match the first pattern throws, and the catch leaves the later fields
            // unfilled.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val outputFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa")
            if (info.eventDateTime != null && info.eventDateTime!!.isNotEmpty()) {
                tvBasicBubbleSubtitle.text = " : " + outputFormat.format(inputFormat.parse(info.eventDateTime!!))
            } else {
                tvBasicBubbleSubtitle.text = " : --"
            }

            if (info.address != null)
                tvBasicAddress.text = info.address

            // eventType 1 shows fuelAmount and every other type shows drainAmount. " L" is added
            // only when the text does not already end in L: "12.5" becomes " : 12.5 L" and "12.5
            // L" stays as it is.
            if (info.eventType != null && info.eventType == 1) {
                if(info.fuelAmount!!.trim().endsWith("L"))
                    tvBasicQty.text = " : " + info.fuelAmount!!
                else
                    tvBasicQty.text = " : " + info.fuelAmount!! + " L"


            }else{
                if(info.drainAmount!!.trim().endsWith("L"))
                    tvBasicQty.text = " : " + info.drainAmount!!
                else
                    tvBasicQty.text = " : " + info.drainAmount!! + " L"
            }





            if (info.eventType != null && info.eventType == 1){
                ivInfoIcon.setImageResource(R.drawable.ic_ellipse_green)
                tvInfoTitle.text = "Fuel Refill"
                // When the activity's fuel type is 0, the consumption and customer rows are hidden
                // even if the values are present.
                val fuelType = (activity as FuelManagementActivity).getFuelType()

                if (info.fuelConsumption != null && fuelType != 0) {
                    llFuelConsumptionLayout.visibility = View.VISIBLE
                    tvFuelConsumedQty.text = AppHelperMethod.roundNumberWithCommaFormat(info.fuelConsumption!!) + " L"
                } else {
                    llFuelConsumptionLayout.visibility = View.GONE
                }

                if (info.customerRefill != null && fuelType != 0) {
                    llCustomerLog.visibility = View.VISIBLE
                    tvCustomerLog.text = info.customerRefill.toString() + " L"
                }else{
                    llCustomerLog.visibility = View.GONE
                }

            }else{
                ivInfoIcon.setImageResource(R.drawable.ic_ellipse_red)
                tvInfoTitle.text = "Fuel Drain"
                llFuelConsumptionLayout.visibility = View.GONE
                llCustomerLog.visibility = View.GONE

            }
        } catch (e: java.lang.Exception) {
        }
        return view
    }


    /**
     * Inflates the pager bubble for a cluster and shows item 0 first with Back dimmed.
     * currentPositon is captured by both button handlers and shared between them. With 3 items,
     * Next moves 0→1→2 and dims itself at 2. Back undims Next and dims itself again on reaching 0.
     */
    private fun createClusterInfoBubble(context: Context, info: ArrayList<FuelTheftViewsItem>): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fuelmanagement_cluster_bubble, null)
        try {
            val llStoppageIdlingLayout = view.findViewById<LinearLayout>(R.id.stoppageIdlingLayout)
            val llBasicBubble = view.findViewById<LinearLayout>(R.id.basicInfoLayout)
            var currentPositon = 0
            val tvCurrentPosition = view.findViewById<TextView>(R.id.tvCurrentItemPostion)
            val tvTotalItems = view.findViewById<TextView>(R.id.tvTotalClusterItemValue)
            val llClosePopup = view.findViewById<LinearLayout>(R.id.llClosePopup)
            val ivBackBtn = view.findViewById<Button>(R.id.backBtn)
            val ivNextBtn = view.findViewById<Button>(R.id.nextBtn)
            val ivInfoIcon = view.findViewById<ImageView>(R.id.ivInfoIcon)
            val tvInfoTitle = view.findViewById<TextView>(R.id.tvInfoTitle)

            // A close tap goes through refreshViewCluster, which dismisses the showing bubble.
            llClosePopup.setOnClickListener { refreshViewCluster(mGoogleMap, context, null) }
            llStoppageIdlingLayout.visibility = View.GONE
            llBasicBubble.visibility = View.VISIBLE
            tvCurrentPosition.text = (currentPositon + 1).toString()
            tvTotalItems.text = "" + info.size
            setInfoBubbleData(view, info, currentPositon)
            ivBackBtn.alpha = 0.5f
            ivBackBtn.isClickable = false

            if(info[currentPositon].eventType != null && info[currentPositon].eventType == 1){
                ivInfoIcon.setImageResource(R.drawable.ic_ellipse_green)
                tvInfoTitle.text = "Fuel Refill"
            }else{
                ivInfoIcon.setImageResource(R.drawable.ic_ellipse_red)
                tvInfoTitle.text = "Fuel Drain"
            }

            ivBackBtn.setOnClickListener {
                // The handler checks position 0 itself, so a tap on the first item only dims the
                // button again.
                if (currentPositon == 0) {
                    ivBackBtn.alpha = 0.5f
                    ivBackBtn.isClickable = false
                } else {
                    currentPositon--
                    if (currentPositon == 0) {
                        ivBackBtn.alpha = 0.5f
                        ivBackBtn.isClickable = false
                    }
                    ivNextBtn.alpha = 1f
                    ivNextBtn.isClickable = true
                    tvCurrentPosition.text = (currentPositon + 1).toString()
                    setInfoBubbleData(view, info, currentPositon)
                }

                if(info[currentPositon].eventType != null && info[currentPositon].eventType == 1){
                    ivInfoIcon.setImageResource(R.drawable.ic_ellipse_green)
                    tvInfoTitle.text = "Fuel Refill"
                }else{
                    ivInfoIcon.setImageResource(R.drawable.ic_ellipse_red)
                    tvInfoTitle.text = "Fuel Drain"
                }

            }
            ivNextBtn.setOnClickListener {
                currentPositon++
                if (currentPositon == info.size - 1) {
                    ivNextBtn.alpha = 0.5f
                    ivNextBtn.isClickable = false
                }
                ivBackBtn.alpha = 1f
                ivBackBtn.isClickable = true
                tvCurrentPosition.text = (currentPositon + 1).toString()
                setInfoBubbleData(view, info, currentPositon)

                if(info[currentPositon].eventType != null && info[currentPositon].eventType == 1){
                    ivInfoIcon.setImageResource(R.drawable.ic_ellipse_green)
                    tvInfoTitle.text = "Fuel Refill"
                }else{
                    ivInfoIcon.setImageResource(R.drawable.ic_ellipse_red)
                    tvInfoTitle.text = "Fuel Drain"
                }
            }
        } catch (e: java.lang.Exception) {
        }
        return view
    }

    /**
     * Fills the shared fields of either bubble layout from the item at pos, with the same rules as
     * createSmallInfoBubble. The pager buttons and handleClick call it again for each position
     * change.
     */
    private fun setInfoBubbleData(view: View, info: java.util.ArrayList<FuelTheftViewsItem>, pos: Int) {
        val llTitle = view.findViewById<LinearLayout>(R.id.driverLayout)
        val llSnippet = view.findViewById<LinearLayout>(R.id.vehOdometerLayout)
        val tvBasicBubbleTitle = view.findViewById<TextView>(R.id.tvDriver)
        val tvBasicBubbleSubtitle = view.findViewById<TextView>(R.id.tvTime)
        val tvBasicBubbleSnippet = view.findViewById<TextView>(R.id.tvDuration)
        val tvBasicAddress = view.findViewById<TextView>(R.id.tvAddress)
        val tvBasicOdometer = view.findViewById<TextView>(R.id.tvOdometer)
        val tvBasicQty = view.findViewById<TextView>(R.id.tvLoad)
        val fuelConsumptionLayout = view.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
        val tvFuelConsumedQty = view.findViewById<TextView>(R.id.tvFuelConsumedQty)
        val customerLogLayout = view.findViewById<LinearLayout>(R.id.customerLogLayout)
        val tvCustomerLog = view.findViewById<TextView>(R.id.tvCustomerLog)

        try {
            if (info[pos].registrationNo.isNullOrEmpty()) {
                tvBasicBubbleTitle.text = " : " + info[pos].chassisNo
            } else {
                tvBasicBubbleTitle.text = " : " + info[pos].registrationNo
            }

            if (info[pos].eventDateTime.isNullOrEmpty()) {
                llTitle.visibility = View.GONE
            } else {
                llTitle.visibility = View.VISIBLE
                tvBasicBubbleSnippet.text = " : " + info[pos].eventDateTime
            }

            if (info[pos].odometer != null) {
                llSnippet.visibility = View.VISIBLE
                tvBasicOdometer.text =
                    AppHelperMethod.roundNumberWithCommaFormat(info[pos].odometer!!) + " Km"
            } else {
                llSnippet.visibility = View.GONE
            }

            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val outputFormat = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

            // Same reformatting as the small bubble: if parsing fails, the catch leaves the
            // address and amount rows as they were.
            if (info[pos].eventDateTime != null && info[pos].eventDateTime!!.isNotEmpty()) {
                tvBasicBubbleSubtitle.text = " : " + outputFormat.format(inputFormat.parse(info[pos].eventDateTime!!))
            } else {
                tvBasicBubbleSubtitle.text = " : --"
            }

            if (info[pos].address != null)
                tvBasicAddress.text = info[pos].address

            if (info[pos].eventType != null && info[pos].eventType == 1) {
                if(info[pos].fuelAmount!!.trim().endsWith("L"))
                    tvBasicQty.text = " : " + info[pos].fuelAmount!!
                else
                    tvBasicQty.text = " : " + info[pos].fuelAmount!! + " L"



                // When the activity's fuel type is 0, the consumption and customer rows are hidden
                // for refills too.
                val fuelType = (activity as FuelManagementActivity).getFuelType()
                if (info[pos].fuelConsumption != null && fuelType != 0) {
                    fuelConsumptionLayout.visibility = View.VISIBLE
                    tvFuelConsumedQty.text = AppHelperMethod.roundNumberWithCommaFormat(info[pos].fuelConsumption!!) + " L"
                } else {
                    fuelConsumptionLayout.visibility = View.GONE
                }

                if (info[pos].customerRefill != null && fuelType != 0) {
                    customerLogLayout.visibility = View.VISIBLE
                    tvCustomerLog.text = info[pos].customerRefill.toString() + " L"
                }else{
                    customerLogLayout.visibility = View.GONE
                }

            }else{
                // Drain events always hide the consumption and customer rows, whatever the fuel
                // type.
                if(info[pos].drainAmount!!.trim().endsWith("L"))
                    tvBasicQty.text = " : " + info[pos].drainAmount!!
                else
                    tvBasicQty.text = " : " + info[pos].drainAmount!! + " L"
                fuelConsumptionLayout.visibility = View.GONE
                customerLogLayout.visibility = View.GONE

            }


        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * The floating button shows or hides the map-type list. Each option turns traffic off, except
     * the traffic option, which uses a normal map with traffic. The satellite option uses the
     * hybrid type. Each option then resets all option colours, highlights itself and closes the
     * list.
     */
    private fun showMapType() {
        try {
            requireView().findViewById<FloatingActionButton>(R.id.ll_choose_map).setOnClickListener {
                if (requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility == View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
                else
                    requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.VISIBLE
            }

            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }

            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }

            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = false
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_TERRAIN
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }

            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setOnClickListener {
                mGoogleMap!!.isTrafficEnabled = true
                mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                resetChooseMapText()
                requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.colorPrimaryDark))
                requireView().findViewById<LinearLayout>(R.id.ll_map_type).visibility = View.GONE
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Resets all four map-type options to black so that only the option chosen next is
     * highlighted.
     */
    private fun resetChooseMapText() {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.tvNormalMap).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvSatelliteMap).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvTerrainMap).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<AppCompatTextView>(R.id.tvTrafficMap).setTextColor(resources.getColor(R.color.black))
        } catch (e: Exception) {
        }
    }


    /**
     * Before Android M, and when the array is null, it returns true. Otherwise it returns false at
     * the first permission not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * For each denied permission for which the system says a rationale should be shown, a Toast
     * names it. initialize runs whether or not the permissions were granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (i in permissions.indices) if (grantResults[i] != PackageManager.PERMISSION_GRANTED) if (ActivityCompat.shouldShowRequestPermissionRationale(
                    fuelManagementActivity, permissions[i])
            ) {
                Toast.makeText(fuelManagementActivity,
                    (getString(R.string.required_permission) + " " + permissions[i] + " "
                            + getString(R.string.not_granted)), Toast.LENGTH_LONG).show()
            }

            initialize()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Same order as a sort change: validate, clear the screen, then fetch the whole range again.
     */
    fun refreshData(){
        if(isvalidate()){
            resetValue()
            ApiToGetFuelFillData()
        }
    }

    companion object {
        /** Back button of the cluster info bubble, as in createClusterInfoBubble. */
        @JvmStatic
        fun handleClick(counter: kotlin.jvm.internal.Ref.IntRef, firstButton: Button, secondButton: Button, label: TextView, fragment: FuelDrainFragment, container: View, items: ArrayList<*>, icon: ImageView, valueView: TextView, view: View?) {
            // The cast is not checked, so items must contain only FuelTheftViewsItem objects, as
            // the cluster bubble's list does.
            @Suppress("UNCHECKED_CAST") val list = items as ArrayList<FuelTheftViewsItem>
            val i = clusterBubbleBack(counter, firstButton, secondButton, label) { fragment.setInfoBubbleData(container, list, it) }
            // Sets the icon and title for the index from clusterBubbleBack. eventType 1 gets the
            // green Fuel Refill pair, and any other value, including null, gets the red Fuel Drain
            // pair.
            when (list[i].eventType) {
                1 -> { icon.setImageResource(R.drawable.ic_ellipse_green); valueView.text = "Fuel Refill" }
                else -> { icon.setImageResource(R.drawable.ic_ellipse_red); valueView.text = "Fuel Drain" }
            }
        }
    }
}
